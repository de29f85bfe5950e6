/*
 * Serializes a sign-up response to and from the TDR binary stream and renders it as text. The wire
 * order is a 32-bit Result, a 16-bit HasPolicy flag, a 16-bit TableCount, then the DirPolicy block
 * only when HasPolicy is exactly 1, then TableCount TableAccessList entries. The byte-array
 * overloads of pack and unpack wrap the array in a buffer, delegate to the buffer overloads and
 * return the bytes used. Each nested member receives the same normalized cutVer, and visualize
 * walks the same fields in the same order.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ResSignUpApp implements TdrCompositeType {

	public int Result;
	public short HasPolicy;
	public DirPolicy DirPolicy = new DirPolicy();
	public short TableCount;
	/**
	 * Allocated at the 256-entry cap and filled by the constructor, so pack and unpack can index
	 * any slot below TableCount directly.
	 */
	public TableAccessList[] TableList = new TableAccessList[256];

	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 120;

	public ResSignUpApp() {
		for (int TableList_i = 0; TableList_i < 256; TableList_i++) {
			TableList[TableList_i] = new TableAccessList();
		}
	}

	/**
	 * Resets the scalars to zero and each nested policy and table entry in place; the array itself
	 * is not reallocated.
	 */
	public void construct() throws TdrException {
		Result = 0;
		HasPolicy = 0x0;
		TableCount = 0x0;
		DirPolicy.construct();
		for (int TableList_i = 0; TableList_i < 256; TableList_i++) {
			TableList[TableList_i].construct();
		}
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0 or above 120 becomes 120, so packing with 0 selects the newest layout; a
		// negative value then fails the BASEVERSION check below.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}
		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(Result);
		destBuf.writeInt16(HasPolicy);
		destBuf.writeInt16(TableCount);
		// Any HasPolicy other than 1, such as 2, writes no policy bytes; unpack must see the same
		// flag to stay aligned with the stream.
		if (1 == HasPolicy) {
			DirPolicy.pack(destBuf, cutVer);
		}
		// These checks run after the header fields are written, so when TableCount is negative or
		// above 256 the exception leaves those bytes in destBuf.
		if (0 > TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < TableCount) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		if (TableList.length < TableCount) {
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int TableList_i = 0; TableList_i < TableCount; TableList_i++) {
			TableList[TableList_i].pack(destBuf, cutVer);
		}
	}

	public long getMaxNetSize() throws TdrException {
		return 197143568L;
	}

	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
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
		// Fields are read in the exact order pack wrote them; TableCount is used to index only
		// after the range checks below.
		Result = srcBuf.readInt32();
		HasPolicy = srcBuf.readInt16();
		TableCount = srcBuf.readInt16();
		if (1 == HasPolicy) {
			DirPolicy.unpack(srcBuf, cutVer);
		}
		if (0 > TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < TableCount) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Only reached if TableList was replaced by a shorter array, since the constructor
		// allocates 256 and the count is capped at 256; the new array is exactly TableCount long.
		if (TableList.length < TableCount) {
			TableList = new TableAccessList[TableCount];
			for (int TableList_i = 0; TableList_i < TableCount; TableList_i++) {
				TableList[TableList_i] = new TableAccessList();
			}
		}
		for (int TableList_i = 0; TableList_i < TableCount; TableList_i++) {
			TableList[TableList_i].unpack(srcBuf, cutVer);
		}
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
			throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]",
				"%d", new Object[] { Result });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[HasPolicy]",
				"%d", new Object[] { HasPolicy });
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TableCount]",
				"%d", new Object[] { TableCount });
		if (1 == HasPolicy) {
			TdrBufUtil.printVariable(destBuf, indent, separator, "[DirPolicy]",
					true);
			// A negative indent is passed to nested members unchanged, while a non-negative one
			// grows by one per nesting level.
			if (0 > indent) {
				DirPolicy.visualize(destBuf, indent, separator);
			} else {
				DirPolicy.visualize(destBuf, indent + 1, separator);
			}
		}
		if (0 > TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}
		if (256 < TableCount) {
			throw new TdrException(
					TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int TableList_i = 0; TableList_i < TableCount; TableList_i++) {
			if (null != TableList[TableList_i]) {
				TdrBufUtil.printVariable(destBuf, indent, separator,
						"[TableList]", TableList_i, true);
				if (0 > indent) {
					TableList[TableList_i].visualize(destBuf, indent,
							separator);
				} else {
					TableList[TableList_i].visualize(destBuf, indent + 1,
							separator);
				}
			}
		}

	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(
					TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/**
	 * Always throws, so the byte-array overload only validates its arguments before failing.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
