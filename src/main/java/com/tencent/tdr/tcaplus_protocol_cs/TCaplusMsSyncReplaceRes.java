/*
 * Carries one signed 32-bit field, Result, and moves it between this object, a TDR byte buffer and
 * a text dump. The array overloads of pack and unpack check the caller's array, wrap it in a
 * buffer, delegate to the buffer overloads and return the bytes used, so the wire form is exactly
 * four bytes. Both directions normalise the cut version the same way. Base and current versions
 * are both 3, so every accepted call uses version 3.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncReplaceRes implements TdrCompositeType {
	public int Result; 
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 3;
	public TCaplusMsSyncReplaceRes(final TCaplusSharedObjects sharedObjects) {
	}
	public void construct() throws TdrException {
	}
	/**
	 * Rejects a null or empty array, or a length larger than the array, such as a length of 8 over
	 * a 4-byte array; on success it returns the bytes written, which is 4.
	 */
	public int pack(byte[] destBuf, int byBufLen, int iCutVer) throws TdrException {
		if (null == destBuf || 0 == (destBuf.length) || byBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		final TdrWriteBuf tdrWriteBuf = new TdrWriteBuf(destBuf, byBufLen);
		this.pack(tdrWriteBuf, iCutVer);
		return tdrWriteBuf.getUsedSize();
	}
	public void pack(final TdrWriteBuf destBuf, int iCutVer) throws TdrException {
		// A cut version of 0 or above 3 becomes 3. Anything below 3, including negatives, then
		// fails the next check, so 2 throws while 7 packs as version 3.
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL); 
		}
		destBuf.writeInt32(this.Result);
	}
	/**
	 * One int32 field, hence a fixed 4 bytes.
	 */
	public long getMaxNetSize() throws TdrException {
		return 4L;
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
		this.Result = srcBuf.readInt32();
	}
	public String visualize(int iIndent, char chIndent) throws TdrException {
		final TdrVisualBuf tdrVisualBuf = new TdrVisualBuf();
		this.visualize(tdrVisualBuf, iIndent, chIndent);
		return tdrVisualBuf.getVisualBuf();
	}
	public void visualize(final TdrVisualBuf destBuf, int iIndent, char chIndent) throws TdrException {
		TdrBufUtil.printVariable(destBuf, iIndent, chIndent, "[Result]", "%d", new Object[]{this.Result});
	}
	public int getSizeInfo(byte[] destBuf, int byteBufLen) throws TdrException {
		if (0 == destBuf.length || byteBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		final TdrReadBuf tdrReadBuf = new TdrReadBuf(destBuf, byteBufLen);
		return this.getSizeInfo(tdrReadBuf);
	}
	/**
	 * Always throws, because this type defines no size-info field, so the array overload can only
	 * end in an exception too.
	 */
	public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	} 
}
