/*
 * Converts a delete response between its fields and the TDR binary wire format, and renders it as
 * text. The result code is always present; Flag and ResultInfo follow only from cut version 6, and
 * unpack resets them to defaults below that. The byte-array overloads wrap the caller's array and
 * delegate to the buffer overloads, which normalise the cut version before touching any field.
 * ResultInfo is supplied by the TCaplusSharedObjects given to the constructor.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
* TCaplusDeleteRes, 删除数据请求包下行
*
*/
public class TCaplusDeleteRes implements TdrCompositeType
{
	public int Result;                               //包返回码
	public byte Flag;                                 //生效条件：proto_cutver>=6;flag 条件用法
	public TCaplusValueSet_ ResultInfo;    //生效条件：proto_cutver>=6;返回内容
	
	public static final int BASEVERSION = 1;
	/**
	 * This message's highest version is 109, lower than the 128 of the other delete messages, so a
	 * caller's 128 is reduced to 109 here.
	 */
	public static final int CURRVERSION = 109;
	public static final int VERSION_Flag = 6;
	public static final int VERSION_ResultInfo = 6;
    
	public TCaplusDeleteRes(TCaplusSharedObjects sharedObjects)
	{
			ResultInfo = sharedObjects.getValueSet();
		}
   
    /**
     * Leaves every field as it is; only unpack below version 6 sets Flag and ResultInfo to
     * defaults.
     */
    public void construct() throws TdrException
    {
    }
    
	/** 打包
	* @param buffer [OUT]打包后的二进制流
	* @param size [IN]buffer字节数（请使用getMaxNetSize()获取该类型报文最大字节数）
	* @param cutVer [IN]裁剪版本号
	* @return 打包字节数
	*/
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        if(null==buffer || 0==buffer.length || size>buffer.length)
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
        return destBuf.getUsedSize();
	}
    
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        // For example cutVer 128 or 0 becomes 109, and that value, not the caller's, is what
        // ResultInfo.pack and ResultInfo.unpack receive.
        if(0==cutVer || CURRVERSION<cutVer) cutVer = CURRVERSION;
        if(BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        
		// Result is written at every version, so a stream packed at cut version 1 to 5 holds only
		// these 4 bytes.
		destBuf.writeInt32(Result);
    	if(6 <= cutVer) 
        	destBuf.writeInt8(Flag);
    	if(6 <= cutVer) 
		ResultInfo.pack(destBuf, cutVer);
    }
   
	/**
	* 获取该类型报文最大字节数
	* @return 该类型报文最大字节数
	*/
	public long getMaxNetSize() throws TdrException
    {
		// Fixed upper bound on the packed size, meant for sizing the pack buffer.
		return 43762777L;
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
    	if(6 <= cutVer) 
        	Flag = srcBuf.readInt8();
    	else Flag = 0;
    	if(6 <= cutVer) 
		ResultInfo.unpack(srcBuf, cutVer);
    	else ResultInfo.construct();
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
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[ResultInfo]", true);
    	// A negative indent is passed through unchanged; otherwise ResultInfo is indented one
    	// level deeper.
    	if(0 > indent) ResultInfo.visualize(destBuf, indent, separator);
	else ResultInfo.visualize(destBuf, indent+1, separator);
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
