/*
 * Writes and reads a request with a fixed field order: Flag, ElementIndex, CheckVersionType,
 * Condition, Operation. The first three are one, four and one bytes, and each string is a 32-bit
 * length followed by zero-terminated bytes capped at 1024. The byte-array pack and unpack wrap the
 * caller's buffer in a write or read cursor and hand it to the cursor overloads. Both cursor
 * overloads first clamp cutVer against the version constants. visualize renders the same fields as
 * text, and getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListUpdateItemReq implements TdrCompositeType
{
    /**
     * The shared-objects argument is not used; both string buffers are preallocated by their field
     * initialisers instead.
     */
    public TCaplusListUpdateItemReq(TCaplusSharedObjects SharedObject)
    {
    }

    @Override
    public void construct() throws TdrException
    {
        // Only the scalar fields are reset; Condition and Operation keep their current bytes, and
        // CheckVersionType starts at 1 rather than 0.
        Flag = 0;
        ElementIndex = 0;
        CheckVersionType = 1;
    }

    @Override
    public int pack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // Precondition: buffer is non-null and non-empty and size does not exceed its length, so
        // the cursor stays inside the array.
        if ((null == buffer || 0 == buffer.length) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        /* 开始进行实际的打包 */
        pack(destBuf, cutVer);

        // Returns the bytes written; with both strings empty that is 1+4+1 for the scalars plus
        // 4+1 per string, 16 in total.
        return destBuf.getUsedSize();

    }

    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
    {
        int beginPos4Condition;
        int sizePos4Condition;
        int realSize4Condition;
        int size4Condition;
        int beginPos4Operation;
        int sizePos4Operation;
        int realSize4Operation;
        int size4Operation;

        // A cutVer of 0 or above CURRVERSION means current; because BASEVERSION equals
        // CURRVERSION, every value that survives the clamp is 125, and e.g. 100 throws below.
        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        }
        /* 开始逐项进行打包 */
        destBuf.writeInt8(Flag);

        destBuf.writeInt32(ElementIndex);

        destBuf.writeInt8(CheckVersionType);
        // string项Condition 对应长度域的位置保存
        sizePos4Condition = destBuf.getUsedSize();

        // 为string的长度域预留空间
        destBuf.reserve(4);
        // 标识string数据实际存放的位置。
        beginPos4Condition = destBuf.getUsedSize();

        // 实际计算一下用cstrlen函数算算C buffer的真实字符串长度，以便比较。
        realSize4Condition = TdrTypeUtil.cstrlen(Condition);

        // 字符串长度（含结尾的0）超过该项允许的最大值则报错
        if (realSize4Condition >= LENGTH_Condition)
        {
            // cstrlen counts bytes before the first zero, so 1024 non-zero bytes are rejected
            // while 1023 still fit beside the terminator.
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        // 开始允许打包
        destBuf.writeCString(Condition, realSize4Condition);
        // The terminator is written on its own because writeCString only gets the counted length;
        // the patched length field includes it, so "ab" is stored with length 3.
        destBuf.writeInt8((byte) 0);

        // 实际大小含结尾的0
        size4Condition = destBuf.getUsedSize() - beginPos4Condition;

        // 在长度域中存放Condition字符串的实际大小。
        destBuf.writeInt32(size4Condition, sizePos4Condition);
        // string项Operation 对应长度域的位置保存
        sizePos4Operation = destBuf.getUsedSize();

        // 为string的长度域预留空间
        destBuf.reserve(4);
        // 标识string数据实际存放的位置。
        beginPos4Operation = destBuf.getUsedSize();

        // 实际计算一下用cstrlen函数算算C buffer的真实字符串长度，以便比较。
        realSize4Operation = TdrTypeUtil.cstrlen(Operation);

        // 字符串长度（含结尾的0）超过该项允许的最大值则报错
        if (realSize4Operation >= LENGTH_Operation)
        {
            // Operation follows exactly the same length rule and layout as Condition.
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        // 开始允许打包
        destBuf.writeCString(Operation, realSize4Operation);
        destBuf.writeInt8((byte) 0);

        // 实际大小含结尾的0
        size4Operation = destBuf.getUsedSize() - beginPos4Operation;

        // 在长度域中存放Operation字符串的实际大小。
        destBuf.writeInt32(size4Operation, sizePos4Operation);
    }

    @Override
    public long getMaxNetSize() throws TdrException
    {
        // Fixed upper bound: 6 bytes of scalars plus 4+1024 for each string gives 2062.
        return 2062L;
    }

    @Override
    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
    {
        // Same buffer precondition as the packing overload.
        if ((null == buffer || 0 == buffer.length) || (size > buffer.length))
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

        /* 开始进行实际的解包 */
        unpack(srcBuf, cutVer);

        // Returns the bytes consumed, so a caller can find whatever follows in the same buffer.
        return srcBuf.getUsedSize();
    }

    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
    {
        int size4Condition = 0;
        int size4Operation = 0;
        int realSize4Condition;
        int realSize4Operation;

        if (0 == cutVer || CURRVERSION < cutVer)
        {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer)
        {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

        }
        /* 开始逐项进行解包 */
        Flag = srcBuf.readInt8();

        ElementIndex = srcBuf.readInt32();

        CheckVersionType = srcBuf.readInt8();
        // The length includes the terminator and is compared with the unread bytes before anything
        // is copied, so a truncated buffer fails here rather than during the copy.
        size4Condition = srcBuf.readInt32();

        // 如果待解包的字串的长度已经大于剩下的Buffer长度了，立即报错
        if (size4Condition > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        // 如果待解包的字串长度已经超过目前的存放Condition字符串最大的字节数
        if (size4Condition > Condition.length)
        {
            // 当解包出来的字串大于该项允许的最大的值也要报错
            if (size4Condition > LENGTH_Condition)
            {
                // This branch is entered only when the incoming length exceeds the current array;
                // lengths above 1024 throw, so the default 1024-byte array is never replaced, and
                // an array that is already big enough is reused without shrinking.
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            // 重新为Condition分配足够的空间
            Condition = new byte[size4Condition];

        }

        // Every encoded string carries at least its terminator, so zero is rejected; a negative
        // length passes the two checks above and is rejected here too.
        if (1 > size4Condition)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        // 从网络字节流中读出的字符串大小含结尾的0
        srcBuf.readCString(Condition, size4Condition);

        // The last copied byte must be the terminator.
        if (0 != Condition[size4Condition - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        // cstrlen stops at the first zero, so adding one must give back the length exactly; bytes
        // 'a',0,'b',0 with length 4 give 2 and are rejected for an embedded zero.
        realSize4Condition = TdrTypeUtil.cstrlen(Condition) + 1;

        if (size4Condition != realSize4Condition)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

        }
        // Operation is read with the same checks in the same order as Condition.
        size4Operation = srcBuf.readInt32();

        // 如果待解包的字串的长度已经大于剩下的Buffer长度了，立即报错
        if (size4Operation > srcBuf.getLeftSize())
        {
            throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        // 如果待解包的字串长度已经超过目前的存放Operation字符串最大的字节数
        if (size4Operation > Operation.length)
        {
            // 当解包出来的字串大于该项允许的最大的值也要报错
            if (size4Operation > LENGTH_Operation)
            {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
            }
            // 重新为Operation分配足够的空间
            Operation = new byte[size4Operation];

        }

        if (1 > size4Operation)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        // 从网络字节流中读出的字符串大小含结尾的0
        srcBuf.readCString(Operation, size4Operation);

        if (0 != Operation[size4Operation - 1])
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        realSize4Operation = TdrTypeUtil.cstrlen(Operation) + 1;

        if (size4Operation != realSize4Operation)
        {
            throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

        }
    }

    @Override
    public String visualize(int indent, char seperator) throws TdrException
    {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(destBuf, indent, seperator);
        return destBuf.getVisualBuf();
    }

    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char seperator) throws TdrException
    {
        // Flag and CheckVersionType print as two hex digits, ElementIndex in decimal.
        TdrBufUtil.printVariable(destBuf, indent, seperator, "[Flag]", "%02x", Flag);

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[ElementIndex]", "%d", ElementIndex);

        TdrBufUtil.printVariable(destBuf, indent, seperator, "[CheckVersionType]", "%02x", CheckVersionType);

        TdrBufUtil.printString(destBuf, indent, seperator, "[Condition]", Condition);

        TdrBufUtil.printString(destBuf, indent, seperator, "[Operation]", Operation);

    }

    @Override
    public int getSizeInfo(byte[] buffer, int size) throws TdrException
    {
        if (0 == buffer.length || size > buffer.length)
        {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
    {
        // Always throws, so the byte-array overload also ends in this exception once its buffer
        // check passes.
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

    /* 保存版本信息 */
    public static final int BASEVERSION = 125;
    /**
     * Both constants are 125, so the clamp in pack and unpack admits a single version.
     */
    public static final int CURRVERSION = 125;

    public byte Flag;
    public int ElementIndex;

    public byte CheckVersionType;
    /* 为了提高解包时分配字串空间的速度，所有的字串空间都做预分配处理 */
    public final static int LENGTH_Condition = 1024;
    /**
     * Allocated at the cap so unpack normally fills the existing array; LENGTH_Condition is both
     * the array size and the byte limit including the terminator.
     */
    public byte[] Condition = new byte[LENGTH_Condition];

    /* 为了提高解包时分配字串空间的速度，所有的字串空间都做预分配处理 */
    public final static int LENGTH_Operation = 1024;
    public byte[] Operation = new byte[LENGTH_Operation];

}
