/*
 * Holds a request made of a 32-bit ElementIndex followed by a nested TCaplusNameSet, and converts
 * it to and from the TDR wire form. The byte-array pack and unpack check the array, wrap it in a
 * write or read buffer and call the buffer overloads. Those overloads settle the cut version,
 * handle ElementIndex, then pass the same buffer and version to ElementValueNames. visualize
 * prints both fields as text, and getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListMakeConsistReq implements TdrCompositeType {
    //整个结构体的基准版本号
    public static final int BASEVERSION = 86;
    //整个结构体的当前版本号
    public static final int CURRVERSION = 86;
    public int ElementIndex;
    public TCaplusNameSet ElementValueNames;

    public TCaplusSysListMakeConsistReq(TCaplusSharedObjects sharedObjects) {
        // The nested set is created here because pack, unpack and visualize call into it without a
        // null check.
        ElementValueNames = new TCaplusNameSet();
    }

    /**
     * Does nothing, so an instance that is reused keeps its previous ElementIndex and name set.
     */
    public void construct() throws TdrException {
    }

    public int pack(final byte[] begin, int size, int cutVer) throws TdrException {
        // Rejects a null or empty array and a size larger than the array, because size becomes the
        // write buffer's limit.
        if(null == begin || 0 == begin.length || size > begin.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(begin, size);
        this.pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Both BASEVERSION and CURRVERSION are 86, so 86 is the only version that passes. For
        // example, cutVer 0 or 100 becomes 86, while cutVer 50 is kept and then fails the check
        // below.
        if (0 == cutVer || TCaplusSysListMakeConsistReq.CURRVERSION < cutVer) {
            cutVer = TCaplusSysListMakeConsistReq.CURRVERSION;
        }

        if (TCaplusSysListMakeConsistReq.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // ElementIndex goes out first because unpack reads the fields back in this same order.
        destBuf.writeInt32(ElementIndex);
        ElementValueNames.pack(destBuf, cutVer);
    }

    public long getMaxNetSize() throws TdrException {
        return 263176;
    }

    public int unpack(final byte[] src, int srcSize, int cutVer) throws TdrException {
        if(null == src || 0 == src.length || srcSize > src.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, srcSize);

        this.unpack(srcBuf, cutVer);
        // Returns the number of bytes consumed, which may be less than srcSize.
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || TCaplusSysListMakeConsistReq.CURRVERSION < cutVer) {
            cutVer = TCaplusSysListMakeConsistReq.CURRVERSION;
        }

        if (TCaplusSysListMakeConsistReq.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        ElementIndex = srcBuf.readInt32();
        ElementValueNames.unpack(srcBuf, cutVer);
    }

    public String visualize(int iLev, char sepChar) throws TdrException {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        visualize(visualBuf, iLev, sepChar);

        return visualBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iLev, char sepChar) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[ElementIndex]", "%d", ElementIndex);
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[ElementValueNames]",true);

        // A negative level is passed to the nested set unchanged; otherwise the set is printed one
        // level deeper than its heading.
        if (0 > iLev) {
            ElementValueNames.visualize(destBuf, iLev, sepChar);
        } else {
            ElementValueNames.visualize(destBuf, iLev + 1, sepChar);
        }
    }

    public int getSizeInfo(final byte[] networkData, int availableSize) throws TdrException {
        if (0 == networkData.length || availableSize > networkData.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(networkData, availableSize);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above can only
        // end in an exception.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
