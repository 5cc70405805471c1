/*
 * Shows a text input pinned to the bottom of the screen and hands the entered text to a
 * SendListener. While the dialog is started, it watches layout changes of the activity's content
 * view to estimate the soft keyboard height, and it closes itself once the keyboard goes from
 * shown to hidden. Sending, from either the send button or the editor action, passes the trimmed
 * text to the listener and then dismisses. Every dismiss clears the input and calls onSetNull on
 * the listener.
 */
package cn.lansarex.commlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.commlib.R;

import com.quavivex.base.ext.DimensionKt;

public class MessageInputDialog extends Dialog implements TextWatcher, android.view.View.OnClickListener, View.OnKeyListener, View.OnLayoutChangeListener {
    private final Activity activity;
    private final SendListener listener;
    private final View contentView;
    private final InputMethodManager inputMethodManager;
    private EditText inputEdit;
    private ImageView sendButton;
    /**
     * Keyboard heights at or below this many pixels, 100 dp, count as hidden.
     */
    private final int keyboardThreshold;
    /**
     * Starts at 0, so a first layout pass, with no earlier shown keyboard, cannot dismiss the
     * dialog.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Only the value "4" changes behavior, limiting input to 20 characters in onCreate.
     */
    private String type;

    public interface SendListener {
        abstract void onSendTextMessage(String input, boolean isInput);

        abstract void onSetNull();
    }

    public MessageInputDialog(Activity activity, SendListener listener,String type) {
        super(activity, R.style.EffectPanelDialogStyle);
        this.activity = activity;
        // Looked up once here; if it is null, onStart registers no layout listener and
        // resolveContentView repeats the lookup.
        this.contentView = findContentView(activity);
        this.listener = listener;
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // E.g. at density 3 this gives 300 px.
        this.keyboardThreshold = (int)(100 * this.activity.getResources().getDisplayMetrics().density);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());

        // 初始化 View
        inputEdit = findViewById(R.id.ev_msg_edit);
        // These lookups search the content set just above, so they must follow setContentView.
        sendButton = findViewById(R.id.iv_msg_send);
        sendButton.setOnClickListener(this);
        if ("4".equals(type)){
            //消息文字长度限制
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            inputEdit.setFilters(filters);
        }

        // 设置监听器
        inputEdit.requestFocus();
        // Enter key events are consumed in onKey, so typing Enter adds no newline; line breaks
        // that still arrive are removed in afterTextChanged.
        inputEdit.setOnKeyListener(this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//文本的输入类型
        inputEdit.setSingleLine(false); //允许多行
        inputEdit.setHorizontallyScrolling(false); //将设置TextView或EditText是否显示在一个水平线中断，true为不显示断行
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //点击确认键时发送输入的文字
                sendMessage(getInputText());
                // Returning false lets the editor also run its default handling for the action
                // after the text has been sent.
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and a fixed 50 dp height, anchored to the bottom of the window.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = DimensionKt.dpToPx(50);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        if (contentView != null){
            // Added on each start and removed in onStop, so repeated show and hide cycles keep one
            // registration.
            contentView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (contentView != null) {
            contentView.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        if (inputEdit != null) {
            // inputEdit is null if the dialog is dismissed before onCreate has run; otherwise the
            // text is cleared so a reopened dialog starts empty.
            inputEdit.setText("");
        }
        if (listener != null) {
            listener.onSetNull();
        }
        super.dismiss();
    }

    public void setInputText(String text) {
        // Needs onCreate to have run, since inputEdit is assigned there.
        inputEdit.setText(text);
    }

    public String getInputText() {
        // Whitespace-only input yields an empty string after trim; before onCreate the result is
        // null.
        return inputEdit != null ? inputEdit.getText().toString().trim() : null;
    }

    private void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    private View findContentView(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private View resolveContentView() {
        // Falls back from the cached content view to a fresh lookup on the activity, then to the
        // dialog window's own root view.
        if (contentView != null)
            return contentView;
        if (activity != null)
            return findContentView(activity);
        return getWindow().getDecorView().getRootView();
    }

    private View createContentView() {
        return View.inflate(activity, R.layout.dialog_room_input_layout, null);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Set from the text before a line break is removed; the delete below re-enters this
        // method, which sets it again from what remains, so the final state matches the final
        // text.
        setSendEnabled(editable.length() > 0);
        String text = editable.toString();
        // Line breaks are removed in place, one per pass. Each delete fires this watcher again
        // until no "\n" remains, keeping the cursor position and surrounding spaces.
        int index = text.indexOf('\n');
        if (index >= 0){
            editable.delete(index, index + 1);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_msg_send) {
            sendMessage(getInputText());
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes Enter so the key never reaches the edit text.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
            return true;
        return false;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.dismissIfKeyboardHidden();
    }

    private void sendMessage(String text) {
        // Without a listener nothing is sent and the dialog stays open; empty text is still passed
        // on, since no length check is made here.
        if (listener != null) {
            listener.onSendTextMessage(text, true);
            dismiss();
        }
    }

    private void dismissIfKeyboardHidden() {
        Rect rect = new Rect();
        resolveContentView().getWindowVisibleDisplayFrame(rect);
        // Pixels of the content view that lie below the visible display frame, taken as the
        // keyboard height.
        int keyboardHeight = resolveContentView().getBottom() - rect.bottom;
        // Dismisses only on a shown-to-hidden change: with a 300 px threshold, going from 800 to 0
        // dismisses, while 0 to 0 or 800 to 600 does not.
        if (keyboardHeight <= keyboardThreshold && lastKeyboardHeight > keyboardThreshold)
            dismiss();
        // Stored after the check so the next layout change compares against this pass.
        lastKeyboardHeight = keyboardHeight;
    }
}
