/*
 * Packs and unpacks a result made of six int32 header fields followed by ValueLen raw bytes of
 * Value, and dumps it as text with Value in hex. The byte-array overloads check and wrap the array
 * and return the bytes written or consumed. The buffer overloads clamp the cut version to 117 and
 * move the fields in declaration order. ValueLen ties header to payload: it is checked against the
 * range 0 to 10300000 before any payload byte moves, and only the first ValueLen bytes of Value
 * are encoded or printed.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSqlRes implements TdrCompositeType{

	public static final int BASEVERSION=  117;
	public static final int CURRVERSION=  117;
	
	public  int Result;
	public  int IsCompleteFlag;
	public  int Version;
	public  int SqlType;
	public  int RecordNum;
	public  int ValueLen;
	public  byte[] Value;

	
	public TCaplusSqlRes(TCaplusSharedObjects sharedobjects){
	
	// Value is preallocated at the 10300000-byte payload cap; the header fields keep Java's zero
	// defaults until construct runs.
	Value=new byte [10300000];
	}
	
	/**
	 * Resets the header to its defaults, with IsCompleteFlag and Version at 1 and the rest at 0;
	 * the bytes of Value are left as they are.
	 */
	public void construct() throws TdrException {
		
		Result=0;
		IsCompleteFlag=1;
		Version=1;
		SqlType=0;
		RecordNum=0;
		ValueLen=0;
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
		if(0 == cutVer || CURRVERSION < cutVer)
			cutVer = CURRVERSION;
		// Same normalization as unpack: 0 or values above 117 become 117, and any other value
		// below 117 throws.
		if(CURRVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
	
		
		destBuf.writeInt32(Result);
		destBuf.writeInt32(IsCompleteFlag);
		destBuf.writeInt32(Version);
		destBuf.writeInt32(SqlType);
		destBuf.writeInt32(RecordNum);
		destBuf.writeInt32(ValueLen);
		
		// Rejects a negative count, a count above the cap or one longer than the Value array; with
		// ValueLen 5, bytes 0 to 4 are written one at a time.
		if(0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		 }	
		 if(this.ValueLen > 10300000) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		 }
		 if(this.Value.length < this.ValueLen)
			 throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
			for(int iIndex = 0; iIndex < this.ValueLen ; iIndex ++){
				destBuf.writeInt8(this.Value[iIndex]); 
			} 
	
	}
	/**
	 * Upper bound of six 4-byte header fields plus the full payload, 10300024 bytes in total.
	 */
	public long getMaxNetSize() throws TdrException {
        long  iResult = 0;
                //entry Result
        iResult+=4;
        
                //entry IsCompleteFlag
        iResult+=4;
        
                //entry Version
        iResult+=4;
        
                //entry SqlType
        iResult+=4;
        
                //entry RecordNum
        iResult+=4;
        
                //entry ValueLen
        iResult+=4;
        
               //entry Value
         iResult+=10300000*1;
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
	
        
		Result=srcBuf.readInt32();
		IsCompleteFlag=srcBuf.readInt32();
		Version=srcBuf.readInt32();
		SqlType=srcBuf.readInt32();
		RecordNum=srcBuf.readInt32();
		ValueLen=srcBuf.readInt32();
		
		// The same range checks guard the read; a ValueLen of 0 reads no payload, and bytes of
		// Value past ValueLen keep their earlier contents.
		if(0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		 }
		if(this.ValueLen > 10300000) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		 }
		 
		 // Value is replaced by an exact-size array only when the current one is too short, so
		 // after such a replacement Value.length equals ValueLen.
		 if(this.Value.length < this.ValueLen)
			 this.Value = new byte[this.ValueLen];
			for(int iIndex = 0; iIndex < this.ValueLen ; iIndex++) {
				this.Value[iIndex] = srcBuf.readInt8();
			}
	
	
	}
	
	public String visualize(int indent, char separator) throws TdrException {
		TdrVisualBuf  vBuf = new TdrVisualBuf();
	    visualize(vBuf, indent, separator);
	    return vBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf vBuf, int indent, char separator) throws TdrException {
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[Result]", "%d", new Object[]{Integer.valueOf(this.Result)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[IsCompleteFlag]", "%d", new Object[]{Integer.valueOf(this.IsCompleteFlag)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[Version]", "%d", new Object[]{Integer.valueOf(this.Version)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[SqlType]", "%d", new Object[]{Integer.valueOf(this.SqlType)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[RecordNum]", "%d", new Object[]{Integer.valueOf(this.RecordNum)});
		
		TdrBufUtil.printVariable(vBuf, indent, separator, "[ValueLen]", "%d", new Object[]{Integer.valueOf(this.ValueLen)});
		
		// Visualizing also rejects a negative count or one above 10300000, so a bad ValueLen fails
		// before any hex is printed.
		if(0 > ValueLen) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		 }
		if(this.ValueLen > 10300000) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		 }
		TdrBufUtil.printArray(vBuf, indent, separator, "[Value]", this.ValueLen);
	
		// Each byte prints as two hex digits with no spacing, so Value 0x0A, 0x1F with ValueLen 2
		// prints 0a1f, followed by the separator.
		for(int iIndex = 0; iIndex < this.ValueLen; iIndex ++){
			vBuf.sprintf("%02x", this.Value[iIndex]);
		}
		vBuf.sprintf("%c", separator);
	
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
