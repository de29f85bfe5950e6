/*
 * Encodes and decodes a signup request. On the wire it is a length-prefixed, zero-terminated
 * Signature byte string, then a 16-bit Type, then two more such strings, UserName and PasswordMd5,
 * which are written only from cut version 120 on. pack writes the fields in that fixed order into
 * a TdrWriteBuf, and unpack must read them back in the same order with the same version gates. For
 * each string, unpack checks the declared size against the bytes left, the field capacity and the
 * terminator. The byte-array overloads wrap a caller buffer at an offset and delegate; visualize
 * prints every field whatever the version, and getSizeInfo ends in an exception on every path.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusAppSignupReq
implements TdrCompositeType
{
    public void construct() throws TdrException
    {
    }

    /**
     * Rejects a null or empty buffer or an offset past its end before wrapping it, then returns
     * the write buffer's used size once the fields are appended.
     */
    public int pack(byte[] szBuff, int iOff, int iCutVer) throws TdrException
    {
        if (null == szBuff || 0 == szBuff.length || iOff > szBuff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(szBuff, iOff);
        pack(destBuf, iCutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException
    {
        // A cut version of 0 or above 120 means the current layout, so 0 becomes 120; a value such
        // as 50 passes the base check of 7 but leaves out UserName and PasswordMd5, and 5 is
        // refused.
        if (0 == iCutVer || TCaplusAppSignupReq.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusAppSignupReq.CURRVERSION;
        }
        if (TCaplusAppSignupReq.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        // The 32-bit length slot is reserved first and filled in afterwards, because the size is
        // only known once the string and its trailing zero byte are written; it counts those
        // bytes, not the slot itself.
        int sizePos4Signature = destBuf.getUsedSize();
        destBuf.reserve(4);
        int beginPos4Signature = destBuf.getUsedSize();
        int realSize4Signature = TdrTypeUtil.cstrlen(this.Signature);
        // The content length must leave room for the terminator inside the 1024-byte capacity, so
        // at most 1023 content bytes are accepted.
        if (realSize4Signature >= LENGTH_Signature)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        destBuf.writeCString(this.Signature, realSize4Signature);
        destBuf.writeInt8((byte)0);
        int size4Signature = destBuf.getUsedSize() - beginPos4Signature;
        // Writes into the reserved slot at its saved position instead of appending.
        destBuf.writeInt32(size4Signature, sizePos4Signature);
        destBuf.writeInt16(this.Type);
        // A peer asking for a cut version below 120 receives only Signature and Type.
        if (TCaplusAppSignupReq.VERSION_UserName <= iCutVer)
        {
            int sizePos4UserName = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4UserName = destBuf.getUsedSize();
            int realSize4UserName = TdrTypeUtil.cstrlen(this.UserName);
            if (realSize4UserName >= LENGTH_UserName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.UserName, realSize4UserName);
            destBuf.writeInt8((byte)0);
            int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
            destBuf.writeInt32(size4UserName, sizePos4UserName);
        }
        if (TCaplusAppSignupReq.VERSION_PasswordMd5 <= iCutVer)
        {
            int sizePos4PasswordMd5 = destBuf.getUsedSize();
            destBuf.reserve(4);
            int beginPos4PasswordMd5 = destBuf.getUsedSize();
            int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(this.PasswordMd5);
            if (realSize4PasswordMd5 >= LENGTH_PasswordMd5)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            destBuf.writeCString(this.PasswordMd5, realSize4PasswordMd5);
            destBuf.writeInt8((byte)0);
            int size4PasswordMd5 = destBuf.getUsedSize() - beginPos4PasswordMd5;
            destBuf.writeInt32(size4PasswordMd5, sizePos4PasswordMd5);
        }
    }

    /**
     * Fixed upper bound: 4+1024 for Signature, 2 for Type, 4+33 for UserName and 4+128 for
     * PasswordMd5 add up to 1199.
     */
    public long getMaxNetSize() throws TdrException
    {
        return 1199L;
    }

    public int unpack(byte[] szBuff, int iOff, int iCutVer) throws TdrException
    {
        if (null == szBuff || 0 == szBuff.length || iOff > szBuff.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrReadBuf srcBuf = new TdrReadBuf(szBuff, iOff);
        unpack(srcBuf, iCutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException
    {
        if (0 == iCutVer || TCaplusAppSignupReq.CURRVERSION < iCutVer)
        {
            iCutVer = TCaplusAppSignupReq.CURRVERSION;
        }
        if (TCaplusAppSignupReq.BASEVERSION > iCutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }
        int size4Signature = 0;
        // Each string is checked in turn: the declared size may not exceed the unread bytes, the
        // array is grown only when the size exceeds its current length and then only up to the
        // field maximum, and a size below 1, including any negative value, fails because the
        // terminator needs a byte.
        size4Signature = srcBuf.readInt32();
        if (size4Signature > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }
        if (size4Signature > this.Signature.length)
        {
            if (size4Signature > LENGTH_Signature)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            this.Signature = new byte[size4Signature];
        }
        if (1 > size4Signature)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }
        srcBuf.readCString(this.Signature, size4Signature);
        // The last declared byte must be zero, and the length up to the first zero plus one must
        // equal the declared size, so a size of 4 holding "ab" and two zero bytes is rejected as a
        // conflict.
        if (0 != this.Signature[size4Signature - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        int realSize4Signature = TdrTypeUtil.cstrlen(this.Signature) + 1;
        if (size4Signature != realSize4Signature)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }
        // Type sits between Signature and UserName, the same order pack uses.
        this.Type = srcBuf.readInt16();
        // Below cut version 120 the optional strings are not read, and the fields keep whatever
        // they held before.
        if (TCaplusAppSignupReq.VERSION_UserName <= iCutVer)
        {
            int size4UserName = 0;
            size4UserName = srcBuf.readInt32();
            if (size4UserName > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4UserName > this.UserName.length)
            {
                if (size4UserName > LENGTH_UserName)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                this.UserName = new byte[size4UserName];
            }
            if (1 > size4UserName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.UserName, size4UserName);
            if (0 != this.UserName[size4UserName - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4UserName = TdrTypeUtil.cstrlen(this.UserName) + 1;
            if (size4UserName != realSize4UserName)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
        if (TCaplusAppSignupReq.VERSION_PasswordMd5 <= iCutVer)
        {
            int size4PasswordMd5 = 0;
            size4PasswordMd5 = srcBuf.readInt32();
            if (size4PasswordMd5 > srcBuf.getLeftSize())
            {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
            }
            if (size4PasswordMd5 > this.PasswordMd5.length)
            {
                if (size4PasswordMd5 > LENGTH_PasswordMd5)
                {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                this.PasswordMd5 = new byte[size4PasswordMd5];
            }
            if (1 > size4PasswordMd5)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
            }
            srcBuf.readCString(this.PasswordMd5, size4PasswordMd5);
            if (0 != this.PasswordMd5[size4PasswordMd5 - 1])
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
            int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(this.PasswordMd5) + 1;
            if (size4PasswordMd5 != realSize4PasswordMd5)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
            }
        }
    }

    public String visualize(int iIndent, char iVisualType) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, iIndent, iVisualType);
        return destBuf.getVisualBuf();
    }

    /**
     * Prints all four fields, including UserName and PasswordMd5, even for a cut version that
     * would not transmit them.
     */
    public void visualize(TdrVisualBuf destBuf, int iIndent, char iVisualType) throws TdrException
    {
        TdrBufUtil.printString(destBuf, iIndent, iVisualType, "[Signature]", this.Signature);
        TdrBufUtil.printVariable(destBuf, iIndent, iVisualType, "[Type]", "%d", new Object[]{this.Type});
        TdrBufUtil.printString(destBuf, iIndent, iVisualType, "[UserName]", this.UserName);
        TdrBufUtil.printString(destBuf, iIndent, iVisualType, "[PasswordMd5]", this.PasswordMd5);
    }

    /**
     * A zero-length buffer or an offset past its end is rejected here; any other input reaches the
     * overload below, which always throws, so no size is ever returned.
     */
    public int getSizeInfo(byte[] szBuff, int iOff) throws TdrException
    {
        if (0 != szBuff.length && iOff <= szBuff.length)
        {
            TdrReadBuf srcBuf = new TdrReadBuf(szBuff, iOff);
            return getSizeInfo(srcBuf);
        }
        else
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /**
     * The shared-objects argument is ignored; the field initializers supply full-capacity arrays,
     * and construct does not reset them.
     */
    public TCaplusAppSignupReq(TCaplusSharedObjects sharedObjects)
    {
    }

    /**
     * Holds a zero-terminated string and starts at the 1024-byte maximum, so unpack normally reads
     * into this same array rather than replacing it.
     */
    public byte[] Signature = new byte[LENGTH_Signature];

    public short Type;

    public byte[] UserName = new byte[LENGTH_UserName];

    public byte[] PasswordMd5 = new byte[LENGTH_PasswordMd5];

    public final static int BASEVERSION = 7;

    public final static int CURRVERSION = 120;

    public final static int VERSION_UserName = 120;

    public final static int VERSION_PasswordMd5 = 120;

    /**
     * Each LENGTH constant is the field capacity including its terminator byte, so the content can
     * be at most one byte shorter.
     */
    public final static int LENGTH_Signature = 1024;

    public final static int LENGTH_UserName = 33;

    public final static int LENGTH_PasswordMd5 = 128;
};
