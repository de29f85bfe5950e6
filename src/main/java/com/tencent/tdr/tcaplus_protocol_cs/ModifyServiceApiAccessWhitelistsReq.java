/*
 * Serializes a request holding an int AppID, a counted array of up to 20 ModifyWritelist entries
 * and a zero-terminated UserName, and reads it back. The byte[] pack and unpack overloads wrap the
 * caller's array in a TdrWriteBuf or TdrReadBuf, call the buffer overloads and return the number
 * of bytes used. Each nested entry is packed or unpacked through its own buffer methods, using the
 * same buffer and cutVer, so its bytes sit inline between ZoneCount and UserName. Only the first
 * ZoneCount elements of TotalZoneAccessWritelist are written or read. visualize renders the same
 * fields as text, and getSizeInfo is not supported.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ModifyServiceApiAccessWhitelistsReq implements TdrCompositeType 
{

	/**
	 * BASEVERSION and CURRVERSION are equal, so after normalization 111 is the only version that
	 * pack and unpack accept.
	 */
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	/**
	 * Byte capacity of UserName including the terminating zero, so pack accepts at most 32
	 * characters.
	 */
	public static final int LENGTH_UserName = 33;

	public  int  AppID ; /* 应用ID */
	public  int  ZoneCount ; /* 分配中心白名单列表个数 */
	/**
	 * Fixed capacity of 20 slots; ZoneCount tells pack and unpack how many leading slots are in
	 * use.
	 */
	public  ModifyWritelist [] TotalZoneAccessWritelist = new ModifyWritelist[20]; /* 该remote_ip所属各分配中心的白名单列表 */
	public  byte [] UserName; /* 调用者用户名 */

	/**
	 * Preallocates all 20 entries so pack can call each one below ZoneCount without hitting null.
	 * Each entry allocates 6000 strings of 128 bytes, about 15,360,000 bytes for this object.
	 */
	public ModifyServiceApiAccessWhitelistsReq(TCaplusSharedObjects sharedObjects) {
		for ( int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < 20; TotalZoneAccessWritelist_i++ ){
			 TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
		}
		UserName = new byte[LENGTH_UserName];
	}

	public void construct() throws TdrException
	{
	}

	/**
	 * Rejects a null or empty array, or a size larger than the array, before anything is written;
	 * otherwise returns the bytes written.
	 */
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

		// A cutVer of 0, or one above 111, means the current version: 0 and 200 both become 111.
		// Anything below 111, such as 100, is refused.
		if (0 == cutVer || CURRVERSION < cutVer )
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer )
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		/*Pack AppID*/
		destBuf.writeInt32(AppID);
		/*Pack ZoneCount*/
		destBuf.writeInt32(ZoneCount);
		// Caps the element count at the declared 20. The second check catches a caller who has
		// replaced the array with a shorter one.
		if( 20 < ZoneCount )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if( TotalZoneAccessWritelist.length < ZoneCount )
			{
			throw new TdrException( TdrError.TDR_ERR_VAR_ARRAY_CONFLICT );
		}
		for ( int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++ ){
			/*pack def version and call pack interface for ordinary element*/
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].pack(destBuf, cutVer);
		}
		/*pack Size Information  for Unpack*/
		int sizePos4UserName = destBuf.getUsedSize();
		// Reserves four bytes for the length now and fills them in after the string is written,
		// because the size is only known then.
		destBuf.reserve(4);

		int beginPos4UserName = destBuf.getUsedSize();
		/*Pack UserName*/
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
		// cstrlen counts bytes up to the first zero. A result of 33 means there is no zero in the
		// buffer, and that is refused so room stays for the terminator.
		if(realSize4UserName >= LENGTH_UserName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(UserName,realSize4UserName);
		// The terminator is written explicitly. For a UserName of "bob" the field is 4 bytes, and
		// 4 is patched into the slot at sizePos4UserName.
		destBuf.writeInt8((byte) 0);

		int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		destBuf.writeInt32(size4UserName, sizePos4UserName);
	}
	public long getMaxNetSize() throws TdrException
	{
		// Worst-case encoding: 4 (AppID) + 4 (ZoneCount) + 20 × 792012 (largest ModifyWritelist) +
		// 4 (length prefix) + 33 (UserName) = 15840285.
		return 15840285;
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
		/*Unpack AppID*/
		AppID = srcBuf.readInt32();
		/*Unpack ZoneCount*/
		ZoneCount = srcBuf.readInt32();
		if( ZoneCount > 20 )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array grows only if a caller has shrunk it. Otherwise the existing entries are
		// reused and overwritten in place.
		if( TotalZoneAccessWritelist.length < ZoneCount )
		{
			TotalZoneAccessWritelist = new ModifyWritelist[ZoneCount];
			for ( int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++ ){
				 TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
			}
		}
		for ( int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++ ){
			/*unpack ordinary element*/
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].unpack(srcBuf, cutVer);
		}
		/*Unpack 4 byte for size info*/
		int size4UserName = 0;
		// Length prefix written by pack; it counts the terminator.
		size4UserName = srcBuf.readInt32();
		/*Check for unpack*/
		if(size4UserName > srcBuf.getLeftSize())
		{
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// Reallocates only when the current array is too small, and never beyond 33 bytes. A
		// smaller length reuses the array, and bytes after the new terminator remain.
		if(size4UserName > UserName.length)
		{
			if(size4UserName > LENGTH_UserName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			UserName = new byte[size4UserName];
		}
		if(size4UserName < 1)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		/*Unpack UserName*/
		srcBuf.readCString(UserName,size4UserName);
		// The last byte must be the terminator, and no earlier zero may appear. With a length of
		// 4, "bob\0" passes, but "b\0b\0" gives cstrlen + 1 = 2 and is refused.
		if(0 != UserName[size4UserName -1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;
		if(size4UserName != realSize4UserName)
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
	public void visualize(TdrVisualBuf destBuf, int indent, char separator ) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf,indent, separator , "[AppID]" , "%d" , AppID );
		TdrBufUtil.printVariable(destBuf,indent, separator , "[ZoneCount]" , "%d" , ZoneCount );
		// Same limit of 20 as pack, checked after ZoneCount has been printed.
		if( 20 < ZoneCount )
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for ( int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++ ){
			if( null != TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] )
			{
				 TdrBufUtil.printVariable(destBuf, indent, separator , "[TotalZoneAccessWritelist]", TotalZoneAccessWritelist_i, true );
				// A negative indent is passed unchanged to nested entries; otherwise each nesting
				// level adds one.
				if( 0 > indent )
				{
					TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf,indent, separator );
				}
				else
				{
					TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf,indent + 1, separator );
				}
			}
		}
		TdrBufUtil.printString(destBuf,indent, separator , "[UserName]", UserName );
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
	 * Always throws, so the byte[] overload can only validate its arguments and then fail.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

};
