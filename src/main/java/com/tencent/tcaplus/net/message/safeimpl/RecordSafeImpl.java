package com.tencent.tcaplus.net.message.safeimpl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.util.BytesToHexStringUtil;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Read-only record built from a response. It maps each field name to its raw bytes, with keys and
 * values in separate maps. The typed setters throw, so content arrives only through setKeyMap and
 * setValueMap.
 */
public class RecordSafeImpl implements Record {

    private Map<String, byte[]> keyMap = new TreeMap<String, byte[]>();

    private Map<String, byte[]> valueMap = new TreeMap<String, byte[]>();

    public RecordSafeImpl() {
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show through this
     * record.
     */
    public void setKeyMap(Map<String, byte[]> keyMap) {
        this.keyMap = keyMap;
    }

    public Map<String, byte[]> getKeyMap() {
        return keyMap;
    }

    public void setValueMap(Map<String, byte[]> valueMap) {
        this.valueMap = valueMap;
    }

    public Map<String, byte[]> getValueMap() {
        return valueMap;
    }

    /**
     * Every entry ends with a comma, including the last one, e.g.
     * "Record[Keys:{a->X,b->Y,},Values:{}]" with X and Y in hex. With TreeMaps, names appear in
     * sorted order.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Record[");
        Iterator<Map.Entry<String, byte[]>> entities = keyMap.entrySet().iterator();
        sb.append("Keys:{");
        while(entities.hasNext()) {
            Map.Entry<String, byte[]> entity = entities.next();
            sb.append(entity.getKey()).append("->").append(BytesToHexStringUtil.printHexString(entity.getValue())).append(",");
        }
        sb.append("},");
        entities = valueMap.entrySet().iterator();
        sb.append("Values:{");
        while(entities.hasNext()) {
            Map.Entry<String, byte[]> entity = entities.next();
            sb.append(entity.getKey()).append("->").append(BytesToHexStringUtil.printHexString(entity.getValue())).append(",");
        }
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * This record holds no index, version or access time, so these accessors throw.
     */
    @Override
    public int getIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setVersion(int version) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLastAccessTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyByte(String fieldName, byte value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyShort(String fieldName, short value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyInt(String fieldName, int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyLong(String fieldName, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyFloat(String fieldName, float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyDouble(String fieldName, double value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyString(String fieldName, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKeyBlob(String fieldName, byte[] value) throws TCaplusException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueByte(String fieldName, byte value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueShort(String fieldName, short value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueInt(String fieldName, int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueLong(String fieldName, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueFloat(String fieldName, float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueDouble(String fieldName, double value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueString(String fieldName, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValueBlob(String fieldName, byte[] value) throws TCaplusException {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte getKeyByte(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Only the first stored byte is read. An empty array throws
            // ArrayIndexOutOfBoundsException.
            return ret[0];
        }
        // A missing name throws for every numeric getter, while the string and blob getters return
        // null instead.
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public short getKeyShort(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Numbers are read little-endian from the start of the array, and trailing extra bytes
            // are ignored. For example, {0x01, 0x02} gives 0x0201 = 513; wrap() alone is
            // big-endian and would give 258. Fewer than 2 bytes throws BufferUnderflowException.
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getShort();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public int getKeyInt(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Needs at least 4 bytes; {0x01, 0x00, 0x00, 0x00} reads as 1.
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public long getKeyLong(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Needs at least 8 bytes, read little-endian like the other widths.
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getLong();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public float getKeyFloat(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // The 4 little-endian bytes are taken as an IEEE 754 float bit pattern, not converted
            // from an integer.
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public double getKeyDouble(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getDouble();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public String getKeyString(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Returns null rather than throwing when the name is absent, unlike the numeric
            // getters.
            return TCaplusUtil.bytesToString(ret);
        }
        return null;
    }

    @Override
    public byte[] getKeyBlob(String fieldName) throws TCaplusException {
        // Null when the field is absent.
        return keyMap.get(fieldName);
    }

    @Override
    public int getKeyCount() {
        return keyMap.size();
    }

    @Override
    public byte getValueByte(String fieldName) throws TCaplusException {
        // Value getters follow the same rules as the key getters, but they read valueMap.
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            return ret[0];
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public short getValueShort(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            ByteBuffer buffer = ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN);
            return buffer.getShort();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public int getValueInt(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public long getValueLong(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getLong();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public float getValueFloat(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public double getValueDouble(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getDouble();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public String getValueString(String fieldName) throws TCaplusException {
        byte[] ret = valueMap.get(fieldName);
        if(ret != null) {
            String retStr=TCaplusUtil.bytesToString(ret);
            return retStr;
        }
        return null;
    }

    @Override
    public byte[] getValueBlob(String fieldName) throws TCaplusException {
        return valueMap.get(fieldName);
    }

    @Override
    public int getValueCount() {
        return valueMap.size();
    }
}
