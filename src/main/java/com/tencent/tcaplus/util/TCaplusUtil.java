/*
 * Static helpers for the client: zero-terminated byte strings, little-endian integer packing,
 * names for command and error codes read by reflection when the class loads, and text formatting
 * of stack traces, sizes and timestamps.
 */
package com.tencent.tcaplus.util;

import com.tencent.tdr.tcaplus_protocol_cs.TcaplusProtocolCsConstants;
import com.tencent.tdr.tsf4g.TdrTypeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TCaplusUtil {
	
	/**
	 * 获取text形式输出的byte数据
	*/
	public static String bytesToString(byte[] bytes) {
		// Decodes only the first cstrlen(bytes) bytes, using the platform default charset.
		return new String (bytes, 0, TdrTypeUtil.cstrlen(bytes));
	}

    public static int byteStringCmp(byte[] b1, byte[] b2) {
        int len1 = TdrTypeUtil.cstrlen(b1);
        int len2 = TdrTypeUtil.cstrlen(b2);

        for (int i = 0; i < len1 && i < len2; i++) {
            // Bytes compare as signed values, so 0x80 sorts below 0x41. If one string is a prefix
            // of the other, the shorter sorts first, e.g. "ab" before "abc".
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

        // str is encoded with the platform default charset and compared over its full length.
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
        // buf needs at least b1.length + 1 bytes, or arraycopy or the terminator store throws
        // IndexOutOfBoundsException.
        System.arraycopy(b1, 0, buf, 0, b1.length);
        buf[b1.length] = 0;
    }

    /**
     * Writes the encoded bytes of str at offset, followed by a zero terminator.
     */
    public static void stringToByteString(String str, byte[] buf, int offset) {
        byte[] b1 = str.getBytes();
        System.arraycopy(b1, 0, buf, offset, b1.length);
        buf[offset + b1.length] = 0;
    }

    public static String bytesToString(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length);
    }

    /**
     * The integer helpers share one byte order, little-endian, the order of the value buffers.
     */
    public static void integerTo2Bytes(int value, byte[] buf, int offset) {
        // Only the low 16 bits are kept, so 0x1234 becomes 0x34 followed by 0x12.
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >>> 8);
    }

    public static void integerTo4Bytes(int value, byte[] buf, int offset) {
        for (int i = 0; i < 4; i++) {
            buf[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    public static int bytes2ToInteger(byte[] buf, int offset) {
        // The result is unsigned, from 0 to 65535.
        return (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8);
    }

    public static int bytes4ToInteger(byte[] buf, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // The fourth byte lands in the sign bit, so FF FF FF FF reads back as -1.
            value |= (buf[offset + i] & 0xff) << (8 * i);
        }
        return value;
    }

    /**
     * Filled once at class initialization. The empty prefix on the next line takes every static
     * int field of TCapErrCode.
     */
    private static final Map<Integer, String> CMD_NAMES = constantNames(TcaplusProtocolCsConstants.class, "TCAPLUS_CMD_");
    private static final Map<Integer, String> ERR_NAMES = constantNames(TCapErrCode.class, "");

    /**
     * Maps the values of a class's static int constants whose names start with prefix to their
     * names; the first name declared for a value is kept.
     */
    private static Map<Integer, String> constantNames(Class<?> type, String prefix) {
        Map<Integer, String> names = new HashMap<Integer, String>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                    && field.getName().startsWith(prefix)) {
                try {
                    // Allows reading non-public constants. getInt(null) works because the field is
                    // static.
                    field.setAccessible(true);
                    // When values repeat, which name stays depends on the order in which
                    // getDeclaredFields returns the fields.
                    names.putIfAbsent(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    // Not readable: the value keeps no name.
                }
            }
        }
        return names;
    }

    public static String cmd2Str(int cmd) {
        String name = CMD_NAMES.get(cmd);
        // Unmapped codes keep their number, giving TCAPLUS_CMD_UNKNOWN(n) for an unmapped n.
        return (name == null ? "TCAPLUS_CMD_UNKNOWN" : name) + "(" + cmd + ")";
    }

    public static String err2Str(int err) {
        String name = ERR_NAMES.get(err);
        return (name == null ? "UNKNOWN_ERROR" : name) + "(" + err + ")";
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static String getStackTrace(Throwable throwable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter builder = new PrintWriter(baos);
        throwable.printStackTrace(builder);
        // Closing flushes the PrintWriter's buffer into baos.
        builder.close();
        // The trace text is decoded back with the platform default charset.
        return baos.toString();
    }

    /**
     * Scales a count to the largest unit that keeps it at 1 or more, e.g. 2048 and "B" give
     * "2.00KB".
     */
    public static String convertUnit(long value, String unit) {
        String[] prefixes = {"", "K", "M", "G", "T"};
        double scaled = value;
        int i = 0;
        // Stops at T, so larger values print above 1024T. Values below 1024, negatives included,
        // keep no prefix, e.g. 500 gives "500.00B" and 1536 gives "1.50KB".
        while (scaled >= 1024 && i < prefixes.length - 1) {
            scaled /= 1024;
            i++;
        }
        return String.format("%.2f%s%s", scaled, prefixes[i], unit);
    }

    public static String convertUTC(long utc) {
        // SimpleDateFormat keeps mutable state and is not thread-safe, so calls share it under its
        // lock.
        synchronized (dateFormat) {
            // utc is epoch milliseconds, formatted in the JVM default time zone.
            return dateFormat.format(utc);
        }
    }

    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); 
}
