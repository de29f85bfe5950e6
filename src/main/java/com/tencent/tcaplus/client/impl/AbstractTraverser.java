/*
 * Holds the shared shard bookkeeping for table traversers. getShardList fills a map of shard ids,
 * each marked READY. baseNextRequest then picks the first shard not yet OVER, marks it STARTED and
 * builds a request for it. After the last page of a response, refreshNextRequestParam stores the
 * offset and traversed count, and marks the shard OVER once it is done. Setters work only in INIT
 * state, so all configuration must happen before traversal starts.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.client.Traverser;
import com.tencent.tcaplus.util.TCaplusException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractTraverser implements Traverser {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractTraverser.class);
    protected Client client;
    protected String tableName;
    protected List<String> fieldNames = new LinkedList<>();
    protected static final int READY = 1;
    protected static final int STARTED = 2;
    protected static final int OVER = 3;
    protected static final int ERROR_SHARD = -100;
    /**
     * A TreeMap, so shards are visited in ascending id order. Each value is READY, STARTED or
     * OVER.
     */
    protected Map<Integer, Integer> shardTraverserInfo = new TreeMap<>();
    /**
     * Any value below 1 means no limit, because isCompleted checks only totalLimit > 0.
     */
    protected long totalLimit = -1;
    /**
     * Holds ERROR_SHARD until baseNextRequest picks a shard.
     */
    protected volatile int curShard = ERROR_SHARD;
    /**
     * Reset to 0 when a shard completes, so the next shard is read from its start.
     */
    protected  long   offset = 0;
    protected  long   traversedCnt = 0;
    protected volatile boolean appending = false;
    protected volatile CountDownLatch appendingLock;
    protected List<Record> records;
    protected List<Record> recordsNext;
    /**
     * isCompleted compares this count against totalLimit.
     */
    protected final AtomicLong appendedCount = new AtomicLong(0);
    protected long visitedCount;
    protected volatile TraverserState traverserState;
    protected volatile TCaplusException err;


    protected AbstractTraverser(Client client, String tableName) {
        this.client = client;
        this.tableName = tableName;
        this.traverserState = TraverserState.INIT;
    }


    protected AbstractTraverser(Client client) {
        this.client = client;
        this.traverserState = TraverserState.INIT;
    }


    /**
     * Runs once: a non-empty map makes later calls no-ops. A failed result throws with its code.
     * An empty shard list leaves the map empty, so isCompleted returns true and baseNextRequest
     * throws.
     */
    protected void getShardList() {
        if (shardTraverserInfo.size() > 0) {
            return;
        }

        Request req = this.client.acquireRequest();
        req.setCmd(71); // request the shard list of the table
        req.setTableName(tableName);
        Response rsp = this.client.poll(req);
        if (rsp.getResult() == 0) {
            for (int shard : rsp.getShardList()) {
                shardTraverserInfo.put(shard, READY);
            }
            LOGGER.debug("ShardTraverserInfo:" + shardTraverserInfo.toString());
        } else {
            String msg = "Get shard list failed, error code:" + rsp.getResult();
            LOGGER.error(msg);
            throw new TCaplusException(msg);
        }
    }


    /**
     * Skips responses that have more pages, so position updates only once per finished batch. For
     * example, if shard 3 reports completion, offset becomes 0 and shard 3 becomes OVER, so
     * getNextShard moves on to the next shard.
     */
    protected void refreshNextRequestParam(final Response rsp) {
        if(rsp.hasMore()) {
            return;
        }
        offset = rsp.getTraverserOffset();
        traversedCnt = rsp.getTraversedCount();
        LOGGER.debug(" traversedCnt: {}, offset {}", traversedCnt, rsp.getTraverserOffset());
        if (rsp.isShardCompleted()) {
            offset = 0;
            this.shardTraverserInfo.put(this.curShard, OVER);
        }
    }


    /**
     * Throws if getShardList has not filled the map or every shard is already OVER.
     */
    protected Request baseNextRequest(int cmd) {
        curShard = getNextShard();
        if (curShard == ERROR_SHARD) {
            throw new TCaplusException("No shard to traverse");
        }

        LOGGER.debug("current shardid {}", this.curShard);

        Request request = this.client.acquireRequest();
        request.setCmd(cmd);
        request.setTableName(this.tableName);
        request.setFieldName(this.fieldNames);
        shardTraverserInfo.put(this.curShard, STARTED); // If error, still show STARTED

        return request;
    }

    @Override
    public void stop() {
        this.traverserState = TraverserState.STOP;
    }


    @Override
    public Traverser setTableName(String tableName) {
        checkInit();
        if (tableName == null) {
            throw new IllegalArgumentException("tableName cannot be null.");
        }
        this.tableName = tableName;
        return this;
    }


    /**
     * Returns the lowest id that is not OVER. For {1:OVER, 2:STARTED, 4:READY} it returns 2, so a
     * partly read shard is resumed before a fresh one.
     */
    protected int getNextShard() {
        if (shardTraverserInfo.size() == 0) {
            return ERROR_SHARD;
        }
        for (Map.Entry<Integer, Integer> entry : shardTraverserInfo.entrySet()) {
            if (entry.getValue() == OVER) {
                continue;
            }
            return entry.getKey();
        }
        return ERROR_SHARD;
    }


    @Override
    public Traverser addFieldsName(String... fieldsName) {
        checkInit();
        // Skips names already present and keeps the first-added order.
        for (String fieldName : fieldsName) {
            if (!fieldNames.contains(fieldName)) {
                fieldNames.add(fieldName);
            }
        }

        return this;
    }


    @Override
    public Traverser setTotalLimit(long totalLimit) {
        checkInit();
        this.totalLimit = totalLimit;
        return this;
    }


    protected boolean isStopped() {
        return this.traverserState == TraverserState.STOP;
    }


    @Override
    public boolean isCompleted() {
        // As Traverser documents, a stopped traverser is done.
        if (isStopped()) {
            return true;
        }
        if (shardTraverserInfo.size() == 0) {
            return true;
        }
        // Once enough records have been appended to reach the limit, traversal counts as done even
        // if shards remain.
        if (totalLimit > 0 && this.appendedCount.get() >= totalLimit) {
            return true;
        }


        // Any READY or STARTED shard means work is left.
        for (Map.Entry<Integer, Integer> entry : shardTraverserInfo.entrySet()) {
            if (entry.getValue() == READY || entry.getValue() == STARTED) {
                return false;
            }
        }

        return true;
    }


    /**
     * Guards every setter, so configuration is rejected after the state leaves INIT.
     */
    protected void checkInit() {
        if (this.traverserState != TraverserState.INIT) {
            throw new UnsupportedOperationException("This traverse has been started, "
                    + "cannot configure it or restart it.");
        }
    }

    enum TraverserState {
        INIT,
        STARTED,
        ERROR,
        STOP
    }
}
