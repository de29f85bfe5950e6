/*
 * Serializes a record of a source server id string, a shard id, a nested MoveRange and a result
 * code into a TDR network buffer, and reads it back in the same order. The byte[] overloads of
 * pack and unpack wrap the array in a write or read buffer, delegate to the buffer overloads, and
 * return how many bytes were used. The id goes on the wire as a 4-byte length prefix, then its
 * bytes, then a zero terminator. The other fields follow with no padding. Both directions clamp
 * cutVer to the single supported version 8 before touching the buffer.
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
 * TCaplusFinishMoveRes */
public class TCaplusFinishMoveRes implements TdrCompositeType
{
	/**
	 * Starts as a fixed 32-byte store. Packing accepts at most 31 bytes before the terminator, and
	 * unpack may replace the array with one of the declared size.
	 */
	public byte[] SrcServID;
	public int SrcShardID;
	public MoveRange MoveRange;
	public int Result;
	public static final int BASEVERSION = 8;
	public static final int CURRVERSION = 8;
	public static final int LENGTH_SrcServID = 32;

	/**
	 * The shared-objects argument is not used here. Both reference fields are allocated so that
	 * pack and visualize work straight after construction.
	 */
	public TCaplusFinishMoveRes(TCaplusSharedObjects obj) {
		this.SrcServID = new byte[32];
		this.MoveRange = new MoveRange();
	}

	/**
	 * Leaves every field as it is.
	 */
	@Override
	public void construct() throws TdrException {
	}

	@Override
	public int pack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf netbuf = new TdrWriteBuf(buf, size);
		pack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 8 means current. Since base and current are both 8, any value
		// from 1 to 7, and any negative value, fails the next check.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int sizePos4SrcServID = 0;
		int realSize4SrcServID = 0;
		int beginPos4SrcServID = 0;
		int size4SrcServID = 0;

		// Records where the length goes and skips 4 bytes, because the length is only known after
		// the string is written; it is then patched in at this position.
		sizePos4SrcServID = destBuf.getUsedSize();
		destBuf.reserve(4);

		beginPos4SrcServID = destBuf.getUsedSize();
		realSize4SrcServID = TdrTypeUtil.cstrlen(SrcServID);
		// A length of 32 is rejected because the terminator would make 33 bytes. For the string
		// "srv1", 4 bytes plus the zero byte give a patched length of 5.
		if(realSize4SrcServID >= 32) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(SrcServID, realSize4SrcServID);
		destBuf.writeInt8((byte)0);
		size4SrcServID = destBuf.getUsedSize() - beginPos4SrcServID;
		
		destBuf.writeInt32(size4SrcServID, sizePos4SrcServID);

		destBuf.writeInt32(SrcShardID);

		MoveRange.pack(destBuf,cutVer);

		destBuf.writeInt32(Result);
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		return 52L;
	}

	@Override
	public int unpack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		unpack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int size4SrcServID = 0;

		// The declared length counts the terminator. It must fit in what is left of the buffer, be
		// at least 1 and be no more than 32.
		size4SrcServID = srcBuf.readInt32();
		if( size4SrcServID > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if( size4SrcServID > SrcServID.length) {
			if( size4SrcServID > 32) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			SrcServID = new byte[size4SrcServID];
		}
		if( 1 > size4SrcServID) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(SrcServID, size4SrcServID);
		// Together these checks require the last byte to be zero and the length cstrlen reports,
		// plus one, to equal the declared size; a declared 5 passes only when cstrlen gives 4.
		if( 0 != SrcServID[size4SrcServID - 1]) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4SrcServID = 0;
		realSize4SrcServID = TdrTypeUtil.cstrlen(SrcServID) + 1;		if(size4SrcServID != realSize4SrcServID)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		SrcShardID = srcBuf.readInt32();

		MoveRange.unpack(srcBuf,cutVer);

		Result = srcBuf.readInt32();
	}

	@Override
	public String visualize(int indent, char sep) throws TdrException {
		TdrVisualBuf buf = new TdrVisualBuf();
		visualize(buf, indent, sep);
		return buf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException {
		TdrBufUtil.printString(destBuf, indent, sep, "[SrcServID]", SrcServID);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[SrcShardID]", "%d", SrcShardID);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[MoveRange]", true);
		// A negative indent is passed to the nested range unchanged; otherwise the range is
		// printed one level deeper.
		if( 0 > indent) {
			MoveRange.visualize(destBuf,indent, sep);
		} else {
			MoveRange.visualize(destBuf,indent + 1, sep);
		}
		TdrBufUtil.printVariable(destBuf, indent, sep, "[Result]", "%d", Result);
	}

	@Override
	public int getSizeInfo(byte[] buf, int size) throws TdrException {
		// Fails either on the size check here or in the overload below, which throws for every
		// input.
		if (0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		return getSizeInfo(netbuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
