/*
 * Encodes one successful partial-key result as a fixed sequence: four int32 headers (TotalNum,
 * OffSet, RecordNum, BatchValueLen), then BatchValueLen raw bytes of BatchValueInfo, then
 * IsCompleteFlag and IsSubscribeRes only when the cut version reaches their thresholds. pack and
 * unpack walk the fields in the same order and clamp the cut version the same way, so a buffer
 * written at one cut version must be read at the same one. construct sets the defaults that unpack
 * also assigns when a versioned field is absent.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetByPartKeyResultSucc implements TdrCompositeType{       
	//--成员变量---------------    
	public int	TotalNum;      
	public int	OffSet;      
	public int	RecordNum;      
	/**
	 * Preallocated at the 10300000-byte ceiling, so each instance carries roughly 10 MB; only the
	 * first BatchValueLen bytes are meaningful.
	 */
	public byte[]	BatchValueInfo=new byte[10300000];      
	/**
	 * Must stay within 0..10300000 and be no larger than BatchValueInfo.length, or pack throws.
	 */
	public int	BatchValueLen; 
	public int	IsCompleteFlag;      
	public int	IsSubscribeRes;      
	public static final int BASEVERSION = 0x1;    
	public static final int CURRVERSION = 0x7a;
	/**
	 * These are cut-version thresholds. At iCutVer 0x26 through 0x79 only IsCompleteFlag follows
	 * the bytes, from 0x7a on both flags do, and below 0x26 neither does.
	 */
	public static final int VERSION_IsCompleteFlag = 0x26;
	public static final int VERSION_IsSubscribeRes = 0x7a;
	/**
	 * Leaves the contents of BatchValueInfo in place; setting BatchValueLen to 0 is what makes
	 * them ignored.
	 */
	public void construct()throws TdrException{   
	 	TotalNum = 0;    
	 	OffSet = 0;    
	 	RecordNum = 0;    
	 	BatchValueLen = 0;  
	 	IsCompleteFlag = 1;    
	 	IsSubscribeRes = 0;    
	}  
  
  	//--打包函数------------------------
	public int pack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException                                 
	{            
	    if ((null == bufOut ) || (0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
	    
		TdrWriteBuf srcbuf = new TdrWriteBuf(bufOut,iBuffSize);   
		pack(srcbuf,iCutVer); 

		return srcbuf.getUsedSize();	
	}                   
  
	public void pack(TdrWriteBuf srcbuf, int iCutVer)throws TdrException                                                
	{       
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{ 
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		srcbuf.writeInt32(TotalNum);    
		srcbuf.writeInt32(OffSet);    
		srcbuf.writeInt32(RecordNum);    
		srcbuf.writeInt32(BatchValueLen);    
		// The length is checked only after the four headers are written, so a rejected value
		// leaves 16 bytes already in srcbuf.
		if(0 > BatchValueLen)
 		{   
			 throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);  
		}   
		if(10300000 < BatchValueLen)
		{     
			 throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);  
		}   
		// Rejects the case where BatchValueInfo has been replaced by a public array shorter than
		// BatchValueLen.
		if(BatchValueInfo.length < BatchValueLen)
		{    
			 throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);  
		}   
		int i_BatchValueInfo;   
		for(i_BatchValueInfo=0;i_BatchValueInfo<BatchValueLen;i_BatchValueInfo++)
		{    
			srcbuf.writeInt8(BatchValueInfo[i_BatchValueInfo]);   
		}    
		if(VERSION_IsCompleteFlag <= iCutVer)
 		{    
			srcbuf.writeInt32(IsCompleteFlag);   
		}    
		if(VERSION_IsSubscribeRes <= iCutVer)
 		{    
			srcbuf.writeInt32(IsSubscribeRes);   
		}    
	}           
            
	public long getMaxNetSize() throws TdrException{
		// Six int32 fields plus the byte ceiling: 6 × 4 + 10300000 = 10300024.
		return 10300024;
	}
	//--解包函数 -------------------------               
	public int unpack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException
	{            
	    if ((null == bufOut ) || (0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
	    
	   TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);
		
		unpack(srcbuf,iCutVer);            
		return srcbuf.getUsedSize();			
	}   
	                 
	public void unpack(TdrReadBuf srcbuf, int iCutVer)throws TdrException                                 
	{        
	    if ((0 == iCutVer) || (CURRVERSION < iCutVer))            
		{
			iCutVer = CURRVERSION;
		}            
		
		if (BASEVERSION > iCutVer)            
		{ 
	        throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}            
		
		// Reads must follow the order pack uses exactly; the length read here drives how many
		// bytes the loop below consumes.
		TotalNum =  srcbuf.readInt32();
		OffSet =  srcbuf.readInt32();
		RecordNum =  srcbuf.readInt32();
		BatchValueLen =  srcbuf.readInt32();
		if(0 > BatchValueLen)
 		{   
			 throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);  
		}   
		
		if(10300000 < BatchValueLen)
		{     
			 throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);  
		}   
		
		// The array only grows here and is never shrunk, so after unpack it may be longer than
		// BatchValueLen.
		if(BatchValueInfo.length < BatchValueLen)
		{    
			BatchValueInfo =new byte[BatchValueLen]; 
		}   
		
		int i_BatchValueInfo;  
		for(i_BatchValueInfo=0;i_BatchValueInfo<BatchValueLen;i_BatchValueInfo++)
		{   
			BatchValueInfo[i_BatchValueInfo] = srcbuf.readInt8(); 
		}    
		
		// When the field is not on the wire, the default 1 is restored so a value from an earlier
		// unpack does not survive.
		if(VERSION_IsCompleteFlag <= iCutVer)
		{    
			IsCompleteFlag = srcbuf.readInt32(); 
		}
		else
		{
			IsCompleteFlag = 1;
		} 
		
		if(VERSION_IsSubscribeRes <= iCutVer)
 		{    
			IsSubscribeRes = srcbuf.readInt32();
		}
		else
		{
			IsSubscribeRes = 0;
		} 		
	}   
	
	  
	public String visualize(int iLevel, char cDemial) throws TdrException
    {
		TdrVisualBuf bufOut = new TdrVisualBuf();
		visualize(bufOut,iLevel,cDemial);
		return bufOut.getVisualBuf();       
		
	}                 
	public void visualize(TdrVisualBuf bufOut, int iLevel, char cDemial )throws TdrException
	{ 
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[TotalNum]", "%d", new Object[]{Integer.valueOf(TotalNum)});      
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[OffSet]", "%d", new Object[]{Integer.valueOf(OffSet)});      
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[RecordNum]", "%d", new Object[]{Integer.valueOf(RecordNum)});      
         TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[BatchValueLen]", "%d", new Object[]{Integer.valueOf(BatchValueLen)});     
        // Applies the same bounds as pack before reading the array, after the length has already
        // been printed.
        if(0 > BatchValueLen)
 		{   
			 throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);  
		}   
		
		if(10300000 < BatchValueLen)
		{     
			 throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);  
		}  
        TdrBufUtil.printArray(bufOut, iLevel, cDemial, "[BatchValueInfo]", BatchValueLen);   
        int i_BatchValueInfo;   
		for(i_BatchValueInfo=0;i_BatchValueInfo<BatchValueLen;i_BatchValueInfo++)
		{   
			// Each byte is emitted as two hex digits with no separator, and one delimiter ends the
			// array.
			bufOut.sprintf("%02x", BatchValueInfo[i_BatchValueInfo]);  
		}    
		bufOut.sprintf("%c", cDemial);   
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[IsCompleteFlag]", "%d", new Object[]{Integer.valueOf(IsCompleteFlag)});      
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[IsSubscribeRes]", "%d", new Object[]{Integer.valueOf(IsSubscribeRes)});      
	}                   
            
	public int getSizeInfo(byte[] bufOut, int iBuffSize) throws TdrException 
	{            

	    if ((0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }            
		
		TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);
		
		return getSizeInfo(srcbuf);
	}            
	            
	/**
	 * Every call raises TDR_ERR_HAVE_NOT_SET_SIZEINFO; the byte-array overload can fail earlier on
	 * its argument check instead.
	 */
	public int getSizeInfo(TdrReadBuf srcbuf)throws TdrException
    {            
	        
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}                       
	                      
		
}
