/*
 * Serializes a record of two 32-bit integers followed by a nested TcapdbIndexFields, packing and
 * unpacking them in the same fixed order through TDR write and read buffers. The byte-array entry
 * points wrap the caller's array in a buffer, delegate to the buffer-based overloads, and return
 * the number of bytes used. The version flag is clamped to CURRVERSION when it is zero or too
 * large, rejected below BASEVERSION, and then passed unchanged to the nested record. visualize
 * prints the two integers and then the nested record one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcapdbIndexInfo implements TdrCompositeType{

	public int ReplicationNum;

	public int ShardNum;

	public TcapdbIndexFields IndexFields;

	public static final int BASEVERSION = 117;
	public static final int CURRVERSION = 117;

	/**
	 * Allocates the nested record up front so that construct and unpack can call into it without a
	 * null check; the integer fields stay at 0 until construct runs.
	 */
	public TcapdbIndexInfo(){

		IndexFields= new TcapdbIndexFields();
	}

	/**
	 * Resets to defaults: ReplicationNum 1, ShardNum 0, and whatever defaults the nested record
	 * sets for itself.
	 */
	public void construct()throws TdrException{

		ReplicationNum= 1;

		ShardNum= 0;

		IndexFields.construct();
	}

	/**
	 * valueSize caps how much of outbuf the write buffer may use, so it must not exceed the array
	 * length; the return value is the number of bytes written.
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

		// A flag of 0, or one newer than this type knows, means pack at the current version; since
		// BASEVERSION equals CURRVERSION, every accepted flag ends up as 117.
		if ( 0 == ntohFlag || CURRVERSION < ntohFlag){

			ntohFlag = CURRVERSION;
		}

		if (BASEVERSION > ntohFlag){

			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

			// Field order here must match unpack exactly: ReplicationNum, ShardNum, then the
			// nested fields.
			writeBuf.writeInt32(ReplicationNum);

			writeBuf.writeInt32(ShardNum);

			IndexFields.pack(writeBuf,ntohFlag);
	}

	public long getMaxNetSize()throws TdrException{

		return 10252;
	}

	/**
	 * Reads from the first usedSize bytes of outbuf and returns how many were consumed, which can
	 * be less than usedSize when more data follows.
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


			ReplicationNum = readBuf.readInt32();

			ShardNum = readBuf.readInt32();

			IndexFields.unpack(readBuf,htonFlag);
	}

	public String visualize(int baseIndent, char indentChar) throws TdrException{

		TdrVisualBuf visualBuf = new TdrVisualBuf();

		visualize(visualBuf, baseIndent, indentChar);

		return visualBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf visualBuf, int baseIndent, char indentChar) throws TdrException{

		TdrBufUtil.printVariable(visualBuf, baseIndent, indentChar, "[ReplicationNum]", "%d", ReplicationNum );

		TdrBufUtil.printVariable(visualBuf, baseIndent, indentChar, "[ShardNum]", "%d", ShardNum );

		TdrBufUtil.printVariable(visualBuf,baseIndent,indentChar,"[IndexFields]", true );

		// A negative base indent is passed down as is rather than incremented, so the nested
		// output keeps the same negative setting.
		if ( 0 > baseIndent) {

			IndexFields.visualize(visualBuf,baseIndent,indentChar);
		}
		else {

			IndexFields.visualize(visualBuf,baseIndent+1,indentChar);
		}
	}

	/**
	 * Unlike pack and unpack, this does not test inbuf for null, so a null array ends in a
	 * NullPointerException on the length check.
	 */
	public int getSizeInfo(byte[] inbuf, int usedSize) throws TdrException {

		if ( 0 == inbuf.length || usedSize > inbuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

		TdrReadBuf destBuf = new TdrReadBuf(inbuf, usedSize);
		return getSizeInfo(destBuf);
	}

	/**
	 * No size-info field is defined for this type, so this always throws, and the byte-array
	 * overload ends the same way once its own checks pass.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
