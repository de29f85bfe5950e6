/*
 * Converts a request for up to 1024 records to and from a binary buffer, and can also dump it as
 * readable text. Each record has a key set, an int index and a split-table key buffer, stored in
 * three parallel arrays. On the wire the order is a 32-bit count, then all key sets, then all
 * indices, then all key buffers. The byte-array overloads of pack and unpack wrap the caller's
 * buffer, delegate to the buffer-object overloads and return the number of bytes used. visualize
 * writes the fields in that same order.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTTLReq implements TdrCompositeType {
	public int RecordNum;
	/**
	 * Entry i of KeyInfo, Index and SplitTableKeyBuffs all belong to record i, and only the first
	 * RecordNum entries are packed, unpacked or shown.
	 */
	public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024];
	public int Index[];
	public SplitTableKeyBuff[] SplitTableKeyBuffs;

	public static final int BASEVERSION = 119;
	public static final int CURRVERSION = 119;

	/**
	 * The shared argument is not used here. Every slot of all three arrays is filled up to 1024,
	 * so pack and unpack can use any slot below the 1024 limit without a null check.
	 */
	public TCaplusGetTTLReq(TCaplusSharedObjects shared) {
		int i;
		for (i = 0; i < 1024; i++) {
			KeyInfo[i] = new TCaplusKeySet();
		}
		this.Index = new int[1024];

		this.SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
		for (i = 0; i < 1024; i++) {
			this.SplitTableKeyBuffs[i] = new SplitTableKeyBuff();
		}
	}

	public void construct() throws TdrException {
	}

	/**
	 * Returns the bytes written. For example, RecordNum 2 gives 4 bytes of count plus 8 bytes of
	 * indices, plus whatever the two key sets and two key buffers pack to.
	 */
	public int pack(byte[] hostBuf, int hsize, int cutVer) throws TdrException {
		if (null == hostBuf || 0 == hostBuf.length || hsize > hostBuf.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(hostBuf, hsize);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Both 0 and any value above CURRVERSION become 119, so cutVer 200 packs as 119. Because
		// BASEVERSION is also 119, any other nonzero value below 119, such as 50, throws.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(
					TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The count is written before the checks below, so if one of them throws, these four bytes
		// are already in destBuf.
		destBuf.writeInt32(this.RecordNum);
		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The arrays are public and can be replaced by callers, so a replacement shorter than
		// RecordNum is caught here instead of failing with an index error.
		if (this.KeyInfo.length < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.KeyInfo[i].pack(destBuf, cutVer);
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.Index.length < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.writeInt32(this.Index[i]);
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.SplitTableKeyBuffs.length < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.SplitTableKeyBuffs[i].pack(destBuf, cutVer);
		}

	}

	/**
	 * This is a fixed constant and is not computed from the current RecordNum or field contents.
	 */
	public long getMaxNetSize() throws TdrException {
		return 9781252l;
	}
	public int unpack(byte[] hostBuf, int hsize, int cutVer)
			throws TdrException {
		if (null == hostBuf || 0 == hostBuf.length || hsize > hostBuf.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(hostBuf, hsize);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(
					TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The count is read first because it decides how many entries of each of the three
		// following arrays are read.
		this.RecordNum = srcBuf.readUInt32();
		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// An array is only grown, never shrunk, so entries past RecordNum keep values from earlier
		// use. With 1024 slots from the constructor and the 1024 limit, this branch runs only when
		// a caller has set a shorter array.
		if (this.KeyInfo.length < this.RecordNum) {
			this.KeyInfo = new TCaplusKeySet[this.RecordNum];
			for (int i = 0; i < this.RecordNum; i++) {
				this.KeyInfo[i] = new TCaplusKeySet();
			}
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.KeyInfo[i].unpack(srcBuf, cutVer);
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.Index.length < this.RecordNum) {
			this.Index = new int[this.RecordNum];
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.Index[i] = srcBuf.readInt32();
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.SplitTableKeyBuffs.length < this.RecordNum) {
			this.SplitTableKeyBuffs = new SplitTableKeyBuff[this.RecordNum];
			for (int i = 0; i < this.RecordNum; i++) {
				this.SplitTableKeyBuffs[i] = new SplitTableKeyBuff();
			}
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.SplitTableKeyBuffs[i].unpack(srcBuf, cutVer);
		}

	}

	/**
	 * Builds the text in a fresh buffer and returns it.
	 */
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator,
				"[RecordNum]", "%d", this.RecordNum);
		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			if (null != this.KeyInfo[i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[KeyInfo]", i, true);
				// A negative indent is passed through unchanged to the nested key set; otherwise
				// nested fields go one level deeper.
				if (0 > indent) {
					this.KeyInfo[i].visualize(destBuf, indent, separator);
				} else {
					this.KeyInfo[i].visualize(destBuf, indent + 1, separator);
				}
			}
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Writes the array header, then each value after a space, then one separator to end the
		// line.
		TdrBufUtil.printArray(destBuf, indent, separator,
				"[Index]", this.RecordNum);
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.sprintf(" %d", this.Index[i]);
		}
		destBuf.sprintf("%c", separator);

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			if (null != this.SplitTableKeyBuffs[i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffs]", i, true);
				if (0 > indent) {
					this.SplitTableKeyBuffs[i].visualize(destBuf, indent, separator);
				} else {
					this.SplitTableKeyBuffs[i].visualize(destBuf, indent + 1, separator);
				}
			}
		}

	}

	/**
	 * Checks the buffer bounds only and then delegates, so it throws whenever the other overload
	 * does.
	 */
	public int getSizeInfo(byte[] hostBuf, int hsize) throws TdrException {
		if (0 == hostBuf.length || hsize > hostBuf.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(hostBuf, hsize);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws, because no size-info field is defined for this type.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

		throw new TdrException(
				TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
