/*
 * Converts a batch get-by-partial-key request to and from the TDR binary format, and renders it as
 * text. On the wire it is a one-byte flag, PartkeyNum, PartkeyNum TCaplusKeySet entries, then
 * PartkeyNum SplitTableKeyBuff entries when cutVer is at least 91, and finally one TCaplusNameSet.
 * PartkeyNum is the shared count for both arrays and is capped at 10. Nested objects pack and
 * unpack themselves with the same cutVer, so version truncation applies all the way down. When the
 * split-key section is absent, unpack resets those entries with construct instead of reading them.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchGetByPartkeyReq  implements TdrCompositeType 
{
    /*-----类型为INNER的宏与成员变量-----*/
    public static final int BASEVERSION  = 39;
    /**
     * With CURRVERSION 91, a cutVer of 0 or above 91 becomes 91, so the split-key section is
     * included by default. For example, cutVer 60 omits it and cutVer 30 throws
     * TDR_ERR_CUTVER_TOO_SMALL.
     */
    public static final int CURRVERSION  = 91;
    /**
     * The lowest cutVer at which SplitTableKeyBuffs appears on the wire. Both pack and unpack gate
     * on it, so they agree on the layout.
     */
    public static final int VERSION_SplitTableKeyBuffs = 91;
 
    /*-----类型为NORMAL的成员变量-----*/
    public byte AllowMultiResponses;	//是否允许多包返回    
    /**
     * Count of entries used in both KeyInfo and SplitTableKeyBuffs. Only the first PartkeyNum
     * slots of each array are packed, unpacked or printed.
     */
    public int PartkeyNum; //PartKey的个数
    /**
     *<p>[属性]: 可选</p>
     *<p>[引用变量]: PartkeyNum</p>
     *<p>[类型]: STRUCT</p>
     *<p>[宏定义]: 10</p>
     */
    public TCaplusKeySet[] KeyInfo;
    /**
     *<p>[属性]: 可选</p>
     *<p>[引用变量]: PartkeyNum</p>
     *<p>[类型]: STRUCT</p>
     *<p>[宏定义]: 10</p>
     */
    public SplitTableKeyBuff[] SplitTableKeyBuffs;

    /**
     * Always serialized last, whatever the version.
     */
    public TCaplusNameSet ValueInfo;



    /***********************************************************************************
     * 方法定义
     **********************************************************************************/
    public TCaplusBatchGetByPartkeyReq(TCaplusSharedObjects objs)
    {
    	int KeyInfo_i;
    	int SplitTableKeyBuffs_i;
    
        // Ten non-null entries are created up front so pack and unpack can call methods on any
        // slot within the cap of 10 without null checks.
        KeyInfo = new TCaplusKeySet[10];
        for(KeyInfo_i=0;KeyInfo_i<10;KeyInfo_i++)
        {
            KeyInfo[KeyInfo_i] = new TCaplusKeySet();
        }
    	// The split-key slots are also preallocated. The old-version branch of unpack calls
    	// construct on them without allocating, so it depends on these entries.
    	SplitTableKeyBuffs = new SplitTableKeyBuff[10];
    	for(SplitTableKeyBuffs_i=0;SplitTableKeyBuffs_i<10;SplitTableKeyBuffs_i++)
    	{
    	    SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
    	}

        ValueInfo = new TCaplusNameSet();

    
    }

    /**
     *<p>[函数功能]: 类实例初始化函数</p>
     *<p>[返回类型]: 无</p>
     *<p>[参数]: 无</p>
     *<p>[函数说明]: 本类没有需要初始化的字段，本函数不作任何操作</p>
     */
    @Override
    public void construct() throws TdrException
    {
    
    }


    /**
     *<p>[函数功能]: 类实例数据序列化打包函数</p>
     *<p>[返回类型]: int 实际占用的缓冲区字节数</p>
     *<p>[参数]: byte[] buffer 缓冲区对象</p>
     *           int size 缓冲区长度
     *           int cutVer 截断版本号
     *<p>[函数说明]: 该函数完成的功能是将该类的实例pack到byte[]中，cutVer为序列化
截断版本号</p>
     */
    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // Rejects a null or empty array and any size beyond the array length before wrapping the
        // buffer.
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
        	throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }


    /**
     *<p>[函数功能]: 类实例数据序列化打包函数</p>
     *<p>[返回类型]: void</p>
     *<p>[参数]: TdrWriteBuf destBuf 缓冲区对象</p>
     *<p>[函数说明]: 该函数完成的功能是将该类的实例pack到destBuf中</p>
     */
    @Override
    public void pack(TdrWriteBuf destBuf ,int cutVer ) throws TdrException
    {
        int KeyInfo_i;
        int SplitTableKeyBuffs_i;

        // The version is normalized before anything is written, so the gate below sees the
        // resolved value.
        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
        	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The flag (1 byte) and the count (4 bytes) are written before the count is checked
        // against 10.
        destBuf.writeInt8(AllowMultiResponses);
        destBuf.writeInt32(PartkeyNum);
        if(10 < PartkeyNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // pack never enlarges KeyInfo, so a caller-supplied array shorter than PartkeyNum is an
        // error.
        if(KeyInfo.length < PartkeyNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for ( KeyInfo_i = 0; KeyInfo_i < PartkeyNum; ++KeyInfo_i)
        {
            // Each key set receives the same cutVer, so its own version-dependent fields are
            // truncated consistently.
            KeyInfo[KeyInfo_i].pack(destBuf, cutVer);
        }

        // With cutVer below 91 the split-key entries are skipped entirely, so an older peer never
        // receives them.
        if (VERSION_SplitTableKeyBuffs <= cutVer)
        {
            if(10 < PartkeyNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if(SplitTableKeyBuffs.length < PartkeyNum)
            {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
            }
            for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < PartkeyNum; ++SplitTableKeyBuffs_i)
            {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, cutVer);
            }

        }

        // ValueInfo follows the key sections in every version, so its offset depends on whether
        // the split-key section was written.
        ValueInfo.pack(destBuf, cutVer);

    }


    /**
     *<p>[函数功能]: 计算类实例的最大序列化字节数</p>
     *<p>[返回类型]: long 最大序列化的字节数</p>
     *<p>[参数]: 无</p>
     *<p>[函数说明]: 用于获取网络通信时候的最大可能字节数</p>
     */
    @Override
    public long getMaxNetSize() throws TdrException
    {
        return 358657L;
    }


    /**
     *<p>[函数功能]: 类实例数据序列化解包函数</p>
     *<p>[返回类型]: int 实际反序列化的字节数</p>
     *<p>[参数]: byte[] buffer 缓冲区对象 缓冲区长度 byte[] buffer,int size,int
cutVer 截断版本号</p>
     *<p>[函数说明]: 该函数完成的功能是将byte[]中的数据unpack到该类的实例中，cutVer
为序列化截断版本号</p>
     */
    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // Same buffer validation as pack; size bounds how much of buffer the reader may consume.
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
        	throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }


    /**
     *<p>[函数功能]: 类实例数据序列化解包函数</p>
     *<p>[返回类型]: void</p>
     *<p>[参数]: TdrReadBuf srcBuf 缓冲区对象</p>
     *<p>[函数说明]: 该函数完成的功能是将srcBuf中的数据unpack到该类的实例中</p>
     */
    @Override
    public void unpack(TdrReadBuf srcBuf ,int cutVer) throws TdrException
    {
        int KeyInfo_i;
        int SplitTableKeyBuffs_i;

        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
        	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        AllowMultiResponses = srcBuf.readInt8();
        // The flag is read as a signed byte and the count with readUInt32, in the same order pack
        // wrote them.
        PartkeyNum = srcBuf.readUInt32();
        if (10 < PartkeyNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
    	// The array is replaced only when it is shorter than PartkeyNum, and every new slot gets a
    	// fresh TCaplusKeySet so the loop below never hits null.
    	if(KeyInfo.length<PartkeyNum)
    	{
            KeyInfo = new TCaplusKeySet[PartkeyNum];
    	    for ( KeyInfo_i = 0; KeyInfo_i < PartkeyNum; ++KeyInfo_i)
    	    {
    	        KeyInfo[KeyInfo_i] = new TCaplusKeySet();
    	    }
    	}
        // Entries are decoded in order, each consuming exactly its own bytes from srcBuf.
        for ( KeyInfo_i = 0; KeyInfo_i < PartkeyNum; ++KeyInfo_i)
        {
            KeyInfo[KeyInfo_i].unpack(srcBuf, cutVer);
        }
        // The split-key section is read only when the resolved cutVer is at least 91, mirroring
        // pack.
        if (VERSION_SplitTableKeyBuffs <= cutVer)
        {
            if (10 < PartkeyNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            if(SplitTableKeyBuffs.length<PartkeyNum)
            {
                SplitTableKeyBuffs = new SplitTableKeyBuff[PartkeyNum];
                for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < PartkeyNum; ++SplitTableKeyBuffs_i)
                {
                    SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
                }
            }

            for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < PartkeyNum; ++SplitTableKeyBuffs_i)
            {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, cutVer);
            }

        }
        else
        {
            // Older messages carry no split-key data, so the first PartkeyNum entries are reset
            // with construct and keep no data from a previous unpack.
            if (10 < PartkeyNum)
            {
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
            }
            for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < PartkeyNum; ++SplitTableKeyBuffs_i)
            {
                SplitTableKeyBuffs[SplitTableKeyBuffs_i].construct();
            }

        }

        // Read last, after whichever key sections this version carries.
        ValueInfo.unpack(srcBuf, cutVer);

    }


/*************************************
    *描述:类实例数据序列化打印函数
    *参数:
    *
	*			int indent 缩进
	*			char separator 分隔符
	*			
    *返回：
    *
	*			打印结果字符串
	*************************************/
    @Override
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
    }


    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        // Prints the flag, the count, each non-null key set, each non-null split-key buffer and
        // ValueInfo. It takes no cutVer, so the split-key entries are printed even for versions
        // that do not send them.
        int KeyInfo_i;
        int SplitTableKeyBuffs_i;
        // The flag is boxed and printed as two hex digits.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", Byte.valueOf(AllowMultiResponses));
        TdrBufUtil.printVariable(destBuf, indent, separator, "[PartkeyNum]", "%d", PartkeyNum);
        if (10 < PartkeyNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        for ( KeyInfo_i = 0; KeyInfo_i < PartkeyNum; ++KeyInfo_i)
       	{
            if(null != KeyInfo[KeyInfo_i])
            {
                // The index is printed on the entry's label line before its nested fields.
                TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", KeyInfo_i, true);
                //indent为负时不再增加缩进
                if (0 > indent)
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf, indent, separator);
                }
                else
                {
                    KeyInfo[KeyInfo_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }

        if (10 < PartkeyNum)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Only the first PartkeyNum split-key entries are printed, and null slots are skipped.
        for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < PartkeyNum; ++SplitTableKeyBuffs_i)
        {
            if(null != SplitTableKeyBuffs[SplitTableKeyBuffs_i])
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
                //indent为负时不再增加缩进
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

        // ValueInfo gets its own label line, then its fields one level deeper unless indent is
        // negative.
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
        //indent为负时不再增加缩进
        if (0 > indent)
        {
            ValueInfo.visualize(destBuf, indent, separator);
        }
        else
        {
            ValueInfo.visualize(destBuf, indent + 1, separator);
        }
    }
/*************************************
    *描述:获取sizeinfo
    *说明:本类未设置sizeinfo，调用时抛出TDR_ERR_HAVE_NOT_SET_SIZEINFO
	*************************************/
	@Override
    public int getSizeInfo(byte[] buffer, int size) 
    throws TdrException
    {
        // Checks the bounds and then hands off to the reader overload, which always throws.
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
    	// No size-info field is defined for this type, so every call fails with
    	// TDR_ERR_HAVE_NOT_SET_SIZEINFO.
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
