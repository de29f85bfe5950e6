package com.tencent.tcaplus.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits and builds addresses of the form "protocol://host:port", e.g. "tcp://127.0.0.1:9999".
 */
public class AddressResolver {

    private static final String SEPARATOR = "://";

    /**
     * Returns null when the address has no "://" head.
     */
    public static String getProtocol(String address) {
        int index = address.indexOf(SEPARATOR);
        return index < 0 ? null : address.substring(0, index);
    }

    /**
     * Returns null when the address has no "://" head or no ":port" tail.
     */
    public static String getHost(String address) {
        int start = address.indexOf(SEPARATOR);
        int end = address.lastIndexOf(':');
        if (start < 0 || end < start + SEPARATOR.length()) {
            return null;
        }
        return address.substring(start + SEPARATOR.length(), end);
    }

    /**
     * Throws NumberFormatException when the text after the last ':' is not a number.
     */
    public static Integer getPort(String address) {
        return Integer.valueOf(address.substring(address.lastIndexOf(':') + 1));
    }

    public static List<String> resolveHost(String host) throws UnknownHostException {
        List<String> hosts = new ArrayList<String>();
        for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
            hosts.add(inetAddress.getHostAddress());
        }
        return hosts;
    }

    public static String buildAddress(String protocol, String host, int port) {
        return protocol + SEPARATOR + host + ":" + port;
    }
}
