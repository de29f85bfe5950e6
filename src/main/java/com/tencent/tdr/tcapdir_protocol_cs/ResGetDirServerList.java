/*
 * Serializes a response carrying a 32-bit Result code and a counted list of up to ten
 * NUL-terminated byte strings in DirServer, and renders it as text. The byte-array pack and unpack
 * overloads wrap the caller's array, delegate to the buffer overloads, and return the bytes used.
 * The buffer overloads write and read Result, then DirServerCount, then each string with a
 * four-byte length prefix. BASEVERSION and CURRVERSION are both 3, so cutVer must be 0 or at least
 * 3.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ResGetDirServerList implements TdrCompositeType
{
	public int Result;
	public int DirServerCount;
	/**
	 * Each slot holds one string plus its terminator; only the first DirServerCount slots are
	 * packed, unpacked or printed.
	 */
	public byte[][] DirServer ;


	public final static int BASEVERSION = 3;
	public final static int CURRVERSION = 3;

	/**
	 * Slot capacity includes the terminator, so a string may have at most 1023 bytes before it.
	 */
	public final static int LENGTH_DirServer = 1024;


	public ResGetDirServerList()
	{
		// Ten slots of 1024 bytes each, matching the count limit, so unpack normally reuses them
		// without allocating.
		DirServer = new byte[10][];
		for(int DirServer_i = 0; DirServer_i < 10; DirServer_i++){
			DirServer[DirServer_i] = new byte[LENGTH_DirServer];
		}
	}

	/*Nothing to reset for this type*/
	public void construct() throws TdrException
	{
	}

	/*Pack this class into memory buffer*/
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException
	{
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
		// A cutVer of 0 or anything above 3 becomes 3; since BASEVERSION is also 3, a cutVer of 1
		// or 2 throws.
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer){
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		destBuf.writeInt32(Result);
		destBuf.writeInt32(DirServerCount);
		// The count must be 0 to 10 and covered by the array, the same limits unpack enforces.
		if(0 > DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(10 < DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		if(DirServer.length < DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}

		for(int DirServer_i = 0; DirServer_i < DirServerCount; DirServer_i++){
			// Each string: reserve a four-byte prefix, write the bytes and a zero, then backfill
			// the prefix with the byte count. An empty slot encodes as prefix 1 and one zero byte,
			// 5 bytes in all.
			int sizePos4DirServer = destBuf.getUsedSize();
			destBuf.reserve(4); /*4 byte for (DirServer)'s length*/
			int beginPos4DirServer = destBuf.getUsedSize();
			int realSize4DirServer = TdrTypeUtil.cstrlen(DirServer[DirServer_i]);
			if(realSize4DirServer >= LENGTH_DirServer){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString(DirServer[DirServer_i], realSize4DirServer);
			destBuf.writeInt8((byte)0);

			int size4DirServer = destBuf.getUsedSize() - beginPos4DirServer;
			destBuf.writeInt32(size4DirServer,sizePos4DirServer);
		}

	}

	/*get max net size*/
	public long getMaxNetSize() throws TdrException
	{
		return 10288;	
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
		if((0 == cutVer) || (CURRVERSION < cutVer)){
			cutVer = CURRVERSION;
		}

		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}

		Result = srcBuf.readInt32();

		DirServerCount = srcBuf.readInt32();
		if(0 > DirServerCount) {
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(10 < DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Only reached if DirServer was replaced by fewer slots; the fresh one-byte slots are
		// grown per entry below to the incoming length.
		if(DirServer.length < DirServerCount) {
			DirServer = new byte[DirServerCount][];
			for(int DirServer_i = 0; DirServer_i < DirServerCount; DirServer_i++){
				DirServer[DirServer_i] = new byte[1];
			}
		}

		for(int DirServer_i = 0; DirServer_i < DirServerCount; DirServer_i++){
			int size4DirServer = 0;
			// The prefix must fit in the unread bytes, is capped at LENGTH_DirServer, must be at
			// least 1, must end in zero and must have no earlier zero. A prefix of 6 therefore
			// requires five nonzero bytes and a terminator.
			size4DirServer = srcBuf.readInt32();
			if(size4DirServer > srcBuf.getLeftSize()) {
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			}

			// A slot is replaced only when it is too small, so a prefix of 20 into a one-byte slot
			// allocates 20 bytes, while a 1024-byte slot is reused.
			if(size4DirServer > DirServer[DirServer_i].length){
				if(size4DirServer > LENGTH_DirServer){
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				DirServer[DirServer_i] = new byte[size4DirServer];
			}

			if(1 > size4DirServer) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
			}

			srcBuf.readCString(DirServer[DirServer_i], size4DirServer);
			if(0 != DirServer[DirServer_i][size4DirServer - 1]){
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}

			int realSize4DirServer = TdrTypeUtil.cstrlen(DirServer[DirServer_i]) + 1/* "\0" */;
			if(size4DirServer != realSize4DirServer) {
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
		TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", Result);
		TdrBufUtil.printVariable(destBuf, indent, separator, "[DirServerCount]", "%d", DirServerCount);
		if(0 > DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_MINUS_REFER_VALUE);
		}

		if(10 < DirServerCount){
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}

		// Each string is printed with its index; slots beyond DirServerCount are not shown.
		for(int DirServer_i = 0; DirServer_i < DirServerCount; DirServer_i++){
		TdrBufUtil.printString(destBuf, indent, separator, "[DirServer]", DirServer_i, DirServer[DirServer_i]);
		}
	}

	/*Get length information of an array from protocol stream*/
	public int getSizeInfo(byte[] buffer, int size) throws TdrException
	{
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
