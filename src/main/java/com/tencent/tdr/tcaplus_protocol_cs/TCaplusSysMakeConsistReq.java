/*
 * Packs and unpacks a request made of a nested TCaplusValueSet_ followed by a 32-bit ExpireTime.
 * The value set is not created here; it is taken from the TCaplusSharedObjects passed to the
 * constructor. pack, unpack and visualize all work through that object. The byte-array overloads
 * check the array and delegate to the buffer overloads, which settle the cut version within 86 to
 * 109 before touching any field.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysMakeConsistReq implements TdrCompositeType {
    //整个结构体的基准版本号
    public static final int BASEVERSION = 86;
    //整个结构体的当前版本号
    public static final int CURRVERSION = 109;
    public TCaplusValueSet_ ValueInfo;
    public int ExpireTime;

    public TCaplusSysMakeConsistReq(TCaplusSharedObjects sharedObjects) {
        // ValueInfo is the reference returned by getValueSet(), so anything else holding that
        // object sees the changes unpack makes through it.
        ValueInfo = sharedObjects.getValueSet();
    }

    /**
     * Empty, so ExpireTime and the value set keep whatever they already hold.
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
        // A cutVer of 0 or above 109 becomes 109, a value from 86 to 109 is kept and forwarded to
        // ValueInfo, and anything below 86 throws.
        if (0 == cutVer || TCaplusSysMakeConsistReq.CURRVERSION < cutVer) {
            cutVer = TCaplusSysMakeConsistReq.CURRVERSION;
        }

        if (TCaplusSysMakeConsistReq.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Here the nested set comes first and the integer last, and unpack must keep this order.
        ValueInfo.pack(destBuf, cutVer);
        destBuf.writeInt32(ExpireTime);
    }

    public long getMaxNetSize() throws TdrException {
        // A fixed upper bound, returned without looking at the current content.
        return 43762776;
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
        if (0 == cutVer || TCaplusSysMakeConsistReq.CURRVERSION < cutVer) {
            cutVer = TCaplusSysMakeConsistReq.CURRVERSION;
        }

        if (TCaplusSysMakeConsistReq.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        ValueInfo.unpack(srcBuf, cutVer);
        ExpireTime = srcBuf.readInt32();
    }

    public String visualize(int iLev, char sepChar) throws TdrException {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        visualize(visualBuf, iLev, sepChar);

        return visualBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iLev, char sepChar) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[ValueInfo]",true);

        // A negative level is passed through unchanged; otherwise the value set is printed one
        // level below its heading.
        if (0 > iLev) {
            ValueInfo.visualize(destBuf, iLev, sepChar);
        } else {
            ValueInfo.visualize(destBuf, iLev + 1, sepChar);
        }

        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[ExpireTime]", "%d", ExpireTime);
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
