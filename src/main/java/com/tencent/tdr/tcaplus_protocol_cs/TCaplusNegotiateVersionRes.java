/*
 * Encodes and decodes a negotiation response that carries one 32-bit Version field, and can print
 * it as text. The byte-array pack and unpack overloads check the buffer, wrap it in a TDR reader
 * or writer, call the buffer-based overloads, and return the number of bytes used. Both
 * buffer-based paths first normalise cutVer and then accept only version 57.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusNegotiateVersionRes implements TdrCompositeType {

  // 网络版本
  public int Version;

  /**
   * BASEVERSION equals CURRVERSION, so after normalising only 57 passes; a cutVer from 1 to 56, or
   * a negative one, throws CUTVER_TOO_SMALL.
   */
  public static final int BASEVERSION = 57;
  public static final int CURRVERSION = 57;

  public TCaplusNegotiateVersionRes(TCaplusSharedObjects root) {
  }

  @Override
  public void construct() throws TdrException {
  }

  @Override
  public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
    // A null or empty array, or a size larger than the array, is rejected before any buffer is
    // wrapped around it.
    if (null == buffer || 0 == buffer.length || size > buffer.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
    pack(destBuf, cutVer);

    return destBuf.getUsedSize();
  }

  @Override
  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // A cutVer of 0 means the current version, and anything newer is lowered to it; for example 0
    // and 100 both become 57.
    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;

    }
    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    }

    destBuf.writeInt32(Version);

  }

  @Override
  public long getMaxNetSize() throws TdrException {
    // Fixed at 4 bytes because the only field is the int32 Version.
    return 4L;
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
    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;

    }
    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    }

    Version = srcBuf.readInt32();

  }

  @Override
  public String visualize(int indent, char separator) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indent, separator);
    return destBuf.getVisualBuf();
  }

  @Override
  public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", Version);
  }

  @Override
  public int getSizeInfo(byte[] buffer, int size) throws TdrException {
    // The array is checked and wrapped, but the reader overload it calls always throws.
    if (0 != buffer.length && size <= buffer.length) {
      TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
      return getSizeInfo(srcBuf);
    }
    throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
  }

  /**
   * No size-info field is defined for this type, so this always throws HAVE_NOT_SET_SIZEINFO.
   */
  public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }

}
