/*
 * Cycles a list of strings through a TextSwitcher, sliding each new line up into place and
 * reporting the index of the shown line when it is tapped. setAnimTime installs this class as the
 * view factory and sets the in and out slides. setTextStillTime creates the Handler that drives
 * the cycle, and setTextList replaces the strings and restarts from the first one. The Handler
 * posts message 0 to itself again after each step, so one startScroll keeps the lines turning
 * until stopScroll sends message 1. setTextStyle must come before setAnimTime, because setFactory
 * builds the child views from the style fields at that moment.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lansarex.minemodule.R;

import com.quavivex.base.ext.DimensionKt;

import java.util.ArrayList;

/**
 * 竖直方向滚动
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * These style defaults are read only inside makeView, so changing them after setFactory has
     * built the switcher's children does not restyle those children.
     */
    private float textSize = 15;
    private int padding = 5;
    private int textColor = Color.BLACK;
    /**
     * Stays null until setTextStillTime runs, and startScroll and stopScroll both dereference it,
     * so that call must come first.
     */
    private Handler handler;

    private Context context;
    private ArrayList<String> textList;
    /**
     * Holds a running step count rather than a list position, and is reduced modulo the list size
     * wherever it is used; -1 means no line has been shown yet.
     */
    private int currentIndex = -1;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.textList = new ArrayList<>();
    }

    /**
     * 设置文字大小、内边距和颜色
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    /**
     * Delegates to the two-argument constructor, so the list is created there as well.
     */
    public VerticalTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * 设置动画时间
     */
    public void setAnimTime(long duration) {
        // ViewSwitcher.setFactory calls makeView straight away for both of its children, which is
        // why the style has to be set beforehand.
        setFactory(this);
        // 位移距离与动画时长取同一数值
        Animation in = new TranslateAnimation(0, 0, duration, 0);
        in.setDuration(duration);
        AccelerateInterpolator ai = new AccelerateInterpolator();
        in.setInterpolator(ai);
        // The outgoing line moves from 0 up to -duration, the same upward direction as the
        // incoming one, so the old line leaves at the top while the new one rises from below.
        Animation out = new TranslateAnimation(0, 0, 0, -duration);
        out.setDuration(duration);
        out.setInterpolator(ai);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置文字停留的时间
     */
    public void setTextStillTime(final long millis) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // With an empty list nothing is shown, but the loop still schedules the
                        // next step, so lines appear once setTextList fills the list.
                        if (textList.size() > 0) {
                            currentIndex++;
                            // For example, with three strings currentIndex runs 0, 1, 2, 3, and
                            // the lines shown are items 0, 1, 2 and then 0 again.
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // Re-posting on every step is what keeps the loop alive, and removing
                        // message 0 is the only way to end it.
                        handler.sendEmptyMessageDelayed(0, millis); // 间隔时间
                        break;
                    case 1:
                        // Cancels the pending next step, and with it the whole loop.
                        handler.removeMessages(0);
                        break;
                }
            }

        };
    }

    /**
     * Copies the strings into the view's own list, so later changes to titles do not affect it.
     * Setting the index back to -1 makes the next step show item 0, but scrolling is neither
     * started nor stopped here.
     */
    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentIndex = -1;
    }

    public void startScroll() {
        // Clearing any queued step first keeps a second startScroll from running two loops at
        // double speed.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void stopScroll() {
        // The stop is queued as a message instead of removing messages here, so it takes effect on
        // the handler's thread in order with any steps already queued.
        handler.sendEmptyMessage(1);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.END);
        // Each line is limited to one row, with the red-packet icon drawn at its end.
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setClickable(true);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.red_packet_2);
        // 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, DimensionKt.dpToPx(15), DimensionKt.dpToPx(16));
        // The icon goes in the right-hand compound slot; setCompoundDrawables uses the bounds set
        // just above.
        t.setCompoundDrawables(null, null, drawable1, null);
        t.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips clicks before the first step (index still -1) and clicks while
                // the list is empty.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    // The listener gets the same position that handleMessage displayed: with four
                    // strings and currentIndex 5, it receives 5 % 4 = 1.
                    onItemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return t;
    }

    /**
     * May stay null, in which case taps on a line do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
