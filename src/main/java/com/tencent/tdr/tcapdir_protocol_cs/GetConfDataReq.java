/*
 * Encodes and decodes an 8-byte request made of two int32 values, AppID then ZoneID. The
 * byte-array pack and unpack check the buffer arguments, wrap the array in a read or write buffer,
 * delegate, and return the bytes used. visualize prints both values as labelled decimals, and
 * getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class GetConfDataReq implements TdrCompositeType {
	public int AppID;
	public int ZoneID;

	/**
	 * Base and current version are both 5, so cutVer 0 or any value of 5 and above is accepted,
	 * and lower values throw.
	 */
	public static final int BASEVERSION = 5;
	public static final int CURRVERSION = 5;

	public void construct() throws TdrException {
		return ;
	}

	public int pack(byte[] buffer, int size, int cutVer)
		throws TdrException {
		if (null == buffer ||
			0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer)
		throws TdrException {
		// For example cutVer 0 or 9 is handled as 5, and 3 throws TDR_ERR_CUTVER_TOO_SMALL.
		if (0 == cutVer || GetConfDataReq.CURRVERSION < cutVer) {
			cutVer = GetConfDataReq.CURRVERSION;
		}

		if (GetConfDataReq.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(this.AppID);

		destBuf.writeInt32(this.ZoneID);

	}

	//计算类型所占字节数的最大值
	public long getMaxNetSize() throws TdrException {
		// Two int32 fields make exactly 8 bytes, with no variable-length part.
		return 8;
	}

	/**
	 * On success this returns 8, the bytes read for AppID and ZoneID.
	 */
	public int unpack(byte[] buffer, int size, int cutVer)
		throws TdrException {
		if (null == buffer ||
			0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer)
		throws TdrException {
		if (0 == cutVer || GetConfDataReq.CURRVERSION < cutVer) {
			cutVer = GetConfDataReq.CURRVERSION;
		}

		if (GetConfDataReq.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.AppID = srcBuf.readInt32();

		this.ZoneID = srcBuf.readInt32();

	}

	public String visualize(int indent, char separator)
		throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
		throws TdrException {
		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[AppID]",
			"%d",
			new Object[]{new Integer(this.AppID)}
			);

		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[ZoneID]",
			"%d",
			new Object[]{new Integer(this.ZoneID)}
			);

	}

	public int getSizeInfo(byte[] buffer, int size)
		throws TdrException {
		if (0 == buffer.length ||
			size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return this.getSizeInfo(srcBuf);
	}

	/**
	 * This type sets no size-info field, so the call always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf)
		throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
