/*
 * Serializes a request that inserts one sync-log record, held in UlogRecord. The byte-array
 * overloads check and wrap the array and hand off to the buffer overloads. Those overloads clamp
 * the cut version to the range 3 through 130 and pass it to UlogRecord, so the nested record
 * decides which of its own fields to write or read. visualize prints the record under a bracketed
 * label.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 *插入ULOG记录请求
 **/
public class TCaplusListMsSyncAddAfterReq implements TdrCompositeType
{
	/**
	 *需要插入的数据项
	 *
	 **/
	public TCaplusMsSyncRecord UlogRecord;
	/**
	 *基本版本
	 **/
	public static final int BASEVERSION = 3;
	/**
	 *当前版本
	 **/
	public static final int CURRVERSION = 130;

	public void construct()         throws TdrException
	{
	}


	public TCaplusListMsSyncAddAfterReq(TCaplusSharedObjects sharedObjects)
	{
		// UlogRecord is created here, one per request, so pack and unpack always have an object to
		// act on; the sharedObjects argument is not read.
		UlogRecord = new TCaplusMsSyncRecord();
	}

	public int pack(byte[] buffer, int bufferSize, int cutVer)         throws TdrException 
	{
		// Throws on a null or empty array or a bufferSize beyond its length; the result is the
		// number of bytes UlogRecord wrote.
		if( null == buffer || 0 == buffer.length || bufferSize > buffer.length )
			throw new TdrException( TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER );
			
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)         throws TdrException 
	{
		// Example: cutVer 0 or 200 becomes 130, 3 stays 3, and 2 or a negative value throws.
		if( (0 == cutVer) || (CURRVERSION < cutVer) )
			cutVer = CURRVERSION;
		if( BASEVERSION > cutVer )
			 throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL );

		// The clamped cutVer is passed down unchanged, so the nested record must accept versions
		// up to 130.
		UlogRecord.pack(destBuf,cutVer);

	}

	/**
	 *获取自定义类型在打包后的字节流数组中的最大长度
	 **/
	public long getMaxNetSize()        throws TdrException
	{
		return 21651244;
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

		// Reads back in the order pack wrote, using the same clamped cut version; a different
		// version on each side would misalign the bytes.
		UlogRecord.unpack(srcBuf,cutVer);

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
        TdrBufUtil.printVariable( destBuf, indent, separator, "[UlogRecord]", true );
        // Nested output is indented one level deeper unless indent is negative, in which case it
        // is passed through as is.
        UlogRecord.visualize(destBuf, indent < 0 ? indent : indent + 1, separator);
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
