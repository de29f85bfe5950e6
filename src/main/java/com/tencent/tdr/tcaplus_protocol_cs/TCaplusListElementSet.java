/*
 * Carries a run of list elements as one packed byte buffer plus a per-element TTL array, preceded
 * by the starting server subscript and the element count. pack writes three int32 headers,
 * ElementsBuffLen raw bytes and, from version 119, ElementNum int64 TTLs; unpack reads them back
 * in the same order into preallocated arrays. ElementNum sets how many TTLs travel, so whoever
 * fills the object must keep it consistent with the TTL array.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListElementSet implements TdrCompositeType
{
	/**
	 * construct() resets this to -1.
	 */
	public int ElementStartSubscriptOnServer;
	public int ElementNum;
	public int ElementsBuffLen;
	/**
	 * Preallocated at the 10300000-byte cap; only the first ElementsBuffLen bytes are written,
	 * read or printed.
	 */
	public byte[] ElementsBuff = new byte[10300000];
	/**
	 * One TTL per element, capped at 10240 entries; only the first ElementNum are used.
	 */
	public long[] ElementTTL = new long[10240];

	public static final int BASEVERSION = 1;
		public static final int CURRVERSION = 119;
	public static final int VERSION_ElementTTL = 119;
   
   /**
    * Resets the counts only; array contents from earlier use stay but are ignored while the counts
    * are zero.
    */
   public void construct() throws TdrException
   {
		ElementStartSubscriptOnServer = -1;
		ElementNum = 0;
		ElementsBuffLen = 0;
		}

	public int pack(byte[] destBuf, int bufSize, int cutVer) throws TdrException
	{
		if (null == destBuf || 0 == destBuf.length || bufSize > destBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf writeBuf = new TdrWriteBuf(destBuf, bufSize);
		pack(writeBuf, cutVer);
		return writeBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// The headers go out before the bounds checks, so a thrown exception leaves them already
		// in destBuf.
		destBuf.writeInt32(ElementStartSubscriptOnServer);
		destBuf.writeInt32(ElementNum);
		destBuf.writeInt32(ElementsBuffLen);
		if (10300000 < ElementsBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ElementsBuff.length < ElementsBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int ElementsBuff_i = 0; ElementsBuff_i < ElementsBuffLen; ElementsBuff_i++)
		{
			destBuf.writeInt8(ElementsBuff[ElementsBuff_i]);
		}
		// Example: with ElementNum 3, cutVer 119 appends 24 bytes of TTLs after the element bytes,
		// while cutVer 118 omits them and skips the count check below.
		if (VERSION_ElementTTL <= cutVer)
		{
			if (10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (ElementTTL.length < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			}
			for (int ElementTTL_i = 0; ElementTTL_i < ElementNum; ElementTTL_i++)
			{
				destBuf.writeInt64(ElementTTL[ElementTTL_i]);
			}
		}
	}

	public long getMaxNetSize() throws TdrException
	{
		return 10381932L;
	}

	public int unpack(byte[] srcBuf, int bufSize, int cutVer) throws TdrException
	{
		if (null == srcBuf || 0 == srcBuf.length || bufSize > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
		unpack(readBuf, cutVer);
		return readBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		ElementStartSubscriptOnServer = srcBuf.readInt32();
		// Counts are read as unsigned and bounded against the caps before any array is touched.
		ElementNum = srcBuf.readUInt32();
		ElementsBuffLen = srcBuf.readUInt32();
		if (10300000 < ElementsBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (ElementsBuff.length < ElementsBuffLen)
		{
			// Grows only when a caller has swapped in a shorter array; with the default buffer the
			// cap check above prevents this.
			ElementsBuff = new byte[ElementsBuffLen];
		}
		// Example: ElementsBuffLen 5 fills slots 0 to 4 and leaves the rest of the array as it
		// was.
		for (int ElementsBuff_i = 0; ElementsBuff_i < ElementsBuffLen; ElementsBuff_i++)
		{
			ElementsBuff[ElementsBuff_i] = srcBuf.readInt8();
		}
		if (VERSION_ElementTTL <= cutVer)
		{
			if (10240 < ElementNum)
			{
				throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
			}
			if (ElementTTL.length < ElementNum)
			{
				ElementTTL = new long[ElementNum];
			}
			for (int ElementTTL_i = 0; ElementTTL_i < ElementNum; ElementTTL_i++)
			{
				ElementTTL[ElementTTL_i] = srcBuf.readInt64();
			}
		}
		else if (10240 < ElementNum)
		{
			// Older versions carry no TTLs, yet the element count is still held to the 10240 cap.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
	}

	public String visualize(int indentNum, char sep) throws TdrException
	{
		TdrVisualBuf visualBuf = new TdrVisualBuf();
		visualize(visualBuf, indentNum, sep);
		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int indentNum, char sep) throws TdrException
	{
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[ElementStartSubscriptOnServer]", "%d", ElementStartSubscriptOnServer);
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[ElementNum]", "%d", ElementNum);
		TdrBufUtil.printVariable(visualBuf, indentNum, sep, "[ElementsBuffLen]", "%d", ElementsBuffLen);
		// Printing repeats the cap checks, so counts above the caps throw instead of printing.
		if (10300000 < ElementsBuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(visualBuf, indentNum, sep, "[ElementsBuff]", ElementsBuffLen);
		for (int ElementsBuff_i = 0; ElementsBuff_i < ElementsBuffLen; ElementsBuff_i++)
		{
			// Each byte prints as two hex digits with no separator; sep follows the whole run.
			visualBuf.sprintf("%02x", ElementsBuff[ElementsBuff_i]);
		}
		visualBuf.sprintf("%c", sep);
		if (10240 < ElementNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// TTLs print for all ElementNum entries regardless of version, so after an older-version
		// unpack they show whatever the array already held.
		TdrBufUtil.printArray(visualBuf, indentNum, sep, "[ElementTTL]", ElementNum);
		for (int ElementTTL_i = 0; ElementTTL_i < ElementNum; ElementTTL_i++)
		{
			visualBuf.sprintf(" %d", ElementTTL[ElementTTL_i]);
		}
		visualBuf.sprintf("%c", sep);
	}

	public int getSizeInfo(byte[] srcBuf, int bufSize) throws TdrException
	{
		if (0 == srcBuf.length || bufSize > srcBuf.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf readBuf = new TdrReadBuf(srcBuf, bufSize);
		return getSizeInfo(readBuf);
	}

	public int getSizeInfo(TdrReadBuf refer) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
