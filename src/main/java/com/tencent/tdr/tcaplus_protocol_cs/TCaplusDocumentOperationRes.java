/*
 * Holds a document-operation response, a Result code followed by ValueLen raw bytes, converts it
 * to and from a binary buffer, and prints it as text. BASEVERSION and CURRVERSION are both 40, so
 * a cutVer of 0 or of 40 and above is treated as 40 and every field is always on the wire; any
 * other value fails. The byte-array overloads validate and wrap the buffer, delegate to the buffer
 * overloads and return the bytes produced or consumed.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusDocumentOperationRes implements TdrCompositeType {
	public TCaplusDocumentOperationRes(TCaplusSharedObjects sharedObj) {

	}

	public int Result;
	/**
	 * Number of ValueInfo bytes on the wire; pack, unpack and visualize all reject values below 0
	 * or above 10300000.
	 */
	public int ValueLen;
	/**
	 * Preallocated at 10300000 bytes, matching the ValueLen limit, so pack's length check only
	 * fails if the array is replaced by a shorter one.
	 */
	public byte[] ValueInfo = new byte[1030000 * 10];

	static final public int BASEVERSION = 40;
	static final public int CURRVERSION = 40;

	@Override
	public void construct() throws TdrException {

	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);

		return (destBuf.getUsedSize());
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Fields go out in the order Result, ValueLen, bytes, which unpack reads back in the same
		// order.
		destBuf.writeInt32(Result);

		destBuf.writeInt32(ValueLen);

		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Stops the copy loop from indexing past a ValueInfo array shorter than ValueLen.
		if (ValueInfo.length < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for (int i = 0; i < ValueLen; ++i) {
			destBuf.writeInt8(ValueInfo[i]);
		}

	}

	/**
	 * Upper bound on the packed size: the ValueInfo capacity plus 8 for Result and ValueLen.
	 */
	public long getMaxNetSize() throws TdrException {
		return 1030000L * 10 + 8;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);

		return (srcBuf.getUsedSize());
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();

		ValueLen = srcBuf.readInt32();

		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Grows ValueInfo only when it is too short; a reused array keeps stale bytes after index
		// ValueLen.
		if (ValueInfo.length < ValueLen) {
			ValueInfo = new byte[ValueLen];
		}

		for (int i = 0; i < ValueLen; ++i) {
			ValueInfo[i] = srcBuf.readInt8();
		}

	}

	public String visualize(int indent, char buf) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, buf);
		return destBuf.getVisualBuf();
	}

	/**
	 * Prints Result and ValueLen, then each byte as two hex digits after a [ValueInfo] header,
	 * ending with the separator; the range checks run after the two ints are printed, so an
	 * out-of-range ValueLen leaves that partial text in destBuf.
	 */
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueLen]", "%d", ValueLen);

		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueLen);
		for (int i = 0; i < ValueLen; ++i) {
			destBuf.sprintf("%02x", ValueInfo[i]);
		}
		destBuf.sprintf("%c", separator);
	}

	/**
	 * Wraps the buffer and delegates to the overload below, which throws
	 * TDR_ERR_HAVE_NOT_SET_SIZEINFO for this type.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
