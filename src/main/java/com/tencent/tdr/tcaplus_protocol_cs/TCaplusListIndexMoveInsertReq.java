/*
 * Serializes a request that moves a record to a given list index. The message carries the index
 * and, from cut version 58 on, the record properties to apply after the move. The byte-array pack
 * and unpack overloads check the array, wrap it in a TDR buffer and hand off to the buffer
 * overloads. Those overloads clamp the cut version, then write or read ListIndex followed by
 * RecordProperty, so both sides must use the same cut version for the layout to match.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 *用于移动映射集合的记录到指定附加索引的前面或是后面
 **/
public class TCaplusListIndexMoveInsertReq implements TdrCompositeType
{
	/**
	 *0(default):用于指定移动记录的附加索引
	 *
	 **/
	public TcapListIndex ListIndex;
	/**
	 *1:移动记录后重新设置记录的属性,只有在>=58版本才能生效
	 *
	 **/
	public TCaplusRecordProperty RecordProperty;
	/**
	 *基本版本
	 **/
	public static final int BASEVERSION = 8;
	/**
	 *当前版本
	 **/
	public static final int CURRVERSION = 119;
	/**
	 *RecordProperty元素可见的起始版本
	 **/
	public static final int VERSION_RecordProperty = 58;

	public void construct()         throws TdrException
	{
	}


	public TCaplusListIndexMoveInsertReq(TCaplusSharedObjects sharedObjects)
	{
		// Both members are created eagerly, so pack, unpack and visualize can call into them
		// directly; the sharedObjects argument is not read.
		ListIndex = new TcapListIndex();
		RecordProperty = new TCaplusRecordProperty();
	}

	public int pack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		// Rejects a null or empty array and a bufferSize larger than the array; bufferSize, not
		// buffer.length, bounds the writable region, and the result is the number of bytes
		// written.
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)         throws TdrException 
	{
		// A cut version of 0 or above 119 becomes 119; any other value below 8, such as 5 or a
		// negative number, throws, so 8 through 119 is the accepted range.
		if( (0 == cutVer) || (CURRVERSION < cutVer) )
			cutVer = CURRVERSION;
		if( BASEVERSION > cutVer )
			 throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL );

		ListIndex.pack(destBuf,cutVer);
		// Example: cutVer 57 writes only ListIndex, while 58 or higher also appends
		// RecordProperty; unpack applies the same test so the two stay aligned.
		if( VERSION_RecordProperty <= cutVer )
		{
			RecordProperty.pack(destBuf,cutVer);
		}

	}

	/**
	 *获取自定义类型在打包后的字节流数组中的最大长度
	 **/
	public long getMaxNetSize()        throws TdrException
	{
		return 368672;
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

		ListIndex.unpack(srcBuf,cutVer);
		if( VERSION_RecordProperty <= cutVer )
		{
			RecordProperty.unpack(srcBuf,cutVer);
		}
		else
		{
			// Below version 58 no RecordProperty bytes are present, so construct is called on the
			// existing object instead of reading.
			RecordProperty.construct();
		}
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
        TdrBufUtil.printVariable( destBuf, indent, separator, "[ListIndex]", true );
        // A negative indent is passed through unchanged; otherwise the nested fields print one
        // level deeper than their label.
        ListIndex.visualize(destBuf, indent < 0 ? indent : indent + 1, separator);
        TdrBufUtil.printVariable( destBuf, indent, separator, "[RecordProperty]", true );
        RecordProperty.visualize(destBuf, indent < 0 ? indent : indent + 1, separator);
	}

	public int getSizeInfo(byte[] buffer, int bufferSize)         throws TdrException 
	{
		if( 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		return this.getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, since this type defines no size-info field to
	 * read.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) 
		throws TdrException 
	{
		/* 没有sizeinfo信息 */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO );
	}
}
