/*
 * Move-insert request made of a value set and, from version 54 on, a record property. pack writes
 * them in that order and unpack reads them back, constructing the property when it is not on the
 * wire. cutVer is normalised once and passed unchanged to both nested objects, so their own
 * version checks use the same effective version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMoveInsertReq implements TdrCompositeType
{
	public TCaplusValueSet_ ValueInfo;
	public TCaplusRecordProperty RecordProperty;

	public final static int BASEVERSION = 1;
	public final static int CURRVERSION = 119;
	public final static int VERSION_RecordProperty = 54;

	public TCaplusMoveInsertReq(TCaplusSharedObjects sharedObjects)
	{
		// ValueInfo is taken from the shared-objects argument instead of being created here, so
		// unpack fills whatever instance that call returns; RecordProperty is created for this
		// request alone.
		ValueInfo = sharedObjects.getValueSet();
		RecordProperty = new TCaplusRecordProperty();
	}

	/**
	 * Resets neither member; RecordProperty is reset only in unpack, when an older cutVer omits
	 * it.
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

		this.ValueInfo.pack(destBuf, cutVer);
		// At cutVer 53 or below only the value set is written; a peer at version 40, for example,
		// receives no RecordProperty bytes.
		if (VERSION_RecordProperty <= cutVer) {
			this.RecordProperty.pack(destBuf, cutVer);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		long bufSize = 0;

		bufSize += 43762776;
		bufSize += 12;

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

		this.ValueInfo.unpack(srcBuf, cutVer);
		if (VERSION_RecordProperty <= cutVer) {
			this.RecordProperty.unpack(srcBuf, cutVer);
		}
		else {
			// Without this, an instance reused for an unpack at a low version would keep the
			// previous message's property.
			this.RecordProperty.construct();
		}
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
		// A negative indent is passed through unchanged; otherwise nested output is indented one
		// level deeper under its label.
		if (0 > indent) {
			this.ValueInfo.visualize(destBuf, indent, separator);
		}
		else {
			this.ValueInfo.visualize(destBuf, indent + 1, separator);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordProperty]", true);
		if (0 > indent) {
			this.RecordProperty.visualize(destBuf, indent, separator);
		}
		else {
			this.RecordProperty.visualize(destBuf, indent + 1, separator);
		}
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
		// Always throws, so getSizeInfo cannot be used for this message.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
