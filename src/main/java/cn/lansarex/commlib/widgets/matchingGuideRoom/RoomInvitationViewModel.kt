/*
 * Drives the room invitation popup: a ten-second countdown plus the cancel, skip, auto-finish and
 * code-entry actions. attach stores the context and binding and starts the countdown. Every exit
 * path calls closeListener, tells MatchingGuideRoomManager the invitation closed, and then posts
 * the remaining room count on EventBus. The owner sets closeListener; if it is null, the view is
 * not closed, but the manager calls and the event still happen.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import cn.lansarex.commlib.databinding.DialogRoomInvitationBinding
import cn.lansarex.commlib.event.IndexEvent
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.ui.EnterRoomManager
import com.quavivex.base.activity.ActivityStack
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 描述：匹配房间
 */
class RoomInvitationViewModel {
    val roomType = ObservableField<String>("")
    var context: Context? = null
        private set
    var roomModel: RandomRoomModel? = null
    var closeListener: CloseListener? = null
    /**
     * Holds the seconds shown to the user, from 9 down to 0.
     */
    val countdown = ObservableInt()

    /*倒计时控制*/
    private var subscription: Disposable? = null
    private var binding: DialogRoomInvitationBinding? = null
    fun attach(mContext: Context, mBinding: DialogRoomInvitationBinding) {
        context = mContext
        binding = mBinding
        // This guard keeps a second attach from starting a second timer. The disposable is never
        // cleared, so the countdown cannot restart after a cancel or skip.
        if (subscription == null) {
            // interval emits 0 at once and then once per second, and take(10) stops after 9. Tick
            // i sets countdown to 9 - i, so it shows 9, 8, … 0. On tick 9, nine seconds after
            // attach, the popup closes itself through onFinished. Ticks are observed on the main
            // thread because countdown is bound to the layout.
            subscription =
                Observable.interval(0, 1, TimeUnit.SECONDS).take(10).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        val i = it.toInt()
                        countdown.set(9 - i)
                        if (i == 9) {
                            Tracker.event("mnUVBFFuUxOrZq3c")
                            onFinished()
                        }
                    }
        }
    }
    fun release(){
    }
    //取消：关闭弹窗
    fun onCancel() {
        // Disposing first stops any later tick, so onFinished cannot also run after a cancel.
        subscription?.dispose()
        Tracker.event("R3WpjrIVOrk0NfWN")
        closeListener?.closeView()
        MatchingGuideRoomManager.ins().onInvitationClosed()
        MatchingGuideRoomManager.ins().onInvitationCancelled()
        postRoomCountEvent()
    }
    //自动退出：关闭弹窗
    fun onFinished(){
        closeListener?.closeView()
        MatchingGuideRoomManager.ins().onInvitationClosed()
        MatchingGuideRoomManager.ins().onInvitationCancelled()
        postRoomCountEvent()
    }
    //忽略：关闭弹窗
    fun onSkip(){
        // Reports a skip instead of a cancel to the manager. The close and count steps are the
        // same as in onCancel.
        subscription?.dispose()
        closeListener?.closeView()
        MatchingGuideRoomManager.ins().onInvitationClosed()
        MatchingGuideRoomManager.ins().onInvitationSkipped()
        postRoomCountEvent()
    }
    /**
     * Opens code entry over the top activity. Once a code is entered, it joins the room with that
     * code and then closes the popup through onSkip.
     */
    fun showCodeInput(roomModeId:Int) {
        Tracker.event("1ffrX6V96UlrtFcZ")
        val helper =
            EnterRoomManager(ActivityStack.getInstance().getTopActivity() as Context)
        helper.enterRoom(roomModeId.toString(), object : EnterRoomManager.EnterRoomCallBack {
            override fun enter(verificationCode: String) {
                ChatRoomManager.getInstance().joinRoom(roomModeId.toString(), verificationCode)
                onSkip()
            }
        })
    }
    /**
     * Posts only when the manager still has rooms. For example, a count of 2 posts an IndexEvent
     * with index 2, and a count of 0 posts nothing.
     */
    private fun postRoomCountEvent() {
        if(MatchingGuideRoomManager.ins().getRoomCount()>0){
            val event = IndexEvent()
            event.index = MatchingGuideRoomManager.ins().getRoomCount()
            EventBus.getDefault().post(event)
        }
    }
    interface CloseListener{
        fun closeView()
    }
}
