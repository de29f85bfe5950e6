/*
 * Converts a request holding a list index followed by a record property to and from TDR byte
 * buffers, and prints it as indented text. The byte-array pack and unpack check the array, wrap it
 * in a write or read buffer and hand off to the buffer overloads. Those overloads clamp the
 * requested version into the range 87 to 119 and pass that one version to both fields, always in
 * the same order. Unpack must read the fields in the order pack writes them, or every later byte
 * is misread.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusLosslessMoveListIndexReplaceReq implements TdrCompositeType
{
    public TcapListIndex ListIndex;
    public TCaplusRecordProperty RecordProperty;

    public static final int BASEVERSION = 87;

    public static final int CURRVERSION = 119;

    /**
     * The shared-objects argument is not used; each instance gets its own fresh ListIndex and
     * RecordProperty.
     */
    public TCaplusLosslessMoveListIndexReplaceReq(TCaplusSharedObjects sharedobjects)
    {
        ListIndex = new TcapListIndex();
        RecordProperty = new TCaplusRecordProperty();
    }

    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buff, int sizeInfo, int cutVer) throws TdrException
    {
        // Rejects a null or empty array, or a sizeInfo larger than the array; sizeInfo then caps
        // how many bytes the write buffer may use.
        if (null == buff || 0 == buff.length || sizeInfo > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrWriteBuf destBuf = new TdrWriteBuf(buff, sizeInfo);

        pack(destBuf, cutVer);

        // Returns how many bytes the nested pack consumed, which is the packed length.
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // A cutVer of 0 or above 119 means the current version, so 0 gives 119 and 150 gives 119,
        // while 100 stays 100 and 50 stays 50 and fails the check below.
        int iVersionToCut = 0 == cutVer || cutVer > CURRVERSION ? CURRVERSION : cutVer;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        ListIndex.pack(destBuf, iVersionToCut);
        RecordProperty.pack(destBuf, iVersionToCut);
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed bound returned as is, not summed from the fields at call time.
        return 368672L;
    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
    {
        // Same clamping as pack, so reader and writer hand the fields the same version for the
        // same cutVer.
        int iVersionToCut = 0 == cutver || cutver > CURRVERSION ? CURRVERSION : cutver;

        if (iVersionToCut < BASEVERSION)
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        ListIndex.unpack(srcBuf, iVersionToCut);
        RecordProperty.unpack(srcBuf, iVersionToCut);
    }

    public String visualize(int indent, char lineTerm) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, lineTerm);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char lineTerm) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[ListIndex]", true);

        // A negative indent goes to the nested field unchanged; otherwise the nested lines sit one
        // level deeper than their header.
        if (0 > indent)
            ListIndex.visualize(destBuf, indent, lineTerm);
        else
            ListIndex.visualize(destBuf, (indent + 1), lineTerm);

        TdrBufUtil.printVariable(destBuf, indent, lineTerm, "[RecordProperty]", true);

        if (0 > indent)
            RecordProperty.visualize(destBuf, indent, lineTerm);
        else
            RecordProperty.visualize(destBuf, (indent + 1), lineTerm);
    }

    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        // Checks only that the array is non-empty and that size fits inside it.
        if (0 == buff.length || size > buff.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

        TdrReadBuf srcBuf = new TdrReadBuf(buff, size);

        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so both getSizeInfo overloads end in this error for this type.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
