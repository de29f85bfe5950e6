/*
 * Encodes and decodes a batch delete request. The layout is two single-byte flags, a 32-bit
 * RecordNum, RecordNum key sets, a one-byte CheckVersiontType and then RecordNum split-table key
 * buffers, so both arrays share one count. pack and unpack follow that order at cut version 118
 * only, which is both the base and the current version, and each entry packs or unpacks itself
 * with the same cut version. RecordNum is capped at 1024 wherever it is used, and the constructor
 * fills both arrays with 1024 elements so the loops can index them directly.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchDeleteReq
implements TdrCompositeType
{
    /**
     * Resets the scalars, setting CheckVersiontType to 1, and each of the 1024 entries in both
     * arrays, so it relies on both arrays still holding at least 1024 non-null elements.
     */
    public void construct() throws TdrException
    {
        this.AllowMultiResponses = 0;
        this.Flag = 0;
        this.RecordNum = 0;
        for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++)
        {
            KeyInfo[KeyInfo_i].construct();
        }
        this.CheckVersiontType = 1;
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].construct();
        }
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
        // A cut version of 0 or above 118 is packed as 118; any other value below 118 is refused.
        if (0 == iCutVer || TCaplusBatchDeleteReq.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusBatchDeleteReq.CURRVERSION;
        }
        if (TCaplusBatchDeleteReq.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        destBuf.writeInt8(this.AllowMultiResponses);
        destBuf.writeInt8(this.Flag);
        // RecordNum is written before it is checked, so a count above 1024 throws after the header
        // bytes are already in the buffer; a negative count passes both checks and writes no
        // entries.
        destBuf.writeInt32(this.RecordNum);
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array must already hold at least RecordNum elements; pack never grows it, unlike
        // unpack.
        if (KeyInfo.length < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++)
        {
            KeyInfo[KeyInfo_i].pack(destBuf, iCutVer);
        }
        destBuf.writeInt8(this.CheckVersiontType);
        // The split buffers use the same RecordNum, so on the wire both lists hold the same number
        // of entries.
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (SplitTableKeyBuffs.length < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, iCutVer);
        }
    }

    /**
     * Fixed bound: the 7 bytes of AllowMultiResponses, Flag, RecordNum and CheckVersiontType plus
     * 9777152, which is 1024 × 9548.
     */
    public long getMaxNetSize() throws TdrException
    {
        return 9777159L;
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
        if (0 == iCutVer || TCaplusBatchDeleteReq.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusBatchDeleteReq.CURRVERSION;
        }
        if (TCaplusBatchDeleteReq.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        this.AllowMultiResponses = srcBuf.readInt8();
        this.Flag = srcBuf.readInt8();
        this.RecordNum = srcBuf.readUInt32();
        // The count is checked against 1024 before any entry is read, so with the constructor's
        // 1024-element arrays the growth branches below are not taken.
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Growth happens only if a shorter array was assigned to the public field; new entries are
        // created before unpacking because unpack fills existing objects.
        if (KeyInfo.length < this.RecordNum)
        {
            KeyInfo = new TCaplusKeySet[this.RecordNum];
            for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++)
            {
                KeyInfo[KeyInfo_i] = new TCaplusKeySet();
            }
        }
        // Only the first RecordNum entries are overwritten, and later entries keep their earlier
        // contents.
        for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++)
        {
            KeyInfo[KeyInfo_i].unpack(srcBuf, iCutVer);
        }
        this.CheckVersiontType = srcBuf.readInt8();
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (SplitTableKeyBuffs.length < this.RecordNum)
        {
            SplitTableKeyBuffs = new SplitTableKeyBuff[this.RecordNum];
            for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++)
            {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
            }
        }
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, iCutVer);
        }
    }

    public String visualize(int iIndent, char iVisualType) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iIndent, iVisualType);
        return destBuf.getVisualBuf();
    }

    /**
     * Single-byte fields print as two-digit hex and the count in decimal; a RecordNum above 1024
     * throws partway, after the header lines are already in the buffer.
     */
    public void visualize(TdrVisualBuf destBuf, int iIndent, char iVisualType) throws TdrException
    {
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[AllowMultiResponses]", "%02x", new Object[]{this.AllowMultiResponses});
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[Flag]", "%02x", new Object[]{this.Flag});
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[RecordNum]", "%d", new Object[]{this.RecordNum});
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int KeyInfo_i = 0; KeyInfo_i < this.RecordNum; KeyInfo_i++)
        {
            // Null entries are skipped; each printed entry gets an index line and then its own
            // fields one level deeper, or at the same indent when iIndent is negative.
            if (null != KeyInfo[KeyInfo_i])
            {
                TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[KeyInfo]", KeyInfo_i, true);
                if (0 > iIndent)
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf, iIndent, iVisualType);
                }
                else
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf, iIndent + 1, iVisualType);
                }
            }
        }
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[CheckVersiontType]", "%02x", new Object[]{this.CheckVersiontType});
        if (1024 < this.RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < this.RecordNum; SplitTableKeyBuffs_i++)
        {
            if (null != SplitTableKeyBuffs[SplitTableKeyBuffs_i])
            {
                TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
                if (0 > iIndent)
                {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, iIndent, iVisualType);
                }
                else
                {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, iIndent + 1, iVisualType);
                }
            }
        }
    }

    /**
     * A zero-length buffer or an offset past its end gets the parameter error; any other call
     * reaches the overload that throws for missing size info.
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
     * KeyInfo already exists from its field initializer, which runs before this body, while
     * SplitTableKeyBuffs is allocated here; construct is not called, so all scalars start at 0,
     * CheckVersiontType included.
     */
    public TCaplusBatchDeleteReq(TCaplusSharedObjects sharedObjects)
    {
        for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++)
        {
            KeyInfo[KeyInfo_i] = new TCaplusKeySet();
        }
        SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
        }
    }

    public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024];

    public byte CheckVersiontType;

    public SplitTableKeyBuff[] SplitTableKeyBuffs;

    public byte AllowMultiResponses;

    public byte Flag;

    /**
     * Shared entry count for KeyInfo and SplitTableKeyBuffs, checked to be at most 1024 by pack,
     * unpack and visualize.
     */
    public int RecordNum;

    public final static int BASEVERSION = 118;

    public final static int CURRVERSION = 118;
};
