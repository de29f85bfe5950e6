/*
 * Encodes, decodes and prints a response made of a 32-bit result code followed by a
 * length-prefixed, zero-terminated error message. The byte[] pack and unpack overloads wrap the
 * array in a write or read buffer, call the buffer-based overload and return the bytes used. Both
 * directions normalise cutVer identically, accepting only 0 or values of 111 and above. They must
 * keep the order Result, length, message.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/*测试ModifyServiceApiAccessWhitelists接口输出参数校验Response结构*/
public class CheckModifyServiceApiAccessWhitelistsRes implements TdrCompositeType{

    /* 接口返回状态*/
    public int Result;
    /* 错误信息*/
    public byte[] ErrMsg;


	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;

	/**
	 * Capacity including the zero terminator, so a packed message holds at most 10239 bytes.
	 */
	public static final int LENGTH_ErrMsg = 10240;

	/* 构造函数*/
	public CheckModifyServiceApiAccessWhitelistsRes(){

		ErrMsg = new byte[LENGTH_ErrMsg];
	}


	/* construct接口*/
	@Override
	public void construct() throws TdrException{
		
	}

	/* pack接口.*/
	/* param buffer 存放打包后数据的buffer*/
	/* param size buffer的大小*/
	/* param cutVer 主机版本号，为零时认为是最新主机版本，大于主机最新版本也认为是当前主机版本*/
	/* return 函数调用成功返回被编码的元素所占用的字节数*/
	/* throws TdrException 异常*/
	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}


	/* pack接口.*/
	/* param destBuf 存放打包后数据的TdrWriteBuf*/
	/* param cutVer 主机版本号，为零时认为是最新主机版本，大于主机最新版本也认为是当前主机版本*/
	/* throws TdrException 异常*/
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException{

		// A cutVer of 0 or above 111 becomes 111, and any lower value fails the check below.
		if (0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(this.Result);

		// The 4-byte length is reserved first and back-filled after the bytes and terminator are
		// written. For "fail" the stored length is 5.
		int sizePos4ErrMsg = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4ErrMsg = destBuf.getUsedSize();

		int realSize4ErrMsg = TdrTypeUtil.cstrlen(this.ErrMsg);

		if (realSize4ErrMsg >= LENGTH_ErrMsg){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(this.ErrMsg, realSize4ErrMsg);
		destBuf.writeInt8((byte)0);

		int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	}



	/* 获取编码后的数据最大可能占用的字节数*/
	/* return 如果成功则返回编码后数据最大可能占用的字节数，失败则抛出异常TdrException*/
	@Override
	public long getMaxNetSize() throws TdrException{
		// This is the layout maximum: 4 bytes of Result, 4 of length prefix and at most 10240
		// message bytes, so 4 + 4 + 10240 = 10248.
		return 10248L;
	}


	/* unpack接口.*/
	/* param buffer 待unpack的buff*/
	/* param size buffer的大小*/
	/* param cutVer 主机版本号，为零时认为是最新主机版本，大于主机最新版本也认为是当前主机版本*/
	/* return 函数调用成功返回unpack的数据的字节数，失败则抛异常*/
	/* throws TdrException 异常*/
	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
		if (null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		this.unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}


	/* unpack接口.*/
	/* param srcBuf 待unpack的TdrReadBuf*/
	/* param cutVer 主机版本号，为零时认为是最新主机版本，大于主机最新版本也认为是当前主机版本*/
	/* throws TdrException 异常*/
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException{

		if (0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		this.Result = srcBuf.readInt32();

		int size4ErrMsg = 0;
		size4ErrMsg = srcBuf.readInt32();

		// The declared length is checked against the unread bytes before it sizes or fills ErrMsg.
		if (size4ErrMsg > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// ErrMsg is reallocated only when the declared length exceeds the current array, and never
		// beyond 10240 bytes.
		if (size4ErrMsg > this.ErrMsg.length){
			if (size4ErrMsg > LENGTH_ErrMsg){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.ErrMsg = new byte[size4ErrMsg];
		}


		// A zero or negative length is rejected before ErrMsg[size4ErrMsg-1] is indexed.
		if (1 > size4ErrMsg){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.ErrMsg, size4ErrMsg);

		if (0 != this.ErrMsg[size4ErrMsg-1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// The stored length must equal the first zero's position plus one. A message with an
		// embedded zero before its final byte is therefore rejected.
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(this.ErrMsg) + 1;
		if (size4ErrMsg != realSize4ErrMsg){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}



	/* 用于打印，返回可视化后的字符串*/
	/* throws TdrException 异常*/
	@Override
	public String visualize(int indent, char separator) throws TdrException{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}


	/* 支持缩进的print接口，缩进时可以指定每级的缩进字符*/
	/* throws TdrException 异常*/
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{ 
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);
		TdrBufUtil.printString(destBuf, indent, separator, "[ErrMsg]", this.ErrMsg);
	} 
	

	/* 获取复合成员类型数据的描述信息，目前用不到*/
	/* param buffer tdr数据*/
	/* param size tdr数据大小*/
	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{		
		if (0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	
	/* 获取复合成员类型数据的描述信息，目前用不到*/
	/* param srcBuf tdr数据*/
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		// Both getSizeInfo overloads end here, so size information is never returned.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
