/*
 * Drives the appearance-match card screen. A queue of FaceScoreModel users, fetched by page with a
 * running offset, feeds the cards, and LiveData flags tell the page when to show the loading
 * animation or hide the cards. Each card pages its own moment photos through its momentOffset,
 * which onCardShown resets. A swipe posts like or dislike and returns the user only for a like
 * whose model flag is also set; the page can then open chat through sendMessage. Heart gifts use
 * an RxJava request bridged into a suspend call.
 */
package cn.lansarex.cpmodule.viewModels

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.FaceScoreModel
import cn.lansarex.commlib.model.UserMomentPhoto
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.cpmodule.R
import cn.lansarex.cpmodule.dialog.MatchFriendDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.onFailure
import com.quavivex.base.net.onSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 颜值匹配：卡片队列、左右滑喜欢、心动礼物和免费心动次数
 *
 * cards[0] 是最上面那张卡片的用户，左右滑动后由页面移除。
 */
class AppearanceMatchVM : BaseViewModel() {

    /**
     * This is a plain list changed in place by loadMatchUsers. The page learns of changes only
     * through the return value and the LiveData flags.
     */
    val cards = mutableListOf<FaceScoreModel>()

    // 看视频领免费心动次数
    val freeLoveNum = MutableLiveData(AppearanceMatchFreeLoveLookNum())

    val freeLoveTip = MutableLiveData<SpannableStringBuilder>()

    // true：没有可匹配的用户，隐藏卡片
    val clearCard = MutableLiveData<Boolean>()

    // true：显示加载用户的头像动画
    val loadUser = MutableLiveData<Boolean>()

    /**
     * Counts users received since the last refresh and is sent as the paging offset. It moves by
     * the full page size even when some users are dropped as repeats.
     */
    private var offset = 0

    /**
     * 拉取下一页用户，刷新时从头开始并替换队列。队列里有用户时返回 true。
     */
    suspend fun loadMatchUsers(isRefresh: Boolean): Boolean {
        // The loading animation shows only when no card is left, so fetching more behind visible
        // cards shows nothing.
        if (cards.isEmpty()) loadUser.value = true
        if (isRefresh) offset = 0
        val response = callRequest { CheeseRepository.fetchFaceScores(offset, PAGE_SIZE) }
        var list: List<FaceScoreModel>? = null
        response.onSuccess<List<FaceScoreModel>> { list = it }
        response.onFailure<Any> { _, msg -> AppContextHolder.context.showToast(msg) }
        loadUser.value = false
        // On failure the offset and queue stay as they were, and the result only says whether old
        // cards remain.
        val users = list ?: return cards.isNotEmpty()
        offset += users.size
        // The queue is cleared only after a successful response, so a failed refresh keeps the old
        // cards.
        if (isRefresh) cards.clear()
        // 已在队列中的用户不再加入
        cards.addAll(users.filter { user -> cards.none { it.userId == user.userId } })
        // This is also reached when the page was empty or every user in it was already queued and
        // nothing else remains.
        if (cards.isEmpty()) {
            clearCard.value = true
            return false
        }
        clearCard.value = false
        loadUser.value = false
        return true
    }

    /**
     * 提交喜欢或不喜欢；喜欢且对方也喜欢自己时返回该用户（匹配成功）。
     */
    suspend fun wipeCard(like: Boolean, model: FaceScoreModel): FaceScoreModel? {
        val response = callRequest { CheeseRepository.submitFaceScoreLike(like, model) }
        // A failed request returns null even for a like, so no match is reported.
        if (!response.isSuccessful) return null
        // model.like comes from the fetched user data. A dislike returns null whatever that flag
        // holds.
        return if (like && model.like) model else null
    }

    fun onCardShown(model: FaceScoreModel) {
        // 新的顶部卡片从头加载动态照片
        model.momentOffset = 0
    }

    /**
     * 按该用户的动态位移取一页照片；没有更多时位移置 0 并返回 null。
     */
    suspend fun loadMoments(model: FaceScoreModel): MutableList<UserMomentPhoto>? {
        // The offset lives on each model, so every queued user keeps its own photo page position.
        val response = callRequest { CheeseRepository.fetchMomentPhotos(model.momentOffset, model.userId.toString()) }
        var list: List<UserMomentPhoto>? = null
        response.onSuccess<List<UserMomentPhoto>> { list = it }
        // A failed request returns null but keeps momentOffset, so a retry asks for the same page.
        // Only an empty page resets it.
        val photos = list ?: return null
        if (photos.isEmpty()) {
            model.momentOffset = 0
            return null
        }
        // Example: pages of 9 and then 4 photos move the offset 0 → 9 → 13, and a following empty
        // page sets it back to 0.
        model.momentOffset += photos.size
        return photos.toMutableList()
    }

    fun fetchFreeLoveNum() {
        launchRequest {
            val response = callRequest { CheeseRepository.fetchFreeLoveLookNum() }
            response.onSuccess<AppearanceMatchFreeLoveLookNum> { freeLoveNum.value = it }
        }
    }

    fun checkShowMatchDialog(): Boolean = !MatchFriendDialog.isProfileComplete()

    /**
     * 发送心动礼物，成功返回 true；余额不足时打开充值。
     */
    suspend fun sendHeartGift(context: Context, model: FaceScoreModel): Boolean? = suspendCancellableCoroutine { cont ->
        CheeseRepository.getInstance().giftReward(model.userId.toString(), HEART_SOURCE)
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(result: EmptyModel?) {
                    // The decrement stops at zero, so a success with nothing cached leaves the
                    // value unchanged.
                    if (AppMemory.cachedInt > 0) AppMemory.cachedInt = AppMemory.cachedInt - 1
                    // The coroutine is resumed only while the caller still waits; after
                    // cancellation the result is dropped.
                    if (cont.isActive) cont.resume(true)
                }

                override fun dispatchError(code: Int, msg: String?) {
                    // Code 15003 opens recharge only when context is an Activity. Otherwise, and
                    // for any other code, the base observer's dispatchError runs.
                    if (code == 15003 && context is Activity) {
                        ARouter.getInstance().navigation(IPayService::class.java)?.showRecharge(context, "颜值匹配心动")
                    } else {
                        super.dispatchError(code, msg)
                    }
                    // Every error resumes with false, so the caller stops waiting whether the
                    // request succeeds or fails.
                    if (cont.isActive) cont.resume(false)
                }
            })
    }

    /**
     * 匹配成功后“聊一聊”：通知服务端互相喜欢，再打开私聊。
     */
    fun sendMessage(userId: String, nickName: String, avatar: String) {
        // The report runs in viewModelScope and is not awaited, so the chat page opens at once
        // whatever the report's outcome.
        launchRequest { callRequest { CheeseRepository.reportTargetUser(userId) } }
        val chatInfo = ChatInfo().also {
            it.setType(1)
            it.setId(userId)
            it.setChatName(nickName)
            it.setSource(ChatInfo.SourceType.Quick)
            it.setMsgFromSource(ChatInfo.ChatSource.Heart)
        }
        ARouter.getInstance()
            .build("/module_chat/messageActivity")
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }

    fun schoolText(model: FaceScoreModel): String? {
        if (TextUtils.isEmpty(model.schoolName)) return null
        // A null education counts as index 0, whose entry is empty, and an index past the list
        // gives null. In both cases only the school name shows. Example: school X with education 3
        // gives "X • 本科".
        val education = EDUCATIONS.getOrNull(model.education ?: 0)
        return if (education.isNullOrEmpty()) model.schoolName else "${model.schoolName} • $education"
    }

    fun yearPayText(model: FaceScoreModel): String? {
        // Follows the same index rule: 0, null or out-of-range values give null, and 2 gives
        // 5-10万.
        return YEAR_PAYS.getOrNull(model.yearAssetsType ?: 0)?.takeIf { it.isNotEmpty() }
    }

    // 星座标签的图标
    fun astroIndex(astro: String): Int = R.mipmap.ic_astro

    /**
     * The block runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    private fun launchRequest(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val HEART_SOURCE = 3
        private val EDUCATIONS = listOf("", "高中及以下", "大专", "本科", "硕士", "博士")
        private val YEAR_PAYS = listOf("", "5万以下", "5-10万", "10-20万", "20-30万", "30-50万", "50万以上")
    }
}
