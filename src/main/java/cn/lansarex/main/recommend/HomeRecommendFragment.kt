/*
 * Shows a recommended-user list, fed by the view model's LiveData and paged by the adapter's
 * load-more module, and routes each tap to a profile, a room, a chat, a greeting, a free heart or
 * a call. A CountDownTimer created in initView is started and cancelled by scroll state, new page
 * data and fragment visibility. Each time it fires it picks a random visible heart item and
 * publishes that position through viewModel.tipType. onTipType then places an SVGA animation and a
 * free-heart label over that row. Greeting and heart actions first pass certification dialogs,
 * then update the item in place and rebind only its row.
 */
package cn.lansarex.main.recommend

import android.app.Activity
import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.base.viewModels.BaseModuleListener
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.certify.CertifyChatRemindTask
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.chatRoom.HomePageLikeModel
import cn.lansarex.commlib.model.chatRoom.PhotoUploadPromptModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.CallTracker
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.ui.EnterRoomManager
import cn.lansarex.commlib.utils.SvgaCallbacks
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.ViewUtils
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.CheeseLink
import cn.lansarex.main.R
import cn.lansarex.main.databinding.MainRecommendFragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.data.TaskExecutor as TaskDispatcher
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.hideOnScroll
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.screenWidth
import com.quavivex.base.ext.setImage
import com.quavivex.base.ext.setVisible
import com.quavivex.base.ext.showView
import com.quavivex.base.ext.spToPx
import com.quavivex.base.ext.toast
import com.quavivex.base.log.AppLogger as Logger
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.list.GrayLineDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class HomeRecommendFragment :
    BaseMvvmFragment<MainRecommendFragmentBinding, HomeRecommendViewModel>() {

    /**
     * Four-second timer ticking once a second; it must exist before observeData and the scroll
     * listener call start or cancel on it, which is why initView builds it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * While true, onTick ignores ticks. refreshVisibleIndex sets it, and only an idle scroll state
     * clears it.
     */
    private var timerPaused: Boolean = false
    /**
     * Counts unpaused ticks. It goes back to 0 on every second tick and whenever a scroll starts,
     * so a partial count never carries over.
     */
    private var tickCount: Int = 0
    /**
     * Elapsed-realtime deadline used by isIntervalElapsed; starting at 0 lets the first check
     * pass.
     */
    private var lastRequestTime: Long = 0
    /**
     * Single adapter shared by the list and all click handlers; every position passed around below
     * indexes its data list.
     */
    private val adapter = HomeRecommendAdapter()

    override fun initView() {
        super.initView()

        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        // The adapter starts from viewModel.users, and reportVisibleItems also reads ids from that
        // list by position.
        adapter.setList(viewModel.users)
        binding.rvRecommend.adapter = adapter
        binding.rvRecommend.addItemDecoration(
            GrayLineDecoration(
                mMarginLeft = 90.dpToPx(),
                mMarginRight = 0,
                mThick = 0.5f.dpToPxFloat(),
                mColor = Color.parseColor("")
            )
        )

        adapter.setOnItemClickListener { _, _, position ->
            openProfile(adapter.data[position])
        }
        // The placeholder is shown only until loadingDone is true; its observer later clears the
        // background.
        if (viewModel.loadingDone.value != true) {
            // placeholder keeps the 1125x1560 ratio of the loading image
            binding.vLoading.layoutParams.height =
                (AppContextHolder.context.screenWidth() / 1125f * 1560).toInt()
            binding.vLoading.setBackgroundResource(R.mipmap.home_recommend_loading)
            binding.vLoading.showView()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }

        // Android calls onTick once at start and then about once a second, so the tick counter
        // reaches 2 well before onFinish.
        countDownTimer = object : CountDownTimer(4_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks only count while unpaused. After the first refresh pauses it, only
                // onFinish triggers refreshes, so the highlighted row changes about every four
                // seconds until the next idle scroll.
                if (!timerPaused) {
                    tickCount++
                    if (tickCount == 2) {
                        // Reset before refreshing so the next pair of ticks starts from zero.
                        tickCount = 0
                        refreshVisibleIndex()
                    }
                }
            }

            // refreshVisibleIndex restarts the timer when it finds a heart item, so this keeps the
            // cycle going. When no heart item is found the timer stays stopped until the next idle
            // scroll, page update or visibility change.
            override fun onFinish() {
                refreshVisibleIndex()
            }

        }

        binding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the timer restarts unpaused and the rows now on screen are
                // reported as shown. Any other state stops the timer so the tip does not jump
                // while the list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    timerPaused = false
                    countDownTimer?.start()
                    reportVisibleItems()
                } else {
                    tickCount = 0
                    countDownTimer?.cancel()
                }

                // Fires only when scrolling stops at the very bottom and load-more reports End,
                // meaning no further pages.
                if (
                    newState == RecyclerView.SCROLL_STATE_IDLE &&
                    adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End &&
                    !recyclerView.canScrollVertically(1)
                ) {
                    Tracker.event("")
                    // Only an uncertified viewer gets the certification dialog; its confirm action
                    // opens the real-name auth page.
                    if (!UserManager.ins().realChecked) {
                        CertifyDialog.RecommendUncertified.onTrigger(null, null)
                            ?.show(
                                context as Activity,
                                "为你推荐-滑动到底部"
                            ) {
                                ARouter.getInstance()
                                    .build("/mine/RealMeAuthActivity")
                                    .navigation()
                            }
                    }
                }
            }
        })
    }

    private fun loadMore() {
        viewModel.loadGuessLikeUsers(false)
    }


    /**
     * Dispatches on the id of the child view that was tapped inside the row at this position.
     */
    private fun onItemChildClick(view: View, position: Int) {
        val item = adapter.data[position]
        when (view.id) {
            R.id.ivAvatar -> {
                // A user inside a room is entered through EnterRoomManager, which hands a password
                // to roomSelected; otherwise the profile opens.
                if (item.roomInfo != null) {
                    val params = EventParams().apply {
                        put("Roomentrance", "")
                    }
                    Tracker.eventWithParams("", params)
                    EnterRoomManager(ViewUtils.getActivity(view))
                        .enterRoom(item.roomInfo.roomId) {
                            roomSelected(item, it)
                        }
                } else {
                    openProfile(item)
                }
            }

            R.id.ivOperate -> {
                // greetType selects the action: 1 heart, 2 greeting, 3 chat, 4 audio call, 5 video
                // call; any other value does nothing. Successful greetings and hearts set it to 3,
                // so the next tap opens a chat.
                when (item.greetType) {
                    1 -> {
                        onHeartClick(view, item, position)
                    }

                    2 -> {
                        onChatHello(item, position)
                    }

                    3 -> {
                        startChat(item)
                    }

                    4 -> {
                        onAudioCall(item.id)
                    }

                    5 -> {
                        onVideoCall(item.id)
                    }
                }
            }

            R.id.ivClose -> {
                // Removes the row from the adapter's list only; no request is made.
                adapter.removeAt(position)
            }

            R.id.vShimmer -> {
                // Only the screensaver content is copied into a new bean, which is passed with the
                // person id to the video details page.
                val screensaver = ChatVideoListModel.ScreensaverBean().also {
                    it.content = item.screensaver.content
                }

                ARouter.getInstance()
                    .build("/module_calling/ChatVideoDetailsActivity")
                    .withString("currentPersonId", item.id)
                    .withInt("source", 1)
                    .withSerializable("screensaver", screensaver)
                    .navigation()
            }
        }
    }

    /**
     * Looks up the BaseModuleListener service through ARouter; if the lookup returns null, nothing
     * happens.
     */
    private fun roomSelected(item: HomePageLikeModel, password: String) {
        ARouter.getInstance().navigation(BaseModuleListener::class.java)?.also {
            it.enterRoom(
                item.roomInfo.roomId,
                password,
            )
        }
    }

    /**
     * Pauses tick counting, picks a heart item among the visible rows, restarts the timer and
     * publishes the position. On -1 it returns with the timer stopped, so the overlay keeps its
     * last position.
     */
    private fun refreshVisibleIndex() {
        if (!timerPaused) {
            timerPaused = true
            countDownTimer?.cancel()
        }
        val visibleIndex = findVisibleIndex(binding.rvRecommend)
        if (visibleIndex == -1) {
            return
        }
        countDownTimer?.start()
        // Setting tipType triggers the observer, which calls onTipType to move the overlay.
        viewModel.tipType.value = visibleIndex
    }

    override fun observeData() {
        super.observeData()
        // Each UI state is applied to the load-more module, which is how the End status checked in
        // the scroll listener gets set.
        viewModel.uiState.observe(this) { it.applyTo(adapter.loadMoreModule) }
        // Any emission clears only the placeholder's background; the view itself is not hidden
        // here.
        viewModel.loadingDone.observe(this) {
            binding.vLoading.background = null
        }
        viewModel.emptyFlag.observe(this) { visible ->
            binding.tvEmpty.setVisible(visible)
            if (visible) {
                binding.tvEmpty.setImage(imgId = R.mipmap.ic_no_data)
            }
        }
        // New page data is bound, and the timer restarts from a full four seconds so the tip is
        // chosen again among the new rows.
        viewModel.pageData.observe(this) {
            Logger.d("guessLike change = $it")
            it.bindTo(adapter)
            countDownTimer?.cancel()
            countDownTimer?.start()

        }
        viewModel.tipType.observe(this) {
            onTipType(it)
        }


        // The animation is decoded once from assets and shown in the shared overlay that onTipType
        // positions.
        val parser = SVGAParser(context)
        parser.decodeFromAssets(
            "beckoning.svga",
            SvgaCallbacks.SvgaParseCallback { videoItem ->
                binding.svgImage.setImageDrawable(SVGADrawable(videoItem!!))
                binding.svgImage.startAnimation()
            }
        )

        binding.svgImage.hideOnScroll(binding.rvRecommend)
        binding.tvBeckoning.hideOnScroll(binding.rvRecommend)
    }

    /**
     * A negative index hides both overlays. Otherwise only attached children are searched, so a
     * position that has scrolled off screen leaves the overlays unchanged.
     */
    private fun onTipType(it: Int) {
        if (it < 0) {
            binding.tvBeckoning.hideView()
            binding.svgImage.hideView()
            return
        }
        var target: View? = null
        val chatCount = binding.rvRecommend.childCount
        for (i in 0 until chatCount) {
            val child = binding.rvRecommend.getChildAt(i)
            val childAdapterPosition = binding.rvRecommend.getChildAdapterPosition(child)
            if (childAdapterPosition == it) {
                target = child
                break
            }
        }

        if (target != null) {
            binding.svgImage.showView()
            // Anchor point a quarter of the row's height below its top; for example, a row at top
            // 300 px and 200 px high gives 350 px.
            val top = target.top + target.height / 4
            val layoutParams =
                FrameLayout.LayoutParams(
                    60.dpToPx(),
                    60.dpToPx()
                )
            // Translations are zeroed so the margins set below alone decide where the overlays
            // sit.
            layoutParams.gravity = Gravity.RIGHT
            binding.svgImage.translationX = 0f
            binding.svgImage.translationY = 0f
            // While free hearts remain, the icon sits 47 dp above the anchor and the label 17 dp
            // above it. Otherwise the icon sits 28 dp above the anchor and the label is hidden.
            if (AppMemory.cachedInt > 0) {
                layoutParams.topMargin = top - 47.dpToPx()
                layoutParams.rightMargin = 25.dpToPx()
                binding.tvBeckoning.showView()
                val tvParams =
                    FrameLayout.LayoutParams(
                        97.dpToPx(),
                        25.dpToPx()
                    )
                tvParams.rightMargin = 10.dpToPx()
                tvParams.topMargin = top - 17.dpToPx()
                tvParams.gravity = Gravity.RIGHT
                binding.tvBeckoning.layoutParams = tvParams
                binding.tvBeckoning.translationX = 0f
                binding.tvBeckoning.translationY = 0f
                // Counts above 99 are shown as 99+; for example, 150 free hearts display as 99+.
                binding.tvBeckoning.text =
                    "今日免费心动" + (if (AppMemory.cachedInt > 99) "99+" else AppMemory.cachedInt.toString()) + '次'
            } else {
                layoutParams.topMargin = top - 28.dpToPx()
                layoutParams.rightMargin = 38.dpToPx()
                binding.tvBeckoning.hideView()
            }
            binding.svgImage.layoutParams = layoutParams
        }
    }

    /**
     * Reports rows from the first partly visible to the last fully visible. A position with no
     * user in viewModel.users maps to id 0.
     */
    private fun reportVisibleItems() {
        val layoutManager = binding.rvRecommend.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()

        viewModel.markRecommendUserShown(
            (firstIndex..lastIndex).map { viewModel.users.getOrNull(it)?.id?.toLong() ?: 0L }
        )
    }

    /**
     * The last visible row is dropped from the range, because it is usually only partly on screen;
     * for example, visible rows 3 to 7 give the range 3..6.
     */
    private fun findVisibleIndex(rvRecommend: RecyclerView): Int {
        val manager = rvRecommend.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()

        return findPayableIndex(firstVisibleItemPosition, lastVisibleItemPosition - 1)
    }

    // picks random positions in the range, as many times as the range is long, looking for a heart item
    private fun findPayableIndex(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int): Int {
        // Returns -1 before drawing when the first position is negative or the end is 0 or less,
        // so a range ending at row 0 is never searched.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition <= 0) {
            return -1
        }
        // Draws are made with replacement, one per position in the range; for a range of 3..6
        // there are four draws, and a heart item that is never drawn gives -1.
        var candidate = (firstVisibleItemPosition..lastVisibleItemPosition).random()
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (adapter.data.getOrNull(candidate)?.greetType == 1) {
                return candidate
            }
            candidate = (firstVisibleItemPosition..lastVisibleItemPosition).random()
        }
        return -1
    }

    /**
     * PhotoUploadPromptModel items are prompts rather than users, so they open the
     * edit-information page instead of a profile.
     */
    private fun openProfile(item: HomePageLikeModel) {
        if (item is PhotoUploadPromptModel) {
            ARouter.getInstance()
                .build("/mine/EditInformationActivity")
                .navigation()
        } else {
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", item.id)
                .navigation()
        }
    }


    /**
     * There are two gates. An uncertified viewer gets a dialog leading to the auth page, and an
     * uncertified target gets a dialog whose confirm dispatches a CertifyChatRemindTask. The
     * return inside the inline also exits startChat only when onTrigger returned a dialog;
     * otherwise the chat still opens.
     */
    private fun startChat(item: HomePageLikeModel) {
        if (!UserManager.ins().realChecked) {
            CertifyDialog.PrivateChatUncertified.onTrigger(
                item.nickName, item.avatar
            )?.also {
                ActivityStack.getInstance().currentActivity()?.also { act ->
                    it.show(act, "为你推荐-点击私聊") {
                        ARouter.getInstance()
                            .build("/mine/RealMeAuthActivity")
                            .navigation()
                    }
                }
                return
            }
        } else if (!item.realChecked) {
            CertifyDialog.HeartbeatUncertified.onTrigger(
                item.nickName, item.avatar
            )?.also {
                ActivityStack.getInstance().currentActivity()?.also { act ->
                    it.show(act, "为你推荐-点击私聊") {
                        TaskDispatcher.dispatch(CertifyChatRemindTask(item.id))
                    }
                }
                return
            }
        }

        // The chat is opened as type 1, with Quick as its source and Heart as its message origin.
        val chatInfo = ChatInfo().also {
            it.setType(1)
            it.setId(item.id)
            it.setChatName(item.nickName)
            it.setSource(ChatInfo.SourceType.Quick)
            it.setMsgFromSource(ChatInfo.ChatSource.Heart)
        }
        ARouter.getInstance()
            .build("/module_chat/messageActivity")
            .withSerializable("chatInfo", chatInfo)
            .navigation()
    }

    /**
     * Applies the same two certification gates as startChat, with its own tracking label, before
     * the greeting request is sent.
     */
    private fun onChatHello(item: HomePageLikeModel, position: Int) {
        if (!UserManager.ins().realChecked) {
            CertifyDialog.PrivateChatUncertified.onTrigger(
                item.nickName, item.avatar
            )?.also {
                ActivityStack.getInstance().currentActivity()?.also { act ->
                    it.show(act, "为你推荐-点击搭讪") {
                        ARouter.getInstance()
                            .build("/mine/RealMeAuthActivity")
                            .navigation()
                    }
                }
                return
            }
        } else if (!item.realChecked) {
            CertifyDialog.HeartbeatUncertified.onTrigger(
                item.nickName, item.avatar
            )?.also {
                ActivityStack.getInstance().currentActivity()?.also { act ->
                    it.show(act, "为你推荐-点击搭讪") {
                        TaskDispatcher.dispatch(CertifyChatRemindTask(item.id))
                    }
                }
                return
            }
        }

        viewModel.viewModelScope.launch {
            // Both paths produce a Response, so success and failure flow into the same handling
            // below. Any thrown exception becomes a synthetic 400 response whose body is the error
            // text.
            val response: Response<*> = try {
                val result = CheeseRepository.deleteByKey(item.id)

                // On a 401 the auth manager is notified, but the response is still returned and
                // parsed like any other error.
                if (result.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                result
            } catch (e: Exception) {
                e.printStackTrace()

                val errorMsg = when (e) {
                    is HttpException -> {
                        // Only an HttpException with a code other than 401 puts its code and
                        // message into the body; every other case uses the fixed texts shown.
                        if (e.code() == 401) {
                            ""
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }

                    is SocketTimeoutException -> ""
                    is IOException -> ""
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> ""
                    else -> ""
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }

            // On success greetType becomes 3, so the button switches to chat, and payload 1
            // rebinds only part of the row.
            if (response.isSuccessful) {
                item.greetType = 3
                adapter.notifyItemChanged(position, 1)
                ToastUtils.show("")
            }

            // Error parsing: an empty body gives the HTTP code; a body starting with { gives its
            // code and msg fields, with optInt giving 0 when code is missing; any other text keeps
            // the HTTP code. Worked example: an HttpException 500 with the message Internal Server
            // Error becomes a 400 body reading 500 Internal Server Error. That body does not start
            // with {, so the pair is (400, that text), and showPairError shows nothing.
            val errorPair: Pair<Int, String>? = if (response.isSuccessful) {
                null
            } else {
                // string() reads the error body once, and each branch below reuses errorText.
                val errorText = response.errorBody()?.string()

                when {
                    // 1. error body 为空
                    errorText.isNullOrEmpty() -> {
                        Pair(response.code(), "")
                    }
                    // 2. 判断是否为合法 JSON
                    errorText.startsWith("{") -> {
                        try {
                            val jsonObj = JSONObject(errorText)
                            val code = jsonObj.optInt("code")
                            val msg = jsonObj.optString("msg")
                            Pair(code, msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // JSON 解析失败
                            Pair(response.code(), errorText)
                        }
                    }
                    // 3. 非 JSON 文本
                    else -> {
                        Pair(response.code(), errorText)
                    }
                }
            }
            errorPair?.let { showPairError(it.first, it.second) }
        }
    }

    /**
     * The checks run in order, so 24011 to 24013 are handled before the generic rule. Any other
     * code above 500 toasts the message, and codes of 500 or less show nothing.
     */
    private fun showPairError(code: Int, msg: String) {
        when {
            code == 24012 -> {
                showGreetingSetupDialog()
            }
            code == 24011 -> {
                showErrorDialog("你已经搭讪了太多人，请休息一会吧")
            }
            code == 24013 -> {
                showErrorDialog("今日搭讪次数已达到上限")
            }
            code > 500 -> {
                AppContextHolder.context.toast(msg)
            }
        }
    }

    /**
     * Records the audio-call click and its source, then opens a link built from the user id inside
     * the view model's coroutine scope.
     */
    private fun onAudioCall(id: String) {
        CallTracker.trackAudioCallClick("")
        CallTracker.trackAudioCallSource("")
        viewModel.viewModelScope.launch {
            CheeseLink.open("" + id, "")
        }
    }

    /**
     * Same flow as onAudioCall, with the video-call tracking events.
     */
    private fun onVideoCall(id: String) {
        CallTracker.trackVideoCallClick("")
        CallTracker.trackVideoCallSource("")
        viewModel.viewModelScope.launch {
            CheeseLink.open("" + id, "")
        }
    }

    /**
     * checkCertify may show an entry dialog and stop here. Otherwise the heart is sent straight
     * away when free hearts remain. If none remain and the tip flag is on, the flag is cleared
     * first and a confirm dialog appears; its positive action calls this method again, and that
     * second call no longer shows the dialog.
     */
    private fun onHeartClick(view: View, item: HomePageLikeModel, position: Int) {
        Tracker.eventWithParams("", EventParams.withParam("Hearinto", "首页-为你推荐"))
        if (checkCertify(view, item, position)) {
            return
        }
        if (AppMemory.cachedInt >= 1) {
            giftReward(view, item, position)
        } else if (UserManager.ins().heartGiftTipEnabled) {
            UserManager.ins().heartGiftTipEnabled = false
            Tracker.eventWithParams("", EventParams.withParam("Hearinto", "首页-为你推荐"))
            ConfirmDialog(
                title = "",
                content = "" + AppContextHolder.context.getString(R.string.app_money_name) +
                    "给对方赠送心动礼物,请确认后继续"
            ).setPositive("") {
                Tracker.eventWithParams("", EventParams.withParam("Hearinto", "首页-为你推荐"))
                onHeartClick(view, item, position)
            }.setNegative("") {
                Tracker.eventWithParams("", EventParams.withParam("Hearinto", "首页-为你推荐"))
            }.showIn(requireActivity())
        } else {
            giftReward(view, item, position)
        }
    }

    /**
     * SendSuccess plays the heart effect, and error code 15003 opens the recharge screen through
     * IPayService. Any other error toasts its message, and any other result type is ignored.
     */
    private fun giftReward(view: View, item: HomePageLikeModel, position: Int) {
        viewModel.viewModelScope.launch {
            when (val response = viewModel.giftReward(item.id)) {
                is ApiResult2.SendSuccess -> {
                    sendFreeHeart(view, item, position)
                }

                is ApiResult2.ApiResultError -> {
                    if (response.code == 15003) {
                        ARouter.getInstance().navigation(IPayService::class.java)?.showRecharge(
                            activity,
                            "首页列表心动"
                        )
                    } else {
                        AppContextHolder.context.toast(response.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the HeartbeatEntry dialog was triggered and its show call returned
     * true. For a certified viewer the confirm retries the heart; for an uncertified viewer it
     * opens the auth page.
     */
    private fun checkCertify(view: View, item: HomePageLikeModel, position: Int): Boolean {
        if (UserManager.ins().realChecked) {
            if (
                CertifyDialog.HeartbeatEntry.onTrigger(null, null)
                    ?.show(activity, "为你推荐-点击心动") {
                        onHeartClick(view, item, position)
                    } == true
            ) return true
        } else {
            if (
                CertifyDialog.HeartbeatEntry.onTrigger(null, null)
                    ?.show(activity, "为你推荐-点击心动") {
                        ARouter.getInstance()
                            .build("/mine/RealMeAuthActivity")
                            .navigation()
                    } == true
            ) return true
        }
        return false
    }

    /**
     * The item is updated in place and the free count drops by one when above 0. Example: a count
     * of 3 toasts that 2 remain and becomes 2; a count of 1 toasts that free hearts are used up
     * and becomes 0.
     */
    private fun sendFreeHeart(view: View, item: HomePageLikeModel, position: Int) {
        item.heartbeatStatus = true
        item.greetType = 3

        if (AppMemory.cachedInt > 0) {
            if (AppMemory.cachedInt > 1) {
                ToastUtils.show("发送成功，今日还可以免费心动" + (AppMemory.cachedInt - 1) + "")
            }
            if (AppMemory.cachedInt == 1) {
                ToastUtils.show("发送成功，今日免费次数已用尽明日再来")
            }
            AppMemory.cachedInt = AppMemory.cachedInt - 1
        } else {
            ToastUtils.show("")
        }
        // Position 2, or a detached fragment, only rebinds the row. Otherwise the shared overlays
        // are hidden and a one-shot animation is added inside the row's container.
        if (position == 2 || context == null) {
            adapter.notifyItemChanged(position, 1)
            adapter.notifyItemChanged(position, 1)
        } else {
            binding.tvBeckoning.hideView()
            binding.svgImage.hideView()
            //加载动画
            val svgaView = SVGAImageView(context!!).also {
                it.translationX = -(10.spToPx()).toFloat()
            }

            SVGAParser(AppContextHolder.context).decodeFromAssets(
                "beckoning.svga",
                SvgaCallbacks.SvgaParseCallback { videoItem ->
                    svgaView.setImageDrawable(SVGADrawable(videoItem!!))
                    svgaView.loops = 1
                    svgaView.startAnimation()
                }
            )
            // vg is null when the row's container is not bound; the animation view is then never
            // added.
            val vg = adapter.getViewByPosition(
                position,
                R.id.container
            ) as ViewGroup?
            svgaView.callback = SvgaCallbacks.SvgaAnimCallback {
                //刷新数据
                notifyPosition(position, this, vg, svgaView)
            }
            val layoutParams =
                FrameLayout.LayoutParams(
                    60.dpToPx(),
                    60.dpToPx()
                )
            layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            layoutParams.rightMargin = 26.dpToPx()
            layoutParams.bottomMargin = 35.dpToPx()

            vg?.addView(svgaView, layoutParams)
        }
    }

    /**
     * Posts the work to the main thread, rebinds the row with payload 2, then removes the
     * animation view from the container it was added to.
     */
    private fun notifyPosition(position: Int, fragment: HomeRecommendFragment, vg: ViewGroup?, svgaView: SVGAImageView) {
        Observable.just(position)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                fragment.adapter.notifyItemChanged(it!!, 2)
                vg?.removeViewAt(vg.indexOfChild(svgaView))
            }.isDisposed
    }


    /**
     * Does nothing while the fragment is hidden or the list has no LinearLayoutManager.
     */
    fun scrollToTop() {
        if (!isVisibleToUser()) return
        val manager = binding.rvRecommend.layoutManager as? LinearLayoutManager ?: return
        manager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Reloads from the first page, passing true, only once the view exists.
     */
    fun reloadRecommend() {
        if (!isViewReady()) return
        viewModel.loadGuessLikeUsers(true)
    }

    fun showGreetingSetupDialog() {
        ConfirmDialog(
            title = "",
            content = "请先设置打招呼语，才能一键搭讪"
        ).setPositive("") {
            ARouter.getInstance()
                .build("/minemodule/SayHelloActivity")
                .navigation(context)
        }.setNegative("") { /* cancel */ }
            .show(context as Activity)
    }

    fun showErrorDialog(desc: String) {
        ConfirmDialog(
            title = "",
            content = desc
        ).setPositive("") {
        }.show(context as Activity)
    }

    /**
     * Throttle: it stores the next allowed time rather than the last call. Example: a call at
     * 10000 ms with an interval of 2000 stores 12000, so a call at 11500 returns false and one at
     * 12001 returns true.
     */
    private fun isIntervalElapsed(interval: Long): Boolean {
        val currentTime = SystemClock.elapsedRealtime()

        // A call landing exactly on the stored time also returns false.
        if (currentTime <= lastRequestTime) return false
        lastRequestTime = currentTime + interval
        return true
    }

    /**
     * On show, the timer always restarts, and the free-heart count is fetched at most once every
     * two seconds. On hide, the timer stops so no tip is computed off screen.
     */
    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        if (visible) {
            countDownTimer?.start()
            if (!isIntervalElapsed(2000)) return
            viewModel.viewModelScope.launch {
                AppMemory.fetchUserFreeLoveNum()
            }
        } else {
            countDownTimer?.cancel()
        }
    }
}
