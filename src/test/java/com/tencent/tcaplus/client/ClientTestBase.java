package com.tencent.tcaplus.client;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.StandIn;

/**
 * Starts a stand-in with the tables of stubs/standin.properties and a client connected to it
 * through ClientFactory, once per test class.
 */
abstract class ClientTestBase {
    static final String SIGNATURE = "standin-signature";
    static StandIn standIn;
    static Client client;

    @BeforeAll
    static void startClient() throws IOException {
        standIn = StandIn.start(Paths.get("stubs/standin.properties"), 0, 0);
        client = ClientFactory.createClient(1, 1, SIGNATURE, List.of(dirAddress()));
    }

    @AfterAll
    static void stopClient() {
        ClientFactory.destroyClient(client);
        standIn.close();
    }

    static String dirAddress() {
        return "tcp://127.0.0.1:" + standIn.dirPort();
    }

    static Request request(int cmd, String table) {
        Request request = client.acquireRequest();
        request.setCmd(cmd);
        request.setTableName(table);
        return request;
    }

    /**
     * Posts the request and waits for its one response, with the thread that delivered it.
     */
    static Object[] post(Request request) throws Exception {
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        client.post(request, response -> done.complete(new Object[] {response, Thread.currentThread().getName()}));
        return done.get(10, TimeUnit.SECONDS);
    }
}
