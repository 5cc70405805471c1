/*
 * Wraps the app's backend calls behind one facade. Each public method either forwards its
 * arguments straight to a shared ApiService, or first packs them into a HashMap, a Gson JsonObject
 * or a full URL path, and then returns the Observable of a Retrofit Response. The ApiService is
 * created lazily, once, by RetrofitClient.create2 inside the static getService, while the
 * ApiClient object itself comes from a holder-class singleton. Some methods attach
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()) before returning; the
 * others return the service Observable untouched and leave threading to the caller. A few methods
 * also fire tracking events synchronously at call time, before anything is subscribed.
 */
package cn.lansarex.commlib.retrofit;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.commlib.constants.ApiConfig;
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
    /**
     * The Retrofit service proxy shared by every method. It is volatile so that a thread reading
     * it outside the lock in getService sees a fully published object once another thread has
     * assigned it.
     */
    private static volatile ApiService instance;

    /**
     * Private, so the only ApiClient that exists is the one created by SingletonHolder.
     */
    private ApiClient() {
    }

    /**
     * Returns the holder's instance. No lock is needed, because the JVM initializes
     * SingletonHolder thread-safely on first access.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock once the service exists.
     * The inner check, taken under the class lock, stops two threads that both saw null from each
     * building a service. Every instance method below calls this, so the first request of any kind
     * triggers creation, and static callers can use it without getInstance.
     */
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

    /**
     * The nested class is not initialized until getInstance first reads INSTANCE, so the ApiClient
     * is built lazily without any synchronization code.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public Observable<Response<BaseUrlModel>>  getBaseUrl() {
        // The lookup key comes from ApiConfig.BASE_URL_KEY. No schedulers are applied here, so the
        // request runs on whatever thread subscribes.
        return getService().getBaseUrl(ApiConfig.BASE_URL_KEY);
    }


    /**
     * 提交用户反馈
     */
    public Observable<Response<Void>> submitContent(String content, List<MediaUploadModel> resource) {
        // Builds the request body. content is always included, and resource is added only when the
        // list is non-null and has at least one element, so null and an empty list both yield a
        // body holding content alone.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        if (resource != null && resource.size() > 0) {
            params.put("resource", resource);
        }
        // Runs the request on the IO scheduler and delivers results on the Android main thread, so
        // subscribers may touch views directly.
        return getService().publishDynamic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取"我的"页面数据
     */
    public Observable<Response<List<MineListModel>>> getMineList() {
        // A direct pass-through with no schedulers, like most one-line methods in this class.
        return getService().getRoomMyManagers();
    }

    /**
     * 获取匹配房间
     */
    public Observable<Response<MatchModel>> getMatch(String roomId, int roomModeId) {
        // TextUtils.isEmpty is true for both null and zero-length strings. Either one takes the
        // doub() branch, where roomModeId is ignored. A roomId such as "1024" with mode 2 instead
        // becomes creatChatRoom("1024", 2).
        if (!TextUtils.isEmpty(roomId)) {
            return getService().creatChatRoom(roomId, roomModeId);
        } else {
            return getService().doub();
        }
    }

    public Observable<Response<MatchModel>> getMatchByType(int type) {
        // type is forwarded unchanged, with no range check here.
        return getService().doubRandom(type);
    }

    /**
     * 通过加入口令加入房间
     */
    public Observable<Response<BaseModel>> joinRoomWithSecret(String roomId, String secret) {
        // roomId always goes into the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // secret is added only when non-empty, so a missing secret leaves out the key rather than
        // sending null.
        if (!TextUtils.isEmpty(secret)) {
            map.put("secret", secret);
        }
        return getService().login(map);
    }

    /**
     * 上传用户标签
     */
    public Observable<Response<BaseModel>> updateTags(String tags) {
        HashMap<String, Object> params = new HashMap<>();
        // A single-field body. The tags string is sent exactly as given under tags, with no
        // splitting or validation here.
        params.put("tags", tags);
        return getService().updateUserInfo(params);
    }


    /**
     * 获取企业列表
     */
    public Observable<Response<CompanyModel>> getCompany(String page, String size) {
        // page and size stay strings and are forwarded as-is, so any numeric parsing happens on
        // the far side.
        return getService().getPredestinationCompany(page, size);
    }

    /**
     * 获取创建房间配置Tab
     */
    public Observable<Response<ChatRoomBuildModel>> getRoomBuild() {
        // Takes no arguments and returns the raw service Observable without schedulers.
        return getService().checkMineRoom();
    }

    /**
     * 获取我创建的房间
     */
    public Observable<Response<List<ChatRoomModel>>> getChatRooms(int page, int pageSize, int roomType) {
        // page, pageSize and roomType are forwarded unchanged. No bounds are checked here, so zero
        // or negative values reach the request as given.
        return getService().getRecommendRooms(page, pageSize, roomType);
    }

    public Observable<Response<MineUserInfoModel>> getMineUserInfo() {
        // Unlike most getters here, this one switches to the IO scheduler and back to the main
        // thread before returning.
        return getService().updataInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 使用token登录服务器
     */
    public Observable<Response<LoginModel>> loginWithToken(String token, String account) {
        // token goes under token and the account string under gyuid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("gyuid", account);
        // Reads element 1 of the OpenInstallManager install data twice: once for the emptiness
        // check and once for the value. attachInfo is sent only when that element is non-empty. An
        // array shorter than two elements would throw here, before any request is built.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])) {
            params.put("attachInfo", OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return getService().doTokenLogin(params);
    }


    /**
     * 获取oss信息用于文件上传等操作
     *
     * @param bucketType 存储类型
     * @param fileName   文件名称
     * @param fileSize   文件大小
     * @param fileType   文件类型
     */
    public Observable<Response<OssInfoModel>> getOssInfo(int bucketType, String fileName, long fileSize, String fileType) {
        // Packs the four upload descriptors into one map. fileSize is boxed as a Long, so a 2 MiB
        // file is sent as 2097152.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bucketType", bucketType);
        params.put("fileName", fileName);
        params.put("fileSize", fileSize);
        params.put("fileType", fileType);
        // Applies IO and main-thread schedulers, so upload credentials arrive on the UI thread.
        return getService().getOssInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<PersonalInfoModel>> getPersonalInfo(String userId, boolean isVisit) {
        // userId and isVisit are forwarded in order, with no schedulers applied.
        return getService().info(userId, isVisit);
    }

    /**
     * 获取某用户的动态列表
     *
     * @param offset       offset
     * @param limit        每页大小
     * @param targetUserId 某用户的ID
     */
    public Observable<Response<List<DynamicMomentModel>>> getDynamicMoments(int offset, int limit, String targetUserId) {
        // offset, limit and targetUserId pass straight through, and nothing is clamped here.
        return getService().getMomentList(offset, limit, targetUserId);
    }

    /**
     * 表单提交上报数据
     */
    public Observable<Response<EmptyModel>> submitForm(HashMap<String, Object> params) {
        // This tracking call runs when the method is invoked, not when the Observable is
        // subscribed. It is therefore recorded even if the request is never subscribed or fails.
        // The value passed is null when the looked-up entry is absent and that entry's toString()
        // otherwise. A null params map throws here.
        GuideCallUserTrackManager.INSTANCE.clickTrackForUser(GuideCallUserTrackManager.INSTANCE.getTYPE_2(), params.get("") == null ? null : params.get("").toString());
        // The same map, including the entry read for tracking, is sent unchanged as the request
        // body.
        return getService().followFriend(params);
    }


    /**
     * 获取用户声音介绍配置
     *
     * @param userGender 用户性别
     */
    public Observable<Response<List<VoiceDesc>>> getVoiceDescs(@Query("gender") int userGender) {
        // The @Query annotation on this class's parameter has no effect, since Retrofit only reads
        // annotations on the service interface. The gender is passed positionally.
        return getService().setPosition(userGender).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<EmptyModel>> sendParams(HashMap<String, Object> params) {
        // Forwards the caller's map as the body without adding keys, and applies no schedulers.
        return getService().giftReward(params);
    }


    public Observable<Response<EmptyModel>> sendParamsAlt(HashMap<String, Object> params) {
        // The same shape as sendParams, but routed to the giftRewards service method instead of
        // giftReward.
        return getService().giftRewards(params);
    }


    /**
     * 获取用户等级标识
     */
    public Observable<Response<Boolean>> checkFlag() {
        // Returns a Boolean payload straight from the service, with no schedulers.
        return getService().uploadDataV40();
    }

    public Observable<Response<BalanceModel>> getBalance() {
        // A pass-through returning the BalanceModel Observable as built by the service.
        return getService().updateZsBalance();
    }

    public Observable<Response<List<ChatRoomModesModel>>> getRoomModes() {
        // Takes no arguments. The list of room modes comes back wrapped in a Response, without
        // schedulers.
        return getService().getRooms();
    }

    /**
     * 提交订单信息
     *
     * @param map 提交参数
     */
    public Observable<Response<EmptyModel>> submitPayload(Map<String, Object> map) {
        // The map is forwarded as given, so the caller must supply every field the order
        // submission needs.
        return getService().uploadMessage(map);
    }

    public Observable<Response<EmptyModel>> fetchDefault() {
        // Takes no arguments and only returns the service Observable. Nothing local is cleared or
        // changed by this method.
        return getService().logout();
    }

    /**
     * 创建房间
     *
     * @param map 提交参数
     */
    public Observable<Response<ChatRoomModel>> createRoom(Map<String, Object> map) {
        // Uses the same service method as joinRoom below, but with a caller-built map and no
        // schedulers. The two differ only in how the body is formed and on which thread results
        // arrive.
        return getService().joinRoom(map);
    }

    /**
     * 加入房间
     */
    public Observable<Response<ChatRoomModel>> joinRoom(int roomId, String token) {
        // An initial capacity of 4 with the default 0.75 load factor gives a resize threshold of
        // 3, so the three entries added below fit without a resize.
        Map<String, Object> map = new HashMap<>(4);
        // A null or empty token is replaced, so the joinRoomToken key is always present and never
        // holds null.
        map.put("joinRoomToken", TextUtils.isEmpty(token) ? "" : token);
        // The int parameter named roomId is sent under the roomModeId key, and source is fixed at
        // 1 for every call.
        map.put("roomModeId", roomId);
        map.put("source", 1);
        return getService().joinRoom(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取房间麦位信息
     */
    public Observable<Response<List<RoomMicModel>>> getRoomMics(String roomId, int roomModeId) {
        // roomId and roomModeId are forwarded in that order.
        return getService().getRoomMicV2(roomId, roomModeId);
    }

    /**
     * 获取房间麦位信息（分页）
     */
    public Observable<Response<OfflineMicListModel>> getOfflineMics(String roomId, int roomModeId, int micType) {
        // micType is forwarded alongside the room identifiers, and no schedulers are applied.
        return getService().requestMicOnUser(roomId, roomModeId, micType);
    }

    /**
     * 获取房内用户信息
     */
    public Observable<Response<ChatRoomUserInfoModel>> getRoomUserInfo(String userId) {
        // A single userId lookup returned without threading changes.
        return getService().getChatRoomUserInfo(userId);
    }

    /**
     * 获取标签类型列表
     *
     * @param userGender 用户性别
     * @param tagType    标签类型
     */
    public Observable<Response<List<TagTypeListModel>>> getTagTypes(String userGender, String tagType) {
        // Both strings are forwarded in order: gender first, then tag type.
        return getService().getPersonalSwitchLabelList(userGender, tagType);
    }

    /**
     * 获取房间礼物Icon
     *
     * @param iconId 礼物ID
     */
    public Observable<Response<GiftIconModel>> getGiftIcon(int iconId) {
        // The int iconId is forwarded unchanged.
        return getService().appHomeOnePullGiftList(iconId);
    }


    /**
     * 获取房间Category
     */
    public Observable<Response<List<ChatRoomModel>>> getRoomsByCategory(String flag) {
        // flag is forwarded as the only argument. The result is a list of ChatRoomModel wrapped in
        // a Response.
        return getService().getRoomInfos(flag);
    }

    public Observable<Response<UserSearchModel>> searchUser(String searchNumber) {
        // searchNumber stays a String and is not validated or trimmed here.
        return getService().searchUserBySuid(searchNumber);
    }

    public Observable<Response<RelationInfoModel>> getRelationInfo(String targetUserId,
                                                          String liveRoomId) {
        // The target user and the live room are passed in that order.
        return getService().getRelationInfo(targetUserId, liveRoomId);
    }


    public Observable<Response<EmptyModel>> setRoomSettings(Map<String, Object> map) {
        // This and the room setters that follow send the caller's map as the body without adding
        // or checking keys, so the caller owns every field.
        return getService().cancelMicQueue(map);
    }


    public Observable<Response<EmptyModel>> setRoomMode(Map<String, Object> map) {
        // setMatchFilter further down calls this same changeRoomMode service method.
        return getService().changeRoomMode(map);
    }

    public Observable<Response<EmptyModel>> setRoomLock(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().upLock(map);
    }


    public Observable<Response<EmptyModel>> setRoomNotice(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().inviteUpToMic(map);
    }



    public Observable<Response<EmptyModel>> setRoomBackground(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().inviteMicUser(map);
    }


    public Observable<Response<EmptyModel>> setRoomTheme(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().vocationalAdministrator(map);
    }



    public Observable<Response<EmptyModel>> setRoomSeat(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().removeMicUser(map);
    }




    public Observable<Response<EmptyModel>> kickUser(String roomId, String targetUserId) {
        // Builds the full path here. For example, roomId 7 and targetUserId 9 give
        // /chatroom/api/room/kickout/user?roomId=7&targetUserId=9.
        String url = "/chatroom/api/room/kickout/user?roomId=" + roomId + "&targetUserId=" + targetUserId;
        return getService().deleteByUrl(url);
    }


    public Observable<Response<EmptyModel>> forbidUserSpeech(String roomId, String targetUserId) {
        // The same path-building pattern as kickUser, with forbidsay in place of kickout, but
        // handed to deleteResource rather than deleteByUrl.
        String url = "/chatroom/api/room/forbidsay/user?roomId=" + roomId + "&targetUserId=" + targetUserId;
        return getService().deleteResource(url);
    }




    public Observable<Response<EmptyModel>> setRoomAdmin(Map<String, Object> map) {
        // Map forwarded as the body, with no schedulers.
        return getService().addManager(map);
    }


    public Observable<Response<EmptyModel>> setRoomMusic(Map<String, Object> map) {
        // Uses modifyUserInfo, the same service method uploadVoice calls. Among the setRoom
        // methods, it is the only one that applies IO and main-thread schedulers.
        return getService().modifyUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * 上传短语音接口
     *
     * @param voiceDuration 语音时长
     * @param voiceUrl      语音地址（oss返回地址)
     */
    public Observable<Response<EmptyModel>> uploadVoice(int voiceDuration, String voiceUrl) {
        // The duration int goes under duration and the OSS address under voice; no other fields
        // are sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", voiceDuration);
        params.put("voice", voiceUrl);
        // Results arrive on the main thread, because IO and main-thread schedulers are applied.
        return getService().modifyUserInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<List<MessageConversationFriendModel>>> getConversationFriendsFiltered(String userStatuses,
                                                                                 int offset,
                                                                                 int limit,
                                                                                 boolean isFast) {
        // Differs from getConversationFriends below only in the extra isFast flag and in calling
        // getFollowerList instead of getMineFocusList.
        return getService().getFollowerList(userStatuses, offset, limit, isFast);
    }

    public Observable<Response<List<MessageConversationFriendModel>>> getConversationFriends(String userStatuses,
                                                                                     int offset,
                                                                                     int limit) {
        // userStatuses, offset and limit are forwarded in order, without schedulers.
        return getService().getMineFocusList(userStatuses, offset, limit);
    }

    /**
     * 发送动态评论
     */
    public Observable<Response<SendCommentModel>> sendComment(HashMap<String,Object> map) {
        // The caller's map becomes the body. Results are delivered on the main thread.
        return getService().sendComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取互动消息
     */
    public Observable<Response<List<DynamicMessage.Interactive>>> getInteractions(int offset, int limit) {
        // offset and limit are forwarded, and IO and main-thread schedulers are applied.
        return getService().uploadMails(offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 获取标签类型列表（tag详情页面）
     */
    public Observable<Response<List<TagTypeListModel>>> getTagTypeList() {
        // Takes no arguments and returns the list without schedulers.
        return getService().updateTagTypeList();
    }


    /***
     * 获取标签类型下面，所有标签列表信息
     */
    public Observable<Response<TagDetailModel>> getTagDetail(String tagTypeId,int offset,int limit) {
        // tagTypeId, offset and limit pass straight through, in order.
        return getService().getTagDetail(tagTypeId,offset,limit);
    }


    /**
     * 获取腾讯IM登录SIGN
     */
    public Observable<Response<TencentIMSIgnModel>> getTencentImSign() {
        // Returns the sign model as the service builds it. Callers must subscribe and choose
        // threads themselves.
        return getService().voidVoice();
    }

    /**
     * 提交小记信息
     *
     * @param map 提交参数
     */
    public Observable<Response<EmptyModel>> submitNote(HashMap<String, Object> map) {
        // The map is forwarded unchanged as the body.
        return getService().editUserInfo(map);
    }

    /**
     * 修改头像
     */
    public Observable<Response<String>> uploadAvatar(HashMap<String, Object> map) {
        // Fires the same TYPE_2 tracking call as submitForm at invocation time, reading the map in
        // the same way. The map is then sent whole to concernedUser.
        GuideCallUserTrackManager.INSTANCE.clickTrackForUser(GuideCallUserTrackManager.INSTANCE.getTYPE_2(), map.get("") == null ? null : map.get("").toString());
        return getService().concernedUser(map);
    }

    /**
     * 关注用户
     */
    public Observable<Response<String>> followUser(String userId,String source) {
        // Builds the full path here, appending userId and then source, and passes it whole to
        // deleteForString, which yields a String payload.
        String url = "/user/api/user/relation/follow?userId="+userId+""+source;
        return getService().deleteForString(url);
    }


    /**
     * 用户照片设置
     */
    public Observable<Response<EmptyModel>> setUserPhotos(Map<String, Object> map) {
        // Shares the giftRewardss service method with likeContent, which builds its own map
        // instead of taking one.
        return getService().giftRewardss(map);
    }


    public Observable<Response<EmptyModel>> setUserAvatar(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().closeMic(map) ;
    }


    /**
     * 用户信息编辑
     */
    public Observable<Response<EmptyModel>> setUserFields(Map<String,Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().forbidMic(map);
    }


    /**
     * 修改用户通知开关状态
     */
    public Observable<Response<EmptyModel>> setUserNotify(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().hideMic(map);
    }


    /**
     * 查询房间在线用户列表
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getRoomOnlineUsers(String liveRoomId, int offset, int limit) {
        // liveRoomId, offset and limit are forwarded in order.
        return getService().getRoomForbidUserList(liveRoomId, offset, limit);
    }


    public Observable<Response<List<ChatRoomUserInfoModel>>> getRoomAdmins(String roomId, int offset, int limit) {
        // Paged by offset and limit. The values are not checked here.
        return getService().getRoomManagerList(roomId, offset, limit);
    }


    /**
     * 房间黑名单列表
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getRoomBlacklist(String roomId, int offset, int limit) {
        // Paged by offset and limit, forwarded unchanged.
        return getService().getRoomKickOutUserList(roomId, offset, limit);
    }


    /**
     * 查看房间列表信息
     * roomId：房间标记
     * offset 偏移开始数值
     * limit 数量
     */
    public Observable<Response<ChatListModel>> getChatList(String roomId, int offset, int limit) {
        // Unlike the neighbouring list methods, this returns a single ChatListModel rather than a
        // List.
        return getService().getRoomOnlineUsers(roomId, offset, limit);
    }


    public Observable<Response<List<ChatRoomUserInfoModel>>> getRoomMembers(String liveRoomId, int offset, int limit) {
        // liveRoomId, offset and limit are forwarded in order, without schedulers.
        return getService().getMicQueueUsers(liveRoomId, offset, limit);
    }


    public Observable<Response<EmptyModel>> setMicStatus(Map<String, Object> map) {
        // This and the mic setters below forward the caller's map unchanged, so every key must be
        // supplied by the caller.
        return getService().changeHeartbeatDisplayed(map);
    }


    public Observable<Response<EmptyModel>> setMicLock(Map<String, Object> map) {
        return getService().uploadMicMessage(map);
    }


    public Observable<Response<EmptyModel>> setMicInvite(Map<String, Object> map) {
        return getService().pushNotice(map);
    }


    public Observable<Response<EmptyModel>> setMicQueue(Map<String, Object> map) {
        return getService().switchVoiceBoard(map);
    }


    /**
     * The three identifiers are forwarded in the order referFlag, roomId, liveRoomId.
     */
    public Observable<Response<RoomOptionModel>> getRoomOption(String referFlag, String roomId, String liveRoomId) {
        return getService().getRoomOptionStatus(referFlag, roomId, liveRoomId);
    }


    public Observable<Response<EmptyModel>> setGiftSend(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().giftRewardForBlindBox(map);
    }


    public Observable<Response<EmptyModel>> setGiftWall(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().kickOutUser(map);
    }


    public Observable<Response<EmptyModel>> setGiftOrder(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().voiceTimeProhibited(map);
    }

    /**
     * 点赞或踩动态
     *
     * @param momentId  动态id
     * @param likeOrNot 状态
     */
    public Observable<Response<EmptyModel>> likeMoment(@Query("momentId") long momentId, @Query("loveHateStatus") int likeOrNot) {
        // Both values are passed positionally; the @Query annotations here are inert. Results come
        // back on the main thread.
        return getService().callback(momentId, likeOrNot).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存用户账号设置
     */
    public Observable<Response<EmptyModel>> saveUserSettings(String userId, Map<String, Object> map) {
        // userId is a separate argument from the body map. IO and main-thread schedulers are
        // applied.
        return getService().patchData(userId, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Response<EmptyModel>> saveUserExtra(String userId, Map<String, Object> map) {
        // The same argument shape as saveUserSettings, but through patchDataByUrl and with no
        // schedulers.
        return getService().patchDataByUrl(userId, map);
    }

    /**
     * 获取动态
     */
    public Observable<Response<DynamicMomentModel>> getDynamicMoment(int momentId) {
        // The int momentId is forwarded, and the result is observed on the main thread.
        return getService().getMomentDetail(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> saveUserConfig(String userId, Map<String, Object> map) {
        // userId and map are forwarded to patchFieldsByUrl, with no schedulers.
        return getService().patchFieldsByUrl(userId, map);
    }

    /**
     * 获取user详情
     *
     * @param userId 用户ID
     */
    public Observable<Response<EmptyModel>> getUserDetail(String userId) {
        // userId is the only argument. The result is observed on the main thread.
        return getService().setMomentTop(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取指定用户的账号设置
     */
    public Observable<Response<EmptyModel>> getUserSettingsById(String userId) {
        // Same shape as getUserDetail: userId only, with IO and main-thread schedulers.
        return getService().cancelMomentTop(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> getUserFeed(String userId) {
        // userId only, with IO and main-thread schedulers.
        return getService().deleteComment(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 动态回复评论获取
     *
     * @param momentId 动态id
     * @param seq      序号
     */
    public Observable<Response<List<ReplyCommentModel>>> getReplyComments(String momentId, int seq) {
        // momentId fills both of the first two service arguments. The last argument is fixed at 20
        // and callers cannot change it.
        return getService().getCommentReplies(momentId, momentId, seq, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Response<EmptyModel>> deleteRaw(String rawName) {
        // rawName is forwarded unchanged.
        return getService().testDeleteFiles2(rawName);
    }

    /**
     * @param userId 用户ID
     */
    public Observable<Response<EmptyModel>> getUserMedals(String userId) {
        // userId is the only argument, forwarded without schedulers.
        return getService().twoPartyPullRoom(userId);
    }

    /**
     * @param userId 用户ID
     */
    public Observable<Response<EmptyModel>> getUserGifts(String userId) {
        // userId is the only argument, forwarded without schedulers.
        return getService().deleteUrlEntry(userId);
    }

    public Observable<Response<EmptyModel>> setUserTitle(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().blackUser(map);
    }

    /**
     * 拉黑用户
     */
    public Observable<Response<EmptyModel>> blockUser(String userId, String blackSource) {
        String url = "/user/api/user/relation/black?userId=" + userId+""+blackSource;
        // Builds the full path by appending userId and then blackSource, and passes it whole to
        // deleteUrlData.
        return getService().deleteUrlData(url);
    }

    public Observable<Response<List<BlacklistModel>>> getBlacklist(String page, int size , int start) {
        // page is a String while size and start are ints. All three are forwarded in that order.
        return getService().getBlacklist(page,size,start);
    }

    public Observable<Response<List<WalletDetailModel>>> getWalletDetails(String type, int offset, int limit) {
        // type, offset and limit are forwarded in order.
        return getService().getWalletDetailList(type, offset, limit);
    }

    public Observable<Response<EmptyModel>> setCupidConfig(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().callbackChatPayment(map);
    }

    public Observable<Response<EmptyModel>> setMatchConfig(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().unLock(map);
    }

    public Observable<Response<EmptyModel>> setMatchFilter(Map<String, Object> map) {
        // Shares changeRoomMode with setRoomMode, so both send their maps through the same service
        // method.
        return getService().changeRoomMode(map);
    }

    /**
     * 获取房间人气值
     */
    public Observable<Response<ChatRoomPopularity>> getRoomPopularity(String roomId) {
        // roomId is forwarded unchanged.
        return getService().getRoomPopularity(roomId);
    }


    public Observable<Response<CheeseCoinModel>> getCheeseCoin() {
        // Takes no arguments, and no schedulers are applied.
        return getService().getUserCheeseCoin();
    }

    public Observable<Response<EmptyModel>> setMineBackground(Map<String, Object> map) {
        // This and the setMine methods below forward the caller's map as the body with no keys
        // added.
        return getService().slideMatchFeedback(map);
    }


    public Observable<Response<EmptyModel>> setMinePhoto(Map<String, Object> map) {
        return getService().loginUnBindPassword(map);
    }



    public Observable<Response<EmptyModel>> setMineAvatar(Map<String, Object> map) {
        return getService().verificationCode(map);
    }


    public Observable<Response<EmptyModel>> setMineTags(Map<String, Object> map) {
        return getService().secretPlease(map);
    }


    public Observable<Response<EmptyModel>> setMineFields(Map<String, Object> map) {
        return getService().stopSubscribeTo(map);
    }


    public Observable<Response<EmptyModel>> setMineSettings(Map<String, Object> map) {
        return getService().practiceSubscriber(map);
    }


    /**
     * 接受私奔模式
     */
    public Observable<Response<AcceptElopeModel>> acceptElope(Map<String, Object> map) {
        // The map is forwarded unchanged, and the AcceptElopeModel result is returned without
        // schedulers.
        return getService().doAcceptElopement(map);
    }


    /**
     * 获取音乐列表（音乐面板）
     */
    public Observable<Response<List<MusicMineModel>>> getMyMusicList() {
        // Takes no arguments and returns the list as the service builds it.
        return getService().getMyMusicList();
    }


    /**
     * 获取音乐列表（音乐面板）
     *
     * @param shareMusicId 用户选择的音乐Tab
     */
    public Observable<Response<List<MusicMineModel>>> getMusicMineList(String shareMusicId) {
        // shareMusicId stays a String on this path.
        return getService().getMusicLocationList(shareMusicId);
    }

    public Observable<Response<MusicMineV2Model>> getMusicMineV2(String shareMusicId) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric input, before any
        // request is built. For example, "12" is sent as the int 12.
        return getService().getRoomMusicListV2(Integer.parseInt(shareMusicId));
    }

    /**
     * 分享音乐
     *
     * @param shareMusicId 用户选择的音乐Tab
     */
    public Observable<Response<EmptyModel>> shareMusic(int shareMusicId) {
        Map<String, Object> params = new HashMap<>();
        // A one-entry body holding the int id.
        params.put("shareMusicId", shareMusicId);
        return getService().addMyMusic(params);
    }

    /**
     * 设置音乐状态
     *
     * @param roomId      房间Id
     * @param musicTypeId 音乐Tab
     * @param musicId     音乐Id
     * @param playStatus  该音乐当前播放状态
     */
    public Observable<Response<EmptyModel>> setMusicPlayStatus(String roomId, int musicTypeId, int musicId ,String playStatus) {
        Map<String, Object> params = new HashMap<>();
        // Integer.valueOf fails the same way for a non-numeric roomId. For example, "305" is sent
        // as the number 305 rather than as a string.
        params.put("roomId", Integer.valueOf(roomId));
        params.put("musicTypeId", musicTypeId);
        params.put("musicId", musicId);
        // playStatus stays a String, unlike the three numeric fields.
        params.put("playStatus", playStatus);
        return getService().addMusicLocation(params);
    }

    /**
     * 根据音乐分享ID获取音乐
     */
    public Observable<Response<EmptyModel>> getMyMusic(int share_music_id) {
        // Builds the path here. For example, share_music_id 8 gives
        // /content/api/my/music?shareMusicId=8.
        String url = "/content/api/my/music?shareMusicId=" + share_music_id;
        return getService().deleteUrlItem(url);
    }

    /**
     * 获取点歌上传地址
     */
    public Observable<Response<MusicUploadUrlModel>> getMusicUploadUrl(String filePath) {
        // filePath is forwarded unchanged.
        return getService().getMusicUploadUrl(filePath);
    }


    /**
     * 查询是否是房间踢出状态
     * roomId：房间标记
     */
    public Observable<Response<KickOutStatusModel>> getKickOutStatus(String roomId, String liveRoomId) {
        // roomId and liveRoomId are forwarded in that order.
        return getService().getKickOutStatus(roomId, liveRoomId);
    }


    public Observable<Response<UserRoomInfoModel>> getUserRoomInfo(String userId) {
        // userId only, with no schedulers.
        return getService().getUserOnlineRoomInfo(userId);
    }


    public Observable<Response<UserIdentityModel>> setRealNameIdentity(String fullName, String cardNumber) {
        // fullName goes under realName and cardNumber under cardNo. Neither is validated here.
        Map<String, Object> params = new HashMap<>();
        params.put("realName", fullName);
        params.put("cardNo", cardNumber);
        return getService().applyIdentityTp(params);
    }


    public Observable<Response<UserIdentitySyncModel>> syncIdentityStatus(String orderId, boolean status) {
        // orderId goes under orderNo, and the boolean status is sent as a JSON boolean.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderId);
        params.put("status", status);
        return getService().syncIdentityResult(params);
    }



    public Observable<Response<List<ChatRoomNameTagsModel>>> getRoomNameTags(String liveRoomId) {
        // liveRoomId is forwarded unchanged.
        return getService().getRoomNameTags(liveRoomId);
    }

    public Observable<Response<EmptyModel>> setIdentityInfo(Map<String, Object> map) {
        // Map forwarded unchanged, with no schedulers.
        return getService().modifyChatRoomName(map);
    }

    /**
     * 核验首页弹窗
     */
    public Observable<Response<IsShowInviteDialogModel>> isShowInviteDialog(String userId) {
        // userId is forwarded unchanged.
        return getService().isShowInviteMicDialog(userId);
    }

    /**
     * 查询是否完成新手任务
     */
    public Observable<Response<CheckCompleteModel>> checkRealAvatar(List<String> field) {
        // The caller's field list is forwarded unchanged. IO and main-thread schedulers are
        // applied.
        return getService().taskRefreshState(field).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询是否完成新手任务，默认查 realAvatar
     */
    public Observable<Response<CheckCompleteModel>> checkRealAvatarDefault() {
        // Builds a one-element list so that callers get the same request as
        // checkRealAvatar(["realAvatar"]).
        ArrayList<String> field = new ArrayList<String>();
        field.add("realAvatar");
        return getService().taskRefreshState(field).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取分享链接
     */
    public Observable<Response<String>> getShareLink(@Query("targetUserId") String targetUserId, @Query("source") int source) {
        // The @Query annotations are inert; both values pass positionally. Results are observed on
        // the main thread.
        return getService().getSquareLimit(targetUserId, source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 推荐列表
     */
    public Observable<Response<MatchRecommendModel>> getMatchRecommend() {
        // The service argument is fixed at 3, so callers cannot choose it.
        return getService().getMatchRecommendInfo(3);
    }

    public Observable<Response<ServantCsIdsModel>> getServantCsIds() {
        // Takes no arguments, and no schedulers are applied.
        return getService().officialChatWindow();
    }
    /**
     * 获取访客列表
     */
    public Observable<Response<VisitListModel>> getVisitList(@Query("userId") long userId,
                                                    @Query("offset") int offset,
                                                    @Query("limit") int limit,
                                                    @Query("readStatus") boolean readStatus) {
        // userId is a long here. All four values are forwarded in order, and the parameter
        // annotations have no effect.
        return getService().getVisitList(userId, offset, limit, readStatus);
    }



    public Observable<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId) {
        // userId is forwarded as a long, with no schedulers.
        return getService().getMinePageInfoCount(userId);
    }

    /**
     * 获取未读数量
     */
    public Observable<Response<Integer>> getUnreadCount(String userId) {
        // Returns an Integer payload for the given userId.
        return getService().getCallingCount(userId);
    }


    public Observable<Response<EmptyModel>> getAvatarConfig() {
        // Takes no arguments and returns the service Observable unchanged.
        return getService().sendMoveContent();
    }


    public Observable<Response<LoginModel>> getLoginInfo() {
        // Takes no arguments and returns a LoginModel, without schedulers.
        return getService().doRefreshToken();
    }


    public Observable<Response<List<MusicShareModel>>> getMusicShares() {
        // Takes no arguments and returns the list as the service builds it.
        return getService().getShareMusicList();
    }


    /**
     * 查询该用户是否满足进入灵魂匹配要求
     */
    public Observable<Response<CheckSoulmatchModel>> checkSoulmatch() {
        // Takes no arguments and returns the raw service Observable.
        return getService().checkSoulMatch();
    }

    /**
     *
     * 获取灵魂匹配配置信息
     */
    public Observable<Response<SoulmatchInfoModel>> getSoulmatchInfo() {
        // Takes no arguments and returns the raw service Observable.
        return getService().getSoulMatchInfo();

    }

    public Observable<Response<RandomMsgModel>> getRandomMessages(@Query("") int userId,
                                                         @Query("") int offset,
                                                         @Query("limit") int limit) {
        // All three ints are passed positionally, because the annotations on this class's
        // parameters are inert.
        return getService().uploadDateV8(userId, offset, limit);
    }


    public Observable<Response<List<ReportBean>>> getReportBeans() {
        // Takes no arguments and returns the list of ReportBean.
        return getService().report();
    }

    public Observable<Response<EmptyModel>> reportComplaint(int complaintType,
                                                   int entranceId,
                                                   int targetObjType,
                                                   String targetId,
                                                   String imgUrlConcat) {
        // Builds the complaint body. entranceId is sent under entrance and imgUrlConcat under
        // content, so the key names differ from the parameter names.
        Map<String, Object> param = new HashMap<>();
        param.put("complaintType", complaintType);
        param.put("entrance", entranceId);
        param.put("targetObjType", targetObjType);
        param.put("", targetId);
        param.put("content", imgUrlConcat);
        return getService().reportData(param);

    }

    /**
     * 关注用户
     */
    public Observable<Response<EmptyModel>> followUserWithSource(String userId,int source) {
        // The TYPE_1 tracking call runs synchronously at invocation time, before the map is built
        // and whether or not the Observable is ever subscribed.
        GuideCallUserTrackManager.INSTANCE.clickTrackForUser(GuideCallUserTrackManager.INSTANCE.getTYPE_1(), userId);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("source", source);
        // Routes through followFriend, the same service method submitForm uses, but with IO and
        // main-thread schedulers.
        return getService().followFriend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取官方专属头像
     */
    public Observable<Response<List<OfficialShopAvatarModel>>> getOfficialAvatars(int shopItemTypeShow) {
        // The int shopItemTypeShow is forwarded unchanged.
        return getService().getShopAvatarList(shopItemTypeShow);
    }

    public Observable<Response<List<MineShopAvatarModel>>> getMineAvatars() {
        // Takes no arguments and returns the list without schedulers.
        return getService().getMineBackpackList();
    }

    public Observable<Response<EmptyModel>> buyWear(int wearId,int price) {
        // wearId and price are sent as two int entries.
        Map<String, Object> map = new HashMap<>();
        map.put("wearId", wearId);
        map.put("price", price);
        return getService().purchaseShopCar(map);
    }

    public Observable<Response<EmptyModel>> buyProduct(int productId,int productType) {
        // Builds the same productId and productType body as useProduct; the two methods differ
        // only in the service method called.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productType", productType);
        return getService().putOnShopCar(map);
    }

    public Observable<Response<EmptyModel>> useProduct(int productId,int productType) {
        // Same body shape as buyProduct, sent through cancelShopCar.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productType", productType);
        return getService().cancelShopCar(map);
    }

    public Observable<Response<GiftWallModel>> getGiftWall(String userId) {
        // userId is forwarded unchanged.
        return getService().getGiftWall(userId);
    }
    /**
     * 查询用户当前状态
     */
    public Observable<Response<List<UserStatusInfoModel>>> getUserStatuses(List<Long> userIds) {
        // The caller's id list is forwarded unchanged, and results are observed on the main
        // thread.
        return getService().getUserInfo(userIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> getRelationStatus() {
        // Takes no arguments. IO and main-thread schedulers are applied.
        return getService().checkPartyOpen().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<List<RoomSystemBgModel>>> getRoomSystemBgs(String page, String size) {
        // page and size stay strings.
        return getService().getSysBgList(page, size);
    }

    public Observable<Response<EmptyModel>> postCrossSign(String flag, String momentInfo, String preInfo) {
        // The three strings are forwarded in order: flag, momentInfo, preInfo.
        return getService().updateSelfBackgroud(flag, momentInfo, preInfo);
    }

    public Observable<Response<EmptyModel>> updateRoomExtra(String roomId, int status, String regid) {
        // roomId, status and regid are forwarded in that order.
        return getService().postBackgroud(roomId, status, regid);
    }

    public Observable<Response<EmptyModel>> getAvatarFrame(String field) {
        // field is forwarded unchanged.
        return getService().deleteUrlTarget(field);
    }

    public Observable<Response<RandomRoomModel>> getRandomRoom() {
        // Takes no arguments and returns the raw service Observable.
        return getService().getRandomRoomEntryInfo();
    }


    public Observable<Response<List<MineTabActivityModel>>> getMineTabActivities() {
        // Takes no arguments. Results are observed on the main thread.
        return getService().getMinePageActivity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<PrivacySettingModel>> getPrivacySetting() {
        // The full request path, query included, is fixed here, so callers supply nothing.
        return getService().getPrivacySetting("/user/api/level/right/enable?rightIds=12").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<ChatLimit>> getChatLimit() {
        // Takes no arguments. IO and main-thread schedulers are applied.
        return getService().getTwoPartyMatchLimit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Response<PartyMatch>> getPartyMatch(@Query("roomModeId") int roomModeId) {
        // roomModeId is passed positionally; its annotation is inert.
        return getService().friendMatch(roomModeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<UserSettingModel>> getUserSetting(String id) {
        // Wraps the single id in a one-element list, because the service method takes a list.
        List<String> idList = new ArrayList<>();
        idList.add(id);
        return getService().getUserConfig(idList);
    }


    public Observable<Response<EmptyModel>> setCupidStatus(@Query("cupidStatus") int cupidStatus) {
        // A one-entry body holding cupidStatus. Results arrive on the main thread.
        Map<String, Object> map = new HashMap<>();
        map.put("cupidStatus", cupidStatus);
        return getService().setUserConfig(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取口令分享图片和文案配置
     */
    public Observable<Response<ShareDataModel>> getShareData(String businessKey) {
        // businessKey is forwarded unchanged.
        return getService().share(businessKey);
    }


    public Observable<Response<CheckStatusModel>> getCheckStatus() {
        // Takes no arguments and returns the raw service Observable.
        return getService().updateE();
    }


    public Observable<Response<Boolean>> setAvatar(String field) {
        // Reads the stored login_From preference through AppContextHolder.context synchronously on
        // the calling thread, and records the event before the request is even built.
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context, "login_From", "")));
        HashMap<String, Object> params = new HashMap<>();
        // A one-entry body with field under avatar.
        params.put("avatar", field);
        return getService().modifyAvatar(params);
    }

    public Observable<Response<Boolean>> getCheckStatusAlt() {
        // Takes no arguments and returns a Boolean payload.
        return getService().updateModifyComfirm();
    }


    public Observable<Response<List<LikeModel>>> getLikeList(int offset, int limit) {
        // offset and limit are forwarded, with IO and main-thread schedulers.
        return getService().getLikedList(offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<List<LikeModel>>> getDislikeList(int offset, int limit) {
        // Same shape as getLikeList, but through getBeLikedList.
        return getService().getBeLikedList(offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<List<LikeModel>>> getMatchLikeList(int page,int pagesize) {
        // Takes a page and page size rather than an offset and limit.
        return getService().getMutuallyLikeList(page, pagesize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> likeContent(String targetId, boolean liked, int source, String algorithmId) {
        // liked is sent as a boolean and source under sourceType.
        Map<String, Object> params = new HashMap<>();
        params.put("", targetId);
        params.put("liked", liked);
        params.put("sourceType", source);
        // algorithmId is added only when non-empty, so null leaves out the key.
        if (!TextUtils.isEmpty(algorithmId)) {
            params.put("algorithmId", algorithmId);
        }
        // Shares giftRewardss with setUserPhotos. IO and main-thread schedulers are applied.
        return getService().giftRewardss(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> getConversationFriendsAlt(Map<String, Object> map) {
        // Map forwarded unchanged. Results are observed on the main thread.
        return getService().applyIdentity(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<SignBean>> getSignInfo() {
        // Takes no arguments and returns a SignBean, without schedulers.
        return getService().getSignBeanList();
    }

    public Observable<Response<EmptyModel>> getPersonalTags(String tagTypeId) {
        // tagTypeId is forwarded unchanged.
        return getService().checkin(tagTypeId);
    }

    public Observable<Response<List<PersonalBgModel>>> getPersonalBgs() {
        // Takes no arguments and returns the list of PersonalBgModel.
        return getService().updataList();
    }

    /**
     * 获取用户经验值信息
     */
    public Observable<Response<EmptyModel>> getLevelInfo(int userId) {
        // The int userId is forwarded unchanged.
        return getService().updataHomeImg(userId);
    }

    public Observable<Response<EmptyModel>> submitPublishInfo(String resourceType, String content, int displayScope, int likeSwitch) {
        // The four values are forwarded in order, and none is checked here.
        return getService().uploadActDaety(resourceType, content, displayScope, likeSwitch);
    }

    public Observable<Response<List<LifePhotoModel>>> getLifePhotos(String userId) {
        // userId is forwarded unchanged.
        return getService().getLifePhotoList(userId);

    }

    public Observable<Response<EmptyModel>> getRoomModeConfig(int roomModeId) {
        // The int roomModeId is forwarded unchanged.
        return getService().deleteImg(roomModeId);
    }

    public Observable<Response<List<ProvinceModel>>> getProvinces() {
        // Takes no arguments and returns the province list.
        return getService().getProvinceList();
    }

    public Observable<Response<PersonalBasicInfoModel>> getPersonalBasicInfo(String mineUserId) {
        // mineUserId is forwarded unchanged.
        return getService().getProfileInfo(mineUserId);
    }

    public Observable<Response<EmptyModel>> savePersonalBasicInfo(PersonalBasicInfoModel personalInfoData) {
        // Sends the whole model object as given, with no map built.
        return getService().information(personalInfoData);

    }

    public Observable<Response<EmptyModel>> getPersonalDetail(String mineUserId) {
        // mineUserId is forwarded unchanged.
        return getService().modifyFriendsVoice(mineUserId);
    }

    public Observable<Response<List<OccupationModel>>> getOccupations() {
        // Takes no arguments and returns the occupation list.
        return getService().selectWork();
    }

    public Observable<Response<List<IndustryModel>>> getIndustries() {
        // Takes no arguments and returns the industry list.
        return getService().industryList();
    }

    public Observable<Response<List<LoveGoalModel>>> getLoveGoals() {
        // Takes no arguments and returns the love-goal list.
        return getService().familiarWithLoveList();
    }

    public Observable<Response<PersonalEditFieldSwitchModel>> getPersonalEditSwitch() {
        // Takes no arguments and returns the switch model.
        return getService().personalEditFieldSwitch();
    }

    public Observable<Response<AdRewardModel>> getAdReward(String event, String adType, String activityId, String positionId) {
        // The four strings are forwarded in order: event, adType, activityId, positionId.
        return getService().ad(event, adType, activityId, positionId);
    }

    public Observable<Response<List<TaskModelNew>>> getTaskList() {
        // Takes no arguments and returns the task list.
        return getService().updateMissionList();
    }

    /**
     * 分享配置
     */
    public Observable<Response<Map<String, Map<String, ShareConfigInfo>>>> getShareConfig() {
        // The config key is fixed as shareInfoCfg. The result is a nested map keyed twice by
        // String.
        return getService().getShareConfig("shareInfoCfg");
    }

    public Observable<Response<ApolloBasicConfigModel>> getSettingConfig() {
        // The config key is fixed as settingCfg.
        return getService().getApolloBasicConfig("settingCfg");
    }

    public Observable<Response<ApolloMyLinkPageConfigModel>> getLinkPageConfig() {
        // The config key is fixed as myLinkPage.
        return getService().getApolloMyLinkPageConfig("myLinkPage");
    }

    public Observable<Response<CompanyLevelChangeMessageModel.MsgBody>> getCompanyLevelMessage(String companyId) {
        // companyId is forwarded unchanged.
        return getService().getCompanyLevelChangeMessage(companyId);
    }

    public Observable<Response<RecommendUserModel>> getRecommendUserList() {
        // Takes no arguments, unlike getRecommendUsers below, which takes data and scene codes.
        return getService().getRegisterActivityUserList();
    }

    public Observable<Response<RecommendUserModel>> getRecommendUsers(String dataCode, String sceneCode) {
        // dataCode and sceneCode are forwarded in that order.
        return getService().getMessageActivityFriendList(dataCode,sceneCode);
    }

    public Observable<Response<EmptyModel>> updateGroupInfo(String channelId, String desc, String icon, List<String> tags) {
        // The tags list is forwarded as-is, alongside the three strings.
        return getService().batchReport(channelId, desc, icon,tags);
    }

    /**
     * 查询自己或者别人信息
     */
    public Observable<Response<Object>> getUserInfoRaw(String userId) {
        // The payload is typed as Object, so callers must cast or convert the body themselves.
        return getService().uploadRealAuthPhoto(userId);

    }

    /**
     * 获取用户打招呼列表
     */
    public Observable<Response<List<SayHelloModel>>> getSayHelloList(String userId) {
        // userId is forwarded unchanged.
        return getService().getSayHelloData(userId);

    }

    /**
     * 删除某条打招呼消息
     */
    public Observable<Response<EmptyModel>> deleteSayHello(long id) {
        // Builds the path here. For example, id 15 gives /user/api/hello/delete?id=15.
        String url = "/user/api/hello/delete?id=" + id;
        return getService().deleteUrlRecord(url);

    }

    /**
     * 提交打招呼内容
     */
    public Observable<Response<SayHelloModel>> sendSayHello(String url, Integer duration, String content, String cover, Integer type) {
        // Uses a Gson JsonObject rather than a map, so the body is assembled property by property.
        JsonObject jsonObject = new JsonObject();
        // The url argument is stored under the content key.
        jsonObject.addProperty("content", url);
        // duration is added only when non-null, so the key is absent rather than null.
        if (duration != null) {
            jsonObject.addProperty("duration", duration);
        }
        if (!TextUtils.isEmpty(content)) {
            jsonObject.addProperty("", content);
        }
        // cover goes under title, and only when non-empty.
        if (!TextUtils.isEmpty(cover)) {
            jsonObject.addProperty("title", cover);
        }
        // type is always added. Gson's addProperty writes a null Integer as JSON null, so the key
        // is present even when type is null.
        jsonObject.addProperty("type", type);
        return getService().saveSayHello(jsonObject);

    }

    public Observable<Response<ModifyHelloModel>> modifyHello(Map<String, Object> params) {
        // Map forwarded unchanged. Results are observed on the main thread.
        return getService().modifyAutoAnswer(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<List<String>>> getSayHelloVoiceMessages() {
        // Takes no arguments and returns a list of strings.
        return getService().getVoiceList();
    }

    public Observable<Response<SayHelloConfigModel>> getSayHelloConfig() {
        // Takes no arguments and returns the config model.
        return getService().getSayHelloConfig();
    }

    public Observable<Response<IncomingCallModel>> getIncomingCallConfig() {
        // Takes no arguments and returns the IncomingCallModel.
        return getService().voidNewGoodReceive();
    }

    public Observable<Response<AnswerConfig>> getAnswerConfig() {
        // Takes no arguments and returns the AnswerConfig.
        return getService().getAnswerConfig();
    }

    public Observable<Response<EmptyModel>> setCallAnswerConfig(int callAnswerType, int enable) {
        // Both ints go into the body. enable is sent as an int, not a boolean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("callAnswerType", callAnswerType);
        params.put("enable", enable);
        return getService().changeCallStatus(params);
    }
}
