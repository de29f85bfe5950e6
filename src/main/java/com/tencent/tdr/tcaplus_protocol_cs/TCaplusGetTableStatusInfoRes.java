/*
 * Serializes a table status response to and from Tdr byte buffers and renders it as readable text.
 * Both pack and unpack first settle the version, then handle fields in one fixed order: an int32
 * result code, the table-level StatusInfo, an int32 ShardCount, ShardCount int32 shard entries,
 * and finally ShardCount StatusInfo records. The two shard arrays therefore travel as separate
 * blocks rather than as pairs. ShardCount is the single length for both arrays and is checked
 * against the 0 to 2000 range before either array is touched. The byte-array overloads only
 * validate the buffer, wrap it and delegate to the buffer-based methods.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetTableStatusInfoRes implements TdrCompositeType
{
    public int Result; /* "返回码，非0表示有错误" */
    public StatusInfo TableStatusInfo = new StatusInfo(); /* "表级别信息" */
    public int ShardCount; /* "分片数量" */
    /**
     * Preallocated at the 2000-entry limit. Only the first ShardCount entries are packed or
     * overwritten by unpack, so later slots may hold values left over from earlier use.
     */
    public int[] ShardList = new int[2000]; /* "分片列表" */
    public StatusInfo[] ShardStatusInfoList = new StatusInfo[2000]; /* "分片信息列表" */

    public static final int BASEVERSION = 121;
    public static final int CURRVERSION = 121;


    /**
     * Fills every one of the 2000 StatusInfo slots, so pack and unpack can call into any index
     * below ShardCount without a null check.
     */
    public TCaplusGetTableStatusInfoRes(TCaplusSharedObjects TCaplusShareObject)
    {
        /* "分片信息列表" */
        for (int ShardStatusInfoList_i = 0; ShardStatusInfoList_i < 2000; ShardStatusInfoList_i++)
        {
            ShardStatusInfoList[ShardStatusInfoList_i] = new StatusInfo();
        }
    }

    public void construct() throws TdrException {
    }

    public int pack(byte[] dest, int size, int version) throws TdrException
    {
        if ((null == dest) || (0 == dest.length) || (size > dest.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        // The writer is bounded by size, not dest.length, so a larger array can be filled only in
        // part; the returned used size is the count of bytes actually written.
        TdrWriteBuf destBuf = new TdrWriteBuf(dest, size);
        pack(destBuf, version);

        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        // Version 0 or any version above 121 is treated as 121. Since BASEVERSION equals
        // CURRVERSION, every other accepted value is exactly 121, and anything lower, including
        // negatives, fails.
        if ((0 == version) || (version > CURRVERSION))
        {
            version = CURRVERSION;
        }
        if (version < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);

        TableStatusInfo.pack(destBuf, version);
        // ShardCount is written before its range is checked, so when the checks below throw,
        // Result, the table record and the count are already in destBuf.
        destBuf.writeInt32(ShardCount);

        /* process "分片列表" --ShardList */
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ShardList.length < ShardCount) 
        {
           throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        /* process and pack "分片列表" */
        for (int ShardList_i = 0; ShardList_i < ShardCount; ShardList_i++)
        {
            destBuf.writeInt32(ShardList[ShardList_i]);
        }

        /* process "分片信息列表" --ShardStatusInfoList */
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (ShardStatusInfoList.length < ShardCount) 
        {
           throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        /* process and pack "分片信息列表" */
        for (int ShardStatusInfoList_i = 0; ShardStatusInfoList_i < ShardCount; ShardStatusInfoList_i++)
        {
            ShardStatusInfoList[ShardStatusInfoList_i].pack(destBuf, version);
        }
    }

    public long getMaxNetSize() throws TdrException {
        return 16024012L;
    }


    public int unpack(byte[] src, int size, int version) throws TdrException
    {
        if ((null == src) || (0 == src.length) || (size > src.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, size);
        unpack(srcBuf, version);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int version) throws TdrException
    {
        if ((0 == version) || (version > CURRVERSION))
        {
            version = CURRVERSION;
        }
        if (version < BASEVERSION)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Fields are read in exactly the order pack writes them; reordering either side breaks
        // decoding.
        Result = srcBuf.readInt32();

        TableStatusInfo.unpack(srcBuf, version);
        // ShardCount comes straight from the wire, so it is range-checked before it sizes any
        // loop; a value such as 2001 stops decoding with TDR_ERR_REFER_SURPASS_COUNT.
        ShardCount = srcBuf.readInt32();

        /* process "分片列表" --ShardList */
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        // Arrays are only grown, never shrunk. With the default 2000 slots and ShardCount at most
        // 2000, this branch runs only if the field was replaced by a shorter array, and entries
        // past ShardCount are left as they were.
        if (ShardList.length < ShardCount) 
        {
           ShardList = new int[ShardCount]; // resize the array.

        }
        /* process and unpack "分片列表" */
        for (int ShardList_i = 0; ShardList_i < ShardCount; ShardList_i++)
        {
            ShardList[ShardList_i] = srcBuf.readInt32();
        }

        /* process "分片信息列表" --ShardStatusInfoList */
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (ShardStatusInfoList.length < ShardCount) 
        {
           // A grown StatusInfo array starts out all null, so each slot gets a fresh record before
           // the unpack loop calls into it.
           ShardStatusInfoList = new StatusInfo[ShardCount]; // resize the array.
           for (int ShardStatusInfoList_i = 0; ShardStatusInfoList_i < ShardCount; ShardStatusInfoList_i++)
           {
              ShardStatusInfoList[ShardStatusInfoList_i] = new StatusInfo();
           }
        }
        /* process and unpack "分片信息列表" */
        for (int ShardStatusInfoList_i = 0; ShardStatusInfoList_i < ShardCount; ShardStatusInfoList_i++)
        {
            ShardStatusInfoList[ShardStatusInfoList_i].unpack(srcBuf, version);
        }

    }

    public String visualize(int layer, char split) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, layer, split);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int layer, char split) throws TdrException {
        TdrBufUtil.printVariable(destBuf, layer, split, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, layer, split, "[TableStatusInfo]", true);

        // A negative layer is passed to nested records unchanged, otherwise one level deeper, so
        // the nesting depth shows in the output.
        if (0 > layer)
        {
            TableStatusInfo.visualize(destBuf, layer, split);
        }
        else
        {
            TableStatusInfo.visualize(destBuf, layer + 1, split);
        }
        TdrBufUtil.printVariable(destBuf, layer, split, "[ShardCount]", "%d", ShardCount);
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Shard numbers go on one line after the array header, each preceded by a space, and the
        // split character ends that line.
        TdrBufUtil.printArray(destBuf, layer, split, "[ShardList]", ShardCount);

        for (int ShardList_i = 0; ShardList_i < ShardCount; ShardList_i++)
        {
            destBuf.sprintf(" %d", ShardList[ShardList_i]);
        }
        destBuf.sprintf("%c", split);
        if (0 > ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2000 < ShardCount)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int ShardStatusInfoList_i = 0; ShardStatusInfoList_i < ShardCount; ShardStatusInfoList_i++)
        {
        // Null slots are skipped rather than printed, so the indexes in the [ShardStatusInfoList]
        // labels can jump.
        if (null != ShardStatusInfoList[ShardStatusInfoList_i])
        {
            TdrBufUtil.printVariable(destBuf, layer, split, "[ShardStatusInfoList]", ShardStatusInfoList_i, true);
            if (0 > layer)
            {
                ShardStatusInfoList[ShardStatusInfoList_i].visualize(destBuf, layer, split);
            }
            else
            {
                ShardStatusInfoList[ShardStatusInfoList_i].visualize(destBuf, layer + 1, split);
            }
        }
        }
    }

    public int getSizeInfo(byte[] src, int size) throws TdrException
    {
        if (0 == src.length || size > src.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(src, size);
        return getSizeInfo(srcBuf);
        
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so both getSizeInfo overloads end in TDR_ERR_HAVE_NOT_SET_SIZEINFO once
        // the byte-array check passes.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
