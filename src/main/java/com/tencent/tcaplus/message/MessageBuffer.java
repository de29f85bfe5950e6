package com.tencent.tcaplus.message;

import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.ByteBuffer;

/**
 * Wire buffer for one message. It serializes and deserializes TCaplusPkg for data requests and
 * TCapdirCSPkg for the directory protocol. The header fields magic, cmd, version and seq are held
 * here too.
 */
public interface MessageBuffer
{
    /**
     * 	Resize the capacity of MessageBuffer
     * 	Retain the original content
     */
    public void resize(int delta);
    
    public void resize(byte[] magzineBody);

    /**
     * 	Serialize TCaplusPkg to current MessageBuffer
     */
    public void packet(TCaplusPkg pkg, int magzineBodyLen, byte[] magzineBody) throws  TdrException;

    public void packet(TCaplusPkg pkg, int magzineBodyLen) throws  TdrException;

    /**
     * 	Serialize TCapdirCSPkg to current MessageBuffer
     */
    public void packet(TCapdirCSPkg pkg, int magzineBodyLen) throws  TdrException;
    
    /**
     * 	Deserialize TCaplusPkg from current MessageBuffer
     */
    public void unpack(TCaplusPkg pkg) throws  TdrException;

    /**
     * 	Deserialize TCapdirCSPkg from current MessageBuffer
     */
    public void unpack(TCapdirCSPkg pkg) throws  TdrException;

    /**
     * Decode message header from raw bytes
     * @return returns true if here is some exception
     */
    public boolean decodeHead(ByteBuffer buffer);

    public ByteBuffer[] getPackets();

    public int getPacketsCount();

	/**
	 * The Message interface keeps its own magic, cmd and seq next to these buffer header fields.
	 */
	public void setMagic(short magic);
	
	public short getMagic();

	public void setCmd(int cmd);
	
	public int getCmd();

	public void setVersion(short version);
	
	public short getVersion();

	public void setSeq(int seq);
	
	public int getSeq();

	/**
     * 	Get the capacity of current MessageBuffer
     */
    public int limit();

    /**
     * 	Get the current serialized or deserialized position of the messagebuffer
     */
    public int position();

    /**
     * Set the serialized or deserialized position of the messagebuffer
     */
    public void position(int newPosition);

    public boolean hasRemaining();

	void flip();
	
	void reset();
}
