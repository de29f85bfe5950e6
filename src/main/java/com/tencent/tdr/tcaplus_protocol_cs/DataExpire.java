/*
 * Serializes a counted list of up to two DataExpireRule entries: a 4-byte RuleCnt followed by that
 * many rules, each packed or unpacked with the same normalized cutVer. The constructor fills both
 * slots with fresh rules, so the buffer overloads can call into them directly. The byte[]
 * overloads only check and wrap the array before delegating and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpire implements TdrCompositeType {
	
	public int RuleCnt;
	/**
	 * The array holds two entries from construction, and only the first RuleCnt of them are
	 * packed, unpacked or printed.
	 */
	public DataExpireRule Rules[] = new DataExpireRule[2];
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 118;
	
	public DataExpire(){
		for(int Rules_i = 0; Rules_i < 2; Rules_i++){
			Rules[Rules_i] = new DataExpireRule();
		}
	}
	
	public void construct() throws TdrException{
	
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf,  int cutVer) throws TdrException{
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt32(RuleCnt);
		// RuleCnt must lie in 0..2 and must not exceed the array length. Each of the first RuleCnt
		// entries must be non-null, because their pack is called directly.
		if(0 > RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(2 < RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(Rules.length < RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for(int Rules_i = 0; Rules_i < RuleCnt; Rules_i++){
			Rules[Rules_i].pack(destBuf, cutVer);
		}
		
	}
	
	public long getMaxNetSize() throws TdrException{
		// The maximum is 4 bytes for RuleCnt plus two rules of up to 20 bytes each: 4 + 2 * 20 =
		// 44.
		return 44l;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
	
		TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException{
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		RuleCnt = srcBuf.readInt32();
		if(0 > RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(2 < RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array is replaced only when it is shorter than RuleCnt, for example a one-element
		// array assigned by a caller together with a count of 2. Otherwise the existing
		// DataExpireRule objects are reused and overwritten in place, and entries past RuleCnt are
		// left untouched.
		if(Rules.length < RuleCnt){
			Rules = new DataExpireRule[RuleCnt];
			for(int Rules_i = 0; Rules_i < RuleCnt; Rules_i++){
				Rules[Rules_i] = new DataExpireRule();
			}
		}
		for(int Rules_i = 0;Rules_i < RuleCnt; Rules_i++){
			Rules[Rules_i].unpack(srcBuf, cutVer);
		}
		
	}
	
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleCnt]", "%d", RuleCnt);
		if(0 > RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(2 < RuleCnt){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Null entries are skipped. A negative indent is passed through unchanged; otherwise
		// nested rules are indented one level deeper.
		for(int Rules_i = 0; Rules_i < RuleCnt; Rules_i++){
			if(null != Rules[Rules_i]){
				TdrBufUtil.printVariable(destBuf, indent, separator, "[Rules]", Rules_i, true);
				if(0 > indent){
					Rules[Rules_i].visualize(destBuf, indent, separator);
				}else{
					Rules[Rules_i].visualize(destBuf, indent + 1, separator);
				}
			}
		}
		
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		// This always throws, so no size-info lookup is available for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
