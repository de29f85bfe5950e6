/*
 * Encodes and decodes a list-element move-replace request as an int32 index, a nested value set,
 * then a 64-bit TTL and an 8-bit TTL type that are on the wire only at version 120 and above. The
 * byte-array wrappers check the buffer and delegate to the stream forms, which clamp the version
 * and then write or read the fields in one fixed order.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListElementMoveReplaceReq implements TdrCompositeType
{
	public int ElementIndex;
	/**
	 * Taken from the shared-objects argument rather than allocated here; construct() and unpack()
	 * reset and refill it in place.
	 */
	public TCaplusValueSet_ ElementValueInfo;
	public long TTL;
	public byte TTLType;
	
	/**
	 * cutVer of 0 or above CURRVERSION is treated as CURRVERSION, and anything below BASEVERSION
	 * throws.
	 */
	public static final int BASEVERSION = 112;
		public static final int CURRVERSION = 120;
	public static final int VERSION_TTL = 120;
	public static final int VERSION_TTLType = 120;
    
	public TCaplusListElementMoveReplaceReq(TCaplusSharedObjects tsobj) {
		ElementValueInfo = tsobj.getValueSet();
	}
   
   public void construct() throws TdrException
   {
		ElementIndex = 0;
		ElementValueInfo.construct();
		TTL = 0L;
		// Same default that unpack assigns when an older version leaves the field off the wire.
		TTLType = 3;
	}

	public int pack(byte[] destBuf, int bufSize, int cutVer) throws TdrException
	{
		if (null == destBuf || 0 == destBuf.length || bufSize > destBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf writeBuf = new TdrWriteBuf(destBuf, bufSize);
		pack(writeBuf, cutVer);
		return writeBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// Example: cutVer 115 stays 115, so only ElementIndex and the value set are written;
		// cutVer 0 or 200 becomes 120 and all four fields are written.
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(ElementIndex);
		// The nested value set gets the clamped cutVer, so it is encoded at the same version as
		// this request.
		ElementValueInfo.pack(destBuf, cutVer);
		if (VERSION_TTL <= cutVer)
		{
			destBuf.writeInt64(TTL);
		}
		if (VERSION_TTLType <= cutVer)
		{
			destBuf.writeInt8(TTLType);
		}
	}

	public long getMaxNetSize() throws TdrException
	{
		return 43762785L;
	}

	public int unpack(byte[] srcBuf, int bufSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || bufSize > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
		unpack(readBuf, cutVer);
		return readBuf.getUsedSize();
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
		ElementIndex = srcBuf.readInt32();
		ElementValueInfo.unpack(srcBuf, cutVer);
		// Reads mirror pack's order; fields absent at this version fall back to construct()
		// defaults so values from an earlier decode don't linger.
		if (VERSION_TTL <= cutVer)
		{
			TTL = srcBuf.readInt64();
		}
		else
		{
			TTL = 0L;
		}
		if (VERSION_TTLType <= cutVer)
		{
			TTLType = srcBuf.readInt8();
		}
		else
		{
			TTLType = 3;
		}
	}

	public String visualize(int indentNum, char sep) throws TdrException
	{
		TdrVisualBuf visualBuf = new TdrVisualBuf();
		visualize(visualBuf, indentNum, sep);
		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int indentNum, char sep) throws TdrException
	{
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[ElementIndex]", "%d", ElementIndex);
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[ElementValueInfo]", true);
		// A negative indent is passed through unchanged; otherwise the nested value set is printed
		// one level deeper.
		if (0 > indentNum)
		{
			ElementValueInfo.visualize(visualBuf, indentNum, sep);
		}
		else
		{
			ElementValueInfo.visualize(visualBuf, indentNum + 1, sep);
		}
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[TTL]", "%d", TTL);
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[TTLType]", "%02x", TTLType);
	}

	public int getSizeInfo(byte[] srcBuf, int bufSize) throws TdrException
	{
		if (0 == srcBuf.length || bufSize > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
		return getSizeInfo(readBuf);
	}

	public int getSizeInfo(TdrReadBuf refer) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
