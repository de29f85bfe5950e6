/*
 * Serializes a record's last access time and TTL as two int64 values, and reads them back. The TTL
 * field exists on the wire only when the normalised cutVer is at least VERSION_TTL (119). So a
 * version from 54 to 118 produces 8 bytes and 119 produces 16. A cutVer of 0 or above 119 is
 * treated as 119, and anything below 54 throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusRecordProperty implements TdrCompositeType {
	public long LastAccessTime;
	public long TTL;
	public static final int BASEVERSION = 54;
	public static final int CURRVERSION = 119;
	/**
	 * The first version in which the TTL field is present; pack and unpack must both use the same
	 * cutVer to agree on the layout.
	 */
	public static final int VERSION_TTL = 119;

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

		destBuf.writeInt64(LastAccessTime);
		// Example: cutVer 100 writes only LastAccessTime, while 0 becomes 119 and writes both
		// fields.
		if (VERSION_TTL <= cutVer) {
			destBuf.writeInt64(TTL);
		}
	}

	public long getMaxNetSize() throws TdrException {
		// Two int64 fields, 8 + 8 = 16 bytes, reached only when TTL is included.
		return 16L;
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

		LastAccessTime = srcBuf.readInt64();
		if (VERSION_TTL <= cutVer) {
			TTL = srcBuf.readInt64();
		} else {
			// For pre-TTL versions the field is reset to 0, so a value left over from an earlier
			// unpack is not kept.
			TTL = 0L;
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[LastAccessTime]", "%d", LastAccessTime);
		// TTL is printed whatever version the data was read with; after an older-version unpack it
		// shows 0.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TTL]", "%d", TTL);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Always throws: this type defines no size-info prefix.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
