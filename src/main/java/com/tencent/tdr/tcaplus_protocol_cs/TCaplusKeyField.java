/*
 * Encodes one key field as a length-prefixed, zero-terminated name, a 32-bit content length and
 * that many content bytes, and decodes and prints the same layout. pack reserves a 4-byte slot,
 * writes the name plus a zero byte and then backfills the slot with the number of bytes written.
 * unpack reads that prefix and checks that the name ends in its only zero byte. FieldLen governs
 * how many bytes of FieldBuff are written, read and printed, and is capped at 1024. The byte-array
 * overloads only wrap the array in a read or write buffer, and getSizeInfo always ends in an
 * exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusKeyField implements TdrCompositeType {

    /**
     * Capacity of FieldName including its zero terminator, so pack accepts at most 31 bytes before
     * the terminator.
     */
    public static final int LENGTH_FieldName = 32;
    ///key字段名
    public byte[] FieldName = new byte[LENGTH_FieldName];
    ///key字段内容长度
    public int FieldLen;
    ///key字段的内容
    public byte[] FieldBuff = new byte[1024];
    public static final int BASEVERSION = 1;
    /**
     * With both version bounds at 1, cutVer 0 or any positive value is treated as 1, and only
     * negative values are rejected.
     */
    public static final int CURRVERSION = 1;



    @Override
    public void construct() throws TdrException {
    }

        /**
         *  打包目的网络流
         *  @param  buffer  输出网络流
         *  @param  size    输出网络流缓冲区的大小
         *  @param  cutVer  输出网络流所依赖的版本号
         *
         *  @return 已写入的字节数
         */
    @Override
    public int pack(byte[] buffer, int size, int cutVer)
            throws TdrException {
            // A null or empty array, or a size beyond the array's length, is refused before
            // anything is written.
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

            pack(destBuf, cutVer);

            return destBuf.getUsedSize();
    }

    /**
     * Writes the name, then FieldLen, then the content bytes; unpack reads in exactly this order.
     */
    @Override
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
            //规划cutVer
            if (0 == cutVer || CURRVERSION < cutVer){
                    cutVer = CURRVERSION;
            }

            //检查cutVer
            if (BASEVERSION > cutVer){
                    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }


            //字段 FieldName 的打包
        int sizePos4FieldName = destBuf.getUsedSize();
        // Reserves the 4-byte length slot first, because the name's encoded size is known only
        // after it is written; writeInt32 with sizePos4FieldName fills it in afterwards.
        destBuf.reserve(4);

        int beginPos4FieldName = destBuf.getUsedSize();

        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        // A name whose cstrlen is 32 or more would need at least 33 bytes with its terminator,
        // more than LENGTH_FieldName, so it is refused.
        if (realSize4FieldName >= LENGTH_FieldName) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString( FieldName, realSize4FieldName );
        destBuf.writeInt8( (byte) 0);

        // The backfilled size counts the name bytes plus the zero byte; for example, a name whose
        // cstrlen is 2 is written as 3 bytes, and 3 goes into the slot.
        int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32( size4FieldName, sizePos4FieldName);

            //字段 FieldLen 的打包
            destBuf.writeInt32( FieldLen);

            //字段 FieldBuff 的打包
        if (1024 < FieldLen) {
                // FieldLen is checked against the 1024 limit and then against FieldBuff's actual
                // length, since FieldBuff is public and may have been replaced with a shorter
                // array.
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        if (FieldBuff.length < FieldLen) {
                throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        }

        // Only the first FieldLen bytes are written; any bytes beyond that in FieldBuff are not
        // sent.
        for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++) {
                destBuf.writeInt8(FieldBuff[FieldBuff_i]);
        }


    }
    

        /**
         *  获取结构体最大的可能数据包长度
         *
         */
    @Override
    public long getMaxNetSize()
            throws TdrException {

            // Worst case: 4 for the name prefix, 32 for the name with its terminator, 4 for
            // FieldLen and 1024 for the content, 1064 bytes in all.
            return 1064L;
    }	

        /**
         *  反解析源网络流
         *  @param  buffer  输入源网络流
         *  @param  size    输入源网络流的大小
         *  @param  cutVer  输入源网络流所依赖的版本号
         *
         *  @return 已读取的字节数
         */
    @Override
    public int unpack(byte[] buffer, int size, int cutVer)
            throws TdrException {
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            unpack(srcBuf, cutVer);

            // Returns the bytes consumed, which may be fewer than size when more data follows.
            return srcBuf.getUsedSize();
    }

    /**
     * Reads the name, FieldLen and the content in the order pack writes them, reusing the existing
     * arrays where they are large enough.
     */
    @Override
    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {

            //规划cutVer
            if (0 == cutVer || CURRVERSION < cutVer){
                    cutVer = CURRVERSION;
            }

            //检查cutVer
            if (BASEVERSION > cutVer){
                    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }


            //字段 FieldName 的反解析
        int size4FieldName = 0;
        size4FieldName = srcBuf.readInt32();

        // The prefix must fit in the remaining input. A zero or negative prefix passes this check
        // and the next, and is then rejected by the minimum-length check.
        if (size4FieldName > srcBuf.getLeftSize()) {
                throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
        }

        // FieldName is replaced only when a prefix of up to LENGTH_FieldName exceeds the current
        // array, which can happen if a shorter array was assigned; a prefix above 32 is refused.
        if ( size4FieldName > FieldName.length ){
                if (size4FieldName > LENGTH_FieldName){
                        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
                }
                FieldName = new byte[size4FieldName];
        }

        if (1 > size4FieldName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
        }

        srcBuf.readCString( FieldName, size4FieldName );

        // The last byte read must be zero, and the cstrlen check below forbids any earlier zero.
        // With a prefix of 3, the bytes i, d, 0 pass, but i, 0, 0 give cstrlen 1, and 1 + 1 is not
        // 3, so they fail.
        if (0 != FieldName[size4FieldName - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
        if (size4FieldName != realSize4FieldName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

            //字段 FieldLen 的反解析
            FieldLen		=(int) srcBuf.readUInt32();

            //字段 FieldBuff 的反解析
        if (1024 < FieldLen) {
                // The unsigned 32-bit length is narrowed to int and capped at 1024 before any
                // content byte is read.
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // The default 1024-byte FieldBuff is reused without clearing, so bytes past FieldLen keep
        // whatever was there before; a new array is made only when the current one is too short.
        if ( FieldBuff.length < FieldLen ){
                FieldBuff = new byte[FieldLen];
        }

        for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++) {
                FieldBuff[FieldBuff_i]		= srcBuf.readInt8();
        }


    }
    

        /**
         *  把各字段变成可读的字符串
         *  @param  indent    缩进
         *  @param  separator 分隔符
         *  @return 可视化字符串
         */
    @Override
    public String visualize(int indent, char separator)
            throws TdrException {

            TdrVisualBuf destBuf = new TdrVisualBuf();

            visualize(destBuf, indent, separator);

            return destBuf.getVisualBuf();
    }


    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {


            //字段 FieldName 的输出可视化字符串
            TdrBufUtil.printString( destBuf,indent, separator, "[FieldName]", FieldName);

            //字段 FieldLen 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[FieldLen]", "%d", new Object[]{Integer.valueOf(FieldLen)});

            //字段 FieldBuff 的输出可视化字符串
        if (1024 < FieldLen) {
                // visualize refuses a FieldLen above 1024 too, so printing fails on the same
                // values that pack rejects.
                throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        }

        // Prints the FieldLen content bytes as two-digit hex with nothing between them; for
        // example, bytes 0x01 and 0x2f give 012f, and one separator character ends the output.
        TdrBufUtil.printArray( destBuf, indent, separator, "[FieldBuff]", FieldLen);
        for (int FieldBuff_i = 0; FieldBuff_i < FieldLen; FieldBuff_i++) {
                destBuf.sprintf("%02x", FieldBuff[FieldBuff_i]);
        }
        destBuf.sprintf("%c", separator);
        

    }
    

        /**
         *  获取网络包数据包长度信息
         *  @param  buffer  源网络字节流
         *  @param  size    源网络字节流的字节数
         */
    @Override
    public int getSizeInfo(byte[] buffer,int size)
            throws TdrException 
    {
        // Even when these checks pass, the overload below throws, so no size is ever returned.
        if(0 == buffer.length || size > buffer.length){
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        
        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        
        return getSizeInfo(srcBuf);
    }
    
    // 未设置长度信息，总是抛出异常
    public int getSizeInfo(TdrReadBuf srcBuf)
            throws TdrException 
    {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }


}
