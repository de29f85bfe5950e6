/*
 * Encodes the two-int32 body of this request in the TDR wire format, decodes it back, and prints
 * it for logs. The byte-array pack and unpack wrap the caller's array in a TdrWriteBuf or
 * TdrReadBuf, call the buffer overloads, and return how many bytes were used. Both overloads first
 * clamp cutVer: 0, or anything above CURRVERSION, becomes CURRVERSION, and anything below
 * BASEVERSION fails. With both constants at 41, version 41 is the only one that ever gets encoded.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Deletes the records that match the partial key in the head. Limit (-1 for no limit) and OffSet
 * select the part of the matching records that is deleted.
 */
public class TCaplusDeleteByPartkeyReq implements TdrCompositeType {
	/**
	 * Goes on the wire first, as a big-endian int32; construct() sets it to -1.
	 */
	public int Limit;
	public int OffSet;

	public static final int BASEVERSION = 41;
	public static final int CURRVERSION = 41;

	/**
	 * The shared objects go unused because both fields are primitives and nothing has to be
	 * preallocated.
	 */
	public TCaplusDeleteByPartkeyReq(TCaplusSharedObjects sharedObjects) {
	}

	/**
	 * Sets the defaults explicitly, since a freshly built object holds Limit 0 until this runs.
	 */
	public void construct() throws TdrException {
		Limit = -1;
		OffSet = 0;
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		// A size larger than the array would let the writer run past its end, so this is rejected
		// before any byte is written.
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Example: cutVer 0 or 50 packs as version 41, and cutVer 40 throws. No field depends on
		// the version, so the result is the same either way.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(Limit);
		destBuf.writeInt32(OffSet);
	}

	/**
	 * Exactly two int32 fields, 4 + 4 bytes, whatever their values.
	 */
	public long getMaxNetSize() throws TdrException {
		return 8;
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
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// Reads in the same order pack writes. If fewer than 8 bytes remain, the second read
		// throws after Limit has already been overwritten.
		Limit = srcBuf.readInt32();
		OffSet = srcBuf.readInt32();
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Limit]", "%d", Limit);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[OffSet]", "%d", OffSet);
	}

	/**
	 * This type has no size-info field that records a packed length, so asking for one always
	 * fails.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
