/*
 * Holds the result of a batch replace and converts it between its fields and the TDR binary form,
 * plus a readable text dump. pack and unpack walk the same fixed order: five 32-bit header values,
 * then RecordNum 32-bit per-record results, then BatchValueLen raw bytes. The two counts therefore
 * decide how much of each array follows on the wire. The byte-array overloads of pack and unpack
 * check the buffer, wrap it, delegate to the buffer-object overloads and report how many bytes
 * were used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchReplaceRes implements TdrCompositeType {
	public int Result;
	public int TotalNum;
	public int RecordNum;
	public int LeftNum;
	public int BatchValueLen;
	/**
	 * Only the first RecordNum entries are meaningful. unpack reuses this array, so entries past
	 * RecordNum keep whatever an earlier message left there.
	 */
	public int[] RecordResult = new int[1024]; 
	/**
	 * Only the first BatchValueLen bytes belong to the message. The size equals the 10300000 cap
	 * checked in pack and unpack.
	 */
	public byte[] BatchValueInfo = new byte[10300000]; 

	public TCaplusBatchReplaceRes(TCaplusSharedObjects sharedObjects) { 
	}

	@Override
	public void construct() throws TdrException { 
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
	    if (null == buffer || 0 == buffer.length || size > buffer.length) {
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }

	    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
	    this.pack(destBuf, cutVer);
	    return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
	    // A cutVer of 0 or above BASEVERSION becomes CURRVERSION; for example, 200 becomes 118,
	    // and anything below 118 fails next. With both constants at 118, every accepted call packs
	    // at version 118.
	    if (0 == cutVer || BASEVERSION < cutVer) {
	        cutVer = CURRVERSION;
	    }
	    if (BASEVERSION > cutVer) {
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	    }
		destBuf.writeInt32(Result);
		destBuf.writeInt32(TotalNum);

		destBuf.writeInt32(RecordNum);

		destBuf.writeInt32(LeftNum);

		destBuf.writeInt32(BatchValueLen);

		// The five header values are already in destBuf at this point. A count or array-length
		// failure below therefore leaves a partly written buffer.
		int RecordResult_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (RecordResult.length < RecordNum) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (RecordResult_i=0; RecordResult_i<RecordNum; RecordResult_i++) {
			destBuf.writeInt32(RecordResult[RecordResult_i]);
		}

		int BatchValueInfo_i = 0;
		// Only this byte count is rejected when negative. A length of 0 passes and writes no
		// payload bytes.
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (BatchValueInfo.length < BatchValueLen) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (BatchValueInfo_i=0; BatchValueInfo_i<BatchValueLen; BatchValueInfo_i++) {
			destBuf.writeInt8(BatchValueInfo[BatchValueInfo_i]);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// 10300020 covers five four-byte header values (20) plus the 10300000-byte payload cap.
		// 1024 results at four bytes each add 4096, giving 10304116.
		return 10300020+(1024)*1*4;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
	    if (null == buffer || 0 == buffer.length || size > buffer.length) {
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }

	    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
	    this.unpack(srcBuf, cutVer);
	    return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
	    if (0 == cutVer || BASEVERSION < cutVer) {
	        cutVer = CURRVERSION;
	    }
	    if (BASEVERSION > cutVer) {
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	    }
		Result = srcBuf.readInt32();

		TotalNum = srcBuf.readUInt32();

		RecordNum = srcBuf.readUInt32();

		LeftNum = srcBuf.readUInt32();

		BatchValueLen = srcBuf.readInt32();

		int RecordResult_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    // The array only grows, and only to exactly RecordNum. With the default 1024-entry array
	    // and the 1024 cap above, it is reused as is.
	    if (RecordResult.length < RecordNum) {
			RecordResult = new int[RecordNum]; 
	    }
		for (RecordResult_i=0; RecordResult_i<RecordNum; RecordResult_i++) {
			RecordResult[RecordResult_i] = srcBuf.readInt32();
		}

		int BatchValueInfo_i = 0;
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (BatchValueInfo.length < BatchValueLen) {
			BatchValueInfo = new byte[BatchValueLen]; 
	    }
		for (BatchValueInfo_i=0; BatchValueInfo_i<BatchValueLen; BatchValueInfo_i++) {
			BatchValueInfo[BatchValueInfo_i] = srcBuf.readInt8();
		}
	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
	    TdrVisualBuf destBuf = new TdrVisualBuf();
	    this.visualize(destBuf, indent, separator);
	    return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
	    TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalNum]", "%d", TotalNum);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[LeftNum]", "%d", LeftNum);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[BatchValueLen]", "%d", BatchValueLen);
		// RecordResult prints as space-prefixed decimals after its count, and BatchValueInfo
		// prints as unspaced two-digit hex. Each array is closed by one separator character.
		int RecordResult_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[RecordResult]", RecordNum);
		for (RecordResult_i=0; RecordResult_i<RecordNum; RecordResult_i++) {
			destBuf.sprintf(" %d", RecordResult[RecordResult_i]);
		}
		destBuf.sprintf("%c", separator);
		int BatchValueInfo_i = 0;
		if (0 > BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < BatchValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[BatchValueInfo]", BatchValueLen);
		for (BatchValueInfo_i=0; BatchValueInfo_i<BatchValueLen; BatchValueInfo_i++) {
			destBuf.sprintf("%02x", BatchValueInfo[BatchValueInfo_i]); 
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

	/**
	 * Always throws, so this type offers no size lookup from a buffer. The byte-array overload
	 * above only validates the buffer before reaching this.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	/**
	 * pack and unpack accept only this version, through the clamp at the top of each.
	 */
	public static final int BASEVERSION = 118;

	public static final int CURRVERSION = 118;
}
