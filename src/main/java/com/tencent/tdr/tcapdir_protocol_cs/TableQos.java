/*
 * Holds per-table access statistics and converts them to and from bytes: a table name, a zone ID,
 * a 16-bit access count, fifteen 32-bit counters and error codes, and a memo. Both strings are
 * written as a 4-byte length, their bytes and one zero byte, with TableName first, Memo last and
 * the numeric fields between them in declaration order. The byte-array pack and unpack overloads
 * check the caller's array, wrap it in a buffer and delegate to the buffer overloads, returning
 * the bytes used. pack and unpack must keep the same field order and widths, since the layout
 * carries no tags to identify fields.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public  class TableQos implements TdrCompositeType{
		    /**
		     * Zero-terminated bytes; pack accepts up to 31 bytes before the terminator, and unpack
		     * can swap in a larger array of up to 32 bytes.
		     */
		    public byte[] TableName = new byte[32];
		    public int ZoneID;
		    /**
		     * The only numeric field packed in 2 bytes; every other numeric field takes 4.
		     */
		    public short AccessCount;
		    public int AccessErrCount;
		    public int QueryErrCount;
		    public int InsertErrCount;
		    public int UpdateErrCount;
		    public int ReplaceErrCount;
		    public int DeleteErrCount;
		    public int PackErrorCount;
		    public int UnpackErrorCount;
		    public int SendErrorCount;
		    public int RecvErrorCount;
		    public int RounteErrorCount;
		    public int OtherErrorCount;
		    public int LastError;
		    public int MostError;
		    public int ExceptError;
		    /**
		     * Same rules as TableName but with a 256-byte limit, so up to 255 text bytes plus the
		     * terminator.
		     */
		    public byte[] Memo = new byte[256];

		    public static final int BASEVERSION = 1;
		    public static final int CURRVERSION = 1;
		    public static final int	 LENGTH_TableName = 32;
		    public static final int	 LENGTH_Memo = 256;

		    public void construct() throws TdrException
			{
				
			}

		    /**
		     * Returns the packed length: an instance whose TableName and Memo are both empty packs
		     * to 4 + 1 + 66 + 4 + 1 = 76 bytes.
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
				 // cutVer 0 or anything above 1 becomes 1, and a negative value falls through to
				 // the check below and throws.
				 if ((0 == cutVer) || (CURRVERSION < cutVer))
				{
					cutVer = CURRVERSION;
				}

				if (BASEVERSION > cutVer)
				{
					throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
				}

				// The length slot is reserved before the name bytes and back-filled once their
				// count is known.
				int sizePos4TableName = dstBuf.getUsedSize();
				dstBuf.reserve(4);

				int beginPos4TableName = dstBuf.getUsedSize();
				int  realSize4TableName = 0;	
				realSize4TableName = TdrTypeUtil.cstrlen(TableName);
				// 32 or more bytes would leave no room for the terminator inside the 32-byte limit
				// that unpack enforces.
				if (realSize4TableName >= LENGTH_TableName)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}

				dstBuf.writeCString(TableName,realSize4TableName);
				dstBuf.writeInt8(((byte)0));

				// For TableName "t1" this is 3: two text bytes plus the terminator, written back
				// into the reserved slot.
				int size4TableName = (dstBuf.getUsedSize() - beginPos4TableName);

				dstBuf.writeInt32(size4TableName,sizePos4TableName);
				// Fixed-width fields follow the name in declaration order, and unpack reads them
				// back in exactly this order.
				dstBuf.writeInt32(ZoneID);
				dstBuf.writeInt16(AccessCount);
				dstBuf.writeInt32(AccessErrCount);
				dstBuf.writeInt32(QueryErrCount);
				dstBuf.writeInt32(InsertErrCount);
				dstBuf.writeInt32(UpdateErrCount);
				dstBuf.writeInt32(ReplaceErrCount);
				dstBuf.writeInt32(DeleteErrCount);
				dstBuf.writeInt32(PackErrorCount);
				dstBuf.writeInt32(UnpackErrorCount);
				dstBuf.writeInt32(SendErrorCount);
				dstBuf.writeInt32(RecvErrorCount);
				dstBuf.writeInt32(RounteErrorCount);
				dstBuf.writeInt32(OtherErrorCount);
				dstBuf.writeInt32(LastError);
				dstBuf.writeInt32(MostError);
				dstBuf.writeInt32(ExceptError);

				// Memo uses the same reserve-then-backfill scheme as TableName, with its slot
				// placed after ExceptError.
				int sizePos4Memo = dstBuf.getUsedSize();
				dstBuf.reserve(4);

				int beginPos4Memo = dstBuf.getUsedSize();
				int  realSize4Memo = 0;	
				realSize4Memo = TdrTypeUtil.cstrlen(Memo);
				if (realSize4Memo >= LENGTH_Memo)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}

				dstBuf.writeCString(Memo,realSize4Memo);
				dstBuf.writeInt8(((byte)0));

				int size4Memo = (dstBuf.getUsedSize() - beginPos4Memo);

				dstBuf.writeInt32(size4Memo,sizePos4Memo);
				

		    }
		    /**
		     * Sums the largest encoding: 4 + 32 for TableName, 4 + 2 + 15 × 4 = 66 for the numeric
		     * fields and 4 + 256 for Memo, giving 362 bytes.
		     */
		    public long getMaxNetSize() throws TdrException
		    {
						long maxNetSize = 0;
						maxNetSize += 4;															//元素TableName的长度占用
						maxNetSize += 32;										//元素TableName的最大值
						maxNetSize += 4;															//元素ZoneID的最大值
						maxNetSize += 2;															//元素AccessCount的最大值
						maxNetSize += 4;															//元素AccessErrCount的最大值
						maxNetSize += 4;															//元素QueryErrCount的最大值
						maxNetSize += 4;															//元素InsertErrCount的最大值
						maxNetSize += 4;															//元素UpdateErrCount的最大值
						maxNetSize += 4;															//元素ReplaceErrCount的最大值
						maxNetSize += 4;															//元素DeleteErrCount的最大值
						maxNetSize += 4;															//元素PackErrorCount的最大值
						maxNetSize += 4;															//元素UnpackErrorCount的最大值
						maxNetSize += 4;															//元素SendErrorCount的最大值
						maxNetSize += 4;															//元素RecvErrorCount的最大值
						maxNetSize += 4;															//元素RounteErrorCount的最大值
						maxNetSize += 4;															//元素OtherErrorCount的最大值
						maxNetSize += 4;															//元素LastError的最大值
						maxNetSize += 4;															//元素MostError的最大值
						maxNetSize += 4;															//元素ExceptError的最大值
						maxNetSize += 4;															//元素Memo的长度占用
						maxNetSize += 256;										//元素Memo的最大值
				return maxNetSize;
		    }

		    /**
		     * Returns the bytes consumed, which is less than srcBufSize when more data follows the
		     * record.
		     */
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
				// Same version handling as pack: 0 or above 1 reads as version 1, and a negative
				// value throws.
				if ((0 == cutVer) || (CURRVERSION < cutVer))
				{
					cutVer = CURRVERSION;
				}

				if (BASEVERSION > cutVer)
				{
					throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
				}

				int size4TableName = 0;
				size4TableName = srcBuf.readInt32();

				// A length that exceeds the remaining bytes is rejected before any copy.
				if (size4TableName > srcBuf.getLeftSize())
				{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}

				// Replaces TableName only when the current array is shorter than the incoming
				// field, and never beyond 32 bytes.
				if (size4TableName > TableName.length)
				{
					if(size4TableName > LENGTH_TableName)
					{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}

					TableName = new byte[size4TableName];
				}

				// At least one byte is required, because the terminator alone is the minimum
				// encoding.
				if (1 > size4TableName)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}

				srcBuf.readCString(TableName,size4TableName);

				// The last declared byte must be the terminator written by pack.
				if (0 != TableName[size4TableName - 1])
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}

				int realSize4TableName = 0;
				// cstrlen plus one must equal the declared length, so the declared length has to
				// match the position of the terminator.
				realSize4TableName = TdrTypeUtil.cstrlen(TableName) + 1;

				if (size4TableName != realSize4TableName)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}

				// Numeric fields are read with the widths pack uses: 4 bytes for each, except 2
				// bytes for AccessCount.
				ZoneID = srcBuf.readInt32();
				AccessCount = srcBuf.readInt16();
				AccessErrCount = srcBuf.readUInt32();
				QueryErrCount = srcBuf.readUInt32();
				InsertErrCount = srcBuf.readUInt32();
				UpdateErrCount = srcBuf.readUInt32();
				ReplaceErrCount = srcBuf.readUInt32();
				DeleteErrCount = srcBuf.readUInt32();
				PackErrorCount = srcBuf.readInt32();
				UnpackErrorCount = srcBuf.readInt32();
				SendErrorCount = srcBuf.readInt32();
				RecvErrorCount = srcBuf.readInt32();
				RounteErrorCount = srcBuf.readInt32();
				OtherErrorCount = srcBuf.readInt32();
				LastError = srcBuf.readInt32();
				MostError = srcBuf.readInt32();
				ExceptError = srcBuf.readInt32();
				int size4Memo = 0;
				// Memo's length sits right after ExceptError and gets the same bounds and
				// terminator checks as TableName, with 256 as its limit.
				size4Memo = srcBuf.readInt32();

				if (size4Memo > srcBuf.getLeftSize())
				{
					throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
				}

				// Grows Memo only when the current array is shorter than the incoming field, up to
				// 256 bytes.
				if (size4Memo > Memo.length)
				{
					if(size4Memo > LENGTH_Memo)
					{
						throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
					}

					Memo = new byte[size4Memo];
				}

				if (1 > size4Memo)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
				}

				srcBuf.readCString(Memo,size4Memo);

				if (0 != Memo[size4Memo - 1])
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}

				int realSize4Memo = 0;
				realSize4Memo = TdrTypeUtil.cstrlen(Memo) + 1;

				// A zero inside the declared length before its last byte makes the counts differ
				// and fails the read.
				if (size4Memo != realSize4Memo)
				{
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
				}


		    }

		    public String visualize(int indent, char separator) throws TdrException
		    {
				TdrVisualBuf  visualBuf = new TdrVisualBuf();

				visualize(visualBuf,indent,separator);

				return visualBuf.getVisualBuf();
		    }

		    /**
		     * Emits one entry for each field in packing order, strings through printString and
		     * numbers with the %d format.
		     */
		    public void visualize(TdrVisualBuf visualBuf, int indent, char separator)throws TdrException
		    {
				TdrBufUtil.printString(visualBuf,indent,separator,"[TableName]",TableName);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[ZoneID]","%d",ZoneID);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[AccessCount]","%d",AccessCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[AccessErrCount]","%d",AccessErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[QueryErrCount]","%d",QueryErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[InsertErrCount]","%d",InsertErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[UpdateErrCount]","%d",UpdateErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[ReplaceErrCount]","%d",ReplaceErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[DeleteErrCount]","%d",DeleteErrCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[PackErrorCount]","%d",PackErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[UnpackErrorCount]","%d",UnpackErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[SendErrorCount]","%d",SendErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[RecvErrorCount]","%d",RecvErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[RounteErrorCount]","%d",RounteErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[OtherErrorCount]","%d",OtherErrorCount);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[LastError]","%d",LastError);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[MostError]","%d",MostError);
				TdrBufUtil.printVariable(visualBuf,indent,separator,"[ExceptError]","%d",ExceptError);
				TdrBufUtil.printString(visualBuf,indent,separator,"[Memo]",Memo);
		    }

		    /**
		     * Checks the array size, wraps it in a read buffer, then delegates to the buffer
		     * overload.
		     */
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
		     * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so neither getSizeInfo overload returns
		     * a size.
		     */
		    public int getSizeInfo(TdrReadBuf srcBuf)throws TdrException
		    {
				throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
		    }
		
	}
