/*
 * Serializes a response that holds a single 32-bit Result code. The byte-array overloads check and
 * wrap the array, then hand off to the buffer overloads. Those overloads clamp the cut version and
 * write or read Result as one int32. visualize prints Result in decimal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListIndexMoveInsertRes implements TdrCompositeType
{
	/**
	 *执行结果RetCode
	 *
	 **/
	public int Result;
	/**
	 *基本版本
	 **/
	public static final int BASEVERSION = 8;
	/**
	 *当前版本
	 **/
	public static final int CURRVERSION = 8;

	public void construct()         throws TdrException
	{
	}


	/**
	 * The sharedObjects argument is not read; Result starts at 0 by Java default until set or
	 * unpacked.
	 */
	public TCaplusListIndexMoveInsertRes(TCaplusSharedObjects sharedObjects)
	{
	}

	public int pack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		// Fails on a null or empty array or a bufferSize beyond the array length; on success it
		// returns the bytes written, which is 4.
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)         throws TdrException 
	{
		// BASEVERSION and CURRVERSION are both 8, so 0 or any value above 8 becomes 8, while 1
		// through 7 and negatives throw.
		if( (0 == cutVer) || (CURRVERSION < cutVer) )
			cutVer = CURRVERSION;
		if( BASEVERSION > cutVer )
			 throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL );

		destBuf.writeInt32( Result );

	}

	/**
	 *获取自定义类型在打包后的字节流数组中的最大长度
	 **/
	public long getMaxNetSize()        throws TdrException
	{
		// Fixed at 4 because the only field is one int32.
		return 4;
	}

	public int unpack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		// Only the first bufferSize bytes of the array are visible to the read; the return value
		// is how many of them were consumed.
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		this.unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer)         throws TdrException 
	{
		if( (0 == cutVer) || (CURRVERSION < cutVer) )
			cutVer = CURRVERSION;
		if( BASEVERSION > cutVer )
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL );

		// Consumes the same 4 bytes pack writes, so both directions agree on the layout regardless
		// of cut version.
		Result = (int)srcBuf.readInt32();

	}

	public String visualize(int indent, char separator)        throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}


	public void visualize(TdrVisualBuf destBuf, int indent, char separator) 
		throws TdrException 
	{
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result );
	}

	public int getSizeInfo(byte[] buffer, int bufferSize)         throws TdrException 
	{
		if( 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		return this.getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, because no size-info field is defined for this
	 * type.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) 
		throws TdrException 
	{
		/* 没有sizeinfo信息 */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
	}
}
