package com.tencent.tdr.tsf4g;

/**
 * Unpacks a type from the first size bytes of a byte array; returns the number of bytes read.
 */
public interface UnpackInterface {
	int unpack(byte[] buffer, int size, int cutVer) throws TdrException;
}
