/*
 * Holds a list batch delete request and converts it to and from a versioned binary form and a text
 * dump. Callers pass a cut version iCutVer. pack writes the fields in one fixed order, and unpack
 * reads them in that same order. Each skips any field whose VERSION_ constant is above that
 * version, and unpack then gives most skipped fields a default. The byte-array overloads of pack
 * and unpack wrap the array in a write or read buffer and delegate to the buffer overloads.
 * ValueInfo is packed, unpacked and printed by its own methods as a nested part.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListDeleteBatchReq implements TdrCompositeType {

	public byte		AllowMultiResponses;
	public int			ElementNum;
	/**
	 * Preallocated at the highest count accepted, 10240. Only the first ElementNum entries are
	 * written, read or printed, so later entries keep whatever values they held before.
	 */
	public int			ElementIndexArray[] = new int[10240];
	public byte		Flag;
	public byte		CheckVersiontType;
	/**
	 * Holds a zero-terminated string in a 1024-byte buffer. pack sends the bytes before the first
	 * zero, and unpack requires the received size to end exactly at that zero.
	 */
	public byte		Condition[] = new byte[LENGTH_Condition];
	public TCaplusValueSet_		ValueInfo;
	public byte		HasSqlValueInfo;

	public static final int	BASEVERSION = 10;
	public static final int		CURRVERSION = 128;

	public static final int	VERSION_AllowMultiResponses = 59;
	public static final int	VERSION_Flag = 59;
	public static final int	VERSION_CheckVersiontType = 13;
	public static final int	VERSION_Condition = 125;
	public static final int	VERSION_ValueInfo = 128;
	public static final int	VERSION_HasSqlValueInfo = 128;
	public static final int	LENGTH_Condition = 1024;

	/**
	 * ValueInfo is the object returned by getValueSet rather than a new one, so construct and
	 * unpack write their results into that object.
	 */
	public TCaplusListDeleteBatchReq(TCaplusSharedObjects iSharedObjects) {
		ValueInfo = iSharedObjects.getValueSet();
	}

	@Override
	public void construct() throws TdrException{
		AllowMultiResponses = (byte)0;
		ElementNum = 0;
		Flag = (byte)0;
		// Default of 1 matches what unpack assigns when the cut version is below 13. construct
		// leaves Condition and ElementIndexArray as they are.
		CheckVersiontType = (byte)1;
		ValueInfo.construct();
		HasSqlValueInfo = (byte)0;
	}

	@Override
	public int pack(byte[] oBuffer, int iBegin, int iCutVer) throws TdrException {
		if (null == oBuffer || 0 == oBuffer.length || iBegin > oBuffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(oBuffer,iBegin);
		pack(destBuf,iCutVer);
		return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException {
		 
		// A cut version of 0 or above 128 is treated as 128. For example, 60 writes
		// AllowMultiResponses, ElementNum, the indices, Flag and CheckVersiontType, then stops
		// before Condition, which needs 125.
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		if (VERSION_AllowMultiResponses <= iCutVer) {
			destBuf.writeInt8(AllowMultiResponses);
		}
		// The count goes out before the range checks below, so a failing check throws after these
		// bytes are already in destBuf.
		destBuf.writeInt32(ElementNum);
		{
	
			if (0 > ElementNum) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (10240 < ElementNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			//check whether element number is valid
			if (ElementIndexArray.length < ElementNum) {
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			//pack ElementIndexArray
			int ElementIndexArray_i;
			if( 0 < ElementNum){
				for (ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++) {
					destBuf.writeInt32(ElementIndexArray[ElementIndexArray_i]);
				}
			}
		}
		
		if (VERSION_Flag <= iCutVer) {
			destBuf.writeInt8(Flag);
		}
		if (VERSION_CheckVersiontType <= iCutVer) {
			destBuf.writeInt8(CheckVersiontType);
		}
		
		if (VERSION_Condition <= iCutVer) {
			// Condition is written as a length prefix, then the string bytes, then one zero byte.
			// Four bytes are reserved first and back-filled with the byte count once it is known.
			// For example, text "ab" gives realSize 2, writes a, b and 0, and patches 3 into the
			// reserved slot.
			int sizePos4Condition = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4Condition = destBuf.getUsedSize();
			//pack visual char
			int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
			// The text may be at most 1023 bytes, so that it and its terminator fit within the
			// 1024 bytes unpack accepts.
			if (realSize4Condition >= LENGTH_Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Condition, realSize4Condition);
			destBuf.writeInt8((byte)0);
			int size4Condition = destBuf.getUsedSize() - beginPos4Condition;
			destBuf.writeInt32(size4Condition, sizePos4Condition);
		}
		
		if (VERSION_ValueInfo <= iCutVer) {
			ValueInfo.pack(destBuf, iCutVer);
		}
		
		if (VERSION_HasSqlValueInfo <= iCutVer) {
			destBuf.writeInt8(HasSqlValueInfo);
		}
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// Returns a fixed constant, whatever the current field values are.
		return 43804768L;
	}

	@Override
	public int unpack(byte[] iBuffer, int iBegin, int iCutVer) throws TdrException {
		if (null == iBuffer || 0 == iBuffer.length || iBegin > iBuffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(iBuffer,iBegin);
		unpack(srcBuf,iCutVer);
		return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException {
		
		// Same cut-version rule as pack. For most skipped fields the else branch assigns the same
		// default construct uses.
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		if (VERSION_AllowMultiResponses <= iCutVer) {
			AllowMultiResponses = srcBuf.readInt8();
		} else {
			AllowMultiResponses = 0;
		}
		
		// Unlike pack, the count is range-checked before any index is read, so a negative or
		// too-large count fails without touching ElementIndexArray.
		ElementNum = srcBuf.readInt32();
		
		if (0 > ElementNum) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (10240 < ElementNum) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (ElementIndexArray.length < ElementNum) {
			// The default array already holds 10240 entries, the highest count accepted above, so
			// this only replaces a shorter array a caller assigned.
			ElementIndexArray = new int[ElementNum];
		}
		int ElementIndexArray_i;
		if( 0 < ElementNum ){
			for (ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++) {
				ElementIndexArray[ElementIndexArray_i] = srcBuf.readInt32();
			}
		}


		if (VERSION_Flag <= iCutVer) {
			Flag = srcBuf.readInt8();
		} else {
			Flag = 0;
		}
		
		if (VERSION_CheckVersiontType <= iCutVer) {
			CheckVersiontType = srcBuf.readInt8();
		} else {
			CheckVersiontType = (byte)1;
		}
		
		// There is no else branch: below version 125, Condition keeps whatever bytes it already
		// held.
		if (VERSION_Condition <= iCutVer) {
			int size4Condition = 0;

			//unpack visual char
			size4Condition = srcBuf.readInt32();
			// The declared size must fit in the remaining input. When it exceeds the current
			// array, it must also be within the 1024-byte limit.
			if (size4Condition > srcBuf.getLeftSize())
			{
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if(size4Condition > Condition.length)
			{
				if (size4Condition > LENGTH_Condition) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				
				Condition = new byte[size4Condition];
			}
			
			// A size of 0 is refused because even an empty string carries its terminator byte.
			if (1 > size4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			
			srcBuf.readCString(Condition, size4Condition);

			if ((byte)0 != Condition[size4Condition - 1]) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			// The size must end in a zero with no earlier zero. For example, size 3 with bytes a,
			// b, 0 passes, while a, 0, 0 gives cstrlen 1 plus 1 = 2, which differs from 3 and
			// fails.
			int realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;
			if (size4Condition != realSize4Condition) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
		
				
		if (VERSION_ValueInfo <= iCutVer) {
			ValueInfo.unpack(srcBuf,iCutVer);
		} else {
			ValueInfo.construct();
		}
		
		if (VERSION_HasSqlValueInfo <= iCutVer) {
			HasSqlValueInfo = srcBuf.readInt8();
		} else {
			HasSqlValueInfo = 0;
		}
		
	}

	@Override
	public String visualize(int iIndent, char iSeperator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf,iIndent,iSeperator);
		return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf,int iIndent,char iSeperator) throws TdrException {
	
		//process AllowMultiResponses
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[AllowMultiResponses]","%02x",AllowMultiResponses);
		
		//process ElementNum
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[ElementNum]","%d",ElementNum);
		{
	
			// Re-checked here because the loop below indexes ElementIndexArray directly by this
			// count, whatever the version.
			if (0 > ElementNum) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (10240 < ElementNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			// The indices follow the array header on one line, each preceded by a space, and the
			// separator closes the line.
			TdrBufUtil.printArray(destBuf, iIndent, iSeperator, "[ElementIndexArray]", ElementNum);
			int ElementIndexArray_i;
			for (ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum; ElementIndexArray_i++) {
				destBuf.sprintf(" %d", ElementIndexArray[ElementIndexArray_i]);
			}
			destBuf.sprintf("%c", iSeperator);
		}
		
		//process Flag
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[Flag]","%02x",Flag);
		
		//process CheckVersiontType
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[CheckVersiontType]","%02x",CheckVersiontType);
		
		//process Condition
		TdrBufUtil.printString(destBuf,iIndent,iSeperator,"[Condition]",Condition);
		
		
		//process ValueInfo
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[ValueInfo]",true);
		// A negative indent is passed on unchanged; otherwise the nested set is printed one level
		// deeper.
		if (0 > iIndent) {
			ValueInfo.visualize(destBuf,iIndent, iSeperator);
		} else {
			ValueInfo.visualize(destBuf,iIndent + 1, iSeperator);
		}
		
		//process HasSqlValueInfo
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[HasSqlValueInfo]","%02x",HasSqlValueInfo);
		
	}

	@Override
	public int getSizeInfo(byte[] iBuffer, int iBegin) throws TdrException{
		if (0 == iBuffer.length || iBegin > iBuffer.length ) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(iBuffer,iBegin);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so both getSizeInfo overloads end in an
	 * exception for this type.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
