/*
 * Serializes and deserializes a protobuf field update request to and from the Tdr binary format,
 * over versions 78 to 125. The layout is the increase request without the two limit sets and the
 * final flag: a nested value set, one byte, then from version 125 two NUL-terminated strings. Each
 * string is preceded by a four-byte length that counts its terminator. The byte-array pack and
 * unpack wrap the caller's buffer and delegate to the buffer-based overloads, which must read and
 * write the fields in the same order; visualize prints them as indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusProtobufFieldUpdateReq implements TdrCompositeType
{
    public ProtobufValueSet_ ValueInfo;
    /**
     * Present in every version; construct sets it to 1.
     */
    public byte CheckVersionType;
    /**
     * Holds a NUL-terminated string in a 1024-byte array. unpack may swap in a new array sized to
     * the received length, never more than 1024.
     */
    public byte[] Condition;
    public byte[] Operation;
    /**
     * A version of 0 or above CURRVERSION is treated as CURRVERSION, and one below BASEVERSION is
     * rejected. Condition and Operation exist on the wire only from version 125.
     */
    public static final int BASEVERSION = 78;
    public static final int CURRVERSION = 125;
    public static final int VERSION_Condition = 125;
    public static final int VERSION_Operation = 125;
    /**
     * Capacity including the terminator, leaving 1023 usable characters.
     */
    public static final int LENGTH_Condition = 1024;
    public static final int LENGTH_Operation = 1024;
    
    /**
     * The zero-filled arrays make Condition and Operation start as empty strings.
     */
    public TCaplusProtobufFieldUpdateReq(final TCaplusSharedObjects host) {
        this.ValueInfo = new ProtobufValueSet_();
        this.Condition = new byte[1024];
        this.Operation = new byte[1024];
    }
    
    /**
     * Sets CheckVersionType to 1 and resets ValueInfo; the string arrays are left as they are.
     */
    @Override
    public void construct() throws TdrException {
        this.ValueInfo.construct();
        this.CheckVersionType = 1;
    }
    
    /**
     * Returns the bytes written. A null or empty array, or a limit past its end, throws before
     * anything is written.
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
     * For example, cutVer 100 writes only ValueInfo and CheckVersionType, while 0 or anything
     * above 125 is treated as 125 and also writes Condition and Operation.
     */
    @Override
    public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || cutVer > 125) {
            cutVer = 125;
        }
        if (78 > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.ValueInfo.pack(destBuf, cutVer);
        destBuf.writeInt8(this.CheckVersionType);
        if (125 <= cutVer) {
            // Four bytes are reserved for the length and filled in at sizePos4Condition after the
            // string and its terminator are written.
            final int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            final int beginPos4Condition = destBuf.getUsedSize();
            final int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
            // At 1024 or more characters there is no room left for the terminator, so the string
            // is refused.
            if (realSize4Condition >= 1024) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.Condition, realSize4Condition);
            destBuf.writeInt8((byte)0);
            // For an empty string, cstrlen is 0, so only the terminator is written and the prefix
            // holds 1.
            final int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
            destBuf.writeInt32(size4Condition, sizePos4Condition);
        }
        if (125 <= cutVer) {
            // Operation uses the same reserve-then-fill layout as Condition.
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
    }
    
    /**
     * Returns a fixed worst-case size instead of measuring the current fields.
     */
    @Override
    public long getMaxNetSize() throws TdrException {
        return 43892189L;
    }
    
    /**
     * Returns the number of bytes consumed from srcBuf.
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
     * Reads the fields in the same order as pack, with the same version clamp.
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
        this.CheckVersionType = srcBuf.readInt8();
        if (125 <= cutVer) {
            int size4Condition = 0;
            size4Condition = srcBuf.readInt32();
            // A declared length larger than the unread input fails before any copy.
            if (size4Condition > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            // The array grows only up to 1024. A shorter length reuses the existing array and
            // fills just its first size4Condition bytes.
            if (size4Condition > this.Condition.length) {
                if (size4Condition > 1024) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                this.Condition = new byte[size4Condition];
            }
            // The length must cover at least the terminator, so zero or negative values are
            // rejected.
            if (1 > size4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.Condition, size4Condition);
            // The final byte must be 0 with no earlier 0. For example, 'x',0 with length 2 passes,
            // but 0,0 gives cstrlen 0 + 1 = 1 against 2 and is a length conflict.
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
            // Operation is checked exactly like Condition.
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
    }
    
    @Override
    public String visualize(final int iLayer, final char chType) throws TdrException {
        final TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, iLayer, chType);
        return destBuf.getVisualBuf();
    }
    
    @Override
    public void visualize(final TdrVisualBuf destBuf, final int iLayer, final char chType) throws TdrException {
        // A negative iLayer is kept as is; otherwise ValueInfo is printed one level deeper than
        // its header.
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[ValueInfo]", true);
        if (0 > iLayer) {
            this.ValueInfo.visualize(destBuf, iLayer, chType);
        }
        else {
            this.ValueInfo.visualize(destBuf, iLayer + 1, chType);
        }
        // CheckVersionType is shown as two hex digits.
        TdrBufUtil.printVariable(destBuf, iLayer, chType, "[CheckVersionType]", "%02x", new Object[] { this.CheckVersionType });
        TdrBufUtil.printString(destBuf, iLayer, chType, "[Condition]", this.Condition);
        TdrBufUtil.printString(destBuf, iLayer, chType, "[Operation]", this.Operation);
    }
    
    /**
     * The bounds check runs first, then the overload below always throws HAVE_NOT_SET_SIZEINFO.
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
