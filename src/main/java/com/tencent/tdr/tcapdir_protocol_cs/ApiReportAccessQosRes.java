/*
 * Carries the reply to an access quality report: application id, zone id and a result code, each a
 * 32-bit integer. The array-based pack and unpack wrap the caller's bytes and return the count
 * used. The buffer-based forms do the work after normalising the version, and visualize prints the
 * three fields.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ApiReportAccessQosRes implements TdrCompositeType{

	public int	AppID;
	public int	ZoneID;
	public int	Result;
	
	public void construct() throws TdrException{
	
	}
    /**
     * Both versions are 110, so a cutVer of 0 or above 110 maps to 110, and anything below is
     * rejected.
     */
    public static final int BASEVERSION = 110;
    public static final int CURRVERSION = 110;

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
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
        
        // Fields go out in a fixed order with no length prefix, so unpack must read them in this
        // same order.
        destBuf.writeInt32(AppID);
        
        destBuf.writeInt32(ZoneID);
        
        destBuf.writeInt32(Result);
        
    }

    public long getMaxNetSize() throws TdrException {
        long maxSize = 0;
        // Three 4-byte integers make a fixed 12 bytes.
        maxSize += 12;
        return maxSize;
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
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
	        AppID = srcBuf.readInt32();
        
	        ZoneID = srcBuf.readInt32();
        
	        Result = srcBuf.readInt32();
        
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", new Object[]{AppID});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", new Object[]{ZoneID});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", new Object[]{Result});
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, so the array overload ends either in its buffer check or here.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
