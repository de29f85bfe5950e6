package com.tencent.tcaplus.message;

/**
 * Identifies a cached request by its seq and the time it was sent.
 */
public class MessageKey {
    private final int seq;
    private volatile long time;

    public MessageKey(int seq, long time) {
        this.seq = seq;
        this.time = time;
    }

    public int getSeq() {
        return seq;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
