/*
 * Shows an edit field prefilled with the given domain. On every dismissal, whether or not the user
 * caused it, it hands the field's trimmed text to the callback.
 */
package cn.lansarex.web.ui

import android.app.Activity
import android.view.View
import android.widget.EditText

import cn.lansarex.baseproject.R

import com.quavivex.base.ui.dialog.layout.CenterViewDialog

internal class ReplaceDomainDialog(
    private val domain: String?,
    private val callback: (String) -> Unit
) : CenterViewDialog(0) {

    private var domainInput: EditText? = null

    /**
     * The field is bound here, so it stays null until the dialog view has been created.
     */
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        domainInput = dialogView.findViewById(R.id.etDomain)
        domainInput?.setText(domain)
    }

    override fun isSoftInputAware(): Boolean {
        return true
    }

    override fun onDismissed(fromUser: Boolean) {
        super.onDismissed(fromUser)

        callback(domainInput?.text.toString().trim())
    }
}
