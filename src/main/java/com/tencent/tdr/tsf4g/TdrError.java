/*
 * Enumerates the error codes carried by TdrException, each holding a code from 0 down to -27, and
 * turns a code into an English message. getErrorString negates the code and uses the result to
 * index a string table. The table and the constants are tied only by position: entry n describes
 * the constant whose code is -n. A new constant therefore needs its message placed at the matching
 * index, or it is reported with the fallback message.
 */
package com.tencent.tdr.tsf4g;

/**
* @class  TdrError  
* 
* @brief  TDR_ERR_CODE 错误码定义
*/
public enum TdrError {
	/** TDR_NO_ERROR 没有错误产生 */
	TDR_NO_ERROR(0),
	/** TDR_ERR_SHORT_BUF_FOR_WRITE 可写入的空间不足*/
	TDR_ERR_SHORT_BUF_FOR_WRITE(-1),
	/** TDR_ERR_SHORT_BUF_FOR_READ 可读取数据不足*/
	TDR_ERR_SHORT_BUF_FOR_READ(-2),
	/** TDR_ERR_STR_LEN_TOO_BIG 字符串太长, 超过最大边界*/
	TDR_ERR_STR_LEN_TOO_BIG(-3),
	/** TDR_ERR_STR_LEN_TOO_SMALL 字符串或者变长数组的边界比最小边界还小*/
	TDR_ERR_STR_LEN_TOO_SMALL(-4),
	/** TDR_ERR_STR_LEN_CONFLICT 字符串或者变长数组字符长度冲突*/
	TDR_ERR_STR_LEN_CONFLICT(-5),
	/** TDR_ERR_MINUS_REFER_VALUE 引用值不能为负*/
	TDR_ERR_MINUS_REFER_VALUE(-6),
	/** TDR_ERR_REFER_SURPASS_COUNT 引用值大于可用范围*/
	TDR_ERR_REFER_SURPASS_COUNT(-7),
	/** TDR_ERR_ARG_IS_NULL 输入参数是空指针*/
	TDR_ERR_ARG_IS_NULL(-8),
	/** TDR_ERR_CUTVER_TOO_SMALL 强制截断版本太小*/
	TDR_ERR_CUTVER_TOO_SMALL(-9),
	/** TDR_ERR_CUTVER_CONFILICT 强制截断的版本不在调整后的数据结构的版本区间内 */
	TDR_ERR_CUTVER_CONFILICT(-10),
	/** TDR_ERR_PARSE_TDRIP_FAILED 解析tdrip失败*/
	TDR_ERR_PARSE_TDRIP_FAILED(-11),
	/** TDR_ERR_INVALID_TDRIP_VALUE 数值非法的 tdrip*/
	TDR_ERR_INVALID_TDRIP_VALUE(-12),
	/** TDR_ERR_INVALID_TDRTIME_VALUE 数值非法的 tdrtime*/
	TDR_ERR_INVALID_TDRTIME_VALUE(-13),
	/** TDR_ERR_INVALID_TDRDATE_VALUE 数值非法的 tdrdate*/
	TDR_ERR_INVALID_TDRDATE_VALUE(-14),
	/** TDR_ERR_INVALID_TDRDATETIME_VALUE 数值非法的 tdrdatetime*/
	TDR_ERR_INVALID_TDRDATETIME_VALUE(-15),
	/** TDR_ERR_FUNC_LOCALTIME_FAILED 调用 localtime 失败*/
	TDR_ERR_FUNC_LOCALTIME_FAILED(-16),
	/** TDR_ERR_INVALID_HEX_STR_LEN 无效的16进制串长度, 必须是偶数*/
	TDR_ERR_INVALID_HEX_STR_LEN(-17),
	/** TDR_ERR_INVALID_HEX_STR_FORMAT 无效的16进制串格式, 每个字符必须是16进制数字*/
	TDR_ERR_INVALID_HEX_STR_FORMAT(-18),
	/** TDR_ERR_INVALID_BUFFER_PARAMETER 非法的缓冲区参数*/
	TDR_ERR_INVALID_BUFFER_PARAMETER(-19),
	/** TDR_ERR_NET_CUTVER_INVALID 网络通讯中解析到的结构截断版本号在范围[baseVer, currVer]外*/
	TDR_ERR_NET_CUTVER_INVALID(-20),
	/** TDR_ERR_ACCESS_VILOATION_EXCEPTION 指针非法(通常为NULL)或格式错误*/
	TDR_ERR_ACCESS_VILOATION_EXCEPTION(-21),
	/** TDR_ERR_ARGUMENT_NULL_EXCEPTION 参数不能为NULL*/
	TDR_ERR_ARGUMENT_NULL_EXCEPTION(-22),
	/** TDR_ERR_USE_HAVE_NOT_INIT_VARIABLE_ARRAY 使用了没分配内存的变长数组*/
	TDR_ERR_USE_HAVE_NOT_INIT_VARIABLE_ARRAY(-23),
	/** TDR_ERR_INVALID_FORMAT 无效的字符串格式 */
	TDR_ERR_INVALID_FORMAT(-24),
	/**
	 * These three codes carry no doc comment. Their messages are table entries 25 to 27: a missing
	 * sizeinfo attribute, a string length conflicting with the meta, and an array reference that
	 * is too small.
	 */
	TDR_ERR_HAVE_NOT_SET_SIZEINFO(-25),
	TDR_ERR_VAR_STRING_LENGTH_CONFILICT(-26),
	TDR_ERR_VAR_ARRAY_CONFLICT(-27);


	/**
	 * Non-positive numeric code, set once by the constructor; getErrorString negates it to find
	 * the message.
	 */
	private int ncode = 0;
	/**
	 * Twenty-eight messages, indexed 0 to 27, one per constant in declaration order.
	 */
	private static String errorTab[] = {
		"no error",
		"available free space in buffer is not enough",
        "available data in buffer is not enough",
        "string length surpass defined size",
        "string length smaller than min string length",
        "string sizeinfo inconsistent with real length",
        "reffer value can not be minus",
        "reffer value bigger than count or size",
        "pointer-type argument is NULL",
        "cut-version is smaller than base-version",
        "cut-version not covers entry refered by versionindicator",
        "inet_ntoa failed when parse tdr_ip_t",
        "value variable of tdr_ip_t is invalid",
        "value variable of tdr_time_t is invalid",
        "value variable of tdr_date_t is invalid",
        "value variable of tdr_datetime_t is invalid",
        "function 'localtime' or 'localtime_r' failed",
        "invalid hex-string length, must be an even number",
        "invalid hex-string format, each character must be a hex-digit",
        "NULL array as parameter",
        "cutVer from net-msg not in [BASEVERSION, CURRVERSION]",
        "assess voliation exception cause by ptr is null , or bad formation",
        "argument null exception cause by arguments is null",
        "variable array have not alloc memory,you must alloc memory before use",
        "invalid string format cause FORMATEXCETPION",
        "the meta have not set sizeinfo attribute ",
        "string/wstring length confilict with meta file" ,
        "array reference allocated not enough"
	};
	
	/**
	 * Each constant passes its code here; the value is stored without any range check.
	 */
	TdrError(int code) {
		ncode = code;
	}
    
	/**
	 * 将错误码枚举类型转换为可读的错误信息描述字符串
	 * @param	errorCode 错误码枚举值
	 * @return 错误信息描述字符串
	 */
	public static String getErrorString(TdrError errorCode) {
		// TDR_ERR_CUTVER_TOO_SMALL has code -9, giving index 9 and "cut-version is smaller than
		// base-version". An index outside the table yields entry 0, "no error", instead of
		// throwing.
		int errorIndex = -1 * errorCode.ncode; 
		if (0 <= errorIndex && errorIndex < errorTab.length)
			return errorTab[errorIndex];
		else
			return errorTab[0];
		
	}

}
