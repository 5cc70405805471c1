/*
 * A four-slot verification code entry. An EditText takes each keystroke; its watcher moves the
 * text into the codes list and clears the field, and a key listener removes the last entry on
 * delete. Every change moves one shared blinking cursor to the next empty slot, rewrites the four
 * digit TextViews, highlights the underline of the slot to fill, and tells the listener whether
 * the code is complete. getVerificationCode joins the stored entries in order.
 */
package cn.lansarex.commlib.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码
 */
public class VerificationCode extends RelativeLayout {

    private TextView code1View, code2View, code3View, code4View;
    private View underline1, underline2, underline3, underline4;
    private EditText codeInput;
    private InputMethodManager inputMethodManager;

    // 存放验证码
    private List<String> codes = new ArrayList<>();

    private final Context context;

    private ImageView cursor1, cursor2, cursor3, cursor4;
    /**
     * One animator is shared by all four cursors, and setCursorView retargets it, so only one
     * cursor blinks at a time.
     */
    private ValueAnimator cursorAnimator;
    private OnInputListener inputListener;

    /**
     * Called after every add or delete, not just once. Reaching four entries fires onCodeEntered;
     * any other count fires onCodeIncomplete, including the count left after deleting from a full
     * code.
     */
    public interface OnInputListener {

        /**
         * 验证码输完后回调
         *
         * @param code
         */
        void onCodeEntered(String code);

        /**
         * 验证码未输完 回调
         */
        void onCodeIncomplete();
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public VerificationCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VerificationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void showKeyboard() {
        if (inputMethodManager != null) {
            if (codeInput != null) {
                // Posts the request 200 ms later on the input's queue; nothing happens if the
                // service or the field is missing.
                codeInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.showSoftInput(codeInput, 0);
                    }
                }, 200);
            }
        }
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.verification_code, this);
        bindViews(view);
        setupListeners();
    }

    private void bindViews(View view) {
        code1View = view.findViewById(R.id.tv_code1);
        code2View = view.findViewById(R.id.tv_code2);
        code3View = view.findViewById(R.id.tv_code3);
        code4View = view.findViewById(R.id.tv_code4);
        codeInput = view.findViewById(R.id.et_code);
        underline1 = view.findViewById(R.id.v1);
        underline2 = view.findViewById(R.id.v2);
        underline3 = view.findViewById(R.id.v3);
        underline4 = view.findViewById(R.id.v4);
        cursor1 = view.findViewById(R.id.ic_cursor1);
        cursor2 = view.findViewById(R.id.ic_cursor2);
        cursor3 = view.findViewById(R.id.ic_cursor3);
        cursor4 = view.findViewById(R.id.ic_cursor4);
        // 光标闪烁动画
        setCursorView(cursor1);
        codeInput.requestFocus();
    }

    private void setupListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    // 清空控件数据，否则会重复
                    codeInput.setText("");
                    // With four entries stored, further input is cleared and dropped. Text that
                    // arrives in one change, such as a paste, becomes a single entry in one slot.
                    if (codes.size() < 4) {
                        codes.add(s.toString());
                        // The cursor moves to the slot after the newest entry; at four entries the
                        // last cursor hides and the blinking stops.
                        if (codes.size() == 1) {
                            cursor1.setVisibility(GONE);
                            cursor2.setVisibility(VISIBLE);
                            setCursorView(cursor2);
                        } else if (codes.size() == 2) {
                            cursor2.setVisibility(GONE);
                            cursor3.setVisibility(VISIBLE);
                            setCursorView(cursor3);
                        } else if (codes.size() == 3) {
                            cursor3.setVisibility(GONE);
                            cursor4.setVisibility(VISIBLE);
                            setCursorView(cursor4);
                        } else if (codes.size() == 4) {
                            cursor4.setVisibility(GONE);
                            stopCursorAnimation();
                        }
                        refreshCodeViews();
                    }
                }
            }
        });
        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so each press removes one entry rather than one for the
                // down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 判断删除键
                    if (codes.size() > 0) {
                        // An empty list skips this block and returns false, leaving the key to
                        // normal handling.
                        codes.remove(codes.size() - 1);
                        // After a removal the cursor goes to the slot just emptied. A size of 3
                        // shows the fourth cursor and restarts the blinking that was cancelled
                        // when the code was full.
                        if (codes.size() == 3) {
                            cursor4.setVisibility(VISIBLE);
                            setCursorView(cursor4);
                        } else if (codes.size() == 2) {
                            cursor4.setVisibility(GONE);
                            cursor3.setVisibility(VISIBLE);
                            setCursorView(cursor3);
                        } else if (codes.size() == 1) {
                            cursor3.setVisibility(GONE);
                            cursor2.setVisibility(VISIBLE);
                            setCursorView(cursor2);
                        } else if (codes.size() == 0) {
                            cursor2.setVisibility(GONE);
                            cursor1.setVisibility(VISIBLE);
                            setCursorView(cursor1);
                        }
                        refreshCodeViews();
                        // Returning true consumes the delete, so the empty field does not also
                        // process it.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void refreshCodeViews() {
        // Slots beyond the entry count show empty text; with two entries, the third and fourth are
        // blank.
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        code1View.setText(code1);
        code2View.setText(code2);
        code3View.setText(code3);
        code4View.setText(code4);
        refreshUnderlines();
        notifyInputListener();
    }

    private void refreshUnderlines() {
        int line1 = R.mipmap.enter_bottom1;
        int line2 = R.mipmap.enter_bottom2;
        underline1.setBackgroundResource(line1);
        underline2.setBackgroundResource(line1);
        underline3.setBackgroundResource(line1);
        underline4.setBackgroundResource(line1);
        // Only the slot at index codes.size() gets the second image, and three or four entries
        // both mark the fourth. For example, two entries highlight the third underline.
        if (codes.size() == 0) {
            underline1.setBackgroundResource(line2);
        }
        if (codes.size() == 1) {
            underline2.setBackgroundResource(line2);
        }
        if (codes.size() == 2) {
            underline3.setBackgroundResource(line2);
        }
        if (codes.size() >= 3) {
            underline4.setBackgroundResource(line2);
        }
    }

    /**
     * 监听数据
     */
    private void notifyInputListener() {
        if (inputListener == null) {
            return;
        }

        if (codes.size() == 4) {
            inputListener.onCodeEntered(getVerificationCode());
        } else {
            inputListener.onCodeIncomplete();
        }
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public String getVerificationCode() {
        // An empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (String code : codes) {
            builder.append(code);
        }
        return builder.toString();
    }

    /**
     * 设置光标闪动动画
     *
     * @param view
     */
    private void setCursorView(ImageView view) {
        // Created on the first call with that call's view; later calls only retarget it. Each call
        // reapplies a 500 ms fade from 1 to 0 that reverses forever, one full blink per second,
        // and restarts it.
        if (cursorAnimator == null) {
            cursorAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        } else {
            cursorAnimator.setTarget(view);
        }
        cursorAnimator.setDuration(500);
        cursorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cursorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        cursorAnimator.start();
    }

    public void stopCursorAnimation() {
        // Does nothing until the first setCursorView call has created the animator.
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
        }
    }
}
