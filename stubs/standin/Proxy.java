// Stand-in for the directory/proxy server that can't be had here: the proxy side. It signs the
// client up and answers every data command from the tables it holds in memory.
package standin;

import com.tencent.tdr.tcaplus_protocol_cs.CompactValueSet;
import com.tencent.tdr.tcaplus_protocol_cs.FieldIndex;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusListElementSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusNameSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkgBody;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkgHead;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusUpdFieldSet;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusValueSet_;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Proxy {
    /** A request-level failure: the reply carries this code and nothing else. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    static final int NOT_EXIST = 261;             // TXHDB_ERR_RECORD_NOT_EXIST
    static final int NOT_MATCHED = 281;           // COMMON_ERR_CONDITION_NOT_MATCHED
    static final int ELEMENT_NOT_EXIST = 537;     // COMMON_ERR_ELEMENT_NOT_EXIST
    static final int NO_TABLE = 784;              // PROXY_ERR_NO_SUCH_TABLE
    static final int BAD_KEY = 3600;              // PROXY_ERR_INVALID_KEY_FIELD
    static final int RECORD_EXIST = -1293;        // SVR_ERR_FAIL_RECORD_EXIST
    static final int BAD_FIELD_NAME = -1549;      // SVR_ERR_FAIL_INVALID_FIELD_NAME
    static final int BAD_FIELD_TYPE = -2061;      // SVR_ERR_FAIL_INVALID_FIELD_TYPE
    static final int BAD_SHARD = -2321;           // PROXY_ERR_INVALID_ROUTE_INDEX
    static final int OVERFLOW = -3341;            // SVR_ERR_FAIL_RESULT_OVERFLOW
    static final int BAD_INDEX = -4109;           // SVR_ERR_FAIL_INVALID_INDEX
    static final int NEED_SIGNUP = -4877;         // SVR_ERR_FAIL_NEED_SIGNUP
    static final int SIGNUP_FAIL = -5389;         // SVR_ERR_FAIL_SIGNUP_FAIL
    static final int LIST_FULL = -6157;           // SVR_ERR_FAIL_LIST_FULL
    static final int NO_KEY = -6673;              // PROXY_ERR_KEY_FIELD_NUM_IS_ZERO
    static final int LACK_KEY = -6929;            // PROXY_ERR_LACK_OF_SOME_KEY_FIELDS
    static final int BAD_VERSION = -7949;         // SVR_ERR_FAIL_INVALID_VERSION
    static final int BAD_CMD = -9485;             // SVR_ERR_FAIL_UNSUPPORTED_PROTOCOL_CMD
    static final int TABLE_KIND = -11277;         // SVR_ERR_COMMAND_AND_TABLE_TYPE_IS_MISMATCH
    static final int OUT_OF_RANGE = -12301;       // SVR_ERR_FAIL_OUT_OF_USER_DEF_RANGE
    static final int BAD_ARG = -12557;            // SVR_ERR_INVALID_ARGUMENTS

    /** Per-connection state. */
    static final class Session {
        boolean signedUp;
    }

    private static final String SHORT_BUF = TdrError.getErrorString(TdrError.TDR_ERR_SHORT_BUF_FOR_WRITE);

    private final StandIn owner;
    private final TCaplusPkg req = new TCaplusPkg();
    private final TCaplusPkg rsp = new TCaplusPkg();
    private byte[] packBuf = new byte[1 << 20];
    private List<byte[]> replies;

    Proxy(StandIn owner) {
        this.owner = owner;
        req.Body.SharedObjects.getValueSet();
        rsp.Body.SharedObjects.getValueSet();
    }

    /** Unpacks one request frame and returns the packed reply frames (none for 68). */
    List<byte[]> handle(byte[] frame, int len, Session session) throws TdrException {
        req.unpack(frame, len, 0);
        replies = new ArrayList<>();
        int cmd = req.Head.Cmd;
        try {
            if (cmd == 51) {
                signUp(session);
            } else if (cmd == 53) {
                begin(54);
                rsp.Body.HeartBeatRes.CurTime = req.Body.HeartBeatReq.CurTime;
                rsp.Body.HeartBeatRes.ProxyTimeUs = System.currentTimeMillis() * 1000;
                emit();
            } else if (cmd != 68) {
                if (!session.signedUp) {
                    throw new Fail(NEED_SIGNUP);
                }
                command(cmd);
            }
        } catch (Fail f) {
            failed(cmd, f.code);
        } catch (BufferOverflowException e) {
            failed(cmd, OVERFLOW);
        } catch (RuntimeException e) {
            // a request this stand-in cannot read: say so on stderr and answer it with an error
            e.printStackTrace();
            failed(cmd, BAD_ARG);
        }
        return replies;
    }

    private void failed(int cmd, int code) throws TdrException {
        begin(cmd + 1);
        result(code);
        TCaplusKeySet k = req.Head.KeyInfo;
        for (int i = 0; i < k.FieldNum && i < 4; i++) {
            var f = rsp.Head.KeyInfo.Fields[rsp.Head.KeyInfo.FieldNum++];
            System.arraycopy(k.Fields[i].FieldName, 0, f.FieldName, 0, Math.min(f.FieldName.length, k.Fields[i].FieldName.length));
            f.FieldLen = k.Fields[i].FieldLen;
            System.arraycopy(k.Fields[i].FieldBuff, 0, f.FieldBuff, 0, f.FieldLen);
        }
        if (rsp.Head.Cmd == 88) {
            rsp.Body.ListTableTraverseRes.KeyCompleted = 1;
            rsp.Body.ListTableTraverseRes.Completed = 1;
        }
        emit();
    }

    private void signUp(Session session) throws TdrException {
        TCaplusPkgHead h = req.Head;
        boolean ok = h.RouterInfo.AppID == owner.appId && h.RouterInfo.ZoneID == owner.zoneId
                && cstr(req.Body.AppSignupReq.Signature).equals(owner.signature);
        session.signedUp = ok;
        begin(52);
        rsp.Body.AppSignupRes.Result = ok ? 0 : SIGNUP_FAIL;
        emit();
    }

    private void command(int cmd) throws TdrException {
        switch (cmd) {
            case 27 -> metadata();
            case 1, 3, 5, 7, 9, 29 -> generic(cmd);
            case 11, 13, 15, 17, 19, 21, 65 -> list(cmd);
            case 23 -> batchGet();
            case 147 -> batchReplace();
            case 151 -> batchDelete();
            case 25 -> getByPartKey();
            case 79 -> deleteByPartKey();
            case 71 -> shardList();
            case 69 -> traverse();
            case 87 -> listTraverse();
            case 89 -> setTtl();
            case 91 -> getTtl();
            case 129 -> sql();
            default -> throw new Fail(BAD_CMD);
        }
    }

    // ---------------------------------------------------------------- metadata and shards

    private void metadata() throws TdrException {
        Table t = table(-1);
        begin(28);
        var m = rsp.Body.MetadataGetRes;
        m.Result = 0;
        m.MetadataVersion = 1;
        m.TcaplusType = t.list ? 1 : 0;
        m.ListMaxElementNum = t.list ? t.maxElements : 0;
        m.KeyMetadata.KeyMetadataFieldNum = t.keys.size();
        for (Table.Field f : t.keys) {
            var k = m.KeyMetadata.KeyMetadataField[f.index];
            putCstr(k.FieldName, f.name);
            k.FieldType = (byte) (Table.TYPES.indexOf(f.type) + 1);
            k.FieldMaxLen = f.isNumber() ? f.width() : 1024;
            k.FieldIdx = (byte) f.index;
            k.IsGenKeyMeta = 0;
        }
        m.ValueMetadata.ValueMetadataFieldNum = t.values.size();
        for (Table.Field f : t.values) {
            var v = m.ValueMetadata.ValueMetadataField[f.index];
            putCstr(v.FieldName, f.name);
            v.FieldType = (byte) (Table.TYPES.indexOf(f.type) + 1);
            v.FieldMaxLen = f.isNumber() ? f.width() : 262144;
            v.FieldIdx = (byte) f.index;
            v.IsGenKeyMeta = 0;
            byte[] d = f.defaultBytes();
            v.FieldDefaultValueLen = d.length;
            System.arraycopy(d, 0, v.FieldDefaultValue, 0, d.length);
        }
        emit();
    }

    private void shardList() throws TdrException {
        table(-1);
        begin(72);
        rsp.Body.GetShardListRes.Result = 0;
        rsp.Body.GetShardListRes.ShardNum = Table.SHARDS;
        for (int i = 0; i < Table.SHARDS; i++) {
            rsp.Body.GetShardListRes.ShardList[i] = i;
        }
        emit();
    }

    // ---------------------------------------------------------------- generic single-record commands

    private void generic(int cmd) throws TdrException {
        Table t = table(0);
        LinkedHashMap<String, byte[]> key = keyOf(t, req.Head.KeyInfo, false);
        Table.Rec r = t.get(t.id(key));
        TCaplusPkgBody b = req.Body;
        if (cmd == 7) {
            List<String> names = compactNames(b.GetReq.ValueInfo);
            Expr cond = condition(t, b.GetReq.Condition);
            int rc = r == null ? NOT_EXIST : cond.test(t, all(r.key, r.values)) ? 0 : NOT_MATCHED;
            begin(8);
            result(rc);
            if (rc == 0) {
                r.lastAccess = System.currentTimeMillis();
                writeValues(rsp.Body.GetRes.ResultInfo, project(t, r.values, names), r.version);
            }
            keys(rsp.Head.KeyInfo, key, r == null ? 0 : r.version);
            emit();
            return;
        }
        byte flag;
        byte check = 0;
        Map<String, byte[]> sent;
        LinkedHashMap<String, byte[]> old = r == null ? null : r.values;
        LinkedHashMap<String, byte[]> now = null;
        int rc = 0;
        switch (cmd) {
            case 1 -> {
                flag = b.InsertReq.Flag;
                sent = readValues(t, b.InsertReq.ValueInfo);
                if (r != null) {
                    rc = RECORD_EXIST;
                } else {
                    now = t.fill(sent);
                }
            }
            case 3, 29 -> {
                var q = cmd == 3 ? b.ReplaceReq : b.UpdateReq;
                flag = q.Flag;
                check = q.CheckVersiontType;
                sent = readValues(t, q.ValueInfo);
                Expr cond = condition(t, q.Condition);
                if (r == null && (cmd == 29 || !cond.isEmpty())) {
                    rc = NOT_EXIST;
                } else if (r != null && !cond.test(t, all(r.key, r.values))) {
                    rc = NOT_MATCHED;
                } else if (!versionOk(check, r, req.Head.KeyInfo.Version)) {
                    rc = BAD_VERSION;
                } else {
                    now = cmd == 3 || r == null ? t.fill(sent) : new LinkedHashMap<>(r.values);
                    now.putAll(sent);
                    increase(t, now, q.IncreaseValueInfo);
                }
            }
            case 5 -> {
                var q = b.IncreaseReq;
                flag = q.Flag;
                check = q.CheckVersiontType;
                sent = amounts(q.ValueInfo);
                if (r == null && q.AddableIncrease == 0) {
                    rc = NOT_EXIST;
                } else if (!versionOk(check, r, req.Head.KeyInfo.Version)) {
                    rc = BAD_VERSION;
                } else {
                    now = r == null ? t.fill(Map.of()) : new LinkedHashMap<>(r.values);
                    increase(t, now, q.ValueInfo);
                }
            }
            default -> {
                var q = b.DeleteReq;
                flag = q.Flag;
                sent = Map.of();
                Expr cond = condition(t, q.Condition);
                if (r == null) {
                    rc = NOT_EXIST;
                } else if (!cond.test(t, all(r.key, r.values))) {
                    rc = NOT_MATCHED;
                } else {
                    t.remove(r.id);
                    now = r.values;
                }
            }
        }
        if (rc == 0 && cmd != 9) {
            if (r == null) {
                r = new Table.Rec(key, t.id(key));
                r.version = check == 2 && req.Head.KeyInfo.Version > 0 ? req.Head.KeyInfo.Version : 1;
                t.put(r);
            } else {
                bump(check, r, req.Head.KeyInfo.Version);
            }
            r.values = now;
        }
        begin(cmd + 1);
        result(rc);
        TCaplusValueSet_ info = switch (cmd) {
            case 1 -> { rsp.Body.InsertRes.Flag = flag; yield rsp.Body.InsertRes.ResultInfo; }
            case 3 -> { rsp.Body.ReplaceRes.Flag = flag; yield rsp.Body.ReplaceRes.ResultInfo; }
            case 29 -> { rsp.Body.UpdateRes.Flag = flag; yield rsp.Body.UpdateRes.ResultInfo; }
            case 5 -> { rsp.Body.IncreaseRes.Flag = flag; yield rsp.Body.IncreaseRes.ResultInfo; }
            default -> { rsp.Body.DeleteRes.Flag = flag; yield rsp.Body.DeleteRes.ResultInfo; }
        };
        // After a delete, "all values" are the deleted ones; after a failure, the stored ones.
        Map<String, byte[]> values = chosen(flag, rc, sent, old, rc != 0 || cmd == 9 ? old : now);
        int version = r == null ? 0 : r.version;
        if (values != null) {
            writeValues(info, values, version);
        }
        keys(rsp.Head.KeyInfo, key, version);
        emit();
    }

    /** The value map a result flag asks for: 0 none, 1 as sent, 2 all new values, 3 all old values. */
    private static Map<String, byte[]> chosen(byte flag, int rc, Map<String, byte[]> sent,
            Map<String, byte[]> old, Map<String, byte[]> now) {
        return switch (flagOf(flag, rc)) {
            case 1 -> sent;
            case 2 -> now;
            case 3 -> old;
            default -> null;
        };
    }

    /** The result flag in force: new style (bit 6) keeps success in bits 4-5 and failure in bits 2-3. */
    private static int flagOf(byte flag, int rc) {
        return (flag & 0x40) != 0 ? (flag >> (rc == 0 ? 4 : 2)) & 3 : flag & 3;
    }

    private static boolean versionOk(byte check, Table.Rec r, int wanted) {
        return check != 1 || r == null || wanted <= 0 || wanted == r.version;
    }

    private static void bump(byte check, Table.Rec r, int wanted) {
        r.version = check == 2 && wanted > 0 ? wanted : r.version + 1;
    }

    /** Adds or subtracts each field's amount at the stored width, checking the optional limits. */
    private static void increase(Table t, Map<String, byte[]> values, TCaplusUpdFieldSet set) {
        for (int i = 0; i < set.FieldNum; i++) {
            var u = set.Fields[i];
            Table.Field f = t.fields.get(cstr(u.FieldName));
            if (f == null || f.key) {
                throw new Fail(BAD_FIELD_NAME);
            }
            if (!f.isInteger() || u.FieldLen < 1 || u.FieldLen > 8) {
                throw new Fail(BAD_FIELD_TYPE);
            }
            long amount = Table.readInteger(Arrays.copyOf(u.FieldBuff, u.FieldLen));
            if (u.FieldOperation != 1 && u.FieldOperation != 2) {
                throw new Fail(BAD_ARG);
            }
            long v = Table.readInteger(values.get(f.name)) + (u.FieldOperation == 1 ? amount : -amount);
            v = Table.readInteger(Table.writeInteger(v, f.width()));
            if (u.LowerUpperLimitType != 0 && (v < u.LowerLimit || v > u.UpperLimit)) {
                throw new Fail(OUT_OF_RANGE);
            }
            values.put(f.name, Table.writeInteger(v, f.width()));
        }
    }

    private static Map<String, byte[]> amounts(TCaplusUpdFieldSet set) {
        Map<String, byte[]> m = new LinkedHashMap<>();
        for (int i = 0; i < set.FieldNum; i++) {
            m.put(cstr(set.Fields[i].FieldName), Arrays.copyOf(set.Fields[i].FieldBuff, set.Fields[i].FieldLen));
        }
        return m;
    }

    // ---------------------------------------------------------------- list commands

    private void list(int cmd) throws TdrException {
        Table t = table(1);
        LinkedHashMap<String, byte[]> key = keyOf(t, req.Head.KeyInfo, false);
        Table.Rec r = t.get(t.id(key));
        TCaplusPkgBody b = req.Body;
        switch (cmd) {
            case 11 -> {
                var q = b.ListGetAllReq;
                Expr cond = condition(t, q.Condition);
                List<String> names = names(q.ElementValueNames);
                if (r == null) {
                    throw new Fail(NOT_EXIST);
                }
                if (q.StartSubscript < 0) {
                    throw new Fail(BAD_INDEX);
                }
                int end = q.ElementNum < 0 ? r.elements.size() : (int) Math.min(r.elements.size(), (long) q.StartSubscript + q.ElementNum);
                List<Integer> picked = new ArrayList<>();
                for (int i = q.StartSubscript; i < end; i++) {
                    if (cond.test(t, all(r.key, r.elements.get(i)))) {
                        picked.add(i);
                    }
                }
                int page = q.AllowMultiResponses != 0 ? owner.pageSize : Math.max(1, picked.size());
                int from = 0;
                do {
                    int to = Math.min(picked.size(), from + page);
                    begin(12);
                    rsp.Body.ListGetAllRes.Result = 0;
                    rsp.Body.ListGetAllRes.TotalElementNumOnServer = r.elements.size();
                    rsp.Body.ListGetAllRes.IsCompleteFlag = to >= picked.size() ? 1 : 0;
                    elements(rsp.Body.ListGetAllRes.ResultInfo, t, r, picked.subList(from, to), names);
                    keys(rsp.Head.KeyInfo, key, r.version);
                    emit();
                    from = to;
                } while (from < picked.size());
            }
            case 13 -> {
                Expr cond = condition(t, b.ListDeleteAllReq.Condition);
                if (r == null) {
                    throw new Fail(NOT_EXIST);
                }
                int before = r.elements.size();
                r.elements.removeIf(e -> cond.test(t, all(r.key, e)));
                int gone = before - r.elements.size();
                if (gone > 0) {
                    r.version++;
                }
                if (r.elements.isEmpty()) {
                    t.remove(r.id);
                }
                begin(14);
                rsp.Body.ListDeleteAllRes.Result = 0;
                rsp.Body.ListDeleteAllRes.AffectedElementNum = gone;
                rsp.Body.ListDeleteAllRes.TotalElementNumOnServer = r.elements.size();
                keys(rsp.Head.KeyInfo, key, r.version);
                emit();
            }
            case 15 -> {
                var q = b.ListGetReq;
                Expr cond = condition(t, q.Condition);
                List<String> names = names(q.ElementValueNames);
                int i = index(r, q.ElementIndex);
                if (!cond.test(t, all(r.key, r.elements.get(i)))) {
                    throw new Fail(NOT_MATCHED);
                }
                begin(16);
                rsp.Body.ListGetRes.Result = 0;
                elements(rsp.Body.ListGetRes.ResultInfo, t, r, List.of(i), names);
                keys(rsp.Head.KeyInfo, key, r.version);
                emit();
            }
            case 17 -> listAdd(t, key, r);
            case 19, 21 -> {
                boolean del = cmd == 19;
                byte flag = del ? b.ListDeleteReq.Flag : b.ListReplaceReq.Flag;
                byte check = del ? b.ListDeleteReq.CheckVersiontType : b.ListReplaceReq.CheckVersiontType;
                int wanted = del ? b.ListDeleteReq.ElementIndex : b.ListReplaceReq.ElementIndex;
                Expr cond = condition(t, del ? b.ListDeleteReq.Condition : b.ListReplaceReq.Condition);
                Map<String, byte[]> sent = del ? Map.of() : readValues(t, b.ListReplaceReq.ElementValueInfo);
                int i = index(r, wanted);
                LinkedHashMap<String, byte[]> old = r.elements.get(i);
                int rc = !versionOk(check, r, req.Head.KeyInfo.Version) ? BAD_VERSION
                        : !cond.test(t, all(r.key, old)) ? NOT_MATCHED : 0;
                LinkedHashMap<String, byte[]> now = old;
                if (rc == 0) {
                    bump(check, r, req.Head.KeyInfo.Version);
                    if (del) {
                        r.elements.remove(i);
                        if (r.elements.isEmpty()) {
                            t.remove(r.id);
                        }
                    } else {
                        now = t.fill(sent);
                        r.elements.set(i, now);
                    }
                }
                begin(cmd + 1);
                result(rc);
                TCaplusListElementSet info;
                if (del) {
                    rsp.Body.ListDeleteRes.ElementIndex = i;
                    rsp.Body.ListDeleteRes.Flag = flag;
                    info = rsp.Body.ListDeleteRes.ResultInfo;
                } else {
                    rsp.Body.ListReplaceRes.ElementIndex = i;
                    rsp.Body.ListReplaceRes.Flag = flag;
                    info = rsp.Body.ListReplaceRes.ResultInfo;
                }
                Map<String, byte[]> values = chosen(flag, rc, sent, old, del ? old : now);
                if (values != null && !values.isEmpty()) {
                    element(info, i, values);
                }
                keys(rsp.Head.KeyInfo, key, r.version);
                emit();
            }
            default -> {
                var q = b.ListDeleteBatchReq;
                Expr cond = condition(t, q.Condition);
                if (r == null) {
                    throw new Fail(NOT_EXIST);
                }
                int size = r.elements.size();
                boolean[] hit = new boolean[size];
                for (int k = 0; k < q.ElementNum; k++) {
                    int i = q.ElementIndexArray[k] == -1 ? size - 1 : q.ElementIndexArray[k];
                    if (i >= 0 && i < size && cond.test(t, all(r.key, r.elements.get(i)))) {
                        hit[i] = true;
                    }
                }
                List<Integer> gone = new ArrayList<>();
                List<LinkedHashMap<String, byte[]>> goneValues = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (hit[i]) {
                        gone.add(i);
                        goneValues.add(r.elements.get(i));
                    }
                }
                int rc = gone.isEmpty() ? ELEMENT_NOT_EXIST
                        : !versionOk(q.CheckVersiontType, r, req.Head.KeyInfo.Version) ? BAD_VERSION : 0;
                if (rc == 0) {
                    for (int k = gone.size() - 1; k >= 0; k--) {
                        r.elements.remove((int) gone.get(k));
                    }
                    bump(q.CheckVersiontType, r, req.Head.KeyInfo.Version);
                    if (r.elements.isEmpty()) {
                        t.remove(r.id);
                    }
                }
                begin(66);
                result(rc);
                var s = rsp.Body.ListDeleteBatchRes;
                s.Flag = q.Flag;
                s.AffectedElementNum = rc == 0 ? gone.size() : 0;
                for (int k = 0; k < s.AffectedElementNum; k++) {
                    s.ElementIndexArray[k] = gone.get(k);
                }
                if (rc == 0 && flagOf(q.Flag, rc) >= 2) {
                    elementList(s.ResultInfo, gone, goneValues);
                }
                keys(rsp.Head.KeyInfo, key, r.version);
                emit();
            }
        }
    }

    private void listAdd(Table t, LinkedHashMap<String, byte[]> key, Table.Rec r) throws TdrException {
        var q = req.Body.ListAddAfterReq;
        Map<String, byte[]> sent = readValues(t, q.ElementValueInfo);
        int size = r == null ? 0 : r.elements.size();
        int pos;
        if (q.ElementIndex == -1) {
            pos = size;
        } else if (q.ElementIndex == -2) {
            pos = 0;
        } else if (q.ElementIndex < 0) {
            throw new Fail(BAD_INDEX);
        } else if (q.ElementIndex >= size) {
            throw new Fail(r == null ? NOT_EXIST : ELEMENT_NOT_EXIST);
        } else {
            pos = q.ElementIndex + 1;
        }
        int rc = 0;
        if (!versionOk(q.CheckVersiontType, r, req.Head.KeyInfo.Version)) {
            rc = BAD_VERSION;
        } else if (size >= t.maxElements && (q.ShiftFlag < 1 || q.ShiftFlag > 2)) {
            rc = LIST_FULL;
        }
        LinkedHashMap<String, byte[]> now = t.fill(sent);
        if (rc == 0) {
            if (r == null) {
                r = new Table.Rec(key, t.id(key));
                r.elements = new ArrayList<>();
                r.version = q.CheckVersiontType == 2 && req.Head.KeyInfo.Version > 0 ? req.Head.KeyInfo.Version : 1;
                t.put(r);
            } else {
                bump(q.CheckVersiontType, r, req.Head.KeyInfo.Version);
            }
            while (r.elements.size() >= t.maxElements) {
                if (q.ShiftFlag == 1) {
                    r.elements.remove(0);
                    pos = Math.max(0, pos - 1);
                } else {
                    r.elements.remove(r.elements.size() - 1);
                    pos = Math.min(pos, r.elements.size());
                }
            }
            r.elements.add(pos, now);
        }
        begin(18);
        result(rc);
        var s = rsp.Body.ListAddAfterRes;
        s.Flag = q.Flag;
        s.ShiftFlag = q.ShiftFlag;
        s.ElementIndex = rc == 0 ? pos : q.ElementIndex;
        // The client learns the new element's index only from ResultInfo, so a success always
        // carries the element, with the values the flag asks for (none for flag 0).
        if (rc == 0) {
            Map<String, byte[]> values = chosen(q.Flag, rc, sent, null, now);
            element(s.ResultInfo, pos, values == null ? Map.of() : values);
        }
        keys(rsp.Head.KeyInfo, key, r == null ? 0 : r.version);
        emit();
    }

    /** The element position for an index (-1 is the last); fails for a missing list or element. */
    private static int index(Table.Rec r, int index) {
        if (r == null) {
            throw new Fail(NOT_EXIST);
        }
        int i = index == -1 ? r.elements.size() - 1 : index;
        if (index < -1) {
            throw new Fail(BAD_INDEX);
        }
        if (i >= r.elements.size()) {
            throw new Fail(ELEMENT_NOT_EXIST);
        }
        return i;
    }

    // ---------------------------------------------------------------- batch commands

    private record Outcome(int rc, Map<String, byte[]> key, Map<String, byte[]> values, int version) {}

    private void batchGet() throws TdrException {
        Table t = table(0);
        var q = req.Body.BatchGetReq;
        List<String> names = names(q.ValueInfo);
        Expr cond = condition(t, q.Condition);
        List<Outcome> out = new ArrayList<>();
        for (int i = 0; i < q.RecordNum; i++) {
            LinkedHashMap<String, byte[]> key = keyOf(t, q.KeyInfo[i], false);
            Table.Rec r = t.get(t.id(key));
            int rc = r == null ? NOT_EXIST : cond.test(t, all(r.key, r.values)) ? 0 : NOT_MATCHED;
            out.add(rc == 0 ? new Outcome(0, key, project(t, r.values, names), r.version)
                    : new Outcome(rc, key, null, 0));
        }
        batchReply(24, q.AllowMultiResponses, out);
    }

    private void batchReplace() throws TdrException {
        Table t = table(0);
        var q = req.Body.BatchReplaceReq;
        List<LinkedHashMap<String, byte[]>> keys = new ArrayList<>();
        List<Map<String, byte[]>> sent = new ArrayList<>();
        for (int i = 0; i < q.RecordNum; i++) {
            keys.add(keyOf(t, q.KeyInfo[i], false));
            sent.add(slice(t, q.ValueInfo, q.ValueIndex[i].Offset, q.ValueIndex[i].Size, q.ValueLen));
        }
        List<Outcome> out = new ArrayList<>();
        for (int i = 0; i < q.RecordNum; i++) {
            Table.Rec r = t.get(t.id(keys.get(i)));
            int wanted = q.KeyInfo[i].Version;
            LinkedHashMap<String, byte[]> old = r == null ? null : r.values;
            if (!versionOk(q.CheckVersiontType, r, wanted)) {
                out.add(new Outcome(BAD_VERSION, keys.get(i), chosen(q.Flag, BAD_VERSION, sent.get(i), old, old), r.version));
                continue;
            }
            if (r == null) {
                r = new Table.Rec(keys.get(i), t.id(keys.get(i)));
                r.version = q.CheckVersiontType == 2 && wanted > 0 ? wanted : 1;
                t.put(r);
            } else {
                bump(q.CheckVersiontType, r, wanted);
            }
            r.values = t.fill(sent.get(i));
            out.add(new Outcome(0, r.key, chosen(q.Flag, 0, sent.get(i), old, r.values), r.version));
        }
        batchReply(148, q.AllowMultiResponses, out);
    }

    private void batchDelete() throws TdrException {
        Table t = table(0);
        var q = req.Body.BatchDeleteReq;
        List<LinkedHashMap<String, byte[]>> keys = new ArrayList<>();
        for (int i = 0; i < q.RecordNum; i++) {
            keys.add(keyOf(t, q.KeyInfo[i], false));
        }
        List<Outcome> out = new ArrayList<>();
        for (int i = 0; i < q.RecordNum; i++) {
            Table.Rec r = t.get(t.id(keys.get(i)));
            int rc = r == null ? NOT_EXIST : versionOk(q.CheckVersiontType, r, q.KeyInfo[i].Version) ? 0 : BAD_VERSION;
            if (rc == 0) {
                t.remove(r.id);
            }
            Map<String, byte[]> old = r == null ? null : r.values;
            out.add(new Outcome(rc, keys.get(i), chosen(q.Flag, rc, Map.of(), old, old), r == null ? 0 : r.version));
        }
        batchReply(152, q.AllowMultiResponses, out);
    }

    /** Replies 24, 148 or 152: several parts when multi-responses are allowed, else one. */
    private void batchReply(int cmd, byte multi, List<Outcome> out) throws TdrException {
        int page = multi != 0 ? owner.pageSize : Math.max(1, out.size());
        int from = 0;
        do {
            int to = Math.min(out.size(), from + page);
            begin(cmd);
            ByteBuffer bb;
            int[] results;
            if (cmd == 24) {
                var s = rsp.Body.BatchGetRes;
                s.TotalNum = out.size();
                s.RecordNum = to - from;
                s.LeftNum = out.size() - to;
                results = s.RecordResult;
                bb = ByteBuffer.wrap(s.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
            } else if (cmd == 148) {
                var s = rsp.Body.BatchReplaceRes;
                s.TotalNum = out.size();
                s.RecordNum = to - from;
                s.LeftNum = out.size() - to;
                results = s.RecordResult;
                bb = ByteBuffer.wrap(s.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
            } else {
                var s = rsp.Body.BatchDeleteRes;
                s.TotalNum = out.size();
                s.RecordNum = to - from;
                s.LeftNum = out.size() - to;
                results = s.RecordResult;
                bb = ByteBuffer.wrap(s.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
            }
            for (int i = from; i < to; i++) {
                Outcome o = out.get(i);
                results[i - from] = o.rc;
                putRecord(bb, o.key, o.rc == 0 ? o.values : null, o.version);
            }
            result(0);
            if (cmd == 24) {
                rsp.Body.BatchGetRes.BatchValueLen = bb.position();
            } else if (cmd == 148) {
                rsp.Body.BatchReplaceRes.BatchValueLen = bb.position();
            } else {
                rsp.Body.BatchDeleteRes.BatchValueLen = bb.position();
            }
            emit();
            from = to;
        } while (from < out.size());
    }

    /**
     * One record's values from the batch replace buffer, as RecordLite.assembleValues writes them:
     * int32 count, int32 version, then count entries (the value half of layout A).
     */
    private static Map<String, byte[]> slice(Table t, byte[] buf, int off, int size, int len) {
        if (off < 0 || size < 8 || off + size > len) {
            throw new Fail(BAD_ARG);
        }
        ByteBuffer bb = ByteBuffer.wrap(buf, 0, off + size).order(ByteOrder.LITTLE_ENDIAN).position(off);
        int count = bb.getInt();
        bb.getInt();
        Map<String, byte[]> m = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            if (bb.remaining() < 2) {
                throw new Fail(BAD_ARG);
            }
            int n = bb.getShort();
            if (n < 2 || n > 32 || bb.remaining() < n + 4 || buf[bb.position() + n - 1] != 0) {
                throw new Fail(BAD_ARG);
            }
            String name = new String(buf, bb.position(), n - 1);
            bb.position(bb.position() + n);
            int vlen = bb.getInt();
            if (vlen < 0 || vlen > bb.remaining()) {
                throw new Fail(BAD_ARG);
            }
            byte[] v = new byte[vlen];
            bb.get(v);
            m.put(name, v);
        }
        return checked(t, m);
    }

    // ---------------------------------------------------------------- partial-key commands

    private List<Table.Rec> byPartKey(Table t, Map<String, byte[]> part, Expr cond) {
        List<Table.Rec> out = new ArrayList<>();
        for (Table.Rec r : t.scan(-1)) {
            boolean same = true;
            for (var e : part.entrySet()) {
                same &= Arrays.equals(e.getValue(), r.key.get(e.getKey()));
            }
            if (same && (cond == null || cond.test(t, all(r.key, r.values)))) {
                out.add(r);
            }
        }
        return out;
    }

    private void getByPartKey() throws TdrException {
        Table t = table(0);
        var q = req.Body.GetByPartKeyReq;
        LinkedHashMap<String, byte[]> part = keyOf(t, req.Head.KeyInfo, true);
        List<String> names = names(q.ValueInfo);
        List<Table.Rec> found = byPartKey(t, part, condition(t, q.Condition));
        if (found.isEmpty()) {
            throw new Fail(NOT_EXIST);
        }
        int from = Math.min(found.size(), Math.max(0, q.OffSet));
        int to = q.Limit < 0 ? found.size() : (int) Math.min(found.size(), (long) from + q.Limit);
        begin(26);
        rsp.Body.GetByPartKeyRes.Result = 0;
        rsp.Body.GetByPartKeyRes.RecordResult.construct(0);
        var s = rsp.Body.GetByPartKeyRes.RecordResult.Result;
        ByteBuffer bb = ByteBuffer.wrap(s.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
        for (Table.Rec r : found.subList(from, to)) {
            r.lastAccess = System.currentTimeMillis();
            putStored(bb, r, project(t, r.values, names));
        }
        s.TotalNum = found.size();
        s.OffSet = q.OffSet;
        s.RecordNum = to - from;
        s.BatchValueLen = bb.position();
        s.IsCompleteFlag = 1;
        keys(rsp.Head.KeyInfo, part, 0);
        emit();
    }

    private void deleteByPartKey() throws TdrException {
        Table t = table(0);
        var q = req.Body.DeleteByPartkeyReq;
        LinkedHashMap<String, byte[]> part = keyOf(t, req.Head.KeyInfo, true);
        List<Table.Rec> found = byPartKey(t, part, null);
        if (found.isEmpty()) {
            throw new Fail(NOT_EXIST);
        }
        int first = Math.min(found.size(), Math.max(0, q.OffSet));
        int last = q.Limit < 0 ? found.size() : (int) Math.min(found.size(), (long) first + q.Limit);
        List<Table.Rec> gone = found.subList(first, last);
        for (Table.Rec r : gone) {
            t.remove(r.id);
        }
        int from = 0;
        do {
            int to = Math.min(gone.size(), from + owner.pageSize);
            begin(80);
            var s = rsp.Body.DeleteByPartkeyRes;
            s.Result = 0;
            s.TotalNum = found.size();
            s.OffSet = q.OffSet;
            s.SucNum = to - from;
            ByteBuffer bb = ByteBuffer.wrap(s.SucKeysBuff).order(ByteOrder.LITTLE_ENDIAN);
            for (Table.Rec r : gone.subList(from, to)) {
                bb.putInt(0);
                bb.putInt(r.key.size());
                for (var e : r.key.entrySet()) {
                    putEntry(bb, e.getKey(), e.getValue());
                }
            }
            s.SucKeysBuffLen = bb.position();
            s.FailNum = 0;
            s.FailKeys.FieldNum = 0;
            s.IsCompleteFlag = to >= gone.size() ? 1 : 0;
            keys(rsp.Head.KeyInfo, part, 0);
            emit();
            from = to;
        } while (from < gone.size());
    }

    // ---------------------------------------------------------------- traversal

    private int shard() {
        int shard = req.Head.RouterInfo.ShardID;
        if (shard < 0 || shard >= Table.SHARDS) {
            throw new Fail(BAD_SHARD);
        }
        return shard;
    }

    private void traverse() throws TdrException {
        Table t = table(0);
        var q = req.Body.TableTraverseReq;
        List<String> names = names(q.ValueInfo);
        Expr cond = condition(t, q.Condition);
        List<Table.Rec> recs = t.scan(shard());
        recs.removeIf(r -> !cond.test(t, all(r.key, r.values)));
        int from = (int) Math.max(0, Math.min(recs.size(), q.Offset));
        long room = q.ToTalLimit > 0 ? Math.max(0, q.ToTalLimit - q.TraversedCnt) : Long.MAX_VALUE;
        begin(70);
        var s = rsp.Body.TableTraverseRes;
        ByteBuffer bb = ByteBuffer.wrap(s.BatchValueInfo).order(ByteOrder.LITTLE_ENDIAN);
        int n = 0;
        while (from + n < recs.size() && n < owner.pageSize && n < room) {
            int mark = bb.position();
            try {
                putStored(bb, recs.get(from + n), project(t, recs.get(from + n).values, names));
            } catch (BufferOverflowException e) {
                if (n == 0) {
                    throw e;
                }
                bb.position(mark);
                break;
            }
            n++;
        }
        s.Result = 0;
        s.RecordNum = n;
        s.BatchValueLen = bb.position();
        s.TraversedCnt = q.TraversedCnt + n;
        // A page cut short by the total limit leaves the shard open at the next offset, so a
        // cursor can resume there.
        boolean done = from + n >= recs.size();
        s.Completed = done ? 1 : 0;
        s.Offset = done ? 0 : from + n;
        emit();
    }

    private void listTraverse() throws TdrException {
        Table t = table(1);
        var q = req.Body.ListTableTraverseReq;
        List<String> names = names(q.ValueInfo);
        Expr cond = condition(t, q.Condition);
        List<Table.Rec> recs = t.scan(shard());
        List<List<Integer>> picked = new ArrayList<>();
        for (Table.Rec r : recs) {
            List<Integer> p = new ArrayList<>();
            for (int i = 0; i < r.elements.size(); i++) {
                if (cond.test(t, all(r.key, r.elements.get(i)))) {
                    p.add(i);
                }
            }
            picked.add(p);
        }
        int k = (int) Math.max(0, Math.min(recs.size(), q.Offset));
        while (k < recs.size() && picked.get(k).isEmpty()) {
            k++;
        }
        int next = k + 1;
        while (next < recs.size() && picked.get(next).isEmpty()) {
            next++;
        }
        if (k >= recs.size()) {
            begin(88);
            var s = rsp.Body.ListTableTraverseRes;
            s.Result = 0;
            s.Offset = recs.size();
            s.Completed = 1;
            s.KeyCompleted = 1;
            s.TraversedCnt = q.TraversedCnt;
            s.RecordNum = 0;
            s.ResultKeyInfo.FieldNum = 0;
            emit();
            return;
        }
        Table.Rec r = recs.get(k);
        List<Integer> p = picked.get(k);
        int from = 0;
        do {
            int to = Math.min(p.size(), from + owner.pageSize);
            boolean last = to >= p.size();
            begin(88);
            var s = rsp.Body.ListTableTraverseRes;
            s.Result = 0;
            s.Offset = next;
            s.KeyCompleted = last ? 1 : 0;
            s.Completed = last && next >= recs.size() ? 1 : 0;
            s.TraversedCnt = q.TraversedCnt + 1;
            s.RecordNum = to - from;
            keys(s.ResultKeyInfo, r.key, r.version);
            elements(s.ResultValueInfo, t, r, p.subList(from, to), names);
            keys(rsp.Head.KeyInfo, r.key, r.version);
            emit();
            from = to;
        } while (from < p.size());
    }

    // ---------------------------------------------------------------- TTL and SQL

    // TTLs are in seconds: TTLType 1 an absolute unix time, 0 a span from now
    // (TcaplusProtocolCsConstants); get answers the seconds left, rounded up.
    private void setTtl() throws TdrException {
        Table t = table(-1);
        var q = req.Body.TCaplusSetTTLReq;
        begin(90);
        var s = rsp.Body.TCaplusSetTTLRes;
        long now = System.currentTimeMillis();
        for (int i = 0; i < q.RecordNum; i++) {
            LinkedHashMap<String, byte[]> key = keyOf(t, q.KeyInfo[i], false);
            Table.Rec r = t.get(t.id(key));
            if (r != null) {
                long ttl = q.TTL[i];
                r.expireAt = ttl <= 0 ? 0 : q.TTLType[i] == 1 ? ttl * 1000 : now + ttl * 1000;
            }
            keys(s.KeyInfo[i], key, r == null ? 0 : r.version);
            s.Index[i] = q.Index[i];
            s.RecordResult[i] = r == null ? NOT_EXIST : 0;
        }
        s.Result = 0;
        s.RecordNum = q.RecordNum;
        emit();
    }

    private void getTtl() throws TdrException {
        Table t = table(-1);
        var q = req.Body.TCaplusGetTTLReq;
        begin(92);
        var s = rsp.Body.TCaplusGetTTLRes;
        long now = System.currentTimeMillis();
        for (int i = 0; i < q.RecordNum; i++) {
            LinkedHashMap<String, byte[]> key = keyOf(t, q.KeyInfo[i], false);
            Table.Rec r = t.get(t.id(key));
            keys(s.KeyInfo[i], key, r == null ? 0 : r.version);
            s.Index[i] = q.Index[i];
            s.RecordResult[i] = r == null ? NOT_EXIST : 0;
            s.TTL[i] = r == null || r.expireAt == 0 ? 0 : Math.max(0, (r.expireAt - now + 999) / 1000);
        }
        s.Result = 0;
        s.RecordNum = q.RecordNum;
        emit();
    }

    private void sql() throws TdrException {
        Expr.Select sel = Expr.parseSql(cstr(req.Body.TCaplusSqlReq.Sql));
        Table t = owner.tables.get(sel.table());
        if (t == null) {
            throw new Fail(NO_TABLE);
        }
        sel.where().check(t);
        List<String> names = sel.names() == null ? new ArrayList<>(t.fields.keySet()) : sel.names();
        for (String n : names) {
            if (!t.fields.containsKey(n)) {
                throw new Fail(Expr.BAD_FIELD);
            }
        }
        begin(130);
        var s = rsp.Body.TCaplusSqlRes;
        ByteBuffer bb = ByteBuffer.wrap(s.Value).order(ByteOrder.LITTLE_ENDIAN);
        int rows = 0;
        for (Table.Rec r : t.scan(-1)) {
            for (Map<String, byte[]> v : t.list ? r.elements : List.of(r.values)) {
                Map<String, byte[]> row = all(r.key, v);
                if (!sel.where().test(t, row)) {
                    continue;
                }
                Map<String, byte[]> k = new LinkedHashMap<>();
                Map<String, byte[]> vals = new LinkedHashMap<>();
                for (String n : names) {
                    (t.fields.get(n).key ? k : vals).put(n, row.get(n));
                }
                putRecord(bb, k, vals, r.version);
                rows++;
            }
        }
        s.Result = 0;
        s.IsCompleteFlag = 1;
        s.RecordNum = rows;
        s.ValueLen = bb.position();
        emit();
    }

    // ---------------------------------------------------------------- reading requests

    private Table table(int kind) {
        Table t = owner.tables.get(cstr(req.Head.RouterInfo.TableName));
        if (t == null) {
            throw new Fail(NO_TABLE);
        }
        if (kind >= 0 && t.list != (kind == 1)) {
            throw new Fail(TABLE_KIND);
        }
        return t;
    }

    /** The key in table order; a partial key may leave fields out but not be empty. */
    private static LinkedHashMap<String, byte[]> keyOf(Table t, TCaplusKeySet ks, boolean partial) {
        Map<String, byte[]> got = new HashMap<>();
        for (int i = 0; i < ks.FieldNum; i++) {
            String name = cstr(ks.Fields[i].FieldName);
            Table.Field f = t.fields.get(name);
            byte[] v = Arrays.copyOf(ks.Fields[i].FieldBuff, ks.Fields[i].FieldLen);
            if (f == null || !f.key || (f.isNumber() && v.length != f.width())) {
                throw new Fail(BAD_KEY);
            }
            got.put(name, v);
        }
        LinkedHashMap<String, byte[]> key = new LinkedHashMap<>();
        for (Table.Field f : t.keys) {
            if (got.containsKey(f.name)) {
                key.put(f.name, got.get(f.name));
            } else if (!partial) {
                throw new Fail(got.isEmpty() ? NO_KEY : LACK_KEY);
            }
        }
        if (key.isEmpty()) {
            throw new Fail(NO_KEY);
        }
        return key;
    }

    /** Values from a value set sent as Fields_ (EncodeType 0) or as a compact buffer (1). */
    private static Map<String, byte[]> readValues(Table t, TCaplusValueSet_ vs) {
        Map<String, byte[]> m = new LinkedHashMap<>();
        if (vs.EncodeType == 0) {
            for (int i = 0; i < vs.FieldNum_; i++) {
                m.put(cstr(vs.Fields_[i].FieldName_), Arrays.copyOf(vs.Fields_[i].FieldBuff_, vs.Fields_[i].FieldLen_));
            }
        } else if (vs.EncodeType == 1) {
            CompactValueSet c = vs.CompactValueSet;
            for (int i = 0; i < c.FieldIndexNum; i++) {
                FieldIndex fi = c.FieldIndexs[i];
                int p = fi.Offset + 2;
                int e = p;
                while (e < c.ValueBufLen && c.ValueBuf[e] != 0) {
                    e++;
                }
                int start = e + 1 + 4;
                int end = fi.Offset + fi.Size;
                if (start > end || end > c.ValueBufLen) {
                    throw new Fail(BAD_ARG);
                }
                m.put(new String(c.ValueBuf, p, e - p), Arrays.copyOfRange(c.ValueBuf, start, end));
            }
        } else {
            throw new Fail(BAD_ARG);
        }
        return checked(t, m);
    }

    private static Map<String, byte[]> checked(Table t, Map<String, byte[]> m) {
        for (var e : m.entrySet()) {
            Table.Field f = t.fields.get(e.getKey());
            if (f == null || f.key) {
                throw new Fail(BAD_FIELD_NAME);
            }
            if (f.isNumber() && e.getValue().length != f.width()) {
                throw new Fail(BAD_FIELD_TYPE);
            }
        }
        return m;
    }

    /** The field names of a get request's compact value set (values are empty there). */
    private static List<String> compactNames(TCaplusValueSet_ vs) {
        List<String> names = new ArrayList<>();
        if (vs.EncodeType == 1) {
            CompactValueSet c = vs.CompactValueSet;
            for (int i = 0; i < c.FieldIndexNum; i++) {
                int p = c.FieldIndexs[i].Offset + 2;
                int e = p;
                while (e < c.ValueBufLen && c.ValueBuf[e] != 0) {
                    e++;
                }
                names.add(new String(c.ValueBuf, p, e - p));
            }
        } else {
            for (int i = 0; i < vs.FieldNum_; i++) {
                names.add(cstr(vs.Fields_[i].FieldName_));
            }
        }
        return names;
    }

    private static List<String> names(TCaplusNameSet ns) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ns.FieldNum; i++) {
            names.add(cstr(ns.FieldName[i]));
        }
        return names;
    }

    private static Expr condition(Table t, byte[] condition) {
        Expr e = Expr.parse(cstr(condition));
        e.check(t);
        return e;
    }

    /** The named value fields (all when none are named); key names are skipped, unknown ones fail. */
    private static Map<String, byte[]> project(Table t, Map<String, byte[]> values, List<String> names) {
        if (names.isEmpty()) {
            return values;
        }
        Map<String, byte[]> m = new LinkedHashMap<>();
        for (String n : names) {
            Table.Field f = t.fields.get(n);
            if (f == null) {
                throw new Fail(BAD_FIELD_NAME);
            }
            if (!f.key) {
                m.put(n, values.get(n));
            }
        }
        return m;
    }

    private static Map<String, byte[]> all(Map<String, byte[]> key, Map<String, byte[]> values) {
        Map<String, byte[]> m = new HashMap<>(values);
        m.putAll(key);
        return m;
    }

    // ---------------------------------------------------------------- writing replies

    /** Starts a reply: head copied from the request, body of the given command reset. */
    private void begin(int cmd) throws TdrException {
        TCaplusPkgHead h = rsp.Head;
        TCaplusPkgHead q = req.Head;
        h.construct();
        h.Cmd = cmd;
        h.Seq = q.Seq;
        h.AsynID = q.AsynID;
        h.SubCmd = q.SubCmd;
        h.Flags = q.Flags;
        h.RouterInfo.AppID = q.RouterInfo.AppID;
        h.RouterInfo.ZoneID = q.RouterInfo.ZoneID;
        h.RouterInfo.ShardID = q.RouterInfo.ShardID;
        h.RouterInfo.TableNameLen = q.RouterInfo.TableNameLen;
        System.arraycopy(q.RouterInfo.TableName, 0, h.RouterInfo.TableName, 0,
                Math.min(q.RouterInfo.TableName.length, h.RouterInfo.TableName.length));
        h.UserBuffLen = q.UserBuffLen;
        System.arraycopy(q.UserBuff, 0, h.UserBuff, 0, q.UserBuffLen);
        h.KeyInfo.Version = 0;
        h.KeyInfo.FieldNum = 0;
        rsp.Body.construct(cmd);
        clear(rsp.Body.SharedObjects.getValueSet());
    }

    /** Sets the result code of the reply begun last (and the head's), marking parts complete. */
    private void result(int code) {
        TCaplusPkgBody b = rsp.Body;
        rsp.Head.Result = code;
        switch (rsp.Head.Cmd) {
            case 2 -> b.InsertRes.Result = code;
            case 4 -> b.ReplaceRes.Result = code;
            case 6 -> b.IncreaseRes.Result = code;
            case 8 -> b.GetRes.Result = code;
            case 10 -> b.DeleteRes.Result = code;
            case 12 -> {
                b.ListGetAllRes.Result = code;
                b.ListGetAllRes.IsCompleteFlag = 1;
            }
            case 14 -> b.ListDeleteAllRes.Result = code;
            case 16 -> b.ListGetRes.Result = code;
            case 18 -> b.ListAddAfterRes.Result = code;
            case 20 -> b.ListDeleteRes.Result = code;
            case 22 -> b.ListReplaceRes.Result = code;
            case 24 -> b.BatchGetRes.Result = code;
            case 26 -> b.GetByPartKeyRes.Result = code;
            case 28 -> b.MetadataGetRes.Result = code;
            case 30 -> b.UpdateRes.Result = code;
            case 66 -> b.ListDeleteBatchRes.Result = code;
            case 70 -> b.TableTraverseRes.Result = code;
            case 72 -> b.GetShardListRes.Result = code;
            case 80 -> {
                b.DeleteByPartkeyRes.Result = code;
                b.DeleteByPartkeyRes.IsCompleteFlag = 1;
            }
            case 88 -> b.ListTableTraverseRes.Result = code;
            case 90 -> b.TCaplusSetTTLRes.Result = code;
            case 92 -> b.TCaplusGetTTLRes.Result = code;
            case 130 -> {
                b.TCaplusSqlRes.Result = code;
                b.TCaplusSqlRes.IsCompleteFlag = 1;
            }
            case 148 -> b.BatchReplaceRes.Result = code;
            case 152 -> b.BatchDeleteRes.Result = code;
            default -> { }
        }
    }

    private void emit() throws TdrException {
        while (true) {
            try {
                int n = rsp.pack(packBuf, packBuf.length, 0);
                replies.add(Arrays.copyOf(packBuf, n));
                return;
            } catch (TdrException e) {
                if (packBuf.length >= (1 << 28) || !SHORT_BUF.equals(e.getMessage())) {
                    throw e;
                }
                packBuf = new byte[packBuf.length * 2];
            }
        }
    }

    private static void clear(TCaplusValueSet_ vs) {
        vs.Version_ = 0;
        vs.FieldNum_ = 0;
        vs.EncodeType = 0;
        vs.CompactValueSet.FieldIndexNum = 0;
        vs.CompactValueSet.ValueBufLen = 0;
    }

    private static void writeValues(TCaplusValueSet_ vs, Map<String, byte[]> values, int version) {
        clear(vs);
        vs.Version_ = version;
        for (var e : values.entrySet()) {
            var f = vs.Fields_[vs.FieldNum_++];
            putCstr(f.FieldName_, e.getKey());
            f.FieldLen_ = e.getValue().length;
            System.arraycopy(e.getValue(), 0, f.FieldBuff_, 0, f.FieldLen_);
            f.Flag_ = 0;
        }
    }

    private static void keys(TCaplusKeySet ks, Map<String, byte[]> key, int version) {
        ks.Version = version;
        ks.FieldNum = 0;
        for (var e : key.entrySet()) {
            var f = ks.Fields[ks.FieldNum++];
            putCstr(f.FieldName, e.getKey());
            f.FieldLen = e.getValue().length;
            System.arraycopy(e.getValue(), 0, f.FieldBuff, 0, f.FieldLen);
        }
    }

    /** Elements at the given positions of a list record, with the named fields only. */
    private static void elements(TCaplusListElementSet es, Table t, Table.Rec r, List<Integer> at, List<String> names) {
        List<Map<String, byte[]>> values = new ArrayList<>();
        for (int i : at) {
            values.add(project(t, r.elements.get(i), names));
        }
        elementList(es, at, values);
    }

    private static void element(TCaplusListElementSet es, int index, Map<String, byte[]> values) {
        elementList(es, List.of(index), List.of(values));
    }

    /** Layout D, in the client's native order: index, 0, field count, byte size, then the fields. */
    private static void elementList(TCaplusListElementSet es, List<Integer> at, List<? extends Map<String, byte[]>> values) {
        ByteBuffer bb = ByteBuffer.wrap(es.ElementsBuff).order(ByteOrder.nativeOrder());
        for (int k = 0; k < at.size(); k++) {
            bb.putInt(at.get(k));
            bb.putInt(0);
            bb.putInt(values.get(k).size());
            int sizeAt = bb.position();
            bb.putInt(0);
            for (var e : values.get(k).entrySet()) {
                bb.put(e.getKey().getBytes());
                bb.put((byte) 0);
                bb.putInt(e.getValue().length);
                bb.put(e.getValue());
            }
            bb.putInt(sizeAt, bb.position() - sizeAt - 4);
            es.ElementTTL[k] = 0;
        }
        es.ElementStartSubscriptOnServer = at.isEmpty() ? 0 : at.get(0);
        es.ElementNum = at.size();
        es.ElementsBuffLen = bb.position();
    }

    /** Layout A: keys, then value count, version and values. */
    private static void putRecord(ByteBuffer bb, Map<String, byte[]> key, Map<String, byte[]> values, int version) {
        bb.putShort((short) key.size());
        for (var e : key.entrySet()) {
            putEntry(bb, e.getKey(), e.getValue());
        }
        bb.putInt(values == null ? 0 : values.size());
        bb.putInt(version);
        if (values != null) {
            for (var e : values.entrySet()) {
                putEntry(bb, e.getKey(), e.getValue());
            }
        }
    }

    /** Layout B: encode version 0, last access time, then layout A. */
    private static void putStored(ByteBuffer bb, Table.Rec r, Map<String, byte[]> values) {
        bb.putShort((short) 0);
        bb.putLong(r.lastAccess);
        putRecord(bb, r.key, values, r.version);
    }

    private static void putEntry(ByteBuffer bb, String name, byte[] value) {
        byte[] n = name.getBytes();
        bb.putShort((short) (n.length + 1));
        bb.put(n);
        bb.put((byte) 0);
        bb.putInt(value.length);
        bb.put(value);
    }

    static String cstr(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n);
    }

    static void putCstr(byte[] dst, String s) {
        byte[] b = s.getBytes();
        System.arraycopy(b, 0, dst, 0, b.length);
        dst[b.length] = 0;
    }
}
