/*
 * Serializes a list index record to and from the TDR binary wire format and renders it as text.
 * pack writes ElementNum, CurBiggestIdx and the first ElementNum Index values. When the cut
 * version is at least 91, it then writes version, SortFieldNum and ElementNum nested SortFieldInfo
 * records. unpack reads the same sequence in the same order, and visualize prints it. The
 * byte-array overloads of pack and unpack wrap the caller's buffer and return the bytes consumed.
 * Both directions derive the cut version from entryType, so the writer and the reader must pass
 * the same value for the layouts to line up.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * The public fields hold the record's state; ElementNum is the count for both the Index entries
 * and the SortFieldInfo entries that are packed, unpacked and shown.
 */
public class TcapListIndex implements TdrCompositeType
{ 
    public int ElementNum;
    public int CurBiggestIdx;
    /**
     * The fixed capacity of 10240 matches the upper bound that pack, unpack and visualize all
     * enforce on ElementNum; only the first ElementNum slots go on the wire.
     */
    public int Index[]=new int[10240];
    public int version;
    public int SortFieldNum;
    /**
     * The constructor fills every slot with an instance, so pack and unpack can call into each
     * entry directly; unpack replaces this array only when it is shorter than ElementNum.
     */
    public SortFieldInfo SortFieldInfo[]=new SortFieldInfo[10240];
    public static final int BASEVERSION=1; 
    /**
     * These two constants bound the cut version: entryType 0 selects 91, a value from 1 to 90
     * selects that older layout, and anything above 91 is capped at 91.
     */
    public static final int CURRVERSION=91; 

    /**
     * These give the version at which each of these three fields joined the layout; pack and
     * unpack test the literal 91 rather than reading these constants.
     */
    public static final int VERSION_version=91; 
    public static final int VERSION_SortFieldNum=91; 
    public static final int VERSION_SortFieldInfo=91; 
    /**
     * Construct the object
     */
    public TcapListIndex()
    {
        // Pre-allocates all 10240 entries so that unpack's read loop finds a non-null instance in
        // every slot up to the maximum count.
        for(int m_i=0; m_i<10240; m_i++){
            this.SortFieldInfo[m_i] = new SortFieldInfo();
        }
    }

    /**
     * Construction function
     *
     * @throws TdrException the buffer error.
     */
    public void construct() throws TdrException
    {
    }

    /* 
     * @see TdrCompositeType#pack(byte[], int, int)
     */
    @Override
    public int pack(byte[] destBuf, int bufSize, int entryType) throws TdrException
    {
        // Rejects a null or empty buffer, or a bufSize larger than the array, before any byte is
        // written.
        if (null == destBuf || 0 == destBuf.length || bufSize > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrWriteBuf writeBuf = new TdrWriteBuf(destBuf, bufSize);
        
        pack(writeBuf, entryType);
        
        // The used size is the number of bytes the record occupied, starting at the beginning of
        // destBuf.
        return writeBuf.getUsedSize();
    }

    /* 
     * @see TdrCompositeType#pack(com.tencent.tdr.tsf4g.TdrWriteBuf, int)
     */
    @Override
    public void pack(TdrWriteBuf writeBuf, int entryType) throws TdrException
    {
        // Example: entryType 0 keeps 91; entryType 60 lowers the cut to 60, which drops the three
        // version-91 fields; entryType 120 stays at 91.
        int currentVersion = CURRVERSION;
        if (0 != entryType && entryType < currentVersion) {
            currentVersion = entryType;
        }

        // This is reachable only for a negative entryType, since 0 means current and any positive
        // value is at least 1.
        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        
        //pack ElementNum
        writeBuf.writeInt32((int)this.ElementNum);

        //pack CurBiggestIdx
        writeBuf.writeInt32((int)this.CurBiggestIdx);

        
        { //pack Index
            
            // ElementNum is validated after it has been written, so a failure here leaves the two
            // leading ints already in writeBuf.
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // Index may have been replaced by a shorter array, so the count is also checked
            // against its real length.
            if (this.Index.length < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // pack Index int loop
                
                //pack Index one
                writeBuf.writeInt32(this.Index[m_i]);

            }
        }

        // Each version-91 field is emitted only when the cut includes it; a reader using a
        // different cut would misread everything that follows.
        if (91 <= currentVersion) { //pack version
            writeBuf.writeInt32((int)this.version);
        }

        if (91 <= currentVersion) { //pack SortFieldNum
            writeBuf.writeInt32((int)this.SortFieldNum);
        }

        // The sort info loop reuses ElementNum as its count; SortFieldNum is written as a plain
        // value and does not drive this loop.
        if (91 <= currentVersion) {
            
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if (this.SortFieldInfo.length < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // pack SortFieldInfo struct loop
                
                //pack SortFieldInfo one
                this.SortFieldInfo[m_i].pack(writeBuf, currentVersion);

            }
        }
    }

    /* 
     * @see TdrCompositeType#getMaxNetSize()
     */
    @Override
    public long getMaxNetSize() throws TdrException
    {
        // This constant upper bound on the packed size lets a caller size a destination buffer
        // before calling pack.
        return 368656L;
    }

    /* 
     * @see TdrCompositeType#unpack(byte[], int, int)
     */
    @Override
    public int unpack(byte[] srcBuf, int bufSize, int entryType) throws TdrException
    {
        // Applies the same buffer validation as pack, before any byte is read.
        if (null == srcBuf || 0 == srcBuf.length || bufSize > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
        
        unpack(readBuf, entryType);
        
        return readBuf.getUsedSize();
    }

    /* 
     * @see TdrCompositeType#unpack(com.tencent.tdr.tsf4g.TdrReadBuf, int)
     */
    @Override
    public void unpack(TdrReadBuf readBuf, int entryType) throws TdrException
    {
        // The cut version follows the same rule as in pack, and it must equal the writer's cut for
        // the fields to align.
        int currentVersion = CURRVERSION;
        if (0 != entryType && entryType < currentVersion) {
            currentVersion = entryType;
        }

        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //unpack ElementNum
        this.ElementNum = (int)readBuf.readInt32();

        //unpack CurBiggestIdx
        this.CurBiggestIdx = (int)readBuf.readUInt32();

        
        { //unpack Index
            
            // ElementNum has already been overwritten by the time a negative count or a count
            // above 10240 aborts the read.
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // The array grows to exactly ElementNum when too small and is never shrunk, so slots
            // past the count keep whatever they held before.
            if (this.Index.length < this.ElementNum) {
                this.Index = new int[this.ElementNum];
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // unpack Index int loop
                
                //unpack one
                this.Index[m_i] = (int)readBuf.readInt32();

            }
        }

        if (91 <= currentVersion) { //unpack version
            this.version = (int)readBuf.readInt32();
        } else {
            // Older layouts carry no version, so it is reset to 0 rather than left over from a
            // previous unpack into this object.
            this.version = 0; //zero
        }

        if (91 <= currentVersion) { //unpack SortFieldNum
            this.SortFieldNum = (int)readBuf.readInt32();
        } else {
            this.SortFieldNum = 0; //zero
        }

        if (91 <= currentVersion) {
            
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // A replacement array is filled with fresh instances so that every slot read below is
            // non-null.
            if (this.SortFieldInfo.length < this.ElementNum) {
                this.SortFieldInfo = new SortFieldInfo[this.ElementNum];
                for(int m_i=0; m_i<this.ElementNum; m_i++){
                    this.SortFieldInfo[m_i] = new SortFieldInfo();
                }
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // unpack SortFieldInfo struct loop
                
                //unpack SortFieldInfo one
                this.SortFieldInfo[m_i].unpack(readBuf, currentVersion);

            }
        }else{
            // Older layouts carry no sort info, so instead of reading, construct() is called on
            // each of the first ElementNum entries.
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // unpack SortFieldInfo struct loop
                this.SortFieldInfo[m_i].construct();
            }
        }

    }

    
    /* 
     * @see TdrCompositeType#visualize(int, char)
     */
    @Override
    public String visualize(final int indent, char separator) throws TdrException
    {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        
        visualize(visualBuf, indent, separator);
        
        return visualBuf.getVisualBuf();
        
    }

    /*
     * @see TdrCompositeType#visualize(com.tencent.tdr.tsf4g.TdrVisualBuf, int, char)
     */
    @Override
    public void visualize(TdrVisualBuf visualBuf, final int indent, char separator) throws TdrException
    {
        
        //visualize ElementNum
        TdrBufUtil.printVariable(visualBuf, indent, separator, "[ElementNum]", "%d", this.ElementNum);

        
        //visualize CurBiggestIdx
        TdrBufUtil.printVariable(visualBuf, indent, separator, "[CurBiggestIdx]", "%d", this.CurBiggestIdx);

        { //visualize Index
            
            // These are the same count bounds as pack, so a count that would fail to pack also
            // fails to print.
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // After printArray, each value is appended with a leading space and the line is closed
            // by the separator character.
            TdrBufUtil.printArray(visualBuf, indent, separator, "[Index]", this.ElementNum);
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // visualize Index int loop
                //visualize one
                visualBuf.sprintf(" %d", this.Index[m_i]);
            }
            visualBuf.sprintf("%c", separator);
            
        }

        {//visualize version
            // version and SortFieldNum are always printed, because visualize has no cut version to
            // gate them on.
            TdrBufUtil.printVariable(visualBuf, indent, separator, "[version]", "%d", this.version);
        }

        {//visualize SortFieldNum
            TdrBufUtil.printVariable(visualBuf, indent, separator, "[SortFieldNum]", "%d", this.SortFieldNum);
        }

            
            if (0 > this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (10240 < this.ElementNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            for (int m_i = 0; m_i < this.ElementNum; m_i++) { // visualize SortFieldInfo struct loop
                
                // Null slots are skipped, so an array with missing entries still prints.
                if(null != this.SortFieldInfo[m_i]){
                    
                    TdrBufUtil.printVariable(visualBuf, indent, separator, "[SortFieldInfo]", m_i, true);
                    //visualize SortFieldInfo one
                    if(0 > indent){
                        this.SortFieldInfo[m_i].visualize(visualBuf, indent, separator);
                    } else {
                        this.SortFieldInfo[m_i].visualize(visualBuf, indent+1, separator);
                    }
                }
                
            }
    
    }

    /* 
     * @see TdrCompositeType#getSizeInfo(byte[], int)
     */
    @Override
    public int getSizeInfo(byte[] srcBuf, int bufSize) throws TdrException
    {
        // Validates the buffer length, then delegates to the TdrReadBuf overload.
        if (0 == srcBuf.length || bufSize > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
        
        return getSizeInfo(readBuf);
    }

    public int getSizeInfo(TdrReadBuf readBuf) throws TdrException
    {
        // Always throws, because this record declares no size-info field from which an encoded
        // length could be read.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
