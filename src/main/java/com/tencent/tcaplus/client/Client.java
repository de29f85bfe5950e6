package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

/**
 * The client for {@link Request sending request}.
 */
public interface Client {
    /**
     * Send the request in a synchronization way.
     *
     * @param request {@link #acquireRequest() A request}
     * @return A response
     */
    Response poll(Request request) throws TCaplusException;


    /**
     * Send the request in an asynchronous way.
     *
     * @param request {@link #acquireRequest() A request}
     * @param f       {@link Future} The future will be called after the service
     *                responses or error occurs.
     */
    void post(Request request, Future f) throws TCaplusException;

    /**
     * Acquire a request.
     *
     * @return A {@link Request}
     */
    Request acquireRequest();

    /**
     * Returns the version of current TCaplus client.
     *
     * @return the version of current TCaplus client
     */
    String getVersion();


    /**
     * Creates a table traverserIterator
     */
    ListTableTraverser getListTableTraverser();

    /**
     * Creates a table traverserIterator
     */
    ListTableTraverser getListTableTraverser(String tableName);

    /**
     * Creates a table traverserIterator
     */
    GenericTableTraverser getGenericTableTraverser();

    /**
     * Creates a table traverserIterator
     */
    GenericTableTraverser getGenericTableTraverser(String tableName);

}
