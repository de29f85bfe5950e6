/*
 * Encodes and decodes one key field: a name of at most 31 characters plus its NUL, and up to 1024
 * raw value bytes whose count is FieldLen. The wire form is a 4-byte name size, the name bytes
 * with the NUL, a 4-byte count, and then that many value bytes. For example, a field named "uid"
 * with two value bytes takes 4+4+4+2 = 14 bytes. Unpacking checks each length against the bytes
 * left and the array limits, and may put a new array into FieldName or FieldBuff.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/*
 * 
 *  TCaplusKeyField
 *  - FieldName     
 *  - FieldLen
 *  - FieldBuff
*/


public class TCaplusKeyField implements TdrCompositeType {

	
	/**
	 * NUL-terminated name; unpack replaces this array only when the incoming size is larger than
	 * the array.
	 */
	public byte[] FieldName;

	
	/**
	 * Number of FieldBuff bytes that are packed and printed; pack rejects a value above 1024 or
	 * above FieldBuff's length.
	 */
	public int FieldLen;

	
	/**
	 * Only the first FieldLen bytes are packed or printed; the rest of the array is ignored.
	 */
	public byte[] FieldBuff;
	

	public static final int LENGTH_FieldName = 32;

	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;

	public TCaplusKeyField(){
	        this.FieldName = new  byte[LENGTH_FieldName];
	        this.FieldBuff = new  byte[1024];
	}

	@Override
	public void construct() throws TdrException {
	}
	
	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
		if(null == buffer || 0 == buffer.length || size > buffer.length ) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}
	
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		// FieldName: 4-byte size prefix, then the NUL-terminated string
		{
		int sizePos4FieldName = destBuf.getUsedSize();
		destBuf.reserve(4);
		
		int beginPos4FieldName = destBuf.getUsedSize();
		int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
		// The name must leave room for its NUL within the 32-byte limit, so 31 characters is the
		// longest accepted.
		if (realSize4FieldName >= LENGTH_FieldName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(FieldName, realSize4FieldName);		
		destBuf.writeInt8((byte)0);
		
		// The size counts the NUL, so "uid" gives 4, which goes into the 4 bytes reserved above.
		int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
		destBuf.writeInt32(size4FieldName, sizePos4FieldName);		
		}
		destBuf.writeInt32(FieldLen);
		if (1024 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (FieldBuff.length < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for(int FieldBuff_i = 0; FieldBuff_i < FieldLen; ++FieldBuff_i) {
			destBuf.writeInt8(FieldBuff[FieldBuff_i]);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		
		// 4-byte name size + 32 name bytes + 4-byte count + 1024 value bytes = 1064.
		return 1064L;
	}
	
	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if(null == buffer || 0 == buffer.length || size > buffer.length ) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);		
		
		unpack(srcBuf, cutVer);
		
		return srcBuf.getUsedSize();
	}
	
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
				
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		{
		int size4FieldName = 0;
		size4FieldName = srcBuf.readInt32();
		
		
		// Checked before any array is written, so a bad size cannot read past the data.
		if (size4FieldName > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		
		// Grows FieldName only up to 32 bytes; a larger size is rejected rather than allocated.
		if (size4FieldName > FieldName.length) {
			if (size4FieldName > LENGTH_FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}        
			else {
				FieldName = new byte[size4FieldName];
			}
		}
		
		// A zero or negative size is rejected, since even an empty name carries its NUL.
		if (1 > size4FieldName) {            
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		
		srcBuf.readCString(FieldName, size4FieldName);
		
		// The last byte read must be the NUL that pack wrote.
		if (0 != FieldName[size4FieldName-1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		
		// the stored size includes the terminating NUL
		int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
		// Rejects a NUL before the end: for size 4 with bytes 'a', 'b', NUL, NUL, cstrlen gives 2,
		// and 2 + 1 = 3 does not match 4.
		if (size4FieldName != realSize4FieldName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		}
		FieldLen = srcBuf.readUInt32();
		if (1024 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Runs only if a caller set a smaller array, because the default 1024-byte array always
		// fits once the check above passes.
		if (FieldBuff.length < FieldLen) {
			FieldBuff = new byte[FieldLen];
		}
		
		for(int FieldBuff_i = 0; FieldBuff_i < FieldLen; ++FieldBuff_i) {
			FieldBuff[FieldBuff_i] = srcBuf.readInt8();
		}
	}
	
	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		
		TdrBufUtil.printString(destBuf, indent, separator, "[FieldName]", FieldName);
		
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldLen]", "%d", new Object[]{FieldLen});
		if (1024 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Each value byte prints as two hex digits with no gaps, and one separator follows the
		// last byte.
		TdrBufUtil.printArray(destBuf, indent, separator, "[FieldBuff]", FieldLen);
		
		for(int FieldBuff_i = 0; FieldBuff_i < FieldLen; ++FieldBuff_i) {
			destBuf.sprintf("%02x", FieldBuff[FieldBuff_i]);
		}
		
		destBuf.sprintf("%c", separator);
	}
		

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		
		return this.getSizeInfo(srcBuf);
	}
	
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// This always throws, so the size of a packed field cannot be learned from a buffer
		// through this type.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
