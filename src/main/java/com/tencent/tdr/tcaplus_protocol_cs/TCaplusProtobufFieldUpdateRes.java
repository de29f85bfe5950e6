/*
 * Serializes a field-update response to a TDR buffer and reads it back, and renders it as text.
 * The response is a 32-bit result code followed by a nested ProtobufValueSet_. The version
 * argument is normalised before any field is read or written: 0, or any value above CURRVERSION,
 * becomes CURRVERSION, and anything below BASEVERSION is rejected. The byte-array overloads of
 * pack and unpack wrap the array in a buffer, call the buffer overloads, and return the number of
 * bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusProtobufFieldUpdateRes implements TdrCompositeType {
	public int Result;
	/**
	 * Built eagerly for each instance; the constructor ignores its sharedObjects argument, so each
	 * response owns its own value set.
	 */
	public ProtobufValueSet_ ResultInfo =  new ProtobufValueSet_();
	public static final int BASEVERSION = 78;
	public static final int CURRVERSION = 109;

	public TCaplusProtobufFieldUpdateRes(TCaplusSharedObjects sharedObjects) {
	}

	public void construct() throws TdrException {
	}

	/**
	 * Uses only the first size bytes of buffer, which must not exceed buffer.length, and returns
	 * how many of them were written.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Version clamp: cutVer 0 or 200 becomes 109, 90 is kept as it is, and 50 throws because
		// it is below BASEVERSION 78.
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The field order here must match unpack exactly: first the int32 result, then the nested
		// set packed with the same cutVer.
		destBuf.writeInt32(Result);
		ResultInfo.pack(destBuf, cutVer);
	}

	public long getMaxNetSize() throws TdrException {
		// Fixed upper bound on the packed size, returned as a constant rather than computed from
		// the current field values.
		return 43890136L;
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
		// The nested set is unpacked into the existing ResultInfo object in place, using the
		// already clamped version.
		ResultInfo.unpack(srcBuf, cutVer);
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
		// A negative indent is passed through unchanged; otherwise the nested set is printed one
		// level deeper than this object's own fields.
		if (0 > indent) {
			ResultInfo.visualize(destBuf, indent, separator);
		} else {
			ResultInfo.visualize(destBuf, indent + 1, separator);
		}
	}

	/**
	 * Checks the buffer bounds and then delegates to the reader overload, which always throws, so
	 * this call never returns a size.
	 */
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
