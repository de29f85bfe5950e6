/*
 * Converts the description of one result column to and from the TDR binary layout. A column has a
 * zero-terminated name, a value type code and a nullable flag. pack writes a length-prefixed name
 * followed by two int32 values. unpack reads them back in the same order and checks the name's
 * prefix against its terminator, and visualize prints the three fields as text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SqlResultColumn implements TdrCompositeType{

        /*
        列名。
        */
        
        public  byte[] Name = new  byte[32];
        
        /*
        对应值的类型。
        */
        
        public  int ValueType;
        
        /*
        对应值是否可以为NULL。
        */
        
        public  int Nullable;
    
        /**
         * Sets ValueType to 0 and Nullable to 1; Name is not touched, so a reused object keeps its
         * previous name.
         */
        public void construct() throws TdrException{
                this.ValueType = 0;
                this.Nullable = 1;
        }
    
        /**
         * The two versions are equal: cutVer 0 or above 127 becomes 127, and 1 through 126 are
         * rejected.
         */
        public  static final int BASEVERSION = 127;
        public  static final int CURRVERSION = 127;
        /**
         * Size of Name including the terminator, which caps the text at 31 bytes.
         */
        public  static final int LENGTH_Name = 32;
    
        
        /**
         * Rejects a null or empty array, or a size larger than the array; returns the number of
         * bytes written.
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
            
            if(0 ==cutVer || SqlResultColumn.CURRVERSION<cutVer)
                cutVer = SqlResultColumn.CURRVERSION;
    
	        if (SqlResultColumn.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    {
                      // The int32 length prefix is reserved first and filled in once the string
                      // and its terminator are written, so the name "id" becomes prefix 3 followed
                      // by i, d, 0.
                      final int sizePos4Name = destBuf.getUsedSize(); 
                      destBuf.reserve(4);
                      final int beginPos4Name = destBuf.getUsedSize();
                      final int realSize4Name = TdrTypeUtil.cstrlen(this.Name);
                      // A name of 32 non-zero bytes leaves no room for the terminator and is
                      // rejected.
                      if (realSize4Name >= SqlResultColumn.LENGTH_Name){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                      }
                      
                      destBuf.writeCString(this.Name,realSize4Name);
                      destBuf.writeInt8((byte) 0);
                      final int size4Name = destBuf.getUsedSize() - beginPos4Name;
                      destBuf.writeInt32(size4Name, sizePos4Name);
                    }
                    // ValueType and Nullable follow the name as plain int32 values, with no range
                    // check.
                    destBuf.writeInt32(this.ValueType);
                    destBuf.writeInt32(this.Nullable);
            
    
        }
    
    
        /**
         * Largest encoding: 4-byte prefix + 32 name bytes + two 4-byte ints = 44.
         */
        public long getMaxNetSize () throws TdrException{return 44;}
    
        
        public int unpack(final byte[] buffer,final int size,final int cutVer)  throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
           this.unpack(srcBuf,cutVer);
           return srcBuf.getUsedSize();
        }
        
    
        
        /**
         * Reads the name and then the two ints in pack's order, overwriting fields as it goes.
         */
        public void unpack(final TdrReadBuf srcBuf,int cutVer) throws TdrException {
          
            if (0 ==cutVer || cutVer>SqlResultColumn.CURRVERSION){
                    cutVer = SqlResultColumn.CURRVERSION;
            }
	        if (SqlResultColumn.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    {
                      int size4Name=0;
                       size4Name = srcBuf.readInt32();
                      // The prefix must fit in the unread bytes, so truncated input fails before
                      // anything is copied.
                      if (size4Name > srcBuf.getLeftSize())
                      {
                        throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
                      }
                      /* 避免大数组下的反复申请内存 */
                      if (size4Name > this.Name.length)
                      {
                        /* 是否超过最大限制 */
                        if (size4Name > LENGTH_Name)
                        {
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                        }
                        // Name is reallocated only when the prefix exceeds its current length and
                        // stays within LENGTH_Name; otherwise the existing array is reused.
                        this.Name = new byte[size4Name];
                      }
                      // A zero or negative prefix slips past the checks above and is rejected
                      // here, since even an empty name needs its terminator.
                      if(1 > size4Name){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
                      }
                      srcBuf.readCString(this.Name,size4Name);
                      // The last copied byte must be zero, and the check below then requires it to
                      // be the first zero: prefix 3 with bytes a, 0, 0 gives cstrlen 1, and 1 + 1
                      // is not 3.
                      if(0 != this.Name[size4Name-1]){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                      }
                      final int realSize4Name = TdrTypeUtil.cstrlen(this.Name) + 1;
                      if(size4Name != realSize4Name){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                      }
                    }
                    // These fields sit after the variable-length name, so where they are read from
                    // depends on the name's prefix.
                    this.ValueType = srcBuf.readInt32();
                    this.Nullable = srcBuf.readInt32();
                    
        }
    
        
    
        public String visualize(int indent,char separator) throws TdrException {
        
            final TdrVisualBuf destBuf = new TdrVisualBuf();
            this.visualize(destBuf, indent,separator);
            return destBuf.getVisualBuf();
        }
    
        
        public void visualize(final TdrVisualBuf destBuf,int indent,char separator) throws TdrException {
        
            
                    // Prints the name as a string and both ints in decimal, all at the same
                    // indent.
                    TdrBufUtil.printString(destBuf,indent,separator,"[Name]",this.Name);
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[ValueType]","%d",this.ValueType);
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[Nullable]","%d",this.Nullable);
            
    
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
