/*
 * Serializes one entry of two 32-bit integers, ZoneID then OperateCmd, to and from TDR buffers and
 * prints them as labelled text. The byte-array overloads of pack and unpack check the array and
 * size, wrap it in a buffer, hand off to the buffer overloads and return the bytes used. The
 * request that holds these entries calls the buffer overloads directly and passes its own cutVer
 * along.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class OperateWritelist implements TdrCompositeType {
	
	public int ZoneID;
	public int OperateCmd;
	
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;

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
		// A cutVer of 0 or above 111 becomes 111. Since both constants are 111, the check below
		// then rejects every cutVer from 1 to 110.
		if ((0 == cutVer) || (CURRVERSION < cutVer))
		{
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer)
		{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32( ZoneID );

		destBuf.writeInt32( OperateCmd );

	}

	/**
	 * Two 4-byte fields give a fixed encoded size of 8 bytes. The containing request counts this
	 * size once per slot in its own maximum.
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

		// Both fields are read as signed 32-bit values, in the same order pack writes them.
		ZoneID = (int)srcBuf.readInt32();

		OperateCmd = (int)srcBuf.readInt32();

	}

	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf( );
		visualize( destBuf, indent, separator );
		return destBuf.getVisualBuf();
	}
	
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable( destBuf, indent, separator, "[ZoneID]", "%d", ZoneID );

		TdrBufUtil.printVariable( destBuf, indent, separator, "[OperateCmd]", "%d", OperateCmd );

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
