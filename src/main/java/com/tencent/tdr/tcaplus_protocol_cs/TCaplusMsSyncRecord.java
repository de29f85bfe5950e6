/*
 * Holds one sync record and converts it between Java fields and the TDR binary form, and can also
 * render it as readable text. pack and unpack walk the fields in declaration order, and each
 * array's length goes just before the data it counts. Fields added after version 3 are included
 * only when the effective cutver reaches their VERSION_ constant; on unpack, skipped fields are
 * reset to zero. pack writes no version marker, so unpack must be given the same cutver that pack
 * used, or every later field is read from the wrong offset. The byte-array overloads wrap the
 * array in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads and return the number of
 * bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Instances are heavy: the field initializers allocate 21,651,200 bytes of arrays (10240 +
 * 10300000 + 1000000 + 10240×4 + 10300000) before any data is set, and unpack reuses these arrays
 * rather than replacing them.
 */
public class TCaplusMsSyncRecord implements TdrCompositeType
{
    // 操作方式
    public int Mode;

    // 键域变长数组长度及其序列化缓冲区
    public int KeyBuffLen;
    /**
     * Only the first KeyBuffLen bytes are serialized; the capacity of 10240 equals the limit that
     * pack, unpack and visualize enforce on KeyBuffLen.
     */
    public byte[] KeyBuff = new byte[10240];

    // 值域变长数组长度及其序列化缓冲区
    public int ValueBuffLen;
    /**
     * As with KeyBuff, only the first ValueBuffLen bytes count; both the capacity and the enforced
     * limit are 10300000.
     */
    public byte[] ValueBuff = new byte[10300000];

    // 用于 List 类型的指定元素或基于 index 查询
    public int ListElementIndex;
    /**
     * Byte count for ListIndexArrayBuff, limited to 1000000; unlike KeyBuffLen it is also rejected
     * when negative.
     */
    public int ListIndexArrayBuffLen;
    public byte[] ListIndexArrayBuff = new byte[1000000];
    /**
     * Number of ints, not bytes, taken from ListBatchIndexArray, limited to 10240 and rejected
     * when negative; each element costs four bytes on the wire.
     */
    public int ListBatchIndexArrayNum;
    public int[] ListBatchIndexArray = new int[10240];

    // 记录最后访问时间
    public long LastAccessTime;

    // 记录超时时间
    public long TTL;

    /**
     * The tag length and bytes are on the wire only at cutver 130; the length is limited to
     * 10300000, the same as ValueBuffLen.
     */
    public int TagBuffLen;
    public byte[] TagBuff = new byte[10300000];

    /**
     * Lowest cutver accepted; a non-zero value below 3 makes pack and unpack throw
     * TDR_ERR_CUTVER_TOO_SMALL.
     */
    public static final int BASEVERSION=3;
    /**
     * Newest layout: a cutver of 0, or one above 130, is treated as 130, so every optional field
     * is included.
     */
    public static final int CURRVERSION=130;
    /**
     * Each VERSION_ constant is the lowest cutver at which its field appears. An array's length
     * and data share one version, so they always appear or disappear together.
     */
    public static final int VERSION_ListElementIndex=7;
    public static final int VERSION_ListIndexArrayBuffLen=7;
    public static final int VERSION_ListIndexArrayBuff=7;
    public static final int VERSION_ListBatchIndexArrayNum=89;
    public static final int VERSION_ListBatchIndexArray=89;
    /**
     * Fields keep their declaration order even when versions are not ascending: at cutver 56,
     * LastAccessTime directly follows ListIndexArrayBuff, because the version-89 batch fields are
     * left out.
     */
    public static final int VERSION_LastAccessTime=56;
    public static final int VERSION_TTL=119;
    public static final int VERSION_TagBuffLen=130;
    public static final int VERSION_TagBuff=130;

    public TCaplusMsSyncRecord()
    {
    }

    /**
     * Does nothing; the initial state comes entirely from the field initializers.
     */
    @Override
    public void construct() throws TdrException
    {
    }

    /**
     * Returns the number of bytes written; bufSize is the usable prefix of buf and must not exceed
     * buf.length.
     */
    @Override
    public int pack(byte[] buf, int bufSize, int cutver) throws TdrException
    {
        if ((null == buf) || (0 == buf.length) || (bufSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buf, bufSize);
        pack(destBuf, cutver);
        return destBuf.getUsedSize();
    }

    @Override
    public void pack(TdrWriteBuf destbuf, int cutver) throws TdrException
    {
        // 0 selects the current layout, and a version newer than this class knows is capped at
        // 130.
        if ((0 == cutver) || (CURRVERSION < cutver))
        {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destbuf.writeInt32(Mode);

        // pack only checks KeyBuffLen against the upper bound; a negative value passes, and the
        // loop below writes no key bytes.
        destbuf.writeInt32(KeyBuffLen);

        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // The declared length must fit inside the array actually held, which matters if KeyBuff
        // has been replaced by a shorter array.
        if (KeyBuff.length < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; KeyBuff_i++)
        {
            destbuf.writeInt8(KeyBuff[KeyBuff_i]);
        }

        destbuf.writeInt32(ValueBuffLen);

        if (10300000 < ValueBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        if (ValueBuff.length < ValueBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        for (int ValueBuff_i = 0; ValueBuff_i < ValueBuffLen; ValueBuff_i++)
        {
            destbuf.writeInt8(ValueBuff[ValueBuff_i]);
        }

        // From here on, each field depends on cutver. For example, cutver 7 writes
        // ListElementIndex and the list index buffer but stops before ListBatchIndexArrayNum.
        if (VERSION_ListElementIndex <= cutver)
        {
            destbuf.writeInt32(ListElementIndex);
        }

        if (VERSION_ListIndexArrayBuffLen <= cutver)
        {
            destbuf.writeInt32(ListIndexArrayBuffLen);
        }

        if (VERSION_ListIndexArrayBuff <= cutver)
        {
            // The count must be between 0 and 1000000 and fit in the current array before any byte
            // is written.
            if (0 > ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (1000000 < ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (ListIndexArrayBuff.length < ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }

            for (int ListIndexArrayBuff_i = 0; ListIndexArrayBuff_i < ListIndexArrayBuffLen; ListIndexArrayBuff_i++)
            {
                destbuf.writeInt8(ListIndexArrayBuff[ListIndexArrayBuff_i]);
            }
        }

        if (VERSION_ListBatchIndexArrayNum <= cutver)
        {
            destbuf.writeInt32(ListBatchIndexArrayNum);
        }

        // The count was already written above, so the stored value and the number of ints emitted
        // here always agree.
        if (VERSION_ListBatchIndexArray <= cutver)
        {
            if (0 > ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (ListBatchIndexArray.length < ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }

            for (int ListBatchIndexArray_i = 0; ListBatchIndexArray_i < ListBatchIndexArrayNum; ListBatchIndexArray_i++)
            {
                // At four bytes per element, 10240 entries give the 40960 counted in
                // getMaxNetSize.
                destbuf.writeInt32(ListBatchIndexArray[ListBatchIndexArray_i]);
            }
        }

        // Eight-byte fields: at cutver 119 TTL is written but the tag pair is not; at cutver 56
        // only LastAccessTime of the two is written.
        if (VERSION_LastAccessTime <= cutver)
        {
            destbuf.writeInt64(LastAccessTime);
        }

        if (VERSION_TTL <= cutver)
        {
            destbuf.writeInt64(TTL);
        }

        if (VERSION_TagBuffLen <= cutver)
        {
            destbuf.writeInt32(TagBuffLen);
        }

        // Same pattern as ValueBuff: upper bound, capacity check, then one byte per entry.
        if (VERSION_TagBuff <= cutver)
        {
            if (10300000 < TagBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (TagBuff.length < TagBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }

            for (int TagBuff_i = 0; TagBuff_i < TagBuffLen; TagBuff_i++)
            {
                destbuf.writeInt8(TagBuff[TagBuff_i]);
            }
        }
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Adds the fixed widths with every array at full capacity, giving 21,651,244 bytes. It
        // ignores both cutver and the current lengths, so it bounds any record this class can
        // pack.
        long maxNetSize = 0;

        maxNetSize += 4;

        maxNetSize += 4;

        maxNetSize += 10240;

        maxNetSize += 4;

        maxNetSize += 10300000;

        maxNetSize += 4;

        maxNetSize += 4;

        maxNetSize += 1000000;

        maxNetSize += 4;

        maxNetSize += 40960;

        maxNetSize += 8;

        maxNetSize += 8;

        maxNetSize += 4;

        maxNetSize += 10300000;

        return maxNetSize;
    }

    /**
     * Returns how many bytes of buf the record consumed; any bytes after that are left for the
     * caller.
     */
    @Override
    public int unpack(byte[] buf, int dataSize, int cutver) throws TdrException
    {
        if ((null == buf) || (0 == buf.length) || (dataSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buf, dataSize);
        unpack(srcBuf, cutver);
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException
    {
        if ((0 == cutver) || (CURRVERSION < cutver))
        {
            cutver = CURRVERSION;
        }

        if (BASEVERSION > cutver)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Mode = srcBuf.readInt32();

        // Each length is bounded before any allocation, so a bad length in the stream cannot
        // request an array larger than the limit.
        KeyBuffLen = srcBuf.readUInt32();

        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // Arrays grow to the exact size needed but never shrink. Bytes past KeyBuffLen keep
        // whatever an earlier record left there, so only the length field marks which data is
        // valid.
        if (KeyBuff.length < KeyBuffLen)
        {
            KeyBuff = new byte[KeyBuffLen];
        }

        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; KeyBuff_i++)
        {
            KeyBuff[KeyBuff_i] = srcBuf.readInt8();
        }

        ValueBuffLen = srcBuf.readUInt32();

        if (10300000 < ValueBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        if (ValueBuff.length < ValueBuffLen)
        {
            ValueBuff = new byte[ValueBuffLen];
        }

        for (int ValueBuff_i = 0; ValueBuff_i < ValueBuffLen; ValueBuff_i++)
        {
            ValueBuff[ValueBuff_i] = srcBuf.readInt8();
        }

        // A field absent at this cutver is set to zero, so a reused instance does not keep a value
        // from an earlier record.
        if (VERSION_ListElementIndex <= cutver)
        {
            ListElementIndex = srcBuf.readInt32();
        } else {
            ListElementIndex = (int)0;
        }

        if (VERSION_ListIndexArrayBuffLen <= cutver)
        {
            ListIndexArrayBuffLen = srcBuf.readInt32();
        } else {
            ListIndexArrayBuffLen = (int)0;
        }

        // Reading mirrors pack: length range check, grow if needed, then one byte per entry.
        if (VERSION_ListIndexArrayBuff <= cutver)
        {
            if (0 > ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (1000000 < ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (ListIndexArrayBuff.length < ListIndexArrayBuffLen)
            {
                ListIndexArrayBuff = new byte[ListIndexArrayBuffLen];
            }

            for (int ListIndexArrayBuff_i = 0; ListIndexArrayBuff_i < ListIndexArrayBuffLen; ListIndexArrayBuff_i++)
            {
                ListIndexArrayBuff[ListIndexArrayBuff_i] = srcBuf.readInt8();
            }
        } else {
            if (0 > ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (1000000 < ListIndexArrayBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

        }

        if (VERSION_ListBatchIndexArrayNum <= cutver)
        {
            ListBatchIndexArrayNum = srcBuf.readInt32();
        } else {
            ListBatchIndexArrayNum = (int)0;
        }

        // Bound checks happen before the possible allocation of ListBatchIndexArrayNum ints.
        if (VERSION_ListBatchIndexArray <= cutver)
        {
            if (0 > ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (ListBatchIndexArray.length < ListBatchIndexArrayNum)
            {
                ListBatchIndexArray = new int[ListBatchIndexArrayNum];
            }

            for (int ListBatchIndexArray_i = 0; ListBatchIndexArray_i < ListBatchIndexArrayNum; ListBatchIndexArray_i++)
            {
                ListBatchIndexArray[ListBatchIndexArray_i] = srcBuf.readInt32();
            }
        } else {
            if (0 > ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
            }

            if (10240 < ListBatchIndexArrayNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

        }

        // Both 64-bit fields default to 0 when cutver predates them: LastAccessTime below 56, TTL
        // below 119.
        if (VERSION_LastAccessTime <= cutver)
        {
            LastAccessTime = srcBuf.readInt64();
        } else {
            LastAccessTime = (long)0;
        }

        if (VERSION_TTL <= cutver)
        {
            TTL = srcBuf.readInt64();
        } else {
            TTL = (long)0;
        }

        // The tag length is read with readUInt32, the same reader used for the key and value
        // lengths.
        if (VERSION_TagBuffLen <= cutver)
        {
            TagBuffLen = srcBuf.readUInt32();
        } else {
            TagBuffLen = (int)0;
        }

        // The tag pair is present only at cutver 130, the current version.
        if (VERSION_TagBuff <= cutver)
        {
            if (10300000 < TagBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

            if (TagBuff.length < TagBuffLen)
            {
                TagBuff = new byte[TagBuffLen];
            }

            for (int TagBuff_i = 0; TagBuff_i < TagBuffLen; TagBuff_i++)
            {
                TagBuff[TagBuff_i] = srcBuf.readInt8();
            }
        } else {
            if (10300000 < TagBuffLen)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }

        }
    }

    /**
     * Creates a fresh text buffer, fills it through the overload below and returns its contents.
     */
    @Override
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints every field regardless of any version. Byte arrays appear as two hex digits per byte
     * and the int array as space-separated decimals. It applies the same length bounds as pack and
     * throws partway through, after earlier fields have already been appended.
     */
    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Mode]", "%d",Mode);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyBuffLen]", "%d",KeyBuffLen);

        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[KeyBuff]", KeyBuffLen);

        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; KeyBuff_i++)
        {
            destBuf.sprintf("%02x", KeyBuff[KeyBuff_i]);
        }

        // The separator closes each array's line of hex digits.
        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueBuffLen]", "%d",ValueBuffLen);

        if (10300000 < ValueBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[ValueBuff]", ValueBuffLen);

        for (int ValueBuff_i = 0; ValueBuff_i < ValueBuffLen; ValueBuff_i++)
        {
            destBuf.sprintf("%02x", ValueBuff[ValueBuff_i]);
        }

        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ListElementIndex]", "%d",ListElementIndex);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ListIndexArrayBuffLen]", "%d",ListIndexArrayBuffLen);

        if (0 > ListIndexArrayBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (1000000 < ListIndexArrayBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[ListIndexArrayBuff]", ListIndexArrayBuffLen);

        for (int ListIndexArrayBuff_i = 0; ListIndexArrayBuff_i < ListIndexArrayBuffLen; ListIndexArrayBuff_i++)
        {
            destBuf.sprintf("%02x", ListIndexArrayBuff[ListIndexArrayBuff_i]);
        }

        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[ListBatchIndexArrayNum]", "%d",ListBatchIndexArrayNum);

        if (0 > ListBatchIndexArrayNum)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10240 < ListBatchIndexArrayNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[ListBatchIndexArray]", ListBatchIndexArrayNum);

        for (int ListBatchIndexArray_i = 0; ListBatchIndexArray_i < ListBatchIndexArrayNum; ListBatchIndexArray_i++)
        {
            destBuf.sprintf(" %d", ListBatchIndexArray[ListBatchIndexArray_i]);
        }

        destBuf.sprintf("%c", separator);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[LastAccessTime]", "%d",LastAccessTime);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[TTL]", "%d",TTL);

        TdrBufUtil.printVariable(destBuf, indent, separator, "[TagBuffLen]", "%d",TagBuffLen);

        if (10300000 < TagBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[TagBuff]", TagBuffLen);

        for (int TagBuff_i = 0; TagBuff_i < TagBuffLen; TagBuff_i++)
        {
            destBuf.sprintf("%02x", TagBuff[TagBuff_i]);
        }

        destBuf.sprintf("%c", separator);

    }

    /**
     * After checking the arguments this delegates to the overload below, which always throws, so
     * no size is ever returned.
     */
    @Override
    public int getSizeInfo(byte[] buf, int bufSize) throws TdrException
    {
        if ((0 == buf.length) || (bufSize > buf.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buf, bufSize);
        return getSizeInfo(srcBuf);
    }

    /**
     * No size-info field is set up for this type, so every call throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
