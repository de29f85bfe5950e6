/*
 * Holds a result code, an int position, two single-byte flags and a nested ResultInfo record, and
 * converts them to and from a binary stream or text. The stream order is Result, ShiftFlag,
 * ElementIndex, Flag, ResultInfo. ShiftFlag needs cutVer 11 or more, and the last two need 59 or
 * more. unpack resets any field the version leaves out, and pack and unpack must keep this order
 * in step.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * list 后插入一个元素的应答
 */
public class TCaplusListAddAfterRes implements TdrCompositeType 
{
	public int	Result;

	

	public byte	ShiftFlag;

	

	public int	ElementIndex;

	

	public byte	Flag;

	

	public TCaplusListElementSet ResultInfo ;

	

	/**
	 * Creates its own ResultInfo; the shared argument is not used here.
	 */
	public TCaplusListAddAfterRes(TCaplusSharedObjects shared) {
		

	ResultInfo = new TCaplusListElementSet();
	}

	/**
	 * 基础版本号
	 */
	public static final int  BASEVERSION = 1;

	/**
	 * 当前版本号
	 */
	public static final int  CURRVERSION = 119;

	/**
	 * ShiftFlag 起始版本号
	 */
	public static final int VERSION_ShiftFlag = 11;
	/**
	 * Flag 起始版本号
	 */
	public static final int VERSION_Flag = 59;
	/**
	 * ResultInfo 起始版本号
	 */
	public static final int VERSION_ResultInfo = 59;
	
	/**
	 * <p>将各字段重置为默认值</p>
	 */

	public void construct() throws TdrException
	{
		
		
		Result = 0;
		
		// ShiftFlag defaults to 0 here, whereas TCaplusListAddAfterReq defaults it to 1.
		ShiftFlag = 0;
		
		ElementIndex = 0;
		
		Flag = 0;
		
		ResultInfo.construct();
		
	}

	public int pack(byte[] dstBuff, int dstSize, int cutVer) throws TdrException
	{
		if (null == dstBuff || 0 == dstBuff.length || dstSize > dstBuff.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf dstBuf = new TdrWriteBuf(dstBuff, dstSize);
		
		pack(dstBuf, cutVer);
		
		return dstBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf dstBuf, int cutVer) throws TdrException
	{
		//检查cutVer的合法性
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			// cutVer 0 or above 119 becomes 119; only a negative value is below BASEVERSION 1 and
			// throws.
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		
		
		dstBuf.writeInt32(this.Result);
		
		
		// For cutVer 10 only Result and ElementIndex are written. Versions 11 to 58 add ShiftFlag
		// between them, and 59 and up also append Flag and ResultInfo.
		if (VERSION_ShiftFlag <= cutVer)
		{
			
			dstBuf.writeInt8(this.ShiftFlag);
			
		}
		
		dstBuf.writeInt32(this.ElementIndex);
		
		
		if (VERSION_Flag <= cutVer)
		{
			
			dstBuf.writeInt8(this.Flag);
			
		}
		
		
		if (VERSION_ResultInfo <= cutVer)
		{
			
			// ResultInfo gets the normalised cutVer.
			this.ResultInfo.pack(dstBuf, cutVer);
			
		}
		
	}

	public long  getMaxNetSize() throws TdrException
	{
		return 10381942L;
	}

	public int unpack(byte[] srcBuff, int srcSize, int cutVer) throws TdrException
	{
		if (null == srcBuff || 0 == srcBuff.length || srcSize > srcBuff.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(srcBuff, srcSize);
		
		unpack(srcBuf, cutVer);
		
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		
		
		this.Result = srcBuf.readInt32();
		
		
		if (VERSION_ShiftFlag <= cutVer)
		{
			
			this.ShiftFlag = srcBuf.readInt8();
			
		}
	 	else
	 	{
			// Defaults for omitted fields match construct, so a reused object holds no values from
			// an earlier message.
			this.ShiftFlag = 0;
			
	 	}
		
		
		this.ElementIndex = srcBuf.readInt32();
		
		
		if (VERSION_Flag <= cutVer)
		{
			
			this.Flag = srcBuf.readInt8();
			
		}
	 	else
	 	{
			this.Flag = 0;
			
	 	}
		
		if (VERSION_ResultInfo <= cutVer)
		{
			
			this.ResultInfo.unpack(srcBuf, cutVer);
			
		}
	 	else
	 	{	
			// Below version 59 the stream has no ResultInfo bytes, so it is reset instead of read.
			this.ResultInfo.construct();
	 	}
		
	}

	public String visualize(int iIndent, char cSeparator) throws TdrException
	{
		TdrVisualBuf dstBuf = new TdrVisualBuf();
		
		visualize(dstBuf, iIndent, cSeparator);
		
		return dstBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf dstBuf, int iIndent, char cSeparator) throws TdrException
	{
		
		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[Result]", "%d", this.Result);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ShiftFlag]", "%02x", this.ShiftFlag);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ElementIndex]", "%d", this.ElementIndex);
		

		
		// Flag and ResultInfo are printed regardless of the cut version they were read with.
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[Flag]", "%02x", this.Flag);
		

		
		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ResultInfo]",true);
		
		// Negative iIndent is passed on unchanged; otherwise ResultInfo is indented one level
		// deeper.
		if (0 > iIndent)
		{
			this.ResultInfo.visualize(dstBuf, iIndent, cSeparator);
		}
		else
		{
			this.ResultInfo.visualize(dstBuf, iIndent + 1, cSeparator);
		}
		
	}

	public int getSizeInfo(byte[] srcBuff, int srcSize) throws TdrException
	{
		if (0 == srcBuff.length || srcSize > srcBuff.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(srcBuff, srcSize);
		
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, for either overload.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
