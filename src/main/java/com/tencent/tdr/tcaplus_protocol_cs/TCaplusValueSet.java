/*
 * Converts a set of up to 20 value fields between this object and a TDR binary buffer, and renders
 * it as text. The wire layout is a 32-bit Version, a 32-bit FieldNum, then FieldNum entries, each
 * handled by TCaplusValueField itself. The byte-array overloads of pack and unpack wrap the array
 * in a TDR buffer, delegate to the buffer overloads and return the bytes consumed. pack and unpack
 * share the Fields array, and unpack refills its existing entries in place.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueSet implements TdrCompositeType
{
    public static final int MAX_VALUE_FIELD_NUM = 20;
    public int Version;
    public int FieldNum;
    /**
     * Preallocated to full capacity so unpack and pack can index the first FieldNum slots without
     * null checks.
     */
    public TCaplusValueField[] Fields = new TCaplusValueField[MAX_VALUE_FIELD_NUM];
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 1;

    public TCaplusValueSet()
    {
        int Fields_i;    

        for (Fields_i = 0;  Fields_i < MAX_VALUE_FIELD_NUM; Fields_i++)
        {
            this.Fields[Fields_i] = new TCaplusValueField();
        }

    }

    public void construct() throws TdrException 
    {
    }


    /**
     * Only the first dwBuffSize bytes of szBuff are writable, so the returned used size is at most
     * that.
     */
    public int pack(byte[] szBuff, int dwBuffSize, int cutVer ) throws TdrException 
    {
        if (((null == szBuff) || (0 == szBuff.length)) || (dwBuffSize > szBuff.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(szBuff, dwBuffSize);
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        int Fields_i;

            
        // With BASEVERSION and CURRVERSION both 1, a cutVer of 0 or 5 becomes 1, while a negative
        // cutVer is kept and then rejected below.
        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
            
        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Both header ints are written before FieldNum is checked, so a count over 20 fails after
        // 8 bytes are already in destBuf.
        destBuf.writeInt32(this.Version);
        destBuf.writeInt32(this.FieldNum);

        if (MAX_VALUE_FIELD_NUM<FieldNum) 
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT); 
        }

        if (this.Fields.length < FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
          
        // Only the first FieldNum entries are packed; the remaining slots are ignored, whatever
        // they hold.
        for (Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            this.Fields[Fields_i].pack(destBuf, cutVer);
        }
    }

    public long getMaxNetSize() throws TdrException
    {
        // A fixed upper bound that does not depend on the current FieldNum.
        return 16782344;
    }
    


    public int unpack(byte[]dataBuff, int dwBuffSize, int cutVer) throws TdrException{
        if (((null == dataBuff) || (0 == dataBuff.length)) || (dwBuffSize > dataBuff.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(dataBuff, dwBuffSize);
        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException{
            
        int Fields_i;
            
        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
            
        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        this.Version = srcBuf.readInt32();
        // The count is read as unsigned into a signed int and is then capped at
        // MAX_VALUE_FIELD_NUM before any fields are read.
        this.FieldNum = srcBuf.readUInt32();

        if (MAX_VALUE_FIELD_NUM<FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // The array is replaced only if Fields was previously set to a shorter array; the default
        // 20-slot array already covers every allowed count.
        if (this.Fields.length < FieldNum)
        {
            this.Fields = new TCaplusValueField[FieldNum];

            for (Fields_i = 0; Fields_i < FieldNum; Fields_i++)
            {
                this.Fields[Fields_i] = new TCaplusValueField();
            }
        }

        for (Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            this.Fields[Fields_i].unpack(srcBuf, cutVer);
        }
    }

    public String visualize(int format, char sperator) throws TdrException{
            
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, format, sperator);
            
        return destBuf.getVisualBuf();
    }
    
    public void visualize(TdrVisualBuf destBuf, int format, char sperator) throws TdrException{
        int Fields_i;
            
        TdrBufUtil.printVariable(destBuf, format, sperator, "[Version]", "%d", this.Version);
        TdrBufUtil.printVariable(destBuf, format, sperator, "[FieldNum]", "%d", this.FieldNum);

        if (MAX_VALUE_FIELD_NUM<FieldNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        for (Fields_i = 0; Fields_i < FieldNum; Fields_i++)
        {
            // Null slots are skipped silently, so the printed entries can be fewer than FieldNum.
            if (this.Fields[Fields_i] != null)
            {
                TdrBufUtil.printVariable(destBuf, format, sperator, "[Fields]", Fields_i, true);
                    
                // A negative format is passed through unchanged, while a non-negative one is
                // raised by one so that nested fields print one level deeper, for example 0
                // becomes 1.
                if (0 > format)
                {
                    this.Fields[Fields_i].visualize(destBuf, format, sperator);
                }
                else
                {
                    this.Fields[Fields_i].visualize(destBuf, format+1, sperator);
                }
            }
        }
    }
    
    public int getSizeInfo(byte[] szPara, int dwBuffSize) throws TdrException
    {
        if (0 == szPara.length || dwBuffSize > szPara.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(szPara, dwBuffSize);

        return this.getSizeInfo(srcBuf);
    }

    /**
     * No size-info field is defined for this type, so every call fails with
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO, including calls through the byte-array overload.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException 
    { 
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
