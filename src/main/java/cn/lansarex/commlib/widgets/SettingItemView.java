/*
 * One row of a settings screen. Each constructor chains to the three-argument one, which inflates
 * view_setting_item and binds its title text, content text and arrow image. XML attributes control
 * whether the arrow shows and the content text colour. The setters change the two texts and the
 * content colour at runtime.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

/**
 * 设置个人信息页面条目
 */
public class SettingItemView extends RelativeLayout {

    private TextView titleView ,contentView;
    private ImageView arrowView;
    private Context context;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation must come before the findViewById calls, because the three children exist only
        // after it.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        titleView = findViewById(R.id.tv_item_left_des);
        contentView = findViewById(R.id.tv_item_content);
        arrowView = findViewById(R.id.iv_item_right_arrow);
        // The arrow is shown unless the attribute is false; GONE also removes the space it takes.
        boolean showRight = ta.getBoolean(R.styleable.SettingItemView_showRightArrow, true);
        arrowView.setVisibility(showRight ? VISIBLE : GONE);
        // The content colour falls back to the color_333333 resource when the attribute is unset.
        int color = ta.getColor(R.styleable.SettingItemView_showRightTextColor,getResources().getColor(R.color.color_333333));
        contentView.setTextColor(color);
        ta.recycle();
    }

    public void setTypeName(String typeName) {
        titleView.setText(typeName);
    }

    public void setContentName(String content) {
        contentView.setText(content);
    }

    public void setContentColor(int color){
        contentView.setTextColor(color);
    }
}
