/*
 * Converts one named value field, a NUL-terminated name plus a byte payload of up to 10240 bytes,
 * to and from TDR binary, and renders it as text. The byte-array pack and unpack overloads check
 * the buffer, wrap it, call the stream overloads and return the bytes consumed. The wire layout is
 * a 4-byte name size that counts the terminator, then the name bytes and NUL, then a 4-byte
 * FieldLen, then FieldLen payload bytes. unpack overwrites the three public fields and may replace
 * their arrays.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueField implements TdrCompositeType {
    /**
     * C-style name; pack rejects it when the length before the first NUL reaches 32, so at most 31
     * characters are sent.
     */
    public byte FieldName[] = new byte[32];
    public int FieldLen;
    /**
     * Only the first FieldLen bytes are payload; bytes past that are ignored by pack and
     * visualize.
     */
    public byte FieldBuff[] = new byte[10240];

    public static final int MAX_VALUE_FIELD_LENGTH = 10240;
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;
    public static final int LENGTH_FieldName = 32;

    public void construct() throws TdrException {
    }

    //pack from java bean data to self binary
    public int pack(byte[] buffer, int bufferSize, int cutVer) throws TdrException {
        // Returns how many bytes of buffer were filled, counted from the start.
        if (buffer == null || buffer.length == 0 || bufferSize > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    //pack from java bean data to self binary
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // A cutVer of 0 or above CURRVERSION is treated as CURRVERSION, so 0 or 5 both become 1.
        if (cutVer == 0 || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // Four bytes are reserved for the name size and filled in once the name is written. For
        // the name "id" this is 2 characters plus the NUL, so 3 is written.
        int sizePos4FieldName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4FieldName = destBuf.getUsedSize();
        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        if ( realSize4FieldName >= LENGTH_FieldName ) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(FieldName, realSize4FieldName);
        destBuf.writeInt8((byte)0 );
        int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32(size4FieldName, sizePos4FieldName);
        destBuf.writeInt32(FieldLen);
        // These checks reject a FieldLen above 10240 or larger than the array holding the payload.
        if ( MAX_VALUE_FIELD_LENGTH < FieldLen ) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if ( FieldBuff.length < FieldLen ) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        } else {
            int FieldBuff_i = 0;
            for ( FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++ ) {
                destBuf.writeInt8(FieldBuff[FieldBuff_i]);
            }
        }
    }

    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound on the encoded size, independent of the current field values.
        return 131112L;
    }

    //unpack from self binary to java bean data
    public int unpack(byte[] buffer, int bufferSize, int cutVer) throws TdrException {
        if (buffer == null || buffer.length == 0 || bufferSize > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    //unpack from self binary to java bean data
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        int size4FieldName = 0;
        if (cutVer == 0 || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The size read here includes the terminator. It must fit in the unread bytes and be at
        // most 32. FieldName is enlarged only if it currently holds fewer bytes.
        size4FieldName = srcBuf.readInt32();
        if ((size4FieldName > ( srcBuf.getLeftSize() ))){
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if ( size4FieldName > FieldName.length ) {
            if ( size4FieldName > 32 ) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            FieldName = new byte[size4FieldName];
        }
        // Zero is rejected because at least the terminating NUL must be present.
        if ( 1 > size4FieldName ) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString( FieldName, size4FieldName);

        // The name must end exactly at its last byte. With size 3, "id\0" gives 2+1=3 and passes,
        // while "i\0\0" gives 2 and is rejected.
        if (FieldName[size4FieldName-1] != 0) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1 ;

        if ( size4FieldName != realSize4FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The payload length is read as unsigned, and anything above 10240 is rejected.
        FieldLen = srcBuf.readUInt32();

        if ( MAX_VALUE_FIELD_LENGTH < FieldLen ) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // A larger array is allocated only when the current one is too short. Otherwise it is
        // reused, keeping old bytes past FieldLen.
        if ( FieldBuff.length < FieldLen ) {
            FieldBuff = new byte[FieldLen];
            int FieldBuff_i = 0;
            for ( FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++ ) {
                FieldBuff[FieldBuff_i] = srcBuf.readInt8();
            }
        } else {
            int FieldBuff_i = 0;
            for ( FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++ ) {
                FieldBuff[FieldBuff_i] = srcBuf.readInt8();
            }
        }
    }

    //visualize data
    public String visualize( int indent, char separator ) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize( destBuf, indent, separator );
        return destBuf.getVisualBuf();
    }

    //visualize data
    public void visualize(TdrVisualBuf destBuf, int indent, char separator ) throws TdrException {
        // Prints the name and length, then each payload byte as two hex digits, then a closing
        // separator.
        TdrBufUtil.printString(destBuf, indent, separator, "[FieldName]", FieldName );
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldLen]", "%d", FieldLen);

        if ( MAX_VALUE_FIELD_LENGTH < FieldLen ) {
            throw new TdrException( TdrError.TDR_ERR_REFER_SURPASS_COUNT );
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[FieldBuff]", FieldLen);

        int FieldBuff_i = 0;
        for ( FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++ ) {
            destBuf.sprintf("%02x", FieldBuff[FieldBuff_i]);
        }

        destBuf.sprintf("%c", separator);
    }

    public int getSizeInfo(byte[] buffer, int bufferSize ) throws TdrException {

        if ((buffer.length == 0) || (bufferSize > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
        return getSizeInfo( srcBuf );
    }

    /**
     * No size-info field is defined for this type, so both getSizeInfo overloads always end in
     * this exception.
     */
    public int getSizeInfo( TdrReadBuf srcBuf ) throws TdrException {

        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
