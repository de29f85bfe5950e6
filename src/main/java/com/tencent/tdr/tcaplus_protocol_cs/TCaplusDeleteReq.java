/*
 * Converts a delete request between its fields and the TDR binary wire format, and renders it as
 * text. Which fields appear depends on the normalised cut version: Reserve always, Flag from 6,
 * CheckVersiontType from 108, the Condition string from 125, and ValueInfo plus HasSqlValueInfo
 * from 128. pack and unpack must keep this order and these thresholds in step. On unpack, fields
 * absent at the given version are reset to defaults, except Condition, which is left as it was.
 * ValueInfo is supplied by the TCaplusSharedObjects given to the constructor.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
* TCaplusDeleteReq, 删除数据请求包上行
*
*/
public class TCaplusDeleteReq implements TdrCompositeType
{
	public byte Flag;                                 //生效条件：proto_cutver>=6;flag 条件用法
	public int Reserve;                              //保留字段
	public byte CheckVersiontType;                                 //生效条件：proto_cutver>=108;检查版本类型
	/**
	 * Holds a NUL-terminated string; pack allows at most 1023 bytes before the terminator.
	 */
	public byte[] Condition = new byte[1024];                         //生效条件：proto_cutver>=125;查询条件
	public TCaplusValueSet_ ValueInfo;                           //生效条件：proto_cutver>=128;值
	public byte HasSqlValueInfo;                 //生效条件：proto_cutver>=128
	
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 128;
	public static final int VERSION_Flag = 6;
	public static final int VERSION_CheckVersiontType = 108;
	public static final int VERSION_Condition = 125;
	public static final int VERSION_ValueInfo = 128;
	public static final int VERSION_HasSqlValueInfo = 128;
	public static final int LENGTH_Condition = 1024;
    
	public TCaplusDeleteReq(TCaplusSharedObjects sharedObjects)
	{
			ValueInfo = sharedObjects.getValueSet();
		}
   
    /**
     * Condition is not cleared here, so its previous contents remain.
     */
    public void construct() throws TdrException
    {
    	Flag = 	0;
    	Reserve = 	0;
    	// 1 matches the default that unpack assigns when the cut version is below 108.
    	CheckVersiontType = 	1;
    	ValueInfo.construct();
    	HasSqlValueInfo = 	0;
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
        // For example cutVer 0 or 200 becomes 128, while a negative value such as -5 fails the
        // check against BASEVERSION 1.
        if(0==cutVer || CURRVERSION<cutVer) cutVer = CURRVERSION;
        if(BASEVERSION > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        
    	if(6 <= cutVer) 
        	destBuf.writeInt8(Flag);
		destBuf.writeInt32(Reserve);
    	if(108 <= cutVer) 
        	destBuf.writeInt8(CheckVersiontType);
    	if(125 <= cutVer) {
    		// Condition is written as a 4-byte length followed by the string and its NUL: the
    		// length slot is reserved first and back-patched once the byte count is known. For
    		// "a=1", cstrlen gives 3, four bytes are written, and 4 goes into the slot.
    		int sizePos4Condition = destBuf.getUsedSize();
    		destBuf.reserve(4);
    		int beginPos4Condition = destBuf.getUsedSize();
    		int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
    		// At 1024 or more, the string plus its terminator would not fit the 1024-byte field.
    		if(realSize4Condition >= 1024) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
    		destBuf.writeCString(Condition, realSize4Condition);
    		destBuf.writeInt8((byte)0);
    		int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
    		destBuf.writeInt32(size4Condition, sizePos4Condition);
    }
    	if(128 <= cutVer) 
		ValueInfo.pack(destBuf, cutVer);
    	if(128 <= cutVer) 
        	destBuf.writeInt8(HasSqlValueInfo);
    }
   
	/**
	* 获取该类型报文最大字节数
	* @return 该类型报文最大字节数
	*/
	public long getMaxNetSize() throws TdrException
    {
		// Fixed upper bound on the packed size, meant for sizing the pack buffer.
		return 43763807L;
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
        
    	if(6 <= cutVer) 
        	Flag = srcBuf.readInt8();
    	else Flag = 0;
    		Reserve = srcBuf.readInt32();
    	if(108 <= cutVer) 
        	CheckVersiontType = srcBuf.readInt8();
    	else CheckVersiontType = 1;
    	if(125 <= cutVer) {
    		int size4Condition = 0;
    		size4Condition = srcBuf.readInt32();
    		// The declared length must fit in the unread bytes before anything is copied.
    		if(size4Condition > srcBuf.getLeftSize()) throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    		// Growth is capped at 1024; with the default 1024-byte array it occurs only if
    		// Condition was replaced by a shorter one.
    		if(size4Condition > Condition.length) {
	    		if(size4Condition > 1024) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
	    		Condition = new byte[size4Condition];
    		}
    		// At least one byte is required, since the terminator is counted in the length.
    		if(1 > size4Condition) throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    		srcBuf.readCString(Condition, size4Condition);
	    	// The last byte must be NUL and no earlier byte may be: for length 4, bytes
	    	// 'a','=','1',0 pass, while 'a',0,'1',0 gives cstrlen 1, so 2 differs from 4 and it
	    	// fails.
	    	if(0 != Condition[size4Condition - 1]) throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
	    	int realSize4Condition = TdrTypeUtil.cstrlen(Condition)+1;
	    	if(size4Condition != realSize4Condition) throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    	if(128 <= cutVer) 
		ValueInfo.unpack(srcBuf, cutVer);
    	else ValueInfo.construct();
    	if(128 <= cutVer) 
        	HasSqlValueInfo = srcBuf.readInt8();
    	else HasSqlValueInfo = 0;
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
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[Reserve]", "%d", Reserve);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[CheckVersiontType]", "%02x", CheckVersiontType);
		// Condition is printed whatever cut version the object was read or built with.
		TdrBufUtil.printString(destBuf, indent, separator, "[Condition]", Condition);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfo]", true);
    	if(0 > indent) ValueInfo.visualize(destBuf, indent, separator);
	else ValueInfo.visualize(destBuf, indent+1, separator);
    	TdrBufUtil.printVariable(destBuf, indent, separator, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);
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
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
    
}
