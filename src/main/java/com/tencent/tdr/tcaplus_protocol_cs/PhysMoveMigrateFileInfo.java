/*
 * Serializes a zero-terminated byte string followed by a long to and from a TDR buffer, and prints
 * both. The string travels as a 4-byte length that counts the terminator, then the content bytes
 * and one zero byte. pack writes a placeholder for that length, writes the string, then patches
 * the placeholder. unpack checks the length against the remaining input, the 512-byte limit and
 * the terminator's position before it reads the long. Only cut version 119 is accepted, since base
 * and current versions are equal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class PhysMoveMigrateFileInfo implements TdrCompositeType {
    public final static int BASEVERSION = 119;
    public final static int CURRVERSION = 119;
    /**
     * Holds the string and its terminator; the constructor sizes it to LENGTH_FileName, and unpack
     * replaces it only when the incoming length is larger than the current array.
     */
    public byte[] FileName;
    public long FileSize;
    
    public PhysMoveMigrateFileInfo() {
        FileName = new byte[512];
    }
    
    public final static int LENGTH_FileName = 512;
    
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

        //write size of FileName

        int sizePos4FileName = destBuf.getUsedSize();
        // The slot for the length prefix is reserved before the string because the length is known
        // only afterwards; sizePos4FileName remembers where to patch it.
        destBuf.reserve(4);
        int beginPos4FileName = destBuf.getUsedSize();
        
        
        int realSize4FileName = TdrTypeUtil.cstrlen(FileName);
        // The terminator must also fit in 512 bytes, so at most 511 content bytes are allowed.
        if (realSize4FileName >= LENGTH_FileName)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
          
        //write FileName value to buf
        destBuf.writeCString( FileName, realSize4FileName);
        //set the end of buf as byte 0
        destBuf.writeInt8((byte)0);
        
        // Counts the bytes written since the reserved slot, content plus terminator; for "abc"
        // this is 3 + 1 = 4, which is patched into the slot at sizePos4FileName.
        int size4FileName = destBuf.getUsedSize() - beginPos4FileName;
        destBuf.writeInt32(size4FileName, sizePos4FileName);
        
        
        destBuf.writeInt64(FileSize);
    }
    
    
    
    //get max count of net buffer
    public long getMaxNetSize() throws TdrException {
        // 524 = 4-byte length prefix + 512-byte string + 8-byte FileSize.
        long  iSize = 524; 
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
        
        //Read FileName length
        int size4FileName = 0;
 
         size4FileName = srcBuf.readInt32();
       
        // Rejects a prefix that claims more bytes than remain unread, before any array is touched.
        if (size4FileName > srcBuf.getLeftSize())
        {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        if (size4FileName > FileName.length)
        {
            //realloc memory
         
                
            if (size4FileName > LENGTH_FileName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            
            FileName = new byte[size4FileName];
            
        }
      
        // A zero or negative prefix is caught here, because a negative value passes both earlier
        // comparisons; an empty string is still sent as length 1.
        if (1 > size4FileName)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        // Reads exactly size4FileName bytes into the front of FileName; the checks that follow
        // require the last of them to be zero and the count cstrlen reports plus one to equal the
        // prefix, otherwise TDR_ERR_STR_LEN_CONFLICT is raised.
        srcBuf.readCString( FileName, size4FileName);
        
        //end of Str
        if (0 != FileName[size4FileName - 1])
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int realSize4FileName = TdrTypeUtil.cstrlen(FileName);
        
        realSize4FileName = realSize4FileName + 1;
        if (size4FileName != realSize4FileName)
        {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        
        // FileSize is assigned only after the string passes every check, so when the string is
        // rejected FileSize keeps its earlier value.
        FileSize = srcBuf.readInt64();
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
        
        TdrBufUtil.printString(destBuf, iIndent, cSeparator, "[FileName]", FileName);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[FileSize]", "%d", FileSize);
    
    }  


    public int getSizeInfo(byte[] pBuffer, int iBuffer) throws TdrException {
        if(0 == pBuffer.length || iBuffer > pBuffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(pBuffer, iBuffer);
        return getSizeInfo(srcBuf);
    }

    /**
     * Raises TDR_ERR_HAVE_NOT_SET_SIZEINFO for every input; the byte-array overload above reaches
     * this after its bounds check.
     */
    public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
     }  
}
