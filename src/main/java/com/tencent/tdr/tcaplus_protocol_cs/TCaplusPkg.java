/*
 * Frames a complete client/server message as a head followed by a body whose variant is chosen by
 * Head.Cmd. Packing writes the head and then the body, and afterwards writes the body length at
 * offset 8 and the cut version at offset 2, both counted from the start of the message. Unpacking
 * reads the version at offset 2 before decoding anything, uses it in place of the caller's cutVer,
 * decodes the head, checks the stored body length against the bytes left, and then decodes the
 * body. construct and visualize also pick the body variant from Head.Cmd, so the head must be in
 * place before the body is used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusPkg implements TdrCompositeType {

  //客户端消息头,用于CS之间消息交互 
  public TCaplusPkgHead Head = new TCaplusPkgHead();
  //包体
  public TCaplusPkgBody Body = new TCaplusPkgBody();

  public static final int BASEVERSION = 1;
  public static final int CURRVERSION = 141;


  @Override
  public void construct() throws TdrException {
    Head.construct();
    // The body variant depends on Cmd, so the head has to be constructed first.
    int selector4Body = Head.Cmd;
    Body.construct(selector4Body);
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
    // For example, a cutVer of 0 or 200 becomes 141, and a negative value then fails the
    // BASEVERSION check.
    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;

    }
    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    }

    if (1 > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
    }


    // Later writes use offsets from this start position rather than from the start of the buffer,
    // so a message packed after existing data still gets its fields in the right place.
    int savedBeginPos = destBuf.getUsedSize();
    Head.pack(destBuf, cutVer);
    int selector4Body = Head.Cmd;
    // The body length slot sits 8 bytes into the head and can only be filled once the body has
    // been written.
    int sizePos4Body = savedBeginPos + 8;
    int beginPos4Body = destBuf.getUsedSize();
    Body.pack(selector4Body, destBuf, cutVer);
    int size4Body = destBuf.getUsedSize() - beginPos4Body;
    // Writes the measured length into the slot; a 20-byte body stores 20 at start+8.
    destBuf.writeInt32(size4Body, sizePos4Body);

    // Writes the version that was actually used, after normalising, into the head, where unpack
    // reads it to choose how to decode.
    destBuf.writeInt16((short) cutVer, savedBeginPos + 2);

  }

  @Override
  public long getMaxNetSize() throws TdrException {
    return 131683557L;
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
    // Reads the version slot 2 bytes past the current position, which is this message's head,
    // before the head itself is decoded.
    netCutVer = (int) srcBuf.readInt16(srcBuf.getUsedSize() + 2);


    // Only versions 1 to 141 are accepted; for example 0 or 142 throws NET_CUTVER_INVALID.
    if (BASEVERSION > netCutVer || CURRVERSION < netCutVer) {
      throw new TdrException(TdrError.TDR_ERR_NET_CUTVER_INVALID);
    }

    if (1 > netCutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_CONFILICT);
    }

    // The sender's version decides the layout; the caller's argument is discarded.
    cutVer = netCutVer;



    int savedBeginPos = srcBuf.getUsedSize();
    Head.unpack(srcBuf, cutVer);
    int selector4Body = Head.Cmd;
    int size4Body = 0;
    // The body length is read from its fixed position relative to the message start.
    size4Body = srcBuf.readInt32(savedBeginPos + 8);
    // A truncated message fails here; for example a length of 100 with 60 bytes left throws
    // SHORT_BUF_FOR_READ.
    if (size4Body > srcBuf.getLeftSize()) {
      throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    }

    Body.unpack(selector4Body, srcBuf, cutVer);


  }

  @Override
  public String visualize(int indent, char separator) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indent, separator);
    return destBuf.getVisualBuf();
  }

  @Override
  public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Head]", true);
    // A negative indent is passed unchanged; otherwise nested fields are indented one level
    // deeper.
    if (0 > indent) {
      Head.visualize(destBuf, indent, separator);
    } else {
      Head.visualize(destBuf, indent + 1, separator);
    }

    TdrBufUtil.printVariable(destBuf, indent, separator, "[Body]", true);
    int selector4Body = Head.Cmd;
    if (0 > indent) {
      Body.visualize(selector4Body, destBuf, indent, separator);
    } else {
      Body.visualize(selector4Body, destBuf, indent + 1, separator);
    }
  }

  @Override
  public int getSizeInfo(byte[] buffer, int size) throws TdrException {
    if (0 != buffer.length && size <= buffer.length) {
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      return getSizeInfo(srcBuf);
    }
    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
  }

  /**
   * This type defines no size-info field, so this always throws.
   */
  public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }

}
