/*
 * Writes and reads a response whose only content is a 32-bit Result. The byte-array overloads
 * check and wrap the caller's buffer, delegate to the cursor overloads and return the bytes used,
 * 4 on success. Both cursor overloads clamp cutVer first, and since both version constants are 87,
 * only 0 or values of 87 and above are accepted. visualize prints Result in decimal, and
 * getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusLosslessMoveListElemReplaceRes implements TdrCompositeType
{
    public TCaplusLosslessMoveListElemReplaceRes(TCaplusSharedObjects SharedObject)
    {
    }

    /**
     * Empty, so Result keeps whatever value it had until unpack or an assignment replaces it.
     */
    @Override
    public void construct() throws TdrException
    {
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // Precondition: buffer is non-null and non-empty and size does not exceed its length.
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

        // 0 or anything above 87 becomes 87; smaller values throw below.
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
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Exactly the 4 bytes of Result that pack writes.
        return 4L;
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

        // Bytes consumed, 4 when the read succeeds.
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        // Same clamp as pack, so a value both sides accept is read back identically.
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
    public static final int BASEVERSION = 87;
    public static final int CURRVERSION = 87;

    /**
     * The only field on the wire, written and read as a 32-bit integer.
     */
    public int Result;
}
