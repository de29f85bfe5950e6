/*
 * Moves a single 32-bit result code between this object and a TDR buffer, and prints it as text.
 * Base and current version are both 87, so the clamped version is always 87 or the call fails. The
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

public class TCaplusLosslessMoveListIndexReplaceRes implements TdrCompositeType
{
    // 返回码
    public int Result;

    public static final int BASEVERSION = 87;

    public static final int CURRVERSION = 87;

    public TCaplusLosslessMoveListIndexReplaceRes(TCaplusSharedObjects sharedobjects)
    {
    }

    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buff, int sizeInfo, int cutVer) throws TdrException
    {
        // Null, empty, or a sizeInfo past the array's end is rejected before any byte is written.
        if (null == buff || 0 == buff.length || sizeInfo > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrWriteBuf destBuf = new TdrWriteBuf(buff, sizeInfo);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // With both bounds at 87, a cutVer of 0 or 100 becomes 87, while 1 or -5 stays below 87
        // and throws.
        int iVersionToCut = 0 == cutVer || cutVer > CURRVERSION ? CURRVERSION : cutVer;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        // Result is the only field, so the packed form is exactly four bytes.
        destBuf.writeInt32(Result);
    }

    public long getMaxNetSize() throws TdrException
    {
        long lSize = 0;

        // The single Int32 field makes the maximum equal to the exact size, 4.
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

        // Overwrites Result with the four bytes pack writes; nothing else is read.
        Result = srcBuf.readInt32();
    }

    public String visualize(int indent, char lineTerm) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, lineTerm);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char lineTerm) throws TdrException
    {
        // Prints Result as a decimal under the [Result] label.
        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[Result]", "%d", Result);
    }

    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        if (0 == buff.length || size > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buff, size);

        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so the array overload above ends in this error once its own checks pass.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
