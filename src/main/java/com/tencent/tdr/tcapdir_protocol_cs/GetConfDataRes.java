/*
 * Encodes and decodes a response made of a 32-bit result code, then a length-prefixed
 * NUL-terminated error message, then a nested ConfData record, in that order. Both pack and unpack
 * first normalise cutVer, walk the fields in the same sequence, and hand the normalised cutVer on
 * to ConfData, so both sides must use the same cutVer for the bytes to line up. The byte-array
 * overloads wrap the array in a buffer limited to iBuffSize and return how many bytes were written
 * or consumed.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class GetConfDataRes implements TdrCompositeType
{
	public void construct() throws TdrException
	{
		Result = 0;
		ConfData.construct();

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
		// A cutVer of 0 or above CURRVERSION becomes 122, and anything below 5, negatives
		// included, is rejected; so 200 packs as 122 while 3 throws.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer)
		{
			throw( new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL) );
		}

		destTdrBuf.writeInt32(Result);

		int size4Errmsg = 0;
		int realSize4Errmsg = 0;

		{
			int sizePos4Errmsg = destTdrBuf.getUsedSize();
			// The 4-byte length is only known after the string is written, so its slot is reserved
			// here and backfilled at sizePos4Errmsg once the terminator is out.
			destTdrBuf.reserve(4);
			int beginPos4Errmsg = destTdrBuf.getUsedSize();

			realSize4Errmsg = TdrTypeUtil.cstrlen(Errmsg);
			// At most 1023 content bytes pass, so text plus terminator fits LENGTH_Errmsg; for
			// example "ok" is written as prefix 3 followed by 'o', 'k', 0.
			if (realSize4Errmsg >= LENGTH_Errmsg)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
			}

			destTdrBuf.writeCString(Errmsg, realSize4Errmsg);

			destTdrBuf.writeInt8((byte)0);
			size4Errmsg = destTdrBuf.getUsedSize() - beginPos4Errmsg;
			destTdrBuf.writeInt32(size4Errmsg, sizePos4Errmsg);
		}

		ConfData.pack(destTdrBuf, cutVer);//count = 1
	}

	public long getMaxNetSize() throws TdrException
	{
		return 9472L;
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
		int size4Errmsg = 0;
		int realSize4Errmsg = 0;

		{
			size4Errmsg = srcTdrBuf.readInt32();
			// The declared length is checked against the remaining input before any array is
			// grown, so an oversized prefix fails here instead of allocating.
			if(size4Errmsg>srcTdrBuf.getLeftSize())
			{
				throw( new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ) );
			}
			if (size4Errmsg > Errmsg.length)
			{
				if(size4Errmsg <= LENGTH_Errmsg)
				{
					Errmsg = new byte[size4Errmsg];
				}else
				{
					throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG) );
				}
			}
			// A length of 0 is refused because every packed string carries at least its
			// terminator.
			if(1 > size4Errmsg)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL) );
			}
			srcTdrBuf.readCString(Errmsg, size4Errmsg);
			if (0 != Errmsg[size4Errmsg - 1])
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			// The length must equal the text plus one terminator; prefix 5 holding 'a', 0, 'b',
			// 'c', 0 gives cstrlen 1, so 2 != 5 and it is rejected.
			realSize4Errmsg = TdrTypeUtil.cstrlen(Errmsg) + 1;
			if (size4Errmsg != realSize4Errmsg)
			{
				throw( new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT) );
			}
			
		}

		ConfData.unpack(srcTdrBuf, cutVer);
	}

	public String visualize(int indentLevel, char ch) throws TdrException
	{
		TdrVisualBuf destTdrBuf = new TdrVisualBuf();
		visualize(destTdrBuf, indentLevel, ch);
		return destTdrBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destTdrBuf, int indentLevel, char ch) throws TdrException
	{
		TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[Result]", "%d", Result);
		TdrBufUtil.printString(destTdrBuf, indentLevel, ch, "[Errmsg]", Errmsg);
		TdrBufUtil.printVariable(destTdrBuf, indentLevel, ch, "[ConfData]", true);
		// A negative indentLevel is passed through unchanged; otherwise the nested record is
		// indented one level deeper.
		if(0 > indentLevel)
		{
			ConfData.visualize(destTdrBuf, indentLevel, ch);
		}else
		{
			ConfData.visualize(destTdrBuf, indentLevel+1, ch);
		}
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
	 * Always throws, so the byte-array overload above only checks its bounds before failing here.
	 */
	public int getSizeInfo(TdrReadBuf srcTdrBuf) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public int Result;
	/**
	 * Starts at the maximum size, so unpack only reallocates it if a caller has replaced it with a
	 * shorter array.
	 */
	public byte[] Errmsg = new byte[1024];
	public ConfData ConfData = new ConfData();


	public static final int BASEVERSION = 5;
	public static final int CURRVERSION = 122;


	public static final int LENGTH_Errmsg = 1024;
}
