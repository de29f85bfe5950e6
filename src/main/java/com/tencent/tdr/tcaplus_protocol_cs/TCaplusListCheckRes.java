/*
 * Holds the result code and matched-element count for a list check, and moves them between a TDR
 * binary buffer and a readable text dump. Each byte-array overload checks the array and size,
 * wraps the array and delegates to the matching buffer overload, returning the bytes used. With
 * base and current version both 1, pack writes and unpack reads the same two 32-bit fields in the
 * same order, Result first.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListCheckRes implements TdrCompositeType
{
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    public int Result;                                  //结果
    public int MatchCount;                              //匹配元素数量

    /**
     * The shared-objects argument is ignored, and construct sets nothing, so Result and MatchCount
     * stay 0 until set or unpacked.
     */
    public TCaplusListCheckRes(TCaplusSharedObjects shared)
    {
    }

    @Override
    public void construct() throws TdrException
    {

    }

    @Override
    public int pack(byte[] buf, int size, int version) throws TdrException
    {
        if (null == buf || 0 == buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf wbuf = new TdrWriteBuf(buf, size);
        pack(wbuf, version);
        return wbuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        // Normalises the requested version: 0 means current, anything newer is capped to 1, and
        // values under 1 are rejected with TDR_ERR_CUTVER_TOO_SMALL.
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);
        destBuf.writeInt32(MatchCount);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Fixed size of the two 32-bit fields.
        return 8L;
    }

    @Override
    public int unpack(byte[] buf, int size, int version) throws TdrException
    {
        if (null == buf || 0 == buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf rbuf = new TdrReadBuf(buf, size);
        unpack(rbuf, version);
        return rbuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int version) throws TdrException
    {
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads in the order pack writes; Result goes through the signed reader and MatchCount
        // through the unsigned one.
        Result = srcBuf.readInt32();
        MatchCount = srcBuf.readUInt32();
    }

    @Override
    public String visualize(int indent, char newline) throws TdrException
    {
        TdrVisualBuf vbuf = new TdrVisualBuf();
        visualize(vbuf, indent, newline);
        return vbuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char newline) throws TdrException
    {
        // Both values are printed as decimal under their bracketed names.
        TdrBufUtil.printVariable(destBuf, indent, newline, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, indent, newline, "[MatchCount]", "%d", MatchCount);
    }

    @Override
    public int getSizeInfo(byte[] buf, int size) throws TdrException
    {
        if (0 == buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf rbuf = new TdrReadBuf(buf, size);
        return getSizeInfo(rbuf);
    }

    /**
     * Throws unconditionally, so getSizeInfo never reports a size for this type.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
