/*
 * Packs the reply to a dynamic delete-table request and reads it back. The TDR layout is AppID,
 * ZoneID, a length-prefixed TableName, Result, then a length-prefixed Errmsg. Each string is
 * written as its bytes up to the first zero plus one zero byte, and its 4-byte length counts that
 * zero. The byte[] overloads of pack and unpack wrap the caller's array in a TdrWriteBuf or
 * TdrReadBuf, call the buffer-based overload, and return the bytes used. Unpacking reuses the
 * existing string arrays and grows them only when a declared length exceeds them.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrTypeUtil;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class DynamicDeleteTableRes
		implements TdrCompositeType {
	// ***********************  Members **********************

  /********************* 动态删除表应答包 ********************/
	/**
	 * 游戏ID
	 */
  public int AppID;

	/**
	 * 游戏大区id
	 */
  public int ZoneID;

	/**
	 * 动态表表名
	 */
  public byte[] TableName = new byte[32];

	/**
	 * 返回值
	 */
  public int Result;

	/**
	 * 错误信息
	 */
  public byte[] Errmsg = new byte[1024];

	/**
	 * ****************************  绑定宏定义  **************************
	 */
  public	static final int BASEVERSION = 4;
  /**
   * With BASEVERSION equal to CURRVERSION, version 4 is the only one accepted after cutVer is
   * normalised.
   */
  public	static final int CURRVERSION = 4;

	/**
	 * 辅助变量
	 */
  public	static final int LENGTH_TableName = 32;
  /**
   * Errmsg's limit counts the terminator, so at most 1023 text bytes can be packed.
   */
  public	static final int LENGTH_Errmsg = 1024;


	// *********************  methods **********************

  /**
   * 初始化
   */
  public void construct() throws TdrException {

  }

	/**
	 * 打包
	 * - destBuf和实际使用内存size共同组成目标缓冲区
	 * - cutVer为0或大于当前版本时按当前版本打包
	 */
  public int pack(final byte[] destBuf, int destSize, int cutVer) throws TdrException {
      // Rejects a null or empty array and a destSize past its end; destSize bounds how much of
      // destBuf the write buffer uses.
      if (null == destBuf || 0 == destBuf.length || destSize > destBuf.length) {
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrWriteBuf ss = new TdrWriteBuf(destBuf, destSize);

      this.pack(ss, cutVer);

      return ss.getUsedSize();
  }

  /**
   * 打包，方法的参数，目标读写缓冲区的类型是TdrWriteBuf。
   */
  public void pack(final TdrWriteBuf destBuf, int cutVer) throws TdrException {
      // A cutVer of 0 or above 4 becomes 4, while 1 to 3 stay as given and are rejected below.
      if (0 == cutVer || CURRVERSION < cutVer) {
          cutVer = CURRVERSION;
      }

      if (BASEVERSION > cutVer) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }

      destBuf.writeInt32(this.AppID);
      destBuf.writeInt32(this.ZoneID);
      // The position of the length slot is kept and 4 bytes are reserved, because the name's
      // length is filled in only after its bytes are written.
      int sizePos4TableName = destBuf.getUsedSize();
      destBuf.reserve(4);
      int beginPos4TableName = destBuf.getUsedSize();
      int realSize4TableName = TdrTypeUtil.cstrlen(this.TableName);
      if(realSize4TableName >= LENGTH_TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }

      destBuf.writeCString(TableName, realSize4TableName);
      // 处理c string的NULL terminator
      destBuf.writeInt8((byte)0);
      // 因为是字符串，写入实际长度；因为长度包含NULL terminator，所以要比实际C字符串长度多1。
      int size4TableName = destBuf.getUsedSize() - beginPos4TableName;
      // TableName's length is filled in before Result is appended, since the slot offset stays
      // valid while writing moves on.
      destBuf.writeInt32(size4TableName, sizePos4TableName);
      destBuf.writeInt32(this.Result);
      // Errmsg follows the same reserve, write and fill-in pattern as TableName.
      int sizePos4Errmsg = destBuf.getUsedSize();
      destBuf.reserve(4);
      int beginPos4Errmsg = destBuf.getUsedSize();
      int realSize4Errmsg = TdrTypeUtil.cstrlen(this.Errmsg);
      // A message with 1024 or more bytes before its first zero cannot fit with its terminator.
      if(realSize4Errmsg >= LENGTH_Errmsg){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
      }

      destBuf.writeCString(Errmsg, realSize4Errmsg);
      // 处理c string的NULL terminator
      destBuf.writeInt8((byte)0);
      // 因为是字符串，写入实际长度；因为长度包含NULL terminator，所以要比实际C字符串长度多1。
      int size4Errmsg = destBuf.getUsedSize() - beginPos4Errmsg;
      // Example: an empty Errmsg writes just the zero byte and length 1, so with TableName "t1"
      // the whole reply is 4+4+4+3+4+4+1 = 24 bytes.
      destBuf.writeInt32(size4Errmsg, sizePos4Errmsg);
  }

  /**
   * 获得类型的最大网络字节数
   */
  public long getMaxNetSize() throws TdrException {
      // 1076 is 4+4 for the ids, 4+32 for TableName, 4 for Result and 4+1024 for Errmsg.
      return 1076;
  }

  /**
   * 解包
   */
  public int unpack(byte[] srcBuf, int bufLen, int cutVer) throws TdrException {
      if(null == srcBuf || 0 == srcBuf.length || bufLen > srcBuf.length){
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrReadBuf ss = new TdrReadBuf(srcBuf, bufLen);

      this.unpack(ss, cutVer);

      return ss.getUsedSize();
  }

  /**
   * 解包，方法的参数，源读写缓冲区的类型是TdrReadBuf。
   */
  public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
      if (0 == cutVer || CURRVERSION < cutVer) {
          cutVer = CURRVERSION;
      }

      if (BASEVERSION > cutVer) {
          throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
      }

      this.AppID = srcBuf.readInt32();
      this.ZoneID = srcBuf.readInt32();
      int size4TableName = 0;
      size4TableName = srcBuf.readInt32();
      // A declared length beyond the bytes left in the buffer fails before any allocation.
      if(size4TableName > srcBuf.getLeftSize()){
          throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
      }  
      // TableName only grows, up to 32 bytes, and a larger declared length is rejected.
      if(size4TableName > TableName.length){
          if (size4TableName > LENGTH_TableName) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
          }
          TableName = new byte[size4TableName];
      }
      // Zero or a negative length is rejected, because every string carries at least its
      // terminator.
      if(1 > size4TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
      }  
      // 读取的长度包含NULL terminator，字符串的实际长度应该是size-1。
      srcBuf.readCString(TableName, size4TableName);
      // The last declared byte must be the zero terminator.
      if(0 != this.TableName[size4TableName - 1]){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
      // 检测实际长度与外来的指定长度是否一致。
      int realSize4TableName = TdrTypeUtil.cstrlen(this.TableName) + 1;
      // A zero inside the declared range, such as length 4 with bytes a, 0, b, 0, gives cstrlen+1
      // = 2 and is rejected.
      if(size4TableName != realSize4TableName){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
      // Result and Errmsg are read only after TableName passes every check, so a bad name stops
      // parsing here, with AppID and ZoneID already overwritten.
      this.Result = srcBuf.readInt32();
      int size4Errmsg = 0;
      size4Errmsg = srcBuf.readInt32();
      if(size4Errmsg > srcBuf.getLeftSize()){
          throw new TdrException(TdrError.TDR_ERR_SHORT_BUF_FOR_READ);
      }  
      // Errmsg only grows, up to 1024 bytes, and a larger declared length is rejected.
      if(size4Errmsg > Errmsg.length){
          if (size4Errmsg > LENGTH_Errmsg) {
              throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_BIG);
          }
          Errmsg = new byte[size4Errmsg];
      }
      // Even an empty message arrives as length 1 with a single zero byte.
      if(1 > size4Errmsg){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_TOO_SMALL);
      }  
      // 读取的长度包含NULL terminator，字符串的实际长度应该是size-1。
      srcBuf.readCString(Errmsg, size4Errmsg);
      if(0 != this.Errmsg[size4Errmsg - 1]){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
      // 检测实际长度与外来的指定长度是否一致。
      int realSize4Errmsg = TdrTypeUtil.cstrlen(this.Errmsg) + 1;
      // As with TableName, the text must run exactly to the declared terminator, with no earlier
      // zero.
      if(size4Errmsg != realSize4Errmsg){
          throw new TdrException(TdrError.TDR_ERR_STR_LEN_CONFLICT);
      }
  }

  /**
   * 输出用于显示对象内容的字符串，方法的参数，indent控制每一行前导的修饰字符串的字符个数，separator表示修饰字符。
   */
  public String visualize(int indent, char separator) throws TdrException {
      final TdrVisualBuf buf = new TdrVisualBuf();

      this.visualize(buf, indent, separator);

      return buf.getVisualBuf();
  }

  /**
   * 输出用于显示对象内容的字符串，方法的参数，indent控制每一行前导的修饰字符串的字符个数，separator表示修饰字符。
   * 输出目标是TdrVisualBuf类型。
   */
  public void visualize(final TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
      TdrBufUtil.printVariable(destBuf, indent, separator, "[AppID]", "%d", this.AppID);
      TdrBufUtil.printVariable(destBuf, indent, separator, "[ZoneID]", "%d", this.ZoneID);
      TdrBufUtil.printString(destBuf, indent, separator, "[TableName]", this.TableName);
      TdrBufUtil.printVariable(destBuf, indent, separator, "[Result]", "%d", this.Result);
      // Each call prints one labelled field at the given indent, in wire order.
      TdrBufUtil.printString(destBuf, indent, separator, "[Errmsg]", this.Errmsg);
  }

  /**
   * After the buffer check the overload below always throws TDR_ERR_HAVE_NOT_SET_SIZEINFO, so this
   * call never yields a size.
   */
  public int getSizeInfo(byte[] srcBuf, int bufLen) throws TdrException {
      if(0 == srcBuf.length || bufLen > srcBuf.length){
          throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
      }

      final TdrReadBuf ss = new TdrReadBuf(srcBuf, bufLen);

      return this.getSizeInfo(ss);
  }

  public int getSizeInfo(final TdrReadBuf ss) throws TdrException {
      throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
