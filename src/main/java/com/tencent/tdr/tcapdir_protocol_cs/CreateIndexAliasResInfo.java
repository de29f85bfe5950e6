/*
 * Carries a result code and, from version 139 on, a NUL-terminated error message, and converts
 * them to and from the TDR wire format. The raw-array wrappers check and wrap the array, then
 * return the bytes used by the buffer-level pack and unpack. Versions 117 to 138 encode only the
 * 4-byte result, while 139 adds a length-prefixed message, so both sides must pass a matching
 * cutVer for the bytes to line up.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexAliasResInfo implements TdrCompositeType {


    public int Result;

    public byte[] ErrorMsg = new byte[2048];

    public CreateIndexAliasResInfo() {
    }

    public void construct() throws TdrException {
    }

    public static final int BASEVERSION = 117;

    public static final int CURRVERSION = 139;

    public int pack(byte[] destBuf, int maxLen, int cutVer) throws TdrException {
        if (null == destBuf || 0 == destBuf.length || maxLen > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf_TdrWriteBuf = new TdrWriteBuf(destBuf, maxLen);
        pack(destBuf_TdrWriteBuf, cutVer);

        return destBuf_TdrWriteBuf.getUsedSize();
    }

    /**
     * A cutVer of 0, or anything above 139, packs the full layout; 117 to 138 leave out the
     * message; anything below 117 throws. For example, cutVer 120 writes only 4 bytes.
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(Result);

        if (139 <= cutVer) {
            int sizePos4ErrorMsg = destBuf.getUsedSize();
            destBuf.reserve(4);

            int beginPos4ErrorMsg = destBuf.getUsedSize();

            // The message may hold at most 2047 bytes before its terminator. For example,
            // "timeout" gives 7 bytes plus the NUL, so 8 is written into the reserved slot.
            int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg);

            if (realSize4ErrorMsg >= LENGTH_ErrorMsg) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                destBuf.writeCString(ErrorMsg, realSize4ErrorMsg);
                destBuf.writeInt8((byte) 0);

                int size4ErrorMsg = destBuf.getUsedSize() - beginPos4ErrorMsg;
                destBuf.writeInt32(size4ErrorMsg, sizePos4ErrorMsg);
            }

        }


    }

    public long getMaxNetSize() throws TdrException {
        // Worst case for the full layout: 4 bytes for Result, 4 for the length and 2048 for the
        // message.
        return 2056;
    }

    public int unpack(byte[] srcBuf, int maxLen, int cutVer) throws TdrException {
        if (null == srcBuf || 0 == srcBuf.length || maxLen > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf_TdrReadBuf = new TdrReadBuf(srcBuf, maxLen);
        unpack(srcBuf_TdrReadBuf, cutVer);

        return srcBuf_TdrReadBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        Result = srcBuf.readInt32();

        // Below version 139 the message is not read, and ErrorMsg keeps whatever it held before
        // this call.
        if (139 <= cutVer) {
            int size4ErrorMsg = 0;

            size4ErrorMsg = srcBuf.readInt32();

            if (size4ErrorMsg > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }

            if (size4ErrorMsg > ErrorMsg.length) {
                if (size4ErrorMsg > LENGTH_ErrorMsg) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                } else {
                    ErrorMsg = new byte[size4ErrorMsg];
                }
            }

            if (1 > size4ErrorMsg) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }

            srcBuf.readCString(ErrorMsg, size4ErrorMsg);

            // The prefix must end on the NUL and equal the string length plus one, so a message
            // with an embedded zero byte is refused.
            if (0 != ErrorMsg[size4ErrorMsg - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            } else {
                int realSize4ErrorMsg = TdrTypeUtil.cstrlen(ErrorMsg) + 1;

                if (size4ErrorMsg != realSize4ErrorMsg) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
                }
            }

        }


    }

    public String visualize(int level, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, level, separator);
        return destBuf.getVisualBuf();
    }

    /**
     * ErrorMsg is printed whatever version the data came from, so after an unpack below 139 it
     * shows the previous contents.
     */
    public void visualize(TdrVisualBuf destBuf, int level, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, level, separator, "[Result]", "%d", Result);

        TdrBufUtil.printString(destBuf, level, separator, "[ErrorMsg]", ErrorMsg);


    }

    public int getSizeInfo(byte[] srcBuf, int info_size) throws TdrException {
        if (0 == srcBuf.length || info_size > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf_TdrReadBuf = new TdrReadBuf(srcBuf, info_size);

        return getSizeInfo(srcBuf_TdrReadBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /**
     * This is the version that added ErrorMsg; it equals the literal 139 tested in pack and
     * unpack.
     */
    public static final int VERSION_ErrorMsg = 139;

    public static final int LENGTH_ErrorMsg = 2048;
}
