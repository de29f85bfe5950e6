/*
 * Carries five fixed-width move fields and packs and unpacks them in one fixed order: Offset,
 * CurSec and CurUSec as int64, RetryCount as int16 and InMem as int8. Only version 8 exists, so no
 * field is version-gated and every call moves all five.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMoveInfo implements TdrCompositeType
{
	public long Offset;
	public long CurSec;
	public long CurUSec;
	public short RetryCount;
	public byte InMem;

	/**
	 * BASEVERSION equals CURRVERSION, so a cutVer of 0 or anything above 8 becomes 8, while any
	 * value from 1 to 7, or a negative one, is rejected with TDR_ERR_CUTVER_TOO_SMALL.
	 */
	public final static int BASEVERSION = 8;
	public final static int CURRVERSION = 8;

	/**
	 * Leaves every field as it is: a fresh instance has Java's zero defaults, and a reused one
	 * keeps its last values.
	 */
	@Override
	public void construct() throws TdrException
	{
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		this.pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt64(this.Offset);
		destBuf.writeInt64(this.CurSec);
		destBuf.writeInt64(this.CurUSec);
		destBuf.writeInt16(this.RetryCount);
		destBuf.writeInt8(this.InMem);
	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		// 27 is 8+8+8+2+1, the widths of the write calls in pack; the layout has no variable part.
		long bufSize = 0;

		bufSize += 27;

		return bufSize;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Offset = srcBuf.readInt64();
		this.CurSec = srcBuf.readInt64();
		this.CurUSec = srcBuf.readInt64();
		this.RetryCount = srcBuf.readInt16();
		// Every field is overwritten, so nothing from a previous unpack remains.
		this.InMem = srcBuf.readInt8();
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", this.Offset);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[CurSec]", "%d", this.CurSec);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[CurUSec]", "%d", this.CurUSec);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RetryCount]", "%d", this.RetryCount);
		// InMem is printed as two hex digits rather than as a decimal number.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[InMem]", "%02x", this.InMem);
	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		// Always throws, so getSizeInfo gives no size for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
