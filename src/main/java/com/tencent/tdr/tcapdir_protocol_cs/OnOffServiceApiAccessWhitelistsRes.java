/*
 * Carries an int result code and a zero-terminated error-message byte string, and turns them to
 * and from a byte buffer in one fixed order: a 4-byte Result, then a 4-byte length, then the
 * message bytes and a terminating zero. pack and unpack each have a byte-array form that wraps the
 * caller's array in a TDR buffer, delegates to the buffer form and returns the bytes used. Both
 * buffer forms apply the same version clamp, and visualize renders the same two fields as text.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

public class OnOffServiceApiAccessWhitelistsRes implements TdrCompositeType {
	
	
	public int Result;
	/**
	 * Only the bytes before the first zero are packed, plus one zero, so the content may use at
	 * most LENGTH_ErrMsg - 1 bytes; unpack replaces this array only when it is shorter than the
	 * declared length.
	 */
	public byte[] ErrMsg = new byte[LENGTH_ErrMsg];
	
	public static final int BASEVERSION = 111;
	
	public static final int CURRVERSION = 111;
	
	public static final int LENGTH_ErrMsg = 1024*10;
	
	public void construct() throws com.tencent.tdr.tsf4g.TdrException {
	}
	
	/**
	 * Rejects a null or empty array or a size past its end, then packs into the first size bytes
	 * and returns how many were written.
	 */
	public int pack(byte[] buffer,int size,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if (null == buffer||0 == buffer.length||size>buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrWriteBuf destBuf = new com.tencent.tdr.tsf4g.TdrWriteBuf(buffer,size);
		pack(destBuf,cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(com.tencent.tdr.tsf4g.TdrWriteBuf destBuf,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		// 0 or anything above CURRVERSION becomes CURRVERSION; because BASEVERSION equals it,
		// every other value below 111, such as 110, throws.
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	
	  	destBuf.writeInt32(Result);
	  	
	  	
	  	// The length is unknown until the string is written, so its 4-byte slot is reserved here
	  	// and filled in afterwards at sizePos4ErrMsg.
	  	int sizePos4ErrMsg = destBuf.getUsedSize();
	  	destBuf.reserve(4);
	  	
	  	int beginPos4ErrMsg = destBuf.getUsedSize();
	  	
	  	int realSize4ErrMsg = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(ErrMsg);
	  	// 10240 or more bytes before the first zero would leave no room for the terminator within
	  	// LENGTH_ErrMsg.
	  	if(realSize4ErrMsg >= 1024*10) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  	}
	  	
	  	destBuf.writeCString(ErrMsg,realSize4ErrMsg);
	  	
	  	destBuf.writeInt8((byte)0);
	  	
	  	
	  	// The stored length counts the terminator: for "ok" it is 2 + 1 = 3, and the whole record
	  	// takes 4 + 4 + 3 = 11 bytes.
	  	int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
	  	destBuf.writeInt32(size4ErrMsg,sizePos4ErrMsg);
	  	
	  	
	  	
	  	
	}
	
	/**
	 * Upper bound for a packed record: 4 for Result, 4 for the length prefix and LENGTH_ErrMsg for
	 * the string, 10248 in all.
	 */
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException {
		long maxSize = 0;
		
		maxSize += 4;
		
		maxSize += 4;
		
		maxSize += LENGTH_ErrMsg;
		
		
		return maxSize;
	}
	
	public int unpack(byte[] buffer,int size,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if (null == buffer||0 == buffer.length||size> buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer,size);
		unpack(srcBuf,cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	
	  	Result = srcBuf.readInt32();
	  	
	  	
	  	int size4ErrMsg = 0;
	  	size4ErrMsg = srcBuf.readInt32();
	  	// The declared length must fit in the bytes still unread, so a truncated buffer fails
	  	// before any string bytes are copied.
	  	if(size4ErrMsg > srcBuf.getLeftSize()) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
	  	}
	  	
	  	if(size4ErrMsg > ErrMsg.length){
	  		if(size4ErrMsg > LENGTH_ErrMsg) {
	  			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  		}
	  		ErrMsg = new byte[size4ErrMsg];
	  	}
	  	
	  	if(1 > size4ErrMsg) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
	  	}
	  	srcBuf.readCString(ErrMsg, size4ErrMsg);
	  	// The last byte read must be the terminator, and cstrlen plus one must equal the length,
	  	// so no zero may appear earlier: "ok\0" with length 3 passes, while "o\0k\0" with length 4
	  	// gives 1 + 1 = 2 and throws.
	  	if (0 != ErrMsg[size4ErrMsg - 1]){
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	int realSize4ErrMsg = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(ErrMsg) + 1;
	  	if(size4ErrMsg != realSize4ErrMsg) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	
	  	
	  	
	  	
	  	
	}
	
	public String visualize(int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		com.tencent.tdr.tsf4g.TdrVisualBuf destBuf = new com.tencent.tdr.tsf4g.TdrVisualBuf();
		visualize(destBuf,indent,separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(com.tencent.tdr.tsf4g.TdrVisualBuf destBuf,int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[Result]",(String)"%d",Result);
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf,indent,separator,(String)"[ErrMsg]",ErrMsg);
		
		
		
		
		
	}
	
	/**
	 * After the length checks this always ends in the exception from the buffer form below, which
	 * throws unconditionally.
	 */
	public int getSizeInfo(byte[] buffer,int size) throws com.tencent.tdr.tsf4g.TdrException {
		if (0 == buffer.length||size> buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer,size);
		return getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf) throws com.tencent.tdr.tsf4g.TdrException {
		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
	
}
