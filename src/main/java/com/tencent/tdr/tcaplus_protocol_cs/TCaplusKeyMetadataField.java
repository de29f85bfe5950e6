/*
 * Encodes the description of one key field: a length-prefixed, zero-terminated name followed by
 * FieldType, a 32-bit FieldMaxLen, FieldIdx and IsGenKeyMeta. pack writes the name by reserving a
 * 4-byte slot and backfilling it with the count of name bytes plus the terminator. unpack reads
 * the prefix back and checks that the only zero in the name is its last byte. The remaining fields
 * are fixed-width and are read in exactly the order they are written. visualize prints the name as
 * a string and the other fields in hex or decimal, and getSizeInfo always ends in an exception.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusKeyMetadataField implements TdrCompositeType {

    /**
     * Capacity of FieldName including the zero terminator; pack refuses a name whose cstrlen is 32
     * or more.
     */
    public static final int LENGTH_FieldName = 32;
    ///key字段名
    public byte[] FieldName = new byte[LENGTH_FieldName];
    ///key字段的类型
    public byte FieldType;
    ///key字段内容的最大长度
    public int FieldMaxLen;
    ///key字段的索引
    public byte FieldIdx;
    /**
     * A raw signed byte, written and read after FieldIdx and printed in hex.
     */
    public byte IsGenKeyMeta;
    public static final int BASEVERSION = 1;
    /**
     * With both version bounds at 1, cutVer 0 or any positive value becomes 1, and only negative
     * values throw.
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
     * Writes the name, FieldType, FieldMaxLen, FieldIdx and IsGenKeyMeta, the order unpack reads
     * them in.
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
        // The length slot is reserved before the name is written, because its value is known only
        // afterwards; writeInt32 at sizePos4FieldName fills it in.
        destBuf.reserve(4);

        int beginPos4FieldName = destBuf.getUsedSize();

        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName);
        // Keeping cstrlen under 32 guarantees that the name plus its terminator fits in the 32
        // bytes that unpack accepts.
        if (realSize4FieldName >= LENGTH_FieldName) {
                    throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }

        destBuf.writeCString( FieldName, realSize4FieldName );
        destBuf.writeInt8( (byte) 0);

        // For a name whose cstrlen is 5, six bytes are written (five plus the zero byte), and 6 is
        // stored in the reserved slot.
        int size4FieldName = destBuf.getUsedSize() - beginPos4FieldName;
        destBuf.writeInt32( size4FieldName, sizePos4FieldName);

            //字段 FieldType 的打包
            destBuf.writeInt8( FieldType);

            //字段 FieldMaxLen 的打包
            destBuf.writeInt32( FieldMaxLen);

            //字段 FieldIdx 的打包
            destBuf.writeInt8( FieldIdx);

            //字段 IsGenKeyMeta 的打包
            destBuf.writeInt8( IsGenKeyMeta);


    }
    

        /**
         *  获取结构体最大的可能数据包长度
         *
         */
    @Override
    public long getMaxNetSize()
            throws TdrException {

            // Every field except the name has a fixed width: 4 for the prefix, 32 for the name
            // with its terminator, and 1 + 4 + 1 + 1 for the rest, 43 bytes in all.
            return 43L;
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
     * Reads the fields back in the same order as pack, overwriting every field, and reuses
     * FieldName when it is large enough.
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

        // FieldName is reallocated only when a prefix of up to 32 exceeds the current array, which
        // can happen if a shorter array was assigned; a longer prefix is refused.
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

        // The last byte must be the terminator, and cstrlen + 1 must equal the prefix, so no
        // earlier zero is allowed. With a prefix of 4, the bytes a, b, c, 0 pass, but a, 0, c, 0
        // give 1 + 1, which is not 4.
        if (0 != FieldName[size4FieldName - 1]) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

        int realSize4FieldName = TdrTypeUtil.cstrlen(FieldName) + 1;
        if (size4FieldName != realSize4FieldName) {
                throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
        }

            //字段 FieldType 的反解析
            FieldType		= srcBuf.readInt8();		

            //字段 FieldMaxLen 的反解析
            FieldMaxLen		= srcBuf.readInt32();

            //字段 FieldIdx 的反解析
            FieldIdx		= srcBuf.readInt8();		

            //字段 IsGenKeyMeta 的反解析
            IsGenKeyMeta		= srcBuf.readInt8();		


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


    /**
     * FieldType, FieldIdx and IsGenKeyMeta are printed with %02x and FieldMaxLen with %d; for
     * example, a FieldIdx of 10 appears as 0a.
     */
    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {


            //字段 FieldName 的输出可视化字符串
            TdrBufUtil.printString( destBuf,indent, separator, "[FieldName]", FieldName);

            //字段 FieldType 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[FieldType]", "%02x", new Object[]{Byte.valueOf(FieldType)});

            //字段 FieldMaxLen 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[FieldMaxLen]", "%d", new Object[]{Integer.valueOf(FieldMaxLen)});

            //字段 FieldIdx 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[FieldIdx]", "%02x", new Object[]{Byte.valueOf(FieldIdx)});

            //字段 IsGenKeyMeta 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[IsGenKeyMeta]", "%02x", new Object[]{Byte.valueOf(IsGenKeyMeta)});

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
