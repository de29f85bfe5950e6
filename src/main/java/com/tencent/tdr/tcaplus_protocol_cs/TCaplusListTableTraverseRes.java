/*
 * Serializes and deserializes a list-table traverse response. The fields are a result code, an
 * offset, two completion values, a nested key set, a record count, a nested element set, a
 * sequence and a traversed count. From version 88 a length-prefixed server-id string of at most 31
 * characters follows. pack and unpack adjust cutver identically and handle the fields in the same
 * order. visualize prints them as labelled text, with nested sets one indent level deeper.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusListTableTraverseRes implements TdrCompositeType {
public int Result;
public long Offset;
public int Completed;
public int KeyCompleted;
public TCaplusKeySet ResultKeyInfo = new TCaplusKeySet();
public int RecordNum;
public TCaplusListElementSet ResultValueInfo = new TCaplusListElementSet();
public long Sequence;
public long TraversedCnt;
/**
 * Holds a zero-terminated string. pack sends only the bytes before the terminator, and unpack
 * accepts at most LENGTH_CurSrvID bytes including the terminator.
 */
public byte[] CurSrvID = new byte[32];
public static final int BASEVERSION = 55;
public static final int CURRVERSION = 119;
public static final int VERSION_CurSrvID = 88;
public static final int LENGTH_CurSrvID = 32;

public TCaplusListTableTraverseRes(TCaplusSharedObjects refObj){

}

public void construct()  throws TdrException{
Result = 0;
Offset = 0;
Completed = 0;
KeyCompleted = 0;
ResultKeyInfo.construct();
RecordNum = 0;
ResultValueInfo.construct();
Sequence = 0;
TraversedCnt = 0;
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
// Versions below 55 are rejected. With cutver from 55 to 87 the layout is the same except that
// CurSrvID is left out.
if (BASEVERSION > cutver) {
throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
}
wbuf.writeInt32(Result);
wbuf.writeInt64(Offset);
wbuf.writeInt32(Completed);
wbuf.writeInt32(KeyCompleted);
ResultKeyInfo.pack(wbuf, cutver);
wbuf.writeInt32(RecordNum);
ResultValueInfo.pack(wbuf, cutver);
wbuf.writeInt64(Sequence);
wbuf.writeInt64(TraversedCnt);
if (VERSION_CurSrvID <= cutver){
// Reserves the 4-byte length slot, writes the string and its terminator, then backfills the slot
// with their combined size. A 5-character id gives 6.
int sizepos4CurSrvID = wbuf.getUsedSize();
wbuf.reserve(4);
int beginpos4CurSrvID = wbuf.getUsedSize();
int realSize4CurSrvID = TdrTypeUtil.cstrlen(CurSrvID);
// The limit is 31 characters, because the terminator must fit in the last of the 32 bytes.
if (realSize4CurSrvID >= 32){
throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
}
wbuf.writeCString(CurSrvID, realSize4CurSrvID);
wbuf.writeInt8((byte)0);
int size4CurSrvID = wbuf.getUsedSize() - beginpos4CurSrvID;
wbuf.writeInt32(size4CurSrvID, sizepos4CurSrvID);
}
}

/**
 * Returns a fixed constant and does not measure the current field contents.
 */
public long getMaxNetSize()  throws TdrException{
return 10390528;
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

	Offset = rbuf.readInt64();

	Completed = rbuf.readInt32();

	KeyCompleted = rbuf.readInt32();

	ResultKeyInfo.unpack(rbuf, cutver);	

	RecordNum = rbuf.readInt32();

	ResultValueInfo.unpack(rbuf, cutver);	

	Sequence = rbuf.readInt64();

	TraversedCnt = rbuf.readInt64();
	// With cutver below 88 nothing is read here, and CurSrvID keeps whatever it held before this
	// call.
	if (VERSION_CurSrvID <= cutver){
		int size4CurSrvID = 0;
		size4CurSrvID = rbuf.readInt32();
		// A declared size that overruns the unread bytes, exceeds 32 when the array has to grow,
		// or is zero or negative throws before anything is copied into CurSrvID.
		if (size4CurSrvID > rbuf.getLeftSize()){
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}
		if (size4CurSrvID > CurSrvID.length){
			if (size4CurSrvID > LENGTH_CurSrvID){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			CurSrvID = new byte[size4CurSrvID];
		}
		if (1 > size4CurSrvID){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}
		rbuf.readCString(CurSrvID, size4CurSrvID);
		// The final byte must be zero, and the cstrlen count plus one must match the declared
		// size. This rejects a zero byte that appears before the end.
		if (0 != CurSrvID[size4CurSrvID - 1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
		int realSize4CurSrvID = TdrTypeUtil.cstrlen(CurSrvID)+1;
		if (size4CurSrvID != realSize4CurSrvID){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}
	}
}

public String visualize(int indent, char split_char)  throws TdrException{
TdrVisualBuf vbuf = new TdrVisualBuf();
visualize(vbuf, indent, split_char);
return vbuf.getVisualBuf();
}

public void visualize(TdrVisualBuf vbuf, int indent, char split_char)  throws TdrException{
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Result]", "%d", Result);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Offset]", "%d", Offset);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Completed]", "%d", Completed);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[KeyCompleted]", "%d", KeyCompleted);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ResultKeyInfo]", true);
// A negative indent goes to the nested sets unchanged, and any other indent is increased by one
// level for them.
if (0 > indent) {
ResultKeyInfo.visualize(vbuf, indent, split_char);
}else{
ResultKeyInfo.visualize(vbuf, indent+1, split_char);
}
TdrBufUtil.printVariable(vbuf, indent, split_char, "[RecordNum]", "%d", RecordNum);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[ResultValueInfo]", true);
if (0 > indent) {
ResultValueInfo.visualize(vbuf, indent, split_char);
}else{
ResultValueInfo.visualize(vbuf, indent+1, split_char);
}
TdrBufUtil.printVariable(vbuf, indent, split_char, "[Sequence]", "%d", Sequence);
TdrBufUtil.printVariable(vbuf, indent, split_char, "[TraversedCnt]", "%d", TraversedCnt);
TdrBufUtil.printString(vbuf, indent, split_char, "[CurSrvID]", CurSrvID);
}

public int getSizeInfo(byte[] buf, int size)  throws TdrException{
if (0 == buf.length ||size > buf.length){
throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
}
TdrReadBuf rbuf = new TdrReadBuf(buf, size);
return getSizeInfo(rbuf);
}

/**
 * Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so neither overload returns a size.
 */
public int getSizeInfo(TdrReadBuf rbuf) throws TdrException{
throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);}
}
