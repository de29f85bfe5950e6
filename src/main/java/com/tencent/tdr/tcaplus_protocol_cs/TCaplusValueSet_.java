/*
 * Encodes and decodes a value set: Version_, a field count, up to 128 TCaplusValueField_ entries,
 * and, from cut version 109 on, EncodeType and a nested CompactValueSet. cutVer alone decides
 * whether those two trailing members are on the wire; Version_ is carried as data and never
 * consulted. So the writer and reader must use the same cutVer, or the reader will misparse the
 * bytes. The byte-array overloads wrap the caller's buffer, delegate, and return the bytes used.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusValueSet_ implements TdrCompositeType {
    public int Version_ ;
    public int FieldNum_ ;
    /**
     * Preallocated with 128 entries; only the first FieldNum_ take part in pack, unpack and
     * visualize.
     */
    public TCaplusValueField_[] Fields_ = new TCaplusValueField_[128] ;
    public int EncodeType ;
    public CompactValueSet CompactValueSet ;
    public static final int BASEVERSION = 1;
    public static final int CURRVERSION = 109 ;
    /**
     * First cut version that carries this member on the wire.
     */
    public static final int VERSION_EncodeType= 109 ;
    public static final int VERSION_CompactValueSet= 109 ;

    public TCaplusValueSet_() {
        for( int Fields_i=0; Fields_i < 128; Fields_i++) { Fields_[Fields_i] = new TCaplusValueField_();}
        CompactValueSet = new CompactValueSet() ;
    }

    public void construct() throws TdrException{
    }

    public int pack(byte[] buffer, int size, int cutVer) throws TdrException{
        if(null == buffer|| 0 == buffer.length || size > buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrWriteBuf destBuf = new TdrWriteBuf(buffer,size);
        pack(destBuf,cutVer);
        return destBuf.getUsedSize();
    }

    public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
        // 0 or anything above 109 becomes 109, and 1..108 stay as given; for example 50 packs
        // without EncodeType and CompactValueSet, while 0 includes them.
        cutVer = ( (0 == cutVer) || (109 < cutVer) ) ? 109: cutVer;
        if (1 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        destBuf.writeInt32(Version_);
        destBuf.writeInt32(FieldNum_);
        // The count is written first, then checked against the 128 cap and the array length before
        // any field is packed.
        if (128 < FieldNum_) throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);
        if (Fields_.length <  FieldNum_) throw new TdrException(TdrError.TDR_ERR_VAR_ARRAY_CONFLICT);
        for( int Fields__i=0; Fields__i < FieldNum_; Fields__i++) { 
            // Each field receives the same cutVer, so nested members are cut at the same version.
            Fields_[Fields__i].pack(destBuf,cutVer);        }
        if ( (109<=cutVer) ) {
            destBuf.writeInt32(EncodeType);
        }
        if ( (109<=cutVer) ) {
            CompactValueSet.pack(destBuf,cutVer);
        }
    }

    public long getMaxNetSize() throws TdrException{
        // Fixed worst-case encoded size, returned without computation.
        return 43762772L ;

    }

    public int unpack(byte[] buffer, int size, int cutVer) throws TdrException{
        if(null == buffer || 0 == buffer.length || size > buffer.length) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
        unpack(srcBuf,cutVer);
        return srcBuf.getUsedSize();
    }

    public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
        cutVer = ( (0 == cutVer) || (109 < cutVer) ) ? 109: cutVer;
        if (1 > cutVer) throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        Version_=srcBuf.readInt32();
        // The count is read with readUInt32 and capped at 128 before the array is touched.
        FieldNum_=srcBuf.readUInt32();
        if ( 128 < FieldNum_ ) { throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT); }
        // Reallocation happens only when a caller has put in a shorter array; otherwise the
        // existing entries are decoded into in place.
        if ( Fields_.length < FieldNum_ ) {
            Fields_ = new TCaplusValueField_[FieldNum_];
            for( int Fields__i=0; Fields__i < FieldNum_; Fields__i++) { Fields_[Fields__i] = new TCaplusValueField_();}
        }
        for( int Fields__i=0; Fields__i < FieldNum_; Fields__i++) {
            Fields_[Fields__i].unpack(srcBuf,cutVer);
        }
        // Below 109 these members are absent from the input, so EncodeType is reset to 0 rather
        // than left from an earlier record.
        if ( (109<=cutVer) ) {
            EncodeType=srcBuf.readInt32();
        } else {
            EncodeType=0;
        }
        if ( (109<=cutVer) ) {
            CompactValueSet.unpack(srcBuf,cutVer);
        } else {
            // Called instead of unpack when the input predates CompactValueSet.
            CompactValueSet.construct();
        }
    }

    public String visualize(int indent,  char separator) throws TdrException {
        TdrVisualBuf  destBuf = new TdrVisualBuf();
        visualize(destBuf,indent,separator);
        return destBuf.getVisualBuf();
    }

    public void visualize(TdrVisualBuf  destBuf, int indent, char separator) throws TdrException {
        TdrBufUtil.printVariable(destBuf,indent,separator,"[Version_]","%d",Version_);
        TdrBufUtil.printVariable(destBuf,indent,separator,"[FieldNum_]","%d",FieldNum_);
        // The count is checked before the loop so that printing never indexes past the 128-entry
        // cap.
        if ( 128 < FieldNum_ ) {  throw new TdrException(TdrError.TDR_ERR_REFER_SURPASS_COUNT);}
        for( int Fields__i=0; Fields__i < FieldNum_; Fields__i++) {
            if( null != Fields_[Fields__i] ) {
                TdrBufUtil.printVariable(destBuf,indent,separator,"[Fields_]",Fields__i, true);
                if (0 > indent) {
                    Fields_[Fields__i].visualize(destBuf,indent,separator);
                } else {
                    Fields_[Fields__i].visualize(destBuf,indent+1,separator);
                }
            }
        }
        TdrBufUtil.printVariable(destBuf,indent,separator,"[EncodeType]","%d",EncodeType);
        // CompactValueSet and EncodeType are printed whatever cut version produced the object.
        TdrBufUtil.printVariable(destBuf,indent,separator,"[CompactValueSet]", true);
        if (0 > indent) {
            CompactValueSet.visualize(destBuf,indent,separator);
        } else {
            CompactValueSet.visualize(destBuf,indent+1,separator);
        }
    }

    public int getSizeInfo( byte[]buffer, int size) throws TdrException {
        if( 0 == buffer.length || size > buffer.length ) throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        TdrReadBuf srcBuf = new TdrReadBuf(buffer,size);
        return getSizeInfo(srcBuf);
    }

    /**
     * No size-info field exists for this type, so this always throws
     * TDR_ERR_HAVE_NOT_SET_SIZEINFO.
     */
    public int getSizeInfo( TdrReadBuf srcBuf) throws TdrException {
        throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO) ;
    }
}
