/*
 * Holds up to 256 field index entries plus a value byte buffer of up to 10200000 bytes, and
 * converts them to and from the TDR wire format. Each raw-array pack and unpack wrapper checks the
 * array, wraps it in a buffer, delegates to the buffer-level overload and returns the bytes used.
 * The wire layout is a 4-byte entry count, then that many entries encoded by each entry's own
 * pack, then a 4-byte value length, then that many raw bytes. Callers set the count and length
 * fields themselves and must keep them consistent with the arrays, because only the first
 * FieldIndexNum entries and the first ValueBufLen bytes are encoded.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CompactValueSet implements TdrCompositeType {


    public int FieldIndexNum;

    /**
     * Every slot is filled with a FieldIndex up front, so pack and unpack can call into entries
     * without null checks; only the first FieldIndexNum slots carry meaning.
     */
    public FieldIndex[] FieldIndexs = new FieldIndex[256];

    public int ValueBufLen;

    public byte[] ValueBuf;

    public CompactValueSet() {

        for (int i = 0; i < 256; i++) FieldIndexs[i] = new FieldIndex();

        // The full 10200000-byte maximum is allocated at construction, so each instance holds
        // about 10 MB even when ValueBufLen is small.
        ValueBuf = new byte[10200000];
    }

    public void construct() throws TdrException {
    }

    public static final int BASEVERSION = 109;

    public static final int CURRVERSION = 109;

    public int pack(byte[] destBuf, int maxLen, int cutVer) throws TdrException {
        if (null == destBuf || 0 == destBuf.length || maxLen > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf_TdrWriteBuf = new TdrWriteBuf(destBuf, maxLen);
        pack(destBuf_TdrWriteBuf, cutVer);

        return destBuf_TdrWriteBuf.getUsedSize();
    }

    /**
     * A cutVer of 0, or one newer than CURRVERSION, means the current version; because BASEVERSION
     * equals CURRVERSION, every other value is rejected.
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(FieldIndexNum);

        if (0 > FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (256 < FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        } else if (FieldIndexs.length < FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        } else {
            for (int i = 0; i < FieldIndexNum; i++) {

                FieldIndexs[i].pack(destBuf, cutVer);
            }
        }

        destBuf.writeInt32(ValueBufLen);

        if (0 > ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (10200000 < ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        } else if (ValueBuf.length < ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        } else {
            // Bytes go out one at a time, and only the first ValueBufLen bytes of the array are
            // written.
            for (int i = 0; i < ValueBufLen; i++) {

                destBuf.writeInt8(ValueBuf[i]);
            }
        }


    }

    public long getMaxNetSize() throws TdrException {
        // This is a fixed worst case. The two 4-byte counts and 10200000 value bytes total
        // 10200008, which leaves 3072 bytes of the bound for the 256 entries.
        return 10203080;
    }

    public int unpack(byte[] srcBuf, int maxLen, int cutVer) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf_TdrReadBuf = new TdrReadBuf(srcBuf, maxLen);
        unpack(srcBuf_TdrReadBuf, cutVer);

        return srcBuf_TdrReadBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        FieldIndexNum = srcBuf.readInt32();

        if (0 > FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (256 < FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        } else if (FieldIndexs.length < FieldIndexNum) {
            FieldIndexs = new FieldIndex[FieldIndexNum];

            for (int i = 0; i < FieldIndexNum; i++) FieldIndexs[i] = new FieldIndex();
        }

        for (int i = 0; i < FieldIndexNum; i++) {

            FieldIndexs[i].unpack(srcBuf, cutVer);
        }

        ValueBufLen = srcBuf.readInt32();

        if (0 > ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (10200000 < ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        } else if (ValueBuf.length < ValueBufLen) {
            // The value buffer is likewise only grown, never shrunk, so bytes past ValueBufLen
            // keep data from earlier use.
            ValueBuf = new byte[ValueBufLen];
        }

        for (int i = 0; i < ValueBufLen; i++) {

            ValueBuf[i] = srcBuf.readInt8();
        }


    }

    public String visualize(int level, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, level, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int level, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, level, separator, "[FieldIndexNum]", "%d",
                FieldIndexNum);

        if (0 > FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (256 < FieldIndexNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        for (int i = 0; i < FieldIndexNum; i++) {
            if (null != FieldIndexs[i]) {
                TdrBufUtil.printVariable(destBuf, level, separator, "[FieldIndexs]", i, true);

                // A negative level prints every nested entry at that same level; otherwise each
                // entry is printed one level deeper.
                if (0 > level) {
                    FieldIndexs[i].visualize(destBuf, level, separator);
                } else {
                    FieldIndexs[i].visualize(destBuf, level + 1, separator);
                }
            }
        }

        TdrBufUtil.printVariable(destBuf, level, separator, "[ValueBufLen]", "%d", ValueBufLen);

        if (0 > ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        } else if (10200000 < ValueBufLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, level, separator, "[ValueBuf]", ValueBufLen);

        // Each byte is printed as two hex digits with nothing between them, and a single separator
        // follows the whole buffer.
        for (int i = 0; i < ValueBufLen; i++) {
            destBuf.sprintf("%02x", ValueBuf[i]);
        }

        destBuf.sprintf("%c", separator);


    }

    public int getSizeInfo(byte[] srcBuf, int info_size) throws TdrException {
        if (0 == srcBuf.length || info_size > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf_TdrReadBuf = new TdrReadBuf(srcBuf, info_size);

        return getSizeInfo(srcBuf_TdrReadBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Size info is not configured for this type, so both overloads end in this exception once
        // the wrapper's buffer checks pass.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
