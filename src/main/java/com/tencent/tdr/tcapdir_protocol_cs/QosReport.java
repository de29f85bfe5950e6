/*
 * Converts a record (a 16-bit cost value, a count-prefixed array of up to 256 table entries, and a
 * length-prefixed zero-terminated byte string) to and from the TDR binary format, and renders it
 * as indented text. As in the other records, the byte-array overloads wrap the caller's buffer,
 * call the buffer overloads and return the bytes used. Pack and unpack clamp cutver the same way
 * and walk the members in the same order. The string is on the wire only from cutver 51. When
 * unpacking at a lower cutver, the string array keeps whatever it held before.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class QosReport implements TdrCompositeType {
    public short LastBeatCost;
    public short TableCount;
    public TableQos[] TableQos = new TableQos[256];
    /**
     * Holds a zero-terminated byte string; pack writes only the bytes before the first zero, so
     * the array can be larger than the text it carries.
     */
    public byte[] UserDefinedText;
    public QosReport() {
    for (int i=0;i<256;i++) {
        TableQos[i]=new TableQos();
    }
        this.UserDefinedText = new byte[512];
    }
    public void construct() throws TdrException {
    }

    public int pack(byte[] buffer, int size, int cutver) throws TdrException {
        if( null == buffer || 0 == buffer.length || size > buffer.length )
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutver) throws TdrException {
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt16(this.LastBeatCost);
        destBuf.writeInt16(this.TableCount);
        // TableCount is a signed short, so both a negative value and one above the 256-entry
        // capacity are rejected before any entry is written.
        if( 0 > this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if( 256 < this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if( TableQos.length < this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for( int i = 0; i < this.TableCount; i++ )
        {
        TableQos[i].pack(destBuf, cutver);
    }
    if (VERSION_UserDefinedText <= cutver) {
    {
    // The position of the length field is recorded and 4 bytes are reserved there. The length is
    // known only after the string is written, and it is back-filled at that offset below.
    int sizePos4UserDefinedText=destBuf.getUsedSize();
    destBuf.reserve(4);
    int          beginPos4UserDefinedText=0;
    int         realSize4UserDefinedText=0;
    int          size4UserDefinedText   =0;    
    beginPos4UserDefinedText = destBuf.getUsedSize();
    realSize4UserDefinedText = TdrTypeUtil.cstrlen(this.UserDefinedText); 
    // At most 511 characters are allowed, so that the text plus its terminating zero fits in
    // LENGTH_UserDefinedText (512) bytes.
    if( realSize4UserDefinedText >= LENGTH_UserDefinedText ) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
    }
    destBuf.writeCString(this.UserDefinedText, realSize4UserDefinedText);
    destBuf.writeInt8((byte)0);
    // The stored length includes the terminator. For the text abc, cstrlen gives 3, four bytes are
    // written, and 4 is back-filled ahead of them.
    size4UserDefinedText = destBuf.getUsedSize() - beginPos4UserDefinedText;
    destBuf.writeInt32(size4UserDefinedText, sizePos4UserDefinedText);
    }
    }
    }
    public long getMaxNetSize()  throws TdrException {
    return 93192L;
    }
    public int unpack(byte[] buffer, int size, int cutver) throws TdrException {
        if( null == buffer || 0 == buffer.length || size > buffer.length )
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutver);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException {
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.LastBeatCost = srcBuf.readInt16();
        this.TableCount = srcBuf.readInt16();
        if( 0 > this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if( 256 < this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array is replaced only when it is too short. Since the constructor allocates 256
        // slots and larger counts are rejected above, the existing entries are normally reused.
        if( TableQos.length < this.TableCount )
        {
            this.TableQos = new TableQos[this.TableCount];
            for( int i = 0; i < this.TableCount; i++ )
            {
                this.TableQos[i] = new TableQos();
            }
        }
        for( int i = 0; i < this.TableCount; i++ )
        {
        TableQos[i].unpack(srcBuf, cutver);
    }
    if (VERSION_UserDefinedText <= cutver) {
    {
    int         size4UserDefinedText=0;
    size4UserDefinedText = srcBuf.readInt32();
    // The declared length must fit within the unread part of the buffer before any bytes are
    // copied.
    if( size4UserDefinedText > srcBuf.getLeftSize() )
    {
        throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    }
    // The destination grows only up to LENGTH_UserDefinedText, and a declared length above that
    // fails; a shorter length reuses the current array.
    if( size4UserDefinedText > this.UserDefinedText.length) {
        if( size4UserDefinedText > LENGTH_UserDefinedText) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        this.UserDefinedText = new byte[size4UserDefinedText];
    }
    // Even empty text takes one byte for its terminator, so a length below 1 is malformed.
    if( 1 > size4UserDefinedText )
    {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    }
    srcBuf.readCString(this.UserDefinedText, size4UserDefinedText);
    // Together with the check below, this requires exactly one zero, at the end. The bytes abc
    // plus a zero (length 4) pass because cstrlen 3 plus 1 equals 4, while ab followed by two
    // zeros fails because 2 plus 1 is 3.
    if( 0 != this.UserDefinedText[size4UserDefinedText-1] )
    {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    int realSize4UserDefinedText = TdrTypeUtil.cstrlen(this.UserDefinedText) + 1;
    if( realSize4UserDefinedText != size4UserDefinedText )
    {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    }
    }
    }
    public String visualize(int indent, char sep) throws TdrException {
        final TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    /**
     * The count bounds are checked again before printing, because the public fields may hold
     * values that never went through pack or unpack. Each table entry is printed one indent level
     * deeper unless the indent is negative.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent,
                sep, "[LastBeatCost]", "%d", new Object[] { this.LastBeatCost });
        TdrBufUtil.printVariable(destBuf, indent,
                sep, "[TableCount]", "%d", new Object[] { this.TableCount });
        if( 0 > this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if( 256 < this.TableCount )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int i=0;i<this.TableCount;i++) {
            if (null != TableQos[i]) {
                TdrBufUtil.printVariable(destBuf, indent,
                        sep, "[TableQos]", i, true);
                if(0 > indent) {
                TableQos[i].visualize(destBuf, indent, sep);
                } else {
                TableQos[i].visualize(destBuf, indent+1, sep);
                }
            }
        }
        TdrBufUtil.printString(destBuf, indent, sep, "[UserDefinedText]",
                this.UserDefinedText);
    }

    /**
     * UserDefinedText appears from version 51, the current one, so cutvers 1 to 50 write and
     * expect the layout without it.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 51;
    public static final int VERSION_UserDefinedText = 51;
    public static final int LENGTH_UserDefinedText = 512;

    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if( 0 == buffer.length || size > buffer.length )
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
