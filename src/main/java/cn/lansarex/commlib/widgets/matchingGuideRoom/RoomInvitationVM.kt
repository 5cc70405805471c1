/*
 * Runs a room invitation dialog with a ten-second countdown that closes it on its own unless a
 * room is entered first. initViews stores the context and binding and starts the timer once,
 * writing the remaining seconds into the observable time field on the main thread. Both close
 * paths notify the listener and remove the view through MatchingGuideRoomViewManager. They then
 * record a close or start matching time and post a StartMatchingGuideEvent when that manager's
 * matchingTime is positive.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import cn.lansarex.commlib.databinding.DialogRoomInvitationBinding
import cn.lansarex.commlib.event.StartMatchingGuideEvent
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel
import cn.lansarex.commlib.ui.EnterRoomManager
import cn.lansarex.commlib.utils.ActivityUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class RoomInvitationVM {

    var listener: CloseListener? = null
    var inflate: DialogRoomInvitationBinding? = null
    var context: Context? = null
    var model: RandomRoomModel? = null
    var roomType = ObservableField<String>("")
    var time = ObservableInt()

    /**
     * This stays non-null after the first initViews, so a second call does not start another
     * timer.
     */
    var subscribe: Disposable? = null

    fun initViews(context: Context, inflate: DialogRoomInvitationBinding) {
        this.context = context
        this.inflate = inflate
        if (subscribe == null) {
            subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(l: Long?) {
                        // Ticks 0 to 9 show 9 down to 0; the last tick shows 0 and closes the
                        // dialog.
                        time.set((9 - l!!).toInt())
                        if (l.toInt() == 9) {
                            close()
                        }
                    }
                })
        }
    }

    fun bgClick(){

    }

    fun close() {
        listener?.closeView()
        MatchingGuideRoomViewManager.ins().remove()
        MatchingGuideRoomViewManager.ins().setCloseBtnMatchingTime()
        setTimerTime()
    }

    fun enterClose() {
        // Disposes the countdown first, so it cannot also call close after the room has been
        // entered.
        subscribe?.dispose()
        listener?.closeView()
        MatchingGuideRoomViewManager.ins().remove()
        MatchingGuideRoomViewManager.ins().setStartBtnMatchingTime()
        setTimerTime()
    }

    interface CloseListener{
        fun closeView()
    }

    fun setCloseListener(mCloseListener: CloseListener) {
        listener = mCloseListener
    }

    fun enterRoom(roomId: Int) {
        val enterRoomManager =
            EnterRoomManager(ActivityUtil.instance().lastActivity as Context?)
        enterRoomManager.enterRoom(roomId.toString(), object : EnterRoomManager.EnterRoomCallBack {
            override fun enter(verificationCode: String) {
                ChatRoomManager.newInstance()
                    .joinChatAuth(roomId.toString(), verificationCode)
                enterClose()
            }
        })
    }

    private fun setTimerTime() {
        // A zero or negative matchingTime posts no event.
        if (MatchingGuideRoomViewManager.ins().matchingTime > 0) {
            val event = StartMatchingGuideEvent()
            event.time = MatchingGuideRoomViewManager.ins().matchingTime
            EventBus.getDefault().post(event)
        }
    }
}
