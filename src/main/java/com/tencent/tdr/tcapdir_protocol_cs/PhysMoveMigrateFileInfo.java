/*
 * Describes one file by a zero-terminated name and a 64-bit size, and converts it to and from a
 * byte buffer as a 4-byte name length, the name bytes with their terminator, then an 8-byte
 * FileSize. The byte-array pack and unpack forms validate the caller's array, wrap it and delegate
 * to the buffer forms, which share one version clamp and must keep the same field order. visualize
 * prints the name as a string and the size in decimal.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

public class PhysMoveMigrateFileInfo implements TdrCompositeType {
	
	
	/**
	 * At most 511 bytes before the first zero can be packed, leaving room for the terminator
	 * within LENGTH_FileName.
	 */
	public byte[] FileName = new byte[LENGTH_FileName];
	public long FileSize;
	
	public static final int BASEVERSION = 119;
	
	public static final int CURRVERSION = 119;
	
	/**
	 * 1024/2 is 512, which bounds both the packed name with its terminator and any array unpack
	 * allocates.
	 */
	public static final int LENGTH_FileName = 1024/2;
	
	public void construct() throws com.tencent.tdr.tsf4g.TdrException {
	}
	
	public int pack(byte[] buffer,int size,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		if (null == buffer||0 == buffer.length||size>buffer.length) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		com.tencent.tdr.tsf4g.TdrWriteBuf destBuf = new com.tencent.tdr.tsf4g.TdrWriteBuf(buffer,size);
		pack(destBuf,cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(com.tencent.tdr.tsf4g.TdrWriteBuf destBuf,int cutVer) throws com.tencent.tdr.tsf4g.TdrException {
		// 0 or anything above 119 becomes CURRVERSION; BASEVERSION is also 119, so any other
		// smaller value throws.
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	// The name's length is known only after writing it, so a 4-byte slot is reserved here and
	  	// filled at sizePos4FileName.
	  	int sizePos4FileName = destBuf.getUsedSize();
	  	destBuf.reserve(4);
	  	
	  	int beginPos4FileName = destBuf.getUsedSize();
	  	
	  	int realSize4FileName = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(FileName);
	  	if(realSize4FileName >= 1024/2) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  	}
	  	
	  	destBuf.writeCString(FileName,realSize4FileName);
	  	
	  	destBuf.writeInt8((byte)0);
	  	
	  	
	  	// The stored length includes the terminator: a name "a.dat" has cstrlen 5, so 6 goes into
	  	// the reserved slot.
	  	int size4FileName = destBuf.getUsedSize() - beginPos4FileName;
	  	destBuf.writeInt32(size4FileName,sizePos4FileName);
	  	
	  	
	  	
	  	
	  	// FileSize follows the variable-length name, so its offset depends on the name length and
	  	// unpack reaches it only after reading the name.
	  	destBuf.writeInt64(FileSize);
	  	
	}
	
	/**
	 * 4 for the length prefix, 512 for the name and 8 for FileSize give 524 bytes at most.
	 */
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException {
		long maxSize = 0;
		
		maxSize += 4;
		
		maxSize += LENGTH_FileName;
		
		maxSize += 8;
		
		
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
	
	  	
	  	
	  	int size4FileName = 0;
	  	size4FileName = srcBuf.readInt32();
	  	// A declared length larger than the unread bytes means a truncated buffer, so it fails
	  	// before anything is copied.
	  	if(size4FileName > srcBuf.getLeftSize()) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
	  	}
	  	
	  	// Grows the array only when the current one is shorter than the declared length, and then
	  	// to exactly that length, never beyond 512.
	  	if(size4FileName > FileName.length){
	  		if(size4FileName > LENGTH_FileName) {
	  			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  		}
	  		FileName = new byte[size4FileName];
	  	}
	  	
	  	// A length of 0 would leave no terminator and make FileName[size4FileName - 1] index -1,
	  	// so it is rejected before the read.
	  	if(1 > size4FileName) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
	  	}
	  	srcBuf.readCString(FileName, size4FileName);
	  	// The last byte must be zero and cstrlen plus one must equal the length, so a name with a
	  	// zero inside, such as "a\0b\0" with length 4, throws.
	  	if (0 != FileName[size4FileName - 1]){
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	int realSize4FileName = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(FileName) + 1;
	  	if(size4FileName != realSize4FileName) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	
	  	
	  	
	  	
	  	
	  	FileSize = srcBuf.readInt64();
	  	
	}
	
	public String visualize(int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		com.tencent.tdr.tsf4g.TdrVisualBuf destBuf = new com.tencent.tdr.tsf4g.TdrVisualBuf();
		visualize(destBuf,indent,separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(com.tencent.tdr.tsf4g.TdrVisualBuf destBuf,int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf,indent,separator,(String)"[FileName]",FileName);
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[FileSize]",(String)"%d",FileSize);
		
		
		
		
		
	}
	
	/**
	 * Checks only the array length and size, then always ends in the exception thrown by the
	 * buffer form below.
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
