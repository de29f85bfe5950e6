/*
 * Encodes a small record: a 32-bit StructKind, a length-prefixed zero-terminated name, then 32-bit
 * Offset and Count. pack reserves a 4-byte slot for the name length, writes the name and its
 * terminator, and then fills in the slot. unpack reads that length and checks it against the
 * remaining input and the 32-byte limit. It also checks that the only terminator sits at the very
 * end. The version window is the single value 131.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusTableMetaSlice implements TdrCompositeType {
    //整个结构体的基准版本号
    public static final int BASEVERSION = 131;
    //整个结构体的当前版本号
    public static final int CURRVERSION = 131;
    //默认字符串最大长度
    public static final int LENGTH_StructName = (32);
    public int StructKind;
    /**
     * Zero-terminated bytes. The constructor allocates 32, and unpack may replace the array with a
     * larger one, up to 32 bytes.
     */
    public byte[] StructName;
    public int Offset;
    public int Count;

    public TCaplusTableMetaSlice() {
        StructName = new byte[LENGTH_StructName];
    }

    public void construct() throws TdrException {
    }

    public int pack(final byte[] begin, int size, int cutVer) throws TdrException {
        if(null == begin || 0 == begin.length || size > begin.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(begin, size);
        this.pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Only 131 is accepted: 0 or anything higher becomes 131, and anything lower throws below.
        if (0 == cutVer || TCaplusTableMetaSlice.CURRVERSION < cutVer) {
            cutVer = TCaplusTableMetaSlice.CURRVERSION;
        }

        if (TCaplusTableMetaSlice.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(StructKind);

        // Saves the position of the 4-byte length slot, because the length is known only after the
        // name has been written.
        int sizePos4StructName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4StructName = destBuf.getUsedSize();

        // cstrlen counts the bytes before the first zero. A count of 32 or more is rejected, so
        // the name plus its terminator never exceeds 32 bytes.
        int realSize4StructName = TdrTypeUtil.cstrlen(StructName);
        if (32 <= realSize4StructName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(StructName, realSize4StructName);
        // The terminator counts toward the length. For example, "abc" packs as 3 bytes plus this
        // zero, and 4 is stored in the slot.
        destBuf.writeInt8((byte)0);

        int size4StructName = destBuf.getUsedSize() - beginPos4StructName;
        // Writes the measured length into the slot saved earlier, so Offset and Count still follow
        // the name.
        destBuf.writeInt32(size4StructName, sizePos4StructName);
        destBuf.writeInt32(Offset);
        destBuf.writeInt32(Count);
    }

    public long getMaxNetSize() throws TdrException {
        // Worked from the fields: 4 for StructKind, 4 for the length prefix, at most 32 name
        // bytes, and 4 each for Offset and Count, giving 48.
        return 48;
    }

    public int unpack(final byte[] src, int srcSize, int cutVer) throws TdrException {
        if(null == src || 0 == src.length || srcSize > src.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, srcSize);

        this.unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || TCaplusTableMetaSlice.CURRVERSION < cutVer) {
            cutVer = TCaplusTableMetaSlice.CURRVERSION;
        }

        if (TCaplusTableMetaSlice.BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        StructKind = srcBuf.readInt32();

        int size4StructName = 0;
        size4StructName = srcBuf.readInt32();
        // A length larger than the remaining input is refused before any name byte is read.
        if (size4StructName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array is replaced only when the received length exceeds its current size, and never
        // with more than 32 bytes; a shorter name reuses the existing array.
        if (size4StructName > StructName.length) {
            if (size4StructName > 32) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            StructName = new byte[size4StructName];
        }
        // At least one byte is needed, to hold the terminator.
        if (1 > size4StructName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(StructName, size4StructName);
        // The last received byte must be the zero terminator.
        if (0 != StructName[size4StructName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        // cstrlen stops at the first zero, so an earlier zero makes the counts differ. "abc\0"
        // gives 3 + 1 = 4 and passes, while "a\0c\0" gives 1 + 1 = 2 against 4 and throws.
        int realSize4StructName = TdrTypeUtil.cstrlen(StructName)+1;
        if (size4StructName != realSize4StructName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Offset and Count are read only after the name has passed every check.
        Offset = srcBuf.readInt32();
        Count = srcBuf.readInt32();
    }

    public String visualize(int iLev, char sepChar) throws TdrException {
        TdrVisualBuf visualBuf = new TdrVisualBuf();
        visualize(visualBuf, iLev, sepChar);

        return visualBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iLev, char sepChar) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[StructKind]", "%d", StructKind);
        TdrBufUtil.printString(destBuf, iLev, sepChar, "[StructName]", StructName);
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[Offset]", "%d", Offset);
        TdrBufUtil.printVariable(destBuf, iLev, sepChar, "[Count]", "%d", Count);
    }

    public int getSizeInfo(final byte[] networkData, int availableSize) throws TdrException {
        if (0 == networkData.length || availableSize > networkData.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(networkData, availableSize);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload can only end in
        // an exception.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
