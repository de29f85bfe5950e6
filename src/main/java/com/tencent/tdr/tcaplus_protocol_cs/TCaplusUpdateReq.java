/*
 * Serializes an update request to and from the TDR binary layout, and renders it as indented text.
 * Both pack paths clamp cutVer to the range 1..128. They then emit the fields in a fixed order and
 * skip any field whose version threshold is above cutVer. unpack reads the same order and sets
 * skipped scalar fields and IncreaseValueInfo to their construct() values. Condition and Operation
 * are sent as length-prefixed, NUL-terminated byte strings, capped at 1024 bytes including the
 * terminator, and ValueInfo is taken from the holder passed to the constructor.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusUpdateReq implements TdrCompositeType {

	public byte Flag;

	public TCaplusValueSet_ ValueInfo;

	public byte CheckVersiontType;

	public TCaplusUpdFieldSet IncreaseValueInfo;

	public byte[] Condition;

	public byte[] Operation;

	public byte HasSqlValueInfo;

	/**
	 * ValueInfo is obtained from the holder rather than allocated here. Condition and Operation
	 * start as zero-filled 1024-byte arrays that callers fill with NUL-terminated text.
	 */
	public TCaplusUpdateReq(final TCaplusSharedObjects tcaplusSharedObjects) {

		this.ValueInfo = tcaplusSharedObjects.getValueSet();

		this.IncreaseValueInfo = new TCaplusUpdFieldSet();

		this.Condition = new byte[1024];

		this.Operation = new byte[1024];

	}

	@Override
	public void construct() throws TdrException {

		// Resets the scalars and both nested records, but leaves the contents of Condition and
		// Operation as they are.
		this.Flag = 0;

		this.ValueInfo.construct();

		this.CheckVersiontType = 1;

		this.IncreaseValueInfo.construct();

		this.HasSqlValueInfo = 0;

	}

	@Override
	public int pack(final byte[] buf, final int bufOffset, final int cutVer) throws TdrException {

		if ((null == buf) || (0 == buf.length) || (bufOffset > buf.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		final TdrWriteBuf writeBuf = new TdrWriteBuf(buf, bufOffset);

		// Delegates to the stream form and reports how many bytes that pass used in writeBuf.
		this.pack(writeBuf, cutVer);

		return writeBuf.getUsedSize();
	}

	@Override
	public void pack(final TdrWriteBuf anotherBuf, int cutVer) throws TdrException {

		// A cutVer of 0, or anything above 128, becomes 128, while negative values reach the next
		// check and throw. For example, cutVer 50 writes Flag, ValueInfo, CheckVersiontType and
		// IncreaseValueInfo, but omits Condition, Operation and HasSqlValueInfo.
		if ((0 == cutVer) || (128 < cutVer)) {
			cutVer = 128;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		anotherBuf.writeInt8(this.Flag);

		// ValueInfo receives the clamped cutVer, so the nested record never sees a value above
		// 128.
		this.ValueInfo.pack(anotherBuf, cutVer);

		if (13 <= cutVer) {
			anotherBuf.writeInt8(this.CheckVersiontType);
		}

		if (36 <= cutVer) {
			this.IncreaseValueInfo.pack(anotherBuf, cutVer);
		}

		if (125 <= cutVer) {

			// Reserves a 4-byte length slot, writes the string and its terminator, then
			// back-patches the slot with the byte count. For example, Condition "a>1" has cstrlen
			// 3, so four bytes are written and 4 is stored in the slot.
			final int sizePos4Condition = anotherBuf.getUsedSize();
			anotherBuf.reserve(4);
			final int beginPos4Condition = anotherBuf.getUsedSize();

			final int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
			// The limit is 1023 text bytes so that the NUL written below still fits within the
			// 1024-byte cap.
			if (realSize4Condition >= 1024) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			anotherBuf.writeCString(this.Condition, realSize4Condition);
			anotherBuf.writeInt8((byte) (0));

			final int size4Condition = anotherBuf.getUsedSize() - beginPos4Condition;
			anotherBuf.writeInt32(size4Condition, sizePos4Condition);

		}

		if (125 <= cutVer) {

			// Uses the same layout and checks as Condition, and shares its version threshold of
			// 125.
			final int sizePos4Operation = anotherBuf.getUsedSize();
			anotherBuf.reserve(4);
			final int beginPos4Operation = anotherBuf.getUsedSize();

			final int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation);
			if (realSize4Operation >= 1024) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			anotherBuf.writeCString(this.Operation, realSize4Operation);
			anotherBuf.writeInt8((byte) (0));

			final int size4Operation = anotherBuf.getUsedSize() - beginPos4Operation;
			anotherBuf.writeInt32(size4Operation, sizePos4Operation);

		}

		if (128 <= cutVer) {
			anotherBuf.writeInt8(this.HasSqlValueInfo);
		}

	}

	@Override
	public long getMaxNetSize() throws TdrException {
		return 43788647;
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

		// Uses the same clamp as pack, so a reader and a writer given the same cutVer agree on
		// which fields are present.
		if ((0 == cutVer) || (128 < cutVer)) {
			cutVer = 128;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Flag = anotherBuf.readInt8();

		this.ValueInfo.unpack(anotherBuf, cutVer);

		// For an old-format message the absent fields get the construct() values:
		// CheckVersiontType 1, a freshly constructed IncreaseValueInfo and HasSqlValueInfo 0.
		if (13 <= cutVer) {
			this.CheckVersiontType = anotherBuf.readInt8();
		} else {
			this.CheckVersiontType = 1;
		}

		if (36 <= cutVer) {
			this.IncreaseValueInfo.unpack(anotherBuf, cutVer);
		} else {
			this.IncreaseValueInfo.construct();
		}

		// Below version 125 Condition and Operation are not touched, so they keep whatever this
		// object held before.
		if (125 <= cutVer) {

			int size4Condition = 0;
			size4Condition = anotherBuf.readInt32();
			// The declared size must fit within the unread bytes before anything is copied.
			if (size4Condition > anotherBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			// The array grows only when the declared size exceeds its length, and never beyond
			// 1024. A smaller size reuses the existing array and leaves its tail bytes unchanged.
			if (size4Condition > this.Condition.length) {
				if (size4Condition > 1024) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				this.Condition = new byte[size4Condition];
			}

			// A size of 0 is rejected because at least the terminator must be present.
			if (1 > size4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			anotherBuf.readCString(this.Condition, size4Condition);

			// The last byte must be NUL, and cstrlen plus one must equal the size. With size 4,
			// "a>1\0" passes, but "a\0b\0" gives 1 + 1 = 2, which is not 4, so it fails.
			if (0 != this.Condition[size4Condition - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			final int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition) + 1;
			if (size4Condition != realSize4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

		}

		if (125 <= cutVer) {

			int size4Operation = 0;
			size4Operation = anotherBuf.readInt32();
			if (size4Operation > anotherBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if (size4Operation > this.Operation.length) {
				if (size4Operation > 1024) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				this.Operation = new byte[size4Operation];
			}

			if (1 > size4Operation) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			anotherBuf.readCString(this.Operation, size4Operation);

			if (0 != this.Operation[size4Operation - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			final int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation) + 1;
			if (size4Operation != realSize4Operation) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

		}

		if (128 <= cutVer) {
			this.HasSqlValueInfo = anotherBuf.readInt8();
		} else {
			this.HasSqlValueInfo = 0;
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

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[Flag]", "%02x", this.Flag);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[ValueInfo]", true);
		// A negative indentBase is passed unchanged to nested records. Otherwise they are indented
		// one level deeper than this record's own lines.
		if (0 > indentBase) {
			this.ValueInfo.visualize(visualBuf, indentBase, separator);
		} else {
			this.ValueInfo.visualize(visualBuf, indentBase + 1, separator);
		}

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[CheckVersiontType]", "%02x", this.CheckVersiontType);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[IncreaseValueInfo]", true);
		if (0 > indentBase) {
			this.IncreaseValueInfo.visualize(visualBuf, indentBase, separator);
		} else {
			this.IncreaseValueInfo.visualize(visualBuf, indentBase + 1, separator);
		}

		TdrBufUtil.printString(visualBuf, indentBase, separator, "[Condition]", this.Condition);

		TdrBufUtil.printString(visualBuf, indentBase, separator, "[Operation]", this.Operation);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[HasSqlValueInfo]", "%02x", this.HasSqlValueInfo);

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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above ends the same
	 * way once its argument checks pass.
	 */
	public int getSizeInfo(final TdrReadBuf anotherBuf) throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public final static int BASEVERSION = 1;

	/**
	 * Equals the value pack and unpack clamp cutVer to.
	 */
	public final static int CURRVERSION = 128;

	/**
	 * Matches the threshold pack and unpack use for CheckVersiontType.
	 */
	public final static int VERSION_CheckVersiontType = 13;

	/** TCaplusUpdateReq成员IncreaseValueInfo的版本支持信息 */
	public final static int VERSION_IncreaseValueInfo = 36;

	/** TCaplusUpdateReq成员Condition的版本支持信息 */
	public final static int VERSION_Condition = 125;

	/** TCaplusUpdateReq成员Operation的版本支持信息 */
	public final static int VERSION_Operation = 125;

	/** TCaplusUpdateReq成员HasSqlValueInfo的版本支持信息 */
	public final static int VERSION_HasSqlValueInfo = 128;

	/** TCaplusUpdateReq成员Condition的长度信息 */
	public final static int LENGTH_Condition = 1024;

	/** TCaplusUpdateReq成员Operation的长度信息 */
	public final static int LENGTH_Operation = 1024;

}
