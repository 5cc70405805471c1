/*
 * Shows the paged list of call records, refreshes it on pull and each time the fragment becomes
 * visible, and turns taps into either a video call or a profile page for the other party. The view
 * model's record pager feeds the adapter and loading view, and clears the refresh spinner through
 * its lifecycle binding. Both refresh paths reload the pager and then call setRecordStatus in the
 * same coroutine, so the status update runs after the reload returns. startAVCall picks the peer's
 * id, gender, name and avatar, places the call through a looked-up service and logs tracking
 * events from the result.
 */
package cn.lansarex.messagemodule.views

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager
import cn.lansarex.commlib.model.chat.CallingRecordModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.messagemodule.adapter.CallingRecordAdapter
import cn.lansarex.messagemodule.databinding.FragementCallLogListBinding
import cn.lansarex.messagemodule.viewModels.CallLogListVM
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.openPage
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.util.ClickThrottle
import kotlinx.coroutines.launch

/**
 * 通话记录    */
class CallingRecordFragment : BaseMvvmFragment<FragementCallLogListBinding, CallLogListVM>() {

    private var adapter: CallingRecordAdapter = CallingRecordAdapter()

    override fun initData() {
        super.initData()

        binding.recyclerView.adapter = adapter
        // The adapter takes its type from the view model before any data is bound.
        adapter.type = viewModel.getType()

        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        viewModel.getRecordPager().bindAdapter(
            this,
            adapter,
            binding.pageLoadingView
        )

        // The callback stops the pull-to-refresh spinner; without it the spinner would stay on
        // after a pull.
        viewModel.getRecordPager().bindLifecycle(this) {
            binding.refreshLayout.isRefreshing = false
        }
        
        binding.refreshLayout.setOnRefreshListener {
            viewModel.viewModelScope.launch {
                viewModel.getRecordPager().refreshData()
                viewModel.setRecordStatus()
            }
        }

        adapter.setOnItemChildClickListener { _, _, position ->
            if (ClickThrottle.isAllowed(800)) {
                // getOrNull keeps a stale position from throwing. A null record starts no call.
                val record = adapter.data.getOrNull(position)
                // 开始视频
                if (record != null) startAVCall(record)
            }
        }
        adapter.setOnItemClickListener { adapte, view, position ->
            if (ClickThrottle.isAllowed(800)) {
                val rings = ARouter
                    .getInstance()
                    .build("/minemodule/personal/PersonalActivity")

                val currentId = UserManager.getInstance().getUserId()
                // The profile opened is always the other party: with current id 7, a record from 7
                // to 9 opens 9, and a record from 9 to 7 also opens 9.
                val record = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
                rings.withString(
                    "currentPersonId",
                    if (currentId == record?.fromUserId.toString()) record?.toUserId.toString() else record?.fromUserId.toString()
                ).openPage(this)
            }
        }

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser)
        if (isVisibleToUser) {
            viewModel.viewModelScope.launch {
                viewModel.getRecordPager().refreshData()
                viewModel.setRecordStatus()
            }
        }
    }

    private fun startAVCall(record: CallingRecordModel?) {
        // A fragment with no activity places no call.
        activity ?: return

        val source = 3
        // targetPage is set before the call so that the tracking events below read this value.
        TrackingState.targetPage = "视频列表icon"

        val currentId = UserManager.getInstance().getUserId()
        val userId: String
        val gender: Int?
        val name: String?
        val avatar: String?
        val isMine = currentId == record?.fromUserId.toString()
        // isMine means the current user placed the recorded call, so the callee's details are
        // used; otherwise the caller's details are used.
        if (isMine) {
            userId = record?.toUserId.toString()
            gender = record?.toGender
            name = record?.toNickname
            avatar = record?.toAvatar

        } else {
            userId = record?.fromUserId.toString()
            gender = record?.fromGender
            name = record?.fromNickname
            avatar = record?.fromAvatar

        }

        viewModel.viewModelScope.launch {
            // If no calling service can be looked up, the coroutine ends with no call and no
            // event.
            val callingService = LinkHelper.getService<ICallingService>() ?: return@launch
            // source (3) is passed for both of the last two parameters.
            val result = callingService.callVideo(
                activity!!,
                userId,
                gender,
                name,
                avatar,
                source,
                source
            )
            // A null result logs nothing. An error logs the failure event and, for codes 18068 and
            // 18074, one further event each. Any other result logs success.
            if (result != null) {
                if (result is ApiResult2.ApiResultError) {
                    Tracker.eventWithParams(
                        "jT3svjmrzESDwwTQ",
                        EventParams()
                            .put("1v1videosource", TrackingState.targetPage)
                            .put("1v1initiationtype", TrackingState.targetType)
                            .put("Callresult", "呼叫失败")
                    )

                    when (result.code) {
                        18068 -> {
                            Tracker.eventWithParams(
                                "NM6XdenMFBkIA2Fe",
                                EventParams.withParam("Scenarioinsufficientvideo", "拨打前")
                            )
                        }
                        18074 -> {
                            Tracker.eventWithParams(
                                "HwvtGE9zLiDu2phw",
                                EventParams.withParam("ReceiverID", userId)
                                    .put("Scenarionotreached", "视频聊天")
                            )
                        }
                    }
                } else {
                    Tracker.eventWithParams(
                        "jT3svjmrzESDwwTQ",
                        EventParams()
                            .put("1v1videosource", TrackingState.targetPage)
                            .put("1v1initiationtype", TrackingState.targetType)
                            .put("Callresult", "呼叫成功")
                    )
                }
            }
        }
    }
}
