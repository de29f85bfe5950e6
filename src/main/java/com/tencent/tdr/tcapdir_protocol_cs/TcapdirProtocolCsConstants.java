/*
 * A shared table of int constants: size and count limits, buffer lengths, enum-style codes,
 * single-bit flags, 16-bit protocol magic values, configuration item ids and directory command
 * codes. Every member is a public static final int with a constant initializer, so javac copies
 * each value into any class that reads it, and a changed value reaches those classes only when
 * they are recompiled. Some sizes are computed from others: the list-table key count, the index
 * field count, the whole-key length and the small, big, pack and batch buffer lengths. Changing a
 * base value such as TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN therefore shifts every sum built on it.
 * There are no methods and no mutable state, so nothing needs to be called in any order.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

/**
 * Holds only static fields and declares no constructor, so the implicit public constructor exists
 * but any instance carries no state; members are read through the class name. Several values are
 * repeated as separate literals instead of being referenced, for example 256 for tables per zone
 * and 33 for user names, so editing one copy leaves the others unchanged.
 */
public class TcapdirProtocolCsConstants {

    /**
     * Base key-field count. Three constants in this class are computed from it: the list-table
     * limit (8 - 1 = 7), TCAPLUS_MAX_INDEX_FIELD_NUM (8 + 256 = 264) and
     * TCAPLUS_MAX_KEY_ALL_FIELDS_LEN (8 * 1024 = 8192). Raising it to 10 would make them 9, 266
     * and 10240. MAX_INDEX_NUM_PERTABLE is also 8, but it is its own literal and does not follow a
     * change here.
     */
    public static final int TCAPLUS_MAX_KEY_FIELD_NUM = 8;

    /*普通表key字段数为8，list表的主key只占一个字段，因此对list表来说，最大key字段数为7*/
    public static final int TCAPLUS_MAX_KEY_FIELD_NUM_LISTTABLE = TCAPLUS_MAX_KEY_FIELD_NUM - 1;

    /**
     * Value-field ceiling that feeds TCAPLUS_MAX_INDEX_FIELD_NUM. The 128 variant below and
     * MAX_DBFIELD_NUM, which is also 256, are independent literals and keep their values if this
     * one is edited.
     */
    public static final int TCAPLUS_MAX_VALUE_FIELD_NUM = 256; 
                
    /**
     * Has the same value as MAX_TABLE_CNT_PER_ZONE and TCAPDIR_MAX_TABLE, but each of the three is
     * written as its own literal 256. Changing one leaves the other two as they are.
     */
    public static final int TCAPLUS_MAX_TABLE_COUNT_PERZONE = 256;  
    /**
     * Half of TCAPLUS_MAX_VALUE_FIELD_NUM in value only; it is a literal and is not computed from
     * that constant.
     */
    public static final int TCAPLUS_MAX_VALUE_FIELD_NUM_128 = 128;  
                
    /**
     * Evaluated at compile time as 8 + 256 = 264, so it tracks both the key and value field
     * limits.
     */
    public static final int TCAPLUS_MAX_INDEX_FIELD_NUM = TCAPLUS_MAX_KEY_FIELD_NUM + TCAPLUS_MAX_VALUE_FIELD_NUM;   

    
    /**
     * Table-name length limit. Because it is inlined, clients compiled against 32 keep 32 until
     * they are rebuilt.
     */
    public static final int TCAPLUS_MAX_TABLE_NAME_LEN = 32;    
                
    /**
     * Field-name length limit. TCAPLUS_MAX_FIELD_NAME near the end of the class is another literal
     * 32 and is not linked to this one.
     */
    public static final int TCAPLUS_MAX_FIELD_NAME_LEN = 32;    
                
    /**
     * Per-key-field length. It is multiplied by the key-field count to give
     * TCAPLUS_MAX_KEY_ALL_FIELDS_LEN, so 8 fields at 1024 bytes give 8192.
     */
    public static final int TCAPLUS_MAX_KEY_FIELD_LEN = 1024;   
                
    /**
     * 256 * 1024 = 262,144 bytes per value field. The whole-record value limit of 10,000,000
     * divided by 262,144 is about 38.1, so roughly 38 value fields at full length already reach
     * the record limit, far fewer than the 256 fields allowed.
     */
    public static final int TCAPLUS_MAX_VALUE_FIELD_LEN = 256 * 1024;   
                
    /**
     * 8 * 1024 = 8192, computed from the key-field count and the per-field length.
     * TCAPLUS_MAX_KEY_ALL_FIELDS_LEN_FOR_SYNC is a separate and larger literal (10,240).
     */
    public static final int TCAPLUS_MAX_KEY_ALL_FIELDS_LEN = TCAPLUS_MAX_KEY_FIELD_NUM * TCAPLUS_MAX_KEY_FIELD_LEN;    
                
    /**
     * Base for five sizes in this class: TCAPLUS_MAX_VALUE_ALL_FIELDS_LEN (equal),
     * TCAPLUS_GROSS_MAX_VALUE_BUFFER_LEN (10,200,000), TCAPLUS_MAX_BATCH_VALUE_LEN (10,300,000),
     * TCAPLUS_MEM_POOL_BIG_BUF_LEN (10,400,000) and TCAPLUS_MAX_PACK_BUF_LEN (13,000,000). The
     * largest of these stays far below Integer.MAX_VALUE, so the additions cannot overflow an int.
     */
    public static final int TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN = 10000000;
                  
    /**
     * References the big-record constant instead of repeating its literal, so it always equals it,
     * including after an edit.
     */
    public static final int TCAPLUS_MAX_VALUE_ALL_FIELDS_LEN = TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN;                        
                
                
    /**
     * Base of TCAPLUS_TSD_SMALL_BUF_LEN: 1,000,000 + 400,000 = 1,400,000. It is one tenth of the
     * big-record limit in value only; there is no arithmetic link between the two.
     */
    public static final int TCAPLUS_SMALL_RECORD_MAX_VALUE_BUF_LEN = 1000000;
    
    /*包头额外所需要的buf长度，通常包括key、一些选项等数据*/
    public static final int TCAPLUS_PACKAGE_ADDITIONAL_LEN = 400000;
    /**
     * Within this class it is added only in TCAPLUS_MAX_PACK_BUF_LEN (10,000,000 + 3,000,000 =
     * 13,000,000). The small and big memory-pool buffers add TCAPLUS_PACKAGE_ADDITIONAL_LEN
     * (400,000) instead, which is why the pack size is the largest of the derived buffers.
     */
    public static final int TCAPLUS_BIG_PACKAGE_ADDITIONAL_LEN = 3000000;
    /*small buf用来存储包头和body，在不指定flag的情况下，body通常是一条record，值通常不能大于TCAPLUS_SMALL_RECORD_MAX_VALUE_BUF_LEN*/
    public static final int TCAPLUS_TSD_SMALL_BUF_LEN = 
        (TCAPLUS_SMALL_RECORD_MAX_VALUE_BUF_LEN + TCAPLUS_PACKAGE_ADDITIONAL_LEN);
    
    /*大的buf用来存储body，在指定flag的情况下，body通常是多条record*/
    public static final int TCAPLUS_MEM_POOL_BIG_BUF_LEN = 
        (TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN + TCAPLUS_PACKAGE_ADDITIONAL_LEN);
    
    /*responsemsg的预留数据长度*/
    public static final int TCAPLUS_GROSS_MAX_VALUE_BUFFER_LEN = 
        (TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN + 200000);
    
    /*打包时中间结构的大小*/
    public static final int TCAPLUS_MAX_PACK_BUF_LEN = 
        (TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN + TCAPLUS_BIG_PACKAGE_ADDITIONAL_LEN);
        
    /*批量操作时一条批量指令中全部key和value的最大总长度*/
    public static final int TCAPLUS_MAX_BATCH_VALUE_LEN = (TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN + 300000);
    
    /**
     * 250 * 1024 = 256,000 bytes. This is 6,144 bytes smaller than TCAPLUS_MAX_VALUE_FIELD_LEN
     * (262,144), so one value field at its maximum length is larger than a single split.
     */
    public static final int TCAPLUS_SPLIT_PACKET_SIZE = (250 * 1024);
    
    /**
     * 1024 * 1024 = 1,048,576. It is a length, unlike the parameter count on the next line.
     */
    public static final int TCAPLUS_MAX_SQL_LEN = 1024 * 1024;
    
    /**
     * A count of parameters, not a byte length.
     */
    public static final int TCAPLUS_MAX_SQL_PARA_COUNT = 10000;

    /**
     * A plain literal not built from other constants. At 11,256,768 it lies between
     * TCAPLUS_MEM_POOL_BIG_BUF_LEN (10,400,000) and TCAPLUS_MAX_PACK_BUF_LEN (13,000,000), so it
     * does not move when the big-record limit changes.
     */
    public static final int TCAPLUS_SQL_RESPONSE_BUFFER_LEN = 11256768;

    /**
     * 10 * 1024 = 10,240. This is 2,048 more than TCAPLUS_MAX_KEY_ALL_FIELDS_LEN (8,192), and it
     * is a separate literal.
     */
    public static final int TCAPLUS_MAX_KEY_ALL_FIELDS_LEN_FOR_SYNC = 10 * 1024;
                
    /**
     * Short URL length. The variant on the next line is 1024 / 64 = 16 times longer.
     */
    public static final int TCAPDIR_URL_LEN = 64;   
                
    /**
     * Long URL length, kept apart from the 64-byte form so that both limits can be used side by
     * side.
     */
    public static final int TCAPDIR_URL_LEN_MORE = 1024;    
                
    /**
     * Another separate literal 256, equal to the per-zone table limits above but not tied to them.
     */
    public static final int TCAPDIR_MAX_TABLE = 256;    
                
    /**
     * Count of directory servers, not a length.
     */
    public static final int TCAPDIR_MAX_DIR_SERVER_COUNT = 10;  
                
    /**
     * The same 30 as PROXY_HEART_BEAT_TIME_INTERVAL, but a separate literal. No unit is stated
     * here.
     */
    public static final int TCAPDIR_HEART_BEAT_TIME = 30;   

    /**
     * Set to 0. What a zero threshold selects depends on how the reading code compares against it.
     */
    public static final int TCAPDIR_COMPRESS_THRESHOLD = 0; 
    
    /**
     * MAX_STR_LEN_SS
     */
    public static final int MAX_STR_LEN_SS = 32;        
                
    /**
     * MAX_STR_LEN_S
     */
    public static final int MAX_STR_LEN_S = 64;     
                
    /**
     * TCAPLUS_MAX_STR_LEN
     */
    public static final int TCAPLUS_MAX_STR_LEN = 256;
                  
    /**
     * TCAPLUS_MAX_ENCRYPT_PASSWD_LEN
     */
    public static final int TCAPLUS_MAX_ENCRYPT_PASSWD_LEN = 128;
                  
    /**
     * MAX_STR_LEN_L
     */
    public static final int MAX_STR_LEN_L = 512;    
                
    /**
     * MAX_STR_LEN_LL
     */
    public static final int MAX_STR_LEN_LL = 1024;
                  
    /**
     * MAX_SHARD_CNT_PER_SVR
     */
    public static final int MAX_SHARD_CNT_PER_SVR = 2000;       
                
    /**
     * MAX_TABLE_CNT_PER_SVR
     */
    public static final int MAX_TABLE_CNT_PER_SVR = 2000;       
                
    /**
     * NORMAL_SHARD_CNT_PER_SVR_512
     */
    public static final int NORMAL_SHARD_CNT_PER_SVR_512 = 512; 
                
    /**
     * NORMAL_TABLE_CNT_PER_SVR_512
     */
    public static final int NORMAL_TABLE_CNT_PER_SVR_512 = 512; 
                
    /**
     * MAX_TABLE_CNT_PER_ZONE
     */
    public static final int MAX_TABLE_CNT_PER_ZONE = 256;   
                
    /**
     * MAX_TABLE_CNT_PER_ZONE_LEGACY
     */
    public static final int MAX_TABLE_CNT_PER_ZONE_LEGACY = 64; 
               
    /**
     * MAX_GCLOUD_APP_REGISTER_ID_NUM
     */
    public static final int MAX_GCLOUD_APP_REGISTER_ID_NUM = 1024;
     
    /**
     * TCAPLUS_MAX_ZONE_COUNT_PER_APP
     */
    public static final int TCAPLUS_MAX_ZONE_COUNT_PER_APP = 512;       
                
    /**
     * TCAPLUS_MAX_ZONE_COUNT_PER_SHARED_PROXY
     */
    public static final int TCAPLUS_MAX_ZONE_COUNT_PER_SHARED_PROXY = 100;      
                
    /**
     * MAX_CONFSTR_LEN
     */
    public static final int MAX_CONFSTR_LEN = 256;  
                
    /**
     * MAX_CONFSTR_LEN_S
     */
    public static final int MAX_CONFSTR_LEN_S = 64; 
                
    /**
     * TCAPLUS_MAX_VALUE_DEFAULT_LEN
     */
    public static final int TCAPLUS_MAX_VALUE_DEFAULT_LEN = 64; 
                
    /**
     * TCM_PROC_STR_MAX_LEN_FOR_BATCH
     */
    public static final int TCM_PROC_STR_MAX_LEN_FOR_BATCH = 1024;     
                
    /**
     * TCAPLUS_MAX_IDL_CONTENT_LEN
     */
    public static final int TCAPLUS_MAX_IDL_CONTENT_LEN = 10485760;      
                
    /**
     * TCAPLUS_MAX_LIST_INDEX_ARRAY_BUFF_LEN
     */
    public static final int TCAPLUS_MAX_LIST_INDEX_ARRAY_BUFF_LEN = 1000000;     
                
    /**
     * TCAPDIR_SIGNATURE_LEN
     */
    public static final int TCAPDIR_SIGNATURE_LEN = 1024;   
  
    /**
     * TCAPLUS_MAX_ERROR_STRING_LEN
     */
    public static final int TCAPLUS_MAX_ERROR_STRING_LEN = 1024;    
                
    /**
     * TCAPLUS_MAX_HTTP_QUERY_STRING_LEN
     */
    public static final int TCAPLUS_MAX_HTTP_QUERY_STRING_LEN = 1024;     
                
    /**
     * TCAPLUS_INVALID_TABLE_SHARD_ID
     */
    public static final int TCAPLUS_INVALID_TABLE_SHARD_ID = -1;    
                
    /**
     * TCAPLUS_MAX_SHARD_ID_PER_TABLE
     */
    public static final int TCAPLUS_MAX_SHARD_ID_PER_TABLE = 10000;     
                
    /**
     * TCAPLUS_MIN_WORKER_PROBE_TIMEOUT_MS
     */
    public static final int TCAPLUS_MIN_WORKER_PROBE_TIMEOUT_MS = 10000;        
                
    /**
     * TCAPLUS_MAX_UPDATE_REC_ACCESSINFO_INTERVAL_SECS
     */
    public static final int TCAPLUS_MAX_UPDATE_REC_ACCESSINFO_INTERVAL_SECS = 0x7FFFFFFF;       
                
    /**
     * TCAPLUS_DEFAULT_UPDATE_REC_ACCESSINFO_INTERVAL_SECS
     */
    public static final int TCAPLUS_DEFAULT_UPDATE_REC_ACCESSINFO_INTERVAL_SECS = 320;      
                
    /**
     * MAX_RANGE_NUM_PER_SHARD
     */
    public static final int MAX_RANGE_NUM_PER_SHARD = 10000;    
                
    /**
     * TCAPLUS_MAX_APP_PASSWORD_LEN
     */
    public static final int TCAPLUS_MAX_APP_PASSWORD_LEN = 16;     
                
    /**
     * MAX_TRANSACTION_DATA_LEN
     */
    public static final int MAX_TRANSACTION_DATA_LEN = 1024 * 16;           
                
    /**
     * MAX_BYPASS_ADDR_LEN
     */
    public static final int MAX_BYPASS_ADDR_LEN = 128;      
                
    /**
     * MAX_BYPASS_CMD_LEN
     */
    public static final int MAX_BYPASS_CMD_LEN = 256;       
                
    /**
     * DEF_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE
     */
    public static final int DEF_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE = 2 * 60;    
                
    /**
     * MAX_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE
     */
    public static final int MAX_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE = 100 * 60;      
                
    /**
     * DEF_LRU_MAXLINE
     */
    public static final int DEF_LRU_MAXLINE = 98;       
                
    /**
     * DEF_LRU_MINLINE
     */
    public static final int DEF_LRU_MINLINE = 90;
    /**
     * 当使用T64Cache::getData时，如果加载的数据条数超过阀值，则启用hash表加速修改cache行
     */                  
    public static final int USE_HASH_TABLE_IN_GETDATA_THRESHOLD = 10;

    /**
     * 数据磁盘剩余空间触发服务变成只读，默认20G，单位M
     */    
    public static final int DEF_DATADISK_FREESPACE_STARTING_READONLY = 20 * 1024;

    /**
     * 操作日志磁盘剩余空间触发服务变成只读，默认20G，单位M
     */    
    public static final int DEF_ULOGDISK_FREESPACE_STARTING_READONLY = 20 * 1024;

    /**
     * 数据磁盘剩余空间触发服务变成只读，最小值1G，单位M
     */    
    public static final int MIN_DATADISK_FREESPACE_STARTING_READONLY = 1024;

    /**
     * 操作日志磁盘剩余空间触发服务变成只读，最小值1G，单位M
     */    
    public static final int MIN_ULOGDISK_FREESPACE_STARTING_READONLY = 1024;

    /**
     * 数据磁盘剩余空间触发服务变成只读，最大值1000G，单位M
     */    
    public static final int MAX_DATADISK_FREESPACE_STARTING_READONLY = 1024000;

    /**
     * 操作日志磁盘剩余空间触发服务变成只读，最大值1000G，单位M
     */    
    public static final int MAX_ULOGDISK_FREESPACE_STARTING_READONLY = 1024000;


    /**
     * Plain count with no arithmetic link to the buffer sizes.
     */
    public static final int COMBINE_TIMES_FOR_ONE_LOG_WRITE = 512;


    /**
     * 使用direct io的情况下，文件读写的chunk大小
     */ 
    public static final int DISKIO_DIRECT_DEFAULT_CHUNK_SIZE = 4 * 1024;

    /**
     * 使用direct io的情况下，文件读写的chunk最大允许大小
     */ 
    public static final int DISKIO_DIRECT_MAX_CHUNK_SIZE = 64 * 1024;

    /**
     * 使用direct io的情况下，文件读写的chunk对齐大小
     */      
    public static final int DISKIO_DIRECT_POWER_OF_MIN_RW_SIZE_EACH_TIME = 9;

    /**
     * 支持将bson结构写入到TP1的函数调用栈的最大层数
     */    
    public static final int  MAX_NEST_FOR_BSON =  32;

    /**
     * 支持bson中同时支持的元素集合的最大个数
     */      
    public static final int MAX_COLLECT_CNT  = 32;   
 
    /**
     * Worker不可用的失败率阀值
     */   
    public static final int PROXY_UNAVAILABLE_THRESHOLD = 90;
    
    /**
     * Worker可用性检查检查失败次数的间隔
     */   
    public static final int PROXY_AVAILABLE_CHECK_PERIOD = 10;
    
    /**
     * Worker可用性检查第二次及以上检查的间隔
     */   
    public static final int PROXY_AVAILABLE_CHECK_TIMES = 3;
    
    /**
     * Worker可用性检查检查失败时，可用性重新检查的间隔
     */   
    public static final int PROXY_AVAILABLE_RECHECK_INTERVAL = 10;
    
    /**
     * Worker发送心跳报文的间隔
     */   
    public static final int PROXY_HEART_BEAT_TIME_INTERVAL = 30;

    /**
     * 通过Dir获取Worker列表时，http请求的超时时间
     */    
    public static final int API_FROM_DIR_HEART_BEAT_TIME = 10;

    /**
     * 通过Worker获取Worker与Table列表时，请求的超时时间
     */    
    public static final int API_FROM_PROXY_HEART_BEAT_TIME = 1;

    /**
     * API阻塞接口的最长等待返回时间
     */    
    public static final int API_RESPONSE_TIMEOUT = 3000;

    /**
     * API遍历操作对应String/List/Set/Map操作的单个table每次响应返回的最大节点数
     */    
    public static final int API_TRAVERSE_NODE_COUNT_PER_TIME = 100;

    /**
     * Dir检查Worker可用性的间隔
     */    
    public static final int DIR_AVAILABLE_CHECK_PERIOD = 30;

    /**
     * Dir更新Worker列表的时间，单位为秒
     */    
    public static final int DIR_UPDATE_LIST_INTERVAL = 60;

    /**
     * Dir更新table列表，access信息的时间，单位为秒
     */    
    public static final int DIR_UPDATE_TABLES_AND_ACESS_INTERVAL = 300;
    
    /**
     * MAX_RELEASE_PACKAGE_ADDR
     */
    public static final int MAX_RELEASE_PACKAGE_ADDR = 256; 
    /**
     * Same 256 as MAX_RELEASE_PACKAGE_ADDR above it, declared independently.
     */
    public static final int MAX_LICENSE_FILE_ADDR = 256;
    /**
     * Parameter length, four times the license file address length (1024 / 256).
     */
    public static final int MAX_LICENSE_PARAMETERS_LENGTH = 1024;  
     /**
      * MAX_MD5_LEN
      */
    public static final int MAX_MD5_LEN = 128;   
                  
                             
     /**
      * MAX_DEVICE_CLASS_LEN
      */                   
    public static final int MAX_DEVICE_CLASS_LEN = 128;     
                  
                              
     /**
      * MAX_HARD_MEMO_LEN
      */                     
    public static final int MAX_HARD_MEMO_LEN = 128;     
                   
                              
     /**
      * MAX_CAMPUS_LEN
      */                     
    public static final int MAX_CAMPUS_LEN = 128;    
                  
                              
     /**
      * MAX_IP_ID_LEN
      */                     
    public static final int MAX_IP_ID_LEN = 128;       
                  
                              
     /**
      * USER_NAME_LEN
      */                   
    public static final int MAX_USRENAME_LEN = 33;        
                 
                              
     /**
      * MAX_SHA1_LEN
      */                 
    public static final int MAX_SHA1_LEN = 128;        
                 
                              
     /**
      * MAX_BRANCH_LEN
      */                    
    public static final int MAX_BRANCH_LEN = 256;      
                  
                              
     /**
      * MAX_INDEX_SERVER_ADDRESS_NUM
      */                     
    public static final int MAX_INDEX_SERVER_ADDRESS_NUM = 100;      
                  
    
    /**
     * MAX_INDEX_SERVER_IP_LIST_LEN
     */
    public static final int MAX_INDEX_SERVER_IP_LIST_LEN = 400 * 1024;
                  
                              
    /**
      * INDEX_SERVER_ACCOUNT_LEN
      */                    
    public static final int INDEX_SERVER_ACCOUNT_LEN = 256;       
                 
                             
     /**
      * INDEX_SERVER_PASSWORD_LEN
      */                   
    public static final int INDEX_SERVER_PASSWORD_LEN = 256;      
                  
                              
     /**
      * INDEX_SERVER_DOMAIN_LEN
      */                 
    public static final int INDEX_SERVER_DOMAIN_LEN = 256;      
                  
                              
     /**
      * DISTRIBUTE_INDEX_FIELD_LIST_MAX_LEN
      */      
    public static final int DISTRIBUTE_INDEX_FIELD_LIST_MAX_LEN = 10 * 1024;
                 
                              
     /**
      * CONTROL_MAX_DATETIME_LEN
      */       
    public static final int CONTROL_MAX_DATETIME_LEN = 32;        
                 
                              
     /**
      * TCAPLUS_MAX_MD5SUM_FOR_PASSWD_LEN
      */
    public static final int TCAPLUS_MAX_MD5SUM_FOR_PASSWD_LEN = 128;    
     
                              
     /**
      * MAX_DATAFROFILE_BUFFER_LEN
      */              
    public static final int MAX_DATAFROFILE_BUFFER_LEN = 100 * 1024;     
    
    /**
     * MAX_PUSH_FILE_SIZE
     */
    public static final int MAX_PUSH_FILE_SIZE = 20;
                              
     /**
      * DEFAULT_STAT_INTERVAL
      */             
    public static final int DEFAULT_STAT_INTERVAL = 60;        
                
    /**
     * DEFAULT_SMALL_STAT_INTERVAL
     */
    public static final int DEFAULT_SMALL_STAT_INTERVAL = 10;
    
    /**
     * DEFAULT_TINY_STAT_INTERVAL
     */
    public static final int DEFAULT_TINY_STAT_INTERVAL = 2;

                              
     /**
      * DEFAULT_NETWORK_INPUT_TOTAL
      */         
    public static final int DEFAULT_NETWORK_INPUT_TOTAL = 800;      
                
                              
     /**
      * DEFAULT_NETWORK_OUTPUT_TOTAL
      */            
    public static final int DEFAULT_NETWORK_OUTPUT_TOTAL = 800;      
                
                              
     /**
      * TCAPLUS_MAX_MEMO_LEN
      */              
    public static final int TCAPLUS_MAX_MEMO_LEN = 512;           
                
                              
     /**
      * TCAPLUS_MAX_CONTEXT_LEN
      */           
    public static final int TCAPLUS_MAX_CONTEXT_LEN = 48000;        
                
                              
     /**
      * TCAPLUS_MAX_APP_USERNAME_LEN
      */      
    public static final int TCAPLUS_MAX_APP_USERNAME_LEN = 64;     
                 
                              
     /**
      * TCAPLUS_MAX_PASSWORD_LEN
      */             
    public static final int TCAPLUS_MAX_PASSWORD_LEN = 64;     
                 
                              
     /**
      * TCAPLUS_MAC_SYNCMECH_NUM
      */              
    public static final int TCAPLUS_MAC_SYNCMECH_NUM = 4;       
                
                              
     /**
      * TCAPLUS_ENGINE_PARAMTERS_SIZE
      */          
    public static final int TCAPLUS_ENGINE_PARAMTERS_SIZE = 1024;      
                 
                              
     /**
      * TCAPLUS_SYNCDB_FIELD_LIST_MAX_LEN
      */      
    public static final int TCAPLUS_SYNCDB_FIELD_LIST_MAX_LEN = 10 * 1024;    
                 
                              
     /**
      * MAX_CONF_NAME_LEN
      */              
    public static final int MAX_CONF_NAME_LEN = 255;      
                
    /**
     * Same 33 as MAX_USRENAME_LEN, declared separately, so the two can drift apart if only one is
     * edited.
     */
    public static final int TCAPLUS_MAX_USERNAME_LEN = 33;
                              
     /**
      * MAX_WHITELIST_IP_LENGTH
      */           
    public static final int MAX_WHITELIST_IP_LENGTH = 160000;   
                
    /**
     * 4 * 1024 = 4096.
     */
    public static final int TCAPLUSDB_DEFAULT_SIZE_PER_CU = 4 * 1024;
                          
     /**
      * TCAPLUS_RUN_MODE_INVALID 
      */          
    public static final int TCAPLUS_RUN_MODE_INVALID = -1;   
                 
                              
     /**
      * TCAPLUS_RUN_MODE_MASTER
      */            
    public static final int TCAPLUS_RUN_MODE_MASTER = 0;   
                 
                              
     /**
      * TCAPLUS_RUN_MODE_SLAVE
      */             
    public static final int TCAPLUS_RUN_MODE_SLAVE = 1;   
                 
                             
     /**
      * TCAPLUS_RUN_STATUS_UNKNOWN
      */          
    public static final int TCAPLUS_RUN_STATUS_UNKNOWN = -2;  
                  
                              
     /**
      * TCAPLUS_RUN_STATUS_WAIT_STOP
      */      
    public static final int TCAPLUS_RUN_STATUS_WAIT_STOP = -1;     
                 
                              
     /**
      * TCAPLUS_RUN_STATUS_STOP
      */            
    public static final int TCAPLUS_RUN_STATUS_STOP = 0;   
                 
                              
     /**
      * TCAPLUS_RUN_STATUS_WAIT_SERVICE
      */   
    public static final int TCAPLUS_RUN_STATUS_WAIT_SERVICE = 1;      
                 
                              
     /**
      * TCAPLUS_RUN_STATUS_SERVICE
      */       
    public static final int TCAPLUS_RUN_STATUS_SERVICE = 2;  
                  
                              
     /**
      * TCAPLUS_TABLE_TYPE_GENERIC
      */          
    public static final int TCAPLUS_TABLE_TYPE_GENERIC = 0; 
                   
                              
     /**
      * TCAPLUS_TABLE_TYPE_LIST
      */      
    public static final int TCAPLUS_TABLE_TYPE_LIST = 1;      
                 
                              
     /**
      * ULOG_NO_OLDVALUE_NO_FULL
      */      
    public static final int ULOG_NO_OLDVALUE_NO_FULL = 0;      
                 
                              
     /**
      * ULOG_NO_OLDVALUE_WITH_FULL
      */       
    public static final int ULOG_NO_OLDVALUE_WITH_FULL = 1; 
                    
                              
     /** 
      * ULOG_WITH_OLDVALUE_NO_FULL
      */        
    public static final int ULOG_WITH_OLDVALUE_NO_FULL = 2;   
                  
                              
     /**
      * ULOG_WITH_OLDVALUE_WITH_FULL
      */     
    public static final int ULOG_WITH_OLDVALUE_WITH_FULL = 3;  
                  
                           
     /**
      * TCAPLUS_DB_TYPE_NONE
      */    
    public static final int TCAPLUS_DB_TYPE_NONE = 0;  
                  
                              
     /**
      * TCAPLUS_DB_TYPE_MYSQL
      */    
    public static final int TCAPLUS_DB_TYPE_MYSQL = 1;   
                 
                             
     /**
      * TCAPLUS_DB_TYPE_TDBANK
      */  
    public static final int TCAPLUS_DB_TYPE_TDBANK = 2;   
                 
                              
     /**
      * TCAPLUS_DB_TYPE_GCS
      */         
    public static final int TCAPLUS_DB_TYPE_GCS = 3;      
                 
                              
     /**
      * TCAPLUS_DB_TYPE_INDEX_SERVER
      */   
    public static final int TCAPLUS_DB_TYPE_INDEX_SERVER = 4;    
                
                              
     /**
      * TCAPLUS_DB_TYPE_PLUGIN
      */         
    public static final int TCAPLUS_DB_TYPE_PLUGIN = 5;     
                
                              
     /**
      * TCAPLUS_DB_TYPE_KAFKA
      */         
    public static final int TCAPLUS_DB_TYPE_KAFKA = 6;     
                
                              
     /**
      * TCAPLUS_DB_TYPE_POSTGRESQL
      */         
    public static final int TCAPLUS_DB_TYPE_POSTGRESQL = 7;     
                
                              
     /**
      * TCAPLUS_ENGINE_TCH
      */              
    public static final int TCAPLUS_ENGINE_TCH = 0;   
                 
                              
     /**
      * TCAPLUS_ENGINE_TCB
      */              
    public static final int TCAPLUS_ENGINE_TCB = 1;  
                  
                              
     /**
      * TCAPLUS_ENGINE_TXH
      */              
    public static final int TCAPLUS_ENGINE_TXH = 2; 
                   
                              
     /**
      * TCAPLUS_ENGINE_LSHDB
      */              
    public static final int TCAPLUS_ENGINE_LSH = 3;  
                  
                              
     /**
      * TCAPLUS_SLAVE_READ_NONE
      */        
    public static final int TCAPLUS_SLAVE_READ_NONE = 0;     
                 
                              
     /**
      * TCAPLUS_SLAVE_READ_BATCH
      */     
    public static final int TCAPLUS_SLAVE_READ_BATCH = 1;   
                
                              
     /**
      * TCAPLUS_SLAVE_READ_MULTI
      */               
    public static final int TCAPLUS_SLAVE_READ_MULTI = 2;  
                  
                              
     /**
      * TCAPLUS_SLAVE_READ_ALL
      */       
    public static final int TCAPLUS_SLAVE_READ_ALL = 3;      
                
                              
     /**
      * TCAPLUS_FLAG_FETCH_ONLY_IF_MODIFIED
      */
    public static final int TCAPLUS_FLAG_FETCH_ONLY_IF_MODIFIED = 0x01;
                
                              
     /**
      * TCAPLUS_FLAG_FETCH_ONLY_IF_EXPIRED
      */  
    public static final int TCAPLUS_FLAG_FETCH_ONLY_IF_EXPIRED = 0x02;
                
    /**
     * The flags in this group, 0x01, 0x02, 0x04, 0x08, 0x10 and 0x20, are each a distinct single
     * bit. They can be combined with OR and tested with AND without overlap; for example, 0x01 |
     * 0x04 = 0x05, and masking with 0x04 leaves only this flag.
     */
    public static final int TCAPLUS_FLAG_ONLY_READ_FROM_SLAVE = 0x04;
   
    //flag: Get指令带了此标识，那么那里即使是List表，但当list idx不存在的时候，GET不报错
    public static final int TCAPLUS_FLAG_LIST_RESERVE_INDEX_HAVING_NO_ELEMENTS = 0x08;     
    
    /**
     * 0x10 = 16, the fifth bit of the flag group.
     */
    public static final int TCAPLUS_FLAG_INSERT_RECORD_IF_NOT_EXIST = 0x10;

    /**
     * 0x20 = 32, the highest bit used in this group; the next unused single bit is 0x40.
     */
    public static final int TCAPLUS_FLAG_SELECT_ONLY_KEY_RETURN_FROM_PROXY_FOR_SQL_QUERY = 0x20;
    
    /**
     * TCAPLUS_PROTOCOL_MAGIC_PROXY_WITH_STATISTIC
     */  
    public static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_WITH_STATISTIC = 0x1314;    
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_PROXY
      */         
    public static final int TCAPLUS_PROTOCOL_MAGIC_PROXY = 0x2312;        
                
                             
     /**
      * TCAPLUS_PROTOCOL_MAGIC_CONTROL
      */      
    public static final int TCAPLUS_PROTOCOL_MAGIC_CONTROL = 0x2332;    
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_PROXY_FOR_TDRBUF
      */    
    public static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_FOR_TDR = 0x5176;  
                  
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_PROXY_MSG
      */          
    public static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_MSG = 0x5177;      
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_INNER_CS
      */        
    public static final int TCAPLUS_PROTOCOL_MAGIC_INNER_CS = 0x5432;       
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_SOURCE
      */          
    public static final int TCAPLUS_PROTOCOL_MAGIC_SOURCE = 0x5533;         
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_DESTINATION
      */     
    public static final int TCAPLUS_PROTOCOL_MAGIC_DESTINATION = 0x5535;    
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_SS
      */              
    public static final int TCAPLUS_PROTOCOL_MAGIC_SS = 0x5542;             
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_CACHE
      */          
    public static final int TCAPLUS_PROTOCOL_MAGIC_CACHE = 0x5a5a;         
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_SYNC
      */            
    public static final int TCAPLUS_PROTOCOL_MAGIC_SYNC = 0x6548;          
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_CACHE_FOR_INTERNAL
      */ 
    public static final int TCAPLUS_PROTOCOL_MAGIC_CACHE_FOR_INTERNAL = 0x6a6a;   
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_CS
      */     
    public static final int TCAPLUS_PROTOCOL_MAGIC_CS = 0x7543;              
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_DIR_WS
      */    
    public static final int TCAPLUS_PROTOCOL_MAGIC_DIR_WS = 0x8595;           
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_DIR_CS
      */       
    public static final int TCAPLUS_PROTOCOL_MAGIC_DIR_CS = 0x9575;           
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_BINLOG_SYNC_FOR_DATA_MOVE
      */             
    public static final int TCAPLUS_PROTOCOL_MAGIC_BINLOG_SYNC_FOR_DATA_MOVE = 0xbeef;                           
                
                              
     /**
      * TCAPLUS_PROTOCOL_MAGIC_INTRA_SVR
      */    
    public static final int TCAPLUS_PROTOCOL_MAGIC_INTRA_SVR = 0xcafe;                
                
                              
     /**
      * SWITCH_OFF
      */                 
    public static final int SWITCH_OFF = 0;                 
                
                              
     /**
      * SWITCH_ON
      */                  
    public static final int SWITCH_ON = 1;                  
                
                              
     /**
      * TCAPSVR_INVALID
      */              
    public static final int TCAPSVR_INVALID = 0;           
                 
                              
     /**
      * TCAPSVR_MASTER_SLAVE
      */           
    public static final int TCAPSVR_MASTER_SLAVE = 1;      
                 
                              
     /**
      * TCAPSVR_MASTER_ONLY
      */           
    public static final int TCAPSVR_MASTER_ONLY = 2;       
                
                              
     /**
      * TCAPSVR_SLAVE_ONLY
      */            
    public static final int TCAPSVR_SLAVE_ONLY = 3;         
                
                              
     /**
      * TCAPSVR_SLAVE_ONLY_ADDPROC_AND_PUSHBIN
      */
    public static final int TCAPSVR_SLAVE_ONLY_ADDPROC_AND_PUSHBIN = 4;                   
                
                              
     /**
      * TCAPSVR_NEWSLAVE_ONLY_MODPROC_AND_PUSHBIN
      */    
    public static final int TCAPSVR_NEWSLAVE_ONLY_MODPROC_AND_PUSHBIN = 5;                
                
                              
     /**
      * TCAPSVR_NEWMASTER_ONLY_MODPROC_AND_PUSHBIN
      */   
    public static final int TCAPSVR_NEWMASTER_ONLY_MODPROC_AND_PUSHBIN = 6;               
                
                              
     /**
      * DISKIO_TYPE_CACHED
      */                
    public static final int DISKIO_TYPE_CACHED = 1;        
                
                              
     /**
      * DISKIO_TYPE_DIRECT
      */               
    public static final int DISKIO_TYPE_DIRECT = 2;           
                
                              
     /**
      * DISKIO_TYPE_AUTO
      */                   
    public static final int DISKIO_TYPE_AUTO = 3;            
                
                              
     /**
      * FLUSH_IMMEDIATE
      */               
    public static final int FLUSH_IMMEDIATE = 1;            
                
                              
     /**
      * FLUSH_PERIOD
      */                  
    public static final int FLUSH_PERIOD = 2;               
                
                              
     /**
      * SHM_TYPE_MMAP
      */                   
    public static final int SHM_TYPE_MMAP = 1;                     
                
                              
     /**
      * SHM_TYPE_GENSHM
      */                 
    public static final int SHM_TYPE_GENSHM = 2;                  
                
                              
     /**
      * SHM_TYPE_AUTO
      */                   
    public static final int SHM_TYPE_AUTO = 3;                    
                
                              
     /**
      * ULOG_CACHE_TYPE_OFF
      */                 
    public static final int ULOG_CACHE_TYPE_OFF = 0;        
                
                              
     /**
      * ULOG_CACHE_TYPE_ON
      */                  
    public static final int ULOG_CACHE_TYPE_ON = 1;          
                
                              
     /**
      * ULOG_CACHE_TYPE_AUTO
      */               
    public static final int ULOG_CACHE_TYPE_AUTO = 2;        
                
                              
     /**
      * DISKIO_DIRECT_CHUNK_RW_MANNER_MINIMUM
      */              
    public static final int DISKIO_DIRECT_CHUNK_RW_MANNER_MINIMUM = 1;  

                              
     /**
      * DISKIO_DIRECT_CHUNK_RW_MANNER_COMPLETE
      */                
    public static final int DISKIO_DIRECT_CHUNK_RW_MANNER_COMPLETE = 2; 

    
    /**
     * Restore modes run 0, 1, 2. Because NOT_ALLOW is 0, an int field left at Java's default value
     * 0 reads as this mode.
     */
    public static final int AUTO_RESTORE_NOT_ALLOW = 0; 
                
                              
     /**
      * AUTO_RESTORE_ALLOW_SLOW
      */                
    public static final int AUTO_RESTORE_ALLOW_SLOW = 1; 
                
                              
     /**
      * AUTO_RESTORE_ALLOW_FAST
      */               
    public static final int AUTO_RESTORE_ALLOW_FAST = 2; 
                
    /**
     * Version-check modes start at 1. No constant in this group equals 0, so a zero value matches
     * none of the three.
     */
    public static final int CHECKDATAVERSION_AUTOINCREASE = 1;

    // 接口中打开CheckVersion开关，用户依靠此标识实现覆写功能
    public static final int NOCHECKDATAVERSION_OVERWRITE = 2;
    
    // 接口中关闭CheckVersion开关，服务端决定每条记录是否自增版本号
    public static final int NOCHECKDATAVERSION_AUTOINCREASE = 3;        
                
                              
     /**
      * COMPRESS_NONE                 
      */           
    public static final int COMPRESS_NONE = 0;

                              
     /**
      * COMPRESS_SNAPPY                   
      */              
    public static final int COMPRESS_SNAPPY = 1;
                  
                              
     /**
      * RESTORE_NONE             
      */             
    public static final int RESTORE_NONE = 0;

                              
     /**
      * RESTORE_FOR_ADJUSTMENT             
      */     
    public static final int RESTORE_FOR_ADJUSTMENT = 1;

                              
     /**
      * RESTORE_FOR_RECOVERY             
      */       
    public static final int RESTORE_FOR_RECOVERY = 2;


                              
     /**
      * RESTORE_RESULT_FAILED                
      */          
    public static final int RESTORE_RESULT_FAILED = -1;
    
                              
     /**
      * RESTORE_RESULT_PRGRESSING                
      */           
    public static final int RESTORE_RESULT_PROCESSING = 0;
    
                              
     /**
      * RESTORE_RESULT_SUCCESS                
      */            
    public static final int RESTORE_RESULT_SUCCESS = 1;

                              
     /**
      * START_STOP_PROGRESS_FAILED                
      */
    public static final int START_STOP_PRGRESS_FAILED = -1;

                              
     /**
      * START_STOP_PROGRESSING                
      */
    public static final int START_STOP_PROCESSING = 0;

                              
     /**
      * START_STOP_PROGRESS_SUCCESS                
      */
    public static final int START_STOP_PRGRESS_SUCCESS = 1;

                              
     /**
      * START_TYPE                
      */
    public static final int START_TYPE = 1;

                              
     /**
      * STOP_TYPE                
      */
    public static final int STOP_TYPE = 2;

                              
     /**
      * EXPECTED_PROCESS_STOP_SPEED_SLOW                
      */
    public static final int EXPECTED_PROCESS_STOP_SPEED_SLOW = 1;

                              
     /**
      * EXPECTED_PROCESS_STOP_SPEED_IMMEDIATE                
      */
    public static final int EXPECTED_PROCESS_STOP_SPEED_IMMEDIATE = 2;

                              
     /**
      * EXPECTED_PROCESS_STOP_DROP_CACHE                
      */
    public static final int EXPECTED_PROCESS_STOP_DROP_CACHE = 3;
    
                              
     /**
      * EXPECTED_PROCESS_STOP_NORMAL                
      */
    public static final int EXPECTED_PROCESS_STOP_NORMAL = 0;

                              
     /**
      * EXPECTED_PROCESS_STOP_DEL_SHM                
      */
    public static final int EXPECTED_PROCESS_STOP_DEL_SHM = 1;
    
                              
     /**
      * EXPECTED_PROCESS_START_SPEED_INVALID                
      */
    public static final int EXPECTED_PROCESS_START_SPEED_INVALID = -1;

                              
     /**
      * EXPECTED_PROCESS_START_SPEED_SLOW                
      */
    public static final int EXPECTED_PROCESS_START_SPEED_SLOW = 0;    

                              
     /**
      * EXPECTED_PROCESS_START_SPEED_IMMEDIATE                
      */
    public static final int EXPECTED_PROCESS_START_SPEED_IMMEDIATE = 1;

                              
     /**
      * CONF_ITEM_TYPE_TCAPROXY                
      */
    public static final int CONF_ITEM_TYPE_TCAPROXY  = 0;

                              
     /**
      * CONF_ITEM_TYPE_TCAPSVR                
      */ 
    public static final int CONF_ITEM_TYPE_TCAPSVR = 1;

                              
     /**
      * CONF_ITEM_TYPE_SERVICEAPI                
      */
    public static final int CONF_ITEM_TYPE_SERVICEAPI  = 2;
                              
    /**
     * Fourth item type after 0 to 2. The item ids 1036 to 1038 carry the matching TCAPRESTPROXY
     * names.
     */
    public static final int CONF_ITEM_TYPE_TCAPRESTPROXY = 3;
    
     /**
      * CONF_ITEM_SUBTYPE_APP                
      */   
    public static final int CONF_ITEM_SUBTYPE_APP = 0;

     /**
      * CONF_ITEM_SUBTYPE_ZONE                
      */ 
    public static final int CONF_ITEM_SUBTYPE_ZONE  = 1;

     /**
      * CONF_ITEM_SUBTYPE_INST                
      */ 
    public static final int CONF_ITEM_SUBTYPE_INST = 2;
                              
     /**
      * CONF_ITEM_SUBTYPE_TBL                
      */ 
    public static final int CONF_ITEM_SUBTYPE_TBL  = 3;
    
                              
     /**
      * CONF_ITEM_CID_TCAPROXY_TIMEOUT          
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_TIMEOUT                         = 1001;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_MAX_TRANS          
      */ 
    public static final int CONF_ITEM_CID_TCAPROXY_MAX_TRANS                       = 1002;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_MAX_ACTION          
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_MAX_ACTION                      = 1003;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_SYNC_WAIT_NUM          
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_SYNC_WAIT_NUM                   = 1004;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_REPORT_INTERVAL         
      */      
    public static final int CONF_ITEM_CID_TCAPROXY_REPORT_INTERVAL                 = 1005;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_REJECT_TIMEOUT         
      */    
    public static final int CONF_ITEM_CID_TCAPROXY_REJECT_TIMEOUT                  = 1006;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_OP_TOLERANCE_TM
      */  
    public static final int CONF_ITEM_CID_TCAPROXY_OP_TOLERANCE_TM                 = 1007;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_MAX_CLIENT      
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_MAX_CLIENT                      = 1008;
    
                              
     /**
      * CONF_ITEM_CID_TCAPSVR_REPORT_INTERVAL          
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_REPORT_INTERVAL                  = 1009;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_HEARBEAT_INTERVAL          
      */    
    public static final int CONF_ITEM_CID_TCAPSVR_HEARBEAT_INTERVAL                = 1010;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_ACCESS_UPDATE_TM          
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_ACCESS_UPDATE_TM                 = 1011;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_MAX_CONN          
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_MAX_CONN                         = 1012;

                          
     /**
      * CONF_ITEM_CID_TCAPSVR_RES_COMPRESS         
      */     
    public static final int CONF_ITEM_CID_TCAPSVR_RES_COMPRESS                  = 1013;

                               
     /**
      * CONF_ITEM_CID_TCAPSVR_DISK_TYPE          
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_DISK_TYPE                        = 1014;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_SHM_TYPE          
      */    
    public static final int CONF_ITEM_CID_TCAPSVR_SHM_TYPE                         = 1015;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_NON_BATCHGET          
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_NON_BATCHGET          = 1016;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_BATCHGET                  
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_BATCHGET              = 1017;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_SPEED_CONTROL_RULE                
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_SPEED_CONTROL_RULE               = 1018;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_CACHE_SIZE              
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_CACHE_SIZE            = 1019;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_FLUSH_TYPE              
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_FLUSH_TYPE            = 1020;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_ULOG_CACHE_TYPE                
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_ULOG_CACHE_TYPE                  = 1021;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_USE_SASVR                
      */   
    public static final int CONF_ITEM_CID_TCAPSVR_USE_SASVR                        = 1022;

                              
     /**
      * CONF_ITEM_CID_TCAPROXY_USE_SASVR                
      */   
    public static final int CONF_ITEM_CID_TCAPROXY_USE_SASVR                       = 1023;

                              
     /**
      * CONF_ITEM_CID_TCAPSVR_ALARM_BLOCK_REQ_SWITCH         
      */  
    public static final int CONF_ITEM_CID_TCAPSVR_ALARM_BLOCK_REQ_SWITCH           = 1024;
  
                              
     /**
      * CONF_ITEM_CID_TCAPSVR_DATA_EXPIRE_SPEED_RULES                
      */ 
    public static final int CONF_ITEM_CID_TCAPSVR_DATA_EXPIRE_SPEED_RULES          = 1025;
    
                              
     /**
      * CONF_ITEM_CID_TCAPSVR_BLOCK_ALARM         
      */        
    public static final int CONF_ITEM_CID_TCAPSVR_BLOCK_ALARM                      = 1026;
    
                              
     /**
      * CONF_ITEM_CID_TCAPROXY_ENABLE_AUDIT         
      */        
    public static final int CONF_ITEM_CID_TCAPROXY_ENABLE_AUDIT                    = 1027;
    
                              
     /**
      * CONF_ITEM_CID_TCAPROXY_TRANS_RESP_MEMPOOL_BLOCK_NUM         
      */        
    public static final int CONF_ITEM_CID_TCAPROXY_TRANS_RESP_MEMPOOL_BLOCK_NUM    = 1028;
    
                              
     /**
      * CONF_ITEM_CID_TCAPSVR_DATA_CLEANUP_SPEED_RULES         
      */        
    public static final int CONF_ITEM_CID_TCAPSVR_DATA_CLEANUP_SPEED_RULES         = 1029;
                              
    
    /**
     * Continues the item-id sequence without a break after 1029. The two URL ids differ only in
     * the component prefix.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_SASVR_URL                         = 1030;
    /**
     * Paired with 1030; the same setting is kept under a separate id for the other component.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_SASVR_URL                        = 1031;

    /**
     * Item ids from 1001 through 1050 are consecutive, so each new id in this range was the
     * previous id plus one.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_SYNC_READ_ENABLE                = 1032;
    /**
     * Statistics interval for one component; its counterpart for the other component is the next
     * id.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_ACCURATE_STATISTICS_INTERVAL    = 1033;    
    /**
     * Counterpart of 1033. The names differ only in the component prefix, so the id alone tells
     * them apart.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_ACCURATE_STATISTICS_INTERVAL   = 1034;
    /**
     * Slow-processing time for one component. The matching item for the other component is 1047,
     * not an adjacent id.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_SLOW_PROCESS_TIME_MS                    = 1035;
    /**
     * First of three consecutive ids (1036 to 1038) carrying the CONF_ITEM_TYPE_TCAPRESTPROXY
     * prefix.
     */
    public static final int CONF_ITEM_CID_TCAPRESTPROXY_SESSION_TIMEOUT                        = 1036;
    /**
     * Second of the three rest-proxy ids.
     */
    public static final int CONF_ITEM_CID_TCAPRESTPROXY_API_CONN_TIMEOUT                            = 1037;
    /**
     * Third of the three rest-proxy ids.
     */
    public static final int CONF_ITEM_CID_TCAPRESTPROXY_API_REGTABLE_TIMEOUT    = 1038;
    /**
     * Starts a run of overload settings from 1039 to 1043.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_CTRL_MODE         = 1039;
    /**
     * CPU threshold within the overload run; the network thresholds follow at 1041 and 1042.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_CPU_THRESHOLD         = 1040;
    
    /**
     * Inbound network threshold in the overload run.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_NETIN_THRESHOLD         = 1041;
    /**
     * Outbound counterpart of 1041.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_NETOUT_THRESHOLD         = 1042;
    
    /**
     * Last id in the overload run.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_PUNISH_STEP         = 1043;
    
    /**
     * Receive-buffer setting; the send buffer is the next id.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_TCP_RECVBUF         = 1044;
    
    /**
     * Send-buffer counterpart of 1044.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_TCP_SENDBUF         = 1045;
    
    /**
     * Speed rules, alongside the other speed-rule ids 1018, 1025 and 1029.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_REBUILD_INDEX_SPEED_RULES    = 1046;
    /**
     * Counterpart of 1035 for the other component, placed after the rebuild-index id rather than
     * next to 1035.
     */
    public static final int CONF_ITEM_CID_TCAPROXY_SLOW_PROCESS_TIME_MS                    = 1047;
    /**
     * Per-shard memory size item.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_MAX_MEM_USE_SIZE_PER_SHARD    = 1048;
    
    /**
     * Random-expire switch.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_ENABLE_RANDOM_EXPIRE    = 1049;
    /**
     * 1050 is the last id of the consecutive run; numbering after it has gaps.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_ENABLE_CACHE          = 1050;

    /**
     * From here the numbering skips values. The ids 1051, 1053, 1054, 1056, 1057, 1062 and 1065
     * have no constant in this class, so code that walks the range 1001 to 1078 meets ids with no
     * name.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_DB_LSH_MEM_PERCENT         = 1052;
    /**
     * Second memory-percent item in this engine group, three ids after 1052.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_HASH_MEM_PERCENT   = 1055;
    
    /**
     * Start of the hash-manager group from 1058 to 1061.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_THRESHOLD_FREE_NODES   = 1058;
    /**
     * Rehash step within the hash-manager group.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_STEP     = 1059;
    /**
     * Expand ratio; the reduce ratio is the next id.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_EXPAND_RATIO   = 1060;
    /**
     * Reduce ratio paired with the expand ratio at 1060.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_REDUCE_RATIO   = 1061;
    
    /**
     * Reduce threshold, placed after the unassigned 1062.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_REDUCE_THRESHOLD   = 1063;

    /**
     * Per-buffer write size. The total write-buffer cap is a separate id, 1074.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_WRITE_BUFFER_SIZE     = 1064;
                
    /**
     * Maximum file size, placed after the unassigned 1065.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MAX_FILE_SIZE      = 1066;
    
    /**
     * Start of a consecutive run from 1067 to 1078.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_ALIGN_BYTES     = 1067;
    /**
     * Hole rate that governs merging in this file-manager group.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_FILE_HOLE_RATE   = 1068;
    /**
     * Merge speed; the name carries an MB unit.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_SPEED_MB   = 1069;
    /**
     * Merge idle time, followed by the merge processing time at 1071.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_IDLE_TIME   = 1070;
    /**
     * Merge processing time.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_PROC_TIME   = 1071;
    /**
     * Async IO thread count. The IO context setting for those threads is 1076.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_AIO_THREAD_NUM   = 1072;
    /**
     * Rehash enable switch, kept apart from the other hash-manager ids.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_ENABLE   = 1073;
    /**
     * Total cap over all write buffers, as opposed to the per-buffer size at 1064.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_WRITE_BUFFER_MAX_TOTAL_SIZE  =1074; 
    /**
     * Merge enable switch for the merge settings at 1068 to 1071.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_ENABLE      = 1075;
    /**
     * IO context setting for the async IO threads at 1072.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_AIO_THREAD_IOCTX   = 1076;

    /**
     * Async write switch.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_ENABLE_ASYNC_WRITE  =1077; 
    /**
     * 1078 is the highest item id in this class.
     */
    public static final int CONF_ITEM_CID_TCAPSVR_ENABLE_ENGINE_ASYNC_LOAD      = 1078;

     /**
      * TDR_VERSION_TYPE_V1
      */  
    public static final int TDR_VERSION_TYPE_V1 = 1;

     /**
      * TDR_VERSION_TYPE_V2
      */
    public static final int TDR_VERSION_TYPE_V2 = 2;


    
    /**
     * TCAPLUS_PACKAGE_TYPE_CENTER
     */
    public static final int TCAPLUS_PACKAGE_TYPE_CENTER = 1;
    
    /**
     * TCAPLUS_PACKAGE_TYPE_SERVICE
     */
    public static final int TCAPLUS_PACKAGE_TYPE_SERVICE = 2;
    
    /**
     * Speed types use -1 for invalid, then the consecutive values 0 to 7.
     * MAX_SPEED_CONTROL_RULE_CNT (4) counts rules, not types.
     */
    public static final int INVALID_SPEED_TYPE = -1;
    /**
     * First valid speed type, 0.
     */
    public static final int DATA_MOVE_SPEED_TYPE = 0;
    /**
     * Speed type 1.
     */
    public static final int DATA_EXPIRE_SPEED_TYPE = 1;
    /**
     * Speed type 2.
     */
    public static final int DATA_CLEANUP_SPEED_TYPE = 2;
    /**
     * First of three consecutive lossless-move types (3 to 5).
     */
    public static final int LOSSLESS_MOVE_DATA_SPEED_TYPE = 3;
    /**
     * Lossless-move type 4.
     */
    public static final int LOSSLESS_MOVE_BINLOG_SPEED_TYPE = 4;
    /**
     * Last lossless-move type, 5.
     */
    public static final int LOSSLESS_MOVE_CLEANUP_SPEED_TYPE = 5;
    /**
     * First of the two rebuild-index types, 6.
     */
    public static final int SYNC_SHARD_DATA_FOR_REBUILD_INDEX_SPEED_TYPE = 6;
    /**
     * 7 is the highest speed type.
     */
    public static final int BINLOG_SYNC_FOR_REBUILD_INDEX_SPEED_TYPE = 7;
    
    /**
     * IDL types run 0 to 4, and 0 means invalid; the name keeps its spelling INVAILD.
     */
    public static final int TCAPLUS_IDL_TYPE_INVAILD = 0;
    /**
     * IDL type 1.
     */
    public static final int TCAPLUS_IDL_TYPE_TDRXML = 1;
    /**
     * IDL type 2.
     */
    public static final int TCAPLUS_IDL_TYPE_PROTOBUF = 2;
    /**
     * IDL type 3.
     */
    public static final int TCAPLUS_IDL_TYPE_PEBBLE = 3;
    /**
     * MIX is 4, the highest IDL type.
     */
    public static final int TCAPLUS_IDL_TYPE_MIX = 4;
    /**
     * Backup-machine states run 0 to 3. INITIALIZING is 0, the default value of an int field.
     */
    public static final int BACKUP_MACHINE_INITIALIZING = 0;
    /**
     * State 1.
     */
    public static final int BACKUP_MACHINE_INITIALIZED = 1;
    /**
     * State 2.
     */
    public static final int BACKUP_MACHINE_DOING_ADDHOST = 2;
    /**
     * State 3, the last backup-machine state.
     */
    public static final int BACKUP_MACHINE_RECYCLING = 3;
    /**
     * Initialization modes 0 and 1; normal mode is the zero default.
     */
    public static final int INITIALIZE_IN_NORMAL_MODE = 0;
    /**
     * Mode 1 of the initialization pair.
     */
    public static final int INITIALIZE_TO_BACKUP_POOL = 1;
    /**
     * Cluster kinds run 0 to 2, and the zero value is OLD.
     */
    public static final int TCAPLUS_QCLOUD_CLUSTER_OLD = 0;
    /**
     * Cluster kind 1.
     */
    public static final int TCAPLUS_QCLOUD_CLUSTER_SHARED = 1;
    /**
     * Cluster kind 2.
     */
    public static final int TCAPLUS_QCLOUD_CLUSTER_INDEPENDENT = 2;
    /**
     * Equals the key-field count of 8 but is a separate literal.
     */
    public static final int MAX_INDEX_NUM_PERTABLE = 8;
    /**
     * Server-id length, 32.
     */
    public static final int MAX_SERVER_ID_LEN = 32;
    /**
     * Same 32 as TCAPLUS_MAX_FIELD_NAME_LEN, declared on its own.
     */
    public static final int TCAPLUS_MAX_FIELD_NAME = 32;
    /**
     * Tag-path length. With the depth limit of 32 on the next line, a path at full depth averages
     * 1024 / 32 = 32 characters per level.
     */
    public static final int TCAPLUS_PROTOBUF_MAX_TAG_PATH = 1024;
    /**
     * Maximum depth, the same value as MAX_NEST_FOR_BSON but independent of it.
     */
    public static final int TCAPLUS_PROTOBUF_MAX_TAG_DEPTH = 32;
    /**
     * 10 * 1024 = 10,240 elements.
     */
    public static final int TCAPLUS_MAX_LIST_ELEMENTS_NUM = 10*1024;
    /**
     * Business-id length, 64.
     */
    public static final int TCAPLUS_MAX_BUSINESS_ID_LEN = 64;
    /**
     * Two rules, matching the two expire-rule kinds DATA_EXPIRE_RULE_LAST_ACCESS_TIME (1) and
     * DATA_EXPIRE_RULE_TIME_TO_LIVE (2).
     */
    public static final int MAX_DATA_EXPIRE_RULE_CNT = 2;
    /**
     * A count of rules; the speed types above number nine including invalid.
     */
    public static final int MAX_SPEED_CONTROL_RULE_CNT = 4;
    /**
     * Size of a single alarm item, 1024.
     */
    public static final int MAX_SINGLE_BLOCK_ALARM_ITEM_SIZE = 1024;
    /**
     * The third 64 for default values, alongside TCAPLUS_MAX_VALUE_DEFAULT_LEN and
     * MAX_DEFAULT_LEN. All three are separate literals.
     */
    public static final int TCAPLUS_MAX_DEFAULT_VALUE_LEN = 64;
    /**
     * Access count of 2048. The directory-to-client limit on the next line is about one tenth of
     * it.
     */
    public static final int TCAPLUS_MAX_ACCESS_CNT= 2048;
    /**
     * 200, a smaller cap than the general 2048.
     */
    public static final int TCAPLUS_MAX_ACCESS_CNT_DIR_TO_CLIENT= 200;
    /**
     * Default block count, 300.
     */
    public static final int DEFAULT_VALUE_OF_MAXBLOCKNUMOFTASKQUEUE = 300;
    /**
     * Sort count of 4.
     */
    public static final int TCAPLUS_MAX_LIST_SORT_NUM = 4; 
    /**
     * A plain literal of 1,000,000. It equals TCAPLUS_SMALL_RECORD_MAX_VALUE_BUF_LEN and
     * TCAPLUS_MAX_LIST_INDEX_ARRAY_BUFF_LEN in value only.
     */
    public static final int TCAPLUS_SORT_LIST_SPECIAL_VERSION= 1000000;
   
    /**
     * 2048, twice TCAPLUS_MAX_ERROR_STRING_LEN (1024).
     */
    public static final int ERROR_MSG_LEN = 2048;
    /**
     * 10,240, five times ERROR_MSG_LEN.
     */
    public static final int LONG_ERROR_MSG_LEN = 10240;
    /**
     * Database-name length, 128.
     */
    public static final int MAX_DBNAME_LEN = 128;
    /**
     * Same 256 as TCAPLUS_MAX_VALUE_FIELD_NUM, declared separately.
     */
    public static final int MAX_DBFIELD_NUM = 256;
    /**
     * Another 64 for default length.
     */
    public static final int MAX_DEFAULT_LEN = 64;
    /**
     * File-name length; the full path limit on the next line is eight times larger (4096 / 512).
     */
    public static final int TCAPLUS_MAX_FILE_NAME_LEN = 512;
    /**
     * Path length, 4096.
     */
    public static final int TCAPLUS_MAX_FILE_PATH_LEN  = 4096;
    /**
     * Count, 1024.
     */
    public static final int TCAPLUS_MAX_TCAPDB_CNT= 1024;
    /**
     * Count, 1024, equal to the previous line by value only.
     */
    public static final int TCAPLUS_MAX_REST_PROXY_CNT = 1024;
    /**
     * IP count per change; the name keeps its spelling WRITELIST.
     */
    public static final int MAX_MODIFY_WRITELIST_IP_COUNT = 6000;
    /**
     * Zone count per change, 20.
     */
    public static final int MAX_MODIFY_WRITELIST_ZONE_COUNT = 20;
    /**
     * Index-name length, 1024.
     */
    public static final int TCAPLUS_MAX_INDEX_NAME_LEN = 1024;
    /**
     * Namespace length, 1024.
     */
    public static final int TCAPLUS_MAX_NAMESPACE_LEN = 1024;
    /**
     * File count, 100,000.
     */
    public static final int MAX_LOSSLESS_MOVE_SHARD_FILE_COUNT = 100000;
    /**
     * A literal count of 4094.
     */
    public static final int MAX_TCAPSVR_COUNT = 4094;

    /**
     * META_TCAPLUS_TABLE_TYPE_GENERIC
     */
    public static final int META_TCAPLUS_TABLE_TYPE_GENERIC = 0;

    /**
     * META_TCAPLUS_TABLE_TYPE_LIST
     */
    public static final int META_TCAPLUS_TABLE_TYPE_LIST = 1;

    /**
     * The success result is 0, the default value of an int.
     */
    public static final int TCAPLUS_OP_RESULT_OK = 0;
    /**
     * Expire-rule kinds start at 1, so 0 names no rule.
     */
    public static final int DATA_EXPIRE_RULE_LAST_ACCESS_TIME = 1;
    /**
     * Second and last expire-rule kind.
     */
    public static final int DATA_EXPIRE_RULE_TIME_TO_LIVE = 2;
    /**
     * Start modes run 0 to 2.
     */
    public static final int NORMAL_START = 0;
    /**
     * Start mode 1.
     */
    public static final int RESUME_START = 1;
    /**
     * Start mode 2.
     */
    public static final int PUSHCFG_START = 2;
    /**
     * Stop modes reuse 0 and 1 from the start modes, so a bare int does not say which group it
     * belongs to.
     */
    public static final int NORMAL_STOP = 0;
    /**
     * Stop mode 1.
     */
    public static final int RESUME_STOP = 1;
    /**
     * These three are sequential codes, not bits. For example, 1 | 2 = 3 has no name in this
     * group, so they cannot be combined.
     */
    public static final int NON_INCREASE_FLAG = 0;
    /**
     * Code 1.
     */
    public static final int INCREASE_FLAG = 1;
    /**
     * Code 2.
     */
    public static final int SQL_USING_FLAG = 2;
    /**
     * IP operation 0.
     */
    public static final int ADD_IPS = 0;
    /**
     * IP operation 1.
     */
    public static final int DELETE_IPS = 1;
    /**
     * Whitelist states run 0 to 2.
     */
    public static final int OFF_WHITELIST = 0;
    /**
     * State 1.
     */
    public static final int ON_WHITELIST = 1;
    /**
     * State 2.
     */
    public static final int OFF_AND_DELETE_WHITELIST = 2;
    /**
     * Success is 0.
     */
    public static final int AUTH_SUCCEED = 0;
    /**
     * Failure code 1.
     */
    public static final int AUTH_FAILED_WHITELIST = 1;
    /**
     * Time-type codes are 0, 1 and 3.
     */
    public static final int TYPE_RELATIVE_TIME = 0;
    /**
     * Code 1.
     */
    public static final int TYPE_ABSOLUTE_TIME = 1;
    /**
     * 3 follows 1 directly, so the value 2 has no name in this group.
     */
    public static final int TYPE_NOT_SET_TTL = 3;

    /**
     * Memo length, 256; the user-defined text on the next line is twice as long.
     */
    public static final int TCAPDIR_MEMO_LEN = 256;
    /**
     * 512.
     */
    public static final int TCAPDIR_USER_DEFINED_TEXT_LEN = 512;
     /**
      * TCAPDIR_CS_CMD_SIGNUP_REQ 
      */      
    public static final int TCAPDIR_CS_CMD_SIGNUP_REQ  = 100;     
                 
                               
     /**
      * TCAPDIR_CS_CMD_SIGNUP_RES 
      */      
    public static final int TCAPDIR_CS_CMD_SIGNUP_RES  = 101;     
                
                               
     /**
      * TCAPDIR_CS_CMD_HEARTBEAT_REQ 
      */   
    public static final int TCAPDIR_CS_CMD_HEARTBEAT_REQ  = 102;      
                 
                               
     /**
      * TCAPDIR_CS_CMD_HEARTBEAT_RES 
      */    
    public static final int TCAPDIR_CS_CMD_HEARTBEAT_RES = 103;      
                 
                               
     /**
      * TCAPDIR_CS_CMD_GET_DIR_SERVER_LIST_REQ 
      */     
    public static final int TCAPDIR_CS_CMD_GET_DIR_SERVER_LIST_REQ 
                                                      = 104;             
                         
                               
     /**
      * TCAPDIR_CS_CMD_GET_DIR_SERVER_LIST_RES 
      */     
    public static final int TCAPDIR_CS_CMD_GET_DIR_SERVER_LIST_RES 
                                                      = 105;             
                         
                               
     /**
      * TCAPDIR_CS_CMD_GET_TABLES_AND_ACCESS_REQ 
      */   
    public static final int TCAPDIR_CS_CMD_GET_TABLES_AND_ACCESS_REQ 
                                                      = 106; 
                 
                               
     /**
      * TCAPDIR_CS_CMD_GET_TABLES_AND_ACCESS_RES 
      */    
    public static final int TCAPDIR_CS_CMD_GET_TABLES_AND_ACCESS_RES 
                                                      = 107; 
                 
                               
     /**
      * CMD_DYNAMIC_ADD_TABLE_REQ  
      */       
    public static final int TCAPDIR_CS_CMD_DYNAMIC_ADD_TABLE_REQ 
                                                      = 108;
                 
                               
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_ADD_TABLE_RES 
      */    
    public static final int TCAPDIR_CS_CMD_DYNAMIC_ADD_TABLE_RES 
                                                      = 109;    
                
                               
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_DELETE_TABLE_REQ 
      */ 
    public static final int TCAPDIR_CS_CMD_DYNAMIC_DELETE_TABLE_REQ 
                                                      = 110;     
                
                               
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_DELETE_TABLE_RES 
      */ 
    public static final int TCAPDIR_CS_CMD_DYNAMIC_DELETE_TABLE_RES 
                                                      = 111;     
                 
                              
     /**
      * TCAPDIR_CS_CMD_GET_CONF_DATA_REQ
      */          
    public static final int TCAPDIR_CS_CMD_GET_CONF_DATA_REQ 
                                                      = 112;         
                     
                              
     /**
      * TCAPDIR_CS_CMD_GET_CONF_DATA_RES
      */         
    public static final int TCAPDIR_CS_CMD_GET_CONF_DATA_RES 
                                                      = 113;          
                    

                              
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_CLEAN_TABLE_REQ 
      */ 
    public static final int TCAPDIR_CS_CMD_DYNAMIC_CLEAN_TABLE_REQ 
                                                      = 114;     
                
                               
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_CLEAN_TABLE_RES 
      */ 
    public static final int TCAPDIR_CS_CMD_DYNAMIC_CLEAN_TABLE_RES 
                                                      = 115;     
                 
                               
     /**
      * TCAPDIR_CS_CMD_REPORT_ACCESS_QOS_REQ 
      */ 
    public static final int TCAPDIR_CS_CMD_REPORT_ACCESS_QOS_REQ 
                                                      = 116; 
                 
                               
     /**
      * TCAPDIR_CS_CMD_REPORT_ACCESS_QOS_RES 
      */  
    public static final int TCAPDIR_CS_CMD_REPORT_ACCESS_QOS_RES 
                                                      = 117;     
                
                               
     /**
      * TCAPDIR_CS_CMD_GET_DISTRIBUTE_INDEX_INFO_REQ 
      */
    public static final int TCAPDIR_CS_CMD_GET_DISTRIBUTE_INDEX_INFO_REQ 
                                                     = 118; 
                  
                               
     /**
      * TCAPDIR_CS_CMD_GET_DISTRIBUTE_INDEX_INFO_RES 
      */  
    public static final int TCAPDIR_CS_CMD_GET_DISTRIBUTE_INDEX_INFO_RES 
                                                     = 119;      
                
                              
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_GET_VERSION_REQ
      */          
    public static final int TCAPDIR_CS_CMD_DYNAMIC_GET_VERSION_REQ 
                                                     = 120;            
                      
                              
     /**
      * TCAPDIR_CS_CMD_DYNAMIC_GET_VERSION_RES
      */        
    public static final int TCAPDIR_CS_CMD_DYNAMIC_GET_VERSION_RES 
                                                     = 121; 
    /**
     * Platform codes run 0 to 4, and the zero value is LINUX64.
     */
    public static final int TCAPDIR_PLATFORM_LINUX64 = 0;
    /**
     * Code 1.
     */
    public static final int TCAPDIR_PLATFORM_LINUX32 = 1;
    /**
     * Code 2.
     */
    public static final int TCAPDIR_PLATFORM_WIN64 = 2;
    /**
     * Code 3.
     */
    public static final int TCAPDIR_PLATFORM_WIN32 = 3;
    /**
     * 4 is the highest platform code.
     */
    public static final int TCAPDIR_PLATFORM_OTHER = 4;
    
}
