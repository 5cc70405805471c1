package cn.lansarex.commlib.retrofit.api;

import c.b.l;

import cn.lansarex.commlib.model.AdRewardModel;
import cn.lansarex.commlib.model.AnswerConfig;
import cn.lansarex.commlib.model.ApolloBasicConfigModel;
import cn.lansarex.commlib.model.ApolloMyLinkPageConfigModel;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.BaseUrlModel;
import cn.lansarex.commlib.model.ChatRoomNameTagsModel;
import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.model.CheckSoulmatchModel;
import cn.lansarex.commlib.model.CheckStatusModel;
import cn.lansarex.commlib.model.CompanyLevelChangeMessageModel;
import cn.lansarex.commlib.model.CompanyModel;
import cn.lansarex.commlib.model.GiftWallModel;
import cn.lansarex.commlib.model.IncomingCallModel;
import cn.lansarex.commlib.model.IndustryModel;
import cn.lansarex.commlib.model.IsShowInviteDialogModel;
import cn.lansarex.commlib.model.LikeModel;
import cn.lansarex.commlib.model.LoveGoalModel;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.model.MineTabActivityModel;
import cn.lansarex.commlib.model.ModifyHelloModel;
import cn.lansarex.commlib.model.OccupationModel;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.model.PersonalEditFieldSwitchModel;
import cn.lansarex.commlib.model.PrivacySettingModel;
import cn.lansarex.commlib.model.ProvinceModel;
import cn.lansarex.commlib.model.RandomMsgModel;
import cn.lansarex.commlib.model.RecommendUserModel;
import cn.lansarex.commlib.model.SayHelloConfigModel;
import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.commlib.model.ServantCsIdsModel;
import cn.lansarex.commlib.model.ShareConfigInfo;
import cn.lansarex.commlib.model.ShareDataModel;
import cn.lansarex.commlib.model.SignBean;
import cn.lansarex.commlib.model.SoulmatchInfoModel;
import cn.lansarex.commlib.model.TaskModelNew;
import cn.lansarex.commlib.model.UserStatusInfoModel;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.model.chatRoom.AcceptElopeModel;
import cn.lansarex.commlib.model.chatRoom.ChatListModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomPopularity;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel;
import cn.lansarex.commlib.model.chatRoom.KickOutStatusModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineV2Model;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.model.chatRoom.OfflineMicListModel;
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.model.chatRoom.RoomOptionModel;
import cn.lansarex.commlib.model.chatRoom.RoomSystemBgModel;
import cn.lansarex.commlib.model.chatRoom.UserIdentityModel;
import cn.lansarex.commlib.model.chatRoom.UserIdentitySyncModel;
import cn.lansarex.commlib.model.chatRoom.UserRoomInfoModel;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;
import cn.lansarex.commlib.model.chatRoom.UserSettingModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel;
import cn.lansarex.commlib.model.chatRoom.gift.MusicUploadUrlModel;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.model.message.TencentIMSIgnModel;
import cn.lansarex.commlib.model.mineModel.BalanceModel;
import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.commlib.model.mineModel.LifePhotoModel;
import cn.lansarex.commlib.model.mineModel.MinePageInfoCountModel;
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.commlib.model.mineModel.MineUserInfoModel;
import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.model.mineModel.PersonalBgModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.model.mineModel.SendCommentModel;
import cn.lansarex.commlib.model.mineModel.TagDetailModel;
import cn.lansarex.commlib.model.mineModel.TagTypeListModel;
import cn.lansarex.commlib.model.mineModel.VisitListModel;
import cn.lansarex.commlib.model.mineModel.WalletDetailModel;
import cn.lansarex.commlib.model.twoParty.ChatLimit;
import cn.lansarex.commlib.model.twoParty.PartyMatch;
import cn.lansarex.commlib.model.voice.VoiceDesc;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.retrofit.model.MineListModel;
import cn.lansarex.commlib.widgets.dialog.report.ReportBean;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds this interface's implementation from the annotations alone. Java method and
 * parameter names never reach the server, so renaming them changes nothing on the wire, but
 * changing a path, verb or annotation value changes the request. Paths starting with "/" resolve
 * against the host root of the base URL. Paths without it resolve against the base URL's own path,
 * so the two forms reach the same place only when the base URL has no path beyond the host.
 */
public interface ApiService {
    /**
     * Without a leading slash, this path resolves relative to the base URL's path, not the host
     * root. All four queries are Strings, so a null argument drops that key instead of sending an
     * empty value. The POST itself goes out with an empty body.
     */
    @POST("activity/api/ad/callback")
    l<Response<AdRewardModel>> ad(@Query("roomId") String roomId, @Query("scene") String scene, @Query("toUserId") String toUserId, @Query("adId") String adId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/append")
    l<Response<EmptyModel>> addManager(@FieldMap Map<String, Object> map);

    @POST("/general/api/recommend/batch/callmsg")
    l<Response<EmptyModel>> batchReport(@Query("serialNo") String serialNo, @Query("sceneCode") String sceneCode, @Query("dataCode") String dataCode, @Query("targetUserIds") List<String> targetUserIds);

    @FormUrlEncoded
    @POST("/user/api/user/relation/black")
    l<Response<EmptyModel>> blackUser(@FieldMap Map<String, Object> map);

    /**
     * This PATCH carries only query parameters, so its body is empty. Both values are primitives
     * and are always sent, zero included.
     */
    @PATCH("/moment/api/voice/like")
    l<Response<EmptyModel>> callback(@Query("momentId") long momentId, @Query("loveHateStatus") int loveHateStatus);

    @FormUrlEncoded
    @POST("/callback/api/chat/payment/user")
    l<Response<EmptyModel>> callbackChatPayment(@FieldMap Map<String, Object> map);

    @POST("/activity/api/signin")
    l<Response<EmptyModel>> checkin(@Query("dayIndex") String dayIndex);

    @FormUrlEncoded
    @POST("/file/api/file/upload/oss/info")
    l<Response<OssInfoModel>> getOssInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/general/api/slide/match/save")
    l<Response<EmptyModel>> slideMatchFeedback(@FieldMap Map<String, Object> map);

    @POST("/chatroom/api/room/mine/check")
    l<Response<ChatRoomBuildModel>> checkMineRoom();

    /**
     * This shares its path with doub(), which sends neither roomModeId nor reqIndex, so the server
     * sees the same endpoint with and without these parameters.
     */
    @GET("/chatroom/api/room/match/random/v2")
    l<Response<MatchModel>> creatChatRoom(@Query("roomModeId") String roomModeId, @Query("reqIndex") int reqIndex);

    @POST("/auth/api/token/refresh")
    l<Response<LoginModel>> doRefreshToken();

    @FormUrlEncoded
    @POST("/auth/api/login/operator")
    l<Response<LoginModel>> doTokenLogin(@FieldMap Map<String, Object> map);

    /**
     * This is the same GET as creatChatRoom, sent with no query parameters at all.
     */
    @GET("/chatroom/api/room/match/random/v2")
    l<Response<MatchModel>> doub();

    @GET("user/api/profile/config/lovegoal/list")
    l<Response<List<LoveGoalModel>>> familiarWithLoveList();

    @GET("/activity/api/signin/list")
    l<Response<SignBean>> getSignBeanList();

    @GET("/chatroom/api/room/calling/answer/config")
    l<Response<AnswerConfig>> getAnswerConfig();

    @GET("user/api/area/pc/list")
    l<Response<List<ProvinceModel>>> getProvinceList();

    @GET("/chatroom/api/room/modes/v4")
    l<Response<List<ChatRoomModesModel>>> getRooms();

    @GET("/chatroom/api/room/background/system/list")
    l<Response<List<RoomSystemBgModel>>> getSysBgList(@Query("roomModeId") String roomModeId, @Query("roomId") String roomId);

    @GET("/user/api/hello/info")
    l<Response<SayHelloConfigModel>> getSayHelloConfig();

    @GET("/user/api/hello/list")
    l<Response<List<SayHelloModel>>> getSayHelloData(@Query("type") String type);

    /**
     * readStatus is sent as the literal "true" or "false". offset and limit are primitives, so
     * both are always present, 0 included.
     */
    @GET("/user/api/user/relation/visits/v2")
    l<Response<VisitListModel>> getVisitList(@Query("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);

    @POST("/product/api/gift/reward")
    l<Response<EmptyModel>> giftReward(@Body Map<String, Object> map);

    @POST("/product/api/gift/im/reward")
    l<Response<EmptyModel>> giftRewards(@Body Map<String, Object> map);

    @POST("/product/api/gift/cardiac/reward")
    l<Response<EmptyModel>> giftRewardss(@Body Map<String, Object> map);

    @POST("user/api/profile/save/single")
    l<Response<EmptyModel>> information(@Body PersonalBasicInfoModel info);

    /**
     * This GET shares its path with getChatRoomUserInfo but adds visit and reads the reply as
     * PersonalInfoModel. Any change to the reply of /user/api/user therefore affects both models.
     */
    @GET("/user/api/user")
    l<Response<PersonalInfoModel>> info(@Query("userId") String userId, @Query("visit") boolean visit);

    @GET("user/api/profile/config/industry/list")
    l<Response<List<IndustryModel>>> industryList();

    @FormUrlEncoded
    @POST("/chatroom/api/room/kickout/user")
    l<Response<EmptyModel>> kickOutUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/auth")
    l<Response<BaseModel>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/api/mobile/bind")
    l<Response<EmptyModel>> loginUnBindPassword(@FieldMap Map<String, Object> map);

    @POST("/auth/api/logout")
    l<Response<EmptyModel>> logout();

    @GET("/servant/api/cs/userids")
    l<Response<ServantCsIdsModel>> officialChatWindow();

    @FormUrlEncoded
    @PATCH
    l<Response<EmptyModel>> patchData(@Url String url, @FieldMap Map<String, Object> map);

    @GET("user/api/profile/config/fields/switch")
    l<Response<PersonalEditFieldSwitchModel>> personalEditFieldSwitch();

    @FormUrlEncoded
    @POST("/chatroom/api/room/notice/modify")
    l<Response<EmptyModel>> pushNotice(@FieldMap Map<String, Object> map);

    @GET("/servant/api/complaint/types")
    l<Response<List<ReportBean>>> report();

    @POST("/servant/api/complaint")
    l<Response<EmptyModel>> reportData(@Body Map<String, Object> map);

    @GET("/chatroom/api/room/micdown/users")
    l<Response<OfflineMicListModel>> requestMicOnUser(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("user/api/profile/config/work/list")
    l<Response<List<OccupationModel>>> selectWork();

    @GET("/moment/api/voice/exist")
    l<Response<EmptyModel>> sendMoveContent();

    @GET("/general/api/share/external/info")
    l<Response<ShareDataModel>> share(@Query("shareScene") String shareScene);

    /**
     * Each property name becomes its own properties key in the query.
     */
    @GET("/user/api/user/info/complete/check")
    l<Response<CheckCompleteModel>> taskRefreshState(@Query("properties") List<String> properties);

    @GET("/user/api/user/avatar/modify/status")
    l<Response<CheckStatusModel>> updateE();

    /**
     * The reply body is a bare Boolean. body() is null on a non-2xx reply, so unboxing it without
     * a check throws a NullPointerException.
     */
    @POST("/user/api/user/avatar/modify/comfirm")
    l<Response<Boolean>> updateModifyComfirm();

    @FormUrlEncoded
    @POST("/chatroom/api/room/lock")
    l<Response<EmptyModel>> upLock(@FieldMap Map<String, Object> map);

    /**
     * Without a leading slash, this path resolves against the base URL's path. bgId is sent in the
     * URL, and the body is empty.
     */
    @POST("user/api/homebg/select")
    l<Response<EmptyModel>> updataHomeImg(@Query("bgId") int bgId);

    @GET("/user/api/mine")
    l<Response<MineUserInfoModel>> updataInfo();

    @GET("user/api/homebg/list")
    l<Response<List<PersonalBgModel>>> updataList();

    @GET("/activity/api/mission")
    l<Response<List<TaskModelNew>>> updateMissionList();

    @GET("/user/api/tag/type/list")
    l<Response<List<TagTypeListModel>>> updateTagTypeList();

    @POST("user/api/photo/upload")
    l<Response<EmptyModel>> uploadActDaety(@Query("desc") String desc, @Query("photoUrl") String photoUrl, @Query("type") int type, @Query("photoId") int photoId);

    @GET("/auth/api/mobile/bind/verify")
    l<Response<Boolean>> uploadDataV40();

    /**
     * The Java names fromSex and toSex differ from the wire names fSex and tSex; only the
     * annotation values are sent.
     */
    @GET("/user/api/im/random/msg")
    l<Response<RandomMsgModel>> uploadDateV8(@Query("fSex") int fromSex, @Query("tSex") int toSex, @Query("limit") int limit);

    @GET("/moment/api/interactive/message")
    l<Response<List<DynamicMessage.Interactive>>> uploadMails(@Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/quit")
    l<Response<EmptyModel>> uploadMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/mode/change")
    l<Response<EmptyModel>> uploadMicMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/api/mobile/code")
    l<Response<EmptyModel>> verificationCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/remove")
    l<Response<EmptyModel>> vocationalAdministrator(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/forbidsay/user")
    l<Response<EmptyModel>> voiceTimeProhibited(@FieldMap Map<String, Object> map);

    @GET("/user/api/call/reminder")
    l<Response<IncomingCallModel>> voidNewGoodReceive();

    @POST("/auth/api/im/sign/auth")
    l<Response<TencentIMSIgnModel>> voidVoice();

    @FormUrlEncoded
    @POST("/chatroom/api/room/info/modify")
    l<Response<EmptyModel>> modifyChatRoomName(@FieldMap Map<String, Object> map);

    @POST("user/api/photo/delete")
    l<Response<EmptyModel>> deleteImg(@Query("photoId") int photoId);

    /**
     * Each id becomes its own userIds key, so [1, 2] sends userIds=1&userIds=2. Null elements are
     * skipped.
     */
    @GET("/user/api/im/user/info")
    l<Response<List<UserStatusInfoModel>>> getUserInfo(@Query("userIds") List<Long> ids);

    @GET("/chatroom/api/recommend/popularity")
    l<Response<ChatRoomPopularity>> getRoomPopularity(@Query("roomId") String roomId);

    /**
     * A null roomId is left out of the form body rather than sent as an empty field.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/twoparty/userinfo/public")
    l<Response<EmptyModel>> twoPartyPullRoom(@Field("roomId") String roomId);

    @GET("/chatroom/api/room/infos")
    l<Response<List<ChatRoomModel>>> getRoomInfos(@Query("searchWhere") String searchWhere);

    //更换背景图
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/use")
    l<Response<EmptyModel>> postBackgroud(@Field("roomId") String roomId, @Field("backgroundId") int backgroundId, @Field("roomModeId") String roomModeId);

    //更换用户自己的背景图
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/upload")
    l<Response<EmptyModel>> updateSelfBackgroud(@Field("roomId") String roomId, @Field("roomModeId") String roomModeId, @Field("backgroundUrl") String backgroundUrl);

    /**
     * This is the same request as followFriend, but the body is read as a String here and as
     * EmptyModel there.
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    l<Response<String>> concernedUser(@FieldMap Map<String, Object> map);

    /**
     * The count arrives as a boxed Integer and body() is null on a non-2xx reply, so check it
     * before unboxing.
     */
    @GET("/chatroom/api/room/calling/record/unread/count/v2")
    l<Response<Integer>> getCallingCount(@Query("type") String type);

    @POST("/chatroom/api/room/calling/answer/enable")
    l<Response<EmptyModel>> changeCallStatus(@Body Map<String, Object> map);

    @GET("/user/api/hello/voice/msg")
    l<Response<List<String>>> getVoiceList();

    @GET("/risk/api/im/chat/limit")
    l<Response<String>> getSquareLimit(@Query("targetUserId") String targetUserId, @Query("source") int source);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/secretlove/send")
    l<Response<EmptyModel>> secretPlease(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/hate/send")
    l<Response<EmptyModel>> stopSubscribeTo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/send")
    l<Response<EmptyModel>> practiceSubscriber(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/accept")
    l<Response<AcceptElopeModel>> doAcceptElopement(@FieldMap Map<String, Object> map);

    @GET("/general/api/common/myPageActivity")
    l<Response<List<MineTabActivityModel>>> getMinePageActivity();

    @GET("/chatroom/api/room/mics")
    l<Response<List<RoomMicModel>>> getRoomMicV2(@Query("roomId") String roomId, @Query("type") int type);

    @GET("/account/api/zsb/available")
    l<Response<CheeseCoinModel>> getUserCheeseCoin();

    /**
     * When the argument is absolute, nothing from the configured base URL applies.
     */
    @GET
    l<Response<BaseUrlModel>> getBaseUrl(@Url String url);

    @GET("/user/api/user/relation/blacks")
    l<Response<List<BlacklistModel>>> getBlacklist(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite/v2")
    l<Response<EmptyModel>> inviteUpToMic(@FieldMap Map<String, Object> map);

    @GET("/chatroom/api/room/match/random/party/v2")
    l<Response<MatchModel>> doubRandom(@Query("reqIndex") int reqIndex);

    /**
     * Response<Void> discards the reply body, so body() is null even on success and only the
     * status code carries the outcome.
     */
    @POST("/moment/api/moment/publish")
    l<Response<Void>> publishDynamic(@Body Map<String, Object> body);

    /**
     * This is a POST whose only input is a query parameter. The body is empty, and targetUserId
     * travels in the URL.
     */
    @POST("user/api/photo/list")
    l<Response<List<LifePhotoModel>>> getLifePhotoList(@Query("targetUserId") String userId);

    @GET("/user/api/profile/info")
    l<Response<PersonalBasicInfoModel>> getProfileInfo(@Query("targetUserId") String userId);

    @GET("/account/api/wallet/balance")
    l<Response<BalanceModel>> updateZsBalance();

    @GET("/account/api/wallet/trade")
    l<Response<List<WalletDetailModel>>> getWalletDetailList(@Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/product/api/wears")
    l<Response<List<OfficialShopAvatarModel>>> getShopAvatarList(@Query("wearType") int wearType);

    @FormUrlEncoded
    @POST("/product/api/wear/buy")
    l<Response<EmptyModel>> purchaseShopCar(@FieldMap Map<String, Object> map);

    @GET("/user/api/backpack/products")
    l<Response<List<MineShopAvatarModel>>> getMineBackpackList();

    @FormUrlEncoded
    @POST("/user/api/backpack/use")
    l<Response<EmptyModel>> putOnShopCar(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/config/set")
    l<Response<EmptyModel>> setUserConfig(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/backpack/unuse")
    l<Response<EmptyModel>> cancelShopCar(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user/avatar/modify")
    l<Response<Boolean>> modifyAvatar(@FieldMap Map<String, Object> params);

    @GET("/chatroom/api/room/twoparty/match/info")
    l<Response<ChatLimit>> getTwoPartyMatchLimit();

    @GET("/moment/api/voice/contents")
    l<Response<List<VoiceDesc>>> setPosition(@Query("gender") int gender);

    @FormUrlEncoded
    @POST("/chatroom/api/room/board/switch")
    l<Response<EmptyModel>> switchVoiceBoard(@FieldMap Map<String, Object> map);

    /**
     * The argument supplies the whole address. The DELETE-by-URL methods below send the same kind
     * of request and differ only in how the reply is typed; deleteForString reads it as a String.
     */
    @DELETE
    l<Response<EmptyModel>> testDeleteFiles2(@Url String url);

    @GET("/chatroom/api/room/match/random/guide")
    l<Response<RandomRoomModel>> getRandomRoomEntryInfo();

    @GET("/user/api/tag/inter")
    l<Response<List<TagTypeListModel>>> getPersonalSwitchLabelList(@Query("userId") String fromUserId, @Query("toUserId") String toUserId);

    @GET("/user/api/user/relation/follows")
    l<Response<List<MessageConversationFriendModel>>> getMineFocusList(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/user/api/tag/list")
    l<Response<TagDetailModel>> getTagDetail(@Query("tagTypeId") String labelId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/general/api/soulmatch/info/v2")
    l<Response<SoulmatchInfoModel>> getSoulMatchInfo();

    @GET("/chatroom/api/room/twoparty/match/v2")
    l<Response<PartyMatch>> friendMatch(@Query("reqIndex") int reqIndex);

    @GET("/general/api/chat/show")
    l<Response<CompanyLevelChangeMessageModel.MsgBody>> getCompanyLevelChangeMessage(@Query("targetUserId") String targetUserId);

    @GET("/general/api/predestination/company")
    l<Response<CompanyModel>> getPredestinationCompany(@Query("fromUserId") String fromUserId, @Query("targetUserId") String targetUserId);

    @POST("/product/api/gift/blindBox/reward")
    l<Response<EmptyModel>> giftRewardForBlindBox(@Body Map<String, Object> body);

    @GET("/user/api/user/relation/count")
    l<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId);

    @GET("/general/api/recommend/user/list")
    l<Response<RecommendUserModel>> getMessageActivityFriendList(@Query("dataCode") String dataCode, @Query("sceneCode") String sceneCode);

    @GET("/product/api/gift/wall")
    l<Response<GiftWallModel>> getGiftWall(@Query("userId") String userId);

    @GET("/general/api/recommend/users/joinapp")
    l<Response<RecommendUserModel>> getRegisterActivityUserList();

    @GET("/general/api/mutuallylike/list")
    l<Response<List<LikeModel>>> getMutuallyLikeList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/general/api/liked/list")
    l<Response<List<LikeModel>>> getLikedList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/user/api/user/relation/fans")
    l<Response<List<MessageConversationFriendModel>>> getFollowerList(@Query("userId") String userId, @Query("offset") int
            offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);

    @GET("/general/api/beliked/list")
    l<Response<List<LikeModel>>> getBeLikedList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/user/api/user/relation")
    l<Response<RelationInfoModel>> getRelationInfo(@Query("userId") String userId, @Query("toUserId") String toUserId);

    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    l<Response<EmptyModel>> followFriend(@FieldMap Map<String, Object> map);

    @GET("/user/api/user")
    l<Response<ChatRoomUserInfoModel>> getChatRoomUserInfo(@Query("userId") String userId);

    @GET("/chatroom/api/room/mine/managers")
    l<Response<List<MineListModel>>> getRoomMyManagers();

    @GET("/chatroom/api/room/forbidsay/users")
    l<Response<List<ChatRoomUserInfoModel>>> getRoomForbidUserList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/chatroom/api/room/mic/invite/check")
    l<Response<IsShowInviteDialogModel>> isShowInviteMicDialog(@Query("roomId") String roomId);

    @GET
    l<Response<PrivacySettingModel>> getPrivacySetting(@Url String url);

    /**
     * This shares its endpoint with saveSayHello. Here the body is a Map and the reply is read as
     * ModifyHelloModel; saveSayHello sends a JsonObject and reads SayHelloModel.
     */
    @POST("/user/api/hello/save")
    l<Response<ModifyHelloModel>> modifyAutoAnswer(@Body Map<String, Object> body);

    @GET("/general/api/match/recommend/info/v2")
    l<Response<MatchRecommendModel>> getMatchRecommendInfo(@Query("contentLimit") int contentLimit);

    @GET("/product/api/gifts")
    l<Response<GiftIconModel>> appHomeOnePullGiftList(@Query("scene") int scene);

    @FormUrlEncoded
    @POST("/chatroom/api/room/heartbeat/displayed/change")
    l<Response<EmptyModel>> changeHeartbeatDisplayed(@FieldMap Map<String, Object> map);

    /**
     * Without a leading slash, this path resolves relative to the base URL's path. The free-text
     * content travels in the URL query, where Retrofit percent-encodes it.
     */
    @POST("user/api/friendsvoice/modify")
    l<Response<EmptyModel>> modifyFriendsVoice(@Query("content") String content);

    // The config endpoint returns a different model depending on the key
    @GET("/activity/api/config/get")
    l<Response<Map<String, Map<String, ShareConfigInfo>>>> getShareConfig(@Query("key") String key);

    @GET("/activity/api/config/get")
    l<Response<ApolloBasicConfigModel>> getApolloBasicConfig(@Query("key") String key);

    @GET("/activity/api/config/get")
    l<Response<ApolloMyLinkPageConfigModel>> getApolloMyLinkPageConfig(@Query("key") String key);

    @FormUrlEncoded
    @POST("/user/api/realauth/real/upload")
    l<Response<Object>> uploadRealAuthPhoto(@Field("photoUrl") String photoUrl);

    @FormUrlEncoded
    @POST("/chatroom/api/room/unlock")
    l<Response<EmptyModel>> unLock(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mode/change")
    l<Response<EmptyModel>> changeRoomMode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/content/api/my/music")
    l<Response<EmptyModel>> addMyMusic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/content/api/music/location")
    l<Response<EmptyModel>> addMusicLocation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user/identity/apply/tp")
    l<Response<UserIdentityModel>> applyIdentityTp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user/identity/result/sync")
    l<Response<UserIdentitySyncModel>> syncIdentityResult(@FieldMap Map<String, Object> map);

    @GET("/chatroom/api/recommend/rooms")
    l<Response<List<ChatRoomModel>>> getRecommendRooms(@Query("groupId") int groupId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/moment/api/moments")
    l<Response<List<DynamicMomentModel>>> getMomentList(@Query("offset") int offset, @Query("limit") int limit,
            @Query("targetUserId") String targetUserId);

    /**
     * The JsonObject is handed to the converter as the whole body; no form encoding is applied.
     */
    @POST("/user/api/hello/save")
    l<Response<SayHelloModel>> saveSayHello(@Body JsonObject body);

    /**
     * The query parameters are appended to whatever URL is passed. If that URL already contains
     * offset or limit, the request carries the key twice.
     */
    @GET
    l<Response<List<DynamicMomentModel>>> getMomentListByUrl(@Url String url, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The comment id goes out twice: URL-encoded into the path segment, and again as a query
     * parameter. A null pathCommentId throws before sending, while a null commentId only drops the
     * query key.
     */
    @GET("/moment/api/comment/{commentId}/replys/v2")
    l<Response<List<ReplyCommentModel>>> getCommentReplies(@Path("commentId") String pathCommentId, @Query("commentId") String commentId,
            @Query("offset") int offset, @Query("limit") int limit);

    @GET("/chatroom/api/room/option/status")
    l<Response<RoomOptionModel>> getRoomOptionStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId,
            @Query("micIndex") String micIndex);

    @FormUrlEncoded
    @PATCH
    l<Response<EmptyModel>> patchDataByUrl(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @PATCH
    l<Response<EmptyModel>> patchFieldsByUrl(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Each config name becomes its own configs key in the query.
     */
    @GET("/user/api/config/info")
    l<Response<UserSettingModel>> getUserConfig(@Query("configs") List<String> configs);

    /**
     * Three methods post the same form to /user/api/user. They differ only in how the reply is
     * read: BaseModel here, EmptyModel in modifyUserInfo and editUserInfo.
     */
    @FormUrlEncoded
    @POST("/user/api/user")
    l<Response<BaseModel>> updateUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user")
    l<Response<EmptyModel>> modifyUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user")
    l<Response<EmptyModel>> editUserInfo(@FieldMap Map<String, Object> map);

    /**
     * The id is an int here, while setMomentTop and cancelMomentTop take a String for the same
     * path segment.
     */
    @GET("/moment/api/moment/{id}")
    l<Response<DynamicMomentModel>> getMomentDetail(@Path("id") int id);

    @GET("/chatroom/api/room/kickout/user/status")
    l<Response<KickOutStatusModel>> getKickOutStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId);

    /**
     * roomId is an int on this call, while the other room calls here take it as a String.
     */
    @GET("/content/api/music/location/list/v2")
    l<Response<MusicMineV2Model>> getRoomMusicListV2(@Query("roomId") int roomId);

    @GET("/user/api/user/suid")
    l<Response<UserSearchModel>> searchUserBySuid(@Query("suid") String suid);

    @GET("/chatroom/api/room/kickout/users")
    l<Response<List<ChatRoomUserInfoModel>>> getRoomKickOutUserList(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    @GET("/chatroom/api/room/managers")
    l<Response<List<ChatRoomUserInfoModel>>> getRoomManagerList(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    @GET("/chatroom/api/room/online/users")
    l<Response<ChatListModel>> getRoomOnlineUsers(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    @PATCH("/moment/api/moment/{id}/top")
    l<Response<EmptyModel>> setMomentTop(@Path("id") String id);

    /**
     * This is a DELETE on a cancelTop segment, the reverse of setMomentTop's PATCH on top.
     */
    @DELETE("/moment/api/moment/{id}/cancelTop")
    l<Response<EmptyModel>> cancelMomentTop(@Path("id") String id);

    @GET("/chatroom/api/room/mic/queue/users")
    l<Response<List<ChatRoomUserInfoModel>>> getMicQueueUsers(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/join")
    l<Response<ChatRoomModel>> joinRoom(@FieldMap Map<String, Object> map);

    @DELETE("/moment/api/comment/{id}")
    l<Response<EmptyModel>> deleteComment(@Path("id") String id);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/remove")
    l<Response<EmptyModel>> removeMicUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/join")
    l<Response<EmptyModel>> joinMic(@FieldMap Map<String, Object> map);

    @GET("/content/api/my/music/list")
    l<Response<List<MusicMineModel>>> getMyMusicList();

    @FormUrlEncoded
    @POST("/user/api/user/identity/apply")
    l<Response<EmptyModel>> applyIdentity(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite")
    l<Response<EmptyModel>> inviteMicUser(@FieldMap Map<String, Object> map);

    @GET("/chatroom/api/room/party/open/check")
    l<Response<EmptyModel>> checkPartyOpen();

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/remove")
    l<Response<EmptyModel>> removeMicQueue(@FieldMap Map<String, Object> map);

    @GET("/content/api/share/music/v2/list")
    l<Response<List<MusicShareModel>>> getShareMusicList();

    @GET("/content/api/music/location/list")
    l<Response<List<MusicMineModel>>> getMusicLocationList(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/cancel")
    l<Response<EmptyModel>> cancelMicQueue(@FieldMap Map<String, Object> map);

    @GET("/general/api/soulmatch/check")
    l<Response<CheckSoulmatchModel>> checkSoulMatch();

    @GET("/content/api/share/music/upload")
    l<Response<MusicUploadUrlModel>> getMusicUploadUrl(@Query("nickName") String nickName);

    @GET("/chatroom/api/room/user/online/room/info/v2")
    l<Response<UserRoomInfoModel>> getUserOnlineRoomInfo(@Query("targetUserId") String targetUserId);

    @POST("/moment/api/comment")
    l<Response<SendCommentModel>> sendComment(@Body Map<String, Object> body);

    @GET("/chatroom/api/room/name/tags")
    l<Response<List<ChatRoomNameTagsModel>>> getRoomNameTags(@Query("modeTagId") String modeTagId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/beremove")
    l<Response<EmptyModel>> beRemovedFromMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/close")
    l<Response<EmptyModel>> closeMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/forbid")
    l<Response<EmptyModel>> forbidMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/hidden")
    l<Response<EmptyModel>> hideMic(@FieldMap Map<String, Object> map);

    @DELETE
    l<Response<EmptyModel>> deleteByUrl(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteResource(@Url String url);

    @DELETE
    l<Response<String>> deleteForString(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteUrlData(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteUrlItem(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteUrlRecord(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteUrlEntry(@Url String url);

    @DELETE
    l<Response<EmptyModel>> deleteUrlTarget(@Url String url);
}
