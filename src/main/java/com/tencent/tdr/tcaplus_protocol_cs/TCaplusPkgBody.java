/*
 * Holds one message object per integer selector and routes construction, packing, unpacking and
 * text rendering to whichever object a selector names. select is the single dispatch point: it
 * maps a selector to one public field, creates that field's object on first use, and returns null
 * for any selector it has no case for. construct and both overloads of pack, unpack and visualize
 * call select first, so each of them can create a message as a side effect and each skips the
 * message step for an unknown selector. Every object select creates, except the two traverse
 * messages, is handed the one SharedObjects instance built by the constructor. The pack and unpack
 * overloads clamp the version argument into BASEVERSION..CURRVERSION before they delegate.
 */
package com.tencent.tdr.tcaplus_protocol_cs;

import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class TCaplusPkgBody {

	/**
	 * Each field caches the message object for one selector of select and stays null until select,
	 * or a caller, assigns it. Because the fields are public, an object assigned here before pack
	 * is the one select returns and packs, and setting a field back to null makes the next select
	 * build a fresh instance. Requests and responses alternate throughout: a Req field sits at an
	 * odd selector and its Res partner at the next even one, except for the SqlExecute pair
	 * further down.
	 */
	public TCaplusInsertReq InsertReq;
	public TCaplusInsertRes InsertRes;
	public TCaplusReplaceReq ReplaceReq;
	public TCaplusReplaceRes ReplaceRes;
	public TCaplusIncreaseReq IncreaseReq;
	public TCaplusIncreaseRes IncreaseRes;
	public TCaplusGetReq GetReq;
	public TCaplusGetRes GetRes;
	public TCaplusDeleteReq DeleteReq;
	public TCaplusDeleteRes DeleteRes;
	public TCaplusListGetAllReq ListGetAllReq;
	public TCaplusListGetAllRes ListGetAllRes;
	public TCaplusListDeleteAllReq ListDeleteAllReq;
	public TCaplusListDeleteAllRes ListDeleteAllRes;
	public TCaplusListGetReq ListGetReq;
	public TCaplusListGetRes ListGetRes;
	public TCaplusListAddAfterReq ListAddAfterReq;
	public TCaplusListAddAfterRes ListAddAfterRes;
	public TCaplusListDeleteReq ListDeleteReq;
	public TCaplusListDeleteRes ListDeleteRes;
	public TCaplusListReplaceReq ListReplaceReq;
	public TCaplusListReplaceRes ListReplaceRes;
	public TCaplusBatchGetReq BatchGetReq;
	public TCaplusBatchGetRes BatchGetRes;
	public TCaplusGetByPartKeyReq GetByPartKeyReq;
	public TCaplusGetByPartKeyRes GetByPartKeyRes;
	public TCaplusMetadataGetReq MetadataGetReq;
	public TCaplusMetadataGetRes MetadataGetRes;
	/**
	 * UpdateReq and UpdateRes are typed as the replace request and response, so selectors 29 and
	 * 30 pack and unpack through the same classes as selectors 3 and 4. They are still held in
	 * their own fields, so an update and a replace on one body never share an instance.
	 */
	public TCaplusReplaceReq UpdateReq;
	public TCaplusReplaceRes UpdateRes;
	public TCaplusSpecialGetReq SpecialGetReq;
	public TCaplusSpecialGetRes SpecialGetRes;
	public TCaplusMoveInsertReq MoveInsertReq;
	public TCaplusMoveInsertRes MoveInsertRes;
	public TCaplusMsSyncInsertReq MsSyncInsertReq;
	public TCaplusMsSyncInsertRes MsSyncInsertRes;
	public TCaplusMsSyncReplaceReq MsSyncReplaceReq;
	public TCaplusMsSyncReplaceRes MsSyncReplaceRes;
	public TCaplusMsSyncDeleteReq MsSyncDeleteReq;
	public TCaplusMsSyncDeleteRes MsSyncDeleteRes;
	public TCaplusMsSyncUpdateReq MsSyncUpdateReq;
	public TCaplusMsSyncUpdateRes MsSyncUpdateRes;
	public TCaplusListMsSyncAddAfterReq ListMsSyncAddAfterReq;
	public TCaplusListMsSyncAddAfterRes ListMsSyncAddAfterRes;
	public TCaplusListMsSyncDeleteReq ListMsSyncDeleteReq;
	public TCaplusListMsSyncDeleteRes ListMsSyncDeleteRes;
	public TCaplusListMsSyncReplaceReq ListMsSyncReplaceReq;
	public TCaplusListMsSyncReplaceRes ListMsSyncReplaceRes;
	public TCaplusListMsSyncDeleteAllReq ListMsSyncDeleteAllReq;
	public TCaplusListMsSyncDeleteAllRes ListMsSyncDeleteAllRes;
	public TCaplusAppSignupReq AppSignupReq;
	public TCaplusAppSignupRes AppSignupRes;
	public TCaplusHeartBeatReq HeartBeatReq;
	public TCaplusHeartBeatRes HeartBeatRes;
	public TCaplusPrepareMoveReq PrepareMoveReq;
	public TCaplusPrepareMoveRes PrepareMoveRes;
	public TCaplusFinishMoveReq FinishMoveReq;
	public TCaplusFinishMoveRes FinishMoveRes;
	public TCaplusListCheckReq ListCheckReq;
	public TCaplusListCheckRes ListCheckRes;
	public TCaplusListIndexMoveInsertReq ListIndexMoveInsertReq;
	public TCaplusListIndexMoveInsertRes ListIndexMoveInsertRes;
	public TCaplusListElemMoveInsertReq ListElemMoveInsertReq;
	public TCaplusListElemMoveInsertRes ListElemMoveInsertRes;
	public TCaplusListDeleteBatchReq ListDeleteBatchReq;
	public TCaplusListDeleteBatchRes ListDeleteBatchRes;
	public TCaplusTableTraverseReq TableTraverseReq;
	public TCaplusTableTraverseRes TableTraverseRes;
	public TCaplusGetShardListReq GetShardListReq;
	public TCaplusGetShardListRes GetShardListRes;
	public TCaplusBatchGetByPartkeyReq BatchGetByPartkeyReq;
	public TCaplusBatchGetByPartkeyRes BatchGetByPartkeyRes;
	/**
	 * Several fields, like this one, carry the same name as their type. Inside select, the name in
	 * the null check and the return refers to the field, while the name after new is read as the
	 * class, so a rename must keep both uses apart.
	 */
	public TCaplusDocumentOperationReq TCaplusDocumentOperationReq;
	public TCaplusDocumentOperationRes TCaplusDocumentOperationRes;
	public TCaplusUpdateByPartkeyReq UpdateByPartkeyReq;
	public TCaplusUpdateByPartkeyRes UpdateByPartkeyRes;
	public TCaplusDeleteByPartkeyReq DeleteByPartkeyReq;
	public TCaplusDeleteByPartkeyRes DeleteByPartkeyRes;
	public TCaplusInsertByPartKeyReq InsertByPartKeyReq;
	public TCaplusInsertByPartKeyRes InsertByPartKeyRes;
	public TCaplusGetTableRecordCountReq GetTableRecordCountReq;
	public TCaplusGetTableRecordCountRes GetTableRecordCountRes;
	public TCaplusHttpGenericReq HttpGenericReq;
	public TCaplusHttpGenericRes HttpGenericRes;
	public TCaplusListTableTraverseReq ListTableTraverseReq;
	public TCaplusListTableTraverseRes ListTableTraverseRes;
	public TCaplusSetTTLReq TCaplusSetTTLReq;
	public TCaplusSetTTLRes TCaplusSetTTLRes;
	public TCaplusGetTTLReq TCaplusGetTTLReq;
	public TCaplusGetTTLRes TCaplusGetTTLRes;
	/**
	 * These three pairs reuse the MsSync delete types of selectors 39, 40, 45 and 46 under their
	 * own selectors 97 to 102. They go through the same class code as those messages, yet they get
	 * separate cached objects.
	 */
	public TCaplusMsSyncDeleteReq MsSyncDataExpireDeleteReq;
	public TCaplusMsSyncDeleteRes MsSyncDataExpireDeleteRes;
	public TCaplusMsSyncDeleteReq MsSyncDataMoveDeleteReq;
	public TCaplusMsSyncDeleteRes MsSyncDataMoveDeleteRes;
	public TCaplusListMsSyncDeleteReq ListMsSyncDataExpireDeleteReq;
	public TCaplusListMsSyncDeleteRes ListMsSyncDataExpireDeleteRes;
	public TCaplusProtobufFieldGetReq TCaplusPbFieldGetReq;
	public TCaplusProtobufFieldGetRes TCaplusPbFieldGetRes;
	public TCaplusProtobufFieldUpdateReq TCaplusPbFieldUpdateReq;
	public TCaplusProtobufFieldUpdateRes TCaplusPbFieldUpdateRes;
	public TCaplusProtobufFieldIncreaseReq TCaplusPbFieldIncReq;
	public TCaplusProtobufFieldIncreaseRes TCaplusPbFieldIncRes;
	public TCaplusMsSyncGetReq MsSyncGetReq;
	public TCaplusMsSyncGetRes MsSyncGetRes;
	public TCaplusListMsSyncGetReq ListMsSyncGetReq;
	public TCaplusListMsSyncGetRes ListMsSyncGetRes;
	/**
	 * These two fields, and VERSION_listMsSyncGetAllReq and VERSION_listMsSyncGetAllRes, begin
	 * with a lower-case letter, unlike their neighbours; references to them must use this exact
	 * spelling.
	 */
	public TCaplusListMsSyncGetAllReq listMsSyncGetAllReq;
	public TCaplusListMsSyncGetAllRes listMsSyncGetAllRes;
	public TCaplusMsSyncPartkeyGetReq MsSyncPartkeyGetReq;
	public TCaplusMsSyncPartkeyGetRes MsSyncPartkeyGetRes;
	public TCaplusProtobufBatchFieldGetReq TCaplusPbBatchFieldGetReq;
	public TCaplusProtobufBatchFieldGetRes TCaplusPbBatchFieldGetRes;
	public TCaplusSqlReq TCaplusSqlReq;
	public TCaplusSqlRes TCaplusSqlRes;
	public TCaplusGetForSqlQueryReq TCaplusGetForSqlQueryReq;
	public TCaplusGetForSqlQueryRes TCaplusGetForSqlQueryRes;
	public TCaplusBatchInsertReq BatchInsertReq;
	public TCaplusBatchInsertRes BatchInsertRes;
	public TCaplusBatchReplaceReq BatchReplaceReq;
	public TCaplusBatchReplaceRes BatchReplaceRes;
	public TCaplusBatchUpdateReq BatchUpdateReq;
	/**
	 * BatchUpdateRes is typed as the batch replace response, in the same way that UpdateRes reuses
	 * the replace response, while BatchUpdateReq keeps a request type of its own.
	 */
	public TCaplusBatchReplaceRes BatchUpdateRes;
	public TCaplusBatchDeleteReq BatchDeleteReq;
	public TCaplusBatchDeleteRes BatchDeleteRes;
	public TCaplusListGetBatchReq ListGetBatchReq;
	public TCaplusListGetBatchRes ListGetBatchRes;
	public TCaplusListReplaceBatchReq ListAddAfterBatchReq;
	public TCaplusListAddAfterBatchRes ListAddAfterBatchRes;
	public TCaplusListReplaceBatchReq ListReplaceBatchReq;
	public TCaplusListReplaceBatchRes ListReplaceBatchRes;
	public TCaplusSysGetReq SysGetReq;
	public TCaplusSysGetRes SysGetRes;
	public TCaplusSysDeleteReq SysDeleteReq;
	public TCaplusSysDeleteRes SysDeleteRes;
	public TCaplusSysListDeleteReq SysListDeleteReq;
	public TCaplusSysListDeleteRes SysListDeleteRes;
	public TCaplusSysListGetReq SysListGetReq;
	public TCaplusSysListGetRes SysListGetRes;
	public TCaplusSysListGetAllReq SysListGetAllReq;
	public TCaplusSysListGetAllRes SysListGetAllRes;
	public TCaplusSysMakeConsistReq SysMakeConsistReq;
	public TCaplusSysMakeConsistRes SysMakeConsistRes;
	public TCaplusSysListMakeConsistReq SysListMakeConsistReq;
	public TCaplusSysListMakeConsistRes SysListMakeConsistRes;
	public TCaplusGetDuringMoveReq GetDuringMoveReq;
	public TCaplusGetDuringMoveRes GetDuringMoveRes;
	public TCaplusGetDuringMoveFromSrcReq GetDuringMoveFromSrcReq;
	public TCaplusGetDuringMoveFromSrcRes GetDuringMoveFromSrcRes;
	public TCaplusNegotiateVersionReq NegotiateVersionReq;
	public TCaplusNegotiateVersionRes NegotiateVersionRes;
	public TCaplusLosslessMoveReplaceReq LosslessMoveReplaceReq;
	public TCaplusLosslessMoveReplaceRes LosslessMoveReplaceRes;
	public TCaplusLosslessMoveListIndexReplaceReq LosslessMoveListIndexReplaceReq;
	public TCaplusLosslessMoveListIndexReplaceRes LosslessMoveListIndexReplaceRes;
	public TCaplusLosslessMoveListElemReplaceReq LosslessMoveListElemReplaceReq;
	public TCaplusLosslessMoveListElemReplaceRes LosslessMoveListElemReplaceRes;
	public TCaplusListIndexMoveReplaceReq ListIndexMoveReplaceReq;
	public TCaplusListIndexMoveReplaceRes ListIndexMoveReplaceRes;
	public TCaplusListElementMoveReplaceReq ListElementMoveReplaceReq;
	public TCaplusListElementMoveReplaceRes ListElementMoveReplaceRes;
	public TCaplusGetTableStatusInfoReq TCaplusGetTableStatusInfoReq;
	public TCaplusGetTableStatusInfoRes TCaplusGetTableStatusInfoRes;
	public TCaplusUpdateItemReq TCaplusUpdateItemReq;
	public TCaplusUpdateItemRes TCaplusUpdateItemRes;
	public TCaplusListUpdateItemReq TCaplusListUpdateItemReq;
	public TCaplusListUpdateItemRes TCaplusListUpdateItemRes;
	public TCaplusQueryReq TCaplusQueryReq;
	public TCaplusQueryRes TCaplusQueryRes;
	public TCaplusListQueryReq TCaplusListQueryReq;
	public TCaplusListQueryRes TCaplusListQueryRes;
	public TcaplusPhysMoveInitFileReq PhysMoveInitFileReq;
	public TcaplusPhysMoveInitFileRes PhysMoveInitFileRes;
	public TcaplusPhysMoveSendDataReq PhysMoveSendDataReq;
	public TcaplusPhysMoveSendDataRes PhysMoveSendDataRes;
	public SqlExecuteReq SqlExecuteReq;
	public SqlExecuteRes SqlExecuteRes;
	public TCaplusGetTableMetaReq GetTableMetaReq;
	public TCaplusGetTableMetaRes GetTableMetaRes;

    /**
     * The single SharedObjects instance that select passes to each message it builds with an
     * argument, so all of those messages in one body are handed the same object. Assigning a new
     * value here reaches only messages created afterwards; those already built were given the
     * earlier value when they were constructed.
     */
    public TCaplusSharedObjects SharedObjects;

	/**
	 * Creates SharedObjects at once but builds no message: every message field starts null and is
	 * filled on demand by select, so a body used for one selector allocates only that one message.
	 */
	public TCaplusPkgBody() {
		SharedObjects = new TCaplusSharedObjects();
	}


    /* MACRO Definition - Start */

	public static final int BASEVERSION = 1;
	/**
	 * pack and unpack treat a cutVer of 0, or any value above CURRVERSION, as CURRVERSION, and
	 * reject anything below BASEVERSION. Every VERSION_ constant in the block below lies inside
	 * 1..141: the smallest is 3 and the largest is 131.
	 */
	public static final int CURRVERSION = 141;

    /**
     * Each constant pairs a message name with a version number, and each Req and its Res carry the
     * same number. The block covers every message from MsSyncInsert onward except ListCheck, and
     * it also holds a CheckConnectDuringMove pair that has no field or case in this class. The
     * values do not rise in field order; the TTL pair, for example, has 119 while its neighbours
     * have 55 and 58.
     */
    public static final int VERSION_MsSyncInsertReq = 3;
	public static final int VERSION_MsSyncInsertRes = 3;
	public static final int VERSION_MsSyncReplaceReq = 3;
	public static final int VERSION_MsSyncReplaceRes = 3;
	public static final int VERSION_MsSyncDeleteReq = 3;
	public static final int VERSION_MsSyncDeleteRes = 3;
	public static final int VERSION_MsSyncUpdateReq = 3;
	public static final int VERSION_MsSyncUpdateRes = 3;
	public static final int VERSION_ListMsSyncAddAfterReq = 3;
	public static final int VERSION_ListMsSyncAddAfterRes = 3;
	public static final int VERSION_ListMsSyncDeleteReq = 3;
	public static final int VERSION_ListMsSyncDeleteRes = 3;
	public static final int VERSION_ListMsSyncReplaceReq = 3;
	public static final int VERSION_ListMsSyncReplaceRes = 3;
	public static final int VERSION_ListMsSyncDeleteAllReq = 3;
	public static final int VERSION_ListMsSyncDeleteAllRes = 3;
	public static final int VERSION_AppSignupReq = 7;
	public static final int VERSION_AppSignupRes = 7;
	public static final int VERSION_HeartBeatReq = 7;
	public static final int VERSION_HeartBeatRes = 7;
	public static final int VERSION_PrepareMoveReq = 8;
	public static final int VERSION_PrepareMoveRes = 8;
	public static final int VERSION_FinishMoveReq = 8;
	public static final int VERSION_FinishMoveRes = 8;
	public static final int VERSION_ListIndexMoveInsertReq = 8;
	public static final int VERSION_ListIndexMoveInsertRes = 8;
	public static final int VERSION_ListElemMoveInsertReq = 8;
	public static final int VERSION_ListElemMoveInsertRes = 8;
	public static final int VERSION_ListDeleteBatchReq = 10;
	public static final int VERSION_ListDeleteBatchRes = 10;
	public static final int VERSION_TableTraverseReq = 12;
	public static final int VERSION_TableTraverseRes = 12;
	public static final int VERSION_GetShardListReq = 12;
	public static final int VERSION_GetShardListRes = 12;
	public static final int VERSION_BatchGetByPartkeyReq = 39;
	public static final int VERSION_BatchGetByPartkeyRes = 39;
	public static final int VERSION_TCaplusDocumentOperationReq = 40;
	public static final int VERSION_TCaplusDocumentOperationRes = 40;
	public static final int VERSION_UpdateByPartkeyReq = 41;
	public static final int VERSION_UpdateByPartkeyRes = 41;
	public static final int VERSION_DeleteByPartkeyReq = 41;
	public static final int VERSION_DeleteByPartkeyRes = 41;
	public static final int VERSION_InsertByPartKeyReq = 50;
	public static final int VERSION_InsertByPartKeyRes = 50;
	public static final int VERSION_GetTableRecordCountReq = 51;
	public static final int VERSION_GetTableRecordCountRes = 51;
	public static final int VERSION_HttpGenericReq = 54;
	public static final int VERSION_HttpGenericRes = 54;
	public static final int VERSION_ListTableTraverseReq = 55;
	public static final int VERSION_ListTableTraverseRes = 55;
	public static final int VERSION_TCaplusSetTTLReq = 119;
	public static final int VERSION_TCaplusSetTTLRes = 119;
	public static final int VERSION_TCaplusGetTTLReq = 119;
	public static final int VERSION_TCaplusGetTTLRes = 119;
	public static final int VERSION_MsSyncDataExpireDeleteReq = 58;
	public static final int VERSION_MsSyncDataExpireDeleteRes = 58;
	public static final int VERSION_MsSyncDataMoveDeleteReq = 58;
	public static final int VERSION_MsSyncDataMoveDeleteRes = 58;
	public static final int VERSION_ListMsSyncDataExpireDeleteReq = 58;
	public static final int VERSION_ListMsSyncDataExpireDeleteRes = 58;
	public static final int VERSION_TCaplusPbFieldGetReq = 78;
	public static final int VERSION_TCaplusPbFieldGetRes = 78;
	public static final int VERSION_TCaplusPbFieldUpdateReq = 78;
	public static final int VERSION_TCaplusPbFieldUpdateRes = 78;
	public static final int VERSION_TCaplusPbFieldIncReq = 78;
	public static final int VERSION_TCaplusPbFieldIncRes = 78;
	public static final int VERSION_MsSyncGetReq = 85;
	public static final int VERSION_MsSyncGetRes = 85;
	public static final int VERSION_ListMsSyncGetReq = 85;
	public static final int VERSION_ListMsSyncGetRes = 85;
	public static final int VERSION_listMsSyncGetAllReq = 85;
	public static final int VERSION_listMsSyncGetAllRes = 85;
	public static final int VERSION_MsSyncPartkeyGetReq = 85;
	public static final int VERSION_MsSyncPartkeyGetRes = 85;
	public static final int VERSION_TCaplusPbBatchFieldGetReq = 102;
	public static final int VERSION_TCaplusPbBatchFieldGetRes = 102;
	public static final int VERSION_TCaplusSqlReq = 117;
	public static final int VERSION_TCaplusSqlRes = 117;
	public static final int VERSION_TCaplusGetForSqlQueryReq = 117;
	public static final int VERSION_TCaplusGetForSqlQueryRes = 117;
	public static final int VERSION_BatchInsertReq = 118;
	public static final int VERSION_BatchInsertRes = 118;
	public static final int VERSION_BatchReplaceReq = 118;
	public static final int VERSION_BatchReplaceRes = 118;
	public static final int VERSION_BatchUpdateReq = 118;
	public static final int VERSION_BatchUpdateRes = 118;
	public static final int VERSION_BatchDeleteReq = 118;
	public static final int VERSION_BatchDeleteRes = 118;
	public static final int VERSION_ListGetBatchReq = 118;
	public static final int VERSION_ListGetBatchRes = 118;
	public static final int VERSION_ListAddAfterBatchReq = 118;
	public static final int VERSION_ListAddAfterBatchRes = 118;
	public static final int VERSION_ListReplaceBatchReq = 118;
	public static final int VERSION_ListReplaceBatchRes = 118;
	public static final int VERSION_SysGetReq = 53;
	public static final int VERSION_SysGetRes = 53;
	public static final int VERSION_SysDeleteReq = 53;
	public static final int VERSION_SysDeleteRes = 53;
	public static final int VERSION_SysListDeleteReq = 53;
	public static final int VERSION_SysListDeleteRes = 53;
	public static final int VERSION_SysListGetReq = 55;
	public static final int VERSION_SysListGetRes = 55;
	public static final int VERSION_SysListGetAllReq = 55;
	public static final int VERSION_SysListGetAllRes = 55;
	public static final int VERSION_SysMakeConsistReq = 86;
	public static final int VERSION_SysMakeConsistRes = 86;
	public static final int VERSION_SysListMakeConsistReq = 86;
	public static final int VERSION_SysListMakeConsistRes = 86;
	public static final int VERSION_GetDuringMoveReq = 57;
	public static final int VERSION_GetDuringMoveRes = 57;
	public static final int VERSION_GetDuringMoveFromSrcReq = 57;
	public static final int VERSION_GetDuringMoveFromSrcRes = 57;
	public static final int VERSION_NegotiateVersionReq = 57;
	public static final int VERSION_NegotiateVersionRes = 57;
	public static final int VERSION_CheckConnectDuringMoveReq = 57;
	public static final int VERSION_CheckConnectDuringMoveRes = 57;
	public static final int VERSION_LosslessMoveReplaceReq = 87;
	public static final int VERSION_LosslessMoveReplaceRes = 87;
	public static final int VERSION_LosslessMoveListIndexReplaceReq = 87;
	public static final int VERSION_LosslessMoveListIndexReplaceRes = 87;
	public static final int VERSION_LosslessMoveListElemReplaceReq = 87;
	public static final int VERSION_LosslessMoveListElemReplaceRes = 87;
	public static final int VERSION_ListIndexMoveReplaceReq = 112;
	public static final int VERSION_ListIndexMoveReplaceRes = 112;
	public static final int VERSION_ListElementMoveReplaceReq = 112;
	public static final int VERSION_ListElementMoveReplaceRes = 112;
	public static final int VERSION_TCaplusGetTableStatusInfoReq = 121;
	public static final int VERSION_TCaplusGetTableStatusInfoRes = 121;
	public static final int VERSION_TCaplusUpdateItemReq = 125;
	public static final int VERSION_TCaplusUpdateItemRes = 125;
	public static final int VERSION_TCaplusListUpdateItemReq = 125;
	public static final int VERSION_TCaplusListUpdateItemRes = 125;
	public static final int VERSION_TCaplusQueryReq = 125;
	public static final int VERSION_TCaplusQueryRes = 125;
	public static final int VERSION_TCaplusListQueryReq = 125;
	public static final int VERSION_TCaplusListQueryRes = 125;
	public static final int VERSION_PhysMoveInitFileReq = 126;
	public static final int VERSION_PhysMoveInitFileRes = 126;
	public static final int VERSION_PhysMoveSendDataReq = 126;
	public static final int VERSION_PhysMoveSendDataRes = 126;
	public static final int VERSION_SqlExecuteReq = 127;
	public static final int VERSION_SqlExecuteRes = 127;
	public static final int VERSION_GetTableMetaReq = 131;
	public static final int VERSION_GetTableMetaRes = 131;
    /* MACRO Definition - End */


	public TdrCompositeType select(int selector) throws TdrException {
		// Selectors are sparse. The cases cover 1..66, 69..92, 97..118, 129..132, 145..158,
		// 4097..4110, 4177..4182, 4209..4233 and 4240..4242, and any other value, including 0 and
		// negatives, falls to default and yields null. Each case tests its field, builds the
		// object only while the field is null, and returns the field, so repeated calls with one
		// selector hand back the same instance.
		switch (selector) {
			// Example: select(1) on a new body finds InsertReq null, builds a TCaplusInsertReq
			// with SharedObjects, stores it and returns it. A second select(1) skips construction
			// and returns that stored object, so any state an earlier pack, unpack or caller left
			// in it is still there.
			case 1:
				if (null == InsertReq) {
					InsertReq = new TCaplusInsertReq(SharedObjects);
				}
				return InsertReq;
			case 2:
				if (null == InsertRes) {
					InsertRes = new TCaplusInsertRes(SharedObjects);
				}
				return InsertRes;
			case 3:
				if (null == ReplaceReq) {
					ReplaceReq = new TCaplusReplaceReq(SharedObjects);
				}
				return ReplaceReq;
			case 4:
				if (null == ReplaceRes) {
					ReplaceRes = new TCaplusReplaceRes(SharedObjects);
				}
				return ReplaceRes;
			case 5:
				if (null == IncreaseReq) {
					IncreaseReq = new TCaplusIncreaseReq(SharedObjects);
				}
				return IncreaseReq;
			case 6:
				if (null == IncreaseRes) {
					IncreaseRes = new TCaplusIncreaseRes(SharedObjects);
				}
				return IncreaseRes;
			case 7:
				if (null == GetReq) {
					GetReq = new TCaplusGetReq(SharedObjects);
				}
				return GetReq;
			case 8:
				if (null == GetRes) {
					GetRes = new TCaplusGetRes(SharedObjects);
				}
				return GetRes;
			case 9:
				if (null == DeleteReq) {
					DeleteReq = new TCaplusDeleteReq(SharedObjects);
				}
				return DeleteReq;
			case 10:
				if (null == DeleteRes) {
					DeleteRes = new TCaplusDeleteRes(SharedObjects);
				}
				return DeleteRes;
			case 11:
				if (null == ListGetAllReq) {
					ListGetAllReq = new TCaplusListGetAllReq(SharedObjects);
				}
				return ListGetAllReq;
			case 12:
				if (null == ListGetAllRes) {
					ListGetAllRes = new TCaplusListGetAllRes(SharedObjects);
				}
				return ListGetAllRes;
			case 13:
				if (null == ListDeleteAllReq) {
					ListDeleteAllReq = new TCaplusListDeleteAllReq(SharedObjects);
				}
				return ListDeleteAllReq;
			case 14:
				if (null == ListDeleteAllRes) {
					ListDeleteAllRes = new TCaplusListDeleteAllRes(SharedObjects);
				}
				return ListDeleteAllRes;
			case 15:
				if (null == ListGetReq) {
					ListGetReq = new TCaplusListGetReq(SharedObjects);
				}
				return ListGetReq;
			case 16:
				if (null == ListGetRes) {
					ListGetRes = new TCaplusListGetRes(SharedObjects);
				}
				return ListGetRes;
			case 17:
				if (null == ListAddAfterReq) {
					ListAddAfterReq = new TCaplusListAddAfterReq(SharedObjects);
				}
				return ListAddAfterReq;
			case 18:
				if (null == ListAddAfterRes) {
					ListAddAfterRes = new TCaplusListAddAfterRes(SharedObjects);
				}
				return ListAddAfterRes;
			case 19:
				if (null == ListDeleteReq) {
					ListDeleteReq = new TCaplusListDeleteReq(SharedObjects);
				}
				return ListDeleteReq;
			case 20:
				if (null == ListDeleteRes) {
					ListDeleteRes = new TCaplusListDeleteRes(SharedObjects);
				}
				return ListDeleteRes;
			case 21:
				if (null == ListReplaceReq) {
					ListReplaceReq = new TCaplusListReplaceReq(SharedObjects);
				}
				return ListReplaceReq;
			case 22:
				if (null == ListReplaceRes) {
					ListReplaceRes = new TCaplusListReplaceRes(SharedObjects);
				}
				return ListReplaceRes;
			case 23:
				if (null == BatchGetReq) {
					BatchGetReq = new TCaplusBatchGetReq(SharedObjects);
				}
				return BatchGetReq;
			case 24:
				if (null == BatchGetRes) {
					BatchGetRes = new TCaplusBatchGetRes(SharedObjects);
				}
				return BatchGetRes;
			case 25:
				if (null == GetByPartKeyReq) {
					GetByPartKeyReq = new TCaplusGetByPartKeyReq(SharedObjects);
				}
				return GetByPartKeyReq;
			case 26:
				if (null == GetByPartKeyRes) {
					GetByPartKeyRes = new TCaplusGetByPartKeyRes(SharedObjects);
				}
				return GetByPartKeyRes;
			case 27:
				if (null == MetadataGetReq) {
					MetadataGetReq = new TCaplusMetadataGetReq(SharedObjects);
				}
				return MetadataGetReq;
			case 28:
				if (null == MetadataGetRes) {
					MetadataGetRes = new TCaplusMetadataGetRes(SharedObjects);
				}
				return MetadataGetRes;
			case 29:
				if (null == UpdateReq) {
					UpdateReq = new TCaplusReplaceReq(SharedObjects);
				}
				return UpdateReq;
			case 30:
				if (null == UpdateRes) {
					UpdateRes = new TCaplusReplaceRes(SharedObjects);
				}
				return UpdateRes;
			case 31:
				if (null == SpecialGetReq) {
					SpecialGetReq = new TCaplusSpecialGetReq(SharedObjects);
				}
				return SpecialGetReq;
			case 32:
				if (null == SpecialGetRes) {
					SpecialGetRes = new TCaplusSpecialGetRes(SharedObjects);
				}
				return SpecialGetRes;
			case 33:
				if (null == MoveInsertReq) {
					MoveInsertReq = new TCaplusMoveInsertReq(SharedObjects);
				}
				return MoveInsertReq;
			case 34:
				if (null == MoveInsertRes) {
					MoveInsertRes = new TCaplusMoveInsertRes(SharedObjects);
				}
				return MoveInsertRes;
			case 35:
				if (null == MsSyncInsertReq) {
					MsSyncInsertReq = new TCaplusMsSyncInsertReq(SharedObjects);
				}
				return MsSyncInsertReq;
			case 36:
				if (null == MsSyncInsertRes) {
					MsSyncInsertRes = new TCaplusMsSyncInsertRes(SharedObjects);
				}
				return MsSyncInsertRes;
			case 37:
				if (null == MsSyncReplaceReq) {
					MsSyncReplaceReq = new TCaplusMsSyncReplaceReq(SharedObjects);
				}
				return MsSyncReplaceReq;
			case 38:
				if (null == MsSyncReplaceRes) {
					MsSyncReplaceRes = new TCaplusMsSyncReplaceRes(SharedObjects);
				}
				return MsSyncReplaceRes;
			case 39:
				if (null == MsSyncDeleteReq) {
					MsSyncDeleteReq = new TCaplusMsSyncDeleteReq(SharedObjects);
				}
				return MsSyncDeleteReq;
			case 40:
				if (null == MsSyncDeleteRes) {
					MsSyncDeleteRes = new TCaplusMsSyncDeleteRes(SharedObjects);
				}
				return MsSyncDeleteRes;
			case 41:
				if (null == MsSyncUpdateReq) {
					MsSyncUpdateReq = new TCaplusMsSyncUpdateReq(SharedObjects);
				}
				return MsSyncUpdateReq;
			case 42:
				if (null == MsSyncUpdateRes) {
					MsSyncUpdateRes = new TCaplusMsSyncUpdateRes(SharedObjects);
				}
				return MsSyncUpdateRes;
			case 43:
				if (null == ListMsSyncAddAfterReq) {
					ListMsSyncAddAfterReq = new TCaplusListMsSyncAddAfterReq(SharedObjects);
				}
				return ListMsSyncAddAfterReq;
			case 44:
				if (null == ListMsSyncAddAfterRes) {
					ListMsSyncAddAfterRes = new TCaplusListMsSyncAddAfterRes(SharedObjects);
				}
				return ListMsSyncAddAfterRes;
			case 45:
				if (null == ListMsSyncDeleteReq) {
					ListMsSyncDeleteReq = new TCaplusListMsSyncDeleteReq(SharedObjects);
				}
				return ListMsSyncDeleteReq;
			case 46:
				if (null == ListMsSyncDeleteRes) {
					ListMsSyncDeleteRes = new TCaplusListMsSyncDeleteRes(SharedObjects);
				}
				return ListMsSyncDeleteRes;
			case 47:
				if (null == ListMsSyncReplaceReq) {
					ListMsSyncReplaceReq = new TCaplusListMsSyncReplaceReq(SharedObjects);
				}
				return ListMsSyncReplaceReq;
			case 48:
				if (null == ListMsSyncReplaceRes) {
					ListMsSyncReplaceRes = new TCaplusListMsSyncReplaceRes(SharedObjects);
				}
				return ListMsSyncReplaceRes;
			case 49:
				if (null == ListMsSyncDeleteAllReq) {
					ListMsSyncDeleteAllReq = new TCaplusListMsSyncDeleteAllReq(SharedObjects);
				}
				return ListMsSyncDeleteAllReq;
			case 50:
				if (null == ListMsSyncDeleteAllRes) {
					ListMsSyncDeleteAllRes = new TCaplusListMsSyncDeleteAllRes(SharedObjects);
				}
				return ListMsSyncDeleteAllRes;
			case 51:
				if (null == AppSignupReq) {
					AppSignupReq = new TCaplusAppSignupReq(SharedObjects);
				}
				return AppSignupReq;
			case 52:
				if (null == AppSignupRes) {
					AppSignupRes = new TCaplusAppSignupRes(SharedObjects);
				}
				return AppSignupRes;
			case 53:
				if (null == HeartBeatReq) {
					HeartBeatReq = new TCaplusHeartBeatReq(SharedObjects);
				}
				return HeartBeatReq;
			case 54:
				if (null == HeartBeatRes) {
					HeartBeatRes = new TCaplusHeartBeatRes(SharedObjects);
				}
				return HeartBeatRes;
			case 55:
				if (null == PrepareMoveReq) {
					PrepareMoveReq = new TCaplusPrepareMoveReq(SharedObjects);
				}
				return PrepareMoveReq;
			case 56:
				if (null == PrepareMoveRes) {
					PrepareMoveRes = new TCaplusPrepareMoveRes(SharedObjects);
				}
				return PrepareMoveRes;
			case 57:
				if (null == FinishMoveReq) {
					FinishMoveReq = new TCaplusFinishMoveReq(SharedObjects);
				}
				return FinishMoveReq;
			case 58:
				if (null == FinishMoveRes) {
					FinishMoveRes = new TCaplusFinishMoveRes(SharedObjects);
				}
				return FinishMoveRes;
			case 59:
				if (null == ListCheckReq) {
					ListCheckReq = new TCaplusListCheckReq(SharedObjects);
				}
				return ListCheckReq;
			case 60:
				if (null == ListCheckRes) {
					ListCheckRes = new TCaplusListCheckRes(SharedObjects);
				}
				return ListCheckRes;
			case 61:
				if (null == ListIndexMoveInsertReq) {
					ListIndexMoveInsertReq = new TCaplusListIndexMoveInsertReq(SharedObjects);
				}
				return ListIndexMoveInsertReq;
			case 62:
				if (null == ListIndexMoveInsertRes) {
					ListIndexMoveInsertRes = new TCaplusListIndexMoveInsertRes(SharedObjects);
				}
				return ListIndexMoveInsertRes;
			case 63:
				if (null == ListElemMoveInsertReq) {
					ListElemMoveInsertReq = new TCaplusListElemMoveInsertReq(SharedObjects);
				}
				return ListElemMoveInsertReq;
			case 64:
				if (null == ListElemMoveInsertRes) {
					ListElemMoveInsertRes = new TCaplusListElemMoveInsertRes(SharedObjects);
				}
				return ListElemMoveInsertRes;
			case 65:
				if (null == ListDeleteBatchReq) {
					ListDeleteBatchReq = new TCaplusListDeleteBatchReq(SharedObjects);
				}
				return ListDeleteBatchReq;
			case 66:
				if (null == ListDeleteBatchRes) {
					ListDeleteBatchRes = new TCaplusListDeleteBatchRes(SharedObjects);
				}
				return ListDeleteBatchRes;
			// Selectors 67 and 68 have no case and return null. TableTraverseReq and
			// TableTraverseRes are built with no-argument constructors, so unlike every other
			// message here they are not handed SharedObjects.
			case 69:
				if (null == TableTraverseReq) {
					TableTraverseReq = new TCaplusTableTraverseReq();
				}
				return TableTraverseReq;
			case 70:
				if (null == TableTraverseRes) {
					TableTraverseRes = new TCaplusTableTraverseRes();
				}
				return TableTraverseRes;
			case 71:
				if (null == GetShardListReq) {
					GetShardListReq = new TCaplusGetShardListReq(SharedObjects);
				}
				return GetShardListReq;
			case 72:
				if (null == GetShardListRes) {
					GetShardListRes = new TCaplusGetShardListRes(SharedObjects);
				}
				return GetShardListRes;
			case 73:
				if (null == BatchGetByPartkeyReq) {
					BatchGetByPartkeyReq = new TCaplusBatchGetByPartkeyReq(SharedObjects);
				}
				return BatchGetByPartkeyReq;
			case 74:
				if (null == BatchGetByPartkeyRes) {
					BatchGetByPartkeyRes = new TCaplusBatchGetByPartkeyRes(SharedObjects);
				}
				return BatchGetByPartkeyRes;
			case 75:
				if (null == TCaplusDocumentOperationReq) {
					TCaplusDocumentOperationReq = new TCaplusDocumentOperationReq(SharedObjects);
				}
				return TCaplusDocumentOperationReq;
			case 76:
				if (null == TCaplusDocumentOperationRes) {
					TCaplusDocumentOperationRes = new TCaplusDocumentOperationRes(SharedObjects);
				}
				return TCaplusDocumentOperationRes;
			case 77:
				if (null == UpdateByPartkeyReq) {
					UpdateByPartkeyReq = new TCaplusUpdateByPartkeyReq(SharedObjects);
				}
				return UpdateByPartkeyReq;
			case 78:
				if (null == UpdateByPartkeyRes) {
					UpdateByPartkeyRes = new TCaplusUpdateByPartkeyRes(SharedObjects);
				}
				return UpdateByPartkeyRes;
			case 79:
				if (null == DeleteByPartkeyReq) {
					DeleteByPartkeyReq = new TCaplusDeleteByPartkeyReq(SharedObjects);
				}
				return DeleteByPartkeyReq;
			case 80:
				if (null == DeleteByPartkeyRes) {
					DeleteByPartkeyRes = new TCaplusDeleteByPartkeyRes(SharedObjects);
				}
				return DeleteByPartkeyRes;
			case 81:
				if (null == InsertByPartKeyReq) {
					InsertByPartKeyReq = new TCaplusInsertByPartKeyReq(SharedObjects);
				}
				return InsertByPartKeyReq;
			case 82:
				if (null == InsertByPartKeyRes) {
					InsertByPartKeyRes = new TCaplusInsertByPartKeyRes(SharedObjects);
				}
				return InsertByPartKeyRes;
			case 83:
				if (null == GetTableRecordCountReq) {
					GetTableRecordCountReq = new TCaplusGetTableRecordCountReq(SharedObjects);
				}
				return GetTableRecordCountReq;
			case 84:
				if (null == GetTableRecordCountRes) {
					GetTableRecordCountRes = new TCaplusGetTableRecordCountRes(SharedObjects);
				}
				return GetTableRecordCountRes;
			case 85:
				if (null == HttpGenericReq) {
					HttpGenericReq = new TCaplusHttpGenericReq(SharedObjects);
				}
				return HttpGenericReq;
			case 86:
				if (null == HttpGenericRes) {
					HttpGenericRes = new TCaplusHttpGenericRes(SharedObjects);
				}
				return HttpGenericRes;
			case 87:
				if (null == ListTableTraverseReq) {
					ListTableTraverseReq = new TCaplusListTableTraverseReq(SharedObjects);
				}
				return ListTableTraverseReq;
			case 88:
				if (null == ListTableTraverseRes) {
					ListTableTraverseRes = new TCaplusListTableTraverseRes(SharedObjects);
				}
				return ListTableTraverseRes;
			case 89:
				if (null == TCaplusSetTTLReq) {
					TCaplusSetTTLReq = new TCaplusSetTTLReq(SharedObjects);
				}
				return TCaplusSetTTLReq;
			case 90:
				if (null == TCaplusSetTTLRes) {
					TCaplusSetTTLRes = new TCaplusSetTTLRes(SharedObjects);
				}
				return TCaplusSetTTLRes;
			case 91:
				if (null == TCaplusGetTTLReq) {
					TCaplusGetTTLReq = new TCaplusGetTTLReq(SharedObjects);
				}
				return TCaplusGetTTLReq;
			case 92:
				if (null == TCaplusGetTTLRes) {
					TCaplusGetTTLRes = new TCaplusGetTTLRes(SharedObjects);
				}
				return TCaplusGetTTLRes;
			// No case exists for 93 through 96, so those selectors return null from default. The
			// three delete pairs that follow reuse the MsSync delete classes.
			case 97:
				if (null == MsSyncDataExpireDeleteReq) {
					MsSyncDataExpireDeleteReq = new TCaplusMsSyncDeleteReq(SharedObjects);
				}
				return MsSyncDataExpireDeleteReq;
			case 98:
				if (null == MsSyncDataExpireDeleteRes) {
					MsSyncDataExpireDeleteRes = new TCaplusMsSyncDeleteRes(SharedObjects);
				}
				return MsSyncDataExpireDeleteRes;
			case 99:
				if (null == MsSyncDataMoveDeleteReq) {
					MsSyncDataMoveDeleteReq = new TCaplusMsSyncDeleteReq(SharedObjects);
				}
				return MsSyncDataMoveDeleteReq;
			case 100:
				if (null == MsSyncDataMoveDeleteRes) {
					MsSyncDataMoveDeleteRes = new TCaplusMsSyncDeleteRes(SharedObjects);
				}
				return MsSyncDataMoveDeleteRes;
			case 101:
				if (null == ListMsSyncDataExpireDeleteReq) {
					ListMsSyncDataExpireDeleteReq = new TCaplusListMsSyncDeleteReq(SharedObjects);
				}
				return ListMsSyncDataExpireDeleteReq;
			case 102:
				if (null == ListMsSyncDataExpireDeleteRes) {
					ListMsSyncDataExpireDeleteRes = new TCaplusListMsSyncDeleteRes(SharedObjects);
				}
				return ListMsSyncDataExpireDeleteRes;
			case 103:
				if (null == TCaplusPbFieldGetReq) {
					TCaplusPbFieldGetReq = new TCaplusProtobufFieldGetReq(SharedObjects);
				}
				return TCaplusPbFieldGetReq;
			case 104:
				if (null == TCaplusPbFieldGetRes) {
					TCaplusPbFieldGetRes = new TCaplusProtobufFieldGetRes(SharedObjects);
				}
				return TCaplusPbFieldGetRes;
			case 105:
				if (null == TCaplusPbFieldUpdateReq) {
					TCaplusPbFieldUpdateReq = new TCaplusProtobufFieldUpdateReq(SharedObjects);
				}
				return TCaplusPbFieldUpdateReq;
			case 106:
				if (null == TCaplusPbFieldUpdateRes) {
					TCaplusPbFieldUpdateRes = new TCaplusProtobufFieldUpdateRes(SharedObjects);
				}
				return TCaplusPbFieldUpdateRes;
			case 107:
				if (null == TCaplusPbFieldIncReq) {
					TCaplusPbFieldIncReq = new TCaplusProtobufFieldIncreaseReq(SharedObjects);
				}
				return TCaplusPbFieldIncReq;
			case 108:
				if (null == TCaplusPbFieldIncRes) {
					TCaplusPbFieldIncRes = new TCaplusProtobufFieldIncreaseRes(SharedObjects);
				}
				return TCaplusPbFieldIncRes;
			case 109:
				if (null == MsSyncGetReq) {
					MsSyncGetReq = new TCaplusMsSyncGetReq(SharedObjects);
				}
				return MsSyncGetReq;
			case 110:
				if (null == MsSyncGetRes) {
					MsSyncGetRes = new TCaplusMsSyncGetRes(SharedObjects);
				}
				return MsSyncGetRes;
			case 111:
				if (null == ListMsSyncGetReq) {
					ListMsSyncGetReq = new TCaplusListMsSyncGetReq(SharedObjects);
				}
				return ListMsSyncGetReq;
			case 112:
				if (null == ListMsSyncGetRes) {
					ListMsSyncGetRes = new TCaplusListMsSyncGetRes(SharedObjects);
				}
				return ListMsSyncGetRes;
			case 113:
				if (null == listMsSyncGetAllReq) {
					listMsSyncGetAllReq = new TCaplusListMsSyncGetAllReq(SharedObjects);
				}
				return listMsSyncGetAllReq;
			case 114:
				if (null == listMsSyncGetAllRes) {
					listMsSyncGetAllRes = new TCaplusListMsSyncGetAllRes(SharedObjects);
				}
				return listMsSyncGetAllRes;
			case 115:
				if (null == MsSyncPartkeyGetReq) {
					MsSyncPartkeyGetReq = new TCaplusMsSyncPartkeyGetReq(SharedObjects);
				}
				return MsSyncPartkeyGetReq;
			case 116:
				if (null == MsSyncPartkeyGetRes) {
					MsSyncPartkeyGetRes = new TCaplusMsSyncPartkeyGetRes(SharedObjects);
				}
				return MsSyncPartkeyGetRes;
			case 117:
				if (null == TCaplusPbBatchFieldGetReq) {
					TCaplusPbBatchFieldGetReq = new TCaplusProtobufBatchFieldGetReq(SharedObjects);
				}
				return TCaplusPbBatchFieldGetReq;
			case 118:
				if (null == TCaplusPbBatchFieldGetRes) {
					TCaplusPbBatchFieldGetRes = new TCaplusProtobufBatchFieldGetRes(SharedObjects);
				}
				return TCaplusPbBatchFieldGetRes;
			// Nothing is mapped from 119 to 128, so select(120) returns null and pack(120, ...)
			// writes nothing for the message.
			case 129:
				if (null == TCaplusSqlReq) {
					TCaplusSqlReq = new TCaplusSqlReq(SharedObjects);
				}
				return TCaplusSqlReq;
			case 130:
				if (null == TCaplusSqlRes) {
					TCaplusSqlRes = new TCaplusSqlRes(SharedObjects);
				}
				return TCaplusSqlRes;
			case 131:
				if (null == TCaplusGetForSqlQueryReq) {
					TCaplusGetForSqlQueryReq = new TCaplusGetForSqlQueryReq(SharedObjects);
				}
				return TCaplusGetForSqlQueryReq;
			case 132:
				if (null == TCaplusGetForSqlQueryRes) {
					TCaplusGetForSqlQueryRes = new TCaplusGetForSqlQueryRes(SharedObjects);
				}
				return TCaplusGetForSqlQueryRes;
			// Selectors 133 to 144 have no case either; the batch messages resume at 145 and run
			// without a gap to 158.
			case 145:
				if (null == BatchInsertReq) {
					BatchInsertReq = new TCaplusBatchInsertReq(SharedObjects);
				}
				return BatchInsertReq;
			case 146:
				if (null == BatchInsertRes) {
					BatchInsertRes = new TCaplusBatchInsertRes(SharedObjects);
				}
				return BatchInsertRes;
			case 147:
				if (null == BatchReplaceReq) {
					BatchReplaceReq = new TCaplusBatchReplaceReq(SharedObjects);
				}
				return BatchReplaceReq;
			case 148:
				if (null == BatchReplaceRes) {
					BatchReplaceRes = new TCaplusBatchReplaceRes(SharedObjects);
				}
				return BatchReplaceRes;
			case 149:
				if (null == BatchUpdateReq) {
					BatchUpdateReq = new TCaplusBatchUpdateReq(SharedObjects);
				}
				return BatchUpdateReq;
			case 150:
				if (null == BatchUpdateRes) {
					BatchUpdateRes = new TCaplusBatchReplaceRes(SharedObjects);
				}
				return BatchUpdateRes;
			case 151:
				if (null == BatchDeleteReq) {
					BatchDeleteReq = new TCaplusBatchDeleteReq(SharedObjects);
				}
				return BatchDeleteReq;
			case 152:
				if (null == BatchDeleteRes) {
					BatchDeleteRes = new TCaplusBatchDeleteRes(SharedObjects);
				}
				return BatchDeleteRes;
			case 153:
				if (null == ListGetBatchReq) {
					ListGetBatchReq = new TCaplusListGetBatchReq(SharedObjects);
				}
				return ListGetBatchReq;
			case 154:
				if (null == ListGetBatchRes) {
					ListGetBatchRes = new TCaplusListGetBatchRes(SharedObjects);
				}
				return ListGetBatchRes;
			case 155:
				if (null == ListAddAfterBatchReq) {
					ListAddAfterBatchReq = new TCaplusListReplaceBatchReq(SharedObjects);
				}
				return ListAddAfterBatchReq;
			case 156:
				if (null == ListAddAfterBatchRes) {
					ListAddAfterBatchRes = new TCaplusListAddAfterBatchRes(SharedObjects);
				}
				return ListAddAfterBatchRes;
			case 157:
				if (null == ListReplaceBatchReq) {
					ListReplaceBatchReq = new TCaplusListReplaceBatchReq(SharedObjects);
				}
				return ListReplaceBatchReq;
			case 158:
				if (null == ListReplaceBatchRes) {
					ListReplaceBatchRes = new TCaplusListReplaceBatchRes(SharedObjects);
				}
				return ListReplaceBatchRes;
			// The system messages jump to 4097. Because 4097 is odd, the odd-request,
			// even-response pattern still holds through 4110; 4111 to 4176 are unmapped.
			case 4097:
				if (null == SysGetReq) {
					SysGetReq = new TCaplusSysGetReq(SharedObjects);
				}
				return SysGetReq;
			case 4098:
				if (null == SysGetRes) {
					SysGetRes = new TCaplusSysGetRes(SharedObjects);
				}
				return SysGetRes;
			case 4099:
				if (null == SysDeleteReq) {
					SysDeleteReq = new TCaplusSysDeleteReq(SharedObjects);
				}
				return SysDeleteReq;
			case 4100:
				if (null == SysDeleteRes) {
					SysDeleteRes = new TCaplusSysDeleteRes(SharedObjects);
				}
				return SysDeleteRes;
			case 4101:
				if (null == SysListDeleteReq) {
					SysListDeleteReq = new TCaplusSysListDeleteReq(SharedObjects);
				}
				return SysListDeleteReq;
			case 4102:
				if (null == SysListDeleteRes) {
					SysListDeleteRes = new TCaplusSysListDeleteRes(SharedObjects);
				}
				return SysListDeleteRes;
			case 4103:
				if (null == SysListGetReq) {
					SysListGetReq = new TCaplusSysListGetReq(SharedObjects);
				}
				return SysListGetReq;
			case 4104:
				if (null == SysListGetRes) {
					SysListGetRes = new TCaplusSysListGetRes(SharedObjects);
				}
				return SysListGetRes;
			case 4105:
				if (null == SysListGetAllReq) {
					SysListGetAllReq = new TCaplusSysListGetAllReq(SharedObjects);
				}
				return SysListGetAllReq;
			case 4106:
				if (null == SysListGetAllRes) {
					SysListGetAllRes = new TCaplusSysListGetAllRes(SharedObjects);
				}
				return SysListGetAllRes;
			case 4107:
				if (null == SysMakeConsistReq) {
					SysMakeConsistReq = new TCaplusSysMakeConsistReq(SharedObjects);
				}
				return SysMakeConsistReq;
			case 4108:
				if (null == SysMakeConsistRes) {
					SysMakeConsistRes = new TCaplusSysMakeConsistRes(SharedObjects);
				}
				return SysMakeConsistRes;
			case 4109:
				if (null == SysListMakeConsistReq) {
					SysListMakeConsistReq = new TCaplusSysListMakeConsistReq(SharedObjects);
				}
				return SysListMakeConsistReq;
			case 4110:
				if (null == SysListMakeConsistRes) {
					SysListMakeConsistRes = new TCaplusSysListMakeConsistRes(SharedObjects);
				}
				return SysListMakeConsistRes;
			// The move-time reads and version negotiation occupy 4177 to 4182, right before the
			// selector pair named in the comment below.
			case 4177:
				if (null == GetDuringMoveReq) {
					GetDuringMoveReq = new TCaplusGetDuringMoveReq(SharedObjects);
				}
				return GetDuringMoveReq;
			case 4178:
				if (null == GetDuringMoveRes) {
					GetDuringMoveRes = new TCaplusGetDuringMoveRes(SharedObjects);
				}
				return GetDuringMoveRes;
			case 4179:
				if (null == GetDuringMoveFromSrcReq) {
					GetDuringMoveFromSrcReq = new TCaplusGetDuringMoveFromSrcReq(SharedObjects);
				}
				return GetDuringMoveFromSrcReq;
			case 4180:
				if (null == GetDuringMoveFromSrcRes) {
					GetDuringMoveFromSrcRes = new TCaplusGetDuringMoveFromSrcRes(SharedObjects);
				}
				return GetDuringMoveFromSrcRes;
			case 4181:
				if (null == NegotiateVersionReq) {
					NegotiateVersionReq = new TCaplusNegotiateVersionReq(SharedObjects);
				}
				return NegotiateVersionReq;
			case 4182:
				if (null == NegotiateVersionRes) {
					NegotiateVersionRes = new TCaplusNegotiateVersionRes(SharedObjects);
				}
				return NegotiateVersionRes;
			// 4183 and 4184 (check connect during move) have no message classes: select() gives null.
			case 4209:
				if (null == LosslessMoveReplaceReq) {
					LosslessMoveReplaceReq = new TCaplusLosslessMoveReplaceReq(SharedObjects);
				}
				return LosslessMoveReplaceReq;
			case 4210:
				if (null == LosslessMoveReplaceRes) {
					LosslessMoveReplaceRes = new TCaplusLosslessMoveReplaceRes(SharedObjects);
				}
				return LosslessMoveReplaceRes;
			case 4211:
				if (null == LosslessMoveListIndexReplaceReq) {
					LosslessMoveListIndexReplaceReq = new TCaplusLosslessMoveListIndexReplaceReq(SharedObjects);
				}
				return LosslessMoveListIndexReplaceReq;
			case 4212:
				if (null == LosslessMoveListIndexReplaceRes) {
					LosslessMoveListIndexReplaceRes = new TCaplusLosslessMoveListIndexReplaceRes(SharedObjects);
				}
				return LosslessMoveListIndexReplaceRes;
			case 4213:
				if (null == LosslessMoveListElemReplaceReq) {
					LosslessMoveListElemReplaceReq = new TCaplusLosslessMoveListElemReplaceReq(SharedObjects);
				}
				return LosslessMoveListElemReplaceReq;
			case 4214:
				if (null == LosslessMoveListElemReplaceRes) {
					LosslessMoveListElemReplaceRes = new TCaplusLosslessMoveListElemReplaceRes(SharedObjects);
				}
				return LosslessMoveListElemReplaceRes;
			case 4215:
				if (null == ListIndexMoveReplaceReq) {
					ListIndexMoveReplaceReq = new TCaplusListIndexMoveReplaceReq(SharedObjects);
				}
				return ListIndexMoveReplaceReq;
			case 4216:
				if (null == ListIndexMoveReplaceRes) {
					ListIndexMoveReplaceRes = new TCaplusListIndexMoveReplaceRes(SharedObjects);
				}
				return ListIndexMoveReplaceRes;
			case 4217:
				if (null == ListElementMoveReplaceReq) {
					ListElementMoveReplaceReq = new TCaplusListElementMoveReplaceReq(SharedObjects);
				}
				return ListElementMoveReplaceReq;
			case 4218:
				if (null == ListElementMoveReplaceRes) {
					ListElementMoveReplaceRes = new TCaplusListElementMoveReplaceRes(SharedObjects);
				}
				return ListElementMoveReplaceRes;
			case 4219:
				if (null == TCaplusGetTableStatusInfoReq) {
					TCaplusGetTableStatusInfoReq = new TCaplusGetTableStatusInfoReq(SharedObjects);
				}
				return TCaplusGetTableStatusInfoReq;
			case 4220:
				if (null == TCaplusGetTableStatusInfoRes) {
					TCaplusGetTableStatusInfoRes = new TCaplusGetTableStatusInfoRes(SharedObjects);
				}
				return TCaplusGetTableStatusInfoRes;
			case 4221:
				if (null == TCaplusUpdateItemReq) {
					TCaplusUpdateItemReq = new TCaplusUpdateItemReq(SharedObjects);
				}
				return TCaplusUpdateItemReq;
			case 4222:
				if (null == TCaplusUpdateItemRes) {
					TCaplusUpdateItemRes = new TCaplusUpdateItemRes(SharedObjects);
				}
				return TCaplusUpdateItemRes;
			case 4223:
				if (null == TCaplusListUpdateItemReq) {
					TCaplusListUpdateItemReq = new TCaplusListUpdateItemReq(SharedObjects);
				}
				return TCaplusListUpdateItemReq;
			case 4224:
				if (null == TCaplusListUpdateItemRes) {
					TCaplusListUpdateItemRes = new TCaplusListUpdateItemRes(SharedObjects);
				}
				return TCaplusListUpdateItemRes;
			case 4225:
				if (null == TCaplusQueryReq) {
					TCaplusQueryReq = new TCaplusQueryReq(SharedObjects);
				}
				return TCaplusQueryReq;
			case 4226:
				if (null == TCaplusQueryRes) {
					TCaplusQueryRes = new TCaplusQueryRes(SharedObjects);
				}
				return TCaplusQueryRes;
			case 4227:
				if (null == TCaplusListQueryReq) {
					TCaplusListQueryReq = new TCaplusListQueryReq(SharedObjects);
				}
				return TCaplusListQueryReq;
			case 4228:
				if (null == TCaplusListQueryRes) {
					TCaplusListQueryRes = new TCaplusListQueryRes(SharedObjects);
				}
				return TCaplusListQueryRes;
			case 4229:
				if (null == PhysMoveInitFileReq) {
					PhysMoveInitFileReq = new TcaplusPhysMoveInitFileReq(SharedObjects);
				}
				return PhysMoveInitFileReq;
			case 4230:
				if (null == PhysMoveInitFileRes) {
					PhysMoveInitFileRes = new TcaplusPhysMoveInitFileRes(SharedObjects);
				}
				return PhysMoveInitFileRes;
			case 4231:
				if (null == PhysMoveSendDataReq) {
					PhysMoveSendDataReq = new TcaplusPhysMoveSendDataReq(SharedObjects);
				}
				return PhysMoveSendDataReq;
			case 4232:
				if (null == PhysMoveSendDataRes) {
					PhysMoveSendDataRes = new TcaplusPhysMoveSendDataRes(SharedObjects);
				}
				return PhysMoveSendDataRes;
			// 4233 closes this run of cases. 4234 to 4239 are unmapped, so SqlExecuteReq at 4233
			// and SqlExecuteRes at 4240 are not adjacent, unlike every other request and response
			// pair in select.
			case 4233:
				if (null == SqlExecuteReq) {
					SqlExecuteReq = new SqlExecuteReq(SharedObjects);
				}
				return SqlExecuteReq;
			case 4240:
				if (null == SqlExecuteRes) {
					SqlExecuteRes = new SqlExecuteRes(SharedObjects);
				}
				return SqlExecuteRes;
			// GetTableMeta takes the last two selectors, 4241 and 4242, and its VERSION_ constants
			// hold 131, the highest of the block.
			case 4241:
				if (null == GetTableMetaReq) {
					GetTableMetaReq = new TCaplusGetTableMetaReq(SharedObjects);
				}
				return GetTableMetaReq;
			case 4242:
				if (null == GetTableMetaRes) {
					GetTableMetaRes = new TCaplusGetTableMetaRes(SharedObjects);
				}
				return GetTableMetaRes;
            // Any selector without a case arrives here, including 4183 and 4184. Each method below
            // tests the result for null and then skips the message instead of throwing, so a
            // mistyped selector passes without an error.
            default:
                return null;
        }
    }

    /**
     * Selects the message, creating it if needed, and then calls its construct method, so
     * construct(7) on a new body leaves GetReq both allocated and constructed. For a selector
     * without a case, nothing is allocated and no exception is raised.
     */
    public void construct(int selector) throws TdrException {
		TdrCompositeType obj = select(selector);
		if (obj != null)
			obj.construct();
    }

    /**
     * Wraps the caller's array and size in a TdrWriteBuf, packs the selected message into it and
     * returns what the buffer reports through getUsedSize. The check rejects an empty array and
     * any size larger than the array: a 256-byte array with size 300 throws before select runs,
     * while size 200 passes. A size of 0 with a non-empty array also passes and goes to
     * TdrWriteBuf unchanged. A null array fails at buffer.length with a NullPointerException.
     */
    public int pack(int selector, byte[] buffer, int size, int cutVer) throws TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);
        // Version clamping, the version check and the unknown-selector case are all handled by the
        // overload below; if it throws, no size is returned and the exception reaches the caller.
        pack(selector, destBuf, cutVer);

        return destBuf.getUsedSize();
    }

    /**
     * Checks cutVer before it selects the message, so a bad version is reported before select can
     * allocate anything. Traces: 0 becomes 141, 500 becomes 141, 90 stays 90, and -3 passes the
     * first test untouched, then fails BASEVERSION > cutVer and throws TDR_ERR_CUTVER_TOO_SMALL.
     */
    public void pack(int selector, TdrWriteBuf destBuf, int cutVer) throws TdrException {
		// Only the local parameter changes here; a caller's variable passed as cutVer keeps its
		// original value.
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

		// For an unknown selector obj is null, so nothing is written and destBuf is left as it
		// was; the byte[] overload then reports whatever getUsedSize gives for an untouched
		// buffer.
		TdrCompositeType obj = select(selector);
		if (obj != null)
			obj.pack(destBuf, cutVer);
    }

    /**
     * Mirrors the byte[] pack: the same empty-array and size checks, then it wraps buffer and size
     * in a TdrReadBuf, unpacks into the selected message and returns what the read buffer reports
     * through getUsedSize. For example, a 0-length array throws TDR_ERR_INVALID_BUFFER_PARAMETER
     * at once, before any message is created.
     */
    public int unpack(int selector, byte[] buffer, int size, int cutVer) throws TdrException {
        if ((0 == buffer.length) || (size > buffer.length)) {
            throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
        }

        TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);
        unpack(selector, srcBuf, cutVer);

        return srcBuf.getUsedSize();
    }

    /**
     * Uses the same version clamp as pack, so passing 0 reads at CURRVERSION, 141. Because select
     * creates messages on demand, unpacking selector 8 into a fresh body first allocates GetRes
     * and then fills it; the caller reads the result from the GetRes field or from select(8).
     */
    public void unpack(int selector, TdrReadBuf srcBuf, int cutVer) throws TdrException {
		if ((0 == cutVer) || (CURRVERSION < cutVer)) {
            cutVer = CURRVERSION;
        }

        if (BASEVERSION > cutVer) {
            throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
        }

		// For an unknown selector nothing is read and srcBuf is left as it was, so a caller that
		// must detect this case has to test select(selector) for null itself.
		TdrCompositeType obj = select(selector);
		if (obj != null)
			obj.unpack(srcBuf, cutVer);
    }

    /**
     * Package-private helper: it renders into a new TdrVisualBuf and returns the text from
     * getVisualBuf. An unknown selector still returns whatever a TdrVisualBuf that nothing has
     * written to gives back.
     */
    String visualize(int selector, int indent, char separator) throws TdrException {
        TdrVisualBuf destBuf = new TdrVisualBuf();
        visualize(selector, destBuf, indent, separator);

        return destBuf.getVisualBuf();
    }

    /**
     * Takes no version argument and makes no buffer checks; it only selects and forwards.
     * Visualizing a selector that was never packed, unpacked or constructed therefore still
     * creates that message first and renders the new object.
     */
    public void visualize(int selector, TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
		TdrCompositeType obj = select(selector);
		if (obj != null)
			obj.visualize(destBuf, indent, separator);
    }

}
