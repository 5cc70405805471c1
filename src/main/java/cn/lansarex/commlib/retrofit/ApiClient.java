package cn.lansarex.commlib.retrofit;

import android.text.TextUtils;

import c.b.l;

import cn.lansarex.commlib.config.ApiConfig;
import cn.lansarex.commlib.manager.OpenInstallManager;
import cn.lansarex.commlib.manager.GuideCallUserTrackManager;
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
import cn.lansarex.commlib.retrofit.api.ApiService;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.retrofit.model.MediaUploadModel;
import cn.lansarex.commlib.retrofit.model.MineListModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.widgets.dialog.report.ReportBean;

import com.google.gson.JsonObject;
import com.quavivex.base.activity.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Query;

public class ApiClient {
    private static volatile ApiService instance;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ApiService getService() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = RetrofitClient.create2(ApiService.class);
                }
            }
        }
        return instance;
    }

    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public l<Response<BaseUrlModel>>  getBaseUrl() {
        return getService().a(ApiConfig.BASE_URL_KEY);
    }


    /**
     * 提交用户反馈
     */
    public l<Response<Void>> submitContent(String content, List<MediaUploadModel> resource) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        if (resource != null && resource.size() > 0) {
            params.put("resource", resource);
        }
        return getService().a(params)
                .subscribeOn(c.b.i.a_2.b())
                .observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 获取"我的"页面数据
     */
    public l<Response<List<MineListModel>>> getMineList() {
        return getService().b();
    }

    /**
     * 获取匹配房间
     */
    public l<Response<MatchModel>> getMatch(String roomId, int roomModeId) {
        if (!TextUtils.isEmpty(roomId)) {
            return getService().a(roomId, roomModeId);
        } else {
            return getService().c();
        }
    }

    public l<Response<MatchModel>> getMatchByType(int type) {
        return getService().a(type);
    }

    /**
     * 通过加入口令加入房间
     */
    public l<Response<BaseModel>> joinRoomWithSecret(String roomId, String secret) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        if (!TextUtils.isEmpty(secret)) {
            map.put("secret", secret);
        }
        return getService().b(map);
    }

    /**
     * 上传用户标签
     */
    public l<Response<BaseModel>> updateTags(String tags) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tags", tags);
        return getService().c(params);
    }


    /**
     * 获取企业列表
     */
    public l<Response<CompanyModel>> getCompany(String page, String size) {
        return getService().a(page, size);
    }

    /**
     * 获取创建房间配置Tab
     */
    public l<Response<ChatRoomBuildModel>> getRoomBuild() {
        return getService().d();
    }

    /**
     * 获取我创建的房间
     */
    public l<Response<List<ChatRoomModel>>> getChatRooms(int page, int pageSize, int roomType) {
        return getService().a(page, pageSize, roomType);
    }

    public l<Response<MineUserInfoModel>> getMineUserInfo() {
        return getService().e().subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 使用token登录服务器
     */
    public l<Response<LoginModel>> loginWithToken(String token, String account) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("gyuid", account);
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])) {
            params.put("attachInfo", OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return getService().d(params);
    }


    /**
     * 获取oss信息用于文件上传等操作
     *
     * @param bucketType 存储类型
     * @param fileName   文件名称
     * @param fileSize   文件大小
     * @param fileType   文件类型
     */
    public l<Response<OssInfoModel>> getOssInfo(int bucketType, String fileName, long fileSize, String fileType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bucketType", bucketType);
        params.put("fileName", fileName);
        params.put("fileSize", fileSize);
        params.put("fileType", fileType);
        return getService().e(params).subscribeOn(c.b.i.a_2.d()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<PersonalInfoModel>> getPersonalInfo(String userId, boolean isVisit) {
        return getService().a(userId, isVisit);
    }

    /**
     * 获取某用户的动态列表
     *
     * @param userId 某用户的ID
     * @param size   size 每页大小
     * @param seq    seq
     */
    public l<Response<List<DynamicMomentModel>>> getDynamicMoments(int userId, int size, String seq) {
        return getService().a(userId, size, seq);
    }

    /**
     * 表单提交上报数据
     */
    public l<Response<EmptyModel>> submitForm(HashMap<String, Object> params) {
        GuideCallUserTrackManager.clickTrackForUser(GuideCallUserTrackManager.getType2(), params.get("") == null ? null : params.get("").toString());
        return getService().f(params);
    }


    /**
     * 获取用户声音介绍配置
     *
     * @param userGender 用户性别
     */
    public l<Response<List<VoiceDesc>>> getVoiceDescs(@Query("gender") int userGender) {
        return getService().b(userGender).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    public l<Response<EmptyModel>> sendParams(HashMap<String, Object> params) {
        return getService().g(params);
    }


    public l<Response<EmptyModel>> sendParamsAlt(HashMap<String, Object> params) {
        return getService().h(params);
    }


    /**
     * 获取用户等级标识
     */
    public l<Response<Boolean>> checkFlag() {
        return getService().f();
    }

    public l<Response<BalanceModel>> getBalance() {
        return getService().g();
    }

    public l<Response<List<ChatRoomModesModel>>> getRoomModes() {
        return getService().h();
    }

    /**
     * 提交订单信息
     *
     * @param map 提交参数
     */
    public l<Response<EmptyModel>> submitPayload(Map<String, Object> map) {
        return getService().i(map);
    }

    public l<Response<EmptyModel>> fetchDefault() {
        return getService().i();
    }

    /**
     * 创建房间
     *
     * @param map 提交参数
     */
    public l<Response<ChatRoomModel>> createRoom(Map<String, Object> map) {
        return getService().j(map);
    }

    /**
     * 加入房间
     */
    public l<Response<ChatRoomModel>> joinRoom(int roomId, String token) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("joinRoomToken", TextUtils.isEmpty(token) ? "" : token);
        map.put("roomModeId", roomId);
        map.put("source", 1);
        return getService().j(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 获取房间麦位信息
     */
    public l<Response<List<RoomMicModel>>> getRoomMics(String roomId, int roomModeId) {
        return getService().b(roomId, roomModeId);
    }

    /**
     * 获取房间麦位信息（分页）
     */
    public l<Response<OfflineMicListModel>> getOfflineMics(String roomId, int roomModeId, int micType) {
        return getService().b(roomId, roomModeId, micType);
    }

    /**
     * 获取房内用户信息
     */
    public l<Response<ChatRoomUserInfoModel>> getRoomUserInfo(String userId) {
        return getService().c(userId);
    }

    /**
     * 获取标签类型列表
     *
     * @param userGender 用户性别
     * @param tagType    标签类型
     */
    public l<Response<List<TagTypeListModel>>> getTagTypes(String userGender, String tagType) {
        return getService().b(userGender, tagType);
    }

    /**
     * 获取房间礼物Icon
     *
     * @param iconId 礼物ID
     */
    public l<Response<GiftIconModel>> getGiftIcon(int iconId) {
        return getService().c(iconId);
    }


    /**
     * 获取房间Category
     */
    public l<Response<List<ChatRoomModel>>> getRoomsByCategory(String flag) {
        return getService().d(flag);
    }

    public l<Response<UserSearchModel>> searchUser(String searchNumber) {
        return getService().e(searchNumber);
    }

    public l<Response<RelationInfoModel>> getRelationInfo(String targetUserId,
                                                          String liveRoomId) {
        return getService().c(targetUserId, liveRoomId);
    }


    public l<Response<EmptyModel>> setRoomSettings(Map<String, Object> map) {
        return getService().k(map);
    }


    public l<Response<EmptyModel>> setRoomMode(Map<String, Object> map) {
        return getService().l(map);
    }

    public l<Response<EmptyModel>> setRoomLock(Map<String, Object> map) {
        return getService().m(map);
    }


    public l<Response<EmptyModel>> setRoomNotice(Map<String, Object> map) {
        return getService().n(map);
    }



    public l<Response<EmptyModel>> setRoomBackground(Map<String, Object> map) {
        return getService().o(map);
    }


    public l<Response<EmptyModel>> setRoomTheme(Map<String, Object> map) {
        return getService().p(map);
    }



    public l<Response<EmptyModel>> setRoomSeat(Map<String, Object> map) {
        return getService().q(map);
    }




    public l<Response<EmptyModel>> kickUser(String roomId, String targetUserId) {
        String url = "/chatroom/api/room/kickout/user?roomId=" + roomId + "&targetUserId=" + targetUserId;
        return getService().f(url);
    }


    public l<Response<EmptyModel>> forbidUserSpeech(String roomId, String targetUserId) {
        String url = "/chatroom/api/room/forbidsay/user?roomId=" + roomId + "&targetUserId=" + targetUserId;
        return getService().g(url);
    }




    public l<Response<EmptyModel>> setRoomAdmin(Map<String, Object> map) {
        return getService().r(map);
    }


    public l<Response<EmptyModel>> setRoomMusic(Map<String, Object> map) {
        return getService().s(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }



    /**
     * 上传短语音接口
     *
     * @param voiceDuration 语音时长
     * @param voiceUrl      语音地址（oss返回地址)
     */
    public l<Response<EmptyModel>> uploadVoice(int voiceDuration, String voiceUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", voiceDuration);
        params.put("voice", voiceUrl);
        return getService().s(params).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<List<MessageConversationFriendModel>>> getConversationFriendsFiltered(String userStatuses,
                                                                                 int offset,
                                                                                 int limit,
                                                                                 boolean isFast) {
        return getService().a(userStatuses, offset, limit, isFast);
    }

    public l<Response<List<MessageConversationFriendModel>>> getConversationFriends(String userStatuses,
                                                                                     int offset,
                                                                                     int limit) {
        return getService().c(userStatuses, offset, limit);
    }

    /**
     * 发送动态评论
     */
    public l<Response<SendCommentModel>> sendComment(HashMap<String,Object> map) {
        return getService().t(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    /**
     * 获取互动消息
     */
    public l<Response<List<DynamicMessage.Interactive>>> getInteractions(int offset, int limit) {
        return getService().a(offset, limit).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    /***
     * 获取标签类型列表（tag详情页面）
     */
    public l<Response<List<TagTypeListModel>>> getTagTypeList() {
        return getService().j();
    }


    /***
     * 获取标签类型下面，所有标签列表信息
     */
    public l<Response<TagDetailModel>> getTagDetail(String tagTypeId,int offset,int limit) {
        return getService().d(tagTypeId,offset,limit);
    }


    /**
     * 获取腾讯IM登录SIGN
     */
    public l<Response<TencentIMSIgnModel>> getTencentImSign() {
        return getService().k();
    }

    /**
     * 提交小记信息
     *
     * @param map 提交参数
     */
    public l<Response<EmptyModel>> submitNote(HashMap<String, Object> map) {
        return getService().u(map);
    }

    /**
     * 修改头像
     */
    public l<Response<String>> uploadAvatar(HashMap<String, Object> map) {
        GuideCallUserTrackManager.clickTrackForUser(GuideCallUserTrackManager.getType2(), map.get("") == null ? null : map.get("").toString());
        return getService().v(map);
    }

    /**
     * 关注用户
     */
    public l<Response<String>> followUser(String userId,String source) {
        String url = "/user/api/user/relation/follow?userId="+userId+""+source;
        return getService().h(url);
    }


    /**
     * 用户照片设置
     */
    public l<Response<EmptyModel>> setUserPhotos(Map<String, Object> map) {
        return getService().w(map);
    }


    public l<Response<EmptyModel>> setUserAvatar(Map<String, Object> map) {
        return getService().x(map) ;
    }


    /**
     * 用户信息编辑
     */
    public l<Response<EmptyModel>> setUserFields(Map<String,Object> map) {
        return getService().y(map);
    }


    /**
     * 修改用户通知开关状态
     */
    public l<Response<EmptyModel>> setUserNotify(Map<String, Object> map) {
        return getService().z(map);
    }


    /**
     * 查询房间在线用户列表
     */
    public l<Response<List<ChatRoomUserInfoModel>>> getRoomOnlineUsers(String liveRoomId, int offset, int limit) {
        return getService().e(liveRoomId, offset, limit);
    }


    public l<Response<List<ChatRoomUserInfoModel>>> getRoomAdmins(String roomId, int offset, int limit) {
        return getService().f(roomId, offset, limit);
    }


    /**
     * 房间黑名单列表
     */
    public l<Response<List<ChatRoomUserInfoModel>>> getRoomBlacklist(String roomId, int offset, int limit) {
        return getService().g(roomId, offset, limit);
    }


    /**
     * 查看房间列表信息
     * roomId：房间标记
     * offset 偏移开始数值
     * limit 数量
     */
    public l<Response<ChatListModel>> getChatList(String roomId, int offset, int limit) {
        return getService().h(roomId, offset, limit);
    }


    public l<Response<List<ChatRoomUserInfoModel>>> getRoomMembers(String liveRoomId, int offset, int limit) {
        return getService().i(liveRoomId, offset, limit);
    }


    public l<Response<EmptyModel>> setMicStatus(Map<String, Object> map) {
        return getService().A(map);
    }


    public l<Response<EmptyModel>> setMicLock(Map<String, Object> map) {
        return getService().B(map);
    }


    public l<Response<EmptyModel>> setMicInvite(Map<String, Object> map) {
        return getService().C(map);
    }


    public l<Response<EmptyModel>> setMicQueue(Map<String, Object> map) {
        return getService().D(map);
    }


    public l<Response<RoomOptionModel>> getRoomOption(String referFlag, String roomId, String liveRoomId) {
        return getService().a(referFlag, roomId, liveRoomId);
    }


    public l<Response<EmptyModel>> setGiftSend(Map<String, Object> map) {
        return getService().E(map);
    }


    public l<Response<EmptyModel>> setGiftWall(Map<String, Object> map) {
        return getService().F(map);
    }


    public l<Response<EmptyModel>> setGiftOrder(Map<String, Object> map) {
        return getService().G(map);
    }

    /**
     * 点赞或踩动态
     *
     * @param momentId  动态id
     * @param likeOrNot 状态
     */
    public l<Response<EmptyModel>> likeMoment(@Query("momentId") long momentId, @Query("loveHateStatus") int likeOrNot) {
        return getService().a(momentId, likeOrNot).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 保存用户账号设置
     */
    public l<Response<EmptyModel>> saveUserSettings(String userId, Map<String, Object> map) {
        return getService().a(userId, map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());

    }

    public l<Response<EmptyModel>> saveUserExtra(String userId, Map<String, Object> map) {
        return getService().b(userId, map);
    }

    /**
     * 获取动态
     */
    public l<Response<DynamicMomentModel>> getDynamicMoment(int momentId) {
        return getService().d(momentId).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<EmptyModel>> saveUserConfig(String userId, Map<String, Object> map) {
        return getService().c(userId, map);
    }

    /**
     * 获取user详情
     *
     * @param userId 用户ID
     */
    public l<Response<EmptyModel>> getUserDetail(String userId) {
        return getService().i(userId).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 获取指定用户的账号设置
     */
    public l<Response<EmptyModel>> getUserSettingsById(String userId) {
        return getService().j(userId).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<EmptyModel>> getUserFeed(String userId) {
        return getService().k(userId).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 动态回复评论获取
     *
     * @param momentId 动态id
     * @param seq      序号
     */
    public l<Response<List<ReplyCommentModel>>> getReplyComments(String momentId, int seq) {
        return getService().a(momentId, momentId, seq, 20).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());

    }

    public l<Response<EmptyModel>> deleteRaw(String rawName) {
        return getService().l(rawName);
    }

    /**
     * @param userId 用户ID
     */
    public l<Response<EmptyModel>> getUserMedals(String userId) {
        return getService().m(userId);
    }

    /**
     * @param userId 用户ID
     */
    public l<Response<EmptyModel>> getUserGifts(String userId) {
        return getService().n(userId);
    }

    public l<Response<EmptyModel>> setUserTitle(Map<String, Object> map) {
        return getService().H(map);
    }

    /**
     * 拉黑用户
     */
    public l<Response<EmptyModel>> blockUser(String userId, String blackSource) {
        String url = "/user/api/user/relation/black?userId=" + userId+""+blackSource;
        return getService().o(url);
    }

    public l<Response<List<BlacklistModel>>> getBlacklist(String page, int size , int start) {
        return getService().j(page,size,start);
    }

    public l<Response<List<WalletDetailModel>>> getWalletDetails(String type, int offset, int limit) {
        return getService().k(type, offset, limit);
    }

    public l<Response<EmptyModel>> setCupidConfig(Map<String, Object> map) {
        return getService().I(map);
    }

    public l<Response<EmptyModel>> setMatchConfig(Map<String, Object> map) {
        return getService().J(map);
    }

    public l<Response<EmptyModel>> setMatchFilter(Map<String, Object> map) {
        return getService().K(map);
    }

    /**
     * 获取房间人气值
     */
    public l<Response<ChatRoomPopularity>> getRoomPopularity(String roomId) {
        return getService().p(roomId);
    }


    public l<Response<CheeseCoinModel>> getCheeseCoin() {
        return getService().l();
    }

    public l<Response<EmptyModel>> setMineBackground(Map<String, Object> map) {
        return getService().L(map);
    }


    public l<Response<EmptyModel>> setMinePhoto(Map<String, Object> map) {
        return getService().M(map);
    }



    public l<Response<EmptyModel>> setMineAvatar(Map<String, Object> map) {
        return getService().N(map);
    }


    public l<Response<EmptyModel>> setMineTags(Map<String, Object> map) {
        return getService().O(map);
    }


    public l<Response<EmptyModel>> setMineFields(Map<String, Object> map) {
        return getService().P(map);
    }


    public l<Response<EmptyModel>> setMineSettings(Map<String, Object> map) {
        return getService().Q(map);
    }


    /**
     * 接受私奔模式
     */
    public l<Response<AcceptElopeModel>> acceptElope(Map<String, Object> map) {
        return getService().R(map);
    }


    /**
     * 获取音乐列表（音乐面板）
     */
    public l<Response<List<MusicMineModel>>> getMyMusicList() {
        return getService().m();
    }


    /**
     * 获取音乐列表（音乐面板）
     *
     * @param shareMusicId 用户选择的音乐Tab
     */
    public l<Response<List<MusicMineModel>>> getMusicMineList(String shareMusicId) {
        return getService().q(shareMusicId);
    }

    public l<Response<MusicMineV2Model>> getMusicMineV2(String shareMusicId) {
        return getService().e(Integer.parseInt(shareMusicId));
    }

    /**
     * 分享音乐
     *
     * @param shareMusicId 用户选择的音乐Tab
     */
    public l<Response<EmptyModel>> shareMusic(int shareMusicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shareMusicId", shareMusicId);
        return getService().S(params);
    }

    /**
     * 设置音乐状态
     *
     * @param roomId      房间Id
     * @param musicTypeId 音乐Tab
     * @param musicId     音乐Id
     * @param playStatus  该音乐当前播放状态
     */
    public l<Response<EmptyModel>> setMusicPlayStatus(String roomId, int musicTypeId, int musicId ,String playStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", Integer.valueOf(roomId));
        params.put("musicTypeId", musicTypeId);
        params.put("musicId", musicId);
        params.put("playStatus", playStatus);
        return getService().T(params);
    }

    /**
     * 根据音乐分享ID获取音乐
     */
    public l<Response<EmptyModel>> getMyMusic(int share_music_id) {
        String url = "/content/api/my/music?shareMusicId=" + share_music_id;
        return getService().r(url);
    }

    /**
     * 获取点歌上传地址
     */
    public l<Response<MusicUploadUrlModel>> getMusicUploadUrl(String filePath) {
        return getService().s(filePath);
    }


    /**
     * 查询是否是房间踢出状态
     * roomId：房间标记
     */
    public l<Response<KickOutStatusModel>> getKickOutStatus(String roomId, String liveRoomId) {
        return getService().d(roomId, liveRoomId);
    }


    public l<Response<UserRoomInfoModel>> getUserRoomInfo(String userId) {
        return getService().t(userId);
    }


    public l<Response<UserIdentityModel>> setRealNameIdentity(String fullName, String cardNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("realName", fullName);
        params.put("cardNo", cardNumber);
        return getService().U(params);
    }


    public l<Response<UserIdentitySyncModel>> syncIdentityStatus(String orderId, boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderId);
        params.put("status", status);
        return getService().V(params);
    }



    public l<Response<List<ChatRoomNameTagsModel>>> getRoomNameTags(String liveRoomId) {
        return getService().u(liveRoomId);
    }

    public l<Response<EmptyModel>> setIdentityInfo(Map<String, Object> map) {
        return getService().W(map);
    }

    /**
     * 核验首页弹窗
     */
    public l<Response<IsShowInviteDialogModel>> isShowInviteDialog(String userId) {
        return getService().v(userId);
    }

    /**
     * 查询是否完成新手任务
     */
    public l<Response<CheckCompleteModel>> checkRealAvatar(List<String> field) {
        return getService().a(field).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 查询是否完成新手任务，默认查 realAvatar
     */
    public l<Response<CheckCompleteModel>> checkRealAvatarDefault() {
        ArrayList<String> field = new ArrayList<String>();
        field.add("realAvatar");
        return getService().a(field).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 获取分享链接
     */
    public l<Response<String>> getShareLink(@Query("targetUserId") String targetUserId, @Query("source") int source) {
        return getService().c(targetUserId, source).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    /**
     * 推荐列表
     */
    public l<Response<MatchRecommendModel>> getMatchRecommend() {
        return getService().f(3);
    }

    public l<Response<ServantCsIdsModel>> getServantCsIds() {
        return getService().n();
    }
    /**
     * 获取访客列表
     */
    public l<Response<VisitListModel>> getVisitList(@Query("userId") long userId,
                                                    @Query("offset") int offset,
                                                    @Query("limit") int limit,
                                                    @Query("readStatus") boolean readStatus) {
        return getService().a(userId, offset, limit, readStatus);
    }



    public l<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId) {
        return getService().a(userId);
    }

    /**
     * 获取未读数量
     */
    public l<Response<Integer>> getUnreadCount(String userId) {
        return getService().w(userId);
    }


    public l<Response<EmptyModel>> getAvatarConfig() {
        return getService().o();
    }


    public l<Response<LoginModel>> getLoginInfo() {
        return getService().p();
    }


    public l<Response<List<MusicShareModel>>> getMusicShares() {
        return getService().q();
    }


    /**
     * 查询该用户是否满足进入灵魂匹配要求
     */
    public l<Response<CheckSoulmatchModel>> checkSoulmatch() {
        return getService().r();
    }

    /**
     *
     * 获取灵魂匹配配置信息
     */
    public l<Response<SoulmatchInfoModel>> getSoulmatchInfo() {
        return getService().s();

    }

    public l<Response<RandomMsgModel>> getRandomMessages(@Query("") int userId,
                                                         @Query("") int offset,
                                                         @Query("limit") int limit) {
        return getService().b(userId, offset, limit);
    }


    public l<Response<List<ReportBean>>> getReportBeans() {
        return getService().t();
    }

    public l<Response<EmptyModel>> reportComplaint(int complaintType,
                                                   int entranceId,
                                                   int targetObjType,
                                                   String targetId,
                                                   String imgUrlConcat) {
        Map<String, Object> param = new HashMap<>();
        param.put("complaintType", complaintType);
        param.put("entrance", entranceId);
        param.put("targetObjType", targetObjType);
        param.put("", targetId);
        param.put("content", imgUrlConcat);
        return getService().X(param);

    }

    /**
     * 关注用户
     */
    public l<Response<EmptyModel>> followUserWithSource(String userId,int source) {
        GuideCallUserTrackManager.clickTrackForUser(GuideCallUserTrackManager.getType1(), userId);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("source", source);
        return getService().Y(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    /**
     * 获取官方专属头像
     */
    public l<Response<List<OfficialShopAvatarModel>>> getOfficialAvatars(int shopItemTypeShow) {
        return getService().g(shopItemTypeShow);
    }

    public l<Response<List<MineShopAvatarModel>>> getMineAvatars() {
        return getService().u();
    }

    public l<Response<EmptyModel>> buyWear(int wearId,int price) {
        Map<String, Object> map = new HashMap<>();
        map.put("wearId", wearId);
        map.put("price", price);
        return getService().Z(map);
    }

    public l<Response<EmptyModel>> buyProduct(int productId,int productType) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productType", productType);
        return getService().ab(map);
    }

    public l<Response<EmptyModel>> useProduct(int productId,int productType) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productType", productType);
        return getService().ac(map);
    }

    public l<Response<GiftWallModel>> getGiftWall(String userId) {
        return getService().x(userId);
    }
    /**
     * 查询用户当前状态
     */
    public l<Response<List<UserStatusInfoModel>>> getUserStatuses(List<Long> userIds) {
        return getService().b(userIds).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<EmptyModel>> getRelationStatus() {
        return getService().v().subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<List<RoomSystemBgModel>>> getRoomSystemBgs(String page, String size) {
        return getService().e(page, size);
    }

    public l<Response<EmptyModel>> postCrossSign(String flag, String momentInfo, String preInfo) {
        return getService().b(flag, momentInfo, preInfo);
    }

    public l<Response<EmptyModel>> updateRoomExtra(String roomId, int status, String regid) {
        return getService().a(roomId, status, regid);
    }

    public l<Response<EmptyModel>> getAvatarFrame(String field) {
        return getService().y(field);
    }

    public l<Response<RandomRoomModel>> getRandomRoom() {
        return getService().w();
    }


    public l<Response<List<MineTabActivityModel>>> getMineTabActivities() {
        return getService().a().subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    public l<Response<PrivacySettingModel>> getPrivacySetting() {
        return getService().b("/user/api/level/right/enable?rightIds=12").subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    public l<Response<ChatLimit>> getChatLimit() {
        return getService().x().subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }
    public l<Response<PartyMatch>> getPartyMatch(@Query("roomModeId") int roomModeId) {
        return getService().h(roomModeId).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<UserSettingModel>> getUserSetting(String id) {
        List<String> idList = new ArrayList<>();
        idList.add(id);
        return getService().c(idList);
    }


    public l<Response<EmptyModel>> setCupidStatus(@Query("cupidStatus") int cupidStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("cupidStatus", cupidStatus);
        return getService().ad(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());

    }

    /**
     * 获取口令分享图片和文案配置
     */
    public l<Response<ShareDataModel>> getShareData(String businessKey) {
        return getService().z(businessKey);
    }


    public l<Response<CheckStatusModel>> getCheckStatus() {
        return getService().y();
    }


    public l<Response<Boolean>> setAvatar(String field) {
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context, "login_From", "")));
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", field);
        return getService().ae(params);
    }

    public l<Response<Boolean>> getCheckStatusAlt() {
        return getService().z();
    }


    public l<Response<List<LikeModel>>> getLikeList(int offset, int limit) {
        return getService().b(offset, limit).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    public l<Response<List<LikeModel>>> getDislikeList(int offset, int limit) {
        return getService().c(offset, limit).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }


    public l<Response<List<LikeModel>>> getMatchLikeList(int page,int pagesize) {
        return getService().d(page, pagesize).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<EmptyModel>> likeContent(String targetId, boolean liked, int source, String algorithmId) {
        Map<String, Object> params = new HashMap<>();
        params.put("", targetId);
        params.put("liked", liked);
        params.put("sourceType", source);
        if (!TextUtils.isEmpty(algorithmId)) {
            params.put("algorithmId", algorithmId);
        }
        return getService().af(params).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<EmptyModel>> getConversationFriendsAlt(Map<String, Object> map) {
        return getService().ag(map).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<SignBean>> getSignInfo() {
        return getService().A();
    }

    public l<Response<EmptyModel>> getPersonalTags(String tagTypeId) {
        return getService().A(tagTypeId);
    }

    public l<Response<List<PersonalBgModel>>> getPersonalBgs() {
        return getService().B();
    }

    /**
     * 获取用户经验值信息
     */
    public l<Response<EmptyModel>> getLevelInfo(int userId) {
        return getService().i(userId);
    }

    public l<Response<EmptyModel>> submitPublishInfo(String resourceType, String content, int displayScope, int likeSwitch) {
        return getService().b(resourceType, content, displayScope, likeSwitch);
    }

    public l<Response<List<LifePhotoModel>>> getLifePhotos(String userId) {
        return getService().B(userId);

    }

    public l<Response<EmptyModel>> getRoomModeConfig(int roomModeId) {
        return getService().j(roomModeId);
    }

    public l<Response<List<ProvinceModel>>> getProvinces() {
        return getService().C();
    }

    public l<Response<PersonalBasicInfoModel>> getPersonalBasicInfo(String mineUserId) {
        return getService().C(mineUserId);
    }

    public l<Response<EmptyModel>> savePersonalBasicInfo(PersonalBasicInfoModel personalInfoData) {
        return getService().a(personalInfoData);

    }

    public l<Response<EmptyModel>> getPersonalDetail(String mineUserId) {
        return getService().D(mineUserId);
    }

    public l<Response<List<OccupationModel>>> getOccupations() {
        return getService().D();
    }

    public l<Response<List<IndustryModel>>> getIndustries() {
        return getService().F();
    }

    public l<Response<List<LoveGoalModel>>> getLoveGoals() {
        return getService().E();
    }

    public l<Response<PersonalEditFieldSwitchModel>> getPersonalEditSwitch() {
        return getService().G();
    }

    public l<Response<AdRewardModel>> getAdReward(String event, String adType, String activityId, String positionId) {
        return getService().a(event, adType, activityId, positionId);
    }

    public l<Response<List<TaskModelNew>>> getTaskList() {
        return getService().H();
    }

    /**
     * 分享配置
     */
    public l<Response<Map<String, Map<String, ShareConfigInfo>>>> getShareConfig() {
        return getService().E("shareInfoCfg");
    }

    public l<Response<ApolloBasicConfigModel>> getSettingConfig() {
        return getService().F("settingCfg");
    }

    public l<Response<ApolloMyLinkPageConfigModel>> getLinkPageConfig() {
        return getService().G("myLinkPage");
    }

    public l<Response<CompanyLevelChangeMessageModel.MsgBody>> getCompanyLevelMessage(String companyId) {
        return getService().H(companyId);
    }

    public l<Response<RecommendUserModel>> getRecommendUserList() {
        return getService().I();
    }

    public l<Response<RecommendUserModel>> getRecommendUsers(String p, String s) {
        return getService().f(p,s);
    }

    public l<Response<EmptyModel>> updateGroupInfo(String channelId, String desc, String icon, List<String> tags) {
        return getService().a(channelId, desc, icon,tags);
    }

    /**
     * 查询自己或者别人信息
     */
    public l<Response<Object>> getUserInfoRaw(String userId) {
        return getService().I(userId);

    }

    /**
     * 获取用户打招呼列表
     */
    public l<Response<List<SayHelloModel>>> getSayHelloList(String userId) {
        return getService().J(userId);

    }

    /**
     * 删除某条打招呼消息
     */
    public l<Response<EmptyModel>> deleteSayHello(long id) {
        String url = "/user/api/hello/delete?id=" + id;
        return getService().K(url);

    }

    /**
     * 提交打招呼内容
     */
    public l<Response<SayHelloModel>> sendSayHello(String url, Integer duration, String content, String cover, Integer type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", url);
        if (duration != null) {
            jsonObject.addProperty("duration", duration);
        }
        if (!TextUtils.isEmpty(content)) {
            jsonObject.addProperty("", content);
        }
        if (!TextUtils.isEmpty(cover)) {
            jsonObject.addProperty("title", cover);
        }
        jsonObject.addProperty("type", type);
        return getService().a(jsonObject);

    }

    public l<Response<ModifyHelloModel>> modifyHello(Map<String, Object> params) {
        return getService().aa(params).subscribeOn(c.b.i.a_2.b()).observeOn(c.b.a.b.a_2.a());
    }

    public l<Response<List<String>>> getSayHelloVoiceMessages() {
        return getService().J();
    }

    public l<Response<SayHelloConfigModel>> getSayHelloConfig() {
        return getService().K();
    }

    public l<Response<IncomingCallModel>> getIncomingCallConfig() {
        return getService().L();
    }

    public l<Response<AnswerConfig>> getAnswerConfig() {
        return getService().M();
    }

    public l<Response<EmptyModel>> setCallAnswerConfig(int callAnswerType, int enable) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("callAnswerType", callAnswerType);
        params.put("enable", enable);
        return getService().ah(params);
    }
}
