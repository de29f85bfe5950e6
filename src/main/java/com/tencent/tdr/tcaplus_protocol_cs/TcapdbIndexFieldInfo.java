/*
 * Encodes an index field description, made of a zero-terminated name and an integer type, to and
 * from the TDR wire format and prints it as text. pack writes a 4-byte length, the name bytes plus
 * a terminating zero, and then FieldType. unpack reads the length and checks it against the
 * remaining buffer and the 32-byte limit. It then verifies the terminator and confirms that no
 * zero appears earlier in the name. Both directions require a cut version of at least 117, the
 * only version this layout has.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcapdbIndexFieldInfo implements TdrCompositeType
{ 
    /**
     * The capacity of 32 includes the terminator, so at most 31 name bytes can be packed; unpack
     * may replace this array, but never with one longer than 32 bytes.
     */
    public byte FieldName[]=new byte[32];
    public int FieldType;
    /**
     * Because BASEVERSION equals CURRVERSION, entryType 0 or any value of 117 or more is accepted,
     * while 1 to 116 or a negative value throws.
     */
    public static final int BASEVERSION=117; 
    public static final int CURRVERSION=117; 

    public static final int LENGTH_FieldName=32; 
    /**
     * Construct the object
     */
    public TcapdbIndexFieldInfo()
    {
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
        if (0 != entryType && entryType < currentVersion) {
            currentVersion = entryType;
        }

        // The cut version is not used again after this check, since every field belongs to version
        // 117.
        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //pack FieldName
        int sizePos_m_FieldName = writeBuf.getUsedSize();
        //reserve space for FieldName size info
        writeBuf.reserve(4);
        // The offset is taken after the reserve, so the back-filled length counts only the name
        // bytes and terminator, not the 4-byte prefix itself.
        int beginPos_m_FieldName = writeBuf.getUsedSize();
        //pack FieldName
        int realSizeof_m_FieldName = TdrTypeUtil.cstrlen(this.FieldName);
        // A length of 32 or more is rejected because one byte of LENGTH_FieldName must remain for
        // the terminator.
        if (realSizeof_m_FieldName >= this.LENGTH_FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        writeBuf.writeCString(this.FieldName, realSizeof_m_FieldName);
        //write FieldName end zero
        writeBuf.writeInt8((byte)0);
        //write the real size back into the reserved 4 bytes
        int size_m_FieldName = writeBuf.getUsedSize() - beginPos_m_FieldName;
        // Example: if cstrlen gives 5, five bytes and a zero follow the prefix, and 6 is written
        // into the 4 bytes reserved at sizePos_m_FieldName.
        writeBuf.writeInt32(size_m_FieldName, sizePos_m_FieldName);

        
        //pack FieldType
        writeBuf.writeInt32((int)this.FieldType);

    }

    /* 
     * @see TdrCompositeType#getMaxNetSize()
     */
    @Override
    public long getMaxNetSize() throws TdrException
    {
        // 40 is the worst case: a 4-byte length, 32 name bytes including the terminator, and 4
        // bytes of FieldType.
        return 40L;
    }

    /* 
     * @see TdrCompositeType#unpack(byte[], int, int)
     */
    @Override
    public int unpack(byte[] srcBuf, int bufSize, int entryType) throws TdrException
    {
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
            currentVersion = entryType;
        }

        if (BASEVERSION > currentVersion) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        //unpack FieldName
        int size_m_FieldName = 0;
        //read the real FieldName size first            
        size_m_FieldName = (int)readBuf.readInt32();
        //check out whether the buffer remains enough 
        if (size_m_FieldName > readBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array grows only to the declared size and never beyond 32; a shorter stored name
        // leaves the existing array in place.
        if (size_m_FieldName > this.FieldName.length) {
            if (size_m_FieldName > this.LENGTH_FieldName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            this.FieldName = new byte[size_m_FieldName];
        }
        //check out whether the c string is valid in real data
        if (1 > size_m_FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        readBuf.readCString(this.FieldName, size_m_FieldName);

        // The last byte of the declared span must be the terminator.
        if (0 != this.FieldName[size_m_FieldName - 1]){
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Example: declared length 4 with the bytes a, b, 0, 0 gives a cstrlen of 2; since 3 does
        // not equal 4, the name is rejected for ending before its declared span.
        int realSize_m_FieldName = TdrTypeUtil.cstrlen(this.FieldName) + 1;
        //check the consistency between record size and real size
        if (size_m_FieldName != realSize_m_FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        //unpack FieldType
        this.FieldType = (int)readBuf.readInt32();

    }

    
    /* 
     * @see TdrCompositeType#visualize(int, char)
     */
    @Override
    public String visualize(final int indent, char separator) throws TdrException
    {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        
        // Builds the text into a fresh buffer, then returns the buffer's contents.
        visualize(visualBuf, indent, separator);
        
        return visualBuf.getVisualBuf();
        
    }

    /*
     * @see TdrCompositeType#visualize(com.tencent.tdr.tsf4g.TdrVisualBuf, int, char)
     */
    @Override
    public void visualize(TdrVisualBuf visualBuf, final int indent, char separator) throws TdrException
    {
        
        //visualize FieldName
        TdrBufUtil.printString(visualBuf, indent, separator, "[FieldName]", this.FieldName);

        
        //visualize FieldType
        TdrBufUtil.printVariable(visualBuf, indent, separator, "[FieldType]", "%d", this.FieldType);

    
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
