/*
 * Round-trips two protocol packages, a data get request and a directory sign-up, through pack and
 * unpack on one shared buffer and checks that the fields set survive. It also checks that
 * unpacking a package cut three bytes short throws a TdrException with the short-read message.
 */
package com.tencent.tdr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.tencent.tdr.tcapdir_protocol_cs.TCapdirCSPkg;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusPkg;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;

class ProtocolPackTest {

    /**
     * Copies the string's bytes into a zero-padded array of the fixed field size, truncating
     * longer strings; the names used here are ASCII.
     */
    private static byte[] cstr(String s, int size) {
        return Arrays.copyOf(s.getBytes(), size);
    }

    @Test
    void getRequestAndSignUpRoundTripAndShortBufferFails() throws TdrException {
        TCaplusPkg get = new TCaplusPkg();
        get.Head.construct();
        get.Head.Magic = 0x7543;
        get.Head.Cmd = 7;
        get.Head.Seq = 42;
        // The body is constructed for the same command as Head.Cmd, 7, before GetReq is filled.
        get.Body.construct(7);
        get.Head.RouterInfo.TableName = cstr("players", 32);
        // The length 8 is the 7 bytes of players plus the terminating zero.
        get.Head.RouterInfo.TableNameLen = 8;
        get.Head.KeyInfo.FieldNum = 1;
        get.Head.KeyInfo.Fields[0].FieldName = cstr("id", 32);
        // FieldLen matches the four bytes of FieldBuff.
        get.Head.KeyInfo.Fields[0].FieldLen = 4;
        get.Head.KeyInfo.Fields[0].FieldBuff = new byte[] {7, 0, 0, 0};
        get.Body.GetReq.ValueInfo.FieldNum_ = 2;
        get.Body.GetReq.ValueInfo.Fields_[0].FieldName_ = cstr("name", 32);
        get.Body.GetReq.ValueInfo.Fields_[1].FieldName_ = cstr("level", 32);

        // 1 << 16 is 65536 bytes; pack returns how many of them it wrote.
        byte[] buf = new byte[1 << 16];
        int len = get.pack(buf, buf.length, 0);
        TCaplusPkg back = new TCaplusPkg();
        // unpack must consume exactly the bytes pack wrote.
        assertEquals(len, back.unpack(buf, len, 0));
        assertEquals(7, back.Head.Cmd);
        assertEquals(42, back.Head.Seq);
        // Only the name's leading bytes are compared, because the unpacked arrays are zero-padded.
        assertEquals("players", new String(back.Head.RouterInfo.TableName, 0, 7));
        assertEquals(1, back.Head.KeyInfo.FieldNum);
        assertEquals("id", new String(back.Head.KeyInfo.Fields[0].FieldName, 0, 2));
        assertArrayEquals(new byte[] {7, 0, 0, 0}, Arrays.copyOf(back.Head.KeyInfo.Fields[0].FieldBuff, 4));
        assertEquals(2, back.Body.GetReq.ValueInfo.FieldNum_);
        assertEquals("level", new String(back.Body.GetReq.ValueInfo.Fields_[1].FieldName_, 0, 5));

        TCapdirCSPkg signUp = new TCapdirCSPkg();
        signUp.Head.construct();
        // 0x9575 is 38261, above Short.MAX_VALUE (32767), so the cast is needed and stores a
        // negative short.
        signUp.Head.Magic = (short) 0x9575;
        signUp.Head.Cmd = 100;
        signUp.Head.AppID = 3;
        signUp.Body.construct(100);
        signUp.Body.ReqSignUpApp.Signature = cstr("secret", 1024);
        signUp.Body.ReqSignUpApp.TableCount = 1;
        signUp.Body.ReqSignUpApp.TableList[0].ZoneID = 5;
        // Packs over the start of the same buffer; the get package is no longer read.
        int dirLen = signUp.pack(buf, buf.length, 0);
        TCapdirCSPkg dirBack = new TCapdirCSPkg();
        assertEquals(dirLen, dirBack.unpack(buf, dirLen, 0));
        assertEquals(100, dirBack.Head.Cmd);
        assertEquals(3, dirBack.Head.AppID);
        assertEquals("secret", new String(dirBack.Body.ReqSignUpApp.Signature, 0, 6));
        assertEquals(5, dirBack.Body.ReqSignUpApp.TableList[0].ZoneID);

        // dirLen - 3 gives unpack fewer bytes than the package needs, so it must fail, and the
        // message must be the one TdrError gives for a short read buffer.
        TdrException shortRead = assertThrows(TdrException.class, () -> new TCapdirCSPkg().unpack(buf, dirLen - 3, 0));
        assertEquals(TdrError.getErrorString(TdrError.TDR_ERR_SHORT_BUF_FOR_READ), shortRead.getMessage());
    }
}
