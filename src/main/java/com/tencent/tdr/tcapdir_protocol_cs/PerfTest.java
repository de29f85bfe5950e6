/*
 * Converts a fixed record between Java fields and the TDR binary format, and renders it as text;
 * the record is a short NUL-terminated check string and eight 64-bit timestamps. The byte-array
 * pack and unpack overloads check the array, wrap it in a write or read buffer, call the buffer
 * overloads and return the bytes used. Both buffer overloads first settle the version, then handle
 * the fields in one fixed order. Because of that shared order, pack and unpack must change
 * together.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class PerfTest implements TdrCompositeType {
    	 
	/**
	 * Holds the check string as C-style bytes. Only the bytes before the first zero are packed, so
	 * at most 7 characters fit.
	 */
	public byte[] Verify = new byte[8];
 
	public long ApiSendTime;
 
	public long ProxyForwardTime;
 
	public long SvrMainForwardTime;
 
	public long SvrWorkerRecvTime;
 
	public long SvrWorkerSendTime;
 
	public long SvrMainBackwardTime;
 
	public long ProxyBackwardTime;
 
	public long ApiRecvTime;

	public PerfTest() {

	}

	public void construct() throws TdrException{

	}

	/**
	 * The writer may use only the first size bytes of buffer. The return value is the number of
	 * bytes written.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if ((buffer == null || buffer.length == 0) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;
	public static final int LENGTH_Verify = 8;
	/**
	 * Writes a 4-byte length prefix, then the string bytes and their terminator, then the eight
	 * timestamps in declaration order.
	 */
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException{
		// A cutVer of 0, or any value above 1, becomes 1. Only negative values reach the too-small
		// check below.
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		
		// 版本过低
	    if (BASEVERSION > cutVer) {
	    	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	    }
		int sizePos4Verify = destBuf.getUsedSize();
		// Reserves the length slot before the string size is known. The slot is filled in once the
		// string has been written.
		destBuf.reserve(4);
		int beginPos4Verify = destBuf.getUsedSize();
		int realSize4Verify = TdrTypeUtil.cstrlen(Verify);
		// A string of 8 bytes would leave no room for the terminator within LENGTH_Verify.
		if (realSize4Verify >= LENGTH_Verify) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(Verify, realSize4Verify);
		destBuf.writeInt8((byte)(0));
		// Example: "abc" writes 3 bytes plus the zero, so 4 is stored at sizePos4Verify. The whole
		// record then takes 4+4+64=72 bytes.
		int size4Verify = destBuf.getUsedSize() - beginPos4Verify;
		destBuf.writeInt32(size4Verify, sizePos4Verify);
		destBuf.writeInt64((long)(ApiSendTime));
		destBuf.writeInt64((long)(ProxyForwardTime));
		destBuf.writeInt64((long)(SvrMainForwardTime));
		destBuf.writeInt64((long)(SvrWorkerRecvTime));
		destBuf.writeInt64((long)(SvrWorkerSendTime));
		destBuf.writeInt64((long)(SvrMainBackwardTime));
		destBuf.writeInt64((long)(ProxyBackwardTime));
		destBuf.writeInt64((long)(ApiRecvTime));
	}
	
	public long getMaxNetSize() throws TdrException{
		// The maximum is the 4-byte prefix, up to 8 string bytes and 64 bytes of timestamps.
		return 76L;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
		if ((buffer == null || buffer.length == 0) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException{
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		
		// 版本过低
	    if (BASEVERSION > cutVer) {
	    	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	    }
		int size4Verify = 0;
		// The length prefix counts the terminator, so an accepted value lies between 1 and 8.
		size4Verify = srcBuf.readInt32();
		if (size4Verify > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// Verify is replaced only when the current array is shorter than the incoming string;
		// otherwise the existing array is reused.
		if (size4Verify > Verify.length) {
			if (size4Verify > LENGTH_Verify) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Verify = new byte[size4Verify];
		}
		if (1 > size4Verify) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(Verify, size4Verify);
		// The last byte must be the terminator, and cstrlen below must find no earlier zero. For
		// example, "ab\0\0" with length 4 fails because cstrlen+1 is 3.
		if (Verify[size4Verify - 1] != 0) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4Verify = TdrTypeUtil.cstrlen(Verify) + 1;
		if (size4Verify != realSize4Verify) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		ApiSendTime = (long) srcBuf.readInt64();
		ProxyForwardTime = (long) srcBuf.readInt64();
		SvrMainForwardTime = (long) srcBuf.readInt64();
		SvrWorkerRecvTime = (long) srcBuf.readInt64();
		SvrWorkerSendTime = (long) srcBuf.readInt64();
		SvrMainBackwardTime = (long) srcBuf.readInt64();
		ProxyBackwardTime = (long) srcBuf.readInt64();
		ApiRecvTime = (long) srcBuf.readInt64();
	}
	
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		
		return destBuf.getVisualBuf();
	}
	
	/**
	 * Appends the string and then each timestamp through TdrBufUtil, in the same order as the wire
	 * layout.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
		TdrBufUtil.printString(destBuf, indent, separator, "[Verify]", Verify);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ApiSendTime]", "%d", Long.valueOf(ApiSendTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyForwardTime]", "%d", Long.valueOf(ProxyForwardTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SvrMainForwardTime]", "%d", Long.valueOf(SvrMainForwardTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SvrWorkerRecvTime]", "%d", Long.valueOf(SvrWorkerRecvTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SvrWorkerSendTime]", "%d", Long.valueOf(SvrWorkerSendTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SvrMainBackwardTime]", "%d", Long.valueOf(SvrMainBackwardTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyBackwardTime]", "%d", Long.valueOf(ProxyBackwardTime));
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ApiRecvTime]", "%d", Long.valueOf(ApiRecvTime));
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((buffer.length == 0) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * Always throws. As a result, the array overload also ends in this exception once its own
	 * checks pass.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
    
}
