/*
 * Carries one signed 32-bit field, Version, and converts it to and from four bytes of TDR wire
 * data, or to a "[Version]" text line. Array-based pack and unpack validate the buffer, wrap it
 * and defer to the buffer-based overloads, returning the bytes processed. Base and current
 * versions are both 57. Once 0 and larger values are clamped to 57, that is the only cut version
 * accepted.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusNegotiateVersionReq implements TdrCompositeType {
	public int Version; 

	public static final int BASEVERSION = 57;
	public static final int CURRVERSION = 57; 

	/**
	 * The shared-objects argument is unused; the object has no state besides Version.
	 */
	public TCaplusNegotiateVersionReq(final TCaplusSharedObjects sharedObjects) {
	}

	public void construct() throws TdrException {
	}

	public int pack(byte[] destBuf, int byBufLen, int iCutVer) throws TdrException {
		if (null == destBuf || 0 == (destBuf.length) || byBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrWriteBuf tdrWriteBuf = new TdrWriteBuf(destBuf, byBufLen);
		this.pack(tdrWriteBuf, iCutVer);
		return tdrWriteBuf.getUsedSize();
	}

	public void pack(final TdrWriteBuf destBuf, int iCutVer) throws TdrException {
		// Example: 0 or 60 become 57, while 56 or a negative value raise the too-small error.
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL); 
		}

		destBuf.writeInt32(this.Version);
	}

	/**
	 * Matches the single int32 written by pack.
	 */
	public long getMaxNetSize() throws TdrException { 
		return 4L;
	}

	/**
	 * Applies the same buffer checks as pack; the returned count is the bytes consumed, 4 on
	 * success.
	 */
	public int unpack(byte[] destBuf, int byBufLen, int iCutVer) throws TdrException {
		if (null == destBuf || 0 == (destBuf.length) || byBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		final TdrReadBuf tdrReadBuf = new TdrReadBuf(destBuf, byBufLen);
		this.unpack(tdrReadBuf, iCutVer);
		return tdrReadBuf.getUsedSize();
	}
	 
	public void unpack(final TdrReadBuf srcBuf, int iCutVer) throws TdrException {
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		this.Version = srcBuf.readInt32();
	}
	 
	public String visualize(int iIndent, char chIndent) throws TdrException {
		final TdrVisualBuf tdrVisualBuf = new TdrVisualBuf();
		this.visualize(tdrVisualBuf, iIndent, chIndent);
		return tdrVisualBuf.getVisualBuf();
	}
	public void visualize(final TdrVisualBuf destBuf, int iIndent, char chIndent) throws TdrException {
		TdrBufUtil.printVariable(destBuf, iIndent, chIndent, "[Version]", "%d", new Object[]{this.Version});
	}
	public int getSizeInfo(byte[] destBuf, int byteBufLen) throws TdrException {
		if (0 == destBuf.length || byteBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrReadBuf tdrReadBuf = new TdrReadBuf(destBuf, byteBufLen);
		return this.getSizeInfo(tdrReadBuf);
	} 

	/**
	 * Always throws, as this type carries no size-info field.
	 */
	public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
