package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeyMetadataField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusMetadataGetRes;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkgBody;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueMetadataField;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Metadata of a table, read from a metadata get response: the table type and the name and field
 * type of each key and value field, in the order the response lists them.
 */
public class TableMetadata {

    private final int tableType;

    private final Map<String, Byte> keyFields = new LinkedHashMap<>();

    private final Map<String, Byte> valueFields = new LinkedHashMap<>();

    public TableMetadata(TCaplusPkgBody body) {
        TCaplusMetadataGetRes res = body.MetadataGetRes;
        tableType = res.TcaplusType;
        for (int i = 0; i < res.KeyMetadata.KeyMetadataFieldNum; i++) {
            TCaplusKeyMetadataField field = res.KeyMetadata.KeyMetadataField[i];
            keyFields.put(TCaplusUtil.bytesToString(field.FieldName), field.FieldType);
        }
        for (int i = 0; i < res.ValueMetadata.ValueMetadataFieldNum; i++) {
            TCaplusValueMetadataField field = res.ValueMetadata.ValueMetadataField[i];
            valueFields.put(TCaplusUtil.bytesToString(field.FieldName), field.FieldType);
        }
    }

    /**
     * @return 0 for a generic table, 1 for a list table
     */
    public int getTableType() {
        return tableType;
    }

    /**
     * @return key field name -> field type
     */
    public Map<String, Byte> getKeyFields() {
        return keyFields;
    }

    /**
     * @return value field name -> field type
     */
    public Map<String, Byte> getValueFields() {
        return valueFields;
    }
}
