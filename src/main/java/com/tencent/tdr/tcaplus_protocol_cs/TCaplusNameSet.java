/*
 * Serialises a list of up to 256 zero-terminated byte strings as a count followed by
 * length-prefixed strings. pack writes the count, then for each name reserves a 4-byte slot,
 * writes the characters and a terminating zero, and backfills the slot with the byte length.
 * unpack reverses this and checks that every length agrees with the string's terminator. The array
 * overloads wrap a caller buffer and report the bytes used, and visualize prints the count and
 * each name by index. Only version 1 exists.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusNameSet implements TdrCompositeType {
	public int FieldNum; 
	public byte[][] FieldName;
	
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;
	/**
	 * Capacity of each name buffer including the terminator, so a name can hold at most 1023
	 * characters.
	 */
	public static final int LENGTH_FieldName = 1024;
	{
		// Preallocates 256 full-length buffers, matching the count limit, so pack passes its
		// length check and unpack can reuse them without resizing.
		FieldName = new byte[256][];
		for (int i = 0; i < 256; i++) {
			FieldName[i] = new byte[LENGTH_FieldName];
		}
	}
	public TCaplusNameSet() {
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
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL); 
		}
		destBuf.writeInt32(this.FieldNum);
		if (256 < this.FieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.FieldName.length < this.FieldNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// Example: the name "id" puts the length 3 into the reserved slot, then 'i', 'd' and 0,
		// seven bytes in all.
		for (int i = 0; i < this.FieldNum; i++) {
			final int sizePos4FieldName = destBuf.getUsedSize();
			destBuf.reserve(4);
			final int beginPos4FieldName = destBuf.getUsedSize();
			final int realSize4FieldName = TdrTypeUtil.cstrlen(this.FieldName[i]);
			// cstrlen counts the bytes before the first zero. A result of 1024 leaves no room for
			// the terminator, so the name is refused.
			if (realSize4FieldName >= LENGTH_FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(this.FieldName[i], realSize4FieldName);
			destBuf.writeInt8((byte)0);
			final int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
			destBuf.writeInt32(size4FieldName, sizePos4FieldName);
		}
	}
	/**
	 * 4 bytes of count plus 256 entries, each a 4-byte length and at most 1024 string bytes: 4 +
	 * 256 × 1028 = 263172.
	 */
	public long getMaxNetSize() throws TdrException {
		return 263172L;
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
		// The count is read as unsigned and then limited to 256 before any array work.
		this.FieldNum = srcBuf.readUInt32();
		if (256 < this.FieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// When the current array is too short for the count, it is replaced with one-byte entries
		// that grow below as each length is read.
		if (this.FieldName.length < this.FieldNum) {
			this.FieldName = new byte[this.FieldNum][];
			for (int i = 0; i < this.FieldNum; i++) {
				this.FieldName[i] = new byte[1];
			}
		}
		for (int i = 0; i < this.FieldNum; i++) {
			int size4FieldName = 0;
			size4FieldName = srcBuf.readInt32();
			// The length must fit in the bytes still unread. It must not exceed 1024 when a larger
			// array is needed, and it must be at least 1 to leave room for the terminator.
			if (size4FieldName > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if (size4FieldName > this.FieldName[i].length) {
				if (size4FieldName > 1024) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				this.FieldName[i] = new byte[size4FieldName];
			}
			if (1 > size4FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(this.FieldName[i], size4FieldName);
			// The final byte must be zero and no earlier zero may appear. For example, bytes 'i',
			// 0, 0 give a cstrlen of 1, so 2 differs from 3 and the entry is rejected.
			if (0 != this.FieldName[i][size4FieldName-1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			final int realSize4FieldName = TdrTypeUtil.cstrlen(this.FieldName[i]) + 1;
			if (size4FieldName != realSize4FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
	}
	public String visualize(int iIndent, char chIndent) throws TdrException {
		final TdrVisualBuf tdrVisualBuf = new TdrVisualBuf();
		this.visualize(tdrVisualBuf, iIndent, chIndent);
		return tdrVisualBuf.getVisualBuf();
	}
	public void visualize(final TdrVisualBuf destBuf, int iIndent, char chIndent) throws TdrException {
		TdrBufUtil.printVariable(destBuf, iIndent, chIndent, "[FieldNum]", "%d", new Object[]{this.FieldNum});
		if (256 < this.FieldNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int i = 0; i < this.FieldNum; i++) {
			TdrBufUtil.printString(destBuf, iIndent, chIndent, "[FieldName]", i, this.FieldName[i]);
		}
	}
	public int getSizeInfo(byte[] destBuf, int byteBufLen) throws TdrException {
		if (0 == destBuf.length || byteBufLen > destBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		final TdrReadBuf tdrReadBuf = new TdrReadBuf(destBuf, byteBufLen);
		return this.getSizeInfo(tdrReadBuf);
	}
	public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	} 
}
