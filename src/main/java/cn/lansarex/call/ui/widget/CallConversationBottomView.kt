/*
 * A bottom input bar for a call chat that switches between the soft keyboard, an emoji panel shown
 * inside a separately supplied replaceView, and a collapsed placeholder text (tvMag). The parent's
 * keyboard-height reports go to updateKeyboardHeight, which stores the height in
 * LocalSettingsStore and vReplaceHeight so that the emoji panel opens at least as tall as the last
 * keyboard. Panel height changes and send actions go out through ChatBottomListener, with heights
 * reported as the panel height minus 80dp. emojiState records whether the panel is up, and each
 * click on the emoji icon reads it to choose between keyboard and panel. setReplaceView must be
 * called before the panel can appear; while replaceView is null, emoji clicks only change which
 * input view is visible.
 */
package cn.lansarex.call.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.lansarex.call.R
import cn.lansarex.chat.im.emoji.Face
import cn.lansarex.chat.im.emoji.FaceFragment
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.chat.widget.TIMMentionEditText
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.util.ClickThrottle
import com.quavivex.base.ext.setClickListeners
import com.quavivex.base.ext.onViewReady
import com.quavivex.base.ext.observeKeyboardHeight
import com.quavivex.base.ext.isViewVisible
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.launch
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.showKeyboard
import com.quavivex.base.ext.hideKeyboard
import kotlinx.coroutines.delay

class CallConversationBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener, FaceFragment.FaceSelectListener {

    /**
     * 键盘是否显示
     */
    var softShow = false

    /**
     * 键盘高度
     */
    var keyboardHeight = 0

    // 0: 初始, 1: 软键盘, STATE_EMOJI_SHOWN: 表情面板
    private var emojiState = 0

    /**
     * The container whose id is passed to replace() for FaceFragment, so it must be in the
     * activity's view hierarchy with an id.
     */
    private var replaceView: View? = null

    private val emojiIcon: ImageView
    /**
     * 原输入框展示view
     */
    val tvMag: TextView
    private val sendView: TextView
    val etInput: TIMMentionEditText

    var type = 0
    var trackScenario: String? = null
    var mFirstParty = false

    private var chatBottomListener: ChatBottomListener? = null
    /**
     * Grows only through coerceAtLeast, except in updateKeyboardHeight, which sets it to the
     * reported height; for example, a default of 260dp at 3x density is 780px, and a stored
     * keyboard of 900px raises it to 900.
     */
    var vReplaceHeight: Int = dpToPxRounded(260)

    init {
        // The layout is inflated with this view as root and attached, so findViewById below
        // searches this bar's children.
        val ivToolsView = LayoutInflater.from(context).inflate(R.layout.call_input_layout, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dpToPx(38)
        emojiIcon = ivToolsView.findViewById(R.id.ivEmoji)
        tvMag = ivToolsView.findViewById(R.id.tvMag)
        sendView = ivToolsView.findViewById(R.id.iv_msg_send)
        etInput = ivToolsView.findViewById(R.id.ev_msg_edit)
        initListeners()
    }

    fun setReplaceView(flReplace: View) {
        replaceView = flReplace
    }

    private fun initListeners() {
        setClickListeners(
            this@CallConversationBottomView,
            emojiIcon,
            sendView,
            tvMag
        )

        // 在父布局上监听键盘高度变化
        onViewReady {
            (parent as View).observeKeyboardHeight(true) { height ->
                updateKeyboardHeight(height)
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks denied by the 500ms throttle are dropped, so rapid taps cannot toggle the panel
        // twice.
        if (!ClickThrottle.isAllowed(500L)) return
        when (view.id) {
            R.id.ivEmoji -> {
                if (emojiState == STATE_EMOJI_SHOWN) {
                    showSoftInput()
                    emojiState = 1
                } else {
                    // Despite its name, switchToKeyboard closes an open keyboard here, so the
                    // panel can take its place.
                    switchToKeyboard()
                    showEmojiPanel()
                    emojiState = STATE_EMOJI_SHOWN
                }
            }

            R.id.iv_msg_send -> {
                Tracker.eventWithParams(
                    "sjpYtCbRL6XKFOGK",
                    EventParams.withParam("Sendtimes", 1)
                )
                // The trim drops leading and trailing characters whose code is at or below a
                // space; the input text is not cleared here.
                chatBottomListener?.onSendMessage(etInput.text.toString().trim { it <= ' ' }, true)
                switchInputView(false)
            }

            R.id.tvMag -> {
                switchInputView(false)
                showSoftInput()
            }
        }
    }

    /**
     * 展示表情键盘
     */
    private fun showEmojiPanel() {
        switchInputView(false)
        replaceView?.let {
            it.visibility = View.VISIBLE
            // The fragment is only attached when the context is an AppCompatActivity; otherwise
            // the container is made visible without replacing its content.
            if (context is AppCompatActivity) {
                val mFaceFragment: FaceFragment = FaceFragment.newInstance(this)
                (context as AppCompatActivity).supportFragmentManager
                    .beginTransaction().replace(it.id, mFaceFragment).commitAllowingStateLoss()
            }
            val keyboardHeight = LocalSettingsStore.getKeyboardHeight()
            // With vReplaceHeight 780px and a stored keyboard of 900px, the panel becomes 900px,
            // and at 3x density the listener is told 900 - 240 = 660.
            val bottomPanelHeight = vReplaceHeight.coerceAtLeast(keyboardHeight)
            vReplaceHeight = bottomPanelHeight
            chatBottomListener?.onPanelHeightChanged(bottomPanelHeight - dpToPxRounded(80), true)
            // The panel starts pushed down by its own height and slides up to its resting place in
            // 120ms.
            it.translationY = vReplaceHeight.toFloat()
            it.animate().translationY(0f).setDuration(120L).start()
        }
    }


    private fun hideReplaceView() {
        replaceView?.visibility = View.GONE
    }

    private fun showSoftInput() {
        etInput.showKeyboard(AppContextHolder.context)
        if (replaceView?.visibility == View.VISIBLE) {
            // The panel is removed 120ms later instead of at once, so the area stays covered while
            // the keyboard rises.
            etInput.launch {
                delay(120L)
                replaceView.gone()
            }
        }
    }

    fun hideAll() {
        // The bar collapses to the placeholder first. If the keyboard is open, the panel is hidden
        // at once and the keyboard is closed; the later height-0 callback then sees the panel GONE
        // and reports 0.
        switchInputView(true)

        if (keyboardHeight > 0) {
            hideReplaceView()
            etInput.hideKeyboard(AppContextHolder.context)
        } else {
            chatBottomListener?.onPanelHeightChanged(0, true)
            if (replaceView.isViewVisible()) {
                replaceView?.apply {
                    // With no keyboard open, the panel slides down by its height; after 120ms it
                    // is hidden and translationY is reset, so the next show starts from 0.
                    animate().translationY(height.toFloat())
                        .setDuration(120L)
                        .start()
                    launch {
                        delay(120L)
                        gone()
                        translationY = 0f
                    }
                }
            }
        }
    }

    fun setChatConversationBottomListener(listener: ChatBottomListener?) {
        chatBottomListener = listener
    }

    override fun onDeleteClick() {
        // For example, with "hi[smile]" and the cursor at 9, the ']' at 8 starts a scan back to
        // the '[' at 2; if FaceManager knows "[smile]", characters 2 to 9 go, otherwise only the
        // ']' does. Only the nearest '[' is checked.
        val selectionStart = etInput.selectionStart
        val originText: Editable = etInput.text ?: return
        if (selectionStart <= 0) {
            return
        }
        // 光标前是完整的表情字符串时整段删除, 否则只删除一个字符
        var isDeleted = false
        if (originText[selectionStart - 1] == ']') {
            for (i in selectionStart - 2 downTo 0) {
                if (originText[i] != '[') continue
                val emoji: String = originText.subSequence(i, selectionStart).toString()
                if (FaceManager.hasBitmap(emoji)) {
                    originText.delete(i, selectionStart)
                    isDeleted = true
                }
                break
            }
        }
        if (!isDeleted) {
            originText.delete(selectionStart - 1, selectionStart)
        }
    }

    override fun onFaceClick(emoji: Face) {
        val originText = etInput.text ?: return
        // The emoji code is always appended at the end, not at the cursor, and then the whole text
        // is re-rendered with face images.
        originText.insert(originText.length, emoji.filter)
        FaceManager.setTextWithFaces(context, etInput, originText.toString(), true)
    }

    /**
     * 点击切换键盘, 需要更新键盘高度
     */
    fun switchToKeyboard() {
        val keyboardHeight = LocalSettingsStore.getKeyboardHeight()
        vReplaceHeight = vReplaceHeight.coerceAtLeast(keyboardHeight)
        // With the keyboard open, the listener gets the panel height without animation before the
        // keyboard closes. The later height-0 report leaves the bar expanded, because
        // updateKeyboardHeight restores the placeholder only when the panel is GONE.
        if (this.keyboardHeight > 0) {
            chatBottomListener?.onPanelHeightChanged(vReplaceHeight - dpToPxRounded(80), false)
            etInput.hideKeyboard(AppContextHolder.context)
        } else {
            replaceView?.let {
                it.translationY = vReplaceHeight.toFloat()
                it.animate().translationY(0f).setDuration(120L).start()
            }
        }
    }

    /**
     * 原有输入框展示
     */
    private fun switchInputView(show: Boolean) {
        if (show) {
            tvMag.visibility = View.VISIBLE
            etInput.visibility = View.GONE
            val mag = etInput.text.toString()
            // The placeholder keeps its prompt text when the input is empty or a single space.
            if (mag != "" && mag != " " && !TextUtils.isEmpty(mag)) {
                tvMag.text = etInput.text
            }
        } else {
            tvMag.visibility = View.GONE
            etInput.visibility = View.VISIBLE
            tvMag.text = "请输入聊天内容..."
        }
    }

    /**
     * 更新键盘高度
     * @param height 键盘高度
     */
    private fun updateKeyboardHeight(height: Int) {
        keyboardHeight = height
        softShow = height > 0
        // An open keyboard hides the emoji panel, sets emojiState to 1, and stores the height for
        // the next panel opening.
        if (height > 0) {
            // 隐藏原有编辑框
            switchInputView(false)
            LocalSettingsStore.setKeyboardHeight(height)
            vReplaceHeight = height
            chatBottomListener?.onPanelHeightChanged(height - dpToPxRounded(80), true)
            emojiState = 1
            hideReplaceView()
        } else {
            // A closing keyboard collapses the bar only when the panel is GONE, so closing it to
            // show emoji keeps the bar open; a null replaceView skips this branch.
            if (replaceView != null && replaceView?.visibility == View.GONE) {
                switchInputView(true)
                chatBottomListener?.onPanelHeightChanged(0, true)
            }
        }
    }

    fun setTrackingInfo(type: Int, firstParty: Boolean, trackScenario: String) {
        this.type = type
        this.mFirstParty = firstParty
        this.trackScenario = trackScenario
    }

    fun setTrackingEvent(eventId: String) {
        // The role label depends on mFirstParty, which setTrackingInfo sets.
        val trigger = if (mFirstParty) "呼叫方" else "接听方"
        val eventParams = EventParams().put("Scenarionotreached", trackScenario)
            .put("Triggerrole", trigger)
        Tracker.eventWithParams(eventId, eventParams)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false lets the child views receive every touch.
        return false
    }

    interface ChatBottomListener {
        /**
         * height is the panel height minus 80dp, or 0 when collapsed; anim says whether the change
         * should be animated.
         */
        fun onPanelHeightChanged(height: Int, anim: Boolean)
        fun onSendMessage(content: String, isText: Boolean)
    }

    companion object {
        /**
         * 展示表情
         */
        private const val STATE_EMOJI_SHOWN = 4
    }
}
