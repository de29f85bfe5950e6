package com.tencent.tdr.tsf4g;

/**
 * Packs a type into a byte array; returns the number of bytes used.
 */
public interface PackInterface {
	int pack(byte[] buffer, int size, int cutVer) throws TdrException;

	long getMaxNetSize() throws TdrException;
}
