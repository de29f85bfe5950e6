/*
 * Serializes one field-update entry to and from TDR buffers: a NUL-terminated name, up to 32 data
 * bytes, an operation code, and optionally two 64-bit limits and a limit-type byte. The byte-array
 * pack and unpack overloads check the buffer, wrap it in a TdrWriteBuf or TdrReadBuf, delegate to
 * the buffer overloads and return the bytes used. Both directions walk the fields in the same
 * order and skip any field whose version constant exceeds the clamped cutVer, so both sides must
 * use the same cutVer. visualize renders the fields as text, and getSizeInfo is not supported.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusUpdField implements TdrCompositeType
{
	/**
	 * Holds the name as C-string bytes; pack counts only the bytes before the first zero and
	 * rejects names of 32 or more bytes, which leaves room for the terminator.
	 */
	public byte[] FieldName = new byte[32];

	/**
	 * Number of FieldBuff bytes that go on the wire; pack, unpack and visualize all reject values
	 * above 32.
	 */
	public int FieldLen;

	public byte[] FieldBuff = new byte[32];

	public int FieldOperation;

	public long LowerLimit;

	public long UpperLimit;

	public byte LowerUpperLimitType;

	public static final int BASEVERSION = 1;

	public static final int CURRVERSION = 119;

	/**
	 * Wire version that first carries each field: with cutVer 20, pack skips all three and unpack
	 * zeroes them, while cutVer 21 through 118 carries both limits but not LowerUpperLimitType.
	 */
	public static final int VERSION_LowerLimit = 21;
	public static final int VERSION_UpperLimit = 21;
	public static final int VERSION_LowerUpperLimitType = 119;

	public static final int LENGTH_FieldName = 32;

	public void construct() throws TdrException
	{

	}
	
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// A cutVer of 0 or above CURRVERSION means the newest layout, so both 0 and 500 become
		// 119; anything below BASEVERSION is refused.
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// length-prefixed, NUL-terminated string; the prefix is patched in after writing
		{
			// A 4-byte size slot is reserved first because the length is known only after the
			// bytes are written; for the name abc, three bytes plus the NUL are written and 4 is
			// patched into the slot.
			int sizePos4FieldName = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4FieldName = destBuf.getUsedSize();
			int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
			if (realSize4FieldName >= LENGTH_FieldName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(FieldName, realSize4FieldName);
			destBuf.writeInt8((byte) 0);
			int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
			destBuf.writeInt32(size4FieldName, sizePos4FieldName);
		}

		destBuf.writeInt32(FieldLen);

		if (32 < FieldLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (FieldBuff.length < FieldLen)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}


		for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++)
		{
			destBuf.writeInt8(FieldBuff[FieldBuff_i]);
		}

		destBuf.writeInt32(FieldOperation);

		if (VERSION_LowerLimit <= cutVer)
		{
			destBuf.writeInt64(LowerLimit);
		}

		if (VERSION_UpperLimit <= cutVer)
		{
			destBuf.writeInt64(UpperLimit);
		}

		if (VERSION_LowerUpperLimitType <= cutVer)
		{
			destBuf.writeInt8(LowerUpperLimitType);
		}

	}
	/**
	 * Worst case in bytes: 4 size prefix + 32 name + 4 FieldLen + 32 data + 4 operation + 8 + 8
	 * limits + 1 type = 93.
	 */
	public long getMaxNetSize() throws TdrException
	{
		return 93L;
	}
	
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if (0 == cutVer || CURRVERSION < cutVer)
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		
		{
			int size4FieldName = 0;
			// The size prefix includes the trailing NUL, so it must be at least 1, fit within the
			// unread bytes and not exceed 32.
			size4FieldName = srcBuf.readInt32();
			if (size4FieldName > srcBuf.getLeftSize())
			{
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			if (size4FieldName > FieldName.length)
			{
				if (size4FieldName > LENGTH_FieldName)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}

				FieldName = new byte[size4FieldName];
			}

			if (1 > size4FieldName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(FieldName, size4FieldName);
			// The last byte read must be the terminator and no earlier zero may appear; a prefix
			// of 4 over a, b, c, 0 passes because cstrlen gives 3 and 3 + 1 = 4.
			if (0 != FieldName[size4FieldName - 1])
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
			if (size4FieldName != realSize4FieldName)
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

		FieldLen = srcBuf.readUInt32();

		if (32 < FieldLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// FieldBuff grows to FieldLen only when it is shorter, and a longer array keeps its old
		// bytes past FieldLen.
		if (FieldBuff.length < FieldLen)
		{
			FieldBuff = new byte[FieldLen];
		}


		for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++)
		{
			FieldBuff[FieldBuff_i] = srcBuf.readInt8();
		}

		FieldOperation = srcBuf.readUInt32();

		// Fields missing from the older layout are reset to 0 instead of keeping values from an
		// earlier unpack.
		if (VERSION_LowerLimit <= cutVer)
		{
			LowerLimit = srcBuf.readInt64();
		}
		else
		{
			LowerLimit = 0;
		}

		if (VERSION_UpperLimit <= cutVer)
		{
			UpperLimit = srcBuf.readInt64();
		}
		else
		{
			UpperLimit = 0;
		}

		if (VERSION_LowerUpperLimitType <= cutVer)
		{
			LowerUpperLimitType = srcBuf.readInt8();
		}
		else
		{
			LowerUpperLimitType = 0;
		}

	}
	public String visualize(int indent , char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent , char separator) throws TdrException
	{
		TdrBufUtil.printString(destBuf, indent, separator, "[FieldName]", FieldName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldLen]", "%d", FieldLen);
		if (32 < FieldLen)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[FieldBuff]", FieldLen);	
		for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++)
		{
			destBuf.sprintf("%02x", FieldBuff[FieldBuff_i]);
		}
		destBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldOperation]", "%d", FieldOperation);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[LowerLimit]", "%d", LowerLimit);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[UpperLimit]", "%d", UpperLimit);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[LowerUpperLimitType]", "%02x", LowerUpperLimitType);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws because no size-information field is set for this type, so both getSizeInfo
	 * overloads end here.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
