/*
 * Serializes a set of up to 256 FieldIndex entries followed by a raw byte buffer of up to
 * 10,200,000 bytes, to and from a TDR byte buffer, and renders it as text. Each FieldIndex packs
 * and unpacks itself inside this object's loop with the same cutVer. The constructor preallocates
 * every entry and the full byte buffer, and unpack fills these in place. The wire order is
 * FieldIndexNum, the entries, ValueBufLen, then ValueBufLen single bytes. Both directions
 * normalize cutVer against the single version 109.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CompactValueSet implements TdrCompositeType{
	//注意: java中最小化了byte的取值范围, 取出来的>=0x80的时候会变成负数, 自己处理.
	public int FieldIndexNum;
	/**
	 * All 256 slots are filled by the constructor, so pack can call each entry without a null
	 * check.
	 */
	public FieldIndex[] FieldIndexs = new FieldIndex[256];
	public int ValueBufLen;
	/**
	 * Only the first ValueBufLen bytes are serialized; the constructor sizes the array to the
	 * 10,200,000-byte maximum, so every instance holds that much memory even when empty.
	 */
	public byte[] ValueBuf;
	public static final int BASEVERSION = 109;
	public static final int CURRVERSION = 109;


	public CompactValueSet(){
	
	for(int FieldIndexs_i = 0; FieldIndexs_i < 256; FieldIndexs_i++){
	FieldIndexs[FieldIndexs_i] = new FieldIndex();
	}
	
	ValueBuf = new byte[10200000];
	
	
	}
	
	
	public void construct()
	throws TdrException {
	}
	
	
	public int pack(byte[] buffer, int size , int cutVer) 
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	
	public void pack(TdrWriteBuf destBuf, int cutVer) 
	throws TdrException {
		// A cutVer of 0 or above 109 becomes 109; anything else below 109 throws.
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		// The count is written before it is checked, so a rejected count leaves its four bytes
		// already in destBuf.
		destBuf.writeInt32(FieldIndexNum);
		if(0 > FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(256 < FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(FieldIndexs.length < FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for(int FieldIndexs_i = 0; FieldIndexs_i < FieldIndexNum; FieldIndexs_i ++){
			FieldIndexs[FieldIndexs_i].pack(destBuf, cutVer);
		
		}
	
		// The length goes first, then each of the ValueBufLen bytes through writeInt8.
		destBuf.writeInt32(ValueBufLen);
		if(0 > ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10200000 < ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(ValueBuf.length < ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for(int ValueBuf_i = 0; ValueBuf_i < ValueBufLen; ValueBuf_i ++){
	
			destBuf.writeInt8(ValueBuf[ValueBuf_i]);
		}
	
	}
	
	
	public long getMaxNetSize()
	throws TdrException {
		// 4 (FieldIndexNum) + 4 (ValueBufLen) + 10,200,000 (ValueBuf) leaves 3072 bytes for the up
		// to 256 FieldIndex entries, totalling 10,203,080.
		return 10203080L;
	
	}
	
	
	public int unpack(byte[] buffer, int size, int cutVer)
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	
	public void unpack(TdrReadBuf srcBuf, int cutVer)
	throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		FieldIndexNum = srcBuf.readInt32();
		if(0 > FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(256 < FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// A new array is built only when the current one is shorter than the count; a freshly
		// constructed instance already has 256 slots, the largest count allowed.
		if(FieldIndexs.length < FieldIndexNum){
			FieldIndexs = new FieldIndex[FieldIndexNum];
			for(int FieldIndexs_i = 0; FieldIndexs_i < FieldIndexNum; FieldIndexs_i++){
			FieldIndexs[FieldIndexs_i] = new FieldIndex();
			}
	
		}
		for(int FieldIndexs_i = 0; FieldIndexs_i < FieldIndexNum; FieldIndexs_i ++){
			FieldIndexs[FieldIndexs_i].unpack(srcBuf, cutVer);
		}
	
		ValueBufLen = srcBuf.readInt32();
		if(0 > ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10200000 < ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The buffer is reused when large enough, so bytes past ValueBufLen keep their previous
		// contents.
		if(ValueBuf.length < ValueBufLen){
			ValueBuf = new byte[ValueBufLen];
		}
		for(int ValueBuf_i = 0; ValueBuf_i < ValueBufLen; ValueBuf_i ++){
	
			ValueBuf[ValueBuf_i] = srcBuf.readInt8();
		}
	
	}
	
	
	public String visualize(int indent, char separator)
	throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
	throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldIndexNum]", "%d", FieldIndexNum);
		if(0 > FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(256 < FieldIndexNum){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Null entries are skipped; each other entry is printed with its index, then its own
		// fields.
		for(int FieldIndexs_i = 0; FieldIndexs_i < FieldIndexNum; FieldIndexs_i++){
			if(null != FieldIndexs[FieldIndexs_i]){
	
	
				TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldIndexs]", FieldIndexs_i, true);
	
				// A negative indent is passed through unchanged; otherwise nested entries get one
				// more level.
				if(0 > indent){
					FieldIndexs[FieldIndexs_i].visualize(destBuf, indent, separator);
				}else{
					FieldIndexs[FieldIndexs_i].visualize(destBuf, indent + 1, separator);
				}
			}
		}
	
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueBufLen]", "%d", ValueBufLen);
		if(0 > ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10200000 < ValueBufLen){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Bytes are printed as two-digit hex with no separators, then one separator ends the line.
		TdrBufUtil.printArray(destBuf, indent, separator, "[ValueBuf]", ValueBufLen);
		for(int ValueBuf_i = 0; ValueBuf_i < ValueBufLen; ValueBuf_i ++){
			destBuf.sprintf("%02x", ValueBuf[ValueBuf_i]);
		}
		destBuf.sprintf("%c", separator);
	
	}
	
	
	public int getSizeInfo(byte[] buffer, int size)
	throws TdrException {
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}
	
	
	/**
	 * Always throws, so both getSizeInfo overloads fail for this type.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf)
	throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	

}
