/*
 * Holds the response to a batch list replace and converts it to and from the TDR binary form, with
 * a readable dump through visualize. pack writes Result, TotalNum, LeftNum and ElementNum as
 * 32-bit values, then three parallel int arrays of ElementNum entries each, then the nested
 * ResultInfo set, and unpack reads the same sequence back into this object. ElementNum is the
 * shared length of all three arrays and must stay at or below 10240. Both directions resolve the
 * requested cut version first: 0 or anything above 119 means 119, and below 118 throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListReplaceBatchRes implements TdrCompositeType
{
    // 返回标志
    public int Result;

    // 返回可以执行的元素总数
    public int TotalNum;

    // 剩下可执行的元素个数
    public int LeftNum;

    // 返回元素个数
    public int ElementNum;

    // 返回元素索引
    public int[] ElementIndexArray;

    // 返回元素操作结果
    public int[] ElementResult;

    // 是否含有元素的Buff，0表示不含，非0表示含
    public int[] HasElementBuff;

    // 返回结果
    public TCaplusListElementSet ResultInfo;


    /**
     * Each array is preallocated at the 10240-entry maximum, so unpack normally refills it in
     * place instead of allocating.
     */
    public TCaplusListReplaceBatchRes(final TCaplusSharedObjects sharedObjects) {
        super();

        this.ElementIndexArray = new int[10240];
        this.ElementResult = new int[10240];
        this.HasElementBuff = new int[10240];
        this.ResultInfo = new TCaplusListElementSet();
    }

    /**
     * Zeroes the counters and resets ResultInfo, but array contents stay as they are; pack and
     * visualize only read the first ElementNum entries, so with ElementNum 0 none of them are
     * emitted.
     */
    public void construct() throws TdrException {
        this.Result = 0;
        this.TotalNum = 0;
        this.LeftNum = 0;
        this.ElementNum = 0;
        this.ResultInfo.construct();
    }

    /**
     * Wraps the first size bytes of buffer and returns how many bytes the encoding used; a null or
     * empty buffer, or a size larger than the array, is rejected before anything is written.
     */
    public int pack(final byte[] buffer, final int size, final int cutver) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        this.pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, final int cutver) throws TdrException {
        // Example: cutver 0 or 200 becomes 119, 118 stays 118, and 100 throws below; every field
        // here is written regardless, so the resolved value only matters to ResultInfo.
        int cutVer = (0 == cutver || CURRVERSION < cutver) ? CURRVERSION : cutver;
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(this.Result);

        destBuf.writeInt32(this.TotalNum);

        destBuf.writeInt32(this.LeftNum);

        destBuf.writeInt32(this.ElementNum);

        // Each array must fit the 10240 limit and hold at least ElementNum entries; example:
        // ElementNum 2 gives 16 header bytes followed by three runs of 8 bytes before ResultInfo.
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.ElementIndexArray.length < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++) {

            destBuf.writeInt32(this.ElementIndexArray[ElementIndexArray_i]);
        }
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.ElementResult.length < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++) {

            destBuf.writeInt32(this.ElementResult[ElementResult_i]);
        }
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.HasElementBuff.length < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++) {

            destBuf.writeInt32(this.HasElementBuff[HasElementBuff_i]);
        }

        this.ResultInfo.pack(destBuf, cutVer);
    }

    /**
     * Returns a fixed constant bound for the encoded size rather than measuring the current
     * contents.
     */
    public long getMaxNetSize() throws TdrException {
        return 10504828L;
    }


    /**
     * Returns the number of bytes consumed from buffer, so whatever follows this message starts at
     * that offset.
     */
    public int unpack(final byte[] buffer, final int size, final int cutver) throws TdrException {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        this.unpack(srcBuf, cutver);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, final int cutver) throws TdrException {
        int cutVer = (0 == cutver || CURRVERSION < cutver) ? CURRVERSION : cutver;
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads in exactly the order pack writes; any difference would shift every later field.
        this.Result = srcBuf.readInt32();
        this.TotalNum = srcBuf.readUInt32();
        this.LeftNum = srcBuf.readUInt32();
        this.ElementNum = srcBuf.readUInt32();
        // The count is checked before any array is touched, so an oversized count fails before
        // allocation; an array is replaced only when it is shorter than ElementNum, and entries
        // past ElementNum keep earlier values.
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.ElementIndexArray.length < this.ElementNum) {
            this.ElementIndexArray = new int[this.ElementNum];
        }
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++) {

            this.ElementIndexArray[ElementIndexArray_i] = srcBuf.readInt32();
        }
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.ElementResult.length < this.ElementNum) {
            this.ElementResult = new int[this.ElementNum];
        }
        for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++) {

            this.ElementResult[ElementResult_i] = srcBuf.readInt32();
        }
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (this.HasElementBuff.length < this.ElementNum) {
            this.HasElementBuff = new int[this.ElementNum];
        }
        for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++) {

            this.HasElementBuff[HasElementBuff_i] = srcBuf.readInt32();
        }

        // ResultInfo is decoded last with the same resolved cut version, mirroring pack.
        this.ResultInfo.unpack(srcBuf, cutVer);

    }

    public String visualize(final int iIndent, final char cSeperator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, iIndent, cSeperator);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints the four counters, then each array as a header followed by ElementNum space-separated
     * values ended by the separator character, then ResultInfo.
     */
    public void visualize(TdrVisualBuf destBuf, final int iIndent, final char cSeperator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[Result]", "%d", this.Result);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[TotalNum]", "%d", this.TotalNum);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[LeftNum]", "%d", this.LeftNum);

        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ElementNum]", "%d", this.ElementNum);

        // Stops with a TDR error before the loop would index past a 10240-entry array.
        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, iIndent, cSeperator, "[ElementIndexArray]", this.ElementNum);
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < this.ElementNum; ElementIndexArray_i++) {

            destBuf.sprintf(" %d", this.ElementIndexArray[ElementIndexArray_i]);
        }
        destBuf.sprintf("%c", cSeperator);


        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, iIndent, cSeperator, "[ElementResult]", this.ElementNum);
        for (int ElementResult_i = 0; ElementResult_i < this.ElementNum; ElementResult_i++) {

            destBuf.sprintf(" %d", this.ElementResult[ElementResult_i]);
        }
        destBuf.sprintf("%c", cSeperator);


        if (10240 < this.ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, iIndent, cSeperator, "[HasElementBuff]", this.ElementNum);
        for (int HasElementBuff_i = 0; HasElementBuff_i < this.ElementNum; HasElementBuff_i++) {

            destBuf.sprintf(" %d", this.HasElementBuff[HasElementBuff_i]);
        }
        destBuf.sprintf("%c", cSeperator);


        TdrBufUtil.printVariable(destBuf, iIndent, cSeperator, "[ResultInfo]", true);

        // A negative indent is passed unchanged to the nested set; otherwise the nested set prints
        // one level deeper.
        if (0 > iIndent) {
            this.ResultInfo.visualize(destBuf, iIndent, cSeperator);
        } else {
            this.ResultInfo.visualize(destBuf, iIndent + 1, cSeperator);
        }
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
     * Cut-version window for this type: requests below 118 are refused and anything above 119 is
     * treated as 119.
     */
    final static public int BASEVERSION = 118;
    final static public int CURRVERSION = 119;
}
