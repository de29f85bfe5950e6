/*
 * Encodes a get response as an int32 Result followed by the nested ResultInfo value set, decodes
 * the same layout, and prints both for diagnostics. The byte-array overloads check and wrap the
 * array, and the buffer overloads clamp the cut version and pass that clamped value into
 * ResultInfo, so the nested structure moves at the matching version. ResultInfo is taken from the
 * shared-objects holder given to the constructor rather than allocated here.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSpecialGetRes implements TdrCompositeType{

	public static final int BASEVERSION=  1;
	public static final int CURRVERSION=  109;
	
	public  int Result;
	public  TCaplusValueSet_ ResultInfo;
	
	public TCaplusSpecialGetRes(TCaplusSharedObjects sharedobjects){
	
	ResultInfo=sharedobjects.getValueSet();
	
	}
	
	public void construct() throws TdrException {
		
	}
	
	public int pack(byte[] destBuf, int buffSize, int cutVer) throws TdrException {
		if (null == destBuf || 0 == destBuf.length || buffSize > destBuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrWriteBuf destBufObj =
				new TdrWriteBuf(destBuf, buffSize);
		pack(destBufObj, cutVer);
		return (int)destBufObj.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Versions of 0 or above 109 become 109, so a cutVer of 200 packs at 109; negative values
		// throw, and any value from 1 to 109 is kept and forwarded to ResultInfo.
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		
		destBuf.writeInt32(Result);
		// Result must come before ResultInfo because unpack reads them in this same order.
		ResultInfo.pack(destBuf,cutVer);
		
	
	}
	/**
	 * Upper bound on the encoded size: 4 bytes for Result plus a fixed constant for ResultInfo.
	 */
	public long getMaxNetSize() throws TdrException {
        long  iResult = 0;
                //entry Result
        iResult+=4;
        
                //entry ResultInfo
        iResult+=43762772L;
        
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
	
        
		Result=srcBuf.readInt32();
		ResultInfo.unpack(srcBuf,cutVer);
		
	
	
	}
	
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf  vBuf = new TdrVisualBuf();
	    visualize(vBuf, indent, separator);
	    return vBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf vBuf, int indent, char separator) throws TdrException {
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[Result]", "%d", new Object[]{Integer.valueOf(this.Result)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[ResultInfo]", true);
		// A negative indent keeps the nested dump at the same level; otherwise ResultInfo prints
		// one level deeper, so indent 2 gives its fields indent 3.
		if(0 > indent)
			this.ResultInfo.visualize(vBuf, indent, separator);
		else
			this.ResultInfo.visualize(vBuf, indent+1, separator);
	
	}
	
	public int getSizeInfo(byte[] src, int buffSize) throws TdrException{
		if(0 == src.length || buffSize > src.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBufObj = new TdrReadBuf(src, buffSize);
		return getSizeInfo(srcBufObj);
	}
	
	public int getSizeInfo(TdrReadBuf src) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO); 
	}


}
