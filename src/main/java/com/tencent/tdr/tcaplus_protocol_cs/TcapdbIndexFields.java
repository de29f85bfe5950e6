/*
 * Encodes a counted list of index field descriptions to and from the TDR wire format and prints
 * it. pack writes FieldNum as a 4-byte integer, followed by the first FieldNum entries, each
 * packed by TcapdbIndexFieldInfo with the same cut version. unpack reads the count, bounds it to
 * 256, grows the array if needed and unpacks that many entries in order. The byte-array overloads
 * wrap the caller's buffer and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcapdbIndexFields implements TdrCompositeType
{ 
    /**
     * This is the number of leading Fields entries that are packed, unpacked and printed; every
     * path rejects values above 256.
     */
    public int FieldNum;
    /**
     * The constructor fills all 256 slots, so pack can call into each entry within the count
     * without a null check.
     */
    public TcapdbIndexFieldInfo Fields[]=new TcapdbIndexFieldInfo[256];
    /**
     * The value 117 matches the nested record's BASEVERSION, so any cut that passes here also
     * passes inside each entry.
     */
    public static final int BASEVERSION=117; 
    public static final int CURRVERSION=117; 

    /**
     * Construct the object
     */
    public TcapdbIndexFields()
    {
        // Pre-allocates every entry so that a freshly built object can be packed with any FieldNum
        // up to 256.
        for(int m_i=0; m_i<256; m_i++){
            this.Fields[m_i] = new TcapdbIndexFieldInfo();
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
        if (null == destBuf || 0 == destBuf.length || bufSize > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrWriteBuf writeBuf = new TdrWriteBuf(destBuf, bufSize);
        
        pack(writeBuf, entryType);
        
        return writeBuf.getUsedSize();
    }

    /* 
     * @see TdrCompositeType#pack(com.tencent.tdr.tsf4g.TdrWriteBuf, int)
     */
    @Override
    public void pack(TdrWriteBuf writeBuf, int entryType) throws TdrException
    {
        int currentVersion = CURRVERSION;
        // Example: entryType 0 keeps 117, entryType 200 is capped at 117, and entryType 50 becomes
        // 50 and then fails the check below.
        if (0 != entryType && entryType < currentVersion) {
            currentVersion = entryType;
        }

        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        
        //pack FieldNum
        writeBuf.writeInt32((int)this.FieldNum);

        
        {
            
            // Only the upper bound is checked here, and the count is already in writeBuf when this
            // check runs.
            if (256 < this.FieldNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // Fields may have been replaced by a shorter array during unpack, so the count is also
            // checked against its real length.
            if (this.Fields.length < this.FieldNum) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (int m_i = 0; m_i < this.FieldNum; m_i++) { // pack Fields struct loop
                
                //pack Fields one
                this.Fields[m_i].pack(writeBuf, currentVersion);

            }
        }
    }

    /* 
     * @see TdrCompositeType#getMaxNetSize()
     */
    @Override
    public long getMaxNetSize() throws TdrException
    {
        // 10244 is 4 bytes of count plus 256 entries at their 40-byte maximum each.
        return 10244L;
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
        int currentVersion = CURRVERSION;
        if (0 != entryType && entryType < currentVersion) {
            // Unpack applies the same cut rule as pack, so the reader must pass the writer's
            // entryType for the nested entries to decode alike.
            currentVersion = entryType;
        }

        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //unpack FieldNum
        this.FieldNum = (int)readBuf.readUInt32();

        
        {
            
            // FieldNum is read as unsigned and narrowed to int. Counts above 256, including those
            // that narrow to a negative int, are rejected before any entry is read.
            if (0 > this.FieldNum || 256 < this.FieldNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // The array grows to exactly FieldNum and every new slot is filled; it never shrinks,
            // so entries past the count keep their earlier contents.
            if (this.Fields.length < this.FieldNum) {
                this.Fields = new TcapdbIndexFieldInfo[this.FieldNum];
                for(int m_i=0; m_i<this.FieldNum; m_i++){
                    this.Fields[m_i] = new TcapdbIndexFieldInfo();
                }
            }
            for (int m_i = 0; m_i < this.FieldNum; m_i++) { // unpack Fields struct loop
                
                //unpack Fields one
                this.Fields[m_i].unpack(readBuf, currentVersion);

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
        
        //visualize FieldNum
        TdrBufUtil.printVariable(visualBuf, indent, separator, "[FieldNum]", "%d", this.FieldNum);

            
            // Only the upper bound is enforced before printing the first FieldNum entries.
            if (256 < this.FieldNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            for (int m_i = 0; m_i < this.FieldNum; m_i++) { // visualize Fields struct loop
                
                // Null slots are skipped, so an array with missing entries still prints.
                if(null != this.Fields[m_i]){
                    
                    TdrBufUtil.printVariable(visualBuf, indent, separator, "[Fields]", m_i, true);
                    //visualize Fields one
                    if(0 > indent){
                        this.Fields[m_i].visualize(visualBuf, indent, separator);
                    } else {
                        this.Fields[m_i].visualize(visualBuf, indent+1, separator);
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
