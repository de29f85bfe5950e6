/*
 * Encodes and decodes the metadata for one key field: its name, a type code, a maximum length, an
 * index and a 0/1 flag. The name uses the same form as the key field's name: a 4-byte size, then
 * the string with its NUL. After the name come one byte, a 4-byte int and two more bytes, in that
 * order. Unpack reads the fields in the order pack writes them, so the two must change together.
 * The largest encoding is 4+32+1+4+1+1 = 43 bytes.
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
 *  TCaplusKeyMetadataField
 *  - FieldName     
 *  - FieldType
 *  - FieldMaxLen
 *  - FieldIdx
 *  - IsGenKeyMeta
*/


public class TCaplusKeyMetadataField implements TdrCompositeType {

	/**
	 * NUL-terminated name of at most 32 bytes, terminator included; unpack puts in a larger array
	 * only if the incoming size exceeds the current one.
	 */
	public byte[] FieldName;

	// 字段类型
	public byte FieldType;

	// 字段最大长度
	public int FieldMaxLen;

	// 对于String和Binary字段，标识当前FieldMeta属于第几个String或Binary，从0开始
	public byte FieldIdx;
	
	// 标识这个字段是否是在genkeymeta中配置的：0代表不是，1代表是
	public byte IsGenKeyMeta;

	public static final int LENGTH_FieldName = 32;

	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;

	/**
	 * Only the name needs an array; the other fields are primitives that start at zero.
	 */
	public TCaplusKeyMetadataField(){
		this.FieldName = new  byte[LENGTH_FieldName];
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

		// Version 1 is both the lowest and the newest, so 0 or any higher value becomes 1, and
		// only negative values fail below.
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
			// With the 32-byte limit, a name may have at most 31 characters so that its NUL still
			// fits.
			if (realSize4FieldName >= LENGTH_FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(FieldName, realSize4FieldName);		
			destBuf.writeInt8((byte)0);

			// The size includes the NUL, so the name "id" gives 3, which is patched into the
			// reserved prefix.
			int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
			destBuf.writeInt32(size4FieldName, sizePos4FieldName);		
		}
		// A fixed 1 + 4 + 1 + 1 = 7 bytes follow the name, so the name "id" makes a 4 + 3 + 7 =
		// 14-byte encoding.
		destBuf.writeInt8(FieldType);
		destBuf.writeInt32(FieldMaxLen);
		destBuf.writeInt8(FieldIdx);
		destBuf.writeInt8(IsGenKeyMeta);
	}

	@Override
	public long getMaxNetSize() throws TdrException {

		return 43L;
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


			// Checked before the name array is touched, so a size beyond the data stops the read
			// early.
			if (size4FieldName > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if (size4FieldName > FieldName.length) {
				if (size4FieldName > LENGTH_FieldName) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}        
				else {
					FieldName = new byte[size4FieldName];
				}
			}

			// A zero or negative size fails here, since even an empty name carries its NUL.
			if (1 > size4FieldName) {            
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(FieldName, size4FieldName);

			if (0 != FieldName[size4FieldName-1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			// the stored size includes the terminating NUL
			int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
			// A NUL before the end makes cstrlen + 1 smaller than the stored size, and the field
			// is rejected.
			if (size4FieldName != realSize4FieldName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
		// None of these values is range-checked; each is taken as read.
		FieldType = srcBuf.readInt8();
		FieldMaxLen = srcBuf.readInt32();
		FieldIdx = srcBuf.readInt8();
		IsGenKeyMeta = srcBuf.readInt8();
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

		// Byte fields print as two hex digits, and FieldMaxLen prints in decimal.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldType]", "%02x", new Object[]{FieldType});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldMaxLen]", "%d", new Object[]{FieldMaxLen});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldIdx]", "%02x", new Object[]{FieldIdx});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[IsGenKeyMeta]", "%02x", new Object[]{IsGenKeyMeta});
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
		// This always throws, so this type cannot report its size from a buffer.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
