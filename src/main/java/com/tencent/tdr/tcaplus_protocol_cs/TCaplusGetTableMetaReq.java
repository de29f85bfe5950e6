/*
 * Serializes a table-metadata request, made of an int32 Version and a zero-terminated MD5 string,
 * to and from a TDR byte buffer, and prints it as text. The byte-array overloads of pack and
 * unpack check the array, wrap it in a TdrWriteBuf or TdrReadBuf, call the stream overload and
 * return the bytes used. Packing writes Version, reserves a 4-byte length slot, writes the string
 * and its terminator, then fills the slot with the length. Unpacking reads the same order and
 * rejects a length that runs past the buffer, exceeds the capacity or disagrees with where the
 * terminator sits.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTableMetaReq implements TdrCompositeType {

	// element
	/** 版本号 */
	public int Version;
	/** 表结构MD5 */
	public byte TableMd5[] = new byte[LENGTH_TableMd5];

	// constants
	/** 元素基础版本 */
	public static final int BASEVERSION = 131;
	/** 元素当前版本 */
	public static final int CURRVERSION = 131;
	/** 表结构MD5 字符串最大长度(包括结尾0) */
	public static final int LENGTH_TableMd5 = 128;

	// methods
	public TCaplusGetTableMetaReq(TCaplusSharedObjects sharedObjects) {
	}

	public void construct() throws TdrException {
	}

	/**
	 * Returns the bytes written. For example, a 32-character MD5 string gives 4 (Version) + 4
	 * (length) + 33 (string plus zero) = 41.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 131 is treated as 131, so any value under 131 is rejected.
		if (0 == cutVer) {
			cutVer = 131;
		} else if (131 < cutVer) {
			cutVer  = 131;
		}

		if (cutVer < 131) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Version
		destBuf.writeInt32(this.Version);

		int sizePos4TableMd5;
		int beginPos4TableMd5;
		// TableMd5
		sizePos4TableMd5 = destBuf.getUsedSize();
		// The 4-byte slot is a placeholder; the real length is unknown until the string is written
		// and is filled in afterwards.
		destBuf.reserve(4);
		beginPos4TableMd5 = destBuf.getUsedSize();
		int realSize4TableMd5 = TdrTypeUtil.cstrlen(this.TableMd5);
		// cstrlen counts the bytes before the first zero, so at most 127 may precede it and the
		// terminator still fits in the 128-byte limit.
		if (realSize4TableMd5 >= LENGTH_TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(this.TableMd5, realSize4TableMd5);
		destBuf.writeInt8((byte) 0);
		int size4TableMd5 = destBuf.getUsedSize() - beginPos4TableMd5; // 包括0结尾的字符串长度
		// Writes at the remembered slot offset rather than appending, which overwrites the
		// reserved placeholder.
		destBuf.writeInt32(size4TableMd5, sizePos4TableMd5);
	}

	public long getMaxNetSize() throws TdrException {

		// 4 for Version + 4 for the length prefix + 128 for the largest string = 136.
		return 136L;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer) {
			cutVer = 131;
		} else if (131 < cutVer) {
			cutVer  = 131;
		}

		if (cutVer < 131) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Version
		this.Version = srcBuf.readInt32();
		// TableMd5
		int size4TableMd5 = 0;
		size4TableMd5 = srcBuf.readInt32();
		// The wire length is checked against the bytes left before any allocation or read uses it.
		if (size4TableMd5 > srcBuf.getLeftSize()) {
			throw  new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// The default array already holds 128 bytes, so this grows the array only if TableMd5 was
		// replaced with a shorter one. The growth is capped at LENGTH_TableMd5.
		if (size4TableMd5 > TableMd5.length) {
			if (size4TableMd5 > LENGTH_TableMd5) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			byte bytes[] = new byte[size4TableMd5];
			this.TableMd5 = bytes;
		}
		// Also catches negative lengths, which pass both earlier comparisons.
		if (1 > size4TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(TableMd5, size4TableMd5);
		if (0 != TableMd5[size4TableMd5 - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// The length must end exactly at the first zero. For example, a length of 5 over "ab\0d\0"
		// gives cstrlen 2 + 1 = 3, which differs from 5, so the read is rejected.
		int realSize4TableMd5 = TdrTypeUtil.cstrlen(TableMd5) + 1; // 包括0结尾字符
		if (size4TableMd5 != realSize4TableMd5) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

		// Version
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", this.Version);

		// TableMd5
		TdrBufUtil.printString(destBuf, indent, separator, "[TableMd5]", this.TableMd5);
	}


	public int getSizeInfo(byte[] buffer, int size) throws TdrException {

		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Always throws, so both getSizeInfo overloads end in TDR_ERR_HAVE_NOT_SET_SIZEINFO once
		// their argument checks pass.
		throw  new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
