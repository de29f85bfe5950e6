/*
 * Serializes and parses the reply to an increase operation as a fixed sequence of fields. That
 * sequence is a 32-bit result code, then a one-byte Flag, then a one-byte AddableIncrease that is
 * present only when the version is at least 9, then a nested value set that encodes itself with
 * the same version. The byte-array pack and unpack overloads check the caller's buffer, wrap it
 * and delegate to the stream overloads, then return the bytes used. The stream overloads normalise
 * cutVer first so both sides agree on whether the optional byte exists. visualize renders the same
 * fields as text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusIncreaseRes implements TdrCompositeType {
	public int Result;		/*IncreaseCount操作的结果码*/
	/**
	 * One byte that is always on the wire, right after Result, and printed as two hex digits.
	 */
	public byte Flag;
	/**
	 * Written and read only for cutVer 9 or higher; for older versions unpack resets it to 0.
	 */
	public byte AddableIncrease;
	public TCaplusValueSet_ ResultInfo;		/*操作后的Key和Value*/
	
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 109;
	
	public static final int VERSION_AddableIncrease = 9;
	
	public void construct() throws TdrException {
	
	}

	public TCaplusIncreaseRes(TCaplusSharedObjects sharedObjects) {
		// ResultInfo is whatever object getValueSet returns; pack, unpack and visualize all call
		// through it, so it must be non-null before they run.
		ResultInfo = sharedObjects.getValueSet();
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException { 
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		/** 初始化cutVer */
		if (0 == cutVer || CURRVERSION < cutVer) {
			// A cutVer of 0 or above 109 means the current layout, so 0 becomes 109 and the
			// AddableIncrease byte is included.
			cutVer = CURRVERSION;
		}

		/** 校验cutVer， */
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


		destBuf.writeInt32(Result);		

		destBuf.writeInt8(Flag);		

		// With cutVer 5 this test fails and the fixed part is 5 bytes instead of 6.
		if (VERSION_AddableIncrease <= cutVer) {

			destBuf.writeInt8(AddableIncrease);
		}

		// The nested set receives the already-normalised cutVer, so it never sees 0.
		ResultInfo.pack(destBuf,cutVer);		

	}

	public long getMaxNetSize() throws TdrException { 
		// Fixed upper bound handed to callers sizing buffers; it is not computed from the current
		// field values.
		return 43762778;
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
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		/** 解析各域 */
		Result = srcBuf.readInt32();		

		Flag = srcBuf.readInt8();		

		if (VERSION_AddableIncrease <= cutVer ) {

			AddableIncrease = srcBuf.readInt8();		

		}else{
			// Cleared so an object reused for an older-version reply does not keep a value from a
			// previous decode.
			AddableIncrease = 0;
		}

		ResultInfo.unpack(srcBuf, cutVer);
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);		

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);		

		TdrBufUtil.printVariable(destBuf, indent, separator, "[AddableIncrease]", "%02x", AddableIncrease);		

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ResultInfo]", true);
		// A negative indent is passed to the nested set unchanged; otherwise the set is printed
		// one level deeper.
		if (0 > indent) {
			ResultInfo.visualize(destBuf, indent, separator);
		} else {
			ResultInfo.visualize(destBuf, (indent + 1), separator);
		}		


	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
					
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Always throws, so the byte-array overload above also ends in this exception once its
		// buffer checks pass.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
