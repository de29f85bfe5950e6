/*
 * Carries a single 32-bit metadata version between this object and a TDR buffer and prints it as
 * text. Base and current version are both 1, so every successful call works at version 1. The
 * byte-array overloads validate the array, wrap it and delegate to the buffer overloads, then
 * report the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMetadataGetReq implements TdrCompositeType
{
    public int MetadataVersion;

    public static final int BASEVERSION = 1;

    public static final int CURRVERSION = 1;

    /**
     * The shared-objects argument is not used; MetadataVersion starts at 0 until set or unpacked.
     */
    public TCaplusMetadataGetReq(TCaplusSharedObjects sharedobjects)
    {
    }

    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buff, int sizeInfo, int cutVer) throws TdrException
    {
        // Null, empty, or a sizeInfo larger than the array is rejected before writing.
        if (null == buff || 0 == buff.length || sizeInfo > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrWriteBuf destBuf = new TdrWriteBuf(buff, sizeInfo);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // With both bounds at 1, 0 and 5 both become 1, so only a negative cutVer such as -1 stays
        // below 1 and throws.
        int iVersionToCut = 0 == cutVer || cutVer > CURRVERSION ? CURRVERSION : cutVer;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        // The sole field, so the packed form is exactly four bytes.
        destBuf.writeInt32(MetadataVersion);
    }

    public long getMaxNetSize() throws TdrException
    {
        long lSize = 0;

        // One Int32 field, so the maximum size equals the exact size, 4.
        lSize += 4;

        return lSize;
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
        int iVersionToCut = 0 == cutver || cutver > CURRVERSION ? CURRVERSION : cutver;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        // Overwrites MetadataVersion with the four bytes pack writes.
        MetadataVersion = srcBuf.readInt32();
    }

    public String visualize(int indent, char lineTerm) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, lineTerm);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char lineTerm) throws TdrException
    {
        // Prints MetadataVersion as a decimal under its bracketed label.
        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[MetadataVersion]", "%d", MetadataVersion);
    }

    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        // Checks only that the array is non-empty and that size fits inside it.
        if (0 == buff.length || size > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buff, size);

        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so the array overload above also ends here once its checks pass.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
