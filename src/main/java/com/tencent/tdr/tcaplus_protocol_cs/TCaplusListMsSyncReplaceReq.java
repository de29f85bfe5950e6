/*
 * Encodes and decodes, in TDR binary form, a replace request that carries one TCaplusMsSyncRecord
 * in UlogRecord. The byte-array overloads validate the array, wrap it in a TdrWriteBuf or
 * TdrReadBuf, delegate to the buffer overloads and return the bytes used. Those overloads clamp
 * cutVer into the range 3 to 130 and forward it unchanged to the record, so the record decides
 * what each version writes. visualize prints a label and then the record one level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncReplaceReq implements TdrCompositeType {

	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 130;

	public TCaplusListMsSyncReplaceReq(TCaplusSharedObjects shared) {
	}

	public TCaplusMsSyncRecord UlogRecord = new TCaplusMsSyncRecord();

	@Override
	public void construct() throws TdrException {
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		// A null array, an empty array or a size larger than the array is refused before any
		// buffer is built.
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// cutVer 0 or above 130 becomes 130. With BASEVERSION 3 this type accepts 3 through 130,
		// so a value such as 50, which the get request refuses, passes here and reaches the
		// record.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		// Only values below 3, including every negative value, are rejected.
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		UlogRecord.pack(destBuf, cutVer);
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// Fixed upper bound on the encoded size, available before packing, for sizing a
		// destination buffer.
		return 21651244L;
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

		UlogRecord.unpack(srcBuf, cutVer);
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[UlogRecord]", true);
		// A negative indent is forwarded as is; otherwise the record is printed one level deeper
		// than its label.
		if(0 > indent) {
			UlogRecord.visualize(destBuf, indent, separator);
		} else {
			UlogRecord.visualize(destBuf, indent + 1, separator);
		}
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
