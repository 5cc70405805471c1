package cn.lansarex.cheese.login.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The agreement check box of the login screen. The checked state is shown through the selected
 * state, so the image is a selector.
 */
public class CheckImageView extends AppCompatImageView {

    private boolean checked;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }
}
