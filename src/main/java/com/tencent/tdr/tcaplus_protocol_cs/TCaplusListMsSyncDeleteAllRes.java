/*
 * Encodes and decodes a response that carries one signed 32-bit Result in the TDR binary layout.
 * The array-based pack and unpack wrap the caller's array in a buffer limited to nTObjSize bytes,
 * call the buffer-based overloads and return the bytes used. Both BASEVERSION and CURRVERSION are
 * 3, so only one layout exists. visualize prints Result in decimal.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncDeleteAllRes implements TdrCompositeType {
    public TCaplusListMsSyncDeleteAllRes(TCaplusSharedObjects shmObjs) {
    }
    /**
     * Status value, sent as four bytes with no length prefix or version-dependent part.
     */
    public int Result; 

    public static final int BASEVERSION = 3;
    public static final int CURRVERSION = 3;
    /* = = = = = = = = = = 数据操作 = = = = = = = = = */

    public void construct() throws TdrException {
    }

    public int pack(byte[] npPackBuf, int nTObjSize, int iCutVer) throws TdrException {
        // Rejects a null or empty array, or an nTObjSize beyond the array's length, before
        // wrapping it.
        if (null == npPackBuf || 0 == npPackBuf.length || nTObjSize > npPackBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf pDstBuff = new TdrWriteBuf(npPackBuf, nTObjSize);

        pack(pDstBuff, iCutVer);

        return pDstBuff.getUsedSize();
    }

    public void pack(TdrWriteBuf pDstBuff, int iCutVer) throws TdrException {
        // A version of 0 or anything above 3 is clamped to 3.
        if ( 0 == iCutVer || CURRVERSION < iCutVer) {
            iCutVer = CURRVERSION;
        }

        // After clamping, only values below 3 reach this test, so versions 1 and 2 and any
        // negative value throw TDR_ERR_CUTVER_TOO_SMALL.
        if (BASEVERSION > iCutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        pDstBuff.writeInt32(Result); 
    }

    public long getMaxNetSize() throws TdrException {
        // Four bytes for Result plus zero variable bytes, matching exactly what pack writes.
        return 4 + 0;
    }

    public int unpack(byte[] npUnpackBuf, int nTObjSize, int iCutVer) throws TdrException {


        // The same buffer checks as pack, applied before any byte is read.
        if (null == npUnpackBuf || 0 == npUnpackBuf.length || nTObjSize > npUnpackBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf pSrcBuff = new TdrReadBuf(npUnpackBuf, nTObjSize);

        unpack(pSrcBuff, iCutVer);

        int nResult = pSrcBuff.getUsedSize();

        return nResult;
    }

    public void unpack(TdrReadBuf pSrcBuff, int iCutVer) throws TdrException {
        // Version handling must match pack, even though every accepted version decodes the same
        // four bytes.
        if ( 0 == iCutVer || CURRVERSION < iCutVer) {
            iCutVer = CURRVERSION;
        }

        if (BASEVERSION > iCutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Reads the four bytes that pack wrote with writeInt32, in the same position.
        Result = (int)pSrcBuff.readInt32(); 
    }

    public String visualize(int iIndent, char chSeperator) throws TdrException {
        TdrVisualBuf pDstBuf = new TdrVisualBuf();

        visualize(pDstBuf, iIndent, chSeperator);

        String sResult = pDstBuf.getVisualBuf();

        return sResult;
    }


    public void visualize(TdrVisualBuf pDstBuf, int iIndent, char chSeperator) throws TdrException
    {
        TdrBufUtil.printVariable(pDstBuf, iIndent, chSeperator, "[Result]", "%d", Result); 
    }

    public int getSizeInfo(byte[] npSizeInfoBuf, int nTObjSize) throws TdrException {
        if (0 == npSizeInfoBuf.length || nTObjSize > npSizeInfoBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf pSrcBuff =  new TdrReadBuf(npSizeInfoBuf, nTObjSize);

        return getSizeInfo(pSrcBuff);
    }

    public int getSizeInfo(TdrReadBuf pSrcBuff) throws TdrException  {
        // Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO unconditionally, so callers cannot get a size from
        // either overload.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
