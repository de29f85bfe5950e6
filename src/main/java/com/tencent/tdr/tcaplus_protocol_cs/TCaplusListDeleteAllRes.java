/*
 * Holds a list delete-all response: a result code, the number of elements deleted and, from
 * version 125, the element count left on the server. pack and unpack share one version gate, so
 * the third 32-bit field is written and read only when the normalised version reaches 125. The
 * byte-array overloads validate the array and size, wrap it, delegate to the buffer overloads and
 * return the bytes used. visualize prints the three values as decimal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListDeleteAllRes implements TdrCompositeType
{
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 125;
    public static final int VERSION_TotalElementNumOnServer = 125;
    public int Result;                                  //结果@#0
    public int AffectedElementNum;                      //有多少个元素被删除@#0
    /**
     * -1 is the value used when this field is absent: after construct, and when unpacking a
     * version below 125.
     */
    public int TotalElementNumOnServer;                      //服务端剩余元素个数@#-1

    public TCaplusListDeleteAllRes(TCaplusSharedObjects shared)
    {
    }

    /**
     * Resets all three fields to their declared defaults; unpack does not call it.
     */
    @Override
    public void construct() throws TdrException
    {
        Result = 0;
        AffectedElementNum = 0;
        TotalElementNumOnServer = -1;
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
        // Version 0 means current (125) and anything above 125 is capped; version 100 is kept and
        // packs only 8 bytes, without TotalElementNumOnServer.
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);
        destBuf.writeInt32(AffectedElementNum);
        if (VERSION_TotalElementNumOnServer <= version)
        {
            destBuf.writeInt32(TotalElementNumOnServer);
        }
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // At the current version there are three 32-bit fields: 4 + 4 + 4 = 12 bytes; versions
        // below 125 use 8.
        return 12L;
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

        Result = srcBuf.readInt32();
        AffectedElementNum = srcBuf.readInt32();
        if (VERSION_TotalElementNumOnServer <= version)
        {
            TotalElementNumOnServer = srcBuf.readInt32();
        }
        else
        {
            // Matches the construct default, so a message from an older version reads as -1 rather
            // than a stale value.
            TotalElementNumOnServer = -1;
        }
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
        TdrBufUtil.printVariable(destBuf, indent, newline, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, indent, newline, "[AffectedElementNum]", "%d", AffectedElementNum);
        TdrBufUtil.printVariable(destBuf, indent, newline, "[TotalElementNumOnServer]", "%d", TotalElementNumOnServer);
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
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so neither getSizeInfo overload returns
     * normally.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
