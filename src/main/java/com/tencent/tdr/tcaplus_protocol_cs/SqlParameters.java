/*
 * Converts the parameters of a SQL statement to and from the TDR binary layout: a count with an
 * int array of parameter types, and a length with a raw byte buffer. Each array goes on the wire
 * as its int32 count followed by that many elements. ParameterCount and ParameterBufferLength
 * therefore decide how much of ParameterTypes and ParameterBuffer is written, read or printed.
 * pack, unpack and visualize all enforce the limits 10000 and 10200000 on those counts before they
 * touch the arrays.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SqlParameters implements TdrCompositeType{

        /**
         * Number of meaningful entries at the front of ParameterTypes; at most 10000, and when
         * packing at most the array's length.
         */
        public  int ParameterCount;
        
        /*存储了SQLParameter中参数的类型*/
        
        public  int[] ParameterTypes = new  int[10000];
        
        /**
         * Number of meaningful bytes at the front of ParameterBuffer; at most 10200000.
         */
        public  int ParameterBufferLength;
        
        /*存储了SQLParameter中参数的内容*/
        
        public   byte[] ParameterBuffer = new  byte[10200000];
    
        /**
         * Changes nothing; the arrays are already allocated at their maximum sizes when the object
         * is created.
         */
        public void construct() throws TdrException{
        }
    
        /**
         * The two versions are equal, so cutVer 0 or anything above 127 is treated as 127, and 1
         * through 126 are rejected.
         */
        public  static final int BASEVERSION = 127;
        public  static final int CURRVERSION = 127;
    
        
        /**
         * Wraps the first size bytes of buffer for writing and returns the number of bytes the
         * encoding used.
         */
        public int pack (final byte[] buffer,final int size,final int cutVer) throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
            this.pack(destBuf,cutVer);
            return destBuf.getUsedSize();
        }
    
        
        public void pack (final TdrWriteBuf destBuf,int cutVer) throws TdrException {
            
            if(0 ==cutVer || SqlParameters.CURRVERSION<cutVer)
                cutVer = SqlParameters.CURRVERSION;
    
	        if (SqlParameters.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    // The count goes out before the elements so that unpack knows how many to
                    // read. The checks that follow compare it with both the protocol limit and the
                    // real array length, since the public field may hold a shorter array.
                    destBuf.writeInt32(this.ParameterCount);
                    if (10000 < this.ParameterCount){
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    if (this.ParameterTypes.length < this.ParameterCount){
                        throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
                    }
                    // Only the first ParameterCount types are written; later slots are ignored.
                    for(int ParameterTypes_i = 0;ParameterTypes_i < this.ParameterCount;ParameterTypes_i++){
                        destBuf.writeInt32(this.ParameterTypes[ParameterTypes_i]);
                    }
                    destBuf.writeInt32(this.ParameterBufferLength);
                    if (10200000 < this.ParameterBufferLength){
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    if (this.ParameterBuffer.length < this.ParameterBufferLength){
                        throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
                    }
                    // Bytes are written one at a time, so exactly ParameterBufferLength bytes
                    // follow the int32 length.
                    for(int ParameterBuffer_i = 0;ParameterBuffer_i < this.ParameterBufferLength;ParameterBuffer_i++){
                        destBuf.writeInt8(this.ParameterBuffer[ParameterBuffer_i]);
                    }
            
    
        }
    
    
        /**
         * Largest possible encoding: 4-byte count + 10000 types of 4 bytes + 4-byte length +
         * 10200000 bytes = 4 + 40000 + 4 + 10200000 = 10240008.
         */
        public long getMaxNetSize () throws TdrException{return 10240008;}
    
        
        public int unpack(final byte[] buffer,final int size,final int cutVer)  throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
           this.unpack(srcBuf,cutVer);
           return srcBuf.getUsedSize();
        }
        
    
        
        /**
         * Reads in exactly the order pack writes. Fields are overwritten as they arrive, so a
         * failure part way through leaves a mix of old and new data.
         */
        public void unpack(final TdrReadBuf srcBuf,int cutVer) throws TdrException {
          
            if (0 ==cutVer || cutVer>SqlParameters.CURRVERSION){
                    cutVer = SqlParameters.CURRVERSION;
            }
	        if (SqlParameters.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    // The count is checked against 10000 before any allocation or loop, so a huge
                    // value fails instead of allocating.
                    this.ParameterCount = srcBuf.readUInt32();
                    if (10000 < this.ParameterCount)
                    {
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    // A new array is made only when the count exceeds the current length, so a
                    // reused object keeps its 10000-slot array; entries past the new count keep
                    // values from earlier data.
                    if (this.ParameterTypes.length <  this.ParameterCount){
                        this.ParameterTypes = new  int[this.ParameterCount];
                    }
                    for (int ParameterTypes_i = 0; ParameterTypes_i < this.ParameterCount; ParameterTypes_i++){
                        this.ParameterTypes[ParameterTypes_i] = srcBuf.readInt32();
                    }
                    // The byte buffer follows the same scheme: check against 10200000, grow only
                    // if needed, then copy byte by byte.
                    this.ParameterBufferLength = srcBuf.readUInt32();
                    if (10200000 < this.ParameterBufferLength)
                    {
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    if (this.ParameterBuffer.length <  this.ParameterBufferLength){
                        this.ParameterBuffer = new  byte[this.ParameterBufferLength];
                    }
                    for (int ParameterBuffer_i = 0; ParameterBuffer_i < this.ParameterBufferLength; ParameterBuffer_i++){
                        this.ParameterBuffer[ParameterBuffer_i] = srcBuf.readInt8();
                    }
                    
        }
    
        
    
        public String visualize(int indent,char separator) throws TdrException {
        
            final TdrVisualBuf destBuf = new TdrVisualBuf();
            this.visualize(destBuf, indent,separator);
            return destBuf.getVisualBuf();
        }
    
        
        public void visualize(final TdrVisualBuf destBuf,int indent,char separator) throws TdrException {
        
            
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[ParameterCount]","%d",this.ParameterCount);
                    // The limits are checked again here because the public fields may have been
                    // set directly, without pack or unpack.
                    if (10000 < this.ParameterCount)
                    {
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    // printArray writes the header, and the loop appends each type as " %d" on the
                    // same line, so types 3 and 7 give " 3 7" before the separator closes the
                    // entry.
                    TdrBufUtil.printArray(destBuf,indent,separator,"[ParameterTypes]",this.ParameterCount);
                    for (int ParameterTypes_i = 0; ParameterTypes_i < this.ParameterCount; ParameterTypes_i++){
                        destBuf.sprintf(" %d",ParameterTypes[ParameterTypes_i]);
                    }
	                destBuf.sprintf("%c",separator);
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[ParameterBufferLength]","%d",this.ParameterBufferLength);
                    if (10200000 < this.ParameterBufferLength)
                    {
                        throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
                    }
                    TdrBufUtil.printArray(destBuf,indent,separator,"[ParameterBuffer]",this.ParameterBufferLength);
                    for (int ParameterBuffer_i = 0; ParameterBuffer_i < this.ParameterBufferLength; ParameterBuffer_i++){
                        // Each byte becomes two hex digits with no spacing, so bytes 10 and 1
                        // print as 0a01.
                        destBuf.sprintf("%02x",ParameterBuffer[ParameterBuffer_i]);
                    }
	                destBuf.sprintf("%c",separator);
            
    
        }
    
        
    
    
        
        /**
         * Every call ends in an exception once the buffer checks pass, because the TdrReadBuf
         * overload always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
         */
        public int getSizeInfo(final byte[] buffer,final int size) throws TdrException {
            if(0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
            return this.getSizeInfo(srcBuf);
        }
    
        public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException{
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
        }
    
}
