/*
 * Serializes a variable-length set of up to eight RouteKeyField entries followed by two integers,
 * and reads it back into reused objects. The wire layout is a 4-byte count, then that many fields
 * each packed by RouteKeyField, then HashFlag and ModNum as 4-byte integers. The byte[] overloads
 * wrap the caller's array and delegate to the buffer overloads. visualize walks the same fields as
 * text, nesting each field one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class RouteKeySet implements TdrCompositeType
{
	public static final int BASEVERSION = 17;
	public static final int CURRVERSION = 17;
  
	/**
	 * Number of leading entries in Fields that are packed and visualized; pack, unpack and
	 * visualize reject values above 8.
	 */
	public int FieldNum;

	/**
	 * Preallocated with eight empty fields so that pack and unpack can use any index below
	 * FieldNum without creating entries.
	 */
	public RouteKeyField[] Fields = new RouteKeyField[8];

	public int HashFlag;

	public int ModNum;

    public RouteKeySet()
    {
		int i = 0;
		for (i = 0; i < 8; i++)
		{
			Fields[i] = new RouteKeyField();
		}
    }

	public void construct() throws TdrException 
	{
	}

	public int pack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		// Rejects a null or empty array, or a size beyond its length, before any field is written.
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		this.pack(destBuf, iCutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException 
	{
		int i = 0;
		// Resolves the cut version once; the same value is then handed to every field.
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(FieldNum);
		// The count is checked against the fixed limit of 8 and against the actual array length,
		// since Fields can be replaced by the caller or by unpack.
		if (8 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (Fields.length < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (i = 0; i < FieldNum; i++)
		{
			Fields[i].pack(destBuf, iCutVer);
		}
		destBuf.writeInt32(HashFlag);
		destBuf.writeInt32(ModNum);
	}

	public long getMaxNetSize() throws TdrException 
	{
		// A 4-byte count, eight fields of at most 36 bytes each, and two 4-byte integers give 4 +
		// 288 + 4 + 4 = 300.
		return 300;

	}

	public int unpack(byte[] buffer, int size, int iCutVer) throws TdrException 
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, iCutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException 
	{
		int i = 0;
		if (0 == iCutVer || CURRVERSION < iCutVer)
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		FieldNum = srcBuf.readUInt32();
		if (8 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array is replaced only when it is too short. Otherwise existing entries are reused,
		// and any entries beyond FieldNum keep their earlier contents.
		if (Fields.length < FieldNum)
		{
			Fields = new RouteKeyField[FieldNum];
			for (i = 0; i < FieldNum; i++)
			{
				Fields[i] = new RouteKeyField();
			}
		}
		for (i = 0; i < FieldNum; i++)
		{
			Fields[i].unpack(srcBuf, iCutVer);
		}
		HashFlag = srcBuf.readInt32();
		ModNum = srcBuf.readInt32();
	}

	public String visualize(int indent, char sSeparator) throws TdrException 
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, sSeparator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char sSeparator) throws TdrException 
	{
		int i = 0;
		TdrBufUtil.printVariable(destBuf, indent, sSeparator, "[FieldNum]", "%d", FieldNum);
		if (8 < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (i = 0; i < FieldNum; i++)
		{
			// Null entries are skipped here, although pack and unpack would dereference them.
			if (null != Fields[i])
			{
				TdrBufUtil.printVariable(destBuf, indent, sSeparator, "[Fields]", i, true);
				// A negative indent is passed unchanged to each field, while a non-negative one
				// grows by one per nesting level.
				if (0 > indent)
				{
					Fields[i].visualize(destBuf, indent, sSeparator);
				}
				else
				{
					Fields[i].visualize(destBuf, indent + 1, sSeparator);
				}
			}
		}
		TdrBufUtil.printVariable(destBuf, indent, sSeparator, "[HashFlag]", "%d", HashFlag);
		TdrBufUtil.printVariable(destBuf, indent, sSeparator, "[ModNum]", "%d", ModNum);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
 		TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
		return this.getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
   		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
