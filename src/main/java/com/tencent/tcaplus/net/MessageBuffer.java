/*
 * Holds one framed protocol message spread over an array of ByteBuffers. Callers encode packages
 * into it with packet and decode them with unpack. Position, limit and flip follow the ByteBuffer
 * style, and magic, cmd, version and seq are header fields set beside the body.
 */
package com.tencent.tcaplus.net;

import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.ByteBuffer;

public interface MessageBuffer 
{
    /**
     * 将内部消息缓存预留至指定大小.
     * 
     * @param size
     */
    void resize(int size);
    
    /**
     * 预留缓存.
     * <ul>
     *     <li>消息缓存有当前大小大于size, 直接返回true.
     *     <li>消息缓存有当前大小小于size, 并且没有正在发送的消息, 强制分配缓存大小为size, 并返回true.
     *     <li>消息缓存有当前大小小于size, 并且有正在发送的消息, 返回false.
     * </ul>
     * 
     * @param size
     * @return
     */
    boolean pollResize(int size);
    
    /**
     * Overloads encode a TCaplus or TCapdir package through TDR, which can throw TdrException, or
     * take raw bytes or a ByteBuffer.
     */
    void packet(TCaplusPkg data) throws TdrException;
    
    void packet(TCapdirCSPkg data) throws TdrException;
    
    void packet(byte[] data);
    
    void packet(ByteBuffer data);
    
    void unpack(TCaplusPkg data) throws TdrException;
    
    void unpack(TCapdirCSPkg data) throws TdrException;
  
    ByteBuffer[] getPacket();
    
    int getPacketCount();
    
    int limit();
    
    void limit(int newLimit);
    
    int position();
    
    void position(int newPosition);
    
    boolean hasRemaining();
    
    void flip();
    
    void setMagic(int magic);
    
    int getMagic();
    
    void setCmd(int cmd);
    
    int getCmd();
    
    void setVersion(int version);
    
    int getVersion();
    
    void setSeq(long seq);
    
    long getSeq();
}
