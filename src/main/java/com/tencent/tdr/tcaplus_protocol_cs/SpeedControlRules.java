/*
 * Serializes a bounded list of up to four TimeSpeedRuleItem entries to and from the Tdr binary
 * buffers, and renders it as readable text. The wire form is a 32-bit count followed by that many
 * items packed in order. pack and unpack check the count, then pass every item to
 * TimeSpeedRuleItem with the same cutVer. The byte-array overloads wrap the caller's array in a
 * write or read buffer, call the buffer overload and return the bytes consumed. RuleCnt decides
 * how many leading RuleItem slots are packed, unpacked or shown.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SpeedControlRules implements TdrCompositeType
{
    /** 访问速率控制器的个数 */
    public int RuleCnt;
    /** <struct, 0, 0, 0> 访问速率控制器项数组 */
    public TimeSpeedRuleItem[] RuleItem = new TimeSpeedRuleItem[4];

	public SpeedControlRules()
    {

        for (int RuleItem_i = 0; RuleItem_i < 4; RuleItem_i++)
        {
            RuleItem[RuleItem_i] = new TimeSpeedRuleItem();
        }
    }

    public void construct()
        throws TdrException
    {

    }

    public final static int BASEVERSION = 3;
    public final static int CURRVERSION = 3;

    public int pack(byte[] buffer, int size, int cutVer)
        throws TdrException
    {
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        // Only the first size bytes of buffer are usable, and the return value is how many of them
        // the record took.
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();

    }

    public void pack(TdrWriteBuf destBuf, int cutVer)
        throws TdrException
    {
        // cutVer 0, or any value above 3, is treated as 3. Values 1 and 2, or a negative one,
        // reach the too-small error, so only version 3 is encoded. For example, 5 becomes 3 and 2
        // throws.
        if (0 == cutVer || 3 < cutVer)
        {
            cutVer = 3;
        }
        if (3 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count is written before the range checks below, so when a check fails the buffer
        // already holds these four bytes.
        destBuf.writeInt32(RuleCnt);

        if(0 > RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if(4 < RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // This catches a caller that replaced RuleItem with a shorter array. With the default
        // four-slot array it cannot trip once the cap of 4 has passed.
        if(RuleItem.length < RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        int RuleItem_i = 0;

        for (; RuleItem_i < RuleCnt; RuleItem_i++)
        {
            RuleItem[RuleItem_i].pack(destBuf, cutVer);
        }
    }

    public long getMaxNetSize()
        throws TdrException
    {
        return 100;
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
        if(0 == cutVer || 3 < cutVer)
        {
            cutVer = 3;
        }
        if(3 > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // A count read from the input is limited to 0..4 before any item is read, so a bad count
        // fails without consuming item bytes.
        RuleCnt = srcBuf.readInt32();

        if(0 > RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if(4 < RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // The array only grows. With the cap at 4 and the default array holding 4, this runs only
        // if RuleItem was replaced by a shorter array. Slots past RuleCnt keep their old contents.
        if(RuleItem.length < RuleCnt)
        {
            RuleItem = new TimeSpeedRuleItem[RuleCnt];

            for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++)
            {
                RuleItem[RuleItem_i] = new TimeSpeedRuleItem();
            }

        }

        int RuleItem_i = 0;

        for(; RuleItem_i < RuleCnt; RuleItem_i++)
        {
            RuleItem[RuleItem_i].unpack(srcBuf, cutVer);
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

        TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleCnt]", "%d", new Object[]{Integer.valueOf(RuleCnt)});

        // The range is checked after RuleCnt has been printed, so the text output already holds a
        // bad count when the exception is thrown.
        if (0 > RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (4 < RuleCnt)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        for (int RuleItem_i = 0; RuleItem_i < RuleCnt; RuleItem_i++)
        {
            if (null == RuleItem[RuleItem_i])
            {
                continue;
            }

            TdrBufUtil.printVariable(destBuf, indent, separator, "[RuleItem]", RuleItem_i, true);
            // A negative indent is passed down unchanged, while a non-negative one grows by one
            // per nesting level.
            if (0 > indent)
            {
                RuleItem[RuleItem_i].visualize(destBuf, indent, separator);
            }
            else
            {
                RuleItem[RuleItem_i].visualize(destBuf, indent + 1, separator);
            }
        }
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
