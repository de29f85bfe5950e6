package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Response to a get request. Fields go on the wire in declaration order: Result, the value set,
 * and then, from version 13 on, LastAccessTime.
 */
public class TCaplusGetRes implements TdrCompositeType
{
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 109;
	public static final int VERSION_LastAccessTime = 13;
	public int		Result;
	public TCaplusValueSet_		 ResultInfo;
	public long		LastAccessTime;

	/**  Constructor */
	public TCaplusGetRes(TCaplusSharedObjects sharedObjects)
	{
		
		// ResultInfo comes from sharedObjects and is not allocated here, so a null sharedObjects
		// fails at construction.
		ResultInfo = sharedObjects.getValueSet();
		
	}

	/** 初始化 */
	public void construct( ) throws TdrException
	{
		
	}

	/** 将结构转换成网络数据流
	 * @param objBuf 网络数据流
	 * @param objBufLen 网络数据流长度
	 * @param cutVer 对象结构版本
	 * @return 转换后的网络数据流长度
	 * @exception TdrException 错误代码
	 */
	public int pack( byte[] objBuf, int objBufLen, int cutVer ) throws TdrException
	{
		if(null == objBuf || 0 == objBuf.length || objBufLen > objBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(objBuf, objBufLen);
		this.pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}

	/** 将结构转换成网络数据流
	 * @param objBuf 网络数据流
	 * @param cutVer 对象结构版本
	 * @exception TdrException 错误代码
	 */
	public void pack( TdrWriteBuf objBuf, int cutVer ) throws TdrException
	{
		// A cutVer of 0 or above 109 means the current version. Anything still below 1 after that,
		// which can only be a negative value, is rejected.
		if(0 == cutVer || cutVer > CURRVERSION)
		{
			cutVer = CURRVERSION;
		}

		if(cutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		objBuf.writeInt32(Result);
		this.ResultInfo.pack(objBuf, cutVer);

		// LastAccessTime exists on the wire only from version 13. With cutVer 12 the stream ends
		// after ResultInfo and is 8 bytes shorter.
		if(cutVer >= VERSION_LastAccessTime)
			objBuf.writeInt64(LastAccessTime);
	}

	/** 获得结构网络数据流的最大大小
	 * @return 该结构网络数据流的最大大小
	 * @exception TdrException 错误代码
		*/
		public long getMaxNetSize() throws TdrException
		{
			// Upper bound: 4 bytes for Result plus 8 for LastAccessTime, with the rest taken by
			// the maximum size of ResultInfo.
			return 43762784L;					
	}

	/** 内存数据转换成结构
	 * @param objBuf 网络数据流
	 * @param objBufLen 网络数据流长度
	 * @param cutVer 对象结构版本
	 * @return 转换后的内存数据的长度
	 * @exception TdrException 错误代码
	 */
	public int unpack(byte[] objBuf, int objBufLen, int cutVer) throws TdrException
	{
		if(null == objBuf || 0 == objBuf.length || objBufLen > objBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(objBuf, objBufLen);
		this.unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}

	/** 内存数据转换成结构
	 * @param objBuf 网络数据流
	 * @param cutVer 对象结构版本
	 * @exception TdrException 错误代码
	 */
	public void unpack(TdrReadBuf objBuf, int cutVer) throws TdrException
	{
		if(0 == cutVer || cutVer > CURRVERSION)
		{
			cutVer = CURRVERSION;
		}

		if(cutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = objBuf.readInt32();
		this.ResultInfo.unpack(objBuf, cutVer);

		// Reader and writer must use the same cutVer, or these 8 bytes are read from the wrong
		// place. Below version 13 the field is reset to 0, so no value from an earlier unpack
		// survives when the object is reused.
		if(cutVer >= VERSION_LastAccessTime)
		{
			LastAccessTime = objBuf.readInt64();
		}
		else
		{
			this.LastAccessTime = 0;
		}
	}

	/** 将结构数据可视化输出
	 * @param indent 对象结构输出缩进控制
	 * @param separator 对象结构各元素之间的分隔符
	 * @return 格式化输出的字符串
	 * @exception TdrException 错误代码
	 */
	public String visualize( int indent, char separator ) throws TdrException
	{
		TdrVisualBuf temp = new TdrVisualBuf();
		this.visualize(temp, indent, separator);
		return temp.getVisualBuf();
	}

	/** 将结构数据可视化输出
	 * @param objBuf 保存格式化输出字符串的字符缓冲区
	 * @param indent 对象结构输出缩进控制
	 * @param separator 对象结构各元素之间的分隔符
	 * @exception TdrException 错误代码
	 */
	public void visualize( TdrVisualBuf objBuf, int indent, char separator ) throws TdrException
	{
		TdrBufUtil.printVariable(objBuf, indent, separator, "[Result]", "%d", new Object[]{Result});
		TdrBufUtil.printVariable(objBuf, indent, separator, "[ResultInfo]", true);
		// For the nested value set, a negative indent is passed on unchanged. Only a non-negative
		// indent grows by one level.
		if(0 > indent)
		{
			this.ResultInfo.visualize(objBuf, indent, separator);
		}
		else
		{
			this.ResultInfo.visualize(objBuf, indent+1, separator);
		}								
		TdrBufUtil.printVariable(objBuf, indent, separator, "[LastAccessTime]", "%d", new Object[]{LastAccessTime});
	}

	/** 获得对象网络数据缓冲区的大小
	 * @param objBuf 网络数据流
	 * @param objBufLen 网络数据流长度
	 * @return objBuf缓冲区大小
	 * @exception TdrException 错误代码
	 */
	public int getSizeInfo(byte[] objBuf, int objBufLen) throws TdrException
	{
		if((0 == objBuf.length) || (objBufLen > objBuf.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf inputBuf = new TdrReadBuf(objBuf, objBufLen);
		return getSizeInfo(inputBuf);
	}

	/** 未设置大小信息，总是抛出异常
	 * @param objBuf 对象的缓冲区
	 * @exception TdrException 错误代码
	 */
	public int getSizeInfo(TdrReadBuf objBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
