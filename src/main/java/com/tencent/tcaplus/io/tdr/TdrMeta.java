/*
 * Declares no methods; a type implements it only to carry the mark.
 */
package com.tencent.tcaplus.io.tdr;

public interface TdrMeta 
{
}
