/*
 * Holds a metadata-get reply and converts it to and from the TDR wire format. pack writes four
 * int32 header fields, then the key and value metadata sets, then the version-gated trailing
 * fields; unpack reads them back in the same order. Both directions normalise cutVer first, so a
 * packed buffer only lines up with unpack when both use the same effective version. IdlConLen
 * controls how many IdlContent bytes are written, read and printed, and it must stay between 0 and
 * 10485760.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMetadataGetRes implements TdrCompositeType
{
	public int Result;
	public int MetadataVersion;
	public int TcaplusType;
	public int ListMaxElementNum;
	public TCaplusKeyMetadataSet KeyMetadata;
	public TCaplusValueMetadataSet ValueMetadata;
	public int TdrMetaCurrentVersion;
	public int IdlType;
	public int IdlConLen;
	/**
	 * Allocated in the constructor with 10485760 bytes, the same value as the IdlConLen upper
	 * limit; only the first IdlConLen entries are meaningful.
	 */
	public byte[] IdlContent;

	public final static int BASEVERSION = 1;
	public final static int CURRVERSION = 78;
	/**
	 * A field with a VERSION_ constant is on the wire only when the effective cutVer is at least
	 * that value; for example cutVer 20 includes TdrMetaCurrentVersion (15) but not the three Idl
	 * fields (78).
	 */
	public final static int VERSION_TdrMetaCurrentVersion = 15;
	public final static int VERSION_IdlType = 78;
	public final static int VERSION_IdlConLen = 78;
	public final static int VERSION_IdlContent = 78;

	public TCaplusMetadataGetRes(TCaplusSharedObjects sharedObjects)
	{
		KeyMetadata = new TCaplusKeyMetadataSet();
		ValueMetadata = new TCaplusValueMetadataSet();
		IdlContent = new byte[10485760];
	}

	@Override
	public void construct() throws TdrException
	{
		Result = 0;
		MetadataVersion = 0;
		TcaplusType = 0;
		ListMaxElementNum = 0;
		KeyMetadata.construct();
		ValueMetadata.construct();
		// These defaults match what unpack assigns when an older cutVer leaves the fields off the
		// wire, so a constructed object and one unpacked at a low version look the same;
		// IdlContent itself is not cleared.
		TdrMetaCurrentVersion = -1;
		IdlType = 1;
		IdlConLen = 0;
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		// Rejects a size larger than the array, so the write buffer is never given more room than
		// actually exists.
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
		// A cutVer of 0 or above CURRVERSION means the newest layout, so 0 and 200 both become 78;
		// a negative cutVer then fails the BASEVERSION check.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(this.Result);
		destBuf.writeInt32(this.MetadataVersion);
		destBuf.writeInt32(this.TcaplusType);
		destBuf.writeInt32(this.ListMaxElementNum);
		// Nested sets get the same cutVer so their own version gates agree with this one.
		this.KeyMetadata.pack(destBuf, cutVer);
		this.ValueMetadata.pack(destBuf, cutVer);
		if (VERSION_TdrMetaCurrentVersion <= cutVer) {
			destBuf.writeInt32(this.TdrMetaCurrentVersion);
		}
		if (VERSION_IdlType <= cutVer) {
			destBuf.writeInt32(this.IdlType);
		}
		if (VERSION_IdlConLen <= cutVer) {
			destBuf.writeInt32(this.IdlConLen);
		}
		if (VERSION_IdlContent <= cutVer) {
			// These checks run only after the earlier fields have been written, so when one throws
			// those bytes are already in destBuf.
			if (0 > this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			} else if (10485760 < this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			} else if (this.IdlContent.length < this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}

			// Bytes of IdlContent past IdlConLen are never sent.
			for (int IdlContent_i = 0; IdlContent_i < this.IdlConLen; IdlContent_i++) {
				destBuf.writeInt8(this.IdlContent[IdlContent_i]);
			}
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException
	{
		long bufSize = 0;

		bufSize += 10514556;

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

		this.Result = srcBuf.readInt32();
		this.MetadataVersion = srcBuf.readInt32();
		this.TcaplusType = srcBuf.readUInt32();
		this.ListMaxElementNum = srcBuf.readInt32();
		this.KeyMetadata.unpack(srcBuf, cutVer);
		this.ValueMetadata.unpack(srcBuf, cutVer);
		// Fields absent at this version are given the construct defaults, so values left from an
		// earlier unpack into this object do not survive.
		if (VERSION_TdrMetaCurrentVersion <= cutVer) {
			this.TdrMetaCurrentVersion = srcBuf.readInt32();
		}
		else {
			this.TdrMetaCurrentVersion = -1;
		}
		if (VERSION_IdlType <= cutVer) {
			this.IdlType = srcBuf.readInt32();
		}
		else {
			this.IdlType = 1;
		}
		if (VERSION_IdlConLen <= cutVer) {
			this.IdlConLen = srcBuf.readInt32();
		}
		else {
			this.IdlConLen = 0;
		}
		if (VERSION_IdlContent <= cutVer) {
			if (0 > this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			} else if (10485760 < this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}

			// The array is grown when it is too small and is never shrunk, so bytes after
			// IdlConLen keep whatever an earlier use left there.
			if (this.IdlContent.length < this.IdlConLen) {
				this.IdlContent = new byte[this.IdlConLen];
			}
			for (int IdlContent_i = 0; IdlContent_i < this.IdlConLen; IdlContent_i++) {
				this.IdlContent[IdlContent_i] = srcBuf.readInt8();
			}
		}
		else {
			if (0 > this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			} else if (10485760 < this.IdlConLen) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[MetadataVersion]", "%d", this.MetadataVersion);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TcaplusType]", "%d", this.TcaplusType);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ListMaxElementNum]", "%d", this.ListMaxElementNum);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyMetadata]", true);
		// A negative indent is passed to the nested set unchanged, while a non-negative one is
		// increased by one so the set's lines nest under the label.
		if (0 > indent) {
			this.KeyMetadata.visualize(destBuf, indent, separator);
		}
		else {
			this.KeyMetadata.visualize(destBuf, indent + 1, separator);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueMetadata]", true);
		if (0 > indent) {
			this.ValueMetadata.visualize(destBuf, indent, separator);
		}
		else {
			this.ValueMetadata.visualize(destBuf, indent + 1, separator);
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TdrMetaCurrentVersion]", "%d", this.TdrMetaCurrentVersion);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[IdlType]", "%d", this.IdlType);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[IdlConLen]", "%d", this.IdlConLen);
		// Same range check as pack and unpack, done before the byte loop so that a bad length
		// fails instead of being printed.
		if (0 > this.IdlConLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		} else if (10485760 < this.IdlConLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[IdlContent]", this.IdlConLen);
		for (int IdlContent_i = 0; IdlContent_i < this.IdlConLen; IdlContent_i++) {
			// Each byte prints as two hex digits with nothing between bytes; a single separator
			// ends the run.
			destBuf.sprintf("%02x", this.IdlContent[IdlContent_i]);
		}
		destBuf.sprintf("%c", separator);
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
		// Always throws, so both getSizeInfo overloads fail for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
