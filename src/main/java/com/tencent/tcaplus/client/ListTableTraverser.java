package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

import java.util.Iterator;
import java.util.List;

/**
 * The interface to traverse the table.
 */

public interface ListTableTraverser extends Traverser {

    /**
     * The interface to traverse the table.
     */
    Iterator<List<Record>> start() throws TCaplusException;
}
