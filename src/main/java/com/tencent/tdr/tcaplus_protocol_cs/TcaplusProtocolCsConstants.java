/*
 * Defines the integer constants of the tcaplus client-server protocol as public static final
 * fields of one class: size limits for keys, values, buffers and strings, numbered modes, statuses
 * and types, bit flags, protocol magic words and command codes. No code runs here and nothing
 * changes at run time; callers read the fields directly. Some limits are built from other fields,
 * so changing a base value also moves every limit computed from it, while limits written as
 * separate literals do not follow even when they hold the same number. Every field is an int
 * compile-time constant, so a class that reads one keeps the value it was built with until it is
 * rebuilt.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

/**
 * tcaplus protocol常量
 */
public class TcaplusProtocolCsConstants
{

    
    /**
     * Key-field count cap of 8; it also feeds TCAPLUS_MAX_INDEX_FIELD_NUM, so raising it raises
     * the index-field cap by the same amount.
     */
    public  static final int TCAPLUS_MAX_KEY_FIELD_NUM = 8;
    /**
     * Set one below TCAPLUS_MAX_KEY_FIELD_NUM (7 against 8) as a separate literal, so changing the
     * generic key cap does not change this one.
     */
    public  static final int TCAPLUS_MAX_KEY_FIELD_NUM_LISTTABLE = 7;
    /**
     * Value-field count cap of 256, also added into TCAPLUS_MAX_INDEX_FIELD_NUM;
     * TCAPLUS_MAX_VALUE_FIELD_NUM_128 is a separate literal of half that size and does not follow
     * it.
     */
    public  static final int TCAPLUS_MAX_VALUE_FIELD_NUM = 256;
    /**
     * Holds 256, the same number as MAX_TABLE_CNT_PER_ZONE, but neither is defined from the other,
     * so they can drift apart if only one is edited.
     */
    public  static final int TCAPLUS_MAX_TABLE_COUNT_PERZONE = 256;
    public  static final int TCAPLUS_MAX_VALUE_FIELD_NUM_128 = 128;
    /**
     * Worked value: 8 key fields + 256 value fields = 264 index fields; both addends are fields
     * above, so editing either one changes this sum.
     */
    public  static final int TCAPLUS_MAX_INDEX_FIELD_NUM = TCAPLUS_MAX_KEY_FIELD_NUM + TCAPLUS_MAX_VALUE_FIELD_NUM;
    /**
     * Table names and field names share the length cap of 32; TCAPLUS_MAX_FIELD_NAME further down
     * also holds 32 but is its own literal.
     */
    public  static final int TCAPLUS_MAX_TABLE_NAME_LEN = 32;
    public  static final int TCAPLUS_MAX_FIELD_NAME_LEN = 32;
    /**
     * Per-key-field length cap of 1024; the cap on all key fields together is 8192, which equals 8
     * fields times 1024, the key-field count cap times this cap.
     */
    public  static final int TCAPLUS_MAX_KEY_FIELD_LEN = 1024;
    /**
     * Computed per value field as 1024*256 = 262,144, which is a little above
     * TCAPLUS_SPLIT_PACKET_SIZE (256,000, a decimal literal).
     */
    public  static final int TCAPLUS_MAX_VALUE_FIELD_LEN = (1024*256);
    public  static final int TCAPLUS_MAX_KEY_ALL_FIELDS_LEN = 8192;
    /**
     * Big-record value buffer cap of 10,000,000; TCAPLUS_MAX_VALUE_ALL_FIELDS_LEN holds the same
     * number as a separate literal, and the small-record cap below is one tenth of it.
     */
    public  static final int TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN = 10000000;
    public  static final int TCAPLUS_MAX_VALUE_ALL_FIELDS_LEN = 10000000;
    /**
     * Small-record value buffer cap of 1,000,000, one tenth of the big-record cap.
     */
    public  static final int TCAPLUS_SMALL_RECORD_MAX_VALUE_BUF_LEN = 1000000;
    /**
     * Extra room added on top of a value buffer; TCAPLUS_MEM_POOL_BIG_BUF_LEN adds this to the
     * big-record cap, while the 3,000,000 big-package variant is not referenced by any field here.
     */
    public  static final int TCAPLUS_PACKAGE_ADDITIONAL_LEN = 400000;
    public  static final int TCAPLUS_BIG_PACKAGE_ADDITIONAL_LEN = 3000000;
    /**
     * Holds 1,400,000, which numerically equals the small-record cap 1,000,000 plus
     * TCAPLUS_PACKAGE_ADDITIONAL_LEN 400,000, yet is written as a literal, so it does not track
     * either field.
     */
    public  static final int TCAPLUS_TSD_SMALL_BUF_LEN = 1400000;
    /**
     * Worked value: 10,000,000 + 400,000 = 10,400,000; both parts are fields, so this follows any
     * edit to either.
     */
    public  static final int TCAPLUS_MEM_POOL_BIG_BUF_LEN = (TCAPLUS_BIG_RECORD_MAX_VALUE_BUF_LEN+TCAPLUS_PACKAGE_ADDITIONAL_LEN);
    public  static final int TCAPLUS_GROSS_MAX_VALUE_BUFFER_LEN = 10200000;
    /**
     * Holds 13,000,000, numerically the big-record cap 10,000,000 plus the big-package extra
     * 3,000,000, but as a plain literal it does not move when they change; it stays far below
     * Integer.MAX_VALUE.
     */
    public  static final int TCAPLUS_MAX_PACK_BUF_LEN = 13000000;
    /**
     * Holds 10,300,000, the same number as TCAPLUS_MAX_LIST_ELEMENTSBUFF_LEN, each as its own
     * literal.
     */
    public  static final int TCAPLUS_MAX_BATCH_VALUE_LEN = 10300000;
    public  static final int TCAPLUS_SPLIT_PACKET_SIZE = 256000;

    /**
     * Computed as 1024*1024 = 1,048,576, the same value that MAX_STRING_LEN and
     * TCAPLUS_PHYS_MOVE_BUF_LEN compute separately.
     */
    public  static final int TCAPLUS_MAX_SQL_LEN = (1024*1024);
    public  static final int TCAPLUS_MAX_SQL_PARA_COUNT = 10000;
    public  static final int TCAPLUS_SQL_RESPONSE_BUFFER_LEN = 11256768;
    
    // sync mech info
    public  static final int TCAPLUS_MAX_KEY_ALL_FIELDS_LEN_FOR_SYNC = 10240;
    
    // len
    public  static final int MAX_STR_LEN_SS = 32;
    /**
     * String length ladder: MAX_STR_LEN_SS 32, MAX_STR_LEN_S 64, TCAPLUS_MAX_STR_LEN 256,
     * MAX_STR_LEN_L 512, MAX_STR_LEN_LL 1024; several later caps are defined from these, so edits
     * here spread to them.
     */
    public  static final int MAX_STR_LEN_S = 64;
    /**
     * Base for MAX_CONFSTR_LEN and INDEX_SERVER_DOMAIN_LEN (both 256), for the halved
     * device-class, memo and campus caps (256/2 = 128) and for MAX_WHITELIST_IP_LENGTH (256*625 =
     * 160,000).
     */
    public  static final int TCAPLUS_MAX_STR_LEN = 256;
    public  static final int TCAPLUS_MAX_ENCRYPT_PASSWD_LEN = 128;
    public  static final int MAX_STR_LEN_L = 512;
    public  static final int MAX_STR_LEN_LL = 1024;
    /**
     * Per-server shard and table caps of 2000 sit beside the 512 "NORMAL" pair; each of the four
     * is a separate literal.
     */
    public  static final int MAX_SHARD_CNT_PER_SVR = 2000;
    public  static final int MAX_TABLE_CNT_PER_SVR = 2000;
    public  static final int NORMAL_SHARD_CNT_PER_SVR_512 = 512;
    public  static final int NORMAL_TABLE_CNT_PER_SVR_512 = 512;
    /**
     * Per-zone table cap of 256 with a legacy cap of 64, a quarter of it; the 256 is repeated by
     * TCAPLUS_MAX_TABLE_COUNT_PERZONE without being linked.
     */
    public  static final int MAX_TABLE_CNT_PER_ZONE = 256;
    public  static final int MAX_TABLE_CNT_PER_ZONE_LEGACY = 64;
    public  static final int MAX_GCLOUD_APP_REGISTER_ID_NUM = 1024;
    public  static final int TCAPLUS_MAX_ZONE_COUNT_PER_APP = 512;
    public  static final int TCAPLUS_MAX_ZONE_COUNT_PER_SHARED_PROXY = 100;
    /**
     * Chained from TCAPLUS_MAX_STR_LEN, so it is 256 and changes with it.
     */
    public  static final int MAX_CONFSTR_LEN = TCAPLUS_MAX_STR_LEN;
    public  static final int MAX_CONFSTR_LEN_S = 64;
    /**
     * Follows MAX_CONFSTR_LEN_S and so holds 64; TCAPLUS_MAX_DEFAULT_VALUE_LEN and MAX_DEFAULT_LEN
     * also hold 64, but as separate literals.
     */
    public  static final int TCAPLUS_MAX_VALUE_DEFAULT_LEN = MAX_CONFSTR_LEN_S;
    
    public  static final int TCM_PROC_STR_MAX_LEN_FOR_BATCH = 1024;
    /**
     * Computed as 1024*10240 = 10,485,760, which is above the 10,000,000 big-record value cap.
     */
    public  static final int TCAPLUS_MAX_IDL_CONTENT_LEN = 1024*10240;
    public  static final int TCAPLUS_MAX_LIST_INDEX_ARRAY_BUFF_LEN = 1000000;
    public  static final int TCAPDIR_SIGNATURE_LEN = 1024;
    public  static final int TCAPLUS_MAX_ERROR_STRING_LEN = 1024;
    /**
     * Shares the 1024 cap of TCAPLUS_MAX_ERROR_STRING_LEN, so raising the error-string cap also
     * raises the HTTP query string cap.
     */
    public  static final int TCAPLUS_MAX_HTTP_QUERY_STRING_LEN = TCAPLUS_MAX_ERROR_STRING_LEN;
    /**
     * Uses -1 as the invalid shard id, so valid ids are non-negative and a shard id check can
     * treat any negative value as unset; TCAPLUS_MAX_SHARD_ID_PER_TABLE is 10000.
     */
    public  static final int TCAPLUS_INVALID_TABLE_SHARD_ID = -1;
    public  static final int TCAPLUS_MAX_SHARD_ID_PER_TABLE = 10000;
    public  static final int TCAPLUS_MIN_WORKER_PROBE_TIMEOUT_MS = 10000;
    /**
     * Equals Integer.MAX_VALUE, so adding any positive int to it wraps around: 2147483647 + 1
     * becomes -2147483648; the default interval of 320 is far inside the range.
     */
    public  static final int TCAPLUS_MAX_UPDATE_REC_ACCESSINFO_INTERVAL_SECS = 2147483647;
    public  static final int TCAPLUS_DEFAULT_UPDATE_REC_ACCESSINFO_INTERVAL_SECS = 320;
    public  static final int MAX_RANGE_NUM_PER_SHARD = 10000;
    public  static final int TCAPLUS_MAX_APP_PASSWORD_LEN = 16;
    public  static final int MAX_TRANSACTION_DATA_LEN = 16384;
    public  static final int MAX_BYPASS_ADDR_LEN = 128;
    public  static final int MAX_BYPASS_CMD_LEN = 256;
    
    // MINFORMATION
    public  static final int DEF_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE = 120;
    /**
     * The default of 120 lies inside the maximum of 6000, which is fifty times larger.
     */
    public  static final int MAX_OF_MAX_SHIFTOUT_REC_NUM_PER_MINUTE = 6000;
    /**
     * The LRU upper line of 98 must stay above the lower line of 90 for the pair to keep its
     * order.
     */
    public  static final int DEF_LRU_MAXLINE = 98;
    public  static final int DEF_LRU_MINLINE = 90;
    public  static final int USE_HASH_TABLE_IN_GETDATA_THRESHOLD = 10;
    //-------------------------------------------------------------------------
    
    public  static final int DEF_DATADISK_FREESPACE_STARTING_READONLY = (1024*20);
    /**
     * Default free-space thresholds are 1024*20 = 20,480, between the minimum of 1024 and the
     * maximum of 1024*1000 = 1,024,000; keep any new default inside that range.
     */
    public  static final int DEF_ULOGDISK_FREESPACE_STARTING_READONLY = (1024*20);
    
    public  static final int MIN_DATADISK_FREESPACE_STARTING_READONLY = 1024;
    public  static final int MIN_ULOGDISK_FREESPACE_STARTING_READONLY = 1024;
    
    /**
     * Computed as 1024*1000 = 1,024,000, a decimal thousand of 1024, not 1024*1024.
     */
    public  static final int MAX_DATADISK_FREESPACE_STARTING_READONLY = (1024*1000);
    public  static final int MAX_ULOGDISK_FREESPACE_STARTING_READONLY = (1024*1000);
    
    public  static final int COMBINE_TIMES_FOR_ONE_LOG_WRITE = 512;
    public  static final int DISKIO_DIRECT_DEFAULT_CHUNK_SIZE = 4*1024; // 4KB
    public  static final int DISKIO_DIRECT_MAX_CHUNK_SIZE = 64*1024; // 64KB
    //Min continuous read/write size on top of direct io, must be no less than PAGE_SIZE(4KB) and power of 2,
    //BLOCK_SIZE/BLOCK_EACH_TIME == MIN_RW_SIZE_EACH_TIME
    public  static final int DISKIO_DIRECT_POWER_OF_MIN_RW_SIZE_EACH_TIME = 9; //2^9 * 1KB = 512KB written once
    
    /**
     * Nesting depth cap of 32, the same number as TCAPLUS_PROTOBUF_MAX_TAG_DEPTH and
     * MAX_COLLECT_CNT, each a separate literal.
     */
    public  static final int MAX_NEST_FOR_BSON = 32;
    public  static final int MAX_COLLECT_CNT = 32;
    
    // -----------------------------------------------------------------------------
    public  static final int PROXY_UNAVAILABLE_THRESHOLD = 90;//Max of Fake packets lost counters
    /**
     * Plain literals with no unit in their names; API_RESPONSE_TIMEOUT is 3000 while
     * TCAPLUS_MIN_WORKER_PROBE_TIMEOUT_MS states milliseconds, so check each reader before mixing
     * these values.
     */
    public  static final int PROXY_AVAILABLE_CHECK_PERIOD = 10;
    public  static final int PROXY_AVAILABLE_CHECK_TIMES = 3;
    public  static final int PROXY_AVAILABLE_RECHECK_INTERVAL = 10;
    public  static final int PROXY_HEART_BEAT_TIME_INTERVAL = 30;
    public  static final int API_FROM_DIR_HEART_BEAT_TIME = 10;
    public  static final int API_FROM_PROXY_HEART_BEAT_TIME = 1;
    public  static final int API_RESPONSE_TIMEOUT = 3000;
    public  static final int API_TRAVERSE_NODE_COUNT_PER_TIME = 100;
    public  static final int DIR_AVAILABLE_CHECK_PERIOD = 30;
    public  static final int DIR_UPDATE_LIST_INTERVAL = 60;
    public  static final int DIR_UPDATE_TABLES_AND_ACESS_INTERVAL = 300;
    
    // --------------------------------------------------------
    public  static final int MAX_RELEASE_PACKAGE_ADDR = 256;
    public  static final int MAX_LICENSE_FILE_ADDR = 256;
    public  static final int MAX_LICENSE_PARAMETERS_LENGTH = 1024;
    public  static final int MAX_MD5_LEN = 128;
    /**
     * Integer division 256/2 gives exactly 128 here; the device-class, memo and campus caps all
     * follow TCAPLUS_MAX_STR_LEN by this rule.
     */
    public  static final int MAX_DEVICE_CLASS_LEN = TCAPLUS_MAX_STR_LEN/2;
    public  static final int MAX_HARD_MEMO_LEN = TCAPLUS_MAX_STR_LEN/2;
    public  static final int MAX_CAMPUS_LEN = TCAPLUS_MAX_STR_LEN/2;
    public  static final int MAX_IP_ID_LEN = 128;
    /**
     * Holds 33 and is read by TCAPLUS_MAX_USERNAME_LEN, so changing it changes both caps.
     */
    public  static final int MAX_USRENAME_LEN = 33;
    public  static final int MAX_SHA1_LEN = 128;
    public  static final int MAX_BRANCH_LEN = 256;
    // lelve1 index-server
    public  static final int MAX_INDEX_SERVER_ADDRESS_NUM = 100;
    /**
     * Computed as 100 addresses times 4096 = 409,600, so raising MAX_INDEX_SERVER_ADDRESS_NUM
     * grows this list length with it.
     */
    public  static final int MAX_INDEX_SERVER_IP_LIST_LEN = (MAX_INDEX_SERVER_ADDRESS_NUM * 4096);
    public  static final int INDEX_SERVER_ACCOUNT_LEN = 256;
    /**
     * Follows INDEX_SERVER_ACCOUNT_LEN, so the password cap is 256 and changes with the account
     * cap.
     */
    public  static final int INDEX_SERVER_PASSWORD_LEN = INDEX_SERVER_ACCOUNT_LEN;
    public  static final int INDEX_SERVER_DOMAIN_LEN = TCAPLUS_MAX_STR_LEN;
    public  static final int DISTRIBUTE_INDEX_FIELD_LIST_MAX_LEN = 10240;
    public  static final int CONTROL_MAX_DATETIME_LEN = 32;
    public  static final int TCAPLUS_MAX_MD5SUM_FOR_PASSWD_LEN = 128;
    // ---------------------------------
    public  static final int MAX_DATAFROFILE_BUFFER_LEN = (1024*100);  //100KB
    
    
    public  static final int MAX_PUSH_FILE_SIZE = 20; 
    public  static final int DEFAULT_STAT_INTERVAL = 60; 
    public  static final int DEFAULT_SMALL_STAT_INTERVAL = 10; 
    public  static final int DEFAULT_TINY_STAT_INTERVAL = 2; 
    public  static final int DEFAULT_NETWORK_INPUT_TOTAL = 800;
    public  static final int DEFAULT_NETWORK_OUTPUT_TOTAL = 800;
    public  static final int TCAPLUS_MAX_MEMO_LEN = 512;
    public  static final int TCAPLUS_MAX_CONTEXT_LEN = 48000;
    public  static final int TCAPLUS_MAX_APP_USERNAME_LEN = 64;
    /**
     * Follows TCAPLUS_MAX_APP_USERNAME_LEN and so is 64; it is separate from
     * TCAPLUS_MAX_APP_PASSWORD_LEN (16) and TCAPLUS_MAX_ENCRYPT_PASSWD_LEN (128).
     */
    public  static final int TCAPLUS_MAX_PASSWORD_LEN = TCAPLUS_MAX_APP_USERNAME_LEN;
    public  static final int TCAPLUS_MAC_SYNCMECH_NUM = 4;
    public  static final int TCAPLUS_ENGINE_PARAMTERS_SIZE = 1024;
    // for syncdb interface
    public  static final int TCAPLUS_SYNCDB_FIELD_LIST_MAX_LEN = 10240;
    
    public  static final int MAX_CONF_NAME_LEN = 255;
    public  static final int TCAPLUS_MAX_USERNAME_LEN = MAX_USRENAME_LEN;
    /**
     * Computed as 256*625 = 160,000 from TCAPLUS_MAX_STR_LEN.
     */
    public  static final int MAX_WHITELIST_IP_LENGTH = (TCAPLUS_MAX_STR_LEN * 625);
    public  static final int TCAPLUSDB_DEFAULT_SIZE_PER_CU = 4096;//4k
    // -------------------------------------
    public  static final int TCAPLUS_RUN_MODE_INVALID = -1;
    /**
     * Run modes: master 0, slave 1 and invalid -1; the -1 shares its number with
     * TCAPLUS_RUN_STATUS_WAIT_STOP, so only the field a value came from tells the two apart.
     */
    public  static final int TCAPLUS_RUN_MODE_MASTER = 0;
    public  static final int TCAPLUS_RUN_MODE_SLAVE = 1;
    /**
     * Run statuses run in order from -2 to 2, with stop at 0, waiting states just below or above
     * it and service at the top.
     */
    public  static final int TCAPLUS_RUN_STATUS_UNKNOWN = -2;
    public  static final int TCAPLUS_RUN_STATUS_WAIT_STOP = -1;
    public  static final int TCAPLUS_RUN_STATUS_STOP = 0;
    public  static final int TCAPLUS_RUN_STATUS_WAIT_SERVICE = 1;
    public  static final int TCAPLUS_RUN_STATUS_SERVICE = 2;
    /**
     * Table types generic 0 and list 1; META_TCAPLUS_TABLE_TYPE_GENERIC and
     * META_TCAPLUS_TABLE_TYPE_LIST repeat the same numbers as separate literals.
     */
    public  static final int TCAPLUS_TABLE_TYPE_GENERIC = 0;
    public  static final int TCAPLUS_TABLE_TYPE_LIST = 1;
    /**
     * Values 0 to 3 line up so that 2 goes with the "with old value" names and 1 with the "with
     * full" names: 2|1 = 3 gives the combined ULOG_WITH_OLDVALUE_WITH_FULL.
     */
    public  static final int ULOG_NO_OLDVALUE_NO_FULL = 0;
    public  static final int ULOG_NO_OLDVALUE_WITH_FULL = 1;
    public  static final int ULOG_WITH_OLDVALUE_NO_FULL = 2;
    public  static final int ULOG_WITH_OLDVALUE_WITH_FULL = 3;
    // including of none/mysql/tdbank/gcs
    public  static final int TCAPLUS_DB_TYPE_NONE = 0;
    /**
     * Database types run contiguously from 0 through 7, with none at 0.
     */
    public  static final int TCAPLUS_DB_TYPE_MYSQL = 1;
    public  static final int TCAPLUS_DB_TYPE_TDBANK = 2;
    // for global; the other region
    public  static final int TCAPLUS_DB_TYPE_GCS = 3;
    // for index_server
    public  static final int TCAPLUS_DB_TYPE_INDEX_SERVER = 4;
    // for plugin
    public  static final int TCAPLUS_DB_TYPE_PLUGIN = 5;
    // for kafka
    public  static final int TCAPLUS_DB_TYPE_KAFKA = 6;
    public  static final int TCAPLUS_DB_TYPE_POSTGRESQL = 7;
    
    /**
     * Engine ids run contiguously from 0 to 3.
     */
    public  static final int TCAPLUS_ENGINE_TCH = 0;
    public  static final int TCAPLUS_ENGINE_TCB = 1;
    public  static final int TCAPLUS_ENGINE_TXH = 2;
    public  static final int TCAPLUS_ENGINE_LSH = 3;
    /**
     * Slave-read modes run from 0 (none) to 3 (all).
     */
    public  static final int TCAPLUS_SLAVE_READ_NONE = 0;
    public  static final int TCAPLUS_SLAVE_READ_BATCH = 1;
    public  static final int TCAPLUS_SLAVE_READ_MULTI = 2;
    public  static final int TCAPLUS_SLAVE_READ_ALL = 3;
    
    /**
     * Flags are single bits, 0x01 through 0x20, so they can be ORed into one mask:
     * fetch-if-modified plus read-from-slave is 0x01|0x04 = 0x05, and each is tested with a
     * bitwise AND.
     */
    public  static final int TCAPLUS_FLAG_FETCH_ONLY_IF_MODIFIED = 0x00000001;
    public  static final int TCAPLUS_FLAG_FETCH_ONLY_IF_EXPIRED = 0x00000002;
    //For LIST and BATCHGET
    public  static final int TCAPLUS_FLAG_ONLY_READ_FROM_SLAVE = 0x00000004;
    
    public  static final int TCAPLUS_FLAG_LIST_RESERVE_INDEX_HAVING_NO_ELEMENTS = 0x00000008;
    
    public  static final int TCAPLUS_FLAG_INSERT_RECORD_IF_NOT_EXIST = 0x00000010;
    
    //forbid return value from Proxy for sql query
    public  static final int TCAPLUS_FLAG_SELECT_ONLY_KEY_RETURN_FROM_PROXY_FOR_SQL_QUERY = 0x00000020;
    
    /**
     * Magic words are distinct values within 0 to 0xFFFF, listed in ascending order; those above
     * 0x7FFF, such as 0x8595, 0x9575, 0xBEEF and 0xCAFE, turn negative if narrowed to a Java
     * short.
     */
    public  static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_WITH_STATISTIC = 0x1314;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_PROXY = 0x2312;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_CONTROL = 0x2332;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_FOR_TDR = 0x5176;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_PROXY_MSG = 0x5177;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_INNER_CS = 0x5432;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_SOURCE = 0x5533;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_DESTINATION = 0x5535;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_SS = 0x5542;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_CACHE = 0x5A5A;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_SYNC = 0x6548;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_CACHE_FOR_INTERNAL = 0x6A6A;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_CS = 0x7543;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_DIR_WS = 0x8595;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_DIR_CS = 0x9575;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_BINLOG_SYNC_FOR_DATA_MOVE = 0xBEEF;
    public  static final int TCAPLUS_PROTOCOL_MAGIC_INTRA_SVR = 0xCAFE;

    /**
     * Generic on/off pair: off 0, on 1.
     */
    public  static final int SWITCH_OFF = 0;
    public  static final int SWITCH_ON = 1;
    /**
     * Server layout modes run from 0 (invalid) to 6.
     */
    public  static final int TCAPSVR_INVALID = 0;
    public  static final int TCAPSVR_MASTER_SLAVE = 1;
    public  static final int TCAPSVR_MASTER_ONLY = 2;
    public  static final int TCAPSVR_SLAVE_ONLY = 3;
    public  static final int TCAPSVR_SLAVE_ONLY_ADDPROC_AND_PUSHBIN = 4;
    public  static final int TCAPSVR_NEWSLAVE_ONLY_MODPROC_AND_PUSHBIN = 5;
    public  static final int TCAPSVR_NEWMASTER_ONLY_MODPROC_AND_PUSHBIN = 6;
    /**
     * Numerically DISKIO_TYPE_AUTO (0x03) equals DISKIO_TYPE_CACHED|DISKIO_TYPE_DIRECT
     * (0x01|0x02); SHM_TYPE uses the same 1, 2, 3 pattern.
     */
    public  static final int DISKIO_TYPE_CACHED = 0x01;
    public  static final int DISKIO_TYPE_DIRECT = 0x02;
    public  static final int DISKIO_TYPE_AUTO = 0x03;
    /**
     * Flush modes immediate 0x01 and period 0x02.
     */
    public  static final int FLUSH_IMMEDIATE = 0x01;
    public  static final int FLUSH_PERIOD = 0x02;
    public  static final int SHM_TYPE_MMAP = 0x01;
    public  static final int SHM_TYPE_GENSHM = 0x02;
    public  static final int SHM_TYPE_AUTO = 0x03;
    /**
     * Unlike the disk and shared-memory types, the ulog cache AUTO is 0x02 and OFF is 0x00, so
     * AUTO is not ON|OFF and should be compared by equality.
     */
    public  static final int ULOG_CACHE_TYPE_OFF = 0x00;
    public  static final int ULOG_CACHE_TYPE_ON = 0x01;
    public  static final int ULOG_CACHE_TYPE_AUTO = 0x02;
    
    
    /**
     * Direct-io chunk read/write manners: minimum 1, complete 2.
     */
    public  static final int DISKIO_DIRECT_CHUNK_RW_MANNER_MINIMUM = 1;
    public  static final int DISKIO_DIRECT_CHUNK_RW_MANNER_COMPLETE = 2;
    
    //根据 TcaplusIndex == Zone 的数据恢复方式
    // 不允许恢复
    public  static final int AUTO_RESTORE_NOT_ALLOW = 0;
    // zip拷贝，慢恢复，拷贝磁盘硬盘，不允许查询
    public  static final int AUTO_RESTORE_ALLOW_SLOW = 1;
    // 增量备份
    public  static final int AUTO_RESTORE_ALLOW_FAST = 2;
    
    /**
     * Data-version modes are whole values: 0x03 numerically equals 0x01|0x02, so testing bits
     * instead of comparing with == would mistake NOCHECKDATAVERSION_AUTOINCREASE for the other
     * two.
     */
    public  static final int CHECKDATAVERSION_AUTOINCREASE = 0x01;
    public  static final int NOCHECKDATAVERSION_OVERWRITE = 0x02;
    public  static final int NOCHECKDATAVERSION_AUTOINCREASE =0x03;
    /**
     * Compression off 0, snappy 1.
     */
    public  static final int COMPRESS_NONE = 0;
    public  static final int COMPRESS_SNAPPY = 1;
    /**
     * Restore purposes: none 0, adjustment 1, recovery 2.
     */
    public  static final int RESTORE_NONE = 0;
    public  static final int RESTORE_FOR_ADJUSTMENT = 1;
    public  static final int RESTORE_FOR_RECOVERY = 2;
    /**
     * Restore results follow the sign: -1 failed, 0 still processing, 1 succeeded.
     */
    public  static final int RESTORE_RESULT_FAILED = -1;
    public  static final int RESTORE_RESULT_PROCESSING = 0;
    public  static final int RESTORE_RESULT_SUCCESS = 1;
    /**
     * Start/stop progress follows the same sign rule as restore results: -1 failed, 0 processing,
     * 1 success.
     */
    public  static final int START_STOP_PRGRESS_FAILED = -1;
    public  static final int START_STOP_PROCESSING = 0;
    public  static final int START_STOP_PRGRESS_SUCCESS = 1;
    /**
     * Start and stop types are separate bits, 0x01 and 0x02.
     */
    public  static final int START_TYPE = 0x01;
    public  static final int STOP_TYPE = 0x02;
    
    // 慢悠悠，咯噔，抬举方式 (Stop时现在只有SPEED_SLOW可用)
    public  static final int EXPECTED_PROCESS_STOP_SPEED_SLOW = 0x01;
    // 立即停进程，不等待，可能丢数据
    public  static final int EXPECTED_PROCESS_STOP_SPEED_IMMEDIATE = 0x02;
    // 立即停进程，并清空缓存，可能丢数据
    public  static final int EXPECTED_PROCESS_STOP_DROP_CACHE = 0x03;
    /**
     * The normal stop is 0 and the shared-memory delete option is 0x01, the same number as
     * EXPECTED_PROCESS_STOP_SPEED_SLOW, so these values mean nothing without the field they came
     * from.
     */
    public  static final int EXPECTED_PROCESS_STOP_NORMAL = 0;
    public  static final int EXPECTED_PROCESS_STOP_DEL_SHM = 0x01;
    // Start时会自动删除不匹配的文件，与AutoRestore有关
    public  static final int EXPECTED_PROCESS_START_SPEED_INVALID = -1;
    /**
     * For start the slow speed is 0x00 and immediate 0x01, one lower than the stop speeds of the
     * same names, with -1 as invalid, so start and stop speeds must not be swapped.
     */
    public  static final int EXPECTED_PROCESS_START_SPEED_SLOW = 0x00;
    public  static final int EXPECTED_PROCESS_START_SPEED_IMMEDIATE = 0x01;
    
    /**
     * Config item target types run from 0 to 3.
     */
    public  static final int CONF_ITEM_TYPE_TCAPROXY = 0;
    public  static final int CONF_ITEM_TYPE_TCAPSVR = 1;
    public  static final int CONF_ITEM_TYPE_SERVICEAPI = 2;
    public  static final int CONF_ITEM_TYPE_TCAPRESTPROXY = 3;
    
    // 对TcaplusProxy是Zone ID
    public  static final int CONF_ITEM_SUBTYPE_APP = 0;
    /**
     * Config item subtypes run from 0 (app) to 3 (table).
     */
    public  static final int CONF_ITEM_SUBTYPE_ZONE = 1;
    // 对TcaplusProxy是Zone ID + InstID
    public  static final int CONF_ITEM_SUBTYPE_INST = 2;
    // 对TcaplusSvr是Zone ID + Table ID
    public  static final int CONF_ITEM_SUBTYPE_TBL = 3;
    
    /**
     * Config item ids start at 1001 and each is unique across the whole CONF_ITEM_CID list; a new
     * id must not reuse any number already taken here.
     */
    public  static final int CONF_ITEM_CID_TCAPROXY_TIMEOUT = 1001;                     // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_MAX_TRANS = 1002;                   // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_MAX_ACTION = 1003;                  // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_SYNC_WAIT_NUM = 1004;               // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_REPORT_INTERVAL = 1005;             // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_REJECT_TIMEOUT = 1006;              // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OP_TOLERANCE_TM = 1007;             // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_MAX_CLIENT = 1008;                  // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_REPORT_INTERVAL = 1009;              // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_HEARBEAT_INTERVAL = 1010;            // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_ACCESS_UPDATE_TM = 1011;             // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_MAX_CONN = 1012;                     // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_RES_COMPRESS = 1013;                 // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_DISK_TYPE = 1014;                    // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_SHM_TYPE = 1015;                     // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_NON_BATCHGET = 1016;      // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_REQ_LIMIT_BATCHGET = 1017;          // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_SPEED_CONTROL_RULE = 1018;           // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_CACHE_SIZE = 1019;        // 每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_FILE_CHUNK_FLUSH_TYPE = 1020;        // 每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_ULOG_CACHE_TYPE = 1021;              // 每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_USE_SASVR = 1022;                    // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPROXY_USE_SASVR = 1023;                   // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_ALARM_BLOCK_REQ_SWITCH = 1024;   // 每个table独立
    /**
     * Config item ids 1025, 1026, 1027 and 1029 have no scope note beside them, unlike most of
     * their neighbors.
     */
    public  static final int CONF_ITEM_CID_TCAPSVR_DATA_EXPIRE_SPEED_RULES = 1025;
    public  static final int CONF_ITEM_CID_TCAPSVR_BLOCK_ALARM = 1026;
    public  static final int CONF_ITEM_CID_TCAPROXY_ENABLE_AUDIT = 1027;
    public  static final int CONF_ITEM_CID_TCAPROXY_TRANS_RESP_MEMPOOL_BLOCK_NUM = 1028;// 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_DATA_CLEANUP_SPEED_RULES = 1029;
    public  static final int CONF_ITEM_CID_TCAPROXY_SASVR_URL = 1030;                   // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_SASVR_URL = 1031;                    // 每个tcaplusdb独立
    public  static final int CONF_ITEM_CID_TCAPSVR_SYNC_READ_ENABLE = 1032;             // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_ACCURATE_STATISTICS_INTERVAL = 1033;         // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPROXY_ACCURATE_STATISTICS_INTERVAL = 1034;        // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_SLOW_PROCESS_TIME_MS = 1035;                 // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPRESTPROXY_SESSION_TIMEOUT                = 1036; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPRESTPROXY_API_CONN_TIMEOUT               = 1037; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPRESTPROXY_API_REGTABLE_TIMEOUT          = 1038; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_CTRL_MODE                 = 1039; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_CPU_THRESHOLD             = 1040; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_NETIN_THRESHOLD           = 1041; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_NETOUT_THRESHOLD          = 1042; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_OVERLOAD_PUNISH_STEP               = 1043; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPROXY_TCP_RECVBUF                        = 1044; // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPROXY_TCP_SENDBUF                        = 1045; // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_REBUILD_INDEX_SPEED_RULES           = 1046; // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPROXY_SLOW_PROCESS_TIME_MS               = 1047; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_MAX_MEM_USE_SIZE_PER_SHARD          = 1048; // 每个zone独立
    public  static final int CONF_ITEM_CID_TCAPSVR_ENABLE_RANDOM_EXPIRE                = 1049; // 每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_ENABLE_CACHE                        = 1050; // 每个table独立
    
    /**
     * The LSHDB ids rise from 1052 to 1078 but skip some numbers, so the ids cannot be read as a
     * dense range.
     */
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_DB_LSH_MEM_PERCENT                      = 1052;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_HASH_MEM_PERCENT                = 1055;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_THRESHOLD_FREE_NODES            = 1058;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_STEP                     = 1059;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_EXPAND_RATIO             = 1060;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_REDUCE_RATIO             = 1061;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_REDUCE_THRESHOLD         = 1063;   //每个table独立
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_WRITE_BUFFER_SIZE               = 1064;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MAX_FILE_SIZE                   = 1066;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_ALIGN_BYTES                     = 1067;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_FILE_HOLE_RATE            = 1068;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_SPEED_MB                  = 1069;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_IDLE_TIME                 = 1070;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_PROC_TIME                 = 1071;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_AIO_THREAD_NUM                  = 1072;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_HASHMGR_REHASH_ENABLE                   = 1073;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_WRITE_BUFFER_MAX_TOTAL_SIZE     = 1074;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_MERGE_ENABLE                     = 1075;   //每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_AIO_THREAD_IOCTX                = 1076;   // 每台机器共有（同Zone下）
    public  static final int CONF_ITEM_CID_TCAPSVR_LSHDB_FILEMGR_ENABLE_ASYNC_WRITE              = 1077;   // LSHDB是否开启异步写
    public  static final int CONF_ITEM_CID_TCAPSVR_ENABLE_ENGINE_ASYNC_LOAD                     = 1078;   // 每个table独立，是否开启快恢复读盘异步化
    
    public static final int TDR_VERSION_TYPE_V1 = 1; // 使用TDPExt扩展
    public static final int TDR_VERSION_TYPE_V2 = 2; // 使用TlvBShmppExtExtWithOldLen扩展

    /**
     * Package types: center 1, service 2.
     */
    public static final int TCAPLUS_PACKAGE_TYPE_CENTER = 1;
    public static final int TCAPLUS_PACKAGE_TYPE_SERVICE = 2;
    
    /**
     * Speed-control types: -1 invalid, then 0 through 7.
     */
    public static final int INVALID_SPEED_TYPE = -1;
    public static final int DATA_MOVE_SPEED_TYPE = 0;
    public static final int DATA_EXPIRE_SPEED_TYPE = 1;
    
    // 走清理接口清数据，即无论成不成功，都把数据删掉
    public static final int DATA_CLEANUP_SPEED_TYPE = 2;
    
    /**
     * Lossless-move data, binlog and cleanup speed types are 3, 4 and 5, followed by the two
     * rebuild-index types 6 and 7.
     */
    public static final int LOSSLESS_MOVE_DATA_SPEED_TYPE = 3;
    public static final int LOSSLESS_MOVE_BINLOG_SPEED_TYPE = 4;
    public static final int LOSSLESS_MOVE_CLEANUP_SPEED_TYPE = 5;
    public static final int SYNC_SHARD_DATA_FOR_REBUILD_INDEX_SPEED_TYPE = 6;
    public static final int BINLOG_SYNC_FOR_REBUILD_INDEX_SPEED_TYPE = 7;
    
    /**
     * IDL types run from 0 (invalid) to 4 (mixed).
     */
    public static final int TCAPLUS_IDL_TYPE_INVAILD = 0;
    public static final int TCAPLUS_IDL_TYPE_TDRXML = 1;
    public static final int TCAPLUS_IDL_TYPE_PROTOBUF = 2;
    public static final int TCAPLUS_IDL_TYPE_PEBBLE = 3;
    public static final int TCAPLUS_IDL_TYPE_MIX = 4;

    /**
     * Backup machine states run from 0 to 3.
     */
    public static final int BACKUP_MACHINE_INITIALIZING = 0;
    public static final int BACKUP_MACHINE_INITIALIZED = 1;
    public static final int BACKUP_MACHINE_DOING_ADDHOST = 2;
    public static final int BACKUP_MACHINE_RECYCLING = 3;

    // 机器在正常模式下初始化(加机器,回收机器均存在初始化)
    public static final int INITIALIZE_IN_NORMAL_MODE = 0;
    // 备机池模式下刚上架的机器,只发送initHost,并没有发送过deployHost
    public static final int INITIALIZE_TO_BACKUP_POOL = 1;


    public static final int TCAPLUS_QCLOUD_CLUSTER_OLD = 0; // 旧集群
    public static final int TCAPLUS_QCLOUD_CLUSTER_SHARED = 1; // 虚拟隔离集群
    public static final int TCAPLUS_QCLOUD_CLUSTER_INDEPENDENT = 2; // 独立隔离集群

    /**
     * Index count cap of 8 per table, the same number as TCAPLUS_MAX_KEY_FIELD_NUM but a separate
     * literal.
     */
    public static final int MAX_INDEX_NUM_PERTABLE = 8;
    public static final int MAX_SERVER_ID_LEN = 32;//蓝军id长度为28
    /**
     * Holds 32 like TCAPLUS_MAX_FIELD_NAME_LEN, each as its own literal.
     */
    public static final int TCAPLUS_MAX_FIELD_NAME = 32;
    /**
     * A tag path of up to 1024 may nest to a depth of up to 32.
     */
    public static final int TCAPLUS_PROTOBUF_MAX_TAG_PATH = 1024;
    public static final int TCAPLUS_PROTOBUF_MAX_TAG_DEPTH = 32;
    /**
     * List element cap of 10240, ten times TCAPLUS_MAX_RECORD_NUM (1024).
     */
    public static final int TCAPLUS_MAX_LIST_ELEMENTS_NUM = 10240;
    
    // business id
    public static final int TCAPLUS_MAX_BUSINESS_ID_LEN = 64;
    
    
    /**
     * Holds 2, which matches the two expire-rule kinds DATA_EXPIRE_RULE_LAST_ACCESS_TIME and
     * DATA_EXPIRE_RULE_TIME_TO_LIVE.
     */
    public  static final int MAX_DATA_EXPIRE_RULE_CNT = 2;
    public  static final int MAX_SPEED_CONTROL_RULE_CNT = 4;
    
    public static final int MAX_SINGLE_BLOCK_ALARM_ITEM_SIZE = 1024;
    public  static final int TCAPLUS_MAX_DEFAULT_VALUE_LEN = 64;
    
    //目录服务添加上报业务信息使用，目前仅Proxy用，DIR会限制。
    public static final int TCAPLUS_MAX_ACCESS_CNT = 2048;
    // 现在对于Client或者Gateway被限制为200
    public static final int TCAPLUS_MAX_ACCESS_CNT_DIR_TO_CLIENT = 200;
    /**
     * Default cap of 300 blocks for the task queue.
     */
    public static final int DEFAULT_VALUE_OF_MAXBLOCKNUMOFTASKQUEUE = 300;
    
    // list support sort
    public static final int TCAPLUS_MAX_LIST_SORT_NUM = 4;
    public static final int TCAPLUS_SORT_LIST_SPECIAL_VERSION = 1000000;
    
    /**
     * Computed as 2*1024 = 2048 for ERROR_MSG_LEN and 10*1024 = 10,240 for LONG_ERROR_MSG_LEN.
     */
    public static final int ERROR_MSG_LEN = 2*1024;
    public static final int LONG_ERROR_MSG_LEN = 10*1024;
    public static final int MAX_DBNAME_LEN = 128;
    public static final int MAX_DBFIELD_NUM = 256;
    public static final int MAX_DEFAULT_LEN = 64;
    public static final int TCAPLUS_MAX_FILE_NAME_LEN = 512;
    /**
     * File path cap of 4096 is eight times the file name cap of 512.
     */
    public static final int TCAPLUS_MAX_FILE_PATH_LEN = 4096;
    
    public static final int TCAPLUS_MAX_TCAPDB_CNT = 1024;
    public static final int TCAPLUS_MAX_REST_PROXY_CNT = 1024;
    
    /**
     * Whitelist changes allow up to 6000 IPs across at most 20 zones.
     */
    public static final int MAX_MODIFY_WRITELIST_IP_COUNT = 6000;
    public static final int MAX_MODIFY_WRITELIST_ZONE_COUNT = 20;
    
    public static final int TCAPLUS_MAX_INDEX_NAME_LEN  = 1024;
    public static final int TCAPLUS_MAX_NAMESPACE_LEN   = 1024;
    
    public static final int MAX_LOSSLESS_MOVE_SHARD_FILE_COUNT = 100000;
    
    /*TCAPSVR探测端口限制*/
    public static final int MAX_TCAPSVR_COUNT = 4094;

    /*
     *Metadata operation cmd
     */
    public static final int META_TCAPLUS_TABLE_TYPE_GENERIC = 0;
    /**
     * Repeats TCAPLUS_TABLE_TYPE_LIST (1) as its own literal.
     */
    public static final int META_TCAPLUS_TABLE_TYPE_LIST = 1;
    /**
     * Zero means the operation succeeded.
     */
    public static final int TCAPLUS_OP_RESULT_OK = 0;
    
    /**
     * Expire-rule kinds start at 1, so 0 is not a rule kind.
     */
    public static final int DATA_EXPIRE_RULE_LAST_ACCESS_TIME = 1;
    public static final int DATA_EXPIRE_RULE_TIME_TO_LIVE = 2;

    /*
	 * Start/Stop Process Type/Resume Flag
	 */
    public static final int NORMAL_START = 0;
    /**
     * Start and stop share 0 for normal and 1 for resume, and PUSHCFG_START (2) has no stop
     * counterpart.
     */
    public static final int RESUME_START = 1;
    public static final int PUSHCFG_START = 2;
    public static final int NORMAL_STOP = 0;
    public static final int RESUME_STOP = 1;

    /*
     * dir get shardList
     */
    public static final int NON_INCREASE_FLAG = 0;
    /**
     * Shard-list fetch flags 0, 1 and 2 are separate values.
     */
    public static final int INCREASE_FLAG = 1;
    public static final int SQL_USING_FLAG = 2;
    
    /*
     * operate of whitelist
     */
    public static final int ADD_IPS = 0;
    /**
     * Whitelist IP operations: add 0, delete 1.
     */
    public static final int DELETE_IPS = 1;
    /*
     * whether zone open whitelist
     */ 
    public static final int OFF_WHITELIST = 0;
    /**
     * Whitelist zone state runs from 0 to 2, where 2 turns the list off and deletes it.
     */
    public static final int ON_WHITELIST = 1;
    public static final int OFF_AND_DELETE_WHITELIST = 2;
    
    /**
     * 鉴权返回码
     */
    public static final int AUTH_SUCCEED = 0;
    /**
     * Zero is success; any nonzero code is a failure reason.
     */
    public static final int AUTH_FAILED_WHITELIST = 1;
    
    /**
     * TTL相关的常量
     */
    // TTL值的类型是相对于修改时间(秒)
    public static final int TYPE_RELATIVE_TIME = 0;
    // TTL值的类型是绝对过期时间(unix时间戳)
    public static final int TYPE_ABSOLUTE_TIME = 1;
    // 表示该记录不过期
    public static final int TYPE_NOT_SET_TTL = 3;
    
    public  static final int TCAPLUS_MAX_USERBUFF_LEN = 1024;
    public  static final int TCAPLUS_MAX_PERFTEST_LEN = 256;
    public  static final int TCAPLUS_MAX_ROUTEBUFF_LEN = 1024;
    public  static final int TCAPLUS_MAX_LIST_ELEMENTSBUFF_LEN = 10300000;
    /**
     * 0x400 is 1024 records.
     */
    public  static final int TCAPLUS_MAX_RECORD_NUM = 0x400;
    public  static final int TCAPLUS_MAX_UPDATE_FIELD_LEN = 32;
    public  static final int TCAPLUS_MAX_SERVID_LEN = 32;
    /**
     * Fast-batch cap of 50 and a cap of 10 part keys per request.
     */
    public  static final int TCAPLUS_MAX_FAST_BATCH_LIMIT = 50;
    public  static final int TCAPLUS_MAX_PARTKEY_NUM_IN_ONE_REQUEST = 10;
    /**
     * Follows MAX_STR_LEN_LL, so it is 1024 and moves with it.
     */
    public  static final int TCAPLUS_MAX_EXPR_TEXT_LEN = MAX_STR_LEN_LL;
    public  static final int TCAPLUS_MAX_QUERY_ARRAY_ITEM_NUM = 1024;// 游戏侧数组下标最大不超过1024
    public  static final int TCAPLUS_MAX_HTTP_VERSION_LEN = MAX_STR_LEN_S;
    /**
     * Chained through TCAPLUS_MAX_HTTP_VERSION_LEN back to MAX_STR_LEN_S, so both HTTP caps are
     * 64.
     */
    public  static final int TCAPLUS_MAX_HTTP_TARGET_LEN = TCAPLUS_MAX_HTTP_VERSION_LEN;
    public  static final int MAX_SWIFT_HEAD_LEN = MAX_STR_LEN_LL;
    
    /**
     * Up to 100 status items, each name capped by MAX_STR_LEN_S at 64.
     */
    public  static final int MAX_STATUS_ITEM_NUM                    = 100;
    public  static final int MAX_STATUS_NAME_LEN                    = MAX_STR_LEN_S;
    

    /**
     * Both compute 1024*1024 = 1,048,576.
     */
    public  static final int MAX_STRING_LEN                 = (1024 * 1024);
    public  static final int TCAPLUS_PHYS_MOVE_BUF_LEN      = (1024 * 1024);
    
    /**
     * Order-by columns capped at 8, index scan range fields at 16.
     */
    public static final int TCAPLUS_MAX_ORDER_COLUMN_COUNT = 8;
    public static final int TCAPLUS_MAX_INDEX_SCAN_RANGE_FIELD_COUNT = 16;

    
    /**
     * Through 0x5C each request code is odd and its response is the next even number, so GET_REQ
     * 0x07 pairs with GET_RES 0x08.
     */
    public static final int TCAPLUS_CMD_INSERT_REQ = 0x01;
    public static final int TCAPLUS_CMD_INSERT_RES = 0x02;
    public static final int TCAPLUS_CMD_REPLACE_REQ = 0x03;
    public static final int TCAPLUS_CMD_REPLACE_RES = 0x04;
    public static final int TCAPLUS_CMD_INCREASE_REQ = 0x05;
    public static final int TCAPLUS_CMD_INCREASE_RES = 0x06;
    public static final int TCAPLUS_CMD_GET_REQ = 0x07;
    public static final int TCAPLUS_CMD_GET_RES = 0x08;
    public static final int TCAPLUS_CMD_DELETE_REQ = 0x09;
    public static final int TCAPLUS_CMD_DELETE_RES = 0x0a;
    public static final int TCAPLUS_CMD_LIST_GETALL_REQ = 0x0b;
    public static final int TCAPLUS_CMD_LIST_GETALL_RES = 0x0c;
    public static final int TCAPLUS_CMD_LIST_DELETEALL_REQ = 0x0d;
    public static final int TCAPLUS_CMD_LIST_DELETEALL_RES = 0x0e;
    public static final int TCAPLUS_CMD_LIST_GET_REQ = 0x0f;
    public static final int TCAPLUS_CMD_LIST_GET_RES = 0x10;
    public static final int TCAPLUS_CMD_LIST_ADDAFTER_REQ = 0x11;
    public static final int TCAPLUS_CMD_LIST_ADDAFTER_RES = 0x12;
    public static final int TCAPLUS_CMD_LIST_DELETE_REQ = 0x13;
    public static final int TCAPLUS_CMD_LIST_DELETE_RES = 0x14;
    public static final int TCAPLUS_CMD_LIST_REPLACE_REQ = 0x15;
    public static final int TCAPLUS_CMD_LIST_REPLACE_RES = 0x16;
    public static final int TCAPLUS_CMD_BATCH_GET_REQ = 0x17;
    public static final int TCAPLUS_CMD_BATCH_GET_RES = 0x18;
    public static final int TCAPLUS_CMD_GET_BY_PARTKEY_REQ = 0x19;
    public static final int TCAPLUS_CMD_GET_BY_PARTKEY_RES = 0x1A;
    public static final int TCAPLUS_CMD_METADATA_GET_REQ = 0x1B;
    public static final int TCAPLUS_CMD_METADATA_GET_RES = 0x1C;
    public static final int TCAPLUS_CMD_UPDATE_REQ = 0x1D;
    public static final int TCAPLUS_CMD_UPDATE_RES = 0x1E;
    public static final int TCAPLUS_CMD_SPECIAL_GET_REQ = 0x1F;
    public static final int TCAPLUS_CMD_SPECIAL_GET_RES = 0x20;
    public static final int TCAPLUS_CMD_MOVE_INSERT_REQ = 0x21;
    public static final int TCAPLUS_CMD_MOVE_INSERT_RES = 0x22;
    public static final int TCAPLUS_CMD_MSSYNC_INSERT_REQ = 0x23;
    public static final int TCAPLUS_CMD_MSSYNC_INSERT_RES = 0x24;
    public static final int TCAPLUS_CMD_MSSYNC_REPLACE_REQ = 0x25;
    public static final int TCAPLUS_CMD_MSSYNC_REPLACE_RES = 0x26;
    public static final int TCAPLUS_CMD_MSSYNC_DELETE_REQ = 0x27;
    public static final int TCAPLUS_CMD_MSSYNC_DELETE_RES = 0x28;
    public static final int TCAPLUS_CMD_MSSYNC_UPDATE_REQ = 0x29;
    public static final int TCAPLUS_CMD_MSSYNC_UPDATE_RES = 0x2A;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_ADDAFTER_REQ = 0x2B;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_ADDAFTER_RES = 0x2C;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DELETE_REQ = 0x2D;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DELETE_RES = 0x2E;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_REPLACE_REQ = 0x2F;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_REPLACE_RES = 0x30;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DELETEALL_REQ = 0x31;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DELETEALL_RES = 0x32;
    public static final int TCAPLUS_CMD_SERV_APP_SIGNUP_REQ = 0x33;
    public static final int TCAPLUS_CMD_SERV_APP_SIGNUP_RES = 0x34;
    public static final int TCAPLUS_CMD_SERV_HEART_BEAT_REQ = 0x35;
    public static final int TCAPLUS_CMD_SERV_HEART_BEAT_RES = 0x36;
    public static final int TCAPLUS_CMD_PREPARE_MOVE_REQ = 0x37;
    public static final int TCAPLUS_CMD_PREPARE_MOVE_RES = 0x38;
    public static final int TCAPLUS_CMD_FINISH_MOVE_REQ = 0x39;
    public static final int TCAPLUS_CMD_FINISH_MOVE_RES = 0x3A;
    public static final int TCAPLUS_CMD_LIST_CHECK_REQ = 0x3B;
    public static final int TCAPLUS_CMD_LIST_CHECK_RES = 0x3C;
    public static final int TCAPLUS_CMD_LIST_INDEX_MOVEINSERT_REQ = 0x3D;
    public static final int TCAPLUS_CMD_LIST_INDEX_MOVEINSERT_RES = 0x3E;
    public static final int TCAPLUS_CMD_LIST_ELEMENT_MOVEINSERT_REQ = 0x3F;
    public static final int TCAPLUS_CMD_LIST_ELEMENT_MOVEINSERT_RES = 0x40;
    public static final int TCAPLUS_CMD_LIST_DELETE_BATCH_REQ = 0x41;
    public static final int TCAPLUS_CMD_LIST_DELETE_BATCH_RES = 0x42;
    public static final int TCAPLUS_CMD_NOTIFY_STOP_REQ = 0x43;
    public static final int TCAPLUS_CMD_NOTIFY_STOP_RES = 0x44;
    public static final int TCAPLUS_CMD_TABLE_TRAVERSE_REQ = 0x45;
    public static final int TCAPLUS_CMD_TABLE_TRAVERSE_RES = 0x46;
    public static final int TCAPLUS_CMD_GET_SHARD_LIST_REQ = 0x47;
    public static final int TCAPLUS_CMD_GET_SHARD_LIST_RES = 0x48;
    public static final int TCAPLUS_CMD_BATCH_GET_BY_PARTKEY_REQ = 0x49;
    public static final int TCAPLUS_CMD_BATCH_GET_BY_PARTKEY_RES = 0x4A;
    public static final int TCAPLUS_CMD_DOCUMENT_OPERATION_REQ = 0x4B;
    public static final int TCAPLUS_CMD_DOCUMENT_OPERATION_RES = 0x4C;
    public static final int TCAPLUS_CMD_UPDATE_BY_PARTKEY_REQ = 0x4D;
    public static final int TCAPLUS_CMD_UPDATE_BY_PARTKEY_RES = 0x4E;
    public static final int TCAPLUS_CMD_DELETE_BY_PARTKEY_REQ = 0x4F;
    public static final int TCAPLUS_CMD_DELETE_BY_PARTKEY_RES = 0x50;
    public static final int TCAPLUS_CMD_INSERT_BY_PARTKEY_REQ = 0x51;
    public static final int TCAPLUS_CMD_INSERT_BY_PARTKEY_RES = 0x52;
    public static final int TCAPLUS_CMD_GET_TABLE_RECORD_COUNT_REQ = 0x53;
    public static final int TCAPLUS_CMD_GET_TABLE_RECORD_COUNT_RES = 0x54;
    public static final int TCAPLUS_CMD_HTTP_GENERIC_REQ = 0x55;
    public static final int TCAPLUS_CMD_HTTP_GENERIC_RES = 0x56;
    public static final int TCAPLUS_CMD_LIST_TABLE_TRAVERSE_REQ = 0x57;
    public static final int TCAPLUS_CMD_LIST_TABLE_TRAVERSE_RES = 0x58;
    public static final int TCAPLUS_CMD_SET_TTL_REQ = 0x59;
    public static final int TCAPLUS_CMD_SET_TTL_RES = 0x5A;
    public static final int TCAPLUS_CMD_GET_TTL_REQ = 0x5B;
    public static final int TCAPLUS_CMD_GET_TTL_RES = 0x5C;
    
    
    /**
     * The 0x61 to 0x76 block keeps the same request/response pairing; the uppercase 0X prefix
     * yields the same value as 0x.
     */
    public static final int TCAPLUS_CMD_MSSYNC_DATAEXPIRE_DELETE_REQ = 0x61;
    public static final int TCAPLUS_CMD_MSSYNC_DATAEXPIRE_DELETE_RES = 0x62;
    public static final int TCAPLUS_CMD_MSSYNC_DATAMOVE_DELETE_REQ = 0x63;
    public static final int TCAPLUS_CMD_MSSYNC_DATAMOVE_DELETE_RES = 0x64;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DATAEXPIRE_DELETE_REQ = 0X65;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_DATAEXPIRE_DELETE_RES = 0X66;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_GET_REQ = 0X67;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_GET_RES = 0X68;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_UPDATE_REQ = 0X69;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_UPDATE_RES = 0X6A;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_INCREASE_REQ = 0X6B;
    public static final int TCAPLUS_CMD_PROTOBUF_FIELD_INCREASE_RES = 0X6C;
    public static final int TCAPLUS_CMD_MSSYNC_GET_REQ = 0X6D;
    public static final int TCAPLUS_CMD_MSSYNC_GET_RES = 0X6E;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_GET_REQ = 0X6F;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_GET_RES = 0X70;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_GETALL_REQ = 0X71;
    public static final int TCAPLUS_CMD_LIST_MSSYNC_GETALL_RES = 0X72;
    public static final int TCAPLUS_CMD_MSSYNC_PARTKEY_GET_REQ = 0X73;
    public static final int TCAPLUS_CMD_MSSYNC_PARTKEY_GET_RES = 0X74;
    public static final int TCAPLUS_CMD_PROTOBUF_BATCH_FIELD_GET_REQ = 0X75;
    public static final int TCAPLUS_CMD_PROTOBUF_BATCH_FIELD_GET_RES = 0X76;
    
    /**
     * SQL commands keep the odd request, even response pairing: 0x81 to 0x82 and 0x83 to 0x84.
     */
    public static final int TCAPLUS_CMD_SQL_REQ = 0x81;
    public static final int TCAPLUS_CMD_SQL_RES = 0x82;
    public static final int TCAPLUS_CMD_GET_FOR_SQL_QUERY_REQ = 0x83;
    public static final int TCAPLUS_CMD_GET_FOR_SQL_QUERY_RES = 0x84;
    
    /**
     * Batch commands pair the same way, from 0x91/0x92 to 0x9D/0x9E.
     */
    public static final int TCAPLUS_CMD_BATCH_INSERT_REQ = 0x91;
    public static final int TCAPLUS_CMD_BATCH_INSERT_RES = 0x92;
    public static final int TCAPLUS_CMD_BATCH_REPLACE_REQ = 0x93;
    public static final int TCAPLUS_CMD_BATCH_REPLACE_RES = 0x94;
    public static final int TCAPLUS_CMD_BATCH_UPDATE_REQ = 0x95;
    public static final int TCAPLUS_CMD_BATCH_UPDATE_RES = 0x96;
    public static final int TCAPLUS_CMD_BATCH_DELETE_REQ = 0x97;
    public static final int TCAPLUS_CMD_BATCH_DELETE_RES = 0x98;
    public static final int TCAPLUS_CMD_LIST_GET_BATCH_REQ = 0x99;
    public static final int TCAPLUS_CMD_LIST_GET_BATCH_RES = 0x9A;
    public static final int TCAPLUS_CMD_LIST_ADDAFTER_BATCH_REQ = 0x9B;
    public static final int TCAPLUS_CMD_LIST_ADDAFTER_BATCH_RES = 0x9C;
    public static final int TCAPLUS_CMD_LIST_REPLACE_BATCH_REQ = 0x9D;
    public static final int TCAPLUS_CMD_LIST_REPLACE_BATCH_RES = 0x9E;
    
    /**
     * The SYS codes start above 0x1000, so they need more than 12 bits; they keep the pairing, for
     * example 0x1001 to 0x1002.
     */
    public static final int TCAPLUS_CMD_SYS_GET_REQ = 0x1001;
    public static final int TCAPLUS_CMD_SYS_GET_RES = 0x1002;
    public static final int TCAPLUS_CMD_SYS_DELETE_REQ = 0x1003;
    public static final int TCAPLUS_CMD_SYS_DELETE_RES = 0x1004;
    public static final int TCAPLUS_CMD_SYS_LIST_DELETE_REQ = 0x1005;
    public static final int TCAPLUS_CMD_SYS_LIST_DELETE_RES = 0x1006;
    public static final int TCAPLUS_CMD_SYS_LIST_GET_REQ = 0x1007;
    public static final int TCAPLUS_CMD_SYS_LIST_GET_RES = 0x1008;
    public static final int TCAPLUS_CMD_SYS_LIST_GET_ALL_REQ = 0x1009;
    public static final int TCAPLUS_CMD_SYS_LIST_GET_ALL_RES = 0x100A;
    public static final int TCAPLUS_CMD_SYS_MAKE_CONSIST_REQ = 0x100B;
    public static final int TCAPLUS_CMD_SYS_MAKE_CONSIST_RES = 0x100C;
    public static final int TCAPLUS_CMD_SYS_LIST_MAKE_CONSIST_REQ = 0x100D;
    public static final int TCAPLUS_CMD_SYS_LIST_MAKE_CONSIST_RES = 0x100E;

    /**
     * From 0x1051 through 0x1088, each request code is followed by its response code one higher.
     */
    public static final int TCAPLUS_CMD_GET_DURING_MOVE_REQ                  = 0x1051;
    public static final int TCAPLUS_CMD_GET_DURING_MOVE_RES                  = 0x1052;
    public static final int TCAPLUS_CMD_GET_DURING_MOVE_FROM_SRC_REQ         = 0x1053;
    public static final int TCAPLUS_CMD_GET_DURING_MOVE_FROM_SRC_RES         = 0x1054;
    public static final int TCAPLUS_CMD_NEGOTIATE_VERSION_REQ                = 0x1055;
    public static final int TCAPLUS_CMD_NEGOTIATE_VERSION_RES                = 0x1056;
    public static final int TCAPLUS_CMD_CHECK_CONNECT_DURING_MOVE_REQ        = 0x1057;
    public static final int TCAPLUS_CMD_CHECK_CONNECT_DURING_MOVE_RES        = 0x1058;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_REPLACE_REQ            = 0x1071;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_REPLACE_RES            = 0x1072;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_LIST_INDEX_REPLACE_REQ = 0x1073;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_LIST_INDEX_REPLACE_RES = 0x1074;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_LIST_ELEM_REPLACE_REQ  = 0x1075;
    public static final int TCAPLUS_CMD_LOSSLESS_MOVE_LIST_ELEM_REPLACE_RES  = 0x1076;
    public static final int TCAPLUS_CMD_LIST_INDEX_MOVEREPLACE_REQ           = 0x1077;
    public static final int TCAPLUS_CMD_LIST_INDEX_MOVEREPLACE_RES           = 0x1078;
    public static final int TCAPLUS_CMD_LIST_ELEMENT_MOVEREPLACE_REQ         = 0x1079;
    public static final int TCAPLUS_CMD_LIST_ELEMENT_MOVEREPLACE_RES         = 0x107A;
    public static final int TCAPLUS_CMD_GET_TABLE_STATUS_INFO_REQ            = 0x107B;
    public static final int TCAPLUS_CMD_GET_TABLE_STATUS_INFO_RES            = 0x107C;
    public static final int TCAPLUS_CMD_UPDATE_ITEM_REQ                      = 0x107D;
    public static final int TCAPLUS_CMD_UPDATE_ITEM_RES                      = 0x107E;
    public static final int TCAPLUS_CMD_LIST_UPDATE_ITEM_REQ                 = 0x107F;
    public static final int TCAPLUS_CMD_LIST_UPDATE_ITEM_RES                 = 0x1080;
    public static final int TCAPLUS_CMD_QUERY_REQ                            = 0x1081;
    public static final int TCAPLUS_CMD_QUERY_RES                            = 0x1082;
    public static final int TCAPLUS_CMD_LIST_QUERY_REQ                       = 0x1083;
    public static final int TCAPLUS_CMD_LIST_QUERY_RES                       = 0x1084;
    public static final int TCAPLUS_CMD_PHYS_MOVE_INIT_FILE_REQ              = 0x1085;
    public static final int TCAPLUS_CMD_PHYS_MOVE_INIT_FILE_RES              = 0x1086;
    public static final int TCAPLUS_CMD_PHYS_MOVE_SEND_DATA_REQ              = 0x1087;
    public static final int TCAPLUS_CMD_PHYS_MOVE_SEND_DATA_RES              = 0x1088;
    public static final int TCAPLUS_CMD_SQL_EXECUTE_REQ                      = 0x1089;
    public static final int TCAPLUS_CMD_SQL_EXECUTE_RES                      = 0x1090;
    /**
     * Table-meta codes pair as 0x1091 and 0x1092.
     */
    public static final int TCAPLUS_CMD_GET_TABLE_META_REQ                   = 0x1091;
    public static final int TCAPLUS_CMD_GET_TABLE_META_RES                   = 0x1092;
    
    
    /**
     * TCAPLUS_CMD_DOCUMENT_OPERATION_REQ 使用的命令码
     */
    public static final int DOCUMENT_COMMAND_INVALID = 0x00; 
    /**
     * Document sub-commands run from 1 to 7, with 0 reserved as invalid.
     */
    public static final int DOCUMENT_COMMAND_GET = 0x01;
    public static final int DOCUMENT_COMMAND_SET = 0x02;
    public static final int DOCUMENT_COMMAND_INC = 0x03;
    public static final int DOCUMENT_COMMAND_INSERT = 0x04;
    public static final int DOCUMENT_COMMAND_REMOVE = 0x05;
    public static final int DOCUMENT_COMMAND_PUSH = 0x06;
    public static final int DOCUMENT_COMMAND_POP = 0x07;
    
    /**
     * TcaplusOpType 数字类型操作
     */
    public static final int TCAPLUS_OP_PLUS = 0x01;
    /**
     * Numeric operations: plus 1, minus 2.
     */
    public static final int TCAPLUS_OP_MINUS = 0x02;
    
    /**
     * TcaplusDataValueFlag 数据返回可控
     */
    public static final int TCaplusValueFlag_NOVALUE = 0;
    /**
     * Value-return flags run from 0 (no value) to 3 (all old values).
     */
    public static final int TCaplusValueFlag_SAMEWITHREQUEST = 1;
    public static final int TCaplusValueFlag_ALLVALUE = 2;
    public static final int TCaplusValueFlag_ALLOLDVALUE = 3;
    
    // list
    public static final int TCAPLUS_LIST_PRE_FIRST_INDEX = -2;
    /**
     * The list index sentinels -2 and -1 are negative, so they never collide with a real element
     * index of 0 or more; the shift modes run from 0 to 2.
     */
    public static final int TCAPLUS_LIST_LAST_INDEX = -1;
    public static final int TCAPLUS_LIST_SHIFT_NONE = 0;
    public static final int TCAPLUS_LIST_SHIFT_HEAD = 1;
    public static final int TCAPLUS_LIST_SHIFT_TAIL = 2;
    
    
    //Returned record
    public static final int RETURN_NO_RECORD = 0;
    /**
     * Record return modes: none 0, all value fields 1, specified value fields 2.
     */
    public static final int RETURN_RECORD_WITH_ALL_VALUE_FIELDS = 1;
    public static final int RETURN_RECORD_WITH_SPECIFY_VALUE_FIELDS = 2;

    /**
     * Aggregates use 0, 1, 3 and 4, with no field holding 2, so these values cannot serve as dense
     * array indexes.
     */
    public static final int SUM = 0;
    public static final int AVG = 1;
    public static final int MAX = 3;
    public static final int MIN = 4;


    /**
     * table meta 相关的flag
     *
     */
    public static final int TABLE_META_STRUCT_AS_SPLIT_KEY = 0; // struct As split key
    /**
     * Struct roles are plain enumerated values 0 to 4, compared by equality rather than as bits.
     */
    public static final int TABLE_META_STRUCT_AS_KEY = 1; // struct As key
    public static final int TABLE_META_STRUCT_AS_VALUE = 2; // struct As value
    public static final int TABLE_META_STRUCT_AS_INDEX = 3; // struct As index
    public static final int TABLE_META_STRUCT_AS_STRUCT = 4; // struct As struct


    /**
     * Field attributes are single bits, 0x01 through 0x08, so a key array field carries 0x01|0x04
     * = 0x05, and each attribute is tested with a bitwise AND against its constant.
     */
    public static final int TABLE_META_FIELD_IS_KEY = 0x01; // field is key
    public static final int TABLE_META_FIELD_IS_STRUCT = 0x02; // field is struct or union
    public static final int TABLE_META_FIELD_IS_ARRAY = 0x04; // field is array
    public static final int TABLE_META_FIELD_IS_CUSTOM_ATTR = 0x08; // field has custom attribute
}
