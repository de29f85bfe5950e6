/*
 * Turns a decoded ResponseFast packet into a standalone response. copyFromResponse reads the
 * command code, result, routing fields, flag and user buffer from the packet. It then builds
 * Record objects, either from the one value set of an insert, replace, get or delete reply, or by
 * parsing the packed little-endian buffer of a batch get reply. The getters only return what
 * copyFromResponse stored, so before that call they give the -1, empty-string, null or empty-list
 * defaults.
 */
package com.tencent.tcaplus.net.message.safeimpl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.net.message.impl.ResponseFast;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeyField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueField;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueSet;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseSafeImpl implements Response {

    private final Logger logger = LoggerFactory.getLogger(ResponseSafeImpl.class);

    private String tableName = "";

    private int result = -1;

    private int appId = -1;

    private int zoneId = -1;

    private int cmd = -1;

    private int sequence = -1;

    private int resultFlag = -1;

    /**
     * Stays null when the packet's user buffer is empty; otherwise it holds a byte-for-byte copy
     * made with System.arraycopy.
     */
    private byte[] userData = null;

    /**
     * Filled only by copyFromResponse and returned as-is by getRecordList, so callers see and can
     * change this same list.
     */
    private List<Record> recordList = new LinkedList<Record>();

    // Command codes: 2 insert, 4 replace, 8 get, 10 delete, 24 batch get
    public void copyFromResponse(Response response) {
        // Any other Response implementation makes this cast throw ClassCastException.
        ResponseFast rsp = (ResponseFast)response;
        this.tableName =
                TCaplusUtil.bytesToString(rsp.pkg.Head.RouterInfo.TableName);

        // An unknown command code throws here, after tableName is set but before any other field,
        // so those keep their -1 defaults.
        if(rsp.pkg.Head.Cmd == 2) {
            this.result = (int)rsp.pkg.Body.InsertRes.Result;
        } else if(rsp.pkg.Head.Cmd == 4) {
            this.result = (int)rsp.pkg.Body.ReplaceRes.Result;
        } else if(rsp.pkg.Head.Cmd == 10) {
            this.result = (int)rsp.pkg.Body.DeleteRes.Result;
        } else if(rsp.pkg.Head.Cmd == 8) {
            this.result = (int)rsp.pkg.Body.GetRes.Result;
        } else if(rsp.pkg.Head.Cmd == 24) {
            this.result = (int)rsp.pkg.Body.BatchGetRes.Result;
        } else {
            throw new TCaplusException("Response type error..");
        }

        this.appId = (int)rsp.pkg.Head.RouterInfo.AppID;
        this.zoneId = (int)rsp.pkg.Head.RouterInfo.ZoneID;
        this.cmd = (int)rsp.pkg.Head.Cmd;
        this.sequence = (int)rsp.pkg.Head.Seq;

        // Only these three replies carry a flag; for get and batch get resultFlag stays -1, and
        // getResultFlag rejects those commands anyway.
        if(rsp.pkg.Head.Cmd == 2) {
            this.resultFlag = (int)rsp.pkg.Body.InsertRes.Flag;
        } else if(rsp.pkg.Head.Cmd == 4) {
            this.resultFlag = (int)rsp.pkg.Body.ReplaceRes.Flag;
        } else if(rsp.pkg.Head.Cmd == 10) {
            this.resultFlag = (int)rsp.pkg.Body.DeleteRes.Flag;
        }

        int length = rsp.pkg.Head.UserBuff.length;
        if (length > 0) {
            this.userData = new byte[length];
            System.arraycopy(rsp.pkg.Head.UserBuff, 0, this.userData, 0, length);
        }

        if(rsp.pkg.Head.Cmd == 2
                || rsp.pkg.Head.Cmd == 4
                || rsp.pkg.Head.Cmd == 10
                || rsp.pkg.Head.Cmd == 8) {

            // A non-zero result returns before any record is built, so getRecordCount gives 0 and
            // fetchRecord gives null.
            if(this.getResult() != 0) {
                return;
            }

            TCaplusValueSet valueSet = null;
            // The default branch can only be command 10, because the enclosing condition admits
            // just 2, 4, 8 and 10.
            switch (rsp.pkg.Head.Cmd) {
            case 2:
                valueSet = rsp.pkg.Body.InsertRes.ResultInfo;
                break;
            case 4:
                valueSet = rsp.pkg.Body.ReplaceRes.ResultInfo;
                break;
            case 8:
                valueSet = rsp.pkg.Body.GetRes.ResultInfo;
                break;
            default:
                valueSet = rsp.pkg.Body.DeleteRes.ResultInfo;
                break;
            }

            RecordSafeImpl record = new RecordSafeImpl();
            try {
                // Keys come from the header's KeyInfo and values from the reply's own set; a set
                // with no fields adds no record, so these commands yield zero or one record.
                if (valueSet.FieldNum > 0) {
                    Map<String, byte[]> keyMap = copyKeyPair(rsp.pkg.Head.KeyInfo);
                    Map<String, byte[]> valueMap = copyValuePair(valueSet);
                    record.setKeyMap(keyMap);
                    record.setValueMap(valueMap);
                    this.recordList.add(record);
                }
            } catch (Exception e) {
                throw new TCaplusException(e);
            }
        } else if(rsp.pkg.Head.Cmd == 24) {
            if(this.getResult() != 0) {
                return;
            }
            try {
                // visualize builds a text dump of the whole reply, so it runs only when trace is
                // enabled; its TdrException is logged and parsing continues.
                if(logger.isTraceEnabled()) {
                    logger.trace(rsp.pkg.Body.BatchGetRes.visualize(0, '\n'));
                }
            }
            catch(TdrException e) {
                logger.error("Exception:", e);
            }
            int recordNum = rsp.pkg.Body.BatchGetRes.RecordNum;
            // One buffer position is shared across all iterations, so each record is read where
            // the previous one ended, starting at offset 0.
            ByteBuffer bb = ByteBuffer.wrap(rsp.pkg.Body.BatchGetRes.BatchValueInfo);
            for(int m=0; m<recordNum; m++)
            {
                try
                {
                    RecordSafeImpl record = null;
                    Map<String, byte[]> keyMap = new TreeMap<String, byte[]>();
                    Map<String, byte[]> valueMap = new TreeMap<String, byte[]>();

                    // Each record is a 2-byte key count, then per key a 2-byte name length, the
                    // name, a 4-byte field length and the field; then a 4-byte value count, a
                    // 4-byte version and values in the key layout. For example, count bytes 01 00
                    // read as 1.
                    short keyNum = bb.order(ByteOrder.LITTLE_ENDIAN).getShort();
                    logger.info("keyNum=" + keyNum);
                    for(int i=0;i<keyNum;i++)
                    {
                        short keyNameLen = bb.order(ByteOrder.LITTLE_ENDIAN).getShort();
                        logger.info("keyNameLen="+keyNameLen);
                        byte[] keyName = readBytes(bb, keyNameLen);
                        int fieldLen = bb.order(ByteOrder.LITTLE_ENDIAN).getInt();
                        logger.info("filedLen="+fieldLen);
                        byte[] field = readBytes(bb, fieldLen);
                        keyMap.put(TCaplusUtil.bytesToString(keyName),field);
                    }
                    int valueNum = bb.order(ByteOrder.LITTLE_ENDIAN).getInt();
                    logger.info("valueNum=" + valueNum);
                    // The version is read only to advance past it and is logged, not stored.
                    int version = bb.order(ByteOrder.LITTLE_ENDIAN).getInt();
                    logger.info("version=" + version);
                    for(int j=0;j<valueNum;j++)
                    {
                        short valueNameLen = bb.order(ByteOrder.LITTLE_ENDIAN).getShort();
                        logger.info("valueNameLen="+valueNameLen);
                        byte[] valueName = readBytes(bb, valueNameLen);
                        int fieldLen = bb.order(ByteOrder.LITTLE_ENDIAN).getInt();
                        logger.info("filedLen="+fieldLen);
                        byte[] field = readBytes(bb, fieldLen);
                        valueMap.put(TCaplusUtil.bytesToString(valueName),field);
                    }
                    // A record with no values is dropped, although its keys were still consumed
                    // from the buffer.
                    if(valueNum>0)
                    {
                        record = new RecordSafeImpl();
                        record.setKeyMap(keyMap);
                        record.setValueMap(valueMap);
                        this.recordList.add(record);
                    }
                }
                catch(Exception exception)
                {
                    // A truncated or malformed buffer ends parsing here; records added in earlier
                    // iterations stay in recordList.
                    throw new TCaplusException(exception);
                }
            }
        }
    }

    /**
     * Checks the length before allocating, so a bad length cannot cause a large allocation.
     * Lengths read from a short are negative above 32767 and are rejected. A length of 10 with 6
     * bytes remaining also throws.
     */
    private static byte[] readBytes(ByteBuffer bb, int len) {
        if (len < 0 || len > bb.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[len];
        bb.get(bytes);
        return bytes;
    }

    /**
     * Returns null for a null set. Otherwise it copies the first FieldLen bytes of each of the
     * first FieldNum fields into a name-sorted map, where a repeated name keeps the last field.
     */
    private Map<String, byte[]> copyKeyPair(TCaplusKeySet keyInfo) throws Exception
    {
        if(keyInfo == null)
        {
            return null;
        }
        Map<String, byte[]> keyMap = new TreeMap<String, byte[]>();
        for(int i = 0; i < keyInfo.FieldNum; i++) {
            TCaplusKeyField f = keyInfo.Fields[i];
            byte[] value = new byte[f.FieldLen];
            System.arraycopy(f.FieldBuff, 0, value, 0, f.FieldLen);
            String name = TCaplusUtil.bytesToString(f.FieldName);
            keyMap.put(name,value);
        }
        return keyMap;
    }

    /**
     * Mirrors copyKeyPair for value fields: null in gives null out, and each copied field is
     * trimmed to FieldLen bytes.
     */
    private Map<String, byte[]> copyValuePair(TCaplusValueSet valueInfo)
            throws Exception {
        if(valueInfo == null) {
            return null;
        }
        Map<String, byte[]> valueMap = new TreeMap<String, byte[]>();
        for(int i = 0; i < valueInfo.FieldNum; i++) {
            TCaplusValueField f = valueInfo.Fields[i];
            byte[] value = new byte[f.FieldLen];
            System.arraycopy(f.FieldBuff, 0, value, 0, f.FieldLen);
            String name = TCaplusUtil.bytesToString(f.FieldName);
            valueMap.put(name, value);
        }
        return valueMap;
    }

    @Override
    public String getTableName() throws TCaplusException {
        return this.tableName;
    }

    @Override
    public int getResult() throws TCaplusException {
        return this.result;
    }

    @Override
    public int getAppId() throws TCaplusException {
        return this.appId;
    }

    @Override
    public int getZoneId() throws TCaplusException {
        return this.zoneId;
    }

    @Override
    public int getCmd() throws TCaplusException {
        return this.cmd;
    }

    @Override
    public int getSequence() {
        return this.sequence;
    }

    @Override
    public int getResultFlag() throws TCaplusException {
        // Also throws for get, batch get and the -1 left when copyFromResponse never succeeded.
        if(this.cmd != 2
                && this.cmd != 4
                && this.cmd != 10) {
            String msg = "Invalid response cmd(" + this.cmd + ")";
            logger.error(msg);
            throw new TCaplusException(msg);
        }
        return this.resultFlag;
    }

    @Override
    public byte[] getUserData() throws TCaplusException {
        return this.userData;
    }

    @Override
    public int getRecordCount() throws TCaplusException {
        return this.recordList.size();
    }

    /**
     * Returns the first record without removing it, so repeated calls return the same record.
     */
    @Override
    public Record fetchRecord() {
        if(this.recordList.size() > 0) {
            return this.recordList.get(0);
        }
        return null;
    }

    @Override
    public List<Record> getRecordList() throws TCaplusException {
        return this.recordList;
    }
}
