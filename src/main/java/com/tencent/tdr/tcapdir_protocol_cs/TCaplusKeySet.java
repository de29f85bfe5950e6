package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Wire layout is a 32-bit Version, a 32-bit FieldNum, then FieldNum TCaplusKeyField entries. There
 * are at most 8 entries.
 */
public class TCaplusKeySet implements TdrCompositeType {


	/**
	 * All 8 slots are filled here so that pack and unpack can index any entry below FieldNum
	 * without a null check.
	 */
	public TCaplusKeySet() {
		for(int Fields_i = 0; Fields_i < (8); Fields_i++)
		{
			Fields[Fields_i] = new TCaplusKeyField();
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
		int Fields_i = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(0 == cutVer || 1 < cutVer)	{
			cutVer = 1;
		}
		
		// Only a negative cutVer reaches this check. A cutVer of 0 or above 1 was replaced by 1,
		// and that value is also passed to each field.
		if(1 > cutVer)	{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		//pack host order value to destBuf
		destBuf.writeInt32(Version);
		// Version precedes FieldNum, and unpack reads them in the same order. Changing one side
		// breaks the other.
		destBuf.writeInt32(FieldNum);
		
		//pack variable array to destBuf
		if(8 < FieldNum)	{
			// Both integers are already written when this throws, so destBuf holds a partial
			// record.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// This only fails if Fields was replaced by an array shorter than FieldNum.
		if(Fields.length < (FieldNum))	{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		// Only the first FieldNum entries are encoded. Later slots are ignored.
		for(Fields_i = 0; Fields_i < FieldNum; Fields_i++)	{
			//pack composite to destBuf
			Fields[Fields_i].pack(destBuf, cutVer);
		}	
	}
	/*!
	 * \brief get the max net size of the struct
	 * \return the max net size of the struct
	 * \throw TdrException when an error is occured.
	 */
	public long getMaxNetSize() throws TdrException {
		return 8520;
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
		
		return srcBuf.getUsedSize();
	}
	/*!
	 * \brief This is a method that implements unpacking
	 * \param srcBuf the TdrReadBuf for unpacking result
	 * \param cutVer is the cut version
	 * \throw TdrException when an error is occured.
	 */
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
		int Fields_i = 0;
		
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
		Version = srcBuf.readInt32();
		FieldNum = srcBuf.readInt32();
		
		//unpack variable array from srcBuf
		if(8 < FieldNum)	{
			// The count is checked before any allocation, so a count above 8 never grows Fields.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Fields only ever grows. Entries past FieldNum keep their earlier contents.
		if(Fields.length < (FieldNum))	{
			Fields = new TCaplusKeyField[FieldNum];
			for(int Fields_j = 0; Fields_j < FieldNum; Fields_j++)	{
				Fields[Fields_j] = new TCaplusKeyField();
				}
		}
		// Each field is read into the object already in its slot, overwriting what it held.
		for(Fields_i = 0; Fields_i < FieldNum; Fields_i++)	{			
			//unpack composite from srcBuf
			Fields[Fields_i].unpack(srcBuf, cutVer);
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
		int Fields_i = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		TdrBufUtil.printVariable(dstBuf, indent, separator,"[Version]","%d",Version);
		TdrBufUtil.printVariable(dstBuf, indent, separator,"[FieldNum]","%d",FieldNum);
		// Version and FieldNum are printed before this check, so an out-of-range count still shows
		// up in the output.
		if(8 < FieldNum)	{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for(Fields_i = 0; Fields_i < FieldNum; Fields_i++)	{
			// Null slots are skipped without output.
			if(null != Fields[Fields_i])	{
				TdrBufUtil.printVariable(dstBuf, indent, separator, "[Fields]", Fields_i, true);
				
				// A negative indent stays negative for nested fields, which keeps them unindented.
				// Otherwise nesting adds one level.
				if(indent < 0)	{
					Fields[Fields_i].visualize(dstBuf, indent, separator);
				}	else	{
					Fields[Fields_i].visualize(dstBuf, indent+1, separator);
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
		
		// The overload below always throws, so this never returns normally.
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

	public int Version;
	/**
	 * This is the number of meaningful entries in Fields. It must not exceed 8 or the array length
	 * for pack to succeed.
	 */
	public int FieldNum;
	public TCaplusKeyField Fields[] = new TCaplusKeyField[(8)];


	public static final int BASEVERSION =	(1);
	public static final int CURRVERSION =	(1);

}
