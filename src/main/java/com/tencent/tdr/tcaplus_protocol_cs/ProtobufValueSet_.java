/*
 * Converts a variable-length set of ProtobufValueField_ entries, an encoding type and a
 * CompactValueSet to and from the TDR binary format, and renders them as text. The byte-array pack
 * and unpack overloads check the buffer, wrap it in a TdrWriteBuf or TdrReadBuf, delegate to the
 * stream overloads and return the bytes used. Both stream overloads clamp the cut version to
 * 78..109 and handle only the members whose version constant is at or below it, in the same order.
 * The stream holds no version, so reader and writer must use the same cut version. Nested members
 * are packed and unpacked with that same cut version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ProtobufValueSet_ implements TdrCompositeType {

  public int Version_;
  public int FieldNum_;
  /**
   * The constructor fills all 128 slots, so pack and unpack can call Fields_[i] without null
   * checks; only the first FieldNum_ entries are encoded.
   */
  public ProtobufValueField_[] Fields_ = new ProtobufValueField_[128];
  public int EncodeType;
  public CompactValueSet CompactValueSet;

  public static final int BASEVERSION = 78;
  public static final int CURRVERSION = 109;
  
  public static final int VERSION_Version_ = 102;
  public static final int VERSION_EncodeType = 109;
  public static final int VERSION_CompactValueSet = 109;

  public ProtobufValueSet_() {
    for (int i = 0; i < 128; ++i) {
      Fields_[i] = new ProtobufValueField_();
    }
    CompactValueSet = new CompactValueSet();
  }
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

    // A cutVer of 0 or above 109 selects every member; cutVer 100, for example, skips Version_,
    // EncodeType and CompactValueSet and writes only FieldNum_ followed by the fields.
    if (0 == cutVer || CURRVERSION < cutVer) {
      cutVer = CURRVERSION;
    }

    if (BASEVERSION > cutVer) {
      throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
    }

    if (VERSION_Version_ <= cutVer) { destBuf.writeInt32(Version_);}

    // The count is written before it is checked against 128, so a throw below leaves those four
    // bytes already in destBuf.
    destBuf.writeInt32(FieldNum_);

    if (128 < FieldNum_) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    if (Fields_.length < FieldNum_) {
      throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
    }

    for (int i=0; i < FieldNum_; i++) {
      Fields_[i].pack(destBuf, cutVer);
    }
    
    if (VERSION_EncodeType <= cutVer) { destBuf.writeInt32(EncodeType);}
	
    if (VERSION_CompactValueSet <= cutVer) { CompactValueSet.pack(destBuf, cutVer);}	
  }

  @Override
  public long getMaxNetSize() throws TdrException {
    return 43890132;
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

    if (VERSION_Version_ <= cutVer) { Version_ = srcBuf.readInt32();} else { Version_ = 0;} 

    FieldNum_ = srcBuf.readUInt32();

    if (128 < FieldNum_) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    // The array grows here only if it was replaced by a shorter one, because the constructor's 128
    // slots already cover every count that passes the check above.
    if (Fields_.length < FieldNum_) {
      Fields_ = new ProtobufValueField_[FieldNum_];
      for (int i = 0; i < FieldNum_; ++i) {
        Fields_[i] = new ProtobufValueField_();
      }
    }

    // Entries are reused in place, so slots past FieldNum_ keep whatever they held before this
    // call.
    for (int i=0; i < FieldNum_; i++) {
      Fields_[i].unpack(srcBuf, cutVer);
    }
	
    if (VERSION_EncodeType <= cutVer) { EncodeType = srcBuf.readInt32();} else { EncodeType = 0;}
    	   
    // Below version 109 the stream holds no CompactValueSet bytes, so construct() is called
    // instead of unpack, just as the scalar members are set to 0 in that case.
    if (VERSION_CompactValueSet <= cutVer) { CompactValueSet.unpack(srcBuf, cutVer);} else { CompactValueSet.construct();}
  }

  @Override
  public String visualize(int indenter, char splitter) throws TdrException {
    TdrVisualBuf destBuf = new TdrVisualBuf();
    visualize(destBuf, indenter, splitter);
    return destBuf.getVisualBuf();
  }

  @Override
  public void visualize(TdrVisualBuf destBuf, int indenter, char splitter) throws TdrException {

    // Every member is printed whatever the cut version, so a set unpacked below version 102 shows
    // Version_ as 0.
    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[Version_]", "%d", Version_);

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[FieldNum_]", "%d", FieldNum_);

    if (128 < FieldNum_) {
      throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
    }

    for (int i=0; i < FieldNum_; i++) {
      if (null != Fields_[i]) {
        TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[Fields_]", i, true);

        // A negative indenter is passed to nested members unchanged; otherwise each nesting level
        // is indented one step deeper.
        if (0 > indenter) {
          Fields_[i].visualize(destBuf, indenter, splitter);
        } else {
          Fields_[i].visualize(destBuf, indenter + 1, splitter);
        }
      }
    }

    TdrBufUtil.printVariable(destBuf, indenter, splitter,  "[EncodeType]", "%d", EncodeType);

    TdrBufUtil.printVariable(destBuf, indenter, splitter, "[CompactValueSet]", true);
    if (0 > indenter) {
      CompactValueSet.visualize(destBuf, indenter, splitter);
    } else {
      CompactValueSet.visualize(destBuf, indenter + 1, splitter);
    }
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
    // This type defines no size-info field, so both getSizeInfo overloads end by throwing
    // TDR_ERR_HAVE_NOT_SET_SIZEINFO.
    throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
  }
}
