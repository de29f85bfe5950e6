/*
 * Serializes a response made of a result code followed by a RecordResult whose encoding is chosen
 * by that code. Result is written or read first and then handed to RecordResult as the selector.
 * The code must therefore come before the body on the wire, and unpack cannot read the body until
 * Result is known. construct, pack, unpack and visualize all pass the current Result as the
 * selector. The byte[] overloads wrap the array, delegate to the buffer overloads and return the
 * bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * TCaplusGetByPartKeyRes */
public class TCaplusGetByPartKeyRes implements TdrCompositeType
{
	public int Result;
	public TCaplusGetByPartKeyResult RecordResult;
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 122;

	/**
	 * The shared-objects argument is unused; only the nested result is allocated.
	 */
	public TCaplusGetByPartKeyRes(TCaplusSharedObjects obj) {
		this.RecordResult = new TCaplusGetByPartKeyResult();
	}

	@Override
	public void construct() throws TdrException {
		// Result is set before the selector is taken, so the nested result is always constructed
		// with selector 0.
		this.Result = 0;
		int selector4RecordResult = Result;
		RecordResult.construct(selector4RecordResult);
	}

	@Override
	public int pack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf netbuf = new TdrWriteBuf(buf, size);
		pack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// A cutVer of 0, or anything above 122, selects 122. Anything below 1 is rejected.
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Result);

		// Changing Result after filling RecordResult changes the selector passed here, so the two
		// must be set together.
		int selector4RecordResult = Result;
		RecordResult.pack(selector4RecordResult, destBuf, cutVer);
	}

	@Override
	public long getMaxNetSize() throws TdrException {
		return 10300028L;
	}

	@Override
	public int unpack(byte[] buf, int size, int cutVer) throws TdrException {
		if (null == buf || 0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		unpack(netbuf, cutVer);
		return netbuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if (0 == cutVer || CURRVERSION < cutVer) {
			cutVer = CURRVERSION;
		}

		if (BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();

		int selector4RecordResult = Result;
		// Result has just been read from the stream, so the selector carries the sender's value,
		// not this object's earlier state.
		RecordResult.unpack(selector4RecordResult, srcBuf,cutVer);
	}

	@Override
	public String visualize(int indent, char sep) throws TdrException {
		TdrVisualBuf buf = new TdrVisualBuf();
		visualize(buf, indent, sep);
		return buf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char sep) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, sep, "[Result]", "%d", Result);
		TdrBufUtil.printVariable(destBuf, indent, sep, "[RecordResult]", true);
		int selector4RecordResult = Result;
		// A negative indent goes to the nested result unchanged; otherwise it is printed one level
		// deeper.
		if( 0 > indent) {
			RecordResult.visualize(selector4RecordResult, destBuf,indent, sep);
		} else {
			RecordResult.visualize(selector4RecordResult, destBuf,indent + 1, sep);
		}
	}

	@Override
	public int getSizeInfo(byte[] buf, int size) throws TdrException {
		// Fails either on the size check here or in the overload below, which always throws.
		if (0 == buf.length || size > buf.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf netbuf = new TdrReadBuf(buf, size);
		return getSizeInfo(netbuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
