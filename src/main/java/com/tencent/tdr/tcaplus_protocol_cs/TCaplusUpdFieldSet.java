/*
 * Serializes a versioned list of up to 256 field-update entries: a 32-bit Version, a 32-bit count,
 * then each TCaplusUpdField packed in turn with the same cutVer. The byte-array overloads wrap the
 * buffer and delegate to the buffer overloads, and unpack reads in pack's order. visualize prints
 * the header and then each entry one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusUpdFieldSet implements TdrCompositeType
{
	public int Version;

	public int FieldNum;

	/**
	 * The constructor fills all 256 slots, so pack and unpack can use Fields[i] for any i below
	 * FieldNum without allocating.
	 */
	public TCaplusUpdField[] Fields = new TCaplusUpdField[256];

	public static final int BASEVERSION = 1;

	public static final int CURRVERSION = 119;

	public TCaplusUpdFieldSet()
	{
		for (int Fields_i = 0; Fields_i < 256; Fields_i++)
		{
			Fields[Fields_i] = new TCaplusUpdField();
		}
	}
	
	public void construct() throws TdrException
	{
		
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Version);

		destBuf.writeInt32(FieldNum);

		// FieldNum above 256 is rejected, and Fields.length is also checked because the public
		// array can be replaced by a shorter one.
		if (256 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (Fields.length < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
		{
			// cutVer was clamped above, so every entry uses the same layout, and only the first
			// FieldNum entries are written.
			Fields[Fields_i].pack(destBuf, cutVer);
		}

	}
	/**
	 * 4 Version + 4 FieldNum + 256 entries × 93 bytes each = 23816.
	 */
	public long getMaxNetSize() throws TdrException
	{
		return 23816L;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Version = srcBuf.readInt32();

		FieldNum = srcBuf.readUInt32();

		if (256 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// An array shorter than FieldNum is replaced by one of exactly FieldNum fresh entries;
		// otherwise the existing entries are overwritten in place.
		if (Fields.length < FieldNum)
		{
			Fields = new TCaplusUpdField[FieldNum];
			for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
			{
				Fields[Fields_i] = new TCaplusUpdField();
			}
		}

		for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
		{
			Fields[Fields_i].unpack(srcBuf, cutVer);
		}

	}
	public String visualize(int indent , char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent , char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", Version);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum]", "%d", FieldNum);
		if (256 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
		{
			if (null != Fields[Fields_i])
			{
				TdrBufUtil.printVariable(destBuf, indent, separator, "[Fields]", Fields_i, true);
				// A negative indent is passed down unchanged; otherwise nested entries go one
				// level deeper.
				if (0 > indent)
				{
					Fields[Fields_i].visualize(destBuf, indent, separator);
				}
				else
				{
					Fields[Fields_i].visualize(destBuf, (indent + 1), separator);
				}
			}
		}
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws because this set defines no size-information field.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
