/*
 * Encodes and decodes, in TDR binary form, a response holding a single signed 32-bit Result. The
 * byte-array pack and unpack overloads check the array and the size, wrap it in a write or read
 * buffer, delegate to the buffer overload and return the bytes used. The buffer overloads
 * normalize cutVer and then write or read exactly four bytes, which matches getMaxNetSize.
 * visualize renders Result as one decimal line.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncGetRes implements TdrCompositeType {

	public static final int BASEVERSION = 85;
	public static final int CURRVERSION = 85;

	public TCaplusListMsSyncGetRes(TCaplusSharedObjects shared) {
	}

	public int Result;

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
		// BASEVERSION and CURRVERSION are both 85, so 0 or anything above 85 becomes 85. The next
		// check rejects 1 through 84 and all negatives, so every accepted call encodes at 85.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Result);
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		return 4L;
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
		// Same normalization as pack, so any accepted cutVer reads the same four bytes that any
		// accepted cutVer wrote.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = (int)srcBuf.readInt32();
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so a message's size cannot be learned from its
	 * bytes through this class.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
