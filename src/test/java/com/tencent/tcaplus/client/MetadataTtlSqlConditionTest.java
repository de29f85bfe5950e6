/*
 * Checks table metadata, per-record TTLs, SQL queries and request conditions through the shared
 * client of ClientTestBase. Helpers build keyed requests on "players", put one TTL on many keys,
 * and traverse a table shard by shard; each test then compares what the StandIn returns with the
 * rows it wrote. Tests of this class share one StandIn, so each writes distinct keys, and the
 * traversal conditions also filter out rows that other tests may have left.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.client.impl.TableMetadata;
import com.tencent.tcaplus.util.TCapErrCode;

/**
 * Table metadata, record TTLs (in seconds), SQL queries and request conditions, on the tables of
 * stubs/standin.properties. The stand-in numbers field types 1..8 as int8, int16, int32, int64,
 * float, double, string, binary.
 */
class MetadataTtlSqlConditionTest extends ClientTestBase {

    /**
     * Inserts one player and fails the test at once unless the server answers 0.
     */
    static void insert(int id, String name, int level) {
        Request request = request(1, "players");
        Record record = request.addRecord();
        record.setKeyInt("id", id);
        record.setValueString("name", name);
        record.setValueInt("level", level);
        assertEquals(0, client.poll(request).getResult());
    }

    /**
     * Builds a request for one player id; callers pass null as the condition when they want a
     * plain keyed request.
     */
    static Request keyed(int cmd, int id, String condition) {
        Request request = request(cmd, "players");
        request.addRecord().setKeyInt("id", id);
        request.setCondition(condition);
        return request;
    }

    /**
     * A TreeSet drops order and duplicates, so the ids compare as a set whatever order the records
     * come back in.
     */
    static Set<Integer> ids(List<Record> records) {
        Set<Integer> ids = new TreeSet<>();
        for (Record record : records) {
            ids.add(record.getKeyInt("id"));
        }
        return ids;
    }

    /**
     * Every listed id gets its own record carrying the same TTL and absolute flag, so one request
     * sets or reads several records; ids that don't exist come back as error records.
     */
    static Response ttl(int cmd, long ttl, boolean absolute, int... ids) {
        Request request = request(cmd, "players");
        for (int id : ids) {
            Record record = request.addRecord();
            record.setKeyInt("id", id);
            record.setTTL(ttl, absolute);
        }
        return client.poll(request);
    }

    /**
     * Traverses every shard of the table with cmd 69 or 87 and the condition; returns the records.
     */
    static List<Record> traverse(int cmd, String table, String condition) throws Exception {
        List<Record> records = new ArrayList<>();
        // Cmd 71 answers with the table's shard list; each shard is then read from offset 0 until
        // the server marks it completed.
        for (int shard : client.poll(request(71, table)).getShardList()) {
            long offset = 0;
            boolean completed = false;
            while (!completed) {
                Request request = request(cmd, table);
                request.setTraverseParam(offset, 0, 0, shard);
                request.setCondition(condition);
                for (Response response : BatchTest.postAll(request)) {
                    assertEquals(0, response.getResult());
                    records.addAll(response.getRecordList());
                    // Offset and completed are taken from the last response of the batch, which
                    // tells the next request where to resume.
                    offset = response.getTraverserOffset();
                    completed = response.isShardCompleted();
                }
            }
        }
        return records;
    }

    @Test
    void metadataOfAGenericAndAListTable() {
        Response players = client.poll(request(27, "players"));
        // The reply carries cmd 28, not the request's 27. Types follow the numbering of the class
        // comment: id is int32, and the value fields keep their declared order, from name as
        // string through avatar as binary.
        assertEquals(28, players.getCmd());
        assertEquals(0, players.getResult());
        TableMetadata generic = players.getMetadata();
        assertEquals(0, generic.getTableType());
        assertEquals(Map.of("id", (byte) 3), generic.getKeyFields());
        assertEquals(List.of("name", "level", "score", "ratio", "weight", "small", "tiny", "avatar"),
                new ArrayList<>(generic.getValueFields().keySet()));
        assertEquals(List.of((byte) 7, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 2, (byte) 1, (byte) 8),
                new ArrayList<>(generic.getValueFields().values()));

        TableMetadata list = client.poll(request(27, "messages")).getMetadata();
        // Table type 1 marks the list table, against 0 for players.
        assertEquals(1, list.getTableType());
        assertEquals(Map.of("owner", (byte) 3), list.getKeyFields());
        assertEquals(List.of("text", "likes"), new ArrayList<>(list.getValueFields().keySet()));

        // An unknown table gives an error result and no metadata object rather than an exception.
        Response missing = client.poll(request(27, "nosuchtable"));
        assertEquals(TCapErrCode.PROXY_ERR_NO_SUCH_TABLE, missing.getResult());
        assertNull(missing.getMetadata());
    }

    @Test
    void setTtlThenGetTtlOfSeveralRecords() {
        insert(1, "a", 1);
        insert(2, "b", 2);
        // Id 99 was never inserted: the request as a whole still answers 0, ids 1 and 2 succeed,
        // and 99 alone lands in the error records.
        Response set = ttl(89, 3600, false, 1, 2, 99);
        assertEquals(0, set.getResult());
        assertEquals(Set.of(1, 2), ids(set.getRecordList()));
        assertEquals(1, set.getErrorRecords().size());
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, set.getErrorRecords().get(0).getResult());

        Response got = ttl(91, 0, false, 1, 2, 99);
        assertEquals(0, got.getResult());
        assertEquals(Set.of(1, 2), ids(got.getRecordList()));
        for (Record record : got.getRecordList()) {
            assertEquals(3600, record.getTTL(), 1);
        }
        assertEquals(99, got.getErrorRecords().get(0).getKeyInt("id"));
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, got.getErrorRecords().get(0).getResult());
    }

    @Test
    void aRecordWhoseAbsoluteTtlHasPassedIsGone() {
        insert(3, "c", 3);
        // Seconds since the epoch minus one, so an absolute TTL at that moment has already passed
        // and the record reads as absent to both a get and a TTL read.
        long past = System.currentTimeMillis() / 1000 - 1;
        assertEquals(0, ttl(89, past, true, 3).getResult());
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, client.poll(keyed(7, 3, null)).getResult());
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, ttl(91, 0, false, 3).getErrorRecords().get(0).getResult());
    }

    @Test
    void sqlSelectsNamedFieldsOrAllWithAWhereClause() {
        for (int game = 1; game <= 3; game++) {
            Request request = request(1, "scores");
            Record record = request.addRecord();
            record.setKeyInt("user", 1);
            record.setKeyInt("game", game);
            // Points are ten times the game, so games 1, 2 and 3 hold 10, 20 and 30, with notes
            // g1, g2 and g3.
            record.setValueInt("points", 10 * game);
            record.setValueString("note", "g" + game);
            client.poll(request);
        }
        Request named = request(129, "scores");
        // points >= 20 keeps games 2 and 3; only the selected columns come back, so note is
        // absent.
        named.setSql("SELECT game, points FROM scores WHERE user = 1 AND points >= 20");
        Response response = client.poll(named);
        assertEquals(0, response.getResult());
        Set<Integer> games = new TreeSet<>();
        for (Record record : response.getRecordList()) {
            games.add(record.getKeyInt("game"));
            assertEquals(10 * record.getKeyInt("game"), record.getValueInt("points"));
            assertFalse(record.hasValueField("note"));
        }
        assertEquals(Set.of(2, 3), games);

        Request all = request(129, "scores");
        // Lowercase keywords, * and == are accepted; only game 1 has the note 'g1'.
        all.setSql("select * from scores where note == 'g1'");
        List<Record> records = client.poll(all).getRecordList();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getKeyInt("user"));
        assertEquals(10, records.get(0).getValueInt("points"));

        Request bad = request(129, "scores");
        // An OR in the WHERE clause is refused with a parse error.
        bad.setSql("SELECT * FROM scores WHERE points > 1 OR points < 0");
        assertEquals(TCapErrCode.PROXY_ERR_SQL_PARSE, client.poll(bad).getResult());
    }

    @Test
    void conditionsOnGetReplaceAndDelete() {
        insert(10, "ten", 10);
        // Level is 10, so "level < 10" fails, while the AND with a double-quoted string matches;
        // the replace below shows single quotes work as well.
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, client.poll(keyed(7, 10, "level < 10")).getResult());
        assertEquals("ten", client.poll(keyed(7, 10, "level >= 10 AND name = \"ten\"")).fetchRecord().getValueString("name"));

        Request replace = request(3, "players");
        Record record = replace.addRecord();
        record.setKeyInt("id", 10);
        record.setValueInt("level", 11);
        replace.setCondition("name != 'ten'");
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, client.poll(replace).getResult());
        // The same request is polled again with only its condition changed; level = 10 matches, so
        // the replace succeeds and level becomes 11.
        replace.setCondition("level = 10");
        assertEquals(0, client.poll(replace).getResult());
        assertEquals(11, client.poll(keyed(7, 10, null)).fetchRecord().getValueInt("level"));

        // The delete obeys its condition too: level is now 11, so > 11 refuses and <= 11 removes
        // the record.
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, client.poll(keyed(9, 10, "level > 11")).getResult());
        assertEquals(0, client.poll(keyed(9, 10, "level <= 11")).getResult());
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, client.poll(keyed(7, 10, null)).getResult());
    }

    @Test
    void conditionsOnBatchGetAndGetByPartialKey() {
        for (int game = 1; game <= 3; game++) {
            Request request = request(1, "scores");
            Record record = request.addRecord();
            record.setKeyInt("user", 2);
            record.setKeyInt("game", game);
            record.setValueInt("points", game);
            client.poll(request);
        }
        Request batch = request(23, "scores");
        for (int game = 1; game <= 3; game++) {
            Record record = batch.addRecord();
            record.setKeyInt("user", 2);
            record.setKeyInt("game", game);
        }
        // Points equal the game number, so game 1 fails the condition and comes back as an error
        // record, while games 2 and 3 are returned.
        batch.setCondition("points > 1");
        Response response = client.poll(batch);
        assertEquals(2, response.getRecordList().size());
        assertEquals(1, response.getErrorRecords().get(0).getKeyInt("game"));
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, response.getErrorRecords().get(0).getResult());

        // Only user is set, so cmd 25 matches every game of user 2, and the condition keeps those
        // with points 1 and 2.
        Request part = request(25, "scores");
        part.addRecord().setKeyInt("user", 2);
        part.setCondition("points < 3");
        Set<Integer> games = new TreeSet<>();
        client.poll(part).getRecordList().forEach(r -> games.add(r.getKeyInt("game")));
        assertEquals(Set.of(1, 2), games);
    }

    @Test
    void conditionsOnListCommands() {
        for (int likes = 1; likes <= 4; likes++) {
            Request request = request(17, "messages");
            Record record = request.addRecord(-1);
            record.setKeyInt("owner", 1);
            record.setValueString("text", "m" + likes);
            record.setValueInt("likes", likes);
            client.poll(request);
        }
        // Owner 1 holds m1 to m4 with likes 1 to 4; reading at index -1 with the condition keeps
        // m3 and m4.
        Request getAll = request(11, "messages");
        getAll.addRecord(-1).setKeyInt("owner", 1);
        getAll.setCondition("likes >= 3");
        List<String> texts = new ArrayList<>();
        client.poll(getAll).getRecordList().forEach(r -> texts.add(r.getValueString("text")));
        assertEquals(List.of("m3", "m4"), texts);

        Request get = request(15, "messages");
        get.addRecord(0).setKeyInt("owner", 1);
        // Element 0 is m1, so the condition fails.
        get.setCondition("text = 'm2'");
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, client.poll(get).getResult());

        Request delete = request(19, "messages");
        delete.addRecord(0).setKeyInt("owner", 1);
        delete.setCondition("likes = 2");
        assertEquals(TCapErrCode.COMMON_ERR_CONDITION_NOT_MATCHED, client.poll(delete).getResult());
        // Deleting m1 leaves m2, m3, m4; the batch below then targets m2 and m3, but its condition
        // spares m3, so one element goes.
        delete.setCondition("likes = 1");
        assertEquals(0, client.poll(delete).getResult());

        Request batch = request(65, "messages");
        batch.addRecord(-1).setKeyInt("owner", 1);
        batch.AddElementIndex(0);
        batch.AddElementIndex(1);
        batch.setCondition("likes != 3");
        assertEquals(1, client.poll(batch).getAffectedRecordNum());

        Request deleteAll = request(13, "messages");
        deleteAll.addRecord(-1).setKeyInt("owner", 1);
        // Of m3 and m4 only m4 passes likes > 3, so one element is cleared, and m3 is first once
        // the condition is reset to null.
        deleteAll.setCondition("likes > 3");
        assertEquals(1, client.poll(deleteAll).getAffectedRecordNum());
        getAll.setCondition(null);
        assertEquals("m3", client.poll(getAll).fetchRecord().getValueString("text"));
    }

    @Test
    void conditionsOnTraversals() throws Exception {
        for (int id = 20; id < 25; id++) {
            insert(id, "t" + id, id);
        }
        // Ids 20 to 24 carry a level equal to the id, so the range keeps 22 and 23; the bounds
        // also exclude players written by other tests.
        assertEquals(Set.of(22, 23), ids(traverse(69, "players", "level >= 22 AND level <= 23")));

        for (int owner = 20; owner < 22; owner++) {
            for (int likes = 0; likes < 3; likes++) {
                Request request = request(17, "messages");
                Record record = request.addRecord(-1);
                record.setKeyInt("owner", owner);
                // Likes run from owner to owner + 2: owner 20 gives 20, 21, 22 and owner 21 gives
                // 21, 22, 23, so likes >= 22 keeps 22, 22, 23, and owner >= 20 excludes lists
                // other tests wrote.
                record.setValueInt("likes", owner + likes);
                client.poll(request);
            }
        }
        List<Integer> likes = new ArrayList<>();
        for (Record record : traverse(87, "messages", "owner >= 20 AND likes >= 22")) {
            likes.add(record.getValueInt("likes"));
        }
        // Sorting makes the check independent of shard and element order.
        likes.sort(null);
        assertEquals(List.of(22, 22, 23), likes);
    }

    @Test
    void aConditionOutsideTheGrammarAnswersAnError() throws Exception {
        insert(30, "x", 1);
        // OR lies outside the grammar and gives a syntax error, while an unknown field name gets
        // its own error code.
        assertEquals(TCapErrCode.COMMON_ERR_INVALID_EXPR_SYNTAX, client.poll(keyed(7, 30, "level > 0 OR level < 0")).getResult());
        assertEquals(TCapErrCode.COMMON_ERR_INVALID_FIELD_NAME, client.poll(keyed(7, 30, "rank > 0")).getResult());

        Request traverse = request(69, "players");
        traverse.setTraverseParam(0, 0, 0, 0);
        // A traversal refuses the unknown operator ~ with the same syntax error.
        traverse.setCondition("level ~ 1");
        assertEquals(TCapErrCode.COMMON_ERR_INVALID_EXPR_SYNTAX, client.poll(traverse).getResult());
    }
}
