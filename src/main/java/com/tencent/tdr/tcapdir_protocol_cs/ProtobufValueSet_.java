/*
 * Converts a record (a version number, a count-prefixed array of up to 128 field entries, an
 * encode type and a nested compact value set) to and from the TDR binary format, and renders it as
 * indented text. The byte-array pack and unpack overloads wrap the caller's buffer in a write or
 * read buffer, call the buffer overloads, and return the number of bytes used. Both directions
 * handle the members in the same order and apply the same cutver gates. A reader must therefore
 * use the cutver the writer used, or the stream will be misread.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ProtobufValueSet_ implements TdrCompositeType {
    public int Version_;
    public int FieldNum_;
    /**
     * Preallocated to the 128-entry maximum so pack and unpack can index any slot below FieldNum_
     * without null checks; only the first FieldNum_ entries are serialized.
     */
    public ProtobufValueField_[] Fields_ = new ProtobufValueField_[128];
    public int EncodeType;
    public CompactValueSet CompactValueSet;
    public ProtobufValueSet_() {
    for (int i=0;i<128;i++) {
        Fields_[i]=new ProtobufValueField_();
    }
        this.CompactValueSet = new CompactValueSet();
    }
    public void construct() throws TdrException {
    }

    public int pack(byte[] buffer, int size, int cutver) throws TdrException {
        // Rejects a null or empty buffer and a size beyond the array, so the write buffer never
        // covers more bytes than the array holds.
        if( null == buffer || 0 == buffer.length || size > buffer.length )
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutver) throws TdrException {
        // A cutver of 0, or one above CURRVERSION, selects the newest layout; for example, cutver
        // 105 keeps Version_ (present from 102) but omits EncodeType and CompactValueSet (present
        // from 109).
        if (0 == cutver || CURRVERSION < cutver) {
            cutver = CURRVERSION;
        }
        if (BASEVERSION > cutver) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
    if (VERSION_Version_ <= cutver) {
        destBuf.writeInt32(this.Version_);
    }
        // The count goes on the wire as a 32-bit prefix ahead of the entries, and unpack reads it
        // back to learn how many entries follow.
        destBuf.writeInt32(this.FieldNum_);
        if( 128 < this.FieldNum_ )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if( Fields_.length < this.FieldNum_ )
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for( int i = 0; i < this.FieldNum_; i++ )
        {
        Fields_[i].pack(destBuf, cutver);
    }
    if (VERSION_EncodeType <= cutver) {
        destBuf.writeInt32(this.EncodeType);
    }
    if (VERSION_CompactValueSet <= cutver) {
        CompactValueSet.pack(destBuf, cutver);
    }
    }
    public long getMaxNetSize()  throws TdrException {
    return 43890132L;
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
    // A member that is absent at this cutver is reset to its default rather than keeping a value
    // from an earlier unpack, so a reused object carries no stale data.
    if (VERSION_Version_ <= cutver) {
        this.Version_ = srcBuf.readInt32();
    } else {
            this.Version_ = 0;
        }
        this.FieldNum_ = srcBuf.readUInt32();
        if( 128 < this.FieldNum_ )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Allocates fresh entries only when the array has fewer slots than the count; otherwise
        // the existing objects are reused and overwritten in place.
        if( Fields_.length < this.FieldNum_ )
        {
            this.Fields_ = new ProtobufValueField_[this.FieldNum_];
            for( int i = 0; i < this.FieldNum_; i++ )
            {
                this.Fields_[i] = new ProtobufValueField_();
            }
        }
        for( int i = 0; i < this.FieldNum_; i++ )
        {
        Fields_[i].unpack(srcBuf, cutver);
    }
    if (VERSION_EncodeType <= cutver) {
        this.EncodeType = srcBuf.readInt32();
    } else {
            this.EncodeType = 0;
        }
    if (VERSION_CompactValueSet <= cutver) {
        CompactValueSet.unpack(srcBuf, cutver);
    }  else {
        // construct() is the reset for the nested set, matching the zeroing of Version_ and
        // EncodeType when they are absent.
        CompactValueSet.construct();
    }
    }
    public String visualize(int indent, char sep) throws TdrException {
        final TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    /**
     * Nested entries are printed at indent+1, while a negative indent is passed through unchanged
     * instead of being incremented.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent,
                sep, "[Version_]", "%d", new Object[] { this.Version_ });
        TdrBufUtil.printVariable(destBuf, indent,
                sep, "[FieldNum_]", "%d", new Object[] { this.FieldNum_ });
        if( 128 < this.FieldNum_ )
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int i=0;i<this.FieldNum_;i++) {
            if (null != Fields_[i]) {
                TdrBufUtil.printVariable(destBuf, indent,
                        sep, "[Fields_]", i, true);
                if(0 > indent) {
                Fields_[i].visualize(destBuf, indent, sep);
                } else {
                Fields_[i].visualize(destBuf, indent+1, sep);
                }
            }
        }
        TdrBufUtil.printVariable(destBuf, indent,
                sep, "[EncodeType]", "%d", new Object[] { this.EncodeType });
        TdrBufUtil.printVariable(destBuf, indent, sep, "[CompactValueSet]",
                true);
        if (0 > indent) {
            CompactValueSet.visualize(destBuf, indent,  sep);
        } else {
            CompactValueSet.visualize(destBuf, indent+1,  sep);
        }
    }

    /**
     * BASEVERSION is the oldest cutver accepted and CURRVERSION the newest; each VERSION_ constant
     * is the first cutver at which that member appears on the wire.
     */
    public static final int BASEVERSION = 78;
    public static final int CURRVERSION = 109;
    public static final int VERSION_Version_ = 102;
    public static final int VERSION_EncodeType = 109;
    public static final int VERSION_CompactValueSet = 109;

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
