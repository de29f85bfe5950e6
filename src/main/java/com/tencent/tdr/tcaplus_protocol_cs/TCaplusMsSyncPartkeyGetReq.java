package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Request whose whole wire content is one TCaplusMsSyncRecord; no other field is packed or
 * unpacked.
 */
public class TCaplusMsSyncPartkeyGetReq implements TdrCompositeType {
	public TCaplusMsSyncRecord UlogRecord = new TCaplusMsSyncRecord();

	public static final int BASEVERSION = 85;
	public static final int CURRVERSION = 130;

	public TCaplusMsSyncPartkeyGetReq(TCaplusSharedObjects shared_objects) {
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
		// max_size may be smaller than the array but never larger. The return value counts only
		// the bytes actually written.
		if (null == bytes || 0 == bytes.length || max_size > bytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf dest_buf = new TdrWriteBuf(bytes, max_size);

		this.pack(dest_buf, cut_ver);

		return dest_buf.getUsedSize();
	}

	public void pack(TdrWriteBuf dest_buf, int cut_ver) throws TdrException {
		// A cut_ver of 0 or above 130 is clamped to 130, so 0 and 200 both pack the current
		// layout. The clamped value is what UlogRecord receives.
		if (0 == cut_ver || CURRVERSION < cut_ver) {
			cut_ver = CURRVERSION;
		}
		// Only values below 85 are rejected: 84 throws, while 85 is packed with the oldest
		// supported layout.
		if (BASEVERSION > cut_ver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		UlogRecord.pack(dest_buf, cut_ver);
	}

	public long getMaxNetSize() throws TdrException {
		return 21651244L;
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
		if (0 == cut_ver || CURRVERSION < cut_ver) {
			cut_ver = CURRVERSION;
		}
		if (BASEVERSION > cut_ver) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		UlogRecord.unpack(src_buf, cut_ver);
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
				"[UlogRecord]", true);
		// A negative level passes through unchanged; otherwise the nested record is indented one
		// level deeper.
		if (0 > visual_level)
			UlogRecord.visualize(dest_buf, visual_level, separator);
		else
			UlogRecord.visualize(dest_buf, visual_level + 1, separator);
	}

	public int getSizeInfo(byte[] bytes, int max_size) throws TdrException {
		if (0 == bytes.length || max_size > bytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf src_buf = new TdrReadBuf(bytes, max_size);

		return this.getSizeInfo(src_buf);
	}

	/**
	 * No size info is defined for this type, so this always throws. The byte[] overload reports a
	 * bad buffer before reaching here.
	 */
	public int getSizeInfo(TdrReadBuf src_buf) throws TdrException {
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
}
