/*
 * Serializes and deserializes the reply to a batch list read: a result code, a total count, a
 * remaining count, an element count, three parallel int arrays of that length, and a nested
 * TCaplusListElementSet. pack and unpack walk these fields in the same fixed order, so the two
 * must change together. ElementNum is written before the arrays and tells the reader how many
 * entries each array holds. Both methods clamp the cut version into BASEVERSION..CURRVERSION and
 * pass it on to ResultInfo, and visualize renders the same fields as indented text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetBatchRes implements TdrCompositeType
		{
      public int Result;
      public int TotalNum;
      public int LeftNum;
      public int ElementNum;
      /**
       * These arrays are preallocated to the 10240 cap, so unpack normally reuses them. Only the
       * first ElementNum slots are packed, printed or meaningful, and entries past that keep
       * whatever they held before.
       */
      public int[] ElementIndexArray = new int[10240];
      public int[] ElementResult = new int[10240];
      public int[] HasElementBuff = new int[10240];
      public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();
    

    public TCaplusListGetBatchRes(TCaplusSharedObjects shared){
		}

		/**
		 * Resets the scalar fields and the nested set but leaves the array contents alone. With
		 * ElementNum at 0, nothing from the arrays is packed or printed.
		 */
		public void construct() throws TdrException 
		{
			Result = 0;
			TotalNum = 0;
			LeftNum = 0;
			ElementNum = 0;
			ResultInfo.construct();
		}
		
		/**
		 * Wraps destBuf, limited to its first size bytes, and returns how many bytes the fields
		 * took. A null or empty array, or a size larger than the array, is rejected before
		 * anything is written.
		 */
		public int pack(byte[] destBuf, int size ,int cutVer) throws TdrException 
		{
			if (null != destBuf && 0 != destBuf.length && size <= destBuf.length)
			{
				TdrWriteBuf destBufObj = new TdrWriteBuf(destBuf, size);
				
				pack(destBufObj,cutVer);
	 
			    return destBufObj.getUsedSize();
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
		}
 
		public void pack(TdrWriteBuf destBuf,int cutVer) throws TdrException
		{
						// A cut version of 0 or above CURRVERSION means the latest, so 0 or 200
						// both become 119. Anything under 118 cannot be encoded and fails.
						if (0 == cutVer || CURRVERSION < cutVer)
			{
				cutVer = CURRVERSION;
			}
			
			if (BASEVERSION > cutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
			} 
			 
			destBuf.writeInt32(Result);
			
			destBuf.writeInt32(TotalNum);
			
			destBuf.writeInt32(LeftNum);
			
			destBuf.writeInt32(ElementNum);
			
			// The count is bounded at 10240 before any array is walked, and the same check repeats
			// before each of the three arrays.
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			// Packing refuses an array shorter than ElementNum rather than reading past its end;
			// unpack grows the array instead.
			if(ElementIndexArray.length < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
		    for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum ; ElementIndexArray_i++)
			{
				destBuf.writeInt32(ElementIndexArray[ElementIndexArray_i]);
			}
			
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if(ElementResult.length < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
		    for (int ElementResult_i = 0; ElementResult_i < ElementNum ; ElementResult_i++)
			{
				destBuf.writeInt32(ElementResult[ElementResult_i]);
			}
			
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if(HasElementBuff.length < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
		    for (int HasElementBuff_i = 0; HasElementBuff_i < ElementNum ; HasElementBuff_i++)
			{
				destBuf.writeInt32(HasElementBuff[HasElementBuff_i]);
			}
			
	 
			// The nested set goes last and receives the same clamped version.
			ResultInfo.pack(destBuf,cutVer);
		}
		
		/**
		 * Returns a fixed constant that does not depend on the current field values.
		 */
		public long getMaxNetSize() throws TdrException
		{
			return 10504828;
		}
		
		/**
		 * Reads from the first size bytes of srcBuf and returns the number of bytes consumed, with
		 * the same argument checks as pack.
		 */
		public int unpack(byte[] srcBuf, int size , int cutVer) throws TdrException 
		{
			if(null != srcBuf && 0 != srcBuf.length && size <= srcBuf.length)
			{
				TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, size);
	 
				unpack(srcBufObj,cutVer);
			 
				return srcBufObj.getUsedSize();
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
		}
		
		public void unpack(TdrReadBuf srcBuf,int cutVer) throws TdrException 
		{
						if (0 == cutVer || CURRVERSION < cutVer)
			{
				cutVer = CURRVERSION;
			}
			
			if (BASEVERSION > cutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
			} 
			 
			Result = srcBuf.readInt32();
			
			// The three counts are read with readUInt32 while Result uses readInt32, and all four
			// land in int fields.
			TotalNum = srcBuf.readUInt32();
			
			LeftNum = srcBuf.readUInt32();
			
			ElementNum = srcBuf.readUInt32();
			
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			// Arrays are only replaced when too short and are never shrunk. After decoding a count
			// of 3 into the 10240-slot arrays, slots 3 and up still hold earlier data.
			if(ElementIndexArray.length < ElementNum)
			{
				ElementIndexArray = new int[ElementNum];
			}
		    for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum ; ElementIndexArray_i++)
			{
				ElementIndexArray[ElementIndexArray_i] =  srcBuf.readInt32();
			}
			
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if(ElementResult.length < ElementNum)
			{
				ElementResult = new int[ElementNum];
			}
		    for (int ElementResult_i = 0; ElementResult_i < ElementNum ; ElementResult_i++)
			{
				ElementResult[ElementResult_i] =  srcBuf.readInt32();
			}
			
			if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			
			if(HasElementBuff.length < ElementNum)
			{
				HasElementBuff = new int[ElementNum];
			}
		    for (int HasElementBuff_i = 0; HasElementBuff_i < ElementNum ; HasElementBuff_i++)
			{
				HasElementBuff[HasElementBuff_i] =  srcBuf.readInt32();
			}
			
	 
			// Decoded last, mirroring the order in pack; any difference in order would misread
			// every following field.
			ResultInfo.unpack(srcBuf,cutVer);
		}
		
		public String visualize(int indent, char newline) throws TdrException 
		{
			TdrVisualBuf visualBufObj = new TdrVisualBuf();
		
			visualize(visualBufObj, indent, newline);
		
			return visualBufObj.getVisualBuf();
		}
		
		public void visualize(TdrVisualBuf visualBuf,int indent, char newline) throws TdrException 
		{
									TdrBufUtil.printVariable(visualBuf, indent, newline, "[Result]", "%d", Result);
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[TotalNum]", "%d", TotalNum);
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[LeftNum]", "%d", LeftNum);
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[ElementNum]", "%d", ElementNum);
			
						// Uses the same 10240 cap as pack. Each array prints on one line as its
						// label and count, followed by ElementNum space-separated values.
						if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			TdrBufUtil.printArray(visualBuf, indent, newline,"[ElementIndexArray]", ElementNum);
			 for (int ElementIndexArray_i = 0; ElementIndexArray_i < ElementNum  ; ElementIndexArray_i++)
			{
				visualBuf.sprintf(" %d", ElementIndexArray[ElementIndexArray_i]);
			}
			visualBuf.sprintf("%c", newline);
										if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			TdrBufUtil.printArray(visualBuf, indent, newline,"[ElementResult]", ElementNum);
			 for (int ElementResult_i = 0; ElementResult_i < ElementNum  ; ElementResult_i++)
			{
				visualBuf.sprintf(" %d", ElementResult[ElementResult_i]);
			}
			visualBuf.sprintf("%c", newline);
										if(10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			TdrBufUtil.printArray(visualBuf, indent, newline,"[HasElementBuff]", ElementNum);
			 for (int HasElementBuff_i = 0; HasElementBuff_i < ElementNum  ; HasElementBuff_i++)
			{
				visualBuf.sprintf(" %d", HasElementBuff[HasElementBuff_i]);
			}
			visualBuf.sprintf("%c", newline);
					
				TdrBufUtil.printVariable(visualBuf, indent, newline, "[ResultInfo]", true);
				// A negative indent is passed to the nested set unchanged; otherwise nesting adds
				// one level.
				if(0 > indent)
				{
					ResultInfo.visualize(visualBuf, indent, newline);
				}else{
						ResultInfo.visualize(visualBuf, indent + 1, newline);
					}
		
		}
		
		public int getSizeInfo(byte[] srcBuf,int size) throws TdrException 
		{
			if(0 != srcBuf.length && size <= srcBuf.length)
			{
				TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, size);
			
				return getSizeInfo(srcBufObj);
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
			
		}
	
		/**
		 * Always throws, so the byte-array overload above never returns a size either.
		 */
		public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException 
		{		
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
		
		}
		
		/**
		 * The accepted cut-version range for this type is 118 through 119.
		 */
		public static final int BASEVERSION = 118;
		public static final int CURRVERSION = 119;
		
		}
