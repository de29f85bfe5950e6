/*
 * Pairs an integer RuleType with a DataExpireUnion. RuleType is written as 4 bytes and then handed
 * to the union's pack, unpack and visualize as the selector. Unpack reads RuleType before the
 * union, so the union is decoded with the selector just received rather than any earlier value.
 * The byte[] overloads check and wrap the array, then delegate.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpireRule implements TdrCompositeType {
	
	public int RuleType;
	/**
	 * The union is created at construction, so it is non-null unless a caller reassigns it.
	 */
	public DataExpireUnion RuleItem = new DataExpireUnion();
	public static final int BASEVERSION = 3;
	public static final int CURRVERSION = 118;
	
	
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
		// A cutVer of 0, or one above 118, becomes 118; below 3 it throws before anything is
		// written, and the normalized value is forwarded to the union.
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt32(RuleType);
		int selector4RuleItem = RuleType;
		RuleItem.pack(selector4RuleItem, destBuf, cutVer); 
	}
	
	public long getMaxNetSize() throws TdrException{
		return 20l;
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
	
		RuleType = srcBuf.readInt32();
		int selector4RuleItem = RuleType;
		RuleItem.unpack(selector4RuleItem, srcBuf, cutVer);  
	}
	
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleType]", "%d", RuleType);
		// After a header line for RuleItem, RuleType is passed to the union's visualize, one
		// indent level deeper unless indent is negative.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleItem]",  true);
		int selector4RuleItem = RuleType;
		if(0 > indent){
			RuleItem.visualize(selector4RuleItem, destBuf, indent, separator);
		}else{
			RuleItem.visualize(selector4RuleItem, destBuf, indent + 1, separator);
		}
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * This always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte[] overload only checks its
	 * arguments before reaching it.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
