/*
 * Serializes an update-by-partial-key request: a 32-bit offset and limit, an optional
 * check-version byte, a value set, and an optional TCaplusUpdFieldSet of increment fields. Fields
 * are written and read back in that order, with CheckVersiontType present from version 108 and
 * IncreaseValueInfo from 141, and any cutVer below 41 is refused. The byte-array overloads wrap
 * the buffer and delegate to the buffer overloads, and visualize prints every field, including
 * ones a given cutVer would leave out.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusUpdateByPartkeyReq implements TdrCompositeType
{
	public int OffSet;

	public int Limit;

	public byte CheckVersiontType;

	public TCaplusValueSet_ ValueInfo;

	public TCaplusUpdFieldSet IncreaseValueInfo;

	public static final int BASEVERSION = 41;

	public static final int CURRVERSION = 141;

	public static final int VERSION_CheckVersiontType = 108;
	public static final int VERSION_IncreaseValueInfo = 141;

	/**
	 * ValueInfo comes from sharedObjects rather than being created here, so construct, pack and
	 * unpack act on whatever object getValueSet returns; IncreaseValueInfo is created by this
	 * request.
	 */
	public TCaplusUpdateByPartkeyReq(TCaplusSharedObjects sharedObjects)
	{
		ValueInfo = sharedObjects.getValueSet();
		IncreaseValueInfo = new TCaplusUpdFieldSet();
	}

	/**
	 * The defaults are Limit -1 and CheckVersiontType 1, and unpack assigns the same 1 when an
	 * older layout lacks that byte.
	 */
	public void construct() throws TdrException
	{
		OffSet = 0;
		Limit = -1;
		CheckVersiontType = 1;
		ValueInfo.construct();
		IncreaseValueInfo.construct();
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

		destBuf.writeInt32(OffSet);

		destBuf.writeInt32(Limit);

		if (VERSION_CheckVersiontType <= cutVer)
		{
			destBuf.writeInt8(CheckVersiontType);
		}

		// ValueInfo is written after the fixed header and the optional byte, so its offset depends
		// on whether cutVer reaches 108.
		ValueInfo.pack(destBuf, cutVer);

		if (VERSION_IncreaseValueInfo <= cutVer)
		{
			IncreaseValueInfo.pack(destBuf, cutVer);
		}

	}
	public long getMaxNetSize() throws TdrException
	{
		return 43786597L;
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

		OffSet = srcBuf.readInt32();

		Limit = srcBuf.readInt32();

		if (VERSION_CheckVersiontType <= cutVer)
		{
			CheckVersiontType = srcBuf.readInt8();
		}
		else
		{
			// For cutVer 41 to 107, for example 100, no byte is read and the default of 1 is used.
			CheckVersiontType = 1;
		}

		ValueInfo.unpack(srcBuf, cutVer);

		if (VERSION_IncreaseValueInfo <= cutVer)
		{
			IncreaseValueInfo.unpack(srcBuf, cutVer);
		}
		else
		{
			// Below version 141 nothing is read; TCaplusUpdFieldSet.construct has an empty body,
			// so Version, FieldNum and Fields keep what they held before.
			IncreaseValueInfo.construct();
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[OffSet]", "%d", OffSet);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Limit]", "%d", Limit);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[CheckVersiontType]", "%02x", CheckVersiontType);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
		// A negative indent keeps the output flat; otherwise nested sets are indented one level.
		if (0 > indent)
		{
			ValueInfo.visualize(destBuf, indent, separator);
		}
		else
		{
			ValueInfo.visualize(destBuf, (indent + 1), separator);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[IncreaseValueInfo]", true);
		if (0 > indent)
		{
			IncreaseValueInfo.visualize(destBuf, indent, separator);
		}
		else
		{
			IncreaseValueInfo.visualize(destBuf, (indent + 1), separator);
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
	 * Always throws because this request defines no size-information field.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
