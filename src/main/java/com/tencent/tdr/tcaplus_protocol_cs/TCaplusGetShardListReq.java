package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Request for a shard list. Versions 12 to 16 carry only Reserve, and version 17 adds the
 * BeginIndex and EndIndex pair.
 */
public class TCaplusGetShardListReq implements TdrCompositeType
{
	public static final int BASEVERSION = 12;
	public static final int CURRVERSION = 17;
	public static final int VERSION_BeginIndex = 17;
	public static final int VERSION_EndIndex = 17;
	public int		Reserve;
	public int		BeginIndex;
	public int		EndIndex;

	/**  Constructor */
	public TCaplusGetShardListReq(TCaplusSharedObjects sharedObjects)
	{
		
	}

	/** 初始化为默认值 */
	public void construct( ) throws TdrException
	{
		// -1 is the default for both indexes. Unpacking an older version restores the same -1
		// values.
		Reserve = 0;
		BeginIndex = -1;
		EndIndex = -1;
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
		// 0 or anything above 17 means version 17. Values from 1 to 11, and negative values, are
		// rejected because this structure starts at version 12.
		if(0 == cutVer || cutVer > CURRVERSION)
		{
			cutVer = CURRVERSION;
		}

		if(cutVer < BASEVERSION)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		objBuf.writeInt32(Reserve);

		// Both indexes belong to version 17. The message is 4 bytes up to version 16 and 12 bytes
		// from version 17 on.
		if(cutVer >= VERSION_BeginIndex)
			objBuf.writeInt32(BeginIndex);

		if(cutVer >= VERSION_EndIndex)
			objBuf.writeInt32(EndIndex);
	}

	/** 获得结构网络数据流的最大大小
	 * @return 该结构网络数据流的最大大小
	 * @exception TdrException 错误代码
		*/
		public long getMaxNetSize() throws TdrException
		{
			// Three 4-byte integers give 3 × 4 = 12 bytes.
			return 12L;					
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

		Reserve = objBuf.readInt32();

		if(cutVer >= VERSION_BeginIndex)
		{
			BeginIndex = objBuf.readInt32();
		}
		else
		{
			// Streams before version 17 lack the index. The constructor default is used instead of
			// a value left over from the previous unpack.
			this.BeginIndex = -1;
		}

		if(cutVer >= VERSION_EndIndex)
		{
			EndIndex = objBuf.readInt32();
		}
		else
		{
			this.EndIndex = -1;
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
		TdrBufUtil.printVariable(objBuf, indent, separator, "[Reserve]", "%d", new Object[]{Reserve});
		TdrBufUtil.printVariable(objBuf, indent, separator, "[BeginIndex]", "%d", new Object[]{BeginIndex});
		TdrBufUtil.printVariable(objBuf, indent, separator, "[EndIndex]", "%d", new Object[]{EndIndex});
	}

	/** 获得对象网络数据缓冲区的大小
	 * @param objBuf 网络数据流
	 * @param objBufLen 网络数据流长度
	 * @return objBuf缓冲区大小
	 * @exception TdrException 错误代码
	 */
	public int getSizeInfo(byte[] objBuf, int objBufLen) throws TdrException
	{
		// The input is checked, but even valid input ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO from
		// the overload below.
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
