/*
 * Converts a response made of an int result code and a zero-terminated error message to and from
 * the TDR binary layout, and renders it as text. pack writes Result, then reserves a 4-byte length
 * slot that is filled in once the string and its terminator are written. unpack reads fields in
 * the same order and rejects any length that disagrees with the bytes it received. Both clamp
 * cutVer the same way, and the byte-array overloads only wrap the buffer-based ones.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ModifyServiceApiAccessWhitelistsRes implements TdrCompositeType
{
	public int Result;
	/**
	 * Allocated at full size; unpack replaces it only when an incoming length exceeds the current
	 * array, so after a decode the array can be longer than the message it holds.
	 */
	public byte [] ErrMsg= new byte[10240];
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_ErrMsg = 10240;
	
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
		// A cutVer of 0 or above CURRVERSION is clamped to 111, and anything below BASEVERSION
		// throws: 0 and 200 both become 111, while 50 throws. Since both constants are 111, that
		// is the only version that works.
		if((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		int sizePos4ErrMsg  ,beginPos4ErrMsg  ,realSize4ErrMsg  ,size4ErrMsg  ;
		destBuf.writeInt32(this.Result);
		// The slot position is saved before 4 bytes are reserved, so the byte count can be written
		// back into it once the string is in place.
		sizePos4ErrMsg = destBuf.getUsedSize();
		destBuf.reserve(4);
		beginPos4ErrMsg = destBuf.getUsedSize();
		realSize4ErrMsg=TdrTypeUtil.cstrlen(this.ErrMsg);
		// At most 10239 characters are allowed, so the terminator still fits in the 10240-byte
		// field. For example, "abc" gives cstrlen 3, writes 4 bytes and patches 4 into the prefix,
		// for 12 bytes in all with Result.
		if (realSize4ErrMsg >= 10240) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(this.ErrMsg,realSize4ErrMsg);
		destBuf.writeInt8((byte)0);
		size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// 4 bytes for Result, 4 for the length prefix and 10240 for the longest message.
		return 10248;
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
		int size4ErrMsg = 0 ;
		this.Result=srcBuf.readInt32();
		size4ErrMsg = srcBuf.readInt32();
		// The checks run in this order. The claimed length must fit in the bytes left, be at most
		// 10240, be at least 1 for the terminator, end in a zero byte, and equal cstrlen plus one.
		// So length 4 holding "ab\0\0" fails, because cstrlen gives 2 and 2 plus one is 3.
		if(size4ErrMsg > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		if(size4ErrMsg > this.ErrMsg.length) {
			if (size4ErrMsg > 10240) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.ErrMsg = new byte[size4ErrMsg];
		}
		if(1 > size4ErrMsg) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL	);
		}
		srcBuf.readCString(this.ErrMsg,size4ErrMsg);
		if(0 != this.ErrMsg[size4ErrMsg-1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4ErrMsg=TdrTypeUtil.cstrlen(this.ErrMsg)+1;
		if(size4ErrMsg != realSize4ErrMsg) {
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
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[Result]", "%d", Integer.valueOf(this.Result));
		TdrBufUtil.printString(destBuf, iCutLevel, cSeparator, "[ErrMsg]",  this.ErrMsg);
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
	 * Every call ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO whatever the buffer holds. The byte-array
	 * overload checks the array first, and a null array there raises a NullPointerException before
	 * reaching this point.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		/* This struct has no size info member */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
