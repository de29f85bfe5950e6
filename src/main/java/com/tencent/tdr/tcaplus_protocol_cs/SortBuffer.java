/*
 * Serializes a fixed block of eight raw bytes with no length prefix, and reads it back into the
 * same array. The byte[] overloads wrap the caller's array, delegate to the buffer overloads and
 * return the bytes used. SortFieldInfo packs four of these in sequence. visualize prints the bytes
 * as one hex run.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SortBuffer implements TdrCompositeType
{
	public static final int BASEVERSION = 91;
	public static final int CURRVERSION = 91;
  
	/**
	 * pack, unpack and visualize touch exactly indices 0 to 7, so the array must keep at least
	 * eight entries; extra entries are ignored.
	 */
	public byte[] SortBuf = new byte[8];

    public SortBuffer()
    {
		;
    }

	public void construct() throws TdrException 
	{
	}

	public int pack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		// Rejects a null or empty array, or a size beyond its length; the returned count is 8 on
		// success.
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
		int i = 0;
		// A version of 0 or above 91 becomes 91; any nonzero value below 91 is rejected.
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		for (i = 0; i < 8; i++)
		{
			destBuf.writeInt8(SortBuf[i]);
		}
	}

	public long getMaxNetSize() throws TdrException 
	{
		// Always eight bytes, since no length or terminator is stored.
		return 8;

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
		int i = 0;
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		for (i = 0; i < 8; i++)
		{
			SortBuf[i] = srcBuf.readInt8();
		}
	}

	public String visualize(int indent, char sSeparator) throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, sSeparator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int i, char sSeparator) throws TdrException 
	{
		// The parameter i carries the indent only into printArray; the loop then reuses it as the
		// byte index.
		TdrBufUtil.printArray(destBuf, i, sSeparator, "[SortBuf]", 8);
		for (i = 0; i < 8; i++)
		{
			// Each byte prints as two hex digits, so the eight bytes form a 16-character run
			// closed by the separator.
			destBuf.sprintf("%02x", SortBuf[i]);
		}
		destBuf.sprintf("%c", sSeparator);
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
   		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
