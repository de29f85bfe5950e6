/*
 * Writes and reads a response of a 32-bit Result, a one-byte Flag and a 32-bit ElementIndex,
 * followed by a nested TCaplusListElementSet handled by its own pack and unpack. The cursor
 * overloads clamp cutVer once and pass the clamped value to the nested set, so it encodes against
 * the same version. The byte-array overloads check the buffer, wrap it in a cursor and return the
 * bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListUpdateItemRes implements TdrCompositeType
{
    public TCaplusListUpdateItemRes(TCaplusSharedObjects SharedObject)
    {
        // ResultInfo is allocated once here and reused by construct, pack and unpack; the
        // shared-objects argument is ignored.
        ResultInfo = new TCaplusListElementSet();
    }

    @Override
    public void construct() throws TdrException
    {
        Result = 0;
        Flag = 0;
        ElementIndex = 0;
        // Resetting cascades into the nested set after the scalars.
        ResultInfo.construct();
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if ((null == buffer || 0 == buffer.length) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        /* 开始进行实际的打包 */
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();

    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {

        // 0 or anything above 125 becomes 125; with both constants at 125, any other value throws
        // below.
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        }
        /* 开始逐项进行打包 */
        destBuf.writeInt32(Result);

        destBuf.writeInt8(Flag);

        destBuf.writeInt32(ElementIndex);

        // The nested set is written last, after the 9 fixed bytes, and receives the clamped
        // cutVer.
        ResultInfo.pack(destBuf, cutVer);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        return 10381941L;
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if ((null == buffer || 0 == buffer.length) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        /* 开始进行实际的解包 */
        unpack(srcBuf, cutVer);

        // Bytes consumed, including those taken by the nested set.
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        }
        /* 开始逐项进行解包 */
        Result = srcBuf.readInt32();

        Flag = srcBuf.readInt8();

        ElementIndex = srcBuf.readInt32();

        // Read order mirrors pack: the nested set parses what follows the 9 fixed bytes.
        ResultInfo.unpack(srcBuf, cutVer);
    }

    @Override
    public String visualize(int indent, char seperator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, seperator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char seperator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, seperator, "[Result]", "%d", Result);

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[Flag]", "%02x", Flag);

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[ElementIndex]", "%d", ElementIndex);

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[ResultInfo]", true);

        // A negative indent is passed to the nested set unchanged; otherwise its lines are
        // indented one level deeper than the header printed above.
        if (0 > indent)
        {
            ResultInfo.visualize(destBuf, indent, seperator);
        }
        else
        {
            ResultInfo.visualize(destBuf, indent + 1, seperator);
        }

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

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so both getSizeInfo overloads end in this exception.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /* 保存版本信息 */
    public static final int BASEVERSION = 125;
    public static final int CURRVERSION = 125;

    public int Result;

    public byte Flag;
    public int ElementIndex;

    public TCaplusListElementSet ResultInfo;
}
