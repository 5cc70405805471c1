/*
 * Runs a timed chat-room matching screen. When the profile check completes, a handler-driven tick
 * fires once a second and counts down from 13. It checks the day's match quota and, later in the
 * run, asks the server for a match. A match is joined and opened through ChatRoomManager,
 * sometimes after an intro dialog. Any state other than Matching or NoRoom stops the tick, so
 * matchState and countdown, shared by the tick, the network callbacks and the bound statusText,
 * control the loop. onStartMatching restarts a run, and onCancelClick asks the user before
 * leaving.
 */
package cn.lansarex.chatroommodule.viewModels

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.ObservableInt
import cn.lansarex.chatroommodule.BR
import cn.lansarex.chatroommodule.databinding.ActivityTwoPartyBinding
import cn.lansarex.chatroommodule.views.TwoPartyActivity
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.certify.TwoPartyDialog
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.twoParty.ChatLimit
import cn.lansarex.commlib.model.twoParty.PartyMatch
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ProfileCompletenessChecker
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog

class TwoPartyVM : BaseMatchingRoomVM<ActivityTwoPartyBinding>() {

    private var matcher:ProfileCompletenessChecker?= null

    /**
     * Every tick is posted through this single handler, and every cancellation removes it from the
     * same handler.
     */
    private val handler:MatchHandler= MatchHandler()

    /**
     * This single shared Runnable lets removeCallbacks, in scheduleTick and in the exit button,
     * find and drop the pending tick.
     */
    private val tickRunnable = Runnable { tick() }

    enum class MatchState {
        Matching,     //匹配中
        NetError,     //网络错误
        Limit,        //次数已达上限
        Fail,         //匹配失败
        NoRoom,       //没有空房
        Join,         //已匹配到房间，等待加入
    }

    @Bindable var matchState = MatchState.Matching
        set(value) { field = value
            notifyPropertyChanged(BR.matchState)
            // statusText is derived from matchState, so it must be re-notified here or the bound
            // label keeps its old text.
            notifyPropertyChanged(BR.statusText)
        }

    /**
     * Holds -1 until the first quota reply arrives; a null reply is stored as 0.
     */
    val dayCount: ObservableInt= ObservableInt(-1)
    /**
     * Runs from 13 down to -1, and tick stops rescheduling once it is below 0.
     */
    var countdown:Int = 13   //匹配倒计时
        set(value) { field = value
            notifyPropertyChanged(BR.statusText)
        }

    @get: Bindable
    val statusText: String
        get() = when (matchState) {
            MatchState.Matching -> {
                // The shown number is countdown minus 3, so 13 displays 10 and 3 displays 0, and
                // below 3 no number appears.
                if (countdown >= 3) "正在为您匹配（${countdown - 3}）"
                else "正在为您匹配"
            }
            MatchState.NetError -> "当前网络不给力，请检查网络连接"
            MatchState.Limit -> "今日匹配次数已达上限，请明天再来"
            MatchState.Fail -> "匹配失败，请稍后重试"
            MatchState.NoRoom -> "没有空房，即将创建房间…"
            else -> ""
        }

    /**
     * Set only by the exit button. joinRoom's success callback checks it, so a reply that arrives
     * after exit does not open the room.
     */
    var leaving= false


    override fun initView() {
        super.initView()
        viewBinding.matchView.setCheeseView(UserManager.ins().avatar)
        initMatcher()
        ChatRoomManager.getInstance().closeRoomActivities()
    }


    /**
     * The tick loop starts here, reached from the profile checker's onComplete in initMatcher.
     */
    override fun onMatchTimeout() {
        super.onMatchTimeout()
        this.scheduleTick()
    }

    private fun initMatcher() {
        this.matcher = ProfileCompletenessChecker()
        // Only onComplete starts matching. navigateTo passes the route to navigate, schedules no
        // tick, and needs context to be a TwoPartyActivity or the cast fails.
        this.matcher!!.checkProfileAndNavigate(handler, object : ProfileCompletenessChecker.Navigator {
            override fun onComplete() {
                onMatchTimeout()
            }
            override fun navigateTo(arouter: String, flag: Boolean) {
                navigate(this@TwoPartyVM.context as TwoPartyActivity, arouter, flag, "语音树洞")
            }
        })
    }

    /**
     * Each call posts a single tick one second later on the handler's looper, replacing any pending tick.
     */
    private fun scheduleTick():Boolean {
        handler.removeCallbacks(tickRunnable)
        return handler.postDelayed(tickRunnable, 1000)
    }

    // 每秒倒计时一次，每三秒查询一次剩余匹配次数
    private fun tick() {
        // Join, Limit, Fail and NetError all end the loop because no tick is rescheduled, and a
        // countdown of -1 ends it too.
        if ((matchState == MatchState.Matching || matchState == MatchState.NoRoom) && countdown >= 0) {
            // countdown % 3 == 1 holds at 13, 10, 7, 4 and 1, which gives at most five quota
            // checks per run.
            if (countdown <= 13 && countdown % 3 == 1) {
                this.checkDayLimit()
            }
            countdown--
            this.scheduleTick()
        }
    }

    private fun checkDayLimit() {
        ApiClient.getInstance().chatLimit.subscribe(object : BaseResponseObserver<ChatLimit>() {
            override fun onSuccess(limit: ChatLimit?) {
                // A null reply counts as zero quota and ends the run with Limit.
                val dayCount = limit?.dayCount ?: 0
                this@TwoPartyVM.dayCount.set(dayCount)
                if (dayCount <= 0) {
                    matchState = MatchState.Limit
                } else if (this@TwoPartyVM.countdown <= 10) {
                    this@TwoPartyVM.requestMatch()
                }
            }

            override fun showMessage(code: Int, message: String?) {
                super.showMessage(code, message)
                this@TwoPartyVM.handleError(code)
            }
        })
    }

    private fun requestMatch() {
        // The argument grows as time runs out. countdown 9 gives 1/3 = 0, 6 gives 4/3 = 1, 3 gives
        // 7/3 = 2 and 0 gives 10/3 = 3. The max keeps it at 0 while countdown is above 10.
        ApiClient.getInstance().getPartyMatch(Math.max(0, 10 - countdown) / 3).subscribe(object : BaseResponseObserver<PartyMatch>() {
            override fun onSuccess(match: PartyMatch?) {
                // An empty reply with countdown at 4 or less switches to NoRoom, which keeps the
                // tick going. Only an empty reply with countdown below 1 ends the run as Fail.
                if (match == null) when {
                    countdown <= 4 -> matchState = MatchState.NoRoom
                }
                if (match != null) this@TwoPartyVM.joinRoom(match.token)
                else if (countdown < 1) handleError()
            }
            override fun showMessage(code: Int, message: String?) {
                super.showMessage(code, message)
                this@TwoPartyVM.handleError(code)
            }
        })
    }

    private fun joinRoom(roomToken: String) {
        val tParams = EventParams()
        tParams.put("Roomentrance", "语音树洞")
        Tracker.eventWithParams("1k98sGUYLx1OunOw", tParams)
        // Setting Join stops the tick loop before the join request goes out.
        matchState = MatchState.Join
        ApiClient.getInstance().joinRoom(7, roomToken).subscribe(object : BaseResponseObserver<ChatRoomModel>() {
            override fun onSuccess(model: ChatRoomModel?) {
                if (leaving) return
                if (context is Activity) {
                    val certify= CertifyDialog.VoiceTreeHoleIntro.onTrigger()
                    // The intro dialog is shown only to a user who is not the room owner, and only
                    // when the trigger returns a dialog. The room then opens and the screen closes
                    // on dismiss.
                    if (UserManager.ins().userId != model?.ownerId && certify != null) {
                        val dialog = TwoPartyDialog(certify)
                        val tParams = EventParams()
                        val state = if (UserManager.ins().realChecked) "已认证" else "未认证"
                        tParams.put("authenticationinto", "语音树洞匹配成功")
                                .put("authenticationstate", state)
                        Tracker.eventWithParams("vlmUKg7NmhNwFZy1", tParams)
                        dialog.showInActivity(context as Activity)
                        dialog.setOnDismissListener({
                            Tracker.eventWithParams("xPMJNL754i1udHVO", tParams)
                            ChatRoomManager.getInstance().showRoom(model, false)
                            finish()
                        })
                    } else {
                        ChatRoomManager.getInstance().showRoom(model, false)
                        finish()
                    }
                } else {
                    ChatRoomManager.getInstance().showRoom(model, false)
                    finish()
                }
            }
            override fun showMessage(code: Int, message: String?) {
                super.showMessage(code, message)
                this@TwoPartyVM.handleError(code)
            }
        })
    }

    /**
     * A null code, from an empty final match reply, becomes Fail, as does any code other than -3.
     * Either way the tick stops.
     */
    private fun handleError(code: Int? = null) {
       matchState =  when (code) {
            -3 -> MatchState.NetError
            else -> MatchState.Fail
        }
        val certify = CertifyDialog.VoiceTreeHoleSparse.onTrigger(null, null)
        if (context is Activity && certify != null) {
            // Retry restarts matching through onStartMatching, and the other choice closes the
            // screen.
            certify.showWithDismiss(context as Activity, "语音树洞匹配人少", { onStartMatching(null) }, { finish() })
        }
    }

    /**
     * 重新开始匹配
     */
    fun onStartMatching(view: View?) {
        // Both values are reset before scheduling, because tick stops once the state leaves
        // Matching or NoRoom or countdown drops below 0.
        matchState = MatchState.Matching
        countdown = 13
        this@TwoPartyVM.scheduleTick()
    }

    /**
     * 取消匹配
     */
    fun onCancelClick(view: View? =null) {
        // Elapsed time is 13 - countdown, so countdown 7 logs "6s".
        Tracker.eventWithParams("pfFaptHiZ4srezQH", EventParams().put("Matchingtime", (13 - countdown).toString() + "s"))
        //匹配次数达达上限时，直接退出
        if (matchState == MatchState.Limit) {
            finish()
            return
        }

        //停止匹配
        val dialog = ConfirmDialog("提示", "与你匹配的" + "异性" + "正在赶来,再等一会?")
                .setConfirmButton("再等一会", {
                    // Waiting only logs the event, and the tick keeps running.
                    Tracker.event("N8ZQ7ffb5TRxquaD")
                })
                .setCancelButton("立即退出", {
                    Tracker.eventWithParams("ARZoIDR3v3QbVYtj", EventParams().put("Matchingtime", (13 - countdown).toString() + "s"))
                    // The flag is set first so a join reply still in flight is ignored, then the
                    // pending tick is dropped.
                    leaving = true
                    handler.removeCallbacks(tickRunnable)
                    finish()
                })
        // The context must be an Activity for this cast.
        dialog.showInActivity(context as Activity)
    }

    /**
     * Built with Handler's no-argument constructor, so it is tied to the looper of the thread that
     * creates this view model.
     */
    private class MatchHandler:Handler()

    companion object
}
