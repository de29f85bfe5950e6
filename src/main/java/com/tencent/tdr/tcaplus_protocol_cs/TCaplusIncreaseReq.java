/*
 * Encodes and decodes an increase request. It carries a Flag byte, an AddableIncrease byte present
 * from cut version 9, a nested TCaplusUpdFieldSet, and a CheckVersiontType byte present from cut
 * version 13. The cut version given to pack or unpack decides which optional bytes appear and is
 * passed unchanged to the field set, so both ends must use the same value to stay aligned. When a
 * byte is absent, construct() and unpack give it the same default: 0 for AddableIncrease, 1 for
 * CheckVersiontType.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusIncreaseReq implements TdrCompositeType
{

	/**
	 * Cut versions run from 1 to 119. A value of 0 or above 119 is treated as 119, and a negative
	 * value throws.
	 */
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 119;

	// 标志信息 
	public byte Flag;
	// 是否增长累加类型字段 
	public byte AddableIncrease; // version: 9
	// 字段信息
	public TCaplusUpdFieldSet ValueInfo = new TCaplusUpdFieldSet();
	// 版本检测类型
	public byte CheckVersiontType; // version: 13

	/**
	 * Lowest cut version at which each optional byte appears on the wire.
	 */
	public static final int VERSION_AddableIncrease = 9;
	public static final int VERSION_CheckVersiontType = 13;




	/**
	 * Sets Flag and AddableIncrease to 0 and CheckVersiontType to 1, and resets the nested field
	 * set through its own construct.
	 */
	public void construct()
		throws TdrException
	{
		this.Flag = 0;
		this.AddableIncrease = 0;
		this.ValueInfo.construct();
		this.CheckVersiontType = 1;
	}


	/**
	 * Encodes into the first iLen bytes of destBuf and returns the encoded length. A null or empty
	 * array, or an oversized iLen, throws first.
	 */
	public int pack(byte[] destBuf, int iLen, int iCutVer)
		throws TdrException
	{
		if (null == destBuf || 0 == destBuf.length || iLen > destBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf tdrWriteBuf = new TdrWriteBuf(destBuf, iLen);
		pack(tdrWriteBuf, iCutVer);
		return tdrWriteBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int iCutVer)
		throws TdrException
	{
		if (0 == iCutVer || iCutVer > CURRVERSION)
		{
			iCutVer = CURRVERSION;
		}

		if (iCutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		// Example: cut version 10 writes Flag, AddableIncrease and ValueInfo but not
		// CheckVersiontType, while cut version 5 writes only Flag and ValueInfo.
		destBuf.writeInt8(this.Flag);
		if (iCutVer >= VERSION_AddableIncrease)
		{
			destBuf.writeInt8(this.AddableIncrease);
		}

		// The field set is packed with the same cut version, so its layout follows the version
		// chosen here.
		this.ValueInfo.pack(destBuf, iCutVer);
		if (iCutVer >= VERSION_CheckVersiontType)
		{
			destBuf.writeInt8(this.CheckVersiontType);
		}
	}

	public long getMaxNetSize() 
		throws TdrException
	{
		// Fixed bound returned without looking at the current field values.
		return 23819;
	}

	public int unpack(byte[] srcBuf, int iLen, int iCutVer)
		throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || iLen > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf tdrReadBuf = new TdrReadBuf(srcBuf, iLen);
		unpack(tdrReadBuf, iCutVer);
		return tdrReadBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int iCutVer)
		throws TdrException
	{
		if (0 == iCutVer || iCutVer > CURRVERSION)
		{
			iCutVer = CURRVERSION;
		}

		if (iCutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		this.Flag = srcBuf.readInt8();
		if (iCutVer >= VERSION_AddableIncrease)
		{
			this.AddableIncrease = srcBuf.readInt8();
		}
		else 
		{
			// Below version 9 the byte is absent, so it is reset to construct()'s default instead
			// of keeping a stale value.
			this.AddableIncrease = 0;
		}

		// Must run between the two optional bytes to match the order pack writes them.
		this.ValueInfo.unpack(srcBuf, iCutVer);
		if (iCutVer >= VERSION_CheckVersiontType)
		{
			this.CheckVersiontType = srcBuf.readInt8();
		}
		else 
		{
			// Streams older than version 13 leave CheckVersiontType at 1, the same default
			// construct() sets.
			this.CheckVersiontType = 1;
		}
	}

	public String visualize(int iIndent, char cSeperator)
		throws TdrException
	{
        TdrVisualBuf visualBuf = new TdrVisualBuf();
		visualize(visualBuf,iIndent, cSeperator);
		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int iIndent, char cSeperator) 
		throws TdrException
	{

		// All four fields print whatever cut version they were read at, so a defaulted value looks
		// the same as one received.
		TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[Flag]", "%02x", this.Flag);
		TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[AddableIncrease]", "%02x", this.AddableIncrease); 
		TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ValueInfo]", true);
		// Nested fields print one level deeper. A negative indent is passed through unchanged.
		if (0 > iIndent)
		{
			this.ValueInfo.visualize(destBuf, iIndent, cSeperator);
		}
		else 
		{
			this.ValueInfo.visualize(destBuf, iIndent+1, cSeperator);
		}

		TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[CheckVersiontType]", "%02x", this.CheckVersiontType); 
	}

	public int getSizeInfo(byte[] srcBuf, int iLen)
		throws TdrException
	{
		if (0 == srcBuf.length || iLen > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

        TdrReadBuf tdrReadBuf = new TdrReadBuf(srcBuf, iLen);
		return getSizeInfo(tdrReadBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException 
	{
		// Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO. Use the count unpack returns to learn the
		// consumed length.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public TCaplusIncreaseReq(TCaplusSharedObjects sharedObjects)
	{
	}

}
