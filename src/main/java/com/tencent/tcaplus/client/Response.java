package com.tencent.tcaplus.client;

import com.tencent.tcaplus.client.impl.TableMetadata;

import java.util.List;

/**
 * Response for a {@link Request request}
 */
public interface Response {
    /**
     * Returns the table of which the response is about.
     *
     * @return the table's name
     */
    String getTableName();

    /**
     * Returns the result of a request.
     *
     * @return the result
     */
    int getResult();

    /**
     * Returns the error message of request which has error occurred.
     *
     * @return the error message's detail
     */
    String getErrDetail();

    /**
     * Returns the app id.
     *
     * @return the app id
     */
    int getAppId();

    /**
     * Returns the zone id.
     *
     * @return the zone id
     */
    int getZoneId();

    /**
     * Returns command id of the response.
     *
     * @return command id
     */
    int getCmd();

    /**
     * Returns the command of the request of the response.
     *
     * @return the request command id
     */
    int getReqCmd();

    /**
     * Returns the subcommand of this response.
     *
     * @return the subcommand
     */
    int getSubCmd();

    /**
     * Returns the global id of the response.
     *
     * @return the global id
     */
    int getSequence();

    /**
     * Returns the resultFlag of the response.
     *
     * @return the resultFlag
     */
    int getResultFlag();

    /**
     * Returns the user data of the request of the response.<br>
     * This data is resent back by the server and is defined by the user as a
     * blob.
     *
     * @return the user data
     */
    byte[] getUserData();

    /**
     * Returns the size of records in the response.
     *
     * @return the count of records
     */
    int getRecordCount();

    /**
     * Returns the first record of the response.
     *
     * @return the first record
     */
    Record fetchRecord();

    /**
     * if there's error , a Record's pbData will fill with the error code and detail.
     *
     * @return the first record
     */
    Record fetchErrorRecord();

    /**
     * Returns the list of records, modifying the records of the response is forbidden.
     *
     * @return the read-only list of records
     */
    List<Record> getRecordList();

    /**
     * Returns the error records of the response.
     *
     * @return the error records
     */
    List<Record> getErrorRecords();

    /**
     * Returns if there are more records to be sent to client.
     *
     * @return {@code true} if there is more, otherwise {@code false}
     */
    boolean hasMore();

    /**
     * Returns the yotal numer of whole operation.
     *
     * @return the total num for response
     */
    int getTotalNum();

    /**
     * Returns the fail numer of whole operation.
     *
     * @return the fail num for response
     */
    int getFailNum();

    /**
     * Returns the affected record numer of whole operation.
     *
     * @return the affected record num for response
     */
    int getAffectedRecordNum();

    /**
     * Returns ShardList.
     *
     * @return the shard id list.
     */
    List<Integer> getShardList();

    /**
     * @return the {@code TableMetadata} of the response
     */
    TableMetadata getMetadata();

    /**
     * @return the offset record of the response
     */
    long getTraverserOffset();

    /**
     * @return the traversedCount of the response.
     */
    long getTraversedCount();

    /**
     * @return the TraverseCompleted of the response
     */
    boolean isTraverseCompleted();

    /**
     * @return whether the current shard has been traversed completely
     */
    boolean isShardCompleted();

    /**
     * Returns the string format of the response.
     *
     * @return the string format of the response
     */
    @Override
    String toString();
}
