/*
 * A two-tab header for music, with "mine" at position 0 and "all" at position 1. Tapping a tab's
 * layout calls selectTitle. It enlarges and marks the chosen title, shows its underline, hides the
 * other underline, and reports the position to the single registered listener. Until the first
 * selection, only the all-music underline is hidden.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;

/**
 * <p>
 * 音乐tab切换
 */
public class MusicHorizontalTabView extends LinearLayout implements View.OnClickListener {
    //页面切换回调
    private OnPageChangeListener listener;
    /**
     * Public, so outside code can reach the titles, tab layouts and underlines directly.
     */
    public TextView tvAllMusic, tvMineMusic;
    public LinearLayout layoutAllMusicBag, layoutMineMusic;
    public View viewAllMusicUnderline, viewMineMusicUnderline;

    public MusicHorizontalTabView(Context context) {
        super(context);
        init(context);
    }

    public MusicHorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicHorizontalTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化布局
     */
    private void init(Context context) {
        // Inflated into this layout, so findView can look the children up on this view.
        inflate(context, R.layout.view_music_horizontal_tab, this);
        findView();
    }

    /**
     * 控件初始化
     */
    private void findView() {
        this.tvMineMusic = findViewById(R.id.tv_mine_music);
        this.viewMineMusicUnderline = findViewById(R.id.view_mine_music_underline);
        this.tvAllMusic = findViewById(R.id.tv_all_music);
        this.viewAllMusicUnderline = findViewById(R.id.view_all_music_underline);
        this.layoutMineMusic = findViewById(R.id.layout_mine_music);
        this.layoutMineMusic.setOnClickListener(this);
        this.layoutAllMusicBag = findViewById(R.id.layout_all_music_bag);
        this.layoutAllMusicBag.setOnClickListener(this);
        // Hidden with GONE only at start; setSelected later uses INVISIBLE, so the underline then
        // keeps its space.
        viewAllMusicUnderline.setVisibility(GONE);
    }


    /**
     * 选中方法
     */
    public void selectTitle(int position) {
        // Positions other than 0 and 1 change no tab but are still reported to the listener.
        switch (position) {
            case 0:
                setSelected(tvMineMusic, viewMineMusicUnderline, true);
                setSelected(tvAllMusic, viewAllMusicUnderline, false);
                break;
            case 1:
                setSelected(tvMineMusic, viewMineMusicUnderline, false);
                setSelected(tvAllMusic, viewAllMusicUnderline, true);
                break;
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /**
     * 设置选中时的操作
     */
    private void setSelected(TextView textView, View selectView, boolean isSelected) {
        // 18 for the selected title and 16 otherwise, in sp, the unit setTextSize(float) uses.
        textView.setTextSize(isSelected ? 18 : 16);
        // Sets the selected state so a state-based text color on the title can follow the chosen
        // tab.
        textView.setSelected(isSelected);
        selectView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 点击事件实现
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_mine_music) {
            selectTitle(0);
        } else if (id == R.id.layout_all_music_bag) {
            selectTitle(1);
        }
    }

    /**
     * 回调接口
     */
    public interface OnPageChangeListener {
        /**
         * 选中的页数
         */
        void onPageSelected(int position);
    }

    /**
     * 添加回调执行接口
     */
    public void addPageChangeListener(OnPageChangeListener listener) {
        // Keeps one listener only; each call replaces the previous one.
        this.listener = listener;
    }
}
