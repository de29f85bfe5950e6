/*
 * Encodes and decodes a fixed 12-byte record of three int32 values (Offset, Size, Flag), written
 * and read in that order. The byte-array pack and unpack check the buffer arguments, wrap the
 * array and delegate to the buffer overloads, then return the bytes used. visualize prints the
 * same three values as labelled decimals.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class FieldIndex implements TdrCompositeType {
	public int Offset;
	public int Size;
	public int Flag;

	/**
	 * Both versions are 109, so only cutVer 0 or cutVer of 109 and above gets through, and both
	 * are handled as 109.
	 */
	public static final int BASEVERSION = 109;
	public static final int CURRVERSION = 109;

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
		// For example cutVer 0 or 150 packs as version 109, and cutVer 100 throws.
		if (0 == cutVer || FieldIndex.CURRVERSION < cutVer) {
			cutVer = FieldIndex.CURRVERSION;
		}

		if (FieldIndex.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(this.Offset);

		destBuf.writeInt32(this.Size);

		destBuf.writeInt32(this.Flag);

	}

	//计算类型所占字节数的最大值
	public long getMaxNetSize() throws TdrException {
		// There are three int32 fields at 4 bytes each, so the record is always exactly 12 bytes.
		return 12;
	}

	/**
	 * Returns the bytes consumed, which is 12 on success, because the layout has no variable part.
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
		if (0 == cutVer || FieldIndex.CURRVERSION < cutVer) {
			cutVer = FieldIndex.CURRVERSION;
		}

		if (FieldIndex.BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		this.Offset = srcBuf.readInt32();

		this.Size = srcBuf.readInt32();

		this.Flag = srcBuf.readInt32();

	}

	public String visualize(int indent, char separator)
		throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	/**
	 * The values are printed in the same order they are packed.
	 */
	public void visualize(TdrVisualBuf destBuf, int indent, char separator)
		throws TdrException {
		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[Offset]",
			"%d",
			new Object[]{new Integer(this.Offset)}
			);

		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[Size]",
			"%d",
			new Object[]{new Integer(this.Size)}
			);

		TdrBufUtil.printVariable(
			destBuf,
			indent,
			separator,
			"[Flag]",
			"%d",
			new Object[]{new Integer(this.Flag)}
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
	 * This type sets no size-info field, so the call always throws, and the byte-array overload
	 * above ends here too.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf)
		throws TdrException {

		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
