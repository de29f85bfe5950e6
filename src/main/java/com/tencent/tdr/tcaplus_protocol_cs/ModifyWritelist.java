/*
 * Holds one entry of ZoneID, ModifyCmd and a counted list of up to 6000 zero-terminated strings of
 * at most 127 characters each, and serializes it. On the wire the three ints come first, followed
 * by IpCount strings, each preceded by a 4-byte length that includes its terminator. The byte[]
 * overloads serve standalone use. A containing message calls the buffer overloads directly with
 * its own cutVer, so the buffer position after each call is where the next field begins.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ModifyWritelist implements TdrCompositeType 
{

	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	/**
	 * Capacity of each string, including the terminator.
	 */
	public static final int LENGTH_Writelist = 128;

	public  int  ZoneID ; /* 分配中心ID */
	public  int  ModifyCmd ; /* 修改IP命令 */
	public  int  IpCount ; /* 该列表大小 */
	/**
	 * 6000 slots; only the first IpCount are packed, or filled by unpack.
	 */
	public  byte [][] Writelist = new byte[6000][]; /* 该列表中的IP数组 */

	/**
	 * Preallocates all 6000 strings at 128 bytes each, 768000 bytes per instance, so pack can read
	 * any slot below IpCount.
	 */
	public ModifyWritelist() {
		for ( int Writelist_i = 0; Writelist_i < 6000; Writelist_i++ ){
			{
				Writelist[Writelist_i] = new byte[LENGTH_Writelist];
			}
		}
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
		/*Pack ZoneID*/
		destBuf.writeInt32(ZoneID);
		/*Pack ModifyCmd*/
		destBuf.writeInt32(ModifyCmd);
		/*Pack IpCount*/
		destBuf.writeInt32(IpCount);
		// Caps the count at 6000. The next check covers a caller who has replaced the outer array
		// with a shorter one.
		if( 6000 < IpCount )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if( Writelist.length < IpCount )
			{
			throw new TdrException( TdrError.TDR_ERR_VAR_ARRAY_CONFLICT );
		}
		for ( int Writelist_i = 0; Writelist_i < IpCount; Writelist_i++ ){
			/*pack Size Information  for Unpack*/
			int sizePos4Writelist = destBuf.getUsedSize();
			// Each string gets its own reserved length slot, filled in after that string is
			// written.
			destBuf.reserve(4);

			int beginPos4Writelist = destBuf.getUsedSize();
			/*Pack Writelist*/
			int realSize4Writelist = TdrTypeUtil.cstrlen(Writelist[Writelist_i]);
			// The longest string accepted is 127 characters, leaving byte 128 for the terminator.
			if(realSize4Writelist >= LENGTH_Writelist)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(Writelist[Writelist_i],realSize4Writelist);
			destBuf.writeInt8((byte) 0);

			int size4Writelist = destBuf.getUsedSize() - beginPos4Writelist;
			// For "abc", the slot receives 4, and the stream holds the 4-byte length followed by
			// a, b, c and 0.
			destBuf.writeInt32(size4Writelist, sizePos4Writelist);
		}
	}
	public long getMaxNetSize() throws TdrException
	{
		// 4 × 3 (ZoneID, ModifyCmd, IpCount) + 6000 × (4 length bytes + 128 string bytes) =
		// 792012.
		return 792012;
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
		/*Unpack ZoneID*/
		ZoneID = srcBuf.readInt32();
		/*Unpack ModifyCmd*/
		ModifyCmd = srcBuf.readInt32();
		/*Unpack IpCount*/
		IpCount = srcBuf.readInt32();
		if( IpCount > 6000 )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if( Writelist.length < IpCount )
		{
			Writelist = new byte[IpCount][];
			for ( int Writelist_i = 0; Writelist_i < IpCount; Writelist_i++ ){
				{
					// Fresh slots start at one byte. The loop below grows each slot to exactly its
					// incoming length when that is larger, up to 128.
					Writelist[Writelist_i] = new byte[1];
				}
			}
		}
		for ( int Writelist_i = 0; Writelist_i < IpCount; Writelist_i++ ){
			/*Unpack 4 byte for size info*/
			int size4Writelist = 0;
			size4Writelist = srcBuf.readInt32();
			/*Check for unpack*/
			if(size4Writelist > srcBuf.getLeftSize())
			{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			// Reuses a slot that is big enough for the incoming string and otherwise reallocates
			// it. A length of 129 or more is refused.
			if(size4Writelist > Writelist[Writelist_i].length)
			{
				if(size4Writelist > LENGTH_Writelist)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				Writelist[Writelist_i] = new byte[size4Writelist];
			}
			if(size4Writelist < 1)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			/*Unpack Writelist*/
			srcBuf.readCString(Writelist[Writelist_i],size4Writelist);
			// The length must end on the terminator and contain no earlier zero, so a length of 4
			// with "abc\0" passes but "a\0c\0" is refused.
			if(0 != Writelist[Writelist_i][size4Writelist -1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4Writelist = TdrTypeUtil.cstrlen(Writelist[Writelist_i]) + 1;
			if(size4Writelist != realSize4Writelist)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
	}

	public String visualize(int indent, char separator) throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator );
		return destBuf.getVisualBuf();
	}
	public void visualize(TdrVisualBuf destBuf, int indent, char separator ) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf,indent, separator , "[ZoneID]" , "%d" , ZoneID );
		TdrBufUtil.printVariable(destBuf,indent, separator , "[ModifyCmd]" , "%d" , ModifyCmd );
		TdrBufUtil.printVariable(destBuf,indent, separator , "[IpCount]" , "%d" , IpCount );
		if( 6000 < IpCount )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for ( int Writelist_i = 0; Writelist_i < IpCount; Writelist_i++ ){
			// Prints each used string with its index, after the same limit of 6000 that pack
			// applies.
			TdrBufUtil.printString(destBuf,indent, separator , "[Writelist]", Writelist_i, Writelist[Writelist_i] );
		}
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
