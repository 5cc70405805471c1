/*
 * Builds a chat screen's bottom input bar: a text field with a send button, a hold-to-talk voice
 * button, an emoji button and a row of option icons that can each show a panel fragment inside a
 * separate replace view. Keyboard height changes, layout changes of the replace view and option
 * switches all end in listener.onHeightChanged, so the host can resize the message area. Taps go
 * through onClick and touches through onTouch. The hold-to-talk path checks for active calls and
 * asks for permissions once, then hands events to handleVoiceRecord, which drives AudioPlayer and
 * reports results through the listener. setupOptions and setReplaceView supply the fragment
 * manager owner and the panel container that the panel methods work on.
 */
package cn.lansarex.chat.im.message.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.chat.widget.TIMMentionEditText
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.LocalSettingsStore as BottomSettings
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPixel
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.hideKeyboard
import com.quavivex.base.ext.hideKeyboardFrom
import com.quavivex.base.ext.isVisible
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.setClickListener
import com.quavivex.base.ext.setClickListeners
import com.quavivex.base.ext.setGone
import com.quavivex.base.ext.setImageRes
import com.quavivex.base.ext.setKeyboardChangeListener
import com.quavivex.base.ext.setLayoutHeightListener
import com.quavivex.base.ext.setVisible
import com.quavivex.base.ext.showKeyboard
import com.quavivex.base.log.AppLogger
import com.quavivex.base.util.ClickThrottle
import kotlinx.coroutines.delay

/**
 * Acts as its own click, touch and text listener, so one instance handles the buttons, the text
 * field and the hold-to-talk view.
 */
class ChatBottomInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher, View.OnClickListener, View.OnTouchListener {

    /**
     * Last height reported by the keyboard listener; a value above 0 means the soft keyboard is
     * up, and most panel branches test this.
     */
    private var keyboardHeight = 0
    // 0 = text input, 1 = soft keyboard shown, 2 = voice input
    private var inputMode = 0
    /**
     * Container for option panels; whether it is visible decides if an option tap shows a panel,
     * hides it or switches to the keyboard.
     */
    private var replaceView: View? = null
    private var messageFragment: MessageFragment? = null
    /**
     * Once true, every hold-to-talk touch goes straight to handleVoiceRecord and skips the
     * permission request.
     */
    private var recording = false
    /**
     * Set when a permission request starts on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL. The permission callback reads it to tell whether the press is still held.
     */
    private var permissionRequested = false
    /**
     * Set on ACTION_DOWN while a call is active, so every later event of the same gesture is
     * consumed and ignored.
     */
    private var pressRefused = false
    private val audioButton: ImageView
    private val inputEditText: TIMMentionEditText
    private val pressTalkView: TextView
    private val emojiButton: ImageView
    private val sendButton: Button
    private val optionLayout: FlexboxLayout
    private var chatInfo: ChatInfo? = null
    private var currentFragment: Fragment? = null
    /**
     * Option whose icon is selected alongside currentFragment; showFragment deselects it before
     * replacing it.
     */
    private var currentOption: InputOption? = null
    private var emojiOption: InputOption? = null
    private var defaultOption: InputOption? = null
    /**
     * Last positive height seen on the replace view. It is reset to 0 whenever the panel is
     * hidden, so showing a panel of the same height is reported again.
     */
    private var lastLabelHeight = 0
    private var lastText: String? = null
    /**
     * When true at the end of a recording, the completion callback reports a cancel instead of
     * sending.
     */
    private var cancelRecord = false
    /**
     * Y of the ACTION_DOWN that started recording; the slide-up cancel distance is measured from
     * it.
     */
    private var touchStartY = 0f
    private var listener: ChatConversationBottomListener? = null

    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    fun setKeyboardHeight(keyboardHeight: Int) {
        this.keyboardHeight = keyboardHeight
    }

    fun getLastLabelHeight(): Int {
        return lastLabelHeight
    }

    fun setLastLabelHeight(lastLabelHeight: Int) {
        this.lastLabelHeight = lastLabelHeight
    }

    fun setReplaceView(flReplace: View) {
        replaceView = flReplace
        // Reacts only when the panel's height becomes a new positive value, e.g. 0 to 260 reports
        // 260. If the keyboard is up, the offset is snapped to 0; otherwise the panel slides in
        // over 120 ms.
        flReplace.addOnLayoutChangeListener { v: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            if (v.height > 0) {
                if (lastLabelHeight != v.height) {
                    lastLabelHeight = v.height
                    AppLogger.d("height = " + v.height + "  keyboardHeight = " + keyboardHeight)
                    if (keyboardHeight > 0) {
                        flReplace.translationY = 0f
                    } else {
                        flReplace.animate().translationY(0f).setDuration(120).start()
                    }
                    listener?.onHeightChanged(lastLabelHeight, true)
                }
            }
        }
    }

    init {
        // Inflating into this view attaches the layout's children, so the findViewById calls below
        // can find them; the fields must be set before initListeners uses them.
        LayoutInflater.from(context).inflate(R.layout.chat_input_layout, this)
        orientation = VERTICAL
        setBackgroundResource(R.color.white_FFFFFF)
        minimumHeight = dpToPx(100)
        setPadding(dpToPx(7.5f), dpToPx(5), dpToPx(7.5f), 0)
        gravity = Gravity.CENTER_VERTICAL
        audioButton = findViewById(R.id.ivAudio)
        inputEditText = findViewById(R.id.etInput)
        pressTalkView = findViewById(R.id.tvPressTalk)
        emojiButton = findViewById(R.id.ivEmoji)
        sendButton = findViewById(R.id.btnSend)
        optionLayout = findViewById(R.id.flOption)
        initListeners()
    }

    private fun initListeners() {
        setClickListeners(this, audioButton, emojiButton, sendButton)
        inputEditText.addTextChangedListener(this)
        inputEditText.setOnTouchListener(this)
        pressTalkView.setOnTouchListener(this)
        // The keyboard listener is attached to the parent only after layout, when the parent
        // exists; it feeds every height into handleKeyboardHeight.
        setLayoutHeightListener {
            (parent as View).setKeyboardChangeListener(true) { height -> handleKeyboardHeight(height) }
        }
    }

    fun setupOptions(
        messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel
    ) {
        this.messageFragment = messageFragment
        val options = ArrayList<InputOption>()
        // The order of these adds sets the order of the icons in the flex row.
        options.add(ImageOption(messageFragment, binding, viewModel))
        options.add(VideoOption(messageFragment, binding, viewModel))
        options.add(GiftOption(messageFragment, binding, viewModel))
        options.add(CallOption(messageFragment, binding, viewModel))
        // Kept aside so selectDefaultOption can open this panel without a tap.
        DefaultOption(messageFragment, binding, viewModel).let {
            options.add(it)
            defaultOption = it
        }
        options.add(RedEnvelopeOption(messageFragment, binding, viewModel))
        for (option in options) {
            val view = option.createView(context)
            optionLayout.addView(view, dpToPixel(40), dpToPixel(40))
            view.setClickListener { switchOption(option) }
        }
        // The emoji option is not placed in the icon row; it is reached only through the emoji
        // button.
        emojiOption = EmojiOption(inputEditText, emojiButton, messageFragment, binding, viewModel)
    }

    /**
     * Picks one of several outcomes from whether the option has a fragment, whether it is the
     * fragment already shown, whether the keyboard is up and whether the panel is visible.
     */
    private fun switchOption(option: InputOption) {
        val newFragment = option.getFragment()
        // An option without a panel fragment just closes the keyboard or panel.
        if (newFragment == null) {
            hideInputPanel()
        } else {
            // A different panel is shown and selected, and the keyboard is closed so the panel can
            // take its place.
            if (currentFragment != newFragment) {
                AppLogger.d(
                    "change label old = " + currentFragment + "  keyBoard = " + keyboardHeight
                )
                showFragment(option, newFragment)
                replaceView?.setVisible()
                option.setSelected(true)
                if (keyboardHeight > 0) {
                    hideSoftInput()
                }
            } else {
                AppLogger.d(
                    "same label keyBoard = " + keyboardHeight + "  replace  visible = " + replaceView.isVisible()
                )
                // Same panel while typing: the panel is kept or brought back to offset 0 and the
                // keyboard is closed.
                if (keyboardHeight > 0) {
                    replaceView?.setVisible()
                    if (replaceView?.translationY != 0f) {
                        replaceView!!.animate().translationY(0f).setDuration(120).start()
                    }
                    option.setSelected(true)
                    hideSoftInput()
                } else {
                    // Same panel already open with no keyboard: a second tap switches to the
                    // keyboard and deselects the icon.
                    if (replaceView.isVisible()) {
                        showSoftInput()
                        option.setSelected(false)
                    } else {
                        // Same panel but hidden, e.g. after switching to voice mode, so it is
                        // shown again.
                        showFragment(option, newFragment)
                        replaceView?.setVisible()
                        option.setSelected(true)
                    }
                }
            }
        }
    }

    /**
     * Hides the previous panel and shows the new one in one transaction. commitAllowingStateLoss
     * lets it commit even after the host's state was saved. currentFragment is updated even when
     * there is no fragment manager.
     */
    private fun showFragment(newOption: InputOption, newFragment: Fragment) {
        val transaction = messageFragment?.childFragmentManager?.beginTransaction()
        if (currentFragment != null && transaction != null) {
            transaction.hide(currentFragment!!)
        }
        transaction?.show(newFragment)?.commitAllowingStateLoss()
        currentFragment = newFragment
        if (currentOption != null) {
            currentOption!!.setSelected(false)
        }
        currentOption = newOption
    }

    /**
     * Forgetting the fragment makes the next switchOption treat any option as a new panel.
     */
    private fun hideCurrentFragmentOf() {
        if (currentFragment != null) {
            messageFragment?.childFragmentManager?.beginTransaction()?.hide(
                currentFragment!!
            )?.commitAllowingStateLoss()
            currentFragment = null
        }
    }

    fun setChatInfo(info: ChatInfo?) {
        chatInfo = info
    }

    fun selectDefaultOption() {
        defaultOption?.let { switchOption(it) }
    }

    override fun onClick(v: View) {
        // Taps within 500 ms of the previous accepted tap are dropped.
        if (!ClickThrottle.canClick(500L)) return

        when (v.id) {
            R.id.ivAudio -> {
                // Toggles between text mode and voice mode; entering voice mode also closes the
                // keyboard or panel so only the hold-to-talk view remains.
                if (inputMode == 2) {
                    audioButton.setImageRes(R.mipmap.chat_msg_bottom_audio)
                    inputEditText.visibility = VISIBLE
                    emojiButton.visibility = VISIBLE
                    pressTalkView.visibility = GONE
                    inputMode = 0
                } else {
                    audioButton.setImageRes(R.mipmap.chat_msg_bottom_keyboard)
                    inputEditText.visibility = GONE
                    emojiButton.visibility = GONE
                    pressTalkView.visibility = VISIBLE
                    inputMode = 2
                    hideInputPanel()
                }
            }
            R.id.ivEmoji -> {
                // Leaves voice mode first so the text field is visible before the emoji panel
                // opens.
                resetInputButtons()
                emojiOption?.let { switchOption(it) }
            }
            R.id.btnSend -> {
                // Characters up to a space are trimmed; afterTextChanged shows the send button
                // only while such trimmed text is non-empty.
                val text = inputEditText.text.toString().trim { it <= ' ' }
                val message: ChatMessageInfo2 = MessageInfoUtil.buildTextMessage(text)
                listener?.onSendMessage(message)
                // Clearing the field runs afterTextChanged, which hides the send button again.
                inputEditText.setText("")
            }
        }
    }

    /**
     * A positive height is saved in settings, reported and marks keyboard mode. When the keyboard
     * closes, the panel height is reported if the panel is visible, e.g. a 260 px panel gives
     * onHeightChanged(260), otherwise 0.
     */
    private fun handleKeyboardHeight(height: Int) {
        AppLogger.d("height = " + height + " visible = " + replaceView.isVisible())
        keyboardHeight = height
        if (height > 0) {
            BottomSettings.setKeyboardHeight(height)
            listener?.onHeightChanged(height, true)
            inputMode = 1
        } else {
            if (!replaceView.isVisible()) {
                listener?.onHeightChanged(0, true)
            } else {
                listener?.onHeightChanged(replaceView!!.height, true)
            }
        }
    }

    /**
     * Resets the emoji icon and, only in voice mode, brings back the text field and sets text
     * mode.
     */
    private fun resetInputButtons() {
        emojiButton.setImageRes(R.mipmap.chat_msg_bottom_emoji)
        if (inputMode == 2) {
            audioButton.setImageRes(R.mipmap.chat_msg_bottom_audio)
            inputEditText.visibility = VISIBLE
            emojiButton.visibility = VISIBLE
            pressTalkView.visibility = GONE
            inputMode = 0
        }
    }

    /**
     * Shows the keyboard at once and hides a visible panel 120 ms later, so the message area does
     * not collapse before the keyboard takes its place.
     */
    private fun showSoftInput() {
        audioButton.setImageResource(R.mipmap.chat_msg_bottom_audio)
        emojiButton.setImageResource(R.mipmap.chat_msg_bottom_emoji)
        showKeyboard(inputEditText, AppContextHolder.getContext())
        if (replaceView != null && replaceView!!.visibility == VISIBLE) {
            // hide the option panel once the keyboard has had time to appear
            inputEditText.launchOnView {
                delay(120L)
                setLastLabelHeight(0)
                replaceView.setGone()
            }
        }
    }

    private fun hideSoftInput() {
        hideKeyboard(inputEditText, AppContextHolder.getContext())
    }

    /**
     * With the keyboard up, only the keyboard is closed unless hideReplace is false, which also
     * hides the panel at once and reports height 0 without animation. With no keyboard, a visible
     * panel is closed through hideReplaceView. Voice mode is kept.
     */
    fun hideInputPanel(hideReplace: Boolean = true) {
        if (keyboardHeight > 0) {
            hideKeyboard(inputEditText, AppContextHolder.getContext())
            if (!hideReplace) {
                hideKeyboardFrom(parent as View)
                replaceView?.setGone()
                lastLabelHeight = 0
                listener?.onHeightChanged(0, false)
            }
        } else if (replaceView.isVisible()) {
            emojiButton.setImageResource(R.mipmap.chat_msg_bottom_emoji)
            hideReplaceView(hideReplace)
        }
        if (inputMode != 2) {
            inputMode = 0
        }
    }

    /**
     * With hideReplace true, the panel slides down by its own height over 120 ms and height 0 is
     * reported right away. After the delay it is hidden, its fragment dropped and its offset
     * reset, so the next show starts in place. With false, all of this happens at once.
     */
    private fun hideReplaceView(hideReplace: Boolean) {
        val replace = replaceView ?: return
        if (hideReplace) {
            replace.animate().translationY(replace.height.toFloat()).setDuration(120).start()
            listener?.onHeightChanged(0, true)
            // wait for the slide-out animation before hiding the panel
            replace.launchOnView {
                delay(120L)
                replace.setGone()
                setLastLabelHeight(0)
                hideCurrentFragmentOf()
                replace.translationY = 0f
            }
        } else {
            replace.setGone()
            lastLabelHeight = 0
            hideCurrentFragmentOf()
            listener?.onHeightChanged(0, false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        lastText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Keeps the send button hidden while the trimmed text is empty.
     */
    override fun afterTextChanged(s: Editable) {
        val contents = s.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(contents)) {
            sendButton.visibility = GONE
        } else {
            sendButton.visibility = VISIBLE
        }
    }

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        // Any ACTION_UP or ACTION_CANCEL clears the flag, so the next press may ask for
        // permissions again.
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            permissionRequested = false
        }
        // Every event on the hold-to-talk view returns true, so this view takes the whole gesture.
        if (v.id == R.id.tvPressTalk) {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                pressRefused = false
                // Holding to talk is refused while a regular call or a match call is active; the
                // services are looked up through ARouter and skipped if absent.
                val service = ARouter.getInstance().navigation(ICallService::class.java)
                if (service != null && service.isInCall()) {
                    pressRefused = true
                    return true
                }
                val matchCallService = ARouter.getInstance().navigation(IMatchCallService::class.java)
                if (matchCallService != null && matchCallService.isInMatchCall()) {
                    pressRefused = true
                    return true
                }
            }
            if (pressRefused) {
                return true
            }
            // Audio recording plus external storage read and write are asked for together; any
            // denial counts as refused.
            val permissions = arrayOf(
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            // Within this class, recording is set back to false only when permission is denied.
            // After the first grant, later presses go straight to handleVoiceRecord
            // without asking for permissions again.
            if (recording) {
                handleVoiceRecord(motionEvent)
            } else if (!permissionRequested && motionEvent.action == MotionEvent.ACTION_DOWN) {
                permissionRequested = true
                if (context is FragmentActivity) {
                    val activity = context as? FragmentActivity
                    // A copy of the down event is kept because the framework may reuse the
                    // original after onTouch returns; the copy is recycled once the callback
                    // finishes.
                    val downEvent = MotionEvent.obtain(motionEvent)
                    activity?.requestPermissionsWithRationale(permissions) { allGranted ->
                        if (allGranted) {
                            // While the press is still held, the callback replays a copy of the
                            // original ACTION_DOWN event, so recording starts as if the press had
                            // just begun. Once it has ended, the next press records.
                            if (permissionRequested) {
                                handleVoiceRecord(downEvent)
                            } else {
                                recording = true
                            }
                        } else {
                            recording = false
                            ToastUtils.show(AppContextHolder.getContext(), "语音权限被拒绝，请去权限界面打开")
                        }
                        downEvent.recycle()
                    }
                }
            }
            return true
        } else if (v.id == R.id.etInput) {
            showSoftInput()
        }
        return false
    }

    /**
     * Marks recording as set up, then acts on the event type. Recording starts on down and stops
     * on up or cancel. Move events switch between the will-cancel and recording states by the
     * slide distance.
     */
    private fun handleVoiceRecord(event: MotionEvent) {
        recording = true
        permissionRequested = false
        val currentY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Starts as cancel so nothing is sent unless the gesture ends normally; ACTION_UP
                // recomputes this flag from where the finger was lifted.
                cancelRecord = true
                touchStartY = currentY
                listener?.onRecordStart()
                pressTalkView.text = "松开结束"
                // On completion, a successful non-zero recording is either reported as cancelled,
                // reported with tooShortCode when under 1000, or sent as a sound message with its
                // path and duration. Any other result reports failureCode.
                AudioPlayer.getInstance().start(context, object : AudioPlayer.Callback {
                    override fun onCompletion(success: Boolean) {
                        val duration = AudioPlayer.getInstance().getDuration()
                        if (success && duration != 0) {
                            if (cancelRecord) {
                                listener?.onWillCancel()
                                return
                            }
                            if (duration < 1000) {
                                listener?.onRecordStatus(tooShortCode)
                                return
                            }
                            listener?.onRecordEnd()
                            if (listener != null && success) {
                                listener!!.onSendMessage(
                                    MessageInfoUtil.buildSoundMessage(AudioPlayer.getInstance().getPath(), duration)
                                )
                            }
                            return
                        }
                        listener?.onRecordStatus(failureCode)
                    }
                })
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                permissionRequested = false
                // releasing after sliding up more than 100px cancels the recording
                cancelRecord = currentY - touchStartY < -100.0f
                listener?.onRecordEnd()
                AudioPlayer.getInstance().stop()
                pressTalkView.text = "按住说话"
            }
            // onRecordStart fires again only when the finger comes back below the threshold from
            // the cancel state, not on every move.
            MotionEvent.ACTION_MOVE -> {
                if (currentY - touchStartY < -100.0f) {
                    cancelRecord = true
                    listener?.onWillCancel()
                } else {
                    if (cancelRecord) {
                        listener?.onRecordStart()
                    }
                    cancelRecord = false
                }
                pressTalkView.text = "松开结束"
            }
            else -> {}
        }
    }

    fun setChatConversationBottomListener(listener: ChatConversationBottomListener?) {
        this.listener = listener
    }

    /**
     * Never intercepts, so touches always reach the text field and the hold-to-talk view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Host callbacks. onHeightChanged carries the height the bar needs below it, and smooth tells
     * whether the change was animated.
     */
    interface ChatConversationBottomListener {
        fun onSendMessage(message: ChatMessageInfo2)
        fun onHeightChanged(height: Int, smooth: Boolean)
        fun onRecordStart()
        fun onRecordEnd()
        fun onWillCancel()
        fun onRecordStatus(status: Int)
    }

    /**
     * Status codes passed to onRecordStatus: tooShortCode for recordings under 1000, failureCode
     * for failed or empty recordings.
     */
    companion object {
        private const val tooShortCode = 4
        private const val failureCode = 5
        private const val TAG = "ChatConversationBottomView"
    }
}
