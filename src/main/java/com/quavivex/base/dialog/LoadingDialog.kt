/*
 * Fixed-size, undimmed loading indicator built from base_loading_dialog with a settable
 * description text. A private showing flag keeps showLoading from adding the fragment twice.
 * dismiss, dismissAllowingStateLoss and onCancel clear that flag, and cancelling also notifies the
 * registered OnLoadingDialogListener.
 */
package com.quavivex.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavivex.base.R
import com.quavivex.base.ext.dpToPx

class LoadingDialog : DialogFragment() {

    private var showing = false
    private var listener: OnLoadingDialogListener? = null
    private var descView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_loading_dialog, container, false)
        descView = view.findViewById(R.id.tvDesc)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Window setup happens here, before the dialog's content view is attached, so requesting
        // FEATURE_NO_TITLE is still allowed.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        return dialog
    }

    fun setOnLoadingDialogListener(listener: OnLoadingDialogListener?) {
        this.listener = listener
    }

    fun setDesc(desc: String) {
        // Only takes effect once onCreateView has found tvDesc; called earlier, descView is null
        // and the text is dropped.
        descView?.text = desc
    }

    fun showLoading(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            manager.beginTransaction().also {
                it.add(this, tag)
                it.commitAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.dimAmount = 0.0f
        dialog?.window?.attributes = params
        // onStart runs after onCreateDialog, so this 150 dp square, converted by dpToPx, replaces
        // the full-width layout set there.
        dialog?.window?.setLayout(150.dpToPx, 150.dpToPx)
    }

    override fun dismiss() {
        showing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        showing = false
        super.dismissAllowingStateLoss()
    }

    /**
     * Fires on user cancellation such as a back press, not on a programmatic dismiss, so the
     * listener hears only cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        showing = false
        listener?.onCancelled()
    }

    override fun onDetach() {
        super.onDetach()
    }

    interface OnLoadingDialogListener {
        fun onCancelled()
    }
}
