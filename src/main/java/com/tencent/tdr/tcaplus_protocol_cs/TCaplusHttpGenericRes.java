/*
 * Serializes and parses a response with the same layout as its request counterpart, plus an int32
 * Result between Target and the payload: two NUL-terminated strings, then Result, then ValueLen
 * and that many Value bytes. The byte-array pack and unpack overloads wrap the caller's array in a
 * TDR buffer, run the buffer-based overload, and return the bytes used. Unpack fills the public
 * fields in place and may swap in larger arrays, so earlier references to Version, Target or Value
 * can go stale. Visualize prints every field in wire order, with the payload as hex.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Define HTTPGENERIC response message
 */
public class TCaplusHttpGenericRes implements TdrCompositeType {

    /**
     * Both bounds are 54. A cut version of 0 or above 54 becomes 54, and any other value below 54
     * throws.
     */
    public static final int BASEVERSION = 54;
    public static final int CURRVERSION = 54;

    // Common attribute
    // Interface version
    public byte[] Version = new byte[LENGTH_Version];
    /**
     * C-style text. Pack sends the bytes before the first NUL and throws once that text reaches 64
     * bytes.
     */
    public byte[] Target = new byte[LENGTH_Target];
    /**
     * Sent and read as a plain int32 with no range check in either direction.
     */
    public int Result;

    public static final int LENGTH_Version = 64;
    public static final int LENGTH_Target = 64;
    public int ValueLen;
    /**
     * Preallocated at the full 10300000-byte maximum, so each instance holds about 10 MB
     * regardless of ValueLen.
     */
    public byte[] Value = new byte[10300000];

    public void construct() throws TdrException {
    }

    /**
     * Encodes into the first iLen bytes of destBuf and returns the encoded length. A null or empty
     * array, or an iLen longer than it, throws before anything is written.
     */
    public int pack(byte[] destBuf, int iLen, int iCutVer) throws TdrException {
        if (null == destBuf || 0 == destBuf.length || iLen > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf tdrWriteBuf = new TdrWriteBuf(destBuf, iLen);
        pack(tdrWriteBuf, iCutVer);
        return tdrWriteBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException {
        // The cut version is normalized and range-checked here. Since both bounds are equal, it
        // does not change the fields written afterwards.
        if (0 == iCutVer || iCutVer > CURRVERSION) {
            iCutVer = CURRVERSION;
        }
        if (iCutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Special judgment for border length
        int sizeUsed4Version = destBuf.getUsedSize();
        // Reserves the four-byte size slot, writes the string and a NUL, then fills the slot with
        // the measured length. Target "ab" becomes size 3 followed by a, b, 0.
        destBuf.reserve(4);
        int beginUsed4Version = destBuf.getUsedSize();
        int realSize4Version = TdrTypeUtil.cstrlen(Version);
        if (realSize4Version >= LENGTH_Version) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(Version, realSize4Version);
        destBuf.writeInt8((byte) 0);
        int size4Version = destBuf.getUsedSize() - beginUsed4Version;
        destBuf.writeInt32(size4Version, sizeUsed4Version);
        // Special judgment for border length
        int sizeUsed4Target = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginUsed4Target = destBuf.getUsedSize();
        int realSize4Target = TdrTypeUtil.cstrlen(Target);
        if (realSize4Target >= LENGTH_Target) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(Target, realSize4Target);
        destBuf.writeInt8((byte) 0);
        int size4Target = destBuf.getUsedSize() - beginUsed4Target;
        destBuf.writeInt32(size4Target, sizeUsed4Target);
        // Result sits between the strings and the payload count. Unpack reads fields in this same
        // order, so inserting a field in one method requires the same change in the other.
        destBuf.writeInt32(this.Result);
        // The count is written before the bytes. It must lie in 0..10300000 and must not exceed
        // Value.length.
        destBuf.writeInt32(this.ValueLen);
        if (0 > this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.Value.length < this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int Value_i = 0; Value_i < this.ValueLen; Value_i++) {
            destBuf.writeInt8(this.Value[Value_i]);
        }
    }

    /**
     * Two strings at 68 bytes each, plus 4 for Result, 4 for ValueLen and 10300000 payload bytes:
     * 136 + 8 + 10300000 = 10300144.
     */
    public long getMaxNetSize() throws TdrException {
        return 10300144;
    }

    /**
     * Decodes from the first iLen bytes of srcBuf and returns the count of bytes consumed.
     */
    public int unpack(byte[] srcBuf, int iLen, int iCutVer) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || iLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf tdrReadBuf = new TdrReadBuf(srcBuf, iLen);
        unpack(tdrReadBuf, iCutVer);
        return tdrReadBuf.getUsedSize();
    }

    // Special judgment for strings
    public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException {
        if (0 == iCutVer || iCutVer > CURRVERSION) {
            iCutVer = CURRVERSION;
        }
        if (iCutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        int size4Version = 0;
        size4Version = srcBuf.readInt32();
        // A declared string size larger than the unread remainder of the buffer throws before any
        // copy.
        if (size4Version > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // An oversized string grows the array only up to 64 bytes, and a size below 1 is refused
        // because the NUL alone needs one byte.
        if (size4Version > this.Version.length) {
            if (size4Version > LENGTH_Version) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            this.Version = new byte[size4Version];
        }
        if (1 > size4Version) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(this.Version, size4Version);
        // Border judgment(end with '\0')
        if (0 != this.Version[size4Version - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The declared size must equal cstrlen plus one, which rejects an embedded NUL. For
        // example, size 5 holding x, 0, y, z, 0 yields 2 and throws.
        int realSize4Version = TdrTypeUtil.cstrlen(this.Version) + 1;
        if (size4Version != realSize4Version) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int size4Target = 0;
        // Target goes through the same size, terminator and embedded-NUL checks as Version.
        size4Target = srcBuf.readInt32();
        if (size4Target > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if (size4Target > this.Target.length) {
            if (size4Target > LENGTH_Target) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            this.Target = new byte[size4Target];
        }
        if (1 > size4Target) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(this.Target, size4Target);
        // Border judgment(end with '\0')
        if (0 != this.Target[size4Target - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4Target = TdrTypeUtil.cstrlen(this.Target) + 1;
        if (size4Target != realSize4Target) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Result is taken as read, then ValueLen is bounds-checked before any payload byte is
        // copied.
        this.Result = srcBuf.readInt32();
        this.ValueLen = srcBuf.readInt32();
        if (0 > this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The Value array grows only when too small. Bytes past the new ValueLen keep their
        // earlier contents.
        if (this.Value.length < this.ValueLen) {
            this.Value = new byte[this.ValueLen];
        }
        for (int Value_i = 0; Value_i < this.ValueLen; Value_i++) {
            this.Value[Value_i] = srcBuf.readInt8();
        }
    }

    /**
     * Builds the text form in a fresh visual buffer and returns it.
     */
    public String visualize(int iIndent, char cSeperator) throws TdrException {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        visualize(visualBuf, iIndent, cSeperator);
        return visualBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iIndent, char cSeperator)
            throws TdrException {
        TdrBufUtil.printString(destBuf, iIndent, cSeperator, "[Version]",
                this.Version);
        TdrBufUtil.printString(destBuf, iIndent, cSeperator, "[Target]",
                this.Target);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[Result]",
                "%d", Result);
        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ValueLen]",
                "%d", ValueLen);
        // An out-of-range ValueLen throws here after the strings, Result and the count have
        // already been written to destBuf.
        if (0 > this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < this.ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, iIndent, cSeperator, "[Value]",
                this.ValueLen);
        // Payload bytes run together as two hex digits each, followed by one separator.
        for (int Value_i = 0; Value_i < this.ValueLen; Value_i++) {
            destBuf.sprintf("%02x", this.Value[Value_i]);
        }
        destBuf.sprintf("%c", cSeperator);
    }

    /**
     * Validates the buffer arguments and hands off to the buffer overload.
     */
    public int getSizeInfo(byte[] srcBuf, int iLen) throws TdrException {
        if (0 == srcBuf.length || iLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf tdrReadBuf = new TdrReadBuf(srcBuf, iLen);
        return getSizeInfo(tdrReadBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the length of a received response comes from
     * the count unpack returns.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    public TCaplusHttpGenericRes(TCaplusSharedObjects sharedObjects) {
    }

}
