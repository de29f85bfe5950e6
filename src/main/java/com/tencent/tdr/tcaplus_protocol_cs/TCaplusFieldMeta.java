package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Packed layout, in this order: Name, DataType, Id (2 bytes), Version, Size, Count, Flags (4 bytes
 * each), ReferField, Default, CustomAttr. Each string goes out as a 4-byte length that counts its
 * '\0', then the text, then the '\0'. pack, unpack and getMaxNetSize must change together.
 */
public class TCaplusFieldMeta implements TdrCompositeType {
    
    /// 字段名字
    public byte [] Name = new byte[32];
    
    /// 字段数据类型，可以是标准数据类型，宏(MACRO)或METALIB中定义的结构体
    public byte [] DataType = new byte[32];
    
    /// 相对于Union的ID号
    public short Id;
    
    /// 结构体最小版本，在NCS中结构体变化时需要
    public int Version;
    
    /// 字段在内存中的大小，以字节为单位(NCS)
    public int Size;
    
    /// 数组元素个数
    public int Count;
    
    /// 以位为单位的标识
    public int Flags;
    
    /// 用于计算field的引用
    public byte [] ReferField = new byte[32];
    
    /// 缺省值
    public byte [] Default = new byte[128];
    
    /// 自定义属性
    public byte [] CustomAttr = new byte[128];

    public static final int BASEVERSION = 131;
    public static final int CURRVERSION = 131;

    public static final int LENGTH_Name = 32;
    public static final int LENGTH_DataType = 32;
    public static final int LENGTH_ReferField = 32;
    public static final int LENGTH_Default = 128;
    public static final int LENGTH_CustomAttr = 128;

    /**
     * <br>
     * <br>This function initialize each field with it's default val interface;
     * throw: TdrException;
     */
    public void construct() throws TdrException
    {
        // Only the scalar fields are reset; the string arrays keep their contents. Version starts
        // at 1, not at CURRVERSION.
        Id = 0;
        Version = 1;
        Size = 0;
        Count = 0;
        Flags = 0;
    }

    /**
     * <br>
     * <br>This function pack the data in the struct into byte array. Here we pack the data in the native order;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size: Size of the output Buffer;
     * param: int cutVer : Cut version when packing the struct;
     * return: int return the used size in the output buffer;
     * throw: TdrException if the buffer is invalid or packing fails;
     */
    public int pack(byte [] buffer,int size,int cutVer) throws TdrException
    {
        // size may be smaller than the array, which limits how much may be written; the return
        // value is the bytes actually written.
        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    /**
     * <br>
     * <br>This function pack the data in the struct into byte array. Here we pack the data in the native order;
     * param: TdrWriteBuf&#42; destBuf : Buffer keep the packed data;
     * param: int cutVer : Cut version when packing the struct;
     * throw: TdrException if packing fails;
     */
    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException{
    	
        int sizePos = 0;        
        int beginPos = 0;          
        
        // 0, or any version above CURRVERSION, packs at CURRVERSION. Since BASEVERSION equals
        // CURRVERSION, every other value below 131, negatives included, throws just below. No
        // field depends on the version.
        if(0 == cutVer || CURRVERSION < cutVer){
            cutVer = CURRVERSION;
        }

		if(BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		// The length is not known until the string is written, so 4 bytes are reserved here and
		// filled in at sizePos afterwards.
		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		int realSize = TdrTypeUtil.cstrlen(Name);
		// The text must leave room for its terminator, so at most 31 bytes. Longer text throws
		// after the 4-byte slot was reserved, so the buffer then holds a partial record.
		if(realSize >= LENGTH_Name) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(Name, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		// Counts the text plus its '\0' but not the 4-byte prefix; "abc" gives 4.
		int size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		realSize = TdrTypeUtil.cstrlen(DataType);
		if(realSize >= LENGTH_DataType) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(DataType, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

		destBuf.writeInt16(Id);	/* write the val to Buffer */ 

		destBuf.writeInt32(Version);	/* write the val to Buffer */ 

		destBuf.writeInt32(Size);	/* write the val to Buffer */ 

		destBuf.writeInt32(Count);	/* write the val to Buffer */ 

		destBuf.writeInt32(Flags);	/* write the val to Buffer */ 

		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		realSize = TdrTypeUtil.cstrlen(ReferField);
		if(realSize >= LENGTH_ReferField) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(ReferField, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		realSize = TdrTypeUtil.cstrlen(Default);
		if(realSize >= LENGTH_Default) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(Default, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

		sizePos = destBuf.getUsedSize();
		destBuf.reserve(4);	/* reserve the length field */
		beginPos = destBuf.getUsedSize();

		realSize = TdrTypeUtil.cstrlen(CustomAttr);
		if(realSize >= LENGTH_CustomAttr) 
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

		/* write the string without its terminator */
		destBuf.writeCString(CustomAttr, realSize);

        /* fill a '\0'*/
        destBuf.writeInt8((byte)0);

		size = destBuf.getUsedSize() - beginPos;
		destBuf.writeInt32(size, sizePos);	/* write the length field */

    }

    /**
     * <br>
     * <br>This function get theoretic maximum network byte order used size of struct after packing;
     * return: return the maximum used size when this object is packed (the unit is byte);
     * throw: TdrException;
     */
    public long getMaxNetSize() throws TdrException{
        // Worst case with every string at its longest. Three 32-byte strings at 4 + 32 = 36 each
        // give 108. Two 128-byte strings at 4 + 128 = 132 each give 264. Add 2 for Id and 16 for
        // the four ints: 108 + 264 + 2 + 16 = 390.
        return 390;
    }

    /**
     * <br>
     * <br>Read data from Buffer and compose a struct in native order;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size : Size of the input Buffer;
     * param: int cutVer : Cut version when unpacking the struct;
     * return: int return the used size in the input buffer;
     * throw: TdrException if the buffer is invalid or unpacking fails;
     */
    public int unpack(byte []buffer,int size,int cutVer) throws TdrException{

        if (null == buffer || 0 == buffer.length || size > buffer.length) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(srcBuf, cutVer);
        // Returns the bytes consumed, which can be less than size; trailing bytes are not checked.
        return srcBuf.getUsedSize();
    }

    /**
     * <br>
     * <br>Read data from Buffer and compose a struct in native order;
     * param: TdrReadBuf&#42; srcBuf : Buffer keep the packed data;
     * param: int cutVer : Cut version when unpacking the struct;
     * throw: TdrException if unpacking fails;
     */
    public void unpack(TdrReadBuf srcBuf , int cutVer) throws TdrException{

        // Same version rule as pack, so data packed with any accepted cutVer unpacks with the same
        // layout.
        if(0 == cutVer || CURRVERSION < cutVer){	//Must ensure current plugin is compatitable with cut version			
            cutVer = CURRVERSION;
        }

		if(BASEVERSION > cutVer)
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

		// Fields are overwritten as they are read. An exception partway leaves earlier fields with
		// new values and later ones with old values.
		int size = 0;

        size = srcBuf.readInt32();
		// Rejects a length larger than what remains. A negative length passes this and the next
		// test and is caught by the 1 > size check, before any bytes are read.
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		// The arrays start at their full LENGTH_ size, so this branch only runs if a caller put in
		// a shorter array. Arrays are never shrunk here: a shorter string fills the front and
		// leaves old bytes after its '\0', which cstrlen stops at.
		if(size > Name.length){
				if(size > LENGTH_Name)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				Name = new byte [size]; //enlarge the length of target object 
		}

		// Even an empty string carries its '\0', so the smallest valid length is 1.
		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(Name, size);

		if(0 != Name[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		// Rejects an embedded '\0'. For length 5 with bytes "ab\0c\0", cstrlen gives 2, so 3 != 5.
		int realSize = TdrTypeUtil.cstrlen(Name) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

        size = 0;

        size = srcBuf.readInt32();
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		if(size > DataType.length){
				if(size > LENGTH_DataType)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				DataType = new byte [size]; //enlarge the length of target object 
		}

		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(DataType, size);

		if(0 != DataType[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		realSize = TdrTypeUtil.cstrlen(DataType) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

         // Fixed-size fields have no length prefix and must be read in exactly the order pack
         // writes them.
         Id = srcBuf.readInt16();

         Version = srcBuf.readInt32();

         Size = srcBuf.readInt32();

         Count = srcBuf.readInt32();

         Flags = srcBuf.readInt32();

        size = 0;

        size = srcBuf.readInt32();
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		if(size > ReferField.length){
				if(size > LENGTH_ReferField)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				ReferField = new byte [size]; //enlarge the length of target object 
		}

		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(ReferField, size);

		if(0 != ReferField[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		realSize = TdrTypeUtil.cstrlen(ReferField) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

        size = 0;

        size = srcBuf.readInt32();
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		if(size > Default.length){
				if(size > LENGTH_Default)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				Default = new byte [size]; //enlarge the length of target object 
		}

		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(Default, size);

		if(0 != Default[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		realSize = TdrTypeUtil.cstrlen(Default) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

        size = 0;

        size = srcBuf.readInt32();
		if(size > srcBuf.getLeftSize())
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);    //While reading the length flag, the left size is not enough

		if(size > CustomAttr.length){
				if(size > LENGTH_CustomAttr)    //Must ensure Max data is greater than the actual data
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);

				CustomAttr = new byte [size]; //enlarge the length of target object 
		}

		if(1 > size)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);

		srcBuf.readCString(CustomAttr, size);

		if(0 != CustomAttr[size - 1])	//must end with '\0'
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);

		realSize = TdrTypeUtil.cstrlen(CustomAttr) + 1; //計數時不計'\0'
		if(size != realSize){ //while the length is great than the returned size, maybe it ends to early....
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

    }

    /**
     * <br>
     * <br>This function output the data in the struct in readable forms;
     * param: int indent : Indent when output the data, this is designed for multi-nested struct;
     * param: char separator : Separator when output the data, usually ',', ':','/';
     * return: java.lang.String return the visual form of current object;
     * throw: TdrException;
     */
    public String visualize(int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();

        visualize(destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    /**
     * <br>
     * <br>This function output the data in the struct in readable forms;
     * param: TdrVisualBuf&#42; destBuf : Buffer keep the output info;
     * param: int indent : Indent when output the data, this is designed for multi-nested struct;
     * param: char separator : Separator when output the data, usually ',', ':','/';
     * throw: TdrException;
     */
    public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException{
    	TdrBufUtil.printString(destBuf, indent, separator, "[Name]",Name);
    	TdrBufUtil.printString(destBuf, indent, separator, "[DataType]",DataType);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Id]", "%d",Id);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Version]", "%d",Version);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Size]", "%d",Size);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Count]", "%d",Count);
    	TdrBufUtil.printVariable(destBuf, indent, separator , "[Flags]", "%d",Flags);
    	TdrBufUtil.printString(destBuf, indent, separator, "[ReferField]",ReferField);
    	TdrBufUtil.printString(destBuf, indent, separator, "[Default]",Default);
    	TdrBufUtil.printString(destBuf, indent, separator, "[CustomAttr]",CustomAttr);

    }

    /**
     * <br>
     * <br>This function get the size info in the struct if the field for size info is set;
     * param: byte []buffer : Buffer keep the packed data;
     * param: int size : Size of the input Buffer;
     * throw: TdrException; this struct has no sizeinfo field, so TDR_ERR_HAVE_NOT_SET_SIZEINFO is thrown for a valid buffer;
     */
    public int getSizeInfo(byte [] buffer,int size) throws TdrException{
		if(0 == buffer.length || size > buffer.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        return getSizeInfo(srcBuf);
    }

    /**
     * <br>
     * <br>This function get the size info in the struct if the field for size info is set;
     * param: TdrReadBuf&#42; srcBuf : Buffer keep the packed data;
     * throw: TdrException; this struct has no sizeinfo field, so TDR_ERR_HAVE_NOT_SET_SIZEINFO is always thrown;
     */
    public int getSizeInfo(TdrReadBuf srcBuf ) throws TdrException{
    	throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
    }

}
