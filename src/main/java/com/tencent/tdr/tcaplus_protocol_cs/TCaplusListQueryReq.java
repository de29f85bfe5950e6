/*
 * Encodes and decodes, in TDR binary form, a list query request: two signed 32-bit integers,
 * Option and ElementIndex, then two zero-terminated strings, Query and Condition. Each string is
 * preceded by a 4-byte length that counts its terminator. pack writes the fields in that order,
 * reserving each length slot before the string and filling it in afterwards. unpack reads the same
 * order and checks each length against the unread input, the 1024-byte limit and the position of
 * the terminator. Only version 125 is accepted.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListQueryReq implements TdrCompositeType {

	public static final int BASEVERSION = 125;
	public static final int CURRVERSION = 125;

	public TCaplusListQueryReq(TCaplusSharedObjects shared) {
	}

	public int Option;
	public int ElementIndex;
	public static final int LENGTH_Query = 1024;
	/**
	 * Query holds a C-style string whose content ends at the first zero byte, so at most 1023
	 * characters fit next to the terminator.
	 */
	public byte[] Query = new byte[LENGTH_Query];

	public static final int LENGTH_Condition = 1024;
	public byte[] Condition = new byte[LENGTH_Condition];

	@Override
	public void construct() throws TdrException {
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// BASEVERSION and CURRVERSION are both 125, so 0 or anything above 125 becomes 125, and
		// any lower value fails at the next check.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Option);
		destBuf.writeInt32(ElementIndex);
		{
			// reserve the length prefix, then fill it in once the string is written
			int sizePos4Query = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4Query = destBuf.getUsedSize();
			// A length of 1024 or more leaves no room for the terminator within the 1024-byte
			// limit, so such a string is refused.
			int realSize4Query = TdrTypeUtil.cstrlen(Query);
			if(realSize4Query >= LENGTH_Query) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Query, realSize4Query);
			// The terminator is written explicitly, so the stored length is the content length
			// plus one: for "abc" the prefix becomes 4.
			destBuf.writeInt8((byte)0);
			int size4Query = destBuf.getUsedSize() - beginPos4Query;
			// Writes the length into the slot reserved at sizePos4Query, because it is known only
			// after the bytes have been written.
			destBuf.writeInt32(size4Query, sizePos4Query);
		}
		{
			int sizePos4Condition = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4Condition = destBuf.getUsedSize();
			// Condition is written exactly like Query, directly after it.
			int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
			if(realSize4Condition >= LENGTH_Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Condition, realSize4Condition);
			destBuf.writeInt8((byte)0);
			int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
			destBuf.writeInt32(size4Condition, sizePos4Condition);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// 2064 = 4 for Option + 4 for ElementIndex + 2 × (a 4-byte prefix + at most 1024 string
		// bytes).
		return 2064L;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Reads must follow the same field order as pack: integers first, then Query, then
		// Condition.
		Option = (int)srcBuf.readInt32();
		ElementIndex = (int)srcBuf.readInt32();

		int size4Query = 0;
			size4Query = (int)srcBuf.readInt32();
			// A declared length longer than the bytes still unread is rejected before anything is
			// copied.
			if(size4Query > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}	
			// The array is replaced only when it is too small for the declared length, and never
			// beyond 1024 bytes. A shorter string reuses the existing array and is bounded by its
			// own terminator.
			if(size4Query > Query.length) {
			if (size4Query > LENGTH_Query) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
				Query = new byte[size4Query];
			}
			// A length of 0 is refused, because even an empty string carries its terminator.
			if(1 > size4Query) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(Query, size4Query);
			// The last declared byte must be the terminator.
			if(0 != Query[size4Query - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			// Comparing cstrlen plus one with the declared length catches an embedded zero. The
			// bytes a, 0, b, 0 declare 4 but measure 2 and are rejected, while a, b, 0 declare 3,
			// measure 3 and pass.
			int realSize4Query = TdrTypeUtil.cstrlen(Query)+1;
			if(size4Query != realSize4Query) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int size4Condition = 0;
			// Condition goes through the same checks as Query, in the same order.
			size4Condition = (int)srcBuf.readInt32();
			if(size4Condition > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}	
			if(size4Condition > Condition.length) {
			if (size4Condition > LENGTH_Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
				Condition = new byte[size4Condition];
			}
			if(1 > size4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(Condition, size4Condition);
			if(0 != Condition[size4Condition - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4Condition = TdrTypeUtil.cstrlen(Condition)+1;
			if(size4Condition != realSize4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Option]", "%d", Option);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ElementIndex]", "%d", ElementIndex);
		TdrBufUtil.printString(destBuf, indent, separator, "[Query]", Query);
		TdrBufUtil.printString(destBuf, indent, separator, "[Condition]", Condition);
	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload can only fail.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
