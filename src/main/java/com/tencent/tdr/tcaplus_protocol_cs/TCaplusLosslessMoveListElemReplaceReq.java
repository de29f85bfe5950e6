/*
 * Writes and reads a request built only from two nested structures, an element value set and a
 * record property, each handled by its own pack and unpack in that order. The cursor overloads
 * clamp cutVer to the range 87 to 119 and pass the result to both members, so they may encode an
 * older layout. The byte-array overloads check and wrap the buffer and return the bytes used.
 * visualize prints a header per member and indents its contents one level deeper unless the indent
 * is negative.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusLosslessMoveListElemReplaceReq implements TdrCompositeType
{
    public TCaplusLosslessMoveListElemReplaceReq(TCaplusSharedObjects SharedObject)
    {
        // ElementValueInfo is the object returned by getValueSet rather than a fresh instance, so
        // unpacking this request fills that object; RecordProperty is created and owned here.
        ElementValueInfo = SharedObject.getValueSet();
        RecordProperty = new TCaplusRecordProperty();
    }

    /**
     * Empty, so neither nested member is reset by construct.
     */
    @Override
    public void construct() throws TdrException
    {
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

        // Example: cutVer 0 or 200 becomes 119, 100 stays 100 and reaches both members, and 50
        // throws below.
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        }
        /* 开始逐项进行打包 */
        ElementValueInfo.pack(destBuf, cutVer);

        // unpack reads the value set before the record property, matching this write order.
        RecordProperty.pack(destBuf, cutVer);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        return 43762788L;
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

        // Bytes consumed by both nested members together.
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
        ElementValueInfo.unpack(srcBuf, cutVer);

        RecordProperty.unpack(srcBuf, cutVer);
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
        TdrBufUtil.printVariable(destBuf, indent, seperator, "[ElementValueInfo]", true);

        // A negative indent is handed down unchanged; otherwise member lines sit one level deeper.
        if (0 > indent)
        {
            ElementValueInfo.visualize(destBuf, indent, seperator);
        }
        else
        {
            ElementValueInfo.visualize(destBuf, indent + 1, seperator);
        }

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[RecordProperty]", true);

        if (0 > indent)
        {
            RecordProperty.visualize(destBuf, indent, seperator);
        }
        else
        {
            RecordProperty.visualize(destBuf, indent + 1, seperator);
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

    /**
     * Always throws, so both getSizeInfo overloads end in this exception.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /* 保存版本信息 */
    public static final int BASEVERSION = 87;
    /**
     * After clamping, accepted cutVer values run from 87 to 119 inclusive.
     */
    public static final int CURRVERSION = 119;

    public TCaplusValueSet_ ElementValueInfo;
    public TCaplusRecordProperty RecordProperty;
}
