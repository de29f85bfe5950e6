/*
 * Holds a batch request to replace several list elements and converts it to and from the TDR
 * binary form and to a text dump. One count, ElementNum, governs two parallel arrays: the element
 * indexes and the FieldIndex entries. A separately counted value byte block and a trailing
 * check-version byte follow them. pack and unpack walk the fields in the same order and must stay
 * in step, and both clamp the cut version to 118. ElementNum is checked against 10240 for the
 * index array and then against 1024 for ValueIndex, so any record that packs or unpacks fully has
 * at most 1024 elements.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListReplaceBatchReq implements TdrCompositeType
{
    public static final int BASEVERSION = 118;
    public static final int CURRVERSION = 118;

    /**
     * The two flag bytes are passed through as raw values; nothing here reads their bits.
     */
    public byte AllowMultiResponses; 
    public byte Flag; 
    public int ElementNum; 
    /**
     * Sized for the 10240 limit, though a complete record stops at 1024 because the same count
     * also bounds ValueIndex.
     */
    public int[] ElementIndexArray = new int[10240]; 
    public FieldIndex[] ValueIndex = new FieldIndex[1024]; 
    public int ValueLen; 
    /**
     * Allocated up front at 10,300,000 bytes per instance so unpack can reuse it; ValueLen says
     * how many leading bytes are meaningful.
     */
    public byte[] ValueInfo = new byte[10300000]; 
    public byte CheckVersiontType; 

    /**
     * Fills all 1024 ValueIndex slots with FieldIndex objects, because construct, pack and unpack
     * call methods on them without a null check.
     */
    public TCaplusListReplaceBatchReq(TCaplusSharedObjects tCaplusSharedObjects)
    {
        for (int i_ValueIndex=0; i_ValueIndex<1024; i_ValueIndex++)
        {
            ValueIndex[i_ValueIndex] = new FieldIndex();
        }

    }

    /**
     * Only the ValueIndex entries are reset; ElementIndexArray and ValueInfo keep their contents,
     * hidden by the zeroed counts. CheckVersiontType defaults to 1, not 0.
     */
    public void construct() throws TdrException
    {
        AllowMultiResponses = (byte)0;
        Flag = (byte)0;
        ElementNum = 0;
        for (int i_ValueIndex=0; i_ValueIndex<1024; i_ValueIndex++)
        {
            ValueIndex[i_ValueIndex].construct();
        }

        ValueLen = 0;
        CheckVersiontType = (byte)1;
    }

    /**
     * Returns the number of bytes used within the first size bytes of buf; a null, empty or
     * too-short buf is rejected first.
     */
    public int pack(byte[] buf, int size, int iCutVer) throws TdrException
    {
        if(null==buf || 0==buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buf, size);
        pack(destBuf, iCutVer);

        return (destBuf.getUsedSize());
    }

    public void pack(TdrWriteBuf destBuf, int cutVersion) throws TdrException
    {
        // 0 or any version above 118 becomes 118, and anything below 118 throws, so 118 is the
        // only version in effect.
        if (0 == cutVersion || CURRVERSION < cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Layout is two bytes, ElementNum, ElementNum ints, ElementNum FieldIndex records,
        // ValueLen, ValueLen bytes, then one byte. With 2 elements and 10 value bytes, everything
        // except the FieldIndex records takes 1+1+4+8+4+10+1 = 29 bytes.
        destBuf.writeInt8(AllowMultiResponses);
        destBuf.writeInt8(Flag);
        destBuf.writeInt32(ElementNum);

        if (10240 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ElementIndexArray.length < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int i_ElementIndexArray=0; i_ElementIndexArray<ElementNum; i_ElementIndexArray++)
        {
            destBuf.writeInt32(ElementIndexArray[i_ElementIndexArray]);
        }

        // A count from 1025 to 10240 passes the first check and writes its indexes before failing
        // here, and those bytes stay in destBuf.
        if (1024 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ValueIndex.length < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int i_ValueIndex=0; i_ValueIndex<ElementNum; i_ValueIndex++)
        {
                         ValueIndex[i_ValueIndex].pack(destBuf, cutVersion);
        }
        destBuf.writeInt32(ValueLen);

        // count引用类型下标越界抛出异常
        if (0 > ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10300000 < ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ValueInfo.length < ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int i_ValueInfo=0; i_ValueInfo<ValueLen; i_ValueInfo++)
        {
            destBuf.writeInt8(ValueInfo[i_ValueInfo]);
        }

        destBuf.writeInt8(CheckVersiontType);
    }

    public long getMaxNetSize() throws TdrException
    {
        return 10353259L;
    }

    public int unpack(byte[] buf, int size, int iCutVer) throws TdrException
    {
        if(null==buf || 0==buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buf, size);
        unpack(srcBuf, iCutVer);

        return (srcBuf.getUsedSize());
    }

    /**
     * Mirrors pack field for field. The count is read as unsigned and cast to int; a value such as
     * 2000 fills ElementIndexArray and then throws at the 1024 check, with earlier fields already
     * overwritten.
     */
    public void unpack(TdrReadBuf srcBuf, int cutVersion) throws TdrException
    {
        if (0 == cutVersion || CURRVERSION < cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        AllowMultiResponses = srcBuf.readInt8();
        Flag = srcBuf.readInt8();
        ElementNum = (int)srcBuf.readUInt32();

        if (10240 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        else
        {
            if(ElementIndexArray.length < ElementNum)
            {
                ElementIndexArray = new int[ElementNum];
            }
            for (int i_ElementIndexArray=0; i_ElementIndexArray<ElementNum; i_ElementIndexArray++)
            {
                ElementIndexArray[i_ElementIndexArray] = srcBuf.readInt32();
            }

        }
        if (1024 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        else
        {
            // A replacement array is filled with fresh FieldIndex objects so the unpack loop below
            // never meets a null slot.
            if(ValueIndex.length < ElementNum)
            {
                ValueIndex = new FieldIndex[ElementNum];
                for (int i_ValueIndex=0; i_ValueIndex<ElementNum; i_ValueIndex++)
                {
                    ValueIndex[i_ValueIndex] = new FieldIndex();
                }
            }
            for (int i_ValueIndex=0; i_ValueIndex<ElementNum; i_ValueIndex++)
            {
                             ValueIndex[i_ValueIndex].unpack(srcBuf, cutVersion);
            }

        }
        ValueLen = srcBuf.readInt32();

        if (0 > ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        // count引用类型下标越界抛出异常
        if (10300000 < ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        else
        {
            // ValueInfo is reused unless it is shorter than ValueLen; bytes past ValueLen keep
            // their earlier contents.
            if(ValueInfo.length < ValueLen)
            {
                ValueInfo = new byte[ValueLen];
            }
            for (int i_ValueInfo=0; i_ValueInfo<ValueLen; i_ValueInfo++)
            {
                ValueInfo[i_ValueInfo] = srcBuf.readInt8();
            }

        }
        CheckVersiontType = srcBuf.readInt8();
    }

    public String visualize(int indent, char sep) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    /**
     * Flag bytes and value bytes print as two-digit hex. Value bytes run together with no
     * separator, while element indexes are space-separated. Null ValueIndex slots are skipped, and
     * a negative indent is passed to nested entries unchanged.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, sep, "[AllowMultiResponses]", "%02x", 
                AllowMultiResponses);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[Flag]", "%02x", 
                Flag);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[ElementNum]", "%d", 
                ElementNum);
        if (10240 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, sep, "[ElementIndexArray]", ElementNum);
        for (int i_ElementIndexArray=0; i_ElementIndexArray<ElementNum; i_ElementIndexArray++)
        {
            destBuf.sprintf(" %d", 
                    ElementIndexArray[i_ElementIndexArray]);
        }
        destBuf.sprintf("%c", sep);

        if (1024 < ElementNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int i_ValueIndex=0; i_ValueIndex<ElementNum; i_ValueIndex++)
        {
            if(null != ValueIndex[i_ValueIndex])
            {
                TdrBufUtil.printVariable(destBuf, indent, sep, "[ValueIndex]", i_ValueIndex, true);
                if(0 > indent)
                {
                                 ValueIndex[i_ValueIndex].visualize(destBuf, indent, sep);
                }
                else
                {
                                 ValueIndex[i_ValueIndex].visualize(destBuf, indent + 1, sep);
                }
            }
        }
        TdrBufUtil.printVariable(destBuf, indent, sep, "[ValueLen]", "%d", 
                ValueLen);
        // count引用类型下标越界抛出异常
        if (0 > ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10300000 < ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, sep, "[ValueInfo]", ValueLen);
        for (int i_ValueInfo=0; i_ValueInfo<ValueLen; i_ValueInfo++)
        {
            destBuf.sprintf("%02x", 
                    ValueInfo[i_ValueInfo]);
        }
        destBuf.sprintf("%c", sep);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[CheckVersiontType]", "%02x", 
                CheckVersiontType);
    }


    /**
     * The reader overload always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so this only validates buf
     * and size before that error.
     */
    public int getSizeInfo(byte[] buf, int size) throws TdrException
    {
        if(0==buf.length || size > buf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buf, size);
        return getSizeInfo(srcBuf);
    }


    public  int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
