/*
 * Packs, unpacks and prints one Table value, then two 16-bit numbers, then a variable number of
 * TableAccess entries, with AccessCount giving how many entries follow. The constructor
 * preallocates 2048 entries. pack and unpack pass the same cutVer to Table and to every entry, so
 * both sides must agree on it. AccessCount is checked to be between 0 and 2048 in pack, unpack and
 * visualize before the entries are walked.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TableAccessList implements TdrCompositeType  {

    /**
     * BeatPeriod is set to 10 and AccessCount to 0 only by construct(), not by the constructor.
     */
    public TableInfo Table = new TableInfo();
    public short BeatPeriod;
    public short AccessCount;
    /**
     * Only the first AccessCount elements are packed or printed; the rest keep whatever they hold.
     */
    public TableAccess[] AccessList = new TableAccess[2048];
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 120;

    /**
     * Fills every slot so that unpack and construct can use the elements without null checks for
     * counts up to 2048.
     */
    public TableAccessList() {
        for (int AccessList_i = 0; AccessList_i < 2048; ++AccessList_i) {
            AccessList[AccessList_i] = new TableAccess();
        }
    }

    /**
     * Resets Table and every preallocated entry, and sets defaults: BeatPeriod 10 and an empty
     * list.
     */
    public void construct() throws TdrException   {
        Table.construct();
        BeatPeriod = 10;
        AccessCount = 0;
        for (int AccessList_i = 0; AccessList_i < 2048; ++AccessList_i) {
            AccessList[AccessList_i].construct();
        }
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException   {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        pack(destBuf, cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException   {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // Wire order is Table, BeatPeriod, AccessCount, then the entries, and unpack reads in this
        // same order.
        Table.pack(destBuf, cutVer);
        destBuf.writeInt16(BeatPeriod);
        destBuf.writeInt16(AccessCount);
        // The count is written before it is validated, so an out-of-range AccessCount throws after
        // those 4 bytes are already in destBuf.
        if (0 > AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2048 < AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (AccessList.length < AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        // Each entry gets the same cutVer, which decides which of its optional strings are
        // written.
        for (int AccessList_i = 0; AccessList_i < AccessCount; ++AccessList_i) {
            AccessList[AccessList_i].pack(destBuf, cutVer);
        }
    }

    /**
     * 2048 entries at TableAccess's 376 bytes give 770048, and BeatPeriod and AccessCount add 2
     * bytes each. The remaining 40 bytes of the total correspond to Table.
     */
    public long getMaxNetSize() throws TdrException   {
        return 770092L;
    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException   {
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException   {
        if (0 == cutVer || CURRVERSION < cutVer) {
            cutVer = CURRVERSION;
        }
        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // Table is read first; its cutVer handling is its own.
        Table.unpack(srcBuf, cutVer);
        BeatPeriod = srcBuf.readInt16();
        AccessCount = srcBuf.readInt16();
        if (0 > AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2048 < AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Replaces the array only if it holds fewer than AccessCount entries, for example when the
        // public field was reassigned to a shorter array, and fills the new slots before unpacking
        // into them.
        if (AccessList.length < AccessCount) {
            AccessList = new TableAccess[AccessCount];
            for (int AccessList_i = 0; AccessList_i < AccessCount; ++AccessList_i) {
                AccessList[AccessList_i] = new TableAccess();
            }
        }
        for (int AccessList_i = 0; AccessList_i < AccessCount; ++AccessList_i) {
            AccessList[AccessList_i].unpack(srcBuf, cutVer);
        }
    }

    public String visualize(int indent, char separator) throws TdrException   {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, separator);
        return destBuf.getVisualBuf();
    }

    /**
     * A negative indent is passed to nested values unchanged; otherwise each nested level is
     * printed one indent deeper.
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException   {
        TdrBufUtil.printVariable(destBuf, indent, separator, "[Table]", true);
        if (0 > indent) {
            Table.visualize(destBuf, indent, separator);
        } else {
            Table.visualize(destBuf, indent + 1, separator);
        }
        TdrBufUtil.printVariable(destBuf, indent, separator, "[BeatPeriod]", "%d", BeatPeriod);
        TdrBufUtil.printVariable(destBuf, indent, separator, "[AccessCount]", "%d", AccessCount);
        if (0 > AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
        }
        if (2048 < AccessCount) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Null slots are skipped rather than printed, so the printed indices can have gaps.
        for (int AccessList_i = 0; AccessList_i < AccessCount; ++AccessList_i) {
            if (null != AccessList[AccessList_i]) {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[AccessList]", AccessList_i, true);
                if (0 > indent) {
                    AccessList[AccessList_i].visualize(destBuf, indent, separator);
                } else {
                    AccessList[AccessList_i].visualize(destBuf, indent + 1, separator);
                }
            }
        }
    }

    public int getSizeInfo(byte[] buffer, int size) throws TdrException   {
        if (0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * Always throws, because this type defines no size-information field to read.
     */
    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException   {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
