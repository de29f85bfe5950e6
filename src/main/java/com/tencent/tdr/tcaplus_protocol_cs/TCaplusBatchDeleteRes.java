/*
 * Converts a batch-delete response between its fields and the TDR binary format, and renders it as
 * text. On the wire it is five 32-bit header values, then RecordNum 32-bit results, then
 * BatchValueLen raw bytes. Each byte-array pack or unpack checks the buffer, wraps it in a
 * TdrWriteBuf or TdrReadBuf, delegates to the buffer overload and returns the bytes used. The
 * header order (Result, TotalNum, RecordNum, LeftNum, BatchValueLen) differs from the field
 * declaration order, and the count checks run only after the header is written or read.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchDeleteRes implements TdrCompositeType
{
    /*-----类型为INNER的宏与成员变量-----*/
    public static final int BASEVERSION  = 118;
    /**
     * Both versions are 118, so cutVer resolves to 118 in every successful call: 0 or any value
     * above 118 becomes 118, and any value below 118 throws.
     */
    public static final int CURRVERSION  = 118;
 
    /*-----类型为NORMAL的成员变量-----*/
    public int Result;	//操作返回码
    /**
     *<p>[属性]: 可选</p>
     *<p>[类型]: NORMAL</p>
     *<p>[宏定义]: 1024</p>
     */
    public int[] RecordResult;
    public int TotalNum;	//删除的记录总数   
    /**
     * Number of leading RecordResult entries that pack writes and unpack fills. It is capped at
     * 1024 by the checks in pack, unpack and visualize.
     */
    public int RecordNum;	//本次删除返回的记录个数
    public int LeftNum;	//剩余的记录个数
    /**
     *<p>[属性]: 可选</p>
     *<p>[类型]: NORMAL</p>
     *<p>[宏定义]: 10300000</p>
     */
    public byte[] BatchValueInfo;
    /**
     * Number of leading BatchValueInfo bytes that pack writes and unpack fills. It must lie in
     * 0..10300000 and must not exceed the array length.
     */
    public int BatchValueLen;	//返回的value信息长度，即实际BatchValueInfo填充的大小


    /***********************************************************************************
     * 方法定义
     **********************************************************************************/
    public TCaplusBatchDeleteRes(TCaplusSharedObjects objs)
    {
    
        // Both arrays are preallocated at their maximum counts, 1024 ints and 10300000 bytes, so
        // unpack within the limits reuses them instead of allocating.
        RecordResult = new int[1024];
        BatchValueInfo = new byte[10300000];
    
    }

    /**
     *<p>[函数功能]: 类实例初始化函数</p>
     *<p>[返回类型]: 无</p>
     *<p>[参数]: 无</p>
     *<p>[函数说明]: 本类没有需要初始化的字段，本函数不作任何操作</p>
     */
	@Override
    public void construct() throws TdrException{}

	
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
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
        // A null or empty array is rejected, and so is a size larger than the array, because size
        // is taken as the usable prefix of buffer.
        if (null == buffer || 0 == buffer.length || size > buffer.length)
        {
        	throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        // Returns the bytes the buffer overload wrote, for example 20 header bytes plus 4 per
        // result plus BatchValueLen.
        return destBuf.getUsedSize();
    }
    
    /**
     *<p>[函数功能]: 类实例数据序列化打包函数</p>
     *<p>[返回类型]: void</p>
     *<p>[参数]: TdrWriteBuf destBuf 缓冲区对象,协议的中间buffer</p>
     *<p>[函数说明]: 该函数完成的功能是将该类的实例pack到destBuf中</p>
     */
    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException 
    {
        int RecordResult_i;
        int BatchValueInfo_i;

        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
        	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The five header ints go out before any count is validated, so a later exception leaves
        // these 20 bytes already in destBuf.
        destBuf.writeInt32(Result);
        destBuf.writeInt32(TotalNum);
        destBuf.writeInt32(RecordNum);
        destBuf.writeInt32(LeftNum);
        destBuf.writeInt32(BatchValueLen);
        if(1024 < RecordNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Unlike unpack, pack never grows the array, so an array shorter than RecordNum is an
        // error.
        if(RecordResult.length < RecordNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // Only the first RecordNum entries are written; for example, RecordNum 3 adds 12 bytes.
        for ( RecordResult_i = 0; RecordResult_i < RecordNum; ++RecordResult_i)
        {
            destBuf.writeInt32(RecordResult[RecordResult_i]);
        }
        // By this point the results are already written, so a bad length fails partway through the
        // record.
        if (0 > BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10300000 < BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if(BatchValueInfo.length < BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // The payload is copied one int8 at a time, exactly BatchValueLen bytes.
        for ( BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++BatchValueInfo_i)
        {
            destBuf.writeInt8(BatchValueInfo[BatchValueInfo_i]);
        }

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
        // 20 header bytes + 1024 × 4 result bytes + 10300000 payload bytes = 10304116, the size
        // when both counts are at their maximum.
        return 10304116L;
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
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException 
    {
        int RecordResult_i;
        int BatchValueInfo_i;

        if ((0 == cutVer) || (CURRVERSION < cutVer))
        {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer)
        {
        	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        Result = srcBuf.readInt32();
        // The three counters use readUInt32 while Result and BatchValueLen use readInt32, and the
        // read order matches pack.
        TotalNum = srcBuf.readUInt32();
        RecordNum = srcBuf.readUInt32();
        LeftNum = srcBuf.readUInt32();
        BatchValueLen = srcBuf.readInt32();
        // RecordNum is rejected before any result is read, so an oversized count consumes nothing
        // past the header.
        if (1024 < RecordNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The array is replaced only when it is shorter than RecordNum. With the constructor's
        // 1024 slots and the 1024 cap, this happens only if the field was assigned a shorter
        // array.
        if (RecordResult.length < RecordNum)
		{
            RecordResult = new int[RecordNum];
		}
        for ( RecordResult_i = 0; RecordResult_i < RecordNum; ++RecordResult_i)
        {
            RecordResult[RecordResult_i] = srcBuf.readInt32();
        }
        if (0 > BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10300000 < BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // The payload array is reallocated only if too small. Bytes past BatchValueLen keep
        // whatever an earlier unpack left there.
        if (BatchValueInfo.length < BatchValueLen)
		{
            BatchValueInfo = new byte[BatchValueLen];
		}
        for ( BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++BatchValueInfo_i)
        {
            BatchValueInfo[BatchValueInfo_i] = srcBuf.readInt8();
        }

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
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    
    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
        // Prints the header values, then RecordNum results space-separated after a printArray
        // label, then the payload as hex. Each array line ends with the separator.
        int RecordResult_i;
        int BatchValueInfo_i;
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[LeftNum]", "%d", LeftNum);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", BatchValueLen);
        // The same count limits as pack are enforced here, so an out-of-range record cannot be
        // printed either.
        if (1024 < RecordNum)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);
        for ( RecordResult_i = 0; RecordResult_i < RecordNum; ++RecordResult_i)
        {
            destBuf.sprintf(" %d", RecordResult[RecordResult_i]);
        }
        destBuf.sprintf("%c", separator);

        if (0 > BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }

        if (10300000 < BatchValueLen)
        {
        	throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", BatchValueLen);
        for ( BatchValueInfo_i = 0; BatchValueInfo_i < BatchValueLen; ++BatchValueInfo_i)
        {
            // Each payload byte is printed as two hex digits, concatenated with no spaces between
            // bytes.
            destBuf.sprintf("%02x", BatchValueInfo[BatchValueInfo_i]);
        }
        destBuf.sprintf("%c", separator);

    }
    /*************************************
    *描述:获取sizeinfo
    *说明:本类未设置sizeinfo，调用时抛出TDR_ERR_HAVE_NOT_SET_SIZEINFO
	*************************************/
	@Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        // Checks the bounds and delegates to the reader overload, which always throws, so this
        // method never returns normally.
        if (0 == buffer.length || size > buffer.length)
        {
        	throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }
    
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
    	// This type defines no size-info field, so every call reports
    	// TDR_ERR_HAVE_NOT_SET_SIZEINFO.
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
