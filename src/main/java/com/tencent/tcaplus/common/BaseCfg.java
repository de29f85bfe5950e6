/*
 * Holds client-wide tuning values for buffers, timing, compression, and directory and proxy
 * connections as public static mutable fields, each paired with a DEFAULT_ constant that supplies
 * its starting value. A static initializer calls reset when the class is initialized, so readers
 * never see Java's zero or false values, only the defaults or whatever other code has since
 * assigned. Calling reset again puts every field back to its default and discards any value set at
 * runtime.
 */
package com.tencent.tcaplus.common;

public class BaseCfg
{
	public static int msgBufferCnt;
    public static int memBlkSize;
    public static int memBlkCnt;
    public static int tdrPackBufferSize;
    public static int tdrPackBufferCnt;
	public static int tickPeriod;
	public static int msgTimeout;
    public static int queryThreshold;
    public static int clientInfoPeriod;
    public static int compressThreshold;
    /*
     * directory 的配置数据
     */
    public static int dirflushPeriod;
	public static int dirConnectTimeout;
	public static int dirHeartbeatPeriod;
	public static int dirHeartbeatTimeout;
    public static int dirIdleTimeout;
    public static int dirAvailableCheckPeriod;
    
    /*
    * proxy 的配置数据
    */
	public static boolean proxyConnectAll;
    public static int proxyflushPeriod;
    public static int heartbeatIdleTime;
    public static int proxyHeartbeatTimeout;
    public static int proxyIdleTimeout;
    public static int proxyUnavailableThreshold;
    public static int proxyAvailableCheckPeriod;
    public static int proxyAvailableCheckTimes;
	public static int proxyAvailableRecheckInterval;
	
	public static final int DEFAULT_MSG_BUFFER_CNT = 10240;
	/**
	 * 4 * 1024 evaluates to 4096.
	 */
	public static final int DEFAULT_MEM_BLK_SIZE = 4 * 1024;
	public static final int DEFAULT_MEM_BLK_CNT = 10240;
	/**
	 * 16 * 1024 * 1024 evaluates to 16,777,216, and DEFAULT_TDR_PACK_BUFFER_CNT sets the default
	 * count of these buffers to 2.
	 */
	public static final int DEFAULT_TDR_PACK_BUFFER_SIZE = 16 * 1024 * 1024;
	public static final int DEFAULT_TDR_PACK_BUFFER_CNT = 2;
	public static final int DEFAULT_TICK_PERIOD = 10;
	public static final int DEFAULT_COMPRESS_THRESHOLD = 0;
	public static final int DEFAULT_MSG_TIMEOUT = 30000;
	public static final int DEFAULT_QUERY_THRESHOLD = -1;
	public static final int DEFAULT_CLIENT_INFO_PERIOD = 10000;
	/**
	 * This constant is shared: reset assigns it to both dirIdleTimeout and proxyIdleTimeout, so
	 * changing it changes both defaults at once.
	 */
	public static final int DEFAULT_IDLE_TIMEOUT = 300000;

	public static final int DEFAULT_DIR_CONNECT_TIMEOUT = 1000;
	public static final int DEFAULT_DIR_FLUSH_PERIOD = 30000;
	public static final int DEFAULT_DIR_HEARTBEAT_PERIOD = 10000;
	public static final int DEFAULT_DIR_HEARTBEAT_TIMEOUT = 30000;
	public static final int DEFAULT_DIR_AVAILABLE_CHECK_PERIOD = 30000;

	public static final boolean DEFAULT_PROXY_CONNECT_ALL = false;
	public static final int DEFAULT_PROXY_FLUSH_PERIOD = 300000;
	public static final int DEFAULT_HEARTBEAT_IDLE_TIME = 1000;
	public static final int DEFAULT_PROXY_HEARTBEAT_TIMEOUT = 30000;
	public static final int DEFAULT_PROXY_UNAVAILABLE_THRESHOLD = 90;
	public static final int DEFAULT_PROXY_AVAILABLE_CHECK_PERIOD = 10000;
	public static final int DEFAULT_PROXY_AVAILABLE_CHECK_TIMES = 3;
	public static final int DEFAULT_PROXY_AVAILABLE_RECHECK_INTERVAL = 60000;
	
	/**
	 * Assigns all 25 settings from their constants in one pass. Most pairings follow the field
	 * name, but heartbeatIdleTime takes DEFAULT_HEARTBEAT_IDLE_TIME, and both idle timeouts take
	 * DEFAULT_IDLE_TIMEOUT.
	 */
	public static void reset()
	{
		msgBufferCnt 				= DEFAULT_MSG_BUFFER_CNT;
		memBlkSize 					= DEFAULT_MEM_BLK_SIZE;
		memBlkCnt 					= DEFAULT_MEM_BLK_CNT;
		tdrPackBufferSize			= DEFAULT_TDR_PACK_BUFFER_SIZE;	
		tdrPackBufferCnt			= DEFAULT_TDR_PACK_BUFFER_CNT;				
		tickPeriod 					= DEFAULT_TICK_PERIOD;				
		compressThreshold			= DEFAULT_COMPRESS_THRESHOLD;			
		msgTimeout 					= DEFAULT_MSG_TIMEOUT;		
		queryThreshold				= DEFAULT_QUERY_THRESHOLD;
		dirIdleTimeout 				= DEFAULT_IDLE_TIMEOUT;			
		dirConnectTimeout 			= DEFAULT_DIR_CONNECT_TIMEOUT;			
		dirflushPeriod 				= DEFAULT_DIR_FLUSH_PERIOD;											
		dirHeartbeatPeriod			= DEFAULT_DIR_HEARTBEAT_PERIOD;				
		dirHeartbeatTimeout			= DEFAULT_DIR_HEARTBEAT_TIMEOUT;							
		dirAvailableCheckPeriod		= DEFAULT_DIR_AVAILABLE_CHECK_PERIOD;
		clientInfoPeriod 			= DEFAULT_CLIENT_INFO_PERIOD;						
		proxyConnectAll 			= DEFAULT_PROXY_CONNECT_ALL;			
		proxyflushPeriod 			= DEFAULT_PROXY_FLUSH_PERIOD;															
		heartbeatIdleTime			= DEFAULT_HEARTBEAT_IDLE_TIME;			
		proxyHeartbeatTimeout		= DEFAULT_PROXY_HEARTBEAT_TIMEOUT;						
		proxyIdleTimeout			= DEFAULT_IDLE_TIMEOUT; 			
		proxyUnavailableThreshold	= DEFAULT_PROXY_UNAVAILABLE_THRESHOLD;						
		proxyAvailableCheckPeriod 	= DEFAULT_PROXY_AVAILABLE_CHECK_PERIOD;						
		proxyAvailableCheckTimes 	= DEFAULT_PROXY_AVAILABLE_CHECK_TIMES;					
		proxyAvailableRecheckInterval = DEFAULT_PROXY_AVAILABLE_RECHECK_INTERVAL;								
	}
	
	/**
	 * The DEFAULT_ values are compile-time constants, so they already hold their values when this
	 * block runs, even though reset is called from here.
	 */
	static
	{
		reset();	
	}
}
