/*
 * Holds one table-traverse response and packs or unpacks it in a versioned binary form. The layout
 * is fixed header fields, then BatchValueLen raw bytes from BatchValueInfo, then Sequence from
 * cutVer 18 and TraversedCnt from 19. Fields carry no tags and are read strictly in order, so pack
 * and unpack must use the same cutVer. The byte[] overloads wrap a caller's buffer and return the
 * bytes used, visualize prints the batch as hex, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusTableTraverseRes implements TdrCompositeType {

    public int         Result;
    public long        Offset;
    public int         Completed;
    public int         RecordNum;
    public int         BatchValueLen;
    /**
     * Only the first BatchValueLen bytes matter; unpack reuses this array when it is big enough,
     * so bytes past that length may keep older content.
     */
    public byte[]      BatchValueInfo = new byte[256 * 1024];
    public long        Sequence;
    public long        TraversedCnt;

    public final static int BASEVERSION = 12;
    /**
     * A cutVer of 0, or above 19, is treated as 19; one below 12 is rejected.
     */
    public final static int CURRVERSION = 19;

    public final static int VERSION_Sequence = 18;
    public final static int VERSION_TraversedCnt = 19;


    /**
     * Changes no field: a new instance keeps zero values and its 262144-byte array, and a reused
     * one keeps whatever it held.
     */
    public void construct() throws TdrException
    {
    }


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
        if (cutVer == 0 || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(this.Result);
        destBuf.writeInt64(this.Offset);
        destBuf.writeInt32(this.Completed);
        destBuf.writeInt32(this.RecordNum);
        destBuf.writeInt32(this.BatchValueLen);
        // The length is written before it is checked. It must lie between 0 and 262144 and must
        // not exceed the array length, or pack throws with the earlier fields already in destBuf.
        if (0 > (int)this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(256*1024 < this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if(this.BatchValueInfo.length < this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // Copies the batch byte by byte, so it takes exactly BatchValueLen bytes on the wire with
        // no padding.
        for(int BatchValueInfo_i=0; BatchValueInfo_i<this.BatchValueLen; BatchValueInfo_i++)
        {
            destBuf.writeInt8(this.BatchValueInfo[BatchValueInfo_i]);
        }

        if(VERSION_Sequence <= cutVer)
        {
            destBuf.writeInt64(this.Sequence);
        }

        if(VERSION_TraversedCnt <= cutVer)
        {
            destBuf.writeInt64(this.TraversedCnt);
        }
    }


    /**
     * 262144 batch bytes plus 40 bytes of fixed fields: Result 4, Offset 8, Completed 4, RecordNum
     * 4, BatchValueLen 4, Sequence 8 and TraversedCnt 8.
     */
    public long getMaxNetSize() throws TdrException
    {
        return 	(long)262184;
    }


    /**
     * Same buffer checks as pack; returns the bytes consumed.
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

        this.Result = srcBuf.readInt32();
        this.Offset = srcBuf.readInt64();
        this.Completed = srcBuf.readInt32();
        this.RecordNum = srcBuf.readInt32();
        this.BatchValueLen = srcBuf.readInt32();
        // Same bounds as pack, checked before any batch byte is read; a length of 300000 fails
        // here.
        if (0 > (int)this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(256*1024 < this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array grows to exactly BatchValueLen only when the current one is shorter.
        if(this.BatchValueInfo.length < this.BatchValueLen)
        {
            this.BatchValueInfo = new byte[this.BatchValueLen];
        }
        for(int BatchValueInfo_i=0; BatchValueInfo_i<this.BatchValueLen; BatchValueInfo_i++)
        {
            this.BatchValueInfo[BatchValueInfo_i] = srcBuf.readInt8();
        }

        if(VERSION_Sequence <= cutVer)
        {
            this.Sequence = srcBuf.readInt64();
        }
        else
        {
            // Versions without these counters read them as 0.
            this.Sequence = 0;
        }

        if(VERSION_TraversedCnt <= cutVer)
        {
            this.TraversedCnt = srcBuf.readInt64();
        }
        else
        {
            this.TraversedCnt = 0;
        }
    }


    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        this.visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }


    /**
     * Applies the same length bounds as pack. The batch prints as two hex digits per byte with
     * nothing between them, so bytes 10 and 1 give 0a01, followed by one separator.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", this.Offset);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Completed]", "%d", this.Completed);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", this.RecordNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", this.BatchValueLen);
        if (0 > (int)this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(256*1024 < this.BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", this.BatchValueLen);
        for(int BatchValueInfo_i=0; BatchValueInfo_i<this.BatchValueLen; BatchValueInfo_i++)
        {
            destBuf.sprintf("%02x", this.BatchValueInfo[BatchValueInfo_i]);
        }
        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[Sequence]", "%d", this.Sequence);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TraversedCnt]", "%d", this.TraversedCnt);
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
