package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.lansarex.commlib.utils.VipTurnUtils;

/**
 * The VIP badge of a level; gray once the VIP has lapsed.
 */
public class VipLevelView extends AppCompatImageView {

    public VipLevelView(Context context) {
        super(context);
    }

    public VipLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param level   the VIP level, e.g. "12"
     * @param expired true when the VIP is no longer active
     */
    public void setLevel(String level, boolean expired) {
        setImageResource(VipTurnUtils.vipPicId(level, expired ? "0" : "1"));
    }
}
