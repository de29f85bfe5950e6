/*
 * Encodes and decodes, in TDR binary form, a request that carries one TCaplusMsSyncRecord held in
 * UlogRecord. Each byte-array entry point checks the array, wraps it in a TdrWriteBuf or
 * TdrReadBuf, delegates to the buffer overload and returns the number of bytes used. Both buffer
 * overloads first clamp cutVer between BASEVERSION and CURRVERSION. They then pass that same
 * cutVer to the nested record, so the whole message is encoded at one version. visualize prints a
 * label line and then the record beneath it.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncGetReq implements TdrCompositeType {

	public static final int BASEVERSION = 85;
	public static final int CURRVERSION = 130;

	public TCaplusListMsSyncGetReq(TCaplusSharedObjects shared) {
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
		// A cutVer of 0 or above 130 means encode at the current version 130: 200 becomes 130,
		// while 100 is kept as it is.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		// Anything still below 85, such as 50 or any negative value, is rejected, so only versions
		// 85 through 130 reach the record.
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		UlogRecord.pack(destBuf, cutVer);
	}

	@Override
	public long getMaxNetSize() throws TdrException {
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
		// A negative indent is passed through unchanged; otherwise the nested record prints one
		// level deeper than its label.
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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload can only end in that
	 * error or a buffer-parameter error.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
