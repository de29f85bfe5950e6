/*
 * Walks every record of a table across shards. It works either as a blocking Iterator (start,
 * getNextPage) or by passing each response to a caller's Future (startAsync). Both paths build
 * requests with nextRequest from the offset, curShard and appendedCount state inherited from
 * AbstractTraverser. After each successful response, refreshNextRequestParam advances that
 * position. Itr keeps one fetched page ready in recordsNext and lets hasNext block on
 * appendingLock until the request in flight has finished. getCursor and setCursor save and restore
 * the position as a string of space-separated numbers.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.client.GenericTableTraverser;
import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.util.TCaplusException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;

public class GenericTableTraverserImpl extends AbstractTraverser implements GenericTableTraverser {
    /**
     * Records asked for in each request, and the largest list one getNextPage call returns;
     * defaults to 1000 and must be positive.
     */
    private int pageSize = 1000;
    /**
     * Created on the first getNextPage call and kept, so later calls continue from where the
     * previous page stopped.
     */
    private Iterator<Record> pageIterator;

    GenericTableTraverserImpl(Client client, String tableName) {
        super(client, tableName);
    }

    GenericTableTraverserImpl(Client client) {
        super(client);
    }

    private Iterator<Record> start0() {
        // Counters are reset before the Itr constructor sends the first request, so the
        // appendedCount against visitedCount checks in hasNext start from zero.
        appendedCount.set(0);
        visitedCount = 0;

        return new Itr();
    }

    @Override
    public Iterator<Record> start() throws TCaplusException {
        // A traverser runs once: any state other than INIT, including STOP or ERROR after a
        // finished run, is rejected.
        if (traverserState != TraverserState.INIT) {
            throw new UnsupportedOperationException("This traverse has been started before, cannot start again.");
        }
        traverserState =  TraverserState.STARTED;
        getShardList();
        return start0();
    }

    @Override
    public void startAsync(final Future future) throws TCaplusException {
        if (traverserState != TraverserState.INIT) {
            throw new UnsupportedOperationException("This traverser has been started before, cannot start again.");
        }
        appendedCount.set(0);
        traverserState = TraverserState.STARTED;

        getShardList();

        post(future);
    }

    @Override
    public GenericTableTraverser setLoadOptions(int pageSize) {
        checkInit();

        if (pageSize <= 0) {
            throw new IllegalArgumentException("pageSize should be greater than zero.");
        }
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public GenericTableTraverser setCursor(String cursor) {
        if (cursor == null) {
            return this;
        }
        // The format is "curShard offset" followed by shard/value pairs, e.g. "3 500 1 10 2 20"
        // sets curShard 3 and offset 500 and puts 1→10 and 2→20 into shardTraverserInfo; a
        // trailing unpaired token is skipped by the loop bound, fewer than two tokens change
        // nothing, and a non-numeric token throws NumberFormatException.
        String[] splits = cursor.trim().split("\\s+");
        if (cursor.trim().isEmpty() || splits.length < 2) {
            return this;
        }
        curShard = Integer.parseInt(splits[0]);
        offset = Long.parseLong(splits[1]);
        for (int i = 2; i + 1 < splits.length; i += 2) {
            shardTraverserInfo.put(Integer.valueOf(splits[i]), Integer.valueOf(splits[i + 1]));
        }
        return this;
    }

    @Override
    public String getCursor() {
        // Writes the same layout that setCursor parses, so the result can be fed back to resume;
        // the pair order follows the map's iteration order.
        StringBuilder sb = new StringBuilder();
        sb.append(curShard).append(" ").append(offset);
        for (Map.Entry<Integer, Integer> entry : shardTraverserInfo.entrySet()) {
            sb.append(" ").append(entry.getKey()).append(" ").append(entry.getValue());
        }

        return sb.toString();
    }

    @Override
    public List<Record> getNextPage() {
        List<Record> ret = new ArrayList<Record>();
        // The first call goes through start(); each call then takes the next pageSize records
        // from the same iterator, and an empty list means the traverse has ended.
        if (pageIterator == null) {
            pageIterator = start();
        }
        while (ret.size() < pageSize && pageIterator.hasNext()) {
            ret.add(pageIterator.next());
        }
        return ret;
    }

    private void post(final Future future) throws TCaplusException {
        // The wrapper reposts itself after each successful response, so a single startAsync call
        // drives the whole traverse; a failed response is still passed to the caller, but no
        // further request is sent.
        Request req = nextRequest();
        final Future futureWrapper = new Future() {
            @Override
            public void onResponse(Response rsp) {
                if (rsp.getResult() == 0) {
                    refreshNextRequestParam(rsp);
                    ((ResponseLite)rsp).setTraverseCompleted(isCompleted());

                    LOGGER.debug("Get {} records.", rsp.getRecordCount());

                    // The next request is posted before the caller's callback runs, so its
                    // response can arrive early; waiting on the previous latch holds it until the
                    // earlier future.onResponse has returned and counted down, which keeps
                    // callbacks in order.
                    if (appendingLock != null) {
                        try {
                            appendingLock.await();
                        } catch (InterruptedException e) {
                        }
                    }
                    appendingLock = new CountDownLatch(1);

                    // This must happen before nextRequest, because appendedCount sets where the
                    // next page starts.
                    appendedCount.addAndGet(rsp.getRecordCount());
                    if (!isStopped() && !isCompleted()) {
                        client.post(nextRequest(), this);
                    }
                }

                future.onResponse(rsp);

                if (appendingLock != null) {
                    appendingLock.countDown();
                }
            }
        };
        client.post(req, futureWrapper);
    }

    private Request nextRequest() {
        // The second argument is appendedCount + pageSize capped by totalLimit, e.g. appendedCount
        // 2000, pageSize 1000 and totalLimit 2500 give 2500.
        Request request = super.baseNextRequest(69);
        request.setTraverseParam(offset,
                Math.min(totalLimit, appendedCount.get()  + pageSize),
                appendedCount.get(),
                curShard);
        return request;
    }

    /**
     * Holds the page being read in records and at most one fetched page in recordsNext; appending
     * is true while a request is in flight, and appendingLock is released when it succeeds or
     * fails.
     */
    class Itr implements Iterator<Record> {
        private Iterator<Record> rawIterator;

        Itr() {
            appending = true;
            appendingLock = new CountDownLatch(1);

            post();
        }

        private void post() {
            Request req = nextRequest();
            client.post(req, new Future() {
                @Override
                public void onResponse(Response rsp) {
                    if (rsp.getResult() == 0) {
                        refreshNextRequestParam(rsp);
                        final List<Record> recordList = rsp.getRecordList();
                        // An empty page while the traverse is neither stopped nor complete is
                        // re-requested at once without releasing the latch, so a waiting hasNext
                        // never sees an empty page.
                        if (recordList.size() == 0 && !isCompleted() && !isStopped()) {
                            post();
                            LOGGER.debug("appending success --- 0 record. re-appending ---");
                            return;
                        }
                        // The page is stored before appendedCount grows, so a hasNext that sees
                        // appendedCount above visitedCount finds the records ready.
                        recordsNext = recordList;

                        appendedCount.addAndGet(recordList.size());

                        LOGGER.debug("appending success --- appendedCount: {}, visitedCount {}", appendedCount,
                                visitedCount);
                        appending = false;
                    } else {
                        // The latch is still counted down below, so a blocked hasNext wakes up and
                        // throws err.
                        traverserState = TraverserState.ERROR;
                        err = new TCaplusException(rsp.getResult());
                    }
                    appendingLock.countDown();
                }
            });
        }

        @Override
        public boolean hasNext() {
            if (traverserState == TraverserState.ERROR) {
                throw err;
            }

            if (appendedCount.get() == visitedCount) {
                // everything loaded has been visited and no more pages will come: stop traverse.
                if (!appending && (isCompleted() || isStopped())) {
                    LOGGER.debug("Don't has next. " + appendedCount);
                    traverserState = TraverserState.STOP;
                    return false;
                }
            }

            // A fetched page is waiting, so a record is available without any network wait.
            if (recordsNext != null) {
                return true;
            }

            // Records of the current page are still unread while the next request is in flight.
            if (appending && appendedCount.get() > visitedCount) {
                return true;
            }

            // complete and non-active
            if (!appending && !isCompleted() && !isStopped()) {
                // This is also reached while the current page still has unread records, so the
                // next page is fetched in the background before it is needed.
                appending = true;
                appendingLock = new CountDownLatch(1);

                LOGGER.debug("async start appending --- appendedCount: {}, visitedCount {}", appendedCount,
                        visitedCount);

                post();
            }

            // wait until the appending success.
            if (appendedCount.get() == visitedCount) {
                LOGGER.debug("wait appending --- appendedCount: {}, visitedCount {}", appendedCount, visitedCount);
                try {
                    appendingLock.await();
                } catch (InterruptedException e) {
                    traverserState = TraverserState.ERROR;
                    err = new TCaplusException(e);
                }
                if (traverserState == TraverserState.ERROR) {
                    throw err;
                }
            }
            return appendedCount.get() > visitedCount;
        }

        @Override
        public Record next() throws TCaplusException {
            if (hasNext()) {
                // visitedCount counts records, not pages; when the current page runs out, next
                // switches to the page hasNext made ready.
                visitedCount++;
                // load next page
                if (rawIterator == null || !rawIterator.hasNext()) {
                    records = recordsNext;
                    recordsNext = null;
                    rawIterator = records.iterator();
                }
                return rawIterator.next();
            } else {
                traverserState = TraverserState.ERROR;
                err = new TCaplusException(new NoSuchElementException("已遍历结束"));
                throw err;
            }
        }

        @Override
        public void remove() {
            // Acts on the fetched page list only and sends no request.
            rawIterator.remove();
        }
    }
}
