package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Heartbeat response carrying two 64-bit times, HostTime first. It is always exactly 16 bytes on
 * the wire.
 */
public class ResHeartBeat implements TdrCompositeType
{
	public long HostTime;
	public long ServTime;


	public final static int BASEVERSION = 1;
	public final static int CURRVERSION = 1;



	public ResHeartBeat()
	{
	}

	/*Nothing to reset for this type*/
	public void construct() throws TdrException
	{
	}

	/*Pack this class into memory buffer*/
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	/*Pack this class into TdrBuf*/
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// Zero or any larger value selects version 1. With BASEVERSION at 1, only negative values
		// reach the error below.
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt64(HostTime);
		destBuf.writeInt64(ServTime);
	}

	/*get max net size*/
	public long getMaxNetSize() throws TdrException
	{
		// Two 8-byte fields: 8 + 8 = 16.
		return 16;	
	}

	/*Unpack a memory buffer and fill this class*/
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	/*Unpack a TdrBuf and fill this class*/
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Read in the same order that pack writes them; swapping these lines would exchange the
		// two times.
		HostTime = srcBuf.readInt64();
		ServTime = srcBuf.readInt64();
	}

	/*Use this method to generate a readable string*/
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	/*visualize this class into TdrVisualBuf*/
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		// Formatted as TDR date-time values rather than as raw integers.
		TdrBufUtil.printTdrDateTime(destBuf, indent, separator, "[HostTime]", HostTime);
		TdrBufUtil.printTdrDateTime(destBuf, indent, separator, "[ServTime]", ServTime);
	}

	/*Get length information of an array from protocol stream*/
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/*No size info is set for this type, so this always throws*/
	public int getSizeInfo(/* IN */ TdrReadBuf srcBuf ) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
