/*
 * Holds one table-traverse request and converts it to and from a versioned binary form. pack
 * writes the fields in declaration order into a TdrWriteBuf, and unpack reads them back in the
 * same order. Both sides must therefore use the same cutVer. Fields added after that version are
 * skipped on write, and on read they are reset to the same defaults construct gives. The byte[]
 * overloads wrap a caller's buffer and return the bytes used, visualize renders the fields as
 * text, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusTableTraverseReq implements TdrCompositeType {

    /**
     * Offset and BatchLimit open the wire form at every accepted version; construct starts them at
     * 0 and -1.
     */
    public long        Offset;
    public int         BatchLimit;
    public TCaplusNameSet ValueInfo = new TCaplusNameSet();
    /**
     * ResNumPerReq through TraversedCnt are on the wire only when cutVer reaches their VERSION_
     * constant; otherwise unpack resets them to the construct defaults, such as 1 here and 20 for
     * MaxSpeed.
     */
    public int         ResNumPerReq;
    public int         MaxSpeed;
    public RouteKeySet          RouteKeySet = new RouteKeySet();
    public int         BeginIndex;
    public int         EndIndex;
    public long        Sequence;
    public long        ToTalLimit;
    public long        TraversedCnt;
    /**
     * Zero-terminated text in a fixed 1024-byte array; pack sends only the bytes up to the first
     * zero, plus that zero.
     */
    public byte[]      Condition = new byte[1024];

    /**
     * A cutVer below BASEVERSION is rejected; 0, or anything above CURRVERSION, is treated as
     * CURRVERSION.
     */
    public final static int BASEVERSION = 12;
    public final static int CURRVERSION = 125;

    /**
     * Each VERSION_ value is the lowest cutVer at which that field is written and read; for
     * example cutVer 18 carries Sequence but not ToTalLimit, TraversedCnt or Condition.
     */
    public final static int VERSION_ResNumPerReq = 17;
    public final static int VERSION_MaxSpeed = 17;
    public final static int VERSION_RouteKeySet = 17;
    public final static int VERSION_BeginIndex = 17;
    public final static int VERSION_EndIndex = 17;
    public final static int VERSION_Sequence = 18;
    public final static int VERSION_ToTalLimit = 19;
    public final static int VERSION_TraversedCnt = 19;
    public final static int VERSION_Condition = 125;
    /**
     * Capacity of Condition including its terminator, so the text itself can hold at most 1023
     * bytes.
     */
    public final static int LENGTH_Condition = 1024;


    /**
     * These are also the values unpack restores for fields absent at an older cutVer; zeroing the
     * first byte of Condition is enough to empty it, because its length is measured up to the
     * first zero.
     */
    public void construct() throws TdrException
    {
        Offset = 0;
        BatchLimit = -1;
        ValueInfo.construct();
        ResNumPerReq = 1;
        MaxSpeed = 20;
        this.RouteKeySet.construct();
        BeginIndex = -1;
        EndIndex = -1;
        Sequence = 0;
        ToTalLimit = 0;
        TraversedCnt = 0;
        this.Condition[0] = 0;
    }


    /**
     * Rejects a null or empty buffer, or a size larger than the buffer; otherwise packs into the
     * first size bytes and returns how many were written.
     */
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (buffer == null || buffer.length == 0 || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

        this.pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }


    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // Clamping happens before the BASEVERSION check, so cutVer 0 packs every field up to
        // version 125.
        if (cutVer == 0 || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt64(this.Offset);
        destBuf.writeInt32(this.BatchLimit);
        // Nested types receive the same cutVer, so their own optional fields follow the version
        // chosen here.
        this.ValueInfo.pack(destBuf,cutVer);

        if(VERSION_ResNumPerReq <= cutVer)
        {
            destBuf.writeInt32(this.ResNumPerReq);
        }

        if(VERSION_MaxSpeed <= cutVer)
        {
            destBuf.writeInt32(this.MaxSpeed);
        }

        if(VERSION_RouteKeySet <= cutVer)
        {
            this.RouteKeySet.pack(destBuf, cutVer);;
        }

        if(VERSION_BeginIndex <= cutVer)
        {
            destBuf.writeInt32(this.BeginIndex);
        }

        if(VERSION_EndIndex <= cutVer)
        {
            destBuf.writeInt32(this.EndIndex);
        }

        if(VERSION_Sequence <= cutVer)
        {
            destBuf.writeInt64(this.Sequence);
        }

        if(VERSION_ToTalLimit <= cutVer)
        {
            destBuf.writeInt64(this.ToTalLimit);
        }

        if(VERSION_TraversedCnt <= cutVer)
        {
            destBuf.writeInt64(this.TraversedCnt);
        }

        // A 4-byte length, then the text and its terminator, as in TCaplusListTableTraverseReq.
        if(VERSION_Condition <= cutVer)
        {
            // The 4-byte length slot is reserved first and patched after the text is written,
            // because only then is the size known. It counts the text plus its terminator, so "ab"
            // stores 3 and an empty condition stores 1.
            int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4Condition = destBuf.getUsedSize();
            int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
            // A length of 1024 or more is refused because the terminator must also fit within
            // LENGTH_Condition bytes.
            if (realSize4Condition >= LENGTH_Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.Condition, realSize4Condition);
            destBuf.writeInt8((byte)0);
            destBuf.writeInt32(destBuf.getUsedSize() - beginPos4Condition, sizePos4Condition);
        }
    }


    /**
     * Upper bound on the packed size: a fixed 4820, plus the 4-byte length prefix, plus at most
     * LENGTH_Condition condition bytes, giving 5848.
     */
    public long getMaxNetSize() throws TdrException
    {
        return 	(long)4820 + 4 + LENGTH_Condition;
    }


    /**
     * Applies the same buffer checks as pack, then returns the number of bytes consumed, not the
     * buffer size.
     */
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (buffer == null || buffer.length == 0 || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        this.unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }



    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if (cutVer == 0 || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads in exactly the order pack writes; a cutVer that differs from the packing side
        // would shift every later field.
        this.Offset = srcBuf.readInt64();
        this.BatchLimit = srcBuf.readInt32();

        this.ValueInfo.unpack(srcBuf,cutVer);

        if(VERSION_ResNumPerReq <= cutVer)
        {
            this.ResNumPerReq = srcBuf.readInt32();
        }
        else
        {
            this.ResNumPerReq = 1;
        }

        if(VERSION_MaxSpeed <= cutVer)
        {
            this.MaxSpeed = srcBuf.readInt32();
        }
        else
        {
            this.MaxSpeed = 20;
        }

        if(VERSION_RouteKeySet <= cutVer)
        {
            this.RouteKeySet.unpack(srcBuf, cutVer);
        }
        else
        {
            this.RouteKeySet.construct();
        }

        if(VERSION_BeginIndex <= cutVer)
        {
            this.BeginIndex = srcBuf.readInt32();
        }
        else
        {
            this.BeginIndex = -1;
        }

        if(VERSION_EndIndex <= cutVer)
        {
            this.EndIndex = srcBuf.readInt32();
        }
        else
        {
            this.EndIndex = -1;
        }

        if(VERSION_Sequence <= cutVer)
        {
            this.Sequence = srcBuf.readInt64();
        }
        else
        {
            this.Sequence = 0;
        }

        if(VERSION_ToTalLimit <= cutVer)
        {
            this.ToTalLimit = srcBuf.readInt64();
        }
        else
        {
            this.ToTalLimit = 0;
        }

        if(VERSION_TraversedCnt <= cutVer)
        {
            this.TraversedCnt = srcBuf.readInt64();
        }
        else
        {
            this.TraversedCnt = 0;
        }

        if(VERSION_Condition <= cutVer)
        {
            // The length is checked before anything is copied: it must fit in the remaining input
            // and must not exceed the 1024-byte array.
            int size4Condition = srcBuf.readInt32();
            if (size4Condition > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4Condition > LENGTH_Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            // Even an empty condition carries its terminator, which must be the last byte.
            if (1 > size4Condition)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.Condition, size4Condition);
            // The byte at size4Condition - 1 must be zero, so a length of 3 needs 'a','b',0; an
            // earlier zero only shortens the text.
            if (0 != this.Condition[size4Condition - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        else
        {
            // Versions without a condition leave it empty rather than keeping text from a previous
            // unpack.
            this.Condition[0] = 0;
        }
    }


    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        this.visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }


    /**
     * Prints the scalar fields one per entry. ValueInfo and RouteKeySet each get a header and then
     * print themselves one indent deeper; a negative indent is passed to them unchanged.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", Offset);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchLimit]", "%d", BatchLimit);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
        if (indent < 0)
        {
            this.ValueInfo.visualize(destBuf, indent, separator);
        }
        else
        {
            this.ValueInfo.visualize(destBuf, indent+1, separator);
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ResNumPerReq]", "%d", ResNumPerReq);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxSpeed]", "%d", MaxSpeed);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RouteKeySet]", true);
        if (indent < 0)
        {
            this.RouteKeySet.visualize(destBuf, indent, separator);
        }
        else
        {
            this.RouteKeySet.visualize(destBuf, indent+1, separator);
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BeginIndex]", "%d", BeginIndex);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[EndIndex]", "%d", EndIndex);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Sequence]", "%d", Sequence);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ToTalLimit]", "%d", ToTalLimit);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TraversedCnt]", "%d", TraversedCnt);
    }

    /**
     * Checks the buffer, then defers to the TdrReadBuf overload, which throws in every case.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if (buffer.length == 0 || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return this.getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        //本类型未定义sizeinfo，不支持getSizeInfo
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
