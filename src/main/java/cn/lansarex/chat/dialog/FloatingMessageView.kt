/*
 * Shows an incoming chat message as a banner across the top of the screen, filled from one
 * ChatMessageInfo2 with avatar, nickname and extra text. When the banner is shown, onShowChanged
 * waits for layout, slides it down from above and attaches a gesture detector. A tap hides the
 * banner and opens MessageActivity for the message's userID. An upward fling slides it away, hides
 * it and cancels the MessageFloatManager job. hideAnimated is a suspending hide that resumes once
 * the banner is gone.
 */
package cn.lansarex.chat.dialog

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat

import cn.lansarex.chat.R
import cn.lansarex.chat.im.MessageFloatManager
import cn.lansarex.chat.im.TenCentIMManager
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.user.toSquareMiniUrl

import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.afterLayout
import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class FloatingMessageView(private val messageInfo: ChatMessageInfo2) :
    FloatingWindowItem("floating_message_top") {
    override fun shouldShow(activity: Activity): Boolean {
        var flag = false
        // True, which hides the float (see FloatingWindowItem.isShowableOn), only when the sender
        // matches chatUserId and the current screen is a MessageActivity.
        if (messageInfo.timMessage.sender == TenCentIMManager.chatUserId) {
            //发送方是当前用户
            if (activity is MessageActivity) {
                // Both checks must pass: the same sender seen on any other activity leaves flag
                // false.
                flag = true
            }
        }
        return flag
    }

    override fun createView(context: Context): View {
        // Inflated with a null root, so the XML root's layout_ attributes are not applied;
        // createLayoutParams supplies them instead.
        val view = LayoutInflater.from(context).inflate(R.layout.chat_message_top_float, null)//加载view
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        // Text and avatar are set once, when the view is created.
        tvName.text = messageInfo.timMessage.nickName
        ivAvatar.loadImage(messageInfo.timMessage.faceUrl.toSquareMiniUrl())
        tvMessage.text = messageInfo.extra
        return view
    }

    /**
     * The width fills the parent and the height wraps the content; that measured height is the
     * distance every slide animation travels.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onShowChanged(show: Boolean) {
        // Only showing animates here; the slide-up happens in the fling path or in hideAnimated.
        if (show) {
            // The code waits for layout because height is 0 before it, which would give no slide;
            // for example, a 120px banner starts at -120 and reaches 0 in 200 ms.
            currentView()?.afterLayout { v ->
                v.translationY = -v.height.toFloat()
                v.animate().translationY(0f).setDuration(200).start()

                val mDetector = GestureDetectorCompat(AppContextHolder.context,
                    object : GestureDetector.OnGestureListener {
                        override fun onDown(e: MotionEvent?): Boolean {
                            // Returning true from onDown lets the detector keep tracking the
                            // gesture, so later taps and flings are reported.
                            return true
                        }

                        override fun onShowPress(e: MotionEvent?) {
                        }

                        override fun onSingleTapUp(e: MotionEvent?): Boolean {
                            // The banner hides first; if there is no top activity, it stays hidden
                            // and nothing opens.
                            FloatingWindowManager.hide(this@FloatingMessageView)
                            val activity = ActivityStack.getInstance().topActivity
                            activity?.let {
                                val chatInfo = ChatInfo()
                                chatInfo.chatName = messageInfo.timMessage.nickName
                                chatInfo.id = messageInfo.timMessage.userID
                                chatInfo.source = ChatInfo.SourceType.Message
                                chatInfo.msgFromSource = ChatInfo.ChatSource.Message
                                MessageActivity.start(it, chatInfo)
                            }
                            return true
                        }

                        override fun onScroll(
                            e1: MotionEvent,
                            e2: MotionEvent,
                            distanceX: Float,
                            distanceY: Float
                        ): Boolean {
                            // Scrolls are consumed without moving the banner; only a fling
                            // dismisses it.
                            return true
                        }

                        override fun onLongPress(e: MotionEvent?) {
                        }

                        override fun onFling(
                            e1: MotionEvent?,
                            e2: MotionEvent?,
                            velocityX: Float,
                            velocityY: Float
                        ): Boolean {
                            AppLogger.e("xxx")
                            // A negative velocityY is upward motion. Downward flings do nothing
                            // but are still consumed.
                            if (velocityY < 0f) {
                                //上滑
                                v.animate().translationY(-v.height.toFloat())
                                    .setDuration(200).doOnEnd {
                                        FloatingWindowManager.hide(this@FloatingMessageView)
                                        // The float job is cancelled only on this fling path, not
                                        // on tap or in hideAnimated.
                                        MessageFloatManager.cancelFloatJob()
                                    }.start()
                            }
                            return true
                        }
                    })
                v.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        // If the detector throws, the trace is printed and the event is reported
                        // as unhandled.
                        val ret = try {
                            mDetector.onTouchEvent(event)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                        return ret
                    }
                })
            }
        }
    }

    /**
     * Resumes with 1 after hiding. With no current view, it hides and resumes immediately.
     */
    suspend fun hideAnimated() = suspendCancellableCoroutine<Int> { continuation ->
        currentView()?.let { v ->
            v.animate().translationY(-v.height.toFloat())
                .setDuration(200).doOnEnd {
                    FloatingWindowManager.hide(this@FloatingMessageView)
                    // Cancelling the coroutine does not stop the animation, so the hide still
                    // runs; this check avoids resuming a continuation that is already cancelled.
                    if (continuation.isActive) {
                        continuation.resume(1)
                    }
                }.start()
        } ?: run {
            FloatingWindowManager.hide(this@FloatingMessageView)
            continuation.resume(1)
        }
    }

}
