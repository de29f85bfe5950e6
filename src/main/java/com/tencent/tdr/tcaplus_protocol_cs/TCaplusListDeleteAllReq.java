/*
 * Encodes a list delete-all request whose wire layout grows with the version. A 32-bit Reserve is
 * always present, a one-byte CheckVersiontType is added from version 108, and a length-prefixed,
 * zero-terminated Condition string is added from version 125. pack and unpack apply the same
 * version gates, so both sides agree on which fields are present. The byte-array overloads
 * validate and wrap the array, delegate to the buffer overloads and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListDeleteAllReq implements TdrCompositeType
{
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 125;
    public static final int VERSION_CheckVersiontType = 108;
    public int Reserve;
    public static final int VERSION_Condition = 125;
    public byte CheckVersiontType;
    public static final int LENGTH_Condition = 1024;
    /**
     * Its length caps Condition at 1023 content bytes plus the terminator; unpack allocates a new
     * array only when the current one is shorter than the incoming size, and never above 1024.
     */
    public byte Condition[] = new byte[LENGTH_Condition];

    public TCaplusListDeleteAllReq(TCaplusSharedObjects shared)
    {
    }

    @Override
    public void construct() throws TdrException
    {
        // Defaults are Reserve 0 and CheckVersiontType 1; unpack uses the same 1 when the version
        // predates that field.
        Reserve = 0;
        CheckVersiontType = 1;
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
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Reserve);
        if (VERSION_CheckVersiontType <= version)
        {
            destBuf.writeInt8(CheckVersiontType);
        }
        if (VERSION_Condition <= version)
        {
            // The length prefix is backfilled: remember where the 4-byte size goes, reserve it,
            // write the string and its terminator, then write the byte count into the reserved
            // slot. For Condition "ab", cstrlen gives 2, 3 bytes follow, and the prefix holds 3.
            int nBillSize4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            int nBeginPos4Condition = destBuf.getUsedSize();
            int nRealLength4Condition = TdrTypeUtil.cstrlen(Condition);
            // The content must leave room for the terminator within 1024 bytes, so at most 1023
            // content bytes are accepted.
            if (nRealLength4Condition >= LENGTH_Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(Condition, nRealLength4Condition);
            destBuf.writeInt8((byte)0);
            int nActualSize4Condition = destBuf.getUsedSize() - nBeginPos4Condition;
            destBuf.writeInt32(nActualSize4Condition, nBillSize4Condition);
        }
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // 4 (Reserve) + 1 (CheckVersiontType) + 4 (Condition size prefix) + 1024 (largest
        // Condition) = 1033 bytes.
        return 1033L;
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

        Reserve = srcBuf.readInt32();
        if (VERSION_CheckVersiontType <= version)
        {
            CheckVersiontType = srcBuf.readInt8();
        }
        else
        {
            CheckVersiontType = 1;
        }
        // Below version 125, Condition is not read and keeps whatever it held before.
        if (VERSION_Condition <= version)
        {
            int nActualSize4Condition = 0;
            nActualSize4Condition = srcBuf.readInt32();
            // The declared size must fit in the unread part of the buffer before anything is
            // copied.
            if (nActualSize4Condition > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (nActualSize4Condition > Condition.length)
            {
                if (nActualSize4Condition > LENGTH_Condition)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                Condition = new byte[nActualSize4Condition];
            }
            // A size of 0 is rejected, because at least the terminator must be present.
            if (1 > nActualSize4Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(Condition, nActualSize4Condition);
            // The last received byte must be the terminator, and the cstrlen check below rejects
            // an earlier zero: for size 3, the bytes 'a','b',0 pass (2 + 1 = 3), but 'a',0,0 fail
            // (1 + 1 = 2).
            if ((byte)0 != Condition[nActualSize4Condition - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int nRealLength4Condition = TdrTypeUtil.cstrlen(Condition) + 1;
            if (nActualSize4Condition != nRealLength4Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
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
        TdrBufUtil.printVariable(destBuf, indent, newline, "[Reserve]", "%d", Reserve);
        // CheckVersiontType is shown as two hex digits, and Condition is printed as a string.
        TdrBufUtil.printVariable(destBuf, indent, newline, "[CheckVersiontType]", "%02x", CheckVersiontType);
        TdrBufUtil.printString(destBuf, indent, newline, "[Condition]", Condition);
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

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
