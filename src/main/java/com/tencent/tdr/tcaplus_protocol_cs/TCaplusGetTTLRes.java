/*
 * Converts a response to and from a binary buffer, and can also dump it as readable text. It
 * carries an overall Result, a count of up to 1024 records and four parallel per-record arrays:
 * key sets, int indices, int result codes and 64-bit TTL values. On the wire the order is Result,
 * the count, all key sets, all indices, all result codes and then all TTLs. The byte-array pack
 * and unpack overloads wrap the caller's buffer, delegate to the buffer-object overloads and
 * return the number of bytes used. The cut version is clamped the same way in both directions.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTTLRes implements TdrCompositeType {
	public int Result;
	public int RecordNum;
	/**
	 * Entry i of KeyInfo, Index, RecordResult and TTL all describe record i, and only the first
	 * RecordNum entries are used.
	 */
	public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024];
	public int Index[];
	public int RecordResult[];
	public long TTL[];

	public static final int BASEVERSION = 119;
	public static final int CURRVERSION = 119;

	/**
	 * The shared argument is not used. All four arrays get their full 1024 capacity up front, so
	 * unpack normally reuses them instead of allocating.
	 */
	public TCaplusGetTTLRes(TCaplusSharedObjects shared) {
		int i;
		for (i = 0; i < 1024; i++) {
			KeyInfo[i] = new TCaplusKeySet();
		}
		this.Index = new int[1024];

		this.RecordResult = new int[1024];

		this.TTL = new long[1024];
	}

	public void construct() throws TdrException {
	}

	/**
	 * Returns the bytes written. For example, RecordNum 3 gives 8 header bytes, 12 bytes of
	 * indices, 12 bytes of result codes and 24 bytes of TTLs, which is 56 bytes, plus the packed
	 * size of the three key sets.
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
		// 0 or any version above 119 packs as 119. With BASEVERSION equal to 119, any other
		// nonzero value below it throws.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(
					TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Result and the count are both written before the count is checked, so a later throw
		// leaves 8 bytes already in destBuf.
		destBuf.writeInt32(this.Result);
		destBuf.writeInt32(this.RecordNum);
		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Fails if a caller has replaced an array with one shorter than RecordNum.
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
		if (this.RecordResult.length < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.writeInt32(this.RecordResult[i]);
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.TTL.length < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			// Each TTL takes 8 bytes, while every other per-record int field takes 4.
			destBuf.writeInt64(this.TTL[i]);
		}

	}

	/**
	 * This is a fixed constant and does not depend on the current contents.
	 */
	public long getMaxNetSize() throws TdrException {
		return 8740872l;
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

		// Result is read and stored before the count is checked, so a count above 1024 still
		// leaves the new Result in the object.
		this.Result = srcBuf.readInt32();
		this.RecordNum = srcBuf.readUInt32();
		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// An array is only grown when too small and is never shrunk, so entries beyond RecordNum
		// keep data from earlier use. With the constructor's 1024 slots this runs only when a
		// caller has set a shorter array.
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
		if (this.RecordResult.length < this.RecordNum) {
			this.RecordResult = new int[this.RecordNum];
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.RecordResult[i] = srcBuf.readInt32();
		}

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// TTL values are read as signed 64-bit numbers, matching how pack writes them.
		if (this.TTL.length < this.RecordNum) {
			this.TTL = new long[this.RecordNum];
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.TTL[i] = srcBuf.readInt64();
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
				"[Result]", "%d", this.Result);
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
				// A negative indent is passed unchanged to the nested key set; otherwise it is
				// indented one more level.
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
		// Each primitive array prints as a header line, then space-separated values, then one
		// separator.
		TdrBufUtil.printArray(destBuf, indent, separator,
				"[RecordResult]", this.RecordNum);
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.sprintf(" %d", this.RecordResult[i]);
		}
		destBuf.sprintf("%c", separator);

		if (1024 < this.RecordNum) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator,
				"[TTL]", this.RecordNum);
		for (int i = 0; i < this.RecordNum; i++) {
			// The long values print with the same decimal format as the int arrays.
			destBuf.sprintf(" %d", this.TTL[i]);
		}
		destBuf.sprintf("%c", separator);

	}

	/**
	 * Validates the buffer bounds and then delegates, so it throws whenever the other overload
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
