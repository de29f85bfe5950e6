/*
 * Converts one server's access quality counters to and from bytes: a length-prefixed,
 * zero-terminated server id followed by three 32-bit counters. The array-based pack and unpack
 * wrap the caller's bytes in a write or read buffer, call the buffer-based overload and return the
 * bytes used. An enclosing message calls the buffer-based forms to nest this record in its own
 * stream. Both first normalise the version, and visualize prints the same fields as text.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class AccessQos implements TdrCompositeType{

	/**
	 * Size of the SvrId array including its terminating zero, so the text holds at most 31 bytes.
	 */
	public static final int LENGTH_SvrId = 32;
	public byte SvrId[]  = new byte[LENGTH_SvrId];
	public int	RequestCount;
	public int	TimeoutCount;
	public int	ProxyReturnSystemErrCount;

	public void construct() throws TdrException{
	
	}
    /**
     * Base and current are both 110, so after normalisation 110 is the only version handled; e.g.
     * a cutVer of 0 becomes 110, while 100 is rejected.
     */
    public static final int BASEVERSION = 110;
    public static final int CURRVERSION = 110;

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        // Four bytes are reserved and later back-filled with the length, which counts the text
        // plus its zero; a 5-byte id gives a prefix of 6 and a record of 4 + 6 + 12 = 22 bytes.
        int sizePos4SvrId = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4SvrId = destBuf.getUsedSize();
        int realSize4SvrId = TdrTypeUtil.cstrlen(SvrId);
        // Text filling all 32 bytes is refused because no terminating zero would fit.
        if(realSize4SvrId >= LENGTH_SvrId) {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(SvrId, realSize4SvrId);
        destBuf.writeInt8((byte)0);
        int size4SvrId = destBuf.getUsedSize() - beginPos4SvrId;
        destBuf.writeInt32(size4SvrId, sizePos4SvrId);
        
        destBuf.writeInt32(RequestCount);
        destBuf.writeInt32(TimeoutCount);
        destBuf.writeInt32(ProxyReturnSystemErrCount);
    }

    public long getMaxNetSize() throws TdrException {
        long maxSize = 0;
        // Worst case is 32 string bytes plus 16 for the length prefix and three counters, 48 in
        // all.
        maxSize += LENGTH_SvrId;
        maxSize += 16;
        return maxSize;
    }
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        int size4SvrId = 0;
        
		
		size4SvrId = srcBuf.readInt32();
   		
		// The declared length must fit in the unread bytes before anything is copied.
		if( size4SvrId > srcBuf.getLeftSize()  ) 
   		{
   			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
   		}
		
		// The array grows, never past 32 bytes, only when a caller has set a shorter one; a longer
		// array is reused.
		if (size4SvrId > SvrId.length) {
			if (size4SvrId > LENGTH_SvrId) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			SvrId = new byte[size4SvrId];
		}

		if (1 > size4SvrId) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(SvrId, size4SvrId);
		// make sure end with zero
		if (0 != SvrId[size4SvrId - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// With one added for the zero, the text length must equal the prefix, so an earlier zero
		// inside the declared bytes is rejected.
		int realSize4SvrId = TdrTypeUtil.cstrlen(SvrId) + 1;
		if (size4SvrId != realSize4SvrId) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
        
        
	        RequestCount = srcBuf.readUInt32();
        
	        TimeoutCount = srcBuf.readUInt32();
        
	        ProxyReturnSystemErrCount = srcBuf.readUInt32();
        
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printString(destBuf, indent, separator, "[SvrId]", SvrId);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RequestCount]", "%d", new Object[]{RequestCount});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TimeoutCount]", "%d", new Object[]{TimeoutCount});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyReturnSystemErrCount]", "%d", new Object[]{ProxyReturnSystemErrCount});
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, so the array overload ends either in its buffer check or here.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
