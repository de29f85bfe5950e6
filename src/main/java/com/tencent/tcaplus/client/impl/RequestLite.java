/*
 * Builds one request to a TCaplus table: a command code, routing ids, table name, field names,
 * records and per-command options, which assemble then writes into a TCaplusPkg. Most setters
 * check the value against the current cmd, so setCmd must be called before them. While cmd is
 * still 0, those checks throw. assemble fills the package head, then the body fields for the
 * command, then field names through addFieldNameToPkg and keys and values through assembleRecords.
 * resultFlag is shared by setResultFlag and the success/fail setters, which pack their values into
 * separate bit ranges. routeHash gives a routing value from the single record's key bytes, or a
 * random one otherwise.
 */
package com.tencent.tcaplus.client.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.CompactValueSet;
import com.tencent.tdr.tcaplus_protocol_cs.FieldIndex;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusGetReq;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusNameSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestLite implements Request {
    private static final Logger LOGGER = LoggerFactory.getLogger(RequestLite.class);

    int appId;
    int zoneId;
    int cmd;
    String tableName;
    byte[] userData;
    int seq;
    int flag;
    long asynId;
    byte resultFlag;
    byte multiFlag;
    /**
     * -1 until setResultLimit sets it. setTraverseParam sets it to 1 for command 87.
     */
    int limit = -1;
    long totalLimit = 0;
    long traversedCnt = 0;
    int offset;
    /**
     * Starts at 1 and is sent unchanged unless SetCheckDataVersionPolicy replaces it for one of
     * its allowed commands.
     */
    byte checkDataVersionPolicy = 1;
    /**
     * Starts at 1. Only setListShiftFlag changes it, and only assemble for command 17 reads it.
     */
    byte listShiftFlag = 1;
    int expireTime;
    byte addableIncreaseFlag;
    List<Integer> elementIndexArray = new ArrayList<>();

    List<String> fieldNames = new ArrayList<>();
    List<RecordLite> records = new ArrayList<>();

    // for traverse
    long traverseOffset;
    int shardId;

    // sql
    String sql;

    // condition
    String condition;

    // index i: commands that may carry flag bit (1 << i)
    private static final int[][] ALLOWED_FLAG_CMD_MAP = new int[][]{
            {7, 15, 11},
            {23},
            {7, 15, 11, 25, 27, 69, 23},
            {19, 13, 65}
    };

    /**
     * Commands for which validateResultFlag accepts a success or fail result flag.
     */
    private static final int[] VALID_RESULT_FLAG_CMDS = {
            1, 3, 29, 5,
            9, 65, 17, 19,
            21};

    /**
     * Indexed by flag value 0 to 3, and used only to name the rejected value in
     * validateResultFlag's error message.
     */
    private static final String[] RESULT_FLAG_STRING = {"TCaplusValueFlag_NOVALUE", "TCaplusValueFlag_SAMEWITHREQUEST",
            "TCaplusValueFlag_ALLVALUE", "TCaplusValueFlag_ALLOLDVALUE"};

    /**
     * Gives each thread its own Random for routeHash, so threads never share one generator.
     */
    private static final ThreadLocal<Random> THREAD_LOCAL_RANDOM = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public void setCmd(int cmd) throws TCaplusException {
        // Every listed command is accepted as is, except 79 and 87, which also force multiFlag to
        // 1. For other accepted commands multiFlag keeps whatever it held before. An unknown code
        // throws before this.cmd is changed, so the previous command stays in force.
        switch (cmd) {
            case 1:
                break;
            case 3:
                break;
            case 5:
                break;
            case 7:
                break;
            case 9:
                break;
            case 11:
                break;
            case 13:
                break;
            case 15:
                break;
            case 17:
                break;
            case 19:
                break;
            case 21:
                break;
            case 23:
                break;
            case 25:
                break;
            case 27:
                break;
            case 29:
                break;
            case 65:
                break;
            case 69:
                break;
            case 71:
                break;
            case 89:
                break;
            case 91:
                break;
            case 129:
                break;
            case 147:
                break;
            case 151:
                break;
            case 79:
                multiFlag = 1;
                break;
            case 87:
                multiFlag = 1;
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        this.cmd = cmd;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getZoneId() {
        return zoneId;
    }

    @Override
    public void setTableName(String tableName) throws TCaplusException {
        // Counts characters, not encoded bytes, and rejects 32 or more. It throws
        // IllegalArgumentException rather than TCaplusException. assemble writes a zero byte after
        // the encoded name.
        if (tableName.length() >= 32) {
            String errMsg = String.format("tableName byte length(%d) >= TCAPLUS_MAX_TABLE_NAME_LEN(%d), tableName=%s",
                    tableName.length(), 32, tableName);
            LOGGER.error(errMsg);
            throw new IllegalArgumentException(errMsg);
        }
        this.tableName = tableName;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void setUserData(byte[] data) throws TCaplusException {
        // Accepts up to 1024 bytes. The array itself is kept, so changes the caller makes to it
        // later are sent by assemble.
        if (data.length > 1024) {
            String errMsg = String.format("data length(%d) > TCAPLUS_MAX_USERBUFF_LEN(%d), req=%s",
                    data.length, 1024, this);
            LOGGER.error(errMsg);
            throw new IllegalArgumentException(errMsg);
        }
        this.userData = data;
    }

    @Override
    public byte[] getUserData() {
        return this.userData;
    }

    @Override
    public void setResultFlag(int flag) throws TCaplusException {
        // The flag is stored as a whole byte. This replaces any bits set earlier by
        // setResultFlagForSuccess or setResultFlagForFail.
        byte resultFlagByte = (byte) flag;
        // Each command has its own accepted values. An invalid value breaks out of the switch to
        // the throw below, and so does any command not listed. For example, command 5 accepts 0, 1
        // or 2, while commands 17, 19, 21 and 65 accept only 0 or 2.
        switch (cmd) {
            case 1:
                if (flag != 0 && flag != 1) {
                    break;
                }
                resultFlag = resultFlagByte;
                return;
            case 3:
                resultFlag = resultFlagByte;
                return;
            case 29:
                resultFlag = resultFlagByte;
                return;
            case 9:
                resultFlag = resultFlagByte;
                return;
            case 147:
                resultFlag = resultFlagByte;
                return;
            case 151:
                resultFlag = resultFlagByte;
                return;
            case 5:
                if (flag != 0 && flag != 1 && flag != 2) {
                    break;
                }
                resultFlag = resultFlagByte;
                return;
            case 17:
            case 19:
            case 21:
            case 65:
                if (flag != 0 && flag != 2) {
                    break;
                }
                resultFlag = resultFlagByte;
                return;
        }
        String msg = TCaplusUtil.cmd2Str(cmd) + " not supported " + flag;
        LOGGER.error(msg);
        throw new TCaplusException(msg);
    }

    @Override
    public void setResultFlagForSuccess(int flag) throws TCaplusException {
        // Validates before touching resultFlag, so a rejected value leaves the field as it was.
        validateResultFlag(flag, cmd, true);
        byte resultFlagByte = (byte) flag;
        //打开遗留此位为0的空挡
        this.resultFlag |= (1 << 6);
        // The mask keeps bit 6 and the fail bits 2-3, and clears bits 4-5, bits 0-1 and bit 7. The
        // success value then goes into bits 4-5. For example, resultFlag 0x01 and flag 2 give
        // 0x41, then 0x40, then 0x60. getResultFlagForSuccess reads that back as 2.
        resultFlag &= 0x4c;   //0100 1100
        resultFlag |= resultFlagByte << 4;
    }

    @Override
    public void setResultFlagForFail(int flag) throws TCaplusException {
        validateResultFlag(flag, cmd, false);
        byte resultFlagByte = (byte) flag;
        //打开遗留此位为0的空挡
        resultFlag |= (1 << 6);
        // The mask keeps bit 6 and the success bits 4-5, then the fail value goes into bits 2-3.
        // Starting from 0x60 with flag 3: 0x60 & 0x70 is 0x60, and 0x60 | 0x0C is 0x6C.
        // getResultFlagForFail returns (0x6C >> 2) & 3 = 3.
        resultFlag &= 0x70;   //0111 0000
        resultFlag |= resultFlagByte << 2;
    }

    private void validateResultFlag(int val, int cmd, boolean success) throws TCaplusException {
        // Values outside 0 to 3 are rejected before the command check. This also keeps the
        // RESULT_FLAG_STRING index below in range.
        if (val < 0 || val > 3) {
            throw new TCaplusException("error resultFlag: valid value -> [TCaplusValueFlag_NOVALUE, TCaplusValueFlag_SAMEWITHREQUEST, TCaplusValueFlag_ALLVALUE, TCaplusValueFlag_ALLOLDVALUE]");
        }
        // Value 2 is allowed only for success. For a fail flag it is rejected even when the
        // command is in VALID_RESULT_FLAG_CMDS.
        boolean supported = (success || val != 2);
        if (supported) {
            for (int c : VALID_RESULT_FLAG_CMDS) {
                if (cmd == c) {
                    return;
                }
            }
        }
        String msg = TCaplusUtil.cmd2Str(cmd) + " not supported resultFlag " + RESULT_FLAG_STRING[val] + " for " + (success ? "success." : "fail.");
        LOGGER.error(msg);
        throw new TCaplusException(msg);
    }

    @Override
    public int getResultFlag() {
        return resultFlag;
    }

    @Override
    public int getResultFlagForSuccess() {
        // Bit 6 marks that a success or fail setter has run. Without it the value is a plain
        // setResultFlag value, so 0 is returned rather than reading its bits.
        if ((resultFlag & (1 << 6)) == 0x40) {
            return (resultFlag >> 4) & 0x3;
        }
        return 0;
    }

    @Override
    public int getResultFlagForFail() {
        if ((resultFlag & (1 << 6)) == 0x40) {
            return (resultFlag >> 2) & 0x3;
        }
        return 0;
    }

    @Override
    public Record addRecord() throws TCaplusException {
        return addRecord(-1);
    }

    @Override
    public Record addRecord(int index) throws TCaplusException {
        // getAllowRecordNum allows 1024 records for the batch and TTL commands and 1 for all
        // others, so a second addRecord on a single-record command throws.
        if (records.size() >= getAllowRecordNum(cmd)) {
            String msg = String.format("exceed a max allowed record count, max-count=%d, req=%s", getAllowRecordNum(cmd), this);
            LOGGER.error(msg);
            throw new TCaplusException(msg);
        }
        RecordLite record = new RecordLite();
        // The no-argument addRecord passes -1 as the index. The field is set directly, since
        // setIndex ignores negative values and list commands take -1 (after the last element)
        // and -2 (before the first).
        record.index = index;
        records.add(record);
        return record;
    }

    @Override
    public void setFieldName(List<String> fieldNames) throws TCaplusException {
        // Keeps the caller's list itself, without a length or command check. Later addFieldName
        // calls append to that same list.
        this.fieldNames = fieldNames;
    }

    /**
     * 字段名过长或期望字段个数超过了最大定义长度时抛出异常提醒用户
     */
    @Override
    public void addFieldName(String fieldName) throws TCaplusException {
        // The name limit is checked first, then the count of 256, then the command. A rejected
        // call therefore never grows the list.
        if (fieldName.length() > 31) {
            throw new TCaplusException("fieldName length > " + 31);
        }
        if (fieldNames.size() >= 256) {
            String msg = String.format("current field count(%d) >= TCAPLUS_MAX_VALUE_FIELD_NUM(%d), fieldName=%s)", fieldNames.size(), 256, fieldName);
            LOGGER.error(msg);
            throw new TCaplusException(msg);
        }
        switch (cmd) {
            case 7:
            case 15:
            case 11:
            case 23:
            case 25:
            case 87:
            case 69:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        fieldNames.add(fieldName);
    }

    @Override
    public void setMultiResponseFlag(int multiFlag) throws TCaplusException {
        switch (cmd) {
            case 11:
                break;
            case 25:
                break;
            case 65:
                break;
            case 23:
                break;
            case 147:
                break;
            case 151:
                break;
            case 79:
            case 87:
                // For 79 and 87, setCmd has already set multiFlag to 1, and only 1 is accepted
                // here.
                if (multiFlag != 1) {
                    throw new TCaplusException("无效的multiFlag，对" + TCaplusUtil.cmd2Str(cmd) + "命令multiFlag只能设置为1（默认为1）");
                }
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        this.multiFlag = (byte) multiFlag;
    }

    @Override
    public int getMultiResponseFlag() {
        return multiFlag;
    }

    @Override
    @Deprecated
    public void setPartkeyGetParam(int offset, int num) throws TCaplusException {
        // The deprecated form takes offset first and passes the arguments on in the order
        // setResultLimit expects.
        setResultLimit(num, offset);
    }

    @Override
    public void setResultLimit(int limit, int offset) throws TCaplusException {
        switch (cmd) {
            case 11:
                break;
            case 25:
                break;
            case 79:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        // The limit and offset are not checked. assemble copies them into the body fields for
        // commands 11, 25 and 79.
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public void setTraverseParam(long oldTraverseOffset, long totalLimit, long traversedCnt, int shardId) {
        // Command 69 stores all four values. Command 87 stores only the offset and shard, and
        // fixes limit at 1. The totalLimit and traversedCnt arguments are ignored for 87.
        switch (this.cmd) {
            case 69:
                this.traverseOffset = oldTraverseOffset;
                this.totalLimit = totalLimit;
                this.traversedCnt = traversedCnt;
                this.shardId = shardId;
                break;
            case 87:
                this.traverseOffset = oldTraverseOffset;
                this.limit = 1;
                this.shardId = shardId;
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
    }

    @Override
    public void SetCheckDataVersionPolicy(int policy) throws TCaplusException {
        switch (cmd) {
            case 1:
                break;
            case 3:
                break;
            case 5:
                break;
            case 17:
                break;
            case 19:
                break;
            case 21:
                break;
            case 29:
                break;
            case 65:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        // The policy is narrowed to a byte without a range check. The body requests for these
        // commands copy it to CheckVersiontType.
        checkDataVersionPolicy = (byte) policy;
    }

    @Override
    public void AddElementIndex(int index) throws TCaplusException {
        switch (cmd) {
            case 65:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        // A duplicate index returns quietly. The check runs before the size check, so adding a
        // duplicate never throws even when the list is full. Each call scans the list linearly.
        for (int i = 0; i < elementIndexArray.size(); i++) {
            if (elementIndexArray.get(i) == index) {
                return;
            }
        }
        // At most 10240 distinct indexes are kept. assemble copies them into
        // ListDeleteBatchReq.ElementIndexArray in the order they were added.
        if (elementIndexArray.size() >= 10240) {
            String msg = String.format("errMsg=%s, index=%d", TCaplusUtil.err2Str(-11027), index);
            LOGGER.error(msg);
            throw new TCaplusException(msg);
        }
        elementIndexArray.add(index);
    }

    @Override
    public void setListShiftFlag(int flag) throws TCaplusException {
        switch (cmd) {
            case 17:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        this.listShiftFlag = (byte) flag;
    }

    @Override
    public void setExpireTime(int expireTime) throws TCaplusException {
        switch (cmd) {
            case 23:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        this.expireTime = expireTime;
    }

    @Override
    public void setFlags(int flag) throws TCaplusException {
        // Zero clears every flag bit set before. Any other value is ORed into the bits already
        // held.
        if (flag == 0) {
            this.flag = flag;
            return;
        }
        boolean found = false;
        // Looks at bits 0 to 3 from lowest to highest and checks only the first one set against
        // its row of commands, then stops. For example, flag 0b0101 with cmd 7 passes through bit
        // 0's row {7, 15, 11} and bit 2 is not looked at. A flag with only bits above 3 set finds
        // nothing and throws.
        for (int i = 0; i < ALLOWED_FLAG_CMD_MAP.length; ++i) {
            if ((((1 << i) & flag) == 0)) {
                continue;
            }
            found = true;
            int k = 0;
            for (; k < ALLOWED_FLAG_CMD_MAP[i].length; ++k) {
                if (ALLOWED_FLAG_CMD_MAP[i][k] == getCmd()) {
                    break;
                }
            }
            if (k >= ALLOWED_FLAG_CMD_MAP[i].length) {
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
            }
            break;
        }
        if (!found) {
            String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
            LOGGER.error(msg);
            throw new TCaplusException(msg);
        }
        this.flag |= flag;
    }

    @Override
    public void setAddableIncreaseFlag(int flag) throws TCaplusException {
        switch (cmd) {
            case 5:
                break;
            default:
                String msg = TCaplusUtil.cmd2Str(cmd) + " not supported.";
                LOGGER.error(msg);
                throw new TCaplusException(msg);
        }
        this.addableIncreaseFlag = (byte) flag;
    }

    @Override
    public void setSql(String sql) throws TCaplusException {
        this.sql = sql;
    }

    @Override
    public String getCondition() {
        return this.condition;
    }

    @Override
    public void setCondition(String condition) throws TCaplusException {
        this.condition = condition;
    }

    public void setAsynId(long asynId) {
        this.asynId = asynId;
    }

    public long getAsynId() {
        return asynId;
    }

    public List<RecordLite> getRecords() {
        return records;
    }

    public void assemble(final TCaplusPkg pkg) throws TdrException {
        // Both head and body are reconstructed first, the body for this cmd, so nothing from an
        // earlier use of pkg carries over.
        pkg.Head.construct();
        pkg.Body.construct(cmd);

        pkg.Head.Cmd = cmd;
        pkg.Head.AsynID = asynId;
        pkg.Head.Seq = seq;
        pkg.Head.Flags = flag;
        pkg.Head.RouterInfo.AppID = getAppId();
        pkg.Head.RouterInfo.ZoneID = getZoneId();
        pkg.Head.KeyInfo.FieldNum = 0;
        // getBytes uses the platform default charset. The zero byte after the name is counted in
        // TableNameLen, so the name "ab" gives length 3.
        byte[] byteName = tableName.getBytes();
        System.arraycopy(byteName, 0, pkg.Head.RouterInfo.TableName, 0, byteName.length);
        pkg.Head.RouterInfo.TableName[byteName.length] = 0;
        pkg.Head.RouterInfo.TableNameLen = byteName.length + 1;
        // Without user data the head's UserBuff fields keep the values set by construct.
        if (userData != null) {
            pkg.Head.UserBuff = userData;
            pkg.Head.UserBuffLen = userData.length;
        }

        // Copies the options that belong to cmd into its body request. Commands 89 and 91 return
        // from inside the switch because they write their own records. That skips the field-name
        // and record steps at the end.
        switch (cmd) {
            case 7:
                pkg.Body.GetReq.ExpireTime = expireTime;
                assembleCondition(pkg.Body.GetReq.Condition);
                break;
            case 1:
                pkg.Body.InsertReq.Flag = resultFlag;
                break;
            case 3:
                pkg.Body.ReplaceReq.Flag = resultFlag;
                pkg.Body.ReplaceReq.CheckVersiontType = checkDataVersionPolicy;
                assembleCondition(pkg.Body.ReplaceReq.Condition);
                break;
            case 5:
                pkg.Body.IncreaseReq.Flag = resultFlag;
                pkg.Body.IncreaseReq.CheckVersiontType = checkDataVersionPolicy;
                pkg.Body.IncreaseReq.AddableIncrease = addableIncreaseFlag;
                break;
            case 9:
                pkg.Body.DeleteReq.Flag = resultFlag;
                assembleCondition(pkg.Body.DeleteReq.Condition);
                break;
            case 17:
                pkg.Body.ListAddAfterReq.Flag = resultFlag;
                pkg.Body.ListAddAfterReq.CheckVersiontType = checkDataVersionPolicy;
                pkg.Body.ListAddAfterReq.ShiftFlag = listShiftFlag;
                break;
            case 19:
                pkg.Body.ListDeleteReq.Flag = resultFlag;
                pkg.Body.ListDeleteReq.CheckVersiontType = checkDataVersionPolicy;
                assembleCondition(pkg.Body.ListDeleteReq.Condition);
                break;
            case 15:
                assembleCondition(pkg.Body.ListGetReq.Condition);
                break;
            case 13:
                assembleCondition(pkg.Body.ListDeleteAllReq.Condition);
                break;
            case 21:
                pkg.Body.ListReplaceReq.Flag = resultFlag;
                pkg.Body.ListReplaceReq.CheckVersiontType = checkDataVersionPolicy;
                assembleCondition(pkg.Body.ListReplaceReq.Condition);
                break;
            case 11:
                pkg.Body.ListGetAllReq.AllowMultiResponses = multiFlag;
                pkg.Body.ListGetAllReq.StartSubscript = offset;
                pkg.Body.ListGetAllReq.ElementNum = limit;
                assembleCondition(pkg.Body.ListGetAllReq.Condition);
                break;
            case 25:
                pkg.Body.GetByPartKeyReq.Limit = limit;
                pkg.Body.GetByPartKeyReq.OffSet = offset;
                assembleCondition(pkg.Body.GetByPartKeyReq.Condition);
                break;
            case 79:
                pkg.Body.DeleteByPartkeyReq.Limit = limit;
                pkg.Body.DeleteByPartkeyReq.OffSet = offset;
                break;
            case 29:
                pkg.Body.UpdateReq.Flag = resultFlag;
                pkg.Body.UpdateReq.CheckVersiontType = checkDataVersionPolicy;
                assembleCondition(pkg.Body.UpdateReq.Condition);
                break;
            case 69:
                pkg.Body.TableTraverseReq.ResNumPerReq = 1;
                pkg.Body.TableTraverseReq.Offset = traverseOffset;
                pkg.Body.TableTraverseReq.ToTalLimit = totalLimit;
                pkg.Body.TableTraverseReq.TraversedCnt = traversedCnt;
                pkg.Head.RouterInfo.ShardID = shardId;
                assembleCondition(pkg.Body.TableTraverseReq.Condition);
                break;
            case 87:
                pkg.Body.ListTableTraverseReq.KeyLimit = 1;
                pkg.Body.ListTableTraverseReq.Offset = traverseOffset;
                pkg.Head.RouterInfo.ShardID = shardId;
                assembleCondition(pkg.Body.ListTableTraverseReq.Condition);
                break;
            case 27:
                pkg.Body.MetadataGetReq.MetadataVersion = 0;
                break;
            case 23:
                pkg.Body.BatchGetReq.AllowMultiResponses = multiFlag;
                pkg.Body.BatchGetReq.ExpireTime = expireTime;
                assembleCondition(pkg.Body.BatchGetReq.Condition);
                break;
            case 147:
                pkg.Body.BatchReplaceReq.AllowMultiResponses = multiFlag;
                pkg.Body.BatchReplaceReq.Flag = resultFlag;
                pkg.Body.BatchReplaceReq.CheckVersiontType = checkDataVersionPolicy;
                break;
            case 151:
                pkg.Body.BatchDeleteReq.AllowMultiResponses = multiFlag;
                pkg.Body.BatchDeleteReq.Flag = resultFlag;
                pkg.Body.BatchDeleteReq.CheckVersiontType = checkDataVersionPolicy;
                break;
            case 65:
                // Indexes go into consecutive slots from 0, and ElementNum below tells the
                // receiver how many slots are filled.
                for (int i = 0; i < elementIndexArray.size(); ++i) {
                    pkg.Body.ListDeleteBatchReq.ElementIndexArray[i] = elementIndexArray.get(i);
                }
                pkg.Body.ListDeleteBatchReq.Flag = resultFlag;
                pkg.Body.ListDeleteBatchReq.CheckVersiontType = checkDataVersionPolicy;
                pkg.Body.ListDeleteBatchReq.ElementNum = elementIndexArray.size();
                assembleCondition(pkg.Body.ListDeleteBatchReq.Condition);
                break;
            case 129: {
                if (sql == null) {
                    throw new TCaplusException(-1811, "Missing sql parameter in TCAPLUS_CMD_SQL_REQ request.");
                }
                byte[] sqlBytes;
                try {
                    sqlBytes = sql.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Unsupported charset UTF-8.");
                }
                // The limit is one less than the body's Sql array, so the terminating zero written
                // below always fits.
                if (sqlBytes.length > pkg.Body.TCaplusSqlReq.Sql.length - 1) {
                    throw new TCaplusException(-1811, "SQL is too long. " + sqlBytes.length + ">" + (pkg.Body.TCaplusSqlReq.Sql.length - 1));
                }
                pkg.Body.TCaplusSqlReq.Version = 0;
                System.arraycopy(sqlBytes, 0, pkg.Body.TCaplusSqlReq.Sql, 0, sqlBytes.length);
                pkg.Body.TCaplusSqlReq.Sql[sqlBytes.length] = 0;
            }
            break;
            case 89:
                pkg.Body.TCaplusSetTTLReq.RecordNum = 0;
                // Each record fills the slot numbered by the running RecordNum. Its key, index,
                // TTL and TTL type therefore share one position across the parallel arrays.
                for (final RecordLite record : records) {
                    record.assemble(pkg.Body.TCaplusSetTTLReq.KeyInfo[pkg.Body.TCaplusSetTTLReq.RecordNum]);
                    pkg.Body.TCaplusSetTTLReq.Index[pkg.Body.TCaplusSetTTLReq.RecordNum] = record.getIndex();
                    pkg.Body.TCaplusSetTTLReq.TTL[pkg.Body.TCaplusSetTTLReq.RecordNum] = record.getTTL();
                    pkg.Body.TCaplusSetTTLReq.TTLType[pkg.Body.TCaplusSetTTLReq.RecordNum] = (byte) (record.getTTLType() ? 1 : 0);
                    ++pkg.Body.TCaplusSetTTLReq.RecordNum;
                }
                return;
            case 91:
                pkg.Body.TCaplusGetTTLReq.RecordNum = 0;
                for (final RecordLite record : records) {
                    record.assemble(pkg.Body.TCaplusGetTTLReq.KeyInfo[pkg.Body.TCaplusGetTTLReq.RecordNum]);
                    pkg.Body.TCaplusGetTTLReq.Index[pkg.Body.TCaplusGetTTLReq.RecordNum] = record.getIndex();
                    ++pkg.Body.TCaplusGetTTLReq.RecordNum;
                }
                return;
            default:
                break;
        }

        // Field names are written before records. Command 7 therefore has its compact value set
        // built here, and assembleRecords only adds the key for it.
        addFieldNameToPkg(fieldNames, pkg);

        assembleRecords(pkg);
    }

    private void assembleRecords(TCaplusPkg pkg) {
        // With no records, head KeyInfo keeps FieldNum 0 as set in assemble.
        if (records.isEmpty()) {
            return;
        }
        // Single-record commands use only the first record. addRecord already stops them from
        // holding more than one.
        final RecordLite record = records.get(0);
        TCaplusKeySet keySet = pkg.Head.KeyInfo;
        switch (cmd) {
            case 7:
            case 9:
            case 13:
            case 25:
            case 65:
            case 79:
                record.assemble(keySet);
                break;
            case 1:
                record.assemble(keySet, pkg.Body.InsertReq.ValueInfo);
                break;
            case 3:
                record.assemble(keySet, pkg.Body.ReplaceReq.ValueInfo);
                record.assembleIncreaseValueInfo(pkg.Body.ReplaceReq.IncreaseValueInfo);
                break;
            case 5:
                record.assemble(keySet, pkg.Body.IncreaseReq.ValueInfo);
                break;
            case 17:
                // The element value count is reset before the record writes into it.
                pkg.Body.ListAddAfterReq.ElementValueInfo.FieldNum_ = 0;
                record.assemble(keySet, pkg.Body.ListAddAfterReq.ElementValueInfo);
                pkg.Body.ListAddAfterReq.ElementIndex = record.getIndex();
                break;
            case 15:
                record.assemble(keySet);
                pkg.Body.ListGetReq.ElementIndex = record.getIndex();
                break;
            case 19:
                record.assemble(keySet);
                pkg.Body.ListDeleteReq.ElementIndex = record.getIndex();
                break;
            case 21:
                record.assemble(keySet, pkg.Body.ListReplaceReq.ElementValueInfo);
                pkg.Body.ListReplaceReq.ElementIndex = record.getIndex();
                break;
            case 29:
                record.assemble(keySet, pkg.Body.UpdateReq.ValueInfo);
                record.assembleIncreaseValueInfo(pkg.Body.UpdateReq.IncreaseValueInfo);
                break;
            case 11:
                record.assemble(keySet);
                break;
            case 23:
                pkg.Body.BatchGetReq.RecordNum = 0;
                for (final RecordLite r : records) {
                    r.assemble(pkg.Body.BatchGetReq.KeyInfo[pkg.Body.BatchGetReq.RecordNum]);
                    pkg.Body.BatchGetReq.RecordNum++;
                }
                break;
            case 147:
                pkg.Body.BatchReplaceReq.RecordNum = 0;
                // All values share one little-endian buffer. ValueIndex records each record's
                // start and length in it. For example, records writing 10 and then 6 bytes get
                // offset 0 size 10 and offset 10 size 6, with ValueLen 16.
                ByteBuffer valueBuffer = ByteBuffer.wrap(pkg.Body.BatchReplaceReq.ValueInfo).order(ByteOrder.LITTLE_ENDIAN);
                for (int index = 0; index < records.size(); ++index) {
                    int valueBufferPosition = valueBuffer.position();
                    RecordLite r = records.get(index);
                    r.assemble(pkg.Body.BatchReplaceReq.KeyInfo[pkg.Body.BatchReplaceReq.RecordNum]);
                    r.assembleValues(valueBuffer);
                    pkg.Body.BatchReplaceReq.RecordNum++;
                    pkg.Body.BatchReplaceReq.ValueIndex[index].Offset = valueBufferPosition;
                    pkg.Body.BatchReplaceReq.ValueIndex[index].Size = valueBuffer.position() - valueBufferPosition;
                }
                pkg.Body.BatchReplaceReq.ValueLen = valueBuffer.position();
                break;
            case 151:
                pkg.Body.BatchDeleteReq.RecordNum = 0;
                for (final RecordLite r : records) {
                    r.assemble(pkg.Body.BatchDeleteReq.KeyInfo[pkg.Body.BatchDeleteReq.RecordNum]);
                    pkg.Body.BatchDeleteReq.RecordNum++;
                }
                break;
            default:
                break;
        }
    }

    private void assembleCondition(byte[] bytes) {
        // A null or empty condition still writes a zero byte, so the receiver sees an empty
        // string.
        if (condition == null || condition.isEmpty()) {
            bytes[0] = 0;
            return;
        }
        byte[] temp;
        try {
            temp = condition.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported charset UTF-8.");
        }
        // Limits the condition to 1023 UTF-8 bytes, which leaves room for the terminating zero
        // written after the copy.
        if (temp.length > 1023) {
            throw new TCaplusException(-1811, "Condition is too long. " + temp.length + ">" + 1023);
        }
        System.arraycopy(temp, 0, bytes, 0, temp.length);
        bytes[temp.length] = 0;
    }

    private void addFieldNameToPkg(final List<String> fieldNames, TCaplusPkg pkg) throws TCaplusException {
        TCaplusNameSet nameSet;
        switch (cmd) {
            case 7: {
                TCaplusGetReq req = pkg.Body.GetReq;
                // For command 7 the requested names are packed into a compact value set. The
                // buffer starts with an 8-byte header that is filled after the loop: field count
                // at offset 0 and the value 1 at offset 4.
                req.ValueInfo.EncodeType = 1;
                req.ValueInfo.FieldNum_ = 0;
                CompactValueSet compactValueSet = req.ValueInfo.CompactValueSet;
                compactValueSet.FieldIndexNum = 0;
                compactValueSet.ValueBufLen = 8;
                // Each entry is a 2-byte length of name plus one, the name, a zero byte, and a
                // 4-byte zero as an empty value. For "ab" at offset 8: length 3 at 8-9, name at
                // 10-11, zero at 12, and four zeros at 13-16. That leaves ValueBufLen 17 and Size
                // 9.
                for (final String name : fieldNames) {
                    // 字段名
                    FieldIndex fieldIndex = compactValueSet.FieldIndexs[compactValueSet.FieldIndexNum];
                    fieldIndex.Offset = compactValueSet.ValueBufLen;
                    TCaplusUtil.integerTo2Bytes(name.length() + 1, compactValueSet.ValueBuf, compactValueSet.ValueBufLen);
                    compactValueSet.ValueBufLen += 2;
                    TCaplusUtil.stringToByteString(name, compactValueSet.ValueBuf, compactValueSet.ValueBufLen);
                    compactValueSet.ValueBufLen += name.length();
                    compactValueSet.ValueBuf[compactValueSet.ValueBufLen] = 0;
                    compactValueSet.ValueBufLen += 1;
                    // 字段值(这里为空)
                    TCaplusUtil.integerTo4Bytes(0, compactValueSet.ValueBuf, compactValueSet.ValueBufLen);
                    compactValueSet.ValueBufLen += 4;

                    fieldIndex.Size = compactValueSet.ValueBufLen - fieldIndex.Offset;
                    fieldIndex.Flag = 0;
                    compactValueSet.FieldIndexNum++;
                }
                // The count is written last because it is known only once the loop has run.
                TCaplusUtil.integerTo4Bytes(compactValueSet.FieldIndexNum, compactValueSet.ValueBuf, 0);
                TCaplusUtil.integerTo4Bytes(1, compactValueSet.ValueBuf, 4);

                return;
            }
            case 15:
                nameSet = pkg.Body.ListGetReq.ElementValueNames;
                break;
            case 11:
                nameSet = pkg.Body.ListGetAllReq.ElementValueNames;
                break;
            case 23:
                nameSet = pkg.Body.BatchGetReq.ValueInfo;
                break;
            case 25:
                nameSet = pkg.Body.GetByPartKeyReq.ValueInfo;
                break;
            case 69:
                nameSet = pkg.Body.TableTraverseReq.ValueInfo;
                break;
            case 87:
                nameSet = pkg.Body.ListTableTraverseReq.ValueInfo;
                break;
            default:
                return;
        }
        // The other listed commands copy the names into consecutive FieldName slots of the
        // command's name set. Commands not listed return from the default branch without writing
        // names.
        nameSet.FieldNum = 0;
        for (final String name : fieldNames) {
            TCaplusUtil.stringToByteString(name, nameSet.FieldName[nameSet.FieldNum]);
            nameSet.FieldNum++;
        }
    }

    /**
     * Both addRecord's limit check and its error message use this. 1024 applies to commands 23,
     * 89, 91, 147 and 151, and 1 to every other command.
     */
    private int getAllowRecordNum(int cmd) {
        switch (cmd) {
            case 23:
            case 89:
            case 91:
            case 147:
            case 151:
                return 1024;
            default:
                return 1;
        }
    }

    public long routeHash() {
        // With exactly one record, each key field's bytes are hashed as unsigned values with
        // multiplier 31, and the field hashes are added together. The sum does not depend on the
        // order the map returns the fields in. For example, key bytes {1, 2} give 31 * 1 + 2 = 33.
        // Long keys wrap around on overflow.
        if (records.size() == 1) {
            long combineHash = 0;
            for (final Map.Entry<String, byte[]> entry : records.get(0).getKeyMap().entrySet()) {
                long hash = 0;
                for(int j = 0; j < entry.getValue().length; j++) {
                    hash = 31 * hash + (entry.getValue()[j] & 0xff);
                }
                combineHash += hash;
            }
            return combineHash;
        } else {
            // With zero or several records, a random non-negative value below Integer.MAX_VALUE is
            // returned, so repeated calls can route differently.
            return THREAD_LOCAL_RANDOM.get().nextInt(Integer.MAX_VALUE);
        }
    }

    @Override
    public String toString() {
        // Error messages from the setters include this text, along with the records' own string
        // forms.
        return String.format("RequestLite info:\n" +
                        " appId-zoneId-tableName-cmd | %d-%d-%s-%s\n" +
                        "                 fieldNames | %s\n" +
                        " seq-asynId-flag-resultFlag | %d-%d-%d-%d\n" +
                        "    multiFlag-listShiftFlag | %d-%d\n" +
                        "               limit:offset | %d:%d\n" +
                        "     checkDataVersionPolicy | %d\n" +
                        "                 expireTime | %d(s)\n" +
                        "        addableIncreaseFlag | %d\n" +
                        "          elementIndexArray | %s\n" +
                        "                    records | %s\n",
                appId, zoneId, tableName, TCaplusUtil.cmd2Str(cmd), fieldNames.toString(),
                seq, asynId, flag, resultFlag,
                multiFlag, listShiftFlag,
                limit, offset, checkDataVersionPolicy, expireTime,
                addableIncreaseFlag, elementIndexArray.toString(), records);
    }
}
