/*
 * Hashes request keys. calcHash picks the key set for a supported command code and sums one byte
 * hash per field, while tcaplusHash runs a base-31 polynomial over a whole byte array.
 */
package com.tencent.tcaplus.util;

import com.tencent.tcaplus.client.Request;
import com.tencent.tcaplus.net.message.impl.RequestFast;
import com.tencent.tdr.tcaplus_protocol_cs.TCaplusKeySet;

public class CalHash {
    
    /**
     * 计算请求key的hash值
     */
    public static long calcHash(Request r) {
        int cmd = r.getCmd();
        TCaplusKeySet keyInfo = null;
        RequestFast request = (RequestFast)r;
        // Codes 1, 3, 9 and 7 take the head key, and code 23 takes the first key of the batch
        // body. Any other code throws.
        if (cmd == 1
         || cmd == 3
         || cmd == 9
         || cmd == 7) {
            keyInfo = request.pkg.Head.KeyInfo;
        } else if (cmd == 23) { 
            keyInfo = request.pkg.Body.BatchGetReq.KeyInfo[0];
        } else {
            throw new TCaplusException("cmd type not supported, cmd=" + cmd);  
        }
        
        long hash = 0;
        for (int i = 0; i < keyInfo.FieldNum; i++) {
            long keyHash=0;
            // The mask applies to the whole running value, so each field hash stays in 0..255. For
            // example, field bytes {1, 2} give 1, then 33.
            for (int j = 0; j < keyInfo.Fields[i].FieldLen; j++) {
                // 直接转为long, 是byte最高bit会有扩展导致高位为FFFFF
                keyHash = (keyHash * 31 + keyInfo.Fields[i].FieldBuff[j]) & 0xff;
            }
            hash += keyHash;
        }
        
        return hash;
    }
    
    public static long tcaplusHash(byte[] bytes) {
        long nHashCode = 0;  
        int nHashSteps = bytes.length;  
        for (int i = 0; i < nHashSteps; i++) {  
            // Example: {1, 2} gives 33, byte -1 counts as 255, and an empty array gives 0.
            int unsignedbyte = bytes[i] & 0xff;
            nHashCode = (nHashCode * 31) + unsignedbyte;  
        }
        
        return nHashCode;
    }
}
