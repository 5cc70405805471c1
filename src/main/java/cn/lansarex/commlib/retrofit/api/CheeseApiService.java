/*
 * Declares the app's HTTP API as a Retrofit interface: each method binds one server endpoint
 * through its verb and path annotations, and Retrofit builds the implementation at runtime from
 * them. Every method except downloadFileUrl returns an RxJava 2 Observable of Response<T>, so a
 * request goes out once per subscription and the caller sees the status code and headers as well
 * as the body, which is null when the status is not 2xx. Paths begin with "/", so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries. Methods
 * taking @Url replace the address entirely, @FieldMap maps become form fields, and @Body maps are
 * serialized by whichever converter the Retrofit instance was built with. Several endpoints are
 * declared more than once with different parameters or result types, and callers pick the variant
 * that matches the model they parse.
 */
package cn.lansarex.commlib.retrofit.api;

import cn.lansarex.commlib.model.ActivityModel;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.BaseUrlModel;
import cn.lansarex.commlib.model.ChatRoomInfoModel;
import cn.lansarex.commlib.model.ChatRoomNameTagsModel;
import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.model.CheckSoulmatchModel;
import cn.lansarex.commlib.model.CompanyModel;
import cn.lansarex.commlib.model.CompanyNumberModel;
import cn.lansarex.commlib.model.GiftModel;
import cn.lansarex.commlib.model.GiftWallModel;
import cn.lansarex.commlib.model.HeatRoomStatusModel;
import cn.lansarex.commlib.model.IsShowInviteDialogModel;
import cn.lansarex.commlib.model.LoginAfterConfigModel;
import cn.lansarex.commlib.model.MatchInfoModel;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.model.MatchingValueModel;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.model.PredestinationModel;
import cn.lansarex.commlib.model.RandomMsgModel;
import cn.lansarex.commlib.model.ServantCsIdsModel;
import cn.lansarex.commlib.model.ShareDataModel;
import cn.lansarex.commlib.model.SoulmatchInfoModel;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.model.TaskModel;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.model.app.AppVersionModel;
import cn.lansarex.commlib.model.app.LoginModel;
import cn.lansarex.commlib.model.app.RandomNickModel;
import cn.lansarex.commlib.model.chatRoom.AcceptElopeModel;
import cn.lansarex.commlib.model.chatRoom.BannerModel;
import cn.lansarex.commlib.model.chatRoom.ChatListModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomPopularity;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel;
import cn.lansarex.commlib.model.chatRoom.CupidSettingModel;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;
import cn.lansarex.commlib.model.chatRoom.HomeOnlineRecommendModel;
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel;
import cn.lansarex.commlib.model.chatRoom.KickOutStatusModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineV2Model;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.OfflineMicListModel;
import cn.lansarex.commlib.model.chatRoom.QuickWordModel;
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;
import cn.lansarex.commlib.model.chatRoom.RecommendGroupModel;
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel;
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.model.chatRoom.RoomOptionModel;
import cn.lansarex.commlib.model.chatRoom.RoomSystemBgModel;
import cn.lansarex.commlib.model.chatRoom.UserIdentityModel;
import cn.lansarex.commlib.model.chatRoom.UserIdentitySyncModel;
import cn.lansarex.commlib.model.chatRoom.UserRoomInfoModel;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel;
import cn.lansarex.commlib.model.chatRoom.gift.MusicUploadUrlModel;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.model.message.TencentIMSIgnModel;
import cn.lansarex.commlib.model.mineModel.BalanceModel;
import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.commlib.model.mineModel.CommentModel;
import cn.lansarex.commlib.model.mineModel.IsHasNewlyIncreasedModel;
import cn.lansarex.commlib.model.mineModel.MinePageInfoCountModel;
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.commlib.model.mineModel.MineUserInfoModel;
import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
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
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description:接口定义
 */
public interface CheeseApiService {

    /**
     * Carries no fixed path, so the caller supplies the whole address and Retrofit sends the GET
     * there instead of to the base URL; a relative value is resolved against the base URL, while
     * an absolute one can point at another host. The response body is parsed into RandomNickModel
     * by the configured converter. As with every Observable here, nothing is sent until
     * subscription, and each new subscriber triggers a separate request.
     */
    @GET
    Observable<Response<RandomNickModel>> nick(@Url String url);


    /**
     * 创建群前检查
     *
     * @return
     */
    @POST("/chatroom/api/room/mine/check")
    Observable<Response<ChatRoomBuildModel>> chatRoomCheck();


    /**
     * 创建群
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mine/create")
    Observable<Response<ChatRoomBuildModel>> chatRoomCreate(@FieldMap Map<String, Object> params);


    /**
     * 创建群
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mine/create/v2")
    Observable<Response<ChatRoomBuildModel>> chatRoomCreateV2(@FieldMap Map<String, Object> params);


    /**
     * 修改群信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/info/modify")
    Observable<Response<EmptyModel>> setChatRoomInfoModify(@FieldMap Map<String, Object> params);

    /**
     * 随机自动匹配房间
     *
     * @return
     */
    @GET("/chatroom/api/room/match/random")
    Observable<Response<MatchModel>> randomMatchingRoom();

    /**
     * Overload of the no-argument randomMatchingRoom on the same path, with two query parameters
     * added. Retrofit leaves out a query parameter whose value is null, so a null roomModeId sends
     * only reqIndex, which as a primitive int is always present. For example, roomModeId "3" with
     * reqIndex 2 produces "/chatroom/api/room/match/random?roomModeId=3&reqIndex=2", and both
     * variants decode the same MatchModel.
     */
    @GET("/chatroom/api/room/match/random")
    Observable<Response<MatchModel>> randomMatchingRoom(@Query("roomModeId") String roomModeId, @Query("reqIndex") int reqIndex);
    /**
     * 随机匹配派对房
     */

    @GET("/chatroom/api/room/match/random/party")
    Observable<Response<MatchModel>> randomMatchingMasqueradeRoom(@Query("reqIndex") int reqIndex);

    /**
     * 随机匹配房间引导
     *
     * @return
     */
    @GET("/chatroom/api/room/match/random/guide")
    Observable<Response<RandomRoomModel>> matchRandomRoom();


    /**
     * 商城装扮列表
     *
     * @return
     */
    @GET("/product/api/wears")
    Observable<Response<List<OfficialShopAvatarModel>>> getShopWears(@Query("wearType") int wearType);

    /**
     * 平台币
     *
     * @return
     */

    @GET("/account/api/zsb/available")
    Observable<Response<CheeseCoinModel>> getCheeseCoins();

    /**
     * 绑定手机号配置
     *
     * @return
     */
    @GET("/auth/api/mobile/bind/config")
    Observable<Response<Integer>> bindConfig();

    /**
     * Posts the map as form fields: each entry's key becomes a field name and its value is turned
     * to text by the converter, so a number such as 86 is sent as "86". Retrofit rejects a null
     * map, a null key or a null value with an exception when the call is built. Only an EmptyModel
     * comes back, so the caller learns of success from the response status. Whether binding is
     * offered and whether a phone is already bound are read through the separate bindConfig and
     * isBindPhone calls.
     */
    @FormUrlEncoded
    @POST("/auth/api/mobile/bind")
    Observable<Response<EmptyModel>> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * Returns a Boolean wrapped in Response, so the caller reads it from body(). body() is null
     * for a non-2xx status, and unboxing it straight into a boolean would throw
     * NullPointerException, so isSuccessful() or a null check has to come first. The GET carries
     * no parameters, so the server judges the request only by whatever identity headers or
     * interceptors the shared client adds.
     */
    @GET("/auth/api/mobile/bind/verify")
    Observable<Response<Boolean>> isBindPhone();


    /**
     * 个人介绍音频
     *
     * @param gender 性别
     * @return
     */

    @GET("/moment/api/voice/contents")
    Observable<Response<List<VoiceDesc>>> voice(@Query("gender") int gender);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileUrl(@Url String url);

    /**
     * 获取版本信息
     *
     * @return
     */
    @GET("/general/api/app/version")
    Observable<Response<AppVersionModel>> appVersion();


    /**
     * 获取服务器地址
     *
     * @return
     */
    @GET
    Observable<Response<BaseUrlModel>> startRequestBaseUrl(@Url String url);


    /**
     * APP运行中心跳请求
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/general/api/heartbeat")
    Observable<Response<HeatRoomStatusModel>> heartbeat(@FieldMap Map<String, Object> params);


    /**
     * 获取自己的房间信息
     *
     * @return
     */
    @GET("/chatroom/api/room/mine/info")
    Observable<Response<ChatRoomInfoModel>> getChatRoomInfo();


    /**
     * 提交用户录音信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<EmptyModel>> sendRecord(@FieldMap Map<String, Object> params);


    /**
     * 第一页广告
     *
     * @return
     */
    @GET("/general/api/home/navigation")
    Observable<Response<BannerModel>> firstPageAd(@Query("dataVersion") int dataVersion);


    /**
     * 推荐分组
     *
     * @return
     */
    @GET("/chatroom/api/recommend/groups")
    Observable<Response<List<RecommendGroupModel>>> recommendGroup();


    /**
     * 推荐房间
     *
     * @param groupId/offset/limit
     * @return
     */

    @GET("/chatroom/api/recommend/rooms")
    Observable<Response<List<ChatRoomModel>>> recommendRoomList(
            @Query("groupId") int groupId,
            @Query("offset") int offset,
            @Query("limit") int limit
    );



    /**
     * 服务器接口获取更多推荐房间信息 - v2
     *
     * @param groupId
     * @param offset
     * @param limit
     * @return
     */
    @GET("/chatroom/api/recommend/rooms/v2")
    Observable<Response<List<NewChatRoomModel>>> chatRoomRecommendRoomList(
            @Query("groupId") int groupId,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * 首页猜你喜欢
     *
     * @return
     */
    @GET("/general/api/home/page/like")
    Observable<Response<List<HomePageLikeModel>>> homePageLike(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 随机消息
     *
     * @return
     */
    @GET("/user/api/im/random/msg")
    Observable<Response<RandomMsgModel>> getRandomMsg(
            @Query("fSex") int fSex,
            @Query("tSex") int tSex,
            @Query("limit") int limit
    );


    /**
     * 匹配信息
     *
     * @return
     */

    @GET("/general/api/match/info")
    Observable<Response<MatchInfoModel>> getGeneralMatchInfo(@Query("targetUserId") long targetUserId, @Query("contentLimit") int contentLimit);

    /**
     * 一对一限制信息接口
     *
     * @return
     */
    @GET("/chatroom/api/room/twoparty/match/info")
    Observable<Response<ChatLimit>> checkLimit();


    /**
     * 匹配信息
     *
     * @return
     */

    @GET("/general/api/match/recommend/info")
    Observable<Response<MatchInfoModel>> getRecommendMatchInfo();

    /**
     * 推荐匹配信息
     *
     * @return
     */
    @GET("/general/api/match/recommend/info")
    Observable<Response<MatchRecommendModel>> getMatchRecommendInfo(@Query("contentLimit") int contentLimit);

    /**
     * 灵魂相似度信息
     *
     * @return
     */

    @GET("/general/api/soulmatch/info")
    Observable<Response<SoulmatchInfoModel>> getSoulmatchInfo();

    /**
     * A parameterless GET under the auth path that decodes LoginAfterConfigModel. With no query or
     * body, the result depends only on the session the client sends. Each subscription issues a
     * fresh request rather than reusing an earlier result, so a caller that wants one fetch per
     * login has to keep the model itself.
     */
    @GET("/auth/api/login/after/config")
    Observable<Response<LoginAfterConfigModel>> getLoginAfterConfig();


    /**
     * 灵魂相似度检测
     *
     * @return
     */

    @GET("/general/api/soulmatch/check")
    Observable<Response<CheckSoulmatchModel>> checkSoulmatchInfo();


    /**
     * 修改用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<BaseModel>> changeUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 检查建房邀请
     *
     * @return
     */
    @GET("/chatroom/api/room/create/invite/check")
    Observable<Response<EmptyModel>> checkCreateInvite();

    /**
     * 发送建房邀请
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/create/invite")
    Observable<Response<EmptyModel>> sendRoomInvite(@FieldMap Map<String, Object> params);

    /**
     * 聊天室主页推荐
     *
     * @return
     */
    @GET("/general/api/home/page/online/recommend")
    Observable<Response<List<HomeOnlineRecommendModel>>> getHomeOnlineRecommendList();

    /**
     * 活动
     *
     * @return
     */
    @GET("/activity/api/activity/info/status")
    Observable<Response<ActivityModel>> getActivity();


    /**
     * 任务列表
     *
     * @return
     */
    @GET("/activity/api/task/list")
    Observable<Response<List<TaskModel>>> getTaskList();
    /**
     * 任务奖励领取状态
     *
     * @return
     */
    @GET("/activity/api/task/complete/check")
    Observable<Response<TaskCompleteModel>> getTaskCompleteInfo();


    //----------------------------------------聊天室相关接口-----------------------------------------

    /**
     * 背景信息
     *
     * @param roomModeId/roomId
     * @return
     */
    @GET("/chatroom/api/room/background/system/list")
    Observable<Response<List<RoomSystemBgModel>>> getRoomSystemBgList(
            @Query("roomModeId") String roomModeId,
            @Query("roomId") String roomId
    );

    /**
     * 进入聊天室鉴权
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/auth")
    Observable<Response<BaseModel>> joinChatAuth(@FieldMap Map<String, Object> params);

    /**
     * 进入聊天室
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/join")
    Observable<Response<ChatRoomModel>> joinChatRoom(@FieldMap Map<String, Object> params);

    /**
     * 聊天室中的麦位列表
     *
     * @return
     */
    @GET("/chatroom/api/room/mics")
    Observable<Response<List<RoomMicModel>>> chatRoomMicList(@Query("roomId") String roomId, @Query("type") int type);

    /**
     * 聊天室模式列表
     *
     * @return
     */
    @GET("/chatroom/api/room/modes/v3")
    Observable<Response<List<ChatRoomModesModel>>> chatRoomModes();

    /**
     * 聊天室中的下麦麦位对应的列表用户信息
     *
     * @return
     */
    @GET("/chatroom/api/room/micdown/users")
    Observable<Response<OfflineMicListModel>> chatRoomOfflineMicList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 聊天室中的存在的在线用户的信息查询
     *
     * @return
     */
    @GET("/chatroom/api/room/online/users")
    Observable<Response<ChatListModel>> getMemberList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 查询用户信息
     *
     * @return
     */
    @GET("/user/api/user")
    Observable<Response<ChatRoomUserInfoModel>> chatRoomUserInfo(@Query("userId") String userId);

    /**
     * 房间人气
     *
     * @return
     */
    @GET("/chatroom/api/recommend/popularity")
    Observable<Response<ChatRoomPopularity>> getRoomPopularity(@Query("roomId") String roomId);


    /**
     * 聊天室中的频道切换
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mode/change")
    Observable<Response<EmptyModel>> changeRoomModel(@FieldMap Map<String, Object> params);


    /**
     * 聊天室中的资源列表
     *
     * @return
     */
    @GET("/product/api/resources/all")
    Observable<Response<GiftModel>> resourcesAll();

    /**
     * 聊天室 对应场景的礼物接口
     */
    @GET("/product/api/gifts")
    Observable<Response<GiftIconModel>> roomGift(@Query("scene") int scene);

    /**
     * 礼物赠送接口(普通场景)
     *
     * @param params
     * @return
     */
    @POST("/product/api/gift/reward")
    Observable<Response<EmptyModel>> sendGifts(@Body Map<String, Object> params);

    /**
     * 礼物赠送接口(私聊场景)
     *
     * @param params
     * @return
     */
    @POST("/product/api/gift/im/reward")
    Observable<Response<EmptyModel>> sendIMGift(@Body Map<String, Object> params);

    /**
     * 聊天室中的麦位心动值显示切换
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/heartbeat/displayed/change")
    Observable<Response<EmptyModel>> micHeartIconDisplayedChanged(@FieldMap Map<String, Object> params);

    /**
     * 聊天室中的麦位模式切换
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/mode/change")
    Observable<Response<EmptyModel>> toMicModelChanged(@FieldMap Map<String, Object> params);

    /**
     * 聊天室公屏开关
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/board/switch")
    Observable<Response<EmptyModel>> roomGpBoardSwitch(@FieldMap Map<String, Object> params);

    /**
     * 聊天室音乐播放上传服务器
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/content/api/music/location")
    Observable<Response<EmptyModel>> uploadMusicLocation(@FieldMap Map<String, Object> params);

    /**
     * 查询自己在聊天室中正在播放的音乐
     *
     * @param userId
     * @return
     */
    @GET("/content/api/music/location/list")
    Observable<Response<List<MusicMineModel>>> getChatRoomPlayMusicList(@Query("userId") String userId);

    /**
     * 查询自己在聊天室中正在播放的音乐 -- 版本
     *
     * @param roomId
     * @return
     */
    @GET("/content/api/music/location/list/v2")
    Observable<Response<MusicMineV2Model>> getChatRoomPlayMusicListV2(@Query("roomId") int roomId);

    /**
     * 聊天室中的音乐分享列表接口
     *
     * @return
     */
    @GET("/content/api/share/music/list")
    Observable<Response<List<MusicShareModel>>> getShareMusic(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 聊天室中的音乐分享列表接口
     *
     * @return
     */
    @GET("/content/api/share/music/v2/list")
    Observable<Response<List<MusicShareModel>>> getShareMusicTypeList();


    /**
     * 上麦：邀请观众上麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite/v2")
    Observable<Response<EmptyModel>> inviteToMic(@FieldMap Map<String, Object> params);

    /**
     * 上麦：抱用户上麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/invite")
    Observable<Response<EmptyModel>> takeToMic(@FieldMap Map<String, Object> params);

    /**
     * 用户上麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/join")
    Observable<Response<EmptyModel>> userMicJoin(@FieldMap Map<String, Object> params);

    /**
     * 下麦：用户主动下麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/remove")
    Observable<Response<EmptyModel>> userMicUserRemove(@FieldMap Map<String, Object> params);

    /**
     * 下麦：被房主/管理员请下麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/user/beremove")
    Observable<Response<EmptyModel>> userMicUserRemoveByHost(@FieldMap Map<String, Object> params);

    /**
     * 管理员列表
     *
     * @return
     */
    @GET("/chatroom/api/room/managers")
    Observable<Response<List<ChatRoomUserInfoModel>>> getManagerList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 添加管理员
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/append")
    Observable<Response<EmptyModel>> addRoomManager(@FieldMap Map<String, Object> params);

    /**
     * 移除管理员
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/manager/remove")
    Observable<Response<EmptyModel>> removeFromManagerList(@FieldMap Map<String, Object> params);

    /**
     * 获取禁言用户列表
     *
     * @return
     */
    @GET("/chatroom/api/room/forbidsay/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getForbiddenUserList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 移除禁言列表
     *
     * @param url
     * @return
     */
    @DELETE
    Observable<Response<EmptyModel>> removeFromNoVoiceList(@Url String url);

    /**
     * 禁言
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/forbidsay/user")
    Observable<Response<EmptyModel>> forbidUserSay(@FieldMap Map<String, Object> params);

    /**
     * 关麦
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/forbid")
    Observable<Response<EmptyModel>> forbidMic(@FieldMap Map<String, Object> params);

    /**
     * 踢出房间
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/kickout/user")
    Observable<Response<EmptyModel>> kickOutUser(@FieldMap Map<String, Object> params);


    /**
     * 发送密语
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/secretlove/send")
    Observable<Response<EmptyModel>> sendSecretLove(@FieldMap Map<String, Object> params);

    /**
     * 发送讨厌
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/hate/send")
    Observable<Response<EmptyModel>> sendKickOut(@FieldMap Map<String, Object> params);

    /**
     * 检查派对是否开放
     *
     * @return
     */
    @GET("/chatroom/api/room/party/open/check")
    Observable<Response<EmptyModel>> checkMasqueradeIsOpen();


    /**
     * 私密模式下允许展示自己信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/twoparty/userinfo/public")
    Observable<Response<EmptyModel>> openIdentity(@Field("roomId") String roomId);

    /**
     * 发送私奔
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/send")
    Observable<Response<EmptyModel>> sendElope(@FieldMap Map<String, Object> params);

    /**
     * 接受私奔
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/accept")
    Observable<Response<AcceptElopeModel>> acceptElope(@FieldMap Map<String, Object> params);

    /**
     * Closes the three-way exchange under the elopement path, alongside sendElope and acceptElope.
     * All three post a form field map, but only accept returns a populated model
     * (AcceptElopeModel), while refuse, like send, yields EmptyModel and reports success only
     * through the HTTP status. The map is encoded in the same way as the other form calls, and
     * null entries are rejected.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/party/communication/elopement/refuse")
    Observable<Response<EmptyModel>> refuseElope(@FieldMap Map<String, Object> params);


    /**
     * Form POST that pairs with joinChatAuth and joinChatRoom on the same room path family. The
     * caller's map is sent unchanged as form fields, and the result is an EmptyModel, so a failed
     * quit shows only as a non-2xx Response or as an onError for network failures. Nothing in this
     * interface ties it to a join, so any matching between a join and a quit is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/quit")
    Observable<Response<EmptyModel>> chatRoomQuit(@FieldMap Map<String, Object> params);

    /**
     * 获取快捷语
     *
     * @return
     */
    @GET("/chatroom/api/room/party/words/list")
    Observable<Response<List<QuickWordModel>>> getQuickWordList(@Query("persionId") String persionId);

    /**
     * 检查某个用户是否被踢了
     *
     * @return
     */
    @GET("/chatroom/api/room/kickout/user/status")
    Observable<Response<KickOutStatusModel>> getRoomKickOutStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId);


    /**
     * 获取被踢人员列表
     *
     * @return
     */
    @GET("/chatroom/api/room/kickout/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getOutUserList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 把某个用户从被踢人列表中移除
     */
    @DELETE()
    Observable<Response<EmptyModel>> removeFromOutList(@Url String url);


    /**
     * 房间控件状态
     *
     * @return
     */
    @GET("/chatroom/api/room/option/status")
    Observable<Response<RoomOptionModel>> getRoomOptionStatus(@Query("roomId") String roomId, @Query("targetUserId") String targetUserId, @Query("micIndex") String micIndex);


    /**
     * 等待上麦的用户列表
     *
     * @return
     */
    @GET("/chatroom/api/room/mic/queue/users")
    Observable<Response<List<ChatRoomUserInfoModel>>> getWaitForMicList(@Query("roomId") String roomId, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * 取消上麦等待队列
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/cancel")
    Observable<Response<EmptyModel>> cancelForWaitMic(@FieldMap Map<String, Object> params);


    /**
     * 关闭坑位
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/close")
    Observable<Response<EmptyModel>> closeMic(@FieldMap Map<String, Object> params);

    /**
     * 隐藏坑位
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/hidden")
    Observable<Response<EmptyModel>> hideMic(@FieldMap Map<String, Object> params);
    /**
     * 从上麦队列移除用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/mic/queue/remove")
    Observable<Response<EmptyModel>> removeFromWaitMic(@FieldMap Map<String, Object> params);

    /**
     * 房间关锁
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/lock")
    Observable<Response<EmptyModel>> lockRoom(@FieldMap Map<String, Object> params);


    /**
     * 房间开锁
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/unlock")
    Observable<Response<EmptyModel>> unlockRoom(@FieldMap Map<String, Object> params);


    /**
     * 查询用户在线房间信息
     *
     * @return
     */
    @GET("/chatroom/api/room/user/online/room/info/v2")
    Observable<Response<UserRoomInfoModel>> getUserOnlineRoomInfo(@Query("targetUserId") String targetUserId);

    /**
     * 双人匹配
     *
     * @return
     */

    @GET("/chatroom/api/room/twoparty/match")
    Observable<Response<PartyMatch>> partyMatch(@Query("reqIndex") int reqIndex);

    /**
     * 修改房间名称
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/name/modify")
    Observable<Response<EmptyModel>> modifyRoomName(@FieldMap Map<String, Object> params);

    /**
     * 根据模式标签查询房间名称标签
     *
     * @return
     */
    @GET("/chatroom/api/room/name/tags")
    Observable<Response<List<ChatRoomNameTagsModel>>> getChatRoomNameTags(@Query("modeTagId") String modeTagId);

    /**
     * 修改房间标签
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/tag/modify")
    Observable<Response<EmptyModel>> modifyRoomTag(@FieldMap Map<String, Object> params);


    /**
     * 修改房间公告
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/notice/modify")
    Observable<Response<EmptyModel>> modifyRoomNotice(@FieldMap Map<String, Object> params);


    /**
     * 我管理的房间列表
     *
     * @return
     */

    @GET("/chatroom/api/room/mine/managers")
    Observable<Response<List<MineListModel>>> getMineList();

    /**
     * 心动礼物赠送
     *
     * @return
     */

    @POST("/product/api/gift/cardiac/reward")
    Observable<Response<EmptyModel>> giftReward(@Body Map<String, Object> params);

    /**
     * 聊天状态
     *
     * @return
     */
    @GET("/risk/api/im/chat/limit")
    Observable<Response<String>> chatLimit(@Query("targetUserId") String targetUserId,@Query("source") int source);

    /**
     * 是否显示邀请对话框
     *
     * @return
     */
    @GET("/chatroom/api/room/mic/invite/check")
    Observable<Response<IsShowInviteDialogModel>> isShowInviteDialog(@Query("roomId") String roomId);

    /**
     * 搜索房间
     *
     * @return
     */
    @GET("/chatroom/api/room/infos")
    Observable<Response<List<ChatRoomModel>>> searchRoom(@Query("searchWhere") String searchWhere);

    // --------------------------聊天室相关接口-----------------------------------------

    /**
     * 初始化用户UserSig
     *
     * @return
     */
    @POST("/auth/api/im/sign/auth")
    Observable<Response<TencentIMSIgnModel>> imSignAuth();

    /**
     * Sends both values as URL query parameters rather than as a body; because PATCH is a method
     * that carries a body, Retrofit attaches an empty one. For example, momentId 42 with
     * loveHateStatus 1 becomes "/moment/api/voice/like?momentId=42&loveHateStatus=1". Both
     * parameters are primitives, so they are always present. The server's answer is decoded as
     * EmptyModel.
     */
    @PATCH("/moment/api/voice/like")
    Observable<Response<EmptyModel>> like(@Query("momentId") long momentId, @Query("loveHateStatus") int loveHateStatus);

    //---------------------------------个人中心 相关接口---------------------------------------

    /**
     * 获取用户个人信息（包含属性信息）
     *
     * @return
     */
    @GET("/user/api/user")
    Observable<Response<PersonalInfoModel>> userInfo(@Query("userId") String userId, @Query("visit") boolean visit);

    /**
     * 按suid搜索用户
     *
     * @return
     */
    @GET("/user/api/user/suid")
    Observable<Response<UserSearchModel>> searchUser(@Query("suid") String suid);

    /**
     * 获取喜欢标签的类型列表
     *
     * @return
     */
    @GET("/user/api/tag/type/list")
    Observable<Response<List<TagTypeListModel>>> getTagTypeList();

    /**
     * 获取喜欢标签的内容列表
     *
     * @return
     */
    @GET("/user/api/tag/list")
    Observable<Response<TagDetailModel>> getTagList(@Query("tagTypeId") String tagTypeId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 更新用户属性
     */
    @FormUrlEncoded
    @POST("/user/api/user")
    Observable<Response<EmptyModel>> editUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 钱包余额
     *
     * @return
     */
    @GET("/account/api/wallet/balance")
    Observable<Response<BalanceModel>> walletBalance();

    /**
     * 钱包余额
     *
     * @return
     */
    @GET("/account/api/wallet/balance")
    Observable<Response<BalanceModel>> getWalletBalance();

    /**
     * 钱包账单
     *
     * @return
     */
    @GET("/account/api/wallet/trade")
    Observable<Response<List<WalletDetailModel>>> getWalletDetail(@Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * 查询用户的个人信息
     *
     * @return
     */
    @GET("/user/api/mine")
    Observable<Response<MineUserInfoModel>> mineInfo();

    /**
     * GET that passes two user ids as query strings and decodes the same List<TagTypeListModel>
     * shape that getTagTypeList returns, so one adapter or parser can handle both. A null id is
     * dropped from the query rather than sent as the text "null", which leaves a request with only
     * one of the two users.
     */
    @GET("/user/api/tag/inter")
    Observable<Response<List<TagTypeListModel>>> tagInter(@Query("userId") String userId, @Query("toUserId") String toUserId);

    /**
     * 查看两人关系
     *
     * @return
     */
    @GET("/user/api/user/relation")
    Observable<Response<RelationInfoModel>> getRelationOfTheTwo(@Query("userId") String userId, @Query("toUserId") String toUserId);

    /**
     * 查看缘分值
     *
     * @return
     */
    @GET("/general/api/match/score")
    Observable<Response<MatchingValueModel>> getMatchingValueOfTheTwo(@Query("sourceUserId") String sourceUserId, @Query("targetUserId") String targetUserId);
    /**
     * 查看天命
     *
     * @return
     */
    @GET("/general/api/app/lot")
    Observable<Response<PredestinationModel>> getPredestinationValue(@Query("homeownersId") String homeownersId, @Query("guestId") String guestId);

    /**
     * 查看缘分值详情  获取配置
     *
     * @return
     */
    @GET("/general/api/app/score/config")
    Observable<Response<List<FateValueDetailModel>>> getFateValueConfig();

    /**
     * 查看亲密度
     *
     * @return
     */
    @GET("/general/api/company")
    Observable<Response<CompanyModel>> getCompanyValue(@Query("fromUserId") String fromUserId, @Query("targetUserId") String targetUserId);

    /**
     * Takes the same two string ids and returns the same CompanyModel as getCompanyValue, but
     * requests the predestination path instead of "/general/api/company". getCompanyNumber, by
     * contrast, uses getCompanyValue's path with long ids and CompanyNumberModel. A long id such
     * as 1234567890123 is written in full decimal in the query, so the string and long variants
     * send the same text for the same user.
     */
    @GET("/general/api/predestination/company")
    Observable<Response<CompanyModel>> getCompanyValueNew(@Query("fromUserId") String fromUserId, @Query("targetUserId") String targetUserId);

    /**
     * 查看亲密度 支持有多位的数字
     *
     * @return
     */
    @GET("/general/api/company")
    Observable<Response<CompanyNumberModel>> getCompanyNumber(@Query("fromUserId") long fromUserId, @Query("targetUserId") long targetUserId);

    /**
     * 拉黑
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/black")
    Observable<Response<EmptyModel>> addBlock(@FieldMap Map<String, Object> params);

    /**
     * 取消拉黑
     */
    @DELETE()
    Observable<Response<EmptyModel>> removeBlock(@Url String url);

    /**
     * 黑名单列表
     */
    @GET("/user/api/user/relation/blacks")
    Observable<Response<List<BlacklistModel>>> getBlackList(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 软件注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/auth/api/register")
    Observable<Response<LoginModel>> userRegister(@FieldMap Map<String, Object> params);

    /**
     * 软件vcode获取
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/auth/api/mobile/code")
    Observable<Response<EmptyModel>> getMobileVcode(@FieldMap Map<String, Object> params);

    /**
     * Declared with the same form encoding, path and return type as getMobileVcode, so a call
     * through either name sends an identical request. The form map is turned into fields in the
     * same way as getMobileVcode's, and an EmptyModel comes back, with the outcome read from the
     * HTTP status.
     */
    @FormUrlEncoded
    @POST("/auth/api/mobile/code")
    Observable<Response<EmptyModel>> getModileVcode(@FieldMap Map<String, Object> params);

    /**
     * Form POST of the login fields that decodes LoginModel, the same result type used by
     * userRegister, the QQ, WeChat and operator logins and refreshToken, so one handler can
     * process the session data from any of them. Its path extends the code-request path
     * "/auth/api/mobile/code" used by getMobileVcode, so a caller fetching a code and then logging
     * in calls getMobileVcode and this method one after the other. Null map entries are rejected
     * when the call is built.
     */
    @FormUrlEncoded
    @POST("/auth/api/login/mobile/code")
    Observable<Response<LoginModel>> getMobileCodeLogin(@FieldMap Map<String, Object> params);

    /**
     * 登出
     *
     * @return
     */
    @POST("/auth/api/logout")
    Observable<Response<EmptyModel>> userQuit();

    /**
     * 刷新用户token
     *
     * @return
     */
    @POST("/auth/api/token/refresh")
    Observable<Response<LoginModel>> refreshToken();

    /**
     * qq登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/auth/api/login/qq")
    Observable<Response<LoginModel>> loginTypeQQ(@FieldMap Map<String, Object> params);

    /**
     * 微信登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/auth/api/login/wechat")
    Observable<Response<LoginModel>> loginTypeWechat(@FieldMap Map<String, Object> params);

    /**
     * 运营商登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/auth/api/login/operator")
    Observable<Response<LoginModel>> loginTypeOperator(@FieldMap Map<String, Object> params);

    //---------------------------------个人中心 相关接口---------------------------------------

    /**
     * 查询用户所拥有的礼物墙数据
     *
     * @return
     */
    @GET("/product/api/gift/wall")
    Observable<Response<GiftWallModel>> getGiftWall(@Query("userId") String userId);

    //-------------------------------------用户关注关系相关接口---------------------------------

    /**
     * 用户关注用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    Observable<Response<String>> userRelationStartFollow(@FieldMap Map<String, Object> params);

    /**
     * 用户取消关注关系
     *
     * @return
     */
    @DELETE
    Observable<Response<String>> userRelationCancelFollow(@Url String url);

    /**
     * 用户关注用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    Observable<Response<EmptyModel>> personRelationFollow(@FieldMap Map<String, Object> params);

    /**
     * 查询用户的所有关注好友信息
     *
     * @return
     */
    @GET("/user/api/user/relation/follows")
    Observable<Response<List<MessageConversationFriendModel>>> userRelationFollow(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 查询用户的所有关注好友信息
     *
     * @return
     */
    @GET("/user/api/user/relation/friends")
    Observable<Response<List<MessageConversationFriendModel>>> userRelationFriend(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 查询用户的所有粉丝信息列表
     *
     * @return
     */
    @GET("/user/api/user/relation/fans")
    Observable<Response<List<MessageConversationFriendModel>>> userRelationFans(@Query("userId") String userId, @Query("offset") int offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);


    // 动态相关接口Start

    /**
     * 获取动态列表
     *
     * @param url
     * @param offset
     * @param limit
     * @return
     */
    @GET
    Observable<Response<List<DynamicMomentModel>>> dynamicMoments(@Url String url, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 动态详情
     *
     * @param url
     * @return
     */
    @GET
    Observable<Response<DynamicMomentModel>> dynamicDetail(@Url String url);


    /**
     * 动态详情
     *
     * @return
     */
    @GET("/moment/api/moment/{id}")
    Observable<Response<DynamicMomentModel>> dynamicDetail(@Path("id") int momentId);

    /**
     * 发布动态
     *
     * @param params
     * @return
     */
    @POST("/moment/api/moment/publish")
    Observable<Response<Void>> momentPublishRet(@Body Map<String, Object> params);

    /**
     * 动态点赞
     *
     * @param url
     * @param params
     * @return
     */

    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> personalFavour(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 动态取消点赞
     *
     * @param url
     * @param params
     * @return
     */

    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> personalUnFavour(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 用户的动态列表
     *
     * @param offset
     * @param limit
     * @param targetUserId
     * @return
     */

    @GET("/moment/api/moments")
    Observable<Response<List<DynamicMomentModel>>> personalMoments(@Query("offset") int offset, @Query("limit") int limit, @Query("targetUserId") String targetUserId);

    /**
     * 评论列表
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("/moment/api/comments")
    Observable<Response<List<CommentModel>>> commentList(@Query("momentId") String momentId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 回复评论列表
     *
     * @param url
     * @param offset
     * @return
     */
    @GET
    Observable<Response<List<ReplyCommentModel>>> replyCommentList(@Url String url, @Query("commentId") String commentId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 回复评论列表
     *
     * @param offset
     * @return
     */
    @GET("/moment/api/comment/{commentId}/replys")
    Observable<Response<List<ReplyCommentModel>>> replyList(@Path("commentId") String parentCommentId, @Query("commentId") String commentId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 发表评论
     *
     * @param params
     * @return
     */
    @POST("/moment/api/comment")
    Observable<Response<SendCommentModel>> sendComment(@Body Map<String, Object> params);

    /**
     * 删除评论
     *
     * @return
     */
    @DELETE
    Observable<Response<EmptyModel>> sendCommentDelete(@Url String url);

    /**
     * 删除评论
     *
     * @return
     */
    @DELETE
    Observable<Response<EmptyModel>> deleteComment(@Url String url);

    /**
     * 删除评论
     *
     * @param id
     * @return
     */
    @DELETE("/moment/api/comment/{id}")
    Observable<Response<EmptyModel>> deleteComment2(@Path("id") String id);

    /**
     * 删除动态
     *
     * @param id
     * @return
     */
    @DELETE("/moment/api/moment/{id}")
    Observable<Response<EmptyModel>> deleteMoment(@Path("id") String id);

    /**
     * 置顶
     *
     * @param id
     * @return
     */
    @PATCH("/moment/api/moment/{id}/top")
    Observable<Response<EmptyModel>> topMoment(@Path("id") String id);


    /**
     * 取消置顶
     *
     * @param id
     * @return
     */
    @DELETE("/moment/api/moment/{id}/cancelTop")
    Observable<Response<EmptyModel>> unTopMoment(@Path("id") String id);


    /**
     * 动态-》发布至首页
     */
    @FormUrlEncoded
    @PATCH
    Observable<Response<EmptyModel>> personalTopMoment(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 动态-》取消发布至首页
     */
    @DELETE
    Observable<Response<EmptyModel>> personalCancelTopMoment(@Url String url);


    /**
     * 动态相关接口End
     */


    //--------------------------------举报接口----------------------------------------------------
    /**
     * 举报类型
     *
     * @return
     */
    @GET("/servant/api/complaint/types")
    Observable<Response<List<ReportBean>>> getReportTypes();

    /**
     * 提交举报
     *
     * @return
     */
    @POST("/servant/api/complaint")
    Observable<Response<EmptyModel>> servantComplaint(@Body Map<String, Object> params);


    //--------------------------------举报接口----------------------------------------------------

    //--------------------------------商品商城接口----------------------------------------------------

    /**
     * 商品商城 获取背包列表数据
     *
     * @return
     */
    @GET("/user/api/backpack/products")
    Observable<Response<List<MineShopAvatarModel>>> getBackPack();

    /**
     * 使用商品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/backpack/use")
    Observable<Response<EmptyModel>> useWear(@FieldMap Map<String, Object> params);

    /**
     * 取消使用商品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/backpack/unuse")
    Observable<Response<EmptyModel>> unUseWear(@FieldMap Map<String, Object> params);

    /**
     * 购买商品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/product/api/wear/buy")
    Observable<Response<EmptyModel>> buyWear(@FieldMap Map<String, Object> params);

    //--------------------------------商品商城接口----------------------------------------------------

    //--------------------------------音乐接口----------------------------------------------------

    /**
     * 添加我的音乐
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/content/api/my/music")
    Observable<Response<EmptyModel>> addMineMusic(@FieldMap Map<String, Object> params);

    /**
     * 删除我的音乐
     */
    @DELETE
    Observable<Response<EmptyModel>> deleteMineMusic(@Url String url);


    /**
     * 获取分享信息
     *
     * @return
     */
    @GET("/general/api/share/external/info")
    Observable<Response<ShareDataModel>> getShareData(@Query("shareScene") String shareScene);


    /**
     * 检测音频是否存在
     *
     * @return
     */
    @GET("/moment/api/voice/exist")
    Observable<Response<EmptyModel>> getVoiceExist();


    /**
     * 查询我的音乐列表
     *
     * @return
     */
    @GET("/content/api/my/music/list")
    Observable<Response<List<MusicMineModel>>> getMineMusic();

    /**
     * 音乐上传
     *
     * @return
     */
    @GET("/content/api/share/music/upload")
    Observable<Response<MusicUploadUrlModel>> getMusicUploadUrl(@Query("nickName") String nickName);


    //--------------------------------音乐接口----------------------------------------------------


    /**
     * 检查用户资料是否完善
     *
     * @return
     */
    @GET("/user/api/user/info/complete/check")
    Observable<Response<CheckCompleteModel>> checkComplete(@Query("properties") List<String> properties);


    /**
     * 获取零散IM用户的信息列表接口
     *
     * @param userIds
     * @return
     */
    @GET("/user/api/im/user/info")
    Observable<Response<List<UserInfoModel>>> getUserInfo(@Query("userIds") List<Long> userIds);

    /**
     * 更新用户设置
     */
    @FormUrlEncoded
    @POST("/user/api/config/set")
    Observable<Response<EmptyModel>> updateUserSettings(@FieldMap Map<String, Object> params);

    /**
     * 获取用户设置
     */
    @GET("/user/api/config/info")
    Observable<Response<CupidSettingModel>> getUserSettings(@Query("configs") List<String> configs);

    /**
     * 互动消息列表
     *
     * @return
     */
    @GET("/moment/api/interactive/message")
    Observable<Response<List<DynamicMessage.Interactive>>> interactiveList(@Query("offset") int offset, @Query("limit") int limit);


    /**
     * 查询被访问记录列表
     *
     * @return
     */
    @GET("/user/api/user/relation/visits")
    Observable<Response<List<VisitListModel>>> getVisitsList(@Query("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("readStatus") boolean readStatus);

    /**
     * 上报地理位置
     *
     * @return
     */
    @POST("/user/api/location/report")
    Observable<Response<EmptyModel>> locationReport();

    /**
     * 上报地理位置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/location/report")
    Observable<Response<EmptyModel>> locationReport(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * 获取oss上传信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/file/api/file/upload/oss/info")
    Observable<Response<OssInfoModel>> uploadImg(
            @Field("bucketType") int bucketType,
            @Field("fileName") String fileName,
            @Field("fileSize") long fileSize,
            @Field("fileType") String fileType
    );


    /**
     * 获取oss上传信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/file/api/file/upload/oss/info")
    Observable<Response<OssInfoModel>> uploadOssInfo(@FieldMap Map<String, Object> params);


    /**
     * 检查关系数量是否有新增
     *
     * @return
     */
    @GET("/user/api/user/relation/count/check")
    Observable<Response<IsHasNewlyIncreasedModel>> checkIsHasNewlyIncreased(@Query("userId") long userId);


    /**
     * 个人中心数量
     *
     * @return
     */
    @GET("/user/api/user/relation/count")
    Observable<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId);


    /**
     * 手动身份认证
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/user/api/user/identity/apply")
    Observable<Response<EmptyModel>> manualAuth(@FieldMap Map<String, Object> params);

    /**
     * 第三方认证申请
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user/identity/apply/tp")
    Observable<Response<UserIdentityModel>> userIdentityApplyTp(@FieldMap Map<String, Object> params);


    /**
     * 同步认证结果
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/api/user/identity/result/sync")
    Observable<Response<UserIdentitySyncModel>> userIdentityApplySync(@FieldMap Map<String, Object> params);


    /**
     * 聊天室中上传房间自定义背景
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/upload")
    Observable<Response<EmptyModel>> uploadCustomRoomBg(
            @Field("roomId") String roomId,
            @Field("roomModeId") String roomModeId,
            @Field("backgroundUrl") String backgroundUrl
    );

    /**
     * 使用聊天室中的背景信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/background/use")
    Observable<Response<EmptyModel>> userRoomSystemBg(
            @Field("roomId") String roomId,
            @Field("backgroundId") int backgroundId,
            @Field("roomModeId") String roomModeId

    );


    /**
     * 聊天室最大礼物记录列
     *
     * @return
     */
    @GET("/chatroom/api/room/user/maxgifts")
    Observable<Response<List<RoomMaxGiftModel>>> getRoomMaxGiftList(@Query("roomId") int roomId);


    /**
     * 获取提现提示文字
     *
     * @return
     */
    @GET("/payment/api/withdraw/prompt")
    Observable<Response<String>> getWithdrawText();


    /**
     * 获取客服用户id
     *
     * @return
     */
    @GET("/servant/api/cs/userids")
    Observable<Response<ServantCsIdsModel>> getServantCsIds();

}
