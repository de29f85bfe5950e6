/*
 * Serializes a query response to a TDR buffer and reads it back. The response holds an int32
 * result, a TCaplusValueSet_, a count-prefixed list of up to 1024 int32 item indices, and an int64
 * last access time, always in that order. The value set is not created here; it is whatever object
 * sharedObjects.getValueSet() returns when the response is constructed, and pack and unpack work
 * on that object directly. Only cutVer 125 is accepted after normalisation: 0 or any larger value
 * becomes 125, and anything smaller throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusQueryRes implements TdrCompositeType {
	public int Result;
	/**
	 * Comes from the constructor's sharedObjects.getValueSet(), and unpack overwrites that object
	 * in place.
	 */
	public TCaplusValueSet_ ResultInfo;
	public int ArrayItemNum;
	/**
	 * Only the first ArrayItemNum entries are meaningful; the array starts with room for 1024.
	 */
	public int[] ArrayItemIndex;
	public long LastAccessTime;
	public static final int BASEVERSION = 125;
	public static final int CURRVERSION = 125;

	public TCaplusQueryRes(TCaplusSharedObjects sharedObjects) {
		ResultInfo = sharedObjects.getValueSet();
		ArrayItemIndex =  new int[1024];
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

		destBuf.writeInt32(Result);
		ResultInfo.pack(destBuf, cutVer);
		destBuf.writeInt32(ArrayItemNum);
		// The count must lie in 0..1024 and must not exceed the array's length, which matters if
		// the caller has replaced the array with a shorter one.
		if (0 > ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (1024 < ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ArrayItemIndex.length < ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// Example: ArrayItemNum 3 writes the 4-byte count and then 12 bytes of indices, followed
		// by the 8-byte time.
		for (int ArrayItemIndex_i = 0; ArrayItemIndex_i < ArrayItemNum; ++ArrayItemIndex_i) {
			destBuf.writeInt32(ArrayItemIndex[ArrayItemIndex_i]);
		}
		destBuf.writeInt64(LastAccessTime);
	}

	public long getMaxNetSize() throws TdrException {
		return 43766884L;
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

		Result = srcBuf.readInt32();
		ResultInfo.unpack(srcBuf, cutVer);
		ArrayItemNum = srcBuf.readInt32();
		if (0 > ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		// The same 0..1024 bounds are applied to incoming data before the array is indexed.
		if (1024 < ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array grows only when it is too short, so the default 1024-entry array is reused and
		// entries past the count keep stale values.
		if (ArrayItemIndex.length < ArrayItemNum) {
			ArrayItemIndex =  new int[ArrayItemNum];
		}
		for (int ArrayItemIndex_i = 0; ArrayItemIndex_i < ArrayItemNum; ++ArrayItemIndex_i) {
			ArrayItemIndex[ArrayItemIndex_i] = srcBuf.readInt32();
		}
		// The time is read last, because pack writes it after the variable-length index list.
		LastAccessTime = srcBuf.readInt64();
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ResultInfo]",  true);
		if (0 > indent) {
			ResultInfo.visualize(destBuf, indent, separator);
		} else {
			ResultInfo.visualize(destBuf, indent + 1, separator);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ArrayItemNum]", "%d", ArrayItemNum);
		// The bounds are checked again because the loop below indexes the array by ArrayItemNum,
		// which callers can set freely.
		if (0 > ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (1024 < ArrayItemNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Prints the array header, then appends each index with a leading space and ends the line
		// with the separator.
		TdrBufUtil.printArray(destBuf, indent, separator, "[ArrayItemIndex]", ArrayItemNum);
		for (int ArrayItemIndex_i = 0; ArrayItemIndex_i < ArrayItemNum; ++ArrayItemIndex_i) {
			destBuf.sprintf(" %d", ArrayItemIndex[ArrayItemIndex_i]);
		}
		destBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[LastAccessTime]", "%d", LastAccessTime);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
