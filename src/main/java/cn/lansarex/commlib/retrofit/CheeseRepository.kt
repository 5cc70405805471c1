/*
 * Gives the app one suspend-function gateway to its HTTP backend. A single ApiService2 proxy
 * serves every call, and each method either forwards its arguments straight to one api call or
 * first builds a parameter map, which it sometimes turns into a JSON body with toJsonRequestBody.
 * Results come back as the raw retrofit Response, or as ResponseResult for the red-packet status
 * and list calls, so callers check success and read the body themselves. The two
 * entrance-visibility checks are the exception: they reduce their response to a Boolean. A few
 * methods also touch process-wide state: UserManager's current user id, OpenInstallManager's
 * install data on login, AppMemory's matched-id sets and clearMemory, and
 * GuideCallUserTrackManager click tracking before a follow.
 */
package cn.lansarex.commlib.retrofit

import android.text.TextUtils
import androidx.collection.ArrayMap
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.GuideCallUserTrackManager
import cn.lansarex.commlib.manager.OpenInstallManager
import cn.lansarex.commlib.manager.UserManager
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
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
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
import cn.lansarex.commlib.retrofit.api.ApiService2
import com.google.gson.JsonObject
import com.quavivex.base.ext.toJsonRequestBody
import com.quavivex.base.net.ResponseResult
import retrofit2.Response
import retrofit2.http.Query

/**
 * 本类主要负责：
 *   明确【数据来源】（网络 api）
 */
object CheeseRepository : CheeseRxRepository() {
    /**
     * Built by RetrofitClient.create2 when the object is first initialized. Every method in this
     * object shares this one proxy, so its base URL and client settings apply to all of them.
     */
    private val api: ApiService2 = RetrofitClient.create2(ApiService2::class.java)

    /**
     * Java 调用方通过 getInstance() 取得同一对象，使用 Rx 接口
     */
    @JvmStatic
    fun getInstance(): CheeseRepository = this

    val instance: CheeseRepository
        @JvmName("instance") get() = this

    /**
     * 验证手机号绑定
     */
    suspend fun checkFeatureEnabled(): Response<Boolean> {
        // Returns the Response unchanged. The caller must check isSuccessful and a possibly null
        // Boolean body.
        return api.verifyMobileBind()
    }

    /**
    * 获取钱包余额
    */
    suspend fun fetchBalance():Response<BalanceModel>{
        // No query parameters are sent. The balance reflects whichever user the shared client is
        // authenticated as.
        return api.fetchWalletBalance()
    }

    /**
     * Asks only for entrance bizId "101" and then looks for the entry whose bizId is 101. The
     * result is false on a non-2xx reply (body() is null), on an empty list, when no entry
     * matches, or when visible is null. Network errors are not caught and propagate from the
     * suspend call.
     */
    suspend fun fetchWithdrawVisibleConfig():Boolean{
        val response = api.fetchEntranceList("101")
        val data = response.body()
        if (data.isNullOrEmpty()) return false
        val entrance = data.firstOrNull { it.bizId == 101}
        return entrance?.visible ?: false
    }

    /**
     * Same reduction as fetchWithdrawVisibleConfig, but for bizId 107. For example, a body of
     * [{bizId:107, visible:true}] yields true, and [{bizId:101, visible:true}] yields false
     * because no element has 107.
     */
    suspend fun fetchHomeRecommendRoomVisibleConfig():Boolean{
        val response = api.fetchEntranceList("107")
        val data = response.body()
        if (data.isNullOrEmpty()) return false
        val entrance = data.firstOrNull { it.bizId == 107}
        return entrance?.visible ?: false
    }
    /**
     * 获取提现入口配置
     */
    suspend fun fetchEntranceConfigs(bizIds: List<Int>): Response<List<EntranceConfigModel>> {
        // Joins the ids with commas, so listOf(101, 107) becomes "101,107". The result is not
        // reduced, so the caller picks entries by bizId itself.
        return api.fetchEntranceList(bizIds.joinToString(","))
    }
    /**
     * 获取提现说明
     */
    suspend fun fetchConfigString(): Response<String> {
        return api.fetchWithdrawPrompt()
    }

    suspend fun fetchCheckComplete(types: List<String>): Response<CheckCompleteModel> {
        // The list of check types is passed through unchanged. fetchRealAvatarCheck below is this
        // same call with a fixed one-element list.
        return api.checkInfoComplete(types)
    }
    /**
     * 真人认证
     */
    suspend fun fetchRealAvatarCheck(): Response<CheckCompleteModel> {
        // Builds the list ["realAvatar"], so this equals fetchCheckComplete(listOf("realAvatar")).
        val strings = ArrayList<String>()
        strings.add("realAvatar")
        return api.checkInfoComplete(strings)
    }

    /**
     * immediateGreet is forwarded as given. getMatchInfo further down is the same call with
     * immediateGreet fixed to 3.
     */
    suspend fun fetchMatchInfo(userId: String, immediateGreet: Int): Response<MatchInfoModel> {
        return api.fetchMatchInfo(userId, immediateGreet)
    }

    suspend fun fetchQuickChats(userId: String): Response<List<QuickChatBean>> {
        return api.fetchQuickChatMessages(userId)
    }

    suspend fun fetchCompany(friendUserId: String, targetUserId: String): Response<CompanyModel> {
        return api.fetchCompanyMatch(friendUserId, targetUserId)
    }

    /**
     * Hits the same endpoint as checkChatLimit, but requires a non-null targetUserId. The
     * arguments are forwarded in the order targetUserId, then source.
     */
    suspend fun reportSource(
        @Query("targetUserId") targetUserId: String, @Query("source") source: Int
    ): Response<String> {
        return api.fetchImChatLimit(targetUserId, source)
    }

    /**
     * Returns a list of lists of jump configs, keyed only by the bannerType sent in the query.
     */
    suspend fun fetchJumpConfigs(bannerType: Int): Response<List<List<JumpConfigBean>>> {
        return api.fetchBanners(bannerType)
    }

    suspend fun authorizeCode(code: String, scope: List<String>): Response<Any> {
        // Sends the code, the scopes list (serialized as an array) and the constant state "client"
        // as one map. The ArrayMap's value type is Any, so scopes keeps its list form.
        val deviceKey = ArrayMap<String, Any>()
        deviceKey["code"] = code
        deviceKey["scopes"] = scope
        deviceKey["state"] = "client"
        return api.bindDouyin(deviceKey)
    }
    suspend fun fetchCertifyConfig(): Response<CertifyConfigBean> {
        return api.fetchCertifyConfig()
    }
    suspend fun submitRecord(filePath: String): Response<Any> {
        return api.sendRealAuthInvite(filePath)
    }
    suspend fun submitFeedback(feedbackText: String): Response<Any> {
        return api.deleteMoment(feedbackText)
    }
    suspend fun fetchDefaultSettings(): Response<Any> {
        return api.checkPartyOpen()
    }

    /**
     * 获取红包类型
     */
    suspend fun fetchRedEnvelopeType(patten: String, ): Response<RedEnvelopeTypeBean> {
       // The patten string is forwarded as is to fetch the available red-envelope types.
       return api.fetchRedEnvelopeTypes(patten)
    }



    suspend fun sendRedEnvelope(
        roomId: String,
        configId: String,
        message: String?,
        time: String?,
        type: String
    ): Response<SendRedEnvelopeBean> {
        // roomId, configId and type are always present. message and time are added only when
        // non-null, so the JSON omits those keys instead of sending null.
        val params = ArrayMap<String, Any>()
        params["roomId"] = roomId
        params["configId"] = configId
        if (message != null) {
            params["message"] = message
        }
        if (time != null) {
            params["time"] = time
        }
        params["type"] = type

        // The body is built only after every optional key has been decided. A key put after this
        // line would not reach the request.
        val requestBody = params.toJsonRequestBody()
        return api.sendRoomRedEnvelope(requestBody)
    }

    suspend fun fetchRedEnvelope(roomId: String): Response<RedEnvelopeBean> {
        return api.fetchRedEnvelopeConfigs(roomId)
    }

    suspend fun sendAmountRedEnvelope(
        configId: String,
        wish: String,
        message: String,
        type: String
    ): Response<SendRedEnvelopeBean> {
        // All four values are required and always written, unlike sendRedEnvelope, which drops
        // null fields. The body goes to the chat (private) red-envelope endpoint, not the room
        // one.
        val params = ArrayMap<String, Any>()
        params["amount"] = configId
        params["message"] = wish
        params["toUserId"] = message
        params["type"] = type
        val requestBody = params.toJsonRequestBody()
        return api.sendChatRedEnvelope(requestBody)
    }




    suspend fun fetchCheeseCoins(): Response<CheeseCoinModel> {
        return api.fetchCheeseCoinAvailable()
    }

    /**
     * Returns ResponseResult rather than retrofit Response, so callers unwrap it with that type's
     * own fields.
     */
    suspend fun fetchRedPacketStatus(msgId: String): ResponseResult<List<ChatRedPacketStatusResult>> {
        return api.fetchRedPacketStatus(msgId)
    }
    suspend fun openRedEnvelope(msgId: String, redPacketId: Int): Response<Any> {
        val params = ArrayMap<String, Any>()
        params[""] = msgId
        // The map's value type is Any, so redPacketId stays a JSON number rather than a string.
        params["redEnvelopeId"] = redPacketId
        val requestBody = params.toJsonRequestBody()
        return api.receiveChatRedEnvelope(requestBody)
    }

    suspend fun purchaseItem(productId: String): Response<Any> {
        // productId is sent under the key "itemId" as a plain string map.
        val params = HashMap<String, String>()
        params["itemId"] = productId
        return api.sendImReward(params)
    }

    suspend fun clickRedEnvelope(roomId: Int, clickTimes: Int, expireTime: Long): Response<Any> {
        // ArrayMap<String, Any> keeps roomId, clickTimes and expireTime numeric in the JSON body.
        val params = ArrayMap<String, Any>()
        params["roomId"] = roomId
        params["redEnvelopeId"] = expireTime
        params["clickTimes"] = clickTimes
        val requestBody = params.toJsonRequestBody()
        return api.grabRedEnvelope(requestBody)
    }

    suspend fun fetchRedPacketList(roomId: Int): ResponseResult<List<RedPacketListBean>> {
        // Like fetchRedPacketStatus, this is wrapped in ResponseResult. The room is identified by
        // an Int id here, whereas most room calls in this object take a String roomId.
        return api.fetchRedPacketQueue(roomId)
    }

    suspend fun fetchApolloDialogs(module: String): Response<List<ApolloDialogConfig>> {
        // module selects which group of dialog configs the backend returns. It is forwarded as
        // given.
        return api.fetchApolloDialogConfig(module)
    }
    /**
     * Sends the authorization code. If OpenInstallManager holds channel data at index 1, it is
     * attached as "attachInfo". The same channel step appears in all three login methods below.
     */
    suspend fun loginWithCode(code: String): Response<LoginModel> {
        val params = HashMap<String, String>()
        params["code"] = code
        //获取渠道
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().installData[1])) {
            var channelKey = OpenInstallManager.getInstance().installData[1]
            params["attachInfo"] = channelKey
        }
        return api.loginWechat(params)
    }
    /**
     * Same channel handling as loginWithCode, but it identifies the user by unionId and openId.
     */
    suspend fun loginWithUnionId(unionId: String, openId: String): Response<LoginModel> {
        val params = HashMap<String, String>()
        params["unionId"] = unionId
        params["openId"] = openId
        //获取渠道
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().installData[1])) {
            var channelKey = OpenInstallManager.getInstance().installData[1]
            params["attachInfo"] = channelKey
        }
        return api.loginQq(params)
    }
    suspend fun sendAuthCode(mobile: String): Response<Any> {
        val params = HashMap<String, String>()
        // The same sendMobileCode endpoint serves bindMobile further down, and only authType tells
        // them apart: "AUTH_LOGIN" here, "BIND_MOBILE" there.
        params["authType"] = "AUTH_LOGIN"
        params["mobile"] = mobile
        return api.sendMobileCode(params)
    }
    /**
     * Completes the login started by sendAuthCode. The mobile number goes with the received code
     * under "mobileCode", plus the channel key when present.
     */
    suspend fun loginWithMobile(mobile: String, code: String): Response<LoginModel> {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["mobileCode"] = code
        //获取渠道
        if (!TextUtils.isEmpty(OpenInstallManager.getInstance().installData[1])) {
            var channelKey = OpenInstallManager.getInstance().installData[1]
            params["attachInfo"] = channelKey
        }
        return api.loginMobileCode(params)
    }

    suspend fun fetchUnreadCount(): Response<Int> {
        return api.fetchMobileBindConfig()
    }
    suspend fun fetchFlagStatus(): Response<Boolean> {
        return api.fetchMobileBindStatus()
    }
    suspend fun fetchUserStatus(): Response<Any> {
        return api.reportLocation()
    }
    /**
     * The caller's map is sent unchanged. Unlike the other login methods, this one adds no channel
     * info.
     */
    suspend fun loginWithParams(params: HashMap<String, String>): Response<LoginModel> {
        return api.register(params)
    }
    suspend fun fetchLoginAfterConfig(): Response<LoginAfterConfigModel> {
        return api.fetchLoginAfterConfig()
    }

    suspend fun fetchConversations(
        page: Int,
        pageSize: Int
    ): Response<List<MessageConversationFriendModel>> {
        // The user id is read from UserManager on every call, not cached, so the list always
        // belongs to whoever is current at call time.
        val userId = UserManager.getInstance().userId
        return api.fetchFriends(userId, page, pageSize)
    }
    suspend fun fetchConversationsFiltered(
        page: Int,
        pageSize: Int,
        isGuard1: Boolean
    ): Response<List<MessageConversationFriendModel>> {
        // Same paging as fetchConversations, plus the isGuard1 flag, which is forwarded as is.
        val userId = UserManager.getInstance().userId
        return api.fetchFans(userId, page, pageSize, isGuard1)
    }
    suspend fun fetchConversationsPage(
        page: Int,
        pageSize: Int
    ): Response<List<MessageConversationFriendModel>> {
        // Third list of the same shape. It also takes the current user id from UserManager and
        // pages with page and pageSize.
        val userId = UserManager.getInstance().userId
        return api.fetchFollows(userId, page, pageSize)
    }

    suspend fun fetchBosomList(page: Int, pageSize: Int): Response<BosomListData> {
        return api.fetchBosomList(page, pageSize)
    }

    suspend fun saveUserValue(userId: String): Response<String> {
        // Tracking is recorded with TYPE_2 before the request is made, so it is logged even if the
        // follow call later fails. reportUserSource records TYPE_1 for the same endpoint.
        GuideCallUserTrackManager.clickTrackForUser(GuideCallUserTrackManager.TYPE_2, userId)
        val params = HashMap<String, String>()
        // Sends the current user's id from UserManager under "userId" to the follow endpoint.
        val id = UserManager.getInstance().userId
        params["userId"] = id
        params[""] = userId
        return api.follow(params)
    }
    suspend fun fetchUserToken(userId: String): Response<String> {
        val id = UserManager.getInstance().userId
        // Concatenates the two ids with no separator. For example, a current id "12" and userId
        // "34" give "1234".
        val params = "$id$userId"
        return api.deleteUrl(params)
    }
    suspend fun fetchCounter(): Response<Int> {
        return api.fetchLikedNum()
    }
    suspend fun fetchFaceScores(page: Int, pageSize: Int): Response<List<FaceScoreModel>> {
        return api.fetchAppearanceMatchList(page, pageSize)
    }
    /**
     * liked is sent as "true" or "false" and sourceType is always "0". algorithmId is added only
     * when the model has one.
     */
    suspend fun submitFaceScoreLike(isLiked: Boolean, userInfo:FaceScoreModel): Response<Any> {
        val params = HashMap<String, String>()
        params[""] = userInfo.userId.toString()
        params["liked"] = isLiked.toString()
        params["sourceType"] = "0"
        userInfo.algorithmId?.let { params["algorithmId"] = it }
        return api.saveSlideMatch(params)
    }
    suspend fun reportTargetUser(targetUserId: String): Response<Any> {
        val params = HashMap<String, String>()
        params["targetuserId"] = targetUserId
        return api.sendBothLikeMessage(params)
    }
    suspend fun fetchMomentPhotos(page: Int, pageSize: String): Response<List<UserMomentPhoto>> {
        // pageSize is typed as String here, unlike the Int page sizes elsewhere. It is forwarded
        // without conversion.
        return api.fetchMomentResources(page, pageSize)
    }

    suspend fun fetchAppearanceMatchConfig(): Response<ApolloFilterMatchModel> {
        // The config key "appearanceMatchCfg" is fixed. Other Apollo-style lookups in this object
        // pass their own key strings.
        return api.fetchApolloFilterMatchConfig("appearanceMatchCfg")
    }

    suspend fun fetchUserFilterMatch(): Response<UserFilterMatchModel> {
        return api.fetchSelectedMatchFilter()
    }

    suspend fun fetchBackpack(type: Int): Response<List<BackpackModel>> {
        // The type filters the package list and is forwarded unchanged.
        return api.fetchPackageList(type)
    }

    suspend fun fetchBackpackItems(type: Int): Response<List<BackpackModel>> {
        // Issues exactly the same request as fetchBackpack, with the same return type.
        return api.fetchPackageList(type)
    }
    suspend fun fetchFreeLoveLookNum(): Response<AppearanceMatchFreeLoveLookNum> {
        return api.fetchFaceMatchStatus()
    }
    suspend fun submitMapData(map:Map<String,Int>): Response<Any> {
        // The map's keys and Int values are passed through unchanged to the selection endpoint.
        return  api.saveAppearanceSelection(map)
    }
    suspend fun fetchProvinces(): Response<List<ProvinceModel>> {
        return api.fetchProvinceList()
    }

    suspend fun fetchPersonalInfo(
        userId: String,
        shouldAddVisitor: Boolean
    ): Response<PersonalInfoModel> {
        // shouldAddVisitor is forwarded as given. getPersonalInfo near the end always passes
        // false.
        return api.fetchPersonalInfo(userId, shouldAddVisitor)
    }

    suspend fun fetchUserStatuses(userIds: List<String>): Response<List<UserStatusInfoModel>> {
        // Looks up the status of several users in one request, using the list of ids as given.
        return api.fetchImUserStatus(userIds)
    }

    suspend fun fetchChatRoomModes(): Response<List<ChatRoomModesModel>> {
        return api.fetchRoomModes()
    }
    suspend fun fetchChatRoomInfo(): Response<ChatRoomInfoModel> {
        return api.fetchMineRoomInfo()
    }
    suspend fun fetchNameTags(roomId: String): Response<List<ChatRoomNameTagsModel>> {
        return api.fetchRoomNameTags(roomId)
    }

    suspend fun fetchChatRoomBuild(): Response<ChatRoomBuildModel> {
        return api.checkMineRoom()
    }

    suspend fun createChatRoom(map: Map<String, String>): Response<ChatRoomBuildModel> {
        // The caller builds the whole creation map. Nothing is added or checked here.
        return api.createChatRoom(map)
    }
    suspend fun updateUserField(userId: String,type:String): Response<Any> {
        val params = HashMap<String, String>()
        params["userId"] = userId
        params[""] = type
        return api.blockUser(params)
    }

    suspend fun checkStatusFlag(type: String): Response<Boolean> {
        return api.fetchAdWatchStatus(type)
    }


    suspend fun fetchChargePrice(type: Int): Response<MineChargePriceModel> {
        // Only the type is sent. The price list returned depends on the server's reading of it.
        return api.fetchChargePriceList(type)
    }

    suspend fun updateStatusTypeCoins(status: Int, type: Int, coins: Int): Response<Any> {
        val params = HashMap<String, String>()
        // All three ints are converted to strings, because the map is HashMap<String, String>. For
        // example, status 1, type 2 and coins 30 are sent as "1", "2" and "30".
        params["status"] = status.toString()
        params["type"] = type.toString()
        params["coins"] = coins.toString()

        return api.updateChargePrice(params)
    }

    suspend fun fetchRoomById(roomId: String): Response<Any> {
        val params = ArrayMap<String, String>()
        params["roomId"] = roomId
        return api.quitRoom(params = params)
    }

    /**
     * 预算通话
     */
    suspend fun fetchAVCallCheck(userId: String,rightId:Int?, audioPrice:Int?): Response<AVCallCheckModel> {
        // The audio variant always sends callType 2 and sendMsg = true. rightId and audioPrice may
        // be null and are forwarded as such.
        return api.checkCallAvailableV2(userId, 2,rightId,sendMsg = true,audioPrice)
    }

    /**
     * 预算通话-视频
     */
    suspend fun fetchAVCallCheckVideo(userId: String,rightId:Int?, videoPrice:Int?): Response<AVCallCheckModel> {
        // Identical to fetchAVCallCheck except that callType is 3 and the price argument is
        // videoPrice.
        return api.checkCallAvailableV2(userId,3,rightId,sendMsg = true,videoPrice)
    }
    /**
     * 通话前预检
     */
    suspend fun fetchAVCallCheckDetailed(userId: String, callType: Int, audioPrice: Int?, rightId: Int?): Response<AVCallCheckModel> {
        // The api call takes rightId before the price, so the two nullable arguments are passed in
        // a different order from this method's own parameter list. Keep that mapping if either
        // signature changes.
        return api.checkSilentAVCall(userId, callType,rightId,audioPrice)
    }


    suspend fun enterRoom(roomId: String, secret: String): Response<BaseModel> {
        // roomId is always sent. secret is added only when non-null and non-empty, so rooms
        // without a password get no "secret" key.
        val params = ArrayMap<String, String>()
        params["roomId"] = roomId
        if (!TextUtils.isEmpty(secret)) {
            params["secret"] = secret
        }
        return api.authRoom(params)
    }
    /**
     * 创建房间
     */
    suspend fun createRoomWithToken(
        token: String,
        mode: String?,
        roomName: String?,
        tagId: String?
    ): Response<ChatRoomModel> {
        // joinRoomToken is always sent. roomModeId, roomName and roomTagId are each added only
        // when they are neither null nor empty.
        val map = ArrayMap<String, String>()
        map["joinRoomToken"] = token
        if (!mode.isNullOrEmpty()) {
            map["roomModeId"] = mode
        }
        if (!roomName.isNullOrEmpty()) {
            map["roomName"] = roomName
        }
        if (!tagId.isNullOrEmpty()) {
            map["roomTagId"] = tagId
        }
        return api.joinRoom(map)
    }
    /**
     * 渠道进房
     */
    suspend fun joinRoomModeEight(token: String): Response<ChatRoomModel> {
        val map = ArrayMap<String, String>()
        map["joinRoomToken"] = token
        // Same join endpoint as createRoomWithToken, with roomModeId fixed to "8" and no name or
        // tag.
        map["roomModeId"] = "8"
        return api.joinRoom(map)
    }
    /**
     * 快速进房
     */
    suspend fun joinRoomModeNine(token: String): Response<ChatRoomModel> {
        val map = ArrayMap<String, String>()
        map["joinRoomToken"] = token
        // Like joinRoomModeEight, but roomModeId is "9".
        map["roomModeId"] = "9"
        return api.joinRoom(map)
    }

    /**
     * 查询用户的收费礼物 + 语音视频信息
     */
    suspend fun fetchUserCharges(userId: String): Response<List<UserChargeInfo>> {
        // Returns one UserChargeInfo list for the given user id, as requested by the KDoc.
        return api.fetchUserChargeInfo(userId)
    }
    suspend fun submitEmptyKey(flag: String): Response<Any> {
        val params = HashMap<String, String>()
        params[""] = flag.toString()
        return api.setUserConfig(params)
    }
    suspend fun fetchGiftsByIds(giftId: Int? =null):Response<List<ImSendGiftBean>> {
        // giftId defaults to null, so the call can be made without a gift id.
        return api.fetchImSendGifts(giftId)
    }

    suspend fun fetchNtiMacyValue(): Response<NtiMacyValueModel> {
        // The fixed key "ntimacyValue" selects the config. It is forwarded as the single argument.
        return api.fetchNtiMacyConfig("ntimacyValue")
    }

    suspend fun sendHintMessage(map: List<CustomMessageHintModel.MsgBodyDTO>, userId: String): Response<Any> {
        val params = HashMap<String, Any>()
        params[""] = userId.toString()
        // The list of message bodies is stored under "msg" and serialized as a JSON array in the
        // body built on the next line.
        params["msg"] = map
        return api.sendTipsMessage(params.toJsonRequestBody())
    }

    suspend fun clearAllHints(): Response<Any> {
        return api.fetchLoversDialog()
    }
    suspend fun resetAllHints(): Response<Any> {
        return api.fetchH5Bind()
    }

    suspend fun fetchRelationInfo(userId: String, currentUserId: String): Response<RelationInfoModel> {
        // Both ids are forwarded in order: userId first, then currentUserId.
        return api.fetchRelationInfo(userId, currentUserId)
    }
    /**
     * 获取用户是否已加入对应组
     */
    suspend fun fetchMatchJoinCheck(type: Int):Response<CheckJoinMatchModel>{
        return api.joinCallMatch(type)
    }
    /**
     * 匹配Tab
     */
    suspend fun fetchMatchTab():Response<ShowMatchTabModel>{
        return api.fetchMatchTab()
    }
    /**
     * 根据通话类型和目标用户 ID 开始匹配
     */
    suspend fun fetchStringByPair(int1: Int, int2: Int): Response<String>{
        // Forwards the two ints in order as the first and second arguments of startCallMatch.
        return api.startCallMatch(int1,int2)
    }

    /**
     * 根据 ID 取消匹配
     */
    suspend fun fetchObjectById(id: Int): Response<Any>{
        return api.cancelCallMatch(id)
    }

    /**
     * 根据类型、页码和页面大小获取匹配用户
     */
    suspend fun fetchMatchingUsers(roomId: Int, page: Int, pageSize: Int): Response<List<MatchingUserModel>>{
        // Despite its name, roomId is forwarded as the first argument to the matching-list call,
        // followed by page and pageSize.
        return api.fetchCallingMatchList(roomId,page,pageSize)
    }

    /**
     * 根据类型和目标用户 ID 提交数据
     */
    suspend fun submitTypeAndId(roomId: Int, page: Long): Response<Any>{
        val params = HashMap<String, String>()
        // The first argument is sent as a string under "type".
        params["type"] = roomId.toString()
        params[""] = page.toString()
        return api.connectCallMatch(params)
    }

    /**
     * 根据类型获取未读匹配数量
     */
    suspend fun fetchIntegerById(roomId: Int): Response<Int>{
        // roomId is forwarded as the single argument, and the body is the unread count as an Int.
        return api.fetchUnreadMatchCount(roomId)
    }


    /**
     * 根据配置获取招呼列表
     */
    suspend fun fetchSayHellos(page: Int): Response<List<SayHelloModel>> {
        // Only the page is sent. The page size is left to the server.
        return api.fetchSayHelloList(page)
    }

    suspend fun modifyHello(text: String?, id: String?, type: String?, audioDuration: Int?, videoDuration: Int?, coverUrl: String? = null): Response<ModifyHelloModel> {
        // Each non-null argument becomes one JSON field: text goes to "content", videoDuration to
        // "duration", type to "title", audioDuration to "type" and coverUrl to "cover". For
        // example, modifyHello("hi", null, "t", null, 5) yields content "hi", duration 5 and title
        // "t". HashMap<String, Any> keeps the durations numeric.
        val params = HashMap<String, Any>()
        if (text !=null){
            params["content"] = text
        }
        if (videoDuration !=null){
            params["duration"] = videoDuration
        }
        if (id !=null){
            params[""] = id
        }
        if (type !=null){
            params["title"] = type
        }
        if (audioDuration !=null){
            params["type"] = audioDuration
        }
        if (coverUrl !=null){
            params["cover"] = coverUrl
        }

        val body = params.toJsonRequestBody()

        return api.saveHello(body)
    }
    suspend fun deleteHello(id: Long): Response<Any> {
        return api.deleteUrlResource(" /user/api/hello/delete?id=$id")
    }
    suspend fun fetchRightEnable(rightType: Int, rightId: Int): Response<PrivacySettingModel> {
        // Puts both ints into one comma-separated rightIds query. For example, rightType 1 and
        // rightId 2 give "...?rightIds=1,2".
        return api.fetchPrivacySettings("/user/api/level/right/enable?rightIds=$rightType,$rightId")
    }
    suspend fun updateRightEnable(enable: Int, flag: Int): Response<Any> {
        // Both values go into the query string of a POST to a prebuilt path. For example, enable 1
        // and flag 7 give "enable=1&rightId=7".
        return api.postUrl("/user/api/level/right/enable?enable=$enable&rightId=$flag")
    }

    suspend fun fetchRandomName(gender: Int): Response<RandomNameModel> {
       // gender is forwarded as is, and the body is the suggested name model.
       return api.fetchDefaultName(gender)
    }

    suspend fun fetchSayHelloConfig(): Response<SayHelloConfigModel> {
        // No arguments. The response configures the say-hello feature.
        return api.fetchSayHelloConfig()
    }

    suspend fun fetchSayHelloDialogConfig(): Response<SayHelloConfigDialogModel> {
        return api.fetchSayHelloDialog()
    }
    /**
     * Sends only ids not yet reported for this type and records them in AppMemory.matchedUserIds
     * as it filters. Ids of zero or below are dropped. For example, with type 1, a stored set {5}
     * and input [0, 5, 7, 7], the result is [7] and the set becomes {5, 7}. The second 7 is
     * dropped because the set was already updated.
     */
    suspend fun fetchUnlockedUsers(type: Int, toUserIds: List<Long>): Response<Any> {
        // 只保留本类型下尚未展示过的用户，并记为已展示
        val filteredIds = toUserIds.filter { id ->
            if (id <= 0) return@filter false
            // The per-type set is created lazily and stored back in AppMemory, so later calls with
            // the same type see earlier ids.
            var set = AppMemory.matchedUserIds[type]
            if (set == null) {
                set = hashSetOf()
                AppMemory.matchedUserIds[type] = set
            }
            if (set!!.contains(id)) {
                return@filter false
            }
            // Ids are recorded before the request is sent, so a failed request still leaves them
            // marked as shown.
            set.add(id)
            return@filter true
        }
        if (filteredIds.isEmpty()) {
            // When nothing remains, no request is made, and the caller gets a successful Response
            // whose body is null.
            return Response.success(null)
        }
        return api.showUpRecommend(type, filteredIds.toMutableList())
    }
    suspend fun fetchFreeCard(type: Int, active:Int,message: String? = null): Response<FreeCardModel>{
        // message defaults to null. type and active are forwarded unchanged.
        return api.fetchFreeCard(type,active,message)
    }

    suspend fun fetchCallingCardInfo():Response<ApolloCallingCardInfoModel>{
        // The fixed key "callingCardInfo" selects the Apollo entry.
        return api.fetchApolloCallingCardInfo("callingCardInfo")
    }
    suspend fun fetchBasicConfig():Response<ApolloBasicConfigModel>{
        return api.fetchApolloBasicConfig()
    }
    suspend fun submitUserFlag(flag: String): Response<Any> {
        return api.bindWithdraw(flag)
    }
    suspend fun deleteUserFlag(flag: String): Response<Any> {
        return api.bindWechat(flag)
    }
    suspend fun fetchHeatRoomStatus(position: Int, roomId: String?): Response<HeatRoomStatusModel> {
        val params =  ArrayMap<String, String>()
        // position is always sent as a string. roomId is added only when non-empty, and because
        // TextUtils.isEmpty is true for null, the !! on the next line runs only on a non-null
        // value.
        params["position"] = position.toString()
        if(!TextUtils.isEmpty(roomId)){
            params["roomId"] = roomId!!
        }
        return api.sendHeartbeat(params)
    }
    suspend fun fetchNewlyIncreased(userId: String): Response<IsHasNewlyIncreasedModel> {
       // userId is forwarded, and the body reports whether something new was added for that user.
       return api.checkNewlyIncreased(userId)
    }
    suspend fun fetchGifts(): Response<GiftModel> {
        return api.fetchGiftResources()
    }
    suspend fun fetchLifePhotos(momentId: String): Response<List<LifePhotoModel>> {
        // momentId is forwarded unchanged.
        return api.fetchLifePhotos(momentId)
    }
    suspend fun fetchStringByUser(userId: String): Response<String> {
        return api.fetchMomentMenuPosition(userId)
    }

    suspend fun submitTypeValue(type: String): Response<Any> {
        // Shares setUserConfig with the other user-config call, but sends its value under "type".
        val params = ArrayMap<String, String>()
        params["type"] = type
        return api.setUserConfig(params)
    }

    suspend fun fetchHomeBottomTabs(): Response<List<HomeBottomTabModel>> {
        return api.fetchHomeTabs()
    }

    suspend fun fetchTencentIMSign(): Response<TencentIMSIgnModel> {
        // No arguments. The response carries the signature used to log in to the IM service.
        return api.signImAuth()
    }

    suspend fun fetchRecommendUser(): Response<RecommendUserModel> {
        return api.fetchJoinAppRecommendUsers()
    }

    suspend fun fetchBanner(type: Int): Response<BannerModel> {
        // type selects which navigation block to fetch. Note the BannerModel return type.
        return api.fetchHomeNavigation(type)
    }

    suspend fun useBackpackItem(sign: String): Response<Any> {
        // The sign string is forwarded unchanged. unuseBackpackItem below is its counterpart.
        return api.useBackpackItem(sign)
    }

    suspend fun unuseBackpackItem(sign: String): Response<Any> {
        return api.unuseBackpackItem(sign)
    }

    suspend fun receiveMissionReward(sign: String): Response<Any> {
        // The sign string identifies the mission whose reward is claimed.
        return api.receiveMissionReward(sign)
    }

    suspend fun setCallReminderStatus(sign: String): Response<Any> {
        // As with the surrounding single-argument calls, sign is forwarded unchanged.
        return api.setCallReminderStatus(sign)
    }

    suspend fun markCallRecordRead(sign: String): Response<Any> {
        return api.markCallRecordRead(sign)
    }

    suspend fun fetchIntegerByText(sign: String): Response<Int> {
        // Despite the name, this returns the unread call-record count for the given sign.
        return api.fetchUnreadCallRecordCount(sign)
    }

    suspend fun fetchActivity(): Response<ActivityModel> {
        return api.fetchActivityStatus()
    }

    suspend fun reportUserSource(userId: String, source: Int): Response<String> {
        // Records TYPE_1 tracking before sending. Unlike saveUserValue, it sends the given userId
        // and the source as a string to the same follow endpoint.
        GuideCallUserTrackManager.clickTrackForUser(GuideCallUserTrackManager.TYPE_1, userId)
        val params = ArrayMap<String, String>()
        params["userId"] = userId
        params["source"] = source.toString()
        return api.follow(params)
    }

    suspend fun fetchTaskList(): Response<List<TaskModelNew>> {
        return api.fetchMissionTasks()
    }

    suspend fun fetchVisitList(
        userId: Long?,
        page: Int?,
        pageSize: Int?,
        forceAdd: Boolean?
    ): Response<VisitListModel> {
        // All four arguments are nullable and forwarded unchanged, so the server applies defaults
        // for any left null.
        return api.fetchVisitList(userId, page, pageSize, forceAdd)
    }


    suspend fun deleteByKey(source: String): Response<Any> {
        return api.sendHelloMessage(source)
    }

    suspend fun fetchHomeRecommendRooms(): Response<List<HomeRecommendRoomModel>> {
        return api.fetchJoinGuideRooms()
    }
    suspend fun fetchHomePageLikes(page: Int, pageSize: Int): Response<List<HomePageLikeModel>> {
        // Pages through home-page likes using page and pageSize.
        return api.fetchHomePageLikes(page, pageSize)
    }
    suspend fun fetchUserSetting(userId: String): Response<UserSettingModel> {
        // Wraps the single user id in a one-element array, because the endpoint takes several ids.
        return api.fetchUserSettings(arrayOf(userId))
    }

    suspend fun submitStringInt(value: String, typeId: Int): Response<Any> {
        // value and typeId are forwarded as the two arguments of the V2 user-config call.
        return api.setUserConfigV2(value, typeId)
    }

    suspend fun fetchStringList(gender: Int, count: Int): Response<List<String>> {
        // gender and count are forwarded, and the body is a plain list of strings.
        return api.fetchAutoShortCutUsers(gender, count)
    }
    suspend fun fetchRechargeItems2(): Response<List<RechargeItemModel>> {
        // Each numbered fetchRechargeItems variant passes its suffix as the coin type: 2 here,
        // then 3 and 4 below.
        return api.fetchVirtualCoins(2)
    }
    suspend fun fetchRechargeItems3(): Response<List<RechargeItemModel>> {
        return api.fetchVirtualCoins(3)
    }
    suspend fun fetchRechargeItems4(): Response<List<RechargeItemModel>> {
        return api.fetchVirtualCoins(4)
    }
    suspend fun fetchPayChannels(): Response<List<PayChannelModel>> {
        return api.fetchPayChannels()
    }

    suspend fun fetchPayTradeResult(tradeNo: String): Response<PayTradeResult> {
        // Polls the trade by its number. The body is the payment result for that trade.
        return api.fetchRechargeTrade(tradeNo)
    }
    suspend fun fetchGuideCallRule(): Response<GuideCallUserRuleModel> {
        return api.fetchCallDialogRule()
    }
    suspend fun fetchGuideCallDialog(scene: String, action: Int?): Response<GuideCallUserDialogModel> {
        // action may be null and is forwarded as such together with the scene.
        return api.fetchCallDialogV2(scene, action)
    }
    suspend fun fetchSayHello(scene: String): Response<SayHelloModel> {
        // Returns a SayHelloModel for the given scene string.
        return api.fetchScreensaver(scene)
    }
    suspend fun fetchChatVideoList(roomId: Int, start: Int, records: String): Response<ChatVideoListModel> {
        // records is a String while roomId and start are Ints. All three are forwarded in order.
        return api.fetchCallVideoList(roomId,start,records)
    }

    suspend fun fetchDynamicMoments(
        page: Int,
        pageSize: Int
    ): Response<List<DynamicMomentModel>> {
        // Pages through recommended moments with page and pageSize.
        return api.fetchRecommendMoments(page, pageSize)
    }

    suspend fun fetchCallingUserInfo(userId: String): Response<CallingUserInfoModel> {
        return api.fetchCallingUserInfo(userId)
    }
    suspend fun fetchRoomConfig(): Response<RoomConfig>{
        return api.fetchRoomConfig()
    }

    suspend fun fetchChatList(userId: String, page: Int, pageSize: Int): Response<ChatListModel>{
        // userId, page and pageSize are forwarded, and the body is a ChatListModel.
        return api.fetchOnlineUsers(userId, page, pageSize)
    }

    /**
     * 获取实时排行榜
     */
    suspend fun fetchLeaderboardDetails(
        targetId: String,
        rankType: Int,
        amount: Int,
        maxRank: Int,
        childType: Int
    ): Response<LeaderboardDetailsModel>{
        // All five values are forwarded in the same order as this method's parameters.
        return api.fetchLeaderboardDetails( targetId,  rankType,  amount,  maxRank,  childType)
    }

    suspend fun fetchLeaderboard(targetId: String, count: Int, rankId: Int): Response<LeaderboardDetailsModel>{
        // Uses the same LeaderboardDetailsModel type as fetchLeaderboardDetails, but a narrower
        // request.
        return api.fetchMyRanking(targetId,count,rankId)
    }

    suspend fun submitToUsers(userIds: List<String>): Response<Any> {
        val params = HashMap<String, Any>()
        // The user id list is serialized as a JSON array under "toUserIds".
        params["toUserIds"] = userIds
        return api.reportVideoViewCount(params.toJsonRequestBody())
    }

    suspend fun submitInfo(
        mEventId: Int?,
        mCallType: Int?,
        mCalledAccId: String,
        mWallInfo: String,
        startType: Int
    ): Response<Any> {
        // Forwards all five values in order. The event id and call type may be null.
        return api.updateCallAnswerStatus(mEventId, mCallType, mCalledAccId, mWallInfo, startType)
    }
    suspend fun fetchNewChatRooms(roomType: Int, page: Int, pageSize: Int): Response<List<NewChatRoomModel>>{
        // roomType, page and pageSize are forwarded in order.
        return api.fetchRecommendRooms(roomType,page,pageSize)
    }


    suspend fun fetchAnswerConfig(): Response<AnswerConfig> {
        return api.fetchCallAnswerConfig()
    }

    suspend fun updateCallAnswer(callAnswerType: Int, enable: Int): Response<Any> {
        val params = hashMapOf<String, Any>()
        // HashMap<String, Any> keeps callAnswerType and enable as JSON numbers in the body.
        params["callAnswerType"] = callAnswerType
        params["enable"] = enable
        val body = params.toJsonRequestBody()
        return api.enableCallAnswer(body)
    }

    suspend fun fetchBenefits(type: Int): Response<List<BenefitsBean>>{
        // type selects which calling-card assets are returned.
        return api.fetchCallingCardAssets(type)
    }

    suspend fun fetchChatDiscount(param:String): Response<ChatDiscountConfigModel>{
        // The single string parameter is forwarded unchanged.
        return api.fetchCallAnswerInfo(param)
    }


    suspend fun reportVideoViewTime(): Response<Any> {
        // No arguments. The call only reports, and the body is not typed.
        return api.reportVideoViewTime()
    }


    suspend fun fetchVideoDiscountConfig():Response<VideoDiscountNotifyConfigModel>{
        return api.fetchVideoDiscountNotify()
    }

    suspend fun fetchDecorateItems(tabId: Int): Response<List<DecorateItemModel>> {
        // tabId selects the shop tab whose items are listed.
        return api.fetchDecorateShopList(tabId)
    }
    suspend fun fetchDecorateItem(id: String, buyItemId: String? = null, channelCode: String? = null): Response<DecorateItemModel> {
        // Uses named arguments, so changes to the api parameter order do not silently swap values.
        // buyItemId and channelCode are optional.
        return api.buyProduct(id = id, buyItemId = buyItemId, channelCode = channelCode)
    }
    suspend fun fetchShopAvatars(type: Int): Response<List<MineShopAvatarModel>> {
        // type is forwarded, and the body lists the shop avatar products.
        return api.fetchBackpackProducts(type)
    }

    suspend fun submitValuePair(first: String, second: String): Response<Any> {
        // Forwards both strings in order as the first and second arguments.
        return api.setReminderMobile(first, second)
    }

    suspend fun fetchIncomingCall(): Response<IncomingCallModel> {
        return api.fetchIncomingCall()
    }

    suspend fun fetchCallingRecords(userId: String, page: Int, pageSize: Int): Response<List<CallingRecordModel>> {
        // userId, page and pageSize are forwarded in order.
        return api.fetchUrlCallingRecords(userId, page, pageSize)
    }

    suspend fun fetchWallInfo(userId: Long): Response<List<WallInfo>> {
        // Takes a Long user id, unlike the String ids used by most methods here.
        return api.fetchWallList(userId)
    }

    suspend fun fetchRechargeGuides(): Response<List<RechargeGuideModel>> {
        return api.fetchRechargeGuide()
    }

    suspend fun fetchInterestRecommends(): Response<List<InterestRecommendModel>> {
        return api.fetchInterestRecommend()
    }

    suspend fun fetchRecommendUsers(): Response<List<RecommendUserModel>> {
        return api.fetchRecommendUsers()
    }

    suspend fun fetchFastJoinRoom(): Response<FastJoinRoomModel> {
        return api.fastJoinRoom()
    }

    suspend fun fetchTextByIds(first: Int, second: Int): Response<String> {
        // Both ints are forwarded in order, and the body is text.
        return api.fetchCallAccountIncome(first, second)
    }

    suspend fun fetchGirlIncome(userId:String): Response<GirlIncomeDialogModel>{
        // userId is forwarded, and the body describes the income dialog for that user.
        return api.fetchGirlIncomeDialog(userId)
    }


    //获取开关
    suspend fun fetchUserSwitch(switchType: Int): Response<UserSwitchInfoModel>{
        // switchType selects which switch is read. submitIntPair writes the same switch.
        return api.fetchUserSwitchInfo(switchType)
    }

    //设置开关
    suspend fun submitIntPair(switchType: Int, enable: Int):Response<Any>{
        // enable is forwarded as an Int together with the switch type.
        return api.setSwitchEnabled( switchType, enable)
    }

    suspend fun fetchGiftIcon(type: Int):Response<GiftIconModel>{
        // type selects the gift icon set.
        return api.fetchGiftIcons(type)
    }
    suspend fun submitMapPayload(param: Map<String, Any>): Response<Any> {
        // The caller's map becomes the entire JSON body, with no keys added here.
        val body = param.toJsonRequestBody()
        return api.sendImGiftReward(body)
    }


    suspend fun  fetchJsonConfig(): Response<JsonObject>{
        // Returns an untyped JsonObject, so callers read the fields themselves.
        return api.fetchRecommendDialog()
    }
    /**
     * 刷新首页
     */
    suspend fun refreshFirstPage(): Response<Any> {
        // Clears the in-memory app state before the request, so it is cleared even if the request
        // then fails.
        AppMemory.clearMemory()
        return api.openAutoRecommend()
    }

    suspend fun refreshPage(): Response<Any> {
        AppMemory.clearMemory()
        // Same as refreshFirstPage, but passes 1 to openAutoRecommend.
        return api.openAutoRecommend(1)
    }

    /**
     * 进房引导规则
     */
    suspend fun fetchJoinRoomRule():Response<GuideJoinRoomRuleModel>{
        return api.fetchJoinGuideRule()
    }

    /**
     * 进房引导弹窗
     */
    suspend fun fetchJoinRoomDialog():Response<GuideJoinRoomDialogModel>{
        return api.fetchJoinGuideDialog()
    }

    suspend fun  fetchRoomMaxGifts(roomId: String): Response< List<RoomMaxGiftModel>>{
        // roomId is forwarded, and the body lists the room's top gifts.
        return api.fetchRoomMaxGifts(roomId)
    }

    suspend fun fetchLotteryConfig(roomId: String): Response<LotteryConfig> {
        // roomId selects the room whose lottery configuration is returned.
        return api.fetchLotteryConfig(roomId)
    }
    suspend fun submitRequest(
        roomId: String,
        lotteryType: String,
        drawCnt: String
    ): Response<Any> {
        // All three values are strings, including the draw count, and are forwarded in order.
        return api.executeLottery(roomId, lotteryType, drawCnt)
    }
    suspend fun updateRoomInfo(
        roomId: String,
        modeId: String,
        name: String
    ): Response<Any> {
        val params = HashMap<String, String>()
        // All three fields are always sent. modeId goes under the key "tagId".
        params["roomId"] = roomId
        params["tagId"] = modeId
        params["roomName"] = name
        return api.modifyRoomInfo(params)
    }
    suspend fun closeRoom(roomId: String): Response<Any>{
        val params = ArrayMap<String, String>()
        // Only roomId is sent, as a string map.
        params["roomId"] = roomId
        return api.unlockRoom(params)
    }

    suspend fun fetchRoomUserInfo(roomId: String): Response<ChatRoomUserInfoModel>{
        // roomId is forwarded, and the body is the current user's info in that room.
        return api.fetchChatRoomUserInfo(roomId)
    }
    /**
     * 下麦
     */
    suspend fun removeMicUser(roomId: String): Response<Any> {
        val params = ArrayMap<String, String>()
        // Only the room id is sent. Which mic to leave is decided by the server.
        params["roomId"] = roomId
        return api.removeMicUser(params)
    }
    /**
     * 上下麦
     */
    suspend fun updateRoomMicIndex(roomId: String, micIndex: String?): Response<Any> {
        val params = ArrayMap<String, String>()
        params["roomId"] = roomId
        // A null micIndex is replaced by an empty string, so the "micIndex" key is always present.
        params["micIndex"] = micIndex?:""
        return api.joinMicUser(params)
    }

    suspend fun fetchRoomMics(roomId: String, type: Int):Response<List<RoomMicModel>>{
        // roomId and type are forwarded, and the body lists the room's mic seats.
        return api.fetchRoomMics(roomId, type)
    }


    suspend fun fetchRecommendDialogs(createTime: String): Response<List<RecommendDialogList>>{
        // createTime is forwarded as a string.
        return api.fetchRecommendDialogs(createTime)
    }

    /**
     * 绑定手机号
     */
    suspend fun submitStringPair(currentPassword: String, newPassword: String):Response<Any>{
        // Forwards both strings in order to the bind endpoint.
        return api.bindMobile(currentPassword, newPassword)
    }

    /**
     * 账号注销
     */
    suspend fun fetchLogoffInfo(): Response<UserLogoffModel>{
        // No arguments. The body describes the account's logoff state.
        return api.fetchUserLogoff()
    }

    /**
     * 绑定手机号
     */
    suspend fun bindMobile(mobile: String):Response<Any>{
        val params = HashMap<String,String>()
        // Only requests the verification code, using the same endpoint as sendAuthCode with
        // authType "BIND_MOBILE". The binding itself is a separate call.
        params["authType"] = "BIND_MOBILE"
        params["mobile"] = mobile
        return api.sendMobileCode(params)
    }
    /**
     * 修改房间背景
     */
    suspend fun submitStringPairAlt(roomId: String, coverUrl: String): Response<Any>{
        // roomId and coverUrl are forwarded in order.
        return api.modifyRoomAvatar(roomId, coverUrl)
    }
    //空投
    suspend fun fetchAirDropConfigs():Response<List<ChatRoomAirDropConfig>>{
        // No arguments. The body lists the airdrop configurations.
        return api.fetchAirDropGroups()
    }
    //送空投
    suspend fun submitAirDrop(roomId: String, configId: Int, second: Int):Response<Any>{
        val params = HashMap<String, String>()
        // configId and the delay in seconds are converted to strings and sent under "configId" and
        // "delayTime".
        params["roomId"] = roomId
        params["configId"] = configId.toString()
        params["delayTime"] = second.toString()
        return api.sendRoomAirDrop(params)
    }

    //抢空投
    suspend fun grabAirDrop(roomId: Int):Response<GrabAirDropModel>{
        val params = HashMap<String, String>()
        // The single Int argument is sent as a string under "airdropId".
        params["airdropId"] = roomId.toString()
        return api.grabAirDrop(params)
    }
    //空投添加队列
    suspend fun fetchAirDropQueue(userId:String):Response<AirDropQueueModel>{
        // userId is forwarded, and the body describes the airdrop queue.
        return api.fetchAirDropQueue(userId)
    }

    suspend fun fetchMusicMine(userId: String):Response<MusicMineV2Model>{
        // userId is forwarded, and the body is the user's music list.
        return api.fetchMusicLocationList(userId)
    }
    /**
     * 根据房间 ID 和状态更新房间
     */
    suspend fun updateRoomDisplay(roomId: String, state: Boolean): Response<Any> {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        // The Boolean is sent as the string "true" or "false" under "displayed".
        params["displayed"] = state.toString()
        return api.changeHeartbeatDisplayed(params)
    }

    /**
     * 更新房间状态
     */
    suspend fun updateRoomStatus(roomId: String, state: Boolean): Response<Any> {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        // Like updateRoomDisplay, but the Boolean goes under "status" to a different endpoint.
        params["status"] = state.toString()
        return api.switchBoard(params)
    }

    suspend fun fetchMatchingValue(@Query("sourceUserId") sourceUserId: String, @Query("targetUserId") targetUserId: String):Response<MatchingValueModel> {
        // The source and target ids are forwarded in order.
        return api.fetchMatchScore(sourceUserId,targetUserId)
    }

    suspend fun fetchRoomFlag(roomId: String): Response<Any> {
        // roomId is forwarded as the single argument.
        return api.cleanBoard(roomId)
    }

    suspend fun fetchNavigations(type: Int, navigationList: List<Int>):Response<List<Navigation>> {
        // type and the list of navigation ids are forwarded unchanged.
        return api.fetchNavigationList(type,navigationList)
    }

    /**
     * 首次发消息前检查是否受发送限制
     */
    suspend fun checkChatLimit(toUserId: String?, source: Int): Response<String> {
        // Hits the same endpoint as reportSource, but accepts a null toUserId.
        return api.fetchImChatLimit(toUserId, source)
    }

    /**
     * 私聊页双方匹配信息
     */
    suspend fun getMatchInfo(userId: String): Response<MatchInfoModel> {
        // Same call as fetchMatchInfo with immediateGreet fixed to 3.
        return api.fetchMatchInfo(userId, 3)
    }

    /**
     * 对方资料（不记为访问）
     */
    suspend fun getPersonalInfo(userId: String): Response<PersonalInfoModel> {
        // Same endpoint as fetchPersonalInfo with shouldAddVisitor always false.
        return api.fetchPersonalInfo(userId, false)
    }

    /**
     * 私聊红包状态
     */
    suspend fun getRedEnvelopeStatus(redEnvelopeIds: List<Int>): Response<List<CustomRedPacketMessageModel.MsgBody>> {
        // Joins the ids with commas. For example, listOf(3, 8) becomes "3,8".
        return api.fetchRedEnvelopeStatus(redEnvelopeIds.joinToString(","))
    }

    /**
     * 与对方视频通话是否有折扣
     */
    suspend fun getVideoDiscount(userId: String): Response<Boolean> {
        return api.fetchVideoDiscount(userId)
    }

    /**
     * 私聊页礼物商品状态
     */
    suspend fun setGoodsStatusIm(toUserId: String): Response<Any> {
        val params = HashMap<String, String>()
        // Only the recipient is sent, under "toUserId".
        params["toUserId"] = toUserId
        return api.sendImGoods(params)
    }

    /**
     * 拉黑用户
     */
    suspend fun addBlock(userId: String, toUserId: String): Response<Any> {
        val params = HashMap<String, String>()
        // Both ids are sent explicitly, so the caller supplies the blocking user's id rather than
        // having it read from UserManager.
        params["userId"] = userId
        params["toUserId"] = toUserId
        return api.blockUser(params)
    }
}
