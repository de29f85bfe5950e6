/*
 * Wraps one nested TCaplusMsSyncRecord and forwards packing, unpacking and printing to it. The
 * array overloads validate the buffer, wrap it and return the bytes the nested record used. The
 * buffer overloads clamp the cut version into the range 3 to 130 and pass that clamped value on,
 * so the record sees the same version the wrapper accepted. The instance initializer creates the
 * record before any constructor body runs, which lets every method use it without a null check.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncUpdateReq implements TdrCompositeType {
	public TCaplusMsSyncRecord UlogRecord;
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 130; 
	{
		UlogRecord = new TCaplusMsSyncRecord();
	}	
	/**
	 * The shared-objects argument is not stored; the only setup is the field initializer.
	 */
	public TCaplusMsSyncUpdateReq(final TCaplusSharedObjects sharedObjects) {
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
		// Example: 0 or 200 become 130, 50 stays 50, and 2 throws below.
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL); 
		}

		this.UlogRecord.pack(destBuf, iCutVer);
	}

	/**
	 * A fixed bound returned as is, not computed from the record here.
	 */
	public long getMaxNetSize() throws TdrException { 
		return 21651244L;
	}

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
		
		this.UlogRecord.unpack(srcBuf, iCutVer);
	}
	
	public String visualize(int iIndent, char chIndent) throws TdrException {
		final TdrVisualBuf tdrVisualBuf = new TdrVisualBuf();

		this.visualize(tdrVisualBuf, iIndent, chIndent);

		return tdrVisualBuf.getVisualBuf();
	}
	
	public void visualize(final TdrVisualBuf destBuf, int iIndent, char chIndent) throws TdrException {
		TdrBufUtil.printVariable(destBuf, iIndent, chIndent, "[UlogRecord]", true);
		// A negative indent is passed to the nested record unchanged; otherwise the record is
		// printed one level deeper than its header line.
		if (0 > iIndent) {
			this.UlogRecord.visualize(destBuf, iIndent, chIndent);
		} else {
			this.UlogRecord.visualize(destBuf, (iIndent+1), chIndent);
		}
	}
	public int getSizeInfo(byte[] destBuf, int byteBufLen) throws TdrException {
		if (0 == destBuf.length || byteBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrReadBuf tdrReadBuf = new TdrReadBuf(destBuf, byteBufLen);
		return this.getSizeInfo(tdrReadBuf);
	}

	/**
	 * Always throws, so no size can be read ahead from a header for this type.
	 */
	public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	} 
}
