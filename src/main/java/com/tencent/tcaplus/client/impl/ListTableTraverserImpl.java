/*
 * Traverses a list table and yields one List<Record> per key. The elements of one key can arrive
 * over several responses flagged hasMore; Itr joins them into recordsNext until a response without
 * more arrives. In iterator mode, one key is fetched ahead: next hands out the buffered list and
 * posts the request for the following key. startAsync instead chains requests and passes every
 * response to the caller, with appendedCount counting completed keys.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.Future;
import com.tencent.tcaplus.client.ListTableTraverser;
import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.util.TCaplusException;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;

public class ListTableTraverserImpl extends AbstractTraverser implements ListTableTraverser {
    /**
     * True when the last response finished a key, so the next records start a new list; false
     * means they are appended to recordsNext. The constructor sets it true so the first response
     * replaces recordsNext.
     */
    private volatile boolean keyCompleted;

    ListTableTraverserImpl(Client client, String tableName) {
        super(client, tableName);
    }

    ListTableTraverserImpl(Client client) {
        super(client);
    }

    private Iterator<List<Record>> start0() {
        appendedCount.set(0);
        visitedCount = 0;

        return new Itr();
    }

    @Override
    public Iterator<List<Record>> start() throws TCaplusException {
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

    private void post(final Future future) throws TCaplusException {
        Request req = nextRequest();
        final Future futureWrapper = new Future() {
            @Override
            public void onResponse(Response rsp) {
                if (rsp.getResult() == 0) {
                    refreshNextRequestParam(rsp);
                    ((ResponseLite)rsp).setTraverseCompleted(isCompleted());

                    // A key is counted once, on its last response, and only if that response
                    // carried records.
                    if (!rsp.hasMore() && rsp.getRecordCount() > 0) {
                        appendedCount.incrementAndGet();
                    }

                    // The next request goes out only after a key's last response; the earlier
                    // responses of a multi-response request come back to this same callback.
                    if (!isStopped() && !rsp.hasMore() && !isCompleted()) {
                        client.post(nextRequest(), this);
                    }
                }
                future.onResponse(rsp);
            }
        };
        client.post(req, futureWrapper);
    }

    private Request nextRequest() {
        Request request = super.baseNextRequest(87);
        // The traverse parameters here use fixed values of 1 and 0, unlike the paged generic
        // traverser.
        request.setTraverseParam(offset, 1, 0, curShard);
        request.setMultiResponseFlag(1);
        return request;
    }

    class Itr implements Iterator<List<Record>> {
        Itr() {
            appending = true;
            appendingLock = new CountDownLatch(1);

            keyCompleted = true;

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
                        // With nothing left to fetch, recordsNext becomes null and the latch is
                        // released, so hasNext returns false.
                        if (recordList.size() == 0) {
                            if (!isCompleted() && !isStopped()) {
                                post();
                                LOGGER.debug("appending success --- 0 record. re-appending ---");
                            } else {
                                recordsNext = null;
                                appending = false;
                                appendingLock.countDown();
                            }
                            return;
                        }

                        if (!keyCompleted) {
                            // Continuation of the same key: the records are added to the list
                            // started by the earlier response.
                            recordsNext.addAll(recordList);
                        } else {
                            recordsNext = recordList;
                        }

                        keyCompleted = !rsp.hasMore();

                        if (keyCompleted) {
                            appendedCount.incrementAndGet();
                        }
                    } else {
                        traverserState = TraverserState.ERROR;
                        err = new TCaplusException(rsp.getResult());
                    }
                    // Partial responses leave appending true and the latch held, so hasNext keeps
                    // waiting until the whole key has arrived or an error occurs.
                    if (rsp.getResult() != 0 || keyCompleted) {
                        appending = false;
                        appendingLock.countDown();
                    }
                }
            });
        }

        @Override
        public boolean hasNext() {
            if (traverserState == TraverserState.ERROR) {
                throw err;
            }

            // With no request in flight, the answer is simply whether a key's list is buffered;
            // the STOP state is set on the first false.
            if (!appending) {
                if (recordsNext != null) {
                    return true;
                } else {
                    traverserState = TraverserState.STOP;
                    return false;
                }
            }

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
            return recordsNext != null;
        }

        @Override
        public List<Record> next() throws TCaplusException {
            if (hasNext()) {
                visitedCount++;
                records = recordsNext;
                recordsNext = null;

                // The next key is prefetched as soon as this one is handed out, so usually only
                // one request is in flight.
                if (!appending && !isCompleted() && !isStopped()) {
                    appending = true;
                    appendingLock = new CountDownLatch(1);

                    LOGGER.debug("async start appending --- appendedCount: {}, visitedCount {}", appendedCount, visitedCount);

                    post();
                }

                return records;
            } else {
                traverserState = TraverserState.ERROR;
                err = new TCaplusException(new NoSuchElementException("已遍历结束"));
                throw err;
            }
        }

        /**
         * Does nothing; returned lists cannot be removed through this iterator.
         */
        @Override
        public void remove() {
        }
    }
}
