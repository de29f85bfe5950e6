/*
 * Encodes and decodes a fixed 20-byte packet header: Magic, Cmd, Version and HeadLen as int16 at
 * offsets 0, 2, 4 and 6, BodyLen as int32 at 8 and AppID as int64 at 12. pack writes the fields in
 * that order, then overwrites the HeadLen slot in the buffer with the number of bytes it actually
 * wrote. unpack first reads that slot by position to check that the buffer holds the whole header,
 * then reads the fields in sequence. getSizeInfo does the same positional read, so a caller can
 * learn the header length without decoding the header.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

// 协议包头
public class TcapdirCSHead implements TdrCompositeType {
	public short Magic;
	/**
	 * 命令字
	 */
	public short Cmd;
	public short Version;
	public short HeadLen;
	/**
	 * 包体长度
	 */
	public int BodyLen;
	/**
	 * 应用ID
	 */
	public long AppID;
	
	// 元数据中的基础版本号和当前版本号
	public final static int BASEVERSION = 1;
	public final static int CURRVERSION = 1;

	public void construct() throws TdrException {
		// Magic is the only field given a nonzero default.
		Magic = (short) 0x9575;
		Cmd = 0;
		Version = 0;
		HeadLen = 0;
		BodyLen = 0;
		AppID = 0;
	}

	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Only cutVer 1 exists: 0 and anything above 1 select it, and a negative value reaches the
		// exception.
		if (0 == cutVer || 1 < cutVer) {
			cutVer = 1;
		}
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// HeadLen字段的位置，打包后写回实际包头长度
		int metaSizePos = destBuf.getUsedSize() + 6;
		// Remembers where this header starts, so the size written can be measured even when
		// destBuf already holds earlier data.
		int savedBeginPos = destBuf.getUsedSize();

		destBuf.writeInt16(Magic);
		// 命令字
		destBuf.writeInt16(Cmd);
		destBuf.writeInt16(Version);
		destBuf.writeInt16(HeadLen);
		destBuf.writeInt32(BodyLen);
		// 应用ID
		destBuf.writeInt64(AppID);

		// With this fixed layout the result is always 20 (2+2+2+2+4+8), so the buffer's HeadLen
		// becomes 20 whatever this object's HeadLen holds, and pack leaves the field itself
		// unchanged.
		int sizeInBuf = destBuf.getUsedSize() - savedBeginPos;
		destBuf.writeInt16((short) sizeInBuf, metaSizePos);
	}

	public long getMaxNetSize() throws TdrException {
		// Sum of the field widths: four int16, one int32 and one int64.
		return 20;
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
		int sizeInBuf = 0;

		// Reads HeadLen at offset 6 from the current read position, before the cutVer check, so a
		// buffer shorter than the declared header fails before any field is assigned.
		sizeInBuf = srcBuf.readInt16(srcBuf.getUsedSize() + 6);
		if (srcBuf.getLeftSize() < sizeInBuf) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		if (0 == cutVer || 1 < cutVer) {
			cutVer = 1;
		}
		if (1 > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Magic = srcBuf.readInt16();
		// 命令字
		Cmd = srcBuf.readInt16();
		Version = srcBuf.readInt16();
		HeadLen = srcBuf.readInt16();
		BodyLen = srcBuf.readInt32();
		// 应用ID
		AppID = srcBuf.readInt64();
	}

	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Magic]", "%d", Magic);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Cmd]", "%d", Cmd);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", Version);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[HeadLen]", "%d", HeadLen);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[BodyLen]", "%d", BodyLen);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", AppID);
	}

	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		int sizeInBuf = 0;

		sizeInBuf = srcBuf.readInt16(srcBuf.getUsedSize() + 6);
		return sizeInBuf;
	}

}
