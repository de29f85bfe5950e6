/*
 * Encodes and decodes a batch-get-by-partition-key response in TDR binary form: five 32-bit header
 * fields, then RecordNum 32-bit per-record codes, then BatchValueLen raw bytes. pack writes the
 * fields in that order into a TdrWriteBuf, checking each count against its fixed cap and against
 * the length of its array. unpack reads the same order back and grows an array when a count
 * exceeds its length. The byte-array overloads wrap the first hsSize bytes of a caller buffer and
 * return the number of bytes used, visualize renders the fields as text, and both getSizeInfo
 * overloads end in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * 组批查询消息，包含_ITEMNUM个TCAPLUSBatchValueDefine类型的返回结果。
 * 
 */
public class TCaplusBatchGetByPartkeyRes implements TdrCompositeType {
	/**
	 * 操作返回码，通用错误码定义，参见错误码TCAPLUS_ERR_XXXX。
	 */
	public int Result;
	
	/**
	 * 总共的result数
	 */
	public int TotalNum;
	
	/**
	 * 包含的_ITEMNUM个记录数
	 */
	public int RecordNum;
	
	/**
	 * 剩余的record数
	 */
	public int LeftNum;
	
	/**
	 * 保存的BatchValueInfo长度
	 */
	public int BatchValueLen;
	
	/**
	 * 每条记录的返回码
	 */
	public int[] RecordResult = new int[1024];
	
	/**
	 * 返回数据存放的buffer
	 */
	public byte[] BatchValueInfo = new byte[10300000];
	
	/**
	 * BASEVERSION equals CURRVERSION, so any nonzero cutVer below 39 is rejected, while 0 or any
	 * value above 39 is treated as 39.
	 */
	public static final int BASEVERSION = 39;
	public static final int CURRVERSION = 39;
	
	public TCaplusBatchGetByPartkeyRes(TCaplusSharedObjects sharedObjects) {
		
	}
	
	public void construct() throws TdrException
	{
		
	}
	
	/**
	 * hsSize must not exceed srcBuf.length; the return value is the number of bytes pack wrote,
	 * for example 20 header bytes plus 4 per record code plus BatchValueLen.
	 */
	public int pack(byte[] srcBuf, int hsSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || hsSize > srcBuf.length)  {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(srcBuf, hsSize);
		
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if ( 0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		destBuf.writeInt32(Result);
		
		destBuf.writeInt32(TotalNum);
		
		destBuf.writeInt32(RecordNum);
		
		destBuf.writeInt32(LeftNum);
		
		destBuf.writeInt32(BatchValueLen);
		
		// RecordNum is capped at 1024; a negative RecordNum passes both checks and writes no
		// codes, and RecordNum = 3 adds 12 bytes.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (RecordResult.length < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			destBuf.writeInt32(RecordResult[RecordResult_i]);
		}
		
		// BatchValueLen must lie in 0..10300000 and fit the array; each byte goes out singly, so a
		// length of 5 adds 5 bytes after the codes.
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (BatchValueInfo.length < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
			destBuf.writeInt8(BatchValueInfo[BatchValueInfo_i]);
		}
	}
	
	/**
	 * Worst case is summed field by field: 20 header bytes + 4096 for 1024 codes + 10300000 value
	 * bytes = 10304116.
	 */
	public long getMaxNetSize() throws TdrException
	{
		long netSize = 0;
		
		//size of [Result]
		netSize += 4;
		
		//size of [TotalNum]
		netSize += 4;
		
		//size of [RecordNum]
		netSize += 4;
		
		//size of [LeftNum]
		netSize += 4;
		
		//size of [BatchValueLen]
		netSize += 4;
		
		//size of [RecordResult]
		netSize += 1024 * 4;
		
		//size of [BatchValueInfo]
		netSize += 1 * 10300000;
		
		return netSize;
	}
	
	public int unpack(byte[] srcBuf, int hsSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || hsSize > srcBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);		
		}
		
		TdrReadBuf srcReadBuf = new TdrReadBuf(srcBuf, hsSize);
		
		unpack(srcReadBuf, cutVer);
		
		return srcReadBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ( 0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		this.Result = srcBuf.readInt32();
		
		this.TotalNum = srcBuf.readUInt32();
		
		this.RecordNum = srcBuf.readUInt32();
		
		this.LeftNum = srcBuf.readUInt32();
		
		this.BatchValueLen = srcBuf.readInt32();
		
		// The count is checked before RecordResult is touched, so a large value read from the wire
		// cannot trigger a huge allocation.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Arrays only ever grow; with the default length of 1024 this branch runs only if the
		// array was replaced by a shorter one, and slots past RecordNum keep their old values.
		if (RecordResult.length < RecordNum) {
			RecordResult = new int[RecordNum];
		}
		
		for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			this.RecordResult[RecordResult_i] = srcBuf.readInt32();
		}
		
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// BatchValueLen has already been limited to 0..10300000 here, so a replacement array is
		// never larger than the default buffer.
		if (BatchValueInfo.length < BatchValueLen) {
			BatchValueInfo = new byte[BatchValueLen];
		}
		
		for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
			this.BatchValueInfo[BatchValueInfo_i] = srcBuf.readInt8();
		}
	}
	
	public String visualize(int iBaseIndent, char iOneIndent) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		
		visualize(destBuf, iBaseIndent, iOneIndent);
		
		return destBuf.getVisualBuf();
	}
	
	/**
	 * Each record code is printed after a space and each value byte as two hex digits, and each
	 * list ends with one iOneIndent character.
	 */
	public void visualize(TdrVisualBuf destBuf, int iBaseIndent, char iOneIndent) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[Result]", "%d", new Object[]{this.Result});
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[TotalNum]", "%d", new Object[]{this.TotalNum});
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[RecordNum]", "%d", new Object[]{this.RecordNum});
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[LeftNum]", "%d", new Object[]{this.LeftNum});
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[BatchValueLen]", "%d", new Object[]{this.BatchValueLen});
		
		// Only the fixed caps are checked here, not the array lengths as in pack.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		TdrBufUtil.printArray(destBuf, iBaseIndent, iOneIndent, "[RecordResult]", RecordNum);
		
		for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
			destBuf.sprintf(" %d", this.RecordResult[RecordResult_i]);
		}
		
		destBuf.sprintf("%c", iOneIndent);
		
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		TdrBufUtil.printArray(destBuf, iBaseIndent, iOneIndent, "[BatchValueInfo]", BatchValueLen);
		
		for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
			destBuf.sprintf("%02x", this.BatchValueInfo[BatchValueInfo_i]);
		}
		
		destBuf.sprintf("%c", iOneIndent);
	}
	
	public int getSizeInfo(byte[] srcBuf, int hsSize) throws TdrException
	{
		if (0 == srcBuf.length || hsSize > srcBuf.length)  {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, hsSize);
		
		return getSizeInfo(readBuf);
	}
	
	/**
	 * Always throws because this type declares no size-info field, so the overload above either
	 * throws for a bad buffer or throws here.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
