/*
 * Groups exactly four SortBuffer blocks and packs, unpacks and prints them in index order with no
 * count field, so the encoded form is four 8-byte blocks, 32 bytes in all. Each call forwards the
 * normalized cutVer to every block, and since this type and SortBuffer both accept only version
 * 91, a cutVer that passes here also passes there.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SortFieldInfo implements TdrCompositeType {

	/**
	 * Filled with four instances by the constructor; pack and unpack call into all four slots, so
	 * none may be null.
	 */
	public SortBuffer[] SortField = new SortBuffer[4];

	public static final int BASEVERSION = 91;
	public static final int CURRVERSION = 91;

	public SortFieldInfo() {
		for (int SortField_i = 0; SortField_i < 4; SortField_i++) {
			SortField[SortField_i] = new SortBuffer();
		}
	}

	/**
	 * Does nothing; the nested buffers keep their bytes.
	 */
	public void construct() throws TdrException {}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Same normalization as SortBuffer: 0 or anything above 91 becomes 91, and any other lower
		// value throws.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		for (int SortField_i = 0; SortField_i < 4; SortField_i++) {
			SortField[SortField_i].pack(destBuf, cutVer);
		}
	}

	public long getMaxNetSize() throws TdrException {
		// Four SortBuffer blocks of 8 bytes each: 4 × 8 = 32.
		long max_net_size = 0x00000000000000000L;
		max_net_size += 32;
		return max_net_size;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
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
		// Reads all four blocks unconditionally, so the source must hold at least 32 more bytes.
		for (int SortField_i = 0; SortField_i < 4; SortField_i++) {
			SortField[SortField_i].unpack(srcBuf, cutVer);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		for (int SortField_i = 0; SortField_i < 4; SortField_i++) {
			// Each non-null slot gets an indexed [SortField] header, then its bytes at one deeper
			// indent unless indent is negative.
			if (null != SortField[SortField_i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[SortField]", SortField_i, true);
				if (0 > indent) {
					SortField[SortField_i].visualize(destBuf, indent, separator);
				} else {
					SortField[SortField_i].visualize(destBuf, indent + 1, separator);
				}
			}
		}

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
