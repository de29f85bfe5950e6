/*
 * Converts a request made of a value set followed by a record property to and from TDR byte
 * buffers, and prints it as indented text. The byte-array pack and unpack validate the array, wrap
 * it and delegate to the buffer overloads, which clamp the version into 87 to 119 and give that
 * version to both fields in fixed order. The value set comes from the shared-objects holder passed
 * to the constructor, so that holder must be ready before this request is built.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusLosslessMoveReplaceReq implements TdrCompositeType
{
    public TCaplusValueSet_ ValueInfo;
    public TCaplusRecordProperty RecordProperty;

    public static final int BASEVERSION = 87;

    public static final int CURRVERSION = 119;

    public TCaplusLosslessMoveReplaceReq(TCaplusSharedObjects sharedobjects)
    {
        // ValueInfo is not created here but taken from getValueSet, so a null sharedobjects throws
        // NullPointerException; RecordProperty alone is newly built.
        ValueInfo = sharedobjects.getValueSet();
        RecordProperty = new TCaplusRecordProperty();
    }

    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buff, int sizeInfo, int cutVer) throws TdrException
    {
        // Null, empty, or a sizeInfo larger than the array is rejected before any writing.
        if (null == buff || 0 == buff.length || sizeInfo > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrWriteBuf destBuf = new TdrWriteBuf(buff, sizeInfo);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // A cutVer of 0 or above 119 selects 119, 100 stays 100, and 60 stays 60 and fails the
        // check below.
        int iVersionToCut = 0 == cutVer || cutVer > CURRVERSION ? CURRVERSION : cutVer;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        // ValueInfo is written before RecordProperty; unpack reads them in the same order.
        ValueInfo.pack(destBuf, iVersionToCut);
        RecordProperty.pack(destBuf, iVersionToCut);
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed bound returned as is, not summed from the fields when called.
        return 43762788L;
    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
    {
        // Clamped exactly as in pack, so both directions pass the fields matching versions.
        int iVersionToCut = 0 == cutver || cutver > CURRVERSION ? CURRVERSION : cutver;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        // Fills the object held in ValueInfo in place rather than replacing the reference.
        ValueInfo.unpack(srcBuf, iVersionToCut);
        RecordProperty.unpack(srcBuf, iVersionToCut);
    }

    public String visualize(int indent, char lineTerm) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, lineTerm);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char lineTerm) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[ValueInfo]", true);

        // A negative indent passes to the nested field unchanged; otherwise nested lines are one
        // level deeper than the header.
        if (0 > indent)
            ValueInfo.visualize(destBuf, indent, lineTerm);
        else
            ValueInfo.visualize(destBuf, (indent + 1), lineTerm);

        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[RecordProperty]", true);

        if (0 > indent)
            RecordProperty.visualize(destBuf, indent, lineTerm);
        else
            RecordProperty.visualize(destBuf, (indent + 1), lineTerm);
    }

    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        // Checks only that the array is non-empty and that size fits.
        if (0 == buff.length || size > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buff, size);

        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so no size info can be obtained for this type.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
