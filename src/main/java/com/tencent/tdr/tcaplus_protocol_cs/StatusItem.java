/*
 * Serializes one named status value: a length-prefixed, zero-terminated name of at most 64 bytes
 * including the terminator, then a 64-bit value and a 32-bit operator field. pack reserves the
 * 4-byte length slot first and fills it in after the name is written. unpack checks that the
 * stored length, the trailing zero and the string length all agree before it reads the two
 * numbers. The byte-array overloads wrap the caller's array and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
  * TDR_METALIB_STATUS_ITEM: 
  */
public class StatusItem implements TdrCompositeType {


    /**
      * TDR_METALIB_STATUS_ITEM::StatusName
      */
    public byte StatusName[] = new byte[64];
    /**
      * TDR_METALIB_STATUS_ITEM::StatusValue
      */
    public long StatusValue;
    /**
      * TDR_METALIB_STATUS_ITEM::StatusOperator
      */
    public int StatusOperator;

    /**
      * Use base version of this meta
      */
    public static final int BASEVERSION = 121;
    /**
      * Use current version of this meta
      */
    public static final int CURRVERSION = 121;
    /**
      * TDR_METALIB_STATUS_ITEM::StatusName metalib length
      */
    public static final int LENGTH_StatusName = 64;

    /**
     * No reset: all fields keep their previous values.
     */
    public void construct()throws TdrException{
    }

    public int pack(byte[] buffer, int size, int cutVer)throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer)throws TdrException{
        // A cutVer of 0 or above 121 becomes 121; values from 1 to 120 then throw.
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //record sizeinfo position of TDR_METALIB_STATUS_ITEM::StatusName
        int sizePos4StatusName = destBuf.getUsedSize();
        //reserve sizeinfo
        destBuf.reserve(4);
        // The length is measured from here, after the reserved 4 bytes, so it counts only the name
        // bytes and their terminator.
        int beginPos4StatusName = destBuf.getUsedSize();    //record begin position

        //pack TDR_METALIB_STATUS_ITEM::StatusName
        int realSize4StatusName = TdrTypeUtil.cstrlen(StatusName);
        // Names of 64 or more characters are rejected to leave room for the terminator; a
        // 63-character name packs to 64 bytes.
        if(realSize4StatusName >= 64){
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        // For the name "cpu", cstrlen gives 3. Three bytes plus the trailing zero follow, and 4 is
        // written back into the reserved slot.
        destBuf.writeCString(StatusName, realSize4StatusName);
        //trail 0
        destBuf.writeInt8((byte)0);
        //calulate sizeinfo
        int size4StatusName = destBuf.getUsedSize() - beginPos4StatusName;
        //write the size
        destBuf.writeInt32(size4StatusName, sizePos4StatusName);

        //pack TDR_METALIB_STATUS_ITEM::StatusValue
        destBuf.writeInt64(StatusValue);
        //pack TDR_METALIB_STATUS_ITEM::StatusOperator
        destBuf.writeInt32(StatusOperator);

    }

    /**
     * 4-byte length + 64-byte name + 8-byte value + 4-byte operator = 80, the largest packed item;
     * the StatusInfo bound of 8004 relies on it.
     */
    public long getMaxNetSize()throws TdrException{
        return 80L;
    }

    public int unpack(byte[] buffer, int size, int cutVer)throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer)throws TdrException{
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //unpack TDR_METALIB_STATUS_ITEM::StatusName
        //read the sizeinfo
        int size4StatusName = 0;
        // The stored length covers the name plus its terminator.
        size4StatusName = srcBuf.readInt32();
        // A length longer than the bytes left in srcBuf is rejected before any name byte is read.
        if(size4StatusName > srcBuf.getLeftSize()){
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if(size4StatusName > StatusName.length){
            // Growth is needed only if StatusName was replaced by a shorter array. Lengths above
            // 64 are rejected, and the new array is exactly the stored length.
            if(size4StatusName > 64){
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            StatusName = new byte[size4StatusName];
        }
        // A length of zero or less leaves no room for the terminator; negative lengths pass the
        // earlier comparisons and are stopped here.
        if(1 > size4StatusName){
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(StatusName, size4StatusName);
        // The last stored byte must be zero. This also makes cstrlen below stop within the bytes
        // just read, even when the reused array holds older bytes after them.
        if(0 != StatusName[size4StatusName - 1]){
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4StatusName = TdrTypeUtil.cstrlen(StatusName) + 1;
        // Rejects a zero before the end. With a stored length of 4, "abc\0" gives 3 + 1 = 4 and
        // passes, while "ab\0\0" gives 2 + 1 = 3 and throws.
        if(size4StatusName != realSize4StatusName){
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        //unpack TDR_METALIB_STATUS_ITEM::StatusValue
        StatusValue = srcBuf.readInt64();
        //unpack TDR_METALIB_STATUS_ITEM::StatusOperator
        StatusOperator = srcBuf.readInt32();

    }

    public String visualize(int indent, char separator)throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)throws TdrException{
        // The whole StatusName array is passed to printString, then the two numbers are printed in
        // decimal.
        TdrBufUtil.printString(destBuf, indent, separator, "[StatusName]", StatusName);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[StatusValue]", "%d", StatusValue);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[StatusOperator]", "%d", StatusOperator);
    }

    public int getSizeInfo(byte[] buffer, int size)throws TdrException{
        if(0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the overload above fails the same way after
     * its argument checks.
     */
    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
