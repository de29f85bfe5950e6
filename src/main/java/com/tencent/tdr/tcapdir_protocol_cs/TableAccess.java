/*
 * Holds six fixed-size, zero-terminated byte strings and converts them to and from a
 * length-prefixed binary layout, or to readable text. Each string is written as a 4-byte length,
 * its bytes, then one zero byte, and the length slot is filled in after the bytes are written. A
 * version number (cutVer) chooses which fields are present: URL is always written, and the other
 * five appear only when cutVer reaches their VERSION_ constant. pack and unpack must be called
 * with the same cutVer, because the reader finds each field only by its position.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TableAccess implements TdrCompositeType  {

    /**
     * Each field is sized to its LENGTH_ constant, so a stored string can be at most one byte
     * shorter than the array, leaving room for the zero terminator.
     */
    public byte[] URL = new byte[64];
    public byte[] URLV6 = new byte[64];
    public byte[] ProxyID = new byte[32];
    public byte[] PublicURL = new byte[64];
    public byte[] VpcURL = new byte[64];
    public byte[] VpcURLV6 = new byte[64];
    /**
     * A cutVer below BASEVERSION is rejected; CURRVERSION is used when cutVer is 0 or larger than
     * 120.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 120;
    /**
     * A field is packed and unpacked only when cutVer is at least its VERSION_ value. For example,
     * cutVer 107 writes URL, ProxyID, PublicURL and VpcURL, and skips URLV6 and VpcURLV6.
     */
    public static final int VERSION_URLV6 = 120;
    public static final int VERSION_ProxyID = 53;
    public static final int VERSION_PublicURL = 107;
    public static final int VERSION_VpcURL = 107;
    public static final int VERSION_VpcURLV6 = 120;
    /**
     * Upper bound, in bytes, of each field on the wire including its terminator; unpack rejects a
     * longer length.
     */
    public static final int LENGTH_URL = 64;
    public static final int LENGTH_URLV6 = 64;
    public static final int LENGTH_ProxyID = 32;
    public static final int LENGTH_PublicURL = 64;
    public static final int LENGTH_VpcURL = 64;
    public static final int LENGTH_VpcURLV6 = 64;

    /**
     * Does nothing, because the field arrays are already allocated when they are declared.
     */
    public void construct() throws TdrException   {
    }

    /**
     * Wraps the caller's array in a write buffer limited to size bytes and returns how many bytes
     * were written.
     */
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException   {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException   {
        // Normalizes cutVer before any field is written, so every gated field below sees a value
        // from 1 to 120.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // Remembers where the length goes and reserves 4 bytes for it, because the length is known
        // only after the string and its terminator are written.
        int _TLVLengthIndex_4URL = destBuf.getUsedSize();
        destBuf.reserve(4);
        int _TLVValueBeginIndex_4URL = destBuf.getUsedSize();
        // cstrlen counts bytes up to the first zero. A result of 64 or more means the array has no
        // zero within its 64 bytes, leaving no room for the terminator.
        int _TLVRealSize_4URL = TdrTypeUtil.cstrlen(URL);
        if (_TLVRealSize_4URL >= LENGTH_URL) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(URL, _TLVRealSize_4URL);
        // The terminator is written on its own because writeCString receives only the counted
        // bytes, not the zero after them.
        byte _TLVNullEnd_4URL = 0;
        destBuf.writeInt8(_TLVNullEnd_4URL);
        // The length counts the string bytes plus the terminator and is written back into the
        // reserved slot. For "abc", 4 length bytes are reserved, "abc" and a zero follow, and 4 is
        // stored in the slot.
        int _TLVLength_4URL = destBuf.getUsedSize() - _TLVValueBeginIndex_4URL;
        destBuf.writeInt32(_TLVLength_4URL, _TLVLengthIndex_4URL);
        // The remaining fields follow the same reserve, write, terminate and backfill steps. Wire
        // order is the declaration order, not the order of the version numbers, which is why
        // ProxyID (53) comes after URLV6 (120).
        if (VERSION_URLV6 <= cutVer) {
            int _TLVLengthIndex_4URLV6 = destBuf.getUsedSize();
            destBuf.reserve(4);
            int _TLVValueBeginIndex_4URLV6 = destBuf.getUsedSize();
            int _TLVRealSize_4URLV6 = TdrTypeUtil.cstrlen(URLV6);
            if (_TLVRealSize_4URLV6 >= LENGTH_URLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(URLV6, _TLVRealSize_4URLV6);
            byte _TLVNullEnd_4URLV6 = 0;
            destBuf.writeInt8(_TLVNullEnd_4URLV6);
            int _TLVLength_4URLV6 = destBuf.getUsedSize() - _TLVValueBeginIndex_4URLV6;
            destBuf.writeInt32(_TLVLength_4URLV6, _TLVLengthIndex_4URLV6);
        }
        if (VERSION_ProxyID <= cutVer) {
            int _TLVLengthIndex_4ProxyID = destBuf.getUsedSize();
            destBuf.reserve(4);
            int _TLVValueBeginIndex_4ProxyID = destBuf.getUsedSize();
            int _TLVRealSize_4ProxyID = TdrTypeUtil.cstrlen(ProxyID);
            if (_TLVRealSize_4ProxyID >= LENGTH_ProxyID) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(ProxyID, _TLVRealSize_4ProxyID);
            byte _TLVNullEnd_4ProxyID = 0;
            destBuf.writeInt8(_TLVNullEnd_4ProxyID);
            int _TLVLength_4ProxyID = destBuf.getUsedSize() - _TLVValueBeginIndex_4ProxyID;
            destBuf.writeInt32(_TLVLength_4ProxyID, _TLVLengthIndex_4ProxyID);
        }
        if (VERSION_PublicURL <= cutVer) {
            int _TLVLengthIndex_4PublicURL = destBuf.getUsedSize();
            destBuf.reserve(4);
            int _TLVValueBeginIndex_4PublicURL = destBuf.getUsedSize();
            int _TLVRealSize_4PublicURL = TdrTypeUtil.cstrlen(PublicURL);
            if (_TLVRealSize_4PublicURL >= LENGTH_PublicURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(PublicURL, _TLVRealSize_4PublicURL);
            byte _TLVNullEnd_4PublicURL = 0;
            destBuf.writeInt8(_TLVNullEnd_4PublicURL);
            int _TLVLength_4PublicURL = destBuf.getUsedSize() - _TLVValueBeginIndex_4PublicURL;
            destBuf.writeInt32(_TLVLength_4PublicURL, _TLVLengthIndex_4PublicURL);
        }
        if (VERSION_VpcURL <= cutVer) {
            int _TLVLengthIndex_4VpcURL = destBuf.getUsedSize();
            destBuf.reserve(4);
            int _TLVValueBeginIndex_4VpcURL = destBuf.getUsedSize();
            int _TLVRealSize_4VpcURL = TdrTypeUtil.cstrlen(VpcURL);
            if (_TLVRealSize_4VpcURL >= LENGTH_VpcURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(VpcURL, _TLVRealSize_4VpcURL);
            byte _TLVNullEnd_4VpcURL = 0;
            destBuf.writeInt8(_TLVNullEnd_4VpcURL);
            int _TLVLength_4VpcURL = destBuf.getUsedSize() - _TLVValueBeginIndex_4VpcURL;
            destBuf.writeInt32(_TLVLength_4VpcURL, _TLVLengthIndex_4VpcURL);
        }
        if (VERSION_VpcURLV6 <= cutVer) {
            int _TLVLengthIndex_4VpcURLV6 = destBuf.getUsedSize();
            destBuf.reserve(4);
            int _TLVValueBeginIndex_4VpcURLV6 = destBuf.getUsedSize();
            int _TLVRealSize_4VpcURLV6 = TdrTypeUtil.cstrlen(VpcURLV6);
            if (_TLVRealSize_4VpcURLV6 >= LENGTH_VpcURLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(VpcURLV6, _TLVRealSize_4VpcURLV6);
            byte _TLVNullEnd_4VpcURLV6 = 0;
            destBuf.writeInt8(_TLVNullEnd_4VpcURLV6);
            int _TLVLength_4VpcURLV6 = destBuf.getUsedSize() - _TLVValueBeginIndex_4VpcURLV6;
            destBuf.writeInt32(_TLVLength_4VpcURLV6, _TLVLengthIndex_4VpcURLV6);
        }
    }

    /**
     * The worst case when every field is present: five 64-byte fields plus their 4-byte lengths
     * give 340, and ProxyID adds 32 + 4, for 376 in total.
     */
    public long getMaxNetSize() throws TdrException   {
        return 376L;
    }

    /**
     * Wraps the caller's array in a read buffer limited to size bytes and returns how many bytes
     * were consumed.
     */
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException   {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException   {
        // cutVer is normalized exactly as in pack, so both sides decide field presence the same
        // way.
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        int _TLVLength_4URL = 0;
        // The length must fit in the unread part of the buffer. A negative value passes this check
        // and the size checks below, and is then rejected by the less-than-1 test.
        _TLVLength_4URL = srcBuf.readInt32();
        if (_TLVLength_4URL > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array is replaced only when it is shorter than the incoming length and that length
        // is still within LENGTH_URL. A length above 64 always fails here.
        if (_TLVLength_4URL > URL.length) {
            if (_TLVLength_4URL > LENGTH_URL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
            } else {
                URL = new byte[_TLVLength_4URL];
            }
        }
        // Every valid field has at least its terminator, so a length of 0 or less cannot be a
        // string.
        if (1 > _TLVLength_4URL) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        // Exactly length bytes are read into the array, and the last of them must be the zero
        // terminator.
        srcBuf.readCString(URL, _TLVLength_4URL);
        if (0 != URL[_TLVLength_4URL - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Rejects a zero before the final byte. For example, bytes "ab\0c\0" with length 5 give
        // cstrlen 2 + 1 = 3, which is not 5. Bytes "abc\0" with length 4 pass.
        int _TLVRealSize_4URL = TdrTypeUtil.cstrlen(URL) + 1;
        if (_TLVLength_4URL != _TLVRealSize_4URL) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Each later field is read with the same checks as URL, and only under the same version
        // gate that pack used.
        if (VERSION_URLV6 <= cutVer) {
            int _TLVLength_4URLV6 = 0;
            _TLVLength_4URLV6 = srcBuf.readInt32();
            if (_TLVLength_4URLV6 > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (_TLVLength_4URLV6 > URLV6.length) {
                if (_TLVLength_4URLV6 > LENGTH_URLV6) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
                } else {
                    URLV6 = new byte[_TLVLength_4URLV6];
                }
            }
            if (1 > _TLVLength_4URLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(URLV6, _TLVLength_4URLV6);
            if (0 != URLV6[_TLVLength_4URLV6 - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int _TLVRealSize_4URLV6 = TdrTypeUtil.cstrlen(URLV6) + 1;
            if (_TLVLength_4URLV6 != _TLVRealSize_4URLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (VERSION_ProxyID <= cutVer) {
            int _TLVLength_4ProxyID = 0;
            _TLVLength_4ProxyID = srcBuf.readInt32();
            if (_TLVLength_4ProxyID > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (_TLVLength_4ProxyID > ProxyID.length) {
                if (_TLVLength_4ProxyID > LENGTH_ProxyID) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
                } else {
                    ProxyID = new byte[_TLVLength_4ProxyID];
                }
            }
            if (1 > _TLVLength_4ProxyID) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(ProxyID, _TLVLength_4ProxyID);
            if (0 != ProxyID[_TLVLength_4ProxyID - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int _TLVRealSize_4ProxyID = TdrTypeUtil.cstrlen(ProxyID) + 1;
            if (_TLVLength_4ProxyID != _TLVRealSize_4ProxyID) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (VERSION_PublicURL <= cutVer) {
            int _TLVLength_4PublicURL = 0;
            _TLVLength_4PublicURL = srcBuf.readInt32();
            if (_TLVLength_4PublicURL > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (_TLVLength_4PublicURL > PublicURL.length) {
                if (_TLVLength_4PublicURL > LENGTH_PublicURL) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
                } else {
                    PublicURL = new byte[_TLVLength_4PublicURL];
                }
            }
            if (1 > _TLVLength_4PublicURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(PublicURL, _TLVLength_4PublicURL);
            if (0 != PublicURL[_TLVLength_4PublicURL - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int _TLVRealSize_4PublicURL = TdrTypeUtil.cstrlen(PublicURL) + 1;
            if (_TLVLength_4PublicURL != _TLVRealSize_4PublicURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (VERSION_VpcURL <= cutVer) {
            int _TLVLength_4VpcURL = 0;
            _TLVLength_4VpcURL = srcBuf.readInt32();
            if (_TLVLength_4VpcURL > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (_TLVLength_4VpcURL > VpcURL.length) {
                if (_TLVLength_4VpcURL > LENGTH_VpcURL) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
                } else {
                    VpcURL = new byte[_TLVLength_4VpcURL];
                }
            }
            if (1 > _TLVLength_4VpcURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(VpcURL, _TLVLength_4VpcURL);
            if (0 != VpcURL[_TLVLength_4VpcURL - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int _TLVRealSize_4VpcURL = TdrTypeUtil.cstrlen(VpcURL) + 1;
            if (_TLVLength_4VpcURL != _TLVRealSize_4VpcURL) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (VERSION_VpcURLV6 <= cutVer) {
            int _TLVLength_4VpcURLV6 = 0;
            _TLVLength_4VpcURLV6 = srcBuf.readInt32();
            if (_TLVLength_4VpcURLV6 > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (_TLVLength_4VpcURLV6 > VpcURLV6.length) {
                if (_TLVLength_4VpcURLV6 > LENGTH_VpcURLV6) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG); 
                } else {
                    VpcURLV6 = new byte[_TLVLength_4VpcURLV6];
                }
            }
            if (1 > _TLVLength_4VpcURLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(VpcURLV6, _TLVLength_4VpcURLV6);
            if (0 != VpcURLV6[_TLVLength_4VpcURLV6 - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int _TLVRealSize_4VpcURLV6 = TdrTypeUtil.cstrlen(VpcURLV6) + 1;
            if (_TLVLength_4VpcURLV6 != _TLVRealSize_4VpcURLV6) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
    }

    /**
     * Renders into a fresh text buffer and returns the result.
     */
    public String visualize(int indent, char separator) throws TdrException   {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints all six fields whatever cutVer was used for packing or unpacking, so a field that was
     * skipped shows whatever bytes its array still holds.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException   {
        TdrBufUtil.printString(destBuf, indent, separator, "[URL]", URL);
        TdrBufUtil.printString(destBuf, indent, separator, "[URLV6]", URLV6);
        TdrBufUtil.printString(destBuf, indent, separator, "[ProxyID]", ProxyID);
        TdrBufUtil.printString(destBuf, indent, separator, "[PublicURL]", PublicURL);
        TdrBufUtil.printString(destBuf, indent, separator, "[VpcURL]", VpcURL);
        TdrBufUtil.printString(destBuf, indent, separator, "[VpcURLV6]", VpcURLV6);
    }

    /**
     * Checks the array bounds, then delegates to the overload below, so a call ends with either
     * the parameter error or the size-info error.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException   {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, because this type defines no size-information field to read.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException   {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
