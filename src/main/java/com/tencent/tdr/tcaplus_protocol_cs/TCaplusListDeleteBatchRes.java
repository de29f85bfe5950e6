/*
 * Holds the response to a list batch delete and converts it to and from a versioned binary form
 * and a text dump. It carries a result code, an affected-element count with the element indices, a
 * flag and a nested element set. pack and unpack follow one field order and skip any field whose
 * VERSION_ constant exceeds the cut version, which becomes 119 when given as 0 or higher than 119.
 * Result and AffectedElementNum are present at every version, the indices from 14, and Flag and
 * ResultInfo from 59. The byte-array overloads wrap the array in a buffer and delegate.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListDeleteBatchRes implements TdrCompositeType {

	public int			Result;
	public int			AffectedElementNum;
	/**
	 * Preallocated for the 10240 maximum; only the first AffectedElementNum entries are packed,
	 * unpacked or printed.
	 */
	public int			ElementIndexArray[] = new int[10240];
	public byte		Flag;
	public TCaplusListElementSet		ResultInfo;

	public static final int	BASEVERSION = 10;
	public static final int		CURRVERSION = 119;

	public static final int	VERSION_ElementIndexArray = 14;
	public static final int	VERSION_Flag = 59;
	public static final int	VERSION_ResultInfo = 59;

	/**
	 * The shared-objects argument is not used; each response builds its own ResultInfo.
	 */
	public TCaplusListDeleteBatchRes(TCaplusSharedObjects iSharedObjects) {
		ResultInfo = new TCaplusListElementSet();
	}

	@Override
	public void construct() throws TdrException{
		Result = 0;
		AffectedElementNum = 0;
		Flag = (byte)0;
		ResultInfo.construct();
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
		 
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		// For iCutVer 30, for example, the output is Result, AffectedElementNum and one int32 per
		// index, with no Flag and no ResultInfo.
		destBuf.writeInt32(Result);
		destBuf.writeInt32(AffectedElementNum);
		{
	
			// Below version 14 the count is still written, but it is neither range-checked nor
			// followed by indices.
			if (VERSION_ElementIndexArray <= iCutVer) {
				if (0 > AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
				}
				if (10240 < AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
				}
				//check whether element number is valid
				if (ElementIndexArray.length < AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
				}
				//pack ElementIndexArray
				int ElementIndexArray_i;
				if( 0 < AffectedElementNum){
					for (ElementIndexArray_i = 0; ElementIndexArray_i < AffectedElementNum; ElementIndexArray_i++) {
						destBuf.writeInt32(ElementIndexArray[ElementIndexArray_i]);
					}
				}
			}
		}
		
		if (VERSION_Flag <= iCutVer) {
			destBuf.writeInt8(Flag);
		}
		
		if (VERSION_ResultInfo <= iCutVer) {
			ResultInfo.pack(destBuf, iCutVer);
		}
		
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// Returns a fixed constant, whatever the current field values are.
		return 10422901L;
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
		
		if (0 == iCutVer || CURRVERSION < iCutVer) {
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();
		AffectedElementNum = srcBuf.readInt32();
		{
	
			if (VERSION_ElementIndexArray <= iCutVer) {
				if (0 > AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
				}
				if (10240 < AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
				}
				
				// The default array already holds 10240 entries, so this only replaces a shorter
				// array a caller assigned.
				if (ElementIndexArray.length < AffectedElementNum) {
					ElementIndexArray = new int[AffectedElementNum];
				}
				int ElementIndexArray_i;
				if( 0 < AffectedElementNum ){
					for (ElementIndexArray_i = 0; ElementIndexArray_i < AffectedElementNum; ElementIndexArray_i++) {
						ElementIndexArray[ElementIndexArray_i] = srcBuf.readInt32();
					}
				}
			}else{
				// Below version 14 the count is still range-checked, but no indices are read, so
				// ElementIndexArray keeps its earlier contents.
				if (0 > AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
				}
				if (10240 < AffectedElementNum) {
					throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
				}
			}
		}

		// Skipped fields get the values construct sets: Flag 0 and a freshly constructed
		// ResultInfo.
		if (VERSION_Flag <= iCutVer) {
			Flag = srcBuf.readInt8();
		} else {
			Flag = 0;
		}
		
		if (VERSION_ResultInfo <= iCutVer) {
			ResultInfo.unpack(srcBuf,iCutVer);
		} else {
			ResultInfo.construct();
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
	
		//process Result
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[Result]","%d",Result);
		
		//process AffectedElementNum
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[AffectedElementNum]","%d",AffectedElementNum);
		{
	
			// Re-checked because the loop below indexes ElementIndexArray by this count.
			if (0 > AffectedElementNum) {
				throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
			}
			if (10240 < AffectedElementNum) {
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			// Prints AffectedElementNum entries whatever the version, including after an
			// old-version unpack that read no indices.
			TdrBufUtil.printArray(destBuf, iIndent, iSeperator, "[ElementIndexArray]", AffectedElementNum);
			int ElementIndexArray_i;
			for (ElementIndexArray_i = 0; ElementIndexArray_i < AffectedElementNum; ElementIndexArray_i++) {
				destBuf.sprintf(" %d", ElementIndexArray[ElementIndexArray_i]);
			}
			destBuf.sprintf("%c", iSeperator);
		}
		
		//process Flag
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[Flag]","%02x",Flag);
		
		//process ResultInfo
		TdrBufUtil.printVariable(destBuf,iIndent,iSeperator,"[ResultInfo]",true);
		// A negative indent is passed through unchanged; otherwise ResultInfo is printed one level
		// deeper.
		if (0 > iIndent) {
			ResultInfo.visualize(destBuf,iIndent, iSeperator);
		} else {
			ResultInfo.visualize(destBuf,iIndent + 1, iSeperator);
		}
		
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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte-array overload above reaches it once
	 * its parameter check passes.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
