/*
 * Converts a zone id, a modify command and a counted list of up to 6000 zero-terminated strings,
 * each at most 128 bytes, to and from the TDR layout, and renders them as text. IpCount decides
 * how many Writelist entries pack writes and unpack reads; entries past that count are not
 * touched. Each entry is framed on its own: a 4-byte length slot is reserved and then patched
 * after the bytes and the terminator are written. The byte-array overloads wrap the buffer-based
 * pack and unpack, which share the same cutVer clamping.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ModifyWritelist implements TdrCompositeType
{
	public int ZoneID;
	public int ModifyCmd;
	public int IpCount;
	/**
	 * The constructor fills all 6000 slots with 128-byte arrays, so callers can write into any
	 * entry without allocating one.
	 */
	public byte [][] Writelist= new byte[6000][];
	public static final int BASEVERSION = 111;
	public static final int CURRVERSION = 111;
	public static final int LENGTH_Writelist = 128;
	public ModifyWritelist()
	{
		for (int Writelist_i = 0; Writelist_i < 6000; Writelist_i++) {
			Writelist[Writelist_i] = new byte[ModifyWritelist.LENGTH_Writelist];
		}
	}
	
	public void construct() throws TdrException
	{
	}
	
	public int pack(byte [] outBytes, int outOffset, int cutVer) throws TdrException
	{
		if( null == outBytes || 0 == outBytes.length || outOffset > outBytes.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrWriteBuf destBuf = new TdrWriteBuf(outBytes, outOffset);
		this.pack(destBuf, cutVer);
		return destBuf.getUsedSize();
	}
	
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException
	{
		// cutVer 0 or above 111 becomes 111 and below 111 throws, so 111 is the only usable
		// version.
		if((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		destBuf.writeInt32(this.ZoneID);
		destBuf.writeInt32(this.ModifyCmd);
		destBuf.writeInt32(this.IpCount);
		// The three ints are already in destBuf when either check throws. A negative IpCount
		// passes both checks and packs no entries.
		if (6000 < this.IpCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// This can trip only if Writelist has been replaced by an array shorter than IpCount.
		if(Writelist.length < this.IpCount) {
			 throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
		}
		for (int Writelist_i = 0; Writelist_i < this.IpCount; Writelist_i++) {
			int sizePos4Writelist  ,beginPos4Writelist = 0 ,realSize4Writelist = 0  ,size4Writelist = 0  ;
			sizePos4Writelist = destBuf.getUsedSize();
			destBuf.reserve(4);
			beginPos4Writelist = destBuf.getUsedSize();
			realSize4Writelist=TdrTypeUtil.cstrlen(this.Writelist[Writelist_i]);
			// Entries hold at most 127 characters, leaving room for the terminator in 128 bytes.
			// For example, "abc" writes 4 bytes and patches 4 into its prefix, 8 bytes per entry.
			if (realSize4Writelist >= 128) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
			}
			destBuf.writeCString( this.Writelist[Writelist_i], realSize4Writelist);
			destBuf.writeInt8 ((byte)0);
			size4Writelist = destBuf.getUsedSize() - beginPos4Writelist;
			destBuf.writeInt32(size4Writelist, sizePos4Writelist);
		}
	}
	
	public long getMaxNetSize() throws TdrException
	{
		// 12 bytes for the three ints plus 6000 entries of a 4-byte prefix and 128 bytes each: 12
		// + 6000 × 132 = 792012.
		return 792012;
	}
	
	public int unpack(byte [] outBytes, int outOffset, int cutVer) throws TdrException
	{
		if( null == outBytes || 0 == outBytes.length || outOffset > outBytes.length){
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(outBytes, outOffset);
		this.unpack(srcBuf,cutVer);
		return srcBuf.getUsedSize();
	}
	
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException
	{
		if((0 == cutVer) || (CURRVERSION < cutVer)) {
			cutVer = CURRVERSION;
		}
		if(BASEVERSION > cutVer) {
			throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
		}
		this.ZoneID=srcBuf.readInt32();
		this.ModifyCmd=srcBuf.readInt32();
		this.IpCount=srcBuf.readInt32();
		if (6000 < this.IpCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		// Reached only if a shorter array was assigned earlier. New slots start at one byte and
		// grow entry by entry below. A negative IpCount reads no entries and is stored unchanged.
		if(this.Writelist.length < this.IpCount) {
			this.Writelist = new byte[this.IpCount][];
			for (int Writelist_i = 0; Writelist_i < this.IpCount; Writelist_i++) {
				this.Writelist[Writelist_i] = new byte[1];
			}
		}
		for (int Writelist_i = 0; Writelist_i < this.IpCount; Writelist_i++) {
			int realSize4Writelist  ;
			int size4Writelist = 0  ;
			size4Writelist = srcBuf.readInt32();
			if(size4Writelist > srcBuf.getLeftSize())
				throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
			// An entry is reallocated to the exact incoming size only when it is too small, and a
			// size above 128 throws. A reused longer array keeps its old trailing bytes, but the
			// zero required at size-1 stops cstrlen before it reaches them.
			if(size4Writelist > this.Writelist[Writelist_i].length) {
				if (size4Writelist > 128) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
				}
				this.Writelist[Writelist_i] = new byte[size4Writelist];
			}
			// Each entry must then hold at least the terminator, end in zero and contain no
			// earlier zero. For example, size 4 with "ab\0\0" gives cstrlen 2, plus one is 3, so
			// it throws.
			if(1 > size4Writelist) {
				throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL	);
			}
			srcBuf.readCString(this.Writelist[Writelist_i],size4Writelist);
			if(0 != this.Writelist[Writelist_i][size4Writelist-1]) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
			realSize4Writelist=TdrTypeUtil.cstrlen(this.Writelist[Writelist_i])+1;
			if(size4Writelist != realSize4Writelist) {
					throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
			}
		}
	}
	
	public String visualize(int iCutLevel, char cSeparator) throws TdrException
	{
		TdrVisualBuf destBuf = new TdrVisualBuf();
		this.visualize(destBuf, iCutLevel, cSeparator);
		return destBuf.getVisualBuf();
	}
	
	public void visualize(TdrVisualBuf destBuf, int iCutLevel, char cSeparator) throws TdrException
	{
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[ZoneID]", "%d", Integer.valueOf(this.ZoneID));
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[ModifyCmd]", "%d", Integer.valueOf(this.ModifyCmd));
		TdrBufUtil.printVariable(destBuf, iCutLevel, cSeparator, "[IpCount]", "%d", Integer.valueOf(this.IpCount));
		// The count limit matches pack, so an out-of-range count throws here after the three ints
		// have already been printed.
		if (6000 < this.IpCount) {
			throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
		}
		for (int Writelist_i = 0; Writelist_i < this.IpCount; Writelist_i++) {
			TdrBufUtil.printString(destBuf, iCutLevel, cSeparator, "[Writelist]", Writelist_i, this.Writelist[Writelist_i]);
		}
	}
	
	public int getSizeInfo(byte [] sizeInfoBytes, int sizeInfoOffset) throws TdrException
	{
		if(0 == sizeInfoBytes.length || sizeInfoOffset > sizeInfoBytes.length) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
		}
		TdrReadBuf srcBuf = new TdrReadBuf(sizeInfoBytes, sizeInfoOffset);
		return getSizeInfo(srcBuf);
	}
	
	/**
	 * Every call ends in TDR_ERR_HAVE_NOT_SET_SIZEINFO regardless of input. In the byte-array
	 * overload, a null array raises a NullPointerException during its length check before this
	 * point is reached.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException
	{
		/* This struct has no size info member */
		throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}
	
}
