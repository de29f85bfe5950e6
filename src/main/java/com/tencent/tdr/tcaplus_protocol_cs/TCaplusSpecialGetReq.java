/*
 * Serializes a single 32-bit flag for a get request to and from TDR buffers, and renders it as
 * text. The byte-array pack and unpack overloads check the array, wrap it in a write or read
 * buffer, and delegate to the buffer overloads. Those overloads normalize the cut version and then
 * write or read GetFlag as one int32, so the encoded form is exactly the four bytes getMaxNetSize
 * reports.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSpecialGetReq implements TdrCompositeType{

	public static final int BASEVERSION=  1;
	public static final int CURRVERSION=  1;
	
	public  int GetFlag;
	
	public TCaplusSpecialGetReq(TCaplusSharedObjects sharedobjects){
	
	
	}
	
	public void construct() throws TdrException {
		
	}
	
	/**
	 * Returns the bytes written, 4 on success; buffSize caps how much of destBuf the write buffer
	 * may use, so it must not exceed the array length.
	 */
	public int pack(byte[] destBuf, int buffSize, int cutVer) throws TdrException {
		if (null == destBuf || 0 == destBuf.length || buffSize > destBuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrWriteBuf destBufObj =
				new TdrWriteBuf(destBuf, buffSize);
		pack(destBufObj, cutVer);
		return (int)destBufObj.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above CURRVERSION means current, so 0 and 7 both become 1; only a
		// negative value reaches the lower check and throws.
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		
		destBuf.writeInt32(GetFlag);
		
	
	}
	public long getMaxNetSize() throws TdrException {
        long  iResult = 0;
                //entry GetFlag
        iResult+=4;
        
        return iResult;
    }   

	
	public int unpack(byte[] srcBuf, int buffSize, int cutVer) throws TdrException {
		if (null == srcBuf || 0 == srcBuf.length || buffSize > srcBuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, buffSize);
		unpack(srcBufObj, cutVer);
		return (int)srcBufObj.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
        
		GetFlag=srcBuf.readInt32();
		
	
	
	}
	
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf  vBuf = new TdrVisualBuf();
	    visualize(vBuf, indent, separator);
	    return vBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf vBuf, int indent, char separator) throws TdrException {
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[GetFlag]", "%d", new Object[]{Integer.valueOf(this.GetFlag)});
		
	}
	
	public int getSizeInfo(byte[] src, int buffSize) throws TdrException{
		if(0 == src.length || buffSize > src.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBufObj = new TdrReadBuf(src, buffSize);
		return getSizeInfo(srcBufObj);
	}
	
	public int getSizeInfo(TdrReadBuf src) throws TdrException{
		// This type defines no size info, so both getSizeInfo overloads end in this exception once
		// the byte-array overload's length check passes.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO); 
	}


}
