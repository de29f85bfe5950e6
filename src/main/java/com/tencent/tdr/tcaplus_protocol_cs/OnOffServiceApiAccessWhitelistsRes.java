/*
 * Encodes a response made of a 32-bit result code and an error message string, and decodes it
 * back. pack writes Result, then ErrMsg as a 4-byte length prefix that is filled in after the
 * message bytes and a terminating zero are written. unpack reads the same layout. It rejects a
 * length that overruns the buffer, exceeds 10240, is below 1, or disagrees with where the first
 * zero byte sits. The byte-array overloads wrap the array, hand off to these and return the bytes
 * used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class OnOffServiceApiAccessWhitelistsRes implements TdrCompositeType {
	
	public int Result;
	/**
	 * Allocated at full capacity, so a message holds at most 10239 bytes before its terminating
	 * zero.
	 */
	public byte[] ErrMsg = new byte[10240];
	
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final  int LENGTH_ErrMsg = 10240;

	public OnOffServiceApiAccessWhitelistsRes(TCaplusSharedObjects sharedObjs )
	{
	}

	@Override
	public void construct() throws TdrException {
		
		
	}
	

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((buffer == null)||(0 == buffer.length) || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf( buffer, size );
		pack( destBuf, cutVer );
        return destBuf.getUsedSize();
	}
	
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 111 becomes 111, and anything below 111 then throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32( Result );

		// The prefix slot is reserved now and filled in at sizePos4ErrMsg once the message is
		// written. Example: "fail" gives realSize 4, so 4 bytes plus a zero are written and 5 goes
		// into the prefix.
		int sizePos4ErrMsg = destBuf.getUsedSize();
		destBuf.reserve( 4 );		
		int beginPos4ErrMsg = destBuf.getUsedSize();
		int realSize4ErrMsg = TdrTypeUtil. cstrlen( ErrMsg );
		if (realSize4ErrMsg >= LENGTH_ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString( ErrMsg, realSize4ErrMsg );
		destBuf.writeInt8( (byte)0 );
		int size4ErrMsg = destBuf.getUsedSize() - beginPos4ErrMsg;
		destBuf.writeInt32( size4ErrMsg, sizePos4ErrMsg );

	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// 4 (Result) + 4 (prefix) + 10240 (message) = 10248.
		return 10248;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((buffer == null)||(0 == buffer.length) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf( buffer, size );
		unpack( srcBuf, cutVer );
        return srcBuf.getUsedSize();
	}
	
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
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
		// The prefix must fit in the unread bytes. It may exceed the current array only up to
		// 10240, in which case a new array of exactly that size is allocated.
		if ( size4ErrMsg > srcBuf.getLeftSize() )
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4ErrMsg > ErrMsg.length)
		{
			if (size4ErrMsg > LENGTH_ErrMsg)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			ErrMsg = new byte[size4ErrMsg];
		}
		// Zero or negative lengths are rejected, since every encoded message includes at least its
		// terminating zero.
		if (1 > size4ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString( ErrMsg, size4ErrMsg );
		// The last byte read must be zero, and it must also be the first zero. With length 3, the
		// bytes 'o','k',0 pass, while 'o',0,0 gives 1 + 1 = 2 against 3 and throws.
		if (0 != ErrMsg[size4ErrMsg-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4ErrMsg = TdrTypeUtil.cstrlen( ErrMsg ) + 1;
		if (size4ErrMsg != realSize4ErrMsg)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf( );
		visualize( destBuf, indent, separator );
		return destBuf.getVisualBuf();
	}
	
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable( destBuf, indent, separator, "[Result]", "%d", Result );

		TdrBufUtil.printString ( destBuf, indent, separator,"[ErrMsg]", ErrMsg );

	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf( buffer, size );
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
