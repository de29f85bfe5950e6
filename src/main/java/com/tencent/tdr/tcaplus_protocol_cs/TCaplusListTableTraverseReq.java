/*
 * Serializes and deserializes a list-table traverse request. pack writes scalar fields and the
 * nested ValueInfo and RouteKeySet in a fixed order. Then, depending on cutver, it writes a
 * length-prefixed Condition string from version 125, and SqlValueInfo plus HasSqlValueInfo from
 * version 128. unpack reads the same sequence and rejects malformed strings. SqlValueInfo comes
 * from the shared-objects holder passed to the constructor, so construct, pack and unpack all work
 * on whatever object that holder returned.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListTableTraverseReq implements TdrCompositeType {
public long Offset;
public int KeyLimit;
public TCaplusNameSet ValueInfo = new TCaplusNameSet();
public int MaxSpeed;
public RouteKeySet RouteKeySet = new RouteKeySet();
public int BeginIndex;
public int EndIndex;
public long Sequence;
public long ToTalLimit;
public long TraversedCnt;
/**
 * Holds a zero-terminated string. pack sends only the bytes before the terminator. unpack grows a
 * shorter array, but never past LENGTH_Condition.
 */
public byte[] Condition = new byte[1024];
public TCaplusValueSet_ SqlValueInfo;
public byte HasSqlValueInfo;
public static final int BASEVERSION = 55;
public static final int CURRVERSION = 128;
public static final int VERSION_Condition = 125;
public static final int VERSION_SqlValueInfo = 128;
public static final int VERSION_HasSqlValueInfo = 128;
public static final int LENGTH_Condition = 1024;

public TCaplusListTableTraverseReq(TCaplusSharedObjects refObj){

// SqlValueInfo is not created here but taken from refObj. construct, pack, unpack and visualize
// all call methods on it directly, so they depend on this assignment.
SqlValueInfo  = refObj.getValueSet();
}

public void construct()  throws TdrException{
Offset = 0;
// Unlike the zero defaults, KeyLimit starts at 1, MaxSpeed at 20, and BeginIndex and EndIndex at
// -1.
KeyLimit = 1;
ValueInfo.construct();
MaxSpeed = 20;
RouteKeySet.construct();
BeginIndex = -1;
EndIndex = -1;
Sequence = 0;
ToTalLimit = 0;
TraversedCnt = 0;
SqlValueInfo.construct();
HasSqlValueInfo = 0;
}

public int pack(byte[] buf, int size, int cutver)  throws TdrException{
if (null == buf || 0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrWriteBuf wbuf = new TdrWriteBuf(buf, size);
pack(wbuf, cutver);
return wbuf.getUsedSize();
}

public void pack(TdrWriteBuf wbuf, int cutver)  throws TdrException{
if (0 == cutver || CURRVERSION < cutver){
cutver = CURRVERSION;
}
// BASEVERSION is 55, so any cutver from 1 to 54 throws instead of producing an older layout. A
// cutver of 0 packs the full version-128 layout.
if (BASEVERSION > cutver) {
throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
}
wbuf.writeInt64(Offset);
wbuf.writeInt32(KeyLimit);
ValueInfo.pack(wbuf, cutver);
wbuf.writeInt32(MaxSpeed);
RouteKeySet.pack(wbuf, cutver);
wbuf.writeInt32(BeginIndex);
wbuf.writeInt32(EndIndex);
wbuf.writeInt64(Sequence);
wbuf.writeInt64(ToTalLimit);
wbuf.writeInt64(TraversedCnt);
// Condition goes out as a 4-byte length, then the string bytes and a zero terminator. The length
// slot is reserved first and filled in once the written size is known.
if (VERSION_Condition <= cutver){
int sizepos4Condition = wbuf.getUsedSize();
wbuf.reserve(4);
int beginpos4Condition = wbuf.getUsedSize();
int realSize4Condition = TdrTypeUtil.cstrlen(Condition);
// At most 1023 characters fit, which leaves room for the terminator inside the 1024 bytes that
// unpack accepts.
if (realSize4Condition >= 1024){
throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
}
wbuf.writeCString(Condition, realSize4Condition);
wbuf.writeInt8((byte)0);
// Counts the string bytes plus the terminator but not the 4-byte prefix. For example, a
// 3-character condition gives 4, which is then written back into the reserved slot.
int size4Condition = wbuf.getUsedSize() - beginpos4Condition;
wbuf.writeInt32(size4Condition, sizepos4Condition);
}
// With cutver from 125 to 127 the message ends after Condition. SqlValueInfo and its flag byte are
// appended only at 128.
if (VERSION_SqlValueInfo <= cutver){
SqlValueInfo.pack(wbuf, cutver);
}
if (VERSION_HasSqlValueInfo <= cutver){
wbuf.writeInt8(HasSqlValueInfo);
}
}

public long getMaxNetSize()  throws TdrException{
return 44027321;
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
	Offset = rbuf.readInt64();

	KeyLimit = rbuf.readInt32();

	ValueInfo.unpack(rbuf, cutver);	

	MaxSpeed = rbuf.readInt32();

	RouteKeySet.unpack(rbuf, cutver);	

	BeginIndex = rbuf.readInt32();

	EndIndex = rbuf.readInt32();

	Sequence = rbuf.readInt64();

	ToTalLimit = rbuf.readInt64();

	TraversedCnt = rbuf.readInt64();
	// This must mirror the pack order exactly: the 4-byte size first, then that many bytes, with
	// the terminator counted in the size.
	if (VERSION_Condition <= cutver){
		int size4Condition = 0;
		size4Condition = rbuf.readInt32();
		// The declared size must fit in the unread bytes, must not exceed 1024 when the array has
		// to grow, and must be at least 1. All of these checks run before any bytes are copied.
		if (size4Condition > rbuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4Condition > Condition.length){
			if (size4Condition > LENGTH_Condition){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Condition = new byte[size4Condition];
		}
		if (1 > size4Condition){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		rbuf.readCString(Condition, size4Condition);
		// The last byte must be zero, and the cstrlen count plus one must equal the declared size.
		// So a declared size of 4 accepts three characters and a zero, but rejects a zero at an
		// earlier position.
		if (0 != Condition[size4Condition - 1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4Condition = TdrTypeUtil.cstrlen(Condition)+1;
		if (size4Condition != realSize4Condition){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}
	// SqlValueInfo and HasSqlValueInfo get defaults when absent, so values from a previous unpack
	// do not remain.
	if (VERSION_SqlValueInfo <= cutver){
		SqlValueInfo.unpack(rbuf, cutver);	
	}else {
		SqlValueInfo.construct();
	}
	if (VERSION_HasSqlValueInfo <= cutver){
		HasSqlValueInfo = rbuf.readInt8();	
	}else {
		HasSqlValueInfo = 0;
	}
}

public String visualize(int indent, char split_char)  throws TdrException{
TdrVisualBuf vbuf = new TdrVisualBuf();
visualize(vbuf, indent, split_char);
return vbuf.getVisualBuf();
}

public void visualize(TdrVisualBuf vbuf, int indent, char split_char)  throws TdrException{
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Offset]", "%d", Offset);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[KeyLimit]", "%d", KeyLimit);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ValueInfo]", true);
// A negative indent goes to the nested sets unchanged, and any other indent is increased by one
// level for them.
if (0 > indent) {
ValueInfo.visualize(vbuf, indent, split_char);
}else{
ValueInfo.visualize(vbuf, indent+1, split_char);
}
TdrBufUtil.printVariable(vbuf, indent, split_char, "[MaxSpeed]", "%d", MaxSpeed);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[RouteKeySet]", true);
if (0 > indent) {
RouteKeySet.visualize(vbuf, indent, split_char);
}else{
RouteKeySet.visualize(vbuf, indent+1, split_char);
}
TdrBufUtil.printVariable(vbuf, indent, split_char, "[BeginIndex]", "%d", BeginIndex);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[EndIndex]", "%d", EndIndex);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Sequence]", "%d", Sequence);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ToTalLimit]", "%d", ToTalLimit);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[TraversedCnt]", "%d", TraversedCnt);
// Condition is printed as a string rather than through printVariable, so it appears as text and
// not as a number.
TdrBufUtil.printString(vbuf, indent, split_char, "[Condition]", Condition);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[SqlValueInfo]", true);
if (0 > indent) {
SqlValueInfo.visualize(vbuf, indent, split_char);
}else{
SqlValueInfo.visualize(vbuf, indent+1, split_char);
}
TdrBufUtil.printVariable(vbuf, indent, split_char, "[HasSqlValueInfo]", "%02x", HasSqlValueInfo);
}

public int getSizeInfo(byte[] buf, int size)  throws TdrException{
if (0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrReadBuf rbuf = new TdrReadBuf(buf, size);
return getSizeInfo(rbuf);
}

/**
 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte[] overload also fails after checking
 * its arguments.
 */
public int getSizeInfo(TdrReadBuf rbuf) throws TdrException{
throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);}
}
