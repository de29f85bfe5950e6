/*
 * Static identity of the generated protocol library: its name, numeric version, checksum string
 * and generating tool version.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

public class TcaplusProtocolCsMetaLib {

  public static int getVersion()
  {
      return 141;
  }

  public static String getName()
  {
      return "tcaplus_protocol_cs";
  }

  public static String getMd5Sum()
  {
        return "aa2ec2ae8184e823caadba0e9f64de28";
  }

  public static String getTdrVersion()
  {
      return "2.6.7, build at 20170914";
  }
}
