/*
 * Encodes two 64-bit values: Age always, and ListEmptyIndexAge only when the normalized cutVer
 * reaches VERSION_ListEmptyIndexAge. Pack and unpack apply the same version rule, so both sides
 * must use the same cutVer for the byte layout to line up. The byte[] overloads check and wrap the
 * array, delegate, and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRuleLastAccessTime implements TdrCompositeType {
	
	public long Age;
	public long ListEmptyIndexAge;
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 84;
	public static final int VERSION_ListEmptyIndexAge = 84;
	
	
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
		// Since CURRVERSION equals VERSION_ListEmptyIndexAge, a cutVer of 0 yields the full
		// 16-byte layout, while any cutVer from 3 to 83 yields 8 bytes.
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt64(Age);
		if(VERSION_ListEmptyIndexAge <= cutVer){
			destBuf.writeInt64(ListEmptyIndexAge);
		}
	}
	
	public long getMaxNetSize() throws TdrException{
		// The record holds two 8-byte fields: 8 + 8 = 16.
		return 16l;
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
	
		Age = srcBuf.readInt64();
		if(VERSION_ListEmptyIndexAge <= cutVer){
			ListEmptyIndexAge = srcBuf.readInt64();
		}else{
			ListEmptyIndexAge = 0l;
		}
	}
	
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
		// Both fields are always printed, so after an unpack with an older cutVer
		// ListEmptyIndexAge shows 0.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Age]", "%d", Age);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ListEmptyIndexAge]", "%d", ListEmptyIndexAge);
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
