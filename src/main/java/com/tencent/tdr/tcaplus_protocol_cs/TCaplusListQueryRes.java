/*
 * Holds the response to a list query and converts it to and from the TDR binary form, and to a
 * readable text dump. construct resets the fields. pack writes them in declaration order with the
 * nested ResultInfo in place, and unpack reads them back in that same order, so the two must stay
 * in step. Both directions clamp the requested cut version to 125 and reject anything lower, and
 * both bound the item-index count to 0..1024 before touching the array. unpack overwrites the
 * fields of the existing instance in place instead of building a new object.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListQueryRes implements TdrCompositeType
{
    /**
     * BASEVERSION equals CURRVERSION, so the only cut version in effect is 125; callers pass 0 to
     * mean the current one.
     */
    public static final int BASEVERSION = 125;
    public static final int CURRVERSION = 125;

    public int Result; 
    public int ElementIndex; 
    public TCaplusListElementSet ResultInfo = new TCaplusListElementSet(); 
    /**
     * Number of valid entries at the front of ArrayItemIndex; pack, unpack and visualize each
     * touch only this many.
     */
    public int ArrayItemNum; 
    public int[] ArrayItemIndex = new int[1024]; 
    public long LastAccessTime; 

    public TCaplusListQueryRes(TCaplusSharedObjects tCaplusSharedObjects)
    {
    }

    /**
     * Resets the scalars and the nested set but leaves the ArrayItemIndex contents as they are;
     * zeroing ArrayItemNum is what makes the old entries invisible to pack and visualize.
     */
    public void construct() throws TdrException
    {
        Result = 0;
        ElementIndex = 0;
        ResultInfo.construct();
        ArrayItemNum = 0;
        LastAccessTime = (long)0;
    }

    /**
     * Wraps buf so that only its first size bytes may be written, and returns how many bytes the
     * packed record used. A null or empty buf, or a size larger than buf, is rejected before
     * anything is written.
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
        // 0 or anything above 125 becomes 125, so a request for 200 packs as 125, while 124 fails
        // at the next check.
        if (0 == cutVersion || CURRVERSION < cutVersion)
        {
            cutVersion = CURRVERSION;
        }

        if (BASEVERSION > cutVersion)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Wire order is Result, ElementIndex, ResultInfo, count, the indexes, then LastAccessTime;
        // with three items, everything except ResultInfo takes 4+4+4+12+8 = 32 bytes.
        destBuf.writeInt32(Result);
        destBuf.writeInt32(ElementIndex);
                         ResultInfo.pack(destBuf, cutVersion);
        // The count goes out before it is range-checked, so when a check below throws, the bytes
        // already written stay in destBuf.
        destBuf.writeInt32(ArrayItemNum);

        // count引用类型下标越界抛出异常
        if (0 > ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (1024 < ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ArrayItemIndex.length < ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int i_ArrayItemIndex=0; i_ArrayItemIndex<ArrayItemNum; i_ArrayItemIndex++)
        {
            destBuf.writeInt32(ArrayItemIndex[i_ArrayItemIndex]);
        }

        destBuf.writeInt64(LastAccessTime);
    }

    public long getMaxNetSize() throws TdrException
    {
        return 10386048L;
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
     * Reads fields in the same order pack writes them; a count outside 0..1024 throws after
     * Result, ElementIndex and ResultInfo have already been overwritten.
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

        Result = srcBuf.readInt32();
        ElementIndex = srcBuf.readInt32();
                         ResultInfo.unpack(srcBuf, cutVersion);
        ArrayItemNum = srcBuf.readInt32();

        if (0 > ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        // count引用类型下标越界抛出异常
        if (1024 < ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        else
        {
            // The 1024-slot array grows only if it was replaced by a shorter one; otherwise it is
            // reused, and slots past the count keep earlier values.
            if(ArrayItemIndex.length < ArrayItemNum)
            {
                ArrayItemIndex = new int[ArrayItemNum];
            }
            for (int i_ArrayItemIndex=0; i_ArrayItemIndex<ArrayItemNum; i_ArrayItemIndex++)
            {
                ArrayItemIndex[i_ArrayItemIndex] = srcBuf.readInt32();
            }

        }
        LastAccessTime = srcBuf.readInt64();
    }

    public String visualize(int indent, char sep) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    /**
     * Writes one labelled line per field; a negative indent is passed to ResultInfo unchanged,
     * otherwise the nested set is indented one level deeper.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, indent, sep, "[Result]", "%d", 
                Result);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[ElementIndex]", "%d", 
                ElementIndex);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[ResultInfo]", true);
        if(0 > indent)
        {
                         ResultInfo.visualize(destBuf, indent, sep);
        }
        else
        {
                         ResultInfo.visualize(destBuf, indent + 1, sep);
        }

        TdrBufUtil.printVariable(destBuf, indent, sep, "[ArrayItemNum]", "%d", 
                ArrayItemNum);
        // count引用类型下标越界抛出异常
        if (0 > ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (1024 < ArrayItemNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The indexes follow the array header on one line, each preceded by a space, and sep
        // closes the line.
        TdrBufUtil.printArray(destBuf, indent, sep, "[ArrayItemIndex]", ArrayItemNum);
        for (int i_ArrayItemIndex=0; i_ArrayItemIndex<ArrayItemNum; i_ArrayItemIndex++)
        {
            destBuf.sprintf(" %d", 
                    ArrayItemIndex[i_ArrayItemIndex]);
        }
        destBuf.sprintf("%c", sep);
        TdrBufUtil.printVariable(destBuf, indent, sep, "[LastAccessTime]", "%d", 
                LastAccessTime);
    }


    /**
     * This type has no size-info field: the reader overload always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO, so this one only checks its arguments first.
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
