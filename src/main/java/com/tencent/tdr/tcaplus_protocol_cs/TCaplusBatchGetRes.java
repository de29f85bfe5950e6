/*
 * Holds the reply to a batch lookup and converts it to and from a flat byte layout. The layout is
 * five 32-bit counters, then RecordNum 32-bit per-record results, then BatchValueLen raw value
 * bytes. pack and unpack walk the fields in that same order, so the two must change together, and
 * visualize prints them in that order as text. Each buffer-taking overload wraps the array in a
 * reader or writer, delegates to the stream overload and reports how many bytes were produced or
 * consumed.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchGetRes implements TdrCompositeType {
    public int Result; /* 批量查询结果 */
    public int TotalNum; /* 总的key数量 */
    public int RecordNum; /* Record结果的数量 */
    public int LeftNum; /* 剩余的key数量 */
    public int BatchValueLen; /* 批量查询记录值长度 */
    /**
     * Preallocated at the 1024-record limit that pack, unpack and visualize all enforce. Only the
     * first RecordNum entries are meaningful, and unpack leaves later entries holding whatever an
     * earlier message put there.
     */
    public int[] RecordResult = new int[1024]; /* 每条记录的结果 */
    /**
     * Preallocated at the 10300000-byte cap checked against BatchValueLen; bytes past
     * BatchValueLen are ignored by pack and visualize.
     */
    public byte[] BatchValueInfo = new byte[10300000]; /* 批量查询记录值 */

    public final static int BASEVERSION = 1;
    public final static int CURRVERSION = 1;

    @Override
    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[LeftNum]", "%d", LeftNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", BatchValueLen);
        // The count is checked before printing so the loop below stays within the 1024-entry
        // limit.
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
            destBuf.sprintf(" %d", RecordResult[RecordResult_i]);
        }
        destBuf.sprintf("%c", separator);
        // BatchValueLen must lie in 0..10300000, and a negative length and an over-cap length are
        // reported with different error codes.
        if (0 > BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", BatchValueLen);
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
            destBuf.sprintf("%02x", BatchValueInfo[BatchValueInfo_i]);
        }
        destBuf.sprintf("%c", separator);
    }

    @Override
    public void construct() throws TdrException {
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        // size is the number of bytes the writer may fill and must not exceed the array. A null or
        // empty array is rejected before anything is written.
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // Version normalisation turns 0 or anything above CURRVERSION into CURRVERSION, and
        // anything below BASEVERSION fails. With both constants at 1, cutVer 0 or 5 packs as
        // version 1 while -3 throws; the value never changes which fields are written.
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The counters are written before RecordNum and BatchValueLen are validated, so when a
        // check below throws, these 20 bytes are already in destBuf.
        destBuf.writeInt32(Result);
        destBuf.writeInt32(TotalNum);
        destBuf.writeInt32(RecordNum);
        destBuf.writeInt32(LeftNum);
        destBuf.writeInt32(BatchValueLen);
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Guards against RecordResult having been replaced by an array shorter than RecordNum.
        if (RecordResult.length < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
            destBuf.writeInt32(RecordResult[RecordResult_i]);
        }
        if (0 > BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (BatchValueInfo.length < BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
            destBuf.writeInt8(BatchValueInfo[BatchValueInfo_i]);
        }
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        // Reading is limited to the first size bytes, and the return value is how many of them
        // this message used, for example 20 + 4*RecordNum + BatchValueLen.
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
        Result = srcBuf.readInt32();
        // TotalNum, RecordNum and LeftNum are read with the unsigned reader, while Result and
        // BatchValueLen use the signed one; only BatchValueLen then gets a negativity check.
        TotalNum = srcBuf.readUInt32();
        RecordNum = srcBuf.readUInt32();
        LeftNum = srcBuf.readUInt32();
        BatchValueLen = srcBuf.readInt32();
        // The limit is checked before any per-record read, so an oversized count fails without
        // consuming the result section.
        if (1024 < RecordNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Grow only: with the default 1024-slot array and the check above, this branch runs only
        // if a shorter array was assigned earlier.
        if (RecordResult.length < RecordNum) {
            RecordResult = new int[RecordNum];
        }
        for (int RecordResult_i = 0; RecordResult_i < RecordNum; RecordResult_i++) {
            RecordResult[RecordResult_i] = srcBuf.readInt32();
        }
        if (0 > BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (10300000 < BatchValueLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The value buffer is reused in the same grow-only way, so repeated unpacks into one
        // object keep the existing 10300000-byte array.
        if (BatchValueInfo.length < BatchValueLen) {
            BatchValueInfo = new byte[BatchValueLen];
        }
        for (int BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; BatchValueInfo_i++) {
            BatchValueInfo[BatchValueInfo_i] = srcBuf.readInt8();
        }
    }

    @Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        // Delegates to the stream overload, which always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so
        // this method never returns normally.
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    @Override
    public long getMaxNetSize() throws TdrException {
        // Equals 5*4 header bytes + 1024*4 result bytes + 10300000 value bytes, the most pack can
        // write.
        return 10304116L;
    }

    /**
     * Both arrays are allocated by the field initializers, so no setup is needed here.
     */
    public TCaplusBatchGetRes(TCaplusSharedObjects sharedObjects) {

    }

}
