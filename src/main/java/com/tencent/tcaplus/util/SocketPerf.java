/*
 * Command-line throughput probe for one TCP endpoint. start connects, then a send thread writes
 * the byte 1 in a tight loop and a receive thread reads single bytes, counting those equal to 1,
 * as from a peer that echoes them. Both threads bump shared atomic counters, which the calling
 * thread prints once a second, and start never returns.
 */
package com.tencent.tcaplus.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketPerf {
    String ip;
    int port;
    SocketChannel socketChannel;
    
    AtomicInteger sendCount, recvCount;
    
    public SocketPerf(String ip, int port) {
        this.ip = ip;
        this.port = port;
        sendCount = new AtomicInteger(0);
        recvCount = new AtomicInteger(0);
    }
    
    public void start() {
        try {
            socketChannel = SocketChannel.open();
        } catch (IOException e) {
            e.printStackTrace();
            throw new WrapperException(e);
        }
        
        try {
            // In non-blocking mode the connect may still be pending, so finishConnect is polled
            // until it succeeds. Later writes and reads may return 0 without waiting.
            socketChannel.configureBlocking(false);
            socketChannel.connect(new InetSocketAddress(ip, port));
            while (!socketChannel.finishConnect()) {
                Thread.yield();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new WrapperException(e);
        }

        Thread sendThread = new Thread(){
            public void run() {
                while (true) {
                    ByteBuffer buffer = ByteBuffer.allocate(1);
                    buffer.put((byte)1);
                    
                    try {
                        buffer.flip();
                        int len = socketChannel.write(buffer);
                        // A full socket send buffer makes write return 0, which prints a failure
                        // line instead of retrying.
                        if (len == 1) {
                            sendCount.getAndIncrement(); 
                        }
                        else {
                            System.err.println("Failed to send");
                        }
                        buffer.position(0);
                    } catch (IOException e) {
                        // An IOException ends only this thread, while the other thread and the
                        // report loop keep running.
                        e.printStackTrace();
                        throw new WrapperException(e);
                    }
                }
            }
        };
        
        Thread recvThread = new Thread() {
            public void run() {
                while (true) {
                    ByteBuffer buffer = ByteBuffer.allocate(1);
                    try {
                        int n = socketChannel.read(buffer);
                        // -1 means the peer closed its side, so the receive thread ends and the
                        // receive counts stop growing.
                        if (n < 0) {
                            break;
                        }
                        // No data has arrived yet on the non-blocking channel, so the loop spins.
                        if (n == 0) {
                            continue;
                        }
                        buffer.flip();
                        if (buffer.get() == 1) {
                            recvCount.getAndIncrement();
                        }
                        else {
                            System.err.println("Failed to recv");
                        }
                        
                        buffer.clear();
                        
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new WrapperException(e);
                    }
                }
            }
        };
        
        recvThread.start();
        sendThread.start();
        
        // Baselines for the per-second deltas, refreshed after each report.
        int oldSendCount = sendCount.get();
        int oldRecvCount = recvCount.get();
        
        int second = 0;
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            second++;
            // R is the gain since the last report and A is the total over elapsed seconds by
            // integer division. For example, 3000 sent after 3 seconds, with 1200 in the last one,
            // gives R-Send=1200 and A-Send=1000. Each get is a separate read.
            System.out.println(String.format("R-Send=%d A-Send=%d total-Send=%d R-Recv=%d A-Recv=%d total-Recv=%d", 
                (sendCount.get() - oldSendCount),
                (sendCount.get() / second),
                sendCount.get(),
                (recvCount.get() - oldRecvCount),
                (recvCount.get() / second),
                recvCount.get()));
            oldSendCount = sendCount.get();
            oldRecvCount = recvCount.get();
        }
    }

    public static void main(String[] args) {
        // Needs a host and then a port; fewer arguments print an example call.
        if (args.length < 2) {
            usage();
            return;
        }
        SocketPerf perf = new SocketPerf(args[0], Integer.parseInt(args[1]));
        perf.start();
    
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }   
        }
    }
    
    public static void usage() {
        System.out.println("SocketPerf 127.0.0.1 8000");
    }
    
}
