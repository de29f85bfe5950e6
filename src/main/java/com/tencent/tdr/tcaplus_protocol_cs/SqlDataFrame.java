/*
 * Serializes one frame of an SQL result: a 64-bit offset, the result metadata, the row set and a
 * 32-bit more-records flag, in that order. pack and unpack normalize cutVer once and hand the same
 * value to SqlResultMetadata and SqlResultSet, so the nested parts share one version. construct
 * zeroes the scalar fields and asks both nested structs to reset themselves. The no-argument
 * constructor only creates the nested objects. visualize emits the four fields in the same order,
 * indenting nested structs one level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SqlDataFrame implements TdrCompositeType
{
    /** <long, 0, 0, 0> 序列号 */
    public long Offset;
    /** <struct, 0, 0, 0> Sql 结果集元数据 */
    public SqlResultMetadata Metadata = new SqlResultMetadata();
    /** <struct, 0, 0, 0> Sql 结果集 */
    public SqlResultSet DataSet = new SqlResultSet();
    /** <int, 0, 0, 0> 是否有更多记录 */
    public int HasMore;

    public SqlDataFrame()
    {

    }

    public void construct()
        throws TdrException
    {
        Offset = 0;
        Metadata.construct();
        DataSet.construct();
        HasMore = 0;
    }

    public final static int BASEVERSION = 127;
    public final static int CURRVERSION = 127;

    public int pack(byte[] buffer, int size, int cutVer)
        throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int cutVer)
        throws TdrException
    {
        // Only version 127 is encoded. 0, or anything above 127, is coerced to 127, while 1..126
        // or a negative cutVer throws; for example, 200 becomes 127 and 100 throws.
        if (0 == cutVer || 127 < cutVer)
        {
            cutVer = 127;
        }
        if (127 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Fields are written raw with no tags, so this order must match unpack exactly. Reordering
        // either side would misread every later field.
        destBuf.writeInt64(Offset);
        Metadata.pack(destBuf, cutVer);
        DataSet.pack(destBuf, cutVer);
        destBuf.writeInt32(HasMore);
    }

    public long getMaxNetSize()
        throws TdrException
    {
        // A fixed upper bound on the packed size, returned without looking at the current field
        // values.
        return 11268404L;
    }

    public int unpack(byte[] buffer, int size, int cutVer)
        throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer)
        throws TdrException
    {
        if(0 == cutVer || 127 < cutVer)
        {
            cutVer = 127;
        }
        if(127 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads follow pack's order. The nested unpack calls advance the same srcBuf, so HasMore
        // is read from wherever DataSet stopped.
        Offset = srcBuf.readInt64();
        Metadata.unpack(srcBuf, cutVer);
        DataSet.unpack(srcBuf, cutVer);
        HasMore = srcBuf.readInt32();

    }

    public String visualize(int indent, char separator)
        throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator)
        throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", new Object[]{Long.valueOf(Offset)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Metadata]", true);
        // A negative indent is forwarded as is; otherwise each nested struct is indented one level
        // deeper than its label.
        if (0 > indent)
        {
            Metadata.visualize(destBuf, indent, separator);
        }
        else
        {
            Metadata.visualize(destBuf, indent + 1, separator);
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[DataSet]", true);
        if (0 > indent)
        {
            DataSet.visualize(destBuf, indent, separator);
        }
        else
        {
            DataSet.visualize(destBuf, indent + 1, separator);
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[HasMore]", "%d", new Object[]{Integer.valueOf(HasMore)});
    }


    /**
     * get the size info parsed from the input buf
     */
    public int getSizeInfo(byte[] buffer, int size)
        throws TdrException
    {
        if (0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf)
        throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
