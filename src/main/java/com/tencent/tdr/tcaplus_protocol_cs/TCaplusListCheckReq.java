/*
 * Carries a start subscript and a check count as two 32-bit values, and converts them to and from
 * a TDR binary buffer and a readable text dump. The byte-array pack and unpack overloads validate
 * the array, wrap it in a buffer limited to size, delegate to the buffer overloads and return the
 * bytes used. Base and current version are both 1, so every accepted version gives the same 8-byte
 * layout.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListCheckReq implements TdrCompositeType
{
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    public int StartSubscript;
    public int CheckCount;

    /**
     * The shared-objects argument is not used, and construct sets nothing, so both fields stay 0
     * until assigned or unpacked.
     */
    public TCaplusListCheckReq(TCaplusSharedObjects shared)
    {
    }

    @Override
    public void construct() throws TdrException
    {

    }

    @Override
    public int pack(byte[] buf, int size, int version) throws TdrException
    {
        // Rejects a null or empty array and a size beyond the array's length, so the wrapped
        // region never exceeds the array.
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
        // Version 0 or anything above CURRVERSION is treated as CURRVERSION, so 7 packs as version
        // 1, while a negative value fails the base check below.
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(StartSubscript);
        destBuf.writeInt32(CheckCount);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Two 32-bit fields: 4 + 4 bytes.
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

        StartSubscript = srcBuf.readUInt32();
        CheckCount = srcBuf.readUInt32();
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
        TdrBufUtil.printVariable(destBuf, indent, newline, "[StartSubscript]", "%d", StartSubscript);
        TdrBufUtil.printVariable(destBuf, indent, newline, "[CheckCount]", "%d", CheckCount);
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
     * Always throws, so the byte-array overload above also ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO
     * once its own checks pass.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
