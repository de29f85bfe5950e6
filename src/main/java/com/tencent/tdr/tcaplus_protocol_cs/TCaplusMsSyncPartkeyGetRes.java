package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Response carrying only a 32-bit Result, with one layout at version 85.
 */
public class TCaplusMsSyncPartkeyGetRes implements TdrCompositeType {
	public int Result;

	public static final int BASEVERSION = 85;
	public static final int CURRVERSION = 85;

	public TCaplusMsSyncPartkeyGetRes(TCaplusSharedObjects shared_objects) {
	}

	public void construct() throws TdrException {
	}

	/**
	 * pack the class struct type data to byte array
	 * 
	 * @param bytes
	 *          [OUT]
	 * @param max_size
	 *          [IN]
	 * @param cut_ver
	 *          [IN]
	 * @return packed data size
	 * @throws TdrException
	 */
	public int pack(byte[] bytes, int max_size, int cut_ver) throws TdrException {
		if (null == bytes || 0 == bytes.length || max_size > bytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf dest_buf = new TdrWriteBuf(bytes, max_size);

		this.pack(dest_buf, cut_ver);

		return dest_buf.getUsedSize();
	}

	public void pack(TdrWriteBuf dest_buf, int cut_ver) throws TdrException {
		// BASEVERSION and CURRVERSION are both 85, so 0 or anything above 85 becomes 85, and any
		// value from 1 to 84 throws.
		if (0 == cut_ver || CURRVERSION < cut_ver) {
			cut_ver = CURRVERSION;
		}
		if (BASEVERSION > cut_ver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		dest_buf.writeInt32(Result);
	}

	/**
	 * Four bytes, the single int32 Result that pack writes.
	 */
	public long getMaxNetSize() throws TdrException {
		return 4;
	}

	/**
	 * unpack from byte array to the all of class struct type data
	 *
	 * @param bytes
	 *          [IN]
	 * @param max_size
	 *          [IN]
	 * @param cut_ver
	 *          [IN]
	 * @return unpacked data size
	 * @throws TdrException
	 */
	public int unpack(byte[] bytes, int max_size, int cut_ver) throws TdrException {
		if (null == bytes || 0 == bytes.length || max_size > bytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf src_buf = new TdrReadBuf(bytes, max_size);

		this.unpack(src_buf, cut_ver);

		return src_buf.getUsedSize();
	}

	public void unpack(TdrReadBuf src_buf, int cut_ver) throws TdrException {
		// Same clamping as pack, so unpack reads the layout that pack wrote for the same cut_ver.
		if (0 == cut_ver || CURRVERSION < cut_ver) {
			cut_ver = CURRVERSION;
		}
		if (BASEVERSION > cut_ver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Reads exactly the four bytes pack writes and nothing after them.
		Result = src_buf.readInt32();
	}

	/**
	 * Visualize the class struct type to string
	 *
	 * @param visual_level
	 *          [IN]
	 * @param separator
	 *          [IN]
	 * @return visualized string
	 * @throws TdrException
	 */
	public String visualize(int visual_level, char separator)
			throws TdrException {
		TdrVisualBuf dest_buf = new TdrVisualBuf();

		this.visualize(dest_buf, visual_level, separator);

		return dest_buf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf dest_buf, int visual_level,
	                      char separator) throws TdrException {
		TdrBufUtil.printVariable(dest_buf, visual_level, separator,
				"[Result]", "%d", new Object[] { Result });
	}

	/**
	 * The buffer is checked before the always-throwing overload. A max_size larger than the array
	 * yields TDR_ERR_INVALID_BUFFER_PARAMETER rather than TDR_ERR_HAVE_NOT_SET_SIZEINFO.
	 */
	public int getSizeInfo(byte[] bytes, int max_size) throws TdrException {
		if (0 == bytes.length || max_size > bytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf src_buf = new TdrReadBuf(bytes, max_size);

		return this.getSizeInfo(src_buf);
	}

	public int getSizeInfo(TdrReadBuf src_buf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
