/*
 * Holds a list get-all request: a one-byte multi-response switch, an element count, a start
 * subscript and a set of value names. It serializes this data to or from a binary stream or prints
 * it as text. The array-based pack and unpack check their arguments, wrap the array and call the
 * buffer-based overloads, which write or read the four fields in one fixed order. Only one wire
 * version exists, so none of this class's own fields is conditional on cutVer.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusSysListGetAllReq implements TdrCompositeType
{
  public byte AllowMultiResponses;
  public int ElementNum;
  public int StartSubscript;
  public TCaplusNameSet ElementValueNames = new TCaplusNameSet();

  public static final int BASEVERSION = 55;
  public static final int CURRVERSION = 55;

  public TCaplusSysListGetAllReq(TCaplusSharedObjects shared)
  {
  }

  public void construct()
    throws TdrException
  {
    this.AllowMultiResponses = 0;
    this.ElementNum = -1;
    this.StartSubscript = 0;
    this.ElementValueNames.construct();
  }

  public int pack(byte[] outputArray, int len, int cutVer)
    throws TdrException
  {
    if ((null == outputArray) || (0 == outputArray.length) || (len > outputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBuf = new TdrWriteBuf(outputArray, len);
    pack(destBuf, cutVer);

    return destBuf.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // With base and current version both 55, the clamp leaves one usable value. 0 or anything
    // above 55 becomes 55, 55 stays, and 1 through 54 throw CUTVER_TOO_SMALL before anything is
    // written.
    if ((0 == cutVer) || (55 < cutVer)) {
      cutVer = 55;
    }
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    destBuf.writeInt8(this.AllowMultiResponses);
    destBuf.writeInt32(this.ElementNum);
    destBuf.writeInt32(this.StartSubscript);
    // The name set is packed last and receives the clamped version, which is always 55 here.
    this.ElementValueNames.pack(destBuf, cutVer);
  }

  public long getMaxNetSize()
    throws TdrException
  {
    return 263181L;
  }

  public int unpack(byte[] inputArray, int len, int cutVer)
    throws TdrException
  {
    // Validation matches pack: a null array, an empty array or a len beyond the array throws
    // before a read buffer is made.
    if ((null == inputArray) || (0 == inputArray.length) || (len > inputArray.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBuf = new TdrReadBuf(inputArray, len);
    unpack(srcBuf, cutVer);

    // A fresh read buffer starts at the beginning, so its used size is the number of bytes this
    // call consumed.
    return srcBuf.getUsedSize();
  }

  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
    if ((0 == cutVer) || (55 < cutVer)) {
      cutVer = 55;
    }
    // Same single-version rule as pack. The byte, the two ints and the name set must be read in
    // the order they were written.
    if (55 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);

    this.AllowMultiResponses = srcBuf.readInt8();
    this.ElementNum = srcBuf.readInt32();
    this.StartSubscript = srcBuf.readInt32();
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
    // AllowMultiResponses is printed as two hex digits; the count and subscript are printed as
    // decimals.
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[AllowMultiResponses]", "%02x", new Object[] { Byte.valueOf(this.AllowMultiResponses) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ElementNum]", "%d", new Object[] { Integer.valueOf(this.ElementNum) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[StartSubscript]", "%d", new Object[] { Integer.valueOf(this.StartSubscript) });
    TdrBufUtil.printVariable(destBuf, iTab, chTabSymbol, "[ElementValueNames]", true);

    // A negative iTab reaches the name set unchanged. Otherwise the names are indented one level
    // below their header.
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
    // Always throws HAVE_NOT_SET_SIZEINFO. The byte-array overload reaches this only after its
    // bounds check passes.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
