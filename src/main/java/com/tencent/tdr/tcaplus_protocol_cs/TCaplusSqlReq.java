/*
 * Packs and unpacks a request made of an int32 Version and a length-prefixed, zero-terminated byte
 * string Sql, and prints both as text. On the wire Sql is a four-byte size, the string bytes, then
 * one zero byte. Pack writes the size afterwards into a reserved slot, and unpack checks that the
 * size, the terminator and the string's measured length all agree.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSqlReq implements TdrCompositeType{

	public static final int BASEVERSION=  117;
	public static final int CURRVERSION=  117;
	
	/**
	 * Capacity of Sql including its terminator, so the longest encodable string is 1048575 bytes.
	 */
	public static final int LENGTH_Sql= 1048576 ;
	
	public  int Version;
	public  byte[] Sql;

	
	public TCaplusSqlReq(TCaplusSharedObjects sharedobjects){
	
	// Allocates the full buffer up front; Version gets its default of 1 only when construct runs.
	Sql=new byte [LENGTH_Sql];
	}
	
	public void construct() throws TdrException {
		
		Version=1;
	}
	
	public int pack(byte[] destBuf, int buffSize, int cutVer) throws TdrException {
		if (null == destBuf || 0 == destBuf.length || buffSize > destBuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrWriteBuf destBufObj =
				new TdrWriteBuf(destBuf, buffSize);
		pack(destBufObj, cutVer);
		return (int)destBufObj.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// 0 or anything above 117 becomes 117, while any other value, such as 100, throws, because
		// the lower bound checked here is CURRVERSION.
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if(CURRVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		
		destBuf.writeInt32(Version);
		// Records where the size goes and reserves four bytes, since the length is known only
		// after writing; for Sql holding A, B, 0, two bytes plus the terminator are written and 3
		// is patched into this slot.
		int iPos_Sql_size = destBuf.getUsedSize();
	    destBuf.reserve(4);
	    int iPos_Sql_begin = destBuf.getUsedSize();
		int iStrLen4Sql;
		iStrLen4Sql= TdrTypeUtil.cstrlen(Sql);
		// A length of LENGTH_Sql or more would leave no room for the terminator within the
		// declared capacity.
		if (iStrLen4Sql>=LENGTH_Sql){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(Sql, iStrLen4Sql);
		destBuf.writeInt8((byte)0);
		int iStringSize4Sql = destBuf.getUsedSize() - iPos_Sql_begin;
	   	destBuf.writeInt32(iStringSize4Sql, iPos_Sql_size);
	
	}
	/**
	 * Worst case is 4 for Version, 4 for the size prefix and LENGTH_Sql string bytes, 1048584 in
	 * total.
	 */
	public long getMaxNetSize() throws TdrException {
        long  iResult = 0;
                //entry Version
        iResult+=4;
        
               //entry Sql
         iResult+=4;
               iResult+=LENGTH_Sql;
        return iResult;
    }   

	
	public int unpack(byte[] srcBuf, int buffSize, int cutVer) throws TdrException {
		if (null == srcBuf || 0 == srcBuf.length || buffSize > srcBuf.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBufObj = new TdrReadBuf(srcBuf, buffSize);
		unpack(srcBufObj, cutVer);
		return (int)srcBufObj.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		if(CURRVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
        
		Version=srcBuf.readInt32();
    	int iSize4Sql = 0;
		iSize4Sql=srcBuf.readInt32();
		// The declared size must fit in the unread bytes and be at least 1, since even an empty
		// string carries its terminator.
		if (iSize4Sql > srcBuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    	}
		if(iSize4Sql>Sql.length){
			if(iSize4Sql>LENGTH_Sql){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Sql = new byte[iSize4Sql];
		}
		if (1 > iSize4Sql)
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		srcBuf.readCString(Sql, iSize4Sql);
		// The last byte must be zero and the measured length exactly one less than the size, so
		// size 3 holding A, 0, 0 fails: length 1 against the expected 2.
		if(0!=Sql[iSize4Sql-1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int iTmpLen4Sql;
		iTmpLen4Sql= TdrTypeUtil.cstrlen(Sql);
		if (iSize4Sql!=iTmpLen4Sql+1){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		
	
	
	}
	
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf  vBuf = new TdrVisualBuf();
	    visualize(vBuf, indent, separator);
	    return vBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf vBuf, int indent, char separator) throws TdrException {
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[Version]", "%d", new Object[]{Integer.valueOf(this.Version)});
		
		TdrBufUtil.printString(vBuf, indent, separator, "[Sql]", this.Sql);
	
	}
	
	public int getSizeInfo(byte[] src, int buffSize) throws TdrException{
		if(0 == src.length || buffSize > src.length)
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		TdrReadBuf srcBufObj = new TdrReadBuf(src, buffSize);
		return getSizeInfo(srcBufObj);
	}
	
	public int getSizeInfo(TdrReadBuf src) throws TdrException{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO); 
	}


}
