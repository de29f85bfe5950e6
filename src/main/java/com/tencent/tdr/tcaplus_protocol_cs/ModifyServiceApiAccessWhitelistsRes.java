/*
 * Serializes a result code and a zero-terminated error message of up to 10239 characters, and
 * reads them back. On the wire the message is preceded by a 4-byte length that includes its
 * terminator. The byte[] overloads of pack and unpack wrap the caller's array and call the buffer
 * overloads, returning the bytes used. visualize prints both fields, and getSizeInfo always
 * throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ModifyServiceApiAccessWhitelistsRes implements TdrCompositeType 
{

	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	/**
	 * Capacity of ErrMsg including the terminator.
	 */
	public static final int LENGTH_ErrMsg = 10240;

	public  int  Result ; /* 结果 */
	/**
	 * Allocated at full capacity so pack can scan it with cstrlen. unpack replaces it only when a
	 * caller has set a shorter array and the incoming length exceeds that array.
	 */
	public  byte [] ErrMsg = new byte[LENGTH_ErrMsg]; /* 错误具体信息 */

	public ModifyServiceApiAccessWhitelistsRes(TCaplusSharedObjects sharedObjects) {
	}

	public void construct() throws TdrException
	{
	}

	public int pack( byte[] buffer, int size, int cutVer ) throws TdrException 
	{
		TdrWriteBuf destBuf = null;
		if ( ((null != buffer ) && (0 != buffer.length)) && (size <= buffer.length) ) 
		{
			destBuf = new TdrWriteBuf(buffer,size);
			pack(destBuf, cutVer);
			return destBuf.getUsedSize();
		}
		else
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
	}

	public void pack( TdrWriteBuf destBuf, int cutVer ) throws TdrException 
	{

		// A cutVer of 0, or one above 111, is treated as 111; anything below 111 is refused.
		if (0 == cutVer || CURRVERSION < cutVer )
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		/*Pack Result*/
		destBuf.writeInt32(Result);
		/*pack Size Information  for Unpack*/
		int sizePos4ErrMsg = destBuf.getUsedSize();
		// Placeholder for the length, patched once the string has been written.
		destBuf.reserve(4);

		int beginPos4ErrMsg = destBuf.getUsedSize();
		/*Pack ErrMsg*/
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg);
		// A message with no zero in all 10240 bytes gives 10240 and is refused, which keeps room
		// for the terminator.
		if(realSize4ErrMsg >= LENGTH_ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(ErrMsg,realSize4ErrMsg);
		destBuf.writeInt8((byte) 0);

		int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		// For an ErrMsg of "timeout" this writes 8: seven characters plus the explicit terminator.
		destBuf.writeInt32(size4ErrMsg, sizePos4ErrMsg);
	}
	public long getMaxNetSize() throws TdrException
	{
		// 4 (Result) + 4 (length prefix) + 10240 (ErrMsg with terminator) = 10248.
		return 10248;
	}
	public int unpack(byte[] buffer,int size, int cutVer) throws TdrException 
	{
		TdrReadBuf srcBuf = null;
		if (  ((null != buffer) && (0 != buffer.length)) && (size <= buffer.length) )
		{
			srcBuf = new TdrReadBuf(buffer, size);
			unpack(srcBuf, cutVer);
			return srcBuf.getUsedSize();
		}
		else
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
	}


	public void unpack( TdrReadBuf srcBuf, int cutVer)throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer )
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		/*Unpack Result*/
		Result = srcBuf.readInt32();
		/*Unpack 4 byte for size info*/
		int size4ErrMsg = 0;
		size4ErrMsg = srcBuf.readInt32();
		/*Check for unpack*/
		if(size4ErrMsg > srcBuf.getLeftSize())
		{
				// Checked before any copy, so a length larger than the remaining input fails with
				// TDR_ERR_SHORT_BUF_FOR_READ instead of reading past the data.
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if(size4ErrMsg > ErrMsg.length)
		{
			if(size4ErrMsg > LENGTH_ErrMsg)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			ErrMsg = new byte[size4ErrMsg];
		}
		if(size4ErrMsg < 1)
		{
			// A length of 0 or less is refused, because even an empty message carries its
			// terminator.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		/*Unpack ErrMsg*/
		srcBuf.readCString(ErrMsg,size4ErrMsg);
		// Together with the cstrlen check below, this requires the terminator to be the last byte
		// and the only zero in the field.
		if(0 != ErrMsg[size4ErrMsg -1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4ErrMsg = TdrTypeUtil.cstrlen(ErrMsg) + 1;
		if(size4ErrMsg != realSize4ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}

	public String visualize(int indent, char separator) throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator );
		return destBuf.getVisualBuf();
	}
	/**
	 * Prints Result as a decimal number and ErrMsg as a string, at the given indent.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator ) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf,indent, separator , "[Result]" , "%d" , Result );
		TdrBufUtil.printString(destBuf,indent, separator , "[ErrMsg]", ErrMsg );
	}
	//getSizeInfo
	public int getSizeInfo(byte[] buffer,int size) throws TdrException
	{
		if ( 0 != buffer.length && size <= buffer.length )
		{
			TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
			return getSizeInfo(srcBuf);
		}
		else
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
	}
	/**
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte[] overload can only check its
	 * arguments and then fail.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

};
