/*
 * Serializes an insert response as a 32-bit result code, a one-byte flag and a value set, and
 * decodes it in that same order. The byte-array overloads check the array, wrap it in a
 * TdrWriteBuf or TdrReadBuf and defer to the buffer overloads, which normalize cutVer before
 * writing or reading. visualize prints Result in decimal, Flag in hex and then the nested
 * ResultInfo. ResultInfo is taken from the shared objects at construction and must be in place
 * before any encode, decode or print. getSizeInfo cannot return a size, because the overload it
 * delegates to always throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusInsertRes implements TdrCompositeType {

    ///请求错误码
    public int Result;
    ///结果标志
    public byte Flag;
    ///返回的表数据
    public TCaplusValueSet_ ResultInfo;
    /**
     * Lowest accepted cutVer; a value still below it after normalization makes pack and unpack
     * throw.
     */
    public static final int BASEVERSION = 1;
    /**
     * Ceiling and default for cutVer: 0 or anything above 109 is treated as 109 and passed down to
     * ResultInfo.
     */
    public static final int CURRVERSION = 109;

    public TCaplusInsertRes(TCaplusSharedObjects sharedObjects) {
            // The value set is supplied by the shared objects; construct() does not create or
            // reset it.
            ResultInfo = sharedObjects.getValueSet();
    }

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
            // A null or empty array, or a size beyond the array's length, is refused before any
            // byte is written.
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

            pack(destBuf, cutVer);

            // The used size is the number of bytes written from the start of buffer.
            return destBuf.getUsedSize();
    }

    /**
     * Field order on the wire is Result, Flag, ResultInfo, matching unpack. For example, cutVer 0
     * or 200 becomes 109, while -5 stays below 1 and throws before any byte is written.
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


            //字段 Result 的打包
            destBuf.writeInt32( Result);

            //字段 Flag 的打包
            destBuf.writeInt8( Flag);


            //字段 ResultInfo 的打包
            ResultInfo.pack(destBuf, cutVer);


    }
    

        /**
         *  获取结构体最大的可能数据包长度
         *
         */
    @Override
    public long getMaxNetSize()
            throws TdrException {

            // Upper bound on the encoded size. It is 4 more than the TCaplusInsertReq bound, which
            // matches the extra 32-bit Result field, since both also carry a one-byte flag and a
            // value set.
            return 43762777L;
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

            // size limits how far the read buffer may go in buffer.
            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            unpack(srcBuf, cutVer);

            // Returns the bytes consumed, which may be fewer than size if more data follows the
            // response.
            return srcBuf.getUsedSize();
    }

    /**
     * After the cutVer checks, Result and Flag are overwritten with the next 4 bytes and the next
     * byte, and ResultInfo is then filled in place from what follows.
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


            //字段 Result 的反解析
            Result		= srcBuf.readInt32();

            //字段 Flag 的反解析
            Flag		= srcBuf.readInt8();		

            //字段 ResultInfo 的反解析
            ResultInfo.unpack(srcBuf, cutVer);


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
     * Result is printed with %d and Flag with %02x, so a Flag of 1 shows as 01; ResultInfo is
     * printed last under its own label.
     */
    @Override
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {


            //字段 Result 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[Result]", "%d", new Object[]{Integer.valueOf(Result)});

            //字段 Flag 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[Flag]", "%02x", new Object[]{Byte.valueOf(Flag)});

            //字段 ResultInfo 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[ResultInfo]", true);
            // A negative indent is passed through unchanged; otherwise ResultInfo is printed one
            // level deeper than its label.
            if (0 > indent) {
                    ResultInfo.visualize(destBuf, indent, separator);
            }
            else {
                    ResultInfo.visualize(destBuf, indent + 1, separator);
            }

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
