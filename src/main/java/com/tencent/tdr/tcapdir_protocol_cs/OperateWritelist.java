/*
 * Holds two ints, ZoneID and OperateCmd, and packs or unpacks them as two consecutive 4-byte
 * integers with no length prefixes or strings. The byte-array methods wrap the caller's array in a
 * TDR read or write buffer, delegate to the buffer forms and return the bytes used. visualize
 * prints each field as a decimal line.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

public class OperateWritelist implements TdrCompositeType {
	
	
	public int ZoneID;
	public int OperateCmd;
	
	public static final int BASEVERSION = 111;
	
	public static final int CURRVERSION = 111;
	
	
	public void construct() throws com.tencent.tdr.tsf4g.TdrException {
	}
	
	/**
	 * Rejects a null or empty array or a size past its end, and returns the number of bytes
	 * written, 8 on success.
	 */
	public int pack(byte[] buffer,int size,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if (null == buffer||0 == buffer.length||size>buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrWriteBuf destBuf = new com.tencent.tdr.tsf4g.TdrWriteBuf(buffer,size);
		pack(destBuf,cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(com.tencent.tdr.tsf4g.TdrWriteBuf destBuf,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		// 0 or anything above 111 becomes CURRVERSION; since BASEVERSION is also 111, any other
		// smaller value throws.
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	
	  	// Field order must match unpack: ZoneID first, then OperateCmd, 8 bytes in all.
	  	destBuf.writeInt32(ZoneID);
	  	
	  	
	  	destBuf.writeInt32(OperateCmd);
	  	
	  	
	  	
	  	
	}
	
	/**
	 * Both fields are fixed-size, so this bound is exactly the 8 bytes every successful pack
	 * writes.
	 */
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException {
		long maxSize = 0;
		
		maxSize += 4;
		
		maxSize += 4;
		
		
		return maxSize;
	}
	
	public int unpack(byte[] buffer,int size,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if (null == buffer||0 == buffer.length||size> buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer,size);
		unpack(srcBuf,cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	
	  	// Reads in the same order pack writes, so a record packed by this class round-trips field
	  	// for field.
	  	ZoneID = srcBuf.readInt32();
	  	
	  	
	  	OperateCmd = srcBuf.readInt32();
	  	
	  	
	  	
	  	
	  	
	}
	
	public String visualize(int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		com.tencent.tdr.tsf4g.TdrVisualBuf destBuf = new com.tencent.tdr.tsf4g.TdrVisualBuf();
		visualize(destBuf,indent,separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(com.tencent.tdr.tsf4g.TdrVisualBuf destBuf,int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[ZoneID]",(String)"%d",ZoneID);
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[OperateCmd]",(String)"%d",OperateCmd);
		
		
		
		
		
	}
	
	/**
	 * Checks only the array length and size, then always ends in the exception thrown by the
	 * buffer form below.
	 */
	public int getSizeInfo(byte[] buffer,int size) throws com.tencent.tdr.tsf4g.TdrException {
		if (0 == buffer.length||size> buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer,size);
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf) throws com.tencent.tdr.tsf4g.TdrException {
		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
