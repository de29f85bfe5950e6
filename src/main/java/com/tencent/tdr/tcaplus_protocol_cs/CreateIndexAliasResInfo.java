/*
 * Serializes and parses a response made of a 32-bit Result followed, from version 139 on, by a
 * NUL-terminated ErrorMsg with a 4-byte length prefix. cutVer decides whether the string is on the
 * wire, so the packing and unpacking sides must agree on it or the stream is read with the wrong
 * layout. The byte-array overloads validate and wrap the array, then delegate to the buffer
 * overloads. visualize renders both fields, and getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexAliasResInfo  implements TdrCompositeType {

    public void construct() throws TdrException {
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
     * The accepted cutVer ends up in 117..139: zero or anything above 139 becomes 139, and
     * anything below 117 throws.
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {   // 如果为0 或超出最大版本，则版本号为当前的版本号
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        } 
        
         destBuf.writeInt32(Result);
                 
        // For example, cutVer 120 writes only the 4-byte Result, while cutVer 0 becomes 139 and
        // also writes ErrorMsg.
        if(VERSION_ErrorMsg <= cutVer){
            int sizePos4ErrorMsg = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4ErrorMsg = destBuf.getUsedSize();
        int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg);
     
        // Up to 2047 characters are allowed, leaving one byte for the terminator.
        if (realSize4ErrorMsg >= LENGTH_ErrorMsg){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);
            destBuf.writeInt8((byte)0);
        
        
        // Backpatches the reserved slot with the length including the terminator.
        int size4ErrorMsg = (int) (destBuf.getUsedSize() - beginPos4ErrorMsg);
        
        destBuf.writeInt32(size4ErrorMsg, sizePos4ErrorMsg);
                }     
   }

    /**
     * 4 for Result, 4 for the length prefix and 2048 for the string at full capacity give 2056.
     */
    public long getMaxNetSize()  throws TdrException {
        return 2056;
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

        Result = srcBuf.readInt32();
        // Below version 139 nothing more is read, and ErrorMsg keeps whatever it held before.
        if (VERSION_ErrorMsg <= cutVer){
            {
         int size4ErrorMsg = 0;
        // The length must fit the unread bytes and the capacity, be at least 1, end in a zero
        // byte, and equal the cstrlen result plus one.
        size4ErrorMsg = srcBuf.readInt32();       
        if (size4ErrorMsg > srcBuf.getLeftSize()){
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
        if (size4ErrorMsg > ErrorMsg.length){
            if (size4ErrorMsg > LENGTH_ErrorMsg){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            ErrorMsg = new byte[size4ErrorMsg];
        }                
        if (1 > size4ErrorMsg){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

        
        srcBuf.readCString(ErrorMsg, size4ErrorMsg);
        if (0 != ErrorMsg[size4ErrorMsg - 1]){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg) + 1;        
        if (size4ErrorMsg != realSize4ErrorMsg){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } 
        
        } 
        }
        
    }

    public String visualize(int indent, char separator) throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
         
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
                
        // Printed at every version, including when it was not on the wire.
        TdrBufUtil.printString(destBuf, indent, separator, "[ErrorMsg]", ErrorMsg);        
                
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException{
        if (0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);    
    }

    /**
     * Always throws, so the byte-array overload never returns normally.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
        
    public int Result;    
    /**
     * First version whose wire layout carries ErrorMsg; it equals CURRVERSION.
     */
    public static final int VERSION_ErrorMsg = 139;    
    public static final int LENGTH_ErrorMsg = 2048;    
    public byte[] ErrorMsg = new byte[2048];

    public final static int BASEVERSION = 117;
    public final static int CURRVERSION = 139;
}
