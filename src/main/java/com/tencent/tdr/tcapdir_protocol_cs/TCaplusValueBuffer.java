/*
 * Serializes a value record as three 32-bit integers and reads it back. A zero-terminated string
 * from FieldBuff follows the integers only when FieldBuffLen equals 1. The byte-array pack and
 * unpack overloads check the array and position, wrap them in a TdrWriteBuf or TdrReadBuf and
 * delegate to the buffer overloads, which hold the layout. The string goes out behind a 4-byte
 * size slot that is back-filled after writing, and unpack validates that prefix against the bytes
 * that follow.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueBuffer implements TdrCompositeType {
	
	public int Version;
	public int FieldNum;
	public int FieldBuffLen;
	/**
	 * pack sends only the bytes before the first zero, so anything after the terminator is
	 * ignored.
	 */
	public byte[] FieldBuff = new byte[131072];

	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;
	public static final int LENGTH_FieldBuff = 131072;

	
	// Tdr extension functions
	public void construct() throws TdrException{
		
	}
	
	public int pack(byte[] outbuf, int outpos, int cutver)  throws TdrException{
		if (outbuf==null || outbuf.length==0 || outpos>outbuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(outbuf, outpos);
		
		pack(destBuf, cutver);

		return destBuf.getUsedSize();	
	}	
	
	public void pack(TdrWriteBuf destBuf, int cutver) throws TdrException {

		// A cutver of 0 or above BASEVERSION is clamped to 1, so only a negative value reaches the
		// throw below; cutver plays no further part.
		if ((cutver == 0) || (BASEVERSION < cutver) ) {
			cutver = BASEVERSION;
		}
		if (BASEVERSION > cutver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(this.Version);
		destBuf.writeInt32(this.FieldNum);
		destBuf.writeInt32(this.FieldBuffLen);
		if (1 == this.FieldBuffLen) {
			// Remembers where the size slot is so it can be back-filled. Example: FieldBuff
			// starting "abc" then 0 writes 3 bytes plus a terminator, so 4 goes in the slot and
			// the record takes 12 + 4 + 4 = 20 bytes.
			int sizePos4FieldBuff = destBuf.getUsedSize();
			destBuf.reserve(4);
			int beginPos4FieldBuff = destBuf.getUsedSize();
			int realSize4FieldBuff = TdrTypeUtil.cstrlen(FieldBuff);
			// The terminator must also fit the 131072-byte limit, so at most 131071 characters are
			// accepted.
			if (realSize4FieldBuff >= (1 << 17))
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(FieldBuff, realSize4FieldBuff);
			destBuf.writeInt8((byte)0);
			int size4FieldBuff = destBuf.getUsedSize() - beginPos4FieldBuff;
			destBuf.writeInt32(size4FieldBuff, sizePos4FieldBuff);
		}
	}
	
	public long getMaxNetSize() throws TdrException {
		// Three 4-byte integers, a 4-byte size prefix and the full string area: 12 + 4 + 131072.
		return 131088L;
	}
	
	public int unpack(byte[] inbuf, int inpos, int cutver)
	 		throws TdrException {
		if (inbuf==null || inbuf.length==0 || inpos>inbuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf(inbuf,inpos);

		unpack(srcBuf, cutver);
		return srcBuf.getUsedSize();
	}


	public void unpack(TdrReadBuf srcBuf, int cutver) throws TdrException 
	{
		if ((cutver == 0) || (BASEVERSION < cutver) ) {
			cutver = BASEVERSION;
		}

		if (BASEVERSION > cutver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Version = srcBuf.readInt32();
		this.FieldNum = srcBuf.readUInt32();
		this.FieldBuffLen = srcBuf.readUInt32();
		if (1 == this.FieldBuffLen) {
			int size4FieldBuff = 0;
			size4FieldBuff = srcBuf.readInt32();
			if (size4FieldBuff > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}
			// With the default 131072-byte array any larger size also exceeds 1 << 17, so it is
			// rejected rather than grown.
			if (size4FieldBuff > FieldBuff.length) {
				if (size4FieldBuff > (1 << 17)) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				FieldBuff = new byte[size4FieldBuff];
			}
			if (1 > size4FieldBuff) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}
			srcBuf.readCString(FieldBuff, size4FieldBuff);
			if (FieldBuff[size4FieldBuff-1] != 0) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			// Rejects a zero inside the string: bytes 'a', 0, 'c', 0 with size 4 give cstrlen 1,
			// and 1 + 1 differs from 4.
			int realSize4FieldBuff = TdrTypeUtil.cstrlen(FieldBuff) + 1;
			if (size4FieldBuff != realSize4FieldBuff) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}	
	}
	
	public String visualize(int indent, char separator) throws TdrException
	{
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf,  int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", this.Version);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum]", "%d", this.FieldNum);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldBuffLen]", "%d", this.FieldBuffLen);
		if (1 == this.FieldBuffLen)
		{
			// Only shown when FieldBuffLen is 1, matching what pack writes.
			TdrBufUtil.printString(destBuf, indent, separator, "[FieldBuff]", this.FieldBuff);
		}
	    
	}
	
	public int getSizeInfo(byte[] inbuf, int inpos) throws TdrException {

		if (inbuf.length==0 || inpos>inbuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(inbuf,inpos);

		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf)throws TdrException {
		// No size-info rule is set for this type, so both getSizeInfo overloads end in an
		// exception instead of returning a size.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO); 
	} 

}
