/*
 * Carries one SQL text as a zero-terminated byte string and converts it to and from the TDR wire
 * form. The byte-array overloads check and wrap the buffer; the buffer overloads clamp the cut
 * version and encode Sql as a 4-byte length followed by the text and its terminating zero. Unpack
 * reads the same layout back, growing Sql only when needed, visualize prints the text, and size
 * info always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetForSqlQueryReq implements TdrCompositeType
{
	public byte[] Sql;   
	
	public static final int BASEVERSION=117;
	/**
	 * BASEVERSION equals CURRVERSION, so 0 or any cutVer above 117 packs as 117 and any lower
	 * value throws.
	 */
	public static final int CURRVERSION=117;
	

	public static final int LENGTH_Sql=1048576;

	public TCaplusGetForSqlQueryReq(TCaplusSharedObjects sharedObjects)
	{
		
		// Only the bytes before the first zero are packed, so the array size bounds the text
		// rather than giving its length.
		Sql = new byte[1048576];
		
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
	    {
	    	int  begin4Sql=0;
	    	
	    	begin4Sql = destBuf.getUsedSize();
	        // The length slot is reserved first and back-patched once the text is written, because
	        // its value is only known afterwards.
	        destBuf.reserve(4);
	        int begin6Sql = destBuf.getUsedSize();
	        int realSize7Sql=TdrTypeUtil.cstrlen(Sql);
	        // At most 1048575 text bytes are allowed so text plus terminator fits LENGTH_Sql; with
	        // the 4-byte prefix this gives the 1048580 from getMaxNetSize.
	        if (realSize7Sql >=  LENGTH_Sql)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
	        destBuf.writeCString(Sql,realSize7Sql);
	        destBuf.writeInt8((byte) 0); 
	        // Example: Sql holding "SELECT" then a zero gives realSize 6, writes 7 bytes and
	        // patches 7 into the prefix, 11 bytes in all.
	        int size9Sql = destBuf.getUsedSize() - begin6Sql;   
			destBuf.writeInt32(size9Sql, begin4Sql);
	    }
	}
	
	public long getMaxNetSize() throws TdrException
	{
		return 1048580L;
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
	    {
	    	int  size4Sql=0;
	        	size4Sql = srcBuf.readInt32();
			if(size4Sql > srcBuf.getLeftSize())
			{
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			// A large enough array is reused in place; only a longer length, up to LENGTH_Sql,
			// replaces it.
			if (size4Sql > Sql.length)
			{
				if (size4Sql >  LENGTH_Sql)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Sql = new byte[size4Sql];
			}
				
			if (1 > size4Sql)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
	        srcBuf.readCString(Sql, size4Sql);
	        if (0 != Sql[size4Sql - 1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
	        // Together with the last-byte check this requires exactly one zero, at the end, so an
	        // embedded zero is a length conflict.
	        int realSize6Sql = TdrTypeUtil.cstrlen(Sql) + 1;

			if (size4Sql != realSize6Sql)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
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
	    TdrBufUtil.printString(destBuf, indent, row_sep, "[Sql]", Sql);
	    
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
