/*
 * Serializes a batch-insert result to a TDR write buffer and reads it back, in a fixed order: five
 * 32-bit header fields, then RecordNum 32-bit result codes, then BatchValueLen raw bytes. pack and
 * unpack run the same version clamp and the same count limits, so what one writes the other can
 * read. The byte-array overloads wrap the array in a buffer, delegate, and return the bytes used.
 * visualize renders the same fields as text. getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchInsertRes implements TdrCompositeType 
{
     public int Result;
     public int TotalNum;
     public int RecordNum;
     public int LeftNum;
     public int BatchValueLen;
     /**
      * Preallocated at the 1024-entry cap. Only the first RecordNum entries are packed or shown,
      * and unpack overwrites just those, so later slots keep earlier contents.
      */
     public int []RecordResult = new int[1024];
     /**
      * Preallocated at the 10,300,000-byte cap for every instance. BatchValueLen says how many
      * leading bytes count.
      */
     public byte []BatchValueInfo = new byte[10300000];
     
    /**
     * Base and current are both 118, so after clamping only version 118 passes.
     */
    public static final int BASEVERSION = 118;
    public static final int CURRVERSION = 118;     

    public TCaplusBatchInsertRes(TCaplusSharedObjects sharedObjects)
    {

    }
    public void construct() throws TdrException
    {


    }
    /**
     * Throws before any writing if buff is null or empty, or if size exceeds its length. Returns
     * how many bytes the packed message used.
     */
    public int pack(byte[] buff, int size, int version) throws TdrException
    {
        if (null == buff || 0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrWriteBuf destBuf = new TdrWriteBuf(buff,size);
        this.pack(destBuf, version);
        return destBuf.getUsedSize();
    }
    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        // A version of 0 or above 118 is packed as 118. A version from 1 to 117 fails the next
        // check.
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        // The five header ints are written before the counts are checked, so a failed check leaves
        // them already in destBuf.
        destBuf.writeInt32(Result);
        
        destBuf.writeInt32(TotalNum);
        
        destBuf.writeInt32(RecordNum);
        
        destBuf.writeInt32(LeftNum);
        
        destBuf.writeInt32(BatchValueLen);
        
        // Caps RecordNum at the RecordResult allocation of 1024. The length check below catches an
        // array that was replaced with a shorter one.
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (RecordResult.length < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; ++ RecordResult_i)
        {
            destBuf.writeInt32(RecordResult[RecordResult_i]);
        }
            
        // BatchValueLen must lie in 0..10,300,000 and fit in BatchValueInfo, or packing stops with
        // an error.
        if (0 > BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if (10300000 < BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (BatchValueInfo.length < BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++ BatchValueInfo_i)
        {
            destBuf.writeInt8(BatchValueInfo[BatchValueInfo_i]);
        }
            
    }
    /**
     * Worst case is 5 header ints plus 1024 codes at 4 bytes each, plus 10,300,000 value bytes: 20
     * + 4096 + 10,300,000 = 10,304,116.
     */
    public long getMaxNetSize() throws TdrException
    {
        return 10304116L;
    }
    public int unpack(byte[] buff, int size, int version) throws TdrException
    {
        if (null == buff || 0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf srcBuf = new TdrReadBuf(buff,size);
        this.unpack(srcBuf, version);
        return srcBuf.getUsedSize();
    }
    /**
     * Fills this object in place and reuses its arrays. A count up to the current length allocates
     * nothing, and a larger count within the limit gets a new array of exactly that length.
     */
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

        Result = (int)srcBuf.readInt32();
        
        // These three counts are read as unsigned 32-bit values and narrowed to int, while Result
        // and BatchValueLen are read signed.
        TotalNum = (int)srcBuf.readUInt32();
        
        RecordNum = (int)srcBuf.readUInt32();
        
        LeftNum = (int)srcBuf.readUInt32();
        
        BatchValueLen = (int)srcBuf.readInt32();
        
        // Runs before any code is read, so a count of 1025 fails with nothing from the body
        // consumed.
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (RecordResult.length < RecordNum)
        {
            RecordResult = new int[RecordNum];
        }
        
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; ++ RecordResult_i)
        {
            RecordResult[RecordResult_i] = (int)srcBuf.readInt32();
        }
            
        if (0 > BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if (10300000 < BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        // The value bytes are copied one at a time, so a 3-byte value fills slots 0 to 2 and
        // leaves the rest of the reused array untouched.
        if (BatchValueInfo.length < BatchValueLen)
        {
            BatchValueInfo = new byte[BatchValueLen];
        }
        
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++ BatchValueInfo_i)
        {
            BatchValueInfo[BatchValueInfo_i] = (byte)srcBuf.readInt8();
        }
            
    }
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    /**
     * Applies the same limits as pack. RecordResult is printed as space-separated decimals and
     * BatchValueInfo as unbroken two-digit hex, each list ended by the separator character.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {    
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[LeftNum]", "%d", LeftNum);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", BatchValueLen);
        
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);    
    
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; ++ RecordResult_i)
        {
            destBuf.sprintf(" %d", RecordResult[RecordResult_i]);
        }
        
        destBuf.sprintf("%c", separator);
            
        if (0 > BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if (10300000 < BatchValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", BatchValueLen);    
    
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++ BatchValueInfo_i)
        {
            destBuf.sprintf("%02x", BatchValueInfo[BatchValueInfo_i]);
        }
        
        destBuf.sprintf("%c", separator);
            
        
    }
    
    /**
     * Wraps the array and hands it to the buffer overload, which always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO, so no size is ever returned.
     */
    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        if (0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf srcBuf = new TdrReadBuf(buff,size);
        return this.getSizeInfo(srcBuf);
    }
    
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
