/*
 * Declares the Retrofit endpoint contract for the backend's user, chat-room, calling, payment,
 * activity, moment and auth services; Retrofit builds the implementation from these annotations.
 * Every method is a suspend function, so it must be called from a coroutine. All but two return
 * retrofit2.Response. fetchRedPacketQueue and fetchRedPacketStatus return ResponseResult. Paths
 * with a leading slash resolve against the host root of the base URL, and the few without one
 * resolve under the base URL's own path. The interface keeps no state, and several methods share
 * one endpoint, differing only in parameters or in the type the body is decoded into.
 */
package cn.lansarex.commlib.retrofit.api

import androidx.collection.ArrayMap

import cn.lansarex.commlib.model.ActivityModel
import cn.lansarex.commlib.model.AnswerConfig
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.ApolloDialogConfig
import cn.lansarex.commlib.model.ApolloFilterMatchModel
import cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.BaseModel
import cn.lansarex.commlib.model.BenefitsBean
import cn.lansarex.commlib.model.CertifyConfigBean
import cn.lansarex.commlib.model.ChatRedPacketStatusResult
import cn.lansarex.commlib.model.ChatRoomInfoModel
import cn.lansarex.commlib.model.ChatRoomNameTagsModel
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.CheckCompleteModel
import cn.lansarex.commlib.model.CompanyModel
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.model.EntranceConfigModel
import cn.lansarex.commlib.model.FaceScoreModel
import cn.lansarex.commlib.model.GiftModel
import cn.lansarex.commlib.model.GuideCallUserDialogModel
import cn.lansarex.commlib.model.GuideCallUserRuleModel
import cn.lansarex.commlib.model.GuideJoinRoomDialogModel
import cn.lansarex.commlib.model.GuideJoinRoomRuleModel
import cn.lansarex.commlib.model.HeatRoomStatusModel
import cn.lansarex.commlib.model.HomeBottomTabModel
import cn.lansarex.commlib.model.IncomingCallModel
import cn.lansarex.commlib.model.InterestRecommendModel
import cn.lansarex.commlib.model.JumpConfigBean
import cn.lansarex.commlib.model.LoginAfterConfigModel
import cn.lansarex.commlib.model.LotteryConfig
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.MatchInfoModel
import cn.lansarex.commlib.model.MatchingValueModel
import cn.lansarex.commlib.model.ModifyHelloModel
import cn.lansarex.commlib.model.NtiMacyValueModel
import cn.lansarex.commlib.model.PayChannelModel
import cn.lansarex.commlib.model.PayTradeResult
import cn.lansarex.commlib.model.PrivacySettingModel
import cn.lansarex.commlib.model.ProvinceModel
import cn.lansarex.commlib.model.RechargeGuideModel
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.model.RecommendUserModel
import cn.lansarex.commlib.model.RedEnvelopeBean
import cn.lansarex.commlib.model.RedEnvelopeTypeBean
import cn.lansarex.commlib.model.SayHelloConfigDialogModel
import cn.lansarex.commlib.model.SayHelloConfigModel
import cn.lansarex.commlib.model.SayHelloModel
import cn.lansarex.commlib.model.SendRedEnvelopeBean
import cn.lansarex.commlib.model.TaskModelNew
import cn.lansarex.commlib.model.UserFilterMatchModel
import cn.lansarex.commlib.model.UserLogoffModel
import cn.lansarex.commlib.model.UserMomentPhoto
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.UserSwitchInfoModel
import cn.lansarex.commlib.model.VideoDiscountNotifyConfigModel
import cn.lansarex.commlib.model.WallInfo
import cn.lansarex.commlib.model.app.LoginModel
import cn.lansarex.commlib.model.app.RandomNameModel
import cn.lansarex.commlib.model.app.RecommendDialogList
import cn.lansarex.commlib.model.callMatch.ApolloCallingCardInfoModel
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.model.callMatch.MatchingUserModel
import cn.lansarex.commlib.model.callMatch.ShowMatchTabModel
import cn.lansarex.commlib.model.calling.CallingUserInfoModel
import cn.lansarex.commlib.model.chat.CallingRecordModel
import cn.lansarex.commlib.model.chat.GirlIncomeDialogModel
import cn.lansarex.commlib.model.chat.ImSendGiftBean
import cn.lansarex.commlib.model.chat.QuickChatBean
import cn.lansarex.commlib.model.chat.UserChargeInfo
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import cn.lansarex.commlib.model.chatRoom.AirDropQueueModel
import cn.lansarex.commlib.model.chatRoom.BannerModel
import cn.lansarex.commlib.model.chatRoom.ChatDiscountConfigModel
import cn.lansarex.commlib.model.chatRoom.ChatListModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomAirDropConfig
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel
import cn.lansarex.commlib.model.chatRoom.FastJoinRoomModel
import cn.lansarex.commlib.model.chatRoom.GrabAirDropModel
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel
import cn.lansarex.commlib.model.chatRoom.HomeRecommendRoomModel
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel
import cn.lansarex.commlib.model.chatRoom.MusicMineV2Model
import cn.lansarex.commlib.model.chatRoom.Navigation
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomConfig
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.UserSettingModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.model.message.BosomListData
import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.commlib.model.message.TencentIMSIgnModel
import cn.lansarex.commlib.model.mineModel.BalanceModel
import cn.lansarex.commlib.model.mineModel.IsHasNewlyIncreasedModel
import cn.lansarex.commlib.model.mineModel.LifePhotoModel
import cn.lansarex.commlib.model.mineModel.MineChargePriceModel
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.model.mineModel.VisitListModel

import com.google.gson.JsonObject
import com.quavivex.base.net.ResponseResult

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService2 {


    /**
     * With Response as the return type, an HTTP error status does not throw. Callers must check
     * isSuccessful before reading body(); only transport failures surface as exceptions.
     */
    @GET("/general/api/predestination/company")
    suspend fun fetchCompanyMatch(
        @Query("fromUserId") fromUserId: String,
        @Query("targetUserId") targetUserId: String
    ): Response<CompanyModel>

    /**
     * Retrofit expands a List query into one entry per element, so [a, b] becomes
     * properties=a&properties=b. An empty list adds no properties parameter at all.
     */
    @GET("/user/api/user/info/complete/check")
    suspend fun checkInfoComplete(@Query("properties") properties: List<String>): Response<CheckCompleteModel>

    /**
     * 房间检查
     */
    @GET("/chatroom/api/room/party/open/check")
    suspend fun checkPartyOpen(): Response<Any>

    /**
     * 获取房间内麦位的列表
     */
    @GET("/chatroom/api/room/mics")
    suspend fun fetchRoomMics(@Query("roomId") roomId: String, @Query("type") type: Int): Response<List<RoomMicModel>>

    /**
     * 获取房间配置
     *
     * @return
     */
    @GET("/chatroom/api/room/config")
    suspend fun fetchRoomConfig(): Response<RoomConfig>

    /**
     * Each map entry becomes one urlencoded form field. Retrofit throws IllegalArgumentException
     * if a key or value is null, so callers must build the map without nulls.
     */
    @POST("/chatroom/api/room/mic/user/remove")
    @FormUrlEncoded
    suspend fun removeMicUser(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * 获取在线房间用户列表
     *
     * @param roomId
     * @return
     */
    @GET("/chatroom/api/room/online/users")
    suspend fun fetchOnlineUsers(
        @Query("roomId") roomId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<ChatListModel>


    /**
     * 设用户配置开关
     */

    @FormUrlEncoded
    @POST("/user/api/config/set")
    suspend fun setUserConfig(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Unlike setUserConfig, this variant sends type and status in the query string of a POST with
     * an empty body. The server side therefore reads them from the URL, not from a form.
     */
    @POST("/user/api/config/set/v2")
    suspend fun setUserConfigV2(
        @Query("type") type: String,
        @Query("status") status: Int
    ): Response<Any>

    /**
     * 房间列表
     */
    @GET("/chatroom/api/room/modes/v4")
    suspend fun fetchRoomModes(): Response<List<ChatRoomModesModel>>

    /**
     * 创建房间检查
     */
    @POST("/chatroom/api/room/mine/check")
    suspend fun checkMineRoom(): Response<ChatRoomBuildModel>


    /**
     * 加入房间
     */
    @POST("/chatroom/api/room/join")
    @FormUrlEncoded
    suspend fun joinRoom(@FieldMap params: Map<String, String>): Response<ChatRoomModel>


    /**
     * The form body is built from whatever keys the caller puts in the map. This method declares
     * no field names itself, so the contract lives at the call sites.
     */
    @POST("/general/api/appearance/bothlike/msg")
    @FormUrlEncoded
    suspend fun sendBothLikeMessage(@FieldMap params: Map<String, String>): Response<Any>


    /**
     * scenes is sent as an integer query value, and the body is decoded as a list of
     * RechargeItemModel.
     */
    @GET("/payment/api/virtual/coins")
    suspend fun fetchVirtualCoins(@Query("scenes") scenes: Int): Response<List<RechargeItemModel>>

    /**
     * Takes no parameters; the whole response is a list decoded into RechargeGuideModel.
     */
    @GET("/product/api/recharge/config/guild")
    suspend fun fetchRechargeGuide(): Response<List<RechargeGuideModel>>

    /**
     * A prebuilt RequestBody is sent as-is. The caller fixes the content type and the
     * serialization, and no converter runs on the request side.
     */
    @POST("/activity/api/redenvelope/grab")
    suspend fun grabRedEnvelope(@Body params: RequestBody): Response<Any>

    /**
     * An Array query is expanded like a List, each key becoming its own configs=... pair. For
     * example, two keys produce configs=k1&configs=k2. The server answers with one
     * UserSettingModel covering them.
     */
    @GET("/user/api/config/info")
    suspend fun fetchUserSettings(@Query("configs") keys: Array<String>): Response<UserSettingModel>

    /**
     * Paging is by offset and limit, e.g. offset 20 with limit 20 asks for the third page of
     * twenty. groupId narrows which rooms are returned.
     */
    @GET("/chatroom/api/recommend/rooms/v2")
    suspend fun fetchRecommendRooms(
        @Query("groupId") groupId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<NewChatRoomModel>>

    /**
     * 切换麦位
     */
    @POST("/chatroom/api/room/mic/user/join")
    @FormUrlEncoded
    suspend fun joinMicUser(@FieldMap params: Map<String, String>): Response<Any>


    /**
     * 获取推荐列表
     *
     * @param offset
     * @param limit
     * @return
     */
    @GET("/moment/api/recommend/moments")
    suspend fun fetchRecommendMoments(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<DynamicMomentModel>>


    /**
     * 删除动态
     * @param id
     */

    @DELETE("/moment/api/moment/{id}")
    suspend fun deleteMoment(@Path("id") id: String): Response<Any>

    /**
     * Only the annotation name reaches the server, so the Kotlin parameter userId is sent as
     * toUserId.
     */
    @GET("/general/api/chat/recommend/message/list")
    suspend fun fetchQuickChatMessages(@Query("toUserId") userId: String): Response<List<QuickChatBean>>

    /**
     * Returns the caller's own room info; no room id is passed, so the server identifies the room
     * from the session.
     */
    @GET("/chatroom/api/room/mine/info")
    suspend fun fetchMineRoomInfo(): Response<ChatRoomInfoModel>

    /**
     * modeTagId is sent as a string query value, and the result is decoded as a list of tag
     * models.
     */
    @GET("/chatroom/api/room/name/tags")
    suspend fun fetchRoomNameTags(@Query("modeTagId") modeTagId: String): Response<List<ChatRoomNameTagsModel>>


    /**
     * The modified fields are whatever keys the caller places in the map, so adding a room
     * property only needs a new map entry.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/info/modify")
    suspend fun modifyRoomInfo(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Unlike most form posts here, this one decodes its body into BaseModel rather than Any, so
     * callers can read typed fields from the reply.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/auth")
    suspend fun authRoom(@FieldMap params: Map<String, String>): Response<BaseModel>


    /**
     * roomAvatar is sent in the URL query, not in a form body. Retrofit percent-encodes its value,
     * so an avatar URL containing '&' or '?' still arrives as one parameter.
     */
    @POST("/chatroom/api/room/avatar/modify")
    suspend fun modifyRoomAvatar(
        @Query("roomAvatar") roomAvatar: String,
        @Query("roomId") roomId: String
    ): Response<Any>


    /**
     * 发现动态
     */

    @GET("/moment/api/moment/resource")
    suspend fun fetchMomentResources(
        @Query("offset") offset: Int,
        @Query("targetUserId") targetUserId: String
    ): Response<List<UserMomentPhoto>>


    /**
     * Form-posts the caller's map; the reply body is left untyped as Any.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/unlock")
    suspend fun unlockRoom(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Same form shape as unlockRoom; the map decides which board state is switched to.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/board/switch")
    suspend fun switchBoard(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Only roomId is sent, in the query, and the POST body is empty.
     */
    @POST("/chatroom/api/room/board/clean")
    suspend fun cleanBoard(@Query("roomId") roomId: String): Response<Any>

    /**
     * Form-posts the quit parameters. The reply is untyped, so callers usually act on the HTTP
     * status alone.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/quit")
    suspend fun quitRoom(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Both type and enable are integers in the query string. The interface does not restrict which
     * values enable may take.
     */
    @POST("/user/api/user/switch/enable")
    suspend fun setSwitchEnabled(
        @Query("type") type: Int,
        @Query("enable") enable: Int
    ): Response<Any>


    /**
     * Fetches the air-drop queue for a single room. roomId is a String here, although
     * fetchRedPacketQueue takes an Int room id.
     */
    @GET("/activity/api/airdrop/room")
    suspend fun fetchAirDropQueue(@Query("roomId") roomId: String): Response<AirDropQueueModel>

    /**
     * Unlike sendRoomAirDrop, this call decodes its reply into GrabAirDropModel, so the caller
     * learns the grab result from the body.
     */
    @POST("/activity/api/airdrop/grab")
    @FormUrlEncoded
    suspend fun grabAirDrop(@FieldMap params: Map<String, String>): Response<GrabAirDropModel>

    /**
     * Form-posts the drop parameters and ignores the reply shape.
     */
    @FormUrlEncoded
    @POST("/activity/api/airdrop/send/room")
    suspend fun sendRoomAirDrop(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path. It is a POST that carries only a query value and an empty body.
     */
    @POST("user/api/photo/list")
    suspend fun fetchLifePhotos(@Query("targetUserId") userId: String): Response<List<LifePhotoModel>>

    /**
     * dataVersion is passed as an integer query value alongside the request.
     */
    @GET("/general/api/home/navigation")
    suspend fun fetchHomeNavigation(@Query("dataVersion") dataVersion: Int): Response<BannerModel>

    @POST("/general/api/recommend/show/up")
    @FormUrlEncoded
    suspend fun showUpRecommend(@Field("type") type: Int, @Field("targetUserIds") targetUserIds: MutableList<Long>): Response<Any>
    /**
     * Returns the bottom-tab list, decoded as HomeBottomTabModel entries.
     */
    @GET("/general/api/tab/list")
    suspend fun fetchHomeTabs(): Response<List<HomeBottomTabModel>>

    /**
     * The body is decoded straight into Int, so the server must return a bare number that the
     * configured converter can read.
     */
    @GET("/general/api/liked/num")
    suspend fun fetchLikedNum(): Response<Int>

    /**
     * Uses the same path as openAutoRecommend but with GET. The reply is kept as a raw JsonObject,
     * leaving field access to the caller.
     */
    @GET("/general/api/recommend/dialog")
    suspend fun fetchRecommendDialog(): Response<JsonObject>

    /**
     * POST on the same path as fetchRecommendDialog. When the caller omits switch, the default 2
     * is sent as switch=2.
     */
    @POST("/general/api/recommend/dialog")
    suspend fun openAutoRecommend(@Query("switch") switch:Int = 2): Response<Any>
    /**
     * type is sent as an integer query value to select the backpack products returned.
     */
    @GET("/user/api/backpack/products")
    suspend fun fetchBackpackProducts(@Query("type") type: Int): Response<List<MineShopAvatarModel>>

    /**
     * gender is an integer query value, and the reply is decoded into RandomNameModel.
     */
    @GET("/user/api/user/default/info")
    suspend fun fetchDefaultName(@Query("gender") gender: Int): Response<RandomNameModel>

    @GET("/user/api/hello/dialog")
    suspend fun fetchSayHelloDialog(): Response<SayHelloConfigDialogModel>

    /**
     * type is sent as an integer query value, and the reply is a list of SayHelloModel.
     */
    @GET("/user/api/hello/list")
    suspend fun fetchSayHelloList(@Query("type") type: Int): Response<List<SayHelloModel>>

    /**
     * Sends a prebuilt RequestBody, so the caller serializes the greeting. The reply is typed as
     * ModifyHelloModel.
     */
    @POST("/user/api/hello/save")
    suspend fun saveHello(@Body params: RequestBody): Response<ModifyHelloModel>

    /**
     * tvWallId is a Long in the query, so ids beyond the Int range are carried without loss.
     */
    @GET("/general/api/tv/wall/list")
    suspend fun fetchWallList(@Query("tvWallId") tvWallId: Long): Response<List<WallInfo>>

    /**
     * Looks up one recharge trade by its id and decodes the result into PayTradeResult.
     */
    @GET("/payment/api/recharge/trade")
    suspend fun fetchRechargeTrade(@Query("tradeId") tradeId: String): Response<PayTradeResult>

    /**
     * The ArrayMap is serialized by the Retrofit instance's converter, so each value's runtime
     * type decides how it is written. The return type sits on the next line but belongs to this
     * declaration.
     */
    @POST("/auth/api/social/douyin")
    suspend fun bindDouyin(@Body params: ArrayMap<String, Any>)
    : Response<Any>

    /**
     * Decodes the body as a bare Int rather than a model object.
     */
    @GET("/auth/api/mobile/bind/config")
    suspend fun fetchMobileBindConfig(): Response<Int>

    /**
     * Issues the same GET on the same path as verifyMobileBind, and both decode a Boolean. Either
     * name produces an identical request.
     */
    @GET("/auth/api/mobile/bind/verify")
    suspend fun fetchMobileBindStatus(): Response<Boolean>

    @GET("/auth/api/mobile/bind/verify")
    suspend fun verifyMobileBind(): Response<Boolean>

    /**
     * Sends two named form fields, code and mobile, in one urlencoded body.
     */
    @FormUrlEncoded
    @POST("/auth/api/mobile/bind")
    suspend fun bindMobile(@Field("code") code: String,
                           @Field("mobile") mobile: String): Response<Any>


    /**
     * The code value travels in the query string of a POST with an empty body.
     */
    @POST("/payment/api/withdraw/bind")
    suspend fun bindWithdraw(@Query("code") code: String)
            : Response<Any>
    /**
     * Same shape as bindWithdraw: a single code in the query of an empty-bodied POST.
     */
    @POST("/auth/api/auth/wechat/bind")
    suspend fun bindWechat(@Query("code") code: String)
            : Response<Any>

    /**
     * The login parameters come entirely from the caller's map. The reply is decoded into
     * LoginModel.
     */
    @FormUrlEncoded
    @POST("/auth/api/login/wechat")
    suspend fun loginWechat(@FieldMap params: Map<String, String>): Response<LoginModel>


    /**
     * Same form-post shape and LoginModel reply as loginWechat, on a different path.
     */
    @FormUrlEncoded
    @POST("/auth/api/login/qq")
    suspend fun loginQq(@FieldMap params: Map<String, String>): Response<LoginModel>

    /**
     * Retrofit omits a query parameter whose value is null. Passing null here sends no assetsType
     * at all instead of an empty value.
     */
    @GET("/account/api/package")
    suspend fun fetchPackageList(@Query("assetsType") type: Int?): Response<List<BackpackModel>>

    /**
     * The Kotlin parameter createTayUserId is sent under the name toUserId.
     */
    @GET("/account/api/account/income/dialog")
    suspend fun fetchGirlIncomeDialog(@Query("toUserId") createTayUserId: String): Response<GirlIncomeDialogModel>


    /**
     * Kotlin defaults fill omitted arguments: count becomes 1, and the two null defaults drop
     * buyItemId and channelCode from the URL. For example, buyProduct("5") requests id=5&count=1.
     */
    @POST("/product/api/shop/goods")
    suspend fun buyProduct(
        @Query("id") id: String,
        @Query("buyItemId") buyItemId: String? = null,
        @Query("count") count: Int = 1,
        @Query("channelCode") channelCode: String? = null
    ): Response<DecorateItemModel>

    /**
     * A blank line separates the annotation from the function, but the annotation still applies to
     * it.
     */
    @POST("/user/api/backpack/use/v2")

    suspend fun useBackpackItem(@Query("productId") id: String): Response<Any>

    /**
     * Counterpart of useBackpackItem on the unuse path, taking the same productId query.
     */
    @POST("/user/api/backpack/unuse")
    suspend fun unuseBackpackItem(@Query("productId") id: String): Response<Any>

    /**
     * Pages by pageNo and pageSize rather than offset and limit. The reply is a plain list of
     * strings.
     */
    @GET("/general/api/autoShortCut/user")
    suspend fun fetchAutoShortCutUsers(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Response<List<String>>

    /**
     * A null scene is left out of the query entirely.
     */
    @GET("/product/api/shop/goods/imSendGifts")
    suspend fun fetchImSendGifts(@Query("scene") scence: Int?): Response<List<ImSendGiftBean>>

    /**
     * 发礼物
     */
    @FormUrlEncoded
    @POST("/product/api/shop/goods/im")
    suspend fun sendImGoods(
        @FieldMap params: Map<String, String>
    ): Response<Any>

    /**
     * Same form shape as sendImGoods, sent to the sendReward sub-path.
     */
    @FormUrlEncoded
    @POST("/product/api/shop/goods/im/sendReward")
    suspend fun sendImReward(
        @FieldMap params: Map<String, String>
    ): Response<Any>

    /**
     * Sends a prebuilt RequestBody instead of form fields, so its encoding is chosen by the
     * caller.
     */
    @POST("/product/api/gift/im/reward")
    suspend fun sendImGiftReward(@Body params: RequestBody): Response<Any>
    /**
     * 活动状态
     */
    @GET("/activity/api/activity/info/status")
    suspend fun fetchActivityStatus(): Response<ActivityModel>

    /**
     * The parameter limit is sent as contentLimit, and userId as targetUserId.
     */
    @GET("/general/api/match/info/v2")
    suspend fun fetchMatchInfo(
        @Query("targetUserId") userId: String,
        @Query("contentLimit") limit: Int
    ): Response<MatchInfoModel>

    /**
     * Both user ids go into the query, and the reply is decoded into MatchingValueModel.
     */
    @GET("/general/api/match/score")
    suspend fun fetchMatchScore(
        @Query("sourceUserId") sourceUserId: String,
        @Query("targetUserId") targetUserId: String
    ): Response<MatchingValueModel>

    /**
     * Every parameter is nullable, and each null one is left out of the URL. Calling with all
     * nulls requests the path with no query at all.
     */
    @GET("/user/api/user/relation/visits/v2")
    suspend fun fetchVisitList(
        @Query("userId") userId: Long?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("readStatus") read: Boolean?
    ): Response<VisitListModel>

    /**
     * Pages by offset and limit with no user id; the server decides whose list it returns.
     */
    @GET("/user/api/user/relation/fates/v2")
    suspend fun fetchBosomList(@Query("offset") offset: Int, @Query("limit") limit: Int): Response<BosomListData>

    /**
     * friends, fans and follows share the userId, offset and limit shape. Only the path differs,
     * plus fans' extra readStatus.
     */
    @GET("/user/api/user/relation/friends")
    suspend fun fetchFriends(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<MessageConversationFriendModel>>

    /**
     * readStatus is a non-null Boolean here, so it is always sent, as true or false.
     */
    @GET("/user/api/user/relation/fans")
    suspend fun fetchFans(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("readStatus") readStatus: Boolean
    ): Response<List<MessageConversationFriendModel>>

    @GET("/user/api/user/relation/follows")
    suspend fun fetchFollows(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<MessageConversationFriendModel>>

    /**
     * Unlike the other relation calls, the reply is decoded as a String.
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/follow")
    suspend fun follow(@FieldMap params: Map<String, String>): Response<String>

    /**
     * Form-posts the caller's map; the reply is left untyped.
     */
    @FormUrlEncoded
    @POST("/user/api/user/relation/black")
    suspend fun blockUser(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Returns a list of UserChargeInfo for the given user.
     */
    @GET("/account/api/charge/prices")
    suspend fun fetchUserChargeInfo(@Query("userId") userId: String): Response<List<UserChargeInfo>>

    @GET("/user/api/user/relation/fates/recommend/list")
    suspend fun fetchInterestRecommend(): Response<List<InterestRecommendModel>>

    @GET("/user/api/hello/info")
    suspend fun fetchSayHelloConfig(): Response<SayHelloConfigModel>

    /**
     * status is a String, so the caller chooses its exact text form.
     */
    @POST("/user/api/call/reminder/setting/status")
    suspend fun setCallReminderStatus(@Query("status") status : String): Response<Any>

    /**
     * The mobile number and its verification code both go into the query string of an empty-bodied
     * POST.
     */
    @POST("/user/api/call/reminder/setting/mobile")
    suspend fun setReminderMobile(@Query("mobile") mobile: String, @Query("mobileCode") mobileCode : String): Response<Any>


    @GET("/user/api/call/reminder")
    suspend fun fetchIncomingCall(): Response<IncomingCallModel>

    /**
     * Takes the user id as a String query value and decodes the reply into
     * IsHasNewlyIncreasedModel.
     */
    @GET("/user/api/user/relation/count/check")
    suspend fun checkNewlyIncreased(@Query("userId") userId: String): Response<IsHasNewlyIncreasedModel>

    /**
     * location is sent as a String query value and selects the returned envelope types.
     */
    @GET("/activity/api/redenvelope/types")
    suspend fun fetchRedEnvelopeTypes(@Query("location") location : String): Response<RedEnvelopeTypeBean>

    /**
     * type is a String here, while many other endpoints use Int types.
     */
    @GET("/activity/api/redenvelope/configs")
    suspend fun fetchRedEnvelopeConfigs(@Query("type") type : String): Response<RedEnvelopeBean>

    /**
     * The return type is not Response, so Retrofit decodes the body directly into ResponseResult.
     * A non-2xx status then throws HttpException instead of being returned.
     */
    @GET("/activity/api/redenvelope/queue")
    suspend fun fetchRedPacketQueue(@Query("roomId") roomId: Int): ResponseResult<List<RedPacketListBean>>

    /**
     * Calls the same endpoint as fetchRedEnvelopeStatus, but decodes into ResponseResult. Like
     * fetchRedPacketQueue, it throws on an HTTP error status.
     */
    @GET("/activity/api/redenvelope/status")
    suspend fun fetchRedPacketStatus(@Query("redEnvelopeIds") redEnvelopeIds: String): ResponseResult<List<ChatRedPacketStatusResult>>

    /**
     * Returns SendRedEnvelopeBean, as sendChatRedEnvelope does, even though the path targets a
     * room.
     */
    @POST("/activity/api/redenvelope/room")
    suspend fun sendRoomRedEnvelope(@Body params: RequestBody): Response<SendRedEnvelopeBean>

    /**
     * Takes a caller-built RequestBody and returns the same SendRedEnvelopeBean type as the room
     * variant.
     */
    @POST("/activity/api/redenvelope/chat/send")
    suspend fun sendChatRedEnvelope(@Body params: RequestBody): Response<SendRedEnvelopeBean>

    /**
     * The reply is untyped, so success is read from the HTTP status.
     */
    @POST("/activity/api/redenvelope/chat/receive")
    suspend fun receiveChatRedEnvelope(@Body params: RequestBody): Response<Any>

    /**
     * Map values are Ints, and Retrofit writes each one with toString. For example, {minAge=18} is
     * sent as minAge=18.
     */
    @FormUrlEncoded
    @POST("/general/api/appearance/match/selected")
    suspend fun saveAppearanceSelection(@FieldMap params: Map<String, Int>): Response<Any>

    /**
     * Form-posts the caller's map to save the slide match.
     */
    @FormUrlEncoded
    @POST("/general/api/slide/match/save")
    suspend fun saveSlideMatch(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Reads from the same path that saveAppearanceSelection posts to, decoding the stored filter
     * into UserFilterMatchModel.
     */
    @GET("/general/api/appearance/match/selected")
    suspend fun fetchSelectedMatchFilter():Response<UserFilterMatchModel>
    /**
     * The form keys are chosen by the caller's map.
     */
    @FormUrlEncoded
    @POST("/auth/api/mobile/code")
    suspend fun sendMobileCode(@FieldMap params: Map<String, String>): Response<Any>

    @GET("/activity/api/lovers/dialog")
    suspend fun fetchLoversDialog(): Response<Any>

    /**
     * The body is a list of lists, so callers receive groups of JumpConfigBean rather than a flat
     * list.
     */
    @GET("/general/api/common/banner")
    suspend fun fetchBanners(@Query("type") position: Int): Response<List<List<JumpConfigBean>>>

    /**
     * Takes no parameters and decodes the reply into CertifyConfigBean.
     */
    @GET("/general/api/common/realauth/config")
    suspend fun fetchCertifyConfig(): Response<CertifyConfigBean>

    /**
     * Sends a single named form field, targetUserId.
     */
    @FormUrlEncoded
    @POST("/user/api/realauth/invite/msg")
    suspend fun sendRealAuthInvite(@Field("targetUserId") targetUserId: String): Response<Any>

    /**
     * When goodsType is omitted it defaults to 2, so only assetsType must be supplied.
     */
    @GET("/product/api/shop/goods/list")
    suspend fun fetchDecorateShopList(@Query("assetsType") type: Int, @Query("goodsType") goodsType: Int = 2): Response<List<DecorateItemModel>>

    /**
     * An empty-bodied POST with no parameters, so the server takes everything it needs from the
     * request context.
     */
    @POST("/user/api/location/report")
    suspend fun reportLocation(): Response<Any>

    /**
     * The url argument is the whole target. An absolute URL replaces the base URL, and a relative
     * one is resolved against it. The POST body is empty.
     */
    @POST
    suspend fun postUrl(@Url url: String): Response<Any>

    /**
     * The offset and limit queries are appended to the given url. For example,
     * ".../records?type=1" with offset 0 and limit 20 becomes
     * ".../records?type=1&offset=0&limit=20".
     */
    @GET
    suspend fun fetchUrlCallingRecords(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<CallingRecordModel>>

    /**
     * Deletes at a caller-supplied URL and leaves the reply untyped. deleteUrl does the same but
     * decodes the reply as a String.
     */
    @DELETE
    suspend fun deleteUrlResource(@Url url: String): Response<Any>

    /**
     * A null id omits targetUserId from the query. The reply is a bare String.
     */
    @GET("/moment/api/moment/menu/position")
    suspend fun fetchMomentMenuPosition(@Query("targetUserId") id: String?): Response<String>

    /**
     * 腾讯im签名
     */
    @POST("/auth/api/im/sign/auth")
    suspend fun signImAuth(): Response<TencentIMSIgnModel>

    /**
     * toUserId is in the query of an empty-bodied POST.
     */
    @POST("/general/api/message/hello/send")
    suspend fun sendHelloMessage(@Query("toUserId") toUserId: String): Response<Any>

    /**
     * Loads the full resource bundle in one call, decoded into GiftModel.
     */
    @GET("/product/api/resources/all")
    suspend fun fetchGiftResources(): Response<GiftModel>

    /**
     * Same form-post shape as the other login calls. The fields come from the caller's map, and
     * the reply is a LoginModel.
     */
    @FormUrlEncoded
    @POST("/auth/api/login/mobile/code")
    suspend fun loginMobileCode(@FieldMap params: Map<String, String>): Response<LoginModel>

    @POST("/product/api/gift/cardiac/reward")
    suspend fun sendCardiacReward(@Body params: Map<String, String>): Response<Any>

    /**
     * Shares roomId, dateType and rkType with fetchLeaderboardDetails, which adds offset and limit
     * paging. Both decode into LeaderboardDetailsModel.
     */
    @GET("/chatroom/api/rk/mine")
    suspend fun fetchMyRanking(
        @Query("roomId") roomId: String,
        @Query("dateType") dateType: Int,
        @Query("rkType") rkType: Int
    ): Response<LeaderboardDetailsModel>

    @GET("/chatroom/api/rk/list")
    suspend fun fetchLeaderboardDetails(
        @Query("roomId") roomId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("dateType") dateType: Int,
        @Query("rkType") rkType: Int
    ): Response<LeaderboardDetailsModel>

    /**
     * Returns the task list, decoded as TaskModelNew entries.
     */
    @GET("/activity/api/mission")
    suspend fun fetchMissionTasks(): Response<List<TaskModelNew>>

    /**
     * 领取任务奖励
     */
    @POST("/activity/api/mission/receive")
    suspend fun receiveMissionReward(
        @Query("id") id: String,
    ): Response<Any>

    /**
     * A null bizIds drops the parameter, so whether to filter by id is left to the caller.
     */
    @GET("/general/api/entrance/list")
    suspend fun fetchEntranceList(@Query("bizIds") bizIds: String?): Response<List<EntranceConfigModel>>

    /**
     * /activity/api/config/get is shared by five methods. The key picks the config, and the
     * declared return type decides how the body is decoded, so a key must be paired with the
     * matching method.
     */
    @GET("/activity/api/config/get")
    suspend fun fetchApolloDialogConfig(@Query("key") key: String?): Response<List<ApolloDialogConfig>>

    /**
     * Same config endpoint, decoding the value into NtiMacyValueModel.
     */
    @GET("/activity/api/config/get")
    suspend fun fetchNtiMacyConfig(@Query("key") key: String?): Response<NtiMacyValueModel>

    /**
     * When the caller passes no argument, the default key settingCfg is sent. An explicit null
     * removes the key parameter entirely.
     */
    @GET("/activity/api/config/get")
    suspend fun fetchApolloBasicConfig(
        @Query("key") key: String? ="settingCfg"
    ): Response<ApolloBasicConfigModel>


    /**
     * Same config endpoint, decoding into ApolloCallingCardInfoModel.
     */
    @GET("/activity/api/config/get")
    suspend fun fetchApolloCallingCardInfo(@Query("key") key: String?): Response<ApolloCallingCardInfoModel>

    /**
     * A null roomId is dropped from the query.
     */
    @GET("/chatroom/api/room/user/maxgifts")
    suspend fun fetchRoomMaxGifts(@Query("roomId") roomId: String?): Response<List<RoomMaxGiftModel>>

    @GET("/activity/api/ad/face/match/status")
    suspend fun fetchFaceMatchStatus(): Response<AppearanceMatchFreeLoveLookNum>
    /**
     * A null roomId is dropped from the query, and the reply is a LotteryConfig.
     */
    @GET("/chatroom/api/room/lottery/config")
    suspend fun fetchLotteryConfig(@Query("roomId") roomId: String?): Response<LotteryConfig>

    /**
     * Same shared config endpoint, decoding into ApolloFilterMatchModel.
     */
    @GET("/activity/api/config/get")
    suspend fun fetchApolloFilterMatchConfig(@Query("key") key: String?): Response<ApolloFilterMatchModel>

    /**
     * 执行抽奖
     */
    @POST("/chatroom/api/room/lottery/execute")
    suspend fun executeLottery(@Query("range") range: String?, @Query("amount") amount: String?, @Query("roomId") roomId: String?): Response<Any>

    /**
     *获取赠送礼物资源icon表
     */
    @GET("/product/api/gifts")
    suspend fun fetchGiftIcons(@Query("scene") scene: Int): Response<GiftIconModel>

    /**
     * Takes no parameters and decodes the reply into CheeseCoinModel.
     */
    @GET("/account/api/zsb/available")
    suspend fun fetchCheeseCoinAvailable(): Response<CheeseCoinModel>

    /**
     * 人气榜
     */
    @GET("/general/api/home/page/like/v2")
    suspend fun fetchHomePageLikes(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Response<List<HomePageLikeModel>>

    /**
     * This path lacks a leading slash and is resolved under the base URL's path. The parameter
     * currentActivityId is sent as adId.
     */
    @GET("activity/api/ad/watch/status")
    suspend fun fetchAdWatchStatus(@Query("adId") currentActivityId: String?): Response<Boolean>
    /**
     * The prompt is returned as a plain String body.
     */
    @GET("/payment/api/withdraw/prompt")
    suspend fun fetchWithdrawPrompt(): Response<String>

    /**
     * Form-posts the caller's map to change the heartbeat display.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/heartbeat/displayed/change")
    suspend fun changeHeartbeatDisplayed(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * A form-posted heartbeat whose reply carries HeatRoomStatusModel, so each beat also returns
     * room state.
     */
    @POST("/general/api/heartbeat")
    @FormUrlEncoded
    suspend fun sendHeartbeat(@FieldMap params: Map<String, String>): Response<HeatRoomStatusModel>

    /**
     * Shares the ChatRoomBuildModel reply with checkMineRoom, so the create and check results can
     * be read the same way.
     */
    @POST("/chatroom/api/room/mine/create/v2")
    @FormUrlEncoded
    suspend fun createChatRoom(@FieldMap params: Map<String, String>): Response<ChatRoomBuildModel>

    /**
     * Form-posts the new price through the caller's map.
     */
    @POST("/account/api/charge/price")
    @FormUrlEncoded
    suspend fun updateChargePrice(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * type is an integer query value, and the reply is a MineChargePriceModel.
     */
    @GET("/account/api/charge/price/list")
    suspend fun fetchChargePriceList(@Query("type") type: Int): Response<MineChargePriceModel>

    /**
     * Returns the list of pay channels, decoded as PayChannelModel entries.
     */
    @GET("/payment/api/pay/channels")
    suspend fun fetchPayChannels(): Response<List<PayChannelModel>>

    @GET("/activity/api/h5/bind")
    suspend fun fetchH5Bind(): Response<Any>

    /**
     * Takes no parameters and decodes the reply into GuideCallUserRuleModel.
     */
    @GET("/chatroom/api/room/calling/dialog/display/rule")
    suspend fun fetchCallDialogRule(): Response<GuideCallUserRuleModel>

    /**
     * A null toUserId leaves out targetUserId, while source is always sent. The reply is a bare
     * String.
     */
    @GET("/risk/api/im/chat/limit")
    suspend fun fetchImChatLimit(
        @Query("targetUserId") toUserId: String?,
        @Query("source") source: Int
    ): Response<String>

    /**
     * Both callType and type are required integers, and the reply is a String.
     */
    @GET("/chatroom/api/room/calling/account/income")
    suspend fun fetchCallAccountIncome(@Query("callType") callType: Int, @Query("type") type: Int): Response<String>

    /**
     * Same endpoint as checkSilentAVCall. Here source and callType are nullable and dropped when
     * null, and every argument must be passed explicitly.
     */
    @GET("/chatroom/api/room/calling/check")
    suspend fun checkCallAvailableV2(
        @Query("toUserId") toUserId: String,
        @Query("type") type: Int,
        @Query("source") source: Int?,
        @Query("sendMsg") sendMsg: Boolean,
        @Query("callType") callType: Int?,

        ): Response<AVCallCheckModel>

    /**
     * Defaults mean a call with only toUserId and type sends source=51, callType=1 and
     * sendMsg=true.
     */
    @GET("/chatroom/api/room/calling/check")
    suspend fun checkSilentAVCall(
        @Query("toUserId") toUserId: String,
        @Query("type") type: Int,
        @Query("source") source: Int? = 51,
        @Query("callType") callType: Int? = 1,
        @Query("sendMsg") sendMsg: Boolean = true,

        ): Response<AVCallCheckModel>

    /**
     * Nullable roomId and type are omitted when null. fromUserId, toUserId and status are always
     * sent in the query of an empty-bodied POST.
     */
    @POST("/chatroom/api/room/calling/answer/status")
    suspend fun updateCallAnswerStatus(
        @Query("roomId") roomId: Int?,
        @Query("type") type: Int?,
        @Query("fromUserId") fromUserId: String,
        @Query("toUserId") toUserId: String,
        @Query("status") status: Int

    ): Response<Any>

    /**
     * Takes one toUserId query value and decodes the reply into CallingUserInfoModel.
     */
    @GET("/chatroom/api/room/calling/video/user/info")
    suspend fun fetchCallingUserInfo(@Query("toUserId") toUserId: String): Response<CallingUserInfoModel>

    /**
     * The Kotlin toUserId is sent as targetUserId.
     */
    @GET("/user/api/hello/screensaver")
    suspend fun fetchScreensaver(@Query("targetUserId") toUserId: String): Response<SayHelloModel>

    /**
     * Shares /user/api/user with fetchPersonalInfo. This one sends no visit flag and decodes into
     * ChatRoomUserInfoModel.
     */
    @GET("/user/api/user")
    suspend fun fetchChatRoomUserInfo(@Query("userId") userId: String): Response<ChatRoomUserInfoModel>

    /**
     * Same endpoint as fetchChatRoomUserInfo plus a visit flag, decoded into PersonalInfoModel.
     */
    @GET("/user/api/user")
    suspend fun fetchPersonalInfo(
        @Query("userId") userId: String,
        @Query("visit") visit: Boolean
    ): Response<PersonalInfoModel>

    /**
     * Each id becomes its own userIds entry. Three ids produce three repeated parameters and one
     * list of status models.
     */
    @GET("/user/api/im/user/info")
    suspend fun fetchImUserStatus(@Query("userIds") userIds: List<String>): Response<List<UserStatusInfoModel>>

    /**
     * positions expands into repeated entries, e.g. [1, 3] gives positions=1&positions=3, next to
     * a single dataVersion.
     */
    @GET("/general/api/navigation/list")
    suspend fun fetchNavigationList(
        @Query("dataVersion") version : Int,
        @Query("positions") positions: List<Int>
    ): Response<List<Navigation>>

    @GET("/account/api/wallet/balance")
    suspend fun fetchWalletBalance(): Response<BalanceModel>

    /**
     * type is a String query value on an empty-bodied POST. fetchUnreadCallRecordCount uses the
     * same String type on its own path.
     */
    @POST("/chatroom/api/room/calling/record/read/v2")
    suspend fun markCallRecordRead(@Query("type") type: String): Response<Any>

    /**
     * The count comes back as a bare Int body.
     */
    @GET("/chatroom/api/room/calling/record/unread/count/v2")
    suspend fun fetchUnreadCallRecordCount(@Query("type") type: String): Response<Int>

    @GET("/chatroom/api/room/calling/answer/config")
    suspend fun fetchCallAnswerConfig(): Response<AnswerConfig>

    /**
     * Passes a single targetUserId query value, and the reply is a ChatDiscountConfigModel.
     */
    @GET("/chatroom/api/room/calling/answer/info")
    suspend fun fetchCallAnswerInfo(
        @Query("targetUserId") targetUserId: String
    ): Response<ChatDiscountConfigModel>

    /**
     * Sends a caller-built RequestBody to enable answering.
     */
    @POST("/chatroom/api/room/calling/answer/enable")
    suspend fun enableCallAnswer(@Body params: RequestBody): Response<Any>

    /**
     * The Kotlin matchType is sent as type, next to offset and limit paging.
     */
    @GET("/chatroom/api/room/calling/match/list")
    suspend fun fetchCallingMatchList(
        @Query("type") matchType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<MatchingUserModel>>

    /**
     * Pages by offset and limit and returns FaceScoreModel entries.
     */
    @GET("/general/api/appearance/match/list/v2")
    suspend fun fetchAppearanceMatchList(@Query("offset") offset: Int, @Query("limit") limit: Int): Response<List<FaceScoreModel>>

    /**
     * type is an integer query value, and the count is returned as an Int.
     */
    @GET("/chatroom/api/room/calling/match/unread/count")
    suspend fun fetchUnreadMatchCount(@Query("type") type: Int): Response<Int>

    @GET("/activity/api/airdrop/groups")
    suspend fun fetchAirDropGroups(): Response<List<ChatRoomAirDropConfig>>

    @GET("/general/api/recommend/user/chatlist")
    suspend fun fetchRecommendUsers(): Response<List<RecommendUserModel>>

    /**
     * Takes no parameters and returns a single ShowMatchTabModel.
     */
    @GET("/chatroom/api/room/calling/match/tab/matching")
    suspend fun fetchMatchTab(): Response<ShowMatchTabModel>

    /**
     * A null toUserId is omitted, while type and source are always sent.
     */
    @GET("/chatroom/api/room/calling/match/free/card")
    suspend fun fetchFreeCard(
        @Query("type") type: Int,
        @Query("source") source: Int,
        @Query("toUserId") toUserId: String?,

    ): Response<FreeCardModel>

    /**
     * types is sent as one String under displayOpps, so any list form must already be joined by
     * the caller.
     */
    @GET("/activity/api/dialog/list")
    suspend fun fetchRecommendDialogs(@Query("displayOpps") types: String): Response<List<RecommendDialogList>>

    /**
     * The Kotlin fromUserId is sent as userId, paired with toUserId.
     */
    @GET("/user/api/user/relation")
    suspend fun fetchRelationInfo(
        @Query("userId") fromUserId: String,
        @Query("toUserId") toUserId: String,
    ): Response<RelationInfoModel>

    /**
     * Pages by current and size instead of offset and limit. type is a String.
     */
    @GET("/general/api/calling/video/user/list")
    suspend fun fetchCallVideoList(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("type") type: String
    ): Response<ChatVideoListModel>

    /**
     * type is an integer query value, and the reply is a UserSwitchInfoModel.
     */
    @GET("/user/api/user/switch/info")
    suspend fun fetchUserSwitchInfo(@Query("type") type: Int): Response<UserSwitchInfoModel>

    /**
     * Form-posts the connect parameters.
     */
    @FormUrlEncoded
    @POST("/chatroom/api/room/calling/match/connect")
    suspend fun connectCallMatch(@FieldMap params: Map<String, String>): Response<Any>

    /**
     * Start, cancel and join are GETs on sibling paths. This one sends type and matchType and
     * returns a String.
     */
    @GET("/chatroom/api/room/calling/match/start")
    suspend fun startCallMatch(
        @Query("type") type: Int,
        @Query("matchType") matchType: Int
    ): Response<String>

    /**
     * Only type is sent; the trailing comma after it is allowed in Kotlin parameter lists.
     */
    @GET("/chatroom/api/room/calling/match/cancel")
    suspend fun cancelCallMatch(
        @Query("type") type: Int,

    ): Response<Any>

    /**
     * Sends the same type parameter as cancelCallMatch and decodes the reply into
     * CheckJoinMatchModel.
     */
    @GET("/chatroom/api/room/calling/match/join")
    suspend fun joinCallMatch(
        @Query("type") type: Int
    ): Response<CheckJoinMatchModel>

    /**
     * Returns a single RecommendUserModel, whereas fetchRecommendUsers returns a list.
     */
    @GET("/general/api/recommend/users/joinapp")
    suspend fun fetchJoinAppRecommendUsers(): Response<RecommendUserModel>

    /**
     * An empty-bodied POST with no parameters.
     */
    @POST("/general/api/calling/video/user/view/time")
    suspend fun reportVideoViewTime(): Response<Any>

    /**
     * The view counts travel in a caller-built RequestBody.
     */
    @POST("/general/api/calling/video/user/view/count")
    suspend fun reportVideoViewCount(@Body params: RequestBody): Response<Any>

    /**
     * Sends a caller-built RequestBody and leaves the reply untyped.
     */
    @POST("/general/api/message/tips/send")
    suspend fun sendTipsMessage(@Body params: RequestBody): Response<Any>



    /**
     * A null triggerId is omitted, while toUserId is always sent.
     */
    @GET("/chatroom/api/room/calling/dialog/display/v2")
    suspend fun fetchCallDialogV2(
        @Query("toUserId") toUserId: String,
        @Query("triggerId") triggerId: Int?
    ): Response<GuideCallUserDialogModel>


    /**
     * Registration form-posts the caller's map and returns a LoginModel, the same type the login
     * calls return.
     */
    @POST("/auth/api/register")
    @FormUrlEncoded
    suspend fun register(@FieldMap params: Map<String, String>): Response<LoginModel>

    /**
     * Takes no parameters and decodes the reply into LoginAfterConfigModel.
     */
    @GET("/auth/api/login/after/config")
    suspend fun fetchLoginAfterConfig(): Response<LoginAfterConfigModel>

    /**
     * Without a leading slash this path is appended to the base URL's path.
     */
    @GET("user/api/area/pc/list")
    suspend fun fetchProvinceList(): Response<List<ProvinceModel>>

    /**
     * Returns the guide rooms, decoded as HomeRecommendRoomModel entries.
     */
    @GET("/chatroom/api/room/join/guide/list")
    suspend fun fetchJoinGuideRooms(): Response<List<HomeRecommendRoomModel>>

    /**
     * An empty-bodied POST whose reply, FastJoinRoomModel, carries the join result.
     */
    @POST("/chatroom/api/room/join/guide/fast")
    suspend fun fastJoinRoom(): Response<FastJoinRoomModel>

    /**
     * A relative path fetched with POST, even though it reads a dialog model.
     */
    @POST("chatroom/api/room/join/guide/dialog")
    suspend fun fetchJoinGuideDialog(): Response<GuideJoinRoomDialogModel>

    /**
     * Also a relative path, resolved under the base URL's path like the dialog call above.
     */
    @GET("chatroom/api/room/join/guide/dialog/config")
    suspend fun fetchJoinGuideRule(): Response<GuideJoinRoomRuleModel>

    // 获取语音视频折扣
    @GET("/chatroom/api/room/calling/notify/info")
    suspend fun fetchVideoDiscountNotify(): Response<VideoDiscountNotifyConfigModel>

    // 获取隐私设置
    @GET
    suspend fun fetchPrivacySettings(@Url url: String): Response<PrivacySettingModel>

    /**
     * Same request shape as deleteUrlResource, but the reply is decoded as a String.
     */
    @DELETE
    suspend fun deleteUrl(@Url url: String): Response<String>

    //获取当前账号注销状态
    @GET("/auth/api/mobile/bind/v2")
    suspend fun fetchUserLogoff(): Response<UserLogoffModel>

    /**
     * type is an integer query value, and the reply is a list of BenefitsBean.
     */
    @GET("/chatroom/api/room/calling/card/assets/list")
    suspend fun fetchCallingCardAssets(@Query("type") type: Int): Response<List<BenefitsBean>>

    /**
     * 本人音乐列表
     */
    @GET("/content/api/music/location/list/v2")
    suspend fun fetchMusicLocationList(@Query("roomId") roomId: String?): Response<MusicMineV2Model>

    /**
     * 私聊红包状态，ids 以逗号分隔
     */
    @GET("/activity/api/redenvelope/status")
    suspend fun fetchRedEnvelopeStatus(@Query("redEnvelopeIds") redEnvelopeIds: String): Response<List<CustomRedPacketMessageModel.MsgBody>>

    /**
     * 与对方视频通话是否有折扣
     */
    @GET("/chatroom/api/room/calling/video/discount")
    suspend fun fetchVideoDiscount(@Query("toUserId") toUserId: String): Response<Boolean>
}
