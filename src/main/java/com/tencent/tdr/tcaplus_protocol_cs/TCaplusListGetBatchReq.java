/*
 * Holds a list batch-get request: a flag, a count, that many 32-bit element indexes, and
 * ElementValueNames, packed and unpacked in that order. BASEVERSION and CURRVERSION are both 118,
 * so after clamping only version 118 is accepted: 0 or any value above 118 becomes 118, and
 * anything from 1 to 117 throws. The count is bounded by 10240 in pack, unpack and visualize,
 * which matches the array size the constructor allocates.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetBatchReq implements TdrCompositeType {
    public byte AllowMultiResponses;
    public int ElementNum;
    /**
     * Only the first ElementNum entries are used by pack and visualize; the array may be longer
     * than the count.
     */
    public int [] ElementIndexArray;
    public TCaplusNameSet ElementValueNames;

    public static final int BASEVERSION = 118;
    public static final int CURRVERSION = 118;


    public TCaplusListGetBatchReq(TCaplusSharedObjects sharedObjects)
    {
        // Preallocated at the 10240 maximum so unpack can reuse it without regrowing.
        ElementIndexArray = new int[10240];
        ElementValueNames = new TCaplusNameSet();
    }

    /**
     * Fields keep their Java defaults or any earlier values, so callers set ElementNum and the
     * indexes themselves before pack.
     */
    public void construct() throws TdrException {
        // No fields are reset here.
    }

    public int pack(byte[] buffer, int size,  int cutVer ) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt8(AllowMultiResponses);
        // The count is written before it is checked, so a count above 10240 or above the array
        // length throws after four bytes have already gone into destBuf. A negative count passes
        // both checks and writes no indexes.
        destBuf.writeInt32(ElementNum);
        if(ElementNum > 10240) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if(ElementIndexArray.length < ElementNum) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++)
        {
            destBuf.writeInt32(ElementIndexArray[ElementIndexArray_i]);
        }
        ElementValueNames.pack(destBuf, cutVer);
    }

    public long getMaxNetSize() throws TdrException {
        return 304137L;
    }

    public int unpack(byte[] buffer, int size,  int cutVer ) throws TdrException {
        if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        AllowMultiResponses = srcBuf.readInt8();
        // The count is read as unsigned and must be at most 10240. The array is regrown only when
        // a caller has replaced it with a shorter one; for example, a 5-entry array with count 8
        // gives a new 8-entry array.
        ElementNum = srcBuf.readUInt32();
        if(ElementNum > 10240) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if(ElementIndexArray.length < ElementNum) {
            ElementIndexArray = new int[ElementNum];
        }
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++)
        {
            ElementIndexArray[ElementIndexArray_i] = srcBuf.readInt32();
        }
        // ElementValueNames is read last, right after exactly ElementNum indexes, which mirrors
        // the order pack wrote them in.
        ElementValueNames.unpack(srcBuf, cutVer);
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void  visualize(TdrVisualBuf destBuf,int indent, char separator) throws TdrException
    {

        TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", AllowMultiResponses);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ElementNum]", "%d", ElementNum);
        // The same 10240 bound is enforced before printing. Each index is then written after one
        // space, and the list ends with the separator.
        if(ElementNum > 10240) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[ElementIndexArray]", ElementNum);
        for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++)
        {
            destBuf.sprintf(" %d", ElementIndexArray[ElementIndexArray_i]);

        }
        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ElementValueNames]", true);
        if(0 > indent) {
            ElementValueNames.visualize(destBuf, indent, separator);
        } else {
            ElementValueNames.visualize(destBuf, (indent + 1), separator);
        }

    }

    /**
     * Like the other overload pair, this always ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO once the
     * buffer checks pass.
     */
    public int getSizeInfo(byte[] buffer, int size) throws TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }


    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
