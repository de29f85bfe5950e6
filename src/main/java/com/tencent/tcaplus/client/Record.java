package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

import java.util.Map;

/**
 * TCaplus record. Sets or gets fields of every {@link Request request} or
 * {@link Response response} through a {@link Record}.
 */
public interface Record {
    /**
     * Sets the version.
     *
     * @param version
     *            The version must be set here for {@code UPDATE} or
     *            {@code DELETE} commands if data version is not 0.
     */
    void setVersion(int version) throws TCaplusException;

    /**
     * Returns the version.
     *
     * @return int The version
     */
    int getVersion();

    /**
     * Sets the key field, its data type is 8-bit integer.No matter signed or
     * unsigned, interface is the same.
     *
     * @param key the key field's name
     */
    void setKeyByte(String key, byte value) throws TCaplusException;

    /**
     * Sets the key field, its data type is 16-bit integer. No matter signed or
     * unsigned, interface is the same.
     *
     * @param key the key field's name
     */
    void setKeyShort(String key, short value) throws TCaplusException;

    /**
     * Sets the int key field, its data type is 32-bit integer. No matter signed
     * or unsigned, interface is the same.
     *
     * @param key the key field's name
     */
    void setKeyInt(String key, int value) throws TCaplusException;

    /**
     * Sets the long key field, its data type is 64-bit integer. No matter
     * signed or unsigned, interface is the same.
     *
     * @param key the key field's name
     */
    void setKeyLong(String key, long value) throws TCaplusException;

    /**
     * Sets the float key field.
     *
     * @param key the key field's name
     */
    void setKeyFloat(String key, float value) throws TCaplusException;

    /**
     * Sets the double key field.
     *
     * @param key the key field's name
     */
    void setKeyDouble(String key, double value) throws TCaplusException;

    /**
     * Sets the string key field, its length should be less than 255
     * B.<br>
     *
     * @param key the key field's name
     * @param value string's length should be less than 255 B
     */
    void setKeyString(String key, String value) throws TCaplusException;

    /**
     * Sets the string key field, its length should be less than 255
     * B.
     *
     * @param key
     *            the key field's name
     * @param value bytes' length should be less than 255 B
     */
    void setKeyBlob(String key, byte[] value) throws TCaplusException;

    /**
     * Sets the Byte field, its data type is 8-bit integer. No matter signed or
     * unsigned, interface is the same.
     *
     * @param field the field's name
     */
    void setValueByte(String field, byte value) throws TCaplusException;

    /**
     * Sets the Short field, its data type is 16-bit integer. No matter signed
     * or unsigned, interface is the same.
     *
     * @param field the field's name
     */
    void setValueShort(String field, short value) throws TCaplusException;

    /**
     * Sets the int field, its data type is 32-bit integer. No matter signed or
     * unsigned, interface is the same.
     *
     * @param field the field's name
     */
    void setValueInt(String field, int value) throws TCaplusException;

    /**
     * Sets the long field, its data type is 64-bit integer. No matter signed or
     * unsigned, interface is the same.
     *
     * @param field the field's name
     */
    void setValueLong(String field, long value) throws TCaplusException;

    /**
     * Sets the Float field.
     *
     * @param field the field's name
     */
    void setValueFloat(String field, float value) throws TCaplusException;

    /**
     * Sets the Double field.
     *
     * @param field the field's name
     */
    void setValueDouble(String field, double value) throws TCaplusException;

    /**
     * Sets the string field, its data type is string. The length of string is
     * determined by the table structure which is defined by DBAs. <br>
     * If the field type is string, the encoding of string is GBK; If the field
     * type is utf-16, the encoding of string is utf-16/Unicode.
     *
     * @param field the field's name
     */
    void setValueString(String field, String value) throws TCaplusException;

    /**
     * Sets the blob field, its data type is blob. The length of string is
     * determined by the table structure which is defined by DBAs.
     *
     * @param field the field's name
     */
    void setValueBlob(String field, byte[] value) throws TCaplusException;

    /**
     * Sets the TTL field of a record, this field is defined by tcaplus
     * system. As long as the css system gets the record and the current time
     * exceeds the record time, and the css system will remove the record
     * actively.
     *
     * @param ttl      time to live in seconds from now, or with isOmitCurrentTime the unix time in
     *                 seconds at which the record expires
     * @param isOmitCurrentTime true for an absolute time (TTLType 1), false for a span from now (0)
     */
    void setTTL(long ttl, boolean isOmitCurrentTime);

    /**
     * Sets the 'Result' of the record. When user gets a record from Response,
     * the call of getResult method will return the parameter value of
     * setResult.<br>
     *
     * @param result the result
     */
    void setResult(int result);

    /**
     * Increases a value field by byte type.
     *
     * @param field the field's name
     * @param value a field name for read out a value which will be added
     */
    void increaseValueByte(String field, byte value) throws TCaplusException;

    /**
     * Increases a value field by short type.
     *
     * @param field the field's name
     * @param value a field name for read out a value which will be added
     */
    void increaseValueShort(String field, short value) throws TCaplusException;

    /**
     * Increases a value field by int type.
     *
     * @param field the field's name
     * @param value the added value
     */
    void increaseValueInt(String field, int value) throws TCaplusException;

    /**
     * Increases a value field by long type.
     *
     * @param field the field's name
     * @param value a field name for read out a value which will be added
     */
    void increaseValueLong(String field, long value) throws TCaplusException;

    /**
     * Increases a value field by float type.
     *
     * @param field the field's name
     * @param value a field name for read out a value which will be added
     */
    void increaseValueFloat(String field, float value) throws TCaplusException;

    /**
     * Increases a value field by double type.
     *
     * @param field the field's name
     * @param value a field name for read out a value which will be added
     */
    void increaseValueDouble(String field, double value) throws TCaplusException;

    /**
     * Gets the byte key field of the record.
     *
     * @param key
     *            the key field's name
     * @return byte The value got
     */
    byte getKeyByte(String key) throws TCaplusException;

    /**
     * Gets the short key field of the record.
     *
     * @param key
     *            the key field's name
     * @return short The value got
     */
    short getKeyShort(String key) throws TCaplusException;

    /**
     * Gets the int key field of the record.
     *
     * @param key
     *            the key field's name
     * @return int The value got
     */
    int getKeyInt(String key) throws TCaplusException;

    /**
     * Gets the long key field of the record.
     *
     * @param key
     *            the key field's name
     * @return long The value got
     */
    long getKeyLong(String key) throws TCaplusException;

    /**
     * Gets the float key field of the record.
     *
     * @param key
     *            the key field's name
     * @return float The value got
     */
    float getKeyFloat(String key) throws TCaplusException;

    /**
     * Gets the double key field of the record.
     *
     * @param key
     *            the key field's name
     * @return double The value got
     */
    double getKeyDouble(String key) throws TCaplusException;

    /**
     * Gets the string key field of the record. The string uses GBK, UTF8 or
     * UTF16 which is set in the request.
     *
     * @param key
     *            the key field's name
     * @return String The value got
     */
    String getKeyString(String key) throws TCaplusException;

    /**
     * Gets the blob key field of the record.
     *
     * @param key
     *            the key field's name
     * @return a byte array
     */
    byte[] getKeyBlob(String key) throws TCaplusException;

    /**
     * Gets the number of key fields in this record.
     *
     * @return int Number of key fields in this record
     */
    int getKeyCount();

    /**
     * Gets the byte value field of the record.
     *
     * @param field
     *            Field name
     * @return byte The value of the field
     */
    byte getValueByte(String field) throws TCaplusException;

    /**
     * Gets the short value field of the record.
     *
     * @param field
     *            Field name
     * @return short The value of the field
     */
    short getValueShort(String field) throws TCaplusException;

    /**
     * Gets the int value field of the record.
     *
     * @param field
     *            Field name
     * @return int The value of the field
     */
    int getValueInt(String field) throws TCaplusException;

    /**
     * Gets the long value field of the record.
     *
     * @param field
     *            Field name
     * @return long The value of the field
     */
    long getValueLong(String field) throws TCaplusException;

    /**
     * Gets the float value field of the record.
     *
     * @param field
     *            Field name
     * @return float The value of the field
     */
    float getValueFloat(String field) throws TCaplusException;

    /**
     * Gets the double value field of the record.
     *
     * @param field
     *            Field name
     * @return double The value of the field
     */
    double getValueDouble(String field) throws TCaplusException;

    /**
     * Gets the string value field of the record. The string uses GBK, UTF8 or UTF16 which is set
     * in the request.
     *
     * @param field
     *            Field name
     * @return The value of the field, null if the corresponding field isn't defined in the
     *         application conf or the data version conf.
     */
    String getValueString(String field) throws TCaplusException;

    /**
     * Gets the value blob field of the record.
     *
     * @param field
     *            the key field's name
     * @return a byte array
     */
    byte[] getValueBlob(String field) throws TCaplusException;

    /**
     * Gets the number of value fields in this record.
     *
     * @return int Number of value fields in this record
     */
    int getValueCount();

    /**
     * Sets the index of the record.<br>
     * <b>Note:</b> It is uncommon that you set it. It is useful while fetching
     * list table or calling
     * {@link Response#getRecordList()}/{@link Response#getErrorRecords()}.
     *
     * @param index the index to set. If it is negative, it will be ignored
     */
    void setIndex(int index);

    /**
     * Returns the index of the record in response.
     *
     * @return the index of the record in response. If not set it will be -1
     */
    int getIndex();

    /**
     * Gets the last access time of the record.
     *
     * @return the last access time of the record.
     */
    long getLastAccessTime();

    /**
     * Checks whether the record has value field by the field's name.
     *
     * @param field the field's name
     * @return {@code true} if the field exists, otherwise {@code false}
     */
    boolean hasValueField(String field);

    /**
     * Returns the key map of the record.
     *
     * @return the key map of the record
     */
    Map<String, byte[]> getKeyMap();

    /**
     * Returns the value fields map of the record.
     *
     * @return the value fields map of the record
     */
    Map<String, byte[]> getValueMap();

    /**
     * Returns the value fields map of the record.
     *
     * @return the fields map of the record
     */
    Map<String, byte[]> getFieldMap();


    /**
     * Returns the TTL value of the record. A map could pass a ttl in pbData. There are methods
     * {@code getTTLType()} and {@code setTTL()} too . A method {@code Response.getRecordList().getTTL()} will get more detail result.
     *
     * @return the TTL in seconds: a unix time when {@code getTTLType()} is true, else a span from
     * now (a get TTL response gives the seconds left).
     */
    long getTTL();

    /**
     * Returns the TTLtype of the record.
     *
     * @return the type of TTL value: Abstime or IncTime.
     */
    boolean getTTLType();


    /* get the result of get record
     * @return the result of get record
     */
    int getResult();

    /**
     * Returns the string format of the record.
     *
     * @return the string format of the record
     */
    @Override
    String toString();
}
