package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchReplaceReq implements TdrCompositeType 
{
     public byte AllowMultiResponses;
     public byte Flag;
     public int RecordNum;
     public TCaplusKeySet []KeyInfo = new TCaplusKeySet[1024];
     public byte CheckVersiontType;
     public TCaplusNameSet FieldName;
     public FieldIndex []ValueIndex;
     public int ValueLen;
     public byte []ValueInfo;
     public SplitTableKeyBuff[] SplitTableKeyBuffs;
     
    public static final int BASEVERSION = 118;
    public static final int CURRVERSION = 118;     

    public TCaplusBatchReplaceReq(TCaplusSharedObjects sharedObjects)
    {
        for (int KeyInfo_i = 0; KeyInfo_i < 1024; ++KeyInfo_i)
        {
            KeyInfo[KeyInfo_i] = new TCaplusKeySet();
        }
        

        FieldName = new TCaplusNameSet();
    
        ValueIndex = new FieldIndex[1024]; 
        for (int ValueIndex_i = 0; ValueIndex_i < 1024; ++ValueIndex_i)
        {
            ValueIndex[ValueIndex_i] = new FieldIndex();
        }
        

    ValueInfo = new byte[10300000];
    

       SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
       for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; ++ SplitTableKeyBuffs_i)
       {
           SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
       }
   
    }
    public void construct() throws TdrException
    {
        this.AllowMultiResponses = (byte)'\u0000';
    
        this.Flag = (byte)0;
    
        this.RecordNum = (int)0;
    
        for (int KeyInfo_i = 0; KeyInfo_i < 1024; ++ KeyInfo_i)
        {
            KeyInfo[KeyInfo_i].construct();
        }
    
        this.CheckVersiontType = (byte)1;
    
        FieldName.construct();
        
        for (int ValueIndex_i = 0; ValueIndex_i < 1024; ++ ValueIndex_i)
        {
            ValueIndex[ValueIndex_i].construct();
        }
    
        this.ValueLen = (int)0;
    
       for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; ++ SplitTableKeyBuffs_i)
       {
           SplitTableKeyBuffs[SplitTableKeyBuffs_i].construct();
       }
   

    }
    public int pack(byte[] buff, int size, int version) throws TdrException
    {
        if (null == buff || 0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrWriteBuf destBuf = new TdrWriteBuf(buff,size);
        this.pack(destBuf, version);
        return destBuf.getUsedSize();
    }
    public void pack(TdrWriteBuf destBuf, int version) throws TdrException
    {
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        destBuf.writeInt8(AllowMultiResponses);
        
        destBuf.writeInt8(Flag);
        
        destBuf.writeInt32(RecordNum);
        
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (KeyInfo.length < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; ++ KeyInfo_i)
        {
            KeyInfo[KeyInfo_i].pack(destBuf,version);
        } 
    
        destBuf.writeInt8(CheckVersiontType);
        
        FieldName.pack(destBuf,version);
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (ValueIndex.length < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ++ ValueIndex_i)
        {
            ValueIndex[ValueIndex_i].pack(destBuf,version);
        }
    
        destBuf.writeInt32(ValueLen);
        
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
        
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ++ ValueInfo_i)
        {
            destBuf.writeInt8(ValueInfo[ValueInfo_i]);
        }
            
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
    
        if (SplitTableKeyBuffs.length < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
    
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; ++ SplitTableKeyBuffs_i)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, version);
        }
    
    }
    public long getMaxNetSize() throws TdrException
    {
        return 20352623L;
    }
    public int unpack(byte[] buff, int size, int version) throws TdrException
    {
        if (null == buff || 0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf srcBuf = new TdrReadBuf(buff,size);
        this.unpack(srcBuf, version);
        return srcBuf.getUsedSize();
    }
    public void unpack(TdrReadBuf srcBuf, int version) throws TdrException
    {
        if (0 == version || CURRVERSION < version)
        {
            version = CURRVERSION;
        }
        
        if (BASEVERSION > version)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        AllowMultiResponses = (byte)srcBuf.readInt8();
        
        Flag = (byte)srcBuf.readInt8();
        
        RecordNum = (int)srcBuf.readUInt32();
        
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (KeyInfo.length < RecordNum)
        {
            KeyInfo = new TCaplusKeySet[RecordNum];
            for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; ++KeyInfo_i)
            {
                KeyInfo[KeyInfo_i] = new TCaplusKeySet();
            }
            
        }
    
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; ++ KeyInfo_i)
        {
            KeyInfo[KeyInfo_i].unpack(srcBuf,version);
        } 
        
        CheckVersiontType = (byte)srcBuf.readInt8();
        
        FieldName.unpack(srcBuf,version);
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        if (ValueIndex.length < RecordNum)
        {
            ValueIndex = new FieldIndex[RecordNum];
            for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ++ ValueIndex_i)
            {
                ValueIndex[ValueIndex_i] = new FieldIndex();
            }
            
        }
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ++ ValueIndex_i)
        {
            ValueIndex[ValueIndex_i].unpack(srcBuf,version);
        }
    
        ValueLen = (int)srcBuf.readInt32();
        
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
            ValueInfo = new byte[ValueLen];
        }
        
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ++ ValueInfo_i)
        {
            ValueInfo[ValueInfo_i] = (byte)srcBuf.readInt8();
        }
            
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
    
        if (SplitTableKeyBuffs.length < RecordNum)
        {
            SplitTableKeyBuffs = new SplitTableKeyBuff[RecordNum];
            for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; ++ SplitTableKeyBuffs_i)
            {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
            }
        }
    
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; ++ SplitTableKeyBuffs_i)
        {
            SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, version);
        }
    
    }
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        this.visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {    
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", AllowMultiResponses);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
        
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; ++ KeyInfo_i)
        {
            if (null != KeyInfo[KeyInfo_i])
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", KeyInfo_i, true);
                if (0 > indent)
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf,indent,separator);
                }
                else
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf,indent+1,separator);
                }
            } 
        }
    
        TdrBufUtil.printVariable(destBuf, indent, separator, "[CheckVersiontType]", "%02x", CheckVersiontType);
        
        TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldName]", true);
        if (0 > indent)
        {
            FieldName.visualize(destBuf,indent,separator);
        }
        else
        {
            FieldName.visualize(destBuf,indent+1,separator);
        }
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        for (int ValueIndex_i = 0; ValueIndex_i < RecordNum; ++ ValueIndex_i)
        {
            if (null != ValueIndex[ValueIndex_i])
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueIndex]", ValueIndex_i, true);
                if (0 > indent)
                {
                    ValueIndex[ValueIndex_i].visualize(destBuf, indent, separator);
                }
                else
                {
                    ValueIndex[ValueIndex_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
    
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueLen]", "%d", ValueLen);
        
        if (0 > ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        
        if (10300000 < ValueLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        
        TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueLen);    
    
        for (int ValueInfo_i = 0; ValueInfo_i < ValueLen; ++ ValueInfo_i)
        {
            destBuf.sprintf("%02x", ValueInfo[ValueInfo_i]);
        }
        
        destBuf.sprintf("%c", separator);
            
    
        if (1024 < RecordNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
    
        for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; ++ SplitTableKeyBuffs_i)
        {
            if (null != SplitTableKeyBuffs[SplitTableKeyBuffs_i])
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
                if (0 > indent)
                {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent, separator);
                }
                else
                {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
    }
    
    public int getSizeInfo(byte[] buff, int size) throws TdrException
    {
        if (0 == buff.length || size > buff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf srcBuf = new TdrReadBuf(buff,size);
        return this.getSizeInfo(srcBuf);
    }
    
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
