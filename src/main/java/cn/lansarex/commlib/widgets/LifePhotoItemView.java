package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

/**
 * One life-photo category to upload into. The category comes from the layout: lifePhotoType is
 * the type sent with the photo (1 日常, 2 兴趣, 3 旅行, 4 宠物, 99 其它), lifePhotoTypeName its name.
 */
public class LifePhotoItemView extends LinearLayout {

    private int type;
    private String typeName;

    public LifePhotoItemView(Context context) {
        this(context, null);
    }

    public LifePhotoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifePhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_life_photo_item, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LifePhotoItemView);
        type = array.getInt(R.styleable.LifePhotoItemView_lifePhotoType, 0);
        typeName = array.getString(R.styleable.LifePhotoItemView_lifePhotoTypeName);
        array.recycle();
        ((TextView) findViewById(R.id.tv_life_photo_type)).setText(typeName);
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
