/*
 * Serializes a record of one int, ten longs and a trailing int to and from a TDR buffer in a fixed
 * field order, and prints it as labelled text. The byte-array pack and unpack overloads validate
 * the array, wrap it in a write or read buffer, delegate to the buffer overloads and return the
 * bytes used. The cut version passed in decides which fields travel: SvrTbusppForwardTime needs
 * 108 or more and ProxyReqLen needs 119. The value held in the version field plays no part in the
 * layout, so both ends must pass the same cut version for the offsets to line up.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class PerfTest implements TdrCompositeType {
    /**
     * Written and read with writeInt32/readInt32 like any other field; neither pack nor unpack
     * compares it with BASEVERSION, CURRVERSION or the cut version.
     */
    public int version;
    public long ApiSendTime;
    public long ProxyFrontForwardTime;
    public long ProxyEndForwardTime;
    public long SvrTbusppForwardTime;
    public long SvrMainForwardTime;
    public long SvrWorkerRecvTime;

    public long SvrWorkerSendTime;

    public long ProxyFrontBackwardTime;
    public long ProxyEndBackwardTime;
    public long ApiRecvTime;
    public int ProxyReqLen;
    
    /**
     * Lowest cut version pack and unpack accept; any nonzero cut version below 79, negative ones
     * included, raises TDR_ERR_CUTVER_TOO_SMALL.
     */
    public final static int BASEVERSION = 79;
    public final static int CURRVERSION = 119;
    
    /**
     * A field whose version constant exceeds the cut version is left off the wire by pack and set
     * to 0 by unpack.
     */
    public final static int VERSION_SvrTbusppForwardTime = 108;
    
    public final static int VERSION_ProxyReqLen = 119;
    
    public void construct() throws TdrException {
    }
    
    /**
     * Returns the used size of the write buffer after the whole field sequence is written; iBuffer
     * may not exceed the array length.
     */
    public int pack( byte[] pBuffer, int iBuffer, int iBeginVersion ) throws TdrException {
        if (null == pBuffer || 0 == pBuffer.length || iBuffer > pBuffer.length)
        {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(pBuffer, iBuffer);

        pack (destBuf, iBeginVersion);
        return destBuf.getUsedSize();
    }
    
    public void pack(TdrWriteBuf destBuf, int iBeginVersion) throws TdrException {
        // A cut version of 0 or above 119 means the current layout, so pack(buf, 0) and pack(buf,
        // 200) both write every field.
        if(iBeginVersion == 0 || iBeginVersion > CURRVERSION)
        {
            iBeginVersion = CURRVERSION;
        }

        if(iBeginVersion < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        //Write version
        destBuf.writeInt32(version); 
        destBuf.writeInt64(ApiSendTime);
        destBuf.writeInt64(ProxyFrontForwardTime);
        destBuf.writeInt64(ProxyEndForwardTime);

        // With cut version 100 this write and the ProxyReqLen write are both skipped, giving 4 +
        // 9×8 = 76 bytes; at 110 only ProxyReqLen is skipped, giving 84.
        if (VERSION_SvrTbusppForwardTime <= iBeginVersion)
        {
            destBuf.writeInt64(SvrTbusppForwardTime);
        }

        destBuf.writeInt64(SvrMainForwardTime);
        destBuf.writeInt64(SvrWorkerRecvTime);
        destBuf.writeInt64(SvrWorkerSendTime);
        destBuf.writeInt64(ProxyFrontBackwardTime);
        destBuf.writeInt64(ProxyEndBackwardTime);
        destBuf.writeInt64(ApiRecvTime);

        if (VERSION_ProxyReqLen <= iBeginVersion)
        {
            destBuf.writeInt32(ProxyReqLen);
        }
    }
    
    
    
    //get max count of net buffer
    public long getMaxNetSize() throws TdrException {
        // 88 is the full layout at version 119: 4 bytes for version, ten 8-byte times, and 4 for
        // ProxyReqLen.
        long  iSize = 88; 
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

    /**
     * Field presence is decided from iBeginVersion alone, never from the version value read first,
     * so this must be given the cut version the data was packed with.
     */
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

//Read version 
        version = srcBuf.readInt32();
        ApiSendTime = srcBuf.readInt64();
        ProxyFrontForwardTime = srcBuf.readInt64();
        ProxyEndForwardTime = srcBuf.readInt64();
        if (VERSION_SvrTbusppForwardTime <= iBeginVersion)
        {
            SvrTbusppForwardTime = srcBuf.readInt64();
        }
        else 
        {
            // Set to 0 rather than left alone so a reused object does not keep a value from an
            // earlier unpack; ProxyReqLen below is handled the same way.
            SvrTbusppForwardTime = 0;
        }

        SvrMainForwardTime = srcBuf.readInt64();
        SvrWorkerRecvTime = srcBuf.readInt64();
        SvrWorkerSendTime = srcBuf.readInt64();
        ProxyFrontBackwardTime = srcBuf.readInt64();
        ProxyEndBackwardTime = srcBuf.readInt64();
        ApiRecvTime = srcBuf.readInt64();

        if (VERSION_ProxyReqLen <= iBeginVersion)
        {
        ProxyReqLen = srcBuf.readInt32();
        }
        else
        {
		ProxyReqLen = 0;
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
    /**
     * Prints every field with its bracketed label, including the two version-gated ones, which
     * show 0 after unpacking an older layout.
     */
    public void visualize(TdrVisualBuf destBuf, int iIndent, char cSeparator) throws TdrException {
        
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[version]", "%d", version);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ApiSendTime]", "%d", ApiSendTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ProxyFrontForwardTime]", "%d", ProxyFrontForwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ProxyEndForwardTime]", "%d", ProxyEndForwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[SvrTbusppForwardTime]", "%d", SvrTbusppForwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[SvrMainForwardTime]", "%d", SvrMainForwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[SvrWorkerRecvTime]", "%d", SvrWorkerRecvTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[SvrWorkerSendTime]", "%d", SvrWorkerSendTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ProxyFrontBackwardTime]", "%d", ProxyFrontBackwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ProxyEndBackwardTime]", "%d", ProxyEndBackwardTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ApiRecvTime]", "%d", ApiRecvTime);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeparator, "[ProxyReqLen]", "%d", ProxyReqLen);
    
    }  


    /**
     * Checks the array bounds and then delegates to the overload below, which throws in every
     * case, so this never returns normally.
     */
    public int getSizeInfo(byte[] pBuffer, int iBuffer) throws TdrException {
        if(0 == pBuffer.length || iBuffer > pBuffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(pBuffer, iBuffer);
        return getSizeInfo(srcBuf);
    }

    /**
     * No size-info field is defined for this type, so TDR_ERR_HAVE_NOT_SET_SIZEINFO is raised for
     * every input.
     */
    public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
     }  
}
