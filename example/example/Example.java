package example;

import java.util.List;

import com.tencent.tcaplus.client.Client;
import com.tencent.tcaplus.client.ClientFactory;
import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.client.Response;

/**
 * Connects to the directory server named on the command line (default tcp://127.0.0.1:9999, the
 * stand-in's), prints the client's version and ends the client.
 */
public class Example {

    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : "tcp://127.0.0.1:9999";
        Client client = ClientFactory.createClient(1, 1, "standin-signature", List.of(address));
        try {
            System.out.println("client version: " + client.getVersion());
        } finally {
            ClientFactory.destroyClient(client);
        }
    }
}
