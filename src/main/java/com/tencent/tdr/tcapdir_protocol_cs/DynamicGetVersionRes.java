/*
 * Encodes and decodes a version-query response of two int32 IDs, three version strings, an int32
 * result and an error message, in a fixed field order. Callers fill the public fields and call
 * pack, which writes each string as a 4-byte length followed by its bytes and a zero terminator,
 * or call unpack, which reads that layout back and checks each string's prefix against its
 * terminator. The byte-array overloads of pack and unpack only check the arguments, wrap the array
 * in a write or read buffer, and delegate. visualize renders the same fields in the same order as
 * labelled text.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DynamicGetVersionRes implements TdrCompositeType {
	public int AppID;
	public int ZoneID;
	/**
	 * Fixed 128-byte zero-terminated buffer, and the other string fields below work the same way:
	 * pack sends only the bytes before the first zero, so at most 127 characters plus the
	 * terminator are accepted.
	 */
	public byte[] SvrVersion = new byte[128];
	public byte[] ProxyVersion = new byte[128];
	public byte[] DirVersion = new byte[128];
	public int Result;
	/**
	 * At most 1023 characters plus the terminator can be packed, because pack rejects a length of
	 * 1024 or more.
	 */
	public byte[] Errmsg = new byte[1024];

	/**
	 * Base and current version are equal, so pack and unpack accept only cutVer 0 or cutVer of 122
	 * and above, and they refuse every lower value.
	 */
	public static final int BASEVERSION = 122;
	public static final int CURRVERSION = 122;

	public static final int LENGTH_SvrVersion = 128;
	public static final int LENGTH_ProxyVersion = 128;
	public static final int LENGTH_DirVersion = 128;
	public static final int LENGTH_Errmsg = 1024;

	public void construct() throws TdrException {
		return ;
	}

	/**
	 * Packs into the first size bytes of buffer and returns how many bytes were written, so the
	 * caller knows the message length.
	 */
	public int pack(byte[] buffer, int size, int cutVer)
		throws TdrException {
		if (null == buffer ||
			0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)
		throws TdrException {
		// Zero means the current version, and a newer request is lowered to 122; for example
		// cutVer 200 packs as 122, while 100 throws below.
		if (0 == cutVer || DynamicGetVersionRes.CURRVERSION < cutVer) {
			cutVer = DynamicGetVersionRes.CURRVERSION;
		}

		if (DynamicGetVersionRes.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(this.AppID);

		destBuf.writeInt32(this.ZoneID);

		//字符串类型成员SvrVersion

		{
			//记录要写入的字节数的缓冲区位置
			int sizePos4SvrVersion = destBuf.getUsedSize();
			int size4SvrVersion = 0;

			//预留数组大小使用的空间
			destBuf.reserve(4);

			//记录写入数组开始位置的缓冲区位置
			int beginPos4SvrVersion = destBuf.getUsedSize();


			// Example: "1.2" gives cstrlen 3, so the block is the prefix 4 followed by '1', '.',
			// '2' and 0, which is 8 bytes in all. A length of 128 or more throws after the earlier
			// fields are already in the buffer.
			int realSize4SvrVersion = TdrTypeUtil.cstrlen(this.SvrVersion);
			if (realSize4SvrVersion >= this.LENGTH_SvrVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.SvrVersion, realSize4SvrVersion);
			//pack字符串的结束符
			destBuf.writeInt8((byte)0);


			//计算写入到缓冲区的字节数
			size4SvrVersion = destBuf.getUsedSize() - beginPos4SvrVersion;

			//将数组大小写入预留的空间内
			destBuf.writeInt32(size4SvrVersion, sizePos4SvrVersion);
		}


		//字符串类型成员ProxyVersion

		{
			//记录要写入的字节数的缓冲区位置
			int sizePos4ProxyVersion = destBuf.getUsedSize();
			int size4ProxyVersion = 0;

			//预留数组大小使用的空间
			destBuf.reserve(4);

			//记录写入数组开始位置的缓冲区位置
			int beginPos4ProxyVersion = destBuf.getUsedSize();


			// Same prefix-and-terminator layout as SvrVersion, with the same 127-character limit.
			int realSize4ProxyVersion = TdrTypeUtil.cstrlen(this.ProxyVersion);
			if (realSize4ProxyVersion >= this.LENGTH_ProxyVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.ProxyVersion, realSize4ProxyVersion);
			//pack字符串的结束符
			destBuf.writeInt8((byte)0);


			//计算写入到缓冲区的字节数
			size4ProxyVersion = destBuf.getUsedSize() - beginPos4ProxyVersion;

			//将数组大小写入预留的空间内
			destBuf.writeInt32(size4ProxyVersion, sizePos4ProxyVersion);
		}


		//字符串类型成员DirVersion

		{
			//记录要写入的字节数的缓冲区位置
			int sizePos4DirVersion = destBuf.getUsedSize();
			int size4DirVersion = 0;

			//预留数组大小使用的空间
			destBuf.reserve(4);

			//记录写入数组开始位置的缓冲区位置
			int beginPos4DirVersion = destBuf.getUsedSize();


			// Same layout again; the prefix is only known after the bytes are written, which is
			// why four bytes were reserved and filled in afterwards.
			int realSize4DirVersion = TdrTypeUtil.cstrlen(this.DirVersion);
			if (realSize4DirVersion >= this.LENGTH_DirVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.DirVersion, realSize4DirVersion);
			//pack字符串的结束符
			destBuf.writeInt8((byte)0);


			//计算写入到缓冲区的字节数
			size4DirVersion = destBuf.getUsedSize() - beginPos4DirVersion;

			//将数组大小写入预留的空间内
			destBuf.writeInt32(size4DirVersion, sizePos4DirVersion);
		}

		destBuf.writeInt32(this.Result);

		//字符串类型成员Errmsg

		{
			//记录要写入的字节数的缓冲区位置
			int sizePos4Errmsg = destBuf.getUsedSize();
			int size4Errmsg = 0;

			//预留数组大小使用的空间
			destBuf.reserve(4);

			//记录写入数组开始位置的缓冲区位置
			int beginPos4Errmsg = destBuf.getUsedSize();


			// The error message uses the same layout but allows up to 1023 characters.
			int realSize4Errmsg = TdrTypeUtil.cstrlen(this.Errmsg);
			if (realSize4Errmsg >= this.LENGTH_Errmsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.Errmsg, realSize4Errmsg);
			//pack字符串的结束符
			destBuf.writeInt8((byte)0);


			//计算写入到缓冲区的字节数
			size4Errmsg = destBuf.getUsedSize() - beginPos4Errmsg;

			//将数组大小写入预留的空间内
			destBuf.writeInt32(size4Errmsg, sizePos4Errmsg);
		}

	}

	//计算类型所占字节数的最大值
	public long getMaxNetSize() throws TdrException {
		// Worst case is 4 + 4 for the IDs, then 3 × (4 + 128) for the version strings, then 4 for
		// Result, then 4 + 1024 for Errmsg, which makes 1436.
		return 1436;
	}

	/**
	 * Reads from the first size bytes and returns how many were consumed, which lets a caller step
	 * past this record in a larger buffer.
	 */
	public int unpack(byte[] buffer, int size, int cutVer)
		throws TdrException {
		if (null == buffer ||
			0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer)
		throws TdrException {
		if (0 == cutVer || DynamicGetVersionRes.CURRVERSION < cutVer) {
			cutVer = DynamicGetVersionRes.CURRVERSION;
		}

		if (DynamicGetVersionRes.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.AppID = srcBuf.readInt32();

		this.ZoneID = srcBuf.readInt32();

		//字符串类型成员SvrVersion
		int size4SvrVersion = 0;
		size4SvrVersion = srcBuf.readInt32();

		// The prefix counts the terminator, so it must fit in the unread bytes before any copy is
		// made.
		if (size4SvrVersion > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// A new array is allocated only when the field currently holds a smaller array; a prefix
		// up to 128 always fits the default buffer.
		if (size4SvrVersion > this.SvrVersion.length) {
			if (size4SvrVersion > this.LENGTH_SvrVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.SvrVersion = new byte[size4SvrVersion];
		}

		//读变长数组长度指示器,数组大小必须大于等于1
		if (1 > size4SvrVersion) {
			// A zero or negative prefix passes the checks above and is rejected here, since every
			// packed string carries at least its terminator.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.SvrVersion, size4SvrVersion);
		//检查字符串结束符
		if (0 != this.SvrVersion[size4SvrVersion - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// The prefix must equal the position of the first zero plus one, so embedded zeros are
		// refused; for example a prefix of 4 with bytes '1', 0, '.', 0 gives 1 + 1 = 2, which is a
		// conflict.
		int realSize4SvrVersion = TdrTypeUtil.cstrlen(this.SvrVersion) + 1;
		if (size4SvrVersion != realSize4SvrVersion) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}


		//字符串类型成员ProxyVersion
		int size4ProxyVersion = 0;
		// ProxyVersion is read with the same checks in the same order as SvrVersion.
		size4ProxyVersion = srcBuf.readInt32();

		if (size4ProxyVersion > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4ProxyVersion > this.ProxyVersion.length) {
			if (size4ProxyVersion > this.LENGTH_ProxyVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.ProxyVersion = new byte[size4ProxyVersion];
		}

		//读变长数组长度指示器,数组大小必须大于等于1
		if (1 > size4ProxyVersion) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.ProxyVersion, size4ProxyVersion);
		//检查字符串结束符
		if (0 != this.ProxyVersion[size4ProxyVersion - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4ProxyVersion = TdrTypeUtil.cstrlen(this.ProxyVersion) + 1;
		if (size4ProxyVersion != realSize4ProxyVersion) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}


		//字符串类型成员DirVersion
		int size4DirVersion = 0;
		// DirVersion is read with the same checks again.
		size4DirVersion = srcBuf.readInt32();

		if (size4DirVersion > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4DirVersion > this.DirVersion.length) {
			if (size4DirVersion > this.LENGTH_DirVersion) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.DirVersion = new byte[size4DirVersion];
		}

		//读变长数组长度指示器,数组大小必须大于等于1
		if (1 > size4DirVersion) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.DirVersion, size4DirVersion);
		//检查字符串结束符
		if (0 != this.DirVersion[size4DirVersion - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4DirVersion = TdrTypeUtil.cstrlen(this.DirVersion) + 1;
		if (size4DirVersion != realSize4DirVersion) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		this.Result = srcBuf.readInt32();

		//字符串类型成员Errmsg
		int size4Errmsg = 0;
		// Errmsg is read the same way, with its size limit at 1024 bytes, terminator included.
		size4Errmsg = srcBuf.readInt32();

		if (size4Errmsg > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4Errmsg > this.Errmsg.length) {
			if (size4Errmsg > this.LENGTH_Errmsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.Errmsg = new byte[size4Errmsg];
		}

		//读变长数组长度指示器,数组大小必须大于等于1
		if (1 > size4Errmsg) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.Errmsg, size4Errmsg);
		//检查字符串结束符
		if (0 != this.Errmsg[size4Errmsg - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4Errmsg = TdrTypeUtil.cstrlen(this.Errmsg) + 1;
		if (size4Errmsg != realSize4Errmsg) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

	}

	/**
	 * Returns the labelled text as a String, and the other overload appends it to a caller's
	 * buffer.
	 */
	public String visualize(int indent, char separator)
		throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
		throws TdrException {
		// Fields are printed in wire order: the integers with a decimal format, and the strings
		// through printString.
		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[AppID]",
			"%d",
			new Object[]{new Integer(this.AppID)}
			);

		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[ZoneID]",
			"%d",
			new Object[]{new Integer(this.ZoneID)}
			);

		TdrBufUtil.printString(
			destBuf,
			indent,
			separator,
			"[SvrVersion]",
			this.SvrVersion
			);

		TdrBufUtil.printString(
			destBuf,
			indent,
			separator,
			"[ProxyVersion]",
			this.ProxyVersion
			);

		TdrBufUtil.printString(
			destBuf,
			indent,
			separator,
			"[DirVersion]",
			this.DirVersion
			);

		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[Result]",
			"%d",
			new Object[]{new Integer(this.Result)}
			);

		TdrBufUtil.printString(
			destBuf,
			indent,
			separator,
			"[Errmsg]",
			this.Errmsg
			);

	}

	/**
	 * Either the arguments are rejected, or the call reaches the overload below, which always
	 * throws.
	 */
	public int getSizeInfo(byte[] buffer, int size)
		throws TdrException {
		if (0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf)
		throws TdrException {

		// No size-info field is set for this type, so this call always ends in
		// TDR_ERR_HAVE_NOT_SET_SIZEINFO.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
