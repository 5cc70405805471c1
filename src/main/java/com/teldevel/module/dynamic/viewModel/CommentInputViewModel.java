/*
 * Holds a comment input bar's state in data-binding observables: whether the keyboard is shown,
 * whether sending is allowed, and the hint. A touch handler clears the shared comment and reply
 * ids on DynamicDetailViewModel when the box is tapped while empty. Losing focus puts back the
 * hint given to the constructor.
 */
package com.teldevel.module.dynamic.viewModel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class CommentInputViewModel {

    public ObservableBoolean keyShow = new ObservableBoolean(false);
    public ObservableBoolean canClick = new ObservableBoolean(false);
    /**
     * Its initial text is replaced at once by the constructor's defaultHint.
     */
    public ObservableField<String> hint = new ObservableField<>("请输入评论");

    /**
     * A no-op default, so a binding that reads this field before it is replaced still has a
     * listener.
     */
    public View.OnClickListener listener = view -> {};

    private final String defaultHint;
    public CommentInputViewModel(String defaultHint) {
        this.defaultHint = defaultHint;
        this.hint.set(defaultHint);
    }

    public boolean onInputClick(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Runs only when the finger lifts (ACTION_UP). The view must be an EditText, otherwise
            // the cast throws. With empty text, both static ids are set to 0L.
            if (((EditText) view).length() <= 0) {
                DynamicDetailViewModel.commentId = 0L;
                DynamicDetailViewModel.replyId = 0L;
            }
        }
        // Returning false leaves the touch to the EditText itself, so focus and cursor placement
        // still happen.
        return false;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // On losing focus, whatever hint was set in the meantime goes back to defaultHint.
            this.hint.set(this.defaultHint);
        }
    }
}
