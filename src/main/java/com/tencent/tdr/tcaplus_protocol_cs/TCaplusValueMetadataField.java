/*
 * Encodes one value-field metadata record into a TDR byte buffer, decodes it back, and renders it
 * as text. The byte-array overloads of pack and unpack check the caller's buffer and size, wrap it
 * in a TdrWriteBuf or TdrReadBuf, and call the buffer overloads, which do the work; they return
 * the bytes used. The wire order is: a 4-byte length, the zero-terminated FieldName, FieldType,
 * FieldMaxLen, FieldIdx, IsGenKeyMeta, the default-value count, then that many default-value
 * bytes. Unpack overwrites the public fields in place, so an instance holds whatever record it
 * read last.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueMetadataField implements TdrCompositeType {
    /**
     * C-style name: pack sends the bytes before the first zero plus one terminator, and the
     * encoded form must fit in 32 bytes. Unpack allocates a new array only when a caller has
     * assigned one shorter than the incoming length.
     */
    public byte[] FieldName = new byte[32] ;
    public byte FieldType ;
    public int FieldMaxLen ;
    public byte FieldIdx ;
    public byte IsGenKeyMeta ;
    /**
     * Number of leading FieldDefaultValue bytes that go on the wire. It must be at most 64 and no
     * larger than the array.
     */
    public int FieldDefaultValueLen ;
    public byte[] FieldDefaultValue = new byte[64];
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    public static final int LENGTH_FieldName = 32;

    public void construct() throws TdrException{
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        // size is the usable byte count within buffer and may not exceed buffer.length; the result
        // is the number of bytes written.
        if(null == buffer|| 0 == buffer.length || size > buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf,cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // A cutVer of 0 or anything above 1 becomes 1, so only negative values reach the TOO_SMALL
        // check; for example 5 becomes 1, while -3 throws.
        cutVer = ( (0 == cutVer) || (1 < cutVer) ) ? 1: cutVer;
        if (1 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        int sizePos4FieldName = destBuf.getUsedSize();
        // The name's length is known only after it is written, so a 4-byte slot is reserved here
        // and filled in afterwards at sizePos4FieldName.
        destBuf.reserve(4);
        int realSize4FieldName;
        int beginPos4FieldName = destBuf.getUsedSize();
        realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        // realSize excludes the terminator, so at most 31 name bytes fit. For example "ab" gives
        // 2, then 'a','b',0 are written and the prefix becomes 3.
        if (realSize4FieldName>=32) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(FieldName,realSize4FieldName);
        destBuf.writeInt8((byte)0);
        int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32(size4FieldName, sizePos4FieldName);
        destBuf.writeInt8(FieldType);
        destBuf.writeInt32(FieldMaxLen);
        destBuf.writeInt8(FieldIdx);
        destBuf.writeInt8(IsGenKeyMeta);
        destBuf.writeInt32(FieldDefaultValueLen);
        // Only the first FieldDefaultValueLen bytes are sent, so stale bytes past the count never
        // leave the object.
        if (64 < FieldDefaultValueLen) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        if (FieldDefaultValue.length <  FieldDefaultValueLen) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        for( int FieldDefaultValue_i=0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) { 
            destBuf.writeInt8(FieldDefaultValue[FieldDefaultValue_i]);
        }
    }

    /**
     * Fixed worst case: 4 + 32 + 1 + 4 + 1 + 1 + 4 + 64 = 111 bytes, counting the length prefix,
     * the full name, the scalar members, the count and 64 default-value bytes.
     */
    public long getMaxNetSize() throws TdrException{
        return 111L ;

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
        int size4FieldName=0;
        size4FieldName=srcBuf.readInt32();
        // A length prefix larger than the bytes remaining in srcBuf means truncated input, and it
        // is rejected before any name bytes are read.
        if (size4FieldName> srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // Prefixes above 32 are rejected. A prefix up to 32 that exceeds the current array grows
        // the array, so readCString always has room.
        if (size4FieldName > FieldName.length) {
            if (size4FieldName > 32) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                FieldName = new byte[size4FieldName];
            }
        }
        // The name needs at least its terminator, so a zero prefix cannot describe a valid string.
        if (1>size4FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(FieldName,size4FieldName);
        // The string must end exactly at the prefix. With prefix 3, 'a','b',0 gives cstrlen 2 + 1
        // = 3 and is accepted; 'a',0,0 ends in zero but gives 2 ≠ 3 and is rejected.
        if (0 != FieldName[size4FieldName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4FieldName;
        realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
        if (size4FieldName != realSize4FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        FieldType=srcBuf.readInt8();
        FieldMaxLen=srcBuf.readInt32();
        FieldIdx=srcBuf.readInt8();
        IsGenKeyMeta=srcBuf.readInt8();
        // Counts above 64 are refused before any bytes are read into the array.
        FieldDefaultValueLen=srcBuf.readUInt32();
        if ( 64 < FieldDefaultValueLen ) { throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT); }
        // The default 64-byte array already covers every allowed count, so it is normally reused,
        // and bytes past the new count keep their earlier contents.
        if ( FieldDefaultValue.length < FieldDefaultValueLen ) { FieldDefaultValue = new byte[FieldDefaultValueLen];}
        for( int FieldDefaultValue_i=0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) {
            FieldDefaultValue[FieldDefaultValue_i]=srcBuf.readInt8();
        }
    }

    public String visualize(int indent,  char separator) throws TdrException {
        TdrVisualBuf  destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints each member on its own line. The default-value bytes are printed after the bounds
     * check, two hex digits each, with no gaps; for example 0x0A, 0xFF prints "0aff", followed by
     * one separator.
     */
    public void visualize(TdrVisualBuf  destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printString(destBuf,indent,separator,"[FieldName]",FieldName);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldType]","%02x",FieldType);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldMaxLen]","%d",FieldMaxLen);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldIdx]","%02x",FieldIdx);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[IsGenKeyMeta]","%02x",IsGenKeyMeta);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldDefaultValueLen]","%d",FieldDefaultValueLen);
        if ( 64 < FieldDefaultValueLen ) {  throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);}
        TdrBufUtil.printArray(destBuf,indent,separator,"[FieldDefaultValue]",FieldDefaultValueLen);
        for( int FieldDefaultValue_i=0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) {
            destBuf.sprintf("%02x",FieldDefaultValue[FieldDefaultValue_i]);
        }
        destBuf.sprintf("%c",separator);
    }

    /**
     * Wraps the buffer and delegates to the overload below, which always throws, so this never
     * returns normally.
     */
    public int getSizeInfo( byte[]buffer, int size) throws TdrException {
        if( 0 == buffer.length || size > buffer.length ) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
        return getSizeInfo(srcBuf);
    }

    /**
     * This type defines no size-info field, so every call ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo( TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO) ;
    }
}
