/*
 * Encodes and decodes a request that holds a key of up to 10240 bytes and a 64-bit access time, in
 * the TDR binary layout. The array-based pack and unpack wrap the caller's array in a read or
 * write buffer limited to nTObjSize bytes. They hand that buffer to the buffer-based overloads and
 * return the number of bytes used. Both buffer-based overloads first normalise the cut version.
 * They then handle the fields in one fixed order: a 32-bit length, that many single bytes, and the
 * access time only at version 58 or higher. visualize renders the same fields as text.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListMsSyncDeleteAllReq implements TdrCompositeType {
    public TCaplusListMsSyncDeleteAllReq(TCaplusSharedObjects shmObjs) {
    }
    /**
     * Count of leading KeyBuff bytes that are packed; pack and unpack reject a count above 10240,
     * and pack also rejects one larger than KeyBuff.length.
     */
    public int KeyBuffLen;/**< KeyBuff的长度 */
    public byte[] KeyBuff = new byte[10240];
    /**
     * Goes on the wire only at cut version 58 or above; unpack at a lower version resets it to 0.
     */
    public long LastAccessTime; 

    public static final int BASEVERSION = 3;
    public static final int CURRVERSION = 58;
    public static final int VERSION_LastAccessTime = 58;
    /* = = = = = = = = = = 数据操作 = = = = = = = = = */

    public void construct() throws TdrException {
    }

    public int pack(byte[] npPackBuf, int nTObjSize, int iCutVer) throws TdrException {
        // A null or empty array, or a size larger than the array, is rejected before any buffer is
        // built.
        if (null == npPackBuf || 0 == npPackBuf.length || nTObjSize > npPackBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf pDstBuff = new TdrWriteBuf(npPackBuf, nTObjSize);

        pack(pDstBuff, iCutVer);

        return pDstBuff.getUsedSize();
    }

    public void pack(TdrWriteBuf pDstBuff, int iCutVer) throws TdrException {
        // A version of 0, or one above 58, becomes 58, so by default the access time is included.
        if ( 0 == iCutVer || CURRVERSION < iCutVer) {
            iCutVer = CURRVERSION;
        }

        // After clamping, any version below 3 is rejected, negatives included.
        if (BASEVERSION > iCutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        pDstBuff.writeInt32(KeyBuffLen);

        if (10240 < KeyBuffLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // Catches a KeyBuff that was replaced by a shorter array, where the loop below would index
        // past its end.
        if (KeyBuff.length < KeyBuffLen) {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        // Only the first KeyBuffLen bytes are written; e.g. KeyBuffLen 5 at version 58 gives 4 + 5
        // + 8 = 17 bytes in all.
        for (int KeyBuff_i = 0; KeyBuff_i < (int)KeyBuffLen; KeyBuff_i++) {
            pDstBuff.writeInt8(KeyBuff[KeyBuff_i]);
        }

        // At iCutVer 57 this is skipped, so the same 5-byte key takes 9 bytes instead of 17.
        if ( VERSION_LastAccessTime <= iCutVer) {
            pDstBuff.writeInt64(LastAccessTime);
        }
    }

    public long getMaxNetSize() throws TdrException {
        // Worst case: 4 length bytes and 8 time bytes make the 12, plus the full 10240 key bytes,
        // for 10252.
        return 12 + 10240;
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

        // The length is read as unsigned 32-bit and then narrowed to int before the cap check.
        KeyBuffLen = (int)pSrcBuff.readUInt32();

        if (10240 < KeyBuffLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // KeyBuff starts at 10240 bytes, so it is reallocated only if a caller swapped in a
        // shorter array; bytes past KeyBuffLen keep their old values.
        if (KeyBuff.length < KeyBuffLen) {
            KeyBuff = new byte[KeyBuffLen];
        }

        for (int KeyBuff_i = 0; KeyBuff_i < (int)KeyBuffLen; KeyBuff_i++) {
            KeyBuff[KeyBuff_i] = pSrcBuff.readInt8();
        }

        // Mirrors pack's version test, so both sides agree on whether the trailing 8 bytes exist.
        if ( VERSION_LastAccessTime <= iCutVer) {
            LastAccessTime = pSrcBuff.readInt64(); 
        } else {
            LastAccessTime = 0;
        }
    }

    public String visualize(int iIndent, char chSeperator) throws TdrException {
        TdrVisualBuf pDstBuf = new TdrVisualBuf();

        visualize(pDstBuf, iIndent, chSeperator);

        String sResult = pDstBuf.getVisualBuf();

        return sResult;
    }


    public void visualize(TdrVisualBuf pDstBuf, int iIndent, char chSeperator) throws TdrException
    {
        TdrBufUtil.printVariable(pDstBuf, iIndent, chSeperator, "[KeyBuffLen]", "%d", KeyBuffLen);
        if (10240 < KeyBuffLen) {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        TdrBufUtil.printArray(pDstBuf, iIndent, chSeperator, "[KeyBuff]", KeyBuffLen);

        for (int KeyBuff_i = 0; KeyBuff_i < (int)KeyBuffLen; KeyBuff_i++) {
            // Each key byte becomes two hex digits with nothing between them, and one separator
            // then closes the array.
            pDstBuf.sprintf("%02x", KeyBuff[KeyBuff_i]);
        }
        pDstBuf.sprintf("%c", chSeperator);
        // Printed whatever version the data was packed with.
        TdrBufUtil.printVariable(pDstBuf, iIndent, chSeperator, "[LastAccessTime]", "%d", LastAccessTime);
    }

    public int getSizeInfo(byte[] npSizeInfoBuf, int nTObjSize) throws TdrException {
        if (0 == npSizeInfoBuf.length || nTObjSize > npSizeInfoBuf.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf pSrcBuff =  new TdrReadBuf(npSizeInfoBuf, nTObjSize);

        return getSizeInfo(pSrcBuff);
    }

    public int getSizeInfo(TdrReadBuf pSrcBuff) throws TdrException  {
        // Throws TDR_ERR_HAVE_NOT_SET_SIZEINFO for every input, so neither getSizeInfo overload
        // returns a size for this type.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
