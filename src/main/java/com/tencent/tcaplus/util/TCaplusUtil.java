package com.tencent.tcaplus.util;

import com.tencent.tdr.tsf4g.TdrTypeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TCaplusUtil {
	
	/**
	 * 获取text形式输出的byte数据
	*/
	public static String bytesToString(byte[] bytes) {
		// Reads only up to the first zero byte, decoded with the platform default charset.
		return new String (bytes, 0, TdrTypeUtil.cstrlen(bytes));
	}

    /**
     * Compares C-style strings byte by byte as signed values, so bytes of 0x80 and above sort
     * before ASCII. A shorter prefix sorts first: "ab" before "abc" gives -1.
     */
    public static int byteStringCmp(byte[] b1, byte[] b2) {
        int len1 = TdrTypeUtil.cstrlen(b1);
        int len2 = TdrTypeUtil.cstrlen(b2);

        for (int i = 0; i < len1 && i < len2; i++) {
            if (b1[i] > b2[i]) {
                return 1;
            } else if (b1[i] < b2[i]) {
                return -1;
            }
        }

        if (len1 > len2) {
            return 1;
        } else if (len1 < len2) {
            return -1;
        }

        return 0;
    }

    public static int byteStringCmp(byte[] b1, String str) {
        int len1 = TdrTypeUtil.cstrlen(b1);

        // Encoded with the default charset, and str has no terminator, so its full length counts.
        byte[] b2 = str.getBytes();
        int len2 = b2.length;

        for (int i = 0; i < len1 && i < len2; i++) {
            if (b1[i] > b2[i]) {
                return 1;
            } else if (b1[i] < b2[i]) {
                return -1;
            }
        }

        if (len1 > len2) {
            return 1;
        } else if (len1 < len2) {
            return -1;
        }

        return 0;
    }

    public static void stringToByteString(String str, byte[] buf) {
        byte[] b1 = str.getBytes();
        System.arraycopy(b1, 0, buf, 0, b1.length);
        // buf must hold the encoded bytes plus one for the zero terminator, or this store throws
        // ArrayIndexOutOfBoundsException.
        buf[b1.length] = 0;
    }

    public static String convertUTC(long utc) {
        // utc is milliseconds since the epoch, formatted in the default time zone.
        return dateFormat.format(utc);
    }

    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); 
}
