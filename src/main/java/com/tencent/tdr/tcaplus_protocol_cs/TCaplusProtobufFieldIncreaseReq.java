/*
 * Serializes and deserializes an increase request for protobuf-valued fields to and from the Tdr
 * binary format, with a version number deciding which fields appear. The byte-array pack and
 * unpack entry points check the caller's buffer, wrap it, and hand off to the buffer-based
 * overloads. Those overloads clamp the version to 78..125 and handle the fields in one fixed
 * order, which both sides must keep in step. The three nested value sets encode themselves, the
 * two strings go out as a four-byte length followed by NUL-terminated bytes, and the single bytes
 * are written directly; visualize renders the same fields as indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusProtobufFieldIncreaseReq implements TdrCompositeType
{
    public ProtobufValueSet_ ValueInfo;
    public ProtobufValueSet_ LowerLimit;
    public ProtobufValueSet_ UpperLimit;
    /**
     * Written in every version, unlike the fields that follow it; construct sets it to 1.
     */
    public byte CheckVersionType;
    /**
     * Holds a NUL-terminated string. pack sends only the bytes before the first 0, and unpack may
     * swap in a new array sized exactly to the received length, never more than 1024.
     */
    public byte[] Condition;
    public byte[] Operation;
    public byte EnableIncreaseNotExist;
    /**
     * Oldest and newest wire versions accepted. pack and unpack treat a version of 0 or above
     * CURRVERSION as CURRVERSION and reject one below BASEVERSION.
     */
    public static final int BASEVERSION = 78;
    public static final int CURRVERSION = 125;
    /**
     * Below version 124, pack leaves LowerLimit and UpperLimit out and unpack resets them with
     * construct().
     */
    public static final int VERSION_LowerLimit = 124;
    public static final int VERSION_UpperLimit = 124;
    /**
     * Condition, Operation and EnableIncreaseNotExist appear only from version 125. When unpacking
     * an older version, EnableIncreaseNotExist becomes 0.
     */
    public static final int VERSION_Condition = 125;
    public static final int VERSION_Operation = 125;
    public static final int VERSION_EnableIncreaseNotExist = 125;
    /**
     * Array capacity including the terminator, so at most 1023 characters can be packed.
     */
    public static final int LENGTH_Condition = 1024;
    public static final int LENGTH_Operation = 1024;
    
    /**
     * Allocates the nested sets and two zero-filled 1024-byte arrays, so Condition and Operation
     * start as empty strings; construct() supplies the remaining byte defaults.
     */
    public TCaplusProtobufFieldIncreaseReq(final TCaplusSharedObjects host) {
        this.ValueInfo = new ProtobufValueSet_();
        this.LowerLimit = new ProtobufValueSet_();
        this.UpperLimit = new ProtobufValueSet_();
        this.Condition = new byte[1024];
        this.Operation = new byte[1024];
    }
    
    /**
     * Resets the nested sets and the two byte defaults; the string arrays are not touched here.
     */
    @Override
    public void construct() throws TdrException {
        this.ValueInfo.construct();
        this.LowerLimit.construct();
        this.UpperLimit.construct();
        this.CheckVersionType = 1;
        this.EnableIncreaseNotExist = 0;
    }
    
    /**
     * Packs into the first maxSrcBufLen bytes of srcBuf and returns how many bytes were written. A
     * null or empty array, or a limit past its end, throws before anything is written.
     */
    @Override
    public int pack(final byte[] srcBuf, final int maxSrcBufLen, final int version) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrWriteBuf destBuf = new TdrWriteBuf(srcBuf, maxSrcBufLen);
        this.pack(destBuf, version);
        return destBuf.getUsedSize();
    }
    
    /**
     * Writes the fields in wire order for cutVer. For example, cutVer 124 writes ValueInfo,
     * LowerLimit, UpperLimit and CheckVersionType and stops there, while 0 or 200 is treated as
     * 125 and writes all seven fields.
     */
    @Override
    public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || cutVer > 125) {
            cutVer = 125;
        }
        if (78 > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The nested sets receive the clamped version, so their own optional fields follow the
        // same cut.
        this.ValueInfo.pack(destBuf, cutVer);
        if (124 <= cutVer) {
            this.LowerLimit.pack(destBuf, cutVer);
        }
        if (124 <= cutVer) {
            this.UpperLimit.pack(destBuf, cutVer);
        }
        destBuf.writeInt8(this.CheckVersionType);
        if (125 <= cutVer) {
            // The length is only known after the string is written, so four bytes are reserved
            // first and filled in at sizePos4Condition once the terminator is out.
            final int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            final int beginPos4Condition = destBuf.getUsedSize();
            final int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
            // A string that fills all 1024 bytes with no 0 leaves no room for a terminator, so it
            // is refused.
            if (realSize4Condition >= 1024) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.Condition, realSize4Condition);
            destBuf.writeInt8((byte)0);
            // The stored length counts the terminator: for "ab" it is 2 + 1 = 3.
            final int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
            destBuf.writeInt32(size4Condition, sizePos4Condition);
        }
        if (125 <= cutVer) {
            // Operation uses the same length-prefixed layout as Condition.
            final int sizePos4Operation = destBuf.getUsedSize();
            destBuf.reserve(4);
            final int beginPos4Operation = destBuf.getUsedSize();
            final int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation);
            if (realSize4Operation >= 1024) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.Operation, realSize4Operation);
            destBuf.writeInt8((byte)0);
            final int size4Operation = destBuf.getUsedSize() - beginPos4Operation;
            destBuf.writeInt32(size4Operation, sizePos4Operation);
        }
        if (125 <= cutVer) {
            destBuf.writeInt8(this.EnableIncreaseNotExist);
        }
    }
    
    /**
     * Returns a fixed worst-case encoded size instead of computing one from the current field
     * values.
     */
    @Override
    public long getMaxNetSize() throws TdrException {
        return 131672454L;
    }
    
    /**
     * Returns the number of bytes consumed, so the caller knows where this message ends within
     * srcBuf.
     */
    @Override
    public int unpack(final byte[] srcBuf, final int maxSrcBufLen, final int version) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcTdrBuf = new TdrReadBuf(srcBuf, maxSrcBufLen);
        this.unpack(srcTdrBuf, version);
        return srcTdrBuf.getUsedSize();
    }
    
    /**
     * Reads the fields in the same order and under the same version rules as pack. LowerLimit,
     * UpperLimit and EnableIncreaseNotExist are reset to defaults when cutVer is below their
     * version.
     */
    @Override
    public void unpack(final TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || cutVer > 125) {
            cutVer = 125;
        }
        if (78 > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.ValueInfo.unpack(srcBuf, cutVer);
        if (124 <= cutVer) {
            this.LowerLimit.unpack(srcBuf, cutVer);
        }
        else {
            this.LowerLimit.construct();
        }
        if (124 <= cutVer) {
            this.UpperLimit.unpack(srcBuf, cutVer);
        }
        else {
            this.UpperLimit.construct();
        }
        this.CheckVersionType = srcBuf.readInt8();
        if (125 <= cutVer) {
            int size4Condition = 0;
            size4Condition = srcBuf.readInt32();
            // The declared length is checked against the unread input before anything is copied,
            // so an oversized length fails as a short buffer.
            if (size4Condition > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            // The array only ever grows, up to 1024. A shorter length reuses the existing array
            // and fills only its first size4Condition bytes.
            if (size4Condition > this.Condition.length) {
                if (size4Condition > 1024) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                this.Condition = new byte[size4Condition];
            }
            // A zero or negative length is rejected, because even an empty string needs its
            // terminator byte.
            if (1 > size4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.Condition, size4Condition);
            // The last byte read must be 0, and it must also be the first 0. For example,
            // 'a','b',0 with length 3 passes, while 'a',0,0 gives cstrlen 1 + 1 = 2 and fails as a
            // length conflict.
            if (0 == this.Condition[size4Condition - 1]) {
                final int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition) + 1;
                if (size4Condition != realSize4Condition) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                }
            }
            else {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (125 <= cutVer) {
            int size4Operation = 0;
            // Operation is validated exactly like Condition.
            size4Operation = srcBuf.readInt32();
            if (size4Operation > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4Operation > this.Operation.length) {
                if (size4Operation > 1024) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                this.Operation = new byte[size4Operation];
            }
            if (1 > size4Operation) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.Operation, size4Operation);
            if (0 == this.Operation[size4Operation - 1]) {
                final int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation) + 1;
                if (size4Operation != realSize4Operation) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                }
            }
            else {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        // Older versions carry no flag, so it falls back to 0, matching construct().
        if (125 <= cutVer) {
            this.EnableIncreaseNotExist = srcBuf.readInt8();
        }
        else {
            this.EnableIncreaseNotExist = 0;
        }
    }
    
    /**
     * Builds the text form in a fresh buffer and returns it as a String.
     */
    @Override
    public String visualize(final int iLayer, final char chType) throws TdrException {
        final TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, iLayer, chType);
        return destBuf.getVisualBuf();
    }
    
    @Override
    public void visualize(final TdrVisualBuf destBuf, final int iLayer, final char chType) throws TdrException {
        // A negative iLayer is passed down unchanged; otherwise each nested set is printed one
        // level deeper than its header line.
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[ValueInfo]", true);
        if (0 > iLayer) {
            this.ValueInfo.visualize(destBuf, iLayer, chType);
        }
        else {
            this.ValueInfo.visualize(destBuf, iLayer + 1, chType);
        }
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[LowerLimit]", true);
        if (0 > iLayer) {
            this.LowerLimit.visualize(destBuf, iLayer, chType);
        }
        else {
            this.LowerLimit.visualize(destBuf, iLayer + 1, chType);
        }
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[UpperLimit]", true);
        if (0 > iLayer) {
            this.UpperLimit.visualize(destBuf, iLayer, chType);
        }
        else {
            this.UpperLimit.visualize(destBuf, iLayer + 1, chType);
        }
        // Single-byte fields are shown as two hex digits.
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[CheckVersionType]", "%02x", new Object[] { this.CheckVersionType });
        TdrBufUtil.printString(destBuf, iLayer, chType, "[Condition]", this.Condition);
        TdrBufUtil.printString(destBuf, iLayer, chType, "[Operation]", this.Operation);
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[EnableIncreaseNotExist]", "%02x", new Object[] { this.EnableIncreaseNotExist });
    }
    
    /**
     * After the bounds check this reaches the overload below, which always throws
     * HAVE_NOT_SET_SIZEINFO, so no size is ever returned.
     */
    @Override
    public int getSizeInfo(final byte[] srcBuf, final int maxSrcBufLen) throws TdrException {
        if (0 == srcBuf.length || maxSrcBufLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        final TdrReadBuf srcTdrBuf = new TdrReadBuf(srcBuf, maxSrcBufLen);
        return this.getSizeInfo(srcTdrBuf);
    }
    
    public int getSizeInfo(final TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
