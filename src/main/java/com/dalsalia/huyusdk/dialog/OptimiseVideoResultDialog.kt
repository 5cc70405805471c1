/*
 * Shows the follow-up prompt after a video, reusing the first prompt's layout. It reveals two
 * checklist rows, hides the description and shows a close icon, a noMore link and an enter button
 * labelled to watch one more. hasClick picks the second row's icon, so the caller passes in how
 * the last video went. Neither the back key nor an outside tap can cancel it; only close, noMore
 * or enter ends it, and enter also starts a new video load with the held slot and listener. The
 * three fields come only from the three-argument constructor and are not kept in arguments.
 */
package com.dalsalia.huyusdk.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalsalia.huyusdk.R
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.video.IVideoADListener

class OptimiseVideoResultDialog : DialogFragment {

    /**
     * This flag picks hys_right or hys_error for the second row. It is false by default, so the
     * empty constructor shows hys_error.
     */
    var hasClick: Boolean = false
    var adSlot: ADSlot? = null
    var listener: IVideoADListener? = null

    constructor() : super()

    constructor(hasClick: Boolean, adSlot: ADSlot, listener: IVideoADListener): this() {
        this.hasClick = hasClick
        this.adSlot = adSlot
        this.listener = listener
    }

    @SuppressLint("ResourceType")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false // 不可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(false) // 不可以“点击除外部”取消
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // In the androidx DialogFragment, dialog is nullable, hence the safe call. The sizing
        // matches the first prompt.
        dialog?.window?.let {
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hys_dialog_optimise_video, container, false)
        // The first row keeps the layout's own icon image and text; only its icon's visibility is
        // changed.
        val item0Icon = view.findViewById<ImageView>(R.id.item0Icon)
        item0Icon.visibility = View.VISIBLE
        val item0Content = view.findViewById<TextView>(R.id.item0Content)
        item0Content.text
        val item0Desc = view.findViewById<TextView>(R.id.item0Desc)
        item0Desc.text



        val item1Icon = view.findViewById<ImageView>(R.id.item1Icon)
        item1Icon.visibility = View.VISIBLE
        // For example, hasClick = true shows hys_right and false shows hys_error. The lookup by
        // the same id finds the same view as item1Icon.
        val item1Icon1 = if (hasClick) R.mipmap.hys_right else R.mipmap.hys_error
        view.findViewById<ImageView>(R.id.item1Icon).setImageResource(item1Icon1)
        val item1Content = view.findViewById<TextView>(R.id.item1Content)
        item1Content.text
        val item1Desc = view.findViewById<TextView>(R.id.item1Desc)
        item1Desc.text

        view.findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // GONE, unlike INVISIBLE, also frees the space desc would take in the layout.
        val desc = view.findViewById<TextView>(R.id.desc)
        desc.visibility = View.GONE

        // noMore is made visible and only dismisses; nothing is reported to the listener.
        val noMore = view.findViewById<TextView>(R.id.noMore)
        noMore.visibility = View.VISIBLE
        noMore.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        val enter = view.findViewById<TextView>(R.id.enter)
        enter.text = "再看一个"
        // The load starts before dismiss, while activity is still attached. With the empty
        // constructor, null adSlot and listener go straight to loadVideoAD.
        enter.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                VideoAD().loadVideoAD(activity, adSlot, listener)
                dismiss()
            }
        })
        return view
    }
}
