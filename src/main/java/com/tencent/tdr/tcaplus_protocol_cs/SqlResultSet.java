/*
 * Carries an SQL result as an opaque byte block with a length prefix. pack writes DataBufferLength
 * as a 32-bit value and then that many bytes one at a time, and unpack reads them back in the same
 * order. The byte-array overloads wrap the caller's array, delegate, and return the bytes used.
 * DataBuffer is allocated at its full capacity of 11256768 bytes with each instance and reused by
 * unpack, so only the first DataBufferLength bytes are meaningful.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
  * TDR_METALIB_SQL_RESULT_SET: 
  */
public class SqlResultSet implements TdrCompositeType {


    /**
      * TDR_METALIB_SQL_RESULT_SET::DataBufferLength
      */
    public int DataBufferLength;
    /**
      * TDR_METALIB_SQL_RESULT_SET::DataBuffer
      */
    public byte DataBuffer[] = new byte[11256768];

    /**
      * Use base version of this meta
      */
    public static final int BASEVERSION = 127;
    /**
      * Use current version of this meta
      */
    public static final int CURRVERSION = 127;

    /**
     * Leaves both fields as they are; neither the length nor the contents are reset.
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
        if(0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if(BASEVERSION > cutVer){
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        //pack TDR_METALIB_SQL_RESULT_SET::DataBufferLength
        destBuf.writeInt32(DataBufferLength);
        // The length may not exceed the 11256768-byte capacity; it has already been written to
        // destBuf when this check runs.
        if(11256768 < DataBufferLength){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //pack TDR_METALIB_SQL_RESULT_SET::DataBuffer
        if(DataBuffer.length < DataBufferLength){
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // Writes exactly DataBufferLength bytes; with a length of 3 the packed form is 4 + 3 = 7
        // bytes.
        for(int DataBuffer_i=0; DataBuffer_i<DataBufferLength; ++DataBuffer_i){
            destBuf.writeInt8(DataBuffer[DataBuffer_i]);
        }

    }

    /**
     * 4 bytes for the length plus the full 11256768-byte capacity.
     */
    public long getMaxNetSize()throws TdrException{
        return 11256772L;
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
        //unpack TDR_METALIB_SQL_RESULT_SET::DataBufferLength
        DataBufferLength = srcBuf.readUInt32();
        // Checked before any data byte is read, so an oversized length leaves DataBuffer
        // untouched.
        if(11256768 < DataBufferLength){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        //unpack TDR_METALIB_SQL_RESULT_SET::DataBuffer
        if(DataBuffer.length < DataBufferLength){
            // Runs only if DataBuffer was replaced by a shorter array, and the new array is
            // exactly DataBufferLength long. In a reused array, bytes beyond the length keep older
            // content.
            DataBuffer = new byte[DataBufferLength];
        }
        for(int DataBuffer_i=0; DataBuffer_i<DataBufferLength; ++DataBuffer_i){
            DataBuffer[DataBuffer_i] = srcBuf.readInt8();
        }

    }

    public String visualize(int indent, char separator)throws TdrException{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)throws TdrException{
        TdrBufUtil.printVariable(destBuf, indent, separator, "[DataBufferLength]", "%d", DataBufferLength);
        if(11256768 < DataBufferLength){
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Prints the array header, then each byte as two hex digits with nothing between them,
        // then one separator to end the field.
        TdrBufUtil.printArray(destBuf, indent, separator, "[DataBuffer]", DataBufferLength);
        for(int DataBuffer_i=0; DataBuffer_i<DataBufferLength; ++DataBuffer_i){
            destBuf.sprintf("%02x", DataBuffer[DataBuffer_i]);
        }
        destBuf.sprintf("%c", separator);
    }

    public int getSizeInfo(byte[] buffer, int size)throws TdrException{
        if(0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, so size info cannot be read for this type through either overload.
     */
    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException{
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
