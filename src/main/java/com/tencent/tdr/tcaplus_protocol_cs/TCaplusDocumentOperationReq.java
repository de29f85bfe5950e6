/*
 * Holds a document-operation request record, converts it to and from a binary buffer under a
 * version number cutVer, and prints it as text. The byte-array pack and unpack overloads check the
 * buffer, wrap it, delegate to the buffer overloads and return the bytes used. Both sides clamp
 * cutVer the same way. A field is written, and read back, only when the version that added it is
 * at or below cutVer. The wire order is SubCommand, PackVersion, ValueLen, then ValueLen raw
 * bytes, and pack and unpack must keep it identical.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusDocumentOperationReq implements TdrCompositeType {
	public TCaplusDocumentOperationReq(TCaplusSharedObjects sharedObj) {

	}

	public int SubCommand;
	public int PackVersion;
	/**
	 * Count of leading ValueInfo bytes that are packed, unpacked and printed; each of these paths
	 * rejects it below 0 or above 10300000.
	 */
	public int ValueLen;
	/**
	 * Preallocated at 10300000 bytes, the same as the ValueLen upper limit, so the array-length
	 * check in pack passes unless this array is replaced by a shorter one.
	 */
	public byte[] ValueInfo = new byte[1030000 * 10];

	/**
	 * A cutVer below BASEVERSION is refused, and 0 or anything above CURRVERSION is treated as
	 * CURRVERSION; each VERSION_ constant is the version from which that field is on the wire.
	 */
	static final public int BASEVERSION = 40;
	static final public int CURRVERSION = 52;
	static final public int VERSION_SubCommand = 51;
	static final public int VERSION_PackVersion = 52;
	
	@Override
	public void construct() throws TdrException {

	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		
		// size is how many bytes of buffer may be used, so it cannot exceed the array length.
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);
		
		return (destBuf.getUsedSize());
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		
		// Example: cutVer 51 stays 51 and writes SubCommand but not PackVersion; cutVer 0 or 60
		// becomes 52 and writes both; cutVer 45 writes only ValueLen and the bytes.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		if(VERSION_SubCommand <= cutVer) {
			destBuf.writeInt32(SubCommand);
		}

		if(VERSION_PackVersion <= cutVer) {
			destBuf.writeInt32(PackVersion);
		}

		destBuf.writeInt32(ValueLen);
		
		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Catches a ValueInfo array shorter than ValueLen claims before the loop would index past
		// it.
		if (ValueInfo.length < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for (int i = 0; i < ValueLen; ++i) {
			destBuf.writeInt8(ValueInfo[i]);
		}

	}

	/**
	 * Upper bound on the packed size: the ValueInfo capacity plus 12 for the three fixed int
	 * fields.
	 */
	public long getMaxNetSize() throws TdrException {
		return 1030000L * 10 + 12;	
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);
		
		return (srcBuf.getUsedSize());
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		// A field absent under an older cutVer is reset to 0 rather than left over from an earlier
		// unpack into this object.
		if (VERSION_SubCommand <= cutVer) {
			SubCommand = srcBuf.readInt32();
		} else {
			SubCommand = 0;
		}		

		if (VERSION_PackVersion <= cutVer) {
			PackVersion = srcBuf.readInt32();
		} else {
			PackVersion = 0;
		}

		ValueLen = srcBuf.readInt32();

		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// The array only grows; when it is already long enough it is reused, and bytes beyond
		// ValueLen keep their earlier contents.
		if (ValueInfo.length < ValueLen) {
			ValueInfo = new byte[ValueLen];
		}

		for (int i = 0; i < ValueLen; ++i) {
			ValueInfo[i] = srcBuf.readInt8();
		}
	}

	public String visualize(int indent, char buf) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, buf);
		return destBuf.getVisualBuf();
	}

	/**
	 * Prints the three ints, then ValueLen bytes as two-digit hex after a [ValueInfo] header, and
	 * ends with the separator; SubCommand and PackVersion are printed whatever version filled
	 * them.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[SubCommand]", "%d", SubCommand);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[PackVersion]", "%d", PackVersion);

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueLen]", "%d", ValueLen);

		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if (10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueLen);
		for (int i = 0; i < ValueLen; ++i) {
			destBuf.sprintf("%02x", ValueInfo[i]);
		}
		destBuf.sprintf("%c", separator);
	}

	/**
	 * Wraps the buffer and delegates to the overload below, which throws
	 * TDR_ERR_HAVE_NOT_SET_SIZEINFO for this type.
	 */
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
