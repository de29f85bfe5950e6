package com.tencent.tcaplus.util;

/**
 * Counts samples of a cost (a duration, "ms" unless another unit is given) with their total,
 * minimum and maximum. Thread-safe.
 */
public class CostMetric {
    private final String unit;
    private long count;
    private long total;
    private long min;
    private long max;

    public CostMetric() {
        this("ms");
    }

    public CostMetric(String unit) {
        this.unit = unit;
    }

    public synchronized void metric(long cost) {
        if (count == 0 || cost < min) {
            min = cost;
        }
        if (count == 0 || cost > max) {
            max = cost;
        }
        count++;
        total += cost;
    }

    @Override
    public synchronized String toString() {
        long avg = count == 0 ? 0 : total / count;
        return String.format("[count=%d, avg=%d%s, min=%d%s, max=%d%s]", count, avg, unit, min, unit, max, unit);
    }
}
