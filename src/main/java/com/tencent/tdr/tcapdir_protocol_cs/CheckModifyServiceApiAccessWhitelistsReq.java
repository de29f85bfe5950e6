/*
 * Encodes, decodes and prints a request made of an application ID, a zone count, up to 20 nested
 * ModifyWritelist entries and a bounded user name. The byte[] pack and unpack overloads wrap the
 * caller's array in a TdrWriteBuf or TdrReadBuf, call the buffer-based overload and return the
 * bytes it used. A containing structure calls the buffer-based overloads directly. Both directions
 * normalise cutVer the same way and pass it to each nested entry. The field order is AppID,
 * ZoneCount, the entries, then the length-prefixed user name, so pack and unpack must change
 * together.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/*测试ModifyServiceApiAccessWhitelists接口输出参数校验Request结构*/
public class CheckModifyServiceApiAccessWhitelistsReq implements TdrCompositeType{

    /* 应用ID*/
    public int AppID;
    /* 修改的总大区ID数量*/
    public int ZoneCount;
    /**
     * Capacity is 20, filled by the constructor. Only the first ZoneCount elements are packed,
     * unpacked or printed.
     */
    public ModifyWritelist[] TotalZoneAccessWritelist = new ModifyWritelist[20];/* 大区ModifyWritelist列表*/
    /* 操作者用户名*/
    public byte[] UserName;


	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;

	/**
	 * Capacity of UserName including its zero terminator, so at most 32 name bytes can be packed.
	 */
	public static final int LENGTH_UserName = 33;

	/* 构造函数*/
	public CheckModifyServiceApiAccessWhitelistsReq(){

		int TotalZoneAccessWritelist_i;
		// Filling every slot lets pack and unpack call into the first ZoneCount entries without
		// null checks.
		for (TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < 20; ++TotalZoneAccessWritelist_i){
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
		}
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

		// A cutVer of 0 or above 111 is treated as 111. Because BASEVERSION equals CURRVERSION,
		// any value from 1 to 110 then fails the next check.
		if (0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(this.AppID);
		destBuf.writeInt32(this.ZoneCount);
		// Counts above 20 are rejected. The length check below catches a caller-assigned array
		// shorter than ZoneCount.
		if (20 < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.TotalZoneAccessWritelist.length < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		int TotalZoneAccessWritelist_i;
		for (TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < this.ZoneCount; ++TotalZoneAccessWritelist_i){
			this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].pack(destBuf, cutVer);
		}
		
		// The name is written as a 4-byte length placeholder, then the bytes and a zero, and the
		// placeholder is back-filled at the end. For "abc", cstrlen gives 3, four bytes are
		// written and 4 is stored at sizePos4UserName.
		int sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4UserName = destBuf.getUsedSize();

		int realSize4UserName = TdrTypeUtil.cstrlen(this.UserName);

		// A length of 33 or more would not fit in LENGTH_UserName bytes together with its
		// terminator.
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
		return 15840285L;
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
		// The count comes from the wire, so negative values are rejected here too, before it is
		// used as an array size.
		if (0 > this.ZoneCount || 20 < this.ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array is replaced only when it is too short. Otherwise existing elements are reused,
		// and entries past ZoneCount keep what they held.
		if (this.TotalZoneAccessWritelist.length < this.ZoneCount) {
			this.TotalZoneAccessWritelist = new ModifyWritelist[this.ZoneCount];
			int TotalZoneAccessWritelist_i;
			for (TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < this.ZoneCount; ++TotalZoneAccessWritelist_i) {
				this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
			}
		}

		int TotalZoneAccessWritelist_i;
		for (TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < this.ZoneCount; ++TotalZoneAccessWritelist_i){
			this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].unpack(srcBuf, cutVer);
		}

		int size4UserName = 0;
		size4UserName = srcBuf.readInt32();

		// The declared length must fit in the unread bytes before anything is copied.
		if (size4UserName > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// UserName grows only up to 33 bytes, and the default array already holds any valid
		// length.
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

		// The first zero must be the last byte. A declared size of 4 with bytes "ab\0\0" gives
		// cstrlen 2, and 2 + 1 = 3 does not equal 4, so decoding fails.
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
		int TotalZoneAccessWritelist_i;
		for (TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < this.ZoneCount; ++TotalZoneAccessWritelist_i){
			if (null != this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i]){
				TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalZoneAccessWritelist]", TotalZoneAccessWritelist_i, true);
				// A negative indent passes unchanged to nested entries, while a non-negative one
				// gains one level.
				if (0 > indent){
					this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent, separator);
				}
				else{
					this.TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent+1, separator);
				}
			}
		}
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
		// Both getSizeInfo overloads end in this exception, so this type never supplies size
		// information.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
