package com.tencent.tdr.tcapdir_protocol_cs;

/**
 * Response holding a result code and a message. On the wire it is a 4-byte Result, then ErrMsg as
 * a 4-byte size prefix followed by the string bytes and a terminating zero. The prefix counts that
 * zero.
 */
public class CheckOnServiceApiAccessWhitelistsRes
implements TdrCompositeType
{
    /**
     * construct function; no extra initialization is needed.
     */
    @Override
    public void construct() throws com.tencent.tdr.tsf4g.TdrException { 
   
    }


    /******************************************* 
    * variable: Result
    * ---------------------------------------
    * type: int
    *******************************************/
    public int Result = 0;
    
    /*************************************************************
    * variable: ErrMsg
    * ------------------------------------------------------------
    * range: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 10240>
    * value: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 10240>
    * type: byte, count=10240
    *************************************************************/
    public byte ErrMsg[] = new byte[10240];
    /**
     * This capacity includes the terminating zero, so at most 10239 message bytes can be packed.
     */
    public static final int LENGTH_ErrMsg = 10240;
    
 
    /**
     * Base and current version are equal, so the only accepted cut versions are 111 and 0 or
     * anything above 111, which all mean 111.
     */
    public static final int BASEVERSION = 111;
    public static final int CURRVERSION = 111;
    
    /**
     * pack function.
     * @param buffer the destination bytes-buffer for packing.
     * @param size the size passed to the write buffer.
     * @param cutVer the version used for packing.
     * @return the number of bytes used for packing.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public int pack(byte[] buffer, int size, int cutVer) throws com.tencent.tdr.tsf4g.TdrException { 
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
    
        com.tencent.tdr.tsf4g.TdrWriteBuf destBuf = new com.tencent.tdr.tsf4g.TdrWriteBuf(buffer, size);
    
        pack(destBuf, cutVer);
        
        return destBuf.getUsedSize();
    }

    /**
     * pack function.
     * @param destBuf the destination buffer for packing.
     * @param cutVer the version used for packing.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public void pack(com.tencent.tdr.tsf4g.TdrWriteBuf destBuf, int cutVer) throws com.tencent.tdr.tsf4g.TdrException { 
        // 0 or any value above 111 is treated as 111. Any other value below 111, negative ones
        // included, fails the check that follows.
        if ((0 == cutVer)||(CURRVERSION < cutVer))
            cutVer = CURRVERSION;
        if (BASEVERSION > cutVer)
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    

        destBuf.writeInt32(this.Result);
    
		int sizePos4ErrMsg = destBuf.getUsedSize();
        // Four bytes are held at sizePos4ErrMsg for the size prefix, which is filled in after the
        // string is written.
        destBuf.reserve(4);
        int beginPos4ErrMsg = destBuf.getUsedSize();
		int realSize4ErrMsg = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.ErrMsg);
		// A length of 10240 would need 10241 bytes with the terminator, which is more than the
		// field's capacity.
		if (realSize4ErrMsg >= 10240) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
		destBuf.writeCString(this.ErrMsg, realSize4ErrMsg);
		destBuf.writeInt8((byte)0);
        // The size covers the string and its zero, so a message "abc" gives a prefix of 4.
        int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
    	destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	
        return ; 
    }

    /**
     * get max size of the packed-buffer. version is always CURRVERSION.
     * @return The max size of the packed-buffer.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException { 
        // 4 bytes of Result, plus 4 bytes of size prefix, plus 10240 bytes of message and
        // terminator.
        return 10248; 
    }

    /**
     * unpack function.
     * @param buffer the source bytes-buffer for unpacking.
     * @param size the size passed to the read buffer.
     * @param cutVer the version used for unpacking.
     * @return the number of bytes used for unpacking.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override	
	public int unpack(byte[] buffer, int size, int cutVer) throws com.tencent.tdr.tsf4g.TdrException { 
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer, size);
        
        unpack(srcBuf, cutVer);
        
        return srcBuf.getUsedSize();
    }
    
    /**
     * unpack function.
     * @param srcBuf the source buffer for unpacking.
     * @param cutVer the version used for unpacking.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public void unpack(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf, int cutVer) throws com.tencent.tdr.tsf4g.TdrException { 
        if ((0 == cutVer)||(CURRVERSION < cutVer))
            cutVer = CURRVERSION;
        if (BASEVERSION > cutVer)
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        

        // Result is stored before ErrMsg is checked, so a failure below leaves this object partly
        // updated.
        this.Result = srcBuf.readInt32();
    
        int size4ErrMsg = 0;
        size4ErrMsg = srcBuf.readInt32();
        // This runs before any allocation, so a prefix larger than the remaining input cannot
        // cause a large array or a read past the end.
        if (size4ErrMsg > srcBuf.getLeftSize()) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array is replaced only when it is shorter than the prefix. A shorter array assigned
        // by a caller is grown to exactly the prefix size, and never beyond 10240.
        if (size4ErrMsg > this.ErrMsg.length) {
            if (size4ErrMsg > 10240)
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            this.ErrMsg = new byte[size4ErrMsg];
        }
        // Zero and negative prefixes pass both checks above and are rejected here. Even an empty
        // message takes one byte for its zero.
        if (1 > size4ErrMsg) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(this.ErrMsg, size4ErrMsg);
        // The last byte of the declared size must be the terminator.
        if (0 != this.ErrMsg[size4ErrMsg-1]) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4ErrMsg = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.ErrMsg);
        realSize4ErrMsg += 1;
        // This rejects a zero byte earlier in the data, because cstrlen then stops short of
        // size4ErrMsg - 1.
        if (size4ErrMsg != realSize4ErrMsg) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
    
        
        return ;
    }
    
    
    /**
     * visualize function.
     * @param indent the number of indent spaces for visualizing.
     * @param separator the characters used for separation.
     * @return visual string.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
    public String visualize(int indent, char separator) throws com.tencent.tdr.tsf4g.TdrException {
        com.tencent.tdr.tsf4g.TdrVisualBuf destBuf = new com.tencent.tdr.tsf4g.TdrVisualBuf();
        
        this.visualize(destBuf, indent, separator);
        
        return destBuf.getVisualBuf();
    }

    /**
     * visualize function.
     * @param destBuf the destination visual-buffer for visualizing.
     * @param indent the number of indent spaces for visualizing.
     * @param separator the characters used for separation.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public void visualize(com.tencent.tdr.tsf4g.TdrVisualBuf destBuf, int indent, char separator) throws com.tencent.tdr.tsf4g.TdrException {
    	
        com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf, indent, separator, "[ErrMsg]", this.ErrMsg); 
    }
    
    
    /**
     * get sizeinfo; this type has none, so a valid buffer always ends in an exception.
     * @param buffer the bytes-buffer for calculation of sizeinfo.
     * @param size the size passed to the read buffer.
     * @return the size required.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public int getSizeInfo(byte[] buffer, int size) throws com.tencent.tdr.tsf4g.TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
    	
        com.tencent.tdr.tsf4g.TdrReadBuf srcBuf = new com.tencent.tdr.tsf4g.TdrReadBuf(buffer, size);
        
    	return getSizeInfo(srcBuf);    	
    }
    
    /**
     * get sizeinfo; this type has none, so this always throws.
     * @param srcBuf the buffer-zone for calculation of sizeinfo.
     * @return the size required.
     * @exception com.tencent.tdr.tsf4g.TdrException always.
     */
    public int getSizeInfo(com.tencent.tdr.tsf4g.TdrReadBuf srcBuf) throws com.tencent.tdr.tsf4g.TdrException {
        throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO ); 
    }
}
