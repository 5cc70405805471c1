/*
 * Builds tag text views and adds them to a ZFlowLayout. Both public methods share createTag for
 * the padding, gravity and 12 sp text, and addTagView for the margins. addTag adds an icon on the
 * left, a fixed grey rounded background and dark text. addHobbyTag takes both colours from strings
 * and leaves the background or text colour as created when its string is empty.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.DensityUtils;

/**
 * A wrapping row of tags: addTag puts an icon before the text, addHobbyTag paints the tag in the
 * hobby's own colours.
 */
public class FlowLayout extends ZFlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTag(@DrawableRes int iconRes, String text) {
        TextView tag = createTag(text);
        // The icon goes into the left slot at its intrinsic size; the three zeros leave the top,
        // right and bottom slots empty.
        tag.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        tag.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 3));
        tag.setTextColor(getResources().getColor(R.color.color_333333));
        tag.setBackground(roundBackground(Color.parseColor("#F6F7F8")));
        addTagView(tag);
    }

    /**
     * color is the tag background, colorWord its text colour, both as "#RRGGBB".
     */
    public void addHobbyTag(String color, String colorWord, String name) {
        TextView tag = createTag(name);
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for any other non-empty string.
            tag.setBackground(roundBackground(Color.parseColor(color)));
        }
        if (!TextUtils.isEmpty(colorWord)) {
            tag.setTextColor(Color.parseColor(colorWord));
        }
        addTagView(tag);
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        int horizontal = DensityUtils.dpToPx(getContext(), 8);
        int vertical = DensityUtils.dpToPx(getContext(), 3);
        tag.setPadding(horizontal, vertical, horizontal, vertical);
        tag.setGravity(Gravity.CENTER_VERTICAL);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setText(text);
        return tag;
    }

    private GradientDrawable roundBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 12));
        drawable.setColor(color);
        return drawable;
    }

    private void addTagView(TextView tag) {
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        int gap = DensityUtils.dpToPx(getContext(), 6);
        // Each tag gets a gap above it and to its right only. With no left margin, the spacing
        // between neighbours comes from the right margin of the tag before.
        params.setMargins(0, gap, gap, 0);
        addView(tag, params);
    }
}
