/*
 * Carries a move-time get response made of three nested members, encoded back to back: GetRes,
 * RecordProperty, then CarryInfoDuringMove. pack and unpack clamp the cut version once and hand
 * that same value to all three, so the members cannot disagree about the layout version. The
 * constructor builds all three up front, passing the shared-objects argument only to GetRes, and
 * construct calls construct on them in the same order. visualize prints each member under its own
 * bracketed label.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusGetDuringMoveFromSrcRes implements TdrCompositeType{       
	//--成员变量---------------    
	public TCaplusGetRes	GetRes;      
	public TCaplusRecordProperty	RecordProperty;      
	public CarryInfoDuringMove	CarryInfoDuringMove;      
	/**
	 * Cut versions below 0x39 are refused; 0, or anything above 0x7b, means 0x7b.
	 */
	public static final int BASEVERSION = 0x39;    
	public static final int CURRVERSION = 0x7b;
	public TCaplusGetDuringMoveFromSrcRes(TCaplusSharedObjects tcapBufShareOPtr)
	{    
	 	// Only GetRes is given tcapBufShareOPtr; RecordProperty and CarryInfoDuringMove use
	 	// no-argument constructors.
	 	GetRes = new TCaplusGetRes(tcapBufShareOPtr);   
	 	RecordProperty = new TCaplusRecordProperty();   
	 	CarryInfoDuringMove = new CarryInfoDuringMove();   
	}    
	    
	public void construct()throws TdrException
	{    
		GetRes.construct();   
	 	RecordProperty.construct();   
	 	CarryInfoDuringMove.construct();   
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
		
		// This order is the wire layout. unpack reads in the same sequence, and swapping any pair
		// would misparse every byte that follows.
		GetRes.pack(srcbuf,iCutVer);    
		RecordProperty.pack(srcbuf,iCutVer);    
		CarryInfoDuringMove.pack(srcbuf,iCutVer);    
	}           
            
	public long getMaxNetSize() throws TdrException{
		// A fixed ceiling on the encoded size, independent of the current contents; a buffer sized
		// from it would need about 44 MB.
		return 44038115;
	}
	//--解包函数 -------------------------               
	public int unpack(byte[] bufOut, int iBuffSize, int iCutVer)  throws TdrException
	{            
	    // The null, empty and oversize checks run before any buffer object is built, so a bad
	    // argument reads nothing.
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
		
		// A failure inside any member propagates at once, leaving the members before it already
		// overwritten.
		GetRes.unpack(srcbuf,iCutVer);           
		RecordProperty.unpack(srcbuf,iCutVer);           
		CarryInfoDuringMove.unpack(srcbuf,iCutVer); 
	}   
	
	  
	public String visualize(int iLevel, char cDemial) throws TdrException
    {
		TdrVisualBuf bufOut = new TdrVisualBuf();
		visualize(bufOut,iLevel,cDemial);
		return bufOut.getVisualBuf();       
		
	}                 
	public void visualize(TdrVisualBuf bufOut, int iLevel, char cDemial )throws TdrException
	{ 
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[GetRes]", true);       
        // Each member is indented one level deeper than its label unless iLevel is negative, in
        // which case the level passes through unchanged.
        if(0 > iLevel)             
		{                   
	 	   GetRes.visualize(bufOut, iLevel, cDemial); 
	  	}                   
		else
		{                   
		   GetRes.visualize(bufOut, iLevel+1, cDemial);  
		}                   
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[RecordProperty]", true);       
        if(0 > iLevel)             
		{                   
	 	   RecordProperty.visualize(bufOut, iLevel, cDemial); 
	  	}                   
		else
		{                   
		   RecordProperty.visualize(bufOut, iLevel+1, cDemial);  
		}                   
        TdrBufUtil.printVariable(bufOut, iLevel, cDemial, "[CarryInfoDuringMove]", true);       
        if(0 > iLevel)             
		{                   
	 	   CarryInfoDuringMove.visualize(bufOut, iLevel, cDemial); 
	  	}                   
		else
		{                   
		   CarryInfoDuringMove.visualize(bufOut, iLevel+1, cDemial);  
		}                   
	}                   
            
	public int getSizeInfo(byte[] bufOut, int iBuffSize) throws TdrException 
	{            

	    // An empty array, or an iBuffSize beyond the array length, fails before
	    // getSizeInfo(TdrReadBuf) is reached.
	    if ((0 == bufOut.length) || (iBuffSize > bufOut.length))            
	    { 
	        throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
	    }           

		TdrReadBuf srcbuf = new TdrReadBuf(bufOut,iBuffSize);		
		return getSizeInfo(srcbuf);
	}            
	            
	public int getSizeInfo(TdrReadBuf srcbuf)throws TdrException
    {            
	        
		// Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}                       
	                      
		
}
