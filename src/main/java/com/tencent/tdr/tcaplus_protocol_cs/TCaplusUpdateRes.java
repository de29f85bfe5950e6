/*
 * Serializes an update response as a 4-byte Result, then a 1-byte Flag, then a nested ResultInfo
 * value set, and renders the same fields as indented text. pack and unpack clamp cutVer to 1..109
 * and pass the clamped value to ResultInfo. ResultInfo comes from the holder given to the
 * constructor. The byte-array overloads wrap the buffer and return the bytes used by the stream
 * overloads.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusUpdateRes implements TdrCompositeType {

	public int Result;

	public byte Flag;

	public TCaplusValueSet_ ResultInfo;

	public TCaplusUpdateRes(final TCaplusSharedObjects tcaplusSharedObjects) {

		this.ResultInfo = tcaplusSharedObjects.getValueSet();

	}

	/**
	 * Does nothing, so Result and Flag stay at Java's default 0 until they are assigned or
	 * unpacked.
	 */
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

		// A cutVer of 0, or anything above 109, becomes 109, and negative values reach the next
		// check and throw.
		if ((0 == cutVer) || (109 < cutVer)) {
			cutVer = 109;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		anotherBuf.writeInt32(this.Result);

		anotherBuf.writeInt8(this.Flag);

		this.ResultInfo.pack(anotherBuf, cutVer);

	}

	@Override
	public long getMaxNetSize() throws TdrException {
		return 43762777;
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

		// Reads in exactly pack's order, so both sides must use the same cutVer for ResultInfo to
		// line up.
		if ((0 == cutVer) || (109 < cutVer)) {
			cutVer = 109;
		}

		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Result = anotherBuf.readInt32();

		this.Flag = anotherBuf.readInt8();

		this.ResultInfo.unpack(anotherBuf, cutVer);

	}

	@Override
	public String visualize(int indent, final char separator) throws TdrException {

		final TdrVisualBuf visualBuf = new TdrVisualBuf();

		this.visualize(visualBuf, indent, separator);

		return visualBuf.getVisualBuf();
	}

	@Override
	public void visualize(final TdrVisualBuf visualBuf, final int indentBase, final char separator) throws TdrException {

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[Result]", "%d", this.Result);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[Flag]", "%02x", this.Flag);

		TdrBufUtil.printVariable(visualBuf, indentBase, separator, "[ResultInfo]", true);
		// A negative indentBase is passed unchanged to ResultInfo. Otherwise it prints one level
		// deeper.
		if (0 > indentBase) {
			this.ResultInfo.visualize(visualBuf, indentBase, separator);
		} else {
			this.ResultInfo.visualize(visualBuf, indentBase + 1, separator);
		}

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
	public final static int CURRVERSION = 109;

}
