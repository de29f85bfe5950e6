/*
 * Serializes and deserializes the reply to a protobuf field increase: a 32-bit result code
 * followed by a nested value set, over versions 78 to 109. The byte-array pack and unpack check
 * and wrap the caller's buffer, then delegate to the buffer-based overloads. Those overloads clamp
 * the version and handle the two fields in the same order, which both sides must keep in step.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusProtobufFieldIncreaseRes implements TdrCompositeType
{
    public int Result;
    public ProtobufValueSet_ ResultInfo;
    public static final int BASEVERSION = 78;
    public static final int CURRVERSION = 109;
    
    /**
     * Only ResultInfo is allocated; Result starts at 0 as an ordinary int field.
     */
    public TCaplusProtobufFieldIncreaseRes(final TCaplusSharedObjects host) {
        this.ResultInfo = new ProtobufValueSet_();
    }
    
    /**
     * Nothing is reset here, so Result and ResultInfo keep whatever they already held.
     */
    @Override
    public void construct() throws TdrException {
    }
    
    /**
     * Returns the bytes written. A null or empty array, or a maxSrcBufLen beyond its length,
     * throws first.
     */
    @Override
    public int pack(final byte[] srcBuf, final int maxSrcBufLen, final int version) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrWriteBuf destBuf = new TdrWriteBuf(srcBuf, maxSrcBufLen);
        this.pack(destBuf, version);
        return destBuf.getUsedSize();
    }
    
    /**
     * A cutVer of 0 or above 109 becomes 109, and one below 78 throws. Result is written first,
     * then ResultInfo with the same clamped version.
     */
    @Override
    public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || cutVer > 109) {
            cutVer = 109;
        }
        if (78 > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt32(this.Result);
        this.ResultInfo.pack(destBuf, cutVer);
    }
    
    /**
     * A fixed worst-case size, not derived from the field values.
     */
    @Override
    public long getMaxNetSize() throws TdrException {
        return 43890136L;
    }
    
    @Override
    public int unpack(final byte[] srcBuf, final int maxSrcBufLen, final int version) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcTdrBuf = new TdrReadBuf(srcBuf, maxSrcBufLen);
        this.unpack(srcTdrBuf, version);
        return srcTdrBuf.getUsedSize();
    }
    
    /**
     * Must mirror pack: Result is read first, then ResultInfo, under the same version clamp.
     */
    @Override
    public void unpack(final TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || cutVer > 109) {
            cutVer = 109;
        }
        if (78 > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.Result = srcBuf.readInt32();
        this.ResultInfo.unpack(srcBuf, cutVer);
    }
    
    @Override
    public String visualize(final int iLayer, final char chType) throws TdrException {
        final TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, iLayer, chType);
        return destBuf.getVisualBuf();
    }
    
    @Override
    public void visualize(final TdrVisualBuf destBuf, final int iLayer, final char chType) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[Result]", "%d", new Object[] { this.Result });
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[ResultInfo]", true);
        // A negative layer passes through unchanged; otherwise the nested set is indented one
        // level below its header.
        if (0 > iLayer) {
            this.ResultInfo.visualize(destBuf, iLayer, chType);
        }
        else {
            this.ResultInfo.visualize(destBuf, iLayer + 1, chType);
        }
    }
    
    /**
     * Always ends in an exception: after the bounds check it reaches the overload below, which
     * throws HAVE_NOT_SET_SIZEINFO.
     */
    @Override
    public int getSizeInfo(final byte[] srcBuf, final int maxSrcBufLen) throws TdrException {
        if (0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcTdrBuf = new TdrReadBuf(srcBuf, maxSrcBufLen);
        return this.getSizeInfo(srcTdrBuf);
    }
    
    public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
