/*
 * Serializes one field description (a name, a one-byte type, a 32-bit length, a default value and
 * a description) to and from the TDR wire format, and renders it as readable text. Each of the
 * three byte-array strings goes on the wire as a 4-byte size prefix, then its characters, then a
 * trailing zero byte. Type and Length are written between Name and DefaultValue in declaration
 * order. The byte-array pack and unpack overloads check the buffer, wrap it in a TdrWriteBuf or
 * TdrReadBuf and delegate to the buffer overloads, so both directions must walk the fields in the
 * same order. Only version 1 exists.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * ValueField项目结构
 *
 */
public class ValueFieldItem implements TdrCompositeType
{
	/** 成员Name数组最大长度 */
	public static final int LENGTH_Name = 32;
	/** 成员Name:字段名 */
	public byte[] Name = new byte[LENGTH_Name];

	/** 成员Type:字段类型 */
	public byte Type;

	/** 成员Length:字段长度 */
	public int Length;

	/** 成员DefaultValue数组最大长度 */
	public static final int LENGTH_DefaultValue = 64;
	/** 成员DefaultValue:默认值 */
	public byte[] DefaultValue = new byte[LENGTH_DefaultValue];

	/** 成员Desc数组最大长度 */
	public static final int LENGTH_Desc = 512;
	/** 成员Desc:字段描述 */
	public byte[] Desc = new byte[LENGTH_Desc];


	/** 基础版本 */
	public static final int BASEVERSION = 1;
	/** 当前最新版本 */
	public static final int CURRVERSION = 1;


	/**
	 * 默认构造函数，由TDR直接调用
	 *
	 * @throws TdrException 构造失败时抛出的异常
	 */
	@Override
	public void construct() throws TdrException
	{
	}

	/**
	 * 将当前结构信息连同版本号一起打包到输出缓冲区
	 * <p>
	 * 将此结构中的数据按照网络序存储到输出缓冲区中
	 * @param destBuffer 输出缓冲区
	 * @param iInitPos 缓冲区可用大小
	 * @param cutVer 截断的版本号
	 * @return 已经使用的缓冲区大小
	 * @throws TdrException 打包失败时抛出的异常
	 */
	@Override
	public int pack(byte[] destBuffer, int iInitPos, int cutVer) throws TdrException
	{
		/* 初始化目标输出缓冲区 */
		if (null == destBuffer || 0 == destBuffer.length || iInitPos > destBuffer.length)
		{
			// A null or empty array, or a start position past its end, is rejected before any byte
			// is written.
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(destBuffer, iInitPos);

		this.pack( destBuf, cutVer );

		// The size is read from the write buffer after pack(TdrWriteBuf, int) has appended every
		// field, so it reflects the bytes actually produced.
		return destBuf.getUsedSize();
	}

	/**
	 * 将当前结构打包为网络字节序, 填充目标缓冲buf (对结构中的变长域进行压缩存储)
	 *
	 * @param destBuf 存储网络流数据的缓冲区
	 * @param cutVer 版本裁剪值
	 * @throws TdrException 相关异常
	 */
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {

		// 参数设置
		if (0 == cutVer || 1 < cutVer) {
			// Zero means the latest version and anything newer than 1 is capped, so cutVer 0 or 5
			// both become 1; only negative values reach the next check.
			cutVer = 1;
		}

		// 最小版本号检查
		if (1 > cutVer) {
			// Reached only for a negative cutVer, since every non-negative value is already 1 at
			// this point.
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Name域处理
		int sizePos4Name = destBuf.getUsedSize();

		// Four placeholder bytes hold the Name size; the value is unknown until the string and its
		// terminator are written, so it is filled in afterwards at sizePos4Name.
		destBuf.reserve(4);

		int beginPos4Name = destBuf.getUsedSize();

		int realSize4Name = TdrTypeUtil.cstrlen( Name );

		// 长度越界检查
		if (realSize4Name >= LENGTH_Name)
		{
			// cstrlen counts bytes up to the first zero, so at most 31 characters are accepted;
			// with the terminator the field then takes at most LENGTH_Name bytes, the same limit
			// unpack enforces.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString( Name, realSize4Name );

		// 补\0
		destBuf.writeInt8( (byte)0 );

		// For Name "abc" this is 3 characters plus the terminator, 4, so the field takes 8 bytes
		// on the wire including its prefix.
		int size4Name = destBuf.getUsedSize() - beginPos4Name;

		// Back-fills the reserved prefix at its saved position; unpack reads this count and
		// requires it to equal the string length plus one.
		destBuf.writeInt32( size4Name, sizePos4Name );

		// Type域处理
		destBuf.writeInt8( Type );

		// Length域处理
		destBuf.writeInt32( Length );

		// DefaultValue域处理
		int sizePos4DefaultValue = destBuf.getUsedSize();

		// DefaultValue and Desc follow the same prefix, body, terminator and back-fill steps as
		// Name, limited to 63 and 511 characters.
		destBuf.reserve(4);

		int beginPos4DefaultValue = destBuf.getUsedSize();

		int realSize4DefaultValue = TdrTypeUtil.cstrlen( DefaultValue );

		// 长度越界检查
		if (realSize4DefaultValue >= LENGTH_DefaultValue)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString( DefaultValue, realSize4DefaultValue );

		// 补\0
		destBuf.writeInt8( (byte)0 );

		int size4DefaultValue = destBuf.getUsedSize() - beginPos4DefaultValue;

		destBuf.writeInt32( size4DefaultValue, sizePos4DefaultValue );

		// Desc域处理
		int sizePos4Desc = destBuf.getUsedSize();

		destBuf.reserve(4);

		int beginPos4Desc = destBuf.getUsedSize();

		int realSize4Desc = TdrTypeUtil.cstrlen( Desc );

		// 长度越界检查
		if (realSize4Desc >= LENGTH_Desc)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString( Desc, realSize4Desc );

		// 补\0
		destBuf.writeInt8( (byte)0 );

		int size4Desc = destBuf.getUsedSize() - beginPos4Desc;

		destBuf.writeInt32( size4Desc, sizePos4Desc );

	}

	/**
	 * 获得此结构打包后占用的最大内存空间
	 * @return 结构网络字节流占用的最大空间
	 * @throws TdrException 
	 */
	@Override
	public long getMaxNetSize() throws TdrException
	{
		// 各字符串最大长度及其4字节长度前缀，加上Type与Length
		return 625L;
	}

	/**
	 * 从指定的缓冲区解析网络状态的TDR数据,并将数据存储到本引用中
	 * @param srcBuffer 需要被解析的缓冲区
	 * @param iInitPos 缓冲区可用大小
	 * @param cutVer 截断的版本号
	 * @return 解析的缓冲区大小
	 * @throws TdrException 解析失败时抛出的异常
	 */
	@Override
	public int unpack(byte[] srcBuffer, int iInitPos, int cutVer) throws TdrException
	{
		/* 初始化输入缓冲区 */
		if (null == srcBuffer || 0 == srcBuffer.length || iInitPos > srcBuffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(srcBuffer, iInitPos);

		this.unpack( srcBuf, cutVer );

		return srcBuf.getUsedSize();
	}

	/**
	 * 将网络字节序转换为主机字节序(解压缩相应结构中的变长成员)
	 * 并使用解析后的主机字节序填充对应的本地结构
	 *
	 * @param srcBuf 存储网络流数据的缓冲区
	 * @param cutVer 版本裁剪值
	 * @throws TdrException 相关异常
	 */
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer)throws TdrException
	{
		// 参数设置
		if (0 == cutVer || 1 < cutVer) {
			cutVer = 1;
		}

		// 最小版本号检查
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Each string field is checked in this order: the declared size must fit in the unread
		// bytes, must not exceed the field's limit when the current array is too small, must be at
		// least 1, and must end in the first and only zero byte of the string.
		int size4Name = 0;

		// Name域处理
		// 获取长度
		size4Name = srcBuf.readInt32();

		// 长度检测
		if (size4Name > srcBuf.getLeftSize())
		{
			// Rejects a size prefix that claims more bytes than remain, before any string bytes
			// are read.
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// 看看临时变量是否足够
		if (size4Name > Name.length)
		{
			// 长度是否超出上限
			if (size4Name > LENGTH_Name)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			// The array is replaced only when the incoming size exceeds its current length; with
			// the default 32-byte array any accepted size is read in place.
			Name = new byte[size4Name];
		}

		// 长度小于1，出错。字符串至少有一个\0字节
		if (1 > size4Name)
		{
			// Zero or negative sizes end here; a negative value gets past the earlier checks
			// because it is smaller than both the remaining size and the array length.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString( Name, size4Name );

		// 最后一个字节应该是0
		if (0 != Name[size4Name-1])
		{
			// The byte at position size-1 must be the terminator that pack appends.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// 校验实际长度与标注的长度是否相等
		int realSize4Name = TdrTypeUtil.cstrlen( Name );

		realSize4Name ++;
		// cstrlen stops at the first zero, so an earlier embedded zero makes the counts disagree:
		// size 4 with bytes a, b, 0, 0 gives 2 + 1 = 3 and is rejected.
		if (size4Name != realSize4Name)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}



		// Type域处理
		Type = srcBuf.readInt8();


		// Length域处理
		Length = srcBuf.readInt32();


		// Type (1 byte) and Length (4 bytes) were read in pack's order; DefaultValue now repeats
		// the Name checks with LENGTH_DefaultValue as its limit.
		int size4DefaultValue = 0;

		// DefaultValue域处理
		// 获取长度
		size4DefaultValue = srcBuf.readInt32();

		// 长度检测
		if (size4DefaultValue > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// 看看临时变量是否足够
		if (size4DefaultValue > DefaultValue.length)
		{
			// 长度是否超出上限
			if (size4DefaultValue > LENGTH_DefaultValue)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			DefaultValue = new byte[size4DefaultValue];
		}

		// 长度小于1，出错。字符串至少有一个\0字节
		if (1 > size4DefaultValue)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString( DefaultValue, size4DefaultValue );

		// 最后一个字节应该是0
		if (0 != DefaultValue[size4DefaultValue-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// 校验实际长度与标注的长度是否相等
		int realSize4DefaultValue = TdrTypeUtil.cstrlen( DefaultValue );

		realSize4DefaultValue ++;
		if (size4DefaultValue != realSize4DefaultValue)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}



		// Desc is the last field, so after it the read position sits just past this structure and
		// the caller's byte count covers all five fields.
		int size4Desc = 0;

		// Desc域处理
		// 获取长度
		size4Desc = srcBuf.readInt32();

		// 长度检测
		if (size4Desc > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// 看看临时变量是否足够
		if (size4Desc > Desc.length)
		{
			// 长度是否超出上限
			if (size4Desc > LENGTH_Desc)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			Desc = new byte[size4Desc];
		}

		// 长度小于1，出错。字符串至少有一个\0字节
		if (1 > size4Desc)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString( Desc, size4Desc );

		// 最后一个字节应该是0
		if (0 != Desc[size4Desc-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// 校验实际长度与标注的长度是否相等
		int realSize4Desc = TdrTypeUtil.cstrlen( Desc );

		realSize4Desc ++;
		if (size4Desc != realSize4Desc)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}



	}          

	/**
	 * 将当前类里的内容可视化存储到指定目标缓冲区
	 * <p>
	 * 根据缩进量，分隔符等格式信息，将当前结构的数据转换为容易阅读的字符串形式
	 * @param iPrintPos 可视化时的缩进量
	 * @param chSeparator 域间隔符
	 * @return 可视化后的字符串
	 * @throws TdrException 可视化失败时抛出的异常
	 */
	@Override
	public String visualize(int iPrintPos, char chSeparator) throws TdrException
	{

		TdrVisualBuf destBuf = new TdrVisualBuf();

		this.visualize( destBuf, iPrintPos, chSeparator );

		return destBuf.getVisualBuf();

	}

	/**
	 * 将当前对象打印成字符输出到目的缓冲区
	 * <p>
	 * 根据缩进量，分隔符等格式信息，将当前结构的数据转换为容易阅读的字符串形式
	 * @param destBuf 目标缓冲区
	 * @param iIndentMode  缩进量
	 * @param chSeparator 分隔符
	 * @throws TdrException Tdr打印操作相关的异常
	 */
	@Override
	public void visualize(TdrVisualBuf destBuf, int iIndentMode, char chSeparator) throws TdrException
	{

		TdrBufUtil.printString( destBuf, iIndentMode, chSeparator, "[Name]", this.Name );
		// Type is shown as two hex digits and Length in decimal; the string arrays are passed
		// whole to printString.
		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[Type]", "%02x", this.Type );
		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[Length]", "%d", this.Length );
		TdrBufUtil.printString( destBuf, iIndentMode, chSeparator, "[DefaultValue]", this.DefaultValue );
		TdrBufUtil.printString( destBuf, iIndentMode, chSeparator, "[Desc]", this.Desc );
	}

	/**
	 * 从网络字节序的缓冲区获取变长域数组的size大小,并获取此对象在缓存中的大小.
	 * @param srcBuffer 输入的网络字节序的缓冲区
	 * @param iInitPos 缓冲区可用大小
	 * @return 读取的缓冲区大小
	 * @throws TdrException Tdr网络数据获取失败时抛出的异常
	 */
	@Override
	public int getSizeInfo(byte[] srcBuffer, int iInitPos) throws TdrException {

		if (0 == srcBuffer.length || iInitPos > srcBuffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(srcBuffer, iInitPos);
		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO unconditionally, so the byte-array overload above
		// ends in an exception once its buffer checks pass.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
