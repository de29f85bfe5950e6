/*
 * Holds the result of checking a whitelist change, a result code plus an error message, and
 * converts it to and from the TDR binary form. The encoding is Result, then ErrMsg as a 4-byte
 * length prefix followed by its bytes and a terminating zero, at most 10240 bytes including that
 * zero. The constructor allocates the full 10240-byte message and construct changes nothing.
 * unpack mirrors pack and rejects any message whose length prefix disagrees with its terminating
 * zero.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Result of checking whether adding or deleting API access control whitelists would succeed
 */
public class CheckModifyServiceApiAccessWhitelistsRes implements TdrCompositeType
{
	public int Result;                          /* result code, 0: successful, error code in the other circumstances */
	
	public byte[] ErrMsg; /* error description, at most 10240 bytes including the terminating zero */
	
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_ErrMsg = 10240;
	
	public CheckModifyServiceApiAccessWhitelistsRes(TCaplusSharedObjects sharedObjects)
	{
		// The new array is all zeros, so packing a fresh object writes an empty message: a prefix
		// of 1 and a single zero byte.
		ErrMsg = new byte[10240];
	}
	
	public void construct() throws TdrException
	{
	}
	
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
		// Both version constants are 111, so a cutVer of 0 or above 111 packs at 111 and any other
		// value below 111 throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		destBuf.writeInt32(Result);
		
		// reserve room for the length prefix, filled in after the string is written
		int sizePos4ErrMsg = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4ErrMsg = destBuf.getUsedSize();
		// Counts the bytes before the first zero, which must stay under 10240; for example
		// "timeout" gives 7, so 7 bytes plus a zero are written and 8 becomes the prefix.
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg);
		
		if (realSize4ErrMsg >= 10240)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		
		destBuf.writeCString(ErrMsg, realSize4ErrMsg);
		destBuf.writeInt8((byte)0);
		
		int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		// Fills the 4 bytes reserved earlier with the measured length, which includes the
		// terminator.
		destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// Returns a fixed constant and does not depend on the current message.
		return 10248;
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
		
		Result = (int)srcBuf.readInt32();
		int size4ErrMsg = 0;
		size4ErrMsg = (int)srcBuf.readInt32();
		
		// The declared length must fit in the bytes still unread, or the read fails before ErrMsg
		// is changed.
		if (size4ErrMsg > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		
		// ErrMsg grows only when the prefix exceeds its current length and never beyond 10240;
		// otherwise the array is reused and bytes past the prefix keep their old contents.
		if (size4ErrMsg > ErrMsg.length)
		{
			if (size4ErrMsg > 10240)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			
			ErrMsg = new byte[size4ErrMsg];
		}
		
		// A length of 0 is rejected because even an empty message carries its terminating zero.
		if (1 > size4ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		
		srcBuf.readCString(ErrMsg, size4ErrMsg);
		
		if (0 != ErrMsg[size4ErrMsg - 1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		
		// A zero before the last byte makes cstrlen plus one smaller than the prefix, so a message
		// with an embedded zero is rejected.
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg) + 1;
		
		if (size4ErrMsg != realSize4ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}
	
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
		TdrBufUtil.printString(destBuf, indent, separator, "[ErrMsg]", ErrMsg);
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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload above also ends in
	 * this exception once its buffer checks pass.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
