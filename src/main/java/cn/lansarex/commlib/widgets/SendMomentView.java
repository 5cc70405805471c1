/*
 * Inflates the view_send_moment layout into this ConstraintLayout from every constructor and adds
 * no behaviour beyond the inflated children.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;

/**
 * 发布动态
 */
public class SendMomentView extends ConstraintLayout {

    public SendMomentView(Context context) {
        super(context);
        initView(context);
    }

    public SendMomentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendMomentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        inflate(context, R.layout.view_send_moment, this);
    }

}
