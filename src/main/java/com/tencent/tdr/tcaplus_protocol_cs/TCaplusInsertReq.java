/*
 * Serializes an insert request as a value set followed by a one-byte flag, and reads it back in
 * the same order. The byte-array pack and unpack overloads check the array, wrap it in a
 * TdrWriteBuf or TdrReadBuf and hand it to the buffer overloads. Those overloads normalize cutVer
 * and then encode or decode ValueInfo before Flag. visualize renders both fields as indented text.
 * getSizeInfo always ends in an exception, because the overload it delegates to throws.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusInsertReq implements TdrCompositeType {

    ///表数据
    public TCaplusValueSet_ ValueInfo;
    ///插入标志
    public byte Flag;
    /**
     * Lowest accepted cutVer; after normalization, anything below it makes pack and unpack throw
     * TDR_ERR_CUTVER_TOO_SMALL.
     */
    public static final int BASEVERSION = 1;
    /**
     * Default and ceiling for cutVer: 0 or any value above 109 is replaced by 109 before it is
     * passed on to ValueInfo.
     */
    public static final int CURRVERSION = 109;

    public TCaplusInsertReq(TCaplusSharedObjects sharedObjects) {
        // ValueInfo comes from the shared objects, and construct() does not create or reset it, so
        // this constructor is what makes pack, unpack and visualize usable.
        ValueInfo = sharedObjects.getValueSet();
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
            // size is the number of usable bytes at the start of buffer; a null or empty array, or
            // a size larger than the array, is rejected before anything is written.
            if(null == buffer || 0 == buffer.length || size > buffer.length){
                    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

            pack(destBuf, cutVer);

            // The used size after packing is the count of bytes written from the start of buffer.
            return destBuf.getUsedSize();
    }

    /**
     * Writes ValueInfo first and Flag last, the order unpack reads them in, so both methods must
     * change together. For example, cutVer 0 or 150 becomes 109, while -1 stays below BASEVERSION
     * and throws before any byte is written.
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


            //字段 ValueInfo 的打包
            ValueInfo.pack(destBuf, cutVer);

            //字段 Flag 的打包
            destBuf.writeInt8( Flag);


    }
    

        /**
         *  获取结构体最大的可能数据包长度
         *
         */
    @Override
    public long getMaxNetSize()
            throws TdrException {

            // Fixed upper bound on the encoded size, independent of the current field values.
            return 43762773L;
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

            // Returns how many bytes of buffer were consumed, which can be less than size when
            // more data follows the request.
            return srcBuf.getUsedSize();
    }

    /**
     * Applies the same cutVer rules as pack, then fills ValueInfo in place from the stream and
     * overwrites Flag with the next signed byte.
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


            //字段 ValueInfo 的反解析
            ValueInfo.unpack(srcBuf, cutVer);

            //字段 Flag 的反解析
            Flag		= srcBuf.readInt8();		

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


            //字段 ValueInfo 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[ValueInfo]", true);
            // A negative indent is passed through unchanged; otherwise the nested value set is
            // printed one level deeper than its label.
            if (0 > indent) {
                    ValueInfo.visualize(destBuf, indent, separator);
            }
            else {
                    ValueInfo.visualize(destBuf, indent + 1, separator);
            }

            //字段 Flag 的输出可视化字符串
            TdrBufUtil.printVariable(destBuf,indent, separator, "[Flag]", "%02x", new Object[]{Byte.valueOf(Flag)});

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
        // Even when the array passes these checks, the overload called below throws, so this
        // method never returns a size.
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
