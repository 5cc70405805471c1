/*
 * A centred confirm dialog built with chained setters that store each button's text and click
 * action. Every alias funnels into setPositiveButton or setNegativeButton, so the last call for a
 * button wins. onDialogViewCreated reads the stored values, so the setters must run before the
 * view is built. An empty title, content or button text hides that view, and a click runs the
 * action, if any, before dismiss.
 */
package cn.lansarex.commlib.widgets.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

/**
 * 通用确认弹窗：标题、内容，确认和取消两个按钮。没有设置文字的按钮不显示；点任一按钮先执行其操作再关闭。
 */
class ConfirmDialog(private val title: String?, private val content: String?) :
    CenterViewDialog(R.layout.comm_dialog_confirm) {

    /**
     * Resolves both string resources through AppContextHolder at construction.
     */
    constructor(@StringRes title: Int, @StringRes content: Int) :
        this(AppContextHolder.getString(title), AppContextHolder.getString(content))

    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    @JvmOverloads
    fun setPositiveButton(text: String?, action: (() -> Unit)? = null): ConfirmDialog {
        confirmText = text
        confirmAction = action
        return this
    }

    /**
     * Runnable overload for Java callers; a Kotlin lambda wraps the Runnable.
     */
    fun setPositiveButton(@StringRes text: Int, action: Runnable): ConfirmDialog =
        setPositiveButton(AppContextHolder.getString(text)) { action.run() }

    @JvmOverloads
    fun setNegativeButton(text: String?, action: (() -> Unit)? = null): ConfirmDialog {
        cancelText = text
        cancelAction = action
        return this
    }

    fun setNegativeButton(@StringRes text: Int, action: Runnable): ConfirmDialog =
        setNegativeButton(AppContextHolder.getString(text)) { action.run() }

    @JvmOverloads
    fun setConfirmButton(text: String?, action: (() -> Unit)? = null) = setPositiveButton(text, action)

    @JvmOverloads
    fun setCancelButton(text: String?, action: (() -> Unit)? = null) = setNegativeButton(text, action)

    /**
     * These aliases pass no action, so calling one after setPositiveButton(text, action) clears
     * that action.
     */
    fun setConfirmText(text: String?) = setPositiveButton(text)

    fun confirmButton(text: String?) = setPositiveButton(text)

    fun withButton(text: String?) = setPositiveButton(text)

    fun positiveButton(text: String?, action: () -> Unit) = setPositiveButton(text, action)

    fun negativeButton(text: String?, action: () -> Unit) = setNegativeButton(text, action)

    fun setPositive(text: String?, action: () -> Unit) = setPositiveButton(text, action)

    fun setNegative(text: String?, action: () -> Unit) = setNegativeButton(text, action)

    fun setConfirm(@StringRes text: Int, action: () -> Unit) = setPositiveButton(AppContextHolder.getString(text), action)

    /**
     * Sets the cancel text with no action, so a tap only closes the dialog.
     */
    fun setCancel(@StringRes text: Int) = setNegativeButton(AppContextHolder.getString(text))

    fun showIn(activity: Activity) = showInActivity(activity)

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        bindText(dialogView.findViewById(R.id.tvTitle), title)
        bindText(dialogView.findViewById(R.id.tvContent), content)
        bindButton(dialogView.findViewById(R.id.tvConfirm), confirmText, confirmAction)
        bindButton(dialogView.findViewById(R.id.tvCancel), cancelText, cancelAction)
    }

    private fun bindText(view: TextView, text: String?) {
        view.text = text
        // Null and "" both give GONE, so an unset button takes no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindButton(view: TextView, text: String?, action: (() -> Unit)?) {
        bindText(view, text)
        view.setOnClickListener {
            action?.invoke()
            dismiss()
        }
    }
}
