/*
 * Serializes a pair of 32-bit integers, StartIndex then EndIndex, to and from TDR buffers and
 * prints them as labelled text. The byte-array overloads of pack and unpack check the array and
 * size, wrap the array in a write or read buffer, hand off to the buffer overloads and return the
 * bytes used. Both buffer overloads first bring cutVer into the supported version range before
 * touching any field.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class MoveRange implements TdrCompositeType {
	
	public int StartIndex;
	public int EndIndex;
	
	public static final int BASEVERSION = 8;
	public static final int CURRVERSION = 8;

	@Override
	public void construct() throws TdrException {
		
		
	}
	

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((buffer == null)||(0 == buffer.length) || size > buffer.length)
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrWriteBuf destBuf = new TdrWriteBuf( buffer, size );
		pack( destBuf, cutVer );
        return destBuf.getUsedSize();
	}
	
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 8 is treated as 8. Since both constants are 8, the check below
		// then rejects every cutVer from 1 to 7: 5 throws, while 0 and 9 both pack at version 8.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32( StartIndex );

		destBuf.writeInt32( EndIndex );

	}

	/**
	 * Two 4-byte fields give a fixed encoded size of 8 bytes.
	 */
	@Override
	public long getMaxNetSize() throws TdrException {
		return 8;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if ((buffer == null)||(0 == buffer.length) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		TdrReadBuf srcBuf = new TdrReadBuf( buffer, size );
		unpack( srcBuf, cutVer );
        return srcBuf.getUsedSize();
	}
	
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The unsigned read is narrowed to int, so a stored value of 2^31 or more comes back
		// negative.
		StartIndex = (int)srcBuf.readUInt32();

		EndIndex = (int)srcBuf.readUInt32();

	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf( );
		visualize( destBuf, indent, separator );
		return destBuf.getVisualBuf();
	}
	
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable( destBuf, indent, separator, "[StartIndex]", "%d", StartIndex );

		TdrBufUtil.printVariable( destBuf, indent, separator, "[EndIndex]", "%d", EndIndex );

	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if ((0 == buffer.length) || (size > buffer.length))
		{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf( buffer, size );
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws, so the byte-array overload above ends in this exception once its bounds check
	 * passes.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
