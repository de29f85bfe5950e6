/*
 * Carries a table name and a zone ID and converts them to and from bytes laid out as a 4-byte
 * length, the name bytes with one trailing zero, then a 4-byte ZoneID. The byte-array overloads of
 * pack and unpack check the caller's array, wrap it in a write or read buffer and delegate to the
 * buffer overloads, returning the bytes used. visualize renders both fields as text, and
 * getMaxNetSize gives the 40-byte upper bound of a packed record.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public  class TableInfo implements TdrCompositeType{
		    /**
		     * Zero-terminated name bytes; pack accepts at most 31 bytes before the terminator, and
		     * unpack replaces the array when the current one is shorter than the incoming field.
		     */
		    public byte[] Name = new byte[32];
		    public int ZoneID;

		    public static final int BASEVERSION = 1;
		    public static final int CURRVERSION = 1;
		    public static final int	 LENGTH_Name = 32;

		    public void construct() throws TdrException
			{
				
			}

		    /**
		     * Rejects a null or empty array, or a size beyond its length, before anything is
		     * written.
		     */
		    public int pack(byte[] destBuf, int destBufSize, int cutVer) throws TdrException
		    {  
				if((null == destBuf) || (0 ==destBuf.length) || (destBufSize > destBuf.length))
				{
					throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
				}

				TdrWriteBuf dstBuf = new TdrWriteBuf(destBuf,destBufSize);
				
				pack(dstBuf,cutVer);
				
				return dstBuf.getUsedSize(); 
			
		    }

		    public void pack(TdrWriteBuf dstBuf,int cutVer)throws TdrException
		    {
				 // cutVer 0 or any value above 1 is packed as version 1, so cutVer 5 packs as
				 // version 1, while a negative value reaches the next check and throws.
				 if ((0 == cutVer) || (CURRVERSION < cutVer))
				{
					cutVer = CURRVERSION;
				}

				if (BASEVERSION > cutVer)
				{
					throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
				}

				// The length slot is reserved first and filled in after the name is written,
				// because the length is known only once the bytes are out.
				int sizePos4Name = dstBuf.getUsedSize();
				dstBuf.reserve(4);

				int beginPos4Name = dstBuf.getUsedSize();
				int  realSize4Name = 0;	
				realSize4Name = TdrTypeUtil.cstrlen(Name);
				// A count of 32 or more would leave no room for the terminator within the 32-byte
				// limit that unpack enforces.
				if (realSize4Name >= LENGTH_Name)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}

				dstBuf.writeCString(Name,realSize4Name);
				dstBuf.writeInt8(((byte)0));

				// Counts the name bytes plus the terminator: "abc" gives 4, so the whole record is
				// 4 + 4 + 4 = 12 bytes.
				int size4Name = (dstBuf.getUsedSize() - beginPos4Name);

				dstBuf.writeInt32(size4Name,sizePos4Name);
				
				dstBuf.writeInt32(ZoneID);
		
				

		    }
		    public long getMaxNetSize() throws TdrException
		    {
						long maxNetSize = 0;
						maxNetSize += 4;															//元素Name的长度占用
						maxNetSize += 32;										//元素Name的最大值
						maxNetSize += 4;															//元素ZoneID的最大值
				return maxNetSize;
		    }

		    public int unpack(byte[] srcBuf, int srcBufSize, int cutVer) throws TdrException
		    {
				if ((null == srcBuf) || (0 == srcBuf.length)|| (srcBufSize > srcBuf.length))
				{
					throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
				}

				TdrReadBuf readBuf = new TdrReadBuf(srcBuf,srcBufSize);

				unpack(readBuf,cutVer);
				
				return readBuf.getUsedSize(); 
				
		    }

		    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
		    {
				if ((0 == cutVer) || (CURRVERSION < cutVer))
				{
					cutVer = CURRVERSION;
				}

				if (BASEVERSION > cutVer)
				{
					throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
				}

				int size4Name = 0;
				size4Name = srcBuf.readInt32();

				// Checked before any copy, so a corrupt length cannot read beyond the bytes that
				// remain.
				if (size4Name > srcBuf.getLeftSize())
				{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}

				// Grows Name only when the field holds an array shorter than the incoming length,
				// and never past 32 bytes.
				if (size4Name > Name.length)
				{
					if(size4Name > LENGTH_Name)
					{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}

					Name = new byte[size4Name];
				}

				// A zero or negative length is refused, because at least the terminator must be
				// present.
				if (1 > size4Name)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}

				srcBuf.readCString(Name,size4Name);

				if (0 != Name[size4Name - 1])
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}

				// cstrlen plus one must equal the declared length, so the declared length has to
				// match the position of the terminator and not just the buffer's extent.
				int realSize4Name = 0;
				realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;

				if (size4Name != realSize4Name)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}

				ZoneID = srcBuf.readInt32();

		    }

		    public String visualize(int indent, char separator) throws TdrException
		    {
				TdrVisualBuf  visualBuf = new TdrVisualBuf();

				visualize(visualBuf,indent,separator);

				return visualBuf.getVisualBuf();
		    }

		    public void visualize(TdrVisualBuf visualBuf, int indent, char separator)throws TdrException
		    {
				TdrBufUtil.printString(visualBuf,indent,separator,"[Name]",Name);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[ZoneID]","%d",ZoneID);
		    }

		    public int getSizeInfo(byte[] buff,int buffSize)throws TdrException
		    {
				if ((0 == buff.length) || (buffSize > buff.length))
				{
					throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
				}
		
				TdrReadBuf tmpBuf = new TdrReadBuf(buff,buffSize);

				return getSizeInfo(tmpBuf);
		    }

		    /**
		     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload also ends in
		     * this exception once its buffer checks pass.
		     */
		    public int getSizeInfo(TdrReadBuf srcBuf)throws TdrException
		    {
				throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
		    }
		
	}
