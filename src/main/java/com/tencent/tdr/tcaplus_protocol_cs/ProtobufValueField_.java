/*
 * Serializes a zero-terminated path string, two ints and a counted byte array to and from a TDR
 * buffer, and prints the record with the bytes in hex. The string is sent as a 4-byte length that
 * counts the terminator, then its bytes; pack writes the length last, into a reserved slot, and
 * the limit is 1024 bytes. The byte array is sent as FieldLen_ followed by that many single bytes,
 * with at most 262144 allowed. Only cut version 78 is accepted. pack and unpack run the steps in
 * the same order, so the wire layout is path, WireType_, FieldLen_, data.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ProtobufValueField_ implements TdrCompositeType {
    public final static int BASEVERSION = 78;
    public final static int CURRVERSION = 78;
    public byte[] TagPath_;
    public int WireType_;
    public int FieldLen_;
    /**
     * Only the first FieldLen_ bytes are sent or printed; the constructor allocates the
     * 262144-byte maximum.
     */
    public byte[] FieldBuff_;
    
    public ProtobufValueField_() {
        TagPath_ = new byte[1024];
        FieldBuff_ = new byte[262144];
    }
    
    public final static int LENGTH_TagPath_ = 1024;
    
    public void construct() throws TdrException {
    }
    
    public int pack( byte[] pBuffer, int iBuffer, int iBeginVersion ) throws TdrException {
        if (null == pBuffer || 0 == pBuffer.length || iBuffer > pBuffer.length)
        {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(pBuffer, iBuffer);

        pack(destBuf, iBeginVersion);
        return destBuf.getUsedSize();
    }
    
    public void pack(TdrWriteBuf destBuf, int iBeginVersion) throws TdrException {
        if(iBeginVersion == 0 || iBeginVersion > CURRVERSION)
        {
            iBeginVersion = CURRVERSION;
        }

        if(iBeginVersion < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //write size of TagPath_

        int sizePos4TagPath_ = destBuf.getUsedSize();
        // The length slot is reserved first and patched once the string and its zero byte are
        // written; a 5-byte path such as "a.b.c" gives a prefix of 6.
        destBuf.reserve(4);
        int beginPos4TagPath_ = destBuf.getUsedSize();
        
        
        int realSize4TagPath_ = TdrTypeUtil.cstrlen(TagPath_);
        // Paths of 1024 content bytes or more are refused, which leaves room for the terminator.
        if (realSize4TagPath_ >= LENGTH_TagPath_)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
          
        //write TagPath_ value to buf
        destBuf.writeCString( TagPath_, realSize4TagPath_);
        //set the end of buf as byte 0
        destBuf.writeInt8((byte)0);
        
        int size4TagPath_ = destBuf.getUsedSize() - beginPos4TagPath_;
        destBuf.writeInt32(size4TagPath_, sizePos4TagPath_);
        
        
        destBuf.writeInt32(WireType_);
        
        destBuf.writeInt32(FieldLen_);
        // These checks run after FieldLen_ has been written, so when one fails the count is
        // already in destBuf; a negative FieldLen_ passes both and the loop writes no bytes.
        if (262144 < FieldLen_) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (FieldBuff_.length < FieldLen_) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
    
        for( int FieldBuff__i = 0; FieldBuff__i < FieldLen_; FieldBuff__i++)
        {
            destBuf.writeInt8(FieldBuff_[FieldBuff__i]);
        }
    
    }
    
    
    
    //get max count of net buffer
    public long getMaxNetSize() throws TdrException {
        // 263180 = 4 (prefix) + 1024 (path) + 4 (WireType_) + 4 (FieldLen_) + 262144 (data).
        long  iSize = 263180; 
        return iSize;
    }
    
    
    //unpack to struct buffer
    public int unpack( byte[] pBuffer, int iBuffer, int iBeginVersion ) throws TdrException {
        if (null == pBuffer || 0 == pBuffer.length || iBuffer > pBuffer.length)
        {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(pBuffer, iBuffer);

        unpack( srcBuf, iBeginVersion );    
        
        return srcBuf.getUsedSize();
    }
    public void unpack(TdrReadBuf srcBuf, int iBeginVersion) throws TdrException {
        //check input version
        if(iBeginVersion == 0 || iBeginVersion > CURRVERSION)
        {
            iBeginVersion = CURRVERSION;
        }

        if(iBeginVersion < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        //Read TagPath_ length
        int size4TagPath_ = 0;
 
         size4TagPath_ = srcBuf.readInt32();
       
        // A prefix larger than the unread input is rejected before any array is allocated.
        if (size4TagPath_ > srcBuf.getLeftSize())
        {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        if (size4TagPath_ > TagPath_.length)
        {
            //realloc memory
         
                
            if (size4TagPath_ > LENGTH_TagPath_)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            
            TagPath_ = new byte[size4TagPath_];
            
        }
      
        // A zero or negative prefix is rejected here, because negative values pass the two checks
        // above.
        if (1 > size4TagPath_)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        // Reads the path bytes, then requires the last one to be zero and cstrlen plus one to
        // equal the prefix, so the terminator must sit exactly at the end of the received bytes.
        srcBuf.readCString( TagPath_, size4TagPath_);
        
        //end of Str
        if (0 != TagPath_[size4TagPath_ - 1])
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int realSize4TagPath_ = TdrTypeUtil.cstrlen(TagPath_);
        
        realSize4TagPath_ = realSize4TagPath_ + 1;
        if (size4TagPath_ != realSize4TagPath_)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        
        WireType_ = srcBuf.readUInt32();
      
        FieldLen_ = srcBuf.readUInt32();
      
        // The same 262144 limit as in pack applies; a FieldBuff_ shorter than FieldLen_ is
        // replaced with an array of exactly FieldLen_ bytes, which with the default array happens
        // only if a shorter one was assigned.
        if (262144 < FieldLen_) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if(FieldBuff_.length < FieldLen_) {
            FieldBuff_ = new byte[FieldLen_];
        }
    
        // Reads FieldLen_ bytes one at a time into the front of FieldBuff_; bytes beyond FieldLen_
        // are not cleared and may still hold data from an earlier unpack.
        for( int FieldBuff__i = 0; FieldBuff__i < FieldLen_; FieldBuff__i++)
        {
            FieldBuff_[FieldBuff__i] = srcBuf.readInt8();
        }
    
    }      
    
    
    // visualization
    public String visualize(int iIndent, char cSeparator )
	throws TdrException
    {
        TdrVisualBuf destBuf = new  TdrVisualBuf();
        visualize( destBuf, iIndent, cSeparator);
        return destBuf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf destBuf, int iIndent, char cSeparator) throws TdrException {
        
        TdrBufUtil.printString(destBuf, iIndent, cSeparator, "[TagPath_]", TagPath_);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[WireType_]", "%d", WireType_);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[FieldLen_]", "%d", FieldLen_);
        // Repeats the 262144 limit before the data is printed, so a record with a larger count
        // throws after the path, WireType_ and FieldLen_ lines are already in destBuf.
        if(262144 < FieldLen_ ) {
	    throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	}
        TdrBufUtil.printArray(destBuf, iIndent, cSeparator, "[FieldBuff_]", FieldLen_);
	// Prints the data as two hex digits per byte with nothing between them, for example bytes 0x0a
	// and 0x01 give "0a01", and cSeparator follows the last byte.
	for(int FieldBuff__i = 0; FieldBuff__i < FieldLen_; FieldBuff__i++) {
		destBuf.sprintf("%02x", FieldBuff_[FieldBuff__i]);
	}
	destBuf.sprintf("%c", cSeparator);

    
    }  


    public int getSizeInfo(byte[] pBuffer, int iBuffer) throws TdrException {
        if(0 == pBuffer.length || iBuffer > pBuffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(pBuffer, iBuffer);
        return getSizeInfo(srcBuf);
    }

    /**
     * Raises TDR_ERR_HAVE_NOT_SET_SIZEINFO for every input, so neither getSizeInfo overload ever
     * returns a size.
     */
    public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
     }  
}
