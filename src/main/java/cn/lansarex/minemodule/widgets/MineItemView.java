/*
 * A row with an icon and a description taken from the des and icon XML attributes, plus an
 * optional red-packet badge. setText replaces the description, setTextLikeNum shows the badge with
 * a leading plus sign, and hideRedPacket hides the badge again.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.R;

public class MineItemView extends RelativeLayout {

    Context context;
    TextView desView;
    TextView  redPacketView;

    public MineItemView(Context context) {
        this(context, null);

    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_mine, this);
        // Attributes come from the commlib styleable MineItemView. Either value may be absent: a
        // missing des gives null text, which shows as empty, and a missing icon gives no image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, cn.lansarex.commlib.R.styleable.MineItemView);

        ImageView iconView = (ImageView) findViewById(R.id.iv_item_mine_icon);
        desView = findViewById(R.id.tv_item_mine_des);
        redPacketView = findViewById(R.id.tv_red_packet2);

        String desText = typedArray.getString(cn.lansarex.commlib.R.styleable.MineItemView_des);
        Drawable icon = typedArray.getDrawable(cn.lansarex.commlib.R.styleable.MineItemView_icon);
        // Both values are read before recycle; after recycle the TypedArray must not be used.
        typedArray.recycle();

        desView.setText(desText);
        iconView.setImageDrawable(icon);
    }

    public void setText(String desText) {
        desView.setText(desText);
    }

    /**
     * 点赞红包信息
     */
    public void setTextLikeNum(String title) {
        // Made visible on every call, so the badge reappears after hideRedPacket.
        redPacketView.setVisibility(View.VISIBLE);
        // For example, "5" shows "+5". The size 15f is in sp, the default unit of
        // setTextSize(float).
        redPacketView.setText("+" + title);
        redPacketView.setTextSize(15f);
        redPacketView.setTextColor(context.getResources().getColor(R.color.color_FF4C49));

    }

    public void hideRedPacket() {
        redPacketView.setVisibility(View.GONE);
    }
}
