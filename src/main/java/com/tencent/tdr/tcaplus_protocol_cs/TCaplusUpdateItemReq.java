/*
 * Holds and serializes an update-item request: two flag bytes and two zero-terminated strings,
 * Condition and Operation. pack writes each string behind a 4-byte length prefix that it fills in
 * after the bytes are written. unpack checks that prefix against the remaining input, the 1024
 * limit and the position of the string's terminator before accepting it. The byte[] overloads
 * validate the array, wrap it in a TDR buffer, delegate, and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//!打包类型定义
public class TCaplusUpdateItemReq implements TdrCompositeType
{
    //! 成员定义

    //! 标识
    public byte Flag;
    
    //! 检查版本号类型
    public byte CheckVersionType;
    
    /**
     * The limit counts the terminating zero. pack and unpack both enforce it for Condition, and
     * LENGTH_Operation plays the same role for Operation.
     */
    public static final int LENGTH_Condition = 1024;
    //! 条件,格式为"result=1|name=abc"
    public byte[] Condition = new byte[1024];
    
    public static final int LENGTH_Operation = 1024;
    //! 操作内容,格式为"hp=100|mp+=10|items[5]=410|items-1=411"
    public byte[] Operation = new byte[1024];

    //! 基本版本
    public static final int BASEVERSION = 125;

    //! 当前版本
    public static final int CURRVERSION = 125;

    /**
    * Constructor
    */
    public TCaplusUpdateItemReq(TCaplusSharedObjects sharedObjects){
    }
    
    /**
     * Resets only Flag to 0 and CheckVersionType to 1; Condition and Operation keep whatever bytes
     * they held.
     */
    public void construct() throws TdrException
    {
    	Flag  = 0;
        CheckVersionType  = 1;
    }

    //- pack时buff的大小
    public long getMaxNetSize() throws TdrException
    {
		// Equals 1 + 1 + (4 + 1024) + (4 + 1024): the two flag bytes, plus each string's length
		// prefix and its largest allowed size including the terminator.
		return 2058L;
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
           // 0, or any value of 125 or more, becomes 125; any other value fails the check below.
           // cutVer is not read afterwards.
           cutVer = HostVersion;
       }

       //如果CutVer仍然小于BaseVersion，则提示错误
       if(BASEVERSION > cutVer)
       {

			/* 指定的CutVersion小于基版本号 */
    	   throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
       }

		destBuf.writeInt8(Flag);

        destBuf.writeInt8(CheckVersionType);

        // Records where the length prefix goes, skips 4 bytes for it, and notes where the string
        // bytes begin.
        int sizePos4Condition = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Condition = destBuf.getUsedSize();
        int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
        // A length of 1024 or more is rejected, so the string plus its terminator fits in 1024
        // bytes.
        if (realSize4Condition >= LENGTH_Condition)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
       	destBuf.writeCString(Condition, realSize4Condition);
        // The terminator is written here and counted in the prefix: for "a=1" the prefix is 4, not
        // 3.
        destBuf.writeInt8((byte)0);
        int size4Condition = destBuf.getUsedSize()- beginPos4Condition;
        // Stores the measured size into the 4 bytes reserved at sizePos4Condition.
        destBuf.writeInt32(size4Condition, sizePos4Condition);

        int sizePos4Operation = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Operation = destBuf.getUsedSize();
        int realSize4Operation = TdrTypeUtil.cstrlen(Operation);
        if (realSize4Operation >= LENGTH_Operation)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
       	// Operation uses the same prefix, limit and terminator layout as Condition.
       	destBuf.writeCString(Operation, realSize4Operation);
        destBuf.writeInt8((byte)0);
        int size4Operation = destBuf.getUsedSize()- beginPos4Operation;
        destBuf.writeInt32(size4Operation, sizePos4Operation);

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
        
        Flag  = srcBuf.readInt8();

        CheckVersionType  = srcBuf.readInt8();

        int size4Condition = 0;
        size4Condition = srcBuf.readInt32();
        // The prefix must not claim more bytes than remain to be read.
        if (size4Condition > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // The array is replaced only when it is too short, and never beyond 1024 bytes. When a
        // shorter string arrives, the old array is reused and bytes past the new terminator keep
        // old content.
        if (size4Condition > Condition.length)
		{
			if (size4Condition > LENGTH_Condition)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}	
		    Condition  =new byte[size4Condition];

		}
        // A zero or negative prefix reaches this check because both earlier comparisons are false
        // for it; for example, -1 throws STR_LEN_TOO_SMALL.
        if (1 > size4Condition)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Condition, size4Condition);
        // The last byte received must be the terminator.
        if (0 != Condition[size4Condition - 1])
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The first zero must also be that last byte. For the 4 bytes a, 0, b, 0, cstrlen gives 1,
        // and 1 + 1 = 2 differs from 4, so the read fails.
        int realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;
        if (size4Condition != realSize4Condition)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int size4Operation = 0;
        size4Operation = srcBuf.readInt32();
        if (size4Operation > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        // Operation goes through the same steps as Condition: remaining-size check, growth up to
        // 1024, minimum of 1, terminator, and no earlier zero.
        if (size4Operation > Operation.length)
		{
			if (size4Operation > LENGTH_Operation)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}	
		    Operation  =new byte[size4Operation];

		}
        if (1 > size4Operation)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(Operation, size4Operation);
        if (0 != Operation[size4Operation - 1])
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4Operation = TdrTypeUtil.cstrlen(Operation) + 1;
        if (size4Operation != realSize4Operation)
        {
        	throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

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
        TdrBufUtil.printVariable(destBuf,indent,separator,"[Flag]","%02x",Flag);

        TdrBufUtil.printVariable(destBuf,indent,separator,"[CheckVersionType]","%02x",CheckVersionType);

        // Both strings are printed as text through printString, while the flag bytes above are
        // printed as two hex digits.
        TdrBufUtil.printString(destBuf,indent,separator,"[Condition]",Condition);

        TdrBufUtil.printString(destBuf,indent,separator,"[Operation]",Operation);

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
