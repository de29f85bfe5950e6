/*
 * Holds one table record as byte arrays keyed by field name and converts typed values to and from
 * them: numbers as fixed-width little-endian bytes, strings as bytes ending in a 0 byte. Key and
 * value setters share size and count checks (1024 bytes and 4 fields for keys, 131072 bytes and
 * 128 fields for values), while the increase setters have no such checks. The assemble methods
 * copy the maps into protocol structures: the key set always first, then a compact value buffer,
 * an update field set of additions, or a caller's ByteBuffer for batch replace. With the default
 * TreeMaps, fields are written in ascending name order.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.CompactValueSet;
import com.tencent.tdr.tcaplus_protocol_cs.FieldIndex;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeyField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusUpdField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusUpdFieldSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueSet_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Record of a request or a response. It maps each field name to its raw bytes, with keys, values
 * and increases in separate maps. A request record is filled by the typed setters and written into
 * the package by the assemble methods; a response record gets its content through setKeyMap and
 * setValueMap.
 */
public class RecordLite implements Record {

    private static final Logger LOGGER = LoggerFactory.getLogger(RecordLite.class);

    /**
     * The default TreeMap keeps key fields sorted by name, which fixes the order in which assemble
     * writes them; setKeyMap can swap in a map with another order.
     */
    private Map<String, byte[]> keyMap = new TreeMap<String, byte[]>();

    /**
     * Iteration order of this map is the order fields appear in the compact value buffer and in
     * assembleValues output.
     */
    private Map<String, byte[]> valueMap = new TreeMap<String, byte[]>();

    // Fields given by the increaseValue setters, sent as additions (FieldOperation 1).
    private Map<String, byte[]> increaseMap = new TreeMap<String, byte[]>();

    // ResponseLite writes list element indexes here directly.
    int index = -1;
    /**
     * Every assemble method writes this into the version of the key set, value set or update set;
     * it stays 0 unless set.
     */
    private int version;
    private int result;
    private long ttl;
    private boolean ttlType;
    private long lastAccessTime;

    public RecordLite() {
    }

    public void setKeyMap(Map<String, byte[]> keyMap) {
        // Adopts the caller's map itself, so later setKey calls write into that map and it is not
        // re-checked against the 4-field limit.
        this.keyMap = keyMap;
    }

    @Override
    public Map<String, byte[]> getKeyMap() {
        // Returns the live map; puts made through it skip the size and count checks in setKey.
        return keyMap;
    }

    public void setValueMap(Map<String, byte[]> valueMap) {
        this.valueMap = valueMap;
    }

    @Override
    public Map<String, byte[]> getValueMap() {
        return valueMap;
    }

    /**
     * Keys and values together, in a new map.
     */
    @Override
    public Map<String, byte[]> getFieldMap() {
        // Values are added after keys, so a name present in both maps ends up with the value's
        // bytes.
        Map<String, byte[]> fieldMap = new TreeMap<String, byte[]>(keyMap);
        fieldMap.putAll(valueMap);
        return fieldMap;
    }

    @Override
    public boolean hasValueField(String fieldName) {
        // Looks only at value fields; a key field of the same name is not counted.
        return valueMap.containsKey(fieldName);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Record[");
        // Each entry ends with a comma, so a record with one int key id=1 and no values prints as
        // Record[Keys:{id->01000000,},Values:{}].
        Iterator<Map.Entry<String, byte[]>> entities = keyMap.entrySet().iterator();
        sb.append("Keys:{");
        while(entities.hasNext()) {
            Map.Entry<String, byte[]> entity = entities.next();
            sb.append(entity.getKey()).append("->").append(printHexString(entity.getValue())).append(",");
        }
        sb.append("},");
        entities = valueMap.entrySet().iterator();
        sb.append("Values:{");
        while(entities.hasNext()) {
            Map.Entry<String, byte[]> entity = entities.next();
            sb.append(entity.getKey()).append("->").append(printHexString(entity.getValue())).append(",");
        }
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Two lowercase hex digits per byte, e.g. {0x01, 0xab} gives "01ab".
     */
    private static String printHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff
            // rather than a sign-extended ffffffff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * A negative index is ignored, so an index never set stays -1.
     */
    @Override
    public void setIndex(int index) {
        if (index >= 0) {
            this.index = index;
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * A request sends the version in its key set.
     */
    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int getResult() {
        return result;
    }

    /**
     * getTTLType returns isOmitCurrentTime as given; a set-TTL request sends it as TTLType 1 or 0.
     */
    @Override
    public void setTTL(long ttl, boolean isOmitCurrentTime) {
        this.ttl = ttl;
        this.ttlType = isOmitCurrentTime;
    }

    @Override
    public long getTTL() {
        return ttl;
    }

    @Override
    public boolean getTTLType() {
        return ttlType;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public long getLastAccessTime() {
        return lastAccessTime;
    }

    /**
     * Numbers are stored little-endian at their own width: setKeyInt(name, 1) stores bytes
     * 01 00 00 00.
     */
    private static ByteBuffer littleEndian(int size) {
        // The buffer is zero-filled and never sliced, so array() returns exactly size bytes in the
        // order the put wrote them.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Strings are stored in the platform default charset followed by a 0 byte, so "abc" is stored
     * as 4 bytes.
     */
    private static byte[] stringBytes(String value) {
        byte[] bytes = value.getBytes();
        // copyOf pads the new last slot with 0, which is how the terminator is added.
        return Arrays.copyOf(bytes, bytes.length + 1);
    }

    private void setKey(String name, byte[] v) throws TCaplusException {
        // Key values may hold up to 1024 bytes and a record at most 4 key fields. Setting a name
        // again replaces its value.
        if (v.length > 1024) {
            String errMsg = "ValueSize > TCAPLUS_MAX_KEY_FIELD_LEN(1024)";
            LOGGER.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // The count check blocks only new names: with 4 keys set, setting one of them again
        // succeeds, while a fifth name throws.
        if (keyMap.size() >= 4 && !keyMap.containsKey(name)) {
            String errMsg = "FieldNum > TCAPLUS_MAX_KEY_FIELD_NUM(4)";
            LOGGER.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        keyMap.put(name, v);
    }

    @Override
    public void setKeyByte(String fieldName, byte value) throws TCaplusException {
        setKey(fieldName, new byte[] {value});
    }

    @Override
    public void setKeyShort(String fieldName, short value) throws TCaplusException {
        setKey(fieldName, littleEndian(2).putShort(value).array());
    }

    @Override
    public void setKeyInt(String fieldName, int value) throws TCaplusException {
        setKey(fieldName, littleEndian(4).putInt(value).array());
    }

    @Override
    public void setKeyLong(String fieldName, long value) throws TCaplusException {
        setKey(fieldName, littleEndian(8).putLong(value).array());
    }

    @Override
    public void setKeyFloat(String fieldName, float value) throws TCaplusException {
        setKey(fieldName, littleEndian(4).putFloat(value).array());
    }

    @Override
    public void setKeyDouble(String fieldName, double value) throws TCaplusException {
        setKey(fieldName, littleEndian(8).putDouble(value).array());
    }

    @Override
    public void setKeyString(String fieldName, String value) throws TCaplusException {
        setKey(fieldName, stringBytes(value));
    }

    @Override
    public void setKeyBlob(String fieldName, byte[] value) throws TCaplusException {
        // The array is stored without a copy, so later changes to it change the record; a null
        // array fails at v.length in setKey with NullPointerException.
        setKey(fieldName, value);
    }

    private void setValue(String name, byte[] v) throws TCaplusException {
        // The limit counts stored bytes, terminator included: a 131072-character ASCII string
        // becomes 131073 bytes and is rejected.
        if (v.length > 131072) {
            String errMsg = "ValueSize > TCAPLUS_MAX_VALUE_FIELD_LEN(131072)";
            LOGGER.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        // As with keys, the 128-field limit stops only a new name; replacing an existing field
        // always passes this check.
        if (valueMap.size() >= 128 && !valueMap.containsKey(name)) {
            String errMsg = "FieldNum > TCAPLUS_MAX_VALUE_FIELD_NUM(128)";
            LOGGER.error(errMsg);
            throw new TCaplusException(errMsg);
        }

        valueMap.put(name, v);
    }

    @Override
    public void setValueByte(String fieldName, byte value) throws TCaplusException {
        setValue(fieldName, new byte[] {value});
    }

    @Override
    public void setValueShort(String fieldName, short value) throws TCaplusException {
        setValue(fieldName, littleEndian(2).putShort(value).array());
    }

    @Override
    public void setValueInt(String fieldName, int value) throws TCaplusException {
        setValue(fieldName, littleEndian(4).putInt(value).array());
    }

    @Override
    public void setValueLong(String fieldName, long value) throws TCaplusException {
        setValue(fieldName, littleEndian(8).putLong(value).array());
    }

    @Override
    public void setValueFloat(String fieldName, float value) throws TCaplusException {
        setValue(fieldName, littleEndian(4).putFloat(value).array());
    }

    @Override
    public void setValueDouble(String fieldName, double value) throws TCaplusException {
        setValue(fieldName, littleEndian(8).putDouble(value).array());
    }

    @Override
    public void setValueString(String fieldName, String value) throws TCaplusException {
        setValue(fieldName, stringBytes(value));
    }

    @Override
    public void setValueBlob(String fieldName, byte[] value) throws TCaplusException {
        setValue(fieldName, value);
    }

    /**
     * The value is added to the stored field; a negative value subtracts.
     */
    @Override
    public void increaseValueByte(String fieldName, byte value) throws TCaplusException {
        // The increase setters check neither size nor count, and a name may sit here and in
        // valueMap at once; only assembleIncreaseValueInfo reads this map.
        increaseMap.put(fieldName, new byte[] {value});
    }

    @Override
    public void increaseValueShort(String fieldName, short value) throws TCaplusException {
        increaseMap.put(fieldName, littleEndian(2).putShort(value).array());
    }

    @Override
    public void increaseValueInt(String fieldName, int value) throws TCaplusException {
        increaseMap.put(fieldName, littleEndian(4).putInt(value).array());
    }

    @Override
    public void increaseValueLong(String fieldName, long value) throws TCaplusException {
        increaseMap.put(fieldName, littleEndian(8).putLong(value).array());
    }

    @Override
    public void increaseValueFloat(String fieldName, float value) throws TCaplusException {
        increaseMap.put(fieldName, littleEndian(4).putFloat(value).array());
    }

    @Override
    public void increaseValueDouble(String fieldName, double value) throws TCaplusException {
        increaseMap.put(fieldName, littleEndian(8).putDouble(value).array());
    }

    @Override
    public byte getKeyByte(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Reads only the first byte; an empty stored array throws
            // ArrayIndexOutOfBoundsException instead of TCaplusException.
            return ret[0];
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public short getKeyShort(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            // Decodes from the start of the array whatever width was stored: a key set by
            // setKeyInt with 0x00010002 holds 02 00 01 00 and reads back here as 2, and an array
            // shorter than 2 bytes throws BufferUnderflowException.
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getShort();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public int getKeyInt(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public long getKeyLong(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
            return ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN).getLong();
        }
        throw new TCaplusException("fieldName:" + fieldName + " not exists.");
    }

    @Override
    public float getKeyFloat(String fieldName) throws TCaplusException {
        byte[] ret = keyMap.get(fieldName);
        if(ret != null) {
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
        // Unlike the numeric getters, a missing field gives null here rather than an exception.
        if(ret != null) {
            return TCaplusUtil.bytesToString(ret);
        }
        return null;
    }

    @Override
    public byte[] getKeyBlob(String fieldName) throws TCaplusException {
        // Returns the stored array itself, or null when the field is missing.
        return keyMap.get(fieldName);
    }

    @Override
    public int getKeyCount() {
        return keyMap.size();
    }

    @Override
    public byte getValueByte(String fieldName) throws TCaplusException {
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
            // The bytes are read as an int whatever setter stored them, so a field set by
            // setValueFloat with 1.0f reads back as 1065353216.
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
        // A missing field gives null, as in getKeyString.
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

    /**
     * Writes the key fields and the version into keySet.
     */
    public void assemble(TCaplusKeySet keySet) {
        keySet.Version = version;
        // FieldNum is reset before the loop and doubles as the write slot, so a reused key set is
        // overwritten rather than appended to.
        keySet.FieldNum = 0;
        for (Map.Entry<String, byte[]> entry : keyMap.entrySet()) {
            // Needs a preallocated slot in Fields for each key; setKey keeps the map to at most 4
            // entries.
            TCaplusKeyField field = keySet.Fields[keySet.FieldNum];
            TCaplusUtil.stringToByteString(entry.getKey(), field.FieldName);
            field.FieldLen = entry.getValue().length;
            // Copies FieldLen bytes into the slot's existing FieldBuff rather than replacing the
            // array.
            System.arraycopy(entry.getValue(), 0, field.FieldBuff, 0, field.FieldLen);
            keySet.FieldNum++;
        }
    }

    /**
     * Writes the keys into keySet and the value fields into valueSet as a compact value set
     * (EncodeType 1), laid out as in the field names of a get request: an 8-byte header (field
     * count, then 1), then per field a 2-byte name length counting the terminator, the name, a 0
     * byte, a 4-byte value length and the value.
     */
    public void assemble(TCaplusKeySet keySet, TCaplusValueSet_ valueSet) {
        // Keys are written first; the value set is then rebuilt from a count of zero.
        assemble(keySet);
        valueSet.Version_ = version;
        valueSet.FieldNum_ = 0;
        valueSet.EncodeType = 1;
        CompactValueSet compactValueSet = valueSet.CompactValueSet;
        compactValueSet.FieldIndexNum = 0;
        // Writing starts at 8 to leave room for the header, which is filled in after the loop once
        // the field count is known.
        compactValueSet.ValueBufLen = 8;
        byte[] buf = compactValueSet.ValueBuf;
        for (Map.Entry<String, byte[]> entry : valueMap.entrySet()) {
            FieldIndex fieldIndex = compactValueSet.FieldIndexs[compactValueSet.FieldIndexNum];
            // Offset points at the field's 2-byte name length, the start of its entry.
            fieldIndex.Offset = compactValueSet.ValueBufLen;
            // Uses the platform default charset, as stringToByteString must for the offsets below
            // to line up.
            int nameLen = entry.getKey().getBytes().length;
            // The length counts the terminator, so a field named hp writes 3.
            TCaplusUtil.integerTo2Bytes(nameLen + 1, buf, compactValueSet.ValueBufLen);
            compactValueSet.ValueBufLen += 2;
            // writes the name and its 0 byte
            TCaplusUtil.stringToByteString(entry.getKey(), buf, compactValueSet.ValueBufLen);
            compactValueSet.ValueBufLen += nameLen + 1;
            byte[] value = entry.getValue();
            TCaplusUtil.integerTo4Bytes(value.length, buf, compactValueSet.ValueBufLen);
            compactValueSet.ValueBufLen += 4;
            System.arraycopy(value, 0, buf, compactValueSet.ValueBufLen, value.length);
            compactValueSet.ValueBufLen += value.length;

            // Size spans the whole entry: for name hp and a 4-byte int value it is 2 + 3 + 4 + 4 =
            // 13.
            fieldIndex.Size = compactValueSet.ValueBufLen - fieldIndex.Offset;
            fieldIndex.Flag = 0;
            compactValueSet.FieldIndexNum++;
        }
        // FieldIndexNum now equals the number of value fields written, so the header count matches
        // the index table.
        TCaplusUtil.integerTo4Bytes(compactValueSet.FieldIndexNum, buf, 0);
        TCaplusUtil.integerTo4Bytes(1, buf, 4);
    }

    /**
     * For the increase command: writes the keys into keySet and the increaseValue fields into
     * updFieldSet.
     */
    public void assemble(TCaplusKeySet keySet, TCaplusUpdFieldSet updFieldSet) {
        assemble(keySet);
        // The update field set is filled from increaseMap alone; valueMap is not sent on this
        // path.
        assembleIncreaseValueInfo(updFieldSet);
    }

    /**
     * Writes the increaseValue fields into updFieldSet, each as an addition (FieldOperation 1).
     */
    public void assembleIncreaseValueInfo(TCaplusUpdFieldSet updFieldSet) {
        updFieldSet.Version = version;
        // Reset so a reused update set is overwritten; FieldNum is also the next free slot in
        // Fields.
        updFieldSet.FieldNum = 0;
        // No count check was made when these fields were added, so Fields must have a slot for
        // every entry.
        for (Map.Entry<String, byte[]> entry : increaseMap.entrySet()) {
            TCaplusUpdField field = updFieldSet.Fields[updFieldSet.FieldNum];
            TCaplusUtil.stringToByteString(entry.getKey(), field.FieldName);
            field.FieldLen = entry.getValue().length;
            System.arraycopy(entry.getValue(), 0, field.FieldBuff, 0, field.FieldLen);
            field.FieldOperation = 1;
            updFieldSet.FieldNum++;
        }
    }

    /**
     * Appends the value fields to a little-endian buffer for a batch replace, as in the value part
     * of a batch result record: 4-byte field count, 4-byte version, then per field a 2-byte name
     * length counting the terminator, the name, a 0 byte, a 4-byte value length and the value.
     */
    public void assembleValues(ByteBuffer buffer) {
        // Puts use the buffer's own byte order and position, so the caller must set it
        // little-endian and leave room; a full buffer throws BufferOverflowException.
        buffer.putInt(valueMap.size());
        buffer.putInt(version);
        for (Map.Entry<String, byte[]> entry : valueMap.entrySet()) {
            // Default-charset bytes, so the length written below matches the bytes actually put.
            byte[] name = entry.getKey().getBytes();
            // The cast keeps only the low 16 bits; a name of hp gives 3.
            buffer.putShort((short) (name.length + 1));
            buffer.put(name);
            buffer.put((byte) 0);
            buffer.putInt(entry.getValue().length);
            buffer.put(entry.getValue());
        }
    }
}
