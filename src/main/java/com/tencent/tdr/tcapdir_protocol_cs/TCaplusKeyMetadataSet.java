package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Wire layout is a 32-bit count followed by that many TCaplusKeyMetadataField entries. There are
 * at most 8 entries.
 */
public class TCaplusKeyMetadataSet implements TdrCompositeType {


	/**
	 * All 8 slots are filled here so that pack and unpack can use any index below the count
	 * without a null check.
	 */
	public TCaplusKeyMetadataSet() {
		for(int KeyMetadataField_i = 0; KeyMetadataField_i < (8); KeyMetadataField_i++)
		{
			KeyMetadataField[KeyMetadataField_i] = new TCaplusKeyMetadataField();
		}
	} 
	/*!
	 * \brief This is a method that implements construction
	 * \throw TdrException when an error is occured.
	 */
	public void construct() throws TdrException{
	}
	/*!
	 * \brief This is a method that implements packing
	 * <p> This method packs the data array according to the tdr meta value.
	 * \param buffer array for packing result
	 * \param size is the length of the <b>buffer</b>
	 * \param cutVer is the cut version
	 * \return The length of the packing data in the <b>buffer</b>
	 * \throw TdrException when an error is occured.
	 */
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		TdrWriteBuf destBuf = null;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(null == buffer || 0 == buffer.length || size > buffer.length)	{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		destBuf = new TdrWriteBuf(buffer, size);
		
		this.pack(destBuf, cutVer);
		
		// Returns the number of bytes this record wrote, counted from the start of buffer.
		return destBuf.getUsedSize();
	}
	/*!
	 * \brief This is a method that implements packing
	 * \param destBuf the TdrWriteBuf for packing result
	 * \param cutVer is the cut version
	 * \throw TdrException when an error is occured.
	 */
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		int i = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(0 == cutVer || 1 < cutVer)	{
			cutVer = 1;
		}
		
		// Only a negative cutVer reaches this check. A cutVer of 0 or above 1 has just been
		// replaced by 1, and that value is also handed to every entry.
		if(1 > cutVer)	{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		//pack host order value to destBuf
		destBuf.writeInt32(KeyMetadataFieldNum);
		
		//pack variable array to destBuf
		if(8 < KeyMetadataFieldNum)	{
			// The count has already been written when this throws, so destBuf holds a partial
			// record on failure.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// This only fails if KeyMetadataField was replaced by an array shorter than the count.
		if(KeyMetadataField.length < (KeyMetadataFieldNum))	{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// Only the first KeyMetadataFieldNum entries go on the wire. Later slots are ignored.
		for(i = 0; i < KeyMetadataFieldNum; i++)	{
			//pack composite to destBuf
			KeyMetadataField[i].pack(destBuf, cutVer);
		}	
	}
	/*!
	 * \brief get the max net size of the struct
	 * \return the max net size of the struct
	 * \throw TdrException when an error is occured.
	 */
	public long getMaxNetSize() throws TdrException {
		return 348;
	}
	/*!
	 * \brief This is a method that implements unpacking
	 * <p> This method unpacks the data array according to the tdr meta value.
	 * \param buffer array for unpacking result
	 * \param size is the length of the <b>buffer</b>
	 * \param cutVer is the cut version
	 * \return The length of the unpacking data in the <b>buffer</b>
	 * \throw TdrException when an error is occured.
	 */
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		TdrReadBuf srcBuf = null;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(null == buffer || 0 == buffer.length || size > buffer.length)	{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		srcBuf = new TdrReadBuf(buffer, size);
		this.unpack(srcBuf, cutVer);
		
		// Returns the number of bytes consumed from the start of buffer, which can be less than
		// size.
		return srcBuf.getUsedSize();
	}
	/*!
	 * \brief This is a method that implements unpacking
	 * \param srcBuf the TdrReadBuf for unpacking result
	 * \param cutVer is the cut version
	 * \throw TdrException when an error is occured.
	 */
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		int i = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(0 == cutVer || 1 < cutVer)	{
			cutVer = 1;
		}
		
		// Only a negative cutVer reaches this check. A cutVer of 0 or above 1 was set to 1 just
		// before.
		if(1 > cutVer)	{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		//unpack host order value from srcBuf
		KeyMetadataFieldNum = srcBuf.readUInt32();
		
		//unpack variable array from srcBuf
		if(8 < KeyMetadataFieldNum)	{
			// The count is rejected before any allocation, so an oversized count never grows the
			// array.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// The array only ever grows. With the 8 slots from the constructor, this runs only if the
		// field was set to a shorter array. Slots past the count keep whatever they held before.
		if(KeyMetadataField.length < (KeyMetadataFieldNum))	{
			KeyMetadataField = new TCaplusKeyMetadataField[KeyMetadataFieldNum];
			for(int j = 0; j < KeyMetadataFieldNum; j++)	{
				KeyMetadataField[j] = new TCaplusKeyMetadataField();
				}
		}
		// Each entry is read into the object already in its slot. Earlier contents of that object
		// are overwritten, not cleared first.
		for(i = 0; i < KeyMetadataFieldNum; i++)	{			
			//unpack composite from srcBuf
			KeyMetadataField[i].unpack(srcBuf, cutVer);
		}
	}
	public String visualize(int indent, char separator) throws TdrException {
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		TdrVisualBuf destBuf = null;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		
		destBuf = new TdrVisualBuf();
		
		this.visualize(destBuf, indent, separator);
		
		return destBuf.getVisualBuf();
	}
	/*!
	 * \brief This is a method that implements visualize
	 * \param dstBuf the TdrVisualBuf for visualize result
	 * \param indent is the indent level, negative for no indent
	 * \param separator is the seprator character
	 * \throw TdrException when an error is occured.
	 */
	public void visualize(TdrVisualBuf dstBuf, int indent, char separator) throws TdrException {
		int i = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		TdrBufUtil.printVariable(dstBuf, indent, separator,"[KeyMetadataFieldNum]","%d",KeyMetadataFieldNum);
		// The count is printed before this check, so an out-of-range count still appears in the
		// output ahead of the exception.
		if(8 < KeyMetadataFieldNum)	{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for(i = 0; i < KeyMetadataFieldNum; i++)	{
			// Null slots are skipped without output instead of failing.
			if(null != KeyMetadataField[i])	{
				TdrBufUtil.printVariable(dstBuf, indent, separator, "[KeyMetadataField]", i, true);
				
				// A negative indent is passed on unchanged so nested entries stay flat. Otherwise
				// each nesting level adds one.
				if(indent < 0)	{
					KeyMetadataField[i].visualize(dstBuf, indent, separator);
				}	else	{
					KeyMetadataField[i].visualize(dstBuf, indent+1, separator);
				}
			}
		}	
	}
	/*!
	 * \brief This is a method that implements getting the sizeinfo
	 * <p> This method get the sizeinfo of tdr_buffer according to the tdr meta value.
	 * \param buffer tdr_buffer which need to get the sizeinfo
	 * \param size is the length of the buffer
	 * \return The length of the take up space in the <b>buffer</b>
	 * \throw TdrException when an error is occured.
	 */
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		TdrReadBuf srcBuf = null;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		
		if(0 == buffer.length || size > buffer.length)	{
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		
		srcBuf = new TdrReadBuf(buffer, size);
		
		// The overload below always throws, so this call never returns normally.
		return this.getSizeInfo(srcBuf);
	}
	/*!
	 * \brief This is a method that implements getting the sizeinfo
	 * \param srcBuf the srcBuf which need to get the sizeinfo
	 * \return The length of the take up space in the <b>buffer</b>
	 * \throw TdrException when an error is occured.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	/**
	 * This is the number of meaningful entries in KeyMetadataField. It must not exceed 8 or the
	 * array length for pack to succeed.
	 */
	public int KeyMetadataFieldNum;
	public TCaplusKeyMetadataField KeyMetadataField[] = new TCaplusKeyMetadataField[(8)];


	public static final int BASEVERSION =	(1);
	public static final int CURRVERSION =	(1);

}
