/*
 * Serializes a sign-up request to and from TDR buffers and renders it as indented text; the
 * request holds Signature, Type, ClientInfo, a counted TableList, UserName and PasswordMd5. The
 * byte-array pack and unpack overloads wrap the caller's array in a TdrWriteBuf or TdrReadBuf,
 * delegate to the buffer overloads, and return how many bytes were used. Both buffer overloads
 * walk the fields in the same order and clamp cutVer the same way, so the two stay in step. The
 * last two strings are present only when cutVer reaches 121. Nested ClientInfo and TableInfo
 * objects pack and unpack themselves in place with the same cutVer.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ReqSignUpApp implements TdrCompositeType
{
	/**
	 * NUL-terminated byte string; pack writes only the bytes before the first zero, and unpack
	 * replaces the array only when the incoming length exceeds its current length.
	 */
	public byte[] Signature;
	public short Type;
	public ClientInfo ClientInfo;
	/**
	 * Number of leading TableList entries that go on the wire; it must be 0 to 256 and no larger
	 * than TableList.length.
	 */
	public short TableCount;
	public TableInfo[] TableList ;
	public byte[] UserName;
	public byte[] PasswordMd5;


	public final static int BASEVERSION = 1;
	/**
	 * Fields tagged with CURRVERSION exist only at this version, so a cutVer from 1 to 120 leaves
	 * UserName and PasswordMd5 out.
	 */
	public final static int CURRVERSION = 121;

	public final static int VERSION_UserName = CURRVERSION;
	public final static int VERSION_PasswordMd5 = CURRVERSION;

	/**
	 * Capacities include the terminator, so the longest strings allowed are one byte shorter:
	 * 1023, 32 and 127 bytes.
	 */
	public final static int LENGTH_Signature = 1024;
	public final static int LENGTH_UserName = 33;
	public final static int LENGTH_PasswordMd5 = 128;


	public ReqSignUpApp()
	{
		Signature = new byte[LENGTH_Signature];
		ClientInfo = new ClientInfo();
		// All 256 slots are filled up front so unpack can decode into existing TableInfo objects
		// without allocating.
		TableList = new TableInfo[256];
		for(int TableList_i = 0; TableList_i < 256; TableList_i++){
			TableList[TableList_i] = new TableInfo();
		}
		UserName = new byte[LENGTH_UserName];
		PasswordMd5 = new byte[LENGTH_PasswordMd5];
	}

	/*Nothing to reset for this type*/
	public void construct() throws TdrException
	{
	}

	/*Pack this class into memory buffer*/
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		// size is the number of bytes of buffer the writer may use, and it cannot exceed the
		// array.
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
		pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}

	/*Pack this class into TdrBuf*/
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// A cutVer of 0 or above 121 means the newest layout, so 0 and 500 both become 121; a
		// negative cutVer then fails the BASEVERSION check.
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		// Length-prefixed string: four bytes are reserved, the string and a zero terminator are
		// written, then the byte count since the reservation is written back into the reserved
		// slot. A 3-byte signature yields a prefix of 4 and 8 bytes in total.
		int sizePos4Signature = destBuf.getUsedSize();
		destBuf.reserve(4); /*4 byte for (Signature)'s length*/
		int beginPos4Signature = destBuf.getUsedSize();
		int realSize4Signature = TdrTypeUtil.cstrlen(Signature);
		// A length of 1024 would leave no room for the terminator within LENGTH_Signature.
		if(realSize4Signature >= LENGTH_Signature){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
		}
		destBuf.writeCString(Signature, realSize4Signature);
		destBuf.writeInt8((byte)0);

		int size4Signature = destBuf.getUsedSize() - beginPos4Signature;
		destBuf.writeInt32(size4Signature,sizePos4Signature);
		destBuf.writeInt16(Type);
		// The nested struct is packed with the same cutVer so its own versioned fields follow this
		// request's version.
		ClientInfo.pack(destBuf, cutVer);
		destBuf.writeInt16(TableCount);
		// Only the first TableCount entries are written; the count is held to 0..256 and to the
		// actual array length, the same limits unpack enforces.
		if(0 > TableCount){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(256 < TableCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		if(TableList.length < TableCount){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for(int TableList_i = 0; TableList_i < TableCount; TableList_i++){
			TableList[TableList_i].pack(destBuf, cutVer);
		}

		// Both trailing strings use the same prefix-then-backfill scheme as Signature, but are
		// skipped for older cutVer values, which shortens the encoding by their prefixes and
		// bytes.
		if(VERSION_UserName <= cutVer){
			int sizePos4UserName = destBuf.getUsedSize();
			destBuf.reserve(4); /*4 byte for (UserName)'s length*/
			int beginPos4UserName = destBuf.getUsedSize();
			int realSize4UserName = TdrTypeUtil.cstrlen(UserName);
			if(realSize4UserName >= LENGTH_UserName){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(UserName, realSize4UserName);
			destBuf.writeInt8((byte)0);

			int size4UserName = destBuf.getUsedSize() - beginPos4UserName;
			destBuf.writeInt32(size4UserName,sizePos4UserName);
		}

		if(VERSION_PasswordMd5 <= cutVer){
			int sizePos4PasswordMd5 = destBuf.getUsedSize();
			destBuf.reserve(4); /*4 byte for (PasswordMd5)'s length*/
			int beginPos4PasswordMd5 = destBuf.getUsedSize();
			int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5);
			if(realSize4PasswordMd5 >= LENGTH_PasswordMd5){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(PasswordMd5, realSize4PasswordMd5);
			destBuf.writeInt8((byte)0);

			int size4PasswordMd5 = destBuf.getUsedSize() - beginPos4PasswordMd5;
			destBuf.writeInt32(size4PasswordMd5,sizePos4PasswordMd5);
		}

	}

	/*get max net size*/
	public long getMaxNetSize() throws TdrException
	{
		return 12053;	
	}

	/*Unpack a memory buffer and fill this class*/
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException
	{
		if (null == buffer || 0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		unpack(srcBuf, cutVer);
		return srcBuf.getUsedSize();
	}

	/*Unpack a TdrBuf and fill this class*/
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		// Same clamping as pack; the caller must pass the cutVer the sender used, otherwise the
		// trailing strings are read or skipped at the wrong point.
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		int size4Signature = 0;
		// Decoding a string: the prefix must fit in the unread bytes, may grow the array only up
		// to LENGTH_Signature, must be at least 1, must end in zero and must contain no earlier
		// zero. For a prefix of 4 the bytes must be three nonzero bytes then zero, since cstrlen 3
		// plus 1 equals 4.
		size4Signature = srcBuf.readInt32();
		if(size4Signature > srcBuf.getLeftSize()) {
			throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
		}

		// The existing array is kept when it is already large enough, so the 1024-byte array from
		// the constructor is reused.
		if(size4Signature > Signature.length){
			if(size4Signature > LENGTH_Signature){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			Signature =  new byte[size4Signature];
		}

		if(1 > size4Signature) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
		}

		srcBuf.readCString(Signature, size4Signature);
		if(0 != Signature[size4Signature - 1]){
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		int realSize4Signature = TdrTypeUtil.cstrlen(Signature) + 1/* "\0" */;
		if(size4Signature != realSize4Signature) {
			throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
		}

		Type = srcBuf.readInt16();

		// ClientInfo and the table entries are decoded into the objects already held, overwriting
		// their fields.
		ClientInfo.unpack(srcBuf, cutVer);

		TableCount = srcBuf.readInt16();
		if(0 > TableCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(256 < TableCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Only reached if TableList was replaced by a shorter array; the new array has exactly
		// TableCount fresh entries.
		if(TableList.length < TableCount) {
			TableList = new TableInfo[TableCount];
			for(int TableList_i = 0; TableList_i < TableCount; TableList_i++){
				TableList[TableList_i] = new TableInfo();
			}
		}

		for(int TableList_i = 0; TableList_i < TableCount; TableList_i++){
			TableList[TableList_i].unpack(srcBuf, cutVer);
		}

		// With cutVer below 121 nothing is read here, and UserName and PasswordMd5 keep whatever
		// they held before this call.
		if(VERSION_UserName <= cutVer){
			int size4UserName = 0;
			size4UserName = srcBuf.readInt32();
			if(size4UserName > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if(size4UserName > UserName.length){
				if(size4UserName > LENGTH_UserName){
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				UserName = new byte[size4UserName];
			}

			if(1 > size4UserName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(UserName, size4UserName);
			if(0 != UserName[size4UserName - 1]){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			int realSize4UserName = TdrTypeUtil.cstrlen(UserName) + 1/* "\0" */;
			if(size4UserName != realSize4UserName) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

		if(VERSION_PasswordMd5 <= cutVer){
			int size4PasswordMd5 = 0;
			size4PasswordMd5 = srcBuf.readInt32();
			if(size4PasswordMd5 > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			if(size4PasswordMd5 > PasswordMd5.length){
				if(size4PasswordMd5 > LENGTH_PasswordMd5){
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				PasswordMd5 = new byte[size4PasswordMd5];
			}

			if(1 > size4PasswordMd5) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(PasswordMd5, size4PasswordMd5);
			if(0 != PasswordMd5[size4PasswordMd5 - 1]){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			int realSize4PasswordMd5 = TdrTypeUtil.cstrlen(PasswordMd5) + 1/* "\0" */;
			if(size4PasswordMd5 != realSize4PasswordMd5) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}

	}

	/*Use this method to generate a readable string*/
	public String visualize(int indent, char separator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		visualize(destBuf, indent, separator);
		return destBuf.getVisualBuf();
	}

	/*visualize this class into TdrVisualBuf*/
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException
	{
		TdrBufUtil.printString(destBuf, indent, separator, "[Signature]", Signature);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Type]", "%d", Type);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[ClientInfo]", true);
		// A negative indent is passed unchanged to nested structs; otherwise each nested level is
		// indented one step further.
		if(indent < 0){
			ClientInfo.visualize(destBuf, indent, separator);
		} else {
			ClientInfo.visualize(destBuf, (indent+1), separator);
		}

		TdrBufUtil.printVariable(destBuf, indent, separator, "[TableCount]", "%d", TableCount);
		if(0 > TableCount){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(256 < TableCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		for(int TableList_i = 0; TableList_i < TableCount; TableList_i++){
			// Null entries are skipped, so the printed list can have gaps in its indexes.
			if(null == TableList[TableList_i]){
				continue;
			}
		TdrBufUtil.printVariable(destBuf, indent, separator, "[TableList]", TableList_i, true);
		if(indent < 0){
			TableList[TableList_i].visualize(destBuf, indent, separator);
		} else {
			TableList[TableList_i].visualize(destBuf, (indent+1), separator);
		}

		}
		// Printed regardless of version, so the output shows these fields even when they were not
		// packed or unpacked.
		TdrBufUtil.printString(destBuf, indent, separator, "[UserName]", UserName);
		TdrBufUtil.printString(destBuf, indent, separator, "[PasswordMd5]", PasswordMd5);
	}

	/*Get length information of an array from protocol stream*/
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
		// Only the buffer bounds are checked here; any buffer that passes still ends in the
		// throwing overload below.
		if (0 == buffer.length || size > buffer.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
		return getSizeInfo(srcBuf);
	}

	/*No size info is set for this type, so this always throws*/
	public int getSizeInfo(/* IN */ TdrReadBuf srcBuf ) throws TdrException
	{
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
