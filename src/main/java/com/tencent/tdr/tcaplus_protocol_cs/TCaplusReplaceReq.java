/*
 * Serializes a replace request to and from the TDR binary wire format, and renders it as indented
 * text. Every member is handled in the same fixed order by pack, unpack and visualize. The
 * effective version (cutver) decides which optional members are on the wire, so both sides must
 * use the same cutver. Condition and Operation are NUL-terminated byte strings, each written after
 * a four-byte length that pack fills in once the string is written. The value-set member comes
 * from the supplied shared-objects holder, and pack and unpack delegate to it in place.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusReplaceReq  implements TdrCompositeType {

	// 操作类型
	public byte Flag;

	// 待替换的value set 信息
	public TCaplusValueSet_ ValueInfo;

	// 防更新验证类型
	public byte CheckVersiontType;

	// 递增的value set 信息
	public TCaplusUpdFieldSet IncreaseValueInfo;

	// 记录更新过滤条件串
	public byte Condition [];


	// 记录操作串
	public byte Operation [];

	/**
	 * Single byte that is on the wire only when cutver is at least 128; unpack sets it to 0 for
	 * lower versions.
	 */
	public byte HasSqlValueInfo;

	/**
	 * A member tagged VERSION_X is packed and unpacked only when the effective cutver is at least
	 * X. For example, cutver 36 includes CheckVersiontType and IncreaseValueInfo but skips
	 * Condition, Operation and HasSqlValueInfo.
	 */
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 128;
	public static final int VERSION_CheckVersiontType = 13;
	public static final int VERSION_IncreaseValueInfo = 36;
	public static final int VERSION_Condition = 125;
	public static final int VERSION_Operation = 125;
	public static final int VERSION_HasSqlValueInfo = 128;
	
	/**
	 * Array capacity including the terminator: pack rejects a string of 1024 or more characters,
	 * and unpack rejects a length prefix above 1024.
	 */
	public static final int LENGTH_Condition = 1024;
	public static final int LENGTH_Operation = 1024;

	public TCaplusReplaceReq( TCaplusSharedObjects servSharedObjs )
	{
			// The value set is taken from the holder rather than created here; IncreaseValueInfo
			// and both string buffers are allocated new for each instance.
			ValueInfo = servSharedObjs.getValueSet();
			IncreaseValueInfo = new TCaplusUpdFieldSet();
			Condition = new byte[LENGTH_Condition];
			Operation = new byte[LENGTH_Operation];
	}

	@Override
	public void construct() throws TdrException {
		// Resets the scalar members and both nested structures; the Condition and Operation
		// buffers keep whatever bytes they already hold.
		Flag = 0;
		ValueInfo.construct();
		CheckVersiontType = (byte)1;
		IncreaseValueInfo.construct();
		HasSqlValueInfo = 0;
	}

	@Override
	public int pack(byte []destBuffer , int buffSize ,  int cutver) throws TdrException {
		// buffSize may be smaller than the array, in which case only the first buffSize bytes are
		// used; a larger buffSize is rejected.
		if ( null == destBuffer || 0 ==  destBuffer.length || buffSize > destBuffer.length )
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf writeBuf = new TdrWriteBuf( destBuffer , buffSize );
		pack (writeBuf , cutver );

		// Returns the number of bytes written, which is the encoded length of this request.
		return writeBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf writeBuf, int cutver) throws TdrException
	{
		// Normalises the version: 0 or anything above 128 becomes 128, so a cutver of 200 packs
		// every member, while a negative cutver fails the next check.
		if ( 0 == cutver || CURRVERSION < cutver )
		{
			cutver = CURRVERSION;
		}

		if ( 1 > cutver )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		// Flag and ValueInfo are written for every version, and everything after them depends on
		// cutver.
		writeBuf.writeInt8(Flag);

		ValueInfo.pack( writeBuf , cutver);


		if ( VERSION_CheckVersiontType <= cutver )
		{
			writeBuf.writeInt8(CheckVersiontType);
		}

		if ( VERSION_IncreaseValueInfo <= cutver )
		{
			IncreaseValueInfo.pack( writeBuf , cutver);
		}

		if ( VERSION_Condition <= cutver )
		{
			// Reserves four bytes for the length, writes the string, then writes the byte count
			// back into the reserved slot.
			int sizePos4Condition = writeBuf.getUsedSize();
			writeBuf.reserve(4);
			int beginPos4Condition = writeBuf.getUsedSize();

				// cstrlen counts the bytes before the first NUL, so for "ab" followed by NUL it
				// returns 2 and the stored length becomes 3 once the terminator is added.
				int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
				if (realSize4Condition >= LENGTH_Condition)
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				writeBuf.writeCString(Condition, realSize4Condition);
                // The terminator is counted in the length, which the reader requires.
                writeBuf.writeInt8((byte)0);
			int size4Condition = writeBuf.getUsedSize() - beginPos4Condition;
			writeBuf.writeInt32(size4Condition , sizePos4Condition);
		}

		if ( VERSION_Operation <= cutver )
		{
			int sizePos4Operation = writeBuf.getUsedSize();
			writeBuf.reserve(4);
			int beginPos4Operation = writeBuf.getUsedSize();

				int realSize4Operation = TdrTypeUtil.cstrlen(Operation);
				if (realSize4Operation >= LENGTH_Operation)
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				writeBuf.writeCString(Operation, realSize4Operation);
                writeBuf.writeInt8((byte)0);
			int size4Operation = writeBuf.getUsedSize() - beginPos4Operation;
			writeBuf.writeInt32(size4Operation , sizePos4Operation);
		}

		if ( VERSION_HasSqlValueInfo <= cutver )
		{
			writeBuf.writeInt8(HasSqlValueInfo);
		}

	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		// A fixed upper bound on the encoded size; nothing here computes it.
		return 43788647L;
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
	 * 从缓冲区读取数据到 TCaplusReplaceReq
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


		// Fields are read in exactly the order pack writes them; reordering either side breaks
		// compatibility.
		Flag = srcBuf.readInt8();

		ValueInfo.unpack( srcBuf , cutver);


		if ( VERSION_CheckVersiontType <= cutver )
		{
			CheckVersiontType = srcBuf.readInt8();
		}
		else
		{
			// When the field is not on the wire it gets the same default that construct sets.
			CheckVersiontType = (byte)1;
		}

		if ( VERSION_IncreaseValueInfo <= cutver )
		{
			IncreaseValueInfo.unpack( srcBuf , cutver);
		}
		else
		{
			{
				IncreaseValueInfo.construct();
			}
		}

		if ( VERSION_Condition <= cutver )
		{
			int size4Condition = 0;
			
				// The length prefix must not exceed the bytes left in the buffer, or the read
				// fails before any string bytes are consumed.
				size4Condition = srcBuf.readInt32();

				if ( size4Condition > srcBuf.getLeftSize())
				{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}

				// The buffer is reallocated only when the incoming length is larger than the
				// current array and still within 1024; otherwise the existing array is reused.
				if ( size4Condition > Condition.length)
				{
					if (size4Condition > LENGTH_Condition)
					{
							throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}
					Condition = new byte[size4Condition];
				}

				// Catches both zero and negative prefixes, because a negative value passes the two
				// checks above.
				if (1 > size4Condition)
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}

				srcBuf.readCString(Condition , size4Condition);

				// The last byte read must be the terminator and there must be no earlier NUL. With
				// a prefix of 3, "a", "b", NUL passes (2 + 1 = 3), while "a", NUL, NUL fails (1 +
				// 1 = 2).
				if (0 != Condition[size4Condition -1])
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}
				else
				{
						int realSize4Condition  = TdrTypeUtil.cstrlen(Condition) + 1;
						if (size4Condition != realSize4Condition)
						{
								throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
						}
				}
		}

		if ( VERSION_Operation <= cutver )
		{
			int size4Operation = 0;
			
				size4Operation = srcBuf.readInt32();

				if ( size4Operation > srcBuf.getLeftSize())
				{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}

				if ( size4Operation > Operation.length)
				{
					if (size4Operation > LENGTH_Operation)
					{
							throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}
					Operation = new byte[size4Operation];
				}

				if (1 > size4Operation)
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}

				srcBuf.readCString(Operation , size4Operation);

				if (0 != Operation[size4Operation -1])
				{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}
				else
				{
						int realSize4Operation  = TdrTypeUtil.cstrlen(Operation) + 1;
						if (size4Operation != realSize4Operation)
						{
								throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
						}
				}
		}

		if ( VERSION_HasSqlValueInfo <= cutver )
		{
			HasSqlValueInfo = srcBuf.readInt8();
		}
		else
		{
			// Unlike this flag, Condition and Operation are left untouched when cutver is below
			// 125.
			HasSqlValueInfo = 0;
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
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[Flag]" , "%02x" ,  Flag );

		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[ValueInfo]" , true );
		// A negative indent is passed unchanged to nested structures, so they print flat;
		// otherwise they are indented one level deeper.
		if( 0 > iThIndentNum)
		{
			ValueInfo.visualize( destVBuf ,  iThIndentNum , cIndentDelimiter);
		}
		else
		{
			ValueInfo.visualize( destVBuf ,  iThIndentNum + 1 , cIndentDelimiter);
		}

		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[CheckVersiontType]" , "%02x" ,  CheckVersiontType );

		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[IncreaseValueInfo]" , true );
		if( 0 > iThIndentNum)
		{
			IncreaseValueInfo.visualize( destVBuf ,  iThIndentNum , cIndentDelimiter);
		}
		else
		{
			IncreaseValueInfo.visualize( destVBuf ,  iThIndentNum + 1 , cIndentDelimiter);
		}

		TdrBufUtil.printString( destVBuf , iThIndentNum , cIndentDelimiter , "[Condition]" , Condition );
		TdrBufUtil.printString( destVBuf , iThIndentNum , cIndentDelimiter , "[Operation]" , Operation );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[HasSqlValueInfo]" , "%02x" ,  HasSqlValueInfo );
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
		// After validating the buffer this delegates to the overload below, which throws for this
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
		// The request has no size-information field, so it always reports that none is set.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
