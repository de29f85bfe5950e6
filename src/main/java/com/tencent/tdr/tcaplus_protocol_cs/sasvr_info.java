/*
 * Serializes and deserializes one record of two ints, two zero-terminated byte strings, an int and
 * a long to and from a versioned binary buffer, and prints it as labelled text. The byte-array
 * overloads of pack and unpack check the array, wrap it in a TdrWriteBuf or TdrReadBuf, and hand
 * off to the buffer overloads. Those overloads normalize cutVer and then walk the fields in
 * declaration order. buid is on the wire only when cutVer is at least VERSION_buid, so writer and
 * reader must agree on cutVer for the offsets to line up. construct resets the numeric fields but
 * leaves both byte arrays as they are.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class sasvr_info implements TdrCompositeType {
	public int	valid_flag		;
	public int	buid		;
	/**
	 * Holds a zero-terminated string. pack needs a zero byte at index 255 or earlier. unpack
	 * replaces the array only when the incoming length exceeds its current size, and never with
	 * more than 256 bytes.
	 */
	public byte[]	process_class	= new byte[256];
	public byte[]	sasvr_url	= new byte[256];
	public int	report_period		;
	public long	last_report_tm		;
	public static final int BASEVERSION = 37;
	public static final int CURRVERSION = 49;
	public static final int VERSION_buid = 49;
	public static final int LENGTH_process_class = 256;
	public static final int LENGTH_sasvr_url = 256;

	@Override
	public void construct() throws TdrException {
		valid_flag = 0;
		// Defaults to 1, the same value unpack assigns when the buffer's version predates this
		// field.
		buid = 1;
		report_period = 0;
		last_report_tm = 0L;
	}
	
	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		// Writes into the first size bytes of buffer; the return value is the number of bytes
		// produced.
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// cutVer 0 or 60 becomes 49 and includes buid; 40 is kept and skips buid; 30 throws
		// TDR_ERR_CUTVER_TOO_SMALL.
		if (0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if (BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		destBuf.writeInt32(valid_flag);
		if (VERSION_buid <= cutVer)
			destBuf.writeInt32(buid);
		// The length prefix is unknown until the string is written, so four bytes are reserved
		// here and back-filled at sizePos. The stored length counts the trailing zero: "abc"
		// writes 3 bytes plus 0 and records 4.
		int sizePos4process_class = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4process_class = destBuf.getUsedSize();
		int realSize4process_class = TdrTypeUtil.cstrlen(process_class);
		// A count of 256 or more means no terminator within the first 256 bytes, which unpack
		// would reject as too long.
		if (realSize4process_class >= LENGTH_process_class)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		destBuf.writeCString(process_class, realSize4process_class);
		destBuf.writeInt8((byte)0);
		int size4process_class= destBuf.getUsedSize() - beginPos4process_class;
		destBuf.writeInt32(size4process_class, sizePos4process_class);
		int sizePos4sasvr_url = destBuf.getUsedSize();
		destBuf.reserve(4);
		int beginPos4sasvr_url = destBuf.getUsedSize();
		int realSize4sasvr_url = TdrTypeUtil.cstrlen(sasvr_url);
		if (realSize4sasvr_url >= LENGTH_sasvr_url)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		destBuf.writeCString(sasvr_url, realSize4sasvr_url);
		destBuf.writeInt8((byte)0);
		int size4sasvr_url= destBuf.getUsedSize() - beginPos4sasvr_url;
		destBuf.writeInt32(size4sasvr_url, sizePos4sasvr_url);
		destBuf.writeInt32(report_period);
		destBuf.writeInt64(last_report_tm);
	}
	
	@Override
	public long getMaxNetSize() throws TdrException{
		// Upper bound with buid included and both strings at their full 256 bytes:
		// 4+4+(4+256)+(4+256)+4+8 = 540.
		return 540;
	}
	
	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}
	
	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if (BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		valid_flag = srcBuf.readInt32();
		// Versions without buid restore the construct default, so no stale value from an earlier
		// unpack survives.
		if (VERSION_buid <= cutVer)
			buid = srcBuf.readInt32();
		else
			buid = 1;
		int
			size4process_class	= 0;
		size4process_class = srcBuf.readInt32();
		// The declared length must fit in the remaining input before any string bytes are read.
		if (size4process_class > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		// Because the array only grows, a shorter string leaves the old array's bytes after its
		// terminator.
		if (size4process_class > process_class.length) {
			if (size4process_class > LENGTH_process_class) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			process_class = new byte[size4process_class];
		}
		// The length includes the terminator, so 0 is rejected; this also keeps the index size-1
		// below from going negative.
		if (1 > size4process_class)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		srcBuf.readCString(process_class, size4process_class);
		if (0 != process_class[size4process_class-1])
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		// The first zero must be the last byte read. For size 4, "abc\0" gives 3+1 = 4 and passes,
		// while "a\0c\0" gives 2 and throws TDR_ERR_STR_LEN_CONFLICT.
		int realSize4process_class = TdrTypeUtil.cstrlen(process_class) + 1;
		if(size4process_class != realSize4process_class)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		int
			size4sasvr_url	= 0;
		size4sasvr_url = srcBuf.readInt32();
		if (size4sasvr_url > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		if (size4sasvr_url > sasvr_url.length) {
			if (size4sasvr_url > LENGTH_sasvr_url) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			sasvr_url = new byte[size4sasvr_url];
		}
		if (1 > size4sasvr_url)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		srcBuf.readCString(sasvr_url, size4sasvr_url);
		if (0 != sasvr_url[size4sasvr_url-1])
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		int realSize4sasvr_url = TdrTypeUtil.cstrlen(sasvr_url) + 1;
		if(size4sasvr_url != realSize4sasvr_url)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		report_period = srcBuf.readInt32();
		last_report_tm = srcBuf.readInt64();
	}
	
	@Override
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}
	
	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		// One line per field in wire order, each labelled with its bracketed name and indented by
		// indent.
		TdrBufUtil.printVariable(destBuf, indent, separator, "[valid_flag]", "%d", valid_flag);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[buid]", "%d", buid);
		TdrBufUtil.printString(destBuf, indent, separator, "[process_class]", process_class);
		TdrBufUtil.printString(destBuf, indent, separator, "[sasvr_url]", sasvr_url);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[report_period]", "%d", report_period);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[last_report_tm]", "%d", last_report_tm);
	}

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException{
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * This type defines no size field, so both overloads end in TDR_ERR_HAVE_NOT_SET_SIZEINFO once
	 * the buffer arguments pass their checks.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
