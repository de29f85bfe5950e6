/*
 * Wraps one TCaplusMsSyncRecord and delegates encoding, decoding and display to it. pack and
 * unpack resolve the version first and pass the result to UlogRecord, which then decides its own
 * field layout. The byte-array overloads validate and wrap the array and return the bytes used.
 * This class takes a wider version range than a wrapper whose base version is 85, and getSizeInfo
 * always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncInsertReq implements TdrCompositeType
{
    /**
     * Allocated once and reused; unpack calls into this instance rather than creating a new one.
     */
    public TCaplusMsSyncRecord        UlogRecord = new TCaplusMsSyncRecord();

    // 支持的最低裁剪版本
    public static final int BASEVERSION = 3;
    
    // 当前（最高）版本
    public static final int CURRVERSION = 130;

    /**
     * The argument is ignored and construct does nothing; only UlogRecord is allocated.
     */
    public TCaplusMsSyncInsertReq(TCaplusSharedObjects tcaplusSharedObjects) 
    {

    }
    
    public void construct() throws TdrException
    {

    }
    
    public int pack(byte[] outBuf, int iBufSize, int iPkgVer) throws TdrException
    {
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
        // Accepts 3 to 130: 0 or anything above 130 becomes 130, and anything under 3 throws. For
        // example, 50 reaches UlogRecord unchanged, and 2 throws before anything is written.
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        UlogRecord.pack(destBuf,iPkgVer);

    }

    /**
     * A fixed figure for the record's maximum, independent of its contents or the version.
     */
    public long getMaxNetSize() throws TdrException
    {
        long lReturnedSize = 0;
        lReturnedSize += 21651244L; // UlogRecord

        return lReturnedSize;
    }

    public int unpack(byte[] inBuf, int iBufSize, int iPkgVer) throws TdrException
    {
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
        // Uses the same range as pack, so any version that packs also unpacks.
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        UlogRecord.unpack(srcBuf,iPkgVer);

    }

    public String visualize(int iShiftSpaceCount, char tab) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iShiftSpaceCount, tab);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iShiftSpaceCount, char tab) throws TdrException
    {

        // A negative shift count goes to the nested record unchanged; a non-negative one is raised
        // by one, so 0 becomes 1.
        TdrBufUtil.printVariable(destBuf, iShiftSpaceCount, tab, "[UlogRecord]", true);
		if (0 > iShiftSpaceCount)
		{
			UlogRecord.visualize(destBuf, iShiftSpaceCount, tab);
		}
		else
		{
			UlogRecord.visualize(destBuf, iShiftSpaceCount+1, tab);
		}

    }

    /**
     * Checks the array and delegates; the buffer overload always throws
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
