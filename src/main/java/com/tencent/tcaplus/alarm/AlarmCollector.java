/*
 * Collects alarm codes for two separate sources, dir and proxy, each in its own concurrent sorted
 * set. The add methods may be called from any thread, and a repeated code is stored once. Each
 * getAndClear call drains its set into one comma-separated string, or returns null when nothing
 * was pending.
 */
package com.tencent.tcaplus.alarm;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AlarmCollector {
    /**
     * Concurrent sets let adders and the draining thread work at the same time without locks; the
     * set also drops duplicate codes.
     */
    private final Set<Integer> proxyAlarmCodes = new ConcurrentSkipListSet<>();
    private final Set<Integer> dirAlarmCodes = new ConcurrentSkipListSet<>();

    public String getAndClearDirAlarmCodes() {
        if (dirAlarmCodes.isEmpty()) {
            return null;
        }
        // Works from a snapshot so that codes added after the copy stay in the set for the next
        // call. For example, after adding 5, 2 and 5, the snapshot is {2,5} and the result is both
        // codes joined by one comma, in HashSet order.
        Set<Integer> dirAlarmCodeSet = new HashSet<>(this.dirAlarmCodes);
        this.dirAlarmCodes.removeAll(dirAlarmCodeSet);
        // Another drain may have emptied the set between the first check and the copy, so the
        // snapshot itself is checked.
        if (dirAlarmCodeSet.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer alarmCode : dirAlarmCodeSet) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(',');
            }
            stringBuilder.append(alarmCode);
        }
        return stringBuilder.toString();
    }

    public String getAndClearProxyAlarmCodes() {
        if (proxyAlarmCodes.isEmpty()) {
            return null;
        }
        Set<Integer> proxyAlarmCodeSet = new HashSet<>(this.proxyAlarmCodes);
        this.proxyAlarmCodes.removeAll(proxyAlarmCodeSet);
        if (proxyAlarmCodeSet.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer alarmCode : proxyAlarmCodeSet) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(',');
            }
            stringBuilder.append(alarmCode);
        }
        return stringBuilder.toString();
    }

    public void addDirAlarmCode(int errorCode) {
        dirAlarmCodes.add(errorCode);
    }

    public void addProxyAlarmCode(int errorCode) {
        proxyAlarmCodes.add(errorCode);
    }
}
