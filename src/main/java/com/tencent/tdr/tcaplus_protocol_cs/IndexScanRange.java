/*
 * Serializes a pair of value sets, Start then End, into a TDR binary buffer and back, and renders
 * them as indented text. The byte-array overloads wrap the caller's array and delegate to the
 * buffer overloads. Those normalise cutVer and pass the same buffer and version to each child in
 * turn, so the two child encodings sit back to back with no header of their own.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class IndexScanRange implements TdrCompositeType
{
	/**
	 * Both are created by the constructor, and pack, unpack and visualize dereference them
	 * directly.
	 */
	public IndexScanValueSet Start;
	public IndexScanValueSet End;
	public IndexScanRange()
	{
		Start = new IndexScanValueSet();
		End = new IndexScanValueSet();
	}
	public void construct() throws TdrException
	{
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return (destBuf.getUsedSize());
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// A cutVer of 0, or any value above CURRVERSION, means the current version. With both
		// bounds at 131, 0 or 200 becomes 131, while 130 fails the next check.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		// Start is written before End because unpack reads them in that same order.
		Start.pack(destBuf, cutVer);
		End.pack(destBuf, cutVer);
	}
	public long getMaxNetSize() throws TdrException
	{
		// Twice the 4194964-byte maximum of one IndexScanValueSet, since the range holds exactly
		// two of them.
		return 8389928L;
	}
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return (srcBuf.getUsedSize());
	}
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		Start.unpack(srcBuf, cutVer);
		End.unpack(srcBuf, cutVer);
	}
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return (destBuf.getVisualBuf());
	}
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{

		TdrBufUtil.printVariable(destBuf, indent, separator, "[Start]", true);
		// A negative indent is passed through unchanged; otherwise the child is printed one level
		// deeper than its label.
		if (0 > indent)
		{
			Start.visualize(destBuf, indent, separator);
		}
		else
		{
			Start.visualize(destBuf, indent + 1, separator);
		}

		TdrBufUtil.printVariable(destBuf, indent, separator, "[End]", true);
		if (0 > indent)
		{
			End.visualize(destBuf, indent, separator);
		}
		else
		{
			End.visualize(destBuf, indent + 1, separator);
		}
	}
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if ((0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return (getSizeInfo(srcBuf));
	}
	/**
	 * No size-info field is defined for this type, so every call that reaches here fails.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
	    throw(new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO));
	}
	public static final int BASEVERSION = 131;
	public static final int CURRVERSION = 131;
}
