/*
 * Serializes a response record to and from a TDR byte buffer, and renders it as text. The record
 * holds a table name, four 32-bit integers (TaskID, AppID, ZoneID, Result) and an error message.
 * On the wire the order is TableName, TaskID, AppID, ZoneID, Result, Errmsg, and each string
 * travels as a 4-byte length, its bytes and a terminating zero. pack and unpack must keep this
 * same order. The byte-array overloads wrap the array in a buffer and delegate to the buffer
 * overloads, and unpack writes straight into the public fields.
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
 * 添加回包
 */
public class DynamicAddTableRes implements TdrCompositeType
{
    public DynamicAddTableRes()
    {
    }

    public void construct() throws TdrException
    {

    }

    public int pack(byte[] buffer,int size,int cutver) throws TdrException
    {
        // Rejects a null or empty array, or a size beyond its length, before wrapping it. The
        // value returned is the number of bytes the buffer overload wrote.
        if (null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf=new TdrWriteBuf(buffer,size);
        pack(destBuf,cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf,int cutver) throws TdrException
    {
        // A cutver of 0, or one above CURRVERSION, is clamped to CURRVERSION. Because BASEVERSION
        // equals CURRVERSION, any other value, such as 3 or a negative number, fails the next
        // check. The version does not change the layout written below.
        if (0==cutver || DynamicAddTableRes.CURRVERSION<cutver)
            cutver=DynamicAddTableRes.CURRVERSION;
        if (DynamicAddTableRes.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        // Remembers where the 4-byte length goes and reserves it, so the length can be filled in
        // once the string bytes are written.
        int sizePos4TableName=destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName=destBuf.getUsedSize();
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName);
        // The text plus its terminator must fit in LENGTH_TableName, so at most 31 characters are
        // allowed. For example, "abc" gives 3, writes 3 bytes and a zero, and fills in a length of
        // 4.
        if (realSize4TableName >= DynamicAddTableRes.LENGTH_TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        destBuf.writeCString(TableName,realSize4TableName);
        destBuf.writeInt8((byte) 0);
        int size4TableName=destBuf.getUsedSize()-beginPos4TableName;
        destBuf.writeInt32(size4TableName,sizePos4TableName);
        destBuf.writeInt32(TaskID);
        destBuf.writeInt32(AppID);
        destBuf.writeInt32(ZoneID);
        destBuf.writeInt32(Result);
        // Errmsg uses the same reserve, write, terminate and fill-in steps, with a limit of 1023
        // characters.
        int sizePos4Errmsg=destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Errmsg=destBuf.getUsedSize();
        int realSize4Errmsg=TdrTypeUtil.cstrlen(Errmsg);
        if (realSize4Errmsg >= DynamicAddTableRes.LENGTH_Errmsg)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        destBuf.writeCString(Errmsg,realSize4Errmsg);
        destBuf.writeInt8((byte) 0);
        int size4Errmsg=destBuf.getUsedSize()-beginPos4Errmsg;
        destBuf.writeInt32(size4Errmsg,sizePos4Errmsg);
    }

    public long getMaxNetSize() throws TdrException
    {
        // Worst-case packed size: a 4-byte length plus 32 bytes for TableName, 16 for the four
        // integers, and 4 plus 1024 for Errmsg.
        return 1080L;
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
        if (0==cutver || DynamicAddTableRes.CURRVERSION<cutver)
            cutver=DynamicAddTableRes.CURRVERSION;
        if (DynamicAddTableRes.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        int size4TableName=0;
        // The length read here counts the terminating zero, so it must be at least 1 and cannot
        // exceed the bytes still unread.
        size4TableName=srcBuf.readInt32();
        if (size4TableName>srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        // The array is replaced only when the incoming string is longer than it, and never beyond
        // LENGTH_TableName. With the default 32-byte array this branch runs only if a caller has
        // put in a shorter array.
        if (size4TableName>TableName.length){
            if (size4TableName>DynamicAddTableRes.LENGTH_TableName)
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            TableName=new byte[size4TableName];
        }
        // A zero or negative length passes both checks above and is caught here, before it could
        // index the array at size-1.
        if (1>size4TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        srcBuf.readCString(TableName,size4TableName);
        // The last byte must be the terminator and no zero may appear earlier. A length of 4 with
        // bytes "ab", 0, 0 gives cstrlen 2, so 3 differs from 4 and unpack fails.
        if (0!=TableName[size4TableName-1])
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName)+1;
        if (size4TableName!=realSize4TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        TaskID=srcBuf.readInt32();
        AppID=srcBuf.readInt32();
        ZoneID=srcBuf.readInt32();
        Result=srcBuf.readInt32();
        int size4Errmsg=0;
        // Errmsg is read with the same checks, this time against LENGTH_Errmsg.
        size4Errmsg=srcBuf.readInt32();
        if (size4Errmsg>srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        if (size4Errmsg>Errmsg.length){
            if (size4Errmsg>DynamicAddTableRes.LENGTH_Errmsg)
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

    /**
     * Prints the fields in the same order they travel on the wire.
     */
    public void visualize(TdrVisualBuf destBuf,int indent,char separator) throws TdrException
    {
        TdrBufUtil.printString(destBuf,indent,separator,"[TableName]",TableName);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[TaskID]","%d",TaskID);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[AppID]","%d",AppID);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[ZoneID]","%d",ZoneID);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[Result]","%d",Result);
        TdrBufUtil.printString(destBuf,indent,separator,"[Errmsg]",Errmsg);
    }

    public int getSizeInfo(byte[] buffer,int size) throws TdrException
    {
        // Checks the array, then delegates to the buffer overload, which always throws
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

    /**
     * The public fields are the packed state. Both string arrays hold zero-terminated bytes and
     * start at their maximum lengths.
     */
    public byte[] TableName=new byte[DynamicAddTableRes.LENGTH_TableName];
    public int TaskID;
    public int AppID;
    public int ZoneID;
    public int Result;
    public byte[] Errmsg=new byte[DynamicAddTableRes.LENGTH_Errmsg];
    /**
     * With equal base and current versions, pack and unpack accept only a cutver of 0 or one of at
     * least 4.
     */
    public static final int BASEVERSION = 4;
    public static final int CURRVERSION = 4;
    public static final int LENGTH_TableName = 32;
    public static final int LENGTH_Errmsg = 1024;
}
