/*
 * Encodes and decodes the outcome of a list-element move-replace as a single int32 code, with
 * byte-array wrappers that check the buffer and delegate to the stream forms. Since BASEVERSION
 * and CURRVERSION are both 112, every accepted cutVer collapses to 112 and the wire form is
 * exactly four bytes, matching getMaxNetSize.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListElementMoveReplaceRes implements TdrCompositeType
{
	public int Result;
	
	public static final int BASEVERSION = 112;
		public static final int CURRVERSION = 112;
    
	/**
	 * The shared-objects argument is accepted but not used, since this message has no nested
	 * types.
	 */
	public TCaplusListElementMoveReplaceRes(TCaplusSharedObjects tsobj) {
	}
   
   /**
    * Leaves Result untouched, so a reused instance keeps its previous code until it is assigned.
    */
   public void construct() throws TdrException
   {
   }

	/**
	 * Rejects a null or empty array or a bufSize larger than the array, then returns the bytes
	 * written, which is 4 on success.
	 */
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
		// Example: cutVer 120 is above CURRVERSION and becomes 112; cutVer 50 is nonzero and below
		// BASEVERSION, so it throws.
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(Result);
	}

	public long getMaxNetSize() throws TdrException
	{
		return 4L;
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
		Result = srcBuf.readInt32();
	}

	public String visualize(int indentNum, char sep) throws TdrException
	{
		TdrVisualBuf visualBuf = new TdrVisualBuf();
		visualize(visualBuf, indentNum, sep);
		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int indentNum, char sep) throws TdrException
	{
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[Result]", "%d", Result);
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
