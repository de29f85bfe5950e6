/*
 * Serializes a delete-index reply made of an int32 result code and, from version 139, a
 * zero-terminated error message, and reads it back with strict length checks. Both pack overloads
 * and both unpack overloads first clamp the requested version and then handle the fields in the
 * same order. The message goes out as a 4-byte length, then the string bytes, then one zero byte.
 * The visualize methods render both fields as text, and getSizeInfo never yields a size.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DeleteIndexResInfo implements TdrCompositeType {
	public int Result;
	/**
	 * Holds a zero-terminated string; the 2048-byte limit allows at most 2047 characters plus the
	 * terminator.
	 */
	public byte[] ErrorMsg = new byte[2048];
public static final int BASEVERSION = 117;
public static final int CURRVERSION = 139;
public static final int VERSION_ErrorMsg = 139;
public static final int LENGTH_ErrorMsg = 2048;
public void construct() throws TdrException {}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 139 means 139, and anything below 117 is rejected; e.g. 120 stays
		// 120, so only Result is written.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Result);

		if (VERSION_ErrorMsg <= cutVer) {
			int sizePos4ErrorMsg = destBuf.getUsedSize(); 
			// Reserves the length slot before the string's size is known, then fills it in at the
			// end; e.g. "abc" gives a length of 4 (3 bytes plus the zero) and a 12-byte record.
			destBuf.reserve(4);

			int beginPos4ErrorMsg = destBuf.getUsedSize();
			int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg);
			if (realSize4ErrorMsg >= LENGTH_ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);

			destBuf.writeInt8((byte)0);

			int size4ErrorMsg = destBuf.getUsedSize() - beginPos4ErrorMsg;
			destBuf.writeInt32(size4ErrorMsg, sizePos4ErrorMsg);
		}

	}

	public long getMaxNetSize() throws TdrException {
		// 4 bytes of Result, plus 4 of length prefix, plus at most 2048 of message, is 2056.
		return 2056;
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
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();

		if (VERSION_ErrorMsg <= cutVer) {
			int size4ErrorMsg = 0;
			size4ErrorMsg = srcBuf.readInt32();
			// The declared length must fit in the unread bytes before any array is grown or
			// filled.
			if (size4ErrorMsg > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			
			// The array is only replaced when it is shorter than the incoming length, and never
			// beyond 2048.
			if (size4ErrorMsg > ErrorMsg.length) {
				if (size4ErrorMsg > LENGTH_ErrorMsg) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				ErrorMsg = new byte[size4ErrorMsg];	
			}

			// A length of 0 is rejected because even an empty message carries its terminator.
			if (1 > size4ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(ErrorMsg, size4ErrorMsg);

			if (0 != ErrorMsg[size4ErrorMsg - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			// The first zero must be the last byte; e.g. a length of 4 holding "a", 0, "b", 0
			// gives 1 + 1 = 2, which conflicts.
			int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg) + 1;
			if (size4ErrorMsg != realSize4ErrorMsg) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", new Object[]{Result});

		TdrBufUtil.printString(destBuf, indent, separator, "[ErrorMsg]", ErrorMsg);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Every call throws, so neither getSizeInfo overload ever returns a size.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
