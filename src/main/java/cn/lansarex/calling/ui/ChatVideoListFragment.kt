/*
 * Shows a two-column grid of user cards that is paged through the view model's pageSizeViewModel,
 * and moves two muted preview players over the first completely visible card and the card after
 * it. Scrolling marks visible cards as shown and queues their ids. When the list settles, those
 * ids are reported, the previews are moved and an animated button is placed on a random visible
 * card. Being hidden stores a timestamp in TimeState; coming back more than two minutes later
 * refreshes the list, otherwise only stale online statuses are fetched. Card clicks open a profile
 * or the video details screen, and the tvRelation button starts a tracked video call.
 */
package cn.lansarex.calling.ui

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.calling.dialog.VideoCardRewardDialog
import cn.lansarex.calling.ui.adapter.ChatVideoListAdapter
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.TimeState
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.widgets.recycleItemSpace.ChatRoomSpaceItemDecoration
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.gates.main.IMainService
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.module_calling.R
import com.example.module_calling.databinding.FragmentChatVideoBinding
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.data.ApiResult2 as ApiResult
import com.quavivex.base.ext.isFragmentAlive
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.attachTo
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.isShowing
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.show
import com.quavivex.base.ext.findViewAt
import com.quavivex.base.ext.statusBarHeight
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.spToPx
import com.quavivex.base.ext.navigate
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.net.AuthManager
import com.quavivex.video.cache.VideoCache
import com.quavivex.video.view.SimpleExoVideoView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Implements getFragment and refresh from IMainService.MainNavigator.
 */
class ChatVideoListFragment : BaseMvvmFragment<FragmentChatVideoBinding, ChatVideoListVM>(),
    IMainService.MainNavigator {
    companion object

    /**
     * Read in onHiddenChanged: while it is true, a show event does not run onShown. onHidden
     * resets it to false.
     */
    private var wasHiddenPending = false
    private var lastScrollPosition = -1
    /**
     * Elapsed-realtime stamp of the last reportUserId call, set even when there is nothing to
     * send. The idle-scroll handler reports again only once more than 3000 ms have passed since
     * this stamp.
     */
    var lastRefreshTime = 0L
        private set

    /**
     * Two spans per row. updatePreviewVideos gives the first completely visible position the left
     * player and the next position the right one.
     */
    val layoutManager = GridLayoutManager(context, 2)
    /**
     * Ids of cards seen while scrolling that have not been sent yet. The scroll listener fills it
     * and reportUserId drains it. An item is queued only while its isShow flag is false, so each
     * item object is added at most once.
     */
    val shownUserIds = mutableListOf<String>()
    private var adapter = ChatVideoListAdapter()
    /**
     * First completely visible position the previews were last started for, or -1 before the first
     * start. It lets updatePreviewVideos leave running players alone when the list settles on the
     * same position.
     */
    private var currentPosition = -1

    override fun initView() {
        super.initView()
        // Source 2 disables pull-to-refresh and hides tvJian. Every other source refreshes through
        // onRefresh.
        if (viewModel.source != 2) {
            binding.vRefresh.setOnRefreshListener { onRefresh() }
        } else {
            binding.tvJian.visibility = View.GONE
            binding.vRefresh.isEnabled = false
        }

        if (viewModel.source == 1) {
            // The banner shows only when the view model allows it and the speed-dating entry is
            // not visible. loadSpeedDating hides the banner again if the entry appears later.
            if (viewModel.isCallingAboveRecommendForWoman() && !binding.ivSpeedDating.isShowing()) {
                binding.aboveRecommendLayout.show()
            }
            // For source 1 the root is padded by the status bar height, so content starts below
            // the status bar.
            binding.root.setPadding(0, statusBarHeight(AppContextHolder.context), 0, 0)
        } else if (viewModel.source == 3) {
            binding.tvJian.visibility = View.GONE
        }

        // Both previews get 6dp rounded corners and start muted. playPreviewVideo later moves them
        // into card views.
        binding.vExoVideoViewLeft.setRoundRadius(6.dpToPxFloatAlt())
        binding.vExoVideoViewLeft.setMute(true)
        binding.vExoVideoViewRight.setRoundRadius(6.dpToPxFloatAlt())
        binding.vExoVideoViewRight.setMute(true)
        binding.vRandomSvg.attachTo(binding.videoRecommendList)
        // Connects the paging helper to the adapter and the full-page loading view. The listener
        // below runs after each page arrives, with the page number and that page's items.
        viewModel.pageSizeViewModel.bindAdapter(this, adapter, binding.vFullPageLoading)
        viewModel.pageSizeViewModel.loadMoreListener = { page, datas ->
            if (viewModel.pageSizeViewModel.items.isNullOrEmpty()) {
                binding.vRandomSvg.hide()
            }
            when (page) {
                // On the first page, up to the first eight cards are reported at once. The
                // previews and the status check wait 1000 ms and run only if the fragment is still
                // alive by then.
                1 -> {
                    reportVisibleUsers()
                    viewModel.viewModelScope.launch {
                        delay(1000)
                        if (isFragmentAlive()) {
                            updatePreviewVideos()
                            reportOfflineUsers()
                        }
                    }
                }
            }
            datas?.forEach {
                // Each item of the page that has a non-empty screensaver video gets it preloaded
                // through VideoCache in its own coroutine.
                it.screensaver?.content?.takeIf { content -> content.isNotEmpty() }
                    ?.run {
                        viewModel.viewModelScope.launch {
                            VideoCache.preloadVideo(AppContextHolder.context, this@run)
                        }
                    }
            }
        }
    }

    /**
     * Reloads from the first page and stops the pull-to-refresh spinner once refreshData returns.
     * refresh() also starts this.
     */
    fun onRefresh() {
        viewModel.viewModelScope.launch {
            viewModel.pageSizeViewModel.refreshData()
            binding.vRefresh.isRefreshing = false
        }
    }

    override fun initData() {
        super.initData()
        binding.videoRecommendList.layoutManager = layoutManager
        binding.videoRecommendList.addItemDecoration(
            ChatRoomSpaceItemDecoration(4.5f.spToPx(), 0)
        )
        binding.videoRecommendList.setHasFixedSize(true)
        binding.videoRecommendList.adapter = adapter
        // Whole-card clicks go to onItemClick. Child clicks are registered only for tvRelation.
        adapter.setOnItemClickListener(::onItemClick)
        adapter.addChildClickViewIds(R.id.tvRelation)
        adapter.setOnItemChildClickListener(::onItemChildClick)

        binding.videoRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppLogger.Log2.log("new state = $newState")
                // The visible range is read on every state change. Each item in it that is not yet
                // flagged isShow has its id queued and the flag set. With no items both lookups
                // return -1, and getOrNull(-1) yields null, so nothing is queued.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val item = adapter.data.getOrNull(i)
                    item?.id?.takeIf { !item.isShow }?.run {
                        shownUserIds.add(this.toString())
                        item.isShow = true
                    }
                }
                when (newState) {
                    // While the user drags, the players do not restart when they become visible.
                    // This is switched back on when scrolling stops.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        binding.vExoVideoViewLeft.autoRestartOnVisible = false
                        binding.vExoVideoViewRight.autoRestartOnVisible = false
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        binding.vExoVideoViewLeft.autoRestartOnVisible = true
                        binding.vExoVideoViewRight.autoRestartOnVisible = true
                        updatePreviewVideos()
                        // Example: first visible 4 and last completely visible 7 pick a random
                        // position from 4 to 7. If no card is completely visible, the lookup gives
                        // -1, which is below the first position, so no button is placed.
                        val lastCompletelyVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        if (lastCompletelyVisibleItemPosition >= firstVisibleItemPosition) {
                            // 在可见范围内随机选一个位置展示视频按钮
                            showVideoButtonAt((firstVisibleItemPosition..lastCompletelyVisibleItemPosition).random())
                        }
                        // Sends the whole shownUserIds queue at most once per 3000 ms since the
                        // last report. Ids queued in between wait for a later idle state.
                        if (SystemClock.elapsedRealtime() - lastRefreshTime > 3000) {
                            reportUserId(shownUserIds)
                        }
                    }
                }
            }
        })
        // Starting 3000 ms after setup, calls callingVideoTime every 3000 ms while the fragment is
        // alive. The loop runs for as long as viewModelScope does.
        viewModel.viewModelScope.launch {
            delay(3000)
            while (true) {
                if (isFragmentAlive()) {
                    viewModel.callingVideoTime()
                }
                delay(3000)
            }
        }
        binding.aboveRecommendLayout.onClick {
            // Opens the web page only when the remote config holds a URL. Otherwise the click does
            // nothing.
            UserManager.getInstance().apolloBasicConfig?.callingAboveRecommend?.webUrl?.run {
                ARouter
                    .getInstance()
                    .build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("url", this)
                    .navigation()
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Allows at most one click per 800 ms.
        if (!ClickThrottle.isAllowed(800L)) return

        // When the view model allows it, or when the card has no screensaver video, the profile
        // screen opens with the card id. Otherwise the details screen gets the whole current list,
        // the clicked position, the current page and the source.
        if (viewModel.canShowVideoListDetails()) {
            ARouter
                .getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", this.adapter.data.getOrNull(position)?.id.toString())
                .navigate(this)
        } else {
            val videoPath = this.adapter.data.getOrNull(position)?.screensaver?.content
            if (TextUtils.isEmpty(videoPath)) {
                ARouter
                    .getInstance()
                    .build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", this.adapter.data.getOrNull(position)?.id.toString())
                    .navigate(this)
            } else {
                context?.let {
                    Tracker.eventWithParams(
                        "7TSaYK2Vw5JsAgrx",
                        EventParams().put("comefrom", trackingSource)
                    )
                    ChatVideoDetailsActivity.start(
                        it,
                        this.adapter.data as ArrayList<ChatVideoListModel.RecordList>,
                        position,
                        viewModel.pageSizeViewModel.page,
                        viewModel.source,
                        null
                    )
                }
            }
        }
    }

    /**
     * Maps the source value to the label sent as comefrom. Sources other than 1, 2 and 3 fall to
     * the else branch.
     */
    private val trackingSource: String
        get() {
            return when (viewModel.source) {
                2 -> "首页-视频列表"
                3 -> "找朋友视频列表"
                1 -> "视频列表icon"
                else -> ""
            }
        }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tvRelation -> {
                // Throttled like card clicks. The record passed on is null when the position is
                // outside the data.
                if (!ClickThrottle.isAllowed(800L)) return
                startAvCall(this.adapter.data.getOrNull(position))
            }
        }
    }

    /**
     * Positions outside the adapter data are ignored. If the card's view is found, the animated
     * button is shown at the card's bottom-right corner, 8dp inside. The SVGA asset is parsed only
     * while the button has no drawable.
     */
    fun showVideoButtonAt(position: Int) {
        if (position >= adapter.data.size) {
            return
        }
        if (position < 0) {
            return
        }
        findViewAt(binding.videoRecommendList, position)?.run {
            if (binding.vRandomSvg.drawable == null) {
                SVGAParser(AppContextHolder.context).parse("video_button.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(mSVGAVideoEntity: SVGAVideoEntity) {
                        binding.vRandomSvg.setVideoItem(mSVGAVideoEntity)
                        binding.vRandomSvg.startAnimation()
                    }

                    override fun onError() {
                    }

                })
            }
            binding.vRandomSvg.show()
            binding.vRandomSvg.translationY = 0f
            (binding.vRandomSvg.layoutParams as? FrameLayout.LayoutParams)?.apply {
                // Example: card right 500, bottom 900, list paddingTop 20, 8dp = 24px, button
                // 60×60. Then leftMargin = 500 − 24 − 60 = 416 and topMargin = 900 − 20 − 24 − 60
                // = 796.
                leftMargin =
                    this@run.right - 8.dpToPxRounded() - binding.vRandomSvg.width
                topMargin =
                    this@run.bottom - binding.videoRecommendList.paddingTop - 8.dpToPxRounded() - binding.vRandomSvg.height
            }
            binding.vRandomSvg.requestLayout()
        }
        lastScrollPosition = position
    }

    /**
     * Checks only attached children, so it returns null for positions that are not laid out.
     */
    private fun findViewByPosition(view: RecyclerView, position: Int): View? {
        if (view.childCount > 0) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (view.getChildAdapterPosition(child) == position) {
                    return child
                }
            }
        }
        return null;
    }

    /**
     * An empty path does nothing. When the card view is found and is not already the player's
     * parent, the player is moved out of its old parent into the card as its second child, at full
     * size. If the card view is not found, the player stays in its current parent. The path is
     * kept in tag, and the player is shown only from the callback passed to playVideo.
     */
    private fun playPreviewVideo(position: Int, path: String, view: SimpleExoVideoView) {
        if (path.isEmpty()) {
            return
        }
        findViewByPosition(binding.videoRecommendList, position)?.also {
            if (view.parent != it) {
                (view.parent as? ViewGroup)?.removeView(view)
                (view.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
                (it as? ViewGroup)?.addView(view, 1)
            }
        }
        view.tag = path
        view.playVideo(path) {
            view.show()
        }
    }

    // 为第一个完整可见的 Item 及其右侧 Item 播放预览视频
    fun updatePreviewVideos() {
        // If the first completely visible position equals currentPosition and a player is still
        // playing, the playing ones are shown again and nothing restarts. Otherwise both players
        // are hidden, and positions p and p+1 are started. With -1, meaning nothing is completely
        // visible, both stay hidden and currentPosition keeps its value.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItemPosition == currentPosition) {
            var videoIsVisible = false
            if (binding.vExoVideoViewLeft.isPlaying()) {
                binding.vExoVideoViewLeft.show()
                videoIsVisible = true
            }
            if (binding.vExoVideoViewRight.isPlaying()) {
                binding.vExoVideoViewRight.show()
                videoIsVisible = true
            }
            if (videoIsVisible) {
                return
            }
        }
        binding.vExoVideoViewLeft.gone()
        binding.vExoVideoViewRight.gone()

        if (firstVisibleItemPosition >= 0) {
            adapter.data.getOrNull(firstVisibleItemPosition)?.apply {
                playPreviewVideo(
                    firstVisibleItemPosition,
                    this@apply.screensaver?.content.orEmpty(),
                    binding.vExoVideoViewLeft
                )
            }
            adapter.data.getOrNull(firstVisibleItemPosition + 1)?.apply {
                playPreviewVideo(
                    firstVisibleItemPosition + 1,
                    this@apply.screensaver?.content.orEmpty(),
                    binding.vExoVideoViewRight
                )
            }
            currentPosition = firstVisibleItemPosition
        }
    }

    /**
     * Flags up to the first eight unflagged items as shown and reports them directly, without
     * going through shownUserIds. Example: 20 items with 0 and 1 already shown sends the ids of
     * items 2 to 7.
     */
    private fun reportVisibleUsers() {
        val ids = mutableListOf<String>()
        if (adapter.data.size > 0) {
            val items = adapter.data
            val count = items.size.coerceAtMost(8)
            if (count > 0) {
                for (i in 0 until count) {
                    val member = adapter.data.getOrNull(i)
                    if (member != null && !member.isShow) {
                        ids.add(member.id.toString())
                        member.isShow = true
                    }
                }
            }
            reportUserId(ids)
        }
    }

    /**
     * True while the fragment counts as shown. It makes onHidden and onShown each do their work
     * once per transition.
     */
    private var wasActive = false
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHidden()
        } else if (!wasHiddenPending) {
            onShown()
        }
    }

    private fun onHidden() {
        wasHiddenPending = false
        if (wasActive) {
            wasActive = false
            // Stores the moment the fragment was hidden, so onShown can measure how long it stayed
            // hidden.
            TimeState.getInstance().offset = SystemClock.elapsedRealtime()
        }
    }

    private fun onShown() {
        if (!wasActive) {
            // Example: hidden at 100000 ms and shown at 250000 ms gives 150000 > 120000, so the
            // list refreshes and the stamp is cleared. Shown at 200000 ms, only stale online
            // statuses are fetched. A stamp of 0 also takes the status path.
            val time = TimeState.getInstance().offset
            if (time > 0 && SystemClock.elapsedRealtime() - time > 2 * 60 * 1000L) {
                refresh()
                TimeState.getInstance().offset = 0
            } else {
                reportOfflineUsers()
            }
            wasActive = true
        }
    }

    /**
     * Needs an attached activity. Source 2 maps to 9, source 3 to 10, and every other value stays
     * 3. Sources 1, 2 and 3 also set TrackingState.targetPage, while other values keep the
     * previous label.
     */
    private fun startAvCall(recordList: ChatVideoListModel.RecordList?) {
        if (null == getActivity()) {
            return
        }
        var source = 3
        if (viewModel.source == 2) {
            TrackingState.targetPage = "首页-视频列表"
            source = 9
        }
        if (viewModel.source == 1) {
            TrackingState.targetPage = "视频列表icon"
            source = 3
        }
        if (viewModel.source == 3) {
            TrackingState.targetPage = "找朋友视频列表"
            source = 10
        }
        // If no ICallingService is found, or callVideo returns null, the coroutine ends and
        // nothing is tracked.
        viewModel.viewModelScope.launch {
            when (
                val response = ARouter.getInstance()
                .navigation(ICallingService::class.java)?.callVideo(
                    activity!!,
                    recordList?.id.toString(),
                    recordList?.gender,
                    recordList?.nickName,
                    recordList?.avatar,
                    source,
                    source
                ) ?: return@launch
            ) {
                is ApiResult.ApiResultError -> {
                    // Every error result is tracked as a failed call. Codes 18068 and 18074 also
                    // send their own event; 18070 and any other code send nothing more.
                    Tracker.eventWithParams(
                        "jT3svjmrzESDwwTQ", EventParams()
                            .put(
                                "1v1videosource",
                                TrackingState.targetPage
                            )
                            .put(
                                "1v1initiationtype",
                                TrackingState.targetType
                            )
                            .put("Callresult", "呼叫失败")
                    )
                    when (response.code) {
                        18068 -> {
                            Tracker.eventWithParams(
                                "NM6XdenMFBkIA2Fe",
                                EventParams.withParam("Scenarioinsufficientvideo", "拨打前")
                            )
                        }

                        18070 -> {
                        }

                        18074 -> {
                            Tracker.eventWithParams(
                                "HwvtGE9zLiDu2phw", EventParams
                                    .withParam("ReceiverID", recordList?.id.toString())
                                    .put("Scenarionotreached", "视频聊天")
                            )
                        }
                    }
                }

                else -> {
                    // Any result that is not an error is tracked as a successful call.
                    Tracker.eventWithParams(
                        "jT3svjmrzESDwwTQ", EventParams().put(
                            "1v1videosource",
                            TrackingState.targetPage
                        ).put(
                            "1v1initiationtype",
                            TrackingState.targetType
                        ).put("Callresult", "呼叫成功")
                    )
                }
            }
        }
    }

    /**
     * 数据上报
     */
    fun reportUserId(userIds: List<String>?) {
        // The stamp is set before the empty check, so even an empty report delays the next
        // idle-scroll report by 3000 ms. The ids are copied so this batch stays fixed while
        // shownUserIds keeps changing during the request.
        lastRefreshTime = SystemClock.elapsedRealtime()
        if (userIds.isNullOrEmpty()) {
            return
        }
        val sentIds = userIds.toList()
        viewModel.viewModelScope.launch {
            // Any thrown exception becomes a 400 response whose body is a message chosen by
            // exception type, so both outcomes reach the same handling below. A 401 reply calls
            // AuthManager.handleUnauthorized.
            val response: Response<Any> = try {
                // 发起请求
                val response = CheeseRepository.submitToUsers(sentIds)

                if (response.code() == 401) {
                    // 未授权
                    AuthManager.handleUnauthorized()
                }

                response
            } catch (e: Exception) {
                e.printStackTrace()
                // 根据不同异常类型来选择不同的提示
                val errorMsg = when (e) {
                    is HttpException -> {
                        // HTTP 层面错误（404/500 等）
                        if (e.code() == 401) {
                            "登录超时，请重新授权登录"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                    }

                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error(
                    400, ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), errorMsg
                    )
                )
            }

            // Sent ids leave the queue on success and on failure alike. Failed ids are not retried,
            // because their items already have isShow set.
            if (response.isSuccessful) {
                shownUserIds.removeAll(sentIds)
            } else {
                val body = response.errorBody()?.string()
                // An error body that starts with { is parsed as JSON for code and msg. Malformed
                // JSON is only printed.
                if (!body.isNullOrEmpty() && body.startsWith("{")) {
                    try {
                        val errorObj = JSONObject(body)
                        val code = errorObj.optInt("code")
                        val message = errorObj.optString("msg")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // 清除已上报条目
                shownUserIds.removeAll(sentIds)
            }
        }
    }

    /**
     * Only ids whose cached status is missing or older than 10000 ms are fetched. Example: a
     * status updated 4000 ms ago is skipped, one updated 12000 ms ago is fetched, and a missing
     * status counts as updated at time 0.
     */
    private fun reportOfflineUsers() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        val pendingUserIds = arrayListOf<String>()
        // Scans from the first visible position up to and including the last visible one.
        // With no items both lookups return -1 (NO_POSITION), so no item is found and nothing is
        // fetched.
        for (index in start..end) {
            val id = adapter.data.getOrNull(index)?.id ?: continue
            val status = AppMemory.getUserStatus(id.toString())
            if (SystemClock.elapsedRealtime() - (status?.updateTime ?: 0L) > 10_000) {
                pendingUserIds.add(id.toString())
            }
        }
        if (pendingUserIds.isEmpty()) {
            return
        }
        viewModel.fetchUserOnlineStatus(pendingUserIds)
    }

    override fun getFragment(): Fragment = this

    /**
     * Runs only once the view is ready, and does nothing for source 2. It starts the reload, hides
     * the button, shows the spinner that onRefresh turns off, and jumps to the top.
     */
    override fun refresh() {
        if (isViewReady()) {
            if (viewModel.source != 2) {
                onRefresh()
                binding.vRandomSvg.hide()
                binding.vRefresh.isRefreshing = true
                (binding.videoRecommendList.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
                    0,
                    0
                )
            }
        }
    }

    /**
     * Returns right after launching. onFinish runs later in viewModelScope, once refreshData has
     * completed.
     */
    suspend fun doRefresh(onFinish: () -> Unit): Unit {
        viewModel.viewModelScope.launch {
            viewModel.pageSizeViewModel.refreshData()
            onFinish()
        }
    }

    /**
     * Each time the fragment becomes visible, it reloads the speed-dating config, tries the reward
     * and resumes the button animation. Losing visibility stops the animation.
     */
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        if (isVisibleToUser) {
            loadSpeedDating()
            receiveBenefits()
            binding.vRandomSvg.startAnimation()
        } else {
            binding.vRandomSvg.stopAnimation(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the animated button when the fragment is destroyed.
        binding.vRandomSvg.clear()
    }

    /**
     * 领取福利
     */
    private fun receiveBenefits() {
        // Needs a context. It goes on only when PrefsUtil.tryIncrementDaily returns true and the
        // view model's welfare check passes. It then fetches cards with fetchAssetsCard(3) and
        // shows the reward dialog at priority 4 only if the list is not empty.
        context ?: return
        if (PrefsUtil.tryIncrementDaily("user_day_video_1", 1)) {
            if (viewModel.isWelfarePopupForMale()) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchAssetsCard(3)?.run {
                        if (this.isNotEmpty()) {
                            VideoCardRewardDialog(this).showInFragmentWithPriority(
                                this@ChatVideoListFragment, priority = 4
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询匹配卡
     */
    private fun loadSpeedDating() {
        // A null config, or visibleConfig set to false, hides the entry. When it is visible, the
        // click listener is set again on each load and the banner is hidden.
        viewModel.viewModelScope.launch {
            viewModel.fetchVisibleConfig(viewModel.source)?.apply {
                if (this.visibleConfig) {
                    binding.ivSpeedDating.show()
                    binding.ivSpeedDating.onClick {
                        // The click shows a toast and stops while a call is active or a voice room
                        // is set, returns silently while matching is already running, and
                        // otherwise starts matching.
                        if (ARouter.getInstance().navigation(ICallService::class.java)?.isInCall() == true) {
                            showToast(AppContextHolder.context, "当前正在通话中")
                            return@onClick
                        }
                        if (ARouter.getInstance().navigation(IMatchCallService::class.java)?.isMatching() == true) {
                            return@onClick
                        }
                        if (!UserManager.getInstance().voiceRoomId.isNullOrEmpty()) {
                            showToast(AppContextHolder.context, "请先退出房间")
                            return@onClick
                        }
                        context?.let {
                            ARouter.getInstance().navigation(IMatchCallService::class.java).startMatch(it)
                        }
                    }
                    if (binding.aboveRecommendLayout.isShowing()) {
                        binding.aboveRecommendLayout.hide()
                    }
                    // For gender value 1, free match or trial counts show the free tip first.
                    // Otherwise a welfare card with a count and a name shows its name, and if
                    // neither applies the tip is left as it was.
                    if (UserManager.getInstance().gender == 1) {
                        if (this.freeMatchChatCount > 0 || this.freeTryChatCount > 0) {
                            binding.welfareCardTip.text = "免费视频"
                            binding.welfareCardTip.show()
                        } else if (this.welfareCardCount > 0 && !this.welfareCardName.isNullOrEmpty()) { // 福利卡
                            binding.welfareCardTip.text = this.welfareCardName
                            binding.welfareCardTip.show()
                        }
                    }
                } else {
                    binding.ivSpeedDating.hide()
                }
            } ?: binding.ivSpeedDating.hide()
        }
    }

}
