package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Struct TCaplusValueSet_
 */
public class TCaplusValueSet_ implements TdrCompositeType {

    /**
     * Packed as a plain data field. It is separate from the version passed as cutVer.
     */
    public int Version_;

    public int FieldNum_;

    /**
     * 128 preallocated entries, of which FieldNum_ says how many are used.
     */
    public TCaplusValueField_[] Fields_ = new TCaplusValueField_[128];

    public int EncodeType;

    public CompactValueSet CompactValueSet;

    /**
     * Preallocates every nested object so that pack can run on a fresh instance without hitting
     * null entries.
     */
    public TCaplusValueSet_() {
        int Fields__i;
        
        for (Fields__i = 0; Fields__i < 128; Fields__i++) {
            Fields_[Fields__i] = new TCaplusValueField_();
        }
        CompactValueSet = new CompactValueSet();
    }

    public static final int BASEVERSION = 1;

    /**
     * Version 109 adds EncodeType and CompactValueSet. A cutVer below it leaves both out of the
     * wire format.
     */
    public static final int CURRVERSION = 109;

    public void construct() throws TdrException {

    }

    /**
     * Pack function, provided for convenience
     *
     * @param buffer  Byte array for packing
     * @param size    Byte array length
     * @param cutVer  Designated version
     * @return        Bytes used in buffer
     */
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    /**
     * Pack function
     *
     * @param destBuf TdrWriteBuf object for packing
     * @param cutVer  Designated version
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        int Fields__i;

        // A cutVer of 0, or one above CURRVERSION, means the current version. Only values below
        // BASEVERSION are rejected.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Wire order is Version_, FieldNum_, then FieldNum_ entries, then EncodeType and
        // CompactValueSet when cutVer is at least 109.
        destBuf.writeInt32(Version_);
        destBuf.writeInt32(FieldNum_);

        {
            // This is checked after the count is written, so a failing pack leaves both leading
            // ints in the buffer.
            if (128 < FieldNum_) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if (Fields_.length < FieldNum_) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (Fields__i = 0; Fields__i < FieldNum_; Fields__i++) {
                // Each entry is packed with the same cutVer, so nested structs follow the caller's
                // version.
                Fields_[Fields__i].pack(destBuf, cutVer);
            }
        }
        // With cutVer below 109 these bytes are omitted, so the reader must unpack with the same
        // cutVer to stay aligned.
        if (VERSION_EncodeType <= cutVer) {
            destBuf.writeInt32(EncodeType);
        }

        if (VERSION_CompactValueSet <= cutVer) {
            CompactValueSet.pack(destBuf, cutVer);
        }
    }

    /**
     * Get the length of struct packed
     *
     * @return    Maximum length of struct packed
     */
    public long getMaxNetSize() throws TdrException {
        // Upper bound over all members at their largest, including 128 entries and
        // CompactValueSet.
        return 43762772;
    }

    /**
     * Unpack function, provided for convenience
     *
     * @param buffer  Byte array for unpacking
     * @param size    Byte array length
     * @param cutVer Designated version
     * @return        Bytes used in buffer
     */
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    /**
     * Unpack function
     *
     * @param srcBuf TdrReadBuf object for unpacking
     * @param cutVer Designated version
     */
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        int Fields__i;

        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Version_ = srcBuf.readInt32();
        // Read as unsigned. The bound check below rejects counts above 128.
        FieldNum_ = srcBuf.readUInt32();

        {
            if (128 < FieldNum_) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // A new array is made only if a caller stored a shorter one. Otherwise existing
            // entries are reused, and entries past the count keep their old contents.
            if (Fields_.length < FieldNum_) {
                Fields_ = new TCaplusValueField_[FieldNum_];
                for (Fields__i = 0; Fields__i < FieldNum_; Fields__i++) {
                    Fields_[Fields__i] = new TCaplusValueField_();
                }
            }
            for (Fields__i = 0; Fields__i < FieldNum_; Fields__i++) {
                Fields_[Fields__i].unpack(srcBuf, cutVer);
            }
        }
        // Data packed with a cutVer below 109 lacks these members, so EncodeType becomes 0 and
        // CompactValueSet.construct() is called instead.
        if (VERSION_EncodeType <= cutVer) {
            EncodeType = srcBuf.readInt32();
        } else {
            EncodeType = 0;
        }

        if (VERSION_CompactValueSet <= cutVer) {
            CompactValueSet.unpack(srcBuf, cutVer);
        } else {
            CompactValueSet.construct();
        }
    }

    /**
     * Visualize function, provided for convenience
     *
     * @param indent    indent space before Visualize output
     * @param separator sign used for separate variables from readable string
     */
    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    /**
     * Visualize function
     *
     * @param destBuf   TdrVisualBuf object for output
     * @param indent    indent space before Visualize output
     * @param separator sign used for separate variables from readable string
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        int Fields__i;

        TdrBufUtil.printVariable(destBuf, indent, separator, "[Version_]", "%d", new Object[]{Integer.valueOf(Version_)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum_]", "%d", new Object[]{Integer.valueOf(FieldNum_)});

        if (128 < FieldNum_) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (Fields__i = 0; Fields__i < FieldNum_; Fields__i++) {
            if (null != Fields_[Fields__i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[Fields_]", Fields__i, true);
                if (0 > indent) {
                    Fields_[Fields__i].visualize(destBuf, indent, separator);
                } else {
                    Fields_[Fields__i].visualize(destBuf, indent+1, separator);
                }
            }
        }
        // EncodeType and CompactValueSet are printed whatever version the data was unpacked with.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[EncodeType]", "%d", new Object[]{Integer.valueOf(EncodeType)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[CompactValueSet]", true);
        if (0 > indent) {
            CompactValueSet.visualize(destBuf, indent, separator);
        } else {
            CompactValueSet.visualize(destBuf, indent+1, separator);
        }
    }

    /**
     * Get SizeInfo from a byte array packed by CompositeType
     *
     * @param buffer  Byte array for getting SizeInfo
     * @param size    Byte array length
     * @return SizeInfo
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    // helper function for getSizeInfo
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // This always throws, so no size can be read from a buffer for this struct.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    public static final int VERSION_EncodeType = 109;

    public static final int VERSION_CompactValueSet = 109;

}
