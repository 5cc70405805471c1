/*
 * Full-page overlay implementing LoadCallback, with a centered progress spinner and message
 * TextView of which at most one is shown. Loading shows the spinner, while error, empty and retry
 * states go through showMessage. showMessage shows text and sets or clears a click action on the
 * whole view. Completion hides the overlay, and setEmptyContent stores an icon and text for later
 * empty states.
 */
package com.quavivex.base.ui.load

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.quavivex.base.R

/**
 * 整页的加载状态：加载中显示进度圈，空数据和失败显示提示文字，完成后隐藏自己
 */
class FullPageLoadingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadCallback {

    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context).apply {
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        gravity = Gravity.CENTER
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar.visibility = View.GONE
        messageView.visibility = View.GONE
    }

    override fun onLoading() {
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        messageView.visibility = View.GONE
        // Drops any retry or empty click action while loading.
        setOnClickListener(null)
    }

    override fun onError(code: Int?, msg: String?) {
        showMessage(if (msg.isNullOrEmpty()) context.getString(R.string.base_load_failed) else msg, null)
    }

    override fun onEmpty(text: String?, block: ((View) -> Unit)?) {
        // The text falls back first to the stored emptyText, then to the default string resource.
        val emptyText = if (text.isNullOrEmpty()) this.emptyText else text
        showMessage(if (emptyText.isNullOrEmpty()) context.getString(R.string.base_load_empty) else emptyText, block)
        // This must run after showMessage, which clears compound drawables; icon 0 sets none.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, emptyIcon, 0, 0)
    }

    /** 空页面的图和文字，之后的 showEmpty() 都用它们 */
    private var emptyIcon = 0
    private var emptyText: String? = null

    fun setEmptyContent(@DrawableRes icon: Int, text: String?) {
        emptyIcon = icon
        emptyText = text
    }

    fun showEmpty(@DrawableRes icon: Int, text: String?) {
        setEmptyContent(icon, text)
        onEmpty(text, null)
    }

    override fun onComplete(show: Boolean) {
        // Hides the overlay whatever show is.
        visibility = View.GONE
    }

    override fun showError(onRetry: () -> Unit) {
        // Tapping anywhere on the overlay runs onRetry.
        showMessage(context.getString(R.string.base_load_failed_retry)) { onRetry() }
    }

    private fun showMessage(text: String, block: ((View) -> Unit)?) {
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        messageView.visibility = View.VISIBLE
        messageView.text = text
        // Clears the icon a previous empty state may have left.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (block == null) setOnClickListener(null) else setOnClickListener { block(it) }
    }
}
