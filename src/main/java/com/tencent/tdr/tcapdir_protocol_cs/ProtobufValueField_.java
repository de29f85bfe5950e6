/*
 * Packs and unpacks a record made of a zero-terminated tag-path string, an int wire type and a
 * byte payload whose count FieldLen_ may be up to 256*1024. On the wire the path is a 4-byte
 * length plus its bytes and terminator, then two 4-byte ints, then exactly FieldLen_ payload
 * bytes, so the count precedes the bytes it counts. The byte-array forms wrap the caller's array
 * and delegate to the buffer forms. visualize prints the path, the two ints and the payload in
 * hex.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

public class ProtobufValueField_ implements TdrCompositeType {
	
	
	/**
	 * At most 1023 bytes before the first zero can be packed, so the path and its terminator fit
	 * in LENGTH_TagPath_.
	 */
	public byte[] TagPath_ = new byte[LENGTH_TagPath_];
	public int WireType_;
	public int FieldLen_;
	/**
	 * Only the first FieldLen_ bytes are packed or printed; any bytes past that are kept but
	 * ignored.
	 */
	public byte[] FieldBuff_ = new byte[256*1024];
	
	public static final int BASEVERSION = 78;
	
	public static final int CURRVERSION = 78;
	
	public static final int LENGTH_TagPath_ = 1024;
	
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
		// 0 or anything above 78 becomes CURRVERSION; BASEVERSION is also 78, so any other smaller
		// value throws.
		if(0 == cutVer||CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	  	}
	
	  	
	  	// The path length is known only after writing it, so its 4-byte slot is reserved here and
	  	// filled at sizePos4TagPath_.
	  	int sizePos4TagPath_ = destBuf.getUsedSize();
	  	destBuf.reserve(4);
	  	
	  	int beginPos4TagPath_ = destBuf.getUsedSize();
	  	
	  	int realSize4TagPath_ = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(TagPath_);
	  	// 1024 or more bytes before the first zero would leave no room for the terminator.
	  	if(realSize4TagPath_ >= 1024) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  	}
	  	
	  	destBuf.writeCString(TagPath_,realSize4TagPath_);
	  	
	  	destBuf.writeInt8((byte)0);
	  	
	  	
	  	int size4TagPath_ = destBuf.getUsedSize() - beginPos4TagPath_;
	  	destBuf.writeInt32(size4TagPath_,sizePos4TagPath_);
	  	
	  	
	  	
	  	
	  	destBuf.writeInt32(WireType_);
	  	
	  	
	  	// The count goes out before its checks, so a FieldLen_ above 262144 or above
	  	// FieldBuff_.length throws after these 4 bytes are already in destBuf.
	  	destBuf.writeInt32(FieldLen_);
	  	if(256*1024 < FieldLen_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	  	}
	  	// FieldBuff_ must hold at least FieldLen_ bytes; with a 100-byte array and FieldLen_ 120
	  	// this throws before any payload byte is written.
	  	if(FieldBuff_.length < FieldLen_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	  	}
	  	// Bytes go out one at a time; a FieldLen_ of 0 writes none, so the record ends right after
	  	// the count.
	  	for (int FieldBuff__i = 0;FieldBuff__i< FieldLen_;FieldBuff__i++) {
	  		
	  		destBuf.writeInt8((byte)FieldBuff_[FieldBuff__i]);
	  		
	  	}
	  	
	}
	
	/**
	 * 4 + 1024 for the path, 4 + 4 for the two ints and 262144 for the payload give 263180 bytes
	 * at most.
	 */
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException {
		long maxSize = 0;
		
		maxSize += 4;
		
		maxSize += LENGTH_TagPath_;
		
		maxSize += 4;
		
		maxSize += 4;
		
		maxSize += 1 * 256*1024;
		
		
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
	
	  	
	  	
	  	int size4TagPath_ = 0;
	  	size4TagPath_ = srcBuf.readInt32();
	  	// A declared path length larger than the unread bytes means a truncated buffer, so it
	  	// fails before anything is copied.
	  	if(size4TagPath_ > srcBuf.getLeftSize()) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
	  	}
	  	
	  	if(size4TagPath_ > TagPath_.length){
	  		if(size4TagPath_ > LENGTH_TagPath_) {
	  			throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	  		}
	  		TagPath_ = new byte[size4TagPath_];
	  	}
	  	
	  	// A zero length would leave no terminator and make the check below index -1, so it is
	  	// rejected first.
	  	if(1 > size4TagPath_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
	  	}
	  	srcBuf.readCString(TagPath_, size4TagPath_);
	  	// The last byte must be zero and cstrlen plus one must equal the length, so "ab\0" with
	  	// length 3 passes and a path with an inner zero throws.
	  	if (0 != TagPath_[size4TagPath_ - 1]){
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	int realSize4TagPath_ = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(TagPath_) + 1;
	  	if(size4TagPath_ != realSize4TagPath_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
	  	}
	  	
	  	
	  	
	  	
	  	
	  	WireType_ = srcBuf.readUInt32();
	  	
	  	
	  	// The count is bounded by 262144 before any allocation, so unpack never allocates a
	  	// payload array larger than that.
	  	FieldLen_ = srcBuf.readUInt32();
	  	if(256*1024 < FieldLen_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	  	}
	  	// A shorter array is replaced by one of exactly FieldLen_ bytes; a longer one is reused,
	  	// and its bytes past FieldLen_ keep their old values.
	  	if(FieldBuff_.length < FieldLen_) {
	  		FieldBuff_ = new byte[FieldLen_];
	  	}
	  	for (int FieldBuff__i = 0;FieldBuff__i< FieldLen_;FieldBuff__i++) {
	  		
	  		FieldBuff_[FieldBuff__i] = (byte)srcBuf.readInt8();
	  		
	  	}
	  	
	}
	
	public String visualize(int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		com.tencent.tdr.tsf4g.TdrVisualBuf destBuf = new com.tencent.tdr.tsf4g.TdrVisualBuf();
		visualize(destBuf,indent,separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(com.tencent.tdr.tsf4g.TdrVisualBuf destBuf,int indent,char separator) throws com.tencent.tdr.tsf4g.TdrException {
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf,indent,separator,(String)"[TagPath_]",TagPath_);
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[WireType_]",(String)"%d",WireType_);
		
		
		
		
		
		com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf,indent,separator,(String)"[FieldLen_]",(String)"%d",FieldLen_);
		
		
		
		
		
		// The same bound as pack and unpack is checked again, so an out-of-range FieldLen_ throws
		// before the payload header is printed.
		if(256*1024 < FieldLen_) {
	  		throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	  	}
		com.tencent.tdr.tsf4g.TdrBufUtil.printArray(destBuf,indent,separator,"[FieldBuff_]", FieldLen_);
		// Each payload byte is printed with %02x as two hex digits with no spacing, e.g. bytes 8
		// and 1 as 0801, and one separator follows the run.
		for (int FieldBuff__i = 0;FieldBuff__i< FieldLen_;FieldBuff__i++) {
			
			
			destBuf.sprintf("%02x",FieldBuff_[FieldBuff__i]);
				
			
		}
		destBuf.sprintf("%c",separator);
		
		
		
		
		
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
