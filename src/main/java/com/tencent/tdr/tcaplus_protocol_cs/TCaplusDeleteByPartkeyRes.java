/*
 * Converts a partition-key delete response between its fields and the TDR binary wire format, and
 * renders it as indented text. The byte-array overloads of pack and unpack wrap the caller's array
 * in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads, and return the bytes used.
 * Both buffer overloads first normalise the cut version and then walk the same field sequence, so
 * a change to one order must be mirrored in the other and in visualize. SqlValueInfo comes from
 * the TCaplusSharedObjects passed to the constructor and is on the wire only from cut version 128.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
* TCaplusDeleteByPartkeyRes, 范围删除包下行
*
*/
public class TCaplusDeleteByPartkeyRes implements TdrCompositeType
{
	public int Result;                               //包返回码
	public int TotalNum;                             //命中总数
	public int OffSet;                               //偏移量
	public int SucNum;                               //成功删除数量
	public int SucKeysBuffLen;                       //成功删除记录的index array buf长度
    /**
     * Preallocated at the 10300000-byte cap that pack and unpack enforce on SucKeysBuffLen; only
     * the first SucKeysBuffLen bytes are written or read.
     */
    public byte[] SucKeysBuff = new byte[10300000];                //成功删除的记录IndexArray数组
	public int FailNum;                              //删除出错数量
	public TCaplusKeySet FailKeys = new TCaplusKeySet();                             //删除非法的错误主键
	/**
	 * construct sets this to 1, not 0.
	 */
	public int IsCompleteFlag;                       //是否完成删除1：完成，0:未完成
	public TCaplusValueSet_ SqlValueInfo;                        //生效条件：proto_cutver>=128;返回信息
	
	/**
	 * Cut versions below BASEVERSION are rejected, and 0 or anything above CURRVERSION is treated
	 * as CURRVERSION.
	 */
	public static final int BASEVERSION = 41;
	public static final int CURRVERSION = 128;
	public static final int VERSION_SqlValueInfo = 128;
    
	/**
	 * FailKeys is created per instance, while SqlValueInfo is taken from sharedObjects, so
	 * construct and unpack work on that supplied object.
	 */
	public TCaplusDeleteByPartkeyRes(TCaplusSharedObjects sharedObjects)
	{
			SqlValueInfo = sharedObjects.getValueSet();
		}
   
    /**
     * Resets the scalars to 0 except IsCompleteFlag, which becomes 1, and reinitialises both
     * nested objects; SucKeysBuff keeps its bytes, but with SucKeysBuffLen at 0 none of them are
     * packed.
     */
    public void construct() throws TdrException
    {
    	Result = 	0;
    	TotalNum = 	0;
    	OffSet = 	0;
    	SucNum = 	0;
    	SucKeysBuffLen = 	0;
    	FailNum = 	0;
	FailKeys.construct();
    	IsCompleteFlag = 	1;
    	SqlValueInfo.construct();
    }
    
	/** 打包
	* @param buffer [OUT]打包后的二进制流
	* @param size [IN]buffer字节数（请使用getMaxNetSize()获取该类型报文最大字节数）
	* @param cutVer [IN]裁剪版本号
	* @return 打包字节数
	*/
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // size is the writable limit inside buffer and may not exceed its length.
        if(null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
        return destBuf.getUsedSize();
	}
    
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // For example cutVer 0 or 200 becomes 128, while 40 fails because it is below 41.
        if(0==cutVer || CURRVERSION<cutVer) cutVer = CURRVERSION;
        if(BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        
		destBuf.writeInt32(Result);
		destBuf.writeInt32(TotalNum);
		destBuf.writeInt32(OffSet);
		destBuf.writeInt32(SucNum);
		destBuf.writeInt32(SucKeysBuffLen);
	// The length is checked after it is written: negative, above 10300000, or longer than
	// SucKeysBuff all fail, and pack never grows the array.
	if(0 > SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
	if(10300000 < SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	if(SucKeysBuff.length < SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	for (int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++) {
		destBuf.writeInt8(SucKeysBuff[SucKeysBuff_i]);
    	}
    	destBuf.writeInt32(FailNum);
	FailKeys.pack(destBuf, cutVer);
    	destBuf.writeInt32(IsCompleteFlag);
    	// Below cut version 128 the message ends after IsCompleteFlag, which unpack matches by not
    	// reading SqlValueInfo.
    	if(128 <= cutVer) 
		SqlValueInfo.pack(destBuf, cutVer);
    }
   
	/**
	* 获取该类型报文最大字节数
	* @return 该类型报文最大字节数
	*/
	public long getMaxNetSize() throws TdrException
    {
		// Fixed upper bound on the packed size, meant for sizing the pack buffer.
		return 54071320L;
	}
    
	/** 
	* 从二进制流解包
	* @param cutVer [IN]裁剪版本号
	* @return 解包字节数
	*/
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if(null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
	}
    
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        if(0==cutVer || CURRVERSION<cutVer) cutVer = CURRVERSION;
        if(BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        
		Result = srcBuf.readInt32();
		TotalNum = srcBuf.readInt32();
		OffSet = srcBuf.readInt32();
		SucNum = srcBuf.readInt32();
		SucKeysBuffLen = srcBuf.readInt32();
	if(0 > SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
	if(10300000 < SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	// Unlike pack, unpack grows SucKeysBuff when the declared length exceeds it; with the default
	// 10300000-byte array and the cap above, this happens only if the field was replaced by a
	// shorter array.
	if(SucKeysBuff.length < SucKeysBuffLen) SucKeysBuff = new byte[SucKeysBuffLen];
	for (int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++) {
		SucKeysBuff[SucKeysBuff_i] = srcBuf.readInt8();
    	}
    	FailNum = srcBuf.readInt32();
	FailKeys.unpack(srcBuf, cutVer);
    	IsCompleteFlag = srcBuf.readInt32();
    	// Below 128 SqlValueInfo is reset with construct instead of read, so it does not keep
    	// values from an earlier message.
    	if(128 <= cutVer) 
		SqlValueInfo.unpack(srcBuf, cutVer);
    	else SqlValueInfo.construct();
    }
    
	/**
	* 显示
	* @param indent [IN]显示起始缩进距离
	* @param separator [IN]行分隔符
	* @return 可显示字符串
	*/
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }
    
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
    {
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[OffSet]", "%d", OffSet);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[SucNum]", "%d", SucNum);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[SucKeysBuffLen]", "%d", SucKeysBuffLen);
	// visualize repeats the range checks but not the array-length check.
	if(0 > SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
	if(10300000 < SucKeysBuffLen) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
	// Bytes are printed as a run of two-digit hex values after the array header, and the separator
	// written afterwards ends that run.
	TdrBufUtil.printArray(destBuf, indent, separator, "[SucKeysBuff]",   SucKeysBuffLen);
	for (int SucKeysBuff_i = 0; SucKeysBuff_i < SucKeysBuffLen; SucKeysBuff_i++){
		destBuf.sprintf("%02x", SucKeysBuff[SucKeysBuff_i]);
    	}
	destBuf.sprintf("%c",separator);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[FailNum]", "%d", FailNum);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[FailKeys]", true);
    	// A negative indent is passed through unchanged; otherwise nested objects are indented one
    	// level deeper.
    	if(0 > indent) FailKeys.visualize(destBuf, indent, separator);
	else FailKeys.visualize(destBuf, indent+1, separator);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[IsCompleteFlag]", "%d", IsCompleteFlag);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[SqlValueInfo]", true);
    	if(0 > indent) SqlValueInfo.visualize(destBuf, indent, separator);
	else SqlValueInfo.visualize(destBuf, indent+1, separator);
    }
    
	/**
	* 获取SizeInfo的长度（主要用于传入uint16和uint32参数的Union）
	* @param buffer [IN]二进制流，其实就是包头部分
	* @param size [IN]buffer长度
	* @return SizeInfo占的字节数
	*/
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
        if(0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
	}
    
	/**
	* 获取SizeInfo的长度（主要用于传入uint16和uint32参数的Union）
	* @param srcBuf [IN]包含二进制流的TdrReadBuf，其实就是包头部分
	* @return SizeInfo占的字节数
	*/
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{		
		// This type has no size-info field, so both getSizeInfo overloads always end in this
		// exception.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
    
}
