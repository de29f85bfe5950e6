/*
 * Holds a calendar date packed into one int, with year in bits 0-15, month in bits 16-23 and day
 * in bits 24-31, and packs it back the same way.
 */
package com.tencent.tdr.tsf4g;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TdrDate {
	public short nYear;
	public byte bMon;
	public byte bDay;

	public TdrDate() {
	}

	public TdrDate(int date) {
		nYear = (short) (date & 0xffff);
		bMon = (byte) ((date >> 16) & 0xff);
		bDay = (byte) ((date >> 24) & 0xff);
	}

	public void parse(int date) throws TdrException {
		nYear = (short) (date & 0xffff);
		bMon = (byte) ((date >> 16) & 0xff);
		bDay = (byte) ((date >> 24) & 0xff);
		// Unlike the int constructor, parse rejects fields that do not form a real date.
		if (false == isValid()) {
			throw new TdrException(TdrError.TDR_ERR_INVALID_TDRTIME_VALUE);
		}
	}

	public boolean isValid() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);

		try {
			// Strict parsing fails on month 13 or on day 31 of a 30-day month.
			format.parse("" + nYear + "-" + bMon + "-" + bDay);
		} catch (ParseException e) {
			return false;
		}

		return true;
	}

	public int toDate() {
		return (nYear | (bMon << 16) | (bDay << 24));
	}

}
