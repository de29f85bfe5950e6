/*
 * Declares a traverser that returns single records from start(), with a settable cursor, a load
 * flag and page-by-page access.
 */
package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

import java.util.Iterator;
import java.util.List;

public interface GenericTableTraverser extends Traverser {

    Iterator<Record> start() throws TCaplusException;
    GenericTableTraverser setLoadOptions(int getFlag);
    GenericTableTraverser setCursor(String cursor);
    String getCursor();
    List<Record> getNextPage();
}
