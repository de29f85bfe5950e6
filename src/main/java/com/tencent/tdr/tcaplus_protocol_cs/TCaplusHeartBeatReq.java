/*
 * Serializes a heartbeat request holding two int64 times to and from Tdr buffers, and prints it as
 * text. pack and unpack resolve the version the same way. They always handle CurTime, and handle
 * ApiTimeUs only from version 90 on, so the encoded size is 8 or 16 bytes.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//心跳
public class TCaplusHeartBeatReq implements TdrCompositeType
{
    public long CurTime; //API当前时间
    public long ApiTimeUs; //API当前时间的微秒表示

    public static final int BASEVERSION = 7;
    public static final int CURRVERSION = 90;
    /**
     * Wire versions below this value carry no ApiTimeUs field.
     */
    public static final int VERSION_ApiTimeUs = 90;


    public TCaplusHeartBeatReq(TCaplusSharedObjects TCaplusShareObject)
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

        // The writer is bounded by size, not dest.length; the returned used size is 8 or 16
        // depending on the resolved version.
        TdrWriteBuf destBuf = new TdrWriteBuf(dest, size);
        pack(destBuf, version);

        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        // Version 0 or anything above 90 becomes 90. For example, 50 is kept and writes only
        // CurTime, while 5 is below BASEVERSION and throws.
        if ((0 == version) || (version > CURRVERSION))
        {
            version = CURRVERSION;
        }
        if (version < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt64(CurTime);
        if (version >= VERSION_ApiTimeUs)        {destBuf.writeInt64(ApiTimeUs);
        }
    }

    public long getMaxNetSize() throws TdrException {
        // Two int64 fields at most: 8 + 8 bytes.
        return 16;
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

        CurTime = srcBuf.readInt64();
        // Older versions have no ApiTimeUs on the wire, and resetting it stops a reused object
        // from keeping a value from an earlier message.
        if (version >= VERSION_ApiTimeUs)        {
            ApiTimeUs = srcBuf.readInt64();
        }else {
            ApiTimeUs = 0; // 默认值
        }
    }

    public String visualize(int layer, char split) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, layer, split);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int layer, char split) throws TdrException {
        TdrBufUtil.printTdrDateTime(destBuf, layer, split, "[CurTime]", CurTime);
        // ApiTimeUs is printed whatever version the object was decoded with, showing 0 when the
        // field was absent.
        TdrBufUtil.printVariable(destBuf, layer, split, "[ApiTimeUs]", "%d", ApiTimeUs);

    }

    public int getSizeInfo(byte[] src, int size) throws TdrException
    {
        if (0 == src.length || size > src.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, size);
        return getSizeInfo(srcBuf);
        
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above ends here
        // after its checks.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
