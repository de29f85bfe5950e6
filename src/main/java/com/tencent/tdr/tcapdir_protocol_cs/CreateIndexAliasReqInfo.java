/*
 * Carries an application number, a zone number and three NUL-terminated byte strings (a table name
 * plus an old and a new index name), and converts them to and from the TDR wire format. The
 * raw-array pack and unpack wrappers check the array, wrap it, and return the bytes used by the
 * buffer-level overloads. Fields go out in declaration order: two 4-byte integers, then each
 * string as a 4-byte length that counts the trailing NUL, followed by its bytes and the NUL. No
 * version marker is written, so unpack depends on receiving exactly the layout that pack produced.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class CreateIndexAliasReqInfo implements TdrCompositeType {


    public int AppID;

    public int ZoneID;

    /**
     * The name is kept as a C-style string that ends at the first zero byte. It may hold at most
     * 31 bytes, so that the terminator still fits within LENGTH_TableName.
     */
    public byte[] TableName = new byte[32];

    public byte[] OldIndexName = new byte[1024];

    public byte[] NewIndexName = new byte[1024];

    public CreateIndexAliasReqInfo() {
    }

    public void construct() throws TdrException {
    }

    public static final int BASEVERSION = 117;

    public static final int CURRVERSION = 117;

    public int pack(byte[] destBuf, int maxLen, int cutVer) throws TdrException {
        if (null == destBuf || 0 == destBuf.length || maxLen > destBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf_TdrWriteBuf = new TdrWriteBuf(destBuf, maxLen);
        pack(destBuf_TdrWriteBuf, cutVer);

        return destBuf_TdrWriteBuf.getUsedSize();
    }

    /**
     * A cutVer of 0, or anything above 117, packs as version 117; anything below 117 is refused.
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        destBuf.writeInt32(AppID);

        destBuf.writeInt32(ZoneID);

        // The length slot is reserved first and filled in afterwards, because the encoded size is
        // known only once the string and its NUL are written.
        int sizePos4TableName = destBuf.getUsedSize();
        destBuf.reserve(4);

        int beginPos4TableName = destBuf.getUsedSize();

        int realSize4TableName = TdrTypeUtil.cstrlen(TableName);

        // A length equal to 32 is refused because the terminator must also fit. The check uses the
        // static limit, not the current array length.
        if (realSize4TableName >= LENGTH_TableName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        } else {
            destBuf.writeCString(TableName, realSize4TableName);
            destBuf.writeInt8((byte) 0);

            // For example, a TableName holding "orders" has cstrlen 6, so 6 bytes plus the NUL
            // give a size of 7, which is written back into the reserved slot.
            int size4TableName = destBuf.getUsedSize() - beginPos4TableName;
            destBuf.writeInt32(size4TableName, sizePos4TableName);
        }


        int sizePos4OldIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);

        int beginPos4OldIndexName = destBuf.getUsedSize();

        int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName);

        if (realSize4OldIndexName >= LENGTH_OldIndexName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        } else {
            destBuf.writeCString(OldIndexName, realSize4OldIndexName);
            destBuf.writeInt8((byte) 0);

            int size4OldIndexName = destBuf.getUsedSize() - beginPos4OldIndexName;
            destBuf.writeInt32(size4OldIndexName, sizePos4OldIndexName);
        }


        int sizePos4NewIndexName = destBuf.getUsedSize();
        destBuf.reserve(4);

        int beginPos4NewIndexName = destBuf.getUsedSize();

        int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName);

        if (realSize4NewIndexName >= LENGTH_NewIndexName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        } else {
            destBuf.writeCString(NewIndexName, realSize4NewIndexName);
            destBuf.writeInt8((byte) 0);

            int size4NewIndexName = destBuf.getUsedSize() - beginPos4NewIndexName;
            destBuf.writeInt32(size4NewIndexName, sizePos4NewIndexName);
        }


    }

    public long getMaxNetSize() throws TdrException {
        // Worst case: 4 + 4 for the integers, 4 + 32 for the table name, and 4 + 1024 for each
        // index name, for a total of 2100.
        return 2100;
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

        AppID = srcBuf.readInt32();

        ZoneID = srcBuf.readInt32();

        int size4TableName = 0;

        size4TableName = srcBuf.readInt32();

        // Checking against the bytes left before reading stops a bad prefix from reading past the
        // end of the data.
        if (size4TableName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        // The array is replaced only when the incoming size exceeds its current length but stays
        // within LENGTH_TableName. With the default 32-byte array, any size above 32 throws here.
        if (size4TableName > TableName.length) {
            if (size4TableName > LENGTH_TableName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                TableName = new byte[size4TableName];
            }
        }

        // A zero or negative prefix gets through the checks above and is refused here, since even
        // an empty string is encoded as a single NUL.
        if (1 > size4TableName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        srcBuf.readCString(TableName, size4TableName);

        // Together these checks require the last byte to be the NUL and no earlier byte to be
        // zero. For example, size 7 holding "orders" plus a NUL gives cstrlen 6 + 1 = 7 and
        // passes, while "ord", NUL, "rs", NUL gives 3 + 1 = 4 and is refused.
        if (0 != TableName[size4TableName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        } else {
            int realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;

            if (size4TableName != realSize4TableName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }


        // The old and new index names go through the same read-and-verify steps as the table name,
        // each with a 1024-byte limit.
        int size4OldIndexName = 0;

        size4OldIndexName = srcBuf.readInt32();

        if (size4OldIndexName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        if (size4OldIndexName > OldIndexName.length) {
            if (size4OldIndexName > LENGTH_OldIndexName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                OldIndexName = new byte[size4OldIndexName];
            }
        }

        if (1 > size4OldIndexName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        srcBuf.readCString(OldIndexName, size4OldIndexName);

        if (0 != OldIndexName[size4OldIndexName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        } else {
            int realSize4OldIndexName = TdrTypeUtil.cstrlen(OldIndexName) + 1;

            if (size4OldIndexName != realSize4OldIndexName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }


        int size4NewIndexName = 0;

        size4NewIndexName = srcBuf.readInt32();

        if (size4NewIndexName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        if (size4NewIndexName > NewIndexName.length) {
            if (size4NewIndexName > LENGTH_NewIndexName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                NewIndexName = new byte[size4NewIndexName];
            }
        }

        if (1 > size4NewIndexName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        srcBuf.readCString(NewIndexName, size4NewIndexName);

        if (0 != NewIndexName[size4NewIndexName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        } else {
            int realSize4NewIndexName = TdrTypeUtil.cstrlen(NewIndexName) + 1;

            if (size4NewIndexName != realSize4NewIndexName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }


    }

    public String visualize(int level, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, level, separator);
        return destBuf.getVisualBuf();
    }

    /**
     * Fields are printed in the same order as the wire layout, with each string shown by the
     * library's string printer.
     */
    public void visualize(TdrVisualBuf destBuf, int level, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, level, separator, "[AppID]", "%d", AppID);

        TdrBufUtil.printVariable(destBuf, level, separator, "[ZoneID]", "%d", ZoneID);

        TdrBufUtil.printString(destBuf, level, separator, "[TableName]", TableName);

        TdrBufUtil.printString(destBuf, level, separator, "[OldIndexName]", OldIndexName);

        TdrBufUtil.printString(destBuf, level, separator, "[NewIndexName]", NewIndexName);


    }

    public int getSizeInfo(byte[] srcBuf, int info_size) throws TdrException {
        if (0 == srcBuf.length || info_size > srcBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf_TdrReadBuf = new TdrReadBuf(srcBuf, info_size);

        return getSizeInfo(srcBuf_TdrReadBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        // Size info is not configured for this type, so both overloads end in this exception once
        // the wrapper's buffer checks pass.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    public static final int LENGTH_TableName = 32;

    public static final int LENGTH_OldIndexName = 1024;

    public static final int LENGTH_NewIndexName = 1024;
}
