/*
 * Holds the values carried along during a move and converts them to and from the TDR binary form
 * in a fixed order: ExpireTime, GetFlag, FieldInfo, ProxyID, Head, BuffLen, then exactly BuffLen
 * bytes of Buff. pack and unpack share the same version handling and pass the normalized cutVer
 * down to the nested FieldInfo and Head. The byte-array overloads wrap the caller's array and
 * return the number of bytes used. visualize writes a readable dump, and getSizeInfo always fails.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CarryInfoDuringMove implements TdrCompositeType
{
	public int ExpireTime;                      /* TTL */
	
	public int GetFlag;                         /* Flags used for Get, default 0 */
	
	public TCaplusNameSet FieldInfo  = new TCaplusNameSet();       /* fields to be retrieved, see definition of TCaplusNameSet for details */
	
	public int ProxyID;                         /* proxyid that the operation goes through */
	
	public TCaplusPkgHead Head = new TCaplusPkgHead();             /* package head, refer to TCaplusPkgHead definition for details */
	
	public int BuffLen;                         /* number of used bytes in Buff */
	
	public byte[] Buff = new byte[1024]; /* memory, grown on unpack when needed; length given by BuffLen */
	
	public static final int BASEVERSION = 57;
	public static final int CURRVERSION = 123;
	
	/**
	 * Zeroes the scalar fields and resets the nested types, but leaves the bytes in Buff
	 * untouched; because BuffLen becomes 0, a pack right after this writes no payload bytes.
	 */
	public void construct() throws TdrException
	{
		ExpireTime = 0;
		GetFlag = 0;
		FieldInfo.construct();
		ProxyID = 0;
		Head.construct();
		BuffLen = 0;
	}
	
	/**
	 * Only the first size bytes of buffer are used, and size may not exceed the array's length;
	 * the return value is how many bytes the encoding took.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer)
		  || (0 == buffer.length)
		  || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// A cutVer of 0 or above 123 is treated as 123, and below 57 it fails; for example 0 and
		// 200 both pack at 123, while 50 throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		destBuf.writeInt32(ExpireTime);
		
		destBuf.writeInt32(GetFlag);
		
		FieldInfo.pack(destBuf, cutVer);
		destBuf.writeInt32(ProxyID);
		
		Head.pack(destBuf, cutVer);
		
		// The length prefix goes out before the payload, and the checks that follow keep BuffLen
		// between 0 and 1024 and within the real length of Buff.
		destBuf.writeInt32(BuffLen);
		
		if (0 > BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (1024 < BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (Buff.length < BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		// Bytes past BuffLen in Buff are never written, so only the used part reaches the wire.
		for (int Buff_i = 0; Buff_i < BuffLen; Buff_i++)
		{
			destBuf.writeInt8(Buff[Buff_i]);
		}
		
	}
	
	/**
	 * Returns a fixed constant and does not depend on the current field values.
	 */
	public long getMaxNetSize() throws TdrException
	{
		return 275315;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer)
		  || (0 == buffer.length)
		  || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	/**
	 * Reads fields in the same order pack writes them, so the two must be changed together.
	 */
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
		
		ExpireTime = (int)srcBuf.readInt32();
		GetFlag = (int)srcBuf.readInt32();
		FieldInfo.unpack(srcBuf, cutVer);
		ProxyID = (int)srcBuf.readInt32();
		Head.unpack(srcBuf, cutVer);
		BuffLen = (int)srcBuf.readInt32();
		
		if (0 > BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (1024 < BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Buff starts at 1024 bytes and BuffLen is capped at 1024, so a new array of exactly
		// BuffLen bytes is made only if Buff was earlier replaced by a shorter one; otherwise the
		// array is reused and bytes past BuffLen keep their old contents.
		if (Buff.length < BuffLen)
		{
			Buff = new byte[BuffLen];
		}
		
		for (int Buff_i = 0; Buff_i < BuffLen; Buff_i++)
		{
			Buff[Buff_i] = srcBuf.readInt8();
		}
		
	}
	
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	/**
	 * Nested types are printed one level deeper unless indent is negative, in which case the same
	 * negative indent is passed on unchanged.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ExpireTime]", "%d", ExpireTime);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[GetFlag]", "%d", GetFlag);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldInfo]", true);
		
		if (0 > indent)
		{
			FieldInfo.visualize(destBuf, indent, separator);
		}
		else
		{
			FieldInfo.visualize(destBuf, indent + 1, separator);
		}
		
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ProxyID]", "%d", ProxyID);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Head]", true);
		
		if (0 > indent)
		{
			Head.visualize(destBuf, indent, separator);
		}
		else
		{
			Head.visualize(destBuf, indent + 1, separator);
		}
		
		TdrBufUtil.printVariable(destBuf, indent, separator, "[BuffLen]", "%d", BuffLen);
		
		if (0 > BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (1024 < BuffLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// Payload bytes are printed as two-digit hex with nothing between them and one separator
		// at the end; for example bytes 0x0a and 0x1b give "0a1b".
		TdrBufUtil.printArray(destBuf, indent, separator, "[Buff]", BuffLen);
		
		for (int Buff_i = 0; Buff_i < BuffLen; Buff_i++)
		{
			destBuf.sprintf("%02x", Buff[Buff_i]);
		}
		destBuf.sprintf("%c", separator);
		
	}
	
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if ((0 == buffer.length)
		  || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above also always
	 * ends in this exception once its buffer checks pass.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
