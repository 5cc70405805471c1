/*
 * A header that only inflates its layout into this LinearLayout and offers no way to change it
 * afterwards.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.lansarex.commlib.databinding.ViewPersonTreeHeaderBinding;

/**
 * The certification dialog's header with a row of five avatars of certified users.
 */
public class PersonHeaderTree5View extends LinearLayout {

    public PersonHeaderTree5View(Context context) {
        this(context, null);
    }

    public PersonHeaderTree5View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonHeaderTree5View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is not kept because nothing reads or sets its views after inflation.
        ViewPersonTreeHeaderBinding.inflate(LayoutInflater.from(context), this);
    }

}
