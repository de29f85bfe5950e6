/*
 * Serializes four SortBuffer entries back to back as one fixed 32-byte record, and reads them back
 * into the existing entries. There is no count on the wire, so pack and unpack process all four
 * slots every time. The byte[] overloads wrap the caller's array, delegate to the buffer overloads
 * and return the bytes used. visualize prints each non-null entry under its index, one indent
 * level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class SortFieldInfo implements TdrCompositeType
{
	public static final int BASEVERSION = 91;
	public static final int CURRVERSION = 91;
  
	/**
	 * Filled by the constructor. pack and unpack dereference every slot, so no slot may be set to
	 * null before they are called.
	 */
	public SortBuffer[] SortField = new SortBuffer[4];

    public SortFieldInfo()
    {
		int i = 0;
		for (i = 0; i < 4; i++)
		{
			SortField[i] = new SortBuffer();
		}
    }

	public void construct() throws TdrException 
	{
	}

	public int pack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		// Rejects a null or empty array, or a size beyond its length; a successful pack reports 32
		// bytes used.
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
		// As in SortBuffer, 0 or above 91 means 91 and anything below 91 is rejected; the resolved
		// value is passed to each entry.
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		for (i = 0; i < 4; i++)
		{
			SortField[i].pack(destBuf, iCutVer);
		}
	}

	public long getMaxNetSize() throws TdrException 
	{
		// Four entries of eight bytes each give 4 * 8 = 32.
		return 32;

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

		// Entries are filled in place in slot order, each consuming eight bytes.
		for (i = 0; i < 4; i++)
		{
			SortField[i].unpack(srcBuf, iCutVer);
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
		int i = 0;
		for (i = 0; i < 4; i++)
		{
			if (null != SortField[i])
			{
				TdrBufUtil.printVariable(destBuf, indent, sSeparator, "[SortField]", i, true);
				// A negative indent is passed unchanged to each entry, while a non-negative one
				// grows by one per nesting level.
				if (0 > indent)
				{
					SortField[i].visualize(destBuf, indent, sSeparator);
				}
				else
				{
					SortField[i].visualize(destBuf, indent + 1, sSeparator);
				}
			}
		}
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
