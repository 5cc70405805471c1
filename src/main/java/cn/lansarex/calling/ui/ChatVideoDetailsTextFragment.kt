/*
 * Shows a user's video-chat profile card (avatar, name, age badge, per-call price, benefit-card
 * tip and free-trial counts) and starts a video call from it. The host builds it with newInstance,
 * then calls showCallInfo to hand over the profile and two callbacks. The profile travels through
 * the view model's userInfo LiveData, and the observer set up in initData redraws the card from
 * it. Both call buttons go to startVideoCall, which stops if a call is already active, asks the
 * call service to dial, and branches on the error code it returns. avatarUrl and nickName keep
 * what is on screen so a later call request can reuse them.
 */
package cn.lansarex.calling.ui

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.call.CallDailModel
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.model.calling.CallingUserInfoModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.permissions.requestPermissions
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog
import cn.lansarex.gates.chat.IChatService
import com.alibaba.android.arouter.launcher.ARouter
import com.example.module_calling.R
import com.example.module_calling.databinding.FragmentDetailsTextChatVideoBinding
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2.ApiResultError
import com.quavivex.base.ext.*
import com.quavivex.base.mvvm.BaseMvvmFragment
import kotlinx.coroutines.launch

class ChatVideoDetailsTextFragment :
    BaseMvvmFragment<FragmentDetailsTextChatVideoBinding, ChatVideoDetailsTextVM>() {
    //聊天--视频详情 ChatVideoDetails
    private var callResult: ((Boolean) -> Unit)? = null
    /**
     * Set by showCallInfo; tvMoreInfo invokes it with true, and tapping does nothing until
     * showCallInfo has run.
     */
    private var clickMoreInfo: ((Boolean) -> Unit)? = null

    // 头像url
    private var avatarUrl: String? = null
    /**
     * Filled from viewModel.name in initData and overwritten by each profile the observer
     * receives; it and avatarUrl are passed to sendCallRequest.
     */
    private var nickName: String? = null

    companion object {
        /**
         * A null avatar or name leaves that key out of the bundle, while userId is always put
         * under "id", even when null.
         */
        fun newInstance(userId: String?, avatar: String?, name: String?): ChatVideoDetailsTextFragment {
            val fragment = ChatVideoDetailsTextFragment()
            val bundle = Bundle()
            bundle.putString("id", userId)
            avatar?.let { bundle.putString("avatar", it) }
            name?.let { bundle.putString("name", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Kept hidden until the userInfo observer finds a benefit-card count above zero with a
        // non-empty name.
        binding.bottomWelfareCardTip.hide()
        // An avatar known up front is loaded at its full URL and recorded in avatarUrl, so the
        // observer will not replace it with the profile's square mini version.
        viewModel.avatar?.let { url ->
            avatarUrl = url
            binding.ivAvatar.loadImage(url)
        }

        binding.tvMoreInfo.onSingleClick { clickMoreInfo?.invoke(true) }
        // Sets the back button's top margin to the status bar height in px; this requires its
        // layout params to be MarginLayoutParams, otherwise the cast throws.
        binding.imgBack.setViewTopMargin(getStatusBarHeight(AppContextHolder.context))

    }

    fun showCallInfo(
        userInfo: CallingUserInfoModel?,
        callResult: (Boolean) -> Unit,
        clickMoreInfo: (Boolean) -> Unit
    ) {
        // Both callbacks are stored before the profile is posted, so they are in place when the
        // user later taps call or more info.
        this.callResult = callResult
        this.clickMoreInfo = clickMoreInfo
        // postValue may be called from any thread; the observer receives the value on the main
        // thread, and if several values are posted before it runs, only the latest is delivered.
        viewModel.userInfo.postValue(userInfo)
    }

    override fun initData() {
        super.initData()
        viewModel.name?.let {
            binding.tvName.text = it
            nickName = it
        }
        // The profile's avatar is used only when no avatar was known yet, and it is loaded as its
        // square mini URL.
        viewModel.userInfo.observe(this) { userInfo ->
            if (avatarUrl == null && userInfo != null) userInfo.avatar?.let { url ->
                avatarUrl = url
                binding.ivAvatar.loadImage(url.toSquareMiniUrl())
            }
            binding.tvName.text = userInfo?.nickName.toString()
            nickName = userInfo?.nickName
            // A null profile, or any gender value other than Gender.Man's, gets the pink badge.
            if (userInfo != null && userInfo.gender == Gender.Man.gender) {
                binding.tvAge.loadResourceToView(R.drawable.radis_8_solide_149eff)
            } else {
                binding.tvAge.loadResourceToView(R.drawable.radis_8_solide_ff5884)
            }
            binding.tvAge.text = "${userInfo?.age}岁"
            // Only a price of exactly 0 blanks the coin text; a null price, as when chatInfo is
            // missing, falls into the else branch.
            if (userInfo?.chatInfo?.videoChatPrice == 0) {
                binding.tvCoin.text = ""
            } else {
                binding.tvCoin.text =
                    "${userInfo?.chatInfo?.videoChatPrice}${AppContextHolder.getString(R.string.app_money_name)}"
            }

            // 底部幸福卡提示
            if ((userInfo?.chatInfo?.welfareCardCount ?: 0) > 0
                && !TextUtils.isEmpty(userInfo?.chatInfo?.welfareCardName)
            ) {
                // For example, a count of 2 with a name set shows the tip with that name, while a
                // count of 0 leaves the tip as it was.
                userInfo?.chatInfo?.welfareCardName?.let {
                    binding.bottomWelfareCardTip.show()
                    binding.bottomWelfareCardTip.text = it
                }
            }

            // Only an exact 0 hides both trial chips and gives tvCall the filled gradient with
            // white text. A null or positive count shows the chips with the count and trial
            // seconds, so 3 and 30 give "3次" and "30s", and tvCall turns white with purple text.
            if (userInfo?.chatInfo?.videoFreeTryCardCount == 0) {
                binding.tvChatCard.setVisibility(View.GONE)
                binding.tvChatCardCount.setVisibility(View.GONE)
                binding.tvCall.loadResourceToView(R.drawable.radis_50_solide_pink_d483fa_a56ff4)
                binding.tvCall.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.tvChatCardCount.text =
                    "" + userInfo?.chatInfo?.videoFreeTryCardCount + "次"
                binding.tvChatCard.text =
                    "" + userInfo?.chatInfo?.freeTryChatDuration + "s"
                binding.tvChatCard.setVisibility(View.VISIBLE)
                binding.tvChatCardCount.setVisibility(View.VISIBLE)
                binding.tvCall.loadResourceToView(R.drawable.floor_white_circle)
                binding.tvCall.setTextColor(Color.parseColor("#A56FF4"))
            }
        }
        // The trial chip and the main button both go to startVideoCall and differ only in the card
        // type given to the dial model.
        binding.tvChatCard.setOnClickListener {
            startVideoCall(6)
        }

        binding.tvCall.setOnClickListener {
            startVideoCall(11)
        }
        // Back finishes the whole host activity, not just this fragment.
        binding.imgBack.setOnClickListener {
            activity?.finish()
        }

        // 设置动画
        val drawable = context?.getDrawable(R.drawable.left_slip) as AnimationDrawable
        // A false isOneShot makes the frame animation loop; the cast needs context to be non-null
        // and left_slip to be an AnimationDrawable.
        drawable.isOneShot = false
        drawable.start()
        binding.ivMoreInfo?.setImageDrawable(drawable)

    }

    /**
     * Checks for an active call, then permissions, then dials in a coroutine and routes the result
     * to callResult or to an error-specific follow-up.
     */
    private fun startVideoCall(cardType: Int) {
        TrackingState.targetPage = "视频主页详情"
        val callService = ARouter.getInstance().navigation(ICallService::class.java)
        // A null result from isInCall() counts as not in a call, as does a missing service.
        if (callService != null && callService.isInCall() == true) {
            AppContextHolder.context.toast("你正在通话中")
            return
        }
        val neededPermissions = arrayOf<String>()
        // The callback gets whether every requested permission was granted; on denial the user
        // only sees a toast.
        requestPermissions(neededPermissions) { allEnable ->
            if (allEnable) {
                viewModel.viewModelScope.launch {
                    // The coroutine belongs to the view model's scope rather than the view's, so
                    // the activity is checked again before its later uses with activity!!.
                    if (viewModel.id == null || activity == null) return@launch

                    // 正常呼叫
                    val callDailModel = CallDailModel.createVideoCall(viewModel.id!!, 11)
                        .withUseCardType(cardType)
                        .withTrackerSource(11)
                    val service = ARouter.getInstance().navigation(ICallService::class.java)
                    // Any result other than ApiResultError counts as success and invokes
                    // callResult with true; this includes null when the service is missing.
                    when (val startCall = service?.startCall(activity!!, callDailModel)) {
                        is ApiResultError -> {
                            Tracker.eventWithParams(
                                "",
                                EventParams()
                                    .put("", TrackingState.targetPage)
                                    .put("", TrackingState.targetType)
                                    .put("Callresult", "")
                            )
                            // Each code picks one follow-up: the recharge screen, a toast, a call
                            // request to the callee, a certification dialog, a chat-service
                            // confirm dialog, or a plain confirm dialog. Codes not listed just
                            // show msg in a toast.
                            when (startCall.code) {
                                18068 -> {
                                    ARouter.getInstance()
                                        .navigation(IPayService::class.java)
                                        ?.showRecharge(activity!!, "")

                                    Tracker.eventWithParams(
                                        "",
                                        EventParams.withParam("Scenarioinsufficientvideo", "")
                                    )
                                }

                                18074 -> {
                                    AppContextHolder.context.toast(startCall.msg)
                                    Tracker.eventWithParams(
                                        "",
                                        EventParams.withParam("ReceiverID", viewModel.id!!)
                                            .put("Scenarionotreached", "")
                                    )
                                }

                                // Passes the nickname and avatar currently shown, which are still
                                // null if no name or profile has arrived.
                                18072 -> {
                                    ARouter.getInstance()
                                        .navigation(ICallService::class.java)
                                        ?.sendCallRequest(
                                            activity!!,
                                            viewModel.id!!,
                                            nickName,
                                            avatarUrl
                                        )
                                }

                                // 实名认证
                                18064 -> {
                                    // onTrigger may return null, and then no dialog is shown; the
                                    // dialog's click opens /mine/RealMeAuthActivity.
                                    CertifyDialog.VideoChatInvite.onTrigger()?.show(
                                        activity!!,
                                        "视频聊天-呼叫方",
                                        onClick = {
                                            ARouter.getInstance()
                                                .build("/mine/RealMeAuthActivity")
                                                .navigation()
                                        })

                                }
                                // The confirm dialog's action is empty, so confirming only closes
                                // it.
                                18070 -> {
                                    ARouter.getInstance()
                                        .navigation(IChatService::class.java)
                                        ?.showConfirmDialog(
                                            activity!!,
                                            true,
                                            startCall.msg ?: "",
                                            action = {}
                                        )
                                }

                                18096, 18097, 18098 -> {
                                    ConfirmDialog("", startCall.msg)
                                        .setConfirmText("")
                                        .show(activity!!)
                                }

                                else -> {
                                    AppContextHolder.context
                                        .toast(startCall.msg)
                                }
                            }
                        }

                        else -> {
                            callResult?.invoke(true)
                            Tracker.eventWithParams(
                                "",
                                EventParams()
                                    .put("", TrackingState.targetPage)
                                    .put("", TrackingState.targetType)
                                    .put("Callresult", "")
                            )
                        }
                    }
                }
            } else {
                // Shown whenever requestPermissions reports that not all permissions were granted;
                // no call is attempted.
                AppContextHolder.context.toast("无麦克风或摄像头权限")

            }
        }

    }


    /**
     * 设置view相对顶部的间距
     * @param topMargin px
     * */
    private fun View.setViewTopMargin(topMargin: Int) {
        // 获取LayoutParams
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // 设置新的边距值
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
        // 应用修改后的LayoutParams
        layoutParams = params
    }

}
