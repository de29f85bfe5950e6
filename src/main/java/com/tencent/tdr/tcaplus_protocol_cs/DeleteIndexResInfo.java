/*
 * Carries an int Result and, from version 139 on, a zero-terminated ErrorMsg, and converts them to
 * and from their wire form. pack writes Result as an int32. Only when the effective cut version is
 * at least VERSION_ErrorMsg does it then write a length-prefixed string, whose prefix is filled in
 * after the bytes. unpack follows the same order and version test, and checks the prefix against
 * the remaining input, the 2048-byte limit and the terminator position. Both sides must therefore
 * use the same cut version to agree on the layout.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DeleteIndexResInfo implements TdrCompositeType {
	public void construct() throws TdrException{
	}
	public int Result;
	/**
	 * The content ends at the first zero byte. unpack swaps in a larger array only when the
	 * incoming count is larger than the current length.
	 */
	public byte[] ErrorMsg = new byte[2048];

	/*base version*/
	public static final int BASEVERSION = 117;
	/*current version*/
	public static final int CURRVERSION = 139;

	/**
	 * This is the cut point for the string field. With cutVer from 117 to 138 only Result travels,
	 * so ErrorMsg is neither written nor read, and on unpack it keeps its previous contents.
	 */
	public static final int VERSION_ErrorMsg = 139;

	public static final int LENGTH_ErrorMsg = 2048;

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
		int sizePos4ErrorMsg;
		int beginPos4ErrorMsg;
		int usedSize4ErrorMsg;
		int realSize4ErrorMsg;
		byte term4ErrorMsg = 0;

		// A cutVer of 0 selects 139, so callers get the full layout by default. Any value above
		// 139 is also treated as 139.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Result);

		if(VERSION_ErrorMsg <= cutVer) {

			sizePos4ErrorMsg = destBuf.getUsedSize();
			destBuf.reserve(4);

			beginPos4ErrorMsg = destBuf.getUsedSize();

			realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg);

			// The limit leaves room for the terminator, so at most 2047 characters are allowed. An
			// empty message writes just the zero byte, so the prefix is 1 and the whole record is
			// 4 + 4 + 1 = 9 bytes.
			if(realSize4ErrorMsg >= LENGTH_ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}

			destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);

			destBuf.writeInt8(term4ErrorMsg);

			usedSize4ErrorMsg = destBuf.getUsedSize() - beginPos4ErrorMsg;

			destBuf.writeInt32(usedSize4ErrorMsg, sizePos4ErrorMsg);
		}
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
		int size4ErrorMsg = 0;
		int realSize4ErrorMsg = 0;

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();

		if(VERSION_ErrorMsg <= cutVer) {

			size4ErrorMsg = srcBuf.readInt32();

			// The count is checked against the remaining input before any array is allocated or
			// read.
			if(size4ErrorMsg > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if(size4ErrorMsg > ErrorMsg.length) {
				if(size4ErrorMsg > LENGTH_ErrorMsg) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
		
				ErrorMsg = new byte[size4ErrorMsg];
			}

			// Zero and negative counts are rejected, since even an empty string carries its
			// terminator.
			if(1 > size4ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(ErrorMsg, size4ErrorMsg);

			if(0 != ErrorMsg[size4ErrorMsg - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			// Together with the last-byte check above, this requires the first zero to be the
			// final byte. A count that covers an earlier zero byte fails with
			// TDR_ERR_STR_LEN_CONFLICT.
			realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg) + 1;

			if(size4ErrorMsg != realSize4ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", new Object[]{Result});
		// ErrorMsg is printed whatever the version, including when unpack skipped it, in which
		// case it shows the previous contents.
		TdrBufUtil.printString(destBuf, indent, separator, "[ErrorMsg]", ErrorMsg);
	}


	public long getMaxNetSize() throws TdrException
	{
		// 4 bytes for Result, 4 for the length prefix and up to 2048 string bytes give 4 + 4 +
		// 2048 = 2056.
		return 2056;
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
