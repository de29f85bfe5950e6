/*
 * Serializes one named field value in this order: a length-prefixed, NUL-terminated name of at
 * most 31 bytes; a 4-byte byte count; that many raw bytes; and, from version 36, a 1-byte flag.
 * pack and unpack clamp cutVer to 1..36. unpack validates the name and the count before copying,
 * and grows the arrays only within the 32-byte and 262144-byte caps. visualize prints the name,
 * the count, the payload as continuous hex, and the flag.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueField_ implements TdrCompositeType {

	public byte[] FieldName_;

	public int FieldLen_;

	public byte[] FieldBuff_;

	public byte Flag_;

	/**
	 * Both arrays are allocated at their maximum sizes, so each instance holds a 262144-byte
	 * FieldBuff_ before any data arrives.
	 */
	public TCaplusValueField_() {

		this.FieldName_ = new byte[32];

		this.FieldBuff_ = new byte[262144];

	}

	@Override
	public void construct() throws TdrException {

	}

	@Override
	public int pack(final byte[] buf, final int bufOffset, final int cutVer) throws TdrException {

		if ((null == buf) || (0 == buf.length) || (bufOffset > buf.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrWriteBuf writeBuf = new TdrWriteBuf(buf, bufOffset);

		this.pack(writeBuf, cutVer);

		return writeBuf.getUsedSize();
	}

	@Override
	public void pack(final TdrWriteBuf anotherBuf, int cutVer) throws TdrException {

		if ((0 == cutVer) || (36 < cutVer)) {
			cutVer = 36;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		final int sizePos4FieldName_ = anotherBuf.getUsedSize();
		anotherBuf.reserve(4);
		final int beginPos4FieldName_ = anotherBuf.getUsedSize();

		// The name must be under 32 bytes so its terminator fits in 32. For example, "id" packs as
		// a slot holding 3, followed by 'i', 'd' and 0.
		final int realSize4FieldName_ = TdrTypeUtil.cstrlen(this.FieldName_);
		if (realSize4FieldName_ >= 32) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		anotherBuf.writeCString(this.FieldName_, realSize4FieldName_);
		anotherBuf.writeInt8((byte) (0));

		final int size4FieldName_ = anotherBuf.getUsedSize() - beginPos4FieldName_;
		anotherBuf.writeInt32(size4FieldName_, sizePos4FieldName_);

		// The count is written before the two checks below, so if either throws, anotherBuf
		// already holds the name and this count.
		anotherBuf.writeInt32(this.FieldLen_);

		if (262144 < this.FieldLen_) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Rejects a count that is within 262144 but larger than the current array, rather than
		// reading past its end.
		if (this.FieldBuff_.length < this.FieldLen_) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		// Only the first FieldLen_ bytes are sent, one at a time.
		for (int i = 0; i < this.FieldLen_; i++) {
			anotherBuf.writeInt8(this.FieldBuff_[i]);
		}

		if (36 <= cutVer) {
			anotherBuf.writeInt8(this.Flag_);
		}

	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// 262185 is the 4-byte name size, plus 32 name bytes, plus the 4-byte count, plus 262144
		// payload bytes, plus 1 flag byte.
		return 262185;
	}

	@Override
	public int unpack(final byte[] buf, final int bufOffset, final int cutVer) throws TdrException {

		if ((null == buf) || (0 == buf.length) || (bufOffset > buf.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrReadBuf readBuf = new TdrReadBuf(buf, bufOffset);

		this.unpack(readBuf, cutVer);

		return readBuf.getUsedSize();
	}

	@Override
	public void unpack(final TdrReadBuf anotherBuf, int cutVer) throws TdrException {

		if ((0 == cutVer) || (36 < cutVer)) {
			cutVer = 36;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int size4FieldName_ = 0;
		size4FieldName_ = anotherBuf.readInt32();
		// The name size must fit in the unread bytes and lie between 1 and 32. The name must end
		// with NUL and have no earlier NUL, or the read fails.
		if (size4FieldName_ > anotherBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4FieldName_ > this.FieldName_.length) {
			if (size4FieldName_ > 32) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.FieldName_ = new byte[size4FieldName_];
		}

		if (1 > size4FieldName_) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		anotherBuf.readCString(this.FieldName_, size4FieldName_);

		if (0 != this.FieldName_[size4FieldName_ - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		final int realSize4FieldName_ = TdrTypeUtil.cstrlen(this.FieldName_) + 1;
		if (size4FieldName_ != realSize4FieldName_) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		this.FieldLen_ = anotherBuf.readUInt32();

		// Counts above 262144, as well as negative values, are rejected before any allocation.
		if (262144 < this.FieldLen_ || 0 > this.FieldLen_) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// The array is replaced only when the count exceeds its length. Otherwise it is reused,
		// and bytes past FieldLen_ keep their old contents.
		if (this.FieldBuff_.length < this.FieldLen_) {
			this.FieldBuff_ = new byte[(int) this.FieldLen_];
		}

		for (int i = 0; i < this.FieldLen_; i++) {
			this.FieldBuff_[i] = anotherBuf.readInt8();
		}

		// Data older than version 36 yields Flag_ 0.
		if (36 <= cutVer) {
			this.Flag_ = anotherBuf.readInt8();
		} else {
			this.Flag_ = 0;
		}

	}

	@Override
	public String visualize(int indent, final char separator) throws TdrException {

		final TdrVisualBuf visualBuf = new TdrVisualBuf();

		this.visualize(visualBuf, indent, separator);

		return visualBuf.getVisualBuf();
	}

	@Override
	public void visualize(final TdrVisualBuf visualBuf, final int indentBase, final char separator) throws TdrException {

		TdrBufUtil.printString(visualBuf, indentBase, separator, "[FieldName_]", this.FieldName_);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[FieldLen_]", "%d", this.FieldLen_);

		// Repeats pack's upper bound, so an oversize count set by a caller throws before the
		// payload is printed.
		if (262144 < this.FieldLen_) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		TdrBufUtil.printArray(visualBuf, indentBase, separator, "[FieldBuff_]", this.FieldLen_);

		// Each payload byte prints as two hex digits with nothing between them, and a single
		// separator ends the array.
		for (int i = 0; i < this.FieldLen_; i++) {
			visualBuf.sprintf("%02x", this.FieldBuff_[i]);
		}
		visualBuf.sprintf("%c", separator);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[Flag_]", "%02x", this.Flag_);

	}

	@Override
	public int getSizeInfo(final byte[] buf, final int cutVer) throws TdrException {

		if ((0 == buf.length) || (cutVer > buf.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrReadBuf readBuf = new TdrReadBuf(buf, cutVer);

		return this.getSizeInfo(readBuf);

	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO once the byte-array overload's checks pass.
	 */
	public int getSizeInfo(final TdrReadBuf anotherBuf) throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public final static int BASEVERSION = 1;

	/**
	 * Equals the value pack and unpack clamp cutVer to.
	 */
	public final static int CURRVERSION = 36;

	/** TCaplusValueField_成员Flag_的版本支持信息 */
	public final static int VERSION_Flag_ = 36;

	/** TCaplusValueField_成员FieldName_的长度信息 */
	public final static int LENGTH_FieldName_ = 32;

}
