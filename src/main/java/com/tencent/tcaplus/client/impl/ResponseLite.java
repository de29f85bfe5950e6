/*
 * Turns one decoded response package into the client-facing response object. disassembly first
 * clears per-response state, copies routing and header fields, then switches on the header command
 * code to take that command's result code, flags and payload. A payload is either a single value
 * set, turned into at most one record, or a byte buffer that the private decode helpers parse into
 * RecordLite objects. Successes go to records and per-record failures to errorRecords. Callers
 * then read the getters, or walk the two lists with fetchRecord and fetchErrorRecord, whose
 * cursors restart at every disassembly. reqCmd, seq, asynId, errDetailMsg, traverseCompleted and
 * result can also be set from outside through setters.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.CompactValueSet;
import com.tencent.tdr.tcaplus_protocol_cs.FieldIndex;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusGetByPartKeyResultSucc;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeyField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusListElementSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusListTableTraverseRes;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkgBody;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkgHead;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusTableTraverseRes;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueField_;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueSet_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance can be reused for several packages: disassembly calls reset first, so lists, cursors
 * and traverse counters never carry over between responses, while header fields are overwritten
 * from each new package.
 */
public class ResponseLite implements Response{

    private final static Logger LOGGER = LoggerFactory.getLogger(ResponseLite.class);
    // common fields
    String tableName;
    int appId;
    int zoneId;
    /**
     * Command of the request this response answers; only setReqCmd writes it, while cmd below is
     * always taken from the response package header.
     */
    int reqCmd;
    int cmd;
    int subCmd;
    int seq;
    long asynId;
    byte[] userData;
    /**
     * Package-level result code from the command-specific response body; 0 means success, and for
     * most commands it decides whether the payload is decoded at all.
     */
    int result;
    /**
     * Raw flag word as received; getResultFlag decodes it before handing it to callers, while
     * toString prints it raw.
     */
    int resultFlag;
    /**
     * True when the server reports that more data remains; each command derives it from its own
     * field (LeftNum != 0, IsCompleteFlag == 0 or KeyCompleted == 0).
     */
    boolean hasMore;
    int totalNum;
    int failNum;

    /**
     * Successfully decoded records, replaced by a new empty list on every reset so earlier
     * responses never leak in.
     */
    List<Record> records;
    /**
     * Records whose per-record result was non-zero, filled by the batch, TTL and
     * delete-by-part-key decoders.
     */
    List<Record> errorRecords;


    /**
     * Set only by the list delete all and list delete batch commands; every other command leaves
     * it at the reset value 0.
     */
    int affectedRecordNum;
    /**
     * Cursor of fetchRecord: index of the next record to hand out, reset to 0 for each new
     * package.
     */
    int fetchedIdx;
    /**
     * Cursor of fetchErrorRecord over errorRecords, kept independently of fetchedIdx.
     */
    int fetchedErrorIdx;
    /**
     * Starts as an empty string and is only changed through setErrDetail; reset does not touch it.
     */
    String errDetailMsg = "";
    boolean shardCompleted;
    /**
     * Never derived from a package; only setTraverseCompleted sets it true, and reset puts it back
     * to false.
     */
    boolean traverseCompleted = false;

    /**
     * Stays null unless a get shard list response with result 0 was decoded.
     */
    List<Integer> shardList;
    /**
     * Traverse progress values, filled by the table traverse and list table traverse decoders and
     * zeroed by reset.
     */
    long traversedCount;
    long traverseOffset;

    /**
     * Filled only by the metadata get command; reset does not clear it, so it keeps the last
     * decoded metadata.
     */
    TableMetadata metadata;

    public ResponseLite() {}

    @Override
    public String getTableName() {
        return tableName;
    }


    /**
     * Clears all per-response decode state; header fields, userData, metadata and errDetailMsg are
     * left for disassembly or the setters to overwrite.
     */
    public void reset() {
        result = 0;
        resultFlag = 0;
        hasMore = false;
        totalNum = 0;
        records = new ArrayList<>();
        affectedRecordNum = 0;
        fetchedIdx = 0;

        fetchedErrorIdx = 0;
        errorRecords = new ArrayList<>();
        failNum = 0;

        shardCompleted = false;
        traverseCompleted = false;
        traversedCount = 0;
        traverseOffset = 0;
        shardList = null;
    }

    /**
     * Decodes one package into this object. Commands that carry a single value set break out of
     * the switch and share the record-building code at the end; every other supported command
     * decodes its own payload and returns from inside its case.
     */
    public void disassembly(TCaplusPkg pkg) throws TCaplusException {
        // Must run before anything else so records and errorRecords are fresh lists; the decoders
        // below only ever append to them.
        reset();

        TCaplusPkgHead head = pkg.Head;
        TCaplusPkgBody body = pkg.Body;

        {
            appId = head.RouterInfo.AppID;
            zoneId = head.RouterInfo.ZoneID;
            cmd = head.Cmd;
            subCmd = head.SubCmd;
            seq = head.Seq;
            asynId = head.AsynID;
            tableName = TCaplusUtil.bytesToString(head.RouterInfo.TableName);
            // Copies only the first UserBuffLen bytes, so the returned user data has exactly the
            // sent length and does not share the package's buffer.
            userData = Arrays.copyOf(head.UserBuff, head.UserBuffLen);
        }

        // Assigned in each case that breaks out of the switch; cases that return never reach the
        // code that reads it.
        TCaplusValueSet_ valueSet;

        // The result-code field and payload location differ per command; an unknown command code
        // reaches the default branch and throws.
        switch (pkg.Head.Cmd) {
            case 2: { // insert
                result = body.InsertRes.Result;
                resultFlag = body.InsertRes.Flag;

                valueSet = body.InsertRes.ResultInfo;
                break;
            }
            case 6: { // increase
                result = body.IncreaseRes.Result;
                resultFlag = body.IncreaseRes.Flag;

                valueSet = body.IncreaseRes.ResultInfo;
                break;
            }
            case 4: { // replace
                result = body.ReplaceRes.Result;
                resultFlag = body.ReplaceRes.Flag;

                valueSet = body.ReplaceRes.ResultInfo;
                break;
            }
            case 30: { // update
                result = body.UpdateRes.Result;
                resultFlag = body.UpdateRes.Flag;

                valueSet = body.UpdateRes.ResultInfo;
                break;
            }
            case 10: { // delete
                result = body.DeleteRes.Result;
                resultFlag = body.DeleteRes.Flag;

                valueSet = body.DeleteRes.ResultInfo;
                break;
            }
            // Unlike the write commands, get reads no Flag, so resultFlag stays 0 from reset.
            case 8: { // get
                result = body.GetRes.Result;

                valueSet = body.GetRes.ResultInfo;
                break;
            }
            case 24: { // batch get
                result = body.BatchGetRes.Result;
                // Per-record data is parsed only when the whole batch succeeded; with a non-zero
                // result records and errorRecords stay empty.
                if (0 ==  result) {
                    decodeBatchGetRes(body);
                }
                return;
            }
            case 18: { // list add after
                result =  body.ListAddAfterRes.Result;
                resultFlag = body.ListAddAfterRes.Flag;
                // The list version comes from the header key info, so every element decoded from
                // this package gets the same version.
                decodeListElement(body.ListAddAfterRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 16: { // list get
                result =  body.ListGetRes.Result;
                decodeListElement(body.ListGetRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 14: { // list delete all
                result =  body.ListDeleteAllRes.Result;
                // Only the count of removed elements is kept; no element records are created for
                // this command.
                affectedRecordNum = body.ListDeleteAllRes.AffectedElementNum;
                return;
            }
            case 66: { // list delete batch
                result = body.ListDeleteBatchRes.Result;
                affectedRecordNum = body.ListDeleteBatchRes.AffectedElementNum;
                resultFlag = body.ListDeleteBatchRes.Flag;

                decodeListElement(body.ListDeleteBatchRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 22: { // list replace
                result =  body.ListReplaceRes.Result;
                resultFlag = body.ListReplaceRes.Flag;
                decodeListElement(body.ListReplaceRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 20: { // list delete
                result =  body.ListDeleteRes.Result;
                resultFlag = body.ListDeleteRes.Flag;
                decodeListElement(body.ListDeleteRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 12: { // list get all
                result =  body.ListGetAllRes.Result;
                totalNum = body.ListGetAllRes.TotalElementNumOnServer;

                // A zero completeness flag means the server sent only part of the list, so the
                // caller should ask for more.
                hasMore = (body.ListGetAllRes.IsCompleteFlag == 0);
                decodeListElement(body.ListGetAllRes.ResultInfo, head.KeyInfo.Version);
                return;
            }
            case 26: { // get by part key
                result =  body.GetByPartKeyRes.Result;
                if (0 == result) {
                    decodePartKeyRes(body);
                }
                return;
            }
            case 80: { // delete by part key
                result =  body.DeleteByPartkeyRes.Result;
                // Unlike most commands this one decodes regardless of result, so successful and
                // failed keys are reported even when the package-level result is non-zero.
                decodePartKeyDeleteRes(body);
                return;
            }
            case 70: { // table traverse
                result =  body.TableTraverseRes.Result;
                if (0 == result) {
                    decodeGenericTraverseRes(body);
                }
                return;
            }
            case 72: { // get shard list
                result =  body.GetShardListRes.Result;
                if (0 == result) {
                    decodeShardListRes(body);
                }
                return;
            }
            case 88: { // list table traverse
                result =  body.ListTableTraverseRes.Result;
                if (0 == result) {
                    decodeListTraverseRes(body, head.KeyInfo.Version);
                }
                return;
            }
            case 28: { // metadata get
                result = body.MetadataGetRes.Result;
                if (0 == result) {
                    decodeMetaRes(body);
                }
                return;
            }
            case 92: { // get ttl
                result = body.TCaplusGetTTLRes.Result;
                if (0 == result) {
                    decodeGetTtlRes(body);
                }
                return;
            }
            case 90: { // set ttl
                result = body.TCaplusSetTTLRes.Result;
                if (0 == result) {
                    decodeSetTtlRes(body);
                }
                return;
            }
            case 130: { // sql
                result = body.TCaplusSqlRes.Result;
                if (0 == result) {
                    decodeSqlRes(body);
                }
                return;
            }
            case 148: { // batch replace
                result = body.BatchReplaceRes.Result;
                if (0 == result) {
                    decodeBatchReplaceRes(body);
                }
                return;
            }
            case 152: { // batch delete
                result = body.BatchDeleteRes.Result;
                if (0 == result) {
                    decodeBatchDeleteRes(body);
                }
                return;
            }
            default: {
                // Building the message through cmd2Str gives a readable command name for the
                // exception instead of a bare number.
                String msg = TCaplusUtil.cmd2Str(pkg.Head.Cmd) +" not supported.";
                throw new TCaplusException(msg);
            }
        }

        // single value set
        if (null != valueSet) {
            // Encode type 0 carries a plain field list with its own version; a set with no fields
            // produces no record, so a miss leaves records empty.
            if (valueSet.EncodeType == 0) {
                if (valueSet.FieldNum_ > 0) {
                    RecordLite record = new RecordLite();
                    record.setVersion(valueSet.Version_);
                    record.setKeyMap(copyKeyPair(head.KeyInfo));
                    record.setValueMap(copyValuePair(valueSet));

                    records.add(record);
                }
            } else if (valueSet.EncodeType == 1) {
                // Encode type 1 packs fields into one buffer indexed by FieldIndexs; the record
                // version then comes from the header key info instead of the value set.
                if (valueSet.CompactValueSet.FieldIndexNum > 0) {
                    RecordLite record = new RecordLite();

                    record.setVersion(head.KeyInfo.Version);
                    // In both encodings the key fields come from the header, since the value set
                    // holds only value fields.
                    record.setKeyMap(copyKeyPair(head.KeyInfo));
                    record.setValueMap(copyValuePair(valueSet.CompactValueSet));

                    records.add(record);
                }
            } else {
                // Any encode type other than 0 or 1 aborts the whole decode with an exception.
                throw new TCaplusException("Unsupported value set encode type. " + valueSet.EncodeType);
            }
        }
    }



    @Override
    public int getResult() {
        return result;
    }

    /**
     * Returns this so a caller can set the result and keep using the same object in one
     * expression.
     */
    public ResponseLite setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public int getResultFlag() {
        // Bit 0x40 selects the newer layout, where a two-bit field is taken from bits 4-5 on
        // success or bits 2-3 on failure. Example: resultFlag 0x60 with result 0 gives (0x60 >> 4)
        // & 0x3 = 2; with result non-zero it gives (0x60 >> 2) & 0x3 = 0. Without bit 0x40 the raw
        // word is returned unchanged.
        boolean isNewVersion = ((resultFlag & 0x40) == 0x40);
        if (isNewVersion) {
            return (resultFlag >> ((result == 0) ? 4 : 2)) & 0x3;
        } else {
            return resultFlag;
        }
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public int getZoneId() {
        return zoneId;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public int getSequence() {
        return seq;
    }

    @Override
    public byte[] getUserData() {
        return userData;
    }

    @Override
    public int getRecordCount() {
        // Counts every decoded record, including ones already handed out by fetchRecord.
        return records.size();
    }

    @Override
    public Record fetchRecord() {
        // Returns records in decode order, one per call, and null once all have been fetched;
        // getRecordList is not affected by the cursor.
        if (records.isEmpty()) {
            return null;
        }

        if (fetchedIdx < records.size()) {
            return records.get(fetchedIdx++);
        } else {
            return null;
        }
    }

    @Override
    public Record fetchErrorRecord() {
        // Same cursor pattern as fetchRecord, but over errorRecords with its own index.
        if (errorRecords.isEmpty()) {
            return null;
        }

        if (fetchedErrorIdx < errorRecords.size()) {
            return errorRecords.get(fetchedErrorIdx++);
        } else {
            return null;
        }
    }


    @Override
    public List<Record> getRecordList() throws TCaplusException {
        // Returns the internal list itself, so changes made by the caller are seen by fetchRecord
        // and getRecordCount until the next reset.
        return records;
    }

    @Override
    public List<Record> getErrorRecords() {
        return errorRecords;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public int getTotalNum() {
        return totalNum;
    }

    @Override
    public int getFailNum() {
        return failNum;
    }

    @Override
    public int getAffectedRecordNum() {
        return affectedRecordNum;
    }

    @Override
    public List<Integer> getShardList() {
        return shardList;
    }

    @Override
    public long getTraverserOffset() {
        return traverseOffset;
    }

    @Override
    public long getTraversedCount() {
        return traversedCount;
    }

    @Override
    public boolean isShardCompleted() {
        return shardCompleted;
    }

    public void setTraverseCompleted(boolean completed) {
        traverseCompleted = completed;
    }

    @Override
    public boolean isTraverseCompleted() {
        return traverseCompleted;
    }

    // --------------------- private operations -----------------------

    private Map<String, byte[]> copyKeyPair(TCaplusKeySet keyInfo) {
        // A TreeMap keeps key fields ordered by name; a repeated field name keeps the last value.
        Map<String, byte[]> keyMap = new TreeMap<>();
        for (int i = 0; i < keyInfo.FieldNum; ++i) {
            TCaplusKeyField f = keyInfo.Fields[i];
            String name = TCaplusUtil.bytesToString(f.FieldName);
            // copyOf trims the field buffer to FieldLen, so only the valid bytes of each key field
            // are kept.
            byte[] val = Arrays.copyOf(f.FieldBuff, f.FieldLen);

            keyMap.put(name, val);
        }

        return keyMap;
    }

    private Map<String, byte[]> copyValuePair(TCaplusValueSet_ valueInfo) {
        // Value fields go into a HashMap, so unlike key maps their iteration order is not by name.
        Map<String, byte[]> valueMap = new HashMap<>();
        for (int i = 0; i < valueInfo.FieldNum_; ++i) {
            TCaplusValueField_ f = valueInfo.Fields_[i];
            String name = TCaplusUtil.bytesToString(f.FieldName_);
            byte[] val = Arrays.copyOf(f.FieldBuff_, f.FieldLen_);
            valueMap.put(name, val);
        }

        return valueMap;
    }

    private Map<String, byte[]> copyValuePair(CompactValueSet valueSet) {
        Map<String, byte[]> valueMap = new HashMap<>();
        for (int i = 0; i < valueSet.FieldIndexNum; ++i) {
            FieldIndex f = valueSet.FieldIndexs[i];
            // Each compact entry starts at f.Offset with a 2-byte name length that counts a
            // trailing terminator, then the name, a 4-byte value length and the value. Example:
            // Offset 10 and nameLength 4 give nameOffset 12, a 3-character name, the value length
            // read at 16 and the value starting at 20.
            int nameOffset = f.Offset + 2;
            int nameLength = TCaplusUtil.bytes2ToInteger(valueSet.ValueBuf, f.Offset);
            // nameLength - 1 drops the terminator byte counted in the stored length.
            String name = TCaplusUtil.bytesToString(valueSet.ValueBuf, nameOffset, nameLength-1);
            int valOffset = nameOffset + nameLength + 4;
            int valLength = TCaplusUtil.bytes4ToInteger(valueSet.ValueBuf, nameOffset+nameLength);
            byte[] val = new byte[valLength];
            // Copies the value out of the shared buffer, so each map entry owns its own bytes.
            System.arraycopy(valueSet.ValueBuf, valOffset, val, 0, valLength);
            valueMap.put(name, val);
        }
        return valueMap;
    }


    private void decodeBatchGetRes(TCaplusPkgBody body) {

        // LeftNum counts records the server has not yet returned; any non-zero value means another
        // request is needed.
        hasMore = (body.BatchGetRes.LeftNum != 0);
        int recordNum = body.BatchGetRes.RecordNum;
        totalNum = body.BatchGetRes.TotalNum;

        // Record blocks follow each other with no separators, so each read must consume exactly
        // its block's bytes or every later record is misread.
        ByteBuffer bb = ByteBuffer.wrap(body.BatchGetRes.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
        for (int m = 0; m < recordNum; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();
            Map<String, byte[]> valueMap = new TreeMap<>();

            // Record layout: 2-byte key count, then per key a 2-byte name length, name bytes,
            // 4-byte value length and value bytes; after the keys come a 4-byte value count and a
            // 4-byte version.
            short keyNum = bb.getShort();
            LOGGER.trace("keyNum={}", keyNum);
            for (int i = 0; i < keyNum; i++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb = bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }
            int valueNum = bb.getInt();
            LOGGER.trace("valueNum={}", valueNum);
            int version = bb.getInt();
            LOGGER.trace("version={}", version);

            // Value fields are read only for records whose own result is 0; failed records
            // contribute only their keys.
            if (body.BatchGetRes.RecordResult[m] == 0) {
                for (int j = 0; j < valueNum; j++) {
                    short valueNameLen = bb.getShort();
                    LOGGER.trace("valueNameLen={}", valueNameLen);
                    byte[] valueName = new byte[valueNameLen];
                    bb = bb.get(valueName);

                    int fieldLen = bb.getInt();
                    LOGGER.trace("filedLen={}", fieldLen);
                    byte[] field = new byte[fieldLen];
                    bb = bb.get(field);

                    valueMap.put(TCaplusUtil.bytesToString(valueName), field);
                }
            }
            RecordLite record = new RecordLite();

            // Each record keeps its own result code, so callers can tell why a key appears in
            // errorRecords.
            int recordResult = body.BatchGetRes.RecordResult[m];
            record.setResult(recordResult);
            if (recordResult == 0) {  // success
                record.setVersion(version);

                record.setKeyMap(keyMap);
                record.setValueMap(valueMap);

                records.add(record);
            } else {
                record.setKeyMap(keyMap);

                errorRecords.add(record);
            }
        }
    }


    /**
     * Same buffer layout and success/error split as decodeBatchGetRes; the records built here get
     * no per-record result code set.
     */
    private void decodeBatchDeleteRes(TCaplusPkgBody body) {

        hasMore = (body.BatchDeleteRes.LeftNum != 0);
        int recordNum = body.BatchDeleteRes.RecordNum;
        totalNum = body.BatchDeleteRes.TotalNum;

        ByteBuffer bb = ByteBuffer.wrap(body.BatchDeleteRes.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
        for (int m = 0; m < recordNum; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();
            Map<String, byte[]> valueMap = new TreeMap<>();

            short keyNum = bb.getShort();
            LOGGER.trace("keyNum={}", keyNum);
            for (int i = 0; i < keyNum; i++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb = bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }
            int valueNum = bb.getInt();
            LOGGER.trace("valueNum={}", valueNum);
            int version = bb.getInt();
            LOGGER.trace("version={}", version);

            if (body.BatchDeleteRes.RecordResult[m] == 0) {
                for (int j = 0; j < valueNum; j++) {
                    short valueNameLen = bb.getShort();
                    LOGGER.trace("valueNameLen={}", valueNameLen);
                    byte[] valueName = new byte[valueNameLen];
                    bb = bb.get(valueName);

                    int fieldLen = bb.getInt();
                    LOGGER.trace("filedLen={}", fieldLen);
                    byte[] field = new byte[fieldLen];
                    bb = bb.get(field);

                    valueMap.put(TCaplusUtil.bytesToString(valueName), field);
                }
            }
            RecordLite record = new RecordLite();

            if (body.BatchDeleteRes.RecordResult[m] == 0) {  // success
                record.setVersion(version);

                record.setKeyMap(keyMap);
                record.setValueMap(valueMap);

                records.add(record);
            } else {
                record.setKeyMap(keyMap);

                errorRecords.add(record);
            }
        }
    }


    /**
     * Same buffer layout and success/error split as decodeBatchGetRes, read from the batch replace
     * body instead.
     */
    private void decodeBatchReplaceRes(TCaplusPkgBody body) {

        hasMore = (body.BatchReplaceRes.LeftNum != 0);
        int recordNum = body.BatchReplaceRes.RecordNum;
        totalNum = body.BatchReplaceRes.TotalNum;

        ByteBuffer bb = ByteBuffer.wrap(body.BatchReplaceRes.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
        for (int m = 0; m < recordNum; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();
            Map<String, byte[]> valueMap = new TreeMap<>();

            short keyNum = bb.getShort();
            LOGGER.trace("keyNum={}", keyNum);
            for (int i = 0; i < keyNum; i++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb = bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }
            int valueNum = bb.getInt();
            LOGGER.trace("valueNum={}", valueNum);
            int version = bb.getInt();
            LOGGER.trace("version={}", version);

            if (body.BatchReplaceRes.RecordResult[m] == 0) {
                for (int j = 0; j < valueNum; j++) {
                    short valueNameLen = bb.getShort();
                    LOGGER.trace("valueNameLen={}", valueNameLen);
                    byte[] valueName = new byte[valueNameLen];
                    bb = bb.get(valueName);

                    int fieldLen = bb.getInt();
                    LOGGER.trace("filedLen={}", fieldLen);
                    byte[] field = new byte[fieldLen];
                    bb = bb.get(field);

                    valueMap.put(TCaplusUtil.bytesToString(valueName), field);
                }
            }
            RecordLite record = new RecordLite();

            if (body.BatchReplaceRes.RecordResult[m] == 0) {  // success
                record.setVersion(version);

                record.setKeyMap(keyMap);
                record.setValueMap(valueMap);

                records.add(record);
            } else {
                record.setKeyMap(keyMap);

                errorRecords.add(record);
            }
        }
    }



    private void decodePartKeyRes(TCaplusPkgBody body) {
        TCaplusGetByPartKeyResultSucc result = body.GetByPartKeyRes.RecordResult.Result;

        // Completion comes from the success block, so hasMore is true when the server flags the
        // part-key result set as incomplete.
        hasMore = (body.GetByPartKeyRes.RecordResult.Result.IsCompleteFlag == 0);
        totalNum = result.TotalNum;

        // The part-key result uses the generic record layout, which carries an encode version and
        // last access time before each key block.
        decodeGenericRecordList(result.RecordNum, result.BatchValueInfo);
    }

    // decodes the result set of a SQL query
    private void decodeSqlRes(TCaplusPkgBody body) {
        // SQL rows use their own layout without the per-record prefix that decodeGenericRecordList
        // expects.
        hasMore = (body.TCaplusSqlRes.IsCompleteFlag == 0);
        decodeSqlResultSet(body.TCaplusSqlRes.RecordNum, body.TCaplusSqlRes.Value);
    }

    private void decodeGetTtlRes(TCaplusPkgBody body) {
        // TTL responses are not paged: every key comes back in one package, so totalNum equals the
        // record count and hasMore is always false.
        int recordNum = body.TCaplusGetTTLRes.RecordNum;
        totalNum = recordNum;
        hasMore = false;

        for (int m = 0; m < recordNum; m++) {
            // KeyInfo, Index, RecordResult and TTL are parallel arrays; position m in each
            // describes the same key.
            Map<String, byte[]> keyMap = copyKeyPair(body.TCaplusGetTTLRes.KeyInfo[m]);

            // result
            int index = body.TCaplusGetTTLRes.Index[m];
            int recordResult = body.TCaplusGetTTLRes.RecordResult[m];
            long ttl = body.TCaplusGetTTLRes.TTL[m];

            RecordLite record = new RecordLite();
            record.setKeyMap(keyMap);
            // The index is copied through so callers can match each result to its place in the
            // request.
            record.setIndex(index);
            record.setResult(recordResult);
            record.setTTL(ttl, false);

            if (recordResult == 0) {
                records.add(record);  // success
            } else {
                errorRecords.add(record);
            }
        }
    }

    private void decodeSetTtlRes(TCaplusPkgBody body) {
        // Same parallel-array layout as the get TTL response, without TTL values.
        int recordNum = body.TCaplusSetTTLRes.RecordNum;
        totalNum = recordNum;
        hasMore = false;

        for (int m=0; m<recordNum; m++) {
            Map<String, byte[]> keyMap = copyKeyPair(body.TCaplusSetTTLRes.KeyInfo[m]);

            // result
            int index = body.TCaplusSetTTLRes.Index[m];
            int recordResult = body.TCaplusSetTTLRes.RecordResult[m];

            RecordLite record = new RecordLite();
            record.setKeyMap(keyMap);
            record.setIndex(index);
            record.setResult(recordResult);

            if (recordResult == 0) {
                records.add(record);  // success
            } else {
                errorRecords.add(record);
            }
        }
    }


    private void decodePartKeyDeleteRes(TCaplusPkgBody body) {
        totalNum = body.DeleteByPartkeyRes.TotalNum;
        failNum = body.DeleteByPartkeyRes.FailNum;

        hasMore = (body.DeleteByPartkeyRes.IsCompleteFlag == 0);

        // decode sucKeys to records
        ByteBuffer bb = ByteBuffer.wrap(body.DeleteByPartkeyRes.SucKeysBuff).order(ByteOrder.LITTLE_ENDIAN);
        // Successful keys come as a packed little-endian buffer with SucNum entries.
        for (int m = 0; m < body.DeleteByPartkeyRes.SucNum; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();

            // Each entry starts with a 4-byte value that is skipped and not stored.
            bb.getInt();
            // Here the key count is 4 bytes, unlike the 2-byte key count used by the other buffer
            // decoders.
            int keyNum = bb.getInt();
            LOGGER.trace("keyNum={}", keyNum);
            for (int k = 0; k < keyNum; k++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb = bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }

            RecordLite record = new RecordLite();
            record.setKeyMap(keyMap);

            records.add(record);
        }

        // decode failkeys to records
        if (failNum > 0) {
            TCaplusKeySet failKeys = body.DeleteByPartkeyRes.FailKeys;

            // One record built from FailKeys is added failNum times as the same object, so all
            // error entries share one key map and version.
            RecordLite record = new RecordLite();
            // With an empty FailKeys set the shared error record gets no key map or version.
            if (failKeys.FieldNum > 0) {
                record.setVersion(failKeys.Version);
                record.setKeyMap(copyKeyPair(failKeys));
            }

            for (int i = 0; i < failNum; i++) {
                errorRecords.add(record);
            }
        }
    }

    private void decodeGenericTraverseRes(TCaplusPkgBody body) {
        TCaplusTableTraverseRes result = body.TableTraverseRes;

        // shardCompleted reports only the current shard; the overall traverse state is the
        // separate traverseCompleted flag.
        shardCompleted = (result.Completed == 1);
        traversedCount = result.TraversedCnt;
        traverseOffset = result.Offset;

        decodeGenericRecordList(result.RecordNum, result.BatchValueInfo);
    }

    private void decodeListTraverseRes(TCaplusPkgBody body, int listVersion) {
        TCaplusListTableTraverseRes result = body.ListTableTraverseRes;

        // KeyCompleted == 0 means the elements of the current list key are not all sent yet.
        hasMore = (result.KeyCompleted == 0);
        shardCompleted = (result.Completed == 1);
        traversedCount = result.TraversedCnt;
        traverseOffset = result.Offset;

        // Elements are decoded with the header list version before the key is attached, so at this
        // point records holds only this package's elements.
        decodeListElement(body.ListTableTraverseRes.ResultValueInfo, listVersion);

        // All elements belong to one list key, so one key map is built and the same instance is
        // shared by every record.
        Map<String, byte[]> keyPair = copyKeyPair(result.ResultKeyInfo);
        for (Record record : records) {
            ((RecordLite)record).setKeyMap(keyPair);
        }
    }

    /**
     * Parses records in the generic layout used by get by part key and table traverse: each block
     * is prefixed by an encode version and a last access time.
     */
    private void decodeGenericRecordList(int recordCount, byte[] byteValue) {
        ByteBuffer bb = ByteBuffer.wrap(byteValue).order(ByteOrder.LITTLE_ENDIAN);
        for (int m = 0; m < recordCount; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();
            Map<String, byte[]> valueMap = new TreeMap<>();

            // The encode version is read only to keep the buffer position right; it is logged but
            // not stored.
            short encodeVersion = bb.getShort();
            LOGGER.trace("encodeVersion={}", encodeVersion);
            // Stored on the record with setLastAccessTime; the SQL and batch decoders have no such
            // field.
            long lastAccessTime = bb.getLong();
            LOGGER.trace("lastAccessTime={}", lastAccessTime);

            short keyNum = bb.getShort();
            LOGGER.trace("keyNum={}", keyNum);
            for (int i=0; i<keyNum; i++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb = bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }

            int valueNum = bb.getInt();
            LOGGER.trace("valueNum={}", valueNum);
            int version = bb.getInt();
            LOGGER.trace("version={}", version);

            // Values here are always read, unlike the batch decoders, since these buffers carry no
            // per-record result.
            for(int j=0; j<valueNum; j++) {
                short valueNameLen = bb.getShort();
                LOGGER.trace("valueNameLen={}", valueNameLen);
                byte[] valueName = new byte[valueNameLen];
                bb = bb.get(valueName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb = bb.get(field);

                valueMap.put(TCaplusUtil.bytesToString(valueName), field);
            }

            RecordLite record = new RecordLite();
            record.setVersion(version);

            record.setKeyMap(keyMap);
            record.setValueMap(valueMap);
            record.setLastAccessTime(lastAccessTime);

            records.add(record);
        }
    }

    /**
     * Same key and value block layout as the batch decoders, but with no per-record result: every
     * row becomes a successful record.
     */
    private void decodeSqlResultSet(int recordCount, byte[] byteValue) {
        ByteBuffer bb = ByteBuffer.wrap(byteValue).order(ByteOrder.LITTLE_ENDIAN);
        for (int m=0; m<recordCount; m++) {
            Map<String, byte[]> keyMap = new TreeMap<>();
            Map<String, byte[]> valueMap = new TreeMap<>();

            short keyNum = bb.getShort();
            LOGGER.trace("keyNum={}", keyNum);
            for (int i = 0; i < keyNum; i++) {
                short keyNameLen = bb.getShort();
                LOGGER.trace("keyNameLen={}", keyNameLen);
                byte[] keyName = new byte[keyNameLen];
                bb.get(keyName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb.get(field);

                keyMap.put(TCaplusUtil.bytesToString(keyName), field);
            }

            int valueNum = bb.getInt();
            LOGGER.trace("valueNum={}", valueNum);
            int version = bb.getInt();
            LOGGER.trace("version={}", version);

            for(int j=0; j<valueNum; j++) {
                short valueNameLen = bb.getShort();
                LOGGER.trace("valueNameLen={}", valueNameLen);
                byte[] valueName = new byte[valueNameLen];
                bb.get(valueName);

                int fieldLen = bb.getInt();
                LOGGER.trace("filedLen={}", fieldLen);
                byte[] field = new byte[fieldLen];
                bb.get(field);

                valueMap.put(TCaplusUtil.bytesToString(valueName), field);
            }

            RecordLite record = new RecordLite();
            record.setVersion(version);
            record.setKeyMap(keyMap);
            record.setValueMap(valueMap);

            records.add(record);
        }
    }


    private void decodeShardListRes(TCaplusPkgBody body) {
        // Left null by reset, so a null list tells a caller no shard list was decoded in this
        // response.
        shardList = new LinkedList<>();

        for (int i=0; i<body.GetShardListRes.ShardNum; i++) {
            // The cast narrows each entry to int for the Integer list returned by getShardList.
            shardList.add((int)body.GetShardListRes.ShardList[i]);
        }
    }

    private void decodeMetaRes(TCaplusPkgBody body) {
        // Parsing of the metadata body is done entirely by the TableMetadata constructor.
        metadata = new TableMetadata(body);
    }


    /**
     * Element layout: 4-byte index, 4 skipped bytes, 4-byte field count, 4 skipped bytes, then per
     * field a zero-terminated name of at most 32 bytes, a 4-byte value length and the value.
     */
    private void decodeListElement(TCaplusListElementSet elemSet, int listVersion) {
        // With no elements nothing is read and no records are added.
        if (elemSet.ElementNum == 0) {
            return;
        }

        // The view ends at ElementsBuffLen, so reads can never run into unused bytes at the tail
        // of ElementsBuff.
        ByteBuffer elemBuf = ByteBuffer.wrap(elemSet.ElementsBuff, 0, elemSet.ElementsBuffLen);
        // Native byte order is used here, unlike the little-endian order of the other buffer
        // decoders.
        elemBuf.order(ByteOrder.nativeOrder());

        // field names are NUL-terminated, at most 32 bytes
        byte[] byteName = new byte[32];
        for(int i=0; i<elemSet.ElementNum; i++) {
            RecordLite record = new RecordLite();
            // The element index from the buffer is set directly on the record's field.
            record.index = elemBuf.getInt();
            elemBuf.getInt();
            record.setVersion(listVersion);
            int filedNum = elemBuf.getInt();
            elemBuf.getInt();

            for(int n=0; n<filedNum; n++) {
                // Reads name bytes one at a time until the zero terminator; at the terminator j is
                // the name length. Example: bytes 'i', 'd', 0 stop at j = 2, giving the name "id".
                for (int j=0; j<32; j++) {
                    byteName[j] = elemBuf.get();
                    if (byteName[j] != 0) {
                        continue;
                    }

                    int fieldBuffLen = elemBuf.getInt();
                    byte[] fieldBuf = new byte[fieldBuffLen];
                    elemBuf.get(fieldBuf);

                    // new String without a charset uses the platform default charset to decode the
                    // name bytes.
                    record.setValueBlob(new String(byteName, 0, j), fieldBuf);
                    break;
                }
            }

            records.add(record);
        }
    }

    @Override
    public String getErrDetail() {
        return errDetailMsg;
    }

    public void setErrDetail(String msg) {
        errDetailMsg = msg;
    }

    @Override
    public int getReqCmd() { return reqCmd; }

    @Override
    public int getSubCmd() {
        return subCmd;
    }

    /**
     * Called from outside after disassembly, which never sets reqCmd itself.
     */
    public void setReqCmd(int cmd) {
        reqCmd = cmd;
    }

    /**
     * Overrides the sequence taken from the package header in disassembly.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setAsynId(long asynId) {
        this.asynId = asynId;
    }

    public long getAsynId() { return asynId; }


    @Override
    public TableMetadata getMetadata() { return metadata; }

    @Override
    public String toString() {
        // Prints the result through err2Str and cmd through cmd2Str, but resultFlag raw in hex
        // rather than the value getResultFlag returns.
        return String.format("ResponseLite info:\n" +
                        "    appId-zoneId-tableName-cmd | %d-%d-%s-%s\n" +
                        " seq-result-resultFlag-hasMore | %d-%s-0x%X-%s\n"+
                        "    totalNum-affectedRecordNum | %d-%d\n" +
                        "                    fetchedIdx | %d\n" +
                        "                       records | %s\n",
                appId, zoneId, tableName, TCaplusUtil.cmd2Str(cmd),
                seq, TCaplusUtil.err2Str(result), resultFlag, hasMore,
                totalNum, affectedRecordNum,
                fetchedIdx,
                records);
    }

}
