/*
 * Holds one message body as a union of request and response records; an integer selector passed to
 * every call picks the active member. The select method maps each known selector code to its
 * field, creating the record on first use, and construct, pack, unpack and visualize all route
 * through it to that one record. The byte-array overloads wrap the array in a write or read
 * buffer, call the buffer overloads, and return the byte count produced or consumed. The body
 * never stores the selector, so callers must keep it and pass the same value when packing and
 * unpacking.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TcapdirCSBody {

	public TcapdirCSBody() {

	}

	/* ------------------ Union Items --------------------*/

	public ReqSignUpApp ReqSignUpApp;

	public ResSignUpApp ResSignUpApp;

	public ReqHeartBeat ReqHeartBeat;

	public ResHeartBeat ResHeartBeat;

	public ResGetDirServerList ResGetDirServerList;

	public ReqGetTablesAndAccess ReqGetTablesAndAccess;

	public ResGetTablesAndAccess ResGetTablesAndAccess;

	public DynamicAddTableReq DynamicAddTableReq;

	public DynamicAddTableRes DynamicAddTableRes;

	public DynamicDeleteTableReq DynamicDeleteTableReq;

	public DynamicDeleteTableRes DynamicDeleteTableRes;

	/* --------- Version Infomation Of Union Items ------------*/

	public final static int BASEVERSION = 1;
	/**
	 * CURRVERSION is the ceiling that pack and unpack clamp cutVer to; BASEVERSION is the floor
	 * below which they throw.
	 */
	public final static int CURRVERSION = 4;

	public final static int VERSION_ResGetDirServerList = 3;

	public final static int VERSION_ReqGetTablesAndAccess = 3;

	public final static int VERSION_ResGetTablesAndAccess = 3;

	public final static int VERSION_DynamicAddTableReq = 4;

	public final static int VERSION_DynamicAddTableRes = 4;

	public final static int VERSION_DynamicDeleteTableReq = 4;

	public final static int VERSION_DynamicDeleteTableRes = 4;

	/* selector values pick the union item, created on first use */
	public TdrCompositeType select(int selector) throws TdrException {
		// Codes with no case, such as 104, fall through to the final return of null.
		switch (selector) {

		case 100:

			// An existing instance is reused, so fields a caller set earlier survive and get
			// packed under the same selector.
			if (ReqSignUpApp == null)
				ReqSignUpApp = new ReqSignUpApp();
			return ReqSignUpApp;

		case 101:

			if (ResSignUpApp == null)
				ResSignUpApp = new ResSignUpApp();
			return ResSignUpApp;

		case 102:

			if (ReqHeartBeat == null)
				ReqHeartBeat = new ReqHeartBeat();
			return ReqHeartBeat;

		case 103:

			if (ResHeartBeat == null)
				ResHeartBeat = new ResHeartBeat();
			return ResHeartBeat;

		case 105:

			if (ResGetDirServerList == null)
				ResGetDirServerList = new ResGetDirServerList();
			return ResGetDirServerList;

		case 106:

			if (ReqGetTablesAndAccess == null)
				ReqGetTablesAndAccess = new ReqGetTablesAndAccess();
			return ReqGetTablesAndAccess;

		case 107:

			if (ResGetTablesAndAccess == null)
				ResGetTablesAndAccess = new ResGetTablesAndAccess();
			return ResGetTablesAndAccess;

		case 108:

			if (DynamicAddTableReq == null)
				DynamicAddTableReq = new DynamicAddTableReq();
			return DynamicAddTableReq;

		case 109:

			if (DynamicAddTableRes == null)
				DynamicAddTableRes = new DynamicAddTableRes();
			return DynamicAddTableRes;

		case 110:

			if (DynamicDeleteTableReq == null)
				DynamicDeleteTableReq = new DynamicDeleteTableReq();
			return DynamicDeleteTableReq;

		case 111:

			if (DynamicDeleteTableRes == null)
				DynamicDeleteTableRes = new DynamicDeleteTableRes();
			return DynamicDeleteTableRes;

		}

		// A null result makes construct, pack, unpack and visualize do nothing for an unknown
		// selector, with no error raised.
		return null;
	}

	public void construct(int selector) throws TdrException {
		TdrCompositeType obj = select(selector);

		if (obj != null) {
			obj.construct();
		}
	}

	public int pack(int selector, byte[] buffer, int size, int cutVer)
			throws TdrException {

		// An empty array, or a size past its end, is rejected before any buffer wraps it; size
		// zero with a non-empty array still passes.
		if (buffer.length == 0 || size > buffer.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

		this.pack(selector, destBuf, cutVer);

		// The used size after packing is the length of the encoded body.
		return destBuf.getUsedSize();

	}

	public void pack(int selector, TdrWriteBuf destBuf, int cutVer)
			throws TdrException {
		// A cutVer of 0 means the latest version, and larger values are capped: 7 becomes 4, while
		// 3 is passed on unchanged.
		if (cutVer == 0 || CURRVERSION < cutVer)
			cutVer = CURRVERSION;

		// After clamping, only a negative cutVer can still be below 1, so that is the case that
		// throws here.
		if (BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		TdrCompositeType obj = select(selector);

		if (obj != null)
			obj.pack(destBuf, cutVer);
	}

	public int unpack(int selector, byte[] buffer, int size, int cutVer)
			throws TdrException {

		if (buffer.length == 0 || size > buffer.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

		this.unpack(selector, srcBuf, cutVer);

		// Returns the bytes consumed, which is where data following this body starts in the array.
		return srcBuf.getUsedSize();
	}

	public void unpack(int selector, TdrReadBuf srcBuf, int cutVer)
			throws TdrException {

		if (cutVer == 0 || CURRVERSION < cutVer)
			cutVer = CURRVERSION;

		if (BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		TdrCompositeType obj = select(selector);

		if (obj != null)
			obj.unpack(srcBuf, cutVer);
	}

	/**
	 * Collects the selected record's text into a fresh visual buffer and returns it as a string.
	 */
	String visualize(int selector, int indent, char separator)
			throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();

		this.visualize(selector, destBuf, indent, separator);

		return destBuf.getVisualBuf();
	}

	public void visualize(int selector, TdrVisualBuf destBuf, int indent,
			char separator) throws TdrException {

		TdrCompositeType obj = select(selector);

		if (obj != null)
			obj.visualize(destBuf, indent, separator);

	}

}
