/*
 * Serializes a request record carrying AppID, ZoneID and a table name to and from a TDR byte
 * buffer, and renders it as text. Packing writes the two 32-bit integers and then the name, as a
 * 4-byte length, its bytes and a terminating zero. Unpacking reads them back in that same order
 * into the public fields. The byte-array overloads wrap the array, delegate to the buffer
 * overloads and return the bytes written or consumed.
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
 * 清表请求
 */
public class DynamicCleanTableReq implements TdrCompositeType
{
    public DynamicCleanTableReq()
    {
    }

    public void construct() throws TdrException
    {

    }

    public int pack(byte[] buffer,int size,int cutver) throws TdrException
    {
        if (null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf=new TdrWriteBuf(buffer,size);
        pack(destBuf,cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf,int cutver) throws TdrException
    {
        // A cutver of 0, or one above 52, becomes CURRVERSION. Any value from 1 to 51, or a
        // negative one, throws below.
        if (0==cutver || DynamicCleanTableReq.CURRVERSION<cutver)
            cutver=DynamicCleanTableReq.CURRVERSION;
        if (DynamicCleanTableReq.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        destBuf.writeInt32(AppID);
        destBuf.writeInt32(ZoneID);
        // Reserves the 4-byte length slot and fills it in after the name. For example, "t1" writes
        // 2 bytes plus a zero, so the slot receives 3.
        int sizePos4TableName=destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName=destBuf.getUsedSize();
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName);
        // At most 31 characters fit, which leaves room for the terminator within LENGTH_TableName.
        if (realSize4TableName >= DynamicCleanTableReq.LENGTH_TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        destBuf.writeCString(TableName,realSize4TableName);
        destBuf.writeInt8((byte) 0);
        int size4TableName=destBuf.getUsedSize()-beginPos4TableName;
        destBuf.writeInt32(size4TableName,sizePos4TableName);
    }

    public long getMaxNetSize() throws TdrException
    {
        // Largest packed form: two 4-byte integers, a 4-byte length and 32 name bytes.
        return 44L;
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
        if (0==cutver || DynamicCleanTableReq.CURRVERSION<cutver)
            cutver=DynamicCleanTableReq.CURRVERSION;
        if (DynamicCleanTableReq.BASEVERSION>cutver)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        AppID=srcBuf.readInt32();
        ZoneID=srcBuf.readInt32();
        int size4TableName=0;
        // The length includes the terminator. It is checked first against the unread bytes, then
        // against the array and LENGTH_TableName, and then for being at least 1.
        size4TableName=srcBuf.readInt32();
        if (size4TableName>srcBuf.getLeftSize())
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        if (size4TableName>TableName.length){
            if (size4TableName>DynamicCleanTableReq.LENGTH_TableName)
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            TableName=new byte[size4TableName];
        }
        if (1>size4TableName)
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        srcBuf.readCString(TableName,size4TableName);
        // The terminator must be both the last byte and the first zero. A length of 3 holding "a",
        // 0, 0 yields cstrlen 1 plus 1, which is not 3, so unpack fails.
        if (0!=TableName[size4TableName-1])
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        int realSize4TableName=TdrTypeUtil.cstrlen(TableName)+1;
        if (size4TableName!=realSize4TableName)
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
        // Output follows the wire order.
        TdrBufUtil.printVariable(destBuf,indent,separator,"[AppID]","%d",AppID);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[ZoneID]","%d",ZoneID);
        TdrBufUtil.printString(destBuf,indent,separator,"[TableName]",TableName);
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
     * Kept across unpack calls, and replaced only when an incoming name is longer than the current
     * array.
     */
    public byte[] TableName=new byte[DynamicCleanTableReq.LENGTH_TableName];
    /**
     * Because the two versions are equal, only a cutver of 0 or one of 52 and up is accepted.
     */
    public static final int BASEVERSION = 52;
    public static final int CURRVERSION = 52;
    public static final int LENGTH_TableName = 32;
}
