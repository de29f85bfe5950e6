/*
 * Serializes the reply to a whitelist check, an int Result and a NUL-terminated ErrMsg, to and
 * from a TDR byte buffer, and renders it as text. The byte-array pack and unpack overloads check
 * the buffer arguments, wrap the array, delegate to the buffer overloads and return the bytes
 * used. On the wire Result comes first, then a 4-byte length and the message bytes with their
 * terminator. Both directions normalize cutVer against the single version 111 before touching
 * data.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CheckOnServiceApiAccessWhitelistsRes implements TdrCompositeType{
	//注意: java中最小化了byte的取值范围, 取出来的>=0x80的时候会变成负数, 自己处理.
	public int Result;
	/**
	 * NUL-terminated message: the 10240-byte limit holds at most 10239 characters plus the
	 * terminator.
	 */
	public byte[] ErrMsg = new byte[10240];
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_ErrMsg = 10240;


	public CheckOnServiceApiAccessWhitelistsRes(TCaplusSharedObjects shared){
	
	}
	
	
	public void construct()
	throws TdrException {
	}
	
	
	public int pack(byte[] buffer, int size , int cutVer) 
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	
	public void pack(TdrWriteBuf destBuf, int cutVer) 
	throws TdrException {
		// A cutVer of 0 or above 111 is treated as 111; anything else below 111 throws.
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt32(Result);
	
	
		// The length slot is reserved first and back-filled at sizePos4ErrMsg after the text and
		// terminator are written.
		int sizePos4ErrMsg = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4ErrMsg = destBuf.getUsedSize();
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg);
		if(realSize4ErrMsg>=LENGTH_ErrMsg){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
	
	
		destBuf.writeCString(ErrMsg, realSize4ErrMsg);
		destBuf.writeInt8((byte)0);
		// The length includes the terminator, so an empty ErrMsg is sent with length 1 and a
		// single zero byte.
		int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	
	}
	
	
	public long getMaxNetSize()
	throws TdrException {
		// 4 (Result) + 4 (length) + 10240 (ErrMsg) = 10248.
		return 10248L;
	
	}
	
	
	public int unpack(byte[] buffer, int size, int cutVer)
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	
	public void unpack(TdrReadBuf srcBuf, int cutVer)
	throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		Result = srcBuf.readInt32();
	
	
		int size4ErrMsg = 0;
		size4ErrMsg = srcBuf.readInt32();
	
		// A length that overruns the unread bytes fails before any copy; lengths of zero or below
		// fall through to the TOO_SMALL check.
		if(size4ErrMsg > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// ErrMsg is reused when it is large enough, and a new array is made only for lengths up to
		// 10240.
		if(size4ErrMsg > ErrMsg.length){
			if(size4ErrMsg > LENGTH_ErrMsg){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			ErrMsg = new byte[size4ErrMsg];
		}
		if(1 > size4ErrMsg ){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
	
		srcBuf.readCString(ErrMsg, size4ErrMsg);
		
		// The read must end in NUL, and cstrlen + 1 must equal the declared length, so a NUL
		// before the end throws.
		if(0 != ErrMsg[size4ErrMsg - 1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg) + 1;
		if( size4ErrMsg != realSize4ErrMsg) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT); 
		}
	
	}
	
	
	public String visualize(int indent, char separator)
	throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
	throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
	
	
		TdrBufUtil.printString(destBuf, indent, separator, "[ErrMsg]", ErrMsg);
	}
	
	
	public int getSizeInfo(byte[] buffer, int size)
	throws TdrException {
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}
	
	
	public int getSizeInfo(TdrReadBuf srcBuf)
	throws TdrException {
		// Always throws, so size information is never available for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	

}
