/*
 * Converts one value-field metadata record to and from its TDR binary form: a length-prefixed,
 * zero-terminated name, then fixed-width scalars, then a count followed by that many default-value
 * bytes. pack and unpack walk the fields in the same order, so any change to one must be mirrored
 * in the other. The byte-array overloads wrap the caller's array in a TdrWriteBuf or TdrReadBuf
 * and return how many bytes were used. Both clamp cutVer to CURRVERSION, and since both versions
 * are 1 every field is always written. visualize prints the same fields as text, and getSizeInfo
 * always throws.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Struct TCaplusValueMetadataField
 */
public class TCaplusValueMetadataField implements TdrCompositeType {

    /**
     * Holds a C-style string. pack writes only the bytes before the first zero, so anything after
     * the terminator never reaches the wire.
     */
    public byte[] FieldName = new byte[32];

    public byte FieldType;

    public int FieldMaxLen;

    public byte FieldIdx;

    public byte IsGenKeyMeta;

    /**
     * Counts how many leading bytes of FieldDefaultValue are serialized. pack, unpack and
     * visualize each reject values above 64.
     */
    public int FieldDefaultValueLen;

    public byte[] FieldDefaultValue = new byte[64];

    public static final int BASEVERSION = 1;

    public static final int CURRVERSION = 1;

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
        // A null or empty array, or a size larger than the array, is rejected before anything is
        // written.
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
        int sizePos4FieldName;
        int beginPos4FieldName;
        int realSize4FieldName;
        int size4FieldName;
        int FieldDefaultValue_i;

        // A cutVer of 0, or one above CURRVERSION, means the current version, so a cutVer of 5
        // becomes 1. A value below BASEVERSION, such as -3, throws instead.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        sizePos4FieldName = destBuf.getUsedSize();
        destBuf.reserve(4);

        beginPos4FieldName = destBuf.getUsedSize();
        realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        // The name needs room for its terminator, so a length of 32 or more is rejected. That
        // leaves at most 31 characters plus the zero.
        if (realSize4FieldName >= LENGTH_FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(FieldName, realSize4FieldName);
        destBuf.writeInt8((byte)0);
        // The stored size includes the terminator written just above. For example, "abc" gives 3 +
        // 1 = 4 in the prefix.
        size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32(size4FieldName, sizePos4FieldName);

        destBuf.writeInt8(FieldType);
        destBuf.writeInt32(FieldMaxLen);
        destBuf.writeInt8(FieldIdx);
        destBuf.writeInt8(IsGenKeyMeta);
        destBuf.writeInt32(FieldDefaultValueLen);

        {
            // The count is checked against the fixed limit of 64 and also against the array's
            // actual length, which is shorter only if a caller replaced the array.
            if (64 < FieldDefaultValueLen) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if (FieldDefaultValue.length < FieldDefaultValueLen) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (FieldDefaultValue_i = 0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) {
                destBuf.writeInt8(FieldDefaultValue[FieldDefaultValue_i]);
            }
        }
    }

    /**
     * Get the length of struct packed
     *
     * @return    Maximum length of struct packed
     */
    public long getMaxNetSize() throws TdrException {
        // The fixed upper bound is the sum of the widest fields: 4 (length prefix) + 32 (name) + 1
        // + 4 + 1 + 1 + 4 + 64 (default bytes) = 111.
        return 111;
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
        int size4FieldName = 0;
        int realSize4FieldName;
        int FieldDefaultValue_i;

        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The prefix is checked against the bytes left in the buffer before any read. Sizes above
        // LENGTH_FieldName are rejected. The array grows only when a caller has replaced it with a
        // shorter one.
        size4FieldName = srcBuf.readInt32();
        if (size4FieldName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if (size4FieldName > FieldName.length) {
            if (size4FieldName > LENGTH_FieldName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            FieldName = new byte[size4FieldName];
        }
        // A size below 1 is rejected because the encoding always carries at least the terminating
        // zero.
        if (size4FieldName < 1) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(FieldName, size4FieldName);
        // The last byte must be zero, and the first zero must be that last byte. For example,
        // prefix 4 with bytes 'a', 0, 'b', 0 gives cstrlen 1 + 1 = 2, which is not 4, so it
        // throws.
        if (0 != FieldName[size4FieldName-1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
        if (size4FieldName != realSize4FieldName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        FieldType = srcBuf.readInt8();
        FieldMaxLen = srcBuf.readInt32();
        FieldIdx = srcBuf.readInt8();
        IsGenKeyMeta = srcBuf.readInt8();
        // The count is read as unsigned, then checked against the same limit of 64 that pack
        // enforces.
        FieldDefaultValueLen = srcBuf.readUInt32();

        {
            if (64 < FieldDefaultValueLen) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // Unlike pack, which throws on a short array, unpack allocates one of exactly
            // FieldDefaultValueLen bytes. Bytes past the count keep whatever an earlier unpack
            // left there.
            if (FieldDefaultValue.length < FieldDefaultValueLen) {
                FieldDefaultValue = new byte[FieldDefaultValueLen];
            }
            for (FieldDefaultValue_i = 0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) {
                FieldDefaultValue[FieldDefaultValue_i] = srcBuf.readInt8();
            }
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
        int FieldDefaultValue_i;

        TdrBufUtil.printString(destBuf, indent, separator, "[FieldName]", FieldName);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldType]", "%02x", new Object[]{Byte.valueOf(FieldType)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldMaxLen]", "%d", new Object[]{Integer.valueOf(FieldMaxLen)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldIdx]", "%02x", new Object[]{Byte.valueOf(FieldIdx)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[IsGenKeyMeta]", "%02x", new Object[]{Byte.valueOf(IsGenKeyMeta)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldDefaultValueLen]", "%d", new Object[]{Integer.valueOf(FieldDefaultValueLen)});

        // This check runs after the scalar fields are printed, so a count above 64 leaves partial
        // text in destBuf before throwing.
        if (64 < FieldDefaultValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[FieldDefaultValue]", FieldDefaultValueLen);
        for (FieldDefaultValue_i = 0; FieldDefaultValue_i < FieldDefaultValueLen; FieldDefaultValue_i++) {
            destBuf.sprintf("%02x", FieldDefaultValue[FieldDefaultValue_i]);
        }
        destBuf.sprintf("%c", separator);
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
        // This always throws, so the byte-array overload either fails its parameter check or ends
        // here.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /**
     * This is the wire limit for the name including its terminator, enforced by both pack and
     * unpack.
     */
    public static final int LENGTH_FieldName = 32;

}
