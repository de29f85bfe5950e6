/*
 * Serializes a query request made of an int32 Option and two NUL-terminated byte strings, Query
 * and Condition, and reads it back. On the wire each string is an int32 byte count that includes
 * the terminator, followed by that many bytes. pack reserves the count slot, writes the string and
 * its terminator, then writes the measured length back into the slot. unpack checks each count
 * against the bytes still unread, the 1024-byte cap and the string's terminator before accepting
 * it. Only cutVer 125 is accepted after normalisation: 0 or anything larger becomes 125, and
 * anything smaller throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusQueryReq implements TdrCompositeType {
	public int Option;
	/**
	 * C-style string buffer: the content ends at the first zero byte, and the bytes after it are
	 * neither packed nor printed.
	 */
	public byte[] Query =  new byte[1024];
	public byte[] Condition =  new byte[1024];
	public static final int BASEVERSION = 125;
	public static final int CURRVERSION = 125;
	/**
	 * Capacity that includes the terminator, so at most 1023 content bytes can be packed.
	 */
	public static final int LENGTH_Query = 1024;
	public static final int LENGTH_Condition = 1024;

	public TCaplusQueryReq(TCaplusSharedObjects sharedObjects) {
	}

	public void construct() throws TdrException {
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Option);
		// The length is known only after the string is written, so four bytes are reserved here
		// and filled in afterwards at sizePos4Query.
		int sizePos4Query = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4Query = destBuf.getUsedSize(); 
		int realSize4Query = TdrTypeUtil.cstrlen(Query);
		// With 1024 or more content bytes there would be no room for the terminator inside the
		// 1024 limit, so packing stops here.
		if (realSize4Query >= LENGTH_Query) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(Query, realSize4Query);
		// The terminator is written explicitly because writeCString is given only realSize4Query
		// bytes.
		destBuf.writeInt8((byte)'\0');
		// Example: Query "abc" gives realSize4Query 3, writes 3 bytes plus the NUL, and back-fills
		// 4, so this field takes 8 bytes in all.
		int size4Query = destBuf.getUsedSize() - beginPos4Query;
		destBuf.writeInt32(size4Query, sizePos4Query);
		// Condition uses the same reserve, write and back-fill sequence, placed directly after the
		// Query bytes.
		int sizePos4Condition = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4Condition = destBuf.getUsedSize(); 
		int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
		if (realSize4Condition >= LENGTH_Condition) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(Condition, realSize4Condition);
		destBuf.writeInt8((byte)'\0');
		int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
		destBuf.writeInt32(size4Condition, sizePos4Condition);
	}

	public long getMaxNetSize() throws TdrException {
		// Equals 4 bytes of Option plus, for each string, a 4-byte count and up to 1024 bytes: 4 +
		// 2 × 1028 = 2060.
		return 2060L;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Option = srcBuf.readInt32();
		int size4Query = 0;
		size4Query = srcBuf.readInt32();
		// Rejects a count larger than the unread remainder before anything is copied, so a
		// truncated buffer fails here.
		if (size4Query > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// A larger array is allocated only when the current one is too small and the count is
		// within 1024. A larger existing array is reused, so bytes past the count keep their old
		// values, but the terminator check below bounds the string.
		if (size4Query > Query.length) {
			if (size4Query > LENGTH_Query) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Query =  new byte[size4Query];
		}
		// A count of zero or less is refused: a valid string always carries at least its
		// terminator byte.
		if (1 > size4Query) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(Query, size4Query);
		if (((byte)'\0') != Query[size4Query - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// Rules out an early zero byte. For example, count 4 with bytes "a\0b\0" gives cstrlen 1,
		// plus 1 is 2, which is not 4, so it is rejected.
		int realSize4Query = TdrTypeUtil.cstrlen(Query) + 1;
		if (size4Query != realSize4Query) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int size4Condition = 0;
		// Condition is read with the same checks as Query, immediately after the Query bytes.
		size4Condition = srcBuf.readInt32();
		if (size4Condition > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4Condition > Condition.length) {
			if (size4Condition > LENGTH_Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Condition =  new byte[size4Condition];
		}
		if (1 > size4Condition) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(Condition, size4Condition);
		if (((byte)'\0') != Condition[size4Condition - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;
		if (size4Condition != realSize4Condition) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Option]", "%d", Option);
		// Prints the string content of each buffer; the fixed 1024-byte capacity is not printed.
		TdrBufUtil.printString(destBuf, indent, separator, "[Query]", Query);
		TdrBufUtil.printString(destBuf, indent, separator, "[Condition]", Condition);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Always throws: this type defines no size-info prefix.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
