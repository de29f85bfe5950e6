/*
 * Converts the outcome of a SQL execution to and from the TDR binary layout: a result code, an
 * affected-row count, a SqlDataFrame of returned data and an error message. pack writes int32
 * Result, int64 DataAffected, the nested frame and then a length-prefixed zero-terminated string.
 * unpack must read them back in that same order. Both pass the frame the same normalized cutVer.
 * The byte[] overloads wrap the caller's array in a TdrWriteBuf or TdrReadBuf and return the bytes
 * used, and visualize prints the same fields as indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SqlExecuteRes implements TdrCompositeType{
    
        public SqlExecuteRes(TCaplusSharedObjects sharedObjects) {
        }

        public  int Result;
        
        /*
        sql执行成功受到影响的记录数。
        */
        
        public  long DataAffected;
        
        /*SQL查询的数据，见：SqlDataFrame。*/
        public  SqlDataFrame DataFrame = new  SqlDataFrame();
        
        /*
        返回的错误信息字符串
        */
        
        public  byte[] ErrorMessage = new  byte[10240];
    
        /**
         * Resets Result, DataAffected and the nested frame; ErrorMessage is left holding whatever
         * bytes it had.
         */
        public void construct()throws TdrException {
                this.Result = 0;
                this.DataAffected = 0;
                this.DataFrame.construct();
        }
    
        /**
         * The two versions are equal, so 127 is the only version accepted: a cutVer of 0 or above
         * 127 becomes 127, and 1 through 126 are rejected.
         */
        public  static final int BASEVERSION = 127;
        public  static final int CURRVERSION = 127;
        /**
         * Capacity of ErrorMessage including its terminating zero, so the text itself may hold at
         * most 10239 bytes.
         */
        public  static final int LENGTH_ErrorMessage = 10240;
    
        
        /**
         * Rejects a null or empty array, or a size larger than the array, before anything is
         * written; returns how many bytes the encoding used.
         */
        public int pack (final byte[] buffer,final int size,final int cutVer) throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
            this.pack(destBuf,cutVer);
            return destBuf.getUsedSize();
        }
    
        
        /**
         * The write order here defines the wire format, and unpack depends on it field for field.
         */
        public void pack (final TdrWriteBuf destBuf,int cutVer) throws TdrException {
            
            if(0 ==cutVer || SqlExecuteRes.CURRVERSION<cutVer)
                cutVer = SqlExecuteRes.CURRVERSION;
    
	        if (SqlExecuteRes.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    destBuf.writeInt32(this.Result);
                    destBuf.writeInt64(this.DataAffected);
                    this.DataFrame.pack(destBuf,cutVer);
                    {
                      // The length is unknown until the string is written, so four bytes are
                      // reserved at a remembered position and the real size is written back into
                      // that slot afterwards.
                      final int sizePos4ErrorMessage = destBuf.getUsedSize(); 
                      destBuf.reserve(4);
                      final int beginPos4ErrorMessage = destBuf.getUsedSize();
                      final int realSize4ErrorMessage = TdrTypeUtil.cstrlen(this.ErrorMessage);
                      // Leaves room for the terminator: a 10240-byte array with no zero byte fails
                      // here.
                      if (realSize4ErrorMessage >= SqlExecuteRes.LENGTH_ErrorMessage){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                      }
                      
                      destBuf.writeCString(this.ErrorMessage,realSize4ErrorMessage);
                      // The terminator is written explicitly and counted in the prefix, so "abc"
                      // becomes prefix 4 followed by a, b, c, 0.
                      destBuf.writeInt8((byte) 0);
                      final int size4ErrorMessage = destBuf.getUsedSize() - beginPos4ErrorMessage;
                      destBuf.writeInt32(size4ErrorMessage, sizePos4ErrorMessage);
                    }
            
    
        }
    
    
        public long getMaxNetSize () throws TdrException{return 11278660;}
    
        
        public int unpack(final byte[] buffer,final int size,final int cutVer)  throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }
            final TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
           this.unpack(srcBuf,cutVer);
           return srcBuf.getUsedSize();
        }
        
    
        
        /**
         * Fields are assigned as they are read, so an exception part way through leaves the
         * earlier fields already overwritten.
         */
        public void unpack(final TdrReadBuf srcBuf,int cutVer) throws TdrException {
          
            if (0 ==cutVer || cutVer>SqlExecuteRes.CURRVERSION){
                    cutVer = SqlExecuteRes.CURRVERSION;
            }
	        if (SqlExecuteRes.BASEVERSION>cutVer){
		        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	        }
            
            
                    this.Result = srcBuf.readInt32();
                    this.DataAffected = srcBuf.readInt64();
                    this.DataFrame.unpack (srcBuf, cutVer);
                    {
                      int size4ErrorMessage=0;
                       size4ErrorMessage = srcBuf.readInt32();
                      // The prefix is checked against the unread bytes first, so a truncated
                      // message fails before any string bytes are copied.
                      if (size4ErrorMessage > srcBuf.getLeftSize())
                      {
                        throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
                      }
                      /* 避免大数组下的反复申请内存 */
                      if (size4ErrorMessage > this.ErrorMessage.length)
                      {
                        /* 是否超过最大限制 */
                        if (size4ErrorMessage > LENGTH_ErrorMessage)
                        {
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                        }
                        // The array is replaced only when the prefix exceeds its current length,
                        // and never beyond LENGTH_ErrorMessage; otherwise it is reused.
                        this.ErrorMessage = new byte[size4ErrorMessage];
                      }
                      // A zero or negative prefix gets past the checks above and is stopped here,
                      // since even an empty string needs its terminator.
                      if(1 > size4ErrorMessage){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
                      }
                      srcBuf.readCString(this.ErrorMessage,size4ErrorMessage);
                      // The last copied byte must be zero, and the check below also requires it to
                      // be the first zero: prefix 4 with bytes a, 0, b, 0 passes here, but cstrlen
                      // gives 1, and 1 + 1 is not 4.
                      if(0 != this.ErrorMessage[size4ErrorMessage-1]){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                      }
                      final int realSize4ErrorMessage = TdrTypeUtil.cstrlen(this.ErrorMessage) + 1;
                      if(size4ErrorMessage != realSize4ErrorMessage){
                          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                      }
                    }
                    
        }
    
        
    
        public String visualize(int indent,char separator) throws TdrException {
        
            final TdrVisualBuf destBuf = new TdrVisualBuf();
            this.visualize(destBuf, indent,separator);
            return destBuf.getVisualBuf();
        }
    
        
        public void visualize(final TdrVisualBuf destBuf,int indent,char separator) throws TdrException {
        
            
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[Result]","%d",this.Result);
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[DataAffected]","%d",this.DataAffected);
                    TdrBufUtil.printVariable(destBuf,indent,separator,"[DataFrame]",true);
                     // A negative indent is passed to the nested frame unchanged, while a
                     // non-negative one is raised by one so the frame's fields print one level
                     // deeper.
                     if(0 > indent){
                         this.DataFrame.visualize(destBuf, indent,separator);
                     }else{
                         this.DataFrame.visualize(destBuf, indent + 1,separator);
                     }
                     TdrBufUtil.printString(destBuf,indent,separator,"[ErrorMessage]",this.ErrorMessage);
            
    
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
