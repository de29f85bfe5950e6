/*
 * Carries a request that changes the per-zone access whitelists of one AppID, converting it
 * between fields and the TDR binary form and rendering it as text. The wire order is AppID,
 * ZoneCount, then ZoneCount ModifyWritelist entries packed by their own pack methods, then
 * UserName as a 4-byte size, its bytes and a closing zero. ZoneCount decides how many array slots
 * are written, read and printed, and slots past it are ignored. Unpack requires ZoneCount to be 0
 * to 20; pack rejects a count above 20 or above the array length.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * 修改AppID所有接口区服的访问白名单请求
 */
public class ModifyServiceApiAccessWhitelistsReq implements TdrCompositeType {
    /**
     * Appid
     */
    public int AppID;
    /**
     * 本次需要修改的区服数量
     */
    public int ZoneCount;
    /**
     * 修改名单数量不要超过ZoneCount,超过部分会被丢弃
     */
    public ModifyWritelist[] TotalZoneAccessWritelist = new ModifyWritelist[20];
    /**
     * 修改用户名
     */
    public byte[] UserName;
    /**
     * Base and current versions are equal. After normalising, 0 or any larger cutVer becomes
     * CURRVERSION and anything below it throws; that same cutVer is passed to each
     * ModifyWritelist.
     */
    public static final int BASEVERSION = 0x6f;
    public static final int CURRVERSION = 0x6f;
    /**
     * Counts the closing zero, leaving 32 characters for the name.
     */
    public static final int LENGTH_UserName = 33;

    /**
     * Fills all 20 slots, so pack can call each entry below ZoneCount on a freshly built request.
     */
    public ModifyServiceApiAccessWhitelistsReq() {
        for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < 20; TotalZoneAccessWritelist_i++) {
            TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
        }
        UserName = new byte[LENGTH_UserName];
    }

    public void construct() throws TdrException {
    }

    public int pack(byte[] hostBuffer, int hostSize, int cutVer) throws TdrException {
        if ((null == hostBuffer) || (0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(hostBuffer, hostSize);

        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        cutVer = ((0 == cutVer) || (cutVer > CURRVERSION)) ? CURRVERSION : cutVer;
        if (cutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        destBuf.writeInt32(AppID);

        // ZoneCount is written before it is checked, so if either check below throws, destBuf
        // already holds AppID and ZoneCount.
        destBuf.writeInt32(ZoneCount);

        if(20 < ZoneCount) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        if(TotalZoneAccessWritelist.length < ZoneCount) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        // Each entry appends itself to destBuf in turn; entries from index ZoneCount up are not
        // packed.
        for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++) {
        TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].pack(destBuf, cutVer);
        }

        // For UserName "bob", four bytes ('b','o','b',0) are written and 4 is patched into the
        // reserved slot.
        int sizePos4UserName = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4UserName = destBuf.getUsedSize();
        int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
        if(realSize4UserName >= LENGTH_UserName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString(UserName, realSize4UserName);
        destBuf.writeInt8((byte) 0);

        int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
        destBuf.writeInt32(size4UserName, sizePos4UserName);

    }

    /**
     * Returns a fixed upper bound for a packed request instead of summing fields as the other
     * types do.
     */
    public long getMaxNetSize() throws TdrException {
        return 15840285L;
    }

    public int unpack(byte[] hostBuffer, int hostSize, int cutVer) throws TdrException {
        if ((null == hostBuffer) || (0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(hostBuffer, hostSize);

        unpack(srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {

        cutVer = ((0 == cutVer) || (cutVer > CURRVERSION)) ? CURRVERSION : cutVer;
        if (cutVer < BASEVERSION) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }


        AppID = srcBuf.readInt32();
        ZoneCount = srcBuf.readInt32();

        // Negative counts and counts above 20 are rejected before any entry is read.
        if((0 > ZoneCount) || (20 < ZoneCount)) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // With the default 20-slot array and ZoneCount at most 20, this branch is skipped. It only
        // runs after the field was set to a shorter array, and then builds exactly ZoneCount fresh
        // entries.
        if(TotalZoneAccessWritelist.length < ZoneCount) {
            TotalZoneAccessWritelist = new ModifyWritelist[ZoneCount];
            for(int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++) {
                    TotalZoneAccessWritelist[TotalZoneAccessWritelist_i] = new ModifyWritelist();
                }
        }


        // Entries are decoded in place, so slots past ZoneCount keep whatever they held before.
        for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++) {
        TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].unpack(srcBuf, cutVer);
        }
        int size4UserName = 0;
        // UserName must fit the unread input and be at most 33 and at least 1, and its last byte
        // must be the closing zero.
        size4UserName = srcBuf.readInt32();
        if(size4UserName > srcBuf.getLeftSize()) {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if(size4UserName > UserName.length) {
            if(size4UserName > LENGTH_UserName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            } else {
                UserName = new byte[size4UserName];
            }
        }
        if(1 > size4UserName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(UserName, size4UserName);
        if(0 != UserName[size4UserName - 1]) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // The size must equal cstrlen + 1, so the closing zero is the first zero; any earlier zero
        // throws TDR_ERR_STR_LEN_CONFLICT.
        int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1;

        if(size4UserName != realSize4UserName) {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
    }

    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", new Object[]{Integer.valueOf(AppID)});
        TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneCount]", "%d", new Object[]{Integer.valueOf(ZoneCount)});

        // Counts above 20 throw here as in pack, after AppID and ZoneCount have already been
        // printed.
        if(20 < ZoneCount) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        for (int TotalZoneAccessWritelist_i = 0; TotalZoneAccessWritelist_i < ZoneCount; TotalZoneAccessWritelist_i++) {
            if (null != TotalZoneAccessWritelist[TotalZoneAccessWritelist_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[TotalZoneAccessWritelist]", TotalZoneAccessWritelist_i, true);

                // A negative indent is passed to each entry unchanged; otherwise entries print one
                // level deeper than this request.
                if (0 > indent) {
                    TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent, separator);
                } else {
                    TotalZoneAccessWritelist[TotalZoneAccessWritelist_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
        TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);
    }

    public int getSizeInfo(byte[] hostBuffer, int hostSize) throws TdrException {
        if ((0 == hostBuffer.length) || (hostSize > hostBuffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(hostBuffer, hostSize);

        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
