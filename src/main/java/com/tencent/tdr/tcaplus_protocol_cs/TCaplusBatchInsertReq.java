/*
 * Holds a batch insert request and converts it to and from a flat byte layout. The layout is two
 * flag bytes and RecordNum, then RecordNum key sets and RecordNum field indexes, then ValueLen and
 * its value bytes, and finally RecordNum split-table key buffers. pack, unpack and visualize walk
 * the fields in this same order, and nested elements pack and unpack themselves into the same
 * stream with the same cutVer. The constructor fills every array to its 1024-slot or 10300000-byte
 * capacity, and RecordNum and ValueLen select how much of each array is live.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchInsertReq implements TdrCompositeType {
    public byte AllowMultiResponses; /* 是否允许应答分包发送 */
    public byte Flag; /* 批量更新标志位,按位操作 */
    public int RecordNum; /* Record数量 */
    /**
     * The field initializer only creates the array, and the constructor fills all 1024 slots. pack
     * needs this because it calls pack on each of the first RecordNum entries with no null check.
     */
    public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024]; /* key信息 */
    /**
     * Null until the constructor assigns a 1024-element array of fresh FieldIndex objects. The
     * three per-record arrays share RecordNum as their live length.
     */
    public FieldIndex[] ValueIndex; /* value中字段索引 */
    public int ValueLen; /* 请求缓存长度 */
    /**
     * Sized 10300000 by the constructor; only the first ValueLen bytes are written, read or shown.
     */
    public byte ValueInfo[]; /* 批量更新的记录值数组 */
    public SplitTableKeyBuff[] SplitTableKeyBuffs; /* 每条记录的分表键缓存 */

    public final static int BASEVERSION = 118;
    public final static int CURRVERSION = 118;

    @Override
    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        // Flag bytes are shown in hex and counts in decimal.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", AllowMultiResponses);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Null slots are skipped without output; pack has no such skip.
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
            if (null != KeyInfo[KeyInfo_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", KeyInfo_i, true);
                // A negative indent is passed through unchanged to nested elements, otherwise
                // children are indented one level deeper.
                if (0 > indent) {
                    KeyInfo[KeyInfo_i].visualize(destBuf, indent, separator);
                } else {
                    KeyInfo[KeyInfo_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The same null-skipping walk runs over the first RecordNum field indexes.
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ValueIndex_i++) {
            if (null != ValueIndex[ValueIndex_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueIndex]", ValueIndex_i, true);
                if (0 > indent) {
                    ValueIndex[ValueIndex_i].visualize(destBuf, indent, separator);
                } else {
                    ValueIndex[ValueIndex_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueLen]", "%d", ValueLen);
        // ValueLen must lie in 0..10300000 before the hex dump, with distinct errors for negative
        // and over-cap values.
        if (0 > ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueLen);
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ValueInfo_i++) {
            destBuf.sprintf("%02x", ValueInfo[ValueInfo_i]);
        }
        destBuf.sprintf("%c", separator);
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Split-table key buffers are printed last, in the same position they take in the byte
        // layout.
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
            if (null != SplitTableKeyBuffs[SplitTableKeyBuffs_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
                if (0 > indent) {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent, separator);
                } else {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
    }

    @Override
    public void construct() throws TdrException {
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Normalise the version: 0 or a value above 118 becomes 118, and anything below 118
        // throws. So cutVer 0 and 200 both pack as 118 while 100 fails, and the normalised value
        // is handed to every nested pack call.
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt8(AllowMultiResponses);
        destBuf.writeInt8(Flag);
        // RecordNum is written before it is checked, so a failing check leaves these six bytes in
        // destBuf.
        destBuf.writeInt32(RecordNum);
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array must hold at least RecordNum elements; nothing is resized on the packing side.
        if (KeyInfo.length < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
            // Each element writes itself at the current position, so the RecordNum key sets come
            // out back to back before any field index.
            KeyInfo[KeyInfo_i].pack(destBuf, cutVer);
        }
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ValueIndex.length < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ValueIndex_i++) {
            ValueIndex[ValueIndex_i].pack(destBuf, cutVer);
        }
        // ValueLen goes out as a signed 32-bit value and is read back with readInt32, unlike
        // RecordNum.
        destBuf.writeInt32(ValueLen);
        if (0 > ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ValueInfo.length < ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ValueInfo_i++) {
            destBuf.writeInt8(ValueInfo[ValueInfo_i]);
        }
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Split-table key buffers follow the value bytes, so their elements form the end of the
        // message.
        if (SplitTableKeyBuffs.length < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, cutVer);
        }
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        AllowMultiResponses = srcBuf.readInt8();
        Flag = srcBuf.readInt8();
        // RecordNum is read with the unsigned reader and capped at 1024 before it drives three
        // loops.
        RecordNum = srcBuf.readUInt32();
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Reallocation happens only when a shorter array was assigned, and new elements are
        // created so the loop below never meets a null slot. With the constructor's 1024 slots,
        // existing objects are reused and overwritten in place.
        if (KeyInfo.length < RecordNum) {
            KeyInfo = new TCaplusKeySet[RecordNum];
            for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
                KeyInfo[KeyInfo_i] = new TCaplusKeySet();
            }
        }
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
            KeyInfo[KeyInfo_i].unpack(srcBuf, cutVer);
        }
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ValueIndex.length < RecordNum) {
            ValueIndex = new FieldIndex[RecordNum];
            for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ValueIndex_i++) {
                ValueIndex[ValueIndex_i] = new FieldIndex();
            }
        }
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ValueIndex_i++) {
            ValueIndex[ValueIndex_i].unpack(srcBuf, cutVer);
        }
        // ValueLen comes after every key set and field index, so its position depends on how many
        // bytes they consumed.
        ValueLen = srcBuf.readInt32();
        if (0 > ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < ValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Grow-only reuse of the value buffer, as with the per-record arrays.
        if (ValueInfo.length < ValueLen) {
            ValueInfo = new byte[ValueLen];
        }
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ValueInfo_i++) {
            ValueInfo[ValueInfo_i] = srcBuf.readInt8();
        }
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Same grow-and-populate step as for KeyInfo, so each of the first RecordNum slots holds
        // an object before unpack is called on it.
        if (SplitTableKeyBuffs.length < RecordNum) {
            SplitTableKeyBuffs = new SplitTableKeyBuff[RecordNum];
            for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
            }
        }
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, cutVer);
        }
    }

    @Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        // The buffer checks run first, but a buffer that passes them still ends in the exception
        // thrown by the stream overload.
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so neither overload ever yields a size.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    @Override
    public long getMaxNetSize() throws TdrException {
        // A fixed upper bound returned as is, without looking at the current field values.
        return 20089450L;
    }

    /**
     * Populates every slot up front so that unpack can call unpack on existing elements and pack
     * finds no null entry within RecordNum. Each instance therefore carries 3*1024 nested objects
     * plus a 10300000-byte array.
     */
    public TCaplusBatchInsertReq(TCaplusSharedObjects sharedObjects) {
        for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++) {
            KeyInfo[KeyInfo_i] = new TCaplusKeySet();
        }
        ValueIndex = new FieldIndex[1024];
        for (int ValueIndex_i = 0; ValueIndex_i < 1024; ValueIndex_i++) {
            ValueIndex[ValueIndex_i] = new FieldIndex();
        }
        ValueInfo = new byte[10300000];
        SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++) {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
        }
    }
}
