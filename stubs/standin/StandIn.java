// Stand-in for the directory/proxy server that can't be had here. It listens on 127.0.0.1 only,
// speaks the directory protocol on one port and the proxy protocol on another, and keeps the
// tables named in its settings file in memory.
//
// Run: mvn -q test-compile exec:java -Dexec.mainClass=standin.StandIn -Dexec.args="[settings [dirPort [proxyPort]]]"
package standin;

import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on two loopback ports, one for directory frames and one for proxy frames, and runs each
 * accepted connection on its own daemon thread. Each connection reads a 12-byte head and checks
 * its magic and total length. For directory frames the total is the 16-bit length at offset 6 plus
 * the 32-bit length at offset 8; for proxy frames it is the 32-bit length at offset 4 plus the one
 * at offset 8. It then reads the rest and passes the frame either to directory() or to
 * Proxy.handle, holding the single shared lock so the reused request and reply objects and the
 * tables are touched by one connection at a time. Directory replies answer sign-up, heartbeat, the
 * server list and the table list, check the app id, zone and signature against the settings, and
 * point clients at the proxy port. close() stops both listeners, closes the open sockets and waits
 * up to two seconds for each thread.
 */
public final class StandIn implements AutoCloseable {
    private static final short DIR_MAGIC = (short) 0x9575;
    private static final short PROXY_MAGIC = 0x7543;
    private static final int MAX_FRAME = 1 << 28;

    final int appId;
    final int zoneId;
    final String signature;
    final int pageSize;
    final Map<String, Table> tables = new LinkedHashMap<>();

    /** One lock for the tables and the reused protocol objects, which are too big to have per connection. */
    private final Object lock = new Object();
    private final Proxy proxy = new Proxy(this);
    private final TCapdirCSPkg dirReq = new TCapdirCSPkg();
    private final TCapdirCSPkg dirRsp = new TCapdirCSPkg();
    private final byte[] dirBuf = new byte[1 << 16];
    private final ServerSocket dirServer;
    private final ServerSocket proxyServer;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final Set<Thread> threads = ConcurrentHashMap.newKeySet();
    private volatile boolean closed;

    private StandIn(Properties p, int dirPort, int proxyPort) throws IOException {
        appId = Integer.parseInt(p.getProperty("appId").trim());
        zoneId = Integer.parseInt(p.getProperty("zoneId").trim());
        signature = p.getProperty("signature").trim();
        pageSize = Math.max(1, Integer.parseInt(p.getProperty("pageSize", "2").trim()));
        for (String name : p.getProperty("tables", "").split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            String kind = p.getProperty("table." + name + ".kind", "generic").trim();
            tables.put(name, new Table(name, kind.equals("list"),
                    Integer.parseInt(p.getProperty("table." + name + ".maxElements", "1024").trim()),
                    p.getProperty("table." + name + ".keys", ""), p.getProperty("table." + name + ".values", "")));
        }
        try {
            // The first reply must come within the client's 1 s connect timeout: build the big
            // reply objects now rather than on the first request.
            dirRsp.Body.construct(101);
            dirRsp.Body.construct(107);
        } catch (TdrException e) {
            throw new IOException(e);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        dirServer = new ServerSocket(dirPort, 50, loopback);
        proxyServer = new ServerSocket(proxyPort, 50, loopback);
        accept(dirServer, true);
        accept(proxyServer, false);
    }

    /** Starts a stand-in with the tables of the settings file; a port of 0 picks a free one. */
    public static StandIn start(Path settings, int dirPort, int proxyPort) throws IOException {
        return new StandIn(load(settings), dirPort, proxyPort);
    }

    public int dirPort() {
        return dirServer.getLocalPort();
    }

    public int proxyPort() {
        return proxyServer.getLocalPort();
    }

    /** Stops listening, closes every connection and waits (briefly) for the threads to end. */
    @Override
    public void close() {
        closed = true;
        quietly(dirServer);
        quietly(proxyServer);
        for (Socket s : sockets) {
            quietly(s);
        }
        for (Thread t : threads) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Path settings = Path.of(args.length > 0 ? args[0] : "stubs/standin.properties");
        Properties p = load(settings);
        int dirPort = Integer.parseInt(args.length > 1 ? args[1] : p.getProperty("dirPort").trim());
        int proxyPort = Integer.parseInt(args.length > 2 ? args[2] : p.getProperty("proxyPort").trim());
        StandIn s = new StandIn(p, dirPort, proxyPort);
        System.out.println("stand-in listening: directory tcp://127.0.0.1:" + s.dirPort()
                + ", proxy tcp://127.0.0.1:" + s.proxyPort() + ", tables " + s.tables.keySet());
        Thread.currentThread().join();
    }

    private static Properties load(Path settings) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(settings)) {
            p.load(r);
        }
        return p;
    }

    private void accept(ServerSocket server, boolean dir) {
        Thread t = new Thread(() -> {
            while (!closed) {
                try {
                    Socket s = server.accept();
                    s.setTcpNoDelay(true);
                    sockets.add(s);
                    start(new Thread(() -> serve(s, dir), (dir ? "standin-dir-" : "standin-proxy-") + s.getPort()));
                } catch (IOException e) {
                    if (!closed) {
                        System.err.println("stand-in: accept failed: " + e);
                    }
                }
            }
        }, dir ? "standin-dir" : "standin-proxy");
        start(t);
    }

    private void start(Thread t) {
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    /** Reads frames off one connection and writes the replies, until the peer or close() ends it. */
    private void serve(Socket s, boolean dir) {
        Proxy.Session session = new Proxy.Session();
        try (s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            byte[] buf = new byte[1 << 16];
            while (!closed) {
                int got = in.read(buf, 0, 12);
                if (got < 0) {
                    return;
                }
                in.readFully(buf, got, 12 - got);
                ByteBuffer h = ByteBuffer.wrap(buf, 0, 12);
                short magic = h.getShort(0);
                long total = (dir ? h.getShort(6) : h.getInt(4)) + (long) h.getInt(8);
                if (magic != (dir ? DIR_MAGIC : PROXY_MAGIC) || total < 12 || total > MAX_FRAME) {
                    System.err.println("stand-in: bad frame head, closing " + s.getRemoteSocketAddress());
                    return;
                }
                if (buf.length < total) {
                    byte[] bigger = new byte[(int) Math.max(total, buf.length * 2L)];
                    System.arraycopy(buf, 0, bigger, 0, 12);
                    buf = bigger;
                }
                in.readFully(buf, 12, (int) total - 12);
                List<byte[]> replies;
                synchronized (lock) {
                    replies = dir ? directory(buf, (int) total) : proxy.handle(buf, (int) total, session);
                }
                for (byte[] r : replies) {
                    out.write(r);
                }
                out.flush();
            }
        } catch (EOFException e) {
            // the peer closed mid-frame
        } catch (Exception e) {
            if (!closed) {
                System.err.println("stand-in: connection " + s.getRemoteSocketAddress() + " ends: " + e);
            }
        } finally {
            sockets.remove(s);
            threads.remove(Thread.currentThread());
        }
    }

    /** Answers 100 sign-up, 102 heartbeat, 104 directory list and 106 tables and proxies. */
    private List<byte[]> directory(byte[] frame, int len) throws Exception {
        dirReq.unpack(frame, len, 0);
        int cmd = dirReq.Head.Cmd;
        List<byte[]> out = new ArrayList<>();
        if (cmd != 100 && cmd != 102 && cmd != 104 && cmd != 106) {
            System.err.println("stand-in: directory command " + cmd + " ignored");
            return out;
        }
        TCapdirCSPkg r = dirRsp;
        r.Head.construct();
        r.Head.Cmd = (short) (cmd + 1);
        r.Head.AppID = dirReq.Head.AppID;
        r.Body.construct(cmd + 1);
        if (cmd == 100) {
            var q = dirReq.Body.ReqSignUpApp;
            int zone = q.TableCount > 0 ? q.TableList[0].ZoneID : zoneId;
            r.Body.ResSignUpApp.Result = accepted(dirReq.Head.AppID, zone, q.Signature) ? 0 : Proxy.SIGNUP_FAIL;
        } else if (cmd == 102) {
            r.Body.ResHeartBeat.HostTime = dirReq.Body.ReqHeartBeat.HostTime;
            r.Body.ResHeartBeat.ServTime = dirReq.Body.ReqHeartBeat.HostTime;
        } else if (cmd == 104) {
            r.Body.ResGetDirServerList.Result = 0;
            r.Body.ResGetDirServerList.DirServerCount = 0;
        } else {
            var q = dirReq.Body.ReqGetTablesAndAccess;
            var a = r.Body.ResGetTablesAndAccess;
            if (accepted(dirReq.Head.AppID, q.ZoneID, q.Signature)) {
                a.Result = 0;
                a.AppID = appId;
                a.ZoneID = zoneId;
                Proxy.putCstr(a.SetName, "");
                Proxy.putCstr(a.AppName, "");
                Proxy.putCstr(a.ZoneName, "");
                a.TableCount = 0;
                for (String name : tables.keySet()) {
                    Proxy.putCstr(a.TableNameList[a.TableCount++], name);
                }
                a.AccessCount = 1;
                Proxy.putCstr(a.AccessUrlList[0], "tcp://127.0.0.1:" + proxyPort());
                Proxy.putCstr(a.AccessIdList[0], "");
            } else {
                a.Result = Proxy.SIGNUP_FAIL;
            }
        }
        int n = r.pack(dirBuf, dirBuf.length, 0);
        out.add(Arrays.copyOf(dirBuf, n));
        return out;
    }

    private boolean accepted(long app, int zone, byte[] sig) {
        return app == appId && zone == zoneId && Proxy.cstr(sig).equals(signature);
    }

    private static void quietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception e) {
            // closing anyway
        }
    }
}
