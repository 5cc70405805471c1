package cn.lansarex.commlib.retrofit;

import android.text.TextUtils;

import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.manager.OpenInstallManager;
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
import cn.lansarex.commlib.retrofit.api.CheeseApiService;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.retrofit.model.MediaUploadModel;
import cn.lansarex.commlib.retrofit.model.MineListModel;
import cn.lansarex.commlib.widgets.dialog.report.ReportBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.Query;

/**
 * 方法名命名，请保持与api接口方法名一致
 */

public class CheeseRxRepository {

    /**
     * Volatile is needed for the double-checked locking in api(). Without it, a thread could see a
     * non-null reference before the service object is fully published. The field is static, so
     * every caller of api() shares one service whether or not it goes through getInstance().
     */
    private static volatile CheeseApiService apiService;

    protected CheeseRxRepository() {
    }


    /**
     * Lazily creates the shared CheeseApiService on first use and returns the same object from
     * then on. Every repository method goes through this call.
     */
    public static CheeseApiService api() {
        if (apiService == null) {
            synchronized (CheeseRepository.class) {
                // The second null check runs inside the lock. It stops two threads that both
                // passed the first check from each creating a service; only the first one into the
                // lock builds it.
                if (apiService == null) {
                    apiService = ApiServiceFactory.createApiServiceImpl(CheeseApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * 下载文件
     *
     * @return
     */
    public Call<ResponseBody> mDownloadFileUrl(String url) {
        // Returns a Retrofit Call rather than an Observable. No scheduler is involved; the caller
        // decides whether to use execute() or enqueue().
        return CheeseRepository.api().downloadFileUrl(url);
    }

    public Observable<Response<BaseUrlModel>> startRequestBaseUrl() {
        // The address for the base-URL lookup comes from ApiPublicConfig.REAL_REQUEST_BASE_URL,
        // not from a caller argument.
        return CheeseRepository.api().startRequestBaseUrl(ApiPublicConfig.REAL_REQUEST_BASE_URL);
    }

    public Observable<Response<Void>> momentPublishRet(String content, List<MediaUploadModel> resource) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The "resource" key is only added when the list has at least one item. A null or empty
        // list sends content alone, with no resource field at all.
        if (resource != null && resource.size() > 0) {
            map.put("resource", resource);
        }
        // Work runs on the io scheduler and results come back on the Android main thread, so
        // callers can touch views in onNext.
        return CheeseRepository.api().momentPublishRet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<OssInfoModel>> uploadImg(int bucketType, String fileName, long fileSize, String fileType) {
        HashMap map = new HashMap();
        map.put("bucketType", bucketType);
        map.put("fileName", fileName);
        map.put("fileSize", fileSize);
        map.put("fileType", fileType);
        return CheeseRepository.api().uploadImg(bucketType, fileName, fileSize, fileType);
    }

    /**
     * 获取我的菜单列表
     *
     * @return
     */
    public Observable<Response<List<MineListModel>>> getMineList() {
        // No schedulers are applied here. The Observable runs on whichever thread subscribes
        // unless the caller adds subscribeOn/observeOn. Many methods in this class return
        // observables like this, while others set io or newThread plus the main thread themselves.
        // Check which kind you have before subscribing from the UI thread.
        return CheeseRepository.api().getMineList();
    }

    /**
     * 随机匹配房间
     *
     * @param roomLabel 房间标签ID
     * @param roomMode  房间模式ID
     * @return
     */
    public Observable<Response<MatchModel>> randomMatchingRoom(String roomLabel, int roomMode) {
        // With a null or empty label the no-argument endpoint is called and roomMode is not sent.
        // roomMode only reaches the server together with a non-empty label.
        if (!TextUtils.isEmpty(roomLabel)) {
            return CheeseRepository.api().randomMatchingRoom(roomLabel, roomMode);
        } else {
            return CheeseRepository.api().randomMatchingRoom();
        }
    }

    public Observable<Response<MatchModel>> randomMatchingMasqueradeRoom(int roomMode) {
        return CheeseRepository.api().randomMatchingMasqueradeRoom(roomMode);
    }

    /**
     * 请求加入聊天室权限
     */
    public Observable<Response<BaseModel>> joinChatAuth(String roomId, String secret) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // "secret" is only sent when non-empty. A null or "" secret produces a body with roomId
        // only.
        if (!TextUtils.isEmpty(secret)) {
            map.put("secret", secret);
        }
        return CheeseRepository.api().joinChatAuth(map);
    }

    public Observable<Response<BaseModel>> changeTags(String tags) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tags", tags);
        // Goes through changeUserInfo with only the "tags" key, so the body never carries other
        // profile fields.
        return CheeseRepository.api().changeUserInfo(map);
    }

    public Observable<Response<PredestinationModel>> getPredestinationValue(String sourceUserId, String targetUserId) {
        return CheeseRepository.api().getPredestinationValue(sourceUserId, targetUserId);
    }

    public Observable<Response<CompanyModel>> getCompanyValue(String sourceUserId, String targetUserId) {
        return CheeseRepository.api().getCompanyValue(sourceUserId, targetUserId);
    }

    public Observable<Response<CompanyModel>> getCompanyValueNew(String sourceUserId, String targetUserId) {
        return CheeseRepository.api().getCompanyValueNew(sourceUserId, targetUserId);
    }

    /**
     * 聊天室信息校验
     *
     * @return
     */
    public Observable<Response<ChatRoomBuildModel>> chatRoomCheck() {
        return CheeseRepository.api().chatRoomCheck();
    }

    /**
     * banner 广告
     *
     * @param type 广告分类
     * @return
     */
    public Observable<Response<BannerModel>> firstPageAd(int type) {
        return CheeseRepository.api().firstPageAd(type);
    }

    /**
     * 推荐分组列表
     *
     * @return
     */
    public Observable<Response<List<RecommendGroupModel>>> recommendGroup() {
        return CheeseRepository.api().recommendGroup();
    }

    /**
     * 推荐房间列表
     *
     * @param groupId 分组ID
     * @param page    页码
     * @param limit   每页最大数
     * @return
     */
    public Observable<Response<List<ChatRoomModel>>> recommendRoomList(int groupId, int page, int limit) {
        return CheeseRepository.api().recommendRoomList(groupId, page, limit);
    }

    /**
     * 推荐房间列表-新版房间列表
     *
     * @param groupId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<NewChatRoomModel>>> chatRoomRecommendRoomList(int groupId, int page, int limit) {
        return CheeseRepository.api().chatRoomRecommendRoomList(groupId, page, limit);
    }

    /**
     * 本人信息
     *
     * @return
     */
    public Observable<Response<MineUserInfoModel>> mineInfo() {
        return CheeseRepository.api().mineInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 运营授权
     *
     * @param token 预取号获取的运营商token
     * @param gyuid APP应用ID
     * @return
     */
    public Observable<Response<LoginModel>> loginTypeOperator(String token, String gyuid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("gyuid", gyuid);
        // getOpenString() must return an array with at least two elements, or index 1 throws
        // ArrayIndexOutOfBoundsException before any request is made. attachInfo is added only when
        // element 1 is non-empty. The array is fetched twice, once for the check and once for the
        // value.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])){
            map.put("attachInfo",OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return CheeseRepository.api().loginTypeOperator(map);
    }

    /**
     * 微信授权
     *
     * @param code
     * @return
     */
    public Observable<Response<LoginModel>> loginTypeWechat(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Same attachInfo rule as loginTypeOperator: element 1 of getOpenString() is sent only
        // when non-empty.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])){
            map.put("attachInfo",OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return CheeseRepository.api().loginTypeWechat(map);
    }

    /**
     * QQ授权
     *
     * @param unionId
     * @param openId
     * @return
     */
    public Observable<Response<LoginModel>> loginTypeQQ(String unionId, String openId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unionId", unionId);
        map.put("openId", openId);
        // Same attachInfo rule as the other login methods.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])){
            map.put("attachInfo",OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return CheeseRepository.api().loginTypeQQ(map);
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public Observable<Response<EmptyModel>> getMobileVcode(String authType, String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("authType", authType);
        map.put("mobile", mobile);
        return CheeseRepository.api().getMobileVcode(map);
    }

    /**
     * 手机验证码登录
     *
     * @return
     */
    public Observable<Response<LoginModel>> getMobileCodeLogin(String mobile, String mobileCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("mobileCode", mobileCode);
        // Same attachInfo rule as the other login methods.
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().getInstallData()[1])){
            map.put("attachInfo",OpenInstallManager.getInstance().getInstallData()[1]);
        }
        return CheeseRepository.api().getMobileCodeLogin(map);
    }

    /**
     * 获取上传 oss 合法凭证
     *
     * @param bucketType 存储桶
     * @param fileName
     * @param fileSize
     * @param fileType   1: 图片 2: 视频
     * @return
     */
    public Observable<Response<OssInfoModel>> uploadOssInfo(int bucketType, String fileName, long fileSize, String fileType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bucketType", bucketType);
        map.put("fileName", fileName);
        map.put("fileSize", fileSize);
        map.put("fileType", fileType);
        // Uses Schedulers.newThread() rather than io, so each subscription starts a fresh thread.
        // Results are still delivered on the main thread.
        return CheeseRepository.api().uploadOssInfo(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户注册
     *
     * @return
     */
    public Observable<Response<LoginModel>> userRegister(HashMap<String, Object> map) {
        return CheeseRepository.api().userRegister(map);
    }

    /**
     * 获取用户详情
     *
     * @param userId         用户ID，不传代表当前用户
     * @param needGiftPanel 是否需要礼物数据 ， 默认false
     * @return
     */
    public Observable<Response<PersonalInfoModel>> userInfo(String userId, boolean needGiftPanel) {
        return CheeseRepository.api().userInfo(userId, needGiftPanel);
    }

    /**
     * 获取个人页动态列表
     *
     * @param page   页码
     * @param limit  每页最大数量
     * @param userId 用户ID
     * @return
     */
    public Observable<Response<List<DynamicMomentModel>>> personalMoments(int page, int limit, String userId) {
        return CheeseRepository.api().personalMoments(page, limit, userId);
    }

    /**
     * 关注或取关某人
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> personRelationFollow(HashMap<String, Object> map) {
        return CheeseRepository.api().personRelationFollow(map);
    }

    /**
     * 获取声音类型
     *
     * @param gender 0-女  1-男
     * @return
     */
    public Observable<Response<List<VoiceDesc>>> voice(@Query("gender") int gender) {
        return CheeseRepository.api().voice(gender).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取验证码
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> getModileVcode(HashMap<String, Object> map) {
        return CheeseRepository.api().getModileVcode(map);
    }

    /**
     * 绑定手机
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> bindPhone(HashMap<String, Object> map) {
        return CheeseRepository.api().bindPhone(map);
    }

    /**
     * 是否绑定手机
     *
     * @param
     * @return
     */
    public Observable<Response<Boolean>> isBindPhone() {
        return CheeseRepository.api().isBindPhone();
    }

    /**
     * 钱包余额
     *
     * @return
     */
    public Observable<Response<BalanceModel>> walletBalance() {
        return CheeseRepository.api().walletBalance();
    }

    /**
     * 创建房间模式选项
     *
     * @return
     */
    public Observable<Response<List<ChatRoomModesModel>>> chatRoomModes() {
        return CheeseRepository.api().chatRoomModes();
    }

    /**
     * 创建聊天室
     */
    public Observable<Response<ChatRoomBuildModel>> chatRoomCreate(Map<String, Object> params) {
        return CheeseRepository.api().chatRoomCreate(params);
    }

    public Observable<Response<ChatRoomBuildModel>> chatRoomCreateV2(Map<String, Object> params) {
        return CheeseRepository.api().chatRoomCreateV2(params);
    }

    /**
     * 聊天室退出
     *
     * @param param
     * @return
     */
    public Observable<Response<EmptyModel>> chatRoomQuit(Map<String, Object> param) {
        return CheeseRepository.api().chatRoomQuit(param);
    }

    /**
     * 用户退出登录
     *
     * @return
     */
    public Observable<Response<EmptyModel>> userQuit() {
        return CheeseRepository.api().userQuit();
    }

    /**
     * 加入房间
     *
     * @param param
     * @return
     */
    public Observable<Response<ChatRoomModel>> joinChatRoom(Map<String, Object> param) {
        return CheeseRepository.api().joinChatRoom(param);
    }

    /**
     * 加入房间
     *
     * @param roomModeId    房间模式ID
     * @param joinRoomToken 为空时传空字符串
     * @return
     */
    public Observable<Response<ChatRoomModel>> joinChatRoom(int roomModeId, String joinRoomToken) {
        // An initial capacity of 4 with the default 0.75 load factor gives a resize threshold of 3
        // (4 × 0.75). The three entries below therefore fit without rehashing.
        Map<String, Object> param = new HashMap<>(4);
        // A null or empty token is sent as "", so the joinRoomToken key is always present.
        param.put("joinRoomToken", TextUtils.isEmpty(joinRoomToken) ? "" : joinRoomToken);
        param.put("roomModeId", roomModeId);
        // This overload always sends source 1. To send a different source, build the map yourself
        // and use joinChatRoom(Map).
        param.put("source", 1);    //1:普通进入 2:区域进入 3:城市进入 4:房间大厅进入
        // Unlike joinChatRoom(Map), this overload subscribes on io and observes on the main
        // thread.
        return CheeseRepository.api().joinChatRoom(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上麦位列表
     *
     * @param roomId
     * @param roomModeId 1-1v1, 2-1v3, 3-1v5
     * @return
     */
    public Observable<Response<List<RoomMicModel>>> chatRoomMicList(String roomId, int roomModeId) {
        return CheeseRepository.api().chatRoomMicList(roomId, roomModeId);
    }

    public Observable<Response<OfflineMicListModel>> chatRoomOfflineMicList(String roomId, int page, int limit) {
        return CheeseRepository.api().chatRoomOfflineMicList(roomId, page, limit);
    }

    /**
     * 聊天室用户详情
     *
     * @param userId 目标用户的用户ID
     * @return
     */
    public Observable<Response<ChatRoomUserInfoModel>> chatRoomUserInfo(String userId) {
        return CheeseRepository.api().chatRoomUserInfo(userId);
    }

    /**
     * 给目标用户推荐的标签
     *
     * @param userId 用户ID
     * @param type   类型：1 可能感兴趣的人 2：聊天室可能有共同话题的人
     * @return
     */
    public Observable<Response<List<TagTypeListModel>>> tagInter(String userId, String type) {
        return CheeseRepository.api().tagInter(userId, type);
    }

    /**
     * 送礼-List
     *
     * @param type
     * @return
     */
    public Observable<Response<GiftIconModel>> roomGift(int type) {
        return CheeseRepository.api().roomGift(type);
    }

    /**
     * 查房间
     *
     * @param keyword 搜索的关键词
     * @return
     */
    public Observable<Response<List<ChatRoomModel>>> searchRoom(String keyword) {
        return CheeseRepository.api().searchRoom(keyword);
    }

    /**
     * 查男女
     *
     * @param keyword 搜索的关键词
     * @return
     */
    public Observable<Response<UserSearchModel>> searchUser(String keyword) {
        return CheeseRepository.api().searchUser(keyword);
    }

    /**
     * 根据userId查关系
     *
     * @param sourceUserId
     * @param targetUserId
     * @return
     */
    public Observable<Response<RelationInfoModel>> getRelationOfTheTwo(String sourceUserId, String targetUserId) {
        return CheeseRepository.api().getRelationOfTheTwo(sourceUserId, targetUserId);
    }

    /**
     * 下麦
     *
     * @return
     */
    public Observable<Response<EmptyModel>> userMicUserRemove(Map<String, Object> param) {
        return CheeseRepository.api().userMicUserRemove(param);
    }

    /**
     * 上麦
     *
     * @return
     */
    public Observable<Response<EmptyModel>> userMicJoin(Map<String, Object> param) {
        return CheeseRepository.api().userMicJoin(param);
    }

    /**
     * 获取缘分值配置
     *
     * @return
     */
    public Observable<Response<List<FateValueDetailModel>>> getFateValueConfig() {
        return CheeseRepository.api().getFateValueConfig();
    }

    public Observable<Response<EmptyModel>> manualAuth(Map<String, Object> param) {
        return CheeseRepository.api().manualAuth(param);
    }

    /**
     * 抱上麦
     *
     * @param param
     * @return
     */
    public Observable<Response<EmptyModel>> takeToMic(Map<String, Object> param) {
        return CheeseRepository.api().takeToMic(param);
    }

    /**
     * 邀请上麦
     *
     * @param param
     * @return
     */
    public Observable<Response<EmptyModel>> inviteToMic(Map<String, Object> param) {
        return CheeseRepository.api().inviteToMic(param);
    }

    /**
     * 从等待上麦队列中移除
     *
     * @param param
     * @return
     */
    public Observable<Response<EmptyModel>> removeFromWaitMic(Map<String, Object> param) {
        return CheeseRepository.api().removeFromWaitMic(param);
    }

    /**
     * 从等待上麦队列中取消
     *
     * @param param
     * @return
     */
    public Observable<Response<EmptyModel>> cancelForWaitMic(Map<String, Object> param) {
        return CheeseRepository.api().cancelForWaitMic(param);
    }

    /**
     * 取消用户踢出房间状态
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> removeFromOutList(String roomId, String userId) {
        // roomId and userId are concatenated into the path as given, without URL encoding, so they
        // must already be URL-safe. A null id is sent as the literal text "null".
        String url = "/chatroom/api/room/kickout/user?roomId=" + roomId + "&targetUserId=" + userId;
        return CheeseRepository.api().removeFromOutList(url);
    }

    /**
     * 取消禁麦状态
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> removeFromNoVoiceList(String roomId, String userId) {
        // Same rule as removeFromOutList: ids are concatenated unencoded, and null becomes "null".
        String url = "/chatroom/api/room/forbidsay/user?roomId=" + roomId + "&targetUserId=" + userId;
        return CheeseRepository.api().removeFromNoVoiceList(url);
    }

    /**
     * 房间成员取消管理员
     *
     * @param
     * @return
     */
    public Observable<Response<EmptyModel>> removeFromManagerList(Map<String, Object> param) {
        return CheeseRepository.api().removeFromManagerList(param);
    }

    /**
     * 发送录音
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendRecord(Map<String, Object> param) {
        return CheeseRepository.api().sendRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> sendRecord(int duration, String voice) {
        // Builds the same two-key body a caller could pass to sendRecord(Map), and uses the same
        // io/main-thread scheduling.
        HashMap<String, Object> map = new HashMap<>();
        map.put("duration", duration);
        map.put("voice", voice);
        return CheeseRepository.api().sendRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取用户朋友列表
     *
     * @param userId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<MessageConversationFriendModel>>> userRelationFriend(String userId, int page, int limit) {
        return CheeseRepository.api().userRelationFriend(userId, page, limit);
    }

    /**
     * 获取用户粉丝列表
     *
     * @param userId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<MessageConversationFriendModel>>> userRelationFans(String userId, int page, int limit, boolean refreshMsgList) {
        return CheeseRepository.api().userRelationFans(userId, page, limit, refreshMsgList);
    }

    /**
     * 获取用户处于关注状态的列表
     *
     * @param userId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<MessageConversationFriendModel>>> userRelationFollow(String userId, int page, int limit) {
        return CheeseRepository.api().userRelationFollow(userId, page, limit);
    }

    /**
     * 发表评论
     *
     * @param map
     * @return
     */
    public Observable<Response<SendCommentModel>> sendComment(HashMap<String, Object> map) {
        return CheeseRepository.api().sendComment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取评论列表
     *
     * @param momentId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<CommentModel>>> commentList(String momentId, int page, int limit) {
        return CheeseRepository.api().commentList(momentId, page, limit);
    }

    /**
     * 获取用户互动状态列表
     *
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<DynamicMessage.Interactive>>> interactiveList(int page, int limit) {
        return CheeseRepository.api().interactiveList(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取标签类型列表
     *
     * @return
     */
    public Observable<Response<List<TagTypeListModel>>> getTagTypeList() {
        return CheeseRepository.api().getTagTypeList();
    }

    /**
     * 获取标签列表
     *
     * @param momentId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<TagDetailModel>> getTagList(String momentId, int page, int limit) {
        return CheeseRepository.api().getTagList(momentId, page, limit);
    }

    /**
     * App版本信息
     *
     * @return
     */
    public Observable<Response<AppVersionModel>> appVersion() {
        return CheeseRepository.api().appVersion();
    }

    /**
     * 腾讯IM签名鉴权
     *
     * @return
     */
    public Observable<Response<TencentIMSIgnModel>> imSignAuth() {
        return CheeseRepository.api().imSignAuth();
    }

    /**
     * 编辑    修改信息
     *
     * @param map
     * @return
     */
    public Observable<Response<EmptyModel>> editUserInfo(HashMap<String, Object> map) {
        return CheeseRepository.api().editUserInfo(map);
    }

    /**
     * 编辑    修改信息
     *
     * @param avatar
     * @return
     */
    public Observable<Response<EmptyModel>> updateAvator(String avatar) {
        HashMap<String, Object> map = new HashMap<>();
        // Goes through editUserInfo with a map holding only "avatar". Unlike
        // editUserInfo(HashMap), this method applies schedulers.
        map.put("avatar", avatar);
        // Same newThread/main-thread scheduling as uploadOssInfo.
        return CheeseRepository.api().editUserInfo(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关注某人
     *
     * @param map
     * @return
     */
    public Observable<Response<String>> userRelationStartFollow(HashMap<String, Object> map) {
        return CheeseRepository.api().userRelationStartFollow(map);
    }

    /**
     * 取关某人
     *
     * @param sourceUserId
     * @param targetUserId
     * @return
     */
    public Observable<Response<String>> userRelationCancelFollow(String sourceUserId, String targetUserId) {
        // sourceUserId goes into userId and targetUserId into toUserId. Both are concatenated
        // unencoded, and null becomes "null".
        String url = "/user/api/user/relation/follow?userId=" + sourceUserId + "&toUserId=" + targetUserId;
        return CheeseRepository.api().userRelationCancelFollow(url);
    }

    /**
     * 资源列表 所有的
     *
     * @return
     */
    public Observable<Response<GiftModel>> resourcesAll() {
        return CheeseRepository.api().resourcesAll();
    }

    /**
     * 麦上房主踢出麦 用于麦上房主用户的视窗  “更多”  选项中部分功能
     *
     * @return
     */
    public Observable<Response<EmptyModel>> userMicUserRemoveByHost(Map<String, Object> param) {
        return CheeseRepository.api().userMicUserRemoveByHost(param);
    }

    /**
     * 锁麦 或者 开麦
     *
     * @return
     */
    public Observable<Response<EmptyModel>> closeMic(Map<String, Object> param) {
        return CheeseRepository.api().closeMic(param);
    }

    /**
     * 禁麦 或者 开麦
     *
     * @return
     */
    public Observable<Response<EmptyModel>> forbidMic(Map<String, Object> param) {
        return CheeseRepository.api().forbidMic(param);
    }

    /**
     * 隐身
     *
     * @return
     */
    public Observable<Response<EmptyModel>> hideMic(Map<String, Object> param) {
        return CheeseRepository.api().hideMic(param);
    }

    /**
     * 获取禁麦列表
     *
     * @return
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getForbiddenUserList(String roomId, int page, int limit) {
        return CheeseRepository.api().getForbiddenUserList(roomId, page, limit);
    }

    /**
     * 获取踢出列表
     *
     * @return
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getOutUserList(String roomId, int page, int limit) {
        return CheeseRepository.api().getOutUserList(roomId, page, limit);
    }

    /**
     * 获取管理员列表
     *
     * @return
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getManagerList(String roomId, int page, int limit) {
        return CheeseRepository.api().getManagerList(roomId, page, limit);
    }

    /**
     * 房间成员列表
     *
     * @param roomId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<ChatListModel>> getMemberList(String roomId, int page, int limit) {
        return CheeseRepository.api().getMemberList(roomId, page, limit);
    }

    /**
     * 等待上麦列表
     *
     * @param roomId
     * @param page
     * @param limit
     * @return
     */
    public Observable<Response<List<ChatRoomUserInfoModel>>> getWaitForMicList(String roomId, int page, int limit) {
        return CheeseRepository.api().getWaitForMicList(roomId, page, limit);
    }

    /**
     * 用户是否显示小心心
     * 上麦用户显示开关状态 （若上麦用户关闭显示 则此图标不显示此用户心动值变化）
     *
     * @return
     */
    public Observable<Response<EmptyModel>> micHeartIconDisplayedChanged(Map<String, Object> param) {
        return CheeseRepository.api().micHeartIconDisplayedChanged(param);
    }

    /**
     * 聊天室  1v1～1v5
     *
     * @return
     */
    public Observable<Response<EmptyModel>> toMicModelChanged(Map<String, Object> param) {
        return CheeseRepository.api().toMicModelChanged(param);
    }

    /**
     * 房间  修改房间名称
     *
     * @return
     */
    public Observable<Response<EmptyModel>> modifyRoomName(Map<String, Object> param) {
        return CheeseRepository.api().modifyRoomName(param);
    }

    /**
     * 房间  修改房间公告
     *
     * @return
     */
    public Observable<Response<EmptyModel>> modifyRoomNotice(Map<String, Object> param) {
        return CheeseRepository.api().modifyRoomNotice(param);
    }

    /**
     * 房间  修改房间标签
     *
     * @return
     */
    public Observable<Response<EmptyModel>> modifyRoomTag(Map<String, Object> param) {
        return CheeseRepository.api().modifyRoomTag(param);
    }

    /**
     * 房间  公屏开关
     *
     * @return
     */
    public Observable<Response<EmptyModel>> roomGpBoardSwitch(Map<String, Object> param) {
        return CheeseRepository.api().roomGpBoardSwitch(param);
    }

    /**
     * 房间  获取房间配置
     * 包括  修改房间背景 等等 房间配置
     * @return
     */
    public Observable<Response<RoomOptionModel>> getRoomOptionStatus(String roomId, String itemId, String userId) {
        return CheeseRepository.api().getRoomOptionStatus(roomId,itemId,userId);
    }

    /**
     * 添加房间管理者
     *
     * @return
     */
    public Observable<Response<EmptyModel>> addRoomManager(Map<String, Object> param) {
        return CheeseRepository.api().addRoomManager(param);
    }

    /**
     * 封禁用户
     *
     * @return
     */
    public Observable<Response<EmptyModel>> forbidUserSay(Map<String, Object> param) {
        return CheeseRepository.api().forbidUserSay(param);
    }

    /**
     * 踢出用户
     *
     * @return
     */
    public Observable<Response<EmptyModel>> kickOutUser(Map<String, Object> param) {
        return CheeseRepository.api().kickOutUser(param);
    }

    /**
     * 给动态点赞 或者 取消
     *
     * @param momentId
     * @param loveHateStatus 0取消 1点赞
     * @return
     */
    public Observable<Response<EmptyModel>> like(@Query("momentId") long momentId, @Query("loveHateStatus") int loveHateStatus) {
        return CheeseRepository.api().like(momentId, loveHateStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置个人页标签
     *
     * @param
     * @param map
     * @return
     */
    public Observable<Response<EmptyModel>> personalFavour(String userId, Map<String, Object> map) {
        return CheeseRepository.api().personalFavour(userId, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消个人页标签
     *
     * @param
     * @param map
     * @return
     */
    public Observable<Response<EmptyModel>> personalUnFavour(String userId, Map<String, Object> map) {
        return CheeseRepository.api().personalUnFavour(userId, map);
    }

    /**
     * 动态详情
     *
     * @param momentId
     * @return
     */
    public Observable<Response<DynamicMomentModel>> dynamicDetail(String momentId) {
        return CheeseRepository.api().dynamicDetail(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An int overload of dynamicDetail(String). Both subscribe on io and observe on the main
     * thread.
     */
    public Observable<Response<DynamicMomentModel>> dynamicDetail(int momentId) {
        return CheeseRepository.api().dynamicDetail(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 个人置顶动态
     *
     * @return
     */
    public Observable<Response<EmptyModel>> personalTopMoment(String momentId, Map<String, Object> param) {
        return CheeseRepository.api().personalTopMoment(momentId,param);
    }

    /**
     * 置顶动态
     *
     * @return
     */
    public Observable<Response<EmptyModel>> topMoment(String momentId) {
        return CheeseRepository.api().topMoment(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 取消置顶
     *
     * @return
     */
    public Observable<Response<EmptyModel>> unTopMoment(String momentId) {
        return CheeseRepository.api().unTopMoment(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 动态删除
     *
     * @return
     */
    public Observable<Response<EmptyModel>> deleteMoment(String momentId) {
        return CheeseRepository.api().deleteMoment(momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评论删除
     *
     * @return
     */
    public Observable<Response<EmptyModel>> deleteComment2(String commentId) {
        return CheeseRepository.api().deleteComment2(commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 回复列表
     *
     * @return
     */
    public Observable<Response<List<ReplyCommentModel>>> replyList(String source_comment_id, int offset) {
        // The same id is passed as both the first and second argument. The page size is fixed at
        // 5, and offset selects where the page starts.
        return CheeseRepository.api().replyList(source_comment_id, source_comment_id, offset, 5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消个人置顶
     *
     * @return
     */
    public Observable<Response<EmptyModel>> personalCancelTopMoment(String momentId) {
        return CheeseRepository.api().personalCancelTopMoment(momentId);
    }

    /**
     * 评论二级列表删除
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendCommentDelete(String commentId) {
        return CheeseRepository.api().sendCommentDelete(commentId);
    }

    /**
     * 回复列表
     *
     * @return
     */
    public Observable<Response<List<ReplyCommentModel>>> replyCommentList(String momentId, String commentId, int page, int limit) {
        return CheeseRepository.api().replyCommentList(momentId, commentId, page, limit);
    }

    /**
     * 评论或回复删除
     *
     * @return
     */
    public Observable<Response<EmptyModel>> deleteComment(String commentId) {
        return CheeseRepository.api().deleteComment(commentId);
    }

    /**
     * 用户拉黑
     *
     * @return
     */
    public Observable<Response<EmptyModel>> addBlock(Map<String, Object> param) {
        return CheeseRepository.api().addBlock(param);
    }

    /**
     * 用户解除拉黑
     *
     * @return
     */
    public Observable<Response<EmptyModel>> removeBlock(String userId, String targetUserId) {
        // userId maps to userId and targetUserId to toUserId in the query. Values are concatenated
        // unencoded.
        String url = "/user/api/user/relation/black?userId=" + userId + "&toUserId=" + targetUserId;
        return CheeseRepository.api().removeBlock(url);
    }

    /**
     * 黑名单列表
     *
     * @return
     */
    public Observable<Response<List<BlacklistModel>>> getBlackList(String userId, int page, int limit) {
        return CheeseRepository.api().getBlackList(userId, page, limit);
    }

    /**
     * 钱包明细
     *
     * @return
     */
    public Observable<Response<List<WalletDetailModel>>> getWalletDetail(String userId, int page, int limit) {
        return CheeseRepository.api().getWalletDetail(userId, page, limit);
    }

    /**
     * 钱包余额
     *
     * @return
     */
    public Observable<Response<BalanceModel>> getWalletBalance() {
        return CheeseRepository.api().getWalletBalance();
    }

    /**
     * 锁房
     *
     * @return
     */
    public Observable<Response<EmptyModel>> lockRoom(Map<String, Object> param) {
        return CheeseRepository.api().lockRoom(param);
    }

    /**
     * 解锁房间
     *
     * @return
     */
    public Observable<Response<EmptyModel>> unlockRoom(Map<String, Object> param) {
        return CheeseRepository.api().unlockRoom(param);
    }

    /**
     * 房间模式修改
     *
     * @return
     */
    public Observable<Response<EmptyModel>> changeRoomModel(Map<String, Object> param) {
        return CheeseRepository.api().changeRoomModel(param);
    }

    /**
     * 获取房间热度值
     *
     * @return
     */
    public Observable<Response<ChatRoomPopularity>> getRoomPopularity(String roomId) {
        return CheeseRepository.api().getRoomPopularity(roomId);
    }

    /**
     * 获取奶酪币
     *
     * @return
     */
    public Observable<Response<CheeseCoinModel>> getCheeseCoins() {
        return CheeseRepository.api().getCheeseCoins();
    }

    /**
     * 礼物赠送
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendGifts(Map<String, Object> param) {
        return CheeseRepository.api().sendGifts(param);
    }

    /**
     * IM礼物赠送
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendIMGift(Map<String, Object> param) {
        return CheeseRepository.api().sendIMGift(param);
    }

    /**
     * 获取快捷语
     *
     * @return
     */
    public Observable<Response<List<QuickWordModel>>> getQuickWordList(String type) {
        return CheeseRepository.api().getQuickWordList(type);
    }

    /**
     * 发送暗恋
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendSecretLove(Map<String, Object> param) {
        return CheeseRepository.api().sendSecretLove(param);
    }

    /**
     * 驱赶
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendKickOut(Map<String, Object> param) {
        return CheeseRepository.api().sendKickOut(param);
    }

    /**
     * 私奔
     *
     * @return
     */
    public Observable<Response<EmptyModel>> sendElope(Map<String, Object> param) {
        return CheeseRepository.api().sendElope(param);
    }

    /**
     * 接受私奔
     *
     * @return
     */
    public Observable<Response<AcceptElopeModel>> acceptElope(Map<String, Object> param) {
        return CheeseRepository.api().acceptElope(param);
    }

    /**
     * 拒绝私奔
     *
     * @return
     */
    public Observable<Response<EmptyModel>> refuseElope(Map<String, Object> param) {
        return CheeseRepository.api().refuseElope(param);
    }

    /**
     * 获取我的歌曲列表
     *
     * @return
     */
    public Observable<Response<List<MusicMineModel>>> getMineMusic() {
        return CheeseRepository.api().getMineMusic();
    }

    /**
     * 在播音乐详情
     *
     * @return
     */
    public Observable<Response<List<MusicMineModel>>> getChatRoomPlayMusicList(String roomId) {
        return CheeseRepository.api().getChatRoomPlayMusicList(roomId);
    }

    /**
     * 音乐信息V2
     * 解决多版音乐并行问题
     *
     * @return
     */
    public Observable<Response<MusicMineV2Model>> getChatRoomPlayMusicListV2(String roomId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric roomId. That
        // happens on the calling thread, before any Observable exists. A roomId beyond the int
        // range, for example "3000000000", fails the same way.
        return CheeseRepository.api().getChatRoomPlayMusicListV2(Integer.parseInt(roomId));
    }

    /**
     * 推荐音乐列表
     *
     * @return
     */
    public Observable<Response<List<MusicShareModel>>> getShareMusic(int page, int limit) {
        return CheeseRepository.api().getShareMusic(page, limit);
    }

    /**
     * 加入我的歌单
     *
     * @param shareMusicId
     * @return
     */
    public Observable<Response<EmptyModel>> addMineMusic(int shareMusicId) {
        Map<String, Object> map = new HashMap<>();
        // A new map per call keeps calls from sharing state, so concurrent requests cannot change
        // each other's body.
        map.put("shareMusicId", shareMusicId);
        return CheeseRepository.api().addMineMusic(map);
    }

    /**
     * 音乐播放位置上报
     *
     * @param musicTypeId 音乐类型ID
     * @param musicId     音乐id
     * @param playStatus
     * @return
     */
    public Observable<Response<EmptyModel>> uploadMusicLocation(String roomId, int musicTypeId, int musicId, String playStatus) {
        Map<String, Object> map = new HashMap<>();
        // The room id is sent as an Integer, not a String. A null or non-numeric roomId throws
        // NumberFormatException here, before the request is built.
        map.put("roomId", Integer.valueOf(roomId));
        map.put("musicTypeId", musicTypeId);
        map.put("musicId", musicId);
        map.put("playStatus", playStatus);
        return CheeseRepository.api().uploadMusicLocation(map);
    }

    /**
     * 从我的歌单删除
     * @param shareMusicId
     * @return
     */
    public Observable<Response<EmptyModel>> deleteMineMusic(int shareMusicId) {
        // shareMusicId is an int, so the concatenated query needs no encoding.
        String url = "/content/api/my/music?shareMusicId=" + shareMusicId;
        return CheeseRepository.api().deleteMineMusic(url);
    }

    /**
     * 获取音乐上传URL
     * @param fileName 自定义文件名或者歌曲名称
     * @return
     */
    public Observable<Response<MusicUploadUrlModel>> getMusicUploadUrl(String fileName) {
        return CheeseRepository.api().getMusicUploadUrl(fileName);
    }

    /**
     * 用户在该直播间踢出状态
     *
     * @return
     */
    public Observable<Response<KickOutStatusModel>> getRoomKickOutStatus(String roomId, String targetUserId) {
        return CheeseRepository.api().getRoomKickOutStatus(roomId, targetUserId);
    }

    /**
     * 获取用户的在线房间信息
     *
     * @param targetUserId
     * @return
     */
    public Observable<Response<UserRoomInfoModel>> getUserOnlineRoomInfo(String targetUserId) {
        return CheeseRepository.api().getUserOnlineRoomInfo(targetUserId);
    }

    /**
     * 用户身份识别
     *
     * @param realName
     * @param cardNo
     * @return
     */
    public Observable<Response<UserIdentityModel>> userIdentityApplyTp(String realName, String cardNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("cardNo", cardNo);
        return CheeseRepository.api().userIdentityApplyTp(map);
    }

    /**
     * 第三方认证结果同步
     *
     * @param orderNo
     * @param status
     * @return
     */
    public Observable<Response<UserIdentitySyncModel>> userIdentityApplySync(String orderNo, boolean status) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // status is sent as a JSON boolean, not as a string.
        map.put("status", status);
        return CheeseRepository.api().userIdentityApplySync(map);
    }

    /**
     * 绑定 配置
     *
     * @return
     */
    public Observable<Response<Integer>> bindConfig() {
        return CheeseRepository.api().bindConfig();
    }

    /**
     * 获取聊天室背景和房间名
     *
     * @return
     */
    public Observable<Response<ChatRoomInfoModel>> getChatRoomInfo() {
        return CheeseRepository.api().getChatRoomInfo();
    }

    /**
     * 获得房间名称标签
     *
     * @return
     */
    public Observable<Response<List<ChatRoomNameTagsModel>>> getChatRoomNameTags(String tag) {
        return CheeseRepository.api().getChatRoomNameTags(tag);
    }

    /**
     * @param param
     * @Description 聊天室 修改聊天室信息
     * @return
     **/
    public Observable<Response<EmptyModel>> setChatRoomInfoModify(Map<String, Object> param) {
        return CheeseRepository.api().setChatRoomInfoModify(param);
    }

    /**
     * 首页在线推荐
     *
     * @return
     */
    public Observable<Response<List<HomeOnlineRecommendModel>>> getHomeOnlineRecommendList() {
        return CheeseRepository.api().getHomeOnlineRecommendList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<IsShowInviteDialogModel>> isShowInviteDialog(String roomId) {
        return CheeseRepository.api().isShowInviteDialog(roomId);
    }

    /**
     * 首页 片刻
     *
     * @param page 当前页数
     * @param size 每页数据
     * @return
     */
    public Observable<Response<List<HomePageLikeModel>>> homePageLike(int page, int size) {
        return CheeseRepository.api().homePageLike(page, size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 心跳
     *
     * @return
     */
    public Observable<Response<HeatRoomStatusModel>> heartbeat(int position, String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        // position is always sent. roomId is added only when non-empty, so a null or "" roomId
        // sends position alone.
        if (!TextUtils.isEmpty(roomId)) {
            map.put("roomId", roomId);
        }
        return CheeseRepository.api().heartbeat(map);
    }

    /**
     * 获取注册昵称
     *
     * @return
     */
    public Observable<Response<RandomNickModel>> nick() {

        // The request goes to this fixed absolute address, not to one derived from
        // ApiPublicConfig.
        return CheeseRepository.api().nick("https://static.app.example/api/reg/nick.json");
    }

    /**
     * 获取是否认证，补全标签
     *
     * @return
     */
    public Observable<Response<CheckCompleteModel>> checkComplete(List<String> codes) {
        return CheeseRepository.api().checkComplete(codes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取是否认证，补全标签
     *
     * @return
     */
    public Observable<Response<CheckCompleteModel>> checkAvatar() {
        // Runs checkComplete with exactly one code, "realAvatar", on the same schedulers as
        // checkComplete.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("realAvatar");
        return CheeseRepository.api().checkComplete(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取匹配信息
     *
     * @return
     */
    public Observable<Response<MatchInfoModel>> getRecommendMatchInfo() {
        return CheeseRepository.api().getRecommendMatchInfo();
    }

    public Observable<Response<MatchInfoModel>> getGeneralMatchInfo(long userId, int offset) {
        return CheeseRepository.api().getGeneralMatchInfo(userId, offset);
    }

    /**
     * 聊天室1v1表白限制
     *
     * @return
     */
    public Observable<Response<String>> chatLimit(@Query("targetUserId") String targetUserId, @Query("source") int source) {
        return CheeseRepository.api().chatLimit(targetUserId, source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取双方好感值
     *
     * @param sourceUserId
     * @param targetUserId
     * @return
     */
    public Observable<Response<MatchingValueModel>> getMatchingValueOfTheTwo(
            @Query("sourceUserId") String sourceUserId, @Query("targetUserId") String targetUserId) {
        return CheeseRepository.api().getMatchingValueOfTheTwo(sourceUserId, targetUserId);
    }

    /**
     * 匹配推荐卡片信息
     *
     * @return
     */
    public Observable<Response<MatchRecommendModel>> getMatchRecommendInfo() {
        // Always passes 3. Callers cannot choose this argument.
        return CheeseRepository.api().getMatchRecommendInfo(3);
    }

    /**
     * 空管家推荐
     *
     * @return
     */
    public Observable<Response<ServantCsIdsModel>> getServantCsIds() {
        return CheeseRepository.api().getServantCsIds();
    }

    /**
     * 获取来访列表
     *
     * @return
     */
    public Observable<Response<List<VisitListModel>>> getVisitsList(@Query("userId") long userId, @Query("offset") int offset,
                                                                    @Query("limit") int limit, @Query("readStatus") boolean readStatus) {
        return CheeseRepository.api().getVisitsList(userId, offset, limit, readStatus);
    }

    /**
     * 我的页检查是否有新增
     *
     * @param userId
     * @return
     */
    public Observable<Response<IsHasNewlyIncreasedModel>> checkIsHasNewlyIncreased(@Query("userId") long userId) {
        return CheeseRepository.api().checkIsHasNewlyIncreased(userId);
    }

    /**
     * 我的页信息统计
     *
     * @param userId 用户id
     * @return
     */
    public Observable<Response<MinePageInfoCountModel>> getMinePageInfoCount(@Query("userId") long userId) {
        return CheeseRepository.api().getMinePageInfoCount(userId);
    }

    /**
     * 开启匹配蒙面
     *
     * @return
     */
    public Observable<Response<EmptyModel>> checkMasqueradeIsOpen() {
        return CheeseRepository.api().checkMasqueradeIsOpen();
    }

    /**
     * 刷新双token
     *
     * @return
     */
    public Observable<Response<LoginModel>> refreshToken() {
        return CheeseRepository.api().refreshToken();
    }

    /**
     * 获取分享音乐分类
     *
     * @return
     */
    public Observable<Response<List<MusicShareModel>>> getShareMusicTypeList() {
        return CheeseRepository.api().getShareMusicTypeList();
    }

    public Observable<Response<CheckSoulmatchModel>> checkSoulmatchInfo() {
        return CheeseRepository.api().checkSoulmatchInfo();
    }

    public Observable<Response<SoulmatchInfoModel>> getSoulmatchInfo() {
        return CheeseRepository.api().getSoulmatchInfo();
    }

    /**
     * 登陆后调用的配置信息
     *
     * @return
     */
    public Observable<Response<LoginAfterConfigModel>> getLoginAfterConfig() {
        return CheeseRepository.api().getLoginAfterConfig();
    }

    /**
     * 获取指定一对一的人的通话卡片
     *
     * @param userId1
     * @param userId2
     * @return
     */
    public Observable<Response<CompanyNumberModel>> getCompanyNumber(@Query("fromUserId") long userId1, @Query("targetUserId") long userId2) {
        return CheeseRepository.api().getCompanyNumber(userId1, userId2);
    }

    /**
     * 获取破冰话术
     *
     * @param fSex  源用户性别 1男 2女  与您的性别
     * @param tSex  目标用户性别 1男 2女  沟通列表里，对方的性别
     * @param limit 获取话术条数 10 （保留，可不传或随便传）
     * @return
     */
    public Observable<Response<RandomMsgModel>> getRandomMsg(@Query("fSex") int fSex, @Query("tSex") int tSex, @Query("limit") int limit) {
        return CheeseRepository.api().getRandomMsg(fSex, tSex, limit);
    }

    /**
     * 获取举报类型
     *
     * @return
     */
    public Observable<Response<List<ReportBean>>> getReportTypes() {
        return CheeseRepository.api().getReportTypes();
    }

    /**
     * 提交举报详情
     *
     * @param complaintType  投诉类型
     * @param entrance       入口：1消息先锋-消息页面
     * @param targetObjType  目标类型 1:用户 2 :朋友圈
     * @param toUserId       目标用户id
     * @param content        描述内容 投诉类型 4其它 6涉及金额
     * @return
     */
    public Observable<Response<EmptyModel>> servantComplaint(int complaintType, int entrance, int targetObjType,
                                                                   String toUserId, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("complaintType", complaintType);
        map.put("entrance", entrance);
        map.put("targetObjType", targetObjType);
        map.put("toUserId", toUserId);
        // content is always put in the map, even when null or empty. Whether a null entry is
        // serialised depends on the converter the service uses.
        map.put("content", content);
        return CheeseRepository.api().servantComplaint(map);
    }

    /**
     * 添加邀请
     *
     * @param inviterUserId
     * @param source        邀请来源:1消息先锋-引导弹窗 2消息页面
     * @return
     */
    public Observable<Response<EmptyModel>> giftReward(String inviterUserId, int source) {
        Map<String, Object> map = new HashMap<>();
        // The inviter's id is sent under the key "userId", not "inviterUserId".
        map.put("userId", inviterUserId);
        map.put("source", source);
        return CheeseRepository.api().giftReward(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取任务完成
     *
     * @return
     */
    public Observable<Response<TaskCompleteModel>> getTaskCompleteInfo() {
        return CheeseRepository.api().getTaskCompleteInfo();
    }

    /**
     * 获取商店头像    1.探索商店 2.形象商店
     *
     * @return
     */
    public Observable<Response<List<OfficialShopAvatarModel>>> getShopWears(int type) {
        return CheeseRepository.api().getShopWears(type);
    }

    /**
     * 商店背包
     *
     * @return
     */
    public Observable<Response<List<MineShopAvatarModel>>> getBackPack() {
        return CheeseRepository.api().getBackPack();
    }

    /**
     * 购买装扮
     *
     * @param wearId
     * @param price
     * @return
     */
    public Observable<Response<EmptyModel>> buyWear(int wearId, int price) {
        Map<String, Object> map = new HashMap<>();
        map.put("wearId", wearId);
        // price is sent as given by the caller. It is not looked up or checked here.
        map.put("price", price);
        return CheeseRepository.api().buyWear(map);
    }

    /**
     * 使用商店
     *
     * @param productId
     * @param productType
     * @return
     */
    public Observable<Response<EmptyModel>> useWear(int productId, int productType) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        // productId and productType here match the keys unUseWear sends, so the same pair undoes
        // this call.
        map.put("productType", productType);
        return CheeseRepository.api().useWear(map);
    }

    /**
     * 取消使用
     *
     * @param productId
     * @param type
     * @return
     */
    public Observable<Response<EmptyModel>> unUseWear(int productId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        // The type parameter is sent under "productType", matching the key useWear uses.
        map.put("productType", type);
        return CheeseRepository.api().unUseWear(map);
    }

    /**
     * 礼物墙
     *
     * @param loginUserId
     * @return
     */
    public Observable<Response<GiftWallModel>> getGiftWall(String loginUserId) {
        return CheeseRepository.api().getGiftWall(loginUserId);
    }

    /**
     * 获取用户基本信息
     *
     * @param userIds
     * @return
     */
    public Observable<Response<List<UserInfoModel>>> getUserInfo(List<Long> userIds) {
        return CheeseRepository.api().getUserInfo(userIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户基本信息
     *
     * @param userId
     * @return
     */
    public Observable<Response<List<UserInfoModel>>> getUserInfo(Long userId) {
        // Wraps the single id in a one-element list. This delegates to getUserInfo(List), so the
        // io/main-thread scheduling applies here too.
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        // Calls the list overload on this same instance rather than api(), so there is only one
        // place that schedules the request.
        return getUserInfo(userIds);
    }

    /**
     * 获取用户基本信息
     *
     * @param userId
     * @return
     */
    public Observable<Response<List<UserInfoModel>>> getUserInfo(String userId) {
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id. The
        // result is boxed and passed to the single-id overload.
        return getUserInfo(Long.valueOf(Long.parseLong(userId)));
    }

    /**
     * 判断是否有声音   默认显示否
     *
     * @return
     */
    public Observable<Response<EmptyModel>> getVoiceExist() {
        return CheeseRepository.api().getVoiceExist().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 任务
     *
     * @return
     */
    public Observable<Response<List<TaskModel>>> getTaskList() {
        return CheeseRepository.api().getTaskList();
    }

    /**
     * 获取系统房间背景列表
     *
     * @return
     */
    public Observable<Response<List<RoomSystemBgModel>>> getRoomSystemBgList(String roomId, String showRed) {
        return CheeseRepository.api().getRoomSystemBgList(roomId, showRed);
    }

    /**
     * 上传自定义房间背景
     *
     * @param bgUrl
     * @param bgName
     * @return
     */
    public Observable<Response<EmptyModel>> uploadCustomRoomBg(String roomId, String bgUrl, String bgName) {
        return CheeseRepository.api().uploadCustomRoomBg(roomId, bgUrl, bgName);
    }

    /**
     * 更换房间背景
     *
     * @param bgId
     * @param custom
     * @return
     */
    public Observable<Response<EmptyModel>> userRoomSystemBg(String roomId, int bgId, String custom) {
        return CheeseRepository.api().userRoomSystemBg(roomId, bgId, custom);
    }

    /**
     * 用户提现文本
     *
     * @return
     */
    public Observable<Response<String>> getWithdrawText() {
        return CheeseRepository.api().getWithdrawText();
    }

    /**
     * 开通身份使用权
     *
     * @return
     */
    public Observable<Response<EmptyModel>> openIdentity(String testRoomId) {
        return CheeseRepository.api().openIdentity(testRoomId);
    }

    /**
     * 随机匹配房间
     *
     * @return
     */
    public Observable<Response<RandomRoomModel>> matchRandomRoom() {
        return CheeseRepository.api().matchRandomRoom();
    }

    /**
     * 位置上报
     *
     * @return
     */
    public Observable<Response<EmptyModel>> locationReport(@Field("lng") double lng, @Field("lat") double lat) {
        // lng comes before lat, both here and in the service call. Swapping them would report a
        // different location without any error.
        return CheeseRepository.api().locationReport(lng, lat).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 活动
     *
     * @return
     */
    public Observable<Response<ActivityModel>> getActivity() {
        return CheeseRepository.api().getActivity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 前端埋点
     *
     * @return
     */
    public Observable<Response<EmptyModel>> locationReport() {

        // This no-argument overload shares a name with locationReport(lng, lat) but calls a
        // different service method. Overload resolution picks it only when no arguments are given.
        return CheeseRepository.api().locationReport().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查发起邀请好友
     *
     * @return
     */
    public Observable<Response<EmptyModel>> checkCreateInvite() {
        return CheeseRepository.api().checkCreateInvite().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<EmptyModel>> sendRoomInvite(String targetUserId) {
        Map<String, Object> map = new HashMap<>();
        // The target id is sent under the key "toUserId".
        map.put("toUserId", targetUserId);
        return CheeseRepository.api().sendRoomInvite(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 自己麦上人最大礼物
     *
     * @return
     */
    public Observable<Response<List<RoomMaxGiftModel>>> getRoomMaxGiftList(int roomModeId) {
        return CheeseRepository.api().getRoomMaxGiftList(roomModeId);
    }

    /**
     * 聊天室限制
     *
     * @return
     */
    public Observable<Response<ChatLimit>> checkLimit() {
        return CheeseRepository.api().checkLimit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 聊天室三国杀
     *
     * @return
     */
    public Observable<Response<PartyMatch>> partyMatch(@Query("roomModeId") int roomModeId) {
        return CheeseRepository.api().partyMatch(roomModeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户设置
     *
     * @return
     */
    public Observable<Response<CupidSettingModel>> getUserSettings(String userIds) {
        // The single id is wrapped into a one-element list, because the service call takes a list.
        List<String> ids = new ArrayList<>();
        ids.add(userIds);
        return CheeseRepository.api().getUserSettings(ids);
    }

    /**
     * 设置私人模式仅好友关注的人可见
     *
     * @return
     */
    public Observable<Response<EmptyModel>> updateUserSettings(@Query("cupidStatus") int cupidStatus) {
        Map<String, Object> map = new HashMap<>();
        // cupidStatus is sent in a form map, and the result arrives on the main thread.
        map.put("cupidStatus", cupidStatus);
        return CheeseRepository.api().updateUserSettings(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取分享的消息数据
     *
     * @return
     */
    public Observable<Response<ShareDataModel>> getShareData(String shareId) {
        return CheeseRepository.api().getShareData(shareId);
    }
}
