/*
 * Holds a batch update request and converts it between its fields and the TDR binary form, with a
 * readable text dump. RecordNum is the shared count for three arrays, KeyInfo, ValueIndex and
 * SplitTableKeyBuffs, while ValueLen counts the bytes of ValueInfo. pack and unpack walk one fixed
 * order: flag bytes and count, keys, CheckVersiontType, FieldName, value indexes, ValueLen and its
 * bytes, then split-table key buffers. Nested types receive the same cutVer. The constructor
 * allocates every array at its cap and fills it with element objects, which construct and unpack
 * then reuse.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusBatchUpdateReq implements TdrCompositeType {
	public byte AllowMultiResponses;
	public byte Flag;
	/**
	 * The one count for KeyInfo, ValueIndex and SplitTableKeyBuffs, at most 1024.
	 */
	public int RecordNum;
	public TCaplusKeySet[] KeyInfo = new TCaplusKeySet[1024]; 
	public byte CheckVersiontType;
	public TCaplusNameSet FieldName;
	public FieldIndex[] ValueIndex; 
	/**
	 * The number of meaningful bytes at the front of ValueInfo, from 0 to 10300000.
	 */
	public int ValueLen;
	public byte[] ValueInfo; 
	public SplitTableKeyBuff[] SplitTableKeyBuffs; 

	/**
	 * Preallocates every element object, so construct, pack and unpack can call methods on entries
	 * directly. With 1024-entry arrays and the 1024 cap, unpack never needs to grow them.
	 */
	public TCaplusBatchUpdateReq(TCaplusSharedObjects sharedObjects) { 
		for ( int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++ ) {
			KeyInfo[KeyInfo_i] = new TCaplusKeySet();
		}
		FieldName = new TCaplusNameSet();
		ValueIndex = new FieldIndex[1024];
		for ( int ValueIndex_i = 0; ValueIndex_i < 1024; ValueIndex_i++ ) {
			ValueIndex[ValueIndex_i] = new FieldIndex();
		}
		ValueInfo = new byte[10300000];
		SplitTableKeyBuffs = new SplitTableKeyBuff[1024];
		for ( int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++ ) {
			SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
		}
	}

	@Override
	public void construct() throws TdrException { 
		// Resets counts and flags to 0 but CheckVersiontType to 1, and resets every element
		// through its own construct. The loops run a fixed 1024 times, so they rely on each array
		// still holding at least 1024 non-null entries as the constructor left them.
		AllowMultiResponses=0;
		Flag=0;
		RecordNum=0;
		for (int KeyInfo_i = 0; KeyInfo_i < 1024; KeyInfo_i++ ) {
			KeyInfo[KeyInfo_i].construct();
		}
		CheckVersiontType=1;
		FieldName.construct();
		for (int ValueIndex_i = 0; ValueIndex_i < 1024; ValueIndex_i++ ) {
			ValueIndex[ValueIndex_i].construct();
		}
		ValueLen=0;
		for (int SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < 1024; SplitTableKeyBuffs_i++ ) {
			SplitTableKeyBuffs[SplitTableKeyBuffs_i].construct();
		}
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
	    // A cutVer of 0 or above BASEVERSION becomes CURRVERSION; for example, 300 becomes 118.
	    // Below 118 it fails, so every accepted call uses 118 and passes it on to the nested
	    // packs.
	    if (0 == cutVer || BASEVERSION < cutVer) {
	        cutVer = CURRVERSION;
	    }
	    if (BASEVERSION > cutVer) {
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	    }
		destBuf.writeInt8(AllowMultiResponses);

		destBuf.writeInt8(Flag);

		destBuf.writeInt32(RecordNum);

		// These checks run after AllowMultiResponses, Flag and RecordNum are written, so a failure
		// leaves those bytes in destBuf. For example, RecordNum 5 with a caller-installed
		// four-entry KeyInfo throws VAR_ARRAY_CONFLICT before any key is packed.
		int KeyInfo_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (KeyInfo.length < RecordNum) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (KeyInfo_i=0; KeyInfo_i<RecordNum; KeyInfo_i++) {
			KeyInfo[KeyInfo_i].pack(destBuf, cutVer);
		}
		destBuf.writeInt8(CheckVersiontType);

		FieldName.pack(destBuf, cutVer);
		int ValueIndex_i = 0;
		// The cap check repeats for each array sized by RecordNum. The length check is per array
		// because each field can be replaced on its own.
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (ValueIndex.length < RecordNum) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (ValueIndex_i=0; ValueIndex_i<RecordNum; ValueIndex_i++) {
			ValueIndex[ValueIndex_i].pack(destBuf, cutVer);
		}

		// ValueLen goes out before its bytes so unpack can size ValueInfo. A negative or over-cap
		// length throws only after it has been written.
		destBuf.writeInt32(ValueLen);

		int ValueInfo_i = 0;
		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (ValueInfo.length < ValueLen) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (ValueInfo_i=0; ValueInfo_i<ValueLen; ValueInfo_i++) {
			destBuf.writeInt8(ValueInfo[ValueInfo_i]);
		}
		int SplitTableKeyBuffs_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (SplitTableKeyBuffs.length < RecordNum) {
	    	throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
	    }
		for (SplitTableKeyBuffs_i=0; SplitTableKeyBuffs_i<RecordNum; SplitTableKeyBuffs_i++) {
			SplitTableKeyBuffs[SplitTableKeyBuffs_i].pack(destBuf, cutVer);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// A fixed worst-case encoded size, returned as a constant rather than computed from the
		// element types.
		return 20352623L;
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
		AllowMultiResponses = srcBuf.readInt8();

		Flag = srcBuf.readInt8();

		// The count is read as unsigned into an int and compared against the 1024 cap before any
		// array is touched.
		RecordNum = srcBuf.readUInt32();

		int KeyInfo_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    // The array is replaced by one of exactly RecordNum fresh elements only when it is too
	    // short. Otherwise existing elements are unpacked in place, and entries past RecordNum
	    // keep stale contents.
	    if (KeyInfo.length < RecordNum) {
			KeyInfo = new TCaplusKeySet[RecordNum]; 
			for ( KeyInfo_i = 0; KeyInfo_i < RecordNum; KeyInfo_i++ ) {
				KeyInfo[KeyInfo_i] = new TCaplusKeySet();
			}
	    }
		for (KeyInfo_i=0; KeyInfo_i<RecordNum; KeyInfo_i++) {
			KeyInfo[KeyInfo_i].unpack(srcBuf, cutVer);
		}
		CheckVersiontType = srcBuf.readInt8();

		FieldName.unpack(srcBuf, cutVer);

		int ValueIndex_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (ValueIndex.length < RecordNum) {
			ValueIndex = new FieldIndex[RecordNum]; 
			for ( ValueIndex_i = 0; ValueIndex_i < RecordNum; ValueIndex_i++ ) {
				ValueIndex[ValueIndex_i] = new FieldIndex();
			}
	    }
		for (ValueIndex_i=0; ValueIndex_i<RecordNum; ValueIndex_i++) {
			ValueIndex[ValueIndex_i].unpack(srcBuf, cutVer);
		}
		ValueLen = srcBuf.readInt32();

		int ValueInfo_i = 0;
		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    // ValueInfo grows to exactly ValueLen only when too short. Bytes past ValueLen are left as
	    // they were.
	    if (ValueInfo.length < ValueLen) {
			ValueInfo = new byte[ValueLen]; 
	    }
		for (ValueInfo_i=0; ValueInfo_i<ValueLen; ValueInfo_i++) {
			ValueInfo[ValueInfo_i] = srcBuf.readInt8();
		}
		int SplitTableKeyBuffs_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	    if (SplitTableKeyBuffs.length < RecordNum) {
			SplitTableKeyBuffs = new SplitTableKeyBuff[RecordNum]; 
			for ( SplitTableKeyBuffs_i = 0; SplitTableKeyBuffs_i < RecordNum; SplitTableKeyBuffs_i++ ) {
				SplitTableKeyBuffs[SplitTableKeyBuffs_i] = new SplitTableKeyBuff();
			}
	    }
		for (SplitTableKeyBuffs_i=0; SplitTableKeyBuffs_i<RecordNum; SplitTableKeyBuffs_i++) {
			SplitTableKeyBuffs[SplitTableKeyBuffs_i].unpack(srcBuf, cutVer);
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
	    // AllowMultiResponses, Flag and CheckVersiontType print as two-digit hex, and the counts
	    // print as decimal.
	    TdrBufUtil.printVariable(destBuf, indent, separator, "[AllowMultiResponses]", "%02x", AllowMultiResponses);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%02x", Flag);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[RecordNum]", "%d", RecordNum);
		int KeyInfo_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (KeyInfo_i=0; KeyInfo_i<RecordNum; KeyInfo_i++) {
			// Null entries are skipped without output. Each printed element is indented one level
			// deeper, unless indent is negative, in which case it passes through unchanged.
			if ( null != KeyInfo[KeyInfo_i] ) { 
				TdrBufUtil.printVariable(destBuf, indent, separator, "[KeyInfo]", KeyInfo_i, true);
				if (0 > indent) {
					KeyInfo[KeyInfo_i].visualize(destBuf, indent, separator);
				}
				else {
					KeyInfo[KeyInfo_i].visualize(destBuf, indent+1, separator);
				}
			}
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[CheckVersiontType]", "%02x", CheckVersiontType);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldName]", true);
		if (0 > indent) {
			FieldName.visualize(destBuf, indent, separator);
		}
		else {
			FieldName.visualize(destBuf, indent+1, separator);
		}
		int ValueIndex_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (ValueIndex_i=0; ValueIndex_i<RecordNum; ValueIndex_i++) {
			if ( null != ValueIndex[ValueIndex_i] ) { 
				TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueIndex]", ValueIndex_i, true);
				if (0 > indent) {
					ValueIndex[ValueIndex_i].visualize(destBuf, indent, separator);
				}
				else {
					ValueIndex[ValueIndex_i].visualize(destBuf, indent+1, separator);
				}
			}
		}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ValueLen]", "%d", ValueLen);
		int ValueInfo_i = 0;
		if (0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if(10300000 < ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The bytes print back to back as two-digit hex with no spaces, and one separator then
		// closes the array.
		TdrBufUtil.printArray(destBuf, indent, separator, "[ValueInfo]", ValueLen);
		for (ValueInfo_i=0; ValueInfo_i<ValueLen; ValueInfo_i++) {
			destBuf.sprintf("%02x", ValueInfo[ValueInfo_i]); 
		}
		destBuf.sprintf("%c", separator);
		int SplitTableKeyBuffs_i = 0;
		if(1024 < RecordNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (SplitTableKeyBuffs_i=0; SplitTableKeyBuffs_i<RecordNum; SplitTableKeyBuffs_i++) {
			if ( null != SplitTableKeyBuffs[SplitTableKeyBuffs_i] ) { 
				TdrBufUtil.printVariable(destBuf, indent, separator, "[SplitTableKeyBuffs]", SplitTableKeyBuffs_i, true);
				if (0 > indent) {
					SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent, separator);
				}
				else {
					SplitTableKeyBuffs[SplitTableKeyBuffs_i].visualize(destBuf, indent+1, separator);
				}
			}
		}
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
	 * Always throws, so no size can be read from a buffer for this type. The byte-array overload
	 * only validates the buffer and then reaches this.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public static final int BASEVERSION = 118;
	public static final int CURRVERSION = 118;
}
