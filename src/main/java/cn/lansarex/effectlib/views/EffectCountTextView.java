/*
 * Shows a gift count as images: a multiply sign followed by one image per decimal digit, built
 * from image spans laid over placeholder text, and hides itself for an empty or "0" count.
 */
package cn.lansarex.effectlib.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lansarex.effectlib.R;

public class EffectCountTextView extends AppCompatTextView {


    /**
     * Indexed by digit value, so the entries must stay in order from 0 to 9.
     */
    private final int[] digitImages = {
            R.mipmap.effect_multi_0,
            R.mipmap.effect_multi_1,
            R.mipmap.effect_multi_2,
            R.mipmap.effect_multi_3,
            R.mipmap.effect_multi_4,
            R.mipmap.effect_multi_5,
            R.mipmap.effect_multi_6,
            R.mipmap.effect_multi_7,
            R.mipmap.effect_multi_8,
            R.mipmap.effect_multi_9
    };

    public EffectCountTextView(Context context) {
        this(context, null);
    }

    public EffectCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    private SpannableStringBuilder buildCountSpans(String count) {
        // The text is only a placeholder that image spans cover. Example: "12" builds
        // "multibitmapbitmap", with spans over [0,5) for the sign, [5,11) for 1 and [11,17) for 2.
        SpannableStringBuilder builder = new SpannableStringBuilder("multi");
        ImageSpan xSpan = new ImageSpan(getContext(), R.mipmap.effect_multi_x);
        int start = 0, end;
        builder.setSpan(xSpan, start, end = builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int pos = 0; pos < count.length(); pos++) {
            // Each character must be 0 to 9; any other, such as '-', makes parseInt throw
            // NumberFormatException.
            int digit = Integer.parseInt(String.valueOf(count.charAt(pos)));
            ImageSpan span = new ImageSpan(getContext(), digitImages[digit]);
            builder.append("bitmap");
            int digitEnd = builder.length();
            builder.setSpan(span, end, digitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            end = digitEnd;
        }
        return builder;
    }

    public void setCountTextView(String count) {
        // Only the exact string "0" hides the view; "00" still shows two zero images.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            SpannableStringBuilder builder = buildCountSpans(count);
            setText(builder);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // Forwards only real changes of visibility to the view.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }
}
