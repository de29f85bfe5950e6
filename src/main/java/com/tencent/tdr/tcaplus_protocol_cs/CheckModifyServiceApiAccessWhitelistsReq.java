/*
 * Builds the request that carries an AppID, up to 20 per-zone whitelist changes and a user name,
 * and converts it to and from the TDR binary form. The encoding is AppID, ZoneCount, ZoneCount
 * ModifyWritelist entries back to back, then UserName as a 4-byte length prefix followed by its
 * bytes and a terminating zero. The constructor preallocates all 20 entries and a 33-byte
 * UserName, so pack and visualize can index them directly; construct changes nothing. unpack
 * mirrors pack and rejects any string whose length prefix disagrees with its terminating zero.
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
 * Request to check adding or deleting API access control whitelists for each zone
 */
public class CheckModifyServiceApiAccessWhitelistsReq implements TdrCompositeType
{
	public int AppID;                           /* Account AppID */
	
	public int ZoneCount;                       /* the zone count need to modify */
	
	/**
	 * Slots beyond ZoneCount are neither packed nor read and keep whatever they hold.
	 */
	public ModifyWritelist[] TotalZoneAccessWritelist  = new ModifyWritelist[20]; /* whitelist changes of each zone, count given by ZoneCount; see definition of ModifyWritelist for details */
	
	public byte[] UserName; /* Account UserName, at most 33 bytes including the terminating zero */
	
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_UserName = 33;
	
	public CheckModifyServiceApiAccessWhitelistsReq(TCaplusSharedObjects sharedObjects)
	{
		for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < 20; TotalZoneAccessWritelist_i++)
		{
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
		}
		UserName = new byte[33];
	}
	
	/**
	 * Leaves every field as it is; the defaults come only from the constructor.
	 */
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
		// BASEVERSION and CURRVERSION are both 111, so a cutVer of 0 or anything above 111 packs
		// at 111, and any other value below 111 throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		destBuf.writeInt32(AppID);
		
		destBuf.writeInt32(ZoneCount);
		
		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		if (TotalZoneAccessWritelist.length < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		
		for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++)
		{
			// Each entry encodes itself with the same cutVer; no per-entry length is written, so
			// unpack depends on each entry reading back exactly what it wrote.
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].pack(destBuf, cutVer);
		}
		
		// reserve room for the length prefix, filled in after the string is written
		int sizePos4UserName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4UserName = destBuf.getUsedSize();
		// cstrlen counts the bytes before the first zero; it must stay under 33 so that the string
		// plus its terminator fits in 33 bytes. For example "alice" gives 5, five bytes plus a
		// zero are written, and 6 is stored in the reserved prefix.
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
		
		if (realSize4UserName >= 33)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		
		destBuf.writeCString(UserName, realSize4UserName);
		destBuf.writeInt8((byte)0);
		
		int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
		// Overwrites the 4 reserved bytes with the length just measured, which includes the
		// terminator.
		destBuf.writeInt32(size4UserName, sizePos4UserName);
	}
	
	public long getMaxNetSize() throws TdrException
	{
		return 15840285;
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
		
		AppID = (int)srcBuf.readInt32();
		ZoneCount = (int)srcBuf.readInt32();
		
		// ZoneCount is held to 0..20 before any entry is read, so a bad count fails before the
		// entries are touched.
		if (0 > ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		
		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		// The array starts with 20 entries and ZoneCount is capped at 20, so a fresh array of
		// exactly ZoneCount new entries is built only if the array was earlier replaced by a
		// shorter one.
		if (TotalZoneAccessWritelist.length < ZoneCount)
		{
			TotalZoneAccessWritelist = new ModifyWritelist[ZoneCount];
			for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++)
			{
				TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
			}
		}
		
		for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++)
		{
			TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].unpack(srcBuf, cutVer);
		}
		
		int size4UserName = 0;
		size4UserName = (int)srcBuf.readInt32();
		
		// The declared string length must fit in the bytes still unread, or the read fails before
		// UserName is changed.
		if (size4UserName > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		
		// UserName grows only when the prefix exceeds its current length, and never beyond 33; a
		// shorter prefix reuses the array, leaving bytes past it as they were.
		if (size4UserName > UserName.length)
		{
			if (size4UserName > 33)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			
			UserName = new byte[size4UserName];
		}
		
		// A length of 0 is rejected because even an empty name carries its terminating zero.
		if (1 > size4UserName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		
		srcBuf.readCString(UserName, size4UserName);
		
		// The last byte must be zero and no zero may come earlier; for example a prefix of 6 over
		// "ab", zero, "cd", zero passes the first check but cstrlen gives 2, so 3 differs from 6
		// and it throws.
		if (0 != UserName[size4UserName - 1])
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		
		int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;
		
		if (size4UserName != realSize4UserName)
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", AppID);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneCount]", "%d", ZoneCount);
		
		// Only the upper bound is checked here; null entries are skipped and each shown entry is
		// labeled with its index.
		if (20 < ZoneCount)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		
		for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++)
		{
			if (null == TotalZoneAccessWritelist[TotalZoneAccessWritelist_i])
			{
				continue;
			}
			
			TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalZoneAccessWritelist]", TotalZoneAccessWritelist_i, true);
			
			if (0 > indent)
			{
				TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent, separator);
			}
			else
			{
				TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent + 1, separator);
			}
			
		}
		TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);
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
	 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so size information cannot be read for this
	 * request.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
