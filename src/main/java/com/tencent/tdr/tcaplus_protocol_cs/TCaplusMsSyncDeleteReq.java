/*
 * Holds a key as a length-prefixed byte buffer plus an access time, and converts them to and from
 * a versioned binary form. Callers fill KeyBuff and KeyBuffLen, then call pack. The byte-array
 * pack and unpack overloads wrap the array in a TdrWriteBuf or TdrReadBuf, delegate to the buffer
 * overloads and return the bytes used. Both directions resolve iPkgVer the same way, so with the
 * same version unpack reads exactly the fields pack wrote. visualize renders the same fields as
 * text, and getSizeInfo always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusMsSyncDeleteReq implements TdrCompositeType
{
    /**
     * Preallocated to the 10240-byte maximum; only the first KeyBuffLen bytes are packed or shown.
     */
    public byte        KeyBuff[] = new byte[10240];
    /**
     * Count of valid bytes in KeyBuff, written ahead of them; pack, unpack and visualize throw if
     * it exceeds 10240.
     */
    public int        KeyBuffLen;
    public long        LastAccessTime;

    // 支持的最低裁剪版本
    public static final int BASEVERSION = 3;
    
    // 当前（最高）版本
    public static final int CURRVERSION = 58;

    // 字段版本，低于此版本时不打包该字段
    public static final int VERSION_LastAccessTime = 58;

    /**
     * The argument is ignored and construct does nothing, so a new instance starts with KeyBuffLen
     * and LastAccessTime at zero.
     */
    public TCaplusMsSyncDeleteReq(TCaplusSharedObjects tcaplusSharedObjects) 
    {

    }
    
    public void construct() throws TdrException
    {

    }
    
    public int pack(byte[] outBuf, int iBufSize, int iPkgVer) throws TdrException
    {
        // Refuses a null or empty array, or a size larger than the array; otherwise returns the
        // count of bytes pack wrote.
        if (null == outBuf || 0 == outBuf.length || iBufSize > outBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(outBuf, iBufSize);

        pack(destBuf, iPkgVer);

        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int iPkgVer) throws TdrException
    {
        // Version 0 or one above 58 means the current version, and one below 3, negatives
        // included, is refused. For example, 0 packs at 58, 40 packs at 40 without LastAccessTime,
        // and 2 throws.
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // Layout: a 4-byte length, then KeyBuffLen single bytes, then the optional 8-byte time.
        // With KeyBuffLen 5 at version 58 that is 4 + 5 + 8 = 17 bytes.
        destBuf.writeInt32(KeyBuffLen);
        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        if (KeyBuff.length < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }
        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; ++KeyBuff_i)
        {
            destBuf.writeInt8(KeyBuff[KeyBuff_i]);

        }

        if (VERSION_LastAccessTime <= iPkgVer)
        {
            destBuf.writeInt64(LastAccessTime);
        }

    }

    /**
     * Worst case regardless of version or contents: 4 + 10240 + 8 = 10252 bytes.
     */
    public long getMaxNetSize() throws TdrException
    {
        long lReturnedSize = 0;
        lReturnedSize += 4; // KeyBuffLen
        lReturnedSize += 10240 * 1; // KeyBuff
        lReturnedSize += 8; // LastAccessTime

        return lReturnedSize;
    }

    public int unpack(byte[] inBuf, int iBufSize, int iPkgVer) throws TdrException
    {
        if (null == inBuf || 0 == inBuf.length || iBufSize > inBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(inBuf, iBufSize);

        unpack(srcBuf, iPkgVer);

        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int iPkgVer) throws TdrException
    {
        if (0 == iPkgVer || CURRVERSION < iPkgVer)
        {
            iPkgVer = CURRVERSION;
        }

        if (BASEVERSION > iPkgVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

        // The count is checked before any key byte is read, so an oversized count fails without
        // consuming them.
        KeyBuffLen = srcBuf.readUInt32();
        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Replaces the array only if a caller swapped in a shorter one; a larger array is kept, so
        // bytes past KeyBuffLen keep earlier content.
        if (KeyBuff.length < KeyBuffLen)
        {
            KeyBuff = new byte[KeyBuffLen];
        }
        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; ++KeyBuff_i)
        {
            KeyBuff[KeyBuff_i] = srcBuf.readInt8();

        }

        if (VERSION_LastAccessTime <= iPkgVer)
        {
            LastAccessTime = srcBuf.readInt64();
        }
        else
        {
            // Versions below 58 carry no time, so the field is reset rather than left over from a
            // previous unpack.
            LastAccessTime = 0;
        }

    }

    public String visualize(int iShiftSpaceCount, char tab) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iShiftSpaceCount, tab);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf destBuf, int iShiftSpaceCount, char tab) throws TdrException
    {

        TdrBufUtil.printVariable(destBuf, iShiftSpaceCount, tab, "[KeyBuffLen]", "%d", KeyBuffLen);
        if (10240 < KeyBuffLen)
        {
            throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }
        // Each byte goes through the %02x format with no separator, and one tab closes the list.
        TdrBufUtil.printArray(destBuf, iShiftSpaceCount, tab, "[KeyBuff]", KeyBuffLen);
        for (int KeyBuff_i = 0; KeyBuff_i < KeyBuffLen; ++KeyBuff_i)
        {
            destBuf.sprintf("%02x", KeyBuff[KeyBuff_i]);

        }
        destBuf.sprintf("%c", tab);

        TdrBufUtil.printVariable(destBuf, iShiftSpaceCount, tab, "[LastAccessTime]", "%d", LastAccessTime);

    }

    /**
     * Validates the array and then delegates; the buffer overload always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO, so no size is ever returned.
     */
    public int getSizeInfo(byte[] inBuf, int iBufSize) throws TdrException
    {
        if (0 == inBuf.length || iBufSize > inBuf.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(inBuf, iBufSize);
        
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {    	
    	
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }
}
