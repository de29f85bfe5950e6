package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

import java.util.List;

/**
 * Some data-structures, flags or options for transferring to server.
 */
public interface Request {
    /**
     * Sets the command id of the request.
     *
     * @param cmd the command id to set. Commands supported by current version
     *            is listed as followed: <li>
     *            {@code TCAPLUS_API_CMD_GET = 2}</li> <li>
     *            {@code TCAPLUS_API_CMD_INSERT = 3}</li> <li>
     *            {@code TCAPLUS_API_CMD_UPDATE = 4}</li> <li>
     *            {@code TCAPLUS_API_CMD_DELETE = 5}</li> <li>
     *            {@code TCAPLUS_API_CMD_CLEAR = 9}</li> <li>
     *            {@code TCAPLUS_API_CMD_REPLACE = 14}</li> <li>
     *            {@code TCAPLUS_API_CMD_MULTI_GET = 15}</li> <li>
     *            {@code TCAPLUS_API_CMD_MULTI_DELETE = 19}</li> <li>
     *            {@code TCAPLUS_API_CMD_BATCH_GET_BY_PARTKEY = 40}</li> <li>
     *            {@code TCAPLUS_API_CMD_BATCH_DELETE_BY_PARTKEY = 41}</li> <li>
     *            {@code TCAPLUS_API_CMD_COMPARE_AND_SET = 46}</li> <li>
     *            {@code TCAPLUS_API_CMD_OBTAIN_ASSIGN_ID = 47}</li> <li>
     *            {@code TCAPLUS_API_CMD_LOAD = 51}</li> <li>
     *            {@code TCAPLUS_API_CMD_UPDATE_OR_INSERT = 71}</li> <li>
     *            {@code TCAPLUS_API_CMD_ADDABLE_INSERT = 73}</li> <li>
     *            {@code TCAPLUS_API_CMD_ADDABLE_SET = 74}</li> <li>
     *            {@code TCAPLUS_API_CMD_EXIST = 75}</li> <li>
     *            {@code TCAPLUS_API_CMD_INCREASE = 76}</li> <li>
     *            {@code TCAPLUS_API_CMD_ADDABLE_DELETE = 77}</li> <li>
     *            {@code TCAPLUS_API_CMD_SET = 79}</li> <li>
     *            {@code TCAPLUS_API_CMD_INREASE_ALL_FIELDS_OR_INSERT_BY_RECORD = 80}</li> <li>
     *            {@code TCAPLUS_API_CMD_EXECUTE_SQL = 81}</li> <li>
     *            {@code TCAPLUS_API_CMD_INSERT_BY_SQL = 82}</li> <li>
     *            {@code TCAPLUS_API_CMD_ATOMIC_MODIFY_EXTEND = 83}</li> <li>
     *            {@code TCAPLUS_API_CMD_BATCH_UPDATE_BY_PARTKEY = 106}</li> <li>
     *            {@code TCAPLUS_API_CMD_BATCH_ADDABLE_GET_BY_PARTKEY = 110}</li> <li>
     *            {@code TCAPLUS_API_CMD_BATCH_ADDABLE_DELETE_BY_PARTKEY = 111}</li> <li>
     *            {@code TCAPLUS_API_CMD_MULTI_INSERT = 127}</li> <li>
     *            {@code TCAPLUS_API_CMD_MULTI_SET = 128}</li> <li>
     *            {@code TCAPLUS_API_CMD_DESCRIBE = 138}</li> <li>
     *            {@code TCAPLUS_API_CMD_INSERT_OR_REPLACE = 162}</li> <li>
     *            {@code TCAPLUS_API_CMD_MULTI_UPDATE_EXTEND = 163}</li> <li>
     *            {@code TCAPLUS_API_CMD_OPERATE_RECORDS_BATCH = 188}</li> <li>
     *            {@code TCAPLUS_API_CMD_CHECK_DATA_VERSION_POLICY = 192}</li>
     *            <br />
     *
     */
    void setCmd(int cmd) throws TCaplusException;

    /**
     * Gets the cmd of this request.
     *
     * @return the cmd
     */
    int getCmd();

    /**
     * Sets the name of the table which is requested to access.
     *
     * @param name
     *            the table's name
     */
    void setTableName(String name) throws TCaplusException;

    /**
     * Gets the table name of this request.
     *
     * @return the name of the table
     */
    String getTableName();

    /**
     * Sets the user data.<br>
     * This data can be sent to the server side. It is defined by the user and
     * has no actual effect on the server side.
     *
     * @param data
     *            the user data to set
     */
    void setUserData(byte[] data) throws TCaplusException;

    /**
     * Gets the user data of the request.
     *
     * @return The user data
     */
    byte[] getUserData();

    /**
     * Sets the ResultFlag of the request.
     *
     * <li>Flag for get results:
     *            <ul>
     *            <li>All flags: {@code TCAPLUS_API_RESULT_FLAG_ALL}</li>
     *            <li>Only keys: {@code TCAPLUS_API_RESULT_FLAG_KEY_ONLY}</li>
     *            <li>Without keys:
     *            {@code TCAPLUS_API_RESULT_FLAG_NO_INDEX_FIELD}</li>
     *            </ul>
     *            </li><br />
     *            <li>Flag for osmanthus table's get results: {@code TCAPLUS_API_RESULT_FLAG_QUERYOSSTABLE_ONLY}</li>
     *            <br />
     *            <li>Flag for version checking: {@code TCAPLUS_API_RESULT_FLAG_CHECK_DATA_VERSION_PASS}</li>
     *            <br />
     *            <li>Flag for batch result:
     *            <ul>
     *            <li>Enabled: {@code TCAPLUS_API_RESULT_FLAG_BATCH_RES}</li>
     *            </ul>
     *            </li> <br />
     *            <li>Flags for fields read/write type: <br />
     *            <i>Emphasis: Should be selected at least one flag of the
     *            flags(operation of write or read) below and can not be simply
     *            comprehended the following flags as read/write. These flags
     *            are as the same as {@code TCAPLUS_API_OPERATION_FLAG_READ} or
     *            {@code TCAPLUS_API_OPERATION_FLAGT_WRITE}. For some
     *            combinations of operation, the flags or the field list need
     *            more careful examination. You can refer to chapter 4.4 in
     *            the Tcaplus Java Programming Guide.</i>
     *            <ul>
     *            <li>Read{1}, {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}</li>
     *            <li>Read{1} -> Write{3},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}</li>
     *            <li>Read{3} -> Write{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}</li>
     *            <li>Read{0} -> Write{2},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_BY_SPECIAL_FIELDLIST}</li>
     *            <li>Read{1} -> Write{2},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_BY_SPECIAL_FIELDLIST}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}</li>
     *            <li>Read{2} -> Write{3},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}</li>
     *            <li>Read{3} -> Write{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}</li>
     *            <li>Read{0} -> Write{3},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_BY_SPECIAL_FIELDLIST}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}</li>
     *            <li>Read{0} -> Write{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_BY_SPECIAL_FIELDLIST}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}</li>
     *            <li>Read{1} -> Write{3} -> Read{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_BY_SPECIAL_FIELDLIST}
     *            |{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}</li>
     *            <li>Read{1} -> Write{4} -> Read{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}</li>
     *            <li>Read{2} -> Write{3} -> Read{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}|
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}| </li>
     *            <li>Read{3} -> Write{4} -> Read{4},
     *            {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION }
     *            |{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}
     *            |{@code TCAPLUS_API_FIELD_GET_FLAG_FIELD_ONLY_READ_OPERATION}
     *            </li>
     *            </ul>
     *            </li>
     *            <br />
     *            <br />
     *
     * @param resultFlag
     *            the resultFlag to set:
     * @throws TCaplusException Illegal argument
     */
    void setResultFlag(int resultFlag) throws TCaplusException;



    /**
    * Sets the flag of success result of batch operation .
    * @param resultFlagForSuccess
    *            the resultFlag to set:
    *
    * @throws TCaplusException Illegal argument
    */
    void setResultFlagForSuccess(int resultFlagForSuccess) throws TCaplusException;

    /**
    * Sets the flag of fail result of batch operation .
    * @param resultFlagForFail
    *            the resultFlag to set:
    *
    * @throws TCaplusException Illegal argument
    */
    void setResultFlagForFail(int resultFlagForFail) throws TCaplusException;


    /**
     * Returns resultFlag of the request
     *
     * @return the request's resultFlag
     */
    int getResultFlag();

     /**
     * Returns resultFlag for success operation of the request
     *
     * @return the request's resultFlagForSuccess
     */
    int getResultFlagForSuccess();

     /**
     * Returns resultFlagForFail of the request
     *
     * @return the request's resultFlagForFail
     */
    int getResultFlagForFail();

    /**
     * Adds a {@code Record} object to the request.
     *
     * @return The {@code Record} added
     * @throws TCaplusException
     */
    Record addRecord() throws TCaplusException;

    /**
     * Adds a {@code Record} object to the request.
     *
     * @return The {@code Record} added
     * @throws TCaplusException
     */
    Record addRecord(int capacity) throws TCaplusException;

    /**
     * Adds a field to the request, if you try to set a field twice, the latter prior.<br>
     * You can omit this step if you want to operate all fields. Note to use this method is more
     * efficient.
     *
     * <ul>
     * <li>Conditions in different scenarios:</li>
     * <br />
     * <li>Query records to be updated by conditions firstly and read some fields on servers, and
     * write these records with new data.</li>
     * <ul>
     * <li>Flags:
     * {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}
     * {@code |TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}<li>
     * <li>How to setFieldName:
     * {@code setFieldName(List<L1i>)}
     * or
     * {@code addFieldName(string)} </li> <br />
     * </ul>
     *
     * <li>Conditions in different scenarios:</li>
     * <li>Get data between versions</li>
     * <ul>
     * <li>Flags:</li>
     * <ul>
     * <li>{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}</li>
     * <li>{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION | TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}
     * or
     * {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION | TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX
     * |TCAPLUS_API_FIELD_GET_FLAG_FIELD_ONLY_READ_OPERATOR}</li>
     * </ul>
     * <li>How to setFieldName:
     * {@code setFieldName(List<L1i>)}
     * or
     * {@code addFieldName(string)} </li> <br />
     * </ul>
     * </ul>
     *
     * @param fieldName the field's name
     */
    void addFieldName(String fieldName) throws TCaplusException;

    /**
     * Sets the field list useed in some flags of {@code setResultFlag(int)}.<br>
     * You can omit this step if you want to operate all fields. Note to use this method is more
     * efficient.
     *
     * <ul>
     * <li>Conditions in different scenarios:</li>
     * <br />
     * <li>Query records to be updated by conditions firstly and read some fields on servers, and
     * write these records with new data.</li>
     * <ul>
     * <li>Flags:
     * {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}
     * {@code |TCAPLUS_API_FIELD_GET_FLAG_CONDITION_LOCK_RECORD}<li>
     * <li>How to setFieldName:
     * {@code setFieldName(List<L1i>)}
     * or
     * {@code addFieldName(string)} </li> <br />
     * </ul>
     *
     * <li>Conditions in different scenarios:</li>
     * <li>Get data between versions</li>
     * <ul>
     * <li>Flags:</li>
     * <ul>
     * <li>{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION}</li>
     * <li>{@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION | TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX}
     * or
     * {@code TCAPLUS_API_FIELD_GET_FLAG_CONDITION | TCAPLUS_API_FIELD_GET_FLAG_CONDITION_EX
     * |TCAPLUS_API_FIELD_GET_FLAG_FIELD_ONLY_READ_OPERATION}</li>
     * </ul>
     * <li>How to setFieldName:
     * {@code setFieldName(List<L1i>)}
     * or
     * {@code addFieldName(string)} </li> <br />
     * </ul>
     * </ul>
     *
     * @param fieldString A list string of field-names
     */
    void setFieldName(List<String> fieldString) throws TCaplusException;

    /**
     * Sets multiResponseFlag.<br>
     * If a query gets large amounts of data from servers, responses with single page could be not
     * big enough to fit the data, while multi-pages responses could be requested by setting the flag.<br>
     * All flags:
     * <li>Disable multi results: {@code TCAPLUS_API_MULTI_RESPONSEFLAG_DISABLE}</li>
     * <li>All data for one request {@code TCAPLUS_API_MULTI_RESPONSEFLAG_LOAD}</li>
     * <li>Use resultlimit for pagination {@code TCAPLUS_API_MULTI_RESPONSEFLAG_RESULTLIMIT}</li>
     * <li>Stream {@code TCAPLUS_API_MULTI_RESPONSEFLAG_STREAM}</li>
     *
     * @param multiResponseFlag A value of radio button.
     */
    void setMultiResponseFlag(int multiResponseFlag) throws TCaplusException;

    /**
     * Returns multiResponseFlag.
     *
     * @return multiResponseFlag
     */
    int getMultiResponseFlag();

    /**
     * Deprecated entry.
     * This field should be omitted, because of its private pre-dead internal.
     * It's very useful, setMultiResponse will fail unless {@code setPartKeyGetParam}.<br>
     * Please set this attribute whether the request is multi-page or not. It's the same as resultlimit.<br>
     *
     * @param getNum Param for resultlimit.
     */
    @Deprecated
    void setPartkeyGetParam(final int offset, int getNum) throws TCaplusException;


    /**
     *  when query with multiResponseFlag {@code TCAPLUS_API_MULTI_RESPONSEFLAG_RESULTLIMIT}, one can use
     *  cursor to paginate.
     *  this method setup initial cursor and max return number of records of one single response.
     *
    **/
    void setResultLimit(final int begin, int num) throws TCaplusException;


    /**
     * set the lowbound and upper bound of traverser.
     */
    void setTraverseParam(final long offset, final long traversedCount, final long tableMetaVersion, final int getNum);

    /**
     * Sets CheckDataVersionPolicy.<br>
     *
     */
    void SetCheckDataVersionPolicy(final int policy) throws TCaplusException;



    /**
     * add element index for UPDATE_EXTEND
     *
     */
    void AddElementIndex(final int index) throws TCaplusException;



    /**
     * Set skip flag for specifying whether or not a response should be sent back.  The flag should be one of
     * {@code TCAPLUS_API_SKIP_GET_NONE},
     * {@code TCAPLUS_API_SKIP_GET_KEY},
     * {@code TCAPLUS_API_SKIP_GET_FIXED_FILEDS},
     * {@code TCAPLUS_API_SKIP_GET_ALL_FIELDS}
     * and {@code TCAPLUS_API_SKIP_DEL_CONDITION_WHEN_NOT_EXIST} is set as well if
     * FC_SkipDelOnNoExist is needed.
     *
     * @param skipFlag The flag used to set the flag
     */
    void setListShiftFlag(final int skipFlag) throws TCaplusException;

    /**
     * Sets expire time.
     *
     * @param expireTime The expire time
     */
    void setExpireTime(int expireTime) throws TCaplusException;

    /**
     * Sets flags of any extra options. It's useful in multi-region.
     *
     * b0:comparedSign is true, proxy must check issupersign before continue to execute the request.
     * b1:meta type, false is list, true is generic table,
     * b2-b31:reserved
     * @param flags flags
     */
    void setFlags(int flags) throws TCaplusException;

    /**
     * Sets AddableIncreaseFlag for increase cmd.<br>
     * {@code TCAPLUS_API_ADDABLE_RESULTFLAG_INCREASE_SHIFT_LOWEST_BIT = 0} //If the value of an
     * increasable field exceeds its limit, taking the lowest bits from the value overflow into the
     * higher bits of later fields.<br>
     * {@code TCAPLUS_API_ADDABLE_RESULTFLAG_INCREASE_IN_SPITE_OF_MAX_LIMITED = 1} //Allow increase
     * field value greater than its limit.<br>
     * {@code TCAPLUS_API_ADDABLE_RESULTFLAG_INCREASE_FOR_EXSIT_ZERO = 2} //Keeps the value of an
     * increasable field at zero when deleting a member from series table.
     *
     * @param AddableIncreaseFlag increase flags mask to set.
     */
    void setAddableIncreaseFlag(int AddableIncreaseFlag) throws TCaplusException;

    /**
     * Sets the sql of the request.
     *
     * @param sql [in][Required] 待执行的sql
     */
    void setSql(String sql) throws TCaplusException;

    /**
     * getCondition after setCondition
     *
     * @return the condition of the request
     */
    String getCondition();

    /**
     * Sets the WHERE condition of the request.
     *
     * @param condition [in][Required] 待执行的Condition
     *
     */
    void setCondition(String condition) throws TCaplusException;

    /**
     * Returns the string format of the request.
     *
     * @return the string format of the request
     */
    @Override
    String toString();
}
