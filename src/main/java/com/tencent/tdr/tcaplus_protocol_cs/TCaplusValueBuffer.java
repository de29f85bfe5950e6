/*
 * Converts a record of three 32-bit integers plus an optional NUL-terminated byte string to and
 * from TDR buffers, and renders it as text. The byte-array overloads of pack and unpack check
 * their arguments, wrap the array in a TdrWriteBuf or TdrReadBuf, delegate to the handle overload
 * and return the bytes used. The string is written, read or printed only when FieldBuffLen equals
 * 1, so pack and unpack must agree on that field.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueBuffer implements TdrCompositeType {
  /**
   * 基本版本号(用于表示数据结构基本定义)
   **/
  public static final int BASEVERSION = 1;
  /**
   * 当前版本号(用于表示数据结构修改)
   **/
  public static final int CURRVERSION = 1;
  /**
   * Version
   **/
  public int Version;
  /**
   * FieldNum
   **/
  public int FieldNum;
  /**
   * FieldBuffLen
   **/
  public int FieldBuffLen;
  /**
   * FieldBuff
   **/
  public byte[] FieldBuff = new byte[131072];
  /**
   * FieldBuff的最大长度
   **/
  public static final int LENGTH_FieldBuff = 131072;

  public void construct() throws TdrException {
  }

  public int pack(byte[] destBuf, int destSize, int cutVer) throws TdrException {
    if (null == destBuf || 0 == destBuf.length
        || destSize > destBuf.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrWriteBuf destBufHandle = new TdrWriteBuf(destBuf, destSize);
    pack(destBufHandle, cutVer);
    return destBufHandle.getUsedSize();
  }

  public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
    // A cutVer of 0, or one above CURRVERSION, becomes 1. A negative cutVer such as -1 is left as
    // it is and then fails the BASEVERSION check.
    if (cutVer == 0 || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }
    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }
    destBuf.writeInt32(Version);
    destBuf.writeInt32(FieldNum);
    destBuf.writeInt32(FieldBuffLen);
    if (1 == FieldBuffLen) {
      // The 4-byte length slot is reserved first and filled in afterwards, because the string's
      // encoded size is known only once it has been written.
      final int sizePos4FieldBuff = destBuf.getUsedSize();
      destBuf.reserve(4);//reserve size info field
      final int beginPos4FieldBuff = destBuf.getUsedSize();
      int realSize4FieldBuff = TdrTypeUtil.cstrlen(FieldBuff);
      // The limit is 131072 minus one, which leaves room for the terminator. For example,
      // FieldBuff holding "abc" writes 3 bytes plus a zero, and 4 goes into the slot.
      if (realSize4FieldBuff >= 131072) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }
      destBuf.writeCString(FieldBuff, realSize4FieldBuff);
      destBuf.writeInt8((byte)0);//write the terminating zero of string.
      int size4FieldBuff = destBuf.getUsedSize() - beginPos4FieldBuff;
      destBuf.writeInt32(size4FieldBuff, sizePos4FieldBuff);//write real size into size info field.
    }
  }

  /**
   * This is 12 bytes for the three integers, plus 4 for the length prefix, plus 131072 for the
   * largest string.
   */
  public long getMaxNetSize() throws TdrException {
    return 131088;
  }

  public int unpack(byte[] srcBuf, int srcSize, int cutVer) throws TdrException {
    if (null == srcBuf || 0 == srcBuf.length
        || srcSize > srcBuf.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBufHandle = new TdrReadBuf(srcBuf, srcSize);
    unpack(srcBufHandle, cutVer);
    return srcBufHandle.getUsedSize();
  }

  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
    if (cutVer == 0 || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }
    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }
    Version = srcBuf.readInt32();
    FieldNum = srcBuf.readUInt32();
    FieldBuffLen = srcBuf.readUInt32();
    if (1 == FieldBuffLen) {
      int size4FieldBuff = 0;
      size4FieldBuff = srcBuf.readInt32();
      // The declared size must fit in the bytes left in the input before anything is copied.
      if (size4FieldBuff > srcBuf.getLeftSize()) {
        throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
      }
      // The array is replaced only when it is too small, and never beyond 131072 bytes. A larger
      // existing array is reused, so bytes past the new string can remain from earlier data.
      if (size4FieldBuff > FieldBuff.length) {//reallocate the string buffer if it is too small.
        if (size4FieldBuff > 131072) {
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
        }
        FieldBuff = new byte[size4FieldBuff];
      }
      // A size of zero or a negative size is rejected, since a valid string needs at least its
      // terminating zero.
      if (1 > size4FieldBuff) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
      }
      srcBuf.readCString(FieldBuff, size4FieldBuff);//at this time we don't know the actual length of the string data in the input buffer, so we set the max possible read size first, then we use cstrlen to get the actual length.
      if (0 != FieldBuff[size4FieldBuff - 1]) {//check the terminatting zero
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
      // Together with the last-byte check, this rejects embedded zeros. For example, a size of 4
      // with bytes "ab\0\0" gives cstrlen 2, plus 1 is 3, which does not equal 4, so the read
      // fails.
      int realSize4FieldBuff = TdrTypeUtil.cstrlen(FieldBuff) + 1;//the terminating zero should be included into the "real size".
      if (size4FieldBuff != realSize4FieldBuff) {//check real length == size info value
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
    }
  }

  public String visualize(int indent, char separator) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indent, separator);
    return destBuf.getVisualBuf();
  }

  public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
    TdrBufUtil.printVariable(destBuf, indent, separator, "[Version]", "%d", Version);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldNum]", "%d", FieldNum);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[FieldBuffLen]", "%d", FieldBuffLen);
    // This follows the same condition as pack and unpack, so FieldBuff is shown only when it would
    // be encoded.
    if (1 == FieldBuffLen) {
      TdrBufUtil.printString(destBuf, indent, separator, "[FieldBuff]", FieldBuff);
    }
  }

  public int getSizeInfo(byte[] srcBuf, int srcSize) throws TdrException {
    if (0 == srcBuf.length
        || srcSize > srcBuf.length) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }

    TdrReadBuf srcBufHandle = new TdrReadBuf(srcBuf, srcSize);
    return getSizeInfo(srcBufHandle);
  }

  /**
   * Every call throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so the byte-array overload never returns
   * normally either.
   */
  public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
      throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
