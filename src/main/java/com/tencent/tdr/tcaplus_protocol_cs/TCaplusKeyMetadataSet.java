/*
 * Serializes a 32-bit count followed by up to four TCaplusKeyMetadataField entries to and from TDR
 * buffers, and renders them as indented text. The byte-array pack and unpack overloads check the
 * array, wrap it in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads and report how
 * many bytes were consumed. The buffer overloads first normalize cutVer, then handle the count and
 * hand that same cutVer to each element, which packs or unpacks itself. Only the first
 * KeyMetadataFieldNum array slots take part in any operation.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusKeyMetadataSet implements TdrCompositeType
{

    /* 变长数组 */
    public int KeyMetadataFieldNum;           /* 成员个数 */
    /**
     * The constructor fills all four slots so callers can set entries without allocating; unpack
     * replaces the array only when it is shorter than the incoming count.
     */
    public TCaplusKeyMetadataField[] KeyMetadataField = new TCaplusKeyMetadataField[4]; /* 成员数组 */

    /**
     * cutVer rules: zero or anything above CURRVERSION becomes CURRVERSION, and anything below
     * BASEVERSION is rejected; with both at 1, every accepted call runs at version 1.
     */
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;

    public TCaplusKeyMetadataSet()
    {
        for (int KeyMetadataField_i = 0; KeyMetadataField_i < 4; KeyMetadataField_i++)
        {
            KeyMetadataField[KeyMetadataField_i] = new TCaplusKeyMetadataField();
        }

    }

    @Override
    public void construct() throws TdrException
    {
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // size may be smaller than buffer.length, but a null or empty array, or a size past its
        // end, is rejected before any write.
        if ((buffer == null) || (buffer.length == 0) || (size > buffer.length))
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
        // Example: cutVer 0 or 7 becomes 1, while cutVer -3 is left as is and fails the next
        // check.
        if ((cutVer == 0) || (cutVer > CURRVERSION))
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(KeyMetadataFieldNum);

        if (4 < KeyMetadataFieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The public array may have been swapped for a shorter one, so the count is also checked
        // against its real length before indexing.
        if (KeyMetadataField.length < KeyMetadataFieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        // Elements follow the count in index order, the same order unpack reads them back.
        for (int KeyMetadataField_i = 0; KeyMetadataField_i < KeyMetadataFieldNum; KeyMetadataField_i++)
        {
            KeyMetadataField[KeyMetadataField_i].pack(destBuf, cutVer);
        }
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound on the packed size, returned without looking at the current count.
        return 176;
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

        KeyMetadataFieldNum = srcBuf.readUInt32();

        if (4 < KeyMetadataFieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array only grows; a long enough existing array is reused, and slots past the new
        // count keep their earlier contents.
        if (KeyMetadataField.length < KeyMetadataFieldNum)
        {
            KeyMetadataField = new TCaplusKeyMetadataField[KeyMetadataFieldNum];
            for (int KeyMetadataField_i = 0; KeyMetadataField_i < KeyMetadataFieldNum; KeyMetadataField_i++)
            {
                KeyMetadataField[KeyMetadataField_i] = new TCaplusKeyMetadataField();
            }
        }

        for (int KeyMetadataField_i = 0; KeyMetadataField_i < KeyMetadataFieldNum; KeyMetadataField_i++)
        {
            KeyMetadataField[KeyMetadataField_i].unpack(srcBuf, cutVer);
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
        TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyMetadataFieldNum]", "%d", new Object[]{KeyMetadataFieldNum});

        if (4 < KeyMetadataFieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int KeyMetadataField_i = 0; KeyMetadataField_i < KeyMetadataFieldNum; KeyMetadataField_i++)
        {
            // Null slots are skipped, so an array with gaps still prints the remaining entries.
            if (KeyMetadataField[KeyMetadataField_i] != null)
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyMetadataField]", KeyMetadataField_i, true);

                // A negative indent is passed on unchanged, while a non-negative one nests each
                // element one level deeper.
                if (indent < 0)
                {
                    KeyMetadataField[KeyMetadataField_i].visualize(destBuf, indent, separator);
                }
                else
                {
                    KeyMetadataField[KeyMetadataField_i].visualize(destBuf, indent + 1, separator);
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
        // After the checks, the call always ends in the exception thrown by the buffer overload.
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, because this type has no size-info field to read.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
