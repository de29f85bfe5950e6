/*
 * Encodes and decodes a batch-get request: a flag byte, an optional expire time, RecordNum key
 * sets, optional per-record split-table key buffers, a name set of requested fields, and an
 * optional null-terminated condition string. Which optional parts appear depends on cutVer:
 * ExpireTime from 20, SplitTableKeyBuffs from 91, Condition from 125, so both sides must use the
 * same cutVer to agree on the layout. Nested objects pack and unpack themselves into the same
 * buffer, so the order of calls here fixes the wire order. The constructor fills every array slot
 * with an instance because unpack calls unpack on existing elements instead of creating them.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

import java.util.Arrays;

/**
 * 组批查询消息
 * 
 */
public class TCaplusBatchGetReq implements TdrCompositeType {
	/**
	 * 是否允许多包返回
	 */
	public byte AllowMultiResponses;
	
	/**
	 * 过期时间
	 */
	public int ExpireTime;
	
	/**
	 * KeyInfo中有效的记录数
	 */
	public int RecordNum;
	
	/**
	 * 请求记录的key信息
	 */
	public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024];
	
	/**
	 * TAB表分表key信息
	 */
	public SplitTableKeyBuff[] SplitTableKeyBuffs;
	
	/**
	 * 请求记录的查询信息
	 */
	public TCaplusNameSet ValueInfo;

	/**
	 * 条件字符串
	 */
	public byte[] Condition;

	/**
	 * cutVer 0 or anything above 125 means 125; any value below 1 is rejected.
	 */
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 125;
	public static final int VERSION_ExpireTime = 20;
	public static final int VERSION_SplitTableKeyBuffs = 91;
	public static final int VERSION_Condition = 125;
	public static final int LENGTH_Condition = 1024;
	
	/**
	 * Preallocates 1024 key sets, 1024 split-table buffers, one name set and a 1024-byte
	 * condition, so pack and unpack can index any slot up to the cap without null checks.
	 */
	public TCaplusBatchGetReq(TCaplusSharedObjects sharedObjects) {
		for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++) {
			KeyInfo[KeyInfo_i] = new TCaplusKeySet();
		}
		SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
		for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++) {
			SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
		}
		ValueInfo = new TCaplusNameSet();
		Condition = new byte[1024];
	}
	
	public void construct() throws TdrException
	{
		
	}
	
	public int pack(byte[] srcBuf, int hsSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || hsSize > srcBuf.length)  {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(srcBuf, hsSize);
		
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if ( 0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		destBuf.writeInt8(AllowMultiResponses);

		// With cutVer 19 ExpireTime is omitted, so RecordNum follows the flag byte directly.
		if (VERSION_ExpireTime <= cutVer) {
			destBuf.writeInt32(ExpireTime);
		}
		
		destBuf.writeInt32(RecordNum);
		
		// The cap is checked after RecordNum is already written, so a throw leaves the partial
		// header in destBuf.
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (KeyInfo.length < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
			KeyInfo[KeyInfo_i].pack(destBuf, cutVer);
		}
		
		// Split-table buffers form a separate block of RecordNum entries after all key sets, not
		// interleaved with them.
		if (VERSION_SplitTableKeyBuffs <= cutVer) {
			if (1024 < RecordNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if (SplitTableKeyBuffs.length < RecordNum) {
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			
			for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
				SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, cutVer);
			}
		}
		
		ValueInfo.pack(destBuf, cutVer);

		if (VERSION_Condition <= cutVer) {
			// Condition is length-prefixed: 4 bytes are reserved, the characters and a zero
			// terminator are written, then the count is written back at the reserved spot; "a>1"
			// gives cstrlen 3, 4 bytes written and a prefix of 4.
			int sizePos4Condition = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4Condition = destBuf.getUsedSize();
			int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
			// At most 1023 characters are allowed so the terminator fits in 1024 bytes.
			if ( realSize4Condition >= 1024 ) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Condition, realSize4Condition);
			destBuf.writeInt8((byte)0);
			int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
			destBuf.writeInt32(size4Condition, sizePos4Condition);
		}
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// Returns a fixed worst-case byte count rather than summing fields as other types do.
		return 10041361L;
	}
	
	public int unpack(byte[] srcBuf, int hsSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || hsSize > srcBuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);		
		}
		
		TdrReadBuf srcReadBuf = new TdrReadBuf(srcBuf, hsSize);
		
		unpack(srcReadBuf, cutVer);
		
		return srcReadBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ( 0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		this.AllowMultiResponses = srcBuf.readInt8();
		
		if (VERSION_ExpireTime <= cutVer) {
			this.ExpireTime = srcBuf.readInt32();
		} else {
			// Older layouts carry no expire time, so it is reset to 0 instead of keeping the
			// previous value.
			this.ExpireTime = 0;
		}

		this.RecordNum = srcBuf.readUInt32();
		
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// A longer array is filled with fresh instances; otherwise the existing elements are
		// reused and overwritten by their own unpack.
		if (KeyInfo.length < RecordNum) {
			KeyInfo = new TCaplusKeySet[RecordNum];
			for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
				KeyInfo[KeyInfo_i] = new TCaplusKeySet();
			}
		}
		
		for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
			this.KeyInfo[KeyInfo_i].unpack(srcBuf, cutVer);
		}
		
		if (VERSION_SplitTableKeyBuffs <= cutVer) {
			if (1024 < RecordNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if (SplitTableKeyBuffs.length < RecordNum) {
				SplitTableKeyBuffs = new SplitTableKeyBuff[RecordNum];
				for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
					SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
				}
			}
			
			for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
				this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, cutVer);
			}
		} else {
			// Before version 91 nothing is read for split-table buffers; the first RecordNum
			// entries are reset with construct() instead.
			if (1024 < RecordNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
				this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].construct();
			}
		}
		
		this.ValueInfo.unpack(srcBuf, cutVer);

		if (VERSION_Condition <= cutVer) {
			int size4Condition = 0;
			// The prefix must fit in the bytes left, be at least 1, not exceed 1024 when the array
			// must grow, end in a zero byte, and contain no earlier zero; prefix 4 over "a>1\0"
			// passes since cstrlen 3 + 1 = 4, while "a\0b\0" gives 2 and is rejected.
			size4Condition = srcBuf.readInt32();
			if (size4Condition > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if ( size4Condition > this.Condition.length ) {
				if ( size4Condition > 1024 ) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Condition = new byte[size4Condition];
			}

			if (1 > size4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(this.Condition, size4Condition);
			if (0 != this.Condition[size4Condition - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4Condition = TdrTypeUtil.cstrlen(this.Condition) + 1;
			if (size4Condition != realSize4Condition)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		} else {
			// Before version 125 there is no condition on the wire, so the buffer is zeroed and
			// reads as an empty string.
			Arrays.fill(this.Condition, (byte)0);
		}
	}
	
	public String visualize(int iBaseIndent, char iOneIndent) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		
		visualize(destBuf, iBaseIndent, iOneIndent);
		
		return destBuf.getVisualBuf();
	}
	
	/**
	 * ExpireTime, the split-table buffers and Condition are printed whatever version the data came
	 * from; nested objects are indented one level deeper unless iBaseIndent is negative, in which
	 * case it is passed through unchanged.
	 */
	public void visualize(TdrVisualBuf destBuf, int iBaseIndent, char iOneIndent) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[AllowMultiResponses]", "%02x", new Object[]{this.AllowMultiResponses});
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[ExpireTime]", "%d", new Object[]{this.ExpireTime});

		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[RecordNum]", "%d", new Object[]{this.RecordNum});
		
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Null slots are skipped, since unpack can replace the arrays and callers may assign their
		// own.
		for (int KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++) {
			if(null == KeyInfo[KeyInfo_i])
				continue;
			
			TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[KeyInfo]", KeyInfo_i, true);
			if(0 > iBaseIndent){
				this.KeyInfo[KeyInfo_i].visualize(destBuf, iBaseIndent, iOneIndent);
			}else
				this.KeyInfo[KeyInfo_i].visualize(destBuf, iBaseIndent + 1, iOneIndent);
		}
		
		if (1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++) {
			if(null == SplitTableKeyBuffs[SplitTableKeyBuffs_i])
				continue;
			
			TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
			if(0 > iBaseIndent){
				this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, iBaseIndent, iOneIndent);
			}else
				this.SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, iBaseIndent + 1, iOneIndent);
		}
		
		TdrBufUtil.printVariable(destBuf, iBaseIndent, iOneIndent, "[ValueInfo]", true);
		if(0 > iBaseIndent){
			this.ValueInfo.visualize(destBuf, iBaseIndent, iOneIndent);
		}else
			this.ValueInfo.visualize(destBuf, iBaseIndent + 1, iOneIndent);

		TdrBufUtil.printString(destBuf, iBaseIndent, iOneIndent, "[Condition]", Condition);
	}
	
	public int getSizeInfo(byte[] srcBuf, int hsSize) throws TdrException
	{
		if (0 == srcBuf.length || hsSize > srcBuf.length)  {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, hsSize);
		
		return getSizeInfo(readBuf);
	}
	
	/**
	 * Always throws because this type declares no size-info field, so the byte-array overload also
	 * ends in an exception.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
