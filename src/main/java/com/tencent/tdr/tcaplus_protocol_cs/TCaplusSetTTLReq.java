/*
 * Encodes and decodes a set-TTL request body in TDR buffers and renders it as text. The byte-array
 * pack and unpack wrap the caller's array, call the buffer overloads, and return the bytes used.
 * Only the first RecordNum entries of each 1024-slot array are written or read; later slots keep
 * whatever they held. The KeyInfo objects are created once in the constructor and decoded into in
 * place, so one instance can be unpacked many times without allocating.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Request carrying up to 1024 records as parallel arrays that share one count, RecordNum. Entry i
 * of KeyInfo, Index, TTL and TTLType describes the same record. Wire order is the count, the key
 * sets, the int32 indexes, the int64 TTLs, then the int8 TTL types.
 */
public class TCaplusSetTTLReq implements TdrCompositeType {
	/**
	 * pack rejects values above 1024. Nothing checks this count against how many slots the caller
	 * actually filled.
	 */
	public int RecordNum;
	public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024];
	public int Index[] = new int[1024];
	public long TTL[] = new long[1024];
	public byte TTLType[] = new byte[1024];

	public static final int BASEVERSION = 119;
	public static final int CURRVERSION = 119;

	/**
	 * Fills every KeyInfo slot up front, because pack and unpack call KeyInfo[i] directly and
	 * would hit null otherwise.
	 */
	public TCaplusSetTTLReq(TCaplusSharedObjects shared) {
		for (int i = 0; i < 1024; i++) {
			KeyInfo[i] = new TCaplusKeySet();
		}
	}

	/**
	 * Nothing is reset here: RecordNum and the arrays keep their current contents.
	 */
	public void construct() throws TdrException {
	}

	public int pack(byte[] hostBuf, int hsize, int cutVer) throws TdrException {
		if (null == hostBuf || 0 == hostBuf.length || hsize > hostBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(hostBuf, hsize);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// The count is written before it is checked, so a count above 1024 throws with four bytes
		// already in destBuf.
		destBuf.writeInt32(this.RecordNum);
		if (1024 < this.RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Column layout: all keys first, then each scalar array in turn. For RecordNum 2 the body
		// is key0, key1, two int32, two int64, two int8, which is 4 + keys + 8 + 16 + 2 bytes.
		for (int i = 0; i < this.RecordNum; i++) {
			this.KeyInfo[i].pack(destBuf, cutVer);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.writeInt32(this.Index[i]);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.writeInt64(this.TTL[i]);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			destBuf.writeInt8(this.TTLType[i]);
		}
	}

	public long getMaxNetSize() throws TdrException {
		// Bound for a full 1024-record body: 4 for the count, plus per record the largest key set
		// and 4 + 8 + 1 bytes for index, TTL and type.
		return 4 + 1024 * (new TCaplusKeySet().getMaxNetSize() + 4 + 8 + 1);
	}

	public int unpack(byte[] hostBuf, int hsize, int cutVer) throws TdrException {
		if (null == hostBuf || 0 == hostBuf.length || hsize > hostBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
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
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// readUInt32 returns a plain int, so a wire count of 0x80000000 or more comes back
		// negative. The check below refuses that case as well as counts above 1024.
		this.RecordNum = srcBuf.readUInt32();
		if (1024 < this.RecordNum || 0 > this.RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Must read in the same column order that pack writes; reading record by record would
		// misalign every field after the first key.
		for (int i = 0; i < this.RecordNum; i++) {
			this.KeyInfo[i].unpack(srcBuf, cutVer);
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.Index[i] = srcBuf.readInt32();
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.TTL[i] = srcBuf.readInt64();
		}
		for (int i = 0; i < this.RecordNum; i++) {
			this.TTLType[i] = srcBuf.readInt8();
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", this.RecordNum);
		// The extra i < 1024 bound keeps printing inside the arrays even when a caller set
		// RecordNum above 1024.
		for (int i = 0; i < this.RecordNum && i < 1024; i++) {
			TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", i, true);
			// Nested key sets print one level deeper, but a negative indent stays negative so the
			// whole dump remains unindented.
			this.KeyInfo[i].visualize(destBuf, (0 > indent) ? indent : indent + 1, separator);
			TdrBufUtil.printVariable(destBuf, indent, separator, "[Index]", "%d", this.Index[i]);
			TdrBufUtil.printVariable(destBuf, indent, separator, "[TTL]", "%d", this.TTL[i]);
			TdrBufUtil.printVariable(destBuf, indent, separator, "[TTLType]", "%d", this.TTLType[i]);
		}
	}

	/**
	 * No size-info field exists for this type, so the call always throws.
	 */
	public int getSizeInfo(byte[] hostBuf, int hsize) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
