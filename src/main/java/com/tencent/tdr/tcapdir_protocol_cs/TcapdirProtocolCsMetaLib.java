/*
 * Reports fixed identifying constants of this metadata: a version number, a name, a checksum
 * string and a TDR tool version.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

public class TcapdirProtocolCsMetaLib {
	public static int getVersion()
	{
		return 139;
	}

	public static String getName()
	{
		return "tcapdir_protocol_cs";
	}

	public static String getMd5Sum()
	{
		return "198ff402a9a680df7c1bc117240811cd";
	}
	
	public static String getTdrVersion()
	{
		return "2.6.7, build at 20170914";
	}
}
