/*
 * Holds a query result code and its value set and converts them to and from the TDR wire form.
 * After the byte-array overloads check and wrap the buffer, pack writes Result as a 32-bit integer
 * and then lets ResultInfo encode itself, and unpack reads them back in the same order. visualize
 * prints the code and then the value set one level deeper; size info always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetForSqlQueryRes implements TdrCompositeType
{
	public int Result;
	public TCaplusValueSet_ ResultInfo;

	
	public static final int BASEVERSION=117;
	/**
	 * Only cutVer 117 is usable: 0 or larger values become 117, smaller ones throw.
	 */
	public static final int CURRVERSION=117;
	


	public TCaplusGetForSqlQueryRes(TCaplusSharedObjects sharedObjects)
	{
		
		// ResultInfo is taken from sharedObjects rather than created here, the same source
		// TCaplusGetReq uses for ValueInfo.
		ResultInfo = sharedObjects.getValueSet();
		
	}
	public void construct() throws TdrException
	{
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException 
	{
		

		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		}
		
	    // 2-pack
	    destBuf.writeInt32(Result);
	    // Result must come first, because unpack reads the 4-byte integer before handing the rest
	    // of the buffer to the value set.
	    ResultInfo.pack(destBuf, cutVer);
		
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// Constant bound on the encoded size, 4 bytes of which are Result.
		return 43762776L;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		
		unpack(srcBuf, cutVer);
	
		
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{

		
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		

	    // 2-unpack
	    Result = srcBuf.readInt32();
	    ResultInfo.unpack(srcBuf, cutVer);
		
	}
	
	public String visualize(int indent, char row_sep) throws TdrException
	{
		TdrVisualBuf buffer = new TdrVisualBuf();
		
		visualize(buffer, indent, row_sep);
		
		return buffer.getVisualBuf();
	}	

	public void visualize(TdrVisualBuf destBuf, int indent, char row_sep) throws TdrException
	{
	
	    // 1-print
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[Result]", "%d", Result);
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[ResultInfo]", true );
	    // A negative indent is passed on unchanged, keeping the value set in the same flat layout;
	    // otherwise it is indented one level under its header.
	    if (0 > indent)
	    {
	    	ResultInfo.visualize(destBuf, indent, row_sep);
	    }
	    else
	    {

	    	ResultInfo.visualize(destBuf, indent+1, row_sep);
	    } 
	    
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length)
		{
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
