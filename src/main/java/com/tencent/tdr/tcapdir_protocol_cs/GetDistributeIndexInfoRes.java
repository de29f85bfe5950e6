/*
 * Encodes and decodes a response of three 32-bit integers (Result, AppID, ZoneID) followed by two
 * length-prefixed NUL-terminated strings, the table name and the distribute index field list. Pack
 * writes each string by reserving a 4-byte length slot, writing the text and a terminator, then
 * backfilling the slot; unpack reads the same sequence and checks each length against the
 * remaining input, the field's limit and the actual terminator position. cutVer is validated but,
 * with both version bounds at 117, leaves the layout unchanged. getSizeInfo is unsupported and
 * throws.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class GetDistributeIndexInfoRes implements TdrCompositeType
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
		// Here 0 and any value above 117 become 117, and anything below 117, negatives included,
		// throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw( new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL) );
		}

		destTdrBuf.writeInt32(Result);

	destTdrBuf.writeInt32(AppID);

	destTdrBuf.writeInt32(ZoneID);

		int size4TableName = 0;
		int realSize4TableName = 0;

		{
			int sizePos4TableName = destTdrBuf.getUsedSize();
			// The table name's length is unknown until written, so its slot is reserved here and
			// overwritten at sizePos4TableName after the terminator.
			destTdrBuf.reserve(4);
			int beginPos4TableName = destTdrBuf.getUsedSize();

			realSize4TableName = TdrTypeUtil.cstrlen(TableName);
			// At most 31 name bytes pass, leaving room for the terminator within LENGTH_TableName.
			if (realSize4TableName >= LENGTH_TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
			}

			destTdrBuf.writeCString(TableName, realSize4TableName);

			destTdrBuf.writeInt8((byte)0);
			size4TableName = destTdrBuf.getUsedSize() - beginPos4TableName;
			destTdrBuf.writeInt32(size4TableName, sizePos4TableName);
		}

		int size4DistributeIndexFieldList = 0;
		int realSize4DistributeIndexFieldList = 0;

		{
			int sizePos4DistributeIndexFieldList = destTdrBuf.getUsedSize();
			// Same reserve-then-backfill scheme as the table name, applied to the second string
			// after it.
			destTdrBuf.reserve(4);
			int beginPos4DistributeIndexFieldList = destTdrBuf.getUsedSize();

			realSize4DistributeIndexFieldList = TdrTypeUtil.cstrlen(DistributeIndexFieldList);
			// At most 10239 content bytes pass; for example a list "a,b" is written as prefix 4
			// followed by 'a', ',', 'b', 0.
			if (realSize4DistributeIndexFieldList >= LENGTH_DistributeIndexFieldList)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
			}

			destTdrBuf.writeCString(DistributeIndexFieldList, realSize4DistributeIndexFieldList);

			destTdrBuf.writeInt8((byte)0);
			size4DistributeIndexFieldList = destTdrBuf.getUsedSize() - beginPos4DistributeIndexFieldList;
			destTdrBuf.writeInt32(size4DistributeIndexFieldList, sizePos4DistributeIndexFieldList);
		}

	}

	public long getMaxNetSize() throws TdrException
	{
		// Five 4-byte values (three integers and two length prefixes) give 20, plus 32 and 10240
		// for the strings: 10292 bytes at most.
		return (long)20+LENGTH_TableName+LENGTH_DistributeIndexFieldList;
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

		Result = srcTdrBuf.readInt32();
	AppID = srcTdrBuf.readInt32();
	ZoneID = srcTdrBuf.readInt32();
		int size4TableName = 0;
		int realSize4TableName = 0;

		{
			size4TableName = srcTdrBuf.readInt32();
			// The declared length must fit in the bytes left before anything is allocated or read.
			if(size4TableName>srcTdrBuf.getLeftSize())
			{
				throw( new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ) );
			}
			// The array grows only when the incoming name is longer than it and still within
			// LENGTH_TableName; a longer prefix throws.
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
			// A zero length is refused since every packed string includes at least its terminator.
			if(1 > size4TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL) );
			}
			srcTdrBuf.readCString(TableName, size4TableName);
			if (0 != TableName[size4TableName - 1])
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			// An embedded NUL makes cstrlen + 1 smaller than the prefix, so such a name is
			// rejected as a length conflict.
			realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;
			if (size4TableName != realSize4TableName)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			
		}

		int size4DistributeIndexFieldList = 0;
		int realSize4DistributeIndexFieldList = 0;

		{
			size4DistributeIndexFieldList = srcTdrBuf.readInt32();
			// The second string is checked against the input left after the table name, so a
			// truncated message fails here.
			if(size4DistributeIndexFieldList>srcTdrBuf.getLeftSize())
			{
				throw( new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ) );
			}
			// As with the table name, the list array is only replaced when the incoming length
			// exceeds it and stays within 10240.
			if (size4DistributeIndexFieldList > DistributeIndexFieldList.length)
			{
				if(size4DistributeIndexFieldList <= LENGTH_DistributeIndexFieldList)
				{
					DistributeIndexFieldList = new byte[size4DistributeIndexFieldList];
				}else
				{
					throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
				}
			}
			if(1 > size4DistributeIndexFieldList)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL) );
			}
			srcTdrBuf.readCString(DistributeIndexFieldList, size4DistributeIndexFieldList);
			// The final byte of the declared length must be the terminator; a prefix that cuts the
			// text short ends on a non-zero byte and throws.
			if (0 != DistributeIndexFieldList[size4DistributeIndexFieldList - 1])
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			// Prefix 4 holding 'a', 0, 'b', 0 gives cstrlen 1, so 2 != 4 and the list is rejected.
			realSize4DistributeIndexFieldList = TdrTypeUtil.cstrlen(DistributeIndexFieldList) + 1;
			if (size4DistributeIndexFieldList != realSize4DistributeIndexFieldList)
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
		// Prints the fields in wire order at the same indent level, strings as text up to their
		// terminator.
		TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[Result]", "%d", Result);
	TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[AppID]", "%d", AppID);
	TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[ZoneID]", "%d", ZoneID);
		TdrBufUtil.printString(destTdrBuf, indentLevel, ch, "[TableName]", TableName);
		TdrBufUtil.printString(destTdrBuf, indentLevel, ch, "[DistributeIndexFieldList]", DistributeIndexFieldList);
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
	 * Always throws; the byte-array overload only checks its bounds before reaching this.
	 */
	public int getSizeInfo(TdrReadBuf srcTdrBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public int Result;
	public int AppID;
	public int ZoneID;
	public byte[] TableName = new byte[32];
	/**
	 * Starts at the full 10240 bytes, so unpack only reallocates it if a caller has replaced it
	 * with a shorter array.
	 */
	public byte[] DistributeIndexFieldList = new byte[10240];


	public static final int BASEVERSION = 117;
	public static final int CURRVERSION = 117;


	public static final int LENGTH_TableName = 32;
	public static final int LENGTH_DistributeIndexFieldList = 10240;
}
