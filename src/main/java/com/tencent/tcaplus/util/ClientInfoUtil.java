package com.tencent.tcaplus.util;

import com.tencent.tcaplus.client.impl.ClientImpl;
import com.tencent.tdr.tcapdir_protocol_cs.TcapdirProtocolCsConstants;
import com.tencent.tdr.tsf4g.TdrDateTime;

import java.util.Calendar;

/**
 * Facts about this client that the sign-up and heartbeat requests carry.
 */
public class ClientInfoUtil {

    /**
     * One of the directory protocol's TCAPDIR_PLATFORM_* codes, from the OS name and the data model.
     */
    public static int getPlatform() {
        String os = System.getProperty("os.name", "").toLowerCase();
        boolean is64 = System.getProperty("os.arch", "").contains("64");
        if (os.contains("linux")) {
            return is64 ? TcapdirProtocolCsConstants.TCAPDIR_PLATFORM_LINUX64 : TcapdirProtocolCsConstants.TCAPDIR_PLATFORM_LINUX32;
        }
        if (os.contains("windows")) {
            return is64 ? TcapdirProtocolCsConstants.TCAPDIR_PLATFORM_WIN64 : TcapdirProtocolCsConstants.TCAPDIR_PLATFORM_WIN32;
        }
        return TcapdirProtocolCsConstants.TCAPDIR_PLATFORM_OTHER;
    }

    public static String getVersion() {
        return ClientImpl.version;
    }

    /**
     * The local time now as a packed TdrDateTime.
     */
    public static long getCurTdrDateTime() {
        Calendar now = Calendar.getInstance();
        TdrDateTime dateTime = new TdrDateTime();
        dateTime.tdrDate.nYear = (short) now.get(Calendar.YEAR);
        dateTime.tdrDate.bMon = (byte) (now.get(Calendar.MONTH) + 1);
        dateTime.tdrDate.bDay = (byte) now.get(Calendar.DAY_OF_MONTH);
        dateTime.tdrTime.nHour = (short) now.get(Calendar.HOUR_OF_DAY);
        dateTime.tdrTime.bMin = (byte) now.get(Calendar.MINUTE);
        dateTime.tdrTime.bSec = (byte) now.get(Calendar.SECOND);
        return dateTime.toDateTime();
    }
}
