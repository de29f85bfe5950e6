/*
 * Holds a fixed block of 8 raw bytes that is packed, unpacked and printed byte by byte with no
 * count or length prefix, so its wire size is always 8. Both BASEVERSION and CURRVERSION are 91,
 * so the only usable cutVer is 91 or a value normalized to it.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SortBuffer implements TdrCompositeType {

	/**
	 * Must keep at least 8 elements; pack, unpack and visualize index slots 0 to 7 directly.
	 */
	public byte[] SortBuf = new byte[8];

	public static final int BASEVERSION = 91;
	public static final int CURRVERSION = 91;

	/**
	 * Does nothing, so SortBuf keeps whatever bytes it already held.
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
		// A cutVer of 0 or above 91 becomes 91; any other value below 91, such as 90, throws
		// CUTVER_TOO_SMALL.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		for (int SortBuf_i = 0; SortBuf_i < 8; SortBuf_i++) {
			destBuf.writeInt8(SortBuf[SortBuf_i]);
		}
	}

	public long getMaxNetSize() throws TdrException {
		// One byte per element of the fixed 8-byte array gives 8.
		long max_net_size = 0x00000000000000000L;
		max_net_size += 8;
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
		for (int SortBuf_i = 0; SortBuf_i < 8; SortBuf_i++) {
			SortBuf[SortBuf_i] = srcBuf.readInt8();
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		// After the array header from printArray, each byte is written as two hex digits with no
		// gap between them, then one separator ends the entry.
		TdrBufUtil.printArray(destBuf, indent, separator, "[SortBuf]", 8L);
		for (int SortBuf_i = 0; SortBuf_i < 8; SortBuf_i++) {
			destBuf.sprintf("%02x", SortBuf[SortBuf_i]);
		}
		destBuf.sprintf("%c", separator);

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ( 0 == buffer.length || size > buffer.length) {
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
