/*
 * Plays a one-shot room-entry effect in a centered dialog and closes the dialog once each part of
 * the effect is done. The main SVGA from horseData always loads into svgaView. When backpackInfo
 * has a non-empty svgaUrl, a second SVGA plays alongside it, filled with the user's nickname,
 * product name and avatar. Otherwise a text-and-image banner slides across the screen instead. Two
 * flags start true; each ending path clears one flag and calls dismissIfReady, which closes the
 * dialog only when both are false. All async work runs in the dialog's own main-thread scope, and
 * dismissal cancels that scope.
 */
package cn.lansarex.effectlib.dialog

import android.app.Activity
import android.animation.ObjectAnimator
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.effectlib.R

import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.loadImageFull
import com.quavivex.base.ext.spToPxFloat
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import com.quavivex.base.ui.stub.SimpleViewStub

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * nickName and avatar feed both the banner and the dynamic SVGA slots, while horseData supplies
 * the main SVGA URL and the product name used in every ride text.
 */
class JoinRoomAnimDialog(
    private val nickName: String,
    private val avatar: String,
    private val horseData: ChatRoomUserInfoModel.UserBackpackPoList,
    private val //入场道具
    backpackInfo: ChatRoomUserInfoModel.UserBackpackPoList?,
) :
    CenterViewDialog(R.layout.effect_dialog_join_room_anim), CoroutineScope {

    /**
     * Stays null until onDialogViewCreated runs, which is why later uses go through a safe call.
     */
    private var svgaView: SVGAImageView? = null

    /**
     * Both flags start true so that a part which has not yet loaded or finished blocks dismissal;
     * propsAnimRunning covers the prop SVGA or, when there is none, the sliding banner.
     */
    private var mainAnimRunning = true
    private var propsAnimRunning = true

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        svgaView = dialogView.findViewById(R.id.svgaImageView)
        // Once the main SVGA has started, its onFinished is the only place that clears
        // mainAnimRunning; the other callbacks do nothing.
        svgaView!!.callback = object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {

            }

            override fun onFinished() {
                mainAnimRunning = false
                dismissIfReady()
            }

            override fun onPause() {

            }

            override fun onRepeat() {}
        }

        if (null != backpackInfo && !TextUtils.isEmpty(backpackInfo!!.svgaUrl)) {
            val propAnimView = dialogView.findViewById<SimpleViewStub>(R.id.vsJoinRoomSvga)
                .inflate {
                    SVGAImageView(activity)
                }!!
            // A single loop makes onFinished fire after one play, so the props flag can be
            // released.
            propAnimView.setLoops(1)
            propAnimView.callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {}

                override fun onFinished() {
                    propsAnimRunning = false
                    dismissIfReady()
                }

                override fun onPause() {}

                override fun onRepeat() {}
            }

            // The loads run one after another, props first and then main, and each result
            // overwrites its flag, so a failed load counts as already finished. Example: the prop
            // load fails and the main load succeeds, so propsAnimRunning becomes false and the
            // dismiss waits only for the main onFinished.
            launch {
                val propLoaded = loadPropsSvga(activity, propAnimView, horseData.productName)
                propsAnimRunning = propLoaded
                val mainLoaded = loadSvga(activity)
                mainAnimRunning = mainLoaded
                // With both loads failed, no onFinished will ever arrive, so the dialog has to be
                // closed here.
                if (!propsAnimRunning && !mainAnimRunning) {
                    dismissIfReady()
                    return@launch
                }
                // Reached when at least one load succeeded. startAnimation() is called on both views together
                // after both loads return, even if one of them failed to load.
                propAnimView.startAnimation()
                svgaView?.startAnimation()
            }
        } else {
            launch {
                val mainLoaded = loadSvga(activity)
                mainAnimRunning = mainLoaded
                // If the main load fails, mainAnimRunning is false and the dismiss waits only for
                // the slide banner, which may already have ended.
                if (mainAnimRunning) {
                    svgaView?.startAnimation()
                } else {
                    dismissIfReady()
                }
            }
            // Falls back to layout type 1 when backpackInfo or its svgaProperties is null; only
            // the value 2 picks the second layout, and any other value uses type 1.
            var joinRoomSvgaType = 1
            backpackInfo?.svgaProperties?.let {
                joinRoomSvgaType = it.joinRoomPngAnim
            }
            // Type 2 shows the nickname in its own view with a shorter description, while type 1
            // puts the nickname inside the description.
            val eventLayout = if (joinRoomSvgaType == 2) {
                val layout = dialogView.findViewById<ViewStub>(R.id.vsJoinRoomType2).inflate()
                layout.findViewById<ImageView>(R.id.ifvUserAvatar).loadImageFull(avatar)
                layout.findViewById<ImageView>(R.id.ivBg).loadImageFull(backpackInfo?.iconUrl)
                layout.findViewById<TextView>(R.id.tvNickName).text = nickName
                layout.findViewById<TextView>(R.id.tvDesc).text =
                    "乘坐 ${horseData.productName} 进入房间"
                layout
            } else {
                val layout = dialogView.findViewById<ViewStub>(R.id.vsJoinRoomType1).inflate()
                layout.findViewById<ImageView>(R.id.ifvUserAvatar).loadImageFull(avatar)
                layout.findViewById<ImageView>(R.id.ivBg).loadImageFull(backpackInfo?.iconUrl)
                layout.findViewById<TextView>(R.id.tvDesc).text =
                    "$nickName 乘坐 ${horseData.productName} 进入房间"
                layout
            }
            // post runs after the layout pass, so targetView.width is measured by then; read any
            // earlier, it could be 0 and the slide distances would be off.
            eventLayout.post {
                startSlideAnimation(eventLayout, activity, this)
            }
        }
    }

    // 执行滑动动画
    private fun startSlideAnimation(
        targetView: View,
        activity: Activity,
        dialog: JoinRoomAnimDialog
    ) {
        // 目标视图宽度
        val viewWidth = targetView.width

        // 屏幕宽度
        val screenWidth = activity.resources.displayMetrics.widthPixels

        // 创建动画对象
        val animator = ObjectAnimator.ofFloat(
            targetView,
            "translationX",
            viewWidth.toFloat(),
            (-screenWidth + 100 + viewWidth).toFloat()
        )
        // Example: with a view width of 600 and a screen width of 1080, the first slide moves
        // translationX from 600 to -380 (-1080+100+600) in 1000 ms, holds for 2000 ms, then moves
        // to -1080 in another 1000 ms.
        animator.duration = 1000 // 设置动画持续时间，单位毫秒

        // 开始动画
        animator.start()
        animator.doOnEnd {
            // Launched in the dialog's scope, so a dismissal cancels both the pause and the second
            // slide.
            dialog.launch {
                delay(2000)
                // 创建动画对象
                val animator = ObjectAnimator.ofFloat(
                    targetView,
                    "translationX",
                    (-screenWidth + 100 + viewWidth).toFloat(),
                    (-screenWidth).toFloat()
                )
                animator.duration = 1000 // 设置动画持续时间，单位毫秒
                animator.start()
                animator.doOnEnd {
                    // The banner reuses the props flag, since this branch has no prop SVGA.
                    propsAnimRunning = false
                    dismissIfReady()
                }
            }
        }
    }

    /**
     * Suspends until the parser reports back, resuming with true after the drawable with its
     * dynamic slots is set, or with false on a parse error.
     */
    private suspend fun loadPropsSvga(
        activity: Activity, svgaImageView: SVGAImageView,
        productName: String,
    ): Boolean = suspendCancellableCoroutine { cont ->
        val loader = SVGAParser(activity)
        loader.decodeFromURL(java.net.URL(backpackInfo!!.svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val dynamicContent = SVGADynamicEntity()
                backpackInfo?.svgaProperties?.joinRoomSvgaAnim?.forEach {
                    // Entries without a key are skipped.
                    val key = it.key ?: return@forEach
                    // The type selects what fills the slot: 1 is the nickname, 2 is the ride text
                    // with the product, 3 is the nickname plus the ride text, and 4 is the avatar
                    // image from its square mini URL. Any other type is ignored.
                    when (it.type) {
                        1 -> {
                            val textPaint =
                                TextPaint()
                            textPaint.textSize =
                                spToPxFloat(10).toFloat()
                            // -0x1 has all bits set, which is opaque white in ARGB.
                            textPaint.color = -0x1
                            textPaint.setTextAlign(
                                Paint.Align.CENTER
                            )
                            dynamicContent.setDynamicText(
                                nickName,
                                textPaint, key)
                        }

                        2 -> {
                            val textPaint =
                                TextPaint()
                            textPaint.textSize =
                                spToPxFloat(10).toFloat()
                            textPaint.color = -0x1
                            textPaint.setTextAlign(
                                Paint.Align.CENTER
                            )
                            dynamicContent.setDynamicText("乘坐 $productName 进入房间", textPaint, key)
                        }

                        3 -> {
                            val textPaint =
                                TextPaint()
                            textPaint.textSize =
                                spToPxFloat(10).toFloat()
                            textPaint.color = -0x1
                            textPaint.setTextAlign(
                                Paint.Align.CENTER
                            )
                            dynamicContent.setDynamicText(
                                "$nickName 乘坐 $productName 进入房间",
                                textPaint, key)
                        }

                        4 -> {
                            dynamicContent.setDynamicImage(avatar.toSquareMiniUrl(), key)
                        }
                    }
                }
                // The drawable receives the dynamic entity so that the keyed slots display the
                // texts and image set above.
                val drawable = SVGADrawable(videoItem, dynamicContent)
                svgaImageView.setImageDrawable(drawable)
                cont.resume(true)
            }

            override fun onError() {
                cont.resume(false)
            }
        })
    }

    /**
     * Follows the same true/false contract as loadPropsSvga but uses horseData.svgaUrl and adds no
     * dynamic content.
     */
    private suspend fun loadSvga(activity: Activity): Boolean = suspendCancellableCoroutine {
        val svgaParser = SVGAParser(activity)
        svgaParser.decodeFromURL(java.net.URL(horseData.svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaView?.setImageDrawable(drawable)
                it.resume(true)
            }

            override fun onError() {
                it.resume(false)
            }
        })
    }

    private fun dismissIfReady() {
        // If either flag is still true, a part is still pending, so nothing happens.
        if (mainAnimRunning || propsAnimRunning) return
        // The listener is notified before the dismiss animation starts.
        dismissListener2?.onDismiss()
        dismissWithAnimation()
    }

    override fun dismissWithAnimation(byCallback: Boolean) {
        super.dismissWithAnimation(byCallback)
        // Cancelling after super stops any pending load or banner delay together with the dialog,
        // and no later launch in this scope will run.
        cancel()
    }

    private var dismissListener2: DismissListener? = null
    /**
     * Every launch in this class goes through scope10, so view changes made inside coroutines run
     * on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope10.coroutineContext

    fun setDismissListener(listener: DismissListener) {
        dismissListener2 = listener
    }

    private val scope10 = MainScope()

    /**
     * Called once both parts are done, just before the dialog dismisses itself.
     */
    fun interface DismissListener {
        fun onDismiss()
    }
}
