/*
 * Declares the app's HTTP endpoints as a Retrofit service: Retrofit turns each abstract method
 * into a request whose verb and path come from the method annotation, and whose query string, form
 * body, serialized body or whole URL come from the parameter annotations. Every method returns an
 * RxJava Observable of Response, so callers get the status code, headers and parsed body together.
 * Most paths start with a slash and resolve from the host root, while some omit it and resolve
 * under the base URL's path. Several methods point at the same endpoint and differ only in the
 * parameters they send or the model the body is parsed into.
 */
package cn.lansarex.commlib.retrofit.api;

import io.reactivex.Observable;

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
 * Retrofit.create builds the implementation, and this interface keeps no state of its own. With
 * Retrofit's RxJava 2 adapter, each subscription sends a new request, so subscribing twice to one
 * returned Observable hits the server twice. Because the element type is Response rather than the
 * bare model, an HTTP error status arrives as an emitted Response whose body() is null and whose
 * errorBody() holds the payload. Only network or conversion failures reach onError, so callers
 * must check isSuccessful() before reading body().
 */
public interface ApiService {
    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path. With a
     * base path of /v1/ it becomes /v1/activity/api/ad/callback, while a leading-slash path such
     * as /chatroom/api/room/quit drops /v1/. The POST carries only query parameters, so Retrofit
     * sends an empty body. A null argument leaves that parameter out of the query string.
     */
    @POST("activity/api/ad/callback")
    Observable<Response<AdRewardModel>> ad(@Query("roomId") String roomId, @Query("scene") String scene, @Query("toUserId") String toUserId, @Query("adId") String adId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/append")
    Observable<Response<EmptyModel>> addManager(@FieldMap Map<String, Object> map);

    @POST("/general/api/recommend/batch/callmsg")
    Observable<Response<EmptyModel>> batchReport(@Query("serialNo") String serialNo, @Query("sceneCode") String sceneCode, @Query("dataCode") String dataCode, @Query("targetUserIds") List<String> targetUserIds);

    @FormUrlEncoded
    @POST("/user/api/user/relation/black")
    Observable<Response<EmptyModel>> blackUser(@FieldMap Map<String, Object> map);

    /**
     * PATCH with only query parameters, so Retrofit sends an empty body. The primitives are
     * written as decimal text: momentId 42 and loveHateStatus 1 give
     * ?momentId=42&loveHateStatus=1. Primitives cannot be null, so both parameters are present on
     * every call.
     */
    @PATCH("/moment/api/voice/like")
    Observable<Response<EmptyModel>> callback(@Query("momentId") long momentId, @Query("loveHateStatus") int loveHateStatus);

    @FormUrlEncoded
    @POST("/callback/api/chat/payment/user")
    Observable<Response<EmptyModel>> callbackChatPayment(@FieldMap Map<String, Object> map);

    /**
     * dayIndex is sent as text. If it is null, the request goes out without any dayIndex
     * parameter.
     */
    @POST("/activity/api/signin")
    Observable<Response<EmptyModel>> checkin(@Query("dayIndex") String dayIndex);

    @FormUrlEncoded
    @POST("/file/api/file/upload/oss/info")
    Observable<Response<OssInfoModel>> getOssInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/general/api/slide/match/save")
    Observable<Response<EmptyModel>> slideMatchFeedback(@FieldMap Map<String, Object> map);

    /**
     * A POST with no parameters at all, so the request body is empty.
     */
    @POST("/chatroom/api/room/mine/check")
    Observable<Response<ChatRoomBuildModel>> checkMineRoom();

    /**
     * reqIndex is an int and is always sent, including 0. doub targets the same path but sends
     * neither roomModeId nor reqIndex.
     */
    @GET("/chatroom/api/room/match/random/v2")
    Observable<Response<MatchModel>> creatChatRoom(@Query("roomModeId") String roomModeId, @Query("reqIndex") int reqIndex);

    /**
     * Takes no parameters, so nothing in this method supplies the token being refreshed. Whatever
     * identifies the session has to be attached outside this interface.
     */
    @POST("/auth/api/token/refresh")
    Observable<Response<LoginModel>> doRefreshToken();

    @FormUrlEncoded
    @POST("/auth/api/login/operator")
    Observable<Response<LoginModel>> doTokenLogin(@FieldMap Map<String, Object> map);

    /**
     * Same path as creatChatRoom, but with no query parameters.
     */
    @GET("/chatroom/api/room/match/random/v2")
    Observable<Response<MatchModel>> doub();

    /**
     * This path has no leading slash, so it resolves under the base URL's path like ad. The body
     * is parsed as a JSON list of LoveGoalModel.
     */
    @GET("user/api/profile/config/lovegoal/list")
    Observable<Response<List<LoveGoalModel>>> familiarWithLoveList();

    @GET("/activity/api/signin/list")
    Observable<Response<SignBean>> getSignBeanList();

    @GET("/chatroom/api/room/calling/answer/config")
    Observable<Response<AnswerConfig>> getAnswerConfig();

    @GET("user/api/area/pc/list")
    Observable<Response<List<ProvinceModel>>> getProvinceList();

    @GET("/chatroom/api/room/modes/v4")
    Observable<Response<List<ChatRoomModesModel>>> getRooms();

    /**
     * Either String argument may be null, and that parameter is then left out of the query string.
     */
    @GET("/chatroom/api/room/background/system/list")
    Observable<Response<List<RoomSystemBgModel>>> getSysBgList(@Query("roomModeId") String roomModeId, @Query("roomId") String roomId);

    @GET("/user/api/hello/info")
    Observable<Response<SayHelloConfigModel>> getSayHelloConfig();

    @GET("/user/api/hello/list")
    Observable<Response<List<SayHelloModel>>> getSayHelloData(@Query("type") String type);

    /**
     * Paged by offset and limit. The boolean is written as true or false: userId 5, offset 20,
     * limit 10 and readStatus false give ?userId=5&offset=20&limit=10&readStatus=false.
     */
    @GET("/user/api/user/relation/visits/v2")
    Observable<Response<VisitListModel>> getVisitList(@Query("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);

    @POST("/product/api/gift/reward")
    Observable<Response<EmptyModel>> giftReward(@Body Map<String, Object> map);

    @POST("/product/api/gift/im/reward")
    Observable<Response<EmptyModel>> giftRewards(@Body Map<String, Object> map);

    @POST("/product/api/gift/cardiac/reward")
    Observable<Response<EmptyModel>> giftRewardss(@Body Map<String, Object> map);

    /**
     * Relative path under the base URL. It takes the same PersonalBasicInfoModel type that
     * getProfileInfo returns, so an object read there can be edited and sent back here.
     */
    @POST("user/api/profile/save/single")
    Observable<Response<EmptyModel>> information(@Body PersonalBasicInfoModel info);

    /**
     * Same path as getChatRoomUserInfo, which omits visit and parses into ChatRoomUserInfoModel
     * instead of PersonalInfoModel.
     */
    @GET("/user/api/user")
    Observable<Response<PersonalInfoModel>> info(@Query("userId") String userId, @Query("visit") boolean visit);

    @GET("user/api/profile/config/industry/list")
    Observable<Response<List<IndustryModel>>> industryList();

    @FormUrlEncoded
    @POST("/chatroom/api/room/kickout/user")
    Observable<Response<EmptyModel>> kickOutUser(@FieldMap Map<String, Object> map);

    /**
     * Form post to the room auth path whose body is parsed into BaseModel.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/auth")
    Observable<Response<BaseModel>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/api/mobile/bind")
    Observable<Response<EmptyModel>> loginUnBindPassword(@FieldMap Map<String, Object> map);

    /**
     * A POST with no parameters, so the request body is empty.
     */
    @POST("/auth/api/logout")
    Observable<Response<EmptyModel>> logout();

    @GET("/servant/api/cs/userids")
    Observable<Response<ServantCsIdsModel>> officialChatWindow();

    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> patchData(@Url String url, @FieldMap Map<String, Object> map);

    @GET("user/api/profile/config/fields/switch")
    Observable<Response<PersonalEditFieldSwitchModel>> personalEditFieldSwitch();

    @FormUrlEncoded
    @POST("/chatroom/api/room/notice/modify")
    Observable<Response<EmptyModel>> pushNotice(@FieldMap Map<String, Object> map);

    @GET("/servant/api/complaint/types")
    Observable<Response<List<ReportBean>>> report();

    @POST("/servant/api/complaint")
    Observable<Response<EmptyModel>> reportData(@Body Map<String, Object> map);

    /**
     * Paged list: offset and limit are primitives, so they are always sent.
     */
    @GET("/chatroom/api/room/micdown/users")
    Observable<Response<OfflineMicListModel>> requestMicOnUser(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("user/api/profile/config/work/list")
    Observable<Response<List<OccupationModel>>> selectWork();

    @GET("/moment/api/voice/exist")
    Observable<Response<EmptyModel>> sendMoveContent();

    @GET("/general/api/share/external/info")
    Observable<Response<ShareDataModel>> share(@Query("shareScene") String shareScene);

    /**
     * Each property name becomes its own properties= parameter. An empty list sends none.
     */
    @GET("/user/api/user/info/complete/check")
    Observable<Response<CheckCompleteModel>> taskRefreshState(@Query("properties") List<String> properties);

    @GET("/user/api/user/avatar/modify/status")
    Observable<Response<CheckStatusModel>> updateE();

    /**
     * The body is parsed as a Boolean. It can be null when the status is not 2xx, so unboxing it
     * without checking can throw.
     */
    @POST("/user/api/user/avatar/modify/comfirm")
    Observable<Response<Boolean>> updateModifyComfirm();

    @FormUrlEncoded
    @POST("/chatroom/api/room/lock")
    Observable<Response<EmptyModel>> upLock(@FieldMap Map<String, Object> map);

    /**
     * Relative path. bgId is an int, so it is always present in the query.
     */
    @POST("user/api/homebg/select")
    Observable<Response<EmptyModel>> updataHomeImg(@Query("bgId") int bgId);

    @GET("/user/api/mine")
    Observable<Response<MineUserInfoModel>> updataInfo();

    @GET("user/api/homebg/list")
    Observable<Response<List<PersonalBgModel>>> updataList();

    @GET("/activity/api/mission")
    Observable<Response<List<TaskModelNew>>> updateMissionList();

    @GET("/user/api/tag/type/list")
    Observable<Response<List<TagTypeListModel>>> updateTagTypeList();

    /**
     * A POST whose four values all travel in the query string, with an empty body. A null desc or
     * photoUrl is omitted, while type and photoId are always sent.
     */
    @POST("user/api/photo/upload")
    Observable<Response<EmptyModel>> uploadActDaety(@Query("desc") String desc, @Query("photoUrl") String photoUrl, @Query("type") int type, @Query("photoId") int photoId);

    @GET("/auth/api/mobile/bind/verify")
    Observable<Response<Boolean>> uploadDataV40();

    /**
     * The wire names differ from the Java parameter names: fromSex is sent as fSex and toSex as
     * tSex.
     */
    @GET("/user/api/im/random/msg")
    Observable<Response<RandomMsgModel>> uploadDateV8(@Query("fSex") int fromSex, @Query("tSex") int toSex, @Query("limit") int limit);

    /**
     * The body is parsed into a list of the nested DynamicMessage.Interactive type, paged by
     * offset and limit.
     */
    @GET("/moment/api/interactive/message")
    Observable<Response<List<DynamicMessage.Interactive>>> uploadMails(@Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/quit")
    Observable<Response<EmptyModel>> uploadMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/mode/change")
    Observable<Response<EmptyModel>> uploadMicMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/auth/api/mobile/code")
    Observable<Response<EmptyModel>> verificationCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/remove")
    Observable<Response<EmptyModel>> vocationalAdministrator(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/forbidsay/user")
    Observable<Response<EmptyModel>> voiceTimeProhibited(@FieldMap Map<String, Object> map);

    @GET("/user/api/call/reminder")
    Observable<Response<IncomingCallModel>> voidNewGoodReceive();

    @POST("/auth/api/im/sign/auth")
    Observable<Response<TencentIMSIgnModel>> voidVoice();

    @FormUrlEncoded
    @POST("/chatroom/api/room/info/modify")
    Observable<Response<EmptyModel>> modifyChatRoomName(@FieldMap Map<String, Object> map);

    /**
     * Relative-path POST with photoId in the query and an empty body.
     */
    @POST("user/api/photo/delete")
    Observable<Response<EmptyModel>> deleteImg(@Query("photoId") int photoId);

    /**
     * Each Long becomes its own userIds= parameter: ids 3 and 4 give userIds=3&userIds=4.
     */
    @GET("/user/api/im/user/info")
    Observable<Response<List<UserStatusInfoModel>>> getUserInfo(@Query("userIds") List<Long> ids);

    @GET("/chatroom/api/recommend/popularity")
    Observable<Response<ChatRoomPopularity>> getRoomPopularity(@Query("roomId") String roomId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/twoparty/userinfo/public")
    Observable<Response<EmptyModel>> twoPartyPullRoom(@Field("roomId") String roomId);

    /**
     * Returns the rooms matching searchWhere. A null searchWhere sends the request without that
     * parameter.
     */
    @GET("/chatroom/api/room/infos")
    Observable<Response<List<ChatRoomModel>>> getRoomInfos(@Query("searchWhere") String searchWhere);

    //更换背景图
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/use")
    Observable<Response<EmptyModel>> postBackgroud(@Field("roomId") String roomId, @Field("backgroundId") int backgroundId, @Field("roomModeId") String roomModeId);

    //更换用户自己的背景图
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/upload")
    Observable<Response<EmptyModel>> updateSelfBackgroud(@Field("roomId") String roomId, @Field("roomModeId") String roomModeId, @Field("backgroundUrl") String backgroundUrl);

    /**
     * Same path as followFriend. Here the body is parsed as a String rather than EmptyModel, for
     * callers that need the payload.
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    Observable<Response<String>> concernedUser(@FieldMap Map<String, Object> map);

    /**
     * The count is parsed as an Integer. It is null on a non-2xx response, so unboxing must be
     * guarded.
     */
    @GET("/chatroom/api/room/calling/record/unread/count/v2")
    Observable<Response<Integer>> getCallingCount(@Query("type") String type);

    /**
     * Sends the map as a converted request body, not as form fields.
     */
    @POST("/chatroom/api/room/calling/answer/enable")
    Observable<Response<EmptyModel>> changeCallStatus(@Body Map<String, Object> map);

    @GET("/user/api/hello/voice/msg")
    Observable<Response<List<String>>> getVoiceList();

    /**
     * source is an int and is always sent. The result is parsed as a plain String.
     */
    @GET("/risk/api/im/chat/limit")
    Observable<Response<String>> getSquareLimit(@Query("targetUserId") String targetUserId, @Query("source") int source);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/secretlove/send")
    Observable<Response<EmptyModel>> secretPlease(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/hate/send")
    Observable<Response<EmptyModel>> stopSubscribeTo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/send")
    Observable<Response<EmptyModel>> practiceSubscriber(@FieldMap Map<String, Object> map);

    /**
     * Only this one of the four parses a model from the body, AcceptElopeModel; the others discard
     * it into EmptyModel.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/accept")
    Observable<Response<AcceptElopeModel>> doAcceptElopement(@FieldMap Map<String, Object> map);

    @GET("/general/api/common/myPageActivity")
    Observable<Response<List<MineTabActivityModel>>> getMinePageActivity();

    /**
     * type is an int and is always sent alongside roomId.
     */
    @GET("/chatroom/api/room/mics")
    Observable<Response<List<RoomMicModel>>> getRoomMicV2(@Query("roomId") String roomId, @Query("type") int type);

    @GET("/account/api/zsb/available")
    Observable<Response<CheeseCoinModel>> getUserCheeseCoin();

    /**
     * The whole address comes from the caller. An absolute URL reaches a host other than the base
     * URL's, and a relative one is resolved against the base.
     */
    @GET
    Observable<Response<BaseUrlModel>> getBaseUrl(@Url String url);

    /**
     * Paged by offset and limit for the given userId.
     */
    @GET("/user/api/user/relation/blacks")
    Observable<Response<List<BlacklistModel>>> getBlacklist(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite/v2")
    Observable<Response<EmptyModel>> inviteUpToMic(@FieldMap Map<String, Object> map);

    /**
     * Only reqIndex is sent. Unlike creatChatRoom, there is no room mode parameter.
     */
    @GET("/chatroom/api/room/match/random/party/v2")
    Observable<Response<MatchModel>> doubRandom(@Query("reqIndex") int reqIndex);

    /**
     * Response<Void> means Retrofit discards the body, so body() is null even on success and only
     * the status matters.
     */
    @POST("/moment/api/moment/publish")
    Observable<Response<Void>> publishDynamic(@Body Map<String, Object> body);

    /**
     * A POST to a relative path with targetUserId in the query and an empty body. The Java
     * parameter is named userId.
     */
    @POST("user/api/photo/list")
    Observable<Response<List<LifePhotoModel>>> getLifePhotoList(@Query("targetUserId") String userId);

    @GET("/user/api/profile/info")
    Observable<Response<PersonalBasicInfoModel>> getProfileInfo(@Query("targetUserId") String userId);

    @GET("/account/api/wallet/balance")
    Observable<Response<BalanceModel>> updateZsBalance();

    /**
     * type is a String and may be omitted by passing null; offset and limit are always sent.
     */
    @GET("/account/api/wallet/trade")
    Observable<Response<List<WalletDetailModel>>> getWalletDetailList(@Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/product/api/wears")
    Observable<Response<List<OfficialShopAvatarModel>>> getShopAvatarList(@Query("wearType") int wearType);

    @FormUrlEncoded
    @POST("/product/api/wear/buy")
    Observable<Response<EmptyModel>> purchaseShopCar(@FieldMap Map<String, Object> map);

    @GET("/user/api/backpack/products")
    Observable<Response<List<MineShopAvatarModel>>> getMineBackpackList();

    @FormUrlEncoded
    @POST("/user/api/backpack/use")
    Observable<Response<EmptyModel>> putOnShopCar(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/config/set")
    Observable<Response<EmptyModel>> setUserConfig(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/backpack/unuse")
    Observable<Response<EmptyModel>> cancelShopCar(@FieldMap Map<String, Object> map);

    /**
     * The result is parsed as a Boolean and is null on a non-2xx response.
     */
    @FormUrlEncoded
    @POST("/user/api/user/avatar/modify")
    Observable<Response<Boolean>> modifyAvatar(@FieldMap Map<String, Object> params);

    @GET("/chatroom/api/room/twoparty/match/info")
    Observable<Response<ChatLimit>> getTwoPartyMatchLimit();

    /**
     * A GET despite the setter-style name: it sends gender and parses a list of VoiceDesc.
     */
    @GET("/moment/api/voice/contents")
    Observable<Response<List<VoiceDesc>>> setPosition(@Query("gender") int gender);

    @FormUrlEncoded
    @POST("/chatroom/api/room/board/switch")
    Observable<Response<EmptyModel>> switchVoiceBoard(@FieldMap Map<String, Object> map);

    @DELETE
    Observable<Response<EmptyModel>> testDeleteFiles2(@Url String url);

    @GET("/chatroom/api/room/match/random/guide")
    Observable<Response<RandomRoomModel>> getRandomRoomEntryInfo();

    /**
     * The Java name fromUserId is sent as userId.
     */
    @GET("/user/api/tag/inter")
    Observable<Response<List<TagTypeListModel>>> getPersonalSwitchLabelList(@Query("userId") String fromUserId, @Query("toUserId") String toUserId);

    @GET("/user/api/user/relation/follows")
    Observable<Response<List<MessageConversationFriendModel>>> getMineFocusList(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The Java name labelId is sent as tagTypeId.
     */
    @GET("/user/api/tag/list")
    Observable<Response<TagDetailModel>> getTagDetail(@Query("tagTypeId") String labelId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/general/api/soulmatch/info/v2")
    Observable<Response<SoulmatchInfoModel>> getSoulMatchInfo();

    @GET("/chatroom/api/room/twoparty/match/v2")
    Observable<Response<PartyMatch>> friendMatch(@Query("reqIndex") int reqIndex);

    /**
     * Parses the body into the nested CompanyLevelChangeMessageModel.MsgBody type, not the outer
     * model.
     */
    @GET("/general/api/chat/show")
    Observable<Response<CompanyLevelChangeMessageModel.MsgBody>> getCompanyLevelChangeMessage(@Query("targetUserId") String targetUserId);

    @GET("/general/api/predestination/company")
    Observable<Response<CompanyModel>> getPredestinationCompany(@Query("fromUserId") String fromUserId, @Query("targetUserId") String targetUserId);

    @POST("/product/api/gift/blindBox/reward")
    Observable<Response<EmptyModel>> giftRewardForBlindBox(@Body Map<String, Object> body);

    /**
     * userId is a long and is always sent as decimal text.
     */
    @GET("/user/api/user/relation/count")
    Observable<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId);

    @GET("/general/api/recommend/user/list")
    Observable<Response<RecommendUserModel>> getMessageActivityFriendList(@Query("dataCode") String dataCode, @Query("sceneCode") String sceneCode);

    @GET("/product/api/gift/wall")
    Observable<Response<GiftWallModel>> getGiftWall(@Query("userId") String userId);

    @GET("/general/api/recommend/users/joinapp")
    Observable<Response<RecommendUserModel>> getRegisterActivityUserList();

    @GET("/general/api/mutuallylike/list")
    Observable<Response<List<LikeModel>>> getMutuallyLikeList(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/general/api/liked/list")
    Observable<Response<List<LikeModel>>> getLikedList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Paged like getVisitList, including the readStatus flag written as true or false.
     */
    @GET("/user/api/user/relation/fans")
    Observable<Response<List<MessageConversationFriendModel>>> getFollowerList(@Query("userId") String userId, @Query("offset") int
            offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);

    @GET("/general/api/beliked/list")
    Observable<Response<List<LikeModel>>> getBeLikedList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Both ids are Strings, and a null one is left out of the query.
     */
    @GET("/user/api/user/relation")
    Observable<Response<RelationInfoModel>> getRelationInfo(@Query("userId") String userId, @Query("toUserId") String toUserId);

    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    Observable<Response<EmptyModel>> followFriend(@FieldMap Map<String, Object> map);

    @GET("/user/api/user")
    Observable<Response<ChatRoomUserInfoModel>> getChatRoomUserInfo(@Query("userId") String userId);

    @GET("/chatroom/api/room/mine/managers")
    Observable<Response<List<MineListModel>>> getRoomMyManagers();

    @GET("/chatroom/api/room/forbidsay/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getRoomForbidUserList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/chatroom/api/room/mic/invite/check")
    Observable<Response<IsShowInviteDialogModel>> isShowInviteMicDialog(@Query("roomId") String roomId);

    /**
     * The URL comes entirely from the caller, as with getBaseUrl.
     */
    @GET
    Observable<Response<PrivacySettingModel>> getPrivacySetting(@Url String url);

    /**
     * Same path as saveSayHello. This one sends a Map body and parses ModifyHelloModel, while
     * saveSayHello sends a JsonObject and parses SayHelloModel.
     */
    @POST("/user/api/hello/save")
    Observable<Response<ModifyHelloModel>> modifyAutoAnswer(@Body Map<String, Object> body);

    @GET("/general/api/match/recommend/info/v2")
    Observable<Response<MatchRecommendModel>> getMatchRecommendInfo(@Query("contentLimit") int contentLimit);

    @GET("/product/api/gifts")
    Observable<Response<GiftIconModel>> appHomeOnePullGiftList(@Query("scene") int scene);

    @FormUrlEncoded
    @POST("/chatroom/api/room/heartbeat/displayed/change")
    Observable<Response<EmptyModel>> changeHeartbeatDisplayed(@FieldMap Map<String, Object> map);

    @POST("user/api/friendsvoice/modify")
    Observable<Response<EmptyModel>> modifyFriendsVoice(@Query("content") String content);

    // The config endpoint returns a different model depending on the key
    @GET("/activity/api/config/get")
    Observable<Response<Map<String, Map<String, ShareConfigInfo>>>> getShareConfig(@Query("key") String key);

    /**
     * Same path as getShareConfig and getApolloMyLinkPageConfig. Nothing here ties a key to this
     * method, so the caller must pass a key whose payload fits ApolloBasicConfigModel.
     */
    @GET("/activity/api/config/get")
    Observable<Response<ApolloBasicConfigModel>> getApolloBasicConfig(@Query("key") String key);

    /**
     * Same rule as getApolloBasicConfig: the caller must pass a key whose payload fits
     * ApolloMyLinkPageConfigModel.
     */
    @GET("/activity/api/config/get")
    Observable<Response<ApolloMyLinkPageConfigModel>> getApolloMyLinkPageConfig(@Query("key") String key);

    /**
     * The body is parsed as a plain Object, leaving its shape to the converter.
     */
    @FormUrlEncoded
    @POST("/user/api/realauth/real/upload")
    Observable<Response<Object>> uploadRealAuthPhoto(@Field("photoUrl") String photoUrl);

    @FormUrlEncoded
    @POST("/chatroom/api/room/unlock")
    Observable<Response<EmptyModel>> unLock(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mode/change")
    Observable<Response<EmptyModel>> changeRoomMode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/content/api/my/music")
    Observable<Response<EmptyModel>> addMyMusic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/content/api/music/location")
    Observable<Response<EmptyModel>> addMusicLocation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user/identity/apply/tp")
    Observable<Response<UserIdentityModel>> applyIdentityTp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user/identity/result/sync")
    Observable<Response<UserIdentitySyncModel>> syncIdentityResult(@FieldMap Map<String, Object> map);

    /**
     * groupId, offset and limit are all ints and are always present.
     */
    @GET("/chatroom/api/recommend/rooms")
    Observable<Response<List<ChatRoomModel>>> getRecommendRooms(@Query("groupId") int groupId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/moment/api/moments")
    Observable<Response<List<DynamicMomentModel>>> getMomentList(@Query("offset") int offset, @Query("limit") int limit,
            @Query("targetUserId") String targetUserId);

    @POST("/user/api/hello/save")
    Observable<Response<SayHelloModel>> saveSayHello(@Body JsonObject body);

    /**
     * Query parameters are appended to the caller's URL after it is resolved, keeping any query it
     * already has. A relative URL of /moment/api/moments with offset 0 and limit 20 yields
     * /moment/api/moments?offset=0&limit=20.
     */
    @GET
    Observable<Response<List<DynamicMomentModel>>> getMomentListByUrl(@Url String url, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The same id is sent twice, once in the path and once in the query. Passing 88 gives
     * /moment/api/comment/88/replys/v2?commentId=88 plus paging. A null path value makes Retrofit
     * throw, and characters such as a slash are percent-encoded.
     */
    @GET("/moment/api/comment/{commentId}/replys/v2")
    Observable<Response<List<ReplyCommentModel>>> getCommentReplies(@Path("commentId") String pathCommentId, @Query("commentId") String commentId,
            @Query("offset") int offset, @Query("limit") int limit);

    /**
     * micIndex is a String, so passing null leaves it out rather than sending a default.
     */
    @GET("/chatroom/api/room/option/status")
    Observable<Response<RoomOptionModel>> getRoomOptionStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId,
            @Query("micIndex") String micIndex);

    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> patchDataByUrl(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> patchFieldsByUrl(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Each config name becomes its own configs= parameter.
     */
    @GET("/user/api/config/info")
    Observable<Response<UserSettingModel>> getUserConfig(@Query("configs") List<String> configs);

    /**
     * updateUserInfo, modifyUserInfo and editUserInfo post the same kind of form map to one path.
     * Only this one parses the body, as BaseModel.
     */
    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<BaseModel>> updateUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<EmptyModel>> modifyUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<EmptyModel>> editUserInfo(@FieldMap Map<String, Object> map);

    /**
     * The int id is substituted into the path, so 15 gives /moment/api/moment/15.
     */
    @GET("/moment/api/moment/{id}")
    Observable<Response<DynamicMomentModel>> getMomentDetail(@Path("id") int id);

    @GET("/chatroom/api/room/kickout/user/status")
    Observable<Response<KickOutStatusModel>> getKickOutStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId);

    /**
     * roomId is an int here, unlike the String roomId used by the other room calls.
     */
    @GET("/content/api/music/location/list/v2")
    Observable<Response<MusicMineV2Model>> getRoomMusicListV2(@Query("roomId") int roomId);

    @GET("/user/api/user/suid")
    Observable<Response<UserSearchModel>> searchUserBySuid(@Query("suid") String suid);

    @GET("/chatroom/api/room/kickout/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getRoomKickOutUserList(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    @GET("/chatroom/api/room/managers")
    Observable<Response<List<ChatRoomUserInfoModel>>> getRoomManagerList(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Paged by offset and limit and parsed into one ChatListModel rather than a list.
     */
    @GET("/chatroom/api/room/online/users")
    Observable<Response<ChatListModel>> getRoomOnlineUsers(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * A PATCH with only a path value, so Retrofit sends an empty body. cancelMomentTop undoes it
     * with a DELETE on a separate path.
     */
    @PATCH("/moment/api/moment/{id}/top")
    Observable<Response<EmptyModel>> setMomentTop(@Path("id") String id);

    @DELETE("/moment/api/moment/{id}/cancelTop")
    Observable<Response<EmptyModel>> cancelMomentTop(@Path("id") String id);

    @GET("/chatroom/api/room/mic/queue/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getMicQueueUsers(@Query("roomId") String roomId, @Query("offset") int offset,
            @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/chatroom/api/room/join")
    Observable<Response<ChatRoomModel>> joinRoom(@FieldMap Map<String, Object> map);

    /**
     * The id is substituted into the path and percent-encoded.
     */
    @DELETE("/moment/api/comment/{id}")
    Observable<Response<EmptyModel>> deleteComment(@Path("id") String id);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/remove")
    Observable<Response<EmptyModel>> removeMicUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/join")
    Observable<Response<EmptyModel>> joinMic(@FieldMap Map<String, Object> map);

    @GET("/content/api/my/music/list")
    Observable<Response<List<MusicMineModel>>> getMyMusicList();

    @FormUrlEncoded
    @POST("/user/api/user/identity/apply")
    Observable<Response<EmptyModel>> applyIdentity(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite")
    Observable<Response<EmptyModel>> inviteMicUser(@FieldMap Map<String, Object> map);

    /**
     * A GET with no parameters. Only the status and the EmptyModel body are available to the
     * caller.
     */
    @GET("/chatroom/api/room/party/open/check")
    Observable<Response<EmptyModel>> checkPartyOpen();

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/remove")
    Observable<Response<EmptyModel>> removeMicQueue(@FieldMap Map<String, Object> map);

    @GET("/content/api/share/music/v2/list")
    Observable<Response<List<MusicShareModel>>> getShareMusicList();

    /**
     * A null userId sends the request with no userId parameter.
     */
    @GET("/content/api/music/location/list")
    Observable<Response<List<MusicMineModel>>> getMusicLocationList(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/cancel")
    Observable<Response<EmptyModel>> cancelMicQueue(@FieldMap Map<String, Object> map);

    @GET("/general/api/soulmatch/check")
    Observable<Response<CheckSoulmatchModel>> checkSoulMatch();

    /**
     * The nickname travels in the query string of a GET.
     */
    @GET("/content/api/share/music/upload")
    Observable<Response<MusicUploadUrlModel>> getMusicUploadUrl(@Query("nickName") String nickName);

    @GET("/chatroom/api/room/user/online/room/info/v2")
    Observable<Response<UserRoomInfoModel>> getUserOnlineRoomInfo(@Query("targetUserId") String targetUserId);

    /**
     * The map is converted into the request body, and the response is parsed into
     * SendCommentModel.
     */
    @POST("/moment/api/comment")
    Observable<Response<SendCommentModel>> sendComment(@Body Map<String, Object> body);

    @GET("/chatroom/api/room/name/tags")
    Observable<Response<List<ChatRoomNameTagsModel>>> getRoomNameTags(@Query("modeTagId") String modeTagId);

    /**
     * beRemovedFromMic, closeMic, forbidMic and hideMic share the form-map shape and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/beremove")
    Observable<Response<EmptyModel>> beRemovedFromMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/close")
    Observable<Response<EmptyModel>> closeMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/forbid")
    Observable<Response<EmptyModel>> forbidMic(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/hidden")
    Observable<Response<EmptyModel>> hideMic(@FieldMap Map<String, Object> map);

    /**
     * deleteByUrl, deleteResource, deleteUrlData, deleteUrlItem, deleteUrlRecord, deleteUrlEntry
     * and deleteUrlTarget all build the same bodiless DELETE to a caller-supplied URL.
     * deleteForString differs only in parsing the body as a String.
     */
    @DELETE
    Observable<Response<EmptyModel>> deleteByUrl(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteResource(@Url String url);

    @DELETE
    Observable<Response<String>> deleteForString(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteUrlData(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteUrlItem(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteUrlRecord(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteUrlEntry(@Url String url);

    @DELETE
    Observable<Response<EmptyModel>> deleteUrlTarget(@Url String url);
}
