/*
 * Serializes a request that moves a list-index record and replaces its value, all carried in one
 * value set. The value set comes from the shared-objects holder passed to the constructor, and
 * pack, unpack and visualize all act on that one object. The byte-array overloads check and wrap
 * the array, then hand off to the buffer overloads. Those overloads clamp the cut version and
 * forward it to the value set.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 *用于移动映射集合的记录到指定附加索引的地方并替换成新值
 **/
public class TCaplusListIndexMoveReplaceReq implements TdrCompositeType
{
	/**
	 *0(default):用于指定移动记录的附加索引
	 *
	 **/
	public TCaplusValueSet_ IndexValueInfo;
	/**
	 *基本版本
	 **/
	public static final int BASEVERSION = 112;
	/**
	 *当前版本
	 **/
	public static final int CURRVERSION = 112;

	public void construct()         throws TdrException
	{
	}


	public TCaplusListIndexMoveReplaceReq(TCaplusSharedObjects sharedObjects)
	{
		// Whatever getValueSet returns is the object later packed and overwritten by unpack, so it
		// must be non-null before either is called.
		IndexValueInfo = sharedObjects.getValueSet();
	}

	public int pack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		// Rejects a null or empty array or a bufferSize larger than the array; the result is the
		// number of bytes the value set wrote.
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)         throws TdrException 
	{
		// Base and current version are both 112, so 0 or anything above 112 becomes 112, and 1
		// through 111 or a negative value throws.
		if( (0 == cutVer) || (CURRVERSION < cutVer) )
			cutVer = CURRVERSION;
		if( BASEVERSION > cutVer )
			 throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL );

		IndexValueInfo.pack(destBuf,cutVer);

	}

	/**
	 *获取自定义类型在打包后的字节流数组中的最大长度
	 **/
	public long getMaxNetSize()        throws TdrException
	{
		return 43762772;
	}

	public int unpack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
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

		// Fills the value set in place; how many bytes this consumes depends on its content, not
		// on a fixed size.
		IndexValueInfo.unpack(srcBuf,cutVer);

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
        TdrBufUtil.printVariable( destBuf, indent, separator, "[IndexValueInfo]", true );
        // Nested output is indented one level deeper unless indent is negative, in which case it
        // is passed through as is.
        IndexValueInfo.visualize(destBuf, indent < 0 ? indent : indent + 1, separator);
	}

	public int getSizeInfo(byte[] buffer, int bufferSize)         throws TdrException 
	{
		if( 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		return this.getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, as this type has no size-info field.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) 
		throws TdrException 
	{
		/* 没有sizeinfo信息 */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
	}
}
