/*
 * Serializes four 16-bit connection-policy settings (beat period, reconnect span and count, QoS
 * report level) into a fixed 8-byte record and reads them back. The byte-array pack and unpack
 * overloads check the buffer bounds, wrap the array and delegate to the buffer overloads,
 * returning how many bytes were used. Only version 1 exists, so no field is version-gated. The
 * visualize methods print each value in decimal under its bracketed name.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DirPolicy implements TdrCompositeType {
	public short BeatPeriod;
	public short ReconnectSpan;
	public short ReconnectCount;
	public short ReportQosLevel;
public static final int BASEVERSION = 1;
public static final int CURRVERSION = 1;
public void construct() throws TdrException {}
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 1 becomes 1, so only a negative value reaches the check below and
		// fails; e.g. -1 is kept and rejected.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// The write order must match the read order in unpack, because fields are located only by
		// their position.
		destBuf.writeInt16(BeatPeriod);

		destBuf.writeInt16(ReconnectSpan);

		destBuf.writeInt16(ReconnectCount);

		destBuf.writeInt16(ReportQosLevel);

	}

	public long getMaxNetSize() throws TdrException {
		// Four 2-byte fields give a fixed 8 bytes, with no variable part.
		return 8;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Fields are read back in the same order they were packed; a buffer holding fewer than 8
		// bytes fails partway, leaving some fields already overwritten.
		BeatPeriod = srcBuf.readInt16();
		ReconnectSpan = srcBuf.readInt16();
		ReconnectCount = srcBuf.readInt16();
		ReportQosLevel = srcBuf.readInt16();

	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		// Each short is boxed and printed with "%d", so negative values show with a minus sign.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[BeatPeriod]", "%d", new Object[]{BeatPeriod});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReconnectSpan]", "%d", new Object[]{ReconnectSpan});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReconnectCount]", "%d", new Object[]{ReconnectCount});

		TdrBufUtil.printVariable(destBuf, indent, separator, "[ReportQosLevel]", "%d", new Object[]{ReportQosLevel});

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws: this record declares no size field to report.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
