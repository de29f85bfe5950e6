/*
 * Exercises the client against table "scores": each test inserts records, then checks what batch,
 * partial-key and delete requests return, including keys reported as error records. Each test uses
 * its own user values, 1 through 7, so records written by one test never match the keys or partial
 * keys of another. insert and poll wait for a single response. postAll instead waits for a chain
 * of responses that ends with one whose hasMore() is false. Results are compared as sets of the
 * game key, so the order in which records come back does not matter.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.util.TCapErrCode;

/**
 * Batch and partial-key commands on the generic table "scores" (keys user and game; values
 * points and note). The stand-in puts at most two records in one part of a split answer.
 */
class BatchTest extends ClientTestBase {

    /**
     * Each fixture record gets a note such as u3g2 for user 3, game 2. A non-zero result fails the
     * calling test before it checks anything else.
     */
    static void insert(int user, int game, int points) {
        Request request = request(1, "scores");
        Record record = request.addRecord();
        record.setKeyInt("user", user);
        record.setKeyInt("game", game);
        record.setValueInt("points", points);
        record.setValueString("note", "u" + user + "g" + game);
        assertEquals(0, client.poll(request).getResult());
    }

    /**
     * Only the two key fields are set, so callers can add values (as the replace test does) or use
     * the record as a plain lookup key.
     */
    static Record addKey(Request request, int user, int game) {
        Record record = request.addRecord();
        record.setKeyInt("user", user);
        record.setKeyInt("game", game);
        return record;
    }

    /**
     * Posts a multi-response request and collects every response up to the last.
     */
    static List<Response> postAll(Request request) throws Exception {
        List<Response> responses = new ArrayList<>();
        CompletableFuture<List<Response>> done = new CompletableFuture<>();
        // The list is shared between callback calls and the waiting thread, so each add happens
        // under its lock. The future completes on the first response whose hasMore() is false.
        client.post(request, response -> {
            synchronized (responses) {
                responses.add(response);
                if (!response.hasMore()) {
                    done.complete(responses);
                }
            }
        });
        // A chain that never reaches a final response fails after 10 seconds instead of hanging
        // the suite.
        return done.get(10, TimeUnit.SECONDS);
    }

    /**
     * TreeSet drops duplicates and sorts, so comparisons against Set.of ignore response order.
     */
    static Set<Integer> games(List<Record> records) {
        Set<Integer> games = new TreeSet<>();
        for (Record record : records) {
            games.add(record.getKeyInt("game"));
        }
        return games;
    }

    @Test
    void batchGetReturnsStoredRecordsAndMissingKeysAsErrors() throws Exception {
        // Only games 1 and 2 are stored for user 1; game 9 is the key that has no record.
        insert(1, 1, 10);
        insert(1, 2, 20);
        Request request = request(23, "scores");
        addKey(request, 1, 1);
        addKey(request, 1, 2);
        addKey(request, 1, 9);
        Response response = client.poll(request);
        assertEquals(0, response.getResult());
        assertEquals(Set.of(1, 2), games(response.getRecordList()));
        for (Record record : response.getRecordList()) {
            // Points were stored as 10 times the game, so game 2 must come back with 20.
            assertEquals(10 * record.getKeyInt("game"), record.getValueInt("points"));
        }
        // The absent key comes back apart from the found records, with TXHDB_ERR_RECORD_NOT_EXIST
        // as its own result.
        assertEquals(1, response.getErrorRecords().size());
        assertEquals(9, response.getErrorRecords().get(0).getKeyInt("game"));
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, response.getErrorRecords().get(0).getResult());
    }

    @Test
    void batchGetWithMultiResponseFlagSplitsTheAnswer() throws Exception {
        for (int game = 1; game <= 5; game++) {
            insert(2, game, game);
        }
        Request request = request(23, "scores");
        // With the flag set, the six keys (five stored, plus the absent game 6) must come back in
        // more than one response.
        request.setMultiResponseFlag(1);
        for (int game = 1; game <= 6; game++) {
            addKey(request, 2, game);
        }
        List<Response> responses = postAll(request);
        assertTrue(responses.size() > 1);
        List<Record> records = new ArrayList<>();
        int errors = 0;
        for (int i = 0; i < responses.size(); i++) {
            // Every response except the last must report hasMore(), and the last must not.
            assertEquals(i < responses.size() - 1, responses.get(i).hasMore());
            records.addAll(responses.get(i).getRecordList());
            errors += responses.get(i).getErrorRecords().size();
        }
        assertEquals(Set.of(1, 2, 3, 4, 5), games(records));
        // The single absent key, game 6, may arrive in any part, so error records are summed over
        // all parts.
        assertEquals(1, errors);
    }

    @Test
    void getByPartialKeyWithLimitOffsetAndMultiResponse() throws Exception {
        for (int game = 1; game <= 4; game++) {
            insert(3, game, game);
        }
        // User 4 also has a game 1, so a partial key on user alone must leave this record out.
        insert(4, 1, 1);
        Request all = request(25, "scores");
        all.addRecord().setKeyInt("user", 3);
        Response response = client.poll(all);
        assertEquals(0, response.getResult());
        assertEquals(Set.of(1, 2, 3, 4), games(response.getRecordList()));

        Request page = request(25, "scores");
        page.addRecord().setKeyInt("user", 3);
        // With setResultLimit(2, 1), only two of the four matching records may come back.
        page.setResultLimit(2, 1);
        assertEquals(2, client.poll(page).getRecordList().size());

        Request multi = request(25, "scores");
        multi.addRecord().setKeyInt("user", 3);
        multi.setMultiResponseFlag(1);
        // With the multi-response flag, the parts must still cover all four games between them.
        List<Response> responses = postAll(multi);
        List<Record> records = new ArrayList<>();
        responses.forEach(r -> records.addAll(r.getRecordList()));
        assertEquals(Set.of(1, 2, 3, 4), games(records));
    }

    @Test
    void deleteByPartialKeyRemovesTheMatchingRecords() throws Exception {
        for (int game = 1; game <= 3; game++) {
            insert(5, game, game);
        }
        insert(6, 1, 1);
        Request request = request(79, "scores");
        request.addRecord().setKeyInt("user", 5);
        // Collected through postAll because the deleted records may arrive over several responses.
        List<Response> responses = postAll(request);
        List<Record> deleted = new ArrayList<>();
        responses.forEach(r -> deleted.addAll(r.getRecordList()));
        assertEquals(Set.of(1, 2, 3), games(deleted));
        // getTotalNum on the last response counts all three deleted records, not only those
        // carried in that part.
        assertEquals(3, responses.get(responses.size() - 1).getTotalNum());

        Request left = request(25, "scores");
        left.addRecord().setKeyInt("user", 5);
        // The follow-up lookups show that user 5 is gone while user 6, which shares game 1, is
        // untouched.
        assertEquals(0, client.poll(left).getRecordList().size());
        Request other = request(23, "scores");
        addKey(other, 6, 1);
        assertEquals(1, client.poll(other).getRecordList().size());
    }

    @Test
    void batchReplaceAndBatchDeleteReportEachRecord() {
        insert(7, 1, 1);
        // Only game 1 exists beforehand; games 2 and 3 are new, yet all three records are reported
        // back.
        Request replace = request(147, "scores");
        for (int game = 1; game <= 3; game++) {
            addKey(replace, 7, game).setValueInt("points", 100 + game);
        }
        Response replaced = client.poll(replace);
        assertEquals(0, replaced.getResult());
        assertEquals(3, replaced.getRecordList().size());

        Request get = request(23, "scores");
        for (int game = 1; game <= 3; game++) {
            addKey(get, 7, game);
        }
        // All three points must equal 100 plus the game, so game 1 went from 1 to 101.
        for (Record record : client.poll(get).getRecordList()) {
            assertEquals(100 + record.getKeyInt("game"), record.getValueInt("points"));
        }

        Request delete = request(151, "scores");
        addKey(delete, 7, 1);
        addKey(delete, 7, 2);
        // Game 8 was never stored, so it lands among the error records while games 1 and 2 are
        // deleted.
        addKey(delete, 7, 8);
        Response deleted = client.poll(delete);
        assertEquals(Set.of(1, 2), games(deleted.getRecordList()));
        assertEquals(1, deleted.getErrorRecords().size());
        assertEquals(8, deleted.getErrorRecords().get(0).getKeyInt("game"));
        // The same three-key lookup now finds only game 3.
        assertFalse(client.poll(get).getRecordList().isEmpty());
        assertEquals(Set.of(3), games(client.poll(get).getRecordList()));
    }
}
