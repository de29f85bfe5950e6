/*
 * Serializes a record holding a validity flag, a bus id, two strings, a reporting period and a
 * 64-bit timestamp to and from the TDR wire format, and renders it as text. Fields are written and
 * read in declaration order: integers at fixed width, and each string as a 4-byte size prefix, its
 * characters and a zero terminator. The layout depends on the version, because buid exists only
 * from version 49. Pack and unpack must therefore be given the same cutVer, or every later field
 * shifts by four bytes. construct sets the numeric defaults, including buid = 1, which unpack also
 * assigns when the version omits buid.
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
 * 保存SA svr信息，供各进程查询
 *
 */
public class sasvr_info implements TdrCompositeType
{

	/** 成员valid_flag:有效标识 */
	public int valid_flag;

	/** 成员buid:TBUS总线id */
	public int buid;

	/** 成员process_class数组最大长度 */
	public static final int LENGTH_process_class = 256;
	/** 成员process_class:进程分类 */
	public byte[] process_class = new byte[LENGTH_process_class];

	/** 成员sasvr_url数组最大长度 */
	public static final int LENGTH_sasvr_url = 256;
	/** 成员sasvr_url:SA svr连接路径 */
	public byte[] sasvr_url = new byte[LENGTH_sasvr_url];

	/** 成员report_period:SA svr定时上报间隔 */
	public int report_period;

	/** 成员last_report_tm:最后更新时间 */
	public long last_report_tm;


	/** 基础版本 */
	public static final int BASEVERSION = 37;
	/** 当前最新版本 */
	public static final int CURRVERSION = 49;
	/**
	 * 字段buid的版本号
	 * <p>
	 * 如果版本号小于该版本,解析时buid域值置为1
	 */
	public static final int VERSION_buid = 49;


	/**
	 * 默认构造函数，由TDR直接调用
	 *
	 * @throws TdrException 构造失败时抛出的异常
	 */
	@Override
	public void construct() throws TdrException
	{
		// Every numeric field is reset, but buid starts at 1, the same value unpack assigns for
		// versions before VERSION_buid; the string arrays keep their allocated contents.
		valid_flag = 0x0;
		buid = 0x1;
		report_period = 0x0;
		last_report_tm = 0x0;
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
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(destBuffer, iInitPos);

		this.pack( destBuf, cutVer );

		// Returns the count reported by the write buffer after every field for the chosen version
		// has been appended.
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
		if (0 == cutVer || CURRVERSION < cutVer) {
			// cutVer 0 selects version 49 and larger values are capped at 49, so cutVer 0 or 60
			// both pack the full layout, while 37 to 48 pack the older one.
			cutVer = CURRVERSION;
		}

		// 最小版本号检查
		if (BASEVERSION > cutVer) {
			// Versions below 37, including negatives, have no defined layout and abort before any
			// byte is written.
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// valid_flag域处理
		destBuf.writeInt32( this.valid_flag );

		// buid域处理
		if (VERSION_buid <= cutVer)
		{

			// With cutVer 40 this write is skipped, so the process_class size prefix follows
			// valid_flag directly, 4 bytes earlier than in version 49.
			destBuf.writeInt32( this.buid );
		}

		// process_class域处理
		int sizePos4process_class = destBuf.getUsedSize();

		// Placeholder for the process_class size, back-filled at sizePos4process_class once the
		// characters and terminator are written.
		destBuf.reserve(4);

		int beginPos4process_class = destBuf.getUsedSize();

		int realSize4process_class = TdrTypeUtil.cstrlen( process_class );

		// 长度越界检查
		if (realSize4process_class >= LENGTH_process_class)
		{
			// At most 255 characters are accepted, leaving room for the terminator within the
			// 256-byte limit that unpack checks.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString( process_class, realSize4process_class );

		// 补\0
		destBuf.writeInt8( (byte)0 );

		// For process_class "game" this is 4 + 1 = 5, so the field occupies 9 bytes including its
		// prefix.
		int size4process_class = destBuf.getUsedSize() - beginPos4process_class;

		destBuf.writeInt32( size4process_class, sizePos4process_class );

		// sasvr_url域处理
		int sizePos4sasvr_url = destBuf.getUsedSize();

		// sasvr_url uses the same prefix, body, terminator and back-fill steps, with its own
		// 256-byte limit.
		destBuf.reserve(4);

		int beginPos4sasvr_url = destBuf.getUsedSize();

		int realSize4sasvr_url = TdrTypeUtil.cstrlen( sasvr_url );

		// 长度越界检查
		if (realSize4sasvr_url >= LENGTH_sasvr_url)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString( sasvr_url, realSize4sasvr_url );

		// 补\0
		destBuf.writeInt8( (byte)0 );

		int size4sasvr_url = destBuf.getUsedSize() - beginPos4sasvr_url;

		destBuf.writeInt32( size4sasvr_url, sizePos4sasvr_url );

		// report_period域处理
		destBuf.writeInt32( this.report_period );

		// last_report_tm域处理
		destBuf.writeInt64( this.last_report_tm );

	}

	/**
	 * 获得此结构打包后占用的最大内存空间
	 * @return 结构网络字节流占用的最大空间
	 * @throws TdrException 
	 */
	@Override
	public long getMaxNetSize() throws TdrException
	{
		// Full-version maximum: valid_flag 4, buid 4, process_class 4 + 256, sasvr_url 4 + 256,
		// report_period 4 and last_report_tm 8 sum to 540; layouts before version 49 need 4 bytes
		// less.
		return 540L;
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
		if (0 == cutVer || CURRVERSION < cutVer) {
			// The same clamping as pack, so a record packed with a given cutVer is read back with
			// the same layout.
			cutVer = CURRVERSION;
		}

		// 最小版本号检查
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// valid_flag域处理
		this.valid_flag = srcBuf.readInt32();


		// buid域处理
		if (VERSION_buid <= cutVer)
		{
			this.buid = srcBuf.readInt32();
		}
		else
		{
			// Older layouts carry no buid, so it is set to the construct default rather than
			// keeping a value from an earlier unpack into this object.
			this.buid = 0x1;
		}


		// process_class and sasvr_url are validated alike: the size must fit in the unread bytes,
		// must not exceed 256 when the array must grow, must be at least 1, and must end in a zero
		// byte with no earlier zero.
		int size4process_class = 0;

		// process_class域处理
		// 获取长度
		size4process_class = srcBuf.readInt32();

		// 长度检测
		if (size4process_class > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// 看看临时变量是否足够
		if (size4process_class > process_class.length)
		{
			// 长度是否超出上限
			if (size4process_class > LENGTH_process_class)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			process_class = new byte[size4process_class];
		}

		// 长度小于1，出错。字符串至少有一个\0字节
		if (1 > size4process_class)
		{
			// A negative size reaches this check because it passes both bounds tests above.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString( process_class, size4process_class );

		// 最后一个字节应该是0
		if (0 != process_class[size4process_class-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// 校验实际长度与标注的长度是否相等
		int realSize4process_class = TdrTypeUtil.cstrlen( process_class );

		realSize4process_class ++;
		// A size of 5 with bytes g, a, 0, e, 0 passes the last-byte check, but cstrlen gives 2, so
		// 3 differs from 5 and the record is rejected.
		if (size4process_class != realSize4process_class)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}



		// sasvr_url repeats those checks, and report_period and last_report_tm then follow at
		// fixed widths of 4 and 8 bytes.
		int size4sasvr_url = 0;

		// sasvr_url域处理
		// 获取长度
		size4sasvr_url = srcBuf.readInt32();

		// 长度检测
		if (size4sasvr_url > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// 看看临时变量是否足够
		if (size4sasvr_url > sasvr_url.length)
		{
			// 长度是否超出上限
			if (size4sasvr_url > LENGTH_sasvr_url)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			sasvr_url = new byte[size4sasvr_url];
		}

		// 长度小于1，出错。字符串至少有一个\0字节
		if (1 > size4sasvr_url)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString( sasvr_url, size4sasvr_url );

		// 最后一个字节应该是0
		if (0 != sasvr_url[size4sasvr_url-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// 校验实际长度与标注的长度是否相等
		int realSize4sasvr_url = TdrTypeUtil.cstrlen( sasvr_url );

		realSize4sasvr_url ++;
		if (size4sasvr_url != realSize4sasvr_url)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}



		// report_period域处理
		this.report_period = srcBuf.readInt32();


		// last_report_tm域处理
		this.last_report_tm = srcBuf.readInt64();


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

		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[valid_flag]", "%d", this.valid_flag );
		// buid is printed as held in memory, so after an old-version unpack it shows 1.
		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[buid]", "%d", this.buid );
		TdrBufUtil.printString( destBuf, iIndentMode, chSeparator, "[process_class]", this.process_class );
		TdrBufUtil.printString( destBuf, iIndentMode, chSeparator, "[sasvr_url]", this.sasvr_url );
		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[report_period]", "%d", this.report_period );
		TdrBufUtil.printVariable( destBuf, iIndentMode, chSeparator, "[last_report_tm]", "%d", this.last_report_tm );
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
		// Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO unconditionally, so getSizeInfo(byte[], int) never
		// returns a size.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
