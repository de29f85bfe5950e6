/*
 * Defines the contract for composite protocol records, adding to the library's pack and unpack
 * interfaces: initialization, packing into a write buffer and unpacking from a read buffer under a
 * cut version, text rendering at a given layer and prefix, and size lookup from raw bytes.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.PackInterface;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;
import com.tencent.tdr.tsf4g.UnpackInterface;

public interface TdrCompositeType
    extends PackInterface, UnpackInterface
{
    void construct() throws TdrException;
   
    void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException;

    void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException;

    String visualize(int layer, char prefixChar) throws TdrException;

    void visualize(TdrVisualBuf destBuf, int layer, char prefixChar) throws TdrException;

    int getSizeInfo(byte[] srcBuf, int cutVer) throws TdrException;
}
