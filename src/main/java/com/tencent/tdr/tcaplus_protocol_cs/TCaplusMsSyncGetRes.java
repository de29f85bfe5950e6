/*
 * Carries one 32-bit result code and converts it to and from binary at a single version. The
 * byte-array pack and unpack overloads validate and wrap the array, delegate to the buffer
 * overloads and return the bytes used. visualize prints Result, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncGetRes implements TdrCompositeType
{
    public int        Result;

    // 支持的最低裁剪版本
    public static final int BASEVERSION = 85;
    
    // 当前（最高）版本
    public static final int CURRVERSION = 85;

    /**
     * The argument is ignored and construct does nothing, so Result starts at 0.
     */
    public TCaplusMsSyncGetRes(TCaplusSharedObjects tcaplusSharedObjects) 
    {

    }
    
    public void construct() throws TdrException
    {

    }
    
    public int pack(byte[] outBuf, int iBufSize, int iPkgVer) throws TdrException
    {
        // Refuses a null or empty array, or a size larger than the array.
        if (null == outBuf || 0 == outBuf.length || iBufSize > outBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(outBuf, iBufSize);

        pack(destBuf, iPkgVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int iPkgVer) throws TdrException
    {
        // Base and current version are both 85, so any call that does not throw runs at 85: 0 or
        // anything above 85 becomes 85, while 1 to 84 or a negative value throws.
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The whole encoding is this 4-byte value, matching getMaxNetSize.
        destBuf.writeInt32(Result);

    }

    public long getMaxNetSize() throws TdrException
    {
        long lReturnedSize = 0;
        lReturnedSize += 4; // Result

        return lReturnedSize;
    }

    public int unpack(byte[] inBuf, int iBufSize, int iPkgVer) throws TdrException
    {
        // Same checks as pack; returns the bytes the read buffer reports as consumed.
        if (null == inBuf || 0 == inBuf.length || iBufSize > inBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(inBuf, iBufSize);

        unpack(srcBuf, iPkgVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int iPkgVer) throws TdrException
    {
        // Same version rule as pack, so both sides agree on 85.
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Result = srcBuf.readInt32();

    }

    public String visualize(int iShiftSpaceCount, char tab) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iShiftSpaceCount, tab);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iShiftSpaceCount, char tab) throws TdrException
    {

        // Prints the single field in decimal.
        TdrBufUtil.printVariable(destBuf, iShiftSpaceCount, tab, "[Result]", "%d", Result);

    }

    /**
     * Delegates after checking the array, but the buffer overload always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo(byte[] inBuf, int iBufSize) throws TdrException
    {
        if (0 == inBuf.length || iBufSize > inBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(inBuf, iBufSize);
        
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {    	
    	
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
