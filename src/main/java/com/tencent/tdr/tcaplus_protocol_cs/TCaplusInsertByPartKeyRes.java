/*
 * Encodes and decodes the reply to a bulk insert. The reply is a 32-bit status, a record count,
 * that many 32-bit per-record result codes (at most 1024), and a length-prefixed key blob of at
 * most 10300000 bytes. Like the request, it accepts only layout 50 once cutVer is normalised. The
 * stream overloads enforce the same bounds in pack, unpack and visualize. The byte-array overloads
 * validate and wrap the caller's buffer and return the bytes consumed. RecordNum decides how many
 * result codes are written, read and printed, so it must match the filled part of RecordResult
 * before pack runs.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusInsertByPartKeyRes implements TdrCompositeType {
	public int Result;		/*批量操作状态码*/
	public int RecordNum;		/*批量操作的结果条数*/
	/**
	 * Starts at the 1024 maximum; only the first RecordNum entries go on the wire.
	 */
	public int[] RecordResult = new int[1024];		/*每条记录的操作结果*/
	public int KeyInfoLen;		/*操作成功的记录key buffer的长度*/
	public byte[] KeyInfo = new byte[10300000];		/*操作成功的记录key buffer*/
	
	public static final int BASEVERSION = 50;
	public static final int CURRVERSION = 50;
	
	public void construct() throws TdrException {
	
	}

	public TCaplusInsertByPartKeyRes(TCaplusSharedObjects sharedObjects) {
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException { 
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		// With RecordNum 2 and KeyInfoLen 10 this returns 4 + 4 + 8 + 4 + 10 = 30 bytes.
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		/** 初始化cutVer */
		if (0 == cutVer || CURRVERSION < cutVer) {
			// 0 or any value above 50 becomes 50; 1 to 49 then fails the check below.
			cutVer = CURRVERSION;
		}

		/** 校验cutVer， */
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(Result);		

		destBuf.writeInt32(RecordNum);		

		int RecordResult_i = 0;
		// When RecordNum is 0 the count alone is written and no result codes follow.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Can trip only if a caller stored a shorter array in RecordResult, since the default
		// holds 1024 entries.
		if (RecordResult.length < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			destBuf.writeInt32(RecordResult[RecordResult_i]);
		}

		destBuf.writeInt32(KeyInfoLen);		

		int KeyInfo_i = 0;
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (KeyInfo.length < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			destBuf.writeInt8(KeyInfo[KeyInfo_i]);
		}

	}

	public long getMaxNetSize() throws TdrException { 
		// 4 bytes Result, 4 RecordNum, 1024 × 4 result codes, 4 KeyInfoLen and 10300000 key bytes,
		// 10304108 in total.
		return 10304108;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		/** 初始化cutVer */
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		/** 校验cutVer， */
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		/** 解析各域 */
		Result = srcBuf.readInt32();		

		// Must be checked against 1024 before the loop, because it sets how many result codes are
		// read next.
		RecordNum = srcBuf.readUInt32();		

		int RecordResult_i = 0;
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (RecordResult.length < RecordNum) {
			// Reached only when the held array is shorter than RecordNum; otherwise it is reused,
			// and entries past RecordNum keep earlier values.
			RecordResult = new int[RecordNum];		
		}
		for (RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			RecordResult[RecordResult_i] = srcBuf.readInt32();
		}		

		// The key length follows directly after the last result code, matching the order pack
		// writes them.
		KeyInfoLen = srcBuf.readInt32();		

		int KeyInfo_i = 0;
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Same reuse rule as RecordResult: a new array only when the current one is too short for
		// KeyInfoLen.
		if (KeyInfo.length < KeyInfoLen) {
			KeyInfo = new byte[KeyInfoLen];		
		}
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			KeyInfo[KeyInfo_i] = srcBuf.readInt8();
		}		

	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);		

		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);		

		int RecordResult_i = 0;
		// Only the upper bound is re-checked before printing, as the public RecordNum may not have
		// passed through unpack.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);
		for (RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			// Each code gets a leading space, so results 0 and -5 print as " 0 -5".
			destBuf.sprintf(" %d", RecordResult[RecordResult_i]);
		}
		destBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfoLen]", "%d", KeyInfoLen);		

		int KeyInfo_i = 0;
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[KeyInfo]", KeyInfoLen);
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			// Key bytes print as unspaced hex pairs, unlike the spaced decimal result codes above.
			destBuf.sprintf("%02x", KeyInfo[KeyInfo_i]);
		}
		destBuf.sprintf("%c", separator);

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
					
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
