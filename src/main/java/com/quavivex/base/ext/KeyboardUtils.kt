/*
 * Shows and hides the soft keyboard through InputMethodManager. For fullscreen-layout windows, it
 * also reports the keyboard height from global layout passes. The height listener lives on the
 * view's ViewTreeObserver until the view first detaches from its window. The top-level and
 * extension functions at the end only forward to this object.
 */
package com.quavivex.base.ext

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘的显示、隐藏与高度监听
 */
object KeyboardUtils {

    fun showKeyboard(view: View, context: Context) {
        // Focus is requested first because showSoftInput acts on the view that takes input.
        // SHOW_IMPLICIT marks the request as not a direct user action.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so the view should be attached to the window that holds
        // the keyboard.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(view: View) = hideKeyboard(view, view.context)

    fun hideSoftInput(view: View, context: Context) = hideKeyboard(view, context)

    /**
     * 全屏（SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN）窗口不会随键盘缩小，键盘高度由窗口可见区域算出，变化时回调；
     * 非全屏窗口由系统调整，不回调。视图离开窗口时停止监听。
     */
    fun adjustForKeyboard(view: View, fullscreen: Boolean, onHeightChanged: (Int) -> Unit) {
        // Non-fullscreen windows get no listener at all.
        if (!fullscreen) return
        val rect = Rect()
        // Starting at -1 makes the first layout pass always report, even a height of 0.
        var lastHeight = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            view.getWindowVisibleDisplayFrame(rect)
            // Root height 2000 with visible bottom 1200 gives 800. With the keyboard closed,
            // bottom reaches 2000 and the result is 0, and negative results are clamped to 0.
            val height = (view.rootView.height - rect.bottom).coerceAtLeast(0)
            // Only changes are reported, so repeated layout passes at the same height stay quiet.
            if (height != lastHeight) {
                lastHeight = height
                onHeightChanged(height)
            }
        }
        // Added at once. For a view not yet attached, Android merges its ViewTreeObserver into the
        // window's on attach.
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                // Removed at the first detach; if the view is attached again later, listening does
                // not resume.
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    fun listenKeyboardOffset(view: View, fullscreen: Boolean, onHeightChanged: (Int) -> Unit) =
        adjustForKeyboard(view, fullscreen, onHeightChanged)

    fun translateWithKeyboard(view: View, fullscreen: Boolean, onHeightChanged: (Int) -> Unit) =
        adjustForKeyboard(view, fullscreen, onHeightChanged)

    /**
     * 收起键盘并把视图移回原位
     */
    fun resetTranslation(view: View) {
        // Only the translation is reset; any height listener stays registered.
        hideKeyboard(view)
        view.translationY = 0f
    }
}

fun showKeyboard(view: View, context: Context) = KeyboardUtils.showKeyboard(view, context)

fun hideKeyboard(view: View, context: Context) = KeyboardUtils.hideKeyboard(view, context)

fun hideSoftInput(view: View, context: Context) = KeyboardUtils.hideKeyboard(view, context)

/**
 * Uses the view's own context.
 */
fun hideKeyboardFrom(view: View) = KeyboardUtils.hideKeyboard(view)

/**
 * Renamed because this extension erases to the same JVM signature as the top-level
 * showKeyboard(View, Context).
 */
@JvmName("showKeyboardOn")
fun View.showKeyboard(context: Context) = KeyboardUtils.showKeyboard(this, context)

/**
 * Renamed for the same reason, against the top-level hideKeyboard(View, Context).
 */
@JvmName("hideKeyboardOn")
fun View.hideKeyboard(context: Context) = KeyboardUtils.hideKeyboard(this, context)

/**
 * 键盘高度变化时回调，见 KeyboardUtils.adjustForKeyboard
 */
fun View.observeKeyboardHeight(fullscreen: Boolean, onHeightChanged: (Int) -> Unit) =
    KeyboardUtils.adjustForKeyboard(this, fullscreen, onHeightChanged)

/**
 * Alias of observeKeyboardHeight.
 */
fun View.setKeyboardChangeListener(fullscreen: Boolean, onHeightChanged: (Int) -> Unit) =
    KeyboardUtils.adjustForKeyboard(this, fullscreen, onHeightChanged)

/**
 * 视图第一次有高度时回调一次
 */
fun <T : View> T.setLayoutHeightListener(action: (T) -> Unit) = afterLayout(action)
