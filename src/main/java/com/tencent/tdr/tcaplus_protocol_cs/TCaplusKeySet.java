/*
 * Serializes a key set to and from TDR buffers: a 32-bit Version, a 32-bit count, then up to four
 * TCaplusKeyField entries, and also renders it as indented text. The byte-array pack and unpack
 * overloads validate the array, wrap it in a read or write buffer, delegate to the buffer
 * overloads and return the bytes used. Version is carried as plain data and does not affect the
 * cutVer handling. Fields beyond FieldNum are never packed, shown or overwritten by unpack.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusKeySet implements TdrCompositeType
{

    /**
     * Written and read as a 32-bit value ahead of the count; nothing here checks its value.
     */
    public int Version;
    /* 变长数组 */
    public int FieldNum;           /* 成员个数 */
    /**
     * Four slots are created by the constructor; unpack allocates a new array only when this one
     * is shorter than the decoded count.
     */
    public TCaplusKeyField[] Fields = new TCaplusKeyField[4]; /* 成员数组 */

    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;

    public TCaplusKeySet()
    {
        for (int Fields_i = 0; Fields_i < 4; Fields_i++)
        {
            Fields[Fields_i] = new TCaplusKeyField();
        }

    }

    @Override
    public void construct() throws TdrException
    {
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if ((buffer == null) || (buffer.length == 0) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

        pack(destBuf, cutVer);

        // Bytes the buffer overload wrote, which makes this usable for framing the message in a
        // larger buffer.
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // Example: a cutVer of 0 or 9 is treated as 1, while a negative cutVer stays and is
        // rejected below.
        if ((cutVer == 0) || (cutVer > CURRVERSION))
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Version must precede FieldNum, because unpack reads the two in this order.
        destBuf.writeInt32(Version);

        destBuf.writeInt32(FieldNum);

        if (4 < FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Guards against the public array having been replaced by one shorter than FieldNum.
        if (Fields.length < FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            Fields[Fields_i].pack(destBuf, cutVer);
        }
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Fixed worst-case packed size, independent of the current contents.
        return 4264;
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if ((buffer == null) || (buffer.length == 0) || (size > buffer.length))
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
        if ((cutVer == 0) || (cutVer > CURRVERSION))
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Read before the count, mirroring pack.
        Version = srcBuf.readInt32();

        FieldNum = srcBuf.readUInt32();

        if (4 < FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array only grows; a long enough array is reused and slots after FieldNum keep stale
        // data.
        if (Fields.length < FieldNum)
        {
            Fields = new TCaplusKeyField[FieldNum];
            for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
            {
                Fields[Fields_i] = new TCaplusKeyField();
            }
        }

        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            Fields[Fields_i].unpack(srcBuf, cutVer);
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
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", new Object[]{Version});

        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum]", "%d", new Object[]{FieldNum});

        if (4 < FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            // Null slots are skipped rather than printed.
            if (Fields[Fields_i] != null)
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[Fields]", Fields_i, true);

                // A negative indent passes through unchanged, otherwise each element is indented
                // one level deeper than the header line.
                if (indent < 0)
                {
                    Fields[Fields_i].visualize(destBuf, indent, separator);
                }
                else
                {
                    Fields[Fields_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
    }

    @Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if ((buffer.length == 0) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload never returns
     * normally either.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
