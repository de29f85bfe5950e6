/*
 * Serializes a response made of a 32-bit Result, a TCaplusValueSet_ and a 64-bit LastAccessTime in
 * that order, and reads them back the same way. It does not create its value set: ResultInfo is
 * taken from the TCaplusSharedObjects given to the constructor. The buffer overloads clamp the cut
 * version to 86 through 109 and forward it to ResultInfo. visualize prints the set one level
 * deeper, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysMakeConsistRes implements TdrCompositeType {
    //整个结构体的基准版本号
    public static final int BASEVERSION = 86;
    //整个结构体的当前版本号
    public static final int CURRVERSION = 109;
    public int Result;
    public TCaplusValueSet_ ResultInfo;
    public long LastAccessTime;

    public TCaplusSysMakeConsistRes(TCaplusSharedObjects sharedObjects) {
        // Unpacking writes into the object returned by getValueSet(), and every holder of that
        // reference sees the change.
        ResultInfo = sharedObjects.getValueSet();
    }

    /**
     * Empty, so Result and LastAccessTime are not reset between uses.
     */
    public void construct() throws TdrException {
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
        // For example, cutVer 0 or 150 becomes 109, cutVer 90 is kept and passed to ResultInfo,
        // and cutVer 60 throws below.
        if (0 == cutVer || TCaplusSysMakeConsistRes.CURRVERSION < cutVer) {
            cutVer = TCaplusSysMakeConsistRes.CURRVERSION;
        }

        if (TCaplusSysMakeConsistRes.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);

        ResultInfo.pack(destBuf, cutVer);

        destBuf.writeInt64(LastAccessTime);
    }

    public long getMaxNetSize() throws TdrException {
        // This is 8 more than the request's 43762776. That matches the 4-byte Result plus the
        // 8-byte LastAccessTime here, against the request's single 4-byte ExpireTime next to the
        // same value-set type.
        return 43762784;
    }

    public int unpack(final byte[] src, int srcSize, int cutVer) throws TdrException {
        if(null == src || 0 == src.length || srcSize > src.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, srcSize);

        this.unpack(srcBuf, cutVer);
        // Returns the number of bytes actually consumed from src.
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || TCaplusSysMakeConsistRes.CURRVERSION < cutVer) {
            cutVer = TCaplusSysMakeConsistRes.CURRVERSION;
        }

        if (TCaplusSysMakeConsistRes.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Result = srcBuf.readInt32();

        ResultInfo.unpack(srcBuf, cutVer);

        // Read after the value set, the same way pack wrote it.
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
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
