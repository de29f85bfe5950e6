/*
 * Serializes one route key field name as a length-prefixed, zero-terminated byte string, and reads
 * it back with consistency checks. The byte[] overloads of pack and unpack wrap the caller's array
 * in a TdrWriteBuf or TdrReadBuf, delegate to the buffer overloads, and report how many bytes were
 * used. RouteKeySet calls the buffer overloads directly for each of its fields. visualize renders
 * the name as text, and getSizeInfo is not supported for this type.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class RouteKeyField implements TdrCompositeType
{
	public static final int BASEVERSION = 17;
	public static final int CURRVERSION = 17;
	public static final int LENGTH_FieldName = 32;
  
	/**
	 * Holds the name bytes ending at a zero byte, so at most 31 name bytes fit in the 32-byte
	 * array.
	 */
	public byte[] FieldName = new byte[32];

    public RouteKeyField()
    {
		;
    }

	public void construct() throws TdrException 
	{
	}

	public int pack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		// Rejects a null or empty array, or a size beyond its length; size caps how many bytes the
		// write buffer may use.
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		this.pack(destBuf, iCutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException 
	{
		int sizePos4FieldName = 0;
		int beginPos4FieldName = 0;
		int size4FieldName = 0;
		int realSize4FieldName = 0;
		// A cut version of 0 or above CURRVERSION means the current version. Since BASEVERSION
		// equals CURRVERSION, 0 and 99 both become 17, while 5 is rejected below.
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Reserves a 4-byte length slot first because the length is known only after the string is
		// written; the slot is back-filled at sizePos4FieldName.
		sizePos4FieldName = destBuf.getUsedSize();
		destBuf.reserve(4);
		beginPos4FieldName = destBuf.getUsedSize();
		realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
		if (realSize4FieldName >= LENGTH_FieldName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(FieldName, realSize4FieldName);
		destBuf.writeInt8((byte) 0);
		// The stored length counts the terminator: for "uid" it writes 4, then u, i, d and 0,
		// using 8 bytes in all.
		size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
		destBuf.writeInt32(size4FieldName, sizePos4FieldName);
	}

	public long getMaxNetSize() throws TdrException 
	{
		// The 4-byte length prefix plus the largest allowed string, 31 bytes and its terminator,
		// gives 4 + 32 = 36.
		return 36;

	}

	public int unpack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, iCutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException 
	{
		int size4FieldName = 0;
		int realSize4FieldName = 0;
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		size4FieldName = srcBuf.readInt32();
		if (size4FieldName > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// A new array is allocated only when FieldName was replaced by one shorter than the
		// incoming length; lengths above 32 are refused.
		if (size4FieldName > FieldName.length)
		{
			if (size4FieldName > LENGTH_FieldName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			FieldName = new byte[size4FieldName];
		}
		// Decoding requires a length of at least 1, a terminator as the last byte read, and no
		// zero byte earlier. A length of 4 holding u, 0, d, 0 passes the terminator check but
		// fails the last check, since the name ends after 1 byte and gives 2, not 4.
		if (1 > size4FieldName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(FieldName, size4FieldName);
		if (0 != FieldName[size4FieldName - 1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
		if (size4FieldName != realSize4FieldName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}

	public String visualize(int indent, char sSeparator) throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, sSeparator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char sSeparator) throws TdrException 
	{
		TdrBufUtil.printString(destBuf, indent, sSeparator, "[FieldName]", FieldName);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
    	if (0 == buffer.length || size > buffer.length)
    	{
    		throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    	}
 		TdrReadBuf srcBuf =  new TdrReadBuf(buffer,size);
		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
   		// Always throws, so callers cannot use this type for size information.
   		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
