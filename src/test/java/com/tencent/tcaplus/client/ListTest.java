/*
 * Exercises list commands on the "messages" table through the shared client of ClientTestBase,
 * sending each request with poll and checking results, element indexes and the element order read
 * back. Every test writes under its own owner key, so the lists of one test never touch another's
 * while the StandIn is shared by the class.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.util.TCapErrCode;

/**
 * List commands on the list table "messages" (key owner; element values text and likes; at most
 * five elements a list).
 */
class ListTest extends ClientTestBase {

    /**
     * Adds one element to the owner's list at the given index and returns the response; likes is
     * set to the text length, so "hello" stores 5.
     */
    static Response addAfter(int owner, int index, String text) {
        Request request = request(17, "messages");
        Record record = request.addRecord(index);
        record.setKeyInt("owner", owner);
        record.setValueString("text", text);
        record.setValueInt("likes", text.length());
        return client.poll(request);
    }

    static Request keyed(int cmd, int owner, int index) {
        Request request = request(cmd, "messages");
        request.addRecord(index).setKeyInt("owner", owner);
        return request;
    }

    /**
     * Reads the whole list with cmd 11 at index -1 and keeps the text of each returned record, in
     * response order.
     */
    static List<String> texts(int owner) {
        List<String> texts = new ArrayList<>();
        for (Record record : client.poll(keyed(11, owner, -1)).getRecordList()) {
            texts.add(record.getValueString("text"));
        }
        return texts;
    }

    @Test
    void addAfterAnIndexAppendsOrPrependsAndReturnsTheNewIndex() {
        // Index -1 appends and -2 prepends: "b", then "c" lands at 1, then "a" lands at 0, giving
        // [a, b, c]. Adding after index 1 puts "b2" at 2, so "c" moves to 3, as the read below
        // shows.
        assertEquals(0, addAfter(1, -1, "b").getResult());
        Response appended = addAfter(1, -1, "c");
        assertEquals(0, appended.getResult());
        assertEquals(1, appended.fetchRecord().getIndex());
        assertEquals(0, addAfter(1, -2, "a").fetchRecord().getIndex());
        assertEquals(List.of("a", "b", "c"), texts(1));
        assertEquals(2, addAfter(1, 1, "b2").fetchRecord().getIndex());

        Record c = client.poll(keyed(15, 1, 3)).fetchRecord();
        assertEquals("c", c.getValueString("text"));
        assertEquals(TCapErrCode.COMMON_ERR_ELEMENT_NOT_EXIST, client.poll(keyed(15, 1, 999)).getResult());
    }

    @Test
    void aFullListShiftsOrRefuses() {
        for (String text : List.of("1", "2", "3", "4", "5")) {
            addAfter(2, -1, text);
        }
        // Five elements fill the list; with shift flag 0 and no index, a sixth add is refused.
        Request noShift = request(17, "messages");
        noShift.setListShiftFlag(0);
        Record record = noShift.addRecord();
        record.setKeyInt("owner", 2);
        record.setValueString("text", "6");
        assertEquals(TCapErrCode.SVR_ERR_FAIL_LIST_FULL, client.poll(noShift).getResult());

        // With no flag set the add succeeds by dropping the head "1", while flag 2 with a prepend
        // drops the tail "6" instead.
        assertEquals(0, addAfter(2, -1, "6").getResult());
        assertEquals(List.of("2", "3", "4", "5", "6"), texts(2));

        Request tailShift = request(17, "messages");
        tailShift.setListShiftFlag(2);
        Record shifted = tailShift.addRecord(-2);
        shifted.setKeyInt("owner", 2);
        shifted.setValueString("text", "0");
        assertEquals(0, client.poll(tailShift).getResult());
        assertEquals(List.of("0", "2", "3", "4", "5"), texts(2));
    }

    @Test
    void getOneElementWithNamedFields() {
        int index = addAfter(3, -1, "hello").fetchRecord().getIndex();
        Request request = keyed(15, 3, index);
        request.addFieldName("likes");
        Record element = client.poll(request).fetchRecord();
        // Only likes was named, so text is absent; 5 is the length of "hello".
        assertEquals(5, element.getValueInt("likes"));
        assertFalse(element.hasValueField("text"));
    }

    @Test
    void getAllWithLimitOffsetAndMultiResponse() throws Exception {
        for (String text : List.of("p", "q", "r", "s")) {
            addAfter(4, -1, text);
        }
        Response all = client.poll(keyed(11, 4, -1));
        assertEquals(4, all.getTotalNum());
        assertEquals(4, all.getRecordList().size());

        Request page = keyed(11, 4, -1);
        // From p, q, r, s, asking for 2 with offset 1 skips p and yields q and r.
        page.setResultLimit(2, 1);
        List<String> texts = new ArrayList<>();
        client.poll(page).getRecordList().forEach(r -> texts.add(r.getValueString("text")));
        assertEquals(List.of("q", "r"), texts);

        Request multi = keyed(11, 4, -1);
        multi.setMultiResponseFlag(1);
        // With the multi-response flag the four elements arrive spread over more than one
        // response, so their counts are summed.
        List<Response> responses = BatchTest.postAll(multi);
        assertTrue(responses.size() > 1);
        int count = 0;
        for (Response response : responses) {
            count += response.getRecordList().size();
        }
        assertEquals(4, count);
    }

    @Test
    void replaceDeleteDeleteBatchAndDeleteAll() {
        for (String text : List.of("w", "x", "y", "z")) {
            addAfter(5, -1, text);
        }
        Request replace = request(21, "messages");
        Record record = replace.addRecord(0);
        record.setKeyInt("owner", 5);
        record.setValueString("text", "W");
        assertEquals(0, client.poll(replace).getResult());
        assertEquals("W", texts(5).get(0));

        // Deleting index 1 removes "x"; with three elements left, index 3 is past the end.
        assertEquals(0, client.poll(keyed(19, 5, 1)).getResult());
        assertEquals(List.of("W", "y", "z"), texts(5));
        assertEquals(TCapErrCode.COMMON_ERR_ELEMENT_NOT_EXIST, client.poll(keyed(19, 5, 3)).getResult());

        // Indexes 1 and 2 of [W, y, z] go in one request, which reports two affected elements.
        Request batch = keyed(65, 5, -1);
        batch.AddElementIndex(1);
        batch.AddElementIndex(2);
        assertEquals(2, client.poll(batch).getAffectedRecordNum());
        assertEquals(List.of("W"), texts(5));

        addAfter(5, -1, "again");
        // Clearing the list counts each removed element, here W and "again".
        Response cleared = client.poll(keyed(13, 5, -1));
        assertEquals(0, cleared.getResult());
        assertEquals(2, cleared.getAffectedRecordNum());
        assertTrue(texts(5).isEmpty());
    }
}
