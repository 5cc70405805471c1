/*
 * A row of four tabs, message, friend, follow and fans, inflated from
 * R.layout.view_horizontal_switch_title into this LinearLayout. Every constructor inflates and
 * binds the views, so the public fields are usable right after construction. A tap on a tab calls
 * selectTitle with its index 0 to 3, which enlarges, bolds and underlines that tab and resets the
 * other three, then reports the index to the single OnPageChangeListener if one is set.
 * selectTitle can also be called directly to move the highlight without notifying the listener.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.utils.ToastUtils;

public class HorizontalSwitchTitleView extends LinearLayout implements View.OnClickListener {

    public RelativeLayout layoutMessage;
    public TextView tvMessageName;
    public View viewMessageUnderline;
    public RelativeLayout layoutFriend;
    public TextView tvFriendName;
    public View viewFriendUnderline;
    public RelativeLayout layoutFollow;
    public TextView tvFollowName;
    public View viewFollowUnderline;
    public RelativeLayout layoutFans;
    public TextView tvFansName;
    public View viewFansUnderline;
    /**
     * Used by selectTitle for the connectivity check and the toast string.
     */
    private Context mContext;
    private OnPageChangeListener listener;

    public HorizontalSwitchTitleView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public HorizontalSwitchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    public HorizontalSwitchTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, so
        // findViewById in findView can reach them.
        inflate(context, R.layout.view_horizontal_switch_title, this);
        findView();
    }

    /**
     * Only the four RelativeLayout containers get click listeners, so a tap anywhere in a tab's
     * area selects it; the text and underline views are kept for styling.
     */
    private void findView() {
        tvMessageName = findViewById(R.id.tv_message_name);
        viewMessageUnderline = findViewById(R.id.view_message_underline);
        tvFriendName = findViewById(R.id.tv_friend_name);
        viewFriendUnderline = findViewById(R.id.view_friend_underline);
        tvFollowName = findViewById(R.id.tv_follow_name);
        viewFollowUnderline = findViewById(R.id.view_follow_underline);
        tvFansName = findViewById(R.id.tv_fans_name);
        viewFansUnderline = findViewById(R.id.view_fans_underline);
        layoutMessage = findViewById(R.id.layout_message);
        layoutMessage.setOnClickListener(this);
        layoutFriend = findViewById(R.id.layout_friend);
        layoutFriend.setOnClickListener(this);
        layoutFollow = findViewById(R.id.layout_follow);
        layoutFollow.setOnClickListener(this);
        layoutFans = findViewById(R.id.layout_fans);
        layoutFans.setOnClickListener(this);
    }

    public void selectTitle(int index) {
        // When offline a toast is shown, but the tab switch below still happens.
        if (!HttpUtil.getInstance().isNetworkConnected(mContext)) {
            ToastUtils.showToast(mContext.getResources().getString(R.string.net_error_message));
        }
        switch (index) {
            case 0:
                setSelected(tvMessageName, viewMessageUnderline, true);
                setSelected(tvFriendName, viewFriendUnderline, false);
                setSelected(tvFollowName, viewFollowUnderline, false);
                setSelected(tvFansName, viewFansUnderline, false);
                break;
            case 1:
                setSelected(tvMessageName, viewMessageUnderline, false);
                setSelected(tvFriendName, viewFriendUnderline, true);
                setSelected(tvFollowName, viewFollowUnderline, false);
                setSelected(tvFansName, viewFansUnderline, false);
                break;
            case 2:
                setSelected(tvMessageName, viewMessageUnderline, false);
                setSelected(tvFriendName, viewFriendUnderline, false);
                setSelected(tvFollowName, viewFollowUnderline, true);
                setSelected(tvFansName, viewFansUnderline, false);
                break;
            case 3:
                setSelected(tvMessageName, viewMessageUnderline, false);
                setSelected(tvFriendName, viewFriendUnderline, false);
                setSelected(tvFollowName, viewFollowUnderline, false);
                setSelected(tvFansName, viewFansUnderline, true);
                break;
            // Indexes outside 0 to 3 leave every tab as it was.
            default:
                break;
        }
    }

    private void setSelected(TextView tvName, View viewUnderline, boolean isSelected) {
        // setTextSize(float) takes sp, so the selected tab is 21 sp and the others 16 sp.
        tvName.setTextSize(isSelected ? 21 : 16);
        // The selected state lets any state-dependent colours in the layout follow the tab.
        tvName.setSelected(isSelected);
        Typeface boldTypeface = Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL);
        tvName.setTypeface(boldTypeface);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift
        // when the selection moves.
        viewUnderline.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each branch updates the visuals before notifying, so a listener that reads this view
        // already sees the new selection.
        int id = v.getId();
        if (id == R.id.layout_message) {
            selectTitle(0);
            if (listener != null) {
                listener.onPageSelected(0);
            }
        } else if (id == R.id.layout_friend) {
            selectTitle(1);
            if (listener != null) {
                listener.onPageSelected(1);
            }
        } else if (id == R.id.layout_follow) {
            selectTitle(2);
            if (listener != null) {
                listener.onPageSelected(2);
            }
        } else if (id == R.id.layout_fans) {
            selectTitle(3);
            if (listener != null) {
                listener.onPageSelected(3);
            }
        }
    }

    public void addPageChangeListener(OnPageChangeListener l) {
        // A later call replaces the earlier listener; null stops notifications.
        this.listener = l;
    }

    /**
     * Receives the tab index 0 to 3 after a user tap; selectTitle by itself never calls it.
     */
    public interface OnPageChangeListener {
        /**
         * 页面切换回调函数
         *
         * @param position 页面位置
         */
        void onPageSelected(int position);
    }
}
