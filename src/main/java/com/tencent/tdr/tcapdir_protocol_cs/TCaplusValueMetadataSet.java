package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Struct TCaplusValueMetadataSet
 */
public class TCaplusValueMetadataSet implements TdrCompositeType {

    /**
     * Number of leading entries of ValueMetadataField that go on the wire, from 0 to 256.
     */
    public int ValueMetadataFieldNum;

    public TCaplusValueMetadataField[] ValueMetadataField = new TCaplusValueMetadataField[256];

    /**
     * Fills all 256 slots so that pack and unpack can use any index below the count without null
     * checks.
     */
    public TCaplusValueMetadataSet() {
        int ValueMetadataField_i;
        
        for (ValueMetadataField_i = 0; ValueMetadataField_i < 256; ValueMetadataField_i++) {
            ValueMetadataField[ValueMetadataField_i] = new TCaplusValueMetadataField();
        }
    }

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
        int ValueMetadataField_i;

        // A cutVer of 0, or one above CURRVERSION, means the current version. Only values below
        // BASEVERSION are rejected.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count goes first, and unpack reads it to know how many entries follow.
        destBuf.writeInt32(ValueMetadataFieldNum);

        {
            // This is checked after the count is written, so a failing pack leaves the count in
            // the buffer.
            if (256 < ValueMetadataFieldNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if (ValueMetadataField.length < ValueMetadataFieldNum) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for (ValueMetadataField_i = 0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
                // Each entry is packed with the same cutVer, so nested structs follow the caller's
                // version.
                ValueMetadataField[ValueMetadataField_i].pack(destBuf, cutVer);
            }
        }
    }

    /**
     * Get the length of struct packed
     *
     * @return    Maximum length of struct packed
     */
    public long getMaxNetSize() throws TdrException {
        // 4 bytes for the count plus 256 entries of at most 111 bytes each: 4 + 28416 = 28420.
        return 28420;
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
        int ValueMetadataField_i;

        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Read as unsigned. The bound check below rejects counts above 256.
        ValueMetadataFieldNum = srcBuf.readUInt32();

        {
            if (256 < ValueMetadataFieldNum) {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // A new array is made only if a caller stored a shorter one. Otherwise existing
            // entries are overwritten in place, and entries past the count keep their old
            // contents.
            if (ValueMetadataField.length < ValueMetadataFieldNum) {
                ValueMetadataField = new TCaplusValueMetadataField[ValueMetadataFieldNum];
                for (ValueMetadataField_i = 0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
                    ValueMetadataField[ValueMetadataField_i] = new TCaplusValueMetadataField();
                }
            }
            for (ValueMetadataField_i = 0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
                ValueMetadataField[ValueMetadataField_i].unpack(srcBuf, cutVer);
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
        int ValueMetadataField_i;

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueMetadataFieldNum]", "%d", new Object[]{Integer.valueOf(ValueMetadataFieldNum)});

        if (256 < ValueMetadataFieldNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (ValueMetadataField_i = 0; ValueMetadataField_i < ValueMetadataFieldNum; ValueMetadataField_i++) {
            // Null entries can only appear if a caller stored them, and they are skipped instead
            // of printed.
            if (null != ValueMetadataField[ValueMetadataField_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueMetadataField]", ValueMetadataField_i, true);
                // A negative indent is passed on unchanged. Otherwise nested entries are indented
                // one level deeper.
                if (0 > indent) {
                    ValueMetadataField[ValueMetadataField_i].visualize(destBuf, indent, separator);
                } else {
                    ValueMetadataField[ValueMetadataField_i].visualize(destBuf, indent+1, separator);
                }
            }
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

}
