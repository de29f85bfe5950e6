/*
 * Encodes a request whose only content is a 32-bit Reserve value, converting it to and from a
 * binary buffer and a text dump. The byte-array pack and unpack check the buffer, wrap it and call
 * the buffer overloads. Those overloads accept only version 121, after mapping 0 and larger
 * numbers onto it. Size-info lookup is not available and throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTableStatusInfoReq implements TdrCompositeType {
	public static final int BASEVERSION = 121;
	public static final int CURRVERSION = 121;

	public int Reserve;

	public TCaplusGetTableStatusInfoReq(TCaplusSharedObjects objs) {
	}

	public void construct() throws TdrException {
	}

	/**
	 * Returns the number of bytes used, four on success; len must not exceed buffer.length.
	 */
	public int pack(byte[] buffer, int len, int mainVersion)
			throws TdrException {
		if ((null == buffer) || (0 == buffer.length)
				|| (len > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf wb = new TdrWriteBuf(buffer, len);
		pack(wb, mainVersion);

		return wb.getUsedSize();
	}

	public void pack(TdrWriteBuf wb, int mainVersion) throws TdrException {
		// With BASEVERSION and CURRVERSION both 121, 0 or 200 becomes 121 while 100 passes through
		// and is rejected below.
		mainVersion = (0 != mainVersion && mainVersion <= CURRVERSION) ? mainVersion
				: CURRVERSION;
		if (mainVersion < BASEVERSION) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		wb.writeInt32(this.Reserve);
	}

	/**
	 * Reserve is the only field and always encodes as one Int32, hence four bytes.
	 */
	public long getMaxNetSize() throws TdrException {
		return 4;
	}

	public int unpack(byte[] buffer, int len, int mainVersion)
			throws TdrException {
		if ((null == buffer) || (0 == buffer.length)
				|| (len > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf rb = new TdrReadBuf(buffer, len);
		unpack(rb, mainVersion);

		return rb.getUsedSize();
	}

	/**
	 * Reads exactly four bytes into Reserve; the reader must use the same version rule as the
	 * writer.
	 */
	public void unpack(TdrReadBuf rb, int mainVersion) throws TdrException {
		mainVersion = (0 != mainVersion && mainVersion <= CURRVERSION) ? mainVersion
				: CURRVERSION;
		if (mainVersion < BASEVERSION) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Reserve = rb.readInt32();
	}

	public String visualize(int nCutOffVer, char split) throws TdrException {
		TdrVisualBuf vb = new TdrVisualBuf();
		visualize(vb, nCutOffVer, split);

		return vb.getVisualBuf();
	}

	public void visualize(TdrVisualBuf vb, int nCutOffVer, char split)
			throws TdrException {
		TdrBufUtil.printVariable(vb, nCutOffVer, split, "[Reserve]", "%d",
				new Object[]{this.Reserve});
	}

	/**
	 * Rejects an empty or too-short buffer, then hands off to the overload below, which always
	 * throws, so no size is returned.
	 */
	public int getSizeInfo(byte[] buffer, int maxbinlen) throws TdrException {
		if ((0 == buffer.length) || (maxbinlen > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf rb = new TdrReadBuf(buffer, maxbinlen);
		return getSizeInfo(rb);
	}

	public int getSizeInfo(TdrReadBuf readbuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
