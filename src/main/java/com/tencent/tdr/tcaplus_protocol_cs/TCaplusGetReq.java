/*
 * Encodes a get request whose layout grows with the cut version: the value set is always present,
 * then an expiry time, a condition string and a one-byte flag each appear only from their own
 * version on. The byte-array overloads check and wrap the buffer; the buffer overloads clamp
 * cutVer and then walk the fields in a fixed order, so unpack must be given the same cutVer used
 * to pack or later fields misalign. visualize prints every field whatever the version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetReq implements TdrCompositeType
{
	public TCaplusValueSet_ ValueInfo;
	public int ExpireTime; 
	public byte[] Condition;
	public byte HasSqlValueInfo;

	
	public static final int BASEVERSION=1;
	public static final int CURRVERSION=128;
	
	
	public static final int VERSION_ExpireTime=20;
	public static final int VERSION_Condition=125;
	/**
	 * Each VERSION_ constant is the first cutVer that carries that field; e.g. cutVer 100 packs
	 * ValueInfo and ExpireTime only, while 128 packs all four.
	 */
	public static final int VERSION_HasSqlValueInfo=128;
	
	
	public static final int LENGTH_Condition=1024;

	public TCaplusGetReq(TCaplusSharedObjects sharedObjects)
	{
		
		ValueInfo = sharedObjects.getValueSet();
		// Condition is a zero-terminated byte string; bytes after its first zero are never packed.
		Condition = new byte[1024];
		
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
		

		// Zero or anything above 128 becomes 128; negative values fall below BASEVERSION and
		// throw.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		}
		
	    // 2-pack
	    ValueInfo.pack(destBuf, cutVer);
	    if (VERSION_ExpireTime <= cutVer)
	    {
		    destBuf.writeInt32(ExpireTime);
		}	
		
	    if (VERSION_Condition <= cutVer)
	    {
	    	int  begin4Condition=0;
	    	
	    	begin4Condition = destBuf.getUsedSize();
	        // Reserve the length slot, write the text and a terminator, then back-patch the byte
	        // count including that terminator; e.g. "a=1" is stored as length 4 followed by 4
	        // bytes.
	        destBuf.reserve(4);
	        int begin6Condition = destBuf.getUsedSize();
	        int realSize7Condition=TdrTypeUtil.cstrlen(Condition);
	        if (realSize7Condition >=  LENGTH_Condition)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
	        destBuf.writeCString(Condition,realSize7Condition);
	        destBuf.writeInt8((byte) 0); 
	        int size9Condition = destBuf.getUsedSize() - begin6Condition;   
			destBuf.writeInt32(size9Condition, begin4Condition);
		}
		
	    if (VERSION_HasSqlValueInfo <= cutVer)
	    {
		    destBuf.writeInt8(HasSqlValueInfo);
		}	
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// Constant bound; the fields after ValueInfo account for at most 4 + 1028 + 1 = 1033 bytes
		// of it.
		return 43763805L;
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
	    ValueInfo.unpack(srcBuf, cutVer);
	    if (VERSION_ExpireTime <= cutVer)
	    {
	    	ExpireTime = srcBuf.readInt32();
		}
		else
		{
			// Scalar fields absent at older versions are reset to zero, so no value survives from
			// an earlier unpack.
			ExpireTime = 0;
		}	
		
	    // Condition has no else branch: below version 125 it keeps whatever bytes it held before
	    // this call.
	    if (VERSION_Condition <= cutVer)
	    {
	    	int  size4Condition=0;
	        	size4Condition = srcBuf.readInt32();
			if(size4Condition > srcBuf.getLeftSize())
			{
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			// The existing array is reused if large enough; a length above 1024 is rejected rather
			// than allocated.
			if (size4Condition > Condition.length)
			{
				if (size4Condition >  LENGTH_Condition)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Condition = new byte[size4Condition];
			}
				
			if (1 > size4Condition)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
	        srcBuf.readCString(Condition, size4Condition);
	        if (0 != Condition[size4Condition - 1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
	        // The last byte must be zero and must be the first zero, so the declared length equals
	        // the text length plus one.
	        int realSize6Condition = TdrTypeUtil.cstrlen(Condition) + 1;

			if (size4Condition != realSize6Condition)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
		
	    if (VERSION_HasSqlValueInfo <= cutVer)
	    {
	    	HasSqlValueInfo = srcBuf.readInt8();
		}
		else
		{
			HasSqlValueInfo = (byte) 0;
		}	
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
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[ValueInfo]", true );
	    if (0 > indent)
	    {
	    	ValueInfo.visualize(destBuf, indent, row_sep);
	    }
	    else
	    {

	    	ValueInfo.visualize(destBuf, indent+1, row_sep);
	    } 
	    
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[ExpireTime]", "%d", ExpireTime);
	    TdrBufUtil.printString(destBuf, indent, row_sep, "[Condition]", Condition);
	    // The flag is printed as two hex digits rather than as a decimal.
	    TdrBufUtil.printVariable(destBuf, indent, row_sep, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);
	    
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
