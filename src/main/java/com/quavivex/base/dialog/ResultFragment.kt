/*
 * Invisible dialog fragment that launches an activity for result. It hands resultCode == RESULT_OK
 * plus the returned Intent to a callback. The two show methods store either a ready Intent or an
 * ARouter Postcard along with the callback, then show this fragment under a per-instance tag.
 * onActivityCreated starts the activity, and onActivityResult matches the request code, calls back
 * and dismisses.
 */
package com.quavivex.base.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard

/**
 * 结果处理类
 */
class ResultFragment : BaseDialog() {

    private var callback: ((Boolean, Intent?) -> Unit)? = null
    private var postcard: Postcard? = null
    private var intent: Intent? = null

    fun showForPostcard(manager: FragmentManager?, postcard: Postcard, callback: ((Boolean, Intent?) -> Unit)?) {
        this.postcard = postcard
        this.callback = callback
        manager?.let {
            show(it, "ResultFragment_${hashCode()}")
        }
    }

    fun showForIntent(manager: FragmentManager?, intent: Intent, callback: ((Boolean, Intent?) -> Unit)?) {
        this.intent = intent
        this.callback = callback
        manager?.let {
            show(it, "ResultFragment_${hashCode()}")
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.dimAmount = 0f
        dialog?.window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A stored Intent wins if both were set. The request code is the hash code masked to its
        // low 16 bits, since fragment request codes may not use the upper bits; for example a hash
        // of 0x12345678 gives 0x5678, which is 22136.
        if (intent != null) {
            startActivityForResult(intent, (hashCode() and 0xFFFF))
        } else if (postcard != null) {
            // completion resolves the postcard's route, so destination is filled in before the
            // Intent is built from it and its extras.
            LogisticsCenter.completion(postcard)
            val intent = Intent(activity, postcard!!.destination)
            intent.putExtras(postcard!!.extras)
            startActivityForResult(intent, (hashCode() and 0xFFFF))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == (hashCode() and 0xFFFF)) {
            callback?.invoke(resultCode == Activity.RESULT_OK, data)
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
