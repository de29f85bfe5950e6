/*
 * Encodes, decodes and prints a request made of an application ID, a count of up to 20 zone IDs,
 * those IDs as 32-bit integers, and a length-prefixed user name. The byte[] overloads of pack and
 * unpack wrap the array, delegate to the buffer-based overloads and report the bytes used. pack
 * writes, and unpack reads, AppID, ZoneCount, exactly ZoneCount IDs, then the name length and
 * bytes. The two must therefore change together.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/*测试OnServiceApiAccessWhitelists接口输出参数校验Request结构*/
public class CheckOnServiceApiAccessWhitelistsReq implements TdrCompositeType{

    /* 应用ID*/
    public int AppID;
    /* 上线的大区ID数量*/
    public int ZoneCount;
    /* 大区ID列表*/
    public int[] ZoneList;
    /* 操作者用户名*/
    public byte[] UserName;


	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;

	/**
	 * Includes the zero terminator, so a packed name holds at most 32 bytes.
	 */
	public static final int LENGTH_UserName = 33;

	/* 构造函数*/
	public CheckOnServiceApiAccessWhitelistsReq(){

		// The default capacity matches the count limit of 20 enforced by pack, unpack and
		// visualize.
		ZoneList = new int[20];
		UserName = new byte[LENGTH_UserName];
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

		// A cutVer of 0 or above 111 becomes 111. Anything from 1 to 110 then fails, because
		// BASEVERSION is also 111.
		if (0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(this.AppID);
		destBuf.writeInt32(this.ZoneCount);
		// Counts above 20 are rejected. The next check catches a caller-assigned ZoneList shorter
		// than ZoneCount.
		if (20 < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.ZoneList.length < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		int ZoneList_i;
		for (ZoneList_i = 0; ZoneList_i < this.ZoneCount; ++ZoneList_i){
			destBuf.writeInt32(this.ZoneList[ZoneList_i]);
		}

		// The length placeholder is back-filled after the name and its terminator are written. For
		// "op" the stored length is 3.
		int sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4UserName = destBuf.getUsedSize();

		int realSize4UserName = TdrTypeUtil.cstrlen(this.UserName);

		if (realSize4UserName >= LENGTH_UserName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(this.UserName, realSize4UserName);
		destBuf.writeInt8((byte)0);

		int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		destBuf.writeInt32(size4UserName, sizePos4UserName);
	}



	/* 获取编码后的数据最大可能占用的字节数*/
	/* return 如果成功则返回编码后数据最大可能占用的字节数，失败则抛出异常TdrException*/
	@Override
	public long getMaxNetSize() throws TdrException{
		// This is the layout maximum: 4 for AppID, 4 for ZoneCount, 20 × 4 for ZoneList, 4 for the
		// length and 33 for the name, which totals 125.
		return 125L;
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


		this.AppID = srcBuf.readInt32();
		this.ZoneCount = srcBuf.readInt32();
		// Negative or over-20 counts from the wire are rejected before they size or index
		// ZoneList.
		if (0 > this.ZoneCount || 20 < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// ZoneList is reallocated only when it is too short. Otherwise, entries after ZoneCount
		// keep their earlier values.
		if (this.ZoneList.length < this.ZoneCount){
			this.ZoneList = new int[this.ZoneCount];
		}

		int ZoneList_i;
		for (ZoneList_i = 0; ZoneList_i < this.ZoneCount; ++ZoneList_i){
			this.ZoneList[ZoneList_i] = srcBuf.readInt32();
		}

		int size4UserName = 0;
		size4UserName = srcBuf.readInt32();

		// The declared name length must fit in the unread bytes before it is used.
		if (size4UserName > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (size4UserName > this.UserName.length){
			if (size4UserName > LENGTH_UserName){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.UserName = new byte[size4UserName];
		}


		// A zero or negative length is rejected before UserName[size4UserName-1] is indexed.
		if (1 > size4UserName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(this.UserName, size4UserName);

		if (0 != this.UserName[size4UserName-1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		// The first zero must be the final byte. A stored length of 4 over "ab\0\0" gives 2 + 1 =
		// 3 and is rejected.
		int realSize4UserName = TdrTypeUtil.cstrlen(this.UserName) + 1;
		if (size4UserName != realSize4UserName){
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", this.AppID);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneCount]", "%d", this.ZoneCount);
		if (20 < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The label and count are printed first, then each ID on the same line preceded by a
		// space, and the separator character closes the line.
		TdrBufUtil.printArray(destBuf, indent, separator, "[ZoneList]", this.ZoneCount);
		int ZoneList_i;
		for (ZoneList_i = 0; ZoneList_i < this.ZoneCount; ++ZoneList_i){
			destBuf.sprintf(" %d", this.ZoneList[ZoneList_i]);
		}
		destBuf.sprintf("%c", separator);
		TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", this.UserName);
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
		// Both getSizeInfo overloads end here, so this type never returns size information.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
