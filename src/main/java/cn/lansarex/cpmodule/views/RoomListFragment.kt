/*
 * Shows recommended chat rooms in a two-column grid fed by the view model's pager, with
 * pull-to-refresh and a quick-match button. The button is visible only when the view model holds a
 * navigation config and no room string is cached in UserManager. Room taps and button clicks are
 * dropped while a call or match is active. Otherwise a tap either goes through a certification
 * dialog that joins the room on confirm, or is tracked and joined directly through the room
 * service. Visibility changes record when the page was hidden and use that time to decide whether
 * to refresh. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package cn.lansarex.cpmodule.views

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.lansarex.cpmodule.R
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.event.UserEvent
import cn.lansarex.commlib.manager.GuideJoinRoomTrackManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.Navigation
import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.cpmodule.databinding.FragmentRoomListBinding
import cn.lansarex.cpmodule.dialog.TeenagerModelDialog
import cn.lansarex.cpmodule.viewModels.RoomListViewModel
import cn.lansarex.cpmodule.views.adapter.ChatRecommendAdapter
import cn.lansarex.gates.MatchManager
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.cp.ICPService
import cn.lansarex.gates.room.IRoomService
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.notifyAllWithPayload
import com.quavivex.base.ext.toast
import com.quavivex.base.ext.visible
import com.quavivex.base.mvvm.BaseMvvmFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomListFragment() :
    BaseMvvmFragment<FragmentRoomListBinding, RoomListViewModel>() {


    /**
     * Created once per fragment instance and attached to the RecyclerView in initView.
     */
    private val adapter =  ChatRecommendAdapter()

    /**
     * Elapsed-realtime time when the page was last hidden; zero means never hidden, which disables
     * both time-based checks in onVisibleToUserChanged.
     */
    private var lastHiddenTime: Long =0L



    override fun initView() {
        super.initView()

        binding.vRefresh.setRefreshHeader(ClassicsHeader(context))
        binding.vRefresh.setOnRefreshListener{
            onRefresh(it)
        }


        val layoutManager = GridLayoutManager(AppContextHolder.context, 2)
        binding.rvRoom.layoutManager = layoutManager
        binding.rvRoom.adapter = adapter
        setOnClickListeners(binding.ivGroupMatch)


        // Paired with unregister in onDestroyView so floatChatViewCloseEventBus only fires while a
        // view exists.
        EventBus.getDefault().register(this)


        val userInfoModel = UserManager.getInstance().userInfo
        userInfoModel?.let { model ->
            val teenagerOpen = model.isTeenagerOpen
            val teenagerModelDialogShown = model.isTeenagerModelDialogShown
            val context = context

            // The teenager dialog needs teenager mode off, the dialog not yet shown, and an
            // Activity context; it is hosted in the view inflated from svsDialog, and nothing is
            // shown if inflation yields null.
            if (!teenagerOpen && !teenagerModelDialogShown && context != null && context is Activity) {
                val rootView = binding.svsDialog.inflateIfNeeded { FrameLayout(context) }
                if (rootView != null) {
                    TeenagerModelDialog().apply {
                    }.show(context, rootView)
                }
            }
        }



        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter,view,position)
        }


    }

    /**
     * finishRefresh runs after refreshData returns, so the header spinner stays until the reload
     * completes.
     */
    private fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        viewModel.viewModelScope.launch {
            viewModel.pager.refreshData()
            binding.vRefresh.finishRefresh()
        }

    }


    private fun onItemClick(adapter:BaseQuickAdapter<*, *>,view: View,position: Int){
        // Uses the fragment's adapter field, because the adapter parameter is the untyped
        // BaseQuickAdapter from the click callback.
        val  item = this.adapter.getItem(position)
        onRoomItemClick(item)
    }


    /**
     * Guards run in order: ringing call, then active matching; either one makes the tap a silent
     * no-op.
     */
    private fun onRoomItemClick(model: NewChatRoomModel) {

        if (ARouter.getInstance().navigation(ICallService::class.java)?.isRinging() == true) {
            return
        }


        if (ARouter.getInstance().navigation(IMatchCallService::class.java)?.isMatching() == true) {
            return
        }

        // 有认证弹窗时，在其回调中进入房间
       CertifyDialog.RoomJoinEntry.onTrigger(null,null)?.let { certification ->
            val lastActivity = ActivityStack.getInstance().topActivity
            // With no top activity the certification step is skipped and the normal join below
            // runs; the return stops a second join after the dialog path.
            if (lastActivity != null) {
                // The room is joined only from the dialog's callback, using the activity captured
                // when the dialog opened.
                certification.show(lastActivity,"第一次加入房间") {
                    viewModel.viewModelScope.launch {
                        ARouter.getInstance()
                                .navigation(IRoomService::class.java)
                                ?.joinRoom(lastActivity, model.roomId )
                    }

                }

                return
            }
        }

        // The tracking event is sent only on the direct-join path, not when the certification
        // dialog intercepts the tap.
        val params = EventParams()

        params.put("Roomentrance", "推荐")

        Tracker.eventWithParams("1k98sGUYLx1OunOw", params)
        // A non-Activity or null context skips the join entirely.
        if (context is Activity) {
            viewModel.viewModelScope.launch {
                ARouter.getInstance()
                        .navigation(IRoomService::class.java)
                        ?.joinRoom(context as Activity, model.roomId.toString())
            }
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // The pager drives both the adapter contents and the vLoading state, scoped to this
        // fragment's lifecycle.
        viewModel.pager.bindAdapter(this, adapter, binding.vLoading)

        viewModel.navigation.observe(this){
            onNavigationChanged(it)
        }
    }

    /**
     * A cached room string hides the button even when a navigation config exists.
     */
    private fun onNavigationChanged(it: Navigation?) {
        if (it!=null && UserManager.getInstance().cachedString.isNullOrEmpty()){
            binding.ivGroupMatch.visible()
        }else{
            binding.ivGroupMatch.gone()
        }
    }

    override fun onViewClick(viewId: Int) {
        when (viewId) {
            R.id.ivGroupMatch -> {
                // With no navigation config the click does nothing; otherwise its linkUrl, title
                // and content seed the match.
                viewModel.navigation.value?.let {
                    val params = EventParams()
                    params.put("Roomentrance", "快速进房")
                    Tracker.eventWithParams("1k98sGUYLx1OunOw", params)

                    // Unlike a room tap, which checks ringing, this checks an active call and
                    // shows a toast.
                    if (ARouter.getInstance().navigation(ICallService::class.java)?.isInCall() == true) {
                        AppContextHolder.context.toast("当前正在通话中")
                        return
                    }

                    if (ARouter.getInstance().navigation(IMatchCallService::class.java)?.isMatching() == true) {
                        return
                    }

                    // A non-empty cached string blocks matching and asks the user to leave the
                    // room first.
                    if (UserManager.getInstance().cachedString.isNullOrEmpty()) { //没有房间缓存
                        MatchManager.getInstance().startMatch(it.linkUrl,it.title,it.content)
                    } else {
                        AppContextHolder.context.toast("请先退出房间")
                    }


                }
            }

            else -> {
                super.onViewClick(viewId)
            }
        }

    }

    /**
     * Example: hidden at 100000 ms and shown at 250000 ms gives 150000 > 120000, so the list
     * auto-refreshes, and with no cached room the config is refetched, since 150000 > 10000; shown
     * at 105000 ms neither happens.
     */
    override fun onVisibleToUserChanged(visibleToUser: Boolean) {
        super.onVisibleToUserChanged(visibleToUser)
        if (visibleToUser) {
            // 隐藏超过两分钟后回到页面，自动刷新列表
            if (lastHiddenTime > 0 && SystemClock.elapsedRealtime() - lastHiddenTime > 2 * 60 * 1000L) {
                binding.vRefresh.autoRefresh()
            }
            val cached = UserManager.getInstance().cachedString
            if (!cached.isNullOrEmpty()) {
                binding.ivGroupMatch.gone()
            } else {
                if (lastHiddenTime > 0 && SystemClock.elapsedRealtime() - lastHiddenTime > 10 * 1000L) {
                    viewModel.viewModelScope.launch {
                        viewModel.fetchQuickMatchConfig()
                    }
                }
            }
            // Re-notifies every item with payload 1 instead of a full data change.
            adapter.notifyAllWithPayload(1)
            GuideJoinRoomTrackManager.timeTrack(GuideJoinRoomTrackManager.TYPE_ROOM_TAB)
        } else {
            lastHiddenTime = SystemClock.elapsedRealtime()
            GuideJoinRoomTrackManager.cancelTrack()
        }
        // Friend matching is enabled exactly while the page is visible; onChatResume is called on
        // both show and hide.
        ARouter.getInstance().navigation(ICPService::class.java)?.setFriendMatchEnabled(visibleToUser)
        ARouter.getInstance().navigation(IChatService::class.java)?.onChatResume()
    }


    /**
     * Runs on the main thread; every UserEvent refetches the quick-match config, but only while
     * the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun floatChatViewCloseEventBus(floatChatViewCloseEvent: UserEvent) {
        if (isVisibleToUser()) {
            // 最小化房间被关闭了
            viewModel.viewModelScope.launch {
                viewModel.fetchQuickMatchConfig()
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
