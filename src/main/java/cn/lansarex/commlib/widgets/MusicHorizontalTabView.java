/*
 * Two tabs inflated from view_music_horizontal_tab, each a text with an underline. selectTab makes
 * the chosen tab larger, selected and underlined, and the other plain. A tap on either container
 * maps its id to 0 or 1, restyles through selectTab and then reports that position to the one
 * listener.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;

/**
 * 音乐tab切换: tab 0 is my music, tab 1 the shared music.
 */
public class MusicHorizontalTabView extends LinearLayout implements View.OnClickListener {

    private OnTabSelectListener listener;
    private TextView tvMineMusic;
    private TextView tvAllMusic;
    private View viewMineMusicUnderline;
    private View viewAllMusicUnderline;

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

    private void init(Context context) {
        inflate(context, R.layout.view_music_horizontal_tab, this);
        tvMineMusic = findViewById(R.id.tv_mine_music);
        viewMineMusicUnderline = findViewById(R.id.view_mine_music_underline);
        tvAllMusic = findViewById(R.id.tv_all_music);
        viewAllMusicUnderline = findViewById(R.id.view_all_music_underline);
        findViewById(R.id.layout_mine_music).setOnClickListener(this);
        findViewById(R.id.layout_all_music_bag).setOnClickListener(this);
    }

    /**
     * Styles the tab as selected; the listener is not told.
     */
    public void selectTab(int position) {
        // Each tab is set from its own comparison, so an index other than 0 or 1 leaves both tabs
        // unselected.
        setSelected(tvMineMusic, viewMineMusicUnderline, position == 0);
        setSelected(tvAllMusic, viewAllMusicUnderline, position == 1);
    }

    private void setSelected(TextView textView, View underline, boolean isSelected) {
        // The single-argument setTextSize takes sp: 18 sp for the selected tab, 16 sp for the
        // other.
        textView.setTextSize(isSelected ? 18 : 16);
        textView.setSelected(isSelected);
        // INVISIBLE keeps the hidden underline's space, so the row does not shift when the
        // selection moves.
        underline.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two containers use this listener, so any id other than layout_mine_music is
        // layout_all_music_bag and maps to 1.
        int position = v.getId() == R.id.layout_mine_music ? 0 : 1;
        selectTab(position);
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void addPageChangeListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
