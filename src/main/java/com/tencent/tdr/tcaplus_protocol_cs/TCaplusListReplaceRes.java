/*
 * Serializes and deserializes a replace-result message with two 32-bit integers, then a one-byte
 * flag and a nested element set that appear only when the version is at least 59. pack and unpack
 * handle the fields in the same fixed order, so a change to one must be made in the other. Both
 * adjust cutver the same way first. visualize prints each field as labelled text, with the nested
 * set one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListReplaceRes implements TdrCompositeType {
public int Result;
public int ElementIndex;
public byte Flag;
public TCaplusListElementSet ResultInfo = new TCaplusListElementSet();
public static final int BASEVERSION = 1;
public static final int CURRVERSION = 119;
/**
 * Flag and ResultInfo share version 59, so with cutver from 1 to 58 only Result and ElementIndex
 * go on the wire, 8 bytes in all.
 */
public static final int VERSION_Flag = 59;
public static final int VERSION_ResultInfo = 59;

public TCaplusListReplaceRes(TCaplusSharedObjects refObj){

}

public void construct()  throws TdrException{
Result = 0;
ElementIndex = 0;
Flag = 0;
ResultInfo.construct();
}

/**
 * Rejects a null or empty array, or a size beyond its length, before writing anything. It then
 * wraps the first size bytes and returns how many bytes pack used.
 */
public int pack(byte[] buf, int size, int cutver)  throws TdrException{
if (null == buf || 0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrWriteBuf wbuf = new TdrWriteBuf(buf, size);
pack(wbuf, cutver);
return wbuf.getUsedSize();
}

public void pack(TdrWriteBuf wbuf, int cutver)  throws TdrException{
// A cutver of 0 or above 119 means the current version, so 0 packs every field. Since BASEVERSION
// is 1, only a negative cutver reaches the throw below.
if (0 == cutver || CURRVERSION < cutver){
cutver = CURRVERSION;
}
if (BASEVERSION > cutver) {
throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
}
wbuf.writeInt32(Result);
wbuf.writeInt32(ElementIndex);
// Each versioned field is written only when cutver reaches its version, and unpack checks the same
// bounds, so both sides agree on the layout.
if (VERSION_Flag <= cutver){
wbuf.writeInt8(Flag);
}
if (VERSION_ResultInfo <= cutver){
ResultInfo.pack(wbuf, cutver);
}
}

public long getMaxNetSize()  throws TdrException{
return 10381941;
}

public int unpack(byte[] buf, int size, int cutver)  throws TdrException{
if (null == buf || 0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrReadBuf rbuf = new TdrReadBuf(buf, size);
unpack(rbuf, cutver);
return rbuf.getUsedSize();
}

public void unpack(TdrReadBuf rbuf, int cutver) throws TdrException{
	if (0 == cutver || CURRVERSION < cutver){
	cutver = CURRVERSION;
	}
	if (BASEVERSION > cutver) {
	throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
	}
	Result = rbuf.readInt32();

	ElementIndex = rbuf.readInt32();

	// A field missing at this version is reset to its default, so no value from an earlier unpack
	// into this object is left in place.
	if (VERSION_Flag <= cutver){
		Flag = rbuf.readInt8();	
	}else {
		Flag = 0;
	}
	if (VERSION_ResultInfo <= cutver){
		ResultInfo.unpack(rbuf, cutver);	
	}else {
		ResultInfo.construct();
	}
}

public String visualize(int indent, char split_char)  throws TdrException{
TdrVisualBuf vbuf = new TdrVisualBuf();
visualize(vbuf, indent, split_char);
return vbuf.getVisualBuf();
}

public void visualize(TdrVisualBuf vbuf, int indent, char split_char)  throws TdrException{
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Result]", "%d", Result);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ElementIndex]", "%d", ElementIndex);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Flag]", "%02x", Flag);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ResultInfo]", true);
// A negative indent goes to the nested set unchanged, and any other indent is increased by one
// level.
if (0 > indent) {
ResultInfo.visualize(vbuf, indent, split_char);
}else{
ResultInfo.visualize(vbuf, indent+1, split_char);
}
}

public int getSizeInfo(byte[] buf, int size)  throws TdrException{
if (0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrReadBuf rbuf = new TdrReadBuf(buf, size);
return getSizeInfo(rbuf);
}

/**
 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so both overloads fail, the byte[] one after
 * checking its arguments.
 */
public int getSizeInfo(TdrReadBuf rbuf) throws TdrException{
throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);}
}
