/*
 * Shows a full-width prompt that cannot be cancelled, and its whole layout acts as one button. A
 * tap starts a video load through VideoAD with the slot and listener held by the fragment, then
 * closes the prompt. Both fields are set only by the two-argument constructor and are not kept in
 * arguments. A fragment built with the empty constructor therefore passes null for both.
 */
package com.dalsalia.huyusdk.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dalsalia.huyusdk.R
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.video.IVideoADListener

class OptimiseVideoDialog : DialogFragment {

    var adSlot: ADSlot? = null
    var listener: IVideoADListener? = null

    constructor() : super()

    constructor(adSlot: ADSlot, listener: IVideoADListener): this() {
        this.adSlot = adSlot
        this.listener = listener
    }

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // isCancelable blocks the back key and setCanceledOnTouchOutside blocks taps outside, so
        // only the layout's click handler ends this dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false // 不可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false) // 不可以“点击除外部”取消
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the window exists once the dialog is created. Full width,
        // wrapped height and a transparent background let the layout's own drawables set the
        // visible shape.
        dialog.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hys_dialog_optimise_video, container, false)
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // loadVideoAD gets the host activity, so it is called before dismiss, while the
                // fragment is still attached.
                VideoAD().loadVideoAD(activity, adSlot, listener)
                dismiss()
            }
        })
        return view
    }
}
