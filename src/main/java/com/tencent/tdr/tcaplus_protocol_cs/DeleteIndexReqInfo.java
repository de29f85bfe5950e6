/*
 * Carries a single zero-terminated byte string, IndexName, and moves it to and from a
 * length-prefixed wire form. pack reserves a 4-byte slot, writes the bytes up to the first zero
 * plus a zero terminator, and then goes back to fill the slot with the count written. unpack reads
 * that count and checks it against the remaining input and the 1024-byte limit. It then reads the
 * bytes and verifies that the terminator sits exactly at the end. The byte-array overloads wrap
 * the caller's array and report the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DeleteIndexReqInfo implements TdrCompositeType {
	public void construct() throws TdrException{
	}
	/**
	 * The content runs up to the first zero byte. unpack replaces this array only when the
	 * incoming count is larger than the array's current length.
	 */
	public byte[] IndexName = new byte[1024];

	/*base version*/
	public static final int BASEVERSION = 117;
	/*current version*/
	public static final int CURRVERSION = 117;

	public static final int LENGTH_IndexName = 1024;

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}


	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		int sizePos4IndexName;
		int beginPos4IndexName;
		int usedSize4IndexName;
		int realSize4IndexName;
		byte term4IndexName = 0;

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The length slot is reserved now and filled in at the end, because the byte count is only
		// known after the string is written.
		sizePos4IndexName = destBuf.getUsedSize();
		destBuf.reserve(4);

		beginPos4IndexName = destBuf.getUsedSize();

		realSize4IndexName = TdrTypeUtil.cstrlen(IndexName);

		// At most 1023 characters are allowed, so that the terminator still fits within
		// LENGTH_IndexName. For example, "idx_a" gives realSize 5 and writes six bytes, so the
		// prefix is 6 and the record is 10 bytes in all.
		if(realSize4IndexName >= LENGTH_IndexName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}

		destBuf.writeCString(IndexName, realSize4IndexName);

		destBuf.writeInt8(term4IndexName);

		usedSize4IndexName = destBuf.getUsedSize() - beginPos4IndexName;

		// This fills the reserved slot at sizePos4IndexName. The count includes the terminator
		// byte.
		destBuf.writeInt32(usedSize4IndexName, sizePos4IndexName);
	}


	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}


	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		int size4IndexName = 0;
		int realSize4IndexName = 0;

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		size4IndexName = srcBuf.readInt32();

		// The count is checked against the remaining input before any array is allocated or read.
		if(size4IndexName > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if(size4IndexName > IndexName.length) {
			if(size4IndexName > LENGTH_IndexName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
		
			IndexName = new byte[size4IndexName];
		}

		// A zero or negative count is rejected, because a valid string needs at least its
		// terminator byte.
		if(1 > size4IndexName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(IndexName, size4IndexName);

		// Together, the next two checks demand that the first zero byte is the last byte of the
		// count. Take a count of 6 with the bytes a,b,0,c,d,0: the last byte is zero, but cstrlen
		// gives 2 and 2+1 is not 6, so TDR_ERR_STR_LEN_CONFLICT is thrown.
		if(0 != IndexName[size4IndexName - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		realSize4IndexName = TdrTypeUtil.cstrlen(IndexName) + 1;

		if(size4IndexName != realSize4IndexName) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}


	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();

		visualize(destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}


	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printString(destBuf, indent, separator, "[IndexName]", IndexName);
	}


	public long getMaxNetSize() throws TdrException
	{
		// A 4-byte length prefix plus at most 1024 string bytes gives 4 + 1024 = 1028.
		return 1028;
	}


	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);


		return getSizeInfo(srcBuf);

	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
