/*
 * Checks single-record commands on "players" through the shared client of ClientTestBase: it
 * writes with the write helper, reads with get, and asserts results, returned fields and error
 * codes. Each test uses its own player ids, since the StandIn and its data live for the whole
 * class. The last tests cover result flags, record versions, the callback path of post, and
 * requests the client itself rejects.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.util.TCapErrCode;
import com.tencent.tcaplus.util.TCaplusException;

/**
 * Single-record commands on the generic table "players" (key id; values name, level, score,
 * ratio, weight, small, tiny, avatar).
 */
class SingleRecordTest extends ClientTestBase {

    /**
     * Sends cmd with one record holding id, name and level, so the same helper inserts, replaces
     * or updates depending on cmd.
     */
    static Response write(int cmd, int id, String name, int level) {
        Request request = request(cmd, "players");
        Record record = request.addRecord();
        record.setKeyInt("id", id);
        record.setValueString("name", name);
        record.setValueInt("level", level);
        return client.poll(request);
    }

    /**
     * Reads one player; naming fields limits which values come back, and naming none returns them
     * all.
     */
    static Response get(int id, String... fields) {
        Request request = request(7, "players");
        request.addRecord().setKeyInt("id", id);
        for (String field : fields) {
            request.addFieldName(field);
        }
        return client.poll(request);
    }

    @Test
    void insertThenGetEveryKindOfValue() {
        Request insert = request(1, "players");
        Record record = insert.addRecord();
        record.setKeyInt("id", 1);
        record.setValueString("name", "alice");
        record.setValueInt("level", 7);
        record.setValueLong("score", 1L << 40);
        record.setValueFloat("ratio", 0.5f);
        record.setValueDouble("weight", -2.25);
        record.setValueShort("small", (short) -300);
        record.setValueByte("tiny", (byte) 9);
        // Large enough that request and response span several buffer blocks.
        byte[] avatar = new byte[5000];
        for (int i = 0; i < avatar.length; i++) {
            // The cast wraps, so the bytes run 0 to 127, then -128 to -1, repeating every 256.
            avatar[i] = (byte) i;
        }
        record.setValueBlob("avatar", avatar);
        assertEquals(0, client.poll(insert).getResult());

        Response got = get(1);
        assertEquals(0, got.getResult());
        Record back = got.fetchRecord();
        assertEquals(1, back.getKeyInt("id"));
        assertEquals("alice", back.getValueString("name"));
        assertEquals(7, back.getValueInt("level"));
        assertEquals(1L << 40, back.getValueLong("score"));
        assertEquals(0.5f, back.getValueFloat("ratio"));
        assertEquals(-2.25, back.getValueDouble("weight"));
        assertEquals(-300, back.getValueShort("small"));
        assertEquals(9, back.getValueByte("tiny"));
        assertArrayEquals(avatar, back.getValueBlob("avatar"));

        // A second insert of id 1 is refused because the record exists.
        assertEquals(TCapErrCode.SVR_ERR_FAIL_RECORD_EXIST, write(1, 1, "again", 1).getResult());
    }

    @Test
    void getNamedFieldsOnlyAndMissingKey() {
        write(1, 2, "bob", 4);
        Record named = get(2, "level").fetchRecord();
        assertEquals(4, named.getValueInt("level"));
        assertFalse(named.hasValueField("name"));

        Request request = request(7, "players");
        request.addRecord().setKeyInt("id", 2);
        // setFieldName takes the whole list at once, with the same effect as addFieldName.
        request.setFieldName(new java.util.ArrayList<>(List.of("name")));
        Record listed = client.poll(request).fetchRecord();
        assertEquals("bob", listed.getValueString("name"));
        assertFalse(listed.hasValueField("level"));

        Response missing = get(404);
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, missing.getResult());
        // For a missing key fetchRecord gives null rather than an empty record.
        assertNull(missing.fetchRecord());
    }

    @Test
    void replaceUpdateAndDelete() {
        assertEquals(0, write(3, 3, "carol", 1).getResult());
        // Cmd 3 both creates and overwrites: the first call makes id 3, the second replaces its
        // name.
        assertEquals(0, write(3, 3, "carol2", 2).getResult());
        assertEquals("carol2", get(3).fetchRecord().getValueString("name"));

        Request update = request(29, "players");
        Record record = update.addRecord();
        record.setKeyInt("id", 3);
        record.setValueInt("level", 9);
        // Cmd 29 changes only the fields sent, so name stays carol2 while level becomes 9; on an
        // absent id it fails instead of creating the record.
        assertEquals(0, client.poll(update).getResult());
        Record updated = get(3).fetchRecord();
        assertEquals(9, updated.getValueInt("level"));
        assertEquals("carol2", updated.getValueString("name"));

        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, write(29, 33, "nobody", 1).getResult());

        Request delete = request(9, "players");
        delete.addRecord().setKeyInt("id", 3);
        assertEquals(0, client.poll(delete).getResult());
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, get(3).getResult());
        // A second delete of the same key reports the record as absent.
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, client.poll(delete).getResult());
    }

    @Test
    void increaseAddsSignedAmountsAndReturnsTheNewValue() {
        write(1, 4, "dave", 10);
        Request increase = request(5, "players");
        increase.setResultFlag(2);
        Record record = increase.addRecord();
        record.setKeyInt("id", 4);
        // Amounts are signed: level 10 - 3 gives 7, which comes back because result flag 2 asks
        // for the new values. Score was never written, so it starts from 0 and reads 5.
        record.increaseValueInt("level", -3);
        record.increaseValueLong("score", 5);
        Response response = client.poll(increase);
        assertEquals(0, response.getResult());
        assertEquals(7, response.fetchRecord().getValueInt("level"));
        assertEquals(5, get(4).fetchRecord().getValueLong("score"));

        Request missing = request(5, "players");
        Record absent = missing.addRecord();
        absent.setKeyInt("id", 44);
        absent.increaseValueInt("level", 1);
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, client.poll(missing).getResult());

        Request addable = request(5, "players");
        // Without the addable flag an increase on an absent id fails; with flag 1 it creates id 45
        // with level 2.
        addable.setAddableIncreaseFlag(1);
        Record created = addable.addRecord();
        created.setKeyInt("id", 45);
        created.increaseValueInt("level", 2);
        assertEquals(0, client.poll(addable).getResult());
        assertEquals(2, get(45).fetchRecord().getValueInt("level"));
    }

    @Test
    void everyWriteRaisesTheVersionAndAStaleVersionFails() {
        write(1, 5, "erin", 1);
        int first = get(5).fetchRecord().getVersion();
        write(3, 5, "erin", 2);
        int second = get(5).fetchRecord().getVersion();
        // Only a rise in version is checked, not a step of one.
        assertTrue(second > first);

        Request stale = request(3, "players");
        // With policy 1 the record's version must match the stored one: first is stale after the
        // replace, while second is current.
        stale.SetCheckDataVersionPolicy(1);
        Record record = stale.addRecord();
        record.setKeyInt("id", 5);
        record.setVersion(first);
        record.setValueInt("level", 3);
        assertEquals(TCapErrCode.SVR_ERR_FAIL_INVALID_VERSION, client.poll(stale).getResult());

        Request fresh = request(3, "players");
        fresh.SetCheckDataVersionPolicy(1);
        Record current = fresh.addRecord();
        current.setKeyInt("id", 5);
        current.setVersion(second);
        current.setValueInt("level", 3);
        assertEquals(0, client.poll(fresh).getResult());
    }

    @Test
    void resultFlagsChooseWhatTheResponseCarries() {
        write(1, 6, "fay", 1);
        // Id 6 starts at level 1. Flag 0 returns no record, 1 only the fields sent, 2 all fields
        // after the write, and 3 the values from before it, so after level is set to 5 the flag-3
        // replace still returns 5.
        Response none = replaceWithFlag(0);
        assertEquals(0, none.getRecordCount());

        Record same = replaceWithFlag(1).fetchRecord();
        assertEquals(2, same.getValueInt("level"));
        assertFalse(same.hasValueField("score"));

        Record allNew = replaceWithFlag(2).fetchRecord();
        assertEquals(2, allNew.getValueInt("level"));
        assertTrue(allNew.hasValueField("score"));

        write(3, 6, "fay", 5);
        Record allOld = replaceWithFlag(3).fetchRecord();
        assertEquals(5, allOld.getValueInt("level"));

        Request request = request(3, "players");
        // The success flag alone also returns the old record: level was 2 from the flag-3 replace,
        // and this write sets 8.
        request.setResultFlagForSuccess(3);
        Record record = request.addRecord();
        record.setKeyInt("id", 6);
        record.setValueInt("level", 8);
        assertEquals(2, client.poll(request).fetchRecord().getValueInt("level"));

        Request failing = request(1, "players");
        // The fail flag returns the stored record when the insert is refused, showing level 8 from
        // the previous write.
        failing.setResultFlagForFail(3);
        Record existing = failing.addRecord();
        existing.setKeyInt("id", 6);
        existing.setValueInt("level", 1);
        Response refused = client.poll(failing);
        assertEquals(TCapErrCode.SVR_ERR_FAIL_RECORD_EXIST, refused.getResult());
        assertEquals(8, refused.fetchRecord().getValueInt("level"));
    }

    private static Response replaceWithFlag(int flag) {
        Request request = request(3, "players");
        request.setResultFlag(flag);
        Record record = request.addRecord();
        record.setKeyInt("id", 6);
        record.setValueString("name", "fay");
        record.setValueInt("level", 2);
        Response response = client.poll(request);
        assertEquals(0, response.getResult());
        return response;
    }

    @Test
    void postDeliversTheSameResponseOnACallbackThread() throws Exception {
        write(1, 7, "gus", 3);
        Request request = request(7, "players");
        request.addRecord().setKeyInt("id", 7);
        // User data travels with the request and is handed back on the response.
        request.setUserData(new byte[] {4, 2});
        Object[] posted = post(request);
        Response response = (Response) posted[0];
        // The callback runs on a thread named Tcaplus.HashThreadPool, not on the test thread;
        // ClientTestBase.post records that name.
        assertEquals("Tcaplus.HashThreadPool", posted[1]);
        assertEquals(0, response.getResult());
        assertEquals("gus", response.fetchRecord().getValueString("name"));
        assertArrayEquals(new byte[] {4, 2}, response.getUserData());

        Request missing = request(7, "players");
        missing.addRecord().setKeyInt("id", 77);
        assertEquals(TCapErrCode.TXHDB_ERR_RECORD_NOT_EXIST, ((Response) post(missing)[0]).getResult());
    }

    @Test
    void unsupportedCommandAndOverlongFieldNameThrow() {
        Request request = client.acquireRequest();
        // These checks happen on the client: setCmd refuses cmd 4, and addFieldName refuses a
        // 32-character field name, with no poll made.
        assertThrows(TCaplusException.class, () -> request.setCmd(4));
        request.setCmd(7);
        assertThrows(TCaplusException.class, () -> request.addFieldName("f234567890123456789012345678901x"));
    }
}
