/*
 * Serializes a flat configuration record to and from a versioned binary layout, and renders it as
 * readable text. The fields are public and are shared by construct, pack, unpack and visualize.
 * construct sets the defaults. pack writes the 32-bit fields in declaration order, plus up to 32
 * length-prefixed, zero-terminated strings, skipping any field whose VERSION_ constant is above
 * the requested cutVer. unpack reads in the same order and fills skipped fields with the same
 * defaults construct uses. So a buffer must be unpacked with the cutVer it was packed with, or the
 * fields shift.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Field order here matches wire order in pack and unpack, and print order in visualize; moving a
 * field changes the binary layout.
 */
public class ConfData implements TdrCompositeType
{
    /**
     * Always the first 32-bit value on the wire, whatever the cutVer; construct defaults it to 30.
     */
    public int HeartBeatTime;

    /**
     * Always the second 32-bit value on the wire, with no version gate; construct defaults it to
     * 0.
     */
    public int CompressThreshold;

    public int ProxyUnavailableThreshold;

    public int ProxyAvailableCheckPeriod;

    public int ProxyAvailableCheckTimes;

    public int ProxyAvailableRecheckInterval;

    public int ProxyMaxRemoveRate;

    public int ProxyMaxRemoveNum;

    public int ProxyMaxAllowCpu;

    public int ResponseTimeout;

    public int MaxTraverseNodeCountPerTime;

    public int CollectCenterBusinessID;

    public int DynamicErrorCode;

    /**
     * Number of leading CollectUrlList entries that pack, unpack and visualize touch. pack and
     * visualize throw unless it lies in 0..32; unpack enforces the same range only when
     * VERSION_CollectUrlList <= cutVer.
     */
    public int CollectCount;

    /**
     * Fixed pool of 32 byte buffers, each holding a zero-terminated string; unpack may swap an
     * entry for a larger array sized exactly to the length read from the wire.
     */
    public byte[][] CollectUrlList = new byte[32][];

    public int ReportPeriod;

    public int MetalibID;

    public int DynamicConnectTcapdirSwitch;

    public int GdataBuzid;

    public int GdataLogid;

    public int UserDefinedLatencyMS;

    public int LowMiddleLatencyThresholdMS;

    public int MiddleHighLatencyThresholdMS;

    public int MaxReportTableNumPerLoop;

    public int MaxReportAccessNumPerLoop;

    public int DirAvailableCheckPeriod;

    public int ApiFromDirHeartBeatTime;

    public int ApiFromProxyHeartBeatTime;

    public int DirUpdateListInterval;

    public int DirUpdateTablesAndAcessInterval;

    public int NeedCheckTable;

    /**
     * Lowest cutVer pack and unpack accept; anything below throws TDR_ERR_CUTVER_TOO_SMALL.
     */
    public static final int BASEVERSION = 5;

    /**
     * Used in place of a cutVer of 0 or any cutVer above it, so that value selects every field; it
     * equals the highest VERSION_ constant below.
     */
    public static final int CURRVERSION = 122;

    /**
     * Each VERSION_ constant is the lowest cutVer at which its field appears on the wire. With
     * cutVer 86, for example, the three fields at 122 and NeedCheckTable at 103 are left out, and
     * every field at 53, 54, 55 or 86 is included.
     */
    public static final int VERSION_ProxyUnavailableThreshold = 53;

    public static final int VERSION_ProxyAvailableCheckPeriod = 53;

    public static final int VERSION_ProxyAvailableCheckTimes = 53;

    public static final int VERSION_ProxyAvailableRecheckInterval = 53;

    public static final int VERSION_ProxyMaxRemoveRate = 122;

    public static final int VERSION_ProxyMaxRemoveNum = 122;

    public static final int VERSION_ProxyMaxAllowCpu = 122;

    public static final int VERSION_ResponseTimeout = 53;

    public static final int VERSION_MaxTraverseNodeCountPerTime = 53;

    public static final int VERSION_CollectCenterBusinessID = 53;

    public static final int VERSION_DynamicErrorCode = 53;

    public static final int VERSION_CollectCount = 53;

    public static final int VERSION_CollectUrlList = 53;

    public static final int VERSION_ReportPeriod = 53;

    public static final int VERSION_MetalibID = 54;

    public static final int VERSION_DynamicConnectTcapdirSwitch = 55;

    public static final int VERSION_GdataBuzid = 86;

    public static final int VERSION_GdataLogid = 86;

    public static final int VERSION_UserDefinedLatencyMS = 86;

    public static final int VERSION_LowMiddleLatencyThresholdMS = 86;

    public static final int VERSION_MiddleHighLatencyThresholdMS = 86;

    public static final int VERSION_MaxReportTableNumPerLoop = 86;

    public static final int VERSION_MaxReportAccessNumPerLoop = 86;

    public static final int VERSION_DirAvailableCheckPeriod = 86;

    public static final int VERSION_ApiFromDirHeartBeatTime = 86;

    public static final int VERSION_ApiFromProxyHeartBeatTime = 86;

    public static final int VERSION_DirUpdateListInterval = 86;

    public static final int VERSION_DirUpdateTablesAndAcessInterval = 86;

    public static final int VERSION_NeedCheckTable = 103;

    /**
     * Capacity the constructor gives each URL buffer, and the cap on an encoded string including
     * its terminator, so at most 255 visible bytes per entry.
     */
    public static final int LENGTH_CollectUrlList = 256;

    /**
     * Preallocates all 32 URL buffers so pack, visualize and unpack can index any entry below 32
     * without a null check.
     */
    public ConfData()
    {
        int CollectUrlList_i;
        // Hard-coded 32 must stay in step with the CollectUrlList size and the 32-entry bounds
        // checks in pack, unpack and visualize.
        for (CollectUrlList_i = 0; CollectUrlList_i < 32; CollectUrlList_i++)
        {
            CollectUrlList[CollectUrlList_i] = new byte[LENGTH_CollectUrlList];
        }
    }

    @Override
    public void construct() throws TdrException
    {
        int CollectUrlList_i;
        HeartBeatTime = 30;

        CompressThreshold = 0;

        ProxyUnavailableThreshold = 90;

        ProxyAvailableCheckPeriod = 10;

        ProxyAvailableCheckTimes = 3;

        ProxyAvailableRecheckInterval = 10;

        ProxyMaxRemoveRate = 10;

        ProxyMaxRemoveNum = 3;

        ProxyMaxAllowCpu = 70;

        ResponseTimeout = 3000;

        MaxTraverseNodeCountPerTime = 100;

        CollectCenterBusinessID = 0;

        DynamicErrorCode = 0;

        // A count of 0 means pack writes no URL strings until a caller raises it and fills the
        // buffers.
        CollectCount = 0;
        for (CollectUrlList_i = 0; CollectUrlList_i < 32; CollectUrlList_i++)
        {
        }


        ReportPeriod = 60;

        MetalibID = 0;

        DynamicConnectTcapdirSwitch = 1;

        GdataBuzid = 0;

        GdataLogid = 0;

        UserDefinedLatencyMS = 3000;

        LowMiddleLatencyThresholdMS = 640;

        MiddleHighLatencyThresholdMS = 1280;

        MaxReportTableNumPerLoop = 64;

        MaxReportAccessNumPerLoop = 50;

        DirAvailableCheckPeriod = 30;

        ApiFromDirHeartBeatTime = 10;

        ApiFromProxyHeartBeatTime = 1;

        DirUpdateListInterval = 60;

        DirUpdateTablesAndAcessInterval = 300;

        NeedCheckTable = 0;

    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // Normalises cutVer: 0 means newest, and values above CURRVERSION are clamped to it; e.g.
        // 200 becomes 122.
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // HeartBeatTime and CompressThreshold carry no version gate because they exist at every
        // cutVer from BASEVERSION up.
        destBuf.writeInt32(HeartBeatTime);
        destBuf.writeInt32(CompressThreshold);

        if (VERSION_ProxyUnavailableThreshold <= cutVer)
        {
            destBuf.writeInt32(ProxyUnavailableThreshold);
        }

        if (VERSION_ProxyAvailableCheckPeriod <= cutVer)
        {
            destBuf.writeInt32(ProxyAvailableCheckPeriod);
        }

        if (VERSION_ProxyAvailableCheckTimes <= cutVer)
        {
            destBuf.writeInt32(ProxyAvailableCheckTimes);
        }

        if (VERSION_ProxyAvailableRecheckInterval <= cutVer)
        {
            destBuf.writeInt32(ProxyAvailableRecheckInterval);
        }

        if (VERSION_ProxyMaxRemoveRate <= cutVer)
        {
            destBuf.writeInt32(ProxyMaxRemoveRate);
        }

        if (VERSION_ProxyMaxRemoveNum <= cutVer)
        {
            destBuf.writeInt32(ProxyMaxRemoveNum);
        }

        if (VERSION_ProxyMaxAllowCpu <= cutVer)
        {
            destBuf.writeInt32(ProxyMaxAllowCpu);
        }

        if (VERSION_ResponseTimeout <= cutVer)
        {
            destBuf.writeInt32(ResponseTimeout);
        }

        if (VERSION_MaxTraverseNodeCountPerTime <= cutVer)
        {
            destBuf.writeInt32(MaxTraverseNodeCountPerTime);
        }

        if (VERSION_CollectCenterBusinessID <= cutVer)
        {
            destBuf.writeInt32(CollectCenterBusinessID);
        }

        if (VERSION_DynamicErrorCode <= cutVer)
        {
            destBuf.writeInt32(DynamicErrorCode);
        }

        if (VERSION_CollectCount <= cutVer)
        {
            destBuf.writeInt32(CollectCount);
        }

        // The string list shares version 53 with CollectCount, so whenever strings are written the
        // count that describes them precedes them on the wire.
        if (VERSION_CollectUrlList <= cutVer)
        {
            // Range checks on the count run before anything is written for the list, so an
            // out-of-range count throws before any string is encoded.
            if (0 > CollectCount)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (32 < CollectCount)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // Catches a caller having assigned CollectUrlList a shorter array than CollectCount
            // requires.
            if (CollectUrlList.length < CollectCount)
            {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
                    // Each string becomes a 4-byte length followed by its bytes and a zero
                    // terminator. For "abc" the output is length 4 then a, b, c, 0, i.e. 8 bytes.
                    for (int CollectUrlList_i = 0; CollectUrlList_i < CollectCount; CollectUrlList_i++)
        {
            // reserve room for the length prefix, then fill it in once the string is written
            int sizePos4CollectUrlList = destBuf.getUsedSize();
            // The length is not known until the string is written, so 4 bytes are reserved now and
            // backfilled at sizePos4CollectUrlList afterwards.
            destBuf.reserve(4);
            int beginPos4CollectUrlList = destBuf.getUsedSize();
            int realSize4CollectUrlList = TdrTypeUtil.cstrlen(CollectUrlList[CollectUrlList_i]);
            // The limit is 256 because the terminator added below must still fit within
            // LENGTH_CollectUrlList; a 255-byte string encodes as 256.
            if (realSize4CollectUrlList >= 256)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(CollectUrlList[CollectUrlList_i], realSize4CollectUrlList);
            // The terminator is written explicitly, so the encoded length is always realSize plus
            // 1; unpack relies on this when it checks the last byte.
            destBuf.writeInt8((byte) 0);
            int size4CollectUrlList = destBuf.getUsedSize() - beginPos4CollectUrlList;
            // Backfills the reserved slot with the byte count since beginPos, terminator included,
            // without moving the write position.
            destBuf.writeInt32(size4CollectUrlList, sizePos4CollectUrlList);
        }
    }

        // The remaining scalars follow the string list in fixed order; each is gated by its own
        // VERSION_ constant exactly as unpack gates its read.
        if (VERSION_ReportPeriod <= cutVer)
        {
            destBuf.writeInt32(ReportPeriod);
        }

        if (VERSION_MetalibID <= cutVer)
        {
            destBuf.writeInt32(MetalibID);
        }

        if (VERSION_DynamicConnectTcapdirSwitch <= cutVer)
        {
            destBuf.writeInt32(DynamicConnectTcapdirSwitch);
        }

        if (VERSION_GdataBuzid <= cutVer)
        {
            destBuf.writeInt32(GdataBuzid);
        }

        if (VERSION_GdataLogid <= cutVer)
        {
            destBuf.writeInt32(GdataLogid);
        }

        if (VERSION_UserDefinedLatencyMS <= cutVer)
        {
            destBuf.writeInt32(UserDefinedLatencyMS);
        }

        if (VERSION_LowMiddleLatencyThresholdMS <= cutVer)
        {
            destBuf.writeInt32(LowMiddleLatencyThresholdMS);
        }

        if (VERSION_MiddleHighLatencyThresholdMS <= cutVer)
        {
            destBuf.writeInt32(MiddleHighLatencyThresholdMS);
        }

        if (VERSION_MaxReportTableNumPerLoop <= cutVer)
        {
            destBuf.writeInt32(MaxReportTableNumPerLoop);
        }

        if (VERSION_MaxReportAccessNumPerLoop <= cutVer)
        {
            destBuf.writeInt32(MaxReportAccessNumPerLoop);
        }

        if (VERSION_DirAvailableCheckPeriod <= cutVer)
        {
            destBuf.writeInt32(DirAvailableCheckPeriod);
        }

        if (VERSION_ApiFromDirHeartBeatTime <= cutVer)
        {
            destBuf.writeInt32(ApiFromDirHeartBeatTime);
        }

        if (VERSION_ApiFromProxyHeartBeatTime <= cutVer)
        {
            destBuf.writeInt32(ApiFromProxyHeartBeatTime);
        }

        if (VERSION_DirUpdateListInterval <= cutVer)
        {
            destBuf.writeInt32(DirUpdateListInterval);
        }

        if (VERSION_DirUpdateTablesAndAcessInterval <= cutVer)
        {
            destBuf.writeInt32(DirUpdateTablesAndAcessInterval);
        }

        // Newest field at 103; a cutVer between 86 and 102 produces everything except this value
        // and the three 122-level proxy fields.
        if (VERSION_NeedCheckTable <= cutVer)
        {
            destBuf.writeInt32(NeedCheckTable);
        }

    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        return 8440L;
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();

    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        // Same normalisation as pack; both sides must resolve to the same cutVer for the layout to
        // line up.
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        HeartBeatTime = srcBuf.readInt32();

        CompressThreshold = srcBuf.readInt32();

        if (VERSION_ProxyUnavailableThreshold <= cutVer)
        {
            ProxyUnavailableThreshold = srcBuf.readInt32();
        }
        else
        {
            // The default for an absent field matches construct, so decoding an older layout
            // yields the same values as a freshly constructed object.
            ProxyUnavailableThreshold = 90;
        }

        if (VERSION_ProxyAvailableCheckPeriod <= cutVer)
        {
            ProxyAvailableCheckPeriod = srcBuf.readInt32();
        }
        else
        {
            ProxyAvailableCheckPeriod = 10;
        }

        if (VERSION_ProxyAvailableCheckTimes <= cutVer)
        {
            ProxyAvailableCheckTimes = srcBuf.readInt32();
        }
        else
        {
            ProxyAvailableCheckTimes = 3;
        }

        if (VERSION_ProxyAvailableRecheckInterval <= cutVer)
        {
            ProxyAvailableRecheckInterval = srcBuf.readInt32();
        }
        else
        {
            ProxyAvailableRecheckInterval = 10;
        }

        if (VERSION_ProxyMaxRemoveRate <= cutVer)
        {
            ProxyMaxRemoveRate = srcBuf.readInt32();
        }
        else
        {
            ProxyMaxRemoveRate = 10;
        }

        if (VERSION_ProxyMaxRemoveNum <= cutVer)
        {
            ProxyMaxRemoveNum = srcBuf.readInt32();
        }
        else
        {
            ProxyMaxRemoveNum = 3;
        }

        if (VERSION_ProxyMaxAllowCpu <= cutVer)
        {
            ProxyMaxAllowCpu = srcBuf.readInt32();
        }
        else
        {
            ProxyMaxAllowCpu = 70;
        }

        if (VERSION_ResponseTimeout <= cutVer)
        {
            ResponseTimeout = srcBuf.readInt32();
        }
        else
        {
            ResponseTimeout = 3000;
        }

        if (VERSION_MaxTraverseNodeCountPerTime <= cutVer)
        {
            MaxTraverseNodeCountPerTime = srcBuf.readInt32();
        }
        else
        {
            MaxTraverseNodeCountPerTime = 100;
        }

        if (VERSION_CollectCenterBusinessID <= cutVer)
        {
            CollectCenterBusinessID = srcBuf.readInt32();
        }
        else
        {
            CollectCenterBusinessID = 0;
        }

        if (VERSION_DynamicErrorCode <= cutVer)
        {
            DynamicErrorCode = srcBuf.readInt32();
        }
        else
        {
            DynamicErrorCode = 0;
        }

        if (VERSION_CollectCount <= cutVer)
        {
            CollectCount = srcBuf.readInt32();
        }
        else
        {
            // Forcing the count to 0 when absent keeps the string-list branch and the checks in
            // its else part consistent for old layouts.
            CollectCount = 0;
        }

        if (VERSION_CollectUrlList <= cutVer)
        {
            // These bounds checks fire before any string is read, so a corrupt count cannot drive
            // reads past the 32-entry pool.
            if (0 > CollectCount)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }
            if (32 < CollectCount)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            // Grows the array only if a caller shrank CollectUrlList below the count; the one-byte
            // placeholders are replaced per entry in the loop below.
            if (CollectUrlList.length < CollectCount)
            {
                CollectUrlList = new byte[CollectCount][];
                for (int CollectUrlList_i = 0; CollectUrlList_i < CollectCount; CollectUrlList_i++)
                {
                    CollectUrlList[CollectUrlList_i] = new byte[1];
                }
            }
                    for (int CollectUrlList_i = 0; CollectUrlList_i < CollectCount; CollectUrlList_i++)
        {
            // Each entry is decoded as a 4-byte length followed by exactly that many bytes, ending
            // in a zero.
            int size4CollectUrlList = 0;
            size4CollectUrlList = srcBuf.readInt32();
            // Rejects a declared length longer than the unread bytes before anything is copied.
            if (size4CollectUrlList > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            // An entry is reallocated only when it is too small, and never beyond 256 bytes; the
            // 256-byte buffers from the constructor are reused as is.
            if ((size4CollectUrlList) > CollectUrlList[CollectUrlList_i].length)
            {
                if (size4CollectUrlList > 256)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                CollectUrlList[CollectUrlList_i] = new byte[size4CollectUrlList];
            }
            // A length below 1 cannot hold the required terminator, so it is rejected before the
            // read and the index size4CollectUrlList - 1 below.
            if (1 > size4CollectUrlList)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(CollectUrlList[CollectUrlList_i], size4CollectUrlList);
            // The last byte must be the terminator that pack always writes; otherwise the length
            // and contents disagree.
            if (0 != CollectUrlList[CollectUrlList_i][size4CollectUrlList - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            // The zero must also be the first one: for bytes a, 0, c, 0 with length 4, cstrlen
            // gives 1, so 2 does not equal 4 and the entry is rejected.
            int realSize4CollectUrlList = TdrTypeUtil.cstrlen(CollectUrlList[CollectUrlList_i]) + 1;
            if (size4CollectUrlList != realSize4CollectUrlList)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
    }
    else
    {
        // Reached only when cutVer is below 53, where CollectCount has just been set to 0, so
        // these checks pass and no strings are read.
        if (0 > CollectCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (32 < CollectCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        int CollectUrlList_i;
        for (CollectUrlList_i = 0; CollectUrlList_i < CollectCount; CollectUrlList_i++)
        {
        }
    }

    // Scalar fields after the list are decoded in pack's order, each defaulting when its version
    // exceeds cutVer.
    if (VERSION_ReportPeriod <= cutVer)
    {
        ReportPeriod = srcBuf.readInt32();
    }
    else
    {
        ReportPeriod = 60;
    }

    if (VERSION_MetalibID <= cutVer)
    {
        MetalibID = srcBuf.readInt32();
    }
    else
    {
        MetalibID = 0;
    }

    if (VERSION_DynamicConnectTcapdirSwitch <= cutVer)
    {
        DynamicConnectTcapdirSwitch = srcBuf.readInt32();
    }
    else
    {
        DynamicConnectTcapdirSwitch = 1;
    }

    if (VERSION_GdataBuzid <= cutVer)
    {
        GdataBuzid = srcBuf.readInt32();
    }
    else
    {
        GdataBuzid = 0;
    }

    if (VERSION_GdataLogid <= cutVer)
    {
        GdataLogid = srcBuf.readInt32();
    }
    else
    {
        GdataLogid = 0;
    }

    if (VERSION_UserDefinedLatencyMS <= cutVer)
    {
        UserDefinedLatencyMS = srcBuf.readInt32();
    }
    else
    {
        UserDefinedLatencyMS = 3000;
    }

    if (VERSION_LowMiddleLatencyThresholdMS <= cutVer)
    {
        LowMiddleLatencyThresholdMS = srcBuf.readInt32();
    }
    else
    {
        LowMiddleLatencyThresholdMS = 640;
    }

    if (VERSION_MiddleHighLatencyThresholdMS <= cutVer)
    {
        MiddleHighLatencyThresholdMS = srcBuf.readInt32();
    }
    else
    {
        MiddleHighLatencyThresholdMS = 1280;
    }

    if (VERSION_MaxReportTableNumPerLoop <= cutVer)
    {
        MaxReportTableNumPerLoop = srcBuf.readInt32();
    }
    else
    {
        MaxReportTableNumPerLoop = 64;
    }

    if (VERSION_MaxReportAccessNumPerLoop <= cutVer)
    {
        MaxReportAccessNumPerLoop = srcBuf.readInt32();
    }
    else
    {
        MaxReportAccessNumPerLoop = 50;
    }

    if (VERSION_DirAvailableCheckPeriod <= cutVer)
    {
        DirAvailableCheckPeriod = srcBuf.readInt32();
    }
    else
    {
        DirAvailableCheckPeriod = 30;
    }

    if (VERSION_ApiFromDirHeartBeatTime <= cutVer)
    {
        ApiFromDirHeartBeatTime = srcBuf.readInt32();
    }
    else
    {
        ApiFromDirHeartBeatTime = 10;
    }

    if (VERSION_ApiFromProxyHeartBeatTime <= cutVer)
    {
        ApiFromProxyHeartBeatTime = srcBuf.readInt32();
    }
    else
    {
        ApiFromProxyHeartBeatTime = 1;
    }

    if (VERSION_DirUpdateListInterval <= cutVer)
    {
        DirUpdateListInterval = srcBuf.readInt32();
    }
    else
    {
        DirUpdateListInterval = 60;
    }

    if (VERSION_DirUpdateTablesAndAcessInterval <= cutVer)
    {
        DirUpdateTablesAndAcessInterval = srcBuf.readInt32();
    }
    else
    {
        DirUpdateTablesAndAcessInterval = 300;
    }

    // With cutVer below 103 this field is not read and becomes 0, as in construct.
    if (VERSION_NeedCheckTable <= cutVer)
    {
        NeedCheckTable = srcBuf.readInt32();
    }
    else
    {
        NeedCheckTable = 0;
    }

}

    @Override
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        int CollectUrlList_i;
        TdrBufUtil.printVariable(destBuf, indent, separator, "[HeartBeatTime]", "%d", HeartBeatTime);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[CompressThreshold]", "%d", CompressThreshold);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyUnavailableThreshold]", "%d",
                                 ProxyUnavailableThreshold);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyAvailableCheckPeriod]", "%d",
                                 ProxyAvailableCheckPeriod);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyAvailableCheckTimes]", "%d",
                                 ProxyAvailableCheckTimes);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyAvailableRecheckInterval]", "%d",
                                 ProxyAvailableRecheckInterval);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyMaxRemoveRate]", "%d", ProxyMaxRemoveRate);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyMaxRemoveNum]", "%d", ProxyMaxRemoveNum);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyMaxAllowCpu]", "%d", ProxyMaxAllowCpu);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ResponseTimeout]", "%d", ResponseTimeout);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxTraverseNodeCountPerTime]", "%d",
                                 MaxTraverseNodeCountPerTime);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[CollectCenterBusinessID]", "%d",
                                 CollectCenterBusinessID);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[DynamicErrorCode]", "%d", DynamicErrorCode);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[CollectCount]", "%d", CollectCount);

        if (0 > CollectCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (32 < CollectCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Each entry is printed with its index, and only the first CollectCount entries are shown.
        for (CollectUrlList_i = 0; CollectUrlList_i < CollectCount; CollectUrlList_i++)
        {
            TdrBufUtil.printString(destBuf, indent, separator, "[CollectUrlList]", CollectUrlList_i,
                                   CollectUrlList[CollectUrlList_i]);
        }

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ReportPeriod]", "%d", ReportPeriod);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[MetalibID]", "%d", MetalibID);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[DynamicConnectTcapdirSwitch]", "%d",
                                 DynamicConnectTcapdirSwitch);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[GdataBuzid]", "%d", GdataBuzid);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[GdataLogid]", "%d", GdataLogid);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[UserDefinedLatencyMS]", "%d", UserDefinedLatencyMS);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[LowMiddleLatencyThresholdMS]", "%d",
                                 LowMiddleLatencyThresholdMS);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[MiddleHighLatencyThresholdMS]", "%d",
                                 MiddleHighLatencyThresholdMS);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxReportTableNumPerLoop]", "%d",
                                 MaxReportTableNumPerLoop);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxReportAccessNumPerLoop]", "%d",
                                 MaxReportAccessNumPerLoop);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[DirAvailableCheckPeriod]", "%d", DirAvailableCheckPeriod);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ApiFromDirHeartBeatTime]", "%d", ApiFromDirHeartBeatTime);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ApiFromProxyHeartBeatTime]", "%d",
                                 ApiFromProxyHeartBeatTime);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[DirUpdateListInterval]", "%d", DirUpdateListInterval);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[DirUpdateTablesAndAcessInterval]", "%d",
                                 DirUpdateTablesAndAcessInterval);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[NeedCheckTable]", "%d", NeedCheckTable);

    }


    @Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if (0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);

    }


    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so callers cannot learn the encoded length of a
     * message from its header through this type.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
