/*
 * A bottom pop-up panel for a chat room, with red-packet, lottery and air-drop buttons and a
 * tappable background. It inflates its layout hidden. The owner registers a ChatRoomCallback. Each
 * button tap hides the panel and then calls the matching callback method, while a background tap
 * only hides it. setRoomIsMute stores the room-wide mute flag and updates a status label and
 * loudspeaker icon when those views are present.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;
import com.quavivex.base.activity.AppContextHolder;

@Deprecated
public class ChatRoomBottomMoreView extends ConstraintLayout implements View.OnClickListener {

    private Context context;
    private Context layoutContext;
    private ChatRoomCallback callBack;
    private GridLayout gridLayout;
    //全员禁言状态显示
    private TextView statusText;
    private TextView speakerIcon;
    /**
     * Room-wide mute flag; it is stored even when the status views are absent.
     */
    private boolean roomMuted = false;

    public ChatRoomBottomMoreView(Context context) {
        this(context, null);
    }

    public ChatRoomBottomMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomBottomMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Updates the UI only when both statusText and speakerIcon are non-null; otherwise only the
     * flag changes.
     */
    public void setRoomIsMute(boolean roomMuted) {

        this.roomMuted = roomMuted;
        if (statusText != null && speakerIcon != null) {
            if (!roomMuted) {
                statusText.setText("已开启");
                Drawable drawable = AppContextHolder.getDrawable(R.mipmap.ic_loudspeaker_open);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first, otherwise the icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                speakerIcon.setCompoundDrawables(null, drawable, null, null);
            } else {
                statusText.setText("已关闭");
                Drawable drawable = AppContextHolder.getDrawable(R.mipmap.ic_loudspeaker_close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                speakerIcon.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    private void initView(Context context) {
        layoutContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_room_bottom_more, this);
        // Hidden until the owner changes its visibility, since this class has no show method.
        setVisibility(View.GONE);

        findViewById(R.id.cl_bg).setOnClickListener(this);
        findViewById(R.id.iv_red_packet).setOnClickListener(this);
        findViewById(R.id.iv_lottery).setOnClickListener(this);
        findViewById(R.id.iv_air_drop).setOnClickListener(this);


        gridLayout = (GridLayout) findViewById(R.id.gridLayout);

    }


    public void setCallBack(ChatRoomCallback callBack) {
        this.callBack = callBack;
    }


    /**
     * Unlike the call panel, taps here are not throttled. Each action hides the panel before
     * calling the callback, which must already be set.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_bg) {
            setVisibility(View.GONE);
        } else if (viewId == R.id.iv_red_packet) {
            onRedPacketClick();
        } else if (viewId == R.id.iv_lottery) {
            onLotteryClick();
        } else if (viewId == R.id.iv_air_drop) {
            setVisibility(View.GONE);
            callBack.onAirDropClick();
        }
    }


    private void onRedPacketClick() {
        setVisibility(View.GONE);
        callBack.onRedPacketClick();
    }

    private void onLotteryClick() {
        setVisibility(View.GONE);
        callBack.onLotteryClick();
    }


    /**
     * One method per action button; background taps are not reported.
     */
    public interface ChatRoomCallback {
        void onRedPacketClick();

        void onLotteryClick();

        void onAirDropClick();
    }

}
