/*
 * Holds a versioned set of up to 128 value fields and converts it to and from a binary buffer, or
 * renders it as indented text. The byte-array pack and unpack overloads wrap the caller's array
 * and delegate to the stream overloads. Those overloads move Version, then FieldNum, then the
 * first FieldNum entries of Fields in order, passing each field the resolved cut version. FieldNum
 * must not exceed 128 or the length of Fields. Asking for size info throws instead of returning a
 * size.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueSet implements TdrCompositeType{

	/**
	 * Fills all 128 slots so that pack and unpack can use any index below FieldNum without
	 * creating objects.
	 */
	public TCaplusValueSet() {
		for (int Fields_i = 0;Fields_i < 128;Fields_i++ ) {
			Fields[Fields_i] = new TCaplusValueField();
		}
	}
	
	public void construct() throws TdrException {
	}

	public int pack(byte[] buffer, int bufferSize, int cutVer) throws TdrException {
		if (buffer == null || buffer.length == 0 || bufferSize > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, bufferSize);
		pack(destBuf, cutVer);
		// The used size of the write buffer is the length of the encoded set.
		return destBuf.getUsedSize();
	}

	public void pack(TdrWriteBuf destBuf, int iCutVer) throws TdrException {
		int iVer;
		int iReferId;
		// A cut version of 0, or one above CURRVERSION, means the current version; for example, 5
		// becomes 1 and 0 becomes 1, while -1 stays -1 and fails the next check.
		iVer =  (0 == iCutVer || CURRVERSION < iCutVer) ? CURRVERSION : iCutVer;

		if (BASEVERSION > iVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		/* pack the 4-byte version and element count */
		destBuf.writeInt32(Version);
		// FieldNum is written before it is range-checked, so a failing check throws after the 8
		// header bytes are already in destBuf.
		destBuf.writeInt32(FieldNum);
		iReferId = 128;
		if (iReferId < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		else if (Fields.length < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		else
		{
			for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
			{
				Fields[Fields_i].pack(destBuf, iVer);
			}
		}
	}

	public long getMaxNetSize() throws TdrException {
		int iLen = 0;
		iLen += 4 + 4;
		// Worst case is 8 header bytes plus 128 fields of 131112 bytes each, which is 16,782,344
		// bytes.
		iLen += 131112 * 128;
		return iLen;
	}

	public int unpack(byte[] buffer, int bufferSize, int cutVer) throws TdrException {
		if (buffer == null || buffer.length == 0 || bufferSize > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	public void unpack(TdrReadBuf srcBuf, int iCutVer) throws TdrException {
		int iVer;
		int iReferId;
		iVer =  (0 == iCutVer || CURRVERSION < iCutVer) ? CURRVERSION : iCutVer;

		if (BASEVERSION > iVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		/* unpack the 4-byte version and element count */
		Version = srcBuf.readInt32();	
		FieldNum = srcBuf.readUInt32();
		iReferId = 128;
		// The count is checked against 128 before any field is read.
		if (iReferId < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		else if (Fields.length < FieldNum)
		{
			Fields = new TCaplusValueField[FieldNum];
			for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++ )
			{
				Fields[Fields_i] = new TCaplusValueField();
			}
		}
		for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
		{
			Fields[Fields_i].unpack(srcBuf, iVer);
		}
	}

	public String visualize(int iIndent, char cSepar) throws TdrException {
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, iIndent, cSepar);
		return destBuf.getVisualBuf();
	}

	public void visualize(TdrVisualBuf destBuf, int iIndent, char cSepar) throws TdrException {
		int iReferId;
		TdrBufUtil.printVariable(destBuf, iIndent, cSepar, "[Version]", "%d", Version);
		TdrBufUtil.printVariable(destBuf, iIndent, cSepar, "[FieldNum]", "%d", FieldNum);
		iReferId = 128;
		if (iReferId < FieldNum)
		{
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		else
		{
			for (int Fields_i = 0; Fields_i < FieldNum; Fields_i++)
			{
				// A null slot produces no output.
				if (Fields[Fields_i] != null)
				{
					TdrBufUtil.printVariable(destBuf,iIndent,cSepar,"[Fields]",Fields_i,true);
					// A negative indent is passed on unchanged; otherwise each nested field is
					// indented one level deeper.
					if ( iIndent < 0 )
					{
						Fields[Fields_i].visualize(destBuf, iIndent, cSepar);
					}
					else
					{
						Fields[Fields_i].visualize(destBuf, iIndent+1, cSepar);
					}
				}
			}
		}
	}

	public int getSizeInfo(byte buffer[], int bufferSize) throws TdrException {
		if (buffer.length == 0 || bufferSize > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}

		TdrReadBuf srcBuf = new TdrReadBuf(buffer, bufferSize);
		return getSizeInfo(srcBuf);
	}

	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
		// Every call ends here with an exception.
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

	public int Version;
	public int FieldNum;
	public TCaplusValueField[] Fields = new TCaplusValueField[128];
	public static final int BASEVERSION = 1;
	public static final int CURRVERSION = 1;


}
