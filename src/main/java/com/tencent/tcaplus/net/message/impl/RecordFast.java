/*
 * Holds one record as key and value field sets and converts typed values to and from their
 * little-endian byte form. Setters encode a value into a shared 128 KiB scratch buffer, then
 * append a field with that name and bytes to keySet or valueSet after checking the length and
 * count limits; getters scan the set for the first field with the name and decode from the start
 * of its bytes. keySet and valueSet are not created here, so they must be assigned before any key
 * or value call, and reset empties both for reuse. Version access is not supported and throws.
 */
package com.tencent.tcaplus.net.message.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeyField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusUpdFieldSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecordFast implements Record {

    /**
     * Key fields set so far; at most 4, filled from index 0 up to FieldNum.
     */
    public TCaplusKeySet keySet;
    public TCaplusValueSet valueSet;
    /**
     * Returned as is by getIndex.
     */
    public int index;
    public long lastAccessTime;
    public boolean updateFlag;
    public TCaplusUpdFieldSet updateSet;

    public RecordFast() {
        // 128 * 1024 = 131072 bytes, the same as the value length limit; little-endian order fixes
        // how every typed setter encodes its value.
        buffer = ByteBuffer.allocate(128 * 1024);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void setVersion(int version) throws TCaplusException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getVersion() throws TCaplusException {
        throw new UnsupportedOperationException();
    }

    /**
     * Uses the whole array, so a blob key's length is the array's length.
     */
    private void setKey(String name, byte[] v) throws TCaplusException {
        setKey(name, v, 0, v.length);
    }

    private void setKey(String name, byte[] v, int offset, int len)
            throws TCaplusException {
        // A length of exactly 1024 passes; 1025 and above are rejected before anything is written.
        if (len > 1024) {
            String errMsg = "ValueSize > TCAPLUS_MAX_KEY_FIELD_LEN(1024)";
            logger.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // Up to 4 key fields: FieldNum 0 to 3 may add one more, and the fifth call throws.
        if (keySet.FieldNum >= 4) {
            String errMsg = "FieldNum > TCAPLUS_MAX_KEY_FIELD_NUM(4)";
            logger.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // Reuses the field object already at slot FieldNum and overwrites it; a name already
        // present is not replaced but added again, and getters return the first match.
        TCaplusKeyField field = keySet.Fields[keySet.FieldNum];

        /* set field name */
        TCaplusUtil.stringToByteString(name, field.FieldName);

        /* set field value */
        field.FieldLen = len;
        // The bytes are copied, so the scratch buffer or the caller's array can be reused
        // afterwards.
        System.arraycopy(v, offset, field.FieldBuff, 0, len);

        /* increase the FieldNum */
        keySet.FieldNum++;
    }

    @Override
    public void setKeyByte(String name, byte v) throws TCaplusException {
        // clear resets the position to 0, so the position after the put is the encoded length,
        // here 1.
        buffer.clear();
        buffer.put(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyShort(String name, short v) throws TCaplusException {
        buffer.clear();
        buffer.putShort(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyInt(String name, int v) throws TCaplusException {
        buffer.clear();
        // Example: 258 is written as the 4 bytes 02 01 00 00 and stored with length 4.
        buffer.putInt(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyLong(String name, long v) throws TCaplusException {
        buffer.clear();
        buffer.putLong(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyFloat(String name, float v) throws TCaplusException {
        buffer.clear();
        buffer.putFloat(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyDouble(String name, double v) throws TCaplusException {
        buffer.clear();
        buffer.putDouble(v);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyString(String name, String v) throws TCaplusException {
        // getBytes uses the platform default charset; with the terminator below, "ab" becomes 3
        // bytes, all counted in the field length.
        buffer.clear();
        /* Note: put '\0' in the end */
        buffer.put(v.getBytes());
        buffer.put((byte) 0);
        setKey(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setKeyBlob(String name, byte[] v) throws TCaplusException {
        setKey(name, v);
    }

    private void setValue(String name, byte[] v) throws TCaplusException {
        setValue(name, v, 0, v.length);
    }

    private void setValue(String name, byte[] v, int offset, int len)
            throws TCaplusException {
        // Up to 131072 bytes; longer values are rejected before anything is written.
        if (len > 131072) {
            String errMsg = "ValueSize > TCAPLUS_MAX_VALUE_FIELD_LEN(131072)";
            logger.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // Up to 128 value fields; the 129th call throws.
        if (valueSet.FieldNum >= 128) {
            String errMsg = "FieldNum > TCAPLUS_MAX_VALUE_FIELD_NUM(128)";
            logger.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // Same slot reuse as for keys: the field at FieldNum is overwritten and duplicate names
        // are appended.
        TCaplusValueField field = valueSet.Fields[valueSet.FieldNum];

        /* set field name */
        TCaplusUtil.stringToByteString(name, field.FieldName);

        /* set field value */
        field.FieldLen = len;
        System.arraycopy(v, offset, field.FieldBuff, 0, len);

        /* increase the FieldNum */
        valueSet.FieldNum++;
    }

    @Override
    public void setValueByte(String name, byte v) throws TCaplusException {
        buffer.clear();
        buffer.put(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueShort(String name, short v) throws TCaplusException {
        buffer.clear();
        buffer.putShort(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueInt(String name, int v) throws TCaplusException {
        buffer.clear();
        buffer.putInt(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueLong(String name, long v) throws TCaplusException {
        buffer.clear();
        buffer.putLong(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueFloat(String name, float v) throws TCaplusException {
        buffer.clear();
        buffer.putFloat(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueDouble(String name, double v) throws TCaplusException {
        buffer.clear();
        buffer.putDouble(v);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueString(String name, String v) throws TCaplusException {
        buffer.clear();
        /* Note: put '\0' in the end */
        buffer.put(v.getBytes());
        buffer.put((byte) 0);
        setValue(name, buffer.array(), 0, buffer.position());
    }

    @Override
    public void setValueBlob(String name, byte[] v) throws TCaplusException {
        setValue(name, v);
    }

    /**
     * Copies all FieldLen bytes into a new array, so the result does not share storage with the
     * record.
     */
    private byte[] getKey(String name) throws TCaplusException {
        ByteBuffer buf = getKeyBuffer(name);
        byte[] ret = new byte[buf.limit()];
        buf.get(ret);
        return ret;
    }

    /**
     * The returned buffer wraps the field's own storage with position 0 and limit FieldLen, so
     * writes through it change the record; a missing name throws.
     */
    public ByteBuffer getKeyBuffer(String name) throws TCaplusException {
        for (int i = 0; i < keySet.FieldNum; i++) {
            if (TCaplusUtil.byteStringCmp(keySet.Fields[i].FieldName, name) == 0) {
                ByteBuffer buf = ByteBuffer.wrap(keySet.Fields[i].FieldBuff);
                buf.order(ByteOrder.LITTLE_ENDIAN);
                buf.limit(keySet.Fields[i].FieldLen);
                return buf;
            }
        }

        throw new TCaplusException(name + " does not exist");
    }

    @Override
    public byte getKeyByte(String name) throws TCaplusException {
        // Each typed getter reads from position 0; reading more bytes than FieldLen, such as
        // getKeyInt on a one-byte field, throws BufferUnderflowException.
        return getKeyBuffer(name).get();
    }

    @Override
    public short getKeyShort(String name) throws TCaplusException {
        return getKeyBuffer(name).getShort();
    }

    @Override
    public int getKeyInt(String name) throws TCaplusException {
        return getKeyBuffer(name).getInt();
    }

    @Override
    public long getKeyLong(String name) throws TCaplusException {
        return getKeyBuffer(name).getLong();
    }

    @Override
    public float getKeyFloat(String name) throws TCaplusException {
        return getKeyBuffer(name).getFloat();
    }

    @Override
    public double getKeyDouble(String name) throws TCaplusException {
        return getKeyBuffer(name).getDouble();
    }

    @Override
    public String getKeyString(String name) throws TCaplusException {
        return new String(getKey(name));
    }

    @Override
    public byte[] getKeyBlob(String name) throws TCaplusException {
        return getKey(name);
    }

    @Override
    public int getKeyCount() throws TCaplusException {
        return keySet.FieldNum;
    }

    private byte[] getValue(String name) throws TCaplusException {
        ByteBuffer buf = getValueBuffer(name);
        byte[] ret = new byte[buf.limit()];
        buf.get(ret);
        return ret;
    }

    /**
     * Same lookup as getKeyBuffer, over the value fields.
     */
    public ByteBuffer getValueBuffer(String name) throws TCaplusException {
        for (int i = 0; i < valueSet.FieldNum; i++) {
            if (TCaplusUtil.byteStringCmp(valueSet.Fields[i].FieldName, name) == 0) {
                ByteBuffer buf = ByteBuffer.wrap(valueSet.Fields[i].FieldBuff);
                buf.order(ByteOrder.LITTLE_ENDIAN);
                buf.limit(valueSet.Fields[i].FieldLen);
                return buf;
            }
        }

        throw new TCaplusException(name + " does not exist");
    }

    @Override
    public byte getValueByte(String name) throws TCaplusException {
        return getValueBuffer(name).get();
    }

    @Override
    public short getValueShort(String name) throws TCaplusException {
        return getValueBuffer(name).getShort();
    }

    @Override
    public int getValueInt(String name) throws TCaplusException {
        return getValueBuffer(name).getInt();
    }

    @Override
    public long getValueLong(String name) throws TCaplusException {
        return getValueBuffer(name).getLong();
    }

    @Override
    public float getValueFloat(String name) throws TCaplusException {
        return getValueBuffer(name).getFloat();
    }

    @Override
    public double getValueDouble(String name) throws TCaplusException {
        return getValueBuffer(name).getDouble();
    }

    @Override
    public String getValueString(String name) throws TCaplusException {
        return new String(getValue(name));
    }

    @Override
    public byte[] getValueBlob(String name) throws TCaplusException {
        return getValue(name);
    }

    @Override
    public int getValueCount() throws TCaplusException {
        return valueSet.FieldNum;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public long getLastAccessTime() throws TCaplusException {
        return lastAccessTime;
    }

    /**
     * Only the counts are zeroed; the field objects stay and are overwritten by the next setters,
     * and a record without a value set is allowed.
     */
    public void reset() {
        keySet.FieldNum = 0;

        if (valueSet != null) {
            valueSet.FieldNum = 0;
        }
    }

    protected final Logger logger = LoggerFactory.getLogger(RecordFast.class);
    /**
     * Scratch space shared by all typed setters; each setter clears it first and copies out of it
     * before returning.
     */
    ByteBuffer buffer;
}
