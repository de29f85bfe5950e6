/*
 * Builds one outgoing request inside a protocol package (pkg). The head carries the command,
 * routing, user data and sequence, and the body section in use is chosen by the command. setCmd
 * must come first: it rebuilds the head and body for that command and zeroes the record counter
 * and the field and flag counts that later calls increment. Every command-dependent accessor then
 * switches on the Cmd it stored. addRecord hands back one shared RecordFast bound to the key area,
 * and for some commands the value area, of the current package. addFieldName appends deduplicated
 * names to the current body's name list.
 */
package com.tencent.tcaplus.net.message.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusNameSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueField;
import com.tencent.tdr.tsf4g.TdrException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestFast implements Request {
    
    /**
     * The package, counter and record view are created once here; setCmd reconstructs the package
     * contents in place instead of replacing pkg, so references to pkg stay valid across reuse.
     */
    public RequestFast() {
        pkg = new TCaplusPkg();
        recordCount = 0;
        record = new RecordFast();
    }

    @Override
    public void setCmd(int cmd) throws TCaplusException {
        // Cmd is assigned after Head.construct() and the body is constructed for the same cmd, so
        // the head and the selected body section agree; a TdrException is logged and rethrown
        // wrapped.
        try {
            pkg.Head.construct();
            pkg.Head.Cmd = cmd;
            pkg.Body.construct(cmd);
        }  catch (TdrException e) {
            logger.error("", e);
            throw new TCaplusException(e);
        }
        
        // Resetting the counter lets the same instance be reused for a new request; addRecord
        // compares it against the per-command limit.
        recordCount = 0;

        // Zero the counts and flags that addFieldName, addRecord and setResultFlag build on, for
        // the commands whose body uses them; other commands keep whatever body construction left.
        if (cmd == 7) {
            pkg.Body.GetReq.ValueInfo.FieldNum = 0;
        } else if (cmd == 23) {
            pkg.Body.BatchGetReq.RecordNum = 0;
            pkg.Body.BatchGetReq.ValueInfo.FieldNum = 0;
        } else if (cmd == 1) {
            pkg.Body.InsertReq.Flag = 0;
        } else if (cmd == 3) {
            pkg.Body.ReplaceReq.Flag = 0;
        } else if (cmd == 9) {
            pkg.Body.DeleteReq.Flag = 0;
        } 
    }

    @Override
    public int getCmd() throws TCaplusException {
        return pkg.Head.Cmd;
    }

    @Override
    public void setTableName(String tableName) throws TCaplusException {
        // The bytes come from the platform default charset and a terminating zero is added, with
        // the length counting it: a 5-byte name gives TableNameLen 6 and a zero at index 5. Name
        // plus terminator must fit in TableName, or the copy or the store throws an index
        // exception.
        byte[] byteName = tableName.getBytes();
        System.arraycopy(byteName, 0, pkg.Head.RouterInfo.TableName, 0, byteName.length);
        pkg.Head.RouterInfo.TableName[byteName.length] = 0;
        pkg.Head.RouterInfo.TableNameLen = byteName.length + 1;
    }

    @Override
    public String getTableName() throws TCaplusException {
        return TCaplusUtil.bytesToString(pkg.Head.RouterInfo.TableName);
    }

    @Override
    public void setUserData(byte[] data) throws TCaplusException {
        // Oversized data is rejected with IllegalArgumentException, not TCaplusException;
        // UserBuffLen records the used length and bytes beyond it are left as they were.
        if (data.length > (pkg.Head.UserBuff.length)) {
            logger.error("data length greater than " + pkg.Head.UserBuff.length);
            throw new IllegalArgumentException("data length greater than "
                    + pkg.Head.UserBuff.length);
        }
        
        System.arraycopy(data, 0, pkg.Head.UserBuff, 0, data.length);
        pkg.Head.UserBuffLen = data.length;
    }

    @Override
    public byte[] getUserData() throws TCaplusException {
        // Returns the UserBuff array itself at full capacity, not trimmed to UserBuffLen, so bytes
        // past the set length are included.
        return pkg.Head.UserBuff;
    }

    public void setAsynId(long asynId) {
        pkg.Head.AsynID = asynId;
    }

    public long getAsynId() {
        return pkg.Head.AsynID;
    }

    public void setAppId(int appId) {
        pkg.Head.RouterInfo.AppID = appId;
    }

    public void setZoneId(int zoneId) {
        pkg.Head.RouterInfo.ZoneID = zoneId;
    }

    @Override
    public void setSequence(int seq) {
        pkg.Head.Seq = seq;
    }

    @Override
    public int getSequence() {
        return pkg.Head.Seq;
    }

    @Override
    public void setResultFlag(int resultFlag) throws TCaplusException {
        // The flag is cut to a byte, so 257 is stored as 1; commands not listed leave the package
        // untouched without error.
        switch (pkg.Head.Cmd) {
        case 1:
            pkg.Body.InsertReq.Flag = (byte) resultFlag;
            break;
        case 3:
            pkg.Body.ReplaceReq.Flag = (byte) resultFlag;
            break;
        case 9:
            pkg.Body.DeleteReq.Flag = (byte) resultFlag;
            break;
        case 29:
            pkg.Body.UpdateReq.Flag = (byte) resultFlag;
            break;
        case 5:
            pkg.Body.IncreaseReq.Flag = (byte) resultFlag;
            break;
         case 19:
            pkg.Body.ListDeleteReq.Flag = (byte) resultFlag;
            break;
        }
    }

    @Override
    public int getResultFlag() {
        // Byte flags are sign-extended on return, so a stored (byte) 200 reads back as -56;
        // unlisted commands give 0.
        switch (pkg.Head.Cmd) {
        case 1:
            return pkg.Body.InsertReq.Flag;
        case 3:
            return pkg.Body.ReplaceReq.Flag;
        case 9:
            return pkg.Body.DeleteReq.Flag;
        case 29:
            return pkg.Body.UpdateReq.Flag;
        case 5:
            return pkg.Body.IncreaseReq.Flag;
        case 19:
            return pkg.Body.ListDeleteReq.Flag;
        }
        return 0;
    }

    @Override
    public Record addRecord() throws TCaplusException {

        // The limit is 1024 for cmd 23 and 1 otherwise, so a second addRecord on any single-record
        // command throws until setCmd resets the counter.
        if (recordCount >= getAllowRecordNum(pkg.Head.Cmd)) {
            String msg = "Exceed a max allowed record count, max-count="
                    + getAllowRecordNum(pkg.Head.Cmd);
            logger.error(msg);
            throw new TCaplusException(msg);
        }

        // Single-record commands bind the head's KeyInfo, and 1, 29 and 3 also bind their body's
        // ValueInfo. Cmd 23 instead takes the next KeyInfo slot of the batch body.
        switch (pkg.Head.Cmd) {
        case 7:
            record.index = recordCount;
            record.keySet = pkg.Head.KeyInfo;
            break;
        case 25:
        	record.index = recordCount;
        	record.keySet = pkg.Head.KeyInfo;
        	break;
        case 1:
            record.index = recordCount;
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.InsertReq.ValueInfo;
            break;
        case 29:
            record.index = recordCount;
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.UpdateReq.ValueInfo;
            record.updateFlag = true;
            break;
        case 9:
            record.index = recordCount;
            record.keySet = pkg.Head.KeyInfo;
            break;
        case 3:
            record.index = recordCount;
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.ReplaceReq.ValueInfo;
            record.updateFlag = true;
            break;
        case 23:
            record.index = recordCount;
            // RecordNum rises in step with recordCount because setCmd zeroes both, so the first
            // call on cmd 23 leaves RecordNum 1 with KeyInfo[0] bound.
            pkg.Body.BatchGetReq.RecordNum++;
            record.keySet = pkg.Body.BatchGetReq.KeyInfo[recordCount];
            break;
        default:
            String msg = "wrong cmd()" + pkg.Head.Cmd;
            logger.error(msg);
            throw new TCaplusException(msg);
        }
        
        // Every call returns the same RecordFast object, so one record must be filled before the
        // next addRecord rebinds it; reset() runs after the rebinding.
        recordCount++;
        record.reset();

        return record;
    }

    @Override
    public void setFieldName(List<String> fieldNames) throws TCaplusException {
        // Names accumulate on top of any added earlier and duplicates are dropped; the existing
        // list is not cleared first.
        for (String name : fieldNames) {
            addFieldName(name);
        }
    }

    @Override
    public void addFieldName(String fieldName) throws TCaplusException {
        // The limit is on the Java char count, checked before any conversion to bytes.
        if (fieldName.length() > 32) {
            throw new TCaplusException("fieldName length greater than 32");
        }
        TCaplusNameSet nameSet = null;
        
        // Cmd 7 keeps names inside value-field entries rather than a plain name set, so it has its
        // own copy of the append logic; cmds 23, 15, 11 and 25 share the code below.
        switch (pkg.Head.Cmd) {
            case 7: {
                int fieldCount = pkg.Body.GetReq.ValueInfo.FieldNum;
                TCaplusValueField[] Fields =  pkg.Body.GetReq.ValueInfo.Fields;
                if (fieldCount >= 128) {
                    logger.error("current field count greater than 128");
                    throw new TCaplusException(
                                        "current field count greater than 128");
                    }
                    
                // The candidate is written into the first free slot before the duplicate scan; on
                // a match FieldNum is not raised, so the next call overwrites that slot. Adding
                // "a", "b", "a" leaves FieldNum 2.
                TCaplusUtil.stringToByteString(fieldName, Fields[fieldCount].FieldName);
                // skip names that are already present
                for(int i = 0; i < fieldCount; ++i) {
                    if(0 == TCaplusUtil.byteStringCmp(Fields[i].FieldName, Fields[fieldCount].FieldName)) {
                        return;
                    }
                }
                pkg.Body.GetReq.ValueInfo.FieldNum++;
                return;
            }
            case 23:
                nameSet = pkg.Body.BatchGetReq.ValueInfo;
                break;
            case 15:
                nameSet = pkg.Body.ListGetReq.ElementValueNames;
                break;
            case 11:
                nameSet = pkg.Body.ListGetAllReq.ElementValueNames;
                break;
            case 25:
            	nameSet = pkg.Body.GetByPartKeyReq.ValueInfo;
                break;
        }
        
        // Commands without a name list ignore the call silently.
        if (nameSet == null) {
            return;
        }

        int fieldCount = nameSet.FieldNum;
        // The limit is checked before the duplicate scan, so with FieldNum already 128 even a
        // repeated name throws.
        if (fieldCount >= 128) {
            logger.error("current field count greater than 128");
            throw new TCaplusException(
                    "current field count greater than 128");
        }
        
        TCaplusUtil.stringToByteString(fieldName, nameSet.FieldName[fieldCount]);
        for(int i = 0; i < fieldCount; ++i) {
            if(0 == TCaplusUtil.byteStringCmp(nameSet.FieldName[i], nameSet.FieldName[fieldCount])) {
                return;
            }
        }
        nameSet.FieldNum++;
    }

    @Override
    public void setMultiResponseFlag(int multiFlag) throws TCaplusException {
        // Only cmds 11 and 23 carry this flag; it is cut to a byte and other commands ignore the
        // call.
        if (pkg.Head.Cmd == 11) {
            pkg.Body.ListGetAllReq.AllowMultiResponses = (byte) multiFlag;
        } else if (pkg.Head.Cmd == 23) {
            pkg.Body.BatchGetReq.AllowMultiResponses = (byte) multiFlag;
        }

    }

    @Override
    public int getMultiResponseFlag() throws TCaplusException {
        if (pkg.Head.Cmd == 11) {
            return pkg.Body.ListGetAllReq.AllowMultiResponses;
        } else if (pkg.Head.Cmd == 23) {
            return pkg.Body.BatchGetReq.AllowMultiResponses;
        }

        return 0;
    }

    // only batch get carries more than one record per request
    int getAllowRecordNum(int cmd) {
        if (23 == cmd) {
            return 1024;
        }
        return 1;
    }

    /**
     * Always 0; nothing in this class counts keys.
     */
    public int getKeyCount() {
        return 0;
    }

    @Override
    public String toString() throws TCaplusException {
        // Renders the package with newline separators; a TdrException is rethrown wrapped, so
        // toString itself can throw.
        try {
            return pkg.visualize(0, '\n');
        } catch (TdrException e) {
            logger.error("", e);
            throw new TCaplusException(e);
        }
    }

    /**
     * Public, and the single holder of all request contents; every setter writes straight into it.
     */
    public TCaplusPkg pkg;
    /**
     * Records handed out since the last setCmd.
     */
    int recordCount;
    /**
     * One reusable record view, rebound by each addRecord.
     */
    RecordFast record;
    protected final Logger logger = LoggerFactory
            .getLogger(RequestFast.class);

}
