/*
 * Serializes a result record made of an integer Result and three NUL-terminated byte strings to
 * and from TDR buffers, and renders it as text. The byte[] pack and unpack overloads check the
 * array, wrap it in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads and return the
 * bytes used. Both buffer overloads first normalize cutVer and then walk the fields in the same
 * order. Each string is sent as a 4-byte length followed by its bytes and a terminating zero.
 * ErrorMsg takes part only when the normalized version reaches VERSION_ErrorMsg.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexResInfo implements TdrCompositeType {
	
	public int Result;
	/**
	 * These fixed-capacity buffers hold C-style strings, and pack sends only the bytes before the
	 * first zero, so the content must fit in 1023 bytes plus the terminator.
	 */
	public byte OldIndexName[]  = new byte[1024];
	public byte NewIndexName[]  = new byte[1024];
	public byte ErrorMsg[]  = new byte[2048];
	public static final int BASEVERSION = 117;
	public static final int CURRVERSION = 139;
	public static final int VERSION_ErrorMsg = 139;
	public static final int LENGTH_OldIndexName = 1024;
	public static final int LENGTH_NewIndexName = 1024;
	public static final int LENGTH_ErrorMsg = 2048;
	
	
	public void construct() throws TdrException{
	
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf,  int cutVer) throws TdrException{
		// A cutVer of 0, or one above CURRVERSION, selects the newest layout: 200 becomes 139,
		// while 100 is below BASEVERSION and is rejected before anything is written.
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt32(Result);
		int sizePos4OldIndexName = destBuf.getUsedSize();
		// This reserves room for the length prefix, which is back-patched once the string and its
		// terminator are written; for "idx" the prefix becomes 4 and the whole field takes 8
		// bytes.
		destBuf.reserve(4);
		int beginPos4OldIndexName = destBuf.getUsedSize();
		int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName); 
		// A length of 1024 or more, meaning no zero inside the array, would leave no room for the
		// terminator within LENGTH_OldIndexName.
		if(realSize4OldIndexName >= 1024){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(OldIndexName, realSize4OldIndexName);
		destBuf.writeInt8((byte) 0);
		int size4OldIndexName = destBuf.getUsedSize() - beginPos4OldIndexName;
		destBuf.writeInt32(size4OldIndexName, sizePos4OldIndexName); 
		int sizePos4NewIndexName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4NewIndexName = destBuf.getUsedSize();
		int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName); 
		if(realSize4NewIndexName >= 1024){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(NewIndexName, realSize4NewIndexName);
		destBuf.writeInt8((byte) 0);
		int size4NewIndexName = destBuf.getUsedSize() - beginPos4NewIndexName;
		destBuf.writeInt32(size4NewIndexName, sizePos4NewIndexName); 
		// Older versions leave ErrorMsg out entirely; with cutVer 120 the packed record ends after
		// NewIndexName.
		if(VERSION_ErrorMsg <= cutVer){
			int sizePos4ErrorMsg = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4ErrorMsg = destBuf.getUsedSize();
			int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg); 
			if(realSize4ErrorMsg >= 2048){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);
			destBuf.writeInt8((byte) 0);
			int size4ErrorMsg = destBuf.getUsedSize() - beginPos4ErrorMsg;
			destBuf.writeInt32(size4ErrorMsg, sizePos4ErrorMsg); 
		}
	}
	
	public long getMaxNetSize() throws TdrException{
		// The worst case is 4 bytes for Result plus, for each string, a 4-byte prefix and its full
		// capacity: 4 + 1028 + 1028 + 2052 = 4112.
		return 4112l;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || (0 == buffer.length) || (size > buffer.length)) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
	
		TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException{
		if(0==cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		} 
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		Result = srcBuf.readInt32();
		int size4OldIndexName = 0;
		size4OldIndexName = srcBuf.readInt32();
		// The declared length must be available in what remains of the buffer before anything is
		// copied.
		if(size4OldIndexName > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// The array only grows, and never beyond 1024 bytes; a shorter incoming string reuses the
		// existing array.
		if(size4OldIndexName > OldIndexName.length){
			if(size4OldIndexName > 1024){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			OldIndexName = new byte[size4OldIndexName];
		}
		// At least the terminator byte must be present, which also keeps the index size-1 below
		// from going negative.
		if( 1 > size4OldIndexName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(OldIndexName, size4OldIndexName);
		// The last received byte must be the terminator, and the string length plus one must match
		// the declared size, so size 5 holding "ab\0c\0" gives 2 + 1 = 3 and is rejected.
		if(0 != OldIndexName[size4OldIndexName-1]){
		    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4OldIndexName = 1 + TdrTypeUtil.cstrlen(OldIndexName); 
		if(size4OldIndexName != realSize4OldIndexName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int size4NewIndexName = 0;
		size4NewIndexName = srcBuf.readInt32();
		if(size4NewIndexName > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if(size4NewIndexName > NewIndexName.length){
			if(size4NewIndexName > 1024){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			NewIndexName = new byte[size4NewIndexName];
		}
		if( 1 > size4NewIndexName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(NewIndexName, size4NewIndexName);
		if(0 != NewIndexName[size4NewIndexName-1]){
		    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4NewIndexName = 1 + TdrTypeUtil.cstrlen(NewIndexName); 
		if(size4NewIndexName != realSize4NewIndexName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// When cutVer is below VERSION_ErrorMsg, nothing is read for ErrorMsg and the field keeps
		// whatever it held before.
		if(VERSION_ErrorMsg <= cutVer){
			int size4ErrorMsg = 0;
			size4ErrorMsg = srcBuf.readInt32();
			if(size4ErrorMsg > srcBuf.getLeftSize()){
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if(size4ErrorMsg > ErrorMsg.length){
				if(size4ErrorMsg > 2048){
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				ErrorMsg = new byte[size4ErrorMsg];
			}
			if( 1 > size4ErrorMsg){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(ErrorMsg, size4ErrorMsg);
			if(0 != ErrorMsg[size4ErrorMsg-1]){
			    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4ErrorMsg = 1 + TdrTypeUtil.cstrlen(ErrorMsg); 
			if(size4ErrorMsg != realSize4ErrorMsg){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
	}
	
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
		// Each field is sent through TdrBufUtil in packing order, with the same indent and
		// separator for all four.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
		TdrBufUtil.printString(destBuf, indent, separator, "[OldIndexName]", OldIndexName);
		TdrBufUtil.printString(destBuf, indent, separator, "[NewIndexName]", NewIndexName);
		TdrBufUtil.printString(destBuf, indent, separator, "[ErrorMsg]", ErrorMsg);
	}
	
	/**
	 * This checks and wraps the array, but the TdrReadBuf overload always throws
	 * TDR_ERR_HAVE_NOT_SET_SIZEINFO, so no size is ever returned.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
