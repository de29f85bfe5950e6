/*
 * Holds the fields of a list get-all response and packs, unpacks and prints them in the TDR binary
 * form. The layout is Result, IsCompleteFlag and TotalElementNumOnServer as 32-bit values, then
 * ResultInfo, then BiggestIdx when cutVer is at least 8 and EmptyIndexFlag when it is at least
 * 113. Both directions clamp cutVer the same way, with 0 or anything above 119 meaning 119. Unpack
 * zeroes the optional fields that a lower version leaves out.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetAllRes implements TdrCompositeType {
    public int Result;
    public int IsCompleteFlag;
    public int TotalElementNumOnServer;
    public TCaplusListElementSet ResultInfo;
    public int BiggestIdx;
    public int EmptyIndexFlag;

    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 119;

    public static final int VERSION_BiggestIdx = 8;
    public static final int VERSION_EmptyIndexFlag = 113;


    /**
     * sharedObjects is not used here; ResultInfo is allocated for each instance.
     */
    public TCaplusListGetAllRes(TCaplusSharedObjects sharedObjects)
    {
        ResultInfo = new TCaplusListElementSet();
    }

    public void construct() throws TdrException {
        Result = 0;
        // IsCompleteFlag defaults to 1, while the other scalars default to 0.
        IsCompleteFlag = 1;
        TotalElementNumOnServer = 0;
        ResultInfo.construct();
        BiggestIdx = 0;
        EmptyIndexFlag = 0;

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
        destBuf.writeInt32(Result);
        destBuf.writeInt32(IsCompleteFlag);
        destBuf.writeInt32(TotalElementNumOnServer);
        ResultInfo.pack(destBuf, cutVer);

        // For example, cutVer 100 writes BiggestIdx but not EmptyIndexFlag. A reader must
        // therefore use a cutVer in the same band to consume the same bytes.
        if( VERSION_BiggestIdx <= cutVer) {

            destBuf.writeInt32(BiggestIdx);

        }

        if( VERSION_EmptyIndexFlag <= cutVer) {

            destBuf.writeInt32(EmptyIndexFlag);

        }

    }

    public long getMaxNetSize() throws TdrException {
        return 10381952L;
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
        Result = srcBuf.readInt32();
        IsCompleteFlag = srcBuf.readInt32();
        TotalElementNumOnServer = srcBuf.readUInt32();
        // ResultInfo is unpacked with the same cutVer, so its nested layout follows the same
        // version band as this message.
        ResultInfo.unpack(srcBuf, cutVer);

        if( VERSION_BiggestIdx <= cutVer) {

            BiggestIdx = srcBuf.readUInt32();

        } else {

            // BiggestIdx is absent below version 8, so it takes the construct default.
            BiggestIdx = 0;
        }

        if( VERSION_EmptyIndexFlag <= cutVer) {

            EmptyIndexFlag = srcBuf.readInt32();

        } else {

            EmptyIndexFlag = 0;
        }

    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void  visualize(TdrVisualBuf destBuf,int indent, char separator) throws TdrException
    {

        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[IsCompleteFlag]", "%d", IsCompleteFlag);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalElementNumOnServer]", "%d", TotalElementNumOnServer);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ResultInfo]", true);
        if(0 > indent) {
            ResultInfo.visualize(destBuf, indent, separator);
        } else {
            ResultInfo.visualize(destBuf, (indent + 1), separator);
        }

        // BiggestIdx and EmptyIndexFlag are printed whatever version the object was read with. For
        // older data they show the zero defaults that unpack assigned.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BiggestIdx]", "%d", BiggestIdx);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[EmptyIndexFlag]", "%d", EmptyIndexFlag);

    }

    /**
     * Once the buffer checks pass, this always ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO, because the
     * TdrReadBuf overload throws unconditionally.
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
