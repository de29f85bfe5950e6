/*
 * Checks how ClientFactory.createClient behaves against one StandIn server shared by the class.
 * One test connects, reads the server version and destroys the client, and three make the connect
 * fail with a TCaplusException whose message carries the cause. Unlike ClientTestBase, each test
 * builds its own client, so the arguments can differ from test to test.
 */
package com.tencent.tcaplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tencent.tcaplus.util.TCaplusException;

import standin.StandIn;

class ConnectTest {
    static StandIn standIn;

    @BeforeAll
    static void start() throws IOException {
        standIn = StandIn.start(Paths.get("stubs/standin.properties"), 0, 0);
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void connectsReadsVersionAndDestroys() {
        Client client = ClientFactory.createClient(1, 1, "standin-signature",
                List.of("tcp://127.0.0.1:" + standIn.dirPort()));
        assertEquals("1.0.0", client.getVersion());
        ClientFactory.destroyClient(client);
    }

    @Test
    void addressWithoutProtocolHeadIsRejected() {
        TCaplusException e = assertThrows(TCaplusException.class,
                () -> ClientFactory.createClient(1, 1, "standin-signature", List.of("127.0.0.1:" + standIn.dirPort())));
        assertTrue(e.getMessage().contains("127.0.0.1:" + standIn.dirPort()), e.getMessage());
    }

    @Test
    void unknownSignatureFailsSignUp() {
        TCaplusException e = assertThrows(TCaplusException.class,
                () -> ClientFactory.createClient(1, 1, "wrong", List.of("tcp://127.0.0.1:" + standIn.dirPort())));
        assertTrue(e.getMessage().contains("SVR_ERR_FAIL_SIGNUP_FAIL"), e.getMessage());
    }

    @Test
    void nothingListeningOnDirPortFailsWithinTheWaitTimeout() throws IOException {
        int freePort;
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        long start = System.currentTimeMillis();
        TCaplusException e = assertThrows(TCaplusException.class,
                () -> ClientFactory.createClient(1, 1, "standin-signature", List.of("tcp://127.0.0.1:" + freePort), 1, 2000));
        assertTrue(e.getMessage().contains("(-17427)"), e.getMessage());
        // The failure must arrive well within five seconds, so the connect attempt gives up
        // instead of hanging.
        assertTrue(System.currentTimeMillis() - start < 5000);
    }
}
