/*
 * Packs and unpacks a counted list of DataExpireRule entries: a 4-byte count followed by that many
 * rule encodings, each packed or unpacked with the same normalized cutVer. RuleCnt decides how
 * many Rules entries are written, read and printed, and entries past it are ignored. Counts are
 * limited to 0 through 2, and versions 3 through 118 are accepted.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DataExpire implements TdrCompositeType
{
    public int RuleCnt;
    /**
     * The constructor fills both slots, so pack and unpack can call into the first RuleCnt entries
     * without null checks.
     */
    public DataExpireRule[] Rules = new DataExpireRule[2];


    public static final int BASEVERSION = 3;
    public static final int CURRVERSION = 118;


    public DataExpire()
    {
    
        for(int Rules_i=0;Rules_i<2;Rules_i++)
        {
            Rules[Rules_i] = new DataExpireRule();
        }
    
    }

    /**
     * Does nothing; RuleCnt and the rules keep their current values.
     */
    public void construct() throws TdrException
    {
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if(null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }


    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // A cutVer of 0 or above 118 becomes 118, and anything below 3 throws.
        if(0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if(BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count is written first. The checks that follow reject counts below 0, counts above
        // 2, and counts larger than the Rules array.
        destBuf.writeInt32(RuleCnt);
        if (0 > RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if(2 < RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        // This catches a caller-supplied Rules array that is shorter than RuleCnt, for example a
        // one-element array with RuleCnt 2.
        if(Rules.length < RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        
        for(int Rules_i=0;Rules_i<RuleCnt;Rules_i++)
        {
            Rules[Rules_i].pack(destBuf, cutVer);
        }
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed bound that does not depend on the current RuleCnt.
        return 44L;
    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {

        if(null == buffer || 0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }


    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if(0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if(BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count read from the input must lie in 0 through 2 before any rules are read.
        RuleCnt = srcBuf.readInt32();
        if (0 > RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if(2 < RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        // Unlike pack, unpack replaces a too-short array with a new one of exactly RuleCnt fresh
        // rules.
        if(Rules.length < RuleCnt)
        {
            Rules = new DataExpireRule[RuleCnt];
            for(int Rules_i = 0;Rules_i<RuleCnt;Rules_i++)
            {
                Rules[Rules_i] = new DataExpireRule();
            }
        }
        // Only the first RuleCnt entries are overwritten; with RuleCnt 1, the second rule keeps
        // its earlier contents.
        for(int Rules_i=0;Rules_i<RuleCnt;Rules_i++)
        {
            Rules[Rules_i].unpack(srcBuf, cutVer);
        }
	}

    public String visualize(int indent, char sep) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, sep);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException
    {
        

        TdrBufUtil.printVariable(destBuf, indent, sep,"[RuleCnt]", "%d", RuleCnt);
        
// Printing rejects the same out-of-range counts that pack and unpack reject.
if (0 > RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if (2 < RuleCnt)
        {
          throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        for(int Rules_i=0;Rules_i<RuleCnt;Rules_i++)
        {
            // Null entries within the count are skipped without output.
            if(null == Rules[Rules_i])
            {
                continue;
            }
            TdrBufUtil.printVariable(destBuf, indent, sep,"[Rules]", Rules_i, true);
            if(0 > indent)
            {
                Rules[Rules_i].visualize(destBuf, indent, sep);
            }
            else
            {
                Rules[Rules_i].visualize(destBuf, indent + 1, sep);
            }
        }
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if(0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, because this record defines no size-info field to read.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
