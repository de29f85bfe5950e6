package com.tencent.tcaplus.net;

import com.tencent.tcaplus.util.TCaplusException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Sends each message by its hash and holds the route table loaded through flushRoute.
 */
public interface Router 
{
    /**
     * 发送一条消息.
     * 
     * @param hash 数据的hash值.
     * @param msg 待发送的消息缓存.
     * @throws IOException
     * @throws TCaplusException
     */
    void sendMsg(long hash, MessageBuffer msg) throws IOException, TCaplusException;
    
    /**
     * 发送一条消息.
     * 
     * @param hash 数据的hash值.
     * @param key 分表主键的hash值.
     * @param msg 待发送的消息缓存.
     * @throws IOException
     * @throws TCaplusException
     */
    void sendMsg(long hash, int key, MessageBuffer msg) throws IOException, TCaplusException;
    
    /**
     * 灌路由表.
     * 
     * @param addresses 路由表信息.
     * @param force 灌路由表方式.
     * @see Reactor
     * @throws TCaplusException
     */                  
    void flushRoute(List<String> addresses, int force) throws TCaplusException;
    
    /**
     * 逐个检查路由表的链接是否已经建立.
     * 
     * @return 所有路由表都已经连接.
     */
    boolean isAllConnected();
    
    void confirm(int seq);
    
    void updateStatus();
    
    /**
     * The queue is a bounded ArrayBlockingQueue, so offer fails and put blocks once it is full.
     */
    void setQueue(ArrayBlockingQueue<Object> queue);
    
    void setProtocolSupport(ProtocolSupport protocolSupport);
    
    ProtocolSupport getProtocolSupport();
}
