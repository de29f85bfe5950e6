/*
 * Request message that wraps a single TCaplusMsSyncRecord and delegates every operation to it
 * after its own version check. pack and unpack normalize cutver the same way the record does (0 or
 * above 130 becomes 130, below 3 throws), so the record always receives a valid value. The wire
 * form is exactly the record's bytes with nothing added. visualize prints a header line and then
 * the record one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncReplaceReq implements TdrCompositeType
{
    /**
     * Created together with the request, so each request carries the record's large preallocated
     * arrays; unpack fills this record in place.
     */
    public TCaplusMsSyncRecord UlogRecord = new TCaplusMsSyncRecord();

    public static final int BASEVERSION=3;
    public static final int CURRVERSION=130;

    public TCaplusMsSyncReplaceReq(TCaplusSharedObjects sharedObjects)
    {
    }

    @Override
    public void construct() throws TdrException
    {
    }

    @Override
    public int pack(byte[] buf, int bufSize, int cutver) throws TdrException
    {
        if ((null == buf) || (0 == buf.length) || (bufSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buf, bufSize);
        pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destbuf, int cutver) throws TdrException
    {
        if ((0 == cutver) || (CURRVERSION < cutver))
        {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // cutver is already in the range 3..130 here, so the record's own normalization leaves it
        // unchanged.
        UlogRecord.pack(destbuf, cutver);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Equals the record's bound of 21,651,244 bytes, since the request writes nothing of its
        // own.
        long maxNetSize = 0;

        maxNetSize += UlogRecord.getMaxNetSize();

        return maxNetSize;
    }

    /**
     * Returns the bytes consumed, which are exactly the bytes the record read.
     */
    @Override
    public int unpack(byte[] buf, int dataSize, int cutver) throws TdrException
    {
        if ((null == buf) || (0 == buf.length) || (dataSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buf, dataSize);
        unpack(srcBuf, cutver);
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
    {
        if ((0 == cutver) || (CURRVERSION < cutver))
        {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // On failure the record may be left partly overwritten, since its fields are assigned
        // while reading.
        UlogRecord.unpack(srcBuf, cutver);
    }

    @Override
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[UlogRecord]", true);
        // A negative indent is passed on unchanged rather than incremented; only a non-negative
        // indent is deepened for the nested record.
        if (0 > indent)
        {
            UlogRecord.visualize(destBuf, indent, separator);
        } else {
            UlogRecord.visualize(destBuf, indent + 1, separator);
        }

    }

    /**
     * As in the record, this always ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO once the arguments pass
     * the check.
     */
    @Override
    public int getSizeInfo(byte[] buf, int bufSize) throws TdrException
    {
        if ((0 == buf.length) || (bufSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buf, bufSize);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
