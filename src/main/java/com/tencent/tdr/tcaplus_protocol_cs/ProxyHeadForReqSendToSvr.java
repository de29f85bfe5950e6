/*
 * Converts a fixed header to and from the TDR binary format and renders it as text. The header
 * holds a version, token, shard, send time and hash code, and in later versions an index, sequence
 * and command. pack stores the cut version it used in the leading Version slot. unpack first reads
 * that slot and decodes with it, ignoring its cutVer argument, so a reader needs no prior
 * agreement on the version. The byte-array overloads check the buffer, wrap it and delegate to the
 * stream overloads. The encoding is 32 bytes below version 126, 40 bytes from 126 to 129 and 44
 * bytes at 130.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ProxyHeadForReqSendToSvr implements TdrCompositeType {

  public int Version;
  public long Token;
  public int ShardID;
  public long SendTime;
  public long HashCode;
  public int Index;
  public int Seq;
  public int Cmd;

  public static final int BASEVERSION = 58;
  public static final int CURRVERSION = 130;
  
  public static final int VERSION_Index = 126;
  public static final int VERSION_Seq = 126;
  public static final int VERSION_Cmd = 130;

  @Override
  public void construct() throws TdrException {
        
  }

  @Override
  public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
    if (null == buffer || 0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
    pack(destBuf, cutVer);
    return destBuf.getUsedSize();
  }

  @Override
  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {

    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }

    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }

    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
    }

    // The header's start offset is kept so the Version slot can be overwritten once the body has
    // been written.
    int beginPos = destBuf.getUsedSize();

    // The Version field's own value serves only as a placeholder, because the final write in this
    // method replaces it with cutVer.
    destBuf.writeInt32(Version);

    destBuf.writeInt64(Token);

    destBuf.writeInt32(ShardID);

    destBuf.writeInt64(SendTime);

    destBuf.writeInt64(HashCode);
    
    // With cutVer 126, Index and Seq are written but Cmd is not, giving 40 bytes; cutVer 0 becomes
    // 130 and writes all 44.
    if (VERSION_Index <= cutVer) { destBuf.writeInt32(Index);}
	
    if (VERSION_Seq <= cutVer) { destBuf.writeInt32(Seq);}
	
    if (VERSION_Cmd <= cutVer) { destBuf.writeInt32(Cmd);}

    // the Version slot on the wire carries the cut version used for packing
    destBuf.writeInt32(cutVer, beginPos + 0);
  }

  @Override
  public long getMaxNetSize() throws TdrException {
    return 44;
  }

  @Override
  public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
    if (null == buffer || 0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    unpack(srcBuf, cutVer);
    return srcBuf.getUsedSize();
  }

  @Override
  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
    int netCutVer = 0;

    int beginPos = srcBuf.getUsedSize();

    // peek the cut version stored in the Version slot without advancing
    netCutVer = srcBuf.readInt32(beginPos + 0);

    // A slot value outside 58..130 is rejected before any field is read, so the stream is never
    // decoded with an unsupported layout.
    if (netCutVer < BASEVERSION || netCutVer > CURRVERSION) {
      throw new TdrException(TdrError.TDR_ERR_NET_CUTVER_INVALID);
    }

    if (BASEVERSION > netCutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
    } else {
      cutVer = netCutVer;
    }

    // This reads the same slot again, so after unpack Version holds the cut version the stream was
    // packed with.
    Version = srcBuf.readInt32();

    Token = srcBuf.readInt64();

    ShardID = srcBuf.readInt32();

    SendTime = srcBuf.readInt64();

    HashCode = srcBuf.readInt64();

    // Members absent at the stream's version are zeroed, so a 40-byte stream packed at 126 leaves
    // Cmd at 0.
    if (VERSION_Index <= cutVer) { Index = srcBuf.readInt32();} else { Index = 0;} 

    if (VERSION_Seq <= cutVer) { Seq = srcBuf.readInt32();} else { Seq = 0;} 

    if (VERSION_Cmd <= cutVer) { Cmd = srcBuf.readInt32();} else { Cmd = 0;}
  }

  @Override
  public String visualize(int indenter, char splitter) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indenter, splitter);
    return destBuf.getVisualBuf();
  }

  @Override
  public void visualize(TdrVisualBuf destBuf, int indenter, char splitter) throws TdrException {

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[Version]", "%d", Version);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[Token]", "%d", Token);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[ShardID]", "%d", ShardID);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[SendTime]", "%d", SendTime);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[HashCode]", "%d", HashCode);

    // Index, Seq and Cmd are printed even when the stream's version left them out, in which case
    // they show 0.
    TdrBufUtil.printVariable(destBuf, indenter, splitter, "[Index]", "%d", Index);

    TdrBufUtil.printVariable(destBuf, indenter, splitter, "[Seq]", "%d", Seq);

    TdrBufUtil.printVariable(destBuf, indenter, splitter, "[Cmd]", "%d", Cmd);
  }

  @Override
  public int getSizeInfo(byte[] buffer, int size) throws TdrException {
    if (0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
    // Always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO; this type defines no size-info field, so the
    // byte-array overload never returns a size.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
