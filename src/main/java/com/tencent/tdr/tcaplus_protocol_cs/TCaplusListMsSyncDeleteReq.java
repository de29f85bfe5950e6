/*
 * Wraps one TCaplusMsSyncRecord as a request and serialises it by delegating to that record. pack
 * and unpack normalise the cut version, turning 0 or anything above 130 into 130 and rejecting
 * values below 3. They then pass the normalised value to the record, which writes or reads its own
 * fields, and this class adds no bytes of its own. The array overloads wrap the caller's array in
 * a buffer limited to nTObjSize bytes and return the bytes used. visualize prints a label and then
 * the record one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncDeleteReq implements TdrCompositeType {
    public TCaplusListMsSyncDeleteReq(TCaplusSharedObjects shmObjs) {
    }
    /**
     * Created with the object so that pack, unpack and visualize can call it directly; unpack
     * fills this same instance in place.
     */
    public TCaplusMsSyncRecord UlogRecord = new TCaplusMsSyncRecord(); 

    public static final int BASEVERSION = 3;
    public static final int CURRVERSION = 130;
    /* = = = = = = = = = = 数据操作 = = = = = = = = = */

    public void construct() throws TdrException {
    }

    public int pack(byte[] npPackBuf, int nTObjSize, int iCutVer) throws TdrException {
        // Rejects a null or empty array, or a size larger than the array, before wrapping it.
        if (null == npPackBuf || 0 == npPackBuf.length || nTObjSize > npPackBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf pDstBuff = new TdrWriteBuf(npPackBuf, nTObjSize);

        pack(pDstBuff, iCutVer);

        return pDstBuff.getUsedSize();
    }

    public void pack(TdrWriteBuf pDstBuff, int iCutVer) throws TdrException {
        // The record is given the clamped value, so a caller passing 0 has the record packed at
        // version 130.
        if ( 0 == iCutVer || CURRVERSION < iCutVer) {
            iCutVer = CURRVERSION;
        }

        if (BASEVERSION > iCutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // This is the entire encoding: the bytes used equal whatever the record writes.
        UlogRecord.pack(pDstBuff, iCutVer);
    }

    public long getMaxNetSize() throws TdrException {
        // A fixed constant returned as written; it is not computed from UlogRecord's current
        // contents.
        return 4 + 21651240;
    }

    public int unpack(byte[] npUnpackBuf, int nTObjSize, int iCutVer) throws TdrException {


        if (null == npUnpackBuf || 0 == npUnpackBuf.length || nTObjSize > npUnpackBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf pSrcBuff = new TdrReadBuf(npUnpackBuf, nTObjSize);

        unpack(pSrcBuff, iCutVer);

        int nResult = pSrcBuff.getUsedSize();

        return nResult;
    }

    public void unpack(TdrReadBuf pSrcBuff, int iCutVer) throws TdrException {
        if ( 0 == iCutVer || CURRVERSION < iCutVer) {
            iCutVer = CURRVERSION;
        }

        if (BASEVERSION > iCutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Decodes with the same clamped version as pack, so both sides agree on which record
        // fields are present.
        UlogRecord.unpack(pSrcBuff, iCutVer);
    }

    public String visualize(int iIndent, char chSeperator) throws TdrException {
        TdrVisualBuf pDstBuf = new TdrVisualBuf();

        visualize(pDstBuf, iIndent, chSeperator);

        String sResult = pDstBuf.getVisualBuf();

        return sResult;
    }


    public void visualize(TdrVisualBuf pDstBuf, int iIndent, char chSeperator) throws TdrException
    {
        TdrBufUtil.printVariable(pDstBuf, iIndent, chSeperator, "[UlogRecord]", true);
        // A negative indent is passed down unchanged; otherwise the record prints one level
        // deeper, e.g. indent 0 prints its fields at indent 1.
        if (0 > iIndent) {
            UlogRecord.visualize(pDstBuf, iIndent, chSeperator);
        } else {
            UlogRecord.visualize(pDstBuf, iIndent + 1, chSeperator);
        }
    }

    public int getSizeInfo(byte[] npSizeInfoBuf, int nTObjSize) throws TdrException {
        if (0 == npSizeInfoBuf.length || nTObjSize > npSizeInfoBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf pSrcBuff =  new TdrReadBuf(npSizeInfoBuf, nTObjSize);

        return getSizeInfo(pSrcBuff);
    }

    public int getSizeInfo(TdrReadBuf pSrcBuff) throws TdrException  {
        // Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO for any input, so this type provides no size
        // information.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
