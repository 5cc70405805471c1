/*
 * Shows a title and one line that cycles through a list of strings every INTERVAL ms on the main
 * thread. setData fills the list and shows the first entry. start begins cycling only with two or
 * more entries, and stop or detaching cancels it through the running flag and the removed
 * callback.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页任务入口：标题加一行轮播的未完成任务名，每 3 秒切换一条
 */
public class MineVerticaScrollItemView extends LinearLayout {

    private static final long INTERVAL = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> items = new ArrayList<>();
    private TextView titleText;
    private TextView contentText;
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting when stopped or when setData has emptied the list, which
            // ends the cycle.
            if (!running || items.isEmpty()) {
                return;
            }
            // Wraps around: with 3 items, index 2 becomes (2+1)%3 = 0.
            index = (index + 1) % items.size();
            contentText.setText(items.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MineVerticaScrollItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineVerticaScrollItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineVerticaScrollItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_mine_vertical_scroll_item, this);
        titleText = findViewById(R.id.tv_scroll_title);
        contentText = findViewById(R.id.tv_scroll_content);
    }

    public void setData(String title, List<String> list) {
        titleText.setText(title);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Resets to the first entry but leaves a running cycle alone. The next step still fires on
        // its old schedule and moves to index 1.
        index = 0;
        contentText.setText(items.isEmpty() ? "" : items.get(0));
    }

    public void start() {
        // Cancels any pending step first, so calling start twice never posts two loops that would
        // each advance the line every interval.
        stop();
        if (items.size() > 1) {
            running = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the handler from running steps for a view that is no longer
        // attached.
        stop();
        super.onDetachedFromWindow();
    }
}
