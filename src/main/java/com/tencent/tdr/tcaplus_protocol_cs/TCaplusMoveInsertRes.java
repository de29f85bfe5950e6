/*
 * Move-insert reply carrying only the int32 Result; pack and unpack move just those four bytes
 * once cutVer is normalised, and visualize prints the value in decimal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMoveInsertRes implements TdrCompositeType
{
	public int Result;

	public final static int BASEVERSION = 1;
	/**
	 * Only version 1 exists: a cutVer of 0 or above 1 becomes 1, and a negative one is rejected.
	 */
	public final static int CURRVERSION = 1;

	/**
	 * Takes the shared-objects argument but keeps nothing from it.
	 */
	public TCaplusMoveInsertRes(TCaplusSharedObjects sharedObjects)
	{
	}

	/**
	 * Leaves Result unchanged, so a reused instance keeps its last value until unpack overwrites
	 * it.
	 */
	@Override
	public void construct() throws TdrException
	{
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		// A null or empty array, or a size past its end, is rejected before anything is written.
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

		destBuf.writeInt32(this.Result);
	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		long bufSize = 0;

		// Matches the single writeInt32 in pack.
		bufSize += 4;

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

		// Returns how many bytes were consumed, so a caller reading a larger buffer knows where
		// this reply ends.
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

		this.Result = srcBuf.readInt32();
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);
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
		// Always throws, so both getSizeInfo overloads fail for this reply.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
