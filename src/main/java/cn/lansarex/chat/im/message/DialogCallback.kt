/*
 * Dialog listener whose confirm exits the chat only when it was built with showExit set; cancel
 * does nothing.
 */
package cn.lansarex.chat.im.message

import android.app.Activity

import cn.lansarex.commlib.widgets.dialog.DialogListener

class DialogCallback(private val showExit: Boolean, private val fragment: MessageFragment, private val activity: Activity) : DialogListener {
    override fun onConfirm() {
        if (showExit) fragment.exitChat(activity)
    }

    override fun onCancel() {
    }
}
