/*
 * Holds three 32-bit integers, Offset, Size and Flag, and serializes them as a fixed 12-byte
 * record. pack and unpack first adjust the cut version and then move the fields in that exact
 * order through the write and read buffers. visualize prints each field in decimal. The byte-array
 * overloads wrap the caller's array, delegate to the buffer overloads and return the used size the
 * buffer reports.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class FieldIndex implements TdrCompositeType {
	public void construct() throws TdrException{
	}
	public int Offset;
	public int Size;
	public int Flag;

	/*base version*/
	public static final int BASEVERSION = 109;
	/*current version*/
	public static final int CURRVERSION = 109;


	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		// A null or empty array, or a size larger than the array, is rejected before any buffer is
		// built.
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		pack(destBuf, cutVer);

		return destBuf.getUsedSize();
	}


	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{

		// A cutVer of 0, or anything above 109, becomes 109. Because BASEVERSION is also 109, any
		// value below it fails the next check. For example, 108 throws TDR_ERR_CUTVER_TOO_SMALL.
		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The write order must match the read order in unpack. Swapping two of these lines would
		// silently exchange field values between peers.
		destBuf.writeInt32(Offset);
		destBuf.writeInt32(Size);
		destBuf.writeInt32(Flag);
	}


	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if(null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		unpack(srcBuf, cutVer);

		return srcBuf.getUsedSize();
	}


	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{

		if(0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Offset = srcBuf.readInt32();
		Size = srcBuf.readInt32();
		Flag = srcBuf.readInt32();
	}


	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();

		visualize(destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}


	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Offset]", "%d", new Object[]{Offset});
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Size]", "%d", new Object[]{Size});
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Flag]", "%d", new Object[]{Flag});
	}


	public long getMaxNetSize() throws TdrException
	{
		// Three int32 fields take 3 × 4 = 12 bytes.
		return 12;
	}


	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if(0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);


		return getSizeInfo(srcBuf);

	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		// Looking up the size from a buffer is not supported for this record, and both getSizeInfo
		// overloads end in this exception.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
