/*
 * Acts as a tag-keyed union with one possible member. select maps tag 0 to Result, creating it on
 * first use, and returns null for any other tag. construct, pack, unpack and visualize each find
 * their target through select and do nothing when it yields null, so an unknown tag is skipped
 * rather than reported. The byte-array overloads wrap the caller's array in a TdrWriteBuf or
 * TdrReadBuf bounded by iBuffSize, delegate, and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

//------select支持---------------

public class TCaplusGetByPartKeyResult{

	//--成员变量-------------------------
	public TCaplusGetByPartKeyResultSucc Result;

	public static final int BASEVERSION = 0x1;
	public static final int CURRVERSION = 0x7a;

	//--select函数-------------------------
	public TdrCompositeType select(int iTag) throws TdrException{
		// Because select allocates on demand, calling unpack with tag 0 on a fresh instance fills
		// a new Result instead of failing on null.
		switch (iTag) {
		case 0:
			if (null == Result) {
				Result = new TCaplusGetByPartKeyResultSucc();
			}
			return Result;
		}

		return null;
	}

	public void construct(int iTag) throws TdrException{
		TdrCompositeType stEntry = select(iTag);
		if (stEntry != null) {
		    stEntry.construct();
		}
	}

	//--打包函数-------------------------
	public int pack(int iTag, byte[] bufOut, int iBuffSize, int iCutVer) throws TdrException
	{
		if ((0 == bufOut.length)
		 || (iBuffSize > bufOut.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf srcbuf = new TdrWriteBuf(bufOut,iBuffSize);
		pack(iTag,srcbuf,iCutVer);

		return srcbuf.getUsedSize();
	}

	public void pack(int iTag, TdrWriteBuf bufOut, int iCutVer) throws TdrException
	{
		// A cut version of 0, or one above CURRVERSION, becomes CURRVERSION; for example, 0x90 is
		// lowered to 0x7a before it reaches Result.
		if ((0 == iCutVer) || (CURRVERSION < iCutVer))
		{
			iCutVer = CURRVERSION;
		}

		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		TdrCompositeType stEntry = select(iTag);
		if (stEntry != null)
		{
			stEntry.pack(bufOut,iCutVer);
		}

	}

	//--解包函数-------------------------
	public int unpack(int iTag, byte[] bufOut, int iBuffSize, int iCutVer) throws TdrException
	{
		if ((0 == bufOut.length)
		 || (iBuffSize > bufOut.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);
		unpack(iTag,srcbuf,iCutVer);

		return srcbuf.getUsedSize();
	}

	public void unpack(int iTag, TdrReadBuf bufOut, int iCutVer) throws TdrException
	{
		if ((0 == iCutVer) || (CURRVERSION < iCutVer))
		{
			iCutVer = CURRVERSION;
		}
		if (BASEVERSION > iCutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Unpack applies the same clamp, so both directions agree on which trailing fields of
		// Result exist.
		TdrCompositeType stEntry = select(iTag);
		if (stEntry != null)
		{
			stEntry.unpack(bufOut,iCutVer);
		}
	}

	String visualize(int iTag, int iLevel, char cDemial) throws TdrException
	{
		TdrVisualBuf bufOut = new TdrVisualBuf();
		visualize(iTag, bufOut, iLevel, cDemial);

		return bufOut.getVisualBuf();
	}

	public void visualize(int iTag, TdrVisualBuf bufOut, int iLevel, char cDemial) throws TdrException
	{
		TdrCompositeType stEntry = select(iTag);

		if (stEntry != null)
		{
			stEntry.visualize(bufOut,iLevel,cDemial);
		}
	}

}
