/*
 * Converts between text and the packed integer forms used for IPv4 addresses, times, dates and
 * date-times, and measures zero-terminated byte and short strings. The str2 methods parse text
 * with non-lenient java.text formats and hand the fields to TdrTime, TdrDate or TdrDateTime for
 * packing. The 2Str methods unpack through the same classes' parse and write zero-padded fields
 * into a TdrVisualBuf.
 */
package com.tencent.tdr.tsf4g;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
* @class  TdrTypeUtil  
* 
* @brief  TdrTypeUtil util functions
*/

public class TdrTypeUtil {
	/**
	 * Counts elements before the first zero, or the whole length when there is none:
	 * {'a','b',0,'c'} gives 2, and null gives -1.
	 */
	public static int cstrlen(byte[] bytes) {
		if (null == bytes)
			return -1;
		int count = 0;
		byte nullChar = 0;
		for (byte element: bytes) {
			if (nullChar == element)
				break;
			count += 1;
		}
		return count;
	}

    /**
     * Same count as cstrlen, for wide strings held as shorts.
     */
    public static int wstrlen(short[] shorts) {
        int count = 0;
        short nullChar = 0;
        for (short element: shorts) {
            if (nullChar == element)
                break;
            count += 1;
        }
        return count;
    }

	public static int str2TdrIP(String strip) throws TdrException {
		int ret = -1;
		try {
			InetAddress bar = InetAddress.getByName(strip);
			ret = ByteBuffer.wrap(bar.getAddress()).getInt();
		} catch (Exception e) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRIP_VALUE);
		}
		return ret;
	}
	
	/**
	 * Reverses the byte order used by str2TdrIP: 0x0A000001 yields {10, 0, 0, 1}.
	 */
	public static byte[] toIPByteArray(int addr)
    {
        return new byte[] 
            {
            (byte)(addr >>> 24),
            (byte)(addr >>> 16),
            (byte)(addr >>> 8),
            (byte)addr
            };
    }
	
	public static void tdrIP2Str(TdrVisualBuf buf, int ip) throws TdrException {
		try {
			InetAddress address = InetAddress.getByAddress(toIPByteArray(ip));
			String strip = address.getHostAddress();
			buf.sprintf("%s", strip);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	public static int str2TdrTime(String strTime) throws TdrException {
		TdrTime tdrTime = new TdrTime();

		DateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setLenient(false);

		try {
			Date dt = format.parse(strTime);
			// Date's getters give hour, minute and second directly; the packed layout is left to
			// TdrTime.toTime.
			tdrTime.nHour = (short) dt.getHours();
			tdrTime.bMin = (byte) dt.getMinutes();
			tdrTime.bSec = (byte) dt.getSeconds();
			return tdrTime.toTime();
		} catch (ParseException e) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRTIME_VALUE);
		}
	}
	
	public static void tdrTime2Str(TdrVisualBuf buf, int time) throws TdrException {
		TdrTime tm = new TdrTime();
		tm.parse(time);
		buf.sprintf("%02d:%02d:%02d", tm.nHour, tm.bMin, tm.bSec);
	}
	
	public static int str2TdrDate(String strDate) throws TdrException {
		TdrDate tdrDate = new TdrDate();
		
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		
		try {
			Date dt = format.parse(strDate);
			// Date counts years from 1900 and months from 0, so both are shifted back to calendar
			// values before packing.
			tdrDate.nYear = (short) (dt.getYear() + 1900);
			tdrDate.bMon = (byte) (dt.getMonth() + 1);
			tdrDate.bDay = (byte) dt.getDate();
			return tdrDate.toDate();
		} catch (ParseException e) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRTIME_VALUE);
		}
	}
	
	public static void tdrDate2Str(TdrVisualBuf buf, int date) throws TdrException {
		TdrDate tdrDate = new TdrDate();
		// parse throws TDR_ERR_INVALID_TDRTIME_VALUE when the int does not decode to a real date,
		// and then nothing is written.
		tdrDate.parse(date);
		buf.sprintf("%04d-%02d-%02d", tdrDate.nYear, tdrDate.bMon, tdrDate.bDay);		
	}
	
	public static long str2TdrDateTime(String strDateTime) throws TdrException {
		long ret = -1;
		TdrDateTime tdrDateTime = new TdrDateTime();
		
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setLenient(false);
		
		try {
			Date dt = format.parse(strDateTime);
			// Uses the same offsets as str2TdrDate. An unparseable string throws
			// TDR_ERR_INVALID_TDRDATETIME_VALUE, so the initial -1 in ret is never returned.
			tdrDateTime.tdrDate.nYear = (short) (dt.getYear() + 1900);
			tdrDateTime.tdrDate.bMon = (byte) (dt.getMonth() + 1);
			tdrDateTime.tdrDate.bDay = (byte) dt.getDate();
			tdrDateTime.tdrTime.nHour = (short) dt.getHours();
			tdrDateTime.tdrTime.bMin = (byte) dt.getMinutes();
			tdrDateTime.tdrTime.bSec = (byte) dt.getSeconds();
			ret = tdrDateTime.toDateTime();
		} catch (ParseException e) {	
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRDATETIME_VALUE);
		}
		
		return ret;
	}
	
	public static void tdrDateTime2Str(TdrVisualBuf buf, long datetime) throws TdrException {
		TdrDateTime tdrDateTime = new TdrDateTime();
		tdrDateTime.parse(datetime);
		buf.sprintf("%04d-%02d-%02d %02d:%02d:%02d", tdrDateTime.tdrDate.nYear, tdrDateTime.tdrDate.bMon, tdrDateTime.tdrDate.bDay, 
				                                   tdrDateTime.tdrTime.nHour, tdrDateTime.tdrTime.bMin, tdrDateTime.tdrTime.bSec);
	}
}
