/*
 * Packs and parses a four-field response: a length-prefixed, NUL-terminated byte string SrcServID,
 * a 32-bit SrcShardID, a nested MoveRange and a 32-bit Result, in that order in both directions.
 * The byte-array pack and unpack overloads check the buffer, wrap it in a TdrWriteBuf or
 * TdrReadBuf and delegate to the stream overloads, returning the bytes used. visualize prints the
 * fields as text, with MoveRange nested one level deeper. getSizeInfo ends in an exception because
 * no size info is defined.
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
 * The response to a preparing move request from the migration source.
 */
public class TCaplusPrepareMoveRes implements TdrCompositeType{

    public TCaplusPrepareMoveRes(TCaplusSharedObjects sharedObjects)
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
    	// A cutVer of 0 or above CURRVERSION is treated as 8. Because BASEVERSION is also 8, any
    	// lower value fails the next check.
    	if (0 == cutVer || CURRVERSION < cutVer) cutVer = CURRVERSION;
	    if (BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    	//Buff Begin Pos
	    int bakTrwbPos_SrcServID = trwb.getUsedSize();
	    trwb.reserve(4);
	    int start_trwb_SrcServID = trwb.getUsedSize();
		//SrcServID
		int realLen_SrcServID = TdrTypeUtil.cstrlen(this.SrcServID);
		// At most 31 bytes may come before the first NUL. The terminator written below makes
		// "node1" take 6 bytes, and 6 is the value stored in the slot.
		if ( LENGTH_SrcServID <= realLen_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		trwb.writeCString(this.SrcServID, realLen_SrcServID);
		trwb.writeInt8((byte)0);
	    //Buff Used Size.
	    int size_SrcServID = trwb.getUsedSize() - start_trwb_SrcServID;
	    // Passing the saved position makes this call overwrite the reserved slot rather than
	    // append.
	    trwb.writeInt32(size_SrcServID, bakTrwbPos_SrcServID);
	    
	    trwb.writeInt32(this.SrcShardID);
	    this.MoveRange.pack(trwb, cutVer);
	    // Result comes after MoveRange, so unpack must read it after MoveRange as well.
	    trwb.writeInt32(this.Result);

    }
    
    public long getMaxNetSize()
	        throws TdrException {
    	// This is 4 bytes more than the 48 of TCaplusPrepareMoveReq, which accounts for the
    	// trailing Result.
    	return 52L;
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
	    // Rejects a declared length larger than the unread bytes, before anything is copied.
	    if ( size_SrcServID > trrb.getLeftSize()) throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
	    // A new array is made only when the length is larger than the current one and at most 32.
	    // Otherwise the old array is reused, and bytes after the terminator keep their earlier
	    // content.
	    if ( size_SrcServID > this.SrcServID.length)
	    {
			if (LENGTH_SrcServID < size_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			this.SrcServID = new byte[size_SrcServID];
	    }
    	if ( 1 > size_SrcServID) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    	trrb.readCString(this.SrcServID, size_SrcServID);
    	// The string must end in exactly one NUL at its last position. A length of 5 holding "ab"
    	// and three zeros gives cstrlen 2, plus one is 3, so the check below rejects it.
    	if ( 0  != this.SrcServID[size_SrcServID - 1] )throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    	int realSize_SrcServID = TdrTypeUtil.cstrlen(this.SrcServID);
        realSize_SrcServID += 1;//for tailing zero
    	if (size_SrcServID != realSize_SrcServID)
    		throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    	this.SrcShardID = trrb.readInt32();
    	this.MoveRange.unpack(trrb, cutVer);
    	this.Result = trrb.readInt32();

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
        // A negative indent is passed through unchanged; otherwise the nested fields are printed
        // one level deeper.
        if ( 0 > indent )
           this.MoveRange.visualize(cvb, indent, separator);
        else 
            this.MoveRange.visualize(cvb, indent + 1, separator);
        //Result
        TdrBufUtil.printVariable(cvb, indent, separator, "[Result]", "%d", this.Result);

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
	 * Both versions are 8, so only version 8 is accepted by pack and unpack.
	 */
	public static final int BASEVERSION = 8;

    public static final int CURRVERSION = 8;

    public byte SrcServID[] = new byte[LENGTH_SrcServID];

    public static final int LENGTH_SrcServID = 32;

    public int SrcShardID;

    public MoveRange MoveRange = new MoveRange();

    public int Result;
}
