/*
 * Serializes a heartbeat response to and from Tdr buffers and prints it as text. After resolving
 * the version, pack and unpack walk the same field order: CurTime always, ApiTimeUs and
 * ProxyTimeUs from version 90, and CpuUse and CpuTotal from version 129. unpack zeroes each field
 * the chosen version lacks, and visualize prints all five fields regardless of version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusHeartBeatRes implements TdrCompositeType
{
    public long CurTime; ///API当前时间
    public long ApiTimeUs; ///API当前时间的微秒表示
    public long ProxyTimeUs; ///Proxy当前时间的微秒表示
    public int CpuUse;
    public int CpuTotal;

    public static final int BASEVERSION = 7;
    public static final int CURRVERSION = 129;
    /**
     * Each VERSION_ constant is the first wire version carrying that field; pack and unpack
     * compare against it.
     */
    public static final int VERSION_ApiTimeUs = 90;
    public static final int VERSION_ProxyTimeUs = 90;
    public static final int VERSION_CpuUse = 129;
    public static final int VERSION_CpuTotal = 129;


    public TCaplusHeartBeatRes(TCaplusSharedObjects TCaplusShareObject)
    {

    }

    public void construct() throws TdrException {
    }

    public int pack(byte[] dest, int size, int version) throws TdrException
    {
        if ((null == dest) || (0 == dest.length) || (size > dest.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(dest, size);
        pack(destBuf, version);

        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        // Version 0 or anything over 129 resolves to 129 and writes all 32 bytes. Version 100
        // writes 24 bytes, the three int64 times, and versions below 7 throw.
        if ((0 == version) || (version > CURRVERSION))
        {
            version = CURRVERSION;
        }
        if (version < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt64(CurTime);
        if (version >= VERSION_ApiTimeUs)        {
            destBuf.writeInt64(ApiTimeUs);
        }
        // These guards must keep this order and the same thresholds as unpack, or a reader will
        // misalign every following field.
        if (version >= VERSION_ProxyTimeUs)        {
            destBuf.writeInt64(ProxyTimeUs);
        }
        if (version >= VERSION_CpuUse)        {
            destBuf.writeInt32(CpuUse);
        }
        if (version >= VERSION_CpuTotal)        {
            destBuf.writeInt32(CpuTotal);
        }
    }

    public long getMaxNetSize() throws TdrException {
        // 8 + 8 + 8 bytes of times plus 4 + 4 bytes of CPU counters.
        return 32;
    }


    public int unpack(byte[] src, int size, int version) throws TdrException
    {
        if ((null == src) || (0 == src.length) || (size > src.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, size);
        unpack(srcBuf, version);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int version) throws TdrException
    {
        if ((0 == version) || (version > CURRVERSION))
        {
            version = CURRVERSION;
        }
        if (version < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads mirror the writes in pack exactly. A field missing at the decoded version is set
        // to 0, so no value lingers from a previous message on a reused object.
        CurTime = srcBuf.readInt64();
        if (version >= VERSION_ApiTimeUs)        {
            ApiTimeUs = srcBuf.readInt64();
        }else {
            ApiTimeUs = 0; // 默认值
        }
        if (version >= VERSION_ProxyTimeUs)        {
            ProxyTimeUs = srcBuf.readInt64();
        } else {
            ProxyTimeUs = 0; // 默认值
        }
        // For example, a version 90 message fills the three times and leaves CpuUse and CpuTotal
        // at 0.
        if (version >= VERSION_CpuUse)        {
            CpuUse = srcBuf.readInt32();
        } else {
            CpuUse = 0; // 默认值
        }
        if (version >= VERSION_CpuTotal)        {
            CpuTotal = srcBuf.readInt32();
        } else {
            CpuTotal = 0; // 默认值
        }
    }

    public String visualize(int layer, char split) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, layer, split);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int layer, char split) throws TdrException {
        // CurTime goes through the date-time printer, while the other fields print as plain
        // integers.
        TdrBufUtil.printTdrDateTime(destBuf, layer, split, "[CurTime]", CurTime);
        TdrBufUtil.printVariable(destBuf, layer, split, "[ApiTimeUs]", "%d", ApiTimeUs);
        TdrBufUtil.printVariable(destBuf, layer, split, "[ProxyTimeUs]", "%d", ProxyTimeUs);
        TdrBufUtil.printVariable(destBuf, layer, split, "[CpuUse]", "%d", CpuUse);
        TdrBufUtil.printVariable(destBuf, layer, split, "[CpuTotal]", "%d", CpuTotal);

    }

    public int getSizeInfo(byte[] src, int size) throws TdrException
    {
        if (0 == src.length || size > src.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, size);
        // Delegates to the overload below, which always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
