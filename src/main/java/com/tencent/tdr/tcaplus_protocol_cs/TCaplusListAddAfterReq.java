/*
 * Holds an int position, two single-byte flags, a third byte field and a value set, and converts
 * them to and from a binary stream or text. The stream carries Flag, ShiftFlag, ElementIndex, the
 * value set and CheckVersiontType in that order. Each byte field is written only when cutVer
 * reaches its VERSION_ constant, and unpack substitutes the construct defaults for any field the
 * version leaves out.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * list 后插入一个元素的请求
 */
public class TCaplusListAddAfterReq implements TdrCompositeType 
{
	public byte	Flag;

	

	public byte	ShiftFlag;

	

	public int	ElementIndex;

	

	/**
	 * 由共享对象提供的值集合
	 */
	public TCaplusValueSet_ ElementValueInfo ;

	

	public byte	CheckVersiontType;

	

	/**
	 * ElementValueInfo is whatever shared.getValueSet() returns; construct and unpack reset and
	 * refill that object in place.
	 */
	public TCaplusListAddAfterReq(TCaplusSharedObjects shared) {
		

	ElementValueInfo = shared.getValueSet();
	}

	/**
	 * 基础版本号
	 */
	public static final int  BASEVERSION = 1;

	/**
	 * 当前版本号
	 */
	public static final int  CURRVERSION = 109;

	/**
	 * Flag 起始版本号
	 */
	public static final int VERSION_Flag = 59;
	/**
	 * ShiftFlag 起始版本号
	 */
	public static final int VERSION_ShiftFlag = 11;
	/**
	 * CheckVersiontType 起始版本号
	 */
	public static final int VERSION_CheckVersiontType = 13;
	
	/**
	 * <p>将各字段重置为默认值</p>
	 */

	public void construct() throws TdrException
	{
		
		
		Flag = 0;
		
		// ShiftFlag and CheckVersiontType default to 1, matching what unpack fills in for cut
		// versions that omit them.
		ShiftFlag = 1;
		
		ElementIndex = 0;
		
		ElementValueInfo.construct();
		
		CheckVersiontType = 1;
		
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
			// cutVer 0 or above 109 becomes 109. Since BASEVERSION is 1, only negative values
			// reach the throw below.
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		// Flag is written first even though it starts at version 59, later than ShiftFlag at 11.
		// For cutVer 12 the stream is ShiftFlag, ElementIndex and the value set, with neither Flag
		// nor CheckVersiontType.
		if (VERSION_Flag <= cutVer)
		{
			
			dstBuf.writeInt8(this.Flag);
			
		}
		if (VERSION_ShiftFlag <= cutVer)
		{
			
			dstBuf.writeInt8(this.ShiftFlag);
			
		}
		
		dstBuf.writeInt32(this.ElementIndex);
		
		
		// The value set receives the normalised cutVer, not the caller's raw value.
		this.ElementValueInfo.pack(dstBuf, cutVer);
		
		if (VERSION_CheckVersiontType <= cutVer)
		{
			
			dstBuf.writeInt8(this.CheckVersiontType);
			
		}
	}

	public long  getMaxNetSize() throws TdrException
	{
		return 43762779L;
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
		
		
		if (VERSION_Flag <= cutVer)
		{
			
			this.Flag = srcBuf.readInt8();
			
		}
	 	else
	 	{
			// Absent fields get the construct defaults, so an object reused across unpack calls
			// carries no flags from an earlier message.
			this.Flag = 0;
			
	 	}
		
		if (VERSION_ShiftFlag <= cutVer)
		{
			
			this.ShiftFlag = srcBuf.readInt8();
			
		}
	 	else
	 	{
			this.ShiftFlag = 1;
			
	 	}
		
		
		this.ElementIndex = srcBuf.readInt32();
		
		
		
		this.ElementValueInfo.unpack(srcBuf, cutVer);
		
		if (VERSION_CheckVersiontType <= cutVer)
		{
			
			this.CheckVersiontType = srcBuf.readInt8();
			
		}
		else
		{
		        this.CheckVersiontType = 1;
			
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
		
		
		// Every field is printed whatever cut version it was read with; the byte fields show as
		// two-digit hex.
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[Flag]", "%02x", this.Flag);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ShiftFlag]", "%02x", this.ShiftFlag);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ElementIndex]", "%d", this.ElementIndex);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ElementValueInfo]",true);
		
		// Negative iIndent is passed on unchanged; otherwise the value set is indented one level
		// deeper.
		if (0 > iIndent)
		{
			this.ElementValueInfo.visualize(dstBuf, iIndent, cSeparator);
		}
		else
		{
			this.ElementValueInfo.visualize(dstBuf, iIndent + 1, cSeparator);
		}
		
		
		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[CheckVersiontType]", "%02x", this.CheckVersiontType);
		

		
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
