/*
 * Serializes and parses a request that carries two 32-bit ids and three NUL-terminated byte
 * strings, in one fixed order: AppID, ZoneID, TableName, OldIndexName, NewIndexName. The
 * byte-array pack and unpack overloads check the array and wrap it in a TdrWriteBuf or TdrReadBuf.
 * The buffer overloads then do the field work, and the wrapper returns the bytes used. Each string
 * goes on the wire as a 4-byte length followed by its bytes and a terminating zero, and unpack
 * expects exactly that layout. visualize renders the fields as text, and getSizeInfo always ends
 * in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexAliasReqInfo  implements TdrCompositeType {

    public void construct() throws TdrException {
     }

    /**
     * Returns the number of bytes written; a null or empty array, or a size above the array
     * length, is rejected before anything is written.
     */
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null != buffer && 0 != buffer.length && size <= buffer.length){
            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
            pack(destBuf, cutVer);
            return destBuf.getUsedSize();
        }
        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    

    /**
     * BASEVERSION and CURRVERSION are both 117, so every accepted cutVer ends up as 117: zero or
     * anything above becomes 117, and a nonzero value below throws.
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {   // 如果为0 或超出最大版本，则版本号为当前的版本号
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        } 
        
         destBuf.writeInt32(AppID);
         destBuf.writeInt32(ZoneID);
                 
        // The length slot is reserved first and filled in afterwards, once the number of bytes
        // actually written is known.
        int sizePos4TableName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName = destBuf.getUsedSize();
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName);
     
        // The limit leaves room for the terminator: with a capacity of 32, at most 31 characters
        // fit.
        if (realSize4TableName >= LENGTH_TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(TableName, realSize4TableName);
            destBuf.writeInt8((byte)0);
        
        
        // The stored length counts the terminator; "abc" writes 3 bytes plus a zero, so 4 goes
        // into the slot reserved at sizePos4TableName.
        int size4TableName = (int) (destBuf.getUsedSize() - beginPos4TableName);
        
        destBuf.writeInt32(size4TableName, sizePos4TableName);
                 
        // Same reserve, write and backpatch sequence as TableName, here allowing at most 1023
        // characters.
        int sizePos4OldIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4OldIndexName = destBuf.getUsedSize();
        int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName);
     
        if (realSize4OldIndexName >= LENGTH_OldIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(OldIndexName, realSize4OldIndexName);
            destBuf.writeInt8((byte)0);
        
        
        int size4OldIndexName = (int) (destBuf.getUsedSize() - beginPos4OldIndexName);
        
        destBuf.writeInt32(size4OldIndexName, sizePos4OldIndexName);
                 
        // Same sequence again for the new name, with the same 1023-character limit.
        int sizePos4NewIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4NewIndexName = destBuf.getUsedSize();
        int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName);
     
        if (realSize4NewIndexName >= LENGTH_NewIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(NewIndexName, realSize4NewIndexName);
            destBuf.writeInt8((byte)0);
        
        
        int size4NewIndexName = (int) (destBuf.getUsedSize() - beginPos4NewIndexName);
        
        destBuf.writeInt32(size4NewIndexName, sizePos4NewIndexName);
                     
   }

    /**
     * Worst-case layout: 4 + 4 for the ids, then for each string a 4-byte length plus its full
     * capacity (36 + 1028 + 1028), which totals 2100.
     */
    public long getMaxNetSize()  throws TdrException {
        return 2100;
    }

    /**
     * Returns the bytes consumed from buffer and applies the same argument checks as pack.
     */
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null != buffer && 0 != buffer.length && size <= buffer.length){
            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
            unpack(srcBuf, cutVer);
            return srcBuf.getUsedSize();
        }
        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer){ //如果为0超出当前版本号，则版本号等于当前版本号
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) { //如果版本号小于基本版本号
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Fields are read back in exactly the order pack wrote them, so both sides must use this
        // layout.
        AppID = srcBuf.readInt32();
        ZoneID = srcBuf.readInt32();
        {
         int size4TableName = 0;
        // The length read includes the terminator and must fit within the bytes still unread.
        size4TableName = srcBuf.readInt32();       
        if (size4TableName > srcBuf.getLeftSize()){
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
        // The default array already holds 32 bytes, so it is only replaced when a caller has
        // stored a shorter one, and the new array is exactly the wire size; a smaller wire length
        // reuses the current array and leaves its later bytes untouched.
        if (size4TableName > TableName.length){
            if (size4TableName > LENGTH_TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            TableName = new byte[size4TableName];
        }                
        // Zero and negative lengths pass the two checks above and are caught here, before the
        // index size4TableName - 1 below could go out of range.
        if (1 > size4TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

        
        srcBuf.readCString(TableName, size4TableName);
        // The last byte read must be zero, and the cstrlen result plus one must equal the wire
        // size, so a wire size of 4 is accepted only when cstrlen reports 3.
        if (0 != TableName[size4TableName - 1]){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;        
        if (size4TableName != realSize4TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } 
        
        } 
        {
         int size4OldIndexName = 0;
        // Same checks as TableName, with a capacity of 1024 bytes.
        size4OldIndexName = srcBuf.readInt32();       
        if (size4OldIndexName > srcBuf.getLeftSize()){
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
        if (size4OldIndexName > OldIndexName.length){
            if (size4OldIndexName > LENGTH_OldIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            OldIndexName = new byte[size4OldIndexName];
        }                
        if (1 > size4OldIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

        
        srcBuf.readCString(OldIndexName, size4OldIndexName);
        if (0 != OldIndexName[size4OldIndexName - 1]){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName) + 1;        
        if (size4OldIndexName != realSize4OldIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } 
        
        } 
        {
         int size4NewIndexName = 0;
        // Same checks again for NewIndexName, also with a capacity of 1024 bytes.
        size4NewIndexName = srcBuf.readInt32();       
        if (size4NewIndexName > srcBuf.getLeftSize()){
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
        if (size4NewIndexName > NewIndexName.length){
            if (size4NewIndexName > LENGTH_NewIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            NewIndexName = new byte[size4NewIndexName];
        }                
        if (1 > size4NewIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

        
        srcBuf.readCString(NewIndexName, size4NewIndexName);
        if (0 != NewIndexName[size4NewIndexName - 1]){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName) + 1;        
        if (size4NewIndexName != realSize4NewIndexName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } 
        
        } 
        
    }

    /**
     * Returns the rendered text; the buffer overload prints each field in wire order, with strings
     * going through printString.
     */
    public String visualize(int indent, char separator) throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
         
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", AppID);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", ZoneID);
                
        TdrBufUtil.printString(destBuf, indent, separator, "[TableName]", TableName);        
                
        TdrBufUtil.printString(destBuf, indent, separator, "[OldIndexName]", OldIndexName);        
                
        TdrBufUtil.printString(destBuf, indent, separator, "[NewIndexName]", NewIndexName);        
                
    }

    /**
     * Never returns normally: bad arguments raise an invalid-buffer error, and the overload below
     * always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException{
        if (0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);    
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
        
    public int AppID;    
    public int ZoneID;    
    /**
     * Capacity in bytes including the terminator; both pack and unpack enforce it.
     */
    public static final int LENGTH_TableName = 32;    
    public byte[] TableName = new byte[32];    
    public static final int LENGTH_OldIndexName = 1024;    
    public byte[] OldIndexName = new byte[1024];    
    public static final int LENGTH_NewIndexName = 1024;    
    public byte[] NewIndexName = new byte[1024];

    /**
     * Both bounds are equal, so the type has a single wire version.
     */
    public final static int BASEVERSION = 117;
    public final static int CURRVERSION = 117;
}
