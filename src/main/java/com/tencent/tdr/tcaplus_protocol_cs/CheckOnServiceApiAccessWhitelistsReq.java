/*
 * Serializes a whitelist-check request (an AppID, up to 20 zone ids and a NUL-terminated UserName)
 * to and from a TDR byte buffer, and renders it as text. The byte-array pack and unpack overloads
 * check the buffer arguments, wrap the array, delegate to the buffer overloads and return the
 * bytes used. Fields go out and come back in one fixed order: AppID, ZoneCount, ZoneCount zone
 * ids, then a 4-byte length followed by the UserName bytes and terminator. Both directions first
 * normalize cutVer against the single version 111.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CheckOnServiceApiAccessWhitelistsReq implements TdrCompositeType{
	//注意: java中最小化了byte的取值范围, 取出来的>=0x80的时候会变成负数, 自己处理.
	public int AppID;
	/**
	 * Number of leading ZoneList entries that are serialized; pack and unpack reject counts above
	 * 20.
	 */
	public int ZoneCount;
	/**
	 * Capacity of 20 matches the count limit; unpack replaces the array only when it is shorter
	 * than the incoming count, so entries past ZoneCount keep earlier contents.
	 */
	public int[] ZoneList = new int[20];
	/**
	 * NUL-terminated bytes: 33 bytes hold at most 32 characters plus the terminator.
	 */
	public byte[] UserName = new byte[33];
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_UserName = 33;


	public CheckOnServiceApiAccessWhitelistsReq(TCaplusSharedObjects shared){
	
	}
	
	
	public void construct()
	throws TdrException {
	}
	
	
	public int pack(byte[] buffer, int size , int cutVer) 
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	
	public void pack(TdrWriteBuf destBuf, int cutVer) 
	throws TdrException {
		// A cutVer of 0 or above 111 means the current version; since base and current are both
		// 111, any other value below 111 throws.
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		destBuf.writeInt32(AppID);
	
		destBuf.writeInt32(ZoneCount);
		if(20 < ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(ZoneList.length < ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for(int ZoneList_i = 0; ZoneList_i < ZoneCount; ZoneList_i ++){
	
			destBuf.writeInt32(ZoneList[ZoneList_i]);
		}
	
	
		// The string is a 4-byte length slot, reserved here and back-filled at sizePos4UserName
		// once the characters and terminator have been written.
		int sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4UserName = destBuf.getUsedSize();
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
		if(realSize4UserName>=LENGTH_UserName){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
	
	
		destBuf.writeCString(UserName, realSize4UserName);
		destBuf.writeInt8((byte)0);
		// The stored length counts the terminator, e.g. "bob" gives 3 + 1 = 4.
		int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		destBuf.writeInt32(size4UserName, sizePos4UserName);
	
	}
	
	
	public long getMaxNetSize()
	throws TdrException {
		// 4 (AppID) + 4 (ZoneCount) + 20 * 4 (ZoneList) + 4 (length) + 33 (UserName) = 125.
		return 125L;
	
	}
	
	
	public int unpack(byte[] buffer, int size, int cutVer)
	throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	
	public void unpack(TdrReadBuf srcBuf, int cutVer)
	throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer){
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		AppID = srcBuf.readInt32();
	
	
		ZoneCount = srcBuf.readInt32();
		if(0 > ZoneCount || 20 < ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(ZoneList.length < ZoneCount){

			ZoneList = new int[ZoneCount];

		}
		for(int ZoneList_i = 0; ZoneList_i < ZoneCount; ZoneList_i ++){
			ZoneList[ZoneList_i] = srcBuf.readInt32();
		}
	
	
		int size4UserName = 0;
		size4UserName = srcBuf.readInt32();
	
		// The declared length must fit in the unread bytes before anything is copied; zero or
		// negative lengths reach the TOO_SMALL check below.
		if(size4UserName > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if(size4UserName > UserName.length){
			if(size4UserName > LENGTH_UserName){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			UserName = new byte[size4UserName];
		}
		if(1 > size4UserName ){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
	
		srcBuf.readCString(UserName, size4UserName);
		
		// The last byte must be NUL and be the first NUL: for size 4, "bob\0" passes, while
		// "b\0b\0" gives cstrlen 1 + 1 = 2 and throws.
		if(0 != UserName[size4UserName - 1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;
		if( size4UserName != realSize4UserName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT); 
		}
	
	}
	
	
	public String visualize(int indent, char separator)
	throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
	throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", AppID);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneCount]", "%d", ZoneCount);
		// Zone ids are printed space-separated after the header, which is already in destBuf if
		// this check throws.
		if(20 < ZoneCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[ZoneList]", ZoneCount);
		for(int ZoneList_i = 0; ZoneList_i < ZoneCount; ZoneList_i ++){
			destBuf.sprintf(" %d", ZoneList[ZoneList_i]);
		}
		destBuf.sprintf("%c", separator);
	
	
		TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);
	}
	
	
	public int getSizeInfo(byte[] buffer, int size)
	throws TdrException {
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}
	
	
	public int getSizeInfo(TdrReadBuf srcBuf)
	throws TdrException {
		// Always throws, so both getSizeInfo overloads fail for this type; the byte-array one only
		// checks its arguments first.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	

}
