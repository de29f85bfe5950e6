/*
 * Packs and parses a message with three fields in a fixed order: a length-prefixed, NUL-terminated
 * byte string SrcServID, a 32-bit SrcShardID, then a nested MoveRange that encodes itself. The
 * byte-array overloads of pack and unpack check the buffer, wrap it in a TdrWriteBuf or
 * TdrReadBuf, call the stream overloads and return the number of bytes used. visualize prints the
 * same fields as text. getSizeInfo ends in an exception because this type defines no size info.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * The request to prepare move from the migration source.
 */
public class TCaplusPrepareMoveReq implements TdrCompositeType{

    public TCaplusPrepareMoveReq(TCaplusSharedObjects sharedObjects)
    {
    }

    public void construct() throws TdrException{
    }


    public int pack(byte[] bufInfo, int size, int cutVer)
            throws TdrException {
    	if(null == bufInfo || 0 == bufInfo.length || size > bufInfo.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);			
		TdrWriteBuf trwb = new TdrWriteBuf(bufInfo, size);	
		this.pack(trwb, cutVer);
		return trwb.getUsedSize(); 
    }

    public void pack(TdrWriteBuf trwb, int cutVer)
	        throws TdrException {
    	// A cutVer of 0 or above CURRVERSION means the current version. BASEVERSION and
    	// CURRVERSION are both 8, so the next line rejects every cutVer from 1 to 7.
    	if (0 == cutVer || CURRVERSION < cutVer) cutVer = CURRVERSION;
	    if (BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    	//Buff Begin Pos
	    int bakTrwbPos_SrcServID = trwb.getUsedSize();
	    trwb.reserve(4);
	    int start_trwb_SrcServID = trwb.getUsedSize();
		//SrcServID
		int realLen_SrcServID = TdrTypeUtil.cstrlen(this.SrcServID);
		// The string and its terminator must fit in 32 bytes, so at most 31 bytes may come before
		// the first NUL. For "abc", three bytes and a 0 are written, and the stored length is 4.
		if ( LENGTH_SrcServID <= realLen_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		trwb.writeCString(this.SrcServID, realLen_SrcServID);
		trwb.writeInt8((byte)0);
	    //Buff Used Size.
	    int size_SrcServID = trwb.getUsedSize() - start_trwb_SrcServID;
	    // Writing at the saved position overwrites the reserved slot instead of appending.
	    trwb.writeInt32(size_SrcServID, bakTrwbPos_SrcServID);
	    
	    trwb.writeInt32(this.SrcShardID);
	    this.MoveRange.pack(trwb, cutVer);

    }
    
    public long getMaxNetSize()
	        throws TdrException {
    	// This is a fixed upper bound. The length prefix, 32 string bytes and SrcShardID account
    	// for 40 of these 48 bytes.
    	return 48L;
    }


    public int unpack(byte[] bufInfo, int size,int cutVer)
            throws TdrException {
    	if(null == bufInfo || 0 == bufInfo.length || size > bufInfo.length) 
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);		
    	TdrReadBuf trrb =  new TdrReadBuf(bufInfo, size);
    	this.unpack(trrb, cutVer);
    	return trrb.getUsedSize();
    }

    public void unpack(TdrReadBuf trrb, int cutVer)
	        throws TdrException {
    	if (0 == cutVer || CURRVERSION < cutVer) cutVer = CURRVERSION;
	    if (BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    	int size_SrcServID = 0;
        size_SrcServID = trrb.readInt32();
	    // The declared length may not be larger than the bytes still unread.
	    if ( size_SrcServID > trrb.getLeftSize()) throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
	    // The array grows only when the length is larger than the array, and never past 32.
	    // Otherwise the existing array is reused, and bytes after the terminator keep their
	    // earlier content.
	    if ( size_SrcServID > this.SrcServID.length)
	    {
			if (LENGTH_SrcServID < size_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			this.SrcServID = new byte[size_SrcServID];
	    }
    	if ( 1 > size_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    	trrb.readCString(this.SrcServID, size_SrcServID);
    	// The last byte must be the terminator, and no earlier NUL may occur. A length of 4
    	// holding "ab" and two zeros gives cstrlen 2, plus one is 3, so the check below fails.
    	if ( 0  != this.SrcServID[size_SrcServID - 1] )throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    	int realSize_SrcServID = TdrTypeUtil.cstrlen(this.SrcServID);
        realSize_SrcServID += 1;//for tailing zero
    	if (size_SrcServID != realSize_SrcServID)
    		throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    	this.SrcShardID = trrb.readInt32();
    	this.MoveRange.unpack(trrb, cutVer);

    }


    public String visualize(int indent, char separator) throws TdrException
    {
       TdrVisualBuf cvb = new TdrVisualBuf();
       this.visualize(cvb, indent, separator);
       return cvb.getVisualBuf();
    }

    public void visualize(TdrVisualBuf cvb, int indent, char separator) throws TdrException
    {
        //SrcServID
        TdrBufUtil.printString(cvb, indent, separator, "[SrcServID]", this.SrcServID);
        //SrcShardID
        TdrBufUtil.printVariable(cvb, indent, separator, "[SrcShardID]", "%d", this.SrcShardID);
        //MoveRange
        TdrBufUtil.printVariable(cvb, indent, separator, "[MoveRange]", true);
        // A negative indent is passed on unchanged; otherwise MoveRange is printed one level
        // deeper.
        if ( 0 > indent )
           this.MoveRange.visualize(cvb, indent, separator);
        else 
            this.MoveRange.visualize(cvb, indent + 1, separator);

    }

	public int getSizeInfo(byte[] bufInfo,int size) throws TdrException {
		if(0 == bufInfo.length || size > bufInfo.length) 
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);		
    	TdrReadBuf trb = new TdrReadBuf(bufInfo,size);
    	return getSizeInfo(trb);
	}

	public int getSizeInfo(TdrReadBuf trb) throws TdrException {
		// No size info is defined for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	/**
	 * Both versions are 8, so only version 8 can be packed or unpacked.
	 */
	public static final int BASEVERSION = 8;

    public static final int CURRVERSION = 8;

    public byte SrcServID[] = new byte[LENGTH_SrcServID];

    public static final int LENGTH_SrcServID = 32;

    public int SrcShardID;

    public MoveRange MoveRange = new MoveRange();
}
