/*
 * Shows one lucky-box opening. At view creation it fills the title image and name line, decodes
 * the animation at luckyBoxSvg from its URL and plays it once, and the finish hands the entity to
 * the listener. send is the single exit, and the sent flag lets the finish, decode-error and
 * bad-URL paths all call it while the listener fires at most once. A bad URL sends during setup,
 * so the listener must be set before the view is created to hear it.
 */
package cn.lansarex.effectlib.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.effectlib.R
import cn.lansarex.effectlib.model.EffectEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import com.quavivex.base.ext.loadImageFull
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

import java.net.MalformedURLException
import java.net.URL

/**
 * 幸运盒开盒弹窗：展示盒子标题和名称，播放一次开盒动画，播完后交给 OnSendListener 并关闭
 * A missing or failing animation sends at once, so the effect queue never waits on it.
 */
class LuckyBoxDialog(private val entity: EffectEntity) :
    CenterViewDialog(R.layout.effect_dialog_lucky_box) {

    private var onSendListener: OnSendListener? = null

    /**
     * Stops a late finish callback that follows an error path from reporting a second time.
     */
    private var sent = false

    fun setOnSendListener(listener: OnSendListener?) {
        onSendListener = listener
    }

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // The box cannot be closed before it has opened.
        setCancelable(false)
        dialogView.findViewById<ImageView>(R.id.ivTitle).loadImageFull(entity.luckBoxTitle)
        // Example: name Gold with count 3 reads "Gold x3"; a missing count shows x1, and a missing
        // name leaves only " x1".
        dialogView.findViewById<TextView>(R.id.tvName).text =
            "${entity.luckyBoxName ?: ""} x${entity.luckBoxNum ?: "1"}"

        val svgaView = dialogView.findViewById<SVGAImageView>(R.id.svgaImageView)
        // With one loop, onFinished fires after a single play, and that is what calls send.
        svgaView.setLoops(1)
        svgaView.callback = object : SVGACallback {
            override fun onPause() {}

            override fun onFinished() {
                send()
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        }
        // A malformed address is caught here and becomes null.
        val url = try {
            URL(entity.luckyBoxSvg)
        } catch (e: MalformedURLException) {
            null
        }
        // Without a URL the box is sent at once, so the dialog closes during its own setup.
        if (url == null) {
            send()
            return
        }
        SVGAParser(activity).decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.setVideoItem(videoItem)
                svgaView.startAnimation()
            }

            override fun onError() {
                send()
            }
        })
    }

    /**
     * Hands the entity on once, then closes.
     */
    private fun send() {
        if (sent) return
        sent = true
        onSendListener?.onSend(entity)
        // Closing comes after the listener call, so the listener runs while the dialog is still
        // open.
        dismissWithAnimation(false)
    }

    interface OnSendListener {
        fun onSend(entity: EffectEntity)
    }
}
