/*
 * Click handler that asks for confirmation in a dialog that can't be cancelled, and on confirm
 * runs ReviseConfirmed for the same fragment.
 */
package cn.lansarex.chat.im.message

import android.view.View

import cn.lansarex.chat.R
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog

class ReviseClickAction(private val fragment: MessageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // No dialog is shown while the fragment has no context.
        fragment.context?.let {
            ConfirmDialog(R.string.tip, R.string.revise_hint)
                .setConfirm(R.string.confirm, ReviseConfirmed(fragment))
                .setCancel(R.string.cancel)
                .apply { setCancelable(false) }
                .show(fragment)
        }
    }

}
