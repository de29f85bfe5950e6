/*
 * Encodes a request made of an application id, an entry count, up to 20 OperateWritelist entries
 * and a user name, and decodes it back. pack writes AppID and ZoneCount, then only the first
 * ZoneCount entries through each entry's own pack, then UserName as a 4-byte length prefix
 * followed by its bytes and a terminating zero. unpack reads the same order and checks that the
 * count, the prefix and the string's terminating zero agree with the data. The byte-array
 * overloads wrap the array in a buffer, hand off to these and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class OnOffServiceApiAccessWhitelistsReq implements TdrCompositeType {
	
	public int AppID;
	public int ZoneCount;
	/**
	 * Allocated at the maximum of 20 so that pack and visualize can index any entry below
	 * ZoneCount.
	 */
	public OperateWritelist[] TotalOperateWritelist = new OperateWritelist[20];
	public byte[] UserName;
	
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	/**
	 * Capacity of the name including its terminating zero, so at most 32 name bytes fit.
	 */
	public static final  int LENGTH_UserName = 33;

	/**
	 * Fills all 20 slots and allocates UserName, so a new object holds no null entry and no null
	 * name array.
	 */
	public OnOffServiceApiAccessWhitelistsReq(TCaplusSharedObjects sharedObjs )
	{
		
		for (int TotalOperateWritelist_i=0 ; TotalOperateWritelist_i<20 ; TotalOperateWritelist_i++ ) {
			TotalOperateWritelist[TotalOperateWritelist_i] = new OperateWritelist();
		}
		
		UserName = new byte[LENGTH_UserName];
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
		// A cutVer of 0 or above 111 becomes 111, and anything below 111 then throws. The
		// normalized value is passed on to every entry.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32( AppID );

		destBuf.writeInt32( ZoneCount );

		// The limit of 20 matches the array's allocation. A negative count passes both checks, and
		// the loop below then writes no entries.
		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		if (TotalOperateWritelist.length < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int TotalOperateWritelist_i=0; TotalOperateWritelist_i<ZoneCount; TotalOperateWritelist_i++)
		{
			TotalOperateWritelist[TotalOperateWritelist_i].pack( destBuf, cutVer );
		}

		// Four bytes are reserved for the length prefix first and filled in once the string's
		// encoded size is known.
		int sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve( 4 );		
		int beginPos4UserName = destBuf.getUsedSize();
		int realSize4UserName = TdrTypeUtil. cstrlen( UserName );
		// Example: for the name "abc", realSize is 3, so 3 bytes plus a zero are written and
		// size4UserName is 4, which goes into the reserved slot. A realSize of 33 or more throws
		// before any string byte is written.
		if (realSize4UserName >= LENGTH_UserName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString( UserName, realSize4UserName );
		destBuf.writeInt8( (byte)0 );
		int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		destBuf.writeInt32( size4UserName, sizePos4UserName );

	}

	@Override
	public long getMaxNetSize() throws TdrException {
		// 4 (AppID) + 4 (ZoneCount) + 20 × 8 (entries) + 4 (prefix) + 33 (name) = 205.
		return 205;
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

		AppID = (int)srcBuf.readInt32();

		ZoneCount = (int)srcBuf.readInt32();

		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// The array grows only when the count exceeds its current length, which happens only if
		// the field was replaced by a shorter array. Otherwise the existing entries are reused and
		// overwritten.
		if (TotalOperateWritelist.length < ZoneCount)
		{
			TotalOperateWritelist = new OperateWritelist[ZoneCount];
			for ( int TotalOperateWritelist_i=0; TotalOperateWritelist_i<ZoneCount; TotalOperateWritelist_i++ )
			{
				TotalOperateWritelist[TotalOperateWritelist_i] = new OperateWritelist();
			}
		}
		for (int TotalOperateWritelist_i=0; TotalOperateWritelist_i<ZoneCount; TotalOperateWritelist_i++)
		{
			TotalOperateWritelist[TotalOperateWritelist_i].unpack( srcBuf, cutVer );
		}

		int size4UserName = 0;
		size4UserName = (int)srcBuf.readInt32();
		// The prefix must fit in the unread bytes. It may exceed the current array only up to 33,
		// in which case a new array of exactly that size replaces it.
		if ( size4UserName > srcBuf.getLeftSize() )
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4UserName > UserName.length)
		{
			if (size4UserName > LENGTH_UserName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			UserName = new byte[size4UserName];
		}
		// A length of zero or less is rejected before the read, because even an empty name carries
		// its terminating zero.
		if (1 > size4UserName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString( UserName, size4UserName );
		if (0 != UserName[size4UserName-1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// The zero must be the first one: 'a','b','c',0 with length 4 passes, while 'a',0,'c',0
		// gives 1 + 1 = 2 against 4 and throws.
		int realSize4UserName = TdrTypeUtil.cstrlen( UserName ) + 1;
		if (size4UserName != realSize4UserName)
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
		TdrBufUtil.printVariable( destBuf, indent, separator, "[AppID]", "%d", AppID );

		TdrBufUtil.printVariable( destBuf, indent, separator, "[ZoneCount]", "%d", ZoneCount );

		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		for (int TotalOperateWritelist_i=0; TotalOperateWritelist_i<ZoneCount; TotalOperateWritelist_i++)
		{
			if ( null != TotalOperateWritelist[TotalOperateWritelist_i] )
			{
				TdrBufUtil.printVariable( destBuf, indent, separator, "[TotalOperateWritelist]", TotalOperateWritelist_i, true );
				// A negative indent is passed on unchanged to each entry. Otherwise each entry is
				// printed one level deeper than its label.
				if (0 > indent)
				{
					TotalOperateWritelist[TotalOperateWritelist_i].visualize( destBuf, indent, separator );
				}
				else
				{
					TotalOperateWritelist[TotalOperateWritelist_i].visualize( destBuf, indent+1, separator );
				}
			}
		}

		TdrBufUtil.printString ( destBuf, indent, separator,"[UserName]", UserName );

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
