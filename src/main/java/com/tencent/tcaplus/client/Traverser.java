package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

/**
 * The interface to traverse the table.
 */
public interface Traverser {

    void startAsync(Future f) throws TCaplusException;

    void stop();

    /**
     * Returns the traverser so configuration calls chain. AbstractTraverser throws
     * UnsupportedOperationException for these once its state has left INIT.
     */
    Traverser setTableName(String tableName);

    Traverser addFieldsName(String... fieldsName);
    /**
     * Sets the limit of entries for querying. If the limit is less than 1,
     * this limit will be ignored.
     * @param totalLimit the limit of entries for querying
     * @return this traverser for continuation
     */
    Traverser setTotalLimit(long totalLimit);

    /**
     * Returns if to calling the method {@code stop} or whole table has been traversed,
     * all traversing is done.
     * @return {@code true} if stopped or whole table has been traversed,
     * otherwise {@code false}.
     */
    boolean isCompleted();

}
