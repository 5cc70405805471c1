/*
 * Shows a single-line text input pinned to the bottom of the screen, above the soft keyboard, for
 * sending room messages. Text goes out through onInputListener when the send button is tapped, and
 * the dialog then closes. While the dialog is started it listens to the activity's content view
 * for layout changes: when the visible frame shows the keyboard has gone from open to closed, the
 * dialog dismisses itself. Every dismissal clears the text and calls onSetNull. Enter key presses
 * are consumed, and any newline that still gets in is removed.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lansarex.chatroommodule.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RoomInputPanelDialog extends Dialog
        implements View.OnClickListener, View.OnKeyListener, View.OnLayoutChangeListener, TextWatcher {

    private final Activity mActivity;
    private final InputMethodManager mInputMethodManager;
    /** Activity根布局*/
    private final View mRootView;
    /** 输入框*/
    private EditText mInputView;
    /** 发送按钮*/
    private ImageView mSendView;

    private String mRoomModel;


    /**
     * May be null: sending then does nothing, and dismissing skips the callback.
     */
    private final onInputListener mOnTextSendListener;
    /**
     * Keyboard threshold in pixels, 100 dp; at density 3 it is 300 px.
     */
    private final int mSoftKeyboardHeight;
    /** 标记上一次高度*/
    private int mLastDiff = 0;

    public RoomInputPanelDialog(Activity activity, onInputListener onTextSendListener, String roomModel) {
        super(activity, R.style.EffectPanelDialogStyle);
        mActivity = activity;
        mRootView = getRootView(mActivity);
        mOnTextSendListener = onTextSendListener;
        mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        /** 软键盘基准高度（用来判断关闭键盘）*/
        mSoftKeyboardHeight = (int) (100 * mActivity.getResources().getDisplayMetrics().density);
        mRoomModel = roomModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        mInputView = findViewById(R.id.ev_msg_edit);
        mSendView = findViewById(R.id.iv_msg_send);
        mSendView.setOnClickListener(this);
        // Only for the room model "4" is input capped at 20 characters; other models keep the
        // layout's own filters.
        if("4".equals(mRoomModel)){
            InputFilter[] filtersLength = new InputFilter[1];
            filtersLength[0] = new InputFilter.LengthFilter(20);
            mInputView.setFilters(filtersLength);
        }

        mInputView.requestFocus();
        mInputView.setOnKeyListener(this);
        mInputView.addTextChangedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The window is as wide as the screen and 50 dp tall, anchored at the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = AutoSizeUtils.dp2px(getContext(), 50);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // Added in onStart and removed in onStop, so only a started dialog reacts to keyboard
        // changes.
        if (mRootView != null) {
            /** 监听根布局变化，用来判断软键盘收起*/
            mRootView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRootView != null) {
            mRootView.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Clears the draft before the listener's onSetNull, so text never survives a dismissal.
        if (mInputView != null) {
            mInputView.setText("");
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onSetNull();
        }
        super.dismiss();
    }

    /**
     * Only valid after onCreate, because mInputView is null before then.
     */
    public void setInputContent(String content) {
        mInputView.setText(content);
    }

    /**
     * Returns trimmed text, or null before onCreate has run.
     */
    public String getInputContent() {
        return mInputView != null ? mInputView.getText().toString().trim() : null;
    }

    private void setSendEnabled(boolean enable) {
        mSendView.setEnabled(enable);
    }

    private View getRootView(Activity context) {
        return context.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Falls back to the activity's content view, and failing that to the dialog's own decor root.
     */
    private View getRootView() {
        View rootView = mRootView;
        if (rootView == null) {
            if (mActivity != null) {
                rootView = getRootView(mActivity);
            } else {
                rootView = getWindow().getDecorView().getRootView();
            }
        }
        return rootView;
    }

    private View getContentView() {
        return View.inflate(mActivity, R.layout.dialog_room_input_layout, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_msg_send) {
            String message = getInputContent();
            onSendTextMessage(message);
        }
    }



    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        /** 判断高度变化*/
        onSoftLayoutChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only for non-blank text.
        setSendEnabled(s.toString().trim().length() > 0);
        String inputStr = getInputContent();
        // Setting the text again calls this method once more, but that pass finds no newline, so
        // there is no loop. For example "ab\nc" becomes "abc". The rewrite also applies the trim,
        // so edge spaces are lost whenever a newline is removed.
        if (inputStr.contains("\n")) {
            //限制换行符，\\n等输入
            inputStr = inputStr.replace("\n", "");
            setInputContent(inputStr);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        /** 拦截回车键*/
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Consumes both key down and key up for Enter, so the key neither inserts a line break
            // nor triggers an action.
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The second argument is always true; the dialog closes right after the listener has taken the
     * message.
     */
    private void onSendTextMessage(String message) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onSendTextMessage(message, true);
            dismiss();
        }
    }

    private void onSoftLayoutChanged() {
        Rect r = new Rect();
        View view = getRootView();
        view.getWindowVisibleDisplayFrame(r);
        // Example at density 3: with the keyboard open diff is about 900, which is stored; when it
        // closes diff drops to 0, which is at most 300 while the last diff of 900 is above 300, so
        // the dialog dismisses.
        int diff = view.getBottom() - r.bottom;
        //1.和基准值比较 2.和上一次的状态比较
        if (diff <= mSoftKeyboardHeight && mLastDiff > mSoftKeyboardHeight) {
            /** 本次过小 而上一次不小  软键盘是隐藏状态*/
            dismiss();
        }
        mLastDiff = diff;
    }

    public interface onInputListener {
        public void onSetNull();
        public void onSendTextMessage(String message, boolean isDanmu);
    }

    /**
     * Resets the keyboard tracking, then forces the keyboard up and immediately hides it from the
     * input's window.
     */
    private void onSoftDismiss() {
        mLastDiff = 0;
        mInputMethodManager.showSoftInput(mInputView, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
    }
}
