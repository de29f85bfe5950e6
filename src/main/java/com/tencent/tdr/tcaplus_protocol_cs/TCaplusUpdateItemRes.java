/*
 * Holds and serializes an update-item response: a 4-byte Result, a Flag byte and a nested
 * ResultInfo value set, written and read in that order. ResultInfo is the object returned by the
 * shared objects at construction, and unpack decodes into that object rather than a new one. The
 * byte[] overloads validate the array, wrap it in a TDR buffer, delegate, and return the number of
 * bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//!打包类型定义
public class TCaplusUpdateItemRes implements TdrCompositeType
{
    //! 成员定义

    //! 返回码
    public int Result;
    
    //! 标识
    public byte Flag;
    
    //! 结果信息
    public TCaplusValueSet_ ResultInfo;

    //! 基本版本
    public static final int BASEVERSION = 125;

    //! 当前版本
    public static final int CURRVERSION = 125;

    /**
    * Constructor
    */
    public TCaplusUpdateItemRes(TCaplusSharedObjects sharedObjects){
        //NOTE:使用共享的ValueSet对象
	    ResultInfo = sharedObjects.getValueSet();
    }
    
    /**
     * Does nothing: ResultInfo was set in the constructor, and Result and Flag are left as they
     * are.
     */
    public void construct() throws TdrException
    {
    }

    //- pack时buff的大小
    public long getMaxNetSize() throws TdrException
    {
		// A fixed constant, not derived from the current contents of ResultInfo.
		return 43762777L;
    }

    //- 打包
    public int pack(byte[] buffer,int size,int cutVer) throws TdrException
    {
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
           // 0, or any value of 125 or more, becomes 125. Any other value throws below, so
           // reaching the nested pack means cutVer equals HostVersion.
           cutVer = HostVersion;
       }

       //如果CutVer仍然小于BaseVersion，则提示错误
       if(BASEVERSION > cutVer)
       {

			/* 指定的CutVersion小于基版本号 */
    	   throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
       }

		destBuf.writeInt32(Result);

        destBuf.writeInt8(Flag);

		// ResultInfo is written last with HostVersion, and unpack reads the fields in the same
		// order.
		ResultInfo.pack(destBuf,HostVersion);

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
        
        Result  = srcBuf.readInt32();

        Flag  = srcBuf.readInt8();

        // Decodes into the object from the shared objects, so anything else that references it
        // sees the new values.
        ResultInfo.unpack(srcBuf, HostVersion);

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

        TdrBufUtil.printVariable(destBuf,indent,separator,"[Flag]","%02x",Flag);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[ResultInfo]",true);
         // A negative indent is passed on unchanged; otherwise the nested set is printed one level
         // deeper.
         if(0 > indent)
         {
             ResultInfo.visualize(destBuf, indent, separator);
         }
         else
         {
             ResultInfo.visualize(destBuf, indent + 1, separator);
         }

    }

	//- 获取sizeinfo
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
    	// After this buffer check the call always throws, because getSizeInfo(TdrReadBuf) always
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
