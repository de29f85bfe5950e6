package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcaplusPhysMoveInitFileRes implements TdrCompositeType{

	public int Result;

	public static final int  BASEVERSION = 126;
	public static final int  CURRVERSION = 126;

	/**
	 * sharedObjects is not used, and Result starts at 0.
	 */
	public TcaplusPhysMoveInitFileRes(TCaplusSharedObjects sharedObjects){

	}

	/**
	 * Does nothing, so Result keeps its current value.
	 */
	public void construct()throws TdrException{
	}

	/**
	 * valueSize must not exceed outbuf's length; on success the return value is 4, the size of
	 * Result.
	 */
	public int pack(byte[] outbuf, int valueSize, int ntohFlag) throws TdrException{

		if( null == outbuf || 0 == outbuf.length || valueSize > outbuf.length) {

			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf writeBuf = new TdrWriteBuf(outbuf, valueSize);

		pack(writeBuf,ntohFlag);
		return writeBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf writeBuf, int ntohFlag) throws TdrException{

		// A flag of 0, or one above 126, is packed as version 126; any other flag below 126 is
		// rejected.
		if ( 0 == ntohFlag || CURRVERSION < ntohFlag){

			ntohFlag = CURRVERSION;
		}

		if (BASEVERSION > ntohFlag){

			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

			writeBuf.writeInt32(Result);

	}

	public long getMaxNetSize()throws TdrException{

		return 4;
	}

	/**
	 * Returns the number of bytes consumed, which is 4 on success, even when usedSize is larger.
	 */
	public int unpack(byte[] outbuf, int usedSize, int htonFlag)throws TdrException{

		if( null == outbuf || 0 == outbuf.length || usedSize > outbuf.length) {

			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf readBuf = new TdrReadBuf(outbuf, usedSize);

		unpack(readBuf,htonFlag);

		return readBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf readBuf, int htonFlag)throws TdrException{

		if ( 0 == htonFlag || CURRVERSION < htonFlag){

			htonFlag = CURRVERSION;
		}

		if (BASEVERSION > htonFlag){

			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}


			// The only field, so the layout matches pack byte for byte.
			Result = readBuf.readInt32();

	}

	public String visualize(int baseIndent, char indentChar) throws TdrException{

		TdrVisualBuf visualBuf = new TdrVisualBuf();

		visualize(visualBuf, baseIndent, indentChar);

		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int baseIndent, char indentChar) throws TdrException{

		TdrBufUtil.printVariable(visualBuf, baseIndent, indentChar, "[Result]", "%d", Result );

	}

	/**
	 * inbuf is not checked for null here; after the length checks, the call below always throws.
	 */
	public int getSizeInfo(byte[] inbuf, int usedSize) throws TdrException {

		if ( 0 == inbuf.length || usedSize > inbuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

		TdrReadBuf destBuf = new TdrReadBuf(inbuf, usedSize);
		return getSizeInfo(destBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
