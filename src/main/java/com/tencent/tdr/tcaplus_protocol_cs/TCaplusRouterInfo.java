/*
 * Serializes routing information, the three numeric identifiers plus a table name of up to 32
 * bytes, to and from the TDR binary format. The wire layout is AppID, ZoneID and ShardID as
 * four-byte integers when cutver is at least 2, then a four-byte TableNameLen, then exactly that
 * many name bytes with no terminator. pack and unpack share the 32-byte limit and must use the
 * same cutver. At cutver 1 only the length and the name are on the wire. visualize prints the name
 * as hex bytes.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusRouterInfo  implements TdrCompositeType {

	// appID
	public int AppID;

	// zoneID
	public int ZoneID;

	// shardID
	public int ShardID;

	// 表名长度
	public int TableNameLen;

	// 表名
	public byte TableName [];


	/**
	 * All three identifiers share version 2, the current version, so they are either all present
	 * or all absent.
	 */
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 2;
	public static final int VERSION_AppID = 2;
	public static final int VERSION_ZoneID = 2;
	public static final int VERSION_ShardID = 2;

	public TCaplusRouterInfo( )
	{
		// Fixed 32-byte capacity, matching the limit pack and unpack enforce on TableNameLen.
		TableName = new byte[32];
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

		// The first buffSize bytes of destBuffer are the writable area, and the return value is
		// the number of bytes actually used.
		TdrWriteBuf writeBuf = new TdrWriteBuf( destBuffer , buffSize );
		pack (writeBuf , cutver );

		return writeBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf writeBuf, int cutver) throws TdrException
	{
		// 0 or anything above 2 becomes 2; a negative cutver is rejected next.
		if ( 0 == cutver || CURRVERSION < cutver )
		{
			cutver = CURRVERSION;
		}

		if ( 1 > cutver )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		if ( VERSION_AppID <= cutver )
		{
			writeBuf.writeInt32(AppID);
		}

		if ( VERSION_ZoneID <= cutver )
		{
			writeBuf.writeInt32(ZoneID);
		}

		if ( VERSION_ShardID <= cutver )
		{
			writeBuf.writeInt32(ShardID);
		}

		writeBuf.writeInt32(TableNameLen);

		// The name length is bounded twice: by the fixed 32 limit and by the current array, which
		// may have been replaced by a shorter one.
		if (TableNameLen > 32 )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		if (TableNameLen > TableName.length)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		// Only the first TableNameLen bytes are written, and no terminator or padding follows.
		for (int TableName_i = 0;TableName_i <TableNameLen;TableName_i++ )
		{
			writeBuf.writeInt8(TableName[TableName_i]);
		}

	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		// Sums the widest layout, 4 × 4 bytes for the integers plus 32 name bytes, which gives 48.
		long netSize = 0L;
		{	// AppID	==> int
			netSize += 4;
		}
		{	// ZoneID	==> int
			netSize += 4;
		}
		{	// ShardID	==> int
			netSize += 4;
		}
		{	// TableNameLen	==> uint
			netSize += 4;
		}
		{	// TableName	==> byte
			netSize += 1*32;
		}
		return netSize;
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
	 * 从缓冲区读取数据到 TCaplusRouterInfo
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


		if ( VERSION_AppID <= cutver )
		{
			AppID = srcBuf.readInt32();
		}
		else
		{
			// Identifiers absent at cutver 1 are set to 0 instead of keeping earlier values.
			AppID = 0;
		}

		if ( VERSION_ZoneID <= cutver )
		{
			ZoneID = srcBuf.readInt32();
		}
		else
		{
			ZoneID = 0;
		}

		if ( VERSION_ShardID <= cutver )
		{
			ShardID = srcBuf.readInt32();
		}
		else
		{
			ShardID = 0;
		}

		// The length is read before the name, and the name read below consumes exactly this many
		// bytes.
		TableNameLen = srcBuf.readUInt32();

		if (TableNameLen > 32)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// The array grows only when it has been replaced by one shorter than the incoming length;
		// with the default 32-byte array and the 32 limit, it never grows.
		if (TableNameLen > TableName.length )
		{
			TableName = new byte[TableNameLen];
		}

		for (int TableName_i = 0;TableName_i <TableNameLen;TableName_i++ )
		{
			// Bytes past TableNameLen keep their previous contents, so only the first TableNameLen
			// bytes are meaningful after unpack.
			TableName[TableName_i] = srcBuf.readInt8();
		}

	}



	/*
	 * 将各成员信息连接格式化为字符串。
	 * @param iThIndentNum 缩进层级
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
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[AppID]" , "%d" ,  AppID );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[ZoneID]" , "%d" ,  ZoneID );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[ShardID]" , "%d" ,  ShardID );
		TdrBufUtil.printVariable( destVBuf , iThIndentNum , cIndentDelimiter , "[TableNameLen]" , "%d" ,  TableNameLen );
		// The same limit is applied before printing, so a length above 32 fails here too.
		if (TableNameLen > 32 )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		TdrBufUtil.printArray( destVBuf , iThIndentNum , cIndentDelimiter , "[TableName]" , TableNameLen );
		for (int TableName_i = 0;TableName_i <TableNameLen;TableName_i++ )
		{
			// Each name byte is printed as two hex digits with no separators, for example bytes
			// 0x61 0x62 as "6162".
			destVBuf.sprintf("%02x" , TableName[TableName_i]);
		}

		// Ends the hex run with the delimiter, because printArray writes only the heading.
		destVBuf.sprintf("%c" , cIndentDelimiter );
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
		// Checks the buffer and delegates, and the delegate throws for this type in every case.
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
		// Routing information has no size-information field.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
