/*
 * Encodes and decodes a request of two 32-bit integers, AppID then ZoneID, followed by a
 * length-prefixed NUL-terminated table name, and unpack reads back exactly the layout that pack
 * writes. cutVer is validated in both directions, but since BASEVERSION and CURRVERSION are both
 * 117 it only decides whether the call proceeds and never changes which fields are present. The
 * byte-array overloads wrap the array in a buffer limited to iBuffSize and return the bytes
 * written or consumed; getSizeInfo is unsupported and throws.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class GetDistributeIndexInfoReq implements TdrCompositeType
{
	public void construct() throws TdrException
	{

	}

	public int pack(byte[] destBuf, int iBuffSize, int cutVer) throws TdrException
	{
		if ((null ==  destBuf) || (0 == destBuf.length) || (iBuffSize > destBuf.length))
		{
			throw( new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER) );
		}

		TdrWriteBuf destTdrBuf = new TdrWriteBuf(destBuf, iBuffSize);
		pack(destTdrBuf, cutVer);
		return destTdrBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destTdrBuf, int cutVer) throws TdrException
	{
		// With both bounds at 117, an input of 0, 117 or 500 all become 117, while 1 through 116
		// and negative values throw.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw( new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL) );
		}

		destTdrBuf.writeInt32(AppID);

	destTdrBuf.writeInt32(ZoneID);

		int size4TableName = 0;
		int realSize4TableName = 0;

		{
			int sizePos4TableName = destTdrBuf.getUsedSize();
			// The length slot is reserved before the name is written and filled in at
			// sizePos4TableName afterwards, once the written size is known.
			destTdrBuf.reserve(4);
			int beginPos4TableName = destTdrBuf.getUsedSize();

			realSize4TableName = TdrTypeUtil.cstrlen(TableName);
			// Rejects 32 or more content bytes; a 31-byte name is the largest allowed and packs as
			// prefix 32 followed by 32 bytes including the terminator.
			if (realSize4TableName >= LENGTH_TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
			}

			destTdrBuf.writeCString(TableName, realSize4TableName);

			destTdrBuf.writeInt8((byte)0);
			size4TableName = destTdrBuf.getUsedSize() - beginPos4TableName;
			destTdrBuf.writeInt32(size4TableName, sizePos4TableName);
		}

	}

	public long getMaxNetSize() throws TdrException
	{
		// Three 4-byte integers (AppID, ZoneID and the name's length prefix) plus at most 32 name
		// bytes gives 12 + 32 = 44.
		return (long)12+LENGTH_TableName;
	}

	public int unpack(byte[] srcBuf, int iBuffSize, int cutVer) throws TdrException
	{
		if ((null ==  srcBuf) || (0 == srcBuf.length) || (iBuffSize > srcBuf.length))
		{
			throw( new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER) );
		}

		TdrReadBuf srcTdrBuf = new TdrReadBuf(srcBuf, iBuffSize);
		unpack(srcTdrBuf, cutVer);
		return srcTdrBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcTdrBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw( new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL) );
		}

		AppID = srcTdrBuf.readInt32();
	ZoneID = srcTdrBuf.readInt32();
		int size4TableName = 0;
		int realSize4TableName = 0;

		{
			size4TableName = srcTdrBuf.readInt32();
			// The prefix must fit in the unread input before any allocation, so a length larger
			// than what remains fails as a short buffer.
			if(size4TableName>srcTdrBuf.getLeftSize())
			{
				throw( new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ) );
			}
			// The array is only regrown up to LENGTH_TableName, never shrunk, so a shorter name
			// reuses the existing array.
			if (size4TableName > TableName.length)
			{
				if(size4TableName <= LENGTH_TableName)
				{
					TableName = new byte[size4TableName];
				}else
				{
					throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
				}
			}
			// Zero is refused because even an empty name is sent as one terminator byte.
			if(1 > size4TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL) );
			}
			srcTdrBuf.readCString(TableName, size4TableName);
			if (0 != TableName[size4TableName - 1])
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			// The prefix must match the text up to the first NUL plus one, so a name with an
			// embedded NUL before its end is rejected.
			realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;
			if (size4TableName != realSize4TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			
		}

	}

	public String visualize(int indentLevel, char ch) throws TdrException
	{
		TdrVisualBuf destTdrBuf = new TdrVisualBuf();
		visualize(destTdrBuf, indentLevel, ch);
		return destTdrBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destTdrBuf, int indentLevel, char ch) throws TdrException
	{
		TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[AppID]", "%d", AppID);
	TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[ZoneID]", "%d", ZoneID);
		TdrBufUtil.printString(destTdrBuf, indentLevel, ch, "[TableName]", TableName);
	}

	public int getSizeInfo(byte[] rBuf, int iBuffSize)  throws TdrException
	{
		if ((0 == rBuf.length) || (iBuffSize > rBuf.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcTdrBuf = new TdrReadBuf(rBuf, iBuffSize);
		return getSizeInfo(srcTdrBuf);
	}

	/**
	 * Always throws; this record defines no size field to read.
	 */
	public int getSizeInfo(TdrReadBuf srcTdrBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public int AppID;
	public int ZoneID;
	public byte[] TableName = new byte[32];


	public static final int BASEVERSION = 117;
	public static final int CURRVERSION = 117;


	public static final int LENGTH_TableName = 32;
}
