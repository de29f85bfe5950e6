/*
 * Serializes a response record to and from a TDR byte buffer, and renders it as text. The record
 * holds AppID, ZoneID, a table name, Result and an error message. Both strings go on the wire as a
 * 4-byte length, their bytes and a terminating zero. pack, unpack and visualize walk the fields in
 * the same order. The byte-array overloads wrap the array and delegate to the buffer overloads,
 * and unpack overwrites the public fields in place.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * 清表回包
 */
public class DynamicCleanTableRes implements TdrCompositeType
{
    public DynamicCleanTableRes()
    {
    }

    public void construct() throws TdrException
    {

    }

    public int pack(byte[] buffer,int size,int cutver) throws TdrException
    {
        // Rejects a null, empty or too-short array, and returns the number of bytes the buffer
        // overload wrote.
        if (null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf=new TdrWriteBuf(buffer,size);
        pack(destBuf,cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf,int cutver) throws TdrException
    {
        // A cutver of 0, or anything above 52, is treated as 52. Any other value below 52 throws.
        if (0==cutver || DynamicCleanTableRes.CURRVERSION<cutver)
            cutver=DynamicCleanTableRes.CURRVERSION;
        if (DynamicCleanTableRes.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        destBuf.writeInt32(AppID);
        destBuf.writeInt32(ZoneID);
        // The name's length is not known until it is written, so its 4-byte slot is reserved here
        // and filled in afterwards.
        int sizePos4TableName=destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName=destBuf.getUsedSize();
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName);
        // Rejects 32 or more characters, since the terminator must also fit in LENGTH_TableName.
        if (realSize4TableName >= DynamicCleanTableRes.LENGTH_TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        destBuf.writeCString(TableName,realSize4TableName);
        destBuf.writeInt8((byte) 0);
        int size4TableName=destBuf.getUsedSize()-beginPos4TableName;
        destBuf.writeInt32(size4TableName,sizePos4TableName);
        // Result sits between the two strings, so unpack must read it after TableName and before
        // Errmsg.
        destBuf.writeInt32(Result);
        // Errmsg repeats the reserve and fill-in steps. An empty message is written as a single
        // zero byte with a length of 1.
        int sizePos4Errmsg=destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Errmsg=destBuf.getUsedSize();
        int realSize4Errmsg=TdrTypeUtil.cstrlen(Errmsg);
        if (realSize4Errmsg >= DynamicCleanTableRes.LENGTH_Errmsg)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        destBuf.writeCString(Errmsg,realSize4Errmsg);
        destBuf.writeInt8((byte) 0);
        int size4Errmsg=destBuf.getUsedSize()-beginPos4Errmsg;
        destBuf.writeInt32(size4Errmsg,sizePos4Errmsg);
    }

    public long getMaxNetSize() throws TdrException
    {
        // Worst case: 8 bytes of ids, 4 plus 32 for TableName, 4 for Result, and 4 plus 1024 for
        // Errmsg.
        return 1076L;
    }

    public int unpack(byte[] buffer,int size,int cutver) throws TdrException
    {
        if (null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf=new TdrReadBuf(buffer,size);
        unpack(srcBuf,cutver);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf,int cutver) throws TdrException
    {
        if (0==cutver || DynamicCleanTableRes.CURRVERSION<cutver)
            cutver=DynamicCleanTableRes.CURRVERSION;
        if (DynamicCleanTableRes.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        AppID=srcBuf.readInt32();
        ZoneID=srcBuf.readInt32();
        int size4TableName=0;
        // Each string length is checked in turn against the unread bytes, then against the current
        // array and its LENGTH limit, and then against a minimum of 1 for the terminator.
        size4TableName=srcBuf.readInt32();
        if (size4TableName>srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        if (size4TableName>TableName.length){
            if (size4TableName>DynamicCleanTableRes.LENGTH_TableName)
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            TableName=new byte[size4TableName];
        }
        if (1>size4TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        srcBuf.readCString(TableName,size4TableName);
        // Only a string whose first zero is its last byte is accepted. The +1 accounts for that
        // terminator.
        if (0!=TableName[size4TableName-1])
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName)+1;
        if (size4TableName!=realSize4TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        Result=srcBuf.readInt32();
        int size4Errmsg=0;
        // Errmsg gets the same checks as TableName, against the larger LENGTH_Errmsg.
        size4Errmsg=srcBuf.readInt32();
        if (size4Errmsg>srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        // A longer incoming message replaces the array. A shorter one is read into the existing
        // array, which keeps its length.
        if (size4Errmsg>Errmsg.length){
            if (size4Errmsg>DynamicCleanTableRes.LENGTH_Errmsg)
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            Errmsg=new byte[size4Errmsg];
        }
        if (1>size4Errmsg)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        srcBuf.readCString(Errmsg,size4Errmsg);
        if (0!=Errmsg[size4Errmsg-1])
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        int realSize4Errmsg=TdrTypeUtil.cstrlen(Errmsg)+1;
        if (size4Errmsg!=realSize4Errmsg)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }

    public String visualize(int indent,char separator) throws TdrException
    {
        TdrVisualBuf destBuf=new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf,int indent,char separator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf,indent,separator,"[AppID]","%d",AppID);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[ZoneID]","%d",ZoneID);
        TdrBufUtil.printString(destBuf,indent,separator,"[TableName]",TableName);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[Result]","%d",Result);
        TdrBufUtil.printString(destBuf,indent,separator,"[Errmsg]",Errmsg);
    }

    public int getSizeInfo(byte[] buffer,int size) throws TdrException
    {
        // Checks the array, then delegates to the overload that always throws
        // TDR_ERR_HAVE_NOT_SET_SIZEINFO.
        if (0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf=new TdrReadBuf(buffer,size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    public int AppID;
    public int ZoneID;
    /**
     * Zero-terminated byte strings. pack reads only up to the first zero.
     */
    public byte[] TableName=new byte[DynamicCleanTableRes.LENGTH_TableName];
    public int Result;
    public byte[] Errmsg=new byte[DynamicCleanTableRes.LENGTH_Errmsg];
    /**
     * Because BASEVERSION equals CURRVERSION, the version checks accept only a cutver of 0 or one
     * of 52 and up.
     */
    public static final int BASEVERSION = 52;
    public static final int CURRVERSION = 52;
    public static final int LENGTH_TableName = 32;
    public static final int LENGTH_Errmsg = 1024;
}
