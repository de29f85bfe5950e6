/*
 * Carries a length-prefixed byte blob of at most 1024 bytes. pack writes the 32-bit length and
 * then each byte in order, unpack reads them back into the same fields, and visualize prints the
 * length followed by the bytes as hex. The length field decides how many leading bytes of the
 * array count; pack, unpack and visualize all ignore bytes beyond it. The byte-array overloads
 * wrap the caller's array and report how many bytes were used. None of the methods here consults
 * cutVer.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SplitTableKeyBuff implements TdrCompositeType
{
    /** <unsigned int, 0, 0, 0> byte数组长度 */
    public int SplitTableKeyBuffLen;
    /** byte数组 */
    public byte[] SplitTableKeyBuff = new byte[1024];

    public SplitTableKeyBuff()
    {

    }

    public void construct()
        throws TdrException
    {

    }

    public final static int BASEVERSION = 91;
    public final static int CURRVERSION = 91;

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

        // The length is written before the 1024 cap is checked, so an over-long length leaves
        // these four bytes in the buffer when the exception is thrown.
        destBuf.writeInt32(SplitTableKeyBuffLen);

        if(1024 < SplitTableKeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        if(SplitTableKeyBuff.length < SplitTableKeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        int SplitTableKeyBuff_i = 0;

        for (; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
        {
            destBuf.writeInt8(SplitTableKeyBuff[SplitTableKeyBuff_i]);
        }
    }

    public long getMaxNetSize()
        throws TdrException
    {
        // Four bytes of length prefix plus the 1024-byte maximum payload: 4 + 1024 = 1028.
        return 1028;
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

        // The unsigned 32-bit length is stored in an int, so the check below rejects values over
        // 1024 and any that arrive negative.
        SplitTableKeyBuffLen = srcBuf.readUInt32();

        if(1024 < SplitTableKeyBuffLen || 0 > SplitTableKeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // With the default 1024-byte array and the 1024 cap, this fires only if the field was
        // replaced by a shorter array. The array is never shrunk, so old bytes past the new length
        // stay in it.
        if(SplitTableKeyBuff.length < SplitTableKeyBuffLen)
        {
            SplitTableKeyBuff = new byte[SplitTableKeyBuffLen];
        }

        int SplitTableKeyBuff_i = 0;

        for(; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
        {
            SplitTableKeyBuff[SplitTableKeyBuff_i] = srcBuf.readInt8();
        }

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
        TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffLen]", "%d", new Object[]{Integer.valueOf(SplitTableKeyBuffLen)});

        if (1024 < SplitTableKeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        TdrBufUtil.printArray(destBuf, indent, separator, "[SplitTableKeyBuff]", SplitTableKeyBuffLen);

        for (int SplitTableKeyBuff_i = 0; SplitTableKeyBuff_i < SplitTableKeyBuffLen; SplitTableKeyBuff_i++)
        {
            // Each byte prints as two hex digits with no separator, so bytes 0x0a and 0xff give
            // 0aff. The separator is written once, after the whole run.
            destBuf.sprintf("%02x", SplitTableKeyBuff[SplitTableKeyBuff_i]);
        }

        destBuf.sprintf("%c", separator);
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
