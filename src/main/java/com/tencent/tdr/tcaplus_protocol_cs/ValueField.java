/*
 * Describes one value field by a name, a type string, a maximum length and a default. The three
 * strings are NUL-terminated byte arrays of at most 128, 64 and 64 bytes. On the wire each string
 * is a 4-byte length followed by its characters and a closing NUL, and MaxLen sits as a plain
 * 32-bit value between Type and Default. pack back-patches each length after writing the text.
 * unpack checks each length against the remaining input, the array limits and the terminator.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ValueField implements TdrCompositeType {

  public byte[] Name;
  public byte[] Type;
  public int MaxLen;
  public byte[] Default;
  public static final int BASEVERSION = 1;
  public static final int CURRVERSION = 1;
  /**
   * These limits include the terminating NUL, so Name holds at most 127 characters and Type and
   * Default at most 63.
   */
  public static final int LENGTH_Name = 128;
  public static final int LENGTH_Type = 64;
  public static final int LENGTH_Default = 64;

  /**
   * The arrays start zero-filled, which packs as empty strings: a length of 1 holding just the
   * NUL.
   */
  public ValueField() {
    Name = new byte[LENGTH_Name];
    Type = new byte[LENGTH_Type];
    Default = new byte[LENGTH_Default];
  }

  public void construct() throws TdrException {
  }

  public int pack(
    byte[] buffer,
    int size,
    int cutVer
  ) throws TdrException {
    if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
    pack(destBuf, cutVer);
    return destBuf.getUsedSize();
  }

  public void pack(
    TdrWriteBuf destBuf,
    int cutVer
  ) throws TdrException {
  int sizePos4Name;
  int beginPos4Name;
  int realSize4Name;
  int size4Name;
  int sizePos4Type;
  int beginPos4Type;
  int realSize4Type;
  int size4Type;
  int sizePos4Default;
  int beginPos4Default;
  int realSize4Default;
  int size4Default;
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    // The length slot is reserved first and filled in at the end, because the byte count is only
    // known after the string is written.
    sizePos4Name = destBuf.getUsedSize();
    destBuf.reserve(4);
    beginPos4Name = destBuf.getUsedSize();
    realSize4Name = TdrTypeUtil.cstrlen(Name);
    // The limit leaves room for the NUL: a Name of 127 characters passes, while 128 throws
    // TDR_ERR_STR_LEN_TOO_BIG.
    if (realSize4Name >= LENGTH_Name) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
    }
    destBuf.writeCString(Name, realSize4Name);
    destBuf.writeInt8((byte)'\0');
    // For example, Name "id" writes 'i', 'd' and NUL, so size4Name is 3, and 3 is stored back at
    // sizePos4Name. The 4-byte slot itself is not counted.
    size4Name = destBuf.getUsedSize() - beginPos4Name;
    destBuf.writeInt32(size4Name, sizePos4Name);

    sizePos4Type = destBuf.getUsedSize();
    destBuf.reserve(4);
    beginPos4Type = destBuf.getUsedSize();
    realSize4Type = TdrTypeUtil.cstrlen(Type);
    if (realSize4Type >= LENGTH_Type) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
    }
    destBuf.writeCString(Type, realSize4Type);
    destBuf.writeInt8((byte)'\0');
    size4Type = destBuf.getUsedSize() - beginPos4Type;
    destBuf.writeInt32(size4Type, sizePos4Type);

    // MaxLen has no length prefix and is written in place between the Type and Default strings.
    destBuf.writeInt32(MaxLen);

    sizePos4Default = destBuf.getUsedSize();
    destBuf.reserve(4);
    beginPos4Default = destBuf.getUsedSize();
    realSize4Default = TdrTypeUtil.cstrlen(Default);
    if (realSize4Default >= LENGTH_Default) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
    }
    destBuf.writeCString(Default, realSize4Default);
    destBuf.writeInt8((byte)'\0');
    size4Default = destBuf.getUsedSize() - beginPos4Default;
    destBuf.writeInt32(size4Default, sizePos4Default);
  }

  public long getMaxNetSize() throws TdrException {
    // Upper bound: (4 + 128) + (4 + 64) + 4 + (4 + 64) = 272 bytes, reached when each string fills
    // its array.
    return 272;
  }

  public int unpack(
    byte[] buffer,
    int size,
    int cutVer
  ) throws TdrException {
    if ((null == buffer) || (0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    unpack(srcBuf, cutVer);
    return srcBuf.getUsedSize();
  }

  public void unpack(
    TdrReadBuf srcBuf,
    int cutVer
  ) throws TdrException {
  int size4Name;
  int realSize4Name;
  int size4Type;
  int realSize4Type;
  int size4Default;
  int realSize4Default;
  if ((0 == cutVer) || (BASEVERSION < cutVer)) {
    cutVer = CURRVERSION;
  }
  if (BASEVERSION > cutVer) {
    throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
  }
    size4Name = 0;
    size4Name = srcBuf.readInt32();
    // A declared length larger than the unread input is rejected before any bytes are copied.
    if (size4Name > srcBuf.getLeftSize()) {
      throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    }
    // The array is replaced only when the declared length exceeds its current size and stays
    // within the limit. Otherwise the existing array is reused, and bytes past the string keep
    // their old contents.
    if (size4Name > Name.length) {
      if (size4Name > LENGTH_Name) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }
      Name = new byte[size4Name];
    }
    // Zero or negative lengths are refused, since a valid string always carries at least its NUL.
    if (1 > size4Name) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    }
    srcBuf.readCString(Name, size4Name);
    // The declared length must end on the terminator, so the byte at index length - 1 has to be
    // NUL.
    if ('\0' != Name[(size4Name - 1)]) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    // cstrlen plus one must equal the declared length, so no NUL may appear before the last byte.
    // For a length of 3, "id" plus NUL gives 2 + 1 = 3 and passes, while "i" plus two NULs gives 1
    // + 1 = 2 and throws TDR_ERR_STR_LEN_CONFLICT.
    realSize4Name = TdrTypeUtil.cstrlen(Name) + 1;
    if (size4Name != realSize4Name) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }

    size4Type = 0;
    size4Type = srcBuf.readInt32();
    if (size4Type > srcBuf.getLeftSize()) {
      throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    }
    if (size4Type > Type.length) {
      if (size4Type > LENGTH_Type) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }
      Type = new byte[size4Type];
    }
    if (1 > size4Type) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    }
    srcBuf.readCString(Type, size4Type);
    if ('\0' != Type[(size4Type - 1)]) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    realSize4Type = TdrTypeUtil.cstrlen(Type) + 1;
    if (size4Type != realSize4Type) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }

    // Read between Type and Default to match the order pack used.
    MaxLen = srcBuf.readInt32();

    size4Default = 0;
    size4Default = srcBuf.readInt32();
    if (size4Default > srcBuf.getLeftSize()) {
      throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
    }
    if (size4Default > Default.length) {
      if (size4Default > LENGTH_Default) {
        throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }
      Default = new byte[size4Default];
    }
    if (1 > size4Default) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
    }
    srcBuf.readCString(Default, size4Default);
    if ('\0' != Default[(size4Default - 1)]) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
    realSize4Default = TdrTypeUtil.cstrlen(Default) + 1;
    if (size4Default != realSize4Default) {
      throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
    }
  }

  public String visualize(
    int indent,
    char separator
  ) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indent, separator);
    return destBuf.getVisualBuf();
  }

  public void visualize(
    TdrVisualBuf destBuf,
    int indent,
    char separator
  ) throws TdrException {
    TdrBufUtil.printString(destBuf, indent, separator, "[Name]", Name);
    TdrBufUtil.printString(destBuf, indent, separator, "[Type]", Type);
    TdrBufUtil.printVariable(destBuf, indent, separator, "[MaxLen]", "%d", MaxLen);
    TdrBufUtil.printString(destBuf, indent, separator, "[Default]", Default);
  }

  public int getSizeInfo(
    byte[] buffer,
    int size
  ) throws TdrException {
    if ((0 == buffer.length) || (size > buffer.length)) {
      throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
    }
    TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
    return getSizeInfo(srcBuf);
  }

  public int getSizeInfo(
    TdrReadBuf srcBuf
  ) throws TdrException {
    // No size-info field is defined, so both getSizeInfo overloads end in an exception.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
