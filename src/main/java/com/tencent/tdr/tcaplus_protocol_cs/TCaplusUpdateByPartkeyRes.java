/*
 * Converts the response to an update-by-partkey request to and from the TDR binary form, and
 * renders it as text. pack and unpack handle the fields in the same order: five 4-byte ints, the
 * first SucKeysBuffLen bytes of SucKeysBuff, FailNum, the nested FailKeys, then IsCompleteFlag.
 * The two methods must therefore change together. The byte[] overloads check the array, wrap it in
 * a TdrWriteBuf or TdrReadBuf, delegate to the buffer overload, and return the number of bytes
 * used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//!打包类型定义
public class TCaplusUpdateByPartkeyRes implements TdrCompositeType
{
    //! 成员定义

    //! 返回码
    public int Result;
    
    //! 表内一共命中记录的条数
    public int TotalNum;
    
    //! 本次请求中使用的 offset 参数值
    public int OffSet;
    
    //! 成功执行操作的记录的条数
    public int SucNum;
    
    //! 成功KEY数据有效的长度
    public int SucKeysBuffLen;
    
    //! 打包的二进制数据,成功记录的key缓冲区
    public byte[] SucKeysBuff = new byte[10300000];
    
    //! 操作失败的记录的个数
    public int FailNum;
    
    //! 操作失败的记录的key集合
    public TCaplusKeySet FailKeys = new TCaplusKeySet();
    
    //! 表示此次查询操作是否完成。1：查询完成；0：此次查询未完成，请使用 offset 作为下次查询的参数值
    public int IsCompleteFlag;

    //! 基本版本
    public static final int BASEVERSION = 41;

    //! 当前版本
    public static final int CURRVERSION = 41;

    /**
    * Constructor
    */
    public TCaplusUpdateByPartkeyRes(TCaplusSharedObjects sharedObjects){
    }
    
    /**
     * Resets the counters to 0 and IsCompleteFlag to 1, then resets FailKeys through its own
     * construct. SucKeysBuff is not cleared, but with SucKeysBuffLen at 0 pack writes none of it.
     */
    public void construct() throws TdrException
    {
    	Result  = 0;
        TotalNum  = 0;
        OffSet  = 0;
        SucNum  = 0;
        SucKeysBuffLen  = 0;
		FailNum = 0;
        FailKeys.construct();
        IsCompleteFlag  = 1;
    }

    //- pack时buff的大小
    public long getMaxNetSize() throws TdrException
    {
		// A fixed constant, not computed from the current field values.
		return 10308548L;
    }

    //- 打包
    public int pack(byte[] buffer,int size,int cutVer) throws TdrException
    {
        // Rejects a null or empty array and a size larger than the array. The return value is the
        // write buffer's used size after the field-by-field pack.
        if(null == buffer || 0 == buffer.length || size > buffer.length)
    	{
    		/* 无效的缓冲区参数 **/
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    	}

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf,cutVer);
        return destBuf.getUsedSize();
	}

    //- 打包
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
       //NOTE:定义HostVersion, 并设置为当前对象最新的版本
       int HostVersion = CURRVERSION;

       //如果CutVer为0，则设置为Host描述的版本
       if(CURRVERSION <= cutVer || 0 == cutVer)
       {
           // 0, or any value of 41 or more, becomes 41. Because BASEVERSION equals CURRVERSION,
           // any other value (for example 40 or -5) fails the next check. So every call that goes
           // on has cutVer equal to HostVersion.
           cutVer = HostVersion;
       }

       //如果CutVer仍然小于BaseVersion，则提示错误
       if(BASEVERSION > cutVer)
       {

			/* 指定的CutVersion小于基版本号 */
    	   throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
       }

		destBuf.writeInt32(Result);

        destBuf.writeInt32(TotalNum);

        destBuf.writeInt32(OffSet);

        destBuf.writeInt32(SucNum);

        destBuf.writeInt32(SucKeysBuffLen);
        // The length must lie between 0 and 10300000, the declared capacity of the key area.
        if(0 > SucKeysBuffLen)
        {
            /*引用的值为负*/
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(10300000 < SucKeysBuffLen)
        {
            /*引用变量超过最大值*/
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);    
        }
       // Unlike unpack, which grows the array, pack refuses when the array is shorter than the
       // declared length.
       if(SucKeysBuff.length < SucKeysBuffLen )
       {
          /*变长数组的大小和实际的长度不匹配*/
          throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
       }
       // Only the first SucKeysBuffLen bytes are written, one at a time. With SucKeysBuffLen 3,
       // the output holds the 4-byte length followed by 3 key bytes, whatever the rest of the
       // array contains.
       for(int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++)
       {
           destBuf.writeInt8(SucKeysBuff[SucKeysBuff_i]);
       }

        destBuf.writeInt32(FailNum);

		// The nested set is packed with HostVersion, which on every path that reaches here equals
		// the normalized cutVer.
		FailKeys.pack(destBuf,HostVersion);

        destBuf.writeInt32(IsCompleteFlag);

    }

	//- 解包
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
    	if(null == buffer || 0 == buffer.length || size > buffer.length)
    	{
    		/* 无效的缓冲区参数 **/
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    	}

        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    //- 解包
    public void unpack(TdrReadBuf srcBuf, int cutVer)  throws TdrException
    {
         //NOTE:定义HostVersion, 并设置为当前对象最新的版本
        int HostVersion = CURRVERSION;

        //如果CutVer为0，则设置为Host描述的版本
        if(CURRVERSION <= cutVer ||0 == cutVer)
        {
            cutVer = HostVersion;
        }

        //如果CutVer仍然小于BaseVersion，则提示错误
        if(BASEVERSION > cutVer)
        {
                    /* 指定的CutVersion小于基版本号 */
        	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        
        // Fields are read in the order pack writes them; cutVer is not used again after the
        // version check.
        Result  = srcBuf.readInt32();

        TotalNum  = srcBuf.readInt32();

        OffSet  = srcBuf.readInt32();

        SucNum  = srcBuf.readInt32();

        SucKeysBuffLen  = srcBuf.readInt32();
        if(0 > SucKeysBuffLen)
        {
            /*引用的值为负*/
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(10300000 < SucKeysBuffLen)
        {
            /*引用变量超过最大值*/
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);    
        }
       // The field starts at 10300000 bytes and the length was just capped at that. So a new array
       // is made only when a caller has set SucKeysBuff to a shorter array. Bytes past
       // SucKeysBuffLen keep their old content.
       if(SucKeysBuff.length < SucKeysBuffLen )
       {
          SucKeysBuff = new byte[SucKeysBuffLen];
       }
       for(int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++)
       {
           SucKeysBuff[SucKeysBuff_i] = srcBuf.readInt8();
       }
        FailNum  = srcBuf.readInt32();

        // FailKeys is decoded into the existing object.
        FailKeys.unpack(srcBuf, HostVersion);

        IsCompleteFlag  = srcBuf.readInt32();


    }

    //- 将结构体中的变量打印到字符串中
    public String visualize(int indent, char separator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();

    }

    //- 将结构体中的变量打印到缓冲区中
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        //打印结构内各个元素的值
        TdrBufUtil.printVariable(destBuf,indent,separator,"[Result]","%d",Result);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[TotalNum]","%d",TotalNum);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[OffSet]","%d",OffSet);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[SucNum]","%d",SucNum);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[SucKeysBuffLen]","%d",SucKeysBuffLen);
        // visualize repeats the range checks, so an out-of-range length throws after the earlier
        // fields are already printed.
        if(0 > SucKeysBuffLen)
        {
            /*引用的值为负*/
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if(10300000 < SucKeysBuffLen)
        {
            /*引用变量超过最大值*/
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);    
        }
       TdrBufUtil.printArray(destBuf, indent,separator,"[SucKeysBuff]",SucKeysBuffLen);
       for(int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++)
       {
    	   // Each key byte is printed as two hex digits with nothing between bytes; the separator
    	   // follows once, after the whole array.
    	   destBuf.sprintf("%02x",SucKeysBuff[SucKeysBuff_i]);
       }
       destBuf.sprintf("%c",separator);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FailNum]","%d",FailNum);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[FailKeys]",true);
         // A negative indent is passed to the nested set unchanged; otherwise nesting adds one
         // level.
         if(0 > indent)
         {
             FailKeys.visualize(destBuf, indent, separator);
         }
         else
         {
             FailKeys.visualize(destBuf, indent + 1, separator);
         }

        TdrBufUtil.printVariable(destBuf,indent,separator,"[IsCompleteFlag]","%d",IsCompleteFlag);

    }

	//- 获取sizeinfo
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
    	// After this buffer check the call always throws, because the overload below always
    	// throws.
    	if(0 == buffer.length || size > buffer.length)
    	{
    		/* 无效的缓冲区参数 **/
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    	}

    	TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);

        return getSizeInfo(srcBuf);
    }

	//- 未设置sizeinfo，总是抛出异常
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
    
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
