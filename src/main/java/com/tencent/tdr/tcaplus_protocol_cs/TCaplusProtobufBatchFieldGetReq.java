/*
 * Encodes and decodes a batch request: a 32-bit count RecordNum, then RecordNum TCaplusKeySet
 * entries, then RecordNum SplitTableKeyBuff entries, then one ProtobufValueSet_. Both arrays are
 * indexed by the same count and capped at 1024. The constructor fills each with 1024 objects, so
 * pack can use any index below the count, and unpack reuses those objects instead of allocating.
 * The byte-array overloads check the buffer and delegate to the stream overloads. The clamped
 * cutVer is handed to every nested pack and unpack, so all parts use the same version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Request for a batch field get operation.
 */
public class TCaplusProtobufBatchFieldGetReq implements TdrCompositeType{

    public TCaplusProtobufBatchFieldGetReq(TCaplusSharedObjects sharedObjects)
     {


       // Every slot is filled here, so pack and unpack never meet a null element below 1024.
       for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i ++){
          KeyInfo[KeyInfo_i] = new TCaplusKeySet();
       }
       
       this.SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
       for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i ++){
          this.SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
       }

       ValueInfo = new ProtobufValueSet_();

    }

    public void construct() throws TdrException{
    }


    public int pack(byte[] bufInfo, int size, int cutVer)
            throws TdrException {

    	if(null == bufInfo || 0 == bufInfo.length || size > bufInfo.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);			
    	}
		TdrWriteBuf trwb = new TdrWriteBuf(bufInfo, size);	
		this.pack(trwb, cutVer);
		return trwb.getUsedSize(); 
    }

    public void pack(TdrWriteBuf trwb, int cutVer)
	        throws TdrException {
    	// A cutVer of 0 or above 109 becomes 109, and any value below 102 is rejected. The
    	// resulting value is what the nested pack calls receive.
    	if (0 == cutVer || CURRVERSION < cutVer) cutVer = CURRVERSION;
	    if (BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    	trwb.writeInt32(this.RecordNum);
    	// The count is capped at 1024 and may not exceed the array length. A negative count passes
    	// both checks and writes no entries.
    	if (1024 < this.RecordNum) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		if ( KeyInfo.length  < this.RecordNum ) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++){
	    		KeyInfo[KeyInfo_i].pack(trwb, cutVer);
		}
    	if (1024 < this.RecordNum) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		// The same count governs the second array, so each key set and its split buffer share an
		// index.
		if ( this.SplitTableKeyBuffs.length  < this.RecordNum ) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++){
	    		this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(trwb, cutVer);
		}
		// ValueInfo is written once after both arrays, whatever the count.
		this.ValueInfo.pack(trwb, cutVer);

    }
    
    public long getMaxNetSize()
	        throws TdrException {
    	// This is a fixed upper bound; pack does not consult it.
    	return 53667288L;
    }


    public int unpack(byte[] bufInfo, int size,int cutVer)
            throws TdrException {
    	if(null == bufInfo || 0 == bufInfo.length || size > bufInfo.length) {
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    	}
    	TdrReadBuf trrb =  new TdrReadBuf(bufInfo, size);
    	this.unpack(trrb, cutVer);
    	return trrb.getUsedSize();
    }

    public void unpack(TdrReadBuf trrb, int cutVer)
	        throws TdrException {
    	if (0 == cutVer || CURRVERSION < cutVer) cutVer = CURRVERSION;
	    if (BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    	// The count is read first and checked against 1024 before any entry is read.
    	this.RecordNum = trrb.readUInt32();
    	if (1024 < this.RecordNum) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		// A fresh array of exactly RecordNum new objects is made only when the current one is
		// shorter. A count of 3 with the 1024-element array from the constructor reuses slots 0 to
		// 2 and leaves slots 3 to 1023 untouched.
		if ( KeyInfo.length  < this.RecordNum) {
			KeyInfo = new TCaplusKeySet[this.RecordNum];
			for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++){
				KeyInfo[KeyInfo_i] = new TCaplusKeySet();
			}
		}

		for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++){
    		KeyInfo[KeyInfo_i].unpack(trrb, cutVer);
		}
    	if (1024 < this.RecordNum) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		// This follows the same rule as KeyInfo, so both arrays hold at least RecordNum usable
		// objects before the entries are read.
		if ( this.SplitTableKeyBuffs.length  < this.RecordNum ) {
			this.SplitTableKeyBuffs = new SplitTableKeyBuff[this.RecordNum];
			for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++){
				this.SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
			}
		}

		for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++){
    		this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(trrb, cutVer);
		}
		// ValueInfo is read last, matching the order used by pack.
		this.ValueInfo.unpack(trrb, cutVer);

    }


    public String visualize(int indent, char separator) throws TdrException
    {
       TdrVisualBuf cvb = new TdrVisualBuf();
       this.visualize(cvb, indent, separator);
       return cvb.getVisualBuf();
    }

    public void visualize(TdrVisualBuf cvb, int indent, char separator) throws TdrException
    {
        //RecordNum
        TdrBufUtil.printVariable(cvb, indent, separator, "[RecordNum]", "%d", this.RecordNum);
        //KeyInfo
        if ( 1024 < this.RecordNum ) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++){
	        // Null slots are skipped. Each printed entry is labelled with its index.
	        if ( null == KeyInfo[KeyInfo_i] ) continue;
	        TdrBufUtil.printVariable(cvb, indent, separator, "[KeyInfo]", KeyInfo_i, true);
	        if ( 0 > indent )
	           KeyInfo[KeyInfo_i].visualize(cvb, indent, separator);
	        else 
	            KeyInfo[KeyInfo_i].visualize(cvb, indent + 1, separator);
		}
        //SplitTableKeyBuffs
        if ( 1024 < this.RecordNum ) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++){
	        if ( null == this.SplitTableKeyBuffs[SplitTableKeyBuffs_i] ) continue;
	        TdrBufUtil.printVariable(cvb, indent, separator, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
	        if ( 0 > indent )
	           this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(cvb, indent, separator);
	        else 
	            this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(cvb, indent + 1, separator);
		}
        //ValueInfo
        TdrBufUtil.printVariable(cvb, indent, separator, "[ValueInfo]", true);
        // A negative indent is passed on unchanged; otherwise ValueInfo is printed one level
        // deeper.
        if ( 0 > indent )
           this.ValueInfo.visualize(cvb, indent, separator);
        else 
            this.ValueInfo.visualize(cvb, indent + 1, separator);

    }

	public int getSizeInfo(byte[] bufInfo,int size) throws TdrException {
		if(0 == bufInfo.length || size > bufInfo.length) 
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);		
    	TdrReadBuf trb = new TdrReadBuf(bufInfo,size);
    	return getSizeInfo(trb);
	}

	/**
	 * Every call ends in an exception, because this type has no size info.
	 */
	public int getSizeInfo(TdrReadBuf trb) throws TdrException {
		// No size info is defined for this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	/**
	 * Any cutVer from 102 to 109 is accepted. Below 102 fails, and above 109 is lowered to 109.
	 */
	public static final int BASEVERSION = 102;

    public static final int CURRVERSION = 109;

    public int RecordNum;

    /**
     * The array starts with 1024 slots, which the constructor fills.
     */
    public TCaplusKeySet KeyInfo[] = new TCaplusKeySet[1024];

    /**
     * This is allocated and filled in the constructor rather than at the declaration.
     */
    public SplitTableKeyBuff SplitTableKeyBuffs[];

    /**
     * This is created in the constructor, and both pack and unpack use it after the two arrays.
     */
    public ProtobufValueSet_ ValueInfo;
}
