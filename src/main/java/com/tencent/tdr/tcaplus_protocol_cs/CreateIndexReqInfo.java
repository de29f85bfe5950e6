/*
 * Serializes and parses a request holding AppID, ZoneID, a NUL-terminated TableName with a 4-byte
 * length prefix, TableType, and two nested structures that encode themselves into the same buffer.
 * The byte-array overloads validate and wrap the array, then delegate to the buffer overloads,
 * which walk the fields in one fixed order. The nested IndexInfo and IndexServerInfo are handed
 * the shared buffer and the normalized cutVer, so their bytes follow directly after TableType.
 * visualize prints the flat fields, then each nested structure one level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexReqInfo  implements TdrCompositeType {

    /**
     * Resets the numeric fields and both nested structures; TableName is left as it is.
     */
    public void construct() throws TdrException {
        AppID = 0;
        ZoneID = 0;
        TableType = 0;
        IndexInfo.construct();
        IndexServerInfo.construct();
     }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null != buffer && 0 != buffer.length && size <= buffer.length){
            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
            pack(destBuf, cutVer);
            return destBuf.getUsedSize();
        }
        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    

    /**
     * BASEVERSION and CURRVERSION are both 117, so the cutVer passed on to the nested structures
     * is always 117.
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
                 
        // Reserve the length slot, write the bytes and a zero, then backpatch the length including
        // the zero; at most 31 characters fit.
        int sizePos4TableName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4TableName = destBuf.getUsedSize();
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName);
     
        if (realSize4TableName >= LENGTH_TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(TableName, realSize4TableName);
            destBuf.writeInt8((byte)0);
        
        
        int size4TableName = (int) (destBuf.getUsedSize() - beginPos4TableName);
        
        destBuf.writeInt32(size4TableName, sizePos4TableName);
                 
         destBuf.writeInt32(TableType);
                // The nested structures are written after TableType, and unpack must read them
                // back in the same sequence.
                IndexInfo.pack(destBuf, cutVer);
        IndexServerInfo.pack(destBuf, cutVer);
                 
   }

    /**
     * The fixed fields and the table name take 4 + 4 + 36 + 4 = 48 bytes of this bound; the rest
     * covers the nested structures.
     */
    public long getMaxNetSize()  throws TdrException {
        return 17624;
    }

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

        AppID = srcBuf.readInt32();
        ZoneID = srcBuf.readInt32();
        {
         int size4TableName = 0;
        // The length includes the terminator. It must fit the unread bytes, stay within 32 if the
        // array has to grow, be at least 1, end in a zero byte, and equal the cstrlen result plus
        // one.
        size4TableName = srcBuf.readInt32();       
        if (size4TableName > srcBuf.getLeftSize()){
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
        if (size4TableName > TableName.length){
            if (size4TableName > LENGTH_TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            // Only reached when a caller has stored an array shorter than the wire length; the new
            // array is exactly that size.
            TableName = new byte[size4TableName];
        }                
        if (1 > size4TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

        
        srcBuf.readCString(TableName, size4TableName);
        if (0 != TableName[size4TableName - 1]){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;        
        if (size4TableName != realSize4TableName){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } 
        
        } 
         
        TableType = srcBuf.readInt32();
                                // Each nested unpack consumes its own bytes from the shared
                                // srcBuf, continuing where TableType ended.
                                IndexInfo.unpack(srcBuf, cutVer);
                        IndexServerInfo.unpack(srcBuf, cutVer);
                 
    }

    public String visualize(int indent, char separator) throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
         
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", AppID);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", ZoneID);
                
        TdrBufUtil.printString(destBuf, indent, separator, "[TableName]", TableName);        
                
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TableType]", "%d", TableType);
                
        // A negative indent is passed through unchanged to the nested structure; otherwise the
        // nested structure is printed one level deeper.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[IndexInfo]", true);
        if(0 > indent){
             IndexInfo.visualize(destBuf, indent,  separator);
        }else {
            IndexInfo.visualize(destBuf, indent + 1,  separator);
        }
        
                                
        TdrBufUtil.printVariable(destBuf, indent, separator, "[IndexServerInfo]", true);
        if(0 > indent){
             IndexServerInfo.visualize(destBuf, indent,  separator);
        }else {
            IndexServerInfo.visualize(destBuf, indent + 1,  separator);
        }
        
                     
    }

    /**
     * Never returns normally: bad arguments give an invalid-buffer error, and the overload below
     * always throws.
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
    public static final int LENGTH_TableName = 32;    
    public byte[] TableName = new byte[32];    
    public int TableType;    
    /**
     * Created with the instance and reused by pack, unpack and construct, so both nested objects
     * must stay non-null.
     */
    public TcapdbIndexInfo IndexInfo = new TcapdbIndexInfo();    
    public TcapdbIndexServerInfo IndexServerInfo = new TcapdbIndexServerInfo();

    public final static int BASEVERSION = 117;
    public final static int CURRVERSION = 117;
}
