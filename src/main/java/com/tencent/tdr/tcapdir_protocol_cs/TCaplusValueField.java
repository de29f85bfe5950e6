/*
 * Serializes a named field as a length-prefixed zero-terminated name of at most 31 characters,
 * then a 32-bit count FieldLen, then FieldLen raw bytes from FieldBuff, and reads the same layout
 * back. The byte-array pack and unpack overloads validate the array and position, wrap it in a
 * TdrWriteBuf or TdrReadBuf and delegate to the buffer overloads. pack back-fills the name's size
 * slot after writing the name. unpack checks that the name prefix fits the input and ends at its
 * only zero, limits FieldLen to 131072 and grows FieldBuff when it is too small.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueField implements TdrCompositeType {
	
	public byte[] FieldName = new byte[32];
	public int FieldLen;
	/**
	 * Only the first FieldLen bytes are meaningful; they are sent raw, so zeros among them are
	 * kept, unlike in the name.
	 */
	public byte[] 			FieldBuff = new byte[131072];

	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;
	public static final int LENGTH_FieldName = 32;

	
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

		if ((cutver == 0) || (BASEVERSION < cutver) ) {
			cutver = BASEVERSION;
		}
		if (BASEVERSION > cutver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		// Example: name "id" with FieldLen 3 writes a prefix holding 3, bytes 'i', 'd', 0, a
		// 4-byte count and 3 data bytes, 14 bytes in all.
		int sizePos4FieldName = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4FieldName = destBuf.getUsedSize();
		int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
		// A 32-byte limit that includes the terminator allows at most 31 name characters.
		if (realSize4FieldName >= (1 << 5))
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(FieldName, realSize4FieldName);
		destBuf.writeInt8((byte)0);
		int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
		destBuf.writeInt32(size4FieldName, sizePos4FieldName);
		destBuf.writeInt32(this.FieldLen);
		// These checks run after FieldLen is written, so when one throws, the name and count are
		// already in destBuf.
		if (131072 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (this.FieldBuff.length < this.FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// A negative FieldLen passes both checks above, and this loop then writes no bytes.
		for (int FieldBuff_i=0; FieldBuff_i<this.FieldLen; FieldBuff_i++) {
			destBuf.writeInt8(this.FieldBuff[FieldBuff_i]);
		}
	}
	
	public long getMaxNetSize() throws TdrException {
		// Name prefix, 32-byte name, count and 131072 data bytes: 4 + 32 + 4 + 131072.
		return 131112L;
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

		int size4FieldName = 0;
		size4FieldName = srcBuf.readInt32();
		if (size4FieldName > srcBuf.getLeftSize())
		{
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		// With the default 32-byte array any prefix above 32 is rejected, so growth only happens
		// if FieldName was replaced by a shorter array.
		if (size4FieldName > this.FieldName.length)
		{
			if (size4FieldName > (1 << 5))
			{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			this.FieldName = new byte[size4FieldName];
		}
		if (1 > size4FieldName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		srcBuf.readCString(this.FieldName, size4FieldName);
		if (this.FieldName[size4FieldName-1] != 0)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// The first zero must be the last byte read, e.g. size 3 with 'i', 'd', 0 gives cstrlen 2
		// + 1 = 3.
		int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
		if (size4FieldName != realSize4FieldName)
		{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		this.FieldLen = srcBuf.readUInt32();
		if (131072 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// FieldBuff only grows, so bytes past FieldLen may still hold data from an earlier unpack.
		if (this.FieldBuff.length < this.FieldLen) {
			this.FieldBuff = new byte[this.FieldLen];
		}
		for (int FieldBuff_i=0; FieldBuff_i<this.FieldLen; FieldBuff_i++) {
			this.FieldBuff[FieldBuff_i] = srcBuf.readInt8();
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
		TdrBufUtil.printString(destBuf, indent, separator, "[FieldName]", this.FieldName);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldLen]", "%d", this.FieldLen);
		// A FieldLen above 131072 ends in an exception here, after the name and count lines have
		// already been written.
		if (131072 < FieldLen) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		TdrBufUtil.printArray(destBuf, indent, separator, "[FieldBuff]", this.FieldLen);
		// Bytes are written back to back with nothing between them, and a single separator follows
		// the last one.
		for (int FieldBuff_i=0; FieldBuff_i<this.FieldLen; FieldBuff_i++) {
			destBuf.sprintf("%02x", this.FieldBuff[FieldBuff_i]);
		}
		destBuf.sprintf("%c", separator);
	}
	
	public int getSizeInfo(byte[] inbuf, int inpos) throws TdrException {

		if (inbuf.length==0 || inpos>inbuf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(inbuf,inpos);

		return getSizeInfo(srcBuf);
	}

	/**
	 * Same as the other getSizeInfo: no size-info rule, so it always throws.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf)throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO); 
	} 

}
