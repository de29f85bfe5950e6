/*
 * Encodes and decodes the reply to a single list-element read: an int32 result code followed by a
 * nested TCaplusListElementSet. pack writes these fields and unpack reads them in that order. Both
 * clamp the cut version into the range 1..119 before passing it to the nested set. visualize
 * prints the code and then the set one indent level deeper, unless indent is negative.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetRes implements TdrCompositeType
		{
      public int Result;
      public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();
    

    public TCaplusListGetRes(TCaplusSharedObjects shared){
		}

		/**
		 * Zeroes the result code and resets the nested set.
		 */
		public void construct() throws TdrException 
		{
			Result = 0;
			ResultInfo.construct();
		}
		
		/**
		 * Returns the number of bytes written into the first size bytes of destBuf. A null, empty
		 * or undersized array fails before anything is written.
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
						// A cut version of 0, or any version above 119, is treated as 119, so 150
						// becomes 119. Versions below 1 fail.
						if (0 == cutVer || CURRVERSION < cutVer)
			{
				cutVer = CURRVERSION;
			}
			
			if (BASEVERSION > cutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
			} 
			 
			destBuf.writeInt32(Result);
			
			ResultInfo.pack(destBuf,cutVer);
		}
		
		/**
		 * Returns a fixed constant that does not depend on the field values.
		 */
		public long getMaxNetSize() throws TdrException
		{
			return 10381936;
		}
		
		/**
		 * Returns how many bytes were consumed from the first size bytes of srcBuf, with the same
		 * argument checks as pack.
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
			
			// The nested set is read after the result code, matching the order in pack.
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
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[ResultInfo]", true);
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
		 * Always throws, so size information cannot be obtained for this type through either
		 * overload.
		 */
		public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException 
		{		
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
		
		}
		
		public static final int BASEVERSION = 1;
		public static final int CURRVERSION = 119;
		
		}
