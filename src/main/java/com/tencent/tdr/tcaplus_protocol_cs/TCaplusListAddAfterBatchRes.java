/*
 * Holds three status counters, a count-bounded group of three int arrays and a nested ResultInfo
 * record, and converts them to and from a flat binary stream or readable text. pack writes Result,
 * TotalNum, LeftNum and ElementNum, then the first ElementNum entries of ElementIndexArray,
 * ElementResult and HasElementBuff in that order, then ResultInfo. unpack reads the same sequence,
 * so the two must change together. After cutVer is normalised, only versions 118 and 119 are
 * accepted.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * list 批量后插入元素的应答
 */
public class TCaplusListAddAfterBatchRes implements TdrCompositeType 
{
	public int	Result;

	

	public int	TotalNum;

	

	public int	LeftNum;

	

	/**
	 * 下面三个数组的有效元素个数
	 */
	public int	ElementNum;

	

	/**
	 * Index i of ElementIndexArray, ElementResult and HasElementBuff travels together, and only
	 * the first ElementNum slots are packed, unpacked or printed.
	 */
	public int[] ElementIndexArray ;

	

	public int[] ElementResult ;

	

	public int[] HasElementBuff ;

	

	public TCaplusListElementSet ResultInfo ;

	

	/**
	 * Preallocates every array at the 10240 cap, so unpack grows none of them unless a shorter
	 * array has been assigned in. The shared argument is not used.
	 */
	public TCaplusListAddAfterBatchRes(TCaplusSharedObjects shared) {
		

	ElementIndexArray = new int[ 10240];
	

	ElementResult = new int[ 10240];
	

	HasElementBuff = new int[ 10240];
	

	ResultInfo = new TCaplusListElementSet();
	}

	/**
	 * 基础版本号
	 */
	public static final int  BASEVERSION = 118;

	/**
	 * 当前版本号
	 */
	public static final int  CURRVERSION = 119;

	
	
	/**
	 * <p>将各字段重置为默认值</p>
	 */

	public void construct() throws TdrException
	{
		
		
		Result = 0;
		
		TotalNum = 0;
		
		LeftNum = 0;
		
		// Zeroing ElementNum is what empties the arrays for pack and visualize; their old contents
		// stay in memory.
		ElementNum = 0;
		
		ResultInfo.construct();
		
	}

	/**
	 * Writes into the first dstSize bytes of dstBuff and returns how many bytes pack used. A null
	 * or empty array, or a dstSize beyond its length, throws before anything is written.
	 */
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
			// cutVer 0 or anything above 119 means the current layout, so 0 and 500 both become
			// 119, while 117 falls through and throws below.
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		
		
		dstBuf.writeInt32(this.Result);
		
		
		dstBuf.writeInt32(this.TotalNum);
		
		
		dstBuf.writeInt32(this.LeftNum);
		
		
		dstBuf.writeInt32(this.ElementNum);
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// pack never resizes: an array shorter than ElementNum throws TDR_ERR_VAR_ARRAY_CONFLICT
		// rather than reading past its end.
		if(this.ElementIndexArray.length < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		// With ElementNum 2 the stream so far holds four ints. This loop and the two after it add
		// two each, giving ten ints before ResultInfo.
		for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++)
		{
			dstBuf.writeInt32(this.ElementIndexArray[ElementIndexArray_i]);
		}
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if(this.ElementResult.length < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++)
		{
			dstBuf.writeInt32(this.ElementResult[ElementResult_i]);
		}
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if(this.HasElementBuff.length < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++)
		{
			dstBuf.writeInt32(this.HasElementBuff[HasElementBuff_i]);
		}
		
		
		// ResultInfo gets the normalised cutVer, so it sees 119 when the caller passed 0.
		this.ResultInfo.pack(dstBuf, cutVer);
		
	}

	public long  getMaxNetSize() throws TdrException
	{
		return 10504828L;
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
		
		
		
		// The three counters are read with readUInt32, although pack writes them with writeInt32.
		this.TotalNum = srcBuf.readUInt32();
		
		
		
		this.LeftNum = srcBuf.readUInt32();
		
		
		
		this.ElementNum = srcBuf.readUInt32();
		
		// A count above 10240 throws here with the four scalars already overwritten and the arrays
		// untouched.
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Unlike pack, unpack replaces a too-short array with one of exactly ElementNum slots.
		// Arrays are never shrunk, so slots beyond ElementNum keep their earlier values.
		if(this.ElementIndexArray.length < this.ElementNum)
		{
			this.ElementIndexArray = new int[this.ElementNum];
		}

		for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++)
		{
			this.ElementIndexArray[ElementIndexArray_i] = srcBuf.readInt32();
		}
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if(this.ElementResult.length < this.ElementNum)
		{
			this.ElementResult = new int[this.ElementNum];
		}

		for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++)
		{
			this.ElementResult[ElementResult_i] = srcBuf.readInt32();
		}
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if(this.HasElementBuff.length < this.ElementNum)
		{
			this.HasElementBuff = new int[this.ElementNum];
		}

		for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++)
		{
			this.HasElementBuff[HasElementBuff_i] = srcBuf.readInt32();
		}
		
		
		
		this.ResultInfo.unpack(srcBuf, cutVer);
		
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
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[TotalNum]", "%d", this.TotalNum);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[LeftNum]", "%d", this.LeftNum);
		

		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ElementNum]", "%d", this.ElementNum);
		

		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Each array prints as a printArray header, then " %d" per element on the same line, then
		// the separator character.
		TdrBufUtil.printArray(dstBuf, iIndent, cSeparator, "[ElementIndexArray]", this.ElementNum);
		

		for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++)
		{
			dstBuf.sprintf(" %d", this.ElementIndexArray[ElementIndexArray_i]);
		}
		
		
		dstBuf.sprintf("%c", cSeparator);
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		TdrBufUtil.printArray(dstBuf, iIndent, cSeparator, "[ElementResult]", this.ElementNum);
		

		for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++)
		{
			dstBuf.sprintf(" %d", this.ElementResult[ElementResult_i]);
		}
		
		
		dstBuf.sprintf("%c", cSeparator);
		
		
		if (10240 < this.ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		TdrBufUtil.printArray(dstBuf, iIndent, cSeparator, "[HasElementBuff]", this.ElementNum);
		

		for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++)
		{
			dstBuf.sprintf(" %d", this.HasElementBuff[HasElementBuff_i]);
		}
		
		
		dstBuf.sprintf("%c", cSeparator);
		
		
		
		TdrBufUtil.printVariable(dstBuf, iIndent, cSeparator, "[ResultInfo]",true);
		
		// A negative iIndent is passed to ResultInfo unchanged; a non-negative one goes one level
		// deeper, so 2 becomes 3.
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

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte[] overload checks the buffer and then
	 * ends here too.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
