/*
 * Represents a list get request made of one element index and a set of value names, with
 * conversion to and from a binary stream and a text dump. The raw-array pack and unpack check
 * their arguments and delegate to the buffer versions. Those versions write or read ElementIndex
 * and then the name set, at the single version 55.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListGetReq implements TdrCompositeType
{
  public int ElementIndex;
  public TCaplusNameSet ElementValueNames = new TCaplusNameSet();

  public static final int BASEVERSION = 55;
  public static final int CURRVERSION = 55;

  public TCaplusSysListGetReq(TCaplusSharedObjects shared)
  {
  }

  /**
   * Does nothing: ElementIndex and the name set keep whatever values they already hold.
   */
  public void construct()
    throws TdrException
  {
  }

  public int pack(byte[] outputArray, int len, int cutVer)
    throws TdrException
  {
    // A null or empty array, or a len larger than the array, throws before any write.
    if ((null == outputArray) || (0 == outputArray.length) || (len > outputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(outputArray, len);
    pack(destBuf, cutVer);

    return destBuf.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // Only version 55 exists: 0 or any larger value becomes 55, and 1 to 54 throw CUTVER_TOO_SMALL
    // before anything is written.
    if ((0 == cutVer) || (55 < cutVer)) {
      cutVer = 55;
    }
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    destBuf.writeInt32(this.ElementIndex);
    this.ElementValueNames.pack(destBuf, cutVer);
  }

  public long getMaxNetSize()
    throws TdrException
  {
    return 263176L;
  }

  public int unpack(byte[] inputArray, int len, int cutVer)
    throws TdrException
  {
    if ((null == inputArray) || (0 == inputArray.length) || (len > inputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(inputArray, len);
    unpack(srcBuf, cutVer);

    return srcBuf.getUsedSize();
  }

  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
    // Same clamp as pack. ElementIndex must be read before the name set, matching the write order.
    if ((0 == cutVer) || (55 < cutVer)) {
      cutVer = 55;
    }
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    this.ElementIndex = srcBuf.readInt32();
    this.ElementValueNames.unpack(srcBuf, cutVer);
  }

  public String visualize(int iTab, char chTabSymbol)
    throws TdrException
  {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, iTab, chTabSymbol);

    return destBuf.getVisualBuf();
  }

  public void visualize(TdrVisualBuf destBuf, int iTab, char chTabSymbol) throws TdrException {
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ElementIndex]", "%d", new Object[] { Integer.valueOf(this.ElementIndex) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ElementValueNames]", true);

    // A negative iTab is passed to the name set unchanged. Otherwise the names are printed one
    // level deeper than their header.
    if (0 > iTab) {
      this.ElementValueNames.visualize(destBuf, iTab, chTabSymbol);
    } else {
      this.ElementValueNames.visualize(destBuf, iTab + 1, chTabSymbol);
    }
  }

  public int getSizeInfo(byte[] inputArray, int len)
    throws TdrException
  {
    if ((0 == inputArray.length) || (len > inputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(inputArray, len);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(TdrReadBuf srcBuf)
    throws TdrException
  {
    // Always throws HAVE_NOT_SET_SIZEINFO. The byte-array overload first rejects an empty array or
    // an overlong len.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
