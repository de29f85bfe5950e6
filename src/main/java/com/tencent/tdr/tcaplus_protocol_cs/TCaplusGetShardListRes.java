/*
 * Encodes and decodes a shard list response as a 32-bit result code, a 32-bit shard count, that
 * many 32-bit shard entries and, from version 17 on, a nested RouteKeySet. The byte-array pack and
 * unpack wrap the array in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads and
 * return the bytes used. Both buffer overloads first normalise cutVer and then process fields in
 * the same order, so a stream packed at one version must be unpacked at that same version.
 * visualize prints the same fields as indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetShardListRes implements TdrCompositeType
{
	public static final int BASEVERSION = 12;
	public static final int CURRVERSION = 17;
	public static final int VERSION_RouteKeySet = 17;
	public int		Result;
	public int		ShardNum;
	/**
	 * Preallocated to the 10000-entry limit; only the first ShardNum entries are packed or
	 * printed, and unpack grows the array only when the current one is too short.
	 */
	public int[]		ShardList = new int[10000];
	public RouteKeySet		RouteKeySet;

	/**  Constructor */
	public TCaplusGetShardListRes(TCaplusSharedObjects sharedObjects)
	{
		
		// Created here rather than taken from sharedObjects, so each response owns its
		// RouteKeySet.
		this.RouteKeySet = new RouteKeySet();
		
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

		// The write buffer is bounded by objBufLen, and the returned used size is the byte count
		// of the encoded response.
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
		// A cutVer of 0, or any value above 17, becomes 17, so RouteKeySet is included; a cutVer
		// from 12 to 16 leaves it out, and one below 12 is rejected.
		if(0 == cutVer || cutVer > CURRVERSION)
		{
			cutVer = CURRVERSION;
		}

		if(cutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		objBuf.writeInt32(Result);
		objBuf.writeInt32(ShardNum);
		// The count must lie between 0 and 10000 and must not exceed the array length, since a
		// caller may have replaced ShardList with a shorter array.
		if(0 > ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10000 < ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(ShardList.length < ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// With ShardNum 3, this loop writes 12 bytes after the 8 bytes of Result and ShardNum.
		for(int ShardList_i = 0; ShardList_i < ShardNum; ShardList_i++)
		{
			objBuf.writeInt32(ShardList[ShardList_i]);
		}

		if(cutVer >= VERSION_RouteKeySet)
			this.RouteKeySet.pack(objBuf, cutVer);		
	}

	/** 获得结构网络数据流的最大大小
	 * @return 该结构网络数据流的最大大小
	 * @exception TdrException 错误代码
		*/
		public long getMaxNetSize() throws TdrException
		{
			// Returned as a fixed constant rather than computed from the current field values.
			return 40308L;					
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
		ShardNum = objBuf.readInt32();
		if(0 > ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10000 < ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// A smaller count keeps the existing larger array, so entries past ShardNum may still hold
		// values from an earlier message.
		if(ShardList.length < ShardNum)
		{
			this.ShardList = new int[ShardNum];
	    }
		for(int ShardList_i = 0; ShardList_i < ShardNum; ShardList_i++)
		{
			ShardList[ShardList_i] = objBuf.readInt32();
		}

		// When unpacking below version 17, construct resets RouteKeySet so that data from a
		// previous unpack into this object does not persist.
		if(cutVer >= VERSION_RouteKeySet)
		{
			this.RouteKeySet.unpack(objBuf, cutVer);
		}
		else
		{
			this.RouteKeySet.construct();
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
		TdrBufUtil.printVariable(objBuf, indent, separator, "[ShardNum]", "%d", new Object[]{ShardNum});
		// The range checks are repeated because Result and ShardNum are already printed, and the
		// loop below indexes ShardList by the count.
		if(0 > ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10000 < ShardNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Prints the array header, then each entry with a leading space, then the separator to end
		// the line.
		TdrBufUtil.printArray(objBuf, indent, separator, "[ShardList]", ShardNum);
		int ShardList_i;
		for(ShardList_i = 0; ShardList_i < ShardNum; ShardList_i++)
		{
			objBuf.sprintf(" %d", ShardList[ShardList_i]);
		}
		objBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(objBuf, indent, separator, "[RouteKeySet]", true);
		// A negative indent is passed unchanged, while a non-negative one nests RouteKeySet one
		// level deeper.
		if(0 > indent)
		{
			this.RouteKeySet.visualize(objBuf, indent, separator);
		}
		else
		{
			this.RouteKeySet.visualize(objBuf, indent+1, separator);
		}								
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
		// Always ends in an exception, because the overload it calls reports that no size field is
		// defined.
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
