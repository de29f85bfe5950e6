/*
 * Carries a response made of a 32-bit Result, a nested TCaplusListElementSet and a 64-bit
 * LastAccessTime, and moves these between fields and the TDR wire form in that order. The
 * byte-array pack and unpack check the array, wrap it in a buffer and call the buffer overloads.
 * Those overloads clamp the cut version and hand it on to ResultInfo. visualize prints the three
 * fields with the nested set one level deeper, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListMakeConsistRes implements TdrCompositeType {
    //整个结构体的基准版本号
    public static final int BASEVERSION = 86;
    //整个结构体的当前版本号
    public static final int CURRVERSION = 119;
    public int Result;
    public TCaplusListElementSet ResultInfo;
    public long LastAccessTime;

    public TCaplusSysListMakeConsistRes(TCaplusSharedObjects sharedObjects) {
        // ResultInfo must exist before construct() runs, because construct() calls into it.
        ResultInfo = new TCaplusListElementSet();
    }

    /**
     * Resets both integers to 0 and delegates the nested reset to ResultInfo. Call it before
     * reusing an instance so that stale values are not packed.
     */
    public void construct() throws TdrException {
        Result = 0;
        ResultInfo.construct();
        LastAccessTime = 0;
    }

    public int pack(final byte[] begin, int size, int cutVer) throws TdrException {
        if(null == begin || 0 == begin.length || size > begin.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(begin, size);
        this.pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Accepted versions run from 86 to 119. For example, cutVer 0 or 200 becomes 119, cutVer
        // 100 is kept and passed to ResultInfo, and cutVer 80 fails the check below.
        if (0 == cutVer || TCaplusSysListMakeConsistRes.CURRVERSION < cutVer) {
            cutVer = TCaplusSysListMakeConsistRes.CURRVERSION;
        }

        if (TCaplusSysListMakeConsistRes.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);

        ResultInfo.pack(destBuf, cutVer);

        // LastAccessTime is written after however many bytes ResultInfo used, so its offset
        // depends on the nested set's content.
        destBuf.writeInt64(LastAccessTime);
    }

    public long getMaxNetSize() throws TdrException {
        return 10381944;
    }

    public int unpack(final byte[] src, int srcSize, int cutVer) throws TdrException {
        if(null == src || 0 == src.length || srcSize > src.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, srcSize);

        this.unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || TCaplusSysListMakeConsistRes.CURRVERSION < cutVer) {
            cutVer = TCaplusSysListMakeConsistRes.CURRVERSION;
        }

        if (TCaplusSysListMakeConsistRes.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Result = srcBuf.readInt32();

        ResultInfo.unpack(srcBuf, cutVer);

        // Read last, mirroring pack; reordering these reads would misread every field after
        // Result.
        LastAccessTime = srcBuf.readInt64();
    }

    public String visualize(int iLev, char sepChar) throws TdrException {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        visualize(visualBuf, iLev, sepChar);

        return visualBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iLev, char sepChar) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[ResultInfo]",true);

        // A negative level is passed through unchanged; otherwise the nested set goes one level
        // deeper.
        if (0 > iLev) {
            ResultInfo.visualize(destBuf, iLev, sepChar);
        } else {
            ResultInfo.visualize(destBuf, iLev + 1, sepChar);
        }

        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[LastAccessTime]", "%d", LastAccessTime);
    }

    public int getSizeInfo(final byte[] networkData, int availableSize) throws TdrException {
        if (0 == networkData.length || availableSize > networkData.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(networkData, availableSize);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, whatever the buffer holds.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
