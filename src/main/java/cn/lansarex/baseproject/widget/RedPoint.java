/*
 * Badge view that inflates the bottom_bar_red_point layout into itself and shows a count string in
 * its inner text view.
 */
package cn.lansarex.baseproject.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.R;

public class RedPoint extends FrameLayout {

    public RedPoint(@NonNull Context context) {
        super(context);
        // Every constructor ends in init, so tv_count is found before setCount can be called.
        init();
    }

    public RedPoint(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPoint(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView tv_count;

    private void init(){
        // Passing this as the parent attaches the inflated layout directly under this FrameLayout.
        inflate(getContext(), R.layout.bottom_bar_red_point,this);
        tv_count = findViewById(R.id.tv_count);
    }

    public void setCount(String count){
        // Null and empty strings both clear the badge text, so a stale count never stays visible.
        if(!TextUtils.isEmpty(count)){
            tv_count.setText(count);
        }else {
            tv_count.setText("");
        }
    }
}
