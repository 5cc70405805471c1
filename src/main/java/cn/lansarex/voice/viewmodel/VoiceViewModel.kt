/*
 * Drives a swipeable stack of voice-moment cards. loadMoreMoments pages moments from the
 * repository on a main-thread coroutine, keeps only those whose first resource has type 2, and
 * merges them into the adapter. A swipe sends a like request for the top moment, starts the next
 * card and tops up the stack when fewer than 3 moment cards remain. The loading flag lets only one
 * page request run at a time and, while the stack is empty, also blocks swipes. Lifecycle calls
 * pause and resume the top card and cancel the scope.
 */
package cn.lansarex.voice.viewmodel

import android.view.MotionEvent
import android.view.View
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.EmptyViewModel
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.voice.adapter.VoiceAdapter
import cn.lansarex.voice.card.CardLayoutManager
import cn.lansarex.voice.databinding.ActivityVoiceBinding
import cn.lansarex.voice.model.DynamicModel
import cn.lansarex.voice.model.RecordingModel
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 声音条：一叠语音动态卡片，顶部卡片自动播放，右滑喜欢、左滑跳过
 */
class VoiceViewModel : BaseViewModel<ActivityVoiceBinding>(), VoiceAdapter.SwipeListener {

    /**
     * MainScope runs the fetch coroutine on the main dispatcher, so its updates to loading, offset
     * and the adapter happen on the main thread. The scope is cancelled in onDestroy.
     */
    private val scope = MainScope()
    private val adapter = VoiceAdapter(this)
    private val recording = RecordingModel()
    /**
     * Counts every moment fetched so far, including non-voice ones, and is sent as the offset of
     * the next page.
     */
    private var offset = 0
    private var loading = false

    override fun initView() {
        super.initView()
        viewBinding.setVoiceViewModel(this)
        viewBinding.setRecording(recording)
        viewBinding.recyclerView.layoutManager = CardLayoutManager(context, null, 0, 0)
        viewBinding.recyclerView.adapter = adapter
        adapter.getTouchHelper().attachToRecyclerView(viewBinding.recyclerView)
        // 首次进入显示操作指南
        if (recording.voiceGuide.get()) {
            viewBinding.stubProxy.viewStub?.inflate()
        }
    }

    /**
     * 从动态列表点进来时，先展示那条声音，再接着加载推荐的声音。
     */
    fun loadMoment(moment: DynamicMomentModel?) {
        if (moment != null) {
            // The given moment replaces any existing cards, so it is the first card when the next
            // page is merged in.
            adapter.replaceDynamics(mutableListOf(DynamicModel(moment = moment)))
            recording.state = RecordingModel.RecordingState.Init
        }
        loadMoreMoments()
    }

    fun resume() {
        adapter.playFirst()
    }

    /**
     * 卡片不够时补充下一页
     */
    fun refresh() {
        // Fetches only when no moment card is left in the adapter.
        if (adapter.findMomentItem() == null) loadMoreMoments()
    }

    override fun onPause() {
        super.onPause()
        adapter.pauseFirst()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    fun onRightClick(view: View) {
        ARouter.getInstance().build("/Voice/RecordActivity").navigation()
    }

    /**
     * 按住直接语音回复：松手时打开与顶部卡片用户的私聊。
     */
    fun onRecorderTouch(view: View, event: MotionEvent): Boolean {
        // Without a top-card user it returns false, so the touch is not consumed.
        val userInfo = adapter.getFirstUserInfo() ?: return false
        if (event.action == MotionEvent.ACTION_UP) {
            val chatInfo = ChatInfo().also {
                it.setType(1)
                it.setId(userInfo.userId.toString())
                it.setChatName(userInfo.nickName)
                it.setSource(ChatInfo.SourceType.Dynamic)
                it.setMsgFromSource(ChatInfo.ChatSource.Default)
            }
            ARouter.getInstance()
                .build("/module_chat/messageActivity")
                .withSerializable("chatInfo", chatInfo)
                .navigation()
        }
        // Every other action, DOWN included, is consumed, which keeps the rest of the gesture
        // coming here until the UP.
        return true
    }

    fun onGuideClick(view: View) {
        recording.voiceGuide.set(false)
        PrefsUtil.putValue(context, "voiceGuide", false)
    }

    /**
     * Swipes are blocked only while a page is loading and no moment card is left to swipe.
     */
    override fun isSwipeBlocked(): Boolean = loading && adapter.findMomentItem() == null

    override fun onProgress(alpha: Float, direction: Int) {
    }

    /**
     * direction 为 1 是左滑（跳过），其余为右滑（喜欢）。
     */
    override fun onSwiped(direction: Int, first: DynamicModel, dynamics: List<DynamicModel>) {
        first.moment?.let { moment ->
            first.state = DynamicModel.PlayState.Pause
            // A left swipe (1) sends 2, and any other direction sends 1. Both result callbacks are
            // empty, so the outcome of the request is ignored.
            ApiClient.getInstance().likeMoment(moment.id.toLong(), if (direction == 1) 2 else 1)
                .subscribe({}, {}).isDisposed
        }
        // A null from playFirst means there is no card left to play, so the recording control is
        // hidden.
        if (adapter.playFirst() == null) {
            recording.state = RecordingModel.RecordingState.Invisible
        }
        // Counts only cards that carry a moment. For example, 2 remaining cards trigger the next
        // page, and the loading flag stops a second request.
        if (dynamics.count { it.moment != null } < 3) loadMoreMoments()
    }

    private fun loadMoreMoments() {
        // The flag is set before the launch, so another call made while a request is pending
        // returns at once.
        if (loading) return
        loading = true
        scope.launch {
            // Any exception from the fetch becomes null and is handled like a failed response.
            val response = try {
                CheeseRepository.fetchDynamicMoments(offset, PAGE_SIZE)
            } catch (e: Exception) {
                null
            }
            // The flag is cleared before the result is checked, so every way out of the coroutine
            // allows the next request.
            loading = false
            val list = response?.body()
            if (response == null || !response.isSuccessful || list == null) {
                if (adapter.findMomentItem() == null) adapter.replaceFromModel(EmptyViewModel("网络错误", ""))
                return@launch
            }
            // The offset moves by the raw page size before filtering. For example, a page of 20
            // that holds 5 voices still moves it by 20.
            offset += list.size
            // 只要语音动态
            val voices = list.filter { it.resource?.firstOrNull()?.type == 2 }
                .map { DynamicModel(moment = it) }
                .toMutableList()
            // A page with no voices shows the empty state only when no card is left. Otherwise the
            // current cards stay, and nothing more is fetched until the next swipe or refresh.
            if (voices.isEmpty()) {
                if (adapter.findMomentItem() == null) adapter.replaceFromModel(EmptyViewModel("暂无声音", ""))
                return@launch
            }
            // If the stack was empty before the merge, the recording control is reset and the new
            // top card starts playing. Otherwise the card that is playing is left alone.
            val hadMoment = adapter.findMomentItem() != null
            adapter.mergeDynamics(voices)
            if (!hadMoment) {
                recording.state = RecordingModel.RecordingState.Init
                adapter.playFirst()
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
