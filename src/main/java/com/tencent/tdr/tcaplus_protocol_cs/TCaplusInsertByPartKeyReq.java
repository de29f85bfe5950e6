/*
 * Encodes and decodes a bulk insert request whose body is a 32-bit record count followed by two
 * length-prefixed byte blobs, one of keys and one of values, each capped at 10300000 bytes.
 * BASEVERSION and CURRVERSION are both 50, so after normalisation only layout 50 is accepted. pack
 * checks each length just before writing its blob, so a bad length fails after the earlier fields
 * are already in the buffer. unpack applies the same bounds while reading and reuses arrays that
 * are large enough. visualize prints the lengths and the blobs as hex.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusInsertByPartKeyReq implements TdrCompositeType {
	public int RecordNum;		/*消息体中记录的条数*/
	public int KeyInfoLen;		/*Key buffer的长度*/
	/**
	 * Preallocated at the cap; only the first KeyInfoLen bytes count, and bytes past that are
	 * neither packed nor cleared.
	 */
	public byte[] KeyInfo = new byte[10300000];		/*含有多条记录的Key buffer*/
	public int ValueInfoLen;		/*Value buffer的长度*/
	public byte[] ValueInfo = new byte[10300000];		/*记录的内容buffer*/
	
	public static final int BASEVERSION = 50;
	public static final int CURRVERSION = 50;
	
	public void construct() throws TdrException {
	
	}

	public TCaplusInsertByPartKeyReq(TCaplusSharedObjects sharedObjects) {
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException { 
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		// The write buffer is limited to size, not to the full array length.
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		/** 初始化cutVer */
		if (0 == cutVer || CURRVERSION < cutVer) {
			// 0 or any value above 50 becomes 50; anything from 1 to 49 then fails the next check.
			cutVer = CURRVERSION;
		}

		/** 校验cutVer， */
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(RecordNum);		

		destBuf.writeInt32(KeyInfoLen);		

		int KeyInfo_i = 0;
		// Checked in order: a negative length, then a length over the cap, then a length longer
		// than the array now held in the field, which the public field allows a caller to shorten.
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (KeyInfo.length < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// Copies byte by byte; for KeyInfoLen 3 the output is the 4-byte length followed by
		// KeyInfo[0], [1] and [2].
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			destBuf.writeInt8(KeyInfo[KeyInfo_i]);
		}

		// The value blob is written only after every key byte, and unpack reads it in the same
		// order.
		destBuf.writeInt32(ValueInfoLen);		

		int ValueInfo_i = 0;
		if (0 > ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ValueInfo.length < ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (ValueInfo_i = 0; ValueInfo_i < ValueInfoLen; ValueInfo_i++) {
			destBuf.writeInt8(ValueInfo[ValueInfo_i]);
		}

	}

	public long getMaxNetSize() throws TdrException { 
		// The largest possible encoding: 4 bytes RecordNum, 4 + 10300000 for keys, 4 + 10300000
		// for values, 20600012 in total.
		return 20600012;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		/** 初始化cutVer */
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		/** 校验cutVer， */
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		/** 解析各域 */
		RecordNum = srcBuf.readUInt32();		

		KeyInfoLen = srcBuf.readInt32();		

		int KeyInfo_i = 0;
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array is replaced only when it is shorter than the incoming length; otherwise it is
		// reused, and bytes past KeyInfoLen keep data from earlier decodes.
		if (KeyInfo.length < KeyInfoLen) {
			KeyInfo = new byte[KeyInfoLen];		
		}
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			KeyInfo[KeyInfo_i] = srcBuf.readInt8();
		}		

		ValueInfoLen = srcBuf.readInt32();		

		int ValueInfo_i = 0;
		if (0 > ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ValueInfo.length < ValueInfoLen) {
			ValueInfo = new byte[ValueInfoLen];		
		}
		for (ValueInfo_i = 0; ValueInfo_i < ValueInfoLen; ValueInfo_i++) {
			ValueInfo[ValueInfo_i] = srcBuf.readInt8();
		}		

	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);		

		TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfoLen]", "%d", KeyInfoLen);		

		int KeyInfo_i = 0;
		// The bounds are re-checked here because the public fields may hold values that never
		// passed through pack or unpack.
		if (0 > KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < KeyInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[KeyInfo]", KeyInfoLen);
		for (KeyInfo_i = 0; KeyInfo_i < KeyInfoLen; KeyInfo_i++) {
			// Each byte becomes two hex digits with no spacing, so bytes 0x0A and 0x1B print as
			// "0a1b".
			destBuf.sprintf("%02x", KeyInfo[KeyInfo_i]);
		}
		// One separator character ends the hex run before the next field is printed.
		destBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueInfoLen]", "%d", ValueInfoLen);		

		int ValueInfo_i = 0;
		if (0 > ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10300000 < ValueInfoLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueInfoLen);
		for (ValueInfo_i = 0; ValueInfo_i < ValueInfoLen; ValueInfo_i++) {
			destBuf.sprintf("%02x", ValueInfo[ValueInfo_i]);
		}
		destBuf.sprintf("%c", separator);

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
					
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
