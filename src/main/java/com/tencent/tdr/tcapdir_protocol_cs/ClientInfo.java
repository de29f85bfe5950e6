package com.tencent.tdr.tcapdir_protocol_cs;

/**
 * Client description whose fields are packed in declaration order. Version is added from cut
 * version 2, and GitSHA1 and GitBranch from 112. No version number is written, so the reader must
 * unpack with the same cut version the writer packed with, or the optional strings are misread.
 */
public class ClientInfo
implements TdrCompositeType
{
    /**
     * construct function; no extra initialization is needed.
     */
    @Override
    public void construct() throws com.tencent.tdr.tsf4g.TdrException { 
   
    }


    /******************************************* 
    * variable: ApiVersion
    * ---------------------------------------
    * type: int
    *******************************************/
    public int ApiVersion = 0;
    
    /*************************************************************
    * variable: DetailVer
    * ------------------------------------------------------------
    * range: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 64>
    * value: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 64>
    * type: byte, count=64
    *************************************************************/
    public byte DetailVer[] = new byte[64];
    public static final int LENGTH_DetailVer = 64;
    
    /******************************************* 
    * variable: Platform
    * ---------------------------------------
    * type: short
    *******************************************/
    public short Platform = (short)0;
    
    /******************************************* 
    * variable: TableCount
    * ---------------------------------------
    * type: short
    *******************************************/
    public short TableCount = (short)0;
    
    /******************************************* 
    * variable: TraitBits
    * ---------------------------------------
    * type: int
    *******************************************/
    public int TraitBits = 0;
    
    /******************************************* 
    * variable: HostTime
    * ---------------------------------------
    * type: long
    *******************************************/
    public long HostTime = 0;
    
    /*************************************************************
    * variable: Version
    * ****attr:version = version2*****
    * ------------------------------------------------------------
    * range: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 128>
    * value: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 128>
    * type: byte, count=128
    *************************************************************/
    public byte Version[] = new byte[128];
    /**
     * Version is packed and unpacked only when the effective cut version is 2 or higher.
     */
    public static final int VERSION_Version = 2;
    public static final int LENGTH_Version = 128;
    
    /*************************************************************
    * variable: GitSHA1
    * ****attr:version = version112*****
    * ------------------------------------------------------------
    * range: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 128>
    * value: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 128>
    * type: byte, count=128
    *************************************************************/
    public byte GitSHA1[] = new byte[128];
    /**
     * GitSHA1 is written and read only at cut version 112, the current one.
     */
    public static final int VERSION_GitSHA1 = 112;
    public static final int LENGTH_GitSHA1 = 128;
    
    /*************************************************************
    * variable: GitBranch
    * ****attr:version = version112*****
    * ------------------------------------------------------------
    * range: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 256>
    * value: <length of strlen(value) > 0> \and <(strlen(value) + 1) <= 256>
    * type: byte, count=256
    *************************************************************/
    public byte GitBranch[] = new byte[256];
    public static final int VERSION_GitBranch = 112;
    public static final int LENGTH_GitBranch = 256;
    
 
    /**
     * Any cut version from 1 to 112 is accepted. Version 1 omits all three optional strings, and 2
     * to 111 add only Version.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 112;
    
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
        // 0 or anything above 112 means 112, so by default all optional strings are included.
        // Negative values fail the check that follows.
        if ((0 == cutVer)||(CURRVERSION < cutVer))
            cutVer = CURRVERSION;
        if (BASEVERSION > cutVer)
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    

        destBuf.writeInt32(this.ApiVersion);
    
		int sizePos4DetailVer = destBuf.getUsedSize();
        // The size prefix is reserved first and filled in once the string and its zero are
        // written. Each string below follows the same pattern.
        destBuf.reserve(4);
        int beginPos4DetailVer = destBuf.getUsedSize();
		int realSize4DetailVer = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.DetailVer);
		// 64 is the capacity including the terminator, so DetailVer holds at most 63 bytes before
		// its zero.
		if (realSize4DetailVer >= 64) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
		destBuf.writeCString(this.DetailVer, realSize4DetailVer);
		destBuf.writeInt8((byte)0);
        int size4DetailVer = destBuf.getUsedSize() - beginPos4DetailVer;
    	destBuf.writeInt32(size4DetailVer, sizePos4DetailVer);
    
        destBuf.writeInt16(this.Platform);
    
        destBuf.writeInt16(this.TableCount);
    
        destBuf.writeInt32(this.TraitBits);
    
        destBuf.writeInt64(this.HostTime);
    
        // Below cut version 2 nothing is written for Version, not even an empty prefix.
        if (VERSION_Version <= cutVer) {
        	int sizePos4Version = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4Version = destBuf.getUsedSize();
    		int realSize4Version = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.Version);
    		if (realSize4Version >= 128) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
    		destBuf.writeCString(this.Version, realSize4Version);
    		destBuf.writeInt8((byte)0);
            int size4Version = destBuf.getUsedSize() - beginPos4Version;
        	destBuf.writeInt32(size4Version, sizePos4Version);
	
        }//end 'if (VERSION_Version <= cutVer) '

        if (VERSION_GitSHA1 <= cutVer) {
        	int sizePos4GitSHA1 = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4GitSHA1 = destBuf.getUsedSize();
    		int realSize4GitSHA1 = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.GitSHA1);
    		if (realSize4GitSHA1 >= 128) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
    		destBuf.writeCString(this.GitSHA1, realSize4GitSHA1);
    		destBuf.writeInt8((byte)0);
            int size4GitSHA1 = destBuf.getUsedSize() - beginPos4GitSHA1;
        	destBuf.writeInt32(size4GitSHA1, sizePos4GitSHA1);
	
        }//end 'if (VERSION_GitSHA1 <= cutVer) '

        if (VERSION_GitBranch <= cutVer) {
        	int sizePos4GitBranch = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4GitBranch = destBuf.getUsedSize();
    		int realSize4GitBranch = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.GitBranch);
    		if (realSize4GitBranch >= 256) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
    		destBuf.writeCString(this.GitBranch, realSize4GitBranch);
    		destBuf.writeInt8((byte)0);
            int size4GitBranch = destBuf.getUsedSize() - beginPos4GitBranch;
        	destBuf.writeInt32(size4GitBranch, sizePos4GitBranch);
	
        }//end 'if (VERSION_GitBranch <= cutVer) '

        return ; 
    }

    /**
     * get max size of the packed-buffer. version is always CURRVERSION.
     * @return The max size of the packed-buffer.
     * @exception com.tencent.tdr.tsf4g.TdrException when error occurred.
     */
    @Override
	public long getMaxNetSize() throws com.tencent.tdr.tsf4g.TdrException { 
        // 4 for ApiVersion, (4+64) for DetailVer, 2+2+4+8 for the fixed fields, (4+128) for
        // Version, (4+128) for GitSHA1 and (4+256) for GitBranch give 612, the size at cut version
        // 112.
        return 612; 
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
        
        // This is the number of bytes consumed from the start of buffer.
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
        // This must resolve to the same cut version pack used, because the optional strings below
        // are read according to version alone and nothing in the data marks them.
        if ((0 == cutVer)||(CURRVERSION < cutVer))
            cutVer = CURRVERSION;
        if (BASEVERSION > cutVer)
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        

        // Each field is assigned as soon as it is read, so an exception later leaves the earlier
        // fields updated.
        this.ApiVersion = srcBuf.readUInt32();
    
        int size4DetailVer = 0;
        size4DetailVer = srcBuf.readInt32();
        // The size checks run before any allocation, so a prefix larger than the remaining input,
        // or above 64, is rejected without allocating.
        if (size4DetailVer > srcBuf.getLeftSize()) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if (size4DetailVer > this.DetailVer.length) {
            if (size4DetailVer > 64)
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            this.DetailVer = new byte[size4DetailVer];
        }
        // Zero and negative prefixes get through the checks above and fail here. An empty string
        // still needs one byte.
        if (1 > size4DetailVer) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(this.DetailVer, size4DetailVer);
        if (0 != this.DetailVer[size4DetailVer-1]) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // A zero byte before the last position makes cstrlen + 1 differ from the prefix, and the
        // string is rejected.
        int realSize4DetailVer = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.DetailVer);
        realSize4DetailVer += 1;
        if (size4DetailVer != realSize4DetailVer) {
            throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
    
        this.Platform = srcBuf.readInt16();
    
        this.TableCount = srcBuf.readInt16();
    
        this.TraitBits = srcBuf.readUInt32();
    
        this.HostTime = srcBuf.readInt64();
    
        // Below cut version 2, Version is not read and keeps whatever value it had before.
        if (VERSION_Version <= cutVer) {
            int size4Version = 0;
            size4Version = srcBuf.readInt32();
            if (size4Version > srcBuf.getLeftSize()) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            // Only a shorter array assigned by a caller is replaced, and its new length is exactly
            // the prefix.
            if (size4Version > this.Version.length) {
                if (size4Version > 128)
                    throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                this.Version = new byte[size4Version];
            }
            if (1 > size4Version) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.Version, size4Version);
            if (0 != this.Version[size4Version-1]) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4Version = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.Version);
            realSize4Version += 1;
            if (size4Version != realSize4Version) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }//End 'if (VERSION_Version <= cutVer)'
    
        if (VERSION_GitSHA1 <= cutVer) {
            int size4GitSHA1 = 0;
            size4GitSHA1 = srcBuf.readInt32();
            if (size4GitSHA1 > srcBuf.getLeftSize()) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4GitSHA1 > this.GitSHA1.length) {
                if (size4GitSHA1 > 128)
                    throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                this.GitSHA1 = new byte[size4GitSHA1];
            }
            if (1 > size4GitSHA1) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.GitSHA1, size4GitSHA1);
            if (0 != this.GitSHA1[size4GitSHA1-1]) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4GitSHA1 = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.GitSHA1);
            realSize4GitSHA1 += 1;
            if (size4GitSHA1 != realSize4GitSHA1) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }//End 'if (VERSION_GitSHA1 <= cutVer)'
    
        // GitBranch allows up to 256 bytes including its zero, twice the limit of the other
        // optional strings.
        if (VERSION_GitBranch <= cutVer) {
            int size4GitBranch = 0;
            size4GitBranch = srcBuf.readInt32();
            if (size4GitBranch > srcBuf.getLeftSize()) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4GitBranch > this.GitBranch.length) {
                if (size4GitBranch > 256)
                    throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                this.GitBranch = new byte[size4GitBranch];
            }
            if (1 > size4GitBranch) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.GitBranch, size4GitBranch);
            if (0 != this.GitBranch[size4GitBranch-1]) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4GitBranch = com.tencent.tdr.tsf4g.TdrTypeUtil.cstrlen(this.GitBranch);
            realSize4GitBranch += 1;
            if (size4GitBranch != realSize4GitBranch) {
                throw new com.tencent.tdr.tsf4g.TdrException(com.tencent.tdr.tsf4g.TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }//End 'if (VERSION_GitBranch <= cutVer)'
    
        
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
    	
        com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf, indent, separator, "[ApiVersion]", "%d", this.ApiVersion); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf, indent, separator, "[DetailVer]", this.DetailVer); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf, indent, separator, "[Platform]", "%d", this.Platform); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf, indent, separator, "[TableCount]", "%d", this.TableCount); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printVariable(destBuf, indent, separator, "[TraitBits]", "%d", this.TraitBits); 
        // HostTime is shown as a TDR date-time rather than as a number.
        com.tencent.tdr.tsf4g.TdrBufUtil.printTdrDateTime(destBuf, indent, separator, "[HostTime]", this.HostTime); 
        // All strings are printed whatever cut version was used to unpack, so fields that were
        // skipped show their previous contents.
        com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf, indent, separator, "[Version]", this.Version); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf, indent, separator, "[GitSHA1]", this.GitSHA1); 
        com.tencent.tdr.tsf4g.TdrBufUtil.printString(destBuf, indent, separator, "[GitBranch]", this.GitBranch); 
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
