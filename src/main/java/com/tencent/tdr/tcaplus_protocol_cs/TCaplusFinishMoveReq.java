package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Packed layout: SrcServID as a 4-byte length (counting its '\0') followed by the text and the
 * '\0', then SrcShardID, then MoveRange in its own packed form, then Reason. pack, unpack and
 * getMaxNetSize must agree on this order.
 */
public class TCaplusFinishMoveReq implements TdrCompositeType {
    
    /// 源服务ID
    public byte [] SrcServID = new byte[32];
    
    /// 源Shard ID
    public int SrcShardID;
    
    /// 迁移Range
    public MoveRange MoveRange = new MoveRange();
    
    /// 原因
    public int Reason;

    public static final int BASEVERSION = 8;
    public static final int CURRVERSION = 8;

    public static final int LENGTH_SrcServID = 32;

    public TCaplusFinishMoveReq(TCaplusSharedObjects parentObject){
    }

    /**
     * <br>
     * <br>This function initialize each field with it's default val interface;
     * throw: TdrException;
     */
    public void construct() throws TdrException
    {
    }

    /**
     * <br>
     * <br>This function pack the data in the struct into byte array. Here we pack the data in the native order;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size: Size of the output Buffer;
     * param: int cutVer : Cut version when packing the struct;
     * return: int return the used size in the output buffer;
     * throw: TdrException if the buffer is invalid or packing fails;
     */
    public int pack(byte [] buffer,int size,int cutVer) throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    /**
     * <br>
     * <br>This function pack the data in the struct into byte array. Here we pack the data in the native order;
     * param: TdrWriteBuf&#42; destBuf : Buffer keep the packed data;
     * param: int cutVer : Cut version when packing the struct;
     * throw: TdrException if packing fails;
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException{
    	
        int sizePos = 0;        
        int beginPos = 0;          
        
        // 0 or anything above 8 becomes 8. With BASEVERSION also 8, every other value throws
        // below.
        if(0 == cutVer || CURRVERSION < cutVer){
            cutVer = CURRVERSION;
        }

		if(BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		// The string length is not known yet, so 4 bytes are reserved and patched at sizePos once
		// the text and '\0' are written.
		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		int realSize = TdrTypeUtil.cstrlen(SrcServID);
		// At most 31 bytes of text, so the '\0' still fits in 32.
		if(realSize >= LENGTH_SrcServID) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(SrcServID, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		int size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

		destBuf.writeInt32(SrcShardID);	/* write the val to Buffer */ 

		// cutVer has already been normalized here, so MoveRange receives 8 where the caller passed
		// 0.
		MoveRange.pack(destBuf, cutVer);

		destBuf.writeInt32(Reason);	/* write the val to Buffer */ 

    }

    /**
     * <br>
     * <br>This function get theoretic maximum network byte order used size of struct after packing;
     * return: return the maximum used size when this object is packed (the unit is byte);
     * throw: TdrException;
     */
    public long getMaxNetSize() throws TdrException{
        // 4 + 32 = 36 for the longest SrcServID, plus 4 for SrcShardID and 4 for Reason, makes 44.
        // The remaining 8 of 52 are what this constant allots to MoveRange.
        return 52;
    }

    /**
     * <br>
     * <br>Read data from Buffer and compose a struct in native order;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size : Size of the input Buffer;
     * param: int cutVer : Cut version when unpacking the struct;
     * return: int return the used size in the input buffer;
     * throw: TdrException if the buffer is invalid or unpacking fails;
     */
    public int unpack(byte []buffer,int size,int cutVer) throws TdrException{

        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    /**
     * <br>
     * <br>Read data from Buffer and compose a struct in native order;
     * param: TdrReadBuf&#42; srcBuf : Buffer keep the packed data;
     * param: int cutVer : Cut version when unpacking the struct;
     * throw: TdrException if unpacking fails;
     */
    public void unpack(TdrReadBuf srcBuf , int cutVer) throws TdrException{

        if(0 == cutVer || CURRVERSION < cutVer){	//Must ensure current plugin is compatitable with cut version			
            cutVer = CURRVERSION;
        }

		if(BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		int size = 0;

        size = srcBuf.readInt32();
		// A negative length passes this test and is rejected by the 1 > size check before anything
		// is read.
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		if(size > SrcServID.length){
				if(size > LENGTH_SrcServID)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				SrcServID = new byte [size]; //enlarge the length of target object 
		}

		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(SrcServID, size);

		if(0 != SrcServID[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		// Rejects an embedded '\0'. For length 4 with bytes "a\0b\0", cstrlen + 1 is 2, not 4.
		int realSize = TdrTypeUtil.cstrlen(SrcServID) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

         SrcShardID = srcBuf.readInt32();

         // MoveRange is unpacked into the existing object. If it throws, SrcServID and SrcShardID
         // already hold the new values.
         MoveRange.unpack(srcBuf, cutVer);

         Reason = srcBuf.readInt32();

    }

    /**
     * <br>
     * <br>This function output the data in the struct in readable forms;
     * param: int indent : Indent when output the data, this is designed for multi-nested struct;
     * param: char separator : Separator when output the data, usually ',', ':','/';
     * return: java.lang.String return the visual form of current object;
     * throw: TdrException;
     */
    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    /**
     * <br>
     * <br>This function output the data in the struct in readable forms;
     * param: TdrVisualBuf&#42; destBuf : Buffer keep the output info;
     * param: int indent : Indent when output the data, this is designed for multi-nested struct;
     * param: char separator : Separator when output the data, usually ',', ':','/';
     * throw: TdrException;
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
    	TdrBufUtil.printString(destBuf, indent, separator, "[SrcServID]",SrcServID);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[SrcShardID]", "%d",SrcShardID);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[MoveRange]",true);
		// A negative indent is passed through unchanged; otherwise the nested range is printed one
		// level deeper.
		if(0 > indent)
			MoveRange.visualize(destBuf, indent, separator);
		else
			MoveRange.visualize(destBuf, (indent + 1), separator);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Reason]", "%d",Reason);

    }

    /**
     * <br>
     * <br>This function get the size info in the struct if the field for size info is set;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size : Size of the input Buffer;
     * throw: TdrException; this struct has no sizeinfo field, so TDR_ERR_HAVE_NOT_SET_SIZEINFO is thrown for a valid buffer;
     */
    public int getSizeInfo(byte [] buffer,int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * <br>
     * <br>This function get the size info in the struct if the field for size info is set;
     * param: TdrReadBuf&#42; srcBuf : Buffer keep the packed data;
     * throw: TdrException; this struct has no sizeinfo field, so TDR_ERR_HAVE_NOT_SET_SIZEINFO is always thrown;
     */
    public int getSizeInfo(TdrReadBuf srcBuf ) throws TdrException{
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
