/*
 * Wraps a single get response for the TDR buffer library. The byte-array pack and unpack overloads
 * check the buffer, wrap it in a TdrWriteBuf or TdrReadBuf, call the buffer overloads and report
 * how much was used. Those overloads normalise the cut version and then hand the whole job to the
 * nested GetRes, so the wire form is exactly that of the inner response. visualize renders the
 * same nesting as text, and size-info lookup always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetDuringMoveRes implements TdrCompositeType
{
	public TCaplusGetRes GetRes;

	
	public static final int BASEVERSION=57;
	/**
	 * Cut versions are clamped here: 0 or anything above 109 becomes 109, anything below 57
	 * throws, and values in between reach GetRes unchanged.
	 */
	public static final int CURRVERSION=109;
	


	public TCaplusGetDuringMoveRes(TCaplusSharedObjects sharedObjects)
	{
		
		// GetRes is the only instance field, so it holds all state that is packed and unpacked.
		GetRes = new TCaplusGetRes(sharedObjects);
		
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
		
		// Reports how much of buffer the nested pack consumed.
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
	    GetRes.pack(destBuf, cutVer);
		
	}
	
	public long getMaxNetSize() throws TdrException
	{
		return 43762784L;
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
	    GetRes.unpack(srcBuf, cutVer);
		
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
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[GetRes]", true );
	    // A negative indent is passed on unchanged, so the nested response keeps the same flat
	    // layout; otherwise it sits one level under its header.
	    if (0 > indent)
	    {
	    	GetRes.visualize(destBuf, indent, row_sep);
	    }
	    else
	    {

	    	GetRes.visualize(destBuf, indent+1, row_sep);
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
		// Always throws, since this type defines no size-info field.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
