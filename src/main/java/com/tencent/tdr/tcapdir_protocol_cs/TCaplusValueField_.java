package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

/**
 * Wire layout is a 4-byte name length, the NUL-terminated FieldName_, a 32-bit FieldLen_,
 * FieldLen_ raw bytes, and then a 1-byte Flag_ only when cutVer is 36 or higher.
 */
public class TCaplusValueField_ implements TdrCompositeType {


	public TCaplusValueField_() {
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
		
		return destBuf.getUsedSize();
	}
	/*!
	 * \brief This is a method that implements packing
	 * \param destBuf the TdrWriteBuf for packing result
	 * \param cutVer is the cut version
	 * \throw TdrException when an error is occured.
	 */
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
		int beginPos4FieldName_ = 0;
		int sizePos4FieldName_ = 0;
		int i = 0;
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		int size4FieldName_ = 0;
		int realSize4FieldName_ = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(0 == cutVer || VERSION_Flag_ < cutVer)	{
			cutVer = VERSION_Flag_;
		}
		
		// Only a negative cutVer reaches this check. A cutVer of 0 or above 36 became 36, while 1
		// through 35 pass unchanged and leave out Flag_.
		if(1 > cutVer)	{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		//pre reserve the space for length
		sizePos4FieldName_ = destBuf.getUsedSize();
		// This is a placeholder for the name length, filled in after the string is written. For
		// "abc" the prefix becomes 4: three characters plus the terminator.
		destBuf.reserve(4);
		
		//get the size
		beginPos4FieldName_ = destBuf.getUsedSize();
		realSize4FieldName_ = TdrTypeUtil.cstrlen(FieldName_);
		// The name plus its terminator must fit in 32 bytes, so at most 31 characters are allowed.
		if(realSize4FieldName_ >= LENGTH_FieldName_)	{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		//copy string to writeBuf
		destBuf.writeCString(FieldName_, realSize4FieldName_); 
		
		//end with 0
		destBuf.writeInt8((byte) 0);
		
		//calculate the size
		size4FieldName_ = destBuf.getUsedSize() - beginPos4FieldName_;
		//pack length
		destBuf.writeInt32(size4FieldName_, sizePos4FieldName_);
		
		//pack host order value to destBuf
		destBuf.writeInt32(FieldLen_);
		
		//pack variable array to destBuf
		if(262144 < FieldLen_)	{
			// FieldLen_ is already written when this throws, so destBuf holds a partial record.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// With the default 262144-byte array this only fails if FieldBuff_ was replaced by a
		// shorter one.
		if(FieldBuff_.length < (FieldLen_))	{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for(i = 0; i < FieldLen_; i++)	{
			destBuf.writeInt8(FieldBuff_[i]);
		}	
		// Flag_ belongs to the layout from version 36 on. Lower cut versions end the record after
		// FieldBuff_.
		if(VERSION_Flag_ <= cutVer)	{
			//pack host order value to destBuf
			destBuf.writeInt8(Flag_);
		}
	}
	/*!
	 * \brief get the max net size of the struct
	 * \return the max net size of the struct
	 * \throw TdrException when an error is occured.
	 */
	public long getMaxNetSize() throws TdrException {
		// 4-byte name length + 32 name bytes + 4-byte FieldLen_ + 262144 data bytes + 1 flag byte
		// = 262185.
		return 262185;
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
		int i = 0;
		/**********************************************************************/
		/*					define the local variable						  */
		/**********************************************************************/
		int size4FieldName_ = 0;
		int realSize4FieldName_ = 0;
		
		/**********************************************************************/
		/*					the function body								  */
		/**********************************************************************/
		if(0 == cutVer || VERSION_Flag_ < cutVer)	{
			cutVer = VERSION_Flag_;
		}
		
		// Only a negative cutVer reaches this check. A cutVer of 0 or above 36 was set to 36 just
		// before.
		if(1 > cutVer)	{
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		
		//unpack length
		size4FieldName_ = 0;
		// The prefix counts the terminator, so "abc" arrives as 4 followed by four bytes.
		size4FieldName_ = srcBuf.readInt32();
		
		//check the remaining size
		if(size4FieldName_ > srcBuf.getLeftSize())	{
			// The prefix is checked against the remaining input before any allocation.
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		
		//expand the space as needed
		if(size4FieldName_ > FieldName_.length)	{
			// FieldName_ only grows, and never beyond 32 bytes. A shorter prefix reuses the
			// existing array and leaves bytes past the prefix untouched.
			if(size4FieldName_ > LENGTH_FieldName_)	{
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			FieldName_ = new byte[size4FieldName_];
		}
		// A prefix of 0 or less is rejected because the string must hold at least its terminator.
		if(1 > size4FieldName_)	{
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		
		//copy the string from readBuf to struct
		srcBuf.readCString(FieldName_, size4FieldName_);
		
		//check the string whether end with 0
		if(0 != FieldName_[size4FieldName_ - 1])	{
			
			// The last byte covered by the prefix must be the terminator.
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		// cstrlen stops at the first zero byte, so this also rejects an embedded zero. Prefix 4
		// with bytes 'a',0,'c',0 gives 2 here and fails.
		realSize4FieldName_ = TdrTypeUtil.cstrlen(FieldName_) + 1;
		if(size4FieldName_ != realSize4FieldName_)	{
			
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		
		//unpack host order value from srcBuf
		FieldLen_ = srcBuf.readUInt32();
		
		//unpack variable array from srcBuf
		if(262144 < FieldLen_ || 0 > FieldLen_)	{
			// The count is checked before allocation, so FieldBuff_ never grows past 262144 bytes.
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// FieldBuff_ only grows. Bytes past FieldLen_ keep their earlier contents.
		if(FieldBuff_.length < (FieldLen_))	{
			FieldBuff_ = new byte[FieldLen_];
		}
		for(i = 0; i < FieldLen_; i++)	{			
			//unpack host order value from srcBuf
			FieldBuff_[i] = srcBuf.readInt8();
		}
		if(VERSION_Flag_ <= cutVer)	{
			//unpack host order value from srcBuf
			Flag_ = srcBuf.readInt8();
		}	else	{
			// Cut versions below 36 carry no flag. Flag_ is reset to 0 so that no value from an
			// earlier unpack survives.
			Flag_ = (byte)(0);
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
		TdrBufUtil.printString(dstBuf, indent, separator, "[FieldName_]", FieldName_);
		TdrBufUtil.printVariable(dstBuf, indent, separator,"[FieldLen_]","%d",FieldLen_);
		if(262144 < FieldLen_)	{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Each data byte is printed as two hex digits with nothing between them, followed by a
		// single separator after the whole array.
		TdrBufUtil.printArray(dstBuf, indent, separator, "[FieldBuff_]", FieldLen_);
		for(i = 0; i < FieldLen_; i++)	{
			dstBuf.sprintf("%02x",FieldBuff_[i]);
		}
		dstBuf.sprintf("%c", separator);
		TdrBufUtil.printVariable(dstBuf, indent, separator,"[Flag_]","%02x",Flag_);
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
     * On pack this holds NUL-terminated text of at most 31 characters. Bytes after the first zero
     * are not sent.
     */
    public byte FieldName_[] = new byte[(32)];

    public int FieldLen_;

    /**
     * The default capacity equals the 262144-byte limit, so pack's length check passes for any
     * allowed FieldLen_.
     */
    public byte FieldBuff_[] = new byte[(262144)];

    public byte Flag_;


	public static final int BASEVERSION =	(1);
	public static final int CURRVERSION =	(36);
	/**
	 * This is the cut version at which Flag_ joined the layout. It is also the highest cut version
	 * this type accepts.
	 */
	public static final int VERSION_Flag_ =	(36);
	/**
	 * This bounds the name including its terminator, on both pack and unpack.
	 */
	public static final int LENGTH_FieldName_ =	(32);

}
