/*
 * Wraps a received protocol package and reads results, flags and records from the body section
 * chosen by the head's Cmd. getResult gates the rest: getRecordCount, fetchRecord and
 * haveMoreResPkgs all consult it. A nonzero innerResult set locally overrides the package's own
 * result. fetchRecord walks records by advancing fetchedRecordCount and returns one shared
 * RecordFast rebound on each call, so records are read one at a time.
 */
package com.tencent.tcaplus.net.message.impl;

import com.tencent.tcaplus.client.Record;
import com.tencent.tcaplus.client.Response;
import com.tencent.tcaplus.util.TCaplusException;
import com.tencent.tcaplus.util.TCaplusUtil;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponseFast implements Response {
    
    /**
     * innerResult 0 means the package's own result is reported.
     */
    public ResponseFast() {
        pkg = new TCaplusPkg();
        record = new RecordFast();
        fetchedRecordCount = 0;
        innerResult = 0;
    }

    @Override
    public String getTableName() throws TCaplusException {
        return TCaplusUtil.bytesToString(pkg.Head.RouterInfo.TableName);
    }

    @Override
    public int getResult() throws TCaplusException {
        // a locally set result takes precedence over the one in the package
        if (innerResult != 0) {
            return innerResult;
        }
        
        // Each response command keeps Result in its own body section; an unlisted Cmd throws
        // instead of returning a default.
        switch (pkg.Head.Cmd) {
            case 8:
                return pkg.Body.GetRes.Result;
            case 10:
                return pkg.Body.DeleteRes.Result;
            case 4:
                return pkg.Body.ReplaceRes.Result;
            case 2:
                return pkg.Body.InsertRes.Result;
            case 24:
                return pkg.Body.BatchGetRes.Result;
            case 30:
                return pkg.Body.UpdateRes.Result;
            case 26:
                return pkg.Body.GetByPartKeyRes.Result;
            default:
                String msg = "Invalid response cmd(" + pkg.Head.Cmd + ")";
                logger.error(msg);
                throw new TCaplusException(msg);
        }
    }

    /**
     * Any nonzero value replaces the package result in getResult. That makes getRecordCount return
     * 0 for every command it handles, so fetchRecord then returns null; setting 0 restores the
     * package result.
     */
    public void setInnerResult(int innerResult) {
        this.innerResult = innerResult;
    }

    @Override
    public int getAppId() throws TCaplusException {
        return pkg.Head.RouterInfo.AppID;
    }

    @Override
    public int getZoneId() throws TCaplusException {
        return pkg.Head.RouterInfo.ZoneID;
    }

    @Override
    public int getCmd() throws TCaplusException {
        return pkg.Head.Cmd;
    }

    @Override
    public int getSequence() {
        return pkg.Head.Seq;
    }

    @Override
    public int getResultFlag() throws TCaplusException {

        // Only cmds 2, 10 and 4 carry a flag here; any other command throws.
        switch (pkg.Head.Cmd) {
            case 2:
                return pkg.Body.InsertRes.Flag;
            case 10:
                return pkg.Body.DeleteRes.Flag;
            case 4:
                return pkg.Body.ReplaceRes.Flag;
            default:
                String msg = "Invalid response cmd(" + pkg.Head.Cmd + ")";
                logger.error(msg);
                throw new TCaplusException(msg);
        }
    }

    @Override
    public byte[] getUserData() throws TCaplusException {
        // The whole UserBuff array is returned, not a copy cut to the used length.
        return pkg.Head.UserBuff;
    }

    @Override
    public int getRecordCount() throws TCaplusException {
        // Single-record commands report 1 only on success with at least one result field; cmd 8
        // needs only success. Cmds 26 and 24 report their body's record count. Cmd 4 with FieldNum
        // 3 gives 1 at result 0 and 0 at a nonzero result.
        switch (pkg.Head.Cmd) {
        case 10:
            if ((pkg.Body.DeleteRes.ResultInfo.FieldNum > 0) && (getResult() == 0)) {
                return 1;
            }
            return 0;
        case 4:
            if ((pkg.Body.ReplaceRes.ResultInfo.FieldNum > 0) && (getResult() == 0)) {
                return 1;
            }
            return 0;
        case 2:
            if ((pkg.Body.InsertRes.ResultInfo.FieldNum > 0) && (getResult() == 0)) {
                return 1;
            }
            return 0;
        case 30:
            if ((pkg.Body.UpdateRes.ResultInfo.FieldNum > 0) && (getResult() == 0)) {
                return 1;
            }
            return 0;
        case 8:
            if (getResult() == 0) {
                return 1;
            }
            return 0;
        case 26:
            if (getResult() == 0) {
                return pkg.Body.GetByPartKeyRes.RecordResult.Result.RecordNum;
            }
            return 0;
        case 24:
            if (getResult() == 0) {
                return pkg.Body.BatchGetRes.RecordNum;
            }
            return 0;
        default:
            String msg = "Invalid response cmd(" + pkg.Head.Cmd + ")";
            logger.error(msg);
            throw new TCaplusException(msg);
        }
    }

    @Override
    public Record fetchRecord() {
        // Unlisted commands throw inside getRecordCount before any record is touched; a count of 0
        // yields null, covering both an empty result and a failed call.
        int recordCount = getRecordCount();
        
        if (recordCount == 0) {
            return null;
        }
        
        logger.trace(String.format("fetchRecord. fetchedRecordCount:%d recordCount:%d", fetchedRecordCount, recordCount));
        
        // Reading past the count throws: for cmd 8 with result 0 the first call returns the record
        // and the second throws.
        if (fetchedRecordCount >= recordCount) {
            String msg = "fetchedRecordCount >= getRecordCount():" + getRecordCount();
            logger.error(msg);
            throw new TCaplusException(msg);
        }

        // index is set to the position being fetched. The switch then binds the head's KeyInfo and
        // the command's result info, and for 4 and 8 also copies the last access time.
        record.index = fetchedRecordCount;
        switch (pkg.Head.Cmd) {
        case 2:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.InsertRes.ResultInfo;
            break;
        case 10:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.DeleteRes.ResultInfo;
            break;
        case 6:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.IncreaseRes.ResultInfo;
            break;
        case 4:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.ReplaceRes.ResultInfo;
            record.lastAccessTime = pkg.Body.ReplaceRes.LastAccessTime;
            break;
        case 8:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.GetRes.ResultInfo;
            record.lastAccessTime = pkg.Body.GetRes.LastAccessTime;
            break;
        case 30:
            record.keySet = pkg.Head.KeyInfo;
            record.valueSet = pkg.Body.UpdateRes.ResultInfo;
            break;
        default:
            String msg = "Invalid response cmd(" + pkg.Head.Cmd + ")";
            logger.error(msg);
            throw new TCaplusException(msg);
        }

        // The counter advances only after a successful bind, so a call that throws leaves the
        // position unchanged.
        fetchedRecordCount++;
        return record;
    }

    public long getAsynId() {
        return pkg.Head.AsynID;
    }

    public boolean haveMoreResPkgs() {
        // Only a successful cmd 24 with nonzero LeftNum reports more packages; the other listed
        // commands answer false and unlisted ones throw.
        switch (pkg.Head.Cmd) {
        case 24:
        	if(pkg.Body.BatchGetRes.LeftNum != 0 && getResult() == 0)
        	{
        		return true;
        	}
            break;
        case 6:
        case 30:
        case 10:
        case 4:
        case 2:
        case 8:
        	break;
        default:
            String msg = "Invalid response cmd(" + pkg.Head.Cmd + ")";
            logger.error(msg);
            throw new TCaplusException(msg);
        }
        return false;
    }
    
    @Override
    public List<Record> getRecordList() throws TCaplusException
    {
    	// Always throws; records are read only through fetchRecord.
    	throw new UnsupportedOperationException();
    }
 
    @Override
    public String toString() {
        // A TdrException from visualize is rethrown wrapped, so toString can throw.
        try {
            return pkg.visualize(0, '\n');
        } catch (TdrException e) {
            logger.error("", e);
            throw new TCaplusException(e);
        }
    }
    protected final Logger logger = LoggerFactory
            .getLogger(ResponseFast.class);

    /**
     * Public; every getter reads straight from this package, so it must hold the decoded response
     * before any getter is called.
     */
    public TCaplusPkg pkg;

    /**
     * Shared record view, rebound on each fetchRecord call.
     */
    RecordFast record;
    /**
     * Position of the next record to fetch.
     */
    int fetchedRecordCount;
    /**
     * Local result that overrides the package's result when nonzero.
     */
    int innerResult;
}
