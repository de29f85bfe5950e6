/*
 * Collects per-zone request and response counts and delay figures that any thread can update.
 * getAndReset() drains them into one dash-separated string. Request outcomes, response outcomes,
 * timeouts and route errors each have their own counter. Each response also adds its delay to a
 * running total and may replace the recorded maximum delay. getAndReset() zeroes each value as it
 * reads it, so each call reports only the period since the previous call.
 */
package com.tencent.tcaplus.statistics;

import com.tencent.tcaplus.net.Connector;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class RequestMetrics {
    
    public RequestMetrics(int zoneId) {
        this.zoneId = zoneId;
    }
    
    public String getAndReset() {
        StringBuilder result = new StringBuilder();
        result.append(zoneId).append('-');
        result.append(requestSuccessCount.getAndSet(0)).append('-');
        result.append(requestFailureCount.getAndSet(0)).append('-');
        int responseSuccess = responseSuccessCount.getAndSet(0);
        result.append(responseSuccess).append('-');
        int responseWarning = responseWarningCount.getAndSet(0);
        result.append(responseWarning).append('-');
        int responseFailure = responseFailureCount.getAndSet(0);
        result.append(responseFailure).append('-');
        result.append(responseTimeoutCount.getAndSet(0)).append('-');
        result.append(requestRouteErrorCount.getAndSet(0)).append('-');
        long totalDelay = responseDelayTotal.getAndSet(0);
        // The average divides by the three response counts read above, not by timeouts; a total of
        // 600 over 4 responses gives 150. With no responses it writes 0 and never divides.
        int totalResponse = responseSuccess + responseWarning + responseFailure;
        if (totalResponse == 0) {
            result.append("0-");
        } else {
            result.append(totalDelay / totalResponse).append('-');            
        }
        DelayMaximumInfo max = responseDelayMaximumInfo.getAndSet(null);
        if (max == null) {
            // With no maximum recorded, the four fields come out as 0, an empty proxy, 0 and 0.
            result.append("0--0-0-");            
        } else {
            result.append(max.delay).append('-');
            result.append(max.proxy.substring("tcp://".length())).append('-');
            result.append(max.timestampMs).append('-');
            result.append(max.command).append('-');
        }
        result.append("0");
        return result.toString();
    }
    
    public void onRequestSuccess() {
        requestSuccessCount.incrementAndGet();
    }
    
    public void onRequestFailure(int errorCode) {
        // A route error is counted both here and in the general failure counter.
        if (isRouteError(errorCode)) {
            requestRouteErrorCount.incrementAndGet();
        }
        requestFailureCount.incrementAndGet();
    }
    
    public void onResponseSuccess(int command, long delayMs, Connector connector) {
        responseSuccessCount.incrementAndGet();
        tryUpdateDelayInfo(connector.getAddress(), command, delayMs);
    }
    
    public void onResponseFailure(int command, long delayMs, Connector connector, int errorCode) {
        // Positive codes and codes listed in isWarning count as warnings; any other code of 0 or
        // below counts as a failure.
        if (errorCode <= 0 && !isWarning(errorCode)) {
            responseFailureCount.incrementAndGet();
        } else {
            responseWarningCount.incrementAndGet();
        }
        tryUpdateDelayInfo(connector.getAddress(), command, delayMs);
    }
    
    public void onResponseTimeout() {
        responseTimeoutCount.incrementAndGet();        
    }
    
    private void tryUpdateDelayInfo(final String proxy, final int command,
            final long delayMs) {
        // The unlocked read skips the lock for delays that cannot be the new maximum. The second
        // read under the lock stops a smaller delay from overwriting a larger one that another
        // thread has just set. Every delay, maximum or not, is added to the total.
        DelayMaximumInfo oldMax = responseDelayMaximumInfo.get();
        if (oldMax == null || oldMax.delay < delayMs) {
            synchronized (this) {
                oldMax = responseDelayMaximumInfo.get();
                if (oldMax == null || oldMax.delay < delayMs) {
                    responseDelayMaximumInfo.set(new DelayMaximumInfo(delayMs,
                            System.currentTimeMillis(), proxy, command));
                }
            }
        }
        responseDelayTotal.addAndGet(delayMs);
    }
    
    private static boolean isRouteError(int errorCode) {
        return errorCode == -13843;
    }
    
    /**
     * Returns true only for the listed codes and false for any other code, including positive
     * ones.
     */
    private static boolean isWarning(int errorCode) {
        switch (errorCode) {
        // ----- WARNING
        case -15885:
        case -15379:
        case -14099:
        
        case -13587:
        case -12819:
        case -12301:
        case -12051:
        case -11277:
        case -11027:
        
        case -9235:
        case -9233:
        case -7949:
        case -6929:
        case -6925:
        case -6673:
        case -6417:
        
        case -6157:
        case -5651:
        case -5395:
        case -5145:
        case -4889:
        case -4633:
        
        case -4621:
        case -4377:
        case -4365:
        case -4115:
        case -4109:
        case -3859:
        
        case -3853:
        case -3603:
        case -3597:
        case -3347:
        case -3341:
        case -3328:
        
        case -2061:
        case -1811:
        case -1555:
        case -1549:
        case -1299:
        case -1293:
        
        case -1043:
        case -787:
        case -531:
        case -275:
        {
            return true;
        }
        // ----- FAILURE
        default:
        {
            return false;
        }
        }
    }
    
    private final int zoneId;
    
    private final AtomicInteger requestSuccessCount = new AtomicInteger(0);
    private final AtomicInteger requestFailureCount = new AtomicInteger(0);
    private final AtomicInteger requestRouteErrorCount = new AtomicInteger(0);
    
    private final AtomicInteger responseSuccessCount = new AtomicInteger(0);
    private final AtomicInteger responseWarningCount = new AtomicInteger(0);
    private final AtomicInteger responseFailureCount = new AtomicInteger(0);
    private final AtomicInteger responseTimeoutCount = new AtomicInteger(0);
    private final AtomicLong responseDelayTotal = new AtomicLong(0);
    private final AtomicReference<DelayMaximumInfo> responseDelayMaximumInfo =
            new AtomicReference<DelayMaximumInfo>(null);
    
    /**
     * An immutable record of the largest delay, so getAndReset() reads all four fields from one
     * object taken in a single getAndSet.
     */
    private static class DelayMaximumInfo {
        final long delay; 
        final long timestampMs;
        final String proxy;
        final int command;
        private DelayMaximumInfo(long delay, long timestampMs, String proxy,
                int command) {
            this.delay = delay;
            this.timestampMs = timestampMs;
            this.proxy = proxy;
            this.command = command;
        }
    }
}
