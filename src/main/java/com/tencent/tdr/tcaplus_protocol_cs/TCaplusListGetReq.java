/*
 * Encodes and decodes a request to read one list element: an index, a set of value names, and then
 * fields that only exist from certain cut versions on. A NUL-terminated Condition string appears
 * from 125, and ValueInfo and the HasSqlValueInfo flag from 128. pack and unpack share the same
 * field order and the same version gates, and when an older version omits a field, unpack sets it
 * to a default. ValueInfo is obtained from the shared-objects argument of the constructor, while
 * ElementValueNames is created for each request.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListGetReq implements TdrCompositeType
		{
      public int ElementIndex;
      public TCaplusNameSet ElementValueNames;
      /**
       * Holds a C-style string: the bytes up to the first zero are the value. Its capacity is
       * LENGTH_Condition, including the terminator.
       */
      public byte[] Condition = new byte[1024];
      public TCaplusValueSet_ ValueInfo;
      public byte HasSqlValueInfo;
    

    public TCaplusListGetReq(TCaplusSharedObjects shared){
		ElementValueNames = new TCaplusNameSet();
		// ValueInfo is taken from the shared objects instead of being constructed here.
		ValueInfo = shared.getValueSet();
		}

		public void construct() throws TdrException 
		{
		}
		
		public int pack(byte[] destBuf, int size ,int cutVer) throws TdrException 
		{
			if (null != destBuf && 0 != destBuf.length && size <= destBuf.length)
			{
				TdrWriteBuf destBufObj = new TdrWriteBuf(destBuf, size);
				
				pack(destBufObj,cutVer);
	 
			    return destBufObj.getUsedSize();
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
		}
 
		public void pack(TdrWriteBuf destBuf,int cutVer) throws TdrException
		{
		    int BeginPos4Condition;

						// A cut version of 0, or anything above 128, becomes 128. Versions under 1
						// fail.
						if (0 == cutVer || CURRVERSION < cutVer)
			{
				cutVer = CURRVERSION;
			}
			
			if (BASEVERSION > cutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
			} 
			 
			destBuf.writeInt32(ElementIndex);
			
			ElementValueNames.pack(destBuf,cutVer);
			 
			// For cut versions 125 and up, Condition goes out as a 4-byte length followed by its
			// text and a terminating zero.
			if(VERSION_Condition  <=  cutVer)
			{
				int pos4Condition = 0;
				int realSize4Condition = 0;
				int size4Condition = 0;
				
				//直接记录size变量的位置
			    pos4Condition =  destBuf.getUsedSize();
			    // Reserves a placeholder for the length, which is filled in once the string has
			    // been written.
			    destBuf.reserve(4);
				
				//记录变量实际开始的位置
				BeginPos4Condition = destBuf.getUsedSize();
				realSize4Condition = TdrTypeUtil.cstrlen(Condition);
				// The text must leave room for the terminator, so at most 1023 bytes are allowed.
				if(realSize4Condition >= LENGTH_Condition)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				
				destBuf.writeCString(Condition, realSize4Condition);
				
				destBuf.writeInt8((byte) 0);  //因为 Condition已经预留了结尾符的位置，所以继续写
				
				
				// For the text "ab", cstrlen gives 2, so two bytes plus the zero are written. The
				// length then stored back at pos4Condition is 3.
				size4Condition = (destBuf.getUsedSize() - BeginPos4Condition); //填size域 等于结尾符的下一个位置 - 变量初始位置 
				destBuf.writeInt32(size4Condition, pos4Condition);
			}
			
            
			// With no braces, this gate covers only the ValueInfo.pack call below it.
			if(VERSION_ValueInfo  <=  cutVer)
	 
			ValueInfo.pack(destBuf,cutVer);
			
			if(VERSION_HasSqlValueInfo  <=  cutVer)
			{
				
					destBuf.writeInt8(HasSqlValueInfo);
			}
			
		}
		
		public long getMaxNetSize() throws TdrException
		{
			return 44026977;
		}
		
		public int unpack(byte[] srcBuf, int size , int cutVer) throws TdrException 
		{
			if(null != srcBuf && 0 != srcBuf.length && size <= srcBuf.length)
			{
				TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, size);
	 
				unpack(srcBufObj,cutVer);
			 
				return srcBufObj.getUsedSize();
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
		}
		
		public void unpack(TdrReadBuf srcBuf,int cutVer) throws TdrException 
		{
						if (0 == cutVer || CURRVERSION < cutVer)
			{
				cutVer = CURRVERSION;
			}
			
			if (BASEVERSION > cutVer) {
				throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
			} 
			 
			ElementIndex = srcBuf.readInt32();
			
			ElementValueNames.unpack(srcBuf,cutVer);
			 
			if(VERSION_Condition  <=  cutVer)
			{
				int size4Condition = 0;
				
				size4Condition = srcBuf.readInt32();
				// The declared length must fit in what remains of the buffer before any bytes are
				// read.
				if (size4Condition > srcBuf.getLeftSize())
				{					
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}
				
				// Condition is enlarged only when the declared length exceeds its current size and
				// stays within 1024; a longer length fails.
				if (size4Condition>Condition.length)
				{
					if(size4Condition>LENGTH_Condition) 
					{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}
					Condition =new byte[size4Condition];
				}
				
				// A length of 0 is rejected because at least the terminator must be present.
				if(1>size4Condition)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}
				srcBuf.readCString(Condition, size4Condition);
				// The last byte read must be the terminator, and no earlier zero may occur. A
				// length of 3 with bytes a, b, 0 passes because cstrlen+1 is 3, while a, 0, 0
				// fails because cstrlen+1 is 2.
				if (0!=Condition[size4Condition -1])
				{						
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}
				
				int realSize4Condition = TdrTypeUtil.cstrlen(Condition) +1; //通过cstrlen得到初步结果，如果与size相等，则通过，如果不等，报错。
				if (size4Condition != realSize4Condition)
				{						
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			
				}
			}
			
            
			// When the field is not on the wire for this version, ValueInfo is reset through
			// construct.
			if(VERSION_ValueInfo  <=  cutVer)
	 
			ValueInfo.unpack(srcBuf,cutVer);
			 
			else
			{
				ValueInfo.construct();
			}
			if(VERSION_HasSqlValueInfo  <=  cutVer)
			{
			
					HasSqlValueInfo = srcBuf.readInt8();
			}
			else
			{
				// The flag is absent from versions before 128, so it defaults to 0.
				HasSqlValueInfo = 0;
			}
		}
		
		public String visualize(int indent, char newline) throws TdrException 
		{
			TdrVisualBuf visualBufObj = new TdrVisualBuf();
		
			visualize(visualBufObj, indent, newline);
		
			return visualBufObj.getVisualBuf();
		}
		
		public void visualize(TdrVisualBuf visualBuf,int indent, char newline) throws TdrException 
		{
									TdrBufUtil.printVariable(visualBuf, indent, newline, "[ElementIndex]", "%d", ElementIndex);
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[ElementValueNames]", true);
				// A negative indent is handed to nested sets unchanged; otherwise they print one
				// level deeper.
				if(0 > indent)
				{
					ElementValueNames.visualize(visualBuf, indent, newline);
				}else{
						ElementValueNames.visualize(visualBuf, indent + 1, newline);
					}
			
			TdrBufUtil.printString(visualBuf, indent, newline,"[Condition]",Condition);	
			
			
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[ValueInfo]", true);
				if(0 > indent)
				{
					ValueInfo.visualize(visualBuf, indent, newline);
				}else{
						ValueInfo.visualize(visualBuf, indent + 1, newline);
					}
				
				
					// The flag prints as two hex digits.
					TdrBufUtil.printVariable(visualBuf, indent, newline, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);
			
		
		}
		
		public int getSizeInfo(byte[] srcBuf,int size) throws TdrException 
		{
			if(0 != srcBuf.length && size <= srcBuf.length)
			{
				TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, size);
			
				return getSizeInfo(srcBufObj);
			}
			else
			{
				throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
			}
			
		}
	
		/**
		 * Always throws, so neither getSizeInfo overload returns a size for this type.
		 */
		public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException 
		{		
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
		
		}
		
		public static final int BASEVERSION = 1;
		public static final int CURRVERSION = 128;
		
		public static final int VERSION_Condition =  125;
		public static final int LENGTH_Condition =  1024;
		public static final int VERSION_ValueInfo =  128;
		public static final int VERSION_HasSqlValueInfo =  128;
		}
