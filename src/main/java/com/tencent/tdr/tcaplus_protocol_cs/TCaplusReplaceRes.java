/*
 * Serializes a replace response to and from the TDR binary format and prints it as text. On the
 * wire it holds a four-byte Result and a one-byte Flag, then NewRecord only at cutver 128, the
 * result value set, and an eight-byte LastAccessTime from cutver 13. The value set is supplied by
 * the shared-objects holder, and pack and unpack delegate to it. pack and unpack must run with the
 * same effective cutver so that both sides agree on which optional fields are present.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusReplaceRes  implements TdrCompositeType {

	// 结果
	public int Result;

	// 操作类型
	public byte Flag;

	// If new record
	public byte NewRecord;

	// 结果value set 信息
	public TCaplusValueSet_ ResultInfo;

	// 最后访问时间
	public long LastAccessTime;


	/**
	 * The version gates do not follow declaration order: NewRecord needs 128 but LastAccessTime
	 * needs only 13. So cutver 100 carries LastAccessTime but not NewRecord.
	 */
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 128;
	public static final int VERSION_NewRecord = 128;
	public static final int VERSION_LastAccessTime = 13;
	
	public TCaplusReplaceRes( TCaplusSharedObjects servSharedObjs )
	{
		// ResultInfo is the only member that needs an object; the scalar members start at Java
		// defaults.
		ResultInfo = servSharedObjs.getValueSet();
	}

	@Override
	public void construct() throws TdrException {
	}

	@Override
	public int pack(byte []destBuffer , int buffSize ,  int cutver) throws TdrException {
		if ( null == destBuffer || 0 ==  destBuffer.length || buffSize > destBuffer.length )
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf writeBuf = new TdrWriteBuf( destBuffer , buffSize );
		pack (writeBuf , cutver );

		// Returns the count of bytes written.
		return writeBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf writeBuf, int cutver) throws TdrException
	{
		// 0 or anything above 128 means the newest version, and a negative cutver is rejected just
		// below.
		if ( 0 == cutver || CURRVERSION < cutver )
		{
			cutver = CURRVERSION;
		}

		if ( 1 > cutver )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		writeBuf.writeInt32(Result);
		writeBuf.writeInt8(Flag);

		// NewRecord sits between Flag and ResultInfo, so at cutver 128 every later field shifts by
		// one byte.
		if ( VERSION_NewRecord <= cutver )
		{
			writeBuf.writeInt8(NewRecord);
		}

		ResultInfo.pack( writeBuf , cutver);


		if ( VERSION_LastAccessTime <= cutver )
		{
			writeBuf.writeInt64(LastAccessTime);
		}

	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		// A fixed maximum encoded size, not derived in this method.
		return 43762786L;
	}

	@Override
	public int unpack(byte []srcBuffer , int buffSize ,  int cutver) throws TdrException {
		if (  null == srcBuffer || 0 == srcBuffer.length ||  buffSize > srcBuffer.length )
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf readBuf = new TdrReadBuf( srcBuffer , buffSize );
		unpack(readBuf , cutver );

		return readBuf.getUsedSize();
	}

	/*
	 * 从缓冲区读取数据到 TCaplusReplaceRes
	 * 如果缓冲区数据不足或不可用，将抛出 TdrException 异常。
	 * @param srcBuf 数据来源缓冲区
	 * @param cutver 版本裁剪依据，即版本大于cutver的成
	 *        员不参与操作。如果为0或大于当前版本，默认为最新版本。
	 * @exception TdrException 读取过程中发生错误，如缓冲区不足
	 */
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
	{
		if ( 0 == cutver || CURRVERSION < cutver )
		{
			cutver = CURRVERSION;
		}

		if ( 1 > cutver )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		// Reads in the same order pack writes; any change must be made on both sides.
		Result = srcBuf.readInt32();

		Flag = srcBuf.readInt8();

		if ( VERSION_NewRecord <= cutver )
		{
			NewRecord = srcBuf.readInt8();
		}
		else
		{
			// Fields that are absent at the given cutver are zeroed, so values from an earlier
			// unpack do not carry over.
			NewRecord = 0;
		}

		ResultInfo.unpack( srcBuf , cutver);


		if ( VERSION_LastAccessTime <= cutver )
		{
			LastAccessTime = srcBuf.readInt64();
		}
		else
		{
			LastAccessTime = 0L;
		}

	}



	/*
	 * 将各成员信息连接格式化为字符串。
	 * @param iThIndentNum 缩进层级，为负数时子结构不增加缩进
	 * @param cIndentDelimiter 分隔符
	 * @return 返回格式化输出字符串
	 */
	@Override
	public String visualize(int iThIndentNum, char cIndentDelimiter) throws TdrException
	{
		TdrVisualBuf visualBuff = new TdrVisualBuf();
		visualize( visualBuff , iThIndentNum , cIndentDelimiter);
		return visualBuff.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destVBuf, int iThIndentNum, char cIndentDelimiter)
			throws TdrException {
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[Result]" , "%d" ,  Result );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[Flag]" , "%02x" ,  Flag );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[NewRecord]" , "%02x" ,  NewRecord );

		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[ResultInfo]" , true );
		// A negative indent keeps the nested value set at the same level; a non-negative one
		// indents it by one.
		if( 0 > iThIndentNum)
		{
			ResultInfo.visualize( destVBuf ,  iThIndentNum , cIndentDelimiter);
		}
		else
		{
			ResultInfo.visualize( destVBuf ,  iThIndentNum + 1 , cIndentDelimiter);
		}

		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[LastAccessTime]" , "%d" ,  LastAccessTime );
	}



	/*
	 * 读取数据缓冲区包含的类当中大小信息字段取值
	 * @param srcBuffer  数据缓冲区
	 * @param buffSize 待读取的数据缓冲区的长度
	 * @exception TdrException 缓冲区参数无效，或结构中不存在大小信息
	 */
	@Override
	public int getSizeInfo(byte[] srcBuffer, int buffSize) throws TdrException
	{
		// Validates the arguments and then delegates to the overload below, which throws for this
		// type in every case.
		if ( 0  ==  srcBuffer.length || buffSize > srcBuffer.length )
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf readBuff = new TdrReadBuf(srcBuffer, buffSize);
		return getSizeInfo(readBuff);
	}

	/*
	 * 读取数据缓冲区包含的类当中大小信息字段取值
	 * @param readBuff  数据缓冲区
	 * @exception TdrException 结构中不存在大小信息
	 */

	public int getSizeInfo(TdrReadBuf readBuff) throws TdrException 
	{
		// The response defines no size-information field.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
