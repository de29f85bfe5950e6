/*
 * Sends a fixed series of requests through one client for the record with id 1 in table "players"
 * and prints each result. Every request is built by request(), given one record and passed to
 * client.poll, whose Response supplies the result. printGet runs the same read after the first
 * write and again after the change to "level", so the two printed lines can be compared. The
 * finally block destroys the client even when a step throws.
 */
package example;

import java.util.Iterator;
import java.util.List;

import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.ClientFactory;
import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;

/**
 * Connects to the directory server named on the command line (default tcp://127.0.0.1:9999, the
 * stand-in's), prints the client's version, writes a record of the table "players", reads it,
 * updates a field, reads it again, traverses the table, deletes the record, and ends the client.
 */
public class Example {

    public static void main(String[] args) {
        // Only the first argument is read; any further arguments are ignored.
        String address = args.length > 0 ? args[0] : "tcp://127.0.0.1:9999";
        Client client = ClientFactory.createClient(1, 1, "standin-signature", List.of(address));
        try {
            System.out.println("client version: " + client.getVersion());

            Request insert = request(client, 1);
            Record record = insert.addRecord();
            record.setKeyInt("id", 1);
            record.setValueString("name", "alice");
            record.setValueInt("level", 1);
            System.out.println("insert: result " + client.poll(insert).getResult());

            printGet(client);

            // This record sets only the key and "level", so "name" is not part of this request.
            Request update = request(client, 29);
            Record changed = update.addRecord();
            changed.setKeyInt("id", 1);
            changed.setValueInt("level", 2);
            System.out.println("update level to 2: result " + client.poll(update).getResult());

            printGet(client);

            // The traversal runs before the delete, while the record written above is still
            // expected to exist.
            Iterator<Record> records = client.getGenericTableTraverser("players").start();
            while (records.hasNext()) {
                Record traversed = records.next();
                System.out.println("traversed: id " + traversed.getKeyInt("id") + ", name "
                        + traversed.getValueString("name"));
            }

            Request delete = request(client, 9);
            delete.addRecord().setKeyInt("id", 1);
            System.out.println("delete: result " + client.poll(delete).getResult());
        } finally {
            // Runs on normal exit and after an exception, so the client is destroyed on both
            // paths.
            ClientFactory.destroyClient(client);
        }
    }

    /**
     * Every request here goes through this helper, so the table name is set in one place and only
     * the command code varies.
     */
    private static Request request(Client client, int cmd) {
        Request request = client.acquireRequest();
        request.setCmd(cmd);
        request.setTableName("players");
        return request;
    }

    private static void printGet(Client client) {
        Request get = request(client, 7);
        get.addRecord().setKeyInt("id", 1);
        Response response = client.poll(get);
        // The record is used without a null check, so this relies on the response carrying one.
        Record record = response.fetchRecord();
        System.out.println("get: result " + response.getResult() + ", name " + record.getValueString("name")
                + ", level " + record.getValueInt("level") + ", version " + record.getVersion());
    }
}
