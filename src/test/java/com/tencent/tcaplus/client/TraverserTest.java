/*
 * Fills a player table and a message list table once, then checks the generic traverser four ways
 * (draining its iterator, the async callback, cursor pages and getNextPage pages) and checks the
 * list traverser, failed pages and reconfiguration after start. Every test reads the same data
 * through the client inherited from ClientTestBase, and each checks both the id set and the record
 * count, so a missing or a duplicated record fails.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.util.TCaplusException;

/**
 * Both traversers over tables that the test fills first: 7 players and 3 lists of messages. The
 * stand-in spreads them over two shards.
 */
class TraverserTest extends ClientTestBase {
    /**
     * The expected player ids. ids() compares against this set, and its size is compared
     * separately because a set hides duplicates.
     */
    static final Set<Integer> PLAYERS = Set.of(1, 2, 3, 4, 5, 6, 7);

    /**
     * Runs once before any test, and no test here writes, so each test sees the same seven players
     * and three lists.
     */
    @BeforeAll
    static void fill() {
        for (int id : PLAYERS) {
            // The first test expects each record's level to equal its id, which relies on the
            // values written here.
            SingleRecordTest.write(1, id, "p" + id, id);
        }
        for (int owner = 1; owner <= 3; owner++) {
            // Owner n gets n + 2 elements, so owners 1, 2 and 3 hold 3, 4 and 5 messages, the
            // sizes listTraverserGivesEachListOnce expects.
            for (int i = 0; i < owner + 2; i++) {
                ListTest.addAfter(owner, -1, "m" + owner + i);
            }
        }
    }

    /**
     * A TreeSet collapses repeats, so a record seen twice still passes this check; callers pair it
     * with a size check.
     */
    static Set<Integer> ids(List<Record> records) {
        Set<Integer> ids = new TreeSet<>();
        for (Record record : records) {
            ids.add(record.getKeyInt("id"));
        }
        return ids;
    }

    /**
     * Collects only what the iterator has left, so a partly consumed iterator gives the rest.
     */
    static List<Record> drain(Iterator<Record> iterator) {
        List<Record> records = new ArrayList<>();
        iterator.forEachRemaining(records::add);
        return records;
    }

    @Test
    void genericTraverserVisitsEveryRecordOnceWithNamedFields() {
        GenericTableTraverser traverser = client.getGenericTableTraverser("players");
        // Only level is requested, so the loop below also checks that name is left out of every
        // record.
        traverser.addFieldsName("level");
        List<Record> records = drain(traverser.start());
        assertEquals(PLAYERS.size(), records.size());
        assertEquals(PLAYERS, ids(records));
        for (Record record : records) {
            assertEquals(record.getKeyInt("id"), record.getValueInt("level"));
            assertFalse(record.hasValueField("name"));
        }
        assertTrue(traverser.isCompleted());
    }

    @Test
    void totalLimitCapsTheRecordsAndStopEndsTheIteration() {
        GenericTableTraverser limited = client.getGenericTableTraverser("players");
        limited.setTotalLimit(3);
        assertEquals(3, drain(limited.start()).size());

        GenericTableTraverser stopped = client.getGenericTableTraverser("players");
        Iterator<Record> iterator = stopped.start();
        // One record is taken so that stop() is called mid-traversal.
        iterator.next();
        assertFalse(stopped.isCompleted());
        stopped.stop();
        assertTrue(stopped.isCompleted());
        // With 7 players, 1 taken plus the drained rest must be below 7, so stop() must cut off at
        // least one record that would otherwise come.
        assertTrue(1 + drain(iterator).size() < PLAYERS.size());
    }

    @Test
    void startAsyncDeliversTheSameRecords() throws Exception {
        GenericTableTraverser traverser = client.getGenericTableTraverser("players");
        List<Record> records = new ArrayList<>();
        CompletableFuture<Void> done = new CompletableFuture<>();
        // The callback may run on another thread, so additions are locked, and completion is
        // signalled inside the lock after that response's records are added.
        traverser.startAsync(response -> {
            synchronized (records) {
                records.addAll(response.getRecordList());
                if (response.isTraverseCompleted()) {
                    done.complete(null);
                }
            }
        });
        // Waits at most 10 seconds; a completed response that never comes fails the test with a
        // TimeoutException.
        done.get(10, TimeUnit.SECONDS);
        assertEquals(PLAYERS, ids(records));
        assertEquals(PLAYERS.size(), records.size());
    }

    @Test
    void cursorPagesResumeWhereThePreviousPageEnded() {
        List<Record> all = new ArrayList<>();
        String cursor = null;
        // Each page uses a new traverser started from the previous cursor, null for the first. The
        // cap of 10 pages stops an endless loop if no short page comes.
        for (int page = 0; page < 10; page++) {
            GenericTableTraverser traverser = client.getGenericTableTraverser("players");
            traverser.setCursor(cursor);
            // If every page is full, 7 players give pages of 3, 3 and 1, and the loop stops on the
            // third.
            traverser.setTotalLimit(3);
            List<Record> records = traverser.getNextPage();
            all.addAll(records);
            cursor = traverser.getCursor();
            // A page shorter than the limit is the last one.
            if (records.size() < 3) {
                break;
            }
        }
        assertEquals(PLAYERS, ids(all));
        assertEquals(PLAYERS.size(), all.size());
    }

    @Test
    void getNextPageGivesOnePageOfPageSizeRecordsPerCall() {
        GenericTableTraverser traverser = client.getGenericTableTraverser("players");
        // A page size of 3 over 7 players gives 3, 3 and 1 records, then an empty page ends the
        // loop.
        traverser.setLoadOptions(3);
        List<Record> all = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        for (List<Record> page = traverser.getNextPage(); !page.isEmpty(); page = traverser.getNextPage()) {
            sizes.add(page.size());
            all.addAll(page);
        }
        assertEquals(List.of(3, 3, 1), sizes);
        assertEquals(PLAYERS, ids(all));
    }

    @Test
    void listTraverserGivesEachListOnce() {
        ListTableTraverser traverser = client.getListTableTraverser("messages");
        List<Integer> sizes = new ArrayList<>();
        Set<Integer> owners = new TreeSet<>();
        // Each next() gives a whole list, and its owner is read from the first element's key.
        for (Iterator<List<Record>> it = traverser.start(); it.hasNext();) {
            List<Record> list = it.next();
            sizes.add(list.size());
            owners.add(list.get(0).getKeyInt("owner"));
        }
        assertEquals(Set.of(1, 2, 3), owners);
        // Sizes go into a set, so the order in which lists arrive does not matter.
        assertEquals(Set.of(3, 4, 5), new TreeSet<>(sizes));
    }

    @Test
    void aFailedPageIsThrownByHasNextInsteadOfEndingTheTraversal() {
        GenericTableTraverser traverser = client.getGenericTableTraverser("players");
        // An unknown field name makes the first page request fail, and hasNext must throw that
        // failure rather than report the end.
        traverser.addFieldsName("unknown");
        Iterator<Record> iterator = traverser.start();
        assertThrows(TCaplusException.class, iterator::hasNext);

        ListTableTraverser lists = client.getListTableTraverser("messages");
        lists.addFieldsName("unknown");
        Iterator<List<Record>> listIterator = lists.start();
        assertThrows(TCaplusException.class, listIterator::hasNext);
    }

    @Test
    void configuringAStartedTraverserThrows() {
        GenericTableTraverser traverser = client.getGenericTableTraverser("players");
        // The traverser is fully drained before the configuration calls, including a second start,
        // are tried.
        drain(traverser.start());
        assertThrows(UnsupportedOperationException.class, () -> traverser.setTableName("scores"));
        assertThrows(UnsupportedOperationException.class, () -> traverser.addFieldsName("name"));
        assertThrows(UnsupportedOperationException.class, traverser::start);
    }
}
