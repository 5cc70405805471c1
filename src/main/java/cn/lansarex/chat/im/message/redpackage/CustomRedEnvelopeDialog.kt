/*
 * A bottom dialog that collects an amount and a message for a custom red envelope and passes both
 * to the SendListener supplied at construction. onDialogViewCreated binds the views, limits the
 * amount input and attaches text watchers, and it records the fullScreen flag that animateShow
 * reads later. The keyboard opens on the amount field on resume and closes when the hide animation
 * starts. dismiss refuses to close while the keyboard looks open, so the first back or outside tap
 * only hides the keyboard. A send click checks the amount, falls back to a default greeting for an
 * empty message and then dismisses the dialog.
 */
package cn.lansarex.chat.im.message.redpackage

import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.utils.NonZeroPrefixChecker
import cn.lansarex.commlib.utils.MaxNumberInputFilter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ext.showToast
import com.quavivex.base.ui.dialog.layout.BottomViewDialog

open class CustomRedEnvelopeDialog(
    private val activity: Activity,
    private val coin: String,
    private val onTextListener: SendListener
) : BottomViewDialog(
    0, R.layout.chat_custom_red_envelope_dialog
) {
    /**
     * Receives the raw amount text and either the typed message or the default greeting string.
     */
    interface SendListener {
        fun onSend(amount: String, message: String)
    }
    private lateinit var messageEdit: EditText
    private lateinit var amountEdit: EditText
    private lateinit var giveAwayView: TextView
    private lateinit var goldShowView: TextView
    private var fullScreen: Boolean = false


    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        // True only when the host activity's decor view carries SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // animateShow moves the dialog with the keyboard only in that case.
        fullScreen =
            activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        amountEdit = dialogView.findViewById(R.id.etCustomAmount)
        messageEdit = dialogView.findViewById(R.id.etCustomMessage)
        giveAwayView = dialogView.findViewById(R.id.tvGiveAwayDg)
        goldShowView = dialogView.findViewById(R.id.tvRedGoldShowDg)

        //自定义红包输入金额的限制
        amountEdit.filters = arrayOf(MaxNumberInputFilter())
        goldShowView.text = coin

        bindClickListenersById(R.id.tvGiveAwayDg, R.id.tvRechargeDg)
        messageEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Removes every space by splitting and rejoining, so "ab c" becomes "abc". The
                // setText call fires this watcher again, but the new text has no spaces, so the
                // nested call does nothing and the edits stop there.
                if (s.toString().contains(" ")) {
                    val arr = s.toString().split(" ").toTypedArray()
                    val sb = StringBuffer()
                    for (i in arr.indices) {
                        sb.append(arr[i])
                    }
                    messageEdit.setText(sb.toString())
                    // Puts the caret back at the offset where the edit began rather than leaving
                    // it at the start of the rewritten text.
                    messageEdit.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Switches the send button to the active background once the amount holds at least one
        // character and back to the idle background when it is cleared.
        amountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! >= 1) {
                    giveAwayView.background = AppContextHolder.getDrawable(R.drawable.chat_red_envetdown_send_bg)
                } else {
                    giveAwayView.background = AppContextHolder.getDrawable(R.drawable.chat_send_goid_bg)
                }
            }

        })
        amountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! >= 1) {
                    giveAwayView.setBackground(activity.getDrawable(R.drawable.chat_red_envetdown_send_bg))
                } else {
                    giveAwayView.setBackground(activity.getDrawable(R.drawable.chat_send_goid_bg))
                }
            }
        })
    }

    override fun animateShow(
        group: View,
        view: View,
        duration: Int,
        onAnimEnd: () -> Unit
    ) {
        super.animateShow(group, view, duration, onAnimEnd)
        if (isKeyboardAware()) {
            if (fullScreen) {
                // The callback sets the content's vertical offset to -0.75 times the value it
                // receives (0.25 plus 0.5), so a value of 800 moves the view up by 600 px over 150
                // ms.
                KeyboardUtils.translateWithKeyboard(group, fullScreen) {
                    view.animate()
                        .translationY(-it * 0.25f + -it / 2f)
                        .setDuration(150)
                        .start()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.showKeyboard(amountEdit, AppContextHolder.context)
    }

    override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
        super.animateHide(group, view, onAnimEnd)
        KeyboardUtils.hideKeyboard(amountEdit, AppContextHolder.context)
    }

    open fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(messageEdit, AppContextHolder.context)
        KeyboardUtils.hideKeyboard(amountEdit, AppContextHolder.context)
    }

    override fun dispatchClick(v: View?) {
        when (v?.id) {
            R.id.tvGiveAwayDg -> {
                // An empty amount does nothing: there is no toast and the dialog stays open.
                if (amountEdit.text.toString().isNotEmpty()) {
                    if (NonZeroPrefixChecker.isNonZeroPrefix(amountEdit.text.toString())) {
                        if (messageEdit.text.toString().isNotEmpty()) {
                            onTextListener.onSend(amountEdit.text.toString(), messageEdit.text.toString())
                        } else {
                            // A blank message is replaced by the localized default greeting, so
                            // the listener always receives a non-empty message.
                            onTextListener.onSend(amountEdit.text.toString(), AppContextHolder.context.resources.getString(R.string.chat_red_packet_greetings))
                        }
                        dismissWithAnimation()
                    } else {
                        // The amount fails NonZeroPrefixChecker, so a toast is shown and the
                        // dialog stays open for correction.
                        AppContextHolder.context.showToast(R.string.floor_red_packet_first_zero)
                    }
                }
            }

            R.id.tvRechargeDg -> {
            }
        }
    }

    override fun dismiss(): Boolean {
        // Returns false without closing while the keyboard looks open, so the dialog needs a
        // second dismiss request after the keyboard is gone.
        if (isKeyboardVisible()) {
            hideKeyboard()
            return false
        }
        return super.dismiss()
    }

    //判断键盘是否弹起
    private fun isKeyboardVisible(): Boolean{
        //获取当前屏幕的高度
        val decorHeight = activity.window.decorView.height
        //获取当前窗口可视区域
        val visibleFrame = Rect()
        // Fills visibleFrame with the part of the window left uncovered. The keyboard shrinks its
        // bottom edge.
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        //通过高度判断窗口是否键盘
        return decorHeight * 2/3 > visibleFrame.bottom
    }

    override fun isKeyboardAware(): Boolean = true
}
