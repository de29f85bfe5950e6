/*
 * Encodes and decodes a counted list of up to 256 value-field metadata records. pack writes a
 * 32-bit count and then each of the first count records through TCaplusValueMetadataField.pack
 * into the same buffer; unpack reads the count and decodes that many records in place. The
 * byte-array overloads wrap the caller's buffer and return the bytes used. The constructor fills
 * every slot, so pack and unpack can call into the elements directly.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueMetadataSet implements TdrCompositeType {
    public int ValueMetadataFieldNum ;
    /**
     * All 256 slots hold instances from construction; only the first ValueMetadataFieldNum are
     * encoded, decoded or printed.
     */
    public TCaplusValueMetadataField[] ValueMetadataField = new TCaplusValueMetadataField[256] ;
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;

    public TCaplusValueMetadataSet() {
        for( int ValueMetadataField_i=0; ValueMetadataField_i < 256; ValueMetadataField_i++) { ValueMetadataField[ValueMetadataField_i] = new TCaplusValueMetadataField();}
    }

    public void construct() throws TdrException{
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        if(null == buffer|| 0 == buffer.length || size > buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf,cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Values of 0 or above 1 become 1. The result is also passed to each element, which
        // applies the same rule.
        cutVer = ( (0 == cutVer) || (1 < cutVer) ) ? 1: cutVer;
        if (1 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        // The count goes on the wire first, and is then checked against the 256 cap and the array
        // length before any element is packed.
        destBuf.writeInt32(ValueMetadataFieldNum);
        if (256 < ValueMetadataFieldNum) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        if (ValueMetadataField.length <  ValueMetadataFieldNum) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        for( int ValueMetadataField_i=0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) { 
            ValueMetadataField[ValueMetadataField_i].pack(destBuf,cutVer);        }
    }

    public long getMaxNetSize() throws TdrException{
        // 4-byte count plus 256 records at 111 bytes each: 4 + 28416 = 28420.
        return 28420L ;

    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
        unpack(srcBuf,cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        cutVer = ( (0 == cutVer) || (1 < cutVer) ) ? 1: cutVer;
        if (1 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        // The count is read with readUInt32 and must not exceed 256 before any element is touched.
        ValueMetadataFieldNum=srcBuf.readUInt32();
        if ( 256 < ValueMetadataFieldNum ) { throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT); }
        // A new array, with fresh elements, is built only when a caller has put in a shorter one.
        // Otherwise the existing elements are reused and overwritten.
        if ( ValueMetadataField.length < ValueMetadataFieldNum ) {
            ValueMetadataField = new TCaplusValueMetadataField[ValueMetadataFieldNum];
            for( int ValueMetadataField_i=0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) { ValueMetadataField[ValueMetadataField_i] = new TCaplusValueMetadataField();}
        }
        for( int ValueMetadataField_i=0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
            // Elements read from srcBuf one after another. If one throws, the elements before it
            // have already been overwritten.
            ValueMetadataField[ValueMetadataField_i].unpack(srcBuf,cutVer);
        }
    }

    public String visualize(int indent,  char separator) throws TdrException {
        TdrVisualBuf  destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf  destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf,indent,separator,"[ValueMetadataFieldNum]","%d",ValueMetadataFieldNum);
        if ( 256 < ValueMetadataFieldNum ) {  throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);}
        for( int ValueMetadataField_i=0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
            // Slots a caller has set to null are skipped. A negative indent is passed on
            // unchanged, and any other indent grows by one so nested records print indented.
            if( null != ValueMetadataField[ValueMetadataField_i] ) {
                TdrBufUtil.printVariable(destBuf,indent,separator,"[ValueMetadataField]",ValueMetadataField_i, true);
                if (0 > indent) {
                    ValueMetadataField[ValueMetadataField_i].visualize(destBuf,indent,separator);
                } else {
                    ValueMetadataField[ValueMetadataField_i].visualize(destBuf,indent+1,separator);
                }
            }
        }
    }

    public int getSizeInfo( byte[]buffer, int size) throws TdrException {
        if( 0 == buffer.length || size > buffer.length ) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
        return getSizeInfo(srcBuf);
    }

    /**
     * No size-info field exists for this type, so this always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo( TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO) ;
    }
}
