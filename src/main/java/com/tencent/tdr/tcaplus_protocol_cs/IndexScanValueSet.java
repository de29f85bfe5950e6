/*
 * Encodes a counted list of up to sixteen value fields as a 32-bit count followed by that many
 * field encodings, decodes the same layout, and prints it as text. The count FieldNum decides how
 * many leading entries of Fields are written, read or shown; entries past it are ignored. Unpack
 * reuses the existing field objects in place rather than building new ones.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class IndexScanValueSet implements TdrCompositeType
{
	/**
	 * Number of leading Fields entries in use; pack, unpack and visualize all reject values above
	 * 16.
	 */
	public int FieldNum;
	public TCaplusValueField_[] Fields;
	public IndexScanValueSet()
	{
		// Preallocated to the 16-entry maximum, so unpack normally fills existing objects instead
		// of allocating.
		Fields = new TCaplusValueField_[16];
		for(int Fields_i = 0;Fields_i < 16; Fields_i++)
		{
			Fields[Fields_i] = new TCaplusValueField_();
		}
	}
	public void construct() throws TdrException
	{
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return (destBuf.getUsedSize());
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		// The count goes out first so a reader knows how many field encodings follow. A negative
		// count is written as it stands, and the loop below then writes no fields.
		destBuf.writeInt32(FieldNum);
		if(16 < FieldNum)
		{
			throw(new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT));
		}
		// Fields is public and may have been replaced by a shorter array, so the count must not
		// run past its end.
		if (Fields.length < FieldNum)
		{
			throw(new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT));
		}
		for(int Fields_i = 0;Fields_i < FieldNum; Fields_i++)
		{
			Fields[Fields_i].pack(destBuf, cutVer);
		}
	}
	public long getMaxNetSize() throws TdrException
	{
		return 4194964L;
	}
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return (srcBuf.getUsedSize());
	}
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		FieldNum = srcBuf.readUInt32();
		if(16 < FieldNum)
		{
			throw(new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT));
		}
		// The array only grows when a caller has replaced it with a shorter one; with the default
		// 16 entries and FieldNum at most 16, this branch is skipped. Entries beyond FieldNum keep
		// whatever they held before.
		if (Fields.length < FieldNum)
		{
			Fields = new TCaplusValueField_[FieldNum];
			for(int Fields_i = 0;Fields_i < FieldNum; Fields_i++)
			{
				Fields[Fields_i] = new TCaplusValueField_();
			}
		}
		for(int Fields_i = 0;Fields_i < FieldNum; Fields_i++)
		{
			Fields[Fields_i].unpack(srcBuf, cutVer);
		}
	}
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return (destBuf.getVisualBuf());
	}
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{

		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum]", "%d", FieldNum);
		if(16 < FieldNum)
		{
			throw(new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT));
		}
		for(int Fields_i = 0;Fields_i < FieldNum; Fields_i++)
		{
			// Null entries are skipped rather than printed, so only non-null fields within the
			// count appear.
			if (null == Fields[Fields_i])
			{
				continue;
			}
			TdrBufUtil.printVariable(destBuf, indent, separator, "[Fields]", Fields_i, true);
			if (0 > indent)
			{
				Fields[Fields_i].visualize(destBuf, indent, separator);
			}
			else
			{
				Fields[Fields_i].visualize(destBuf, indent + 1, separator);
			}
		}
	}
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if ((0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return (getSizeInfo(srcBuf));
	}
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
	    throw(new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO));
	}
	public static final int BASEVERSION = 131;
	public static final int CURRVERSION = 131;
}
