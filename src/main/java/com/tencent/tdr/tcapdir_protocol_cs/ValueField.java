/*
 * Serializes a field description: a name, a type name, an int32 MaxLen and a default value. Each
 * of the three strings is written as an int32 length prefix, then its bytes and a terminating zero
 * byte. pack reserves the prefix slot, writes the string and then patches the slot with the count
 * of bytes written, terminator included. unpack reads each prefix, checks it against the remaining
 * buffer and the field's capacity, and requires the terminator to sit exactly at the end. The
 * order on the wire is Name, Type, MaxLen, Default.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

// 值字段结构
public class ValueField implements TdrCompositeType {
	/**
	 * A 128-byte buffer holds at most 127 characters plus the terminator; unpack replaces it only
	 * when the incoming prefix exceeds the current array and still fits LENGTH_Name.
	 */
	public byte[] Name = new byte[LENGTH_Name];
	public byte[] Type = new byte[LENGTH_Type];
	public int MaxLen;
	// 缺省值
	public byte[] Default = new byte[LENGTH_Default];
	
	// 元数据中的基础版本号和当前版本号
	public final static int BASEVERSION = 1;
	public final static int CURRVERSION = 1;
	
	/**
	 * Capacities include the terminator: pack needs each string length to be below them, and
	 * unpack rejects any prefix above them.
	 */
	public final static int LENGTH_Name = 128;
	public final static int LENGTH_Type = 64;
	public final static int LENGTH_Default = 64;

	public void construct() throws TdrException {
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Only version 1 exists; 0 or larger values select it, and negative values throw.
		if (0 == cutVer || 1 < cutVer) {
			cutVer = 1;
		}
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int sizePos4Name = destBuf.getUsedSize();
		int beginPos4Name;
		int realSize4Name;
		int size4Name;

		// Skips four bytes for the length prefix, whose value is known only after the string is
		// written and is filled in by the positional write below.
		destBuf.reserve(4);
		beginPos4Name = destBuf.getUsedSize();

		realSize4Name = TdrTypeUtil.cstrlen(Name);
		if (realSize4Name >= LENGTH_Name) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(Name, realSize4Name);

		destBuf.writeInt8((byte) 0);
		// Example: Name "id" writes 2 bytes plus the zero, so size4Name is 3 and the whole entry
		// takes 4 + 3 = 7 bytes.
		size4Name = destBuf.getUsedSize() - beginPos4Name;
		destBuf.writeInt32(size4Name, sizePos4Name);

		int sizePos4Type = destBuf.getUsedSize();
		int beginPos4Type;
		int realSize4Type;
		int size4Type;

		destBuf.reserve(4);
		beginPos4Type = destBuf.getUsedSize();

		realSize4Type = TdrTypeUtil.cstrlen(Type);
		if (realSize4Type >= LENGTH_Type) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(Type, realSize4Type);

		destBuf.writeInt8((byte) 0);
		size4Type = destBuf.getUsedSize() - beginPos4Type;
		destBuf.writeInt32(size4Type, sizePos4Type);

		// MaxLen is a plain int32 between Type and Default, with no prefix.
		destBuf.writeInt32(MaxLen);
		int sizePos4Default = destBuf.getUsedSize();
		int beginPos4Default;
		int realSize4Default;
		int size4Default;

		destBuf.reserve(4);
		beginPos4Default = destBuf.getUsedSize();

		realSize4Default = TdrTypeUtil.cstrlen(Default);
		if (realSize4Default >= LENGTH_Default) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(Default, realSize4Default);

		destBuf.writeInt8((byte) 0);
		size4Default = destBuf.getUsedSize() - beginPos4Default;
		destBuf.writeInt32(size4Default, sizePos4Default);
	}

	public long getMaxNetSize() throws TdrException {
		// Worst case with full strings: (4+128) + (4+64) + 4 + (4+64) = 272.
		return 272;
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
		if (0 == cutVer || 1 < cutVer) {
			cutVer = 1;
		}
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int size4Name = 0;
		size4Name = srcBuf.readInt32();
		// A prefix larger than what is left in the buffer is rejected before any bytes are copied
		// into Name.
		if (size4Name > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4Name > Name.length) {
			if (size4Name > LENGTH_Name) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			Name = new byte[size4Name];
		}
		// Zero or negative prefixes fail, since even an empty string must carry its terminator.
		if (1 > size4Name) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(Name, size4Name);
		// The byte at the declared end must be zero, and cstrlen plus one must then equal the
		// prefix, so the string can be neither padded nor cut short.
		if (0 != Name[size4Name - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;
		if (size4Name != realSize4Name) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// Type and Default go through the same prefix, capacity and terminator checks as Name,
		// against their 64-byte limits.
		int size4Type = 0;
		size4Type = srcBuf.readInt32();
		if (size4Type > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4Type > Type.length) {
			if (size4Type > LENGTH_Type) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			Type = new byte[size4Type];
		}
		if (1 > size4Type) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(Type, size4Type);
		if (0 != Type[size4Type - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4Type = TdrTypeUtil.cstrlen(Type) + 1;
		if (size4Type != realSize4Type) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		MaxLen = srcBuf.readInt32();
		int size4Default = 0;
		size4Default = srcBuf.readInt32();
		if (size4Default > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4Default > Default.length) {
			if (size4Default > LENGTH_Default) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			Default = new byte[size4Default];
		}
		if (1 > size4Default) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(Default, size4Default);
		if (0 != Default[size4Default - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4Default = TdrTypeUtil.cstrlen(Default) + 1;
		if (size4Default != realSize4Default) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printString(destBuf, indent, separator, "[Name]", Name);
		TdrBufUtil.printString(destBuf, indent, separator, "[Type]", Type);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxLen]", "%d", MaxLen);
		TdrBufUtil.printString(destBuf, indent, separator, "[Default]", Default);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// No size field leads this encoding, so this always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
