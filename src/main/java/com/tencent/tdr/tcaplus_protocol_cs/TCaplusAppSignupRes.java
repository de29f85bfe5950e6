/*
 * Encodes and decodes a signup response that holds one 32-bit Result, using TDR buffers.
 * BASEVERSION and CURRVERSION are both 7, so a cut version of 0 or above 7 is treated as 7 and any
 * other value below 7 is refused. Every accepted version therefore produces the same 4-byte
 * layout. The byte-array overloads check and wrap a caller buffer and delegate to the buffer-based
 * pack and unpack, while getSizeInfo ends in an exception on every path.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusAppSignupRes
implements TdrCompositeType
{
    public void construct() throws TdrException
    {
    }

    public int pack(byte[] szBuff, int iOff, int iCutVer) throws TdrException
    {
        if (null == szBuff || 0 == szBuff.length || iOff > szBuff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(szBuff, iOff);
        pack(destBuf, iCutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException
    {
        if (0 == iCutVer || TCaplusAppSignupRes.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusAppSignupRes.CURRVERSION;
        }
        if (TCaplusAppSignupRes.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // Result is the only field and takes 4 bytes in both directions, which is the bound
        // getMaxNetSize reports.
        destBuf.writeInt32(this.Result);
    }

    public long getMaxNetSize() throws TdrException
    {
        return 4L;
    }

    public int unpack(byte[] szBuff, int iOff, int iCutVer) throws TdrException
    {
        if (null == szBuff || 0 == szBuff.length || iOff > szBuff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(szBuff, iOff);
        unpack(srcBuf, iCutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException
    {
        if (0 == iCutVer || TCaplusAppSignupRes.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusAppSignupRes.CURRVERSION;
        }
        if (TCaplusAppSignupRes.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.Result = srcBuf.readInt32();
    }

    public String visualize(int iIndent, char iVisualType) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iIndent, iVisualType);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iIndent, char iVisualType) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[Result]", "%d", new Object[]{this.Result});
    }

    /**
     * Only a zero-length buffer or an offset past its end gets the buffer-parameter error; any
     * other call reaches the overload that throws because no size info is defined.
     */
    public int getSizeInfo(byte[] szBuff, int iOff) throws TdrException
    {
        if (0 != szBuff.length && iOff <= szBuff.length)
        {
            TdrReadBuf srcBuf = new TdrReadBuf(szBuff, iOff);
            return getSizeInfo(srcBuf);
        }
        else
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /**
     * Takes no state from the shared objects, so Result starts at 0.
     */
    public TCaplusAppSignupRes(TCaplusSharedObjects sharedObjects)
    {
    }

    public int Result;

    public final static int BASEVERSION = 7;

    public final static int CURRVERSION = 7;
};
