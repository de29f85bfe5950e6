/*
 * Converts a request holding an app id, a count of up to 20 nested OperateWritelist records and a
 * zero-terminated user name of up to 33 bytes to and from the TDR layout, and renders it as text.
 * pack writes AppID and ZoneCount, hands the first ZoneCount records the same destBuf and cutVer
 * to pack themselves, then writes UserName behind a 4-byte length slot that is patched afterwards.
 * unpack follows that same order, so each nested record must consume exactly its own bytes for
 * UserName to be read from the right place. The byte-array overloads wrap the buffer-based
 * methods.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class OnOffServiceApiAccessWhitelistsReq implements TdrCompositeType
{
	public int AppID;
	public int ZoneCount;
	/**
	 * All 20 slots are filled in the constructor, so pack and unpack can call into any entry below
	 * ZoneCount.
	 */
	public OperateWritelist [] TotalOperateWritelist= new OperateWritelist[20];
	public byte [] UserName;
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	/**
	 * The constructor sizes UserName to this, which holds at most 32 characters plus the
	 * terminator.
	 */
	public static final int LENGTH_UserName = 33;
	public OnOffServiceApiAccessWhitelistsReq()
	{
		for (int TotalOperateWritelist_i = 0; TotalOperateWritelist_i < 20; TotalOperateWritelist_i++) {
			TotalOperateWritelist[TotalOperateWritelist_i] = new OperateWritelist();
		}
		UserName = new byte[LENGTH_UserName];
	}
	
	public void construct() throws TdrException
	{
	}
	
	public int pack(byte [] outBytes, int outOffset, int cutVer) throws TdrException
	{
		if( null == outBytes || 0 == outBytes.length || outOffset > outBytes.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(outBytes, outOffset);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// cutVer 0 or above 111 is clamped to 111, and below 111 it throws. The clamped value, not
		// the caller's, is passed on to each nested record.
		if((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(this.AppID);
		destBuf.writeInt32(this.ZoneCount);
		// ZoneCount has already been written when this throws. A negative count passes both checks
		// and packs no records.
		if (20 < this.ZoneCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if(TotalOperateWritelist.length < this.ZoneCount) {
			 throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int TotalOperateWritelist_i = 0; TotalOperateWritelist_i < this.ZoneCount; TotalOperateWritelist_i++) {
			// Each record appends directly to destBuf, so the UserName length slot below starts
			// wherever the last record ended.
			this.TotalOperateWritelist[TotalOperateWritelist_i].pack( destBuf, cutVer);
		}
		int sizePos4UserName  ,beginPos4UserName  ,realSize4UserName  ,size4UserName  ;
		sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve(4);
		beginPos4UserName = destBuf.getUsedSize();
		realSize4UserName=TdrTypeUtil.cstrlen(this.UserName);
		// At most 32 characters are allowed. For example, "ops" writes 3 bytes plus the terminator
		// and patches 4 into the slot.
		if (realSize4UserName >= 33) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(this.UserName,realSize4UserName);
		destBuf.writeInt8((byte)0);
		size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		destBuf.writeInt32(size4UserName, sizePos4UserName);
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// A fixed value, not summed from the nested type: 4 + 4 for the ints and 4 + 33 for
		// UserName leave 160 bytes for the 20 records.
		return 205;
	}
	
	public int unpack(byte [] outBytes, int outOffset, int cutVer) throws TdrException
	{
		if( null == outBytes || 0 == outBytes.length || outOffset > outBytes.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(outBytes, outOffset);
		this.unpack(srcBuf,cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		this.AppID=srcBuf.readInt32();
		this.ZoneCount=srcBuf.readInt32();
		if (20 < this.ZoneCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Reached only if TotalOperateWritelist was replaced by a shorter array. Fresh records are
		// created so that the decode loop below finds an object in every slot.
		if(this.TotalOperateWritelist.length < this.ZoneCount) {
			this.TotalOperateWritelist = new OperateWritelist[this.ZoneCount];
			for (int TotalOperateWritelist_i = 0; TotalOperateWritelist_i < this.ZoneCount; TotalOperateWritelist_i++) {
				this.TotalOperateWritelist[TotalOperateWritelist_i] = new OperateWritelist();
			}
		}
		for (int TotalOperateWritelist_i = 0; TotalOperateWritelist_i < this.ZoneCount; TotalOperateWritelist_i++) {
			// If a record throws, AppID, ZoneCount and any earlier records have already been
			// overwritten.
			this.TotalOperateWritelist[TotalOperateWritelist_i].unpack(srcBuf, cutVer);
		}
		int size4UserName = 0 ;
		size4UserName = srcBuf.readInt32();
		// UserName gets the same checks as the other strings: its length must fit in the bytes
		// left, be at most 33 and at least 1, end in zero, and equal cstrlen plus one. For
		// example, length 5 holding "ab\0\0\0" fails, because cstrlen gives 2 and 2 plus one is 3.
		if(size4UserName > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		if(size4UserName > this.UserName.length) {
			if (size4UserName > 33) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.UserName = new byte[size4UserName];
		}
		if(1 > size4UserName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL	);
		}
		srcBuf.readCString(this.UserName,size4UserName);
		if(0 != this.UserName[size4UserName-1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4UserName=TdrTypeUtil.cstrlen(this.UserName)+1;
		if(size4UserName != realSize4UserName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}
	
	public String visualize(int iCutLevel, char cSeparator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, iCutLevel, cSeparator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int iCutLevel, char cSeparator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[AppID]", "%d", Integer.valueOf(this.AppID));
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[ZoneCount]", "%d", Integer.valueOf(this.ZoneCount));
		if (20 < this.ZoneCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int TotalOperateWritelist_i = 0; TotalOperateWritelist_i < this.ZoneCount; TotalOperateWritelist_i++) {
			// Null slots are skipped here. For a nested record, a negative iCutLevel is passed on
			// unchanged and any other level goes one deeper, so 0 becomes 1.
			if(null != this.TotalOperateWritelist[TotalOperateWritelist_i])
			{
				TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[TotalOperateWritelist]", TotalOperateWritelist_i, true);
				if (0 > iCutLevel){
					this.TotalOperateWritelist[TotalOperateWritelist_i].visualize(destBuf, iCutLevel, cSeparator);
				}
				else
				{
					this.TotalOperateWritelist[TotalOperateWritelist_i].visualize(destBuf, iCutLevel + 1, cSeparator);
				}
			}
		}
		TdrBufUtil.printString(destBuf, iCutLevel, cSeparator, "[UserName]",  this.UserName);
	}
	
	public int getSizeInfo(byte [] sizeInfoBytes, int sizeInfoOffset) throws TdrException
	{
		if(0 == sizeInfoBytes.length || sizeInfoOffset > sizeInfoBytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(sizeInfoBytes, sizeInfoOffset);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * Every call ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO. In the byte-array overload, a null array
	 * raises a NullPointerException during its length check first.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		/* This struct has no size info member */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
