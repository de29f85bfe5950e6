/*
 * Holds a single list replace request and encodes it to and from the TDR binary form, with a text
 * dump via visualize. Every field after ElementIndex and ElementValueInfo has a VERSION_ constant,
 * and pack or unpack handles it only when the resolved cut version reaches that number, so lower
 * cut versions produce a shorter layout. When unpack skips Flag, CheckVersiontType,
 * ElementPbValueInfo or HasSqlValueInfo, it gives them the values construct assigns, while a
 * skipped Condition or Operation keeps its bytes. Condition and Operation travel as
 * length-prefixed zero-terminated strings of at most 1024 bytes including the terminator.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListReplaceReq implements TdrCompositeType
{
    // 操作位置对应的偏移量
    public int ElementIndex;

    // 操作所需结构体，此处为TDR格式
    public TCaplusValueSet_ ElementValueInfo;

    /**
     * Written only from cut version 59 on; visualize prints it in hex.
     */
    public byte Flag;

    /**
     * Defaults to 1, both in construct and when unpack works at a cut version below 13.
     */
    public byte CheckVersiontType;

    // 操作所需结构体，此处为Protobuffer格式
    public ProtobufValueSet_ ElementPbValueInfo;

    // 各字段条件组合
    public byte[] Condition;

    // 各字段操作组合
    public byte[] Operation;

    /**
     * One byte present only at cut version 128; lower versions leave it 0 after unpack.
     */
    public byte HasSqlValueInfo;


    /**
     * ElementValueInfo comes from sharedObjects.getValueSet() instead of a new instance, while the
     * other members are allocated here; Condition and Operation start as zero-filled 1024-byte
     * buffers, which read as empty strings.
     */
    public TCaplusListReplaceReq(final TCaplusSharedObjects sharedObjects) {
        super();

        this.ElementValueInfo = sharedObjects.getValueSet();
        this.ElementPbValueInfo = new ProtobufValueSet_();
        this.Condition = new byte[LENGTH_Condition];
        this.Operation = new byte[LENGTH_Operation];
    }

    /**
     * Resets scalars and nested value sets to their defaults, leaving the Condition and Operation
     * bytes unchanged.
     */
    public void construct() throws TdrException {
        this.ElementIndex = 0;
        this.ElementValueInfo.construct();
        this.Flag = 0;
        this.CheckVersiontType = 1;
        this.ElementPbValueInfo.construct();
        this.HasSqlValueInfo = 0;
    }

    public int pack(final byte[] buffer, final int size, final int cutver) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        this.pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, final int cutver) throws TdrException {
        // Example: cutver 0 or 200 resolves to 128 and writes every field; cutver 100 writes
        // ElementIndex, ElementValueInfo, Flag and CheckVersiontType and stops, because the
        // remaining fields start at 114, 125 and 128.
        int cutVer = (0 == cutver || CURRVERSION < cutver) ? CURRVERSION : cutver;
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(this.ElementIndex);

        this.ElementValueInfo.pack(destBuf, cutVer);

        if (VERSION_Flag <= cutVer) {
            destBuf.writeInt8((byte)(this.Flag));
        }

        if (VERSION_CheckVersiontType <= cutVer) {
            destBuf.writeInt8((byte)(this.CheckVersiontType));
        }

        if (VERSION_ElementPbValueInfo <= cutVer) {
            this.ElementPbValueInfo.pack(destBuf, cutVer);
        }

        if (VERSION_Condition <= cutVer) {
            // The 4-byte length slot is reserved first and filled afterwards, since the count is
            // known only once the string and its terminator are written; example: Condition
            // holding a>1 writes 3 bytes plus a 0, then 4 goes back into the slot.
            int sizePos4Condition = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4Condition = destBuf.getUsedSize();
            int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition);
            // The content must leave room for the terminator inside the 1024-byte limit, so at
            // most 1023 bytes are accepted.
            if (realSize4Condition >= LENGTH_Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }

            destBuf.writeCString(this.Condition, realSize4Condition);
            destBuf.writeInt8((byte) 0);

            int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
            destBuf.writeInt32(size4Condition, sizePos4Condition);
        }

        if (VERSION_Operation <= cutVer) {
            // Same reserve-then-backfill layout and 1023-byte content limit as Condition.
            int sizePos4Operation = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4Operation = destBuf.getUsedSize();
            int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation);
            if (realSize4Operation >= LENGTH_Operation) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }

            destBuf.writeCString(this.Operation, realSize4Operation);
            destBuf.writeInt8((byte) 0);

            int size4Operation = destBuf.getUsedSize() - beginPos4Operation;
            destBuf.writeInt32(size4Operation, sizePos4Operation);
        }

        if (VERSION_HasSqlValueInfo <= cutVer) {
            destBuf.writeInt8((byte)(this.HasSqlValueInfo));
        }

    }

    /**
     * Returns a fixed constant bound rather than measuring the current contents.
     */
    public long getMaxNetSize() throws TdrException {
        return 87654967L;
    }


    public int unpack(final byte[] buffer, final int size, final int cutver) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        this.unpack(srcBuf, cutver);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, final int cutver) throws TdrException {
        // Must resolve the cut version exactly as pack did, or the versioned fields would be read
        // at the wrong offsets.
        int cutVer = (0 == cutver || CURRVERSION < cutver) ? CURRVERSION : cutver;
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        this.ElementIndex = srcBuf.readInt32();

        this.ElementValueInfo.unpack(srcBuf, cutVer);

        // Each versioned scalar or nested field is either read or set to its construct default, so
        // none of these four keeps a value left over from an earlier decode.
        if (VERSION_Flag <= cutVer) {
            this.Flag = srcBuf.readInt8();
        } else {
            this.Flag = 0;
        }

        if (VERSION_CheckVersiontType <= cutVer) {
            this.CheckVersiontType = srcBuf.readInt8();
        } else {
            this.CheckVersiontType = 1;
        }

        if (VERSION_ElementPbValueInfo <= cutVer) {
            this.ElementPbValueInfo.unpack(srcBuf, cutVer);
        } else {
            this.ElementPbValueInfo.construct();
        }

        if (VERSION_Condition <= cutVer) {
            int size4Condition = 0;
            size4Condition = srcBuf.readInt32();
            // The declared length is checked against the unread bytes before any allocation, and a
            // shorter buffer is replaced only up to the 1024 limit; a buffer already long enough
            // is reused in place.
            if (size4Condition > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4Condition > this.Condition.length) {
                if (size4Condition > LENGTH_Condition) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }

                this.Condition = new byte[size4Condition];
            }

            // A zero or negative length is refused, since even an empty string carries its
            // terminator.
            if (1 > size4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(this.Condition, size4Condition);
            // Example: length 4 with bytes a>1 then 0 passes; bytes a, 0, b, 0 end in 0, but
            // cstrlen gives 1 and 1 + 1 differs from 4, so an embedded terminator is rejected.
            if (0 != this.Condition[size4Condition - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }

            int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition) + 1;
            if (size4Condition != realSize4Condition) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }

        if (VERSION_Operation <= cutVer) {
            int size4Operation = 0;
            // Decoded with the same length, bounds and terminator checks as Condition.
            size4Operation = srcBuf.readInt32();
            if (size4Operation > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4Operation > this.Operation.length) {
                if (size4Operation > LENGTH_Operation) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }

                this.Operation = new byte[size4Operation];
            }

            if (1 > size4Operation) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(this.Operation, size4Operation);
            if (0 != this.Operation[size4Operation - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }

            int realSize4Operation = TdrTypeUtil.cstrlen(this.Operation) + 1;
            if (size4Operation != realSize4Operation) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }

        if (VERSION_HasSqlValueInfo <= cutVer) {
            this.HasSqlValueInfo = srcBuf.readInt8();
        } else {
            this.HasSqlValueInfo = 0;
        }

    }

    public String visualize(final int iIndent, final char cSeperator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, iIndent, cSeperator);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints the fields in wire order; nested sets go one indent level deeper unless the indent is
     * negative, and Flag, CheckVersiontType and HasSqlValueInfo appear as two-digit hex.
     */
    public void visualize(TdrVisualBuf destBuf, final int iIndent, final char cSeperator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ElementIndex]", "%d", this.ElementIndex);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ElementValueInfo]", true);

        if (0 > iIndent) {
            this.ElementValueInfo.visualize(destBuf, iIndent, cSeperator);
        } else {
            this.ElementValueInfo.visualize(destBuf, iIndent + 1, cSeperator);
        }

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[Flag]", "%02x", this.Flag);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[CheckVersiontType]", "%02x", this.CheckVersiontType);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ElementPbValueInfo]", true);

        if (0 > iIndent) {
            this.ElementPbValueInfo.visualize(destBuf, iIndent, cSeperator);
        } else {
            this.ElementPbValueInfo.visualize(destBuf, iIndent + 1, cSeperator);
        }

        // Printed whatever the cut version, so a dump shows these buffers even where a given
        // encoding would omit them.
        TdrBufUtil.printString(destBuf, iIndent, cSeperator, "[Condition]", this.Condition);

        TdrBufUtil.printString(destBuf, iIndent, cSeperator, "[Operation]", this.Operation);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[HasSqlValueInfo]", "%02x", this.HasSqlValueInfo);

    }

    public int getSizeInfo(final byte[] buf, final int buf_len) throws TdrException {
        if (0 == buf.length || buf_len > buf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }


        TdrReadBuf srcBuf = new TdrReadBuf(buf, buf_len);
        return getSizeInfo(srcBuf);

    }

    /**
     * Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO for every input, so both getSizeInfo overloads end in
     * an exception.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /**
     * BASEVERSION 1 admits any positive cut version; each VERSION_ value is the first cut version
     * that carries its field, and the LENGTH_ values bound the string buffers including the
     * terminator.
     */
    final static public int BASEVERSION = 1;
    final static public int CURRVERSION = 128;
    final static public int VERSION_Flag = 59;
    final static public int VERSION_CheckVersiontType = 13;
    final static public int VERSION_ElementPbValueInfo = 114;
    final static public int VERSION_Condition = 125;
    final static public int VERSION_Operation = 125;
    final static public int VERSION_HasSqlValueInfo = 128;
    final static public int LENGTH_Condition = 1024;
    final static public int LENGTH_Operation = 1024;
}
