/*
 * Converts a record of two zero-terminated byte strings, Name and Type, plus an int MaxLen, to and
 * from a TDR buffer, and renders it as text. On the wire each string is a 32-bit byte count, the
 * string bytes and one zero byte, and MaxLen follows as a plain 32-bit int. Pack back-fills each
 * count after writing its string. Before accepting a string, unpack checks its count against the
 * unread bytes, the array limit and the terminator.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class KeyField implements TdrCompositeType
{
	public byte[] Name;
	public byte[] Type;
	public int MaxLen;
	public KeyField()
	{
		// Both arrays start at their maximum sizes, 128 and 64 bytes, which include the
		// terminator.
		Name = new byte[LENGTH_Name];
		Type = new byte[LENGTH_Type];
	}
	public void construct() throws TdrException
	{
	}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return (destBuf.getUsedSize());
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		// Four bytes are reserved for the count, whose value is only known once the string is
		// written; writeInt32 at sizePos4Name then fills it in. For a Name holding "id", two bytes
		// plus the zero give a count of 3 and seven bytes in total.
		int sizePos4Name = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4Name = destBuf.getUsedSize();
		int realSize4Name = TdrTypeUtil.cstrlen(Name);
		// At most 127 bytes fit, since the terminator takes the 128th.
		if(realSize4Name >= LENGTH_Name)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG));
		}
		destBuf.writeCString(Name, realSize4Name);
		destBuf.writeInt8((byte)0);
		int size4Name = destBuf.getUsedSize() - beginPos4Name;
		destBuf.writeInt32(size4Name, sizePos4Name);
		int sizePos4Type = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4Type = destBuf.getUsedSize();
		int realSize4Type = TdrTypeUtil.cstrlen(Type);
		if(realSize4Type >= LENGTH_Type)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG));
		}
		destBuf.writeCString(Type, realSize4Type);
		destBuf.writeInt8((byte)0);
		int size4Type = destBuf.getUsedSize() - beginPos4Type;
		destBuf.writeInt32(size4Type, sizePos4Type);
		destBuf.writeInt32(MaxLen);
	}
	public long getMaxNetSize() throws TdrException
	{
		// 4 + 128 for Name, 4 + 64 for Type, and 4 for MaxLen add up to 204.
		return 204L;
	}
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if ((null == buffer) || (0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return (srcBuf.getUsedSize());
	}
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw(new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL));
		}
		int size4Name = 0;
		size4Name = srcBuf.readInt32();
		// A count larger than the unread bytes is rejected before any copy. A negative count
		// passes this test and the next one, but fails the size-too-small check below.
		if (size4Name > srcBuf.getLeftSize())
		{
			throw(new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ));
		}
		// Name is only reallocated when a caller has shrunk it. A shorter count reuses the array
		// and leaves the bytes beyond the count as they were.
		if (size4Name > Name.length)
		{
			if(size4Name > LENGTH_Name)
			{
				throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG));
			}
			Name = new byte[size4Name];
		}
		if(1 > size4Name)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL));
		}
		srcBuf.readCString(Name, size4Name);
		// The count must end in exactly one terminator. Bytes 'i','d',0 with count 3 pass. Bytes
		// 'i',0,0 fail the length comparison below, because cstrlen gives 1 and 1 plus one is 2,
		// not 3.
		if (0 != Name[size4Name - 1])
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT));
		}
		int realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;
		if(size4Name != realSize4Name)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT));
		}
		int size4Type = 0;
		size4Type = srcBuf.readInt32();
		if (size4Type > srcBuf.getLeftSize())
		{
			throw(new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ));
		}
		if (size4Type > Type.length)
		{
			if(size4Type > LENGTH_Type)
			{
				throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG));
			}
			Type = new byte[size4Type];
		}
		if(1 > size4Type)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL));
		}
		srcBuf.readCString(Type, size4Type);
		if (0 != Type[size4Type - 1])
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT));
		}
		int realSize4Type = TdrTypeUtil.cstrlen(Type) + 1;
		if(size4Type != realSize4Type)
		{
			throw(new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT));
		}
		// MaxLen is read last, with no range check, matching the order pack writes it.
		MaxLen = srcBuf.readInt32();
	}
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return (destBuf.getVisualBuf());
	}
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{

		TdrBufUtil.printString(destBuf, indent, separator, "[Name]", Name);
		TdrBufUtil.printString(destBuf, indent, separator, "[Type]", Type);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxLen]", "%d", MaxLen);
	}
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if ((0 == buffer.length) || (size > buffer.length))
		{
			throw(new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER));
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return (getSizeInfo(srcBuf));
	}
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
	    throw(new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO));
	}
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;
	public static final int LENGTH_Name = 128;
	public static final int LENGTH_Type = 64;
}
