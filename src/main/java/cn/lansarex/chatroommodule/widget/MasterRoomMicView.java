/*
 * Shows the room's host seat and forwards taps on the avatar and on the follow text to one
 * listener. The host model given to setMasterRoomMicModel is kept and gates the speaking ripple:
 * showVolumeAnimator runs an endless scale-and-fade on the speaking view only while a host is set,
 * and clearing the host stops it. The animator is built once and reused; detaching cancels it, and
 * attaching again restarts it only if the speaking view was left visible. Name, room id, score and
 * follow visibility are set separately by the caller.
 */
package cn.lansarex.chatroommodule.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;

import com.bumptech.glide.Glide;

/**
 * The host seat: the host's avatar and name, the room id and score, a follow button and a ripple
 * while the host speaks.
 */
public class MasterRoomMicView extends RelativeLayout {

    public interface MasterRoomMicViewListener {
        //点击主持人麦位
        void showMasterInfo();

        //关注主持人
        void followMaster();
    }

    private final ImageView ivAvatar;
    private final View vSpeaking;
    private final TextView tvName;
    private final TextView tvRoomId;
    private final TextView tvRoomScore;
    private final TextView tvFollow;
    /**
     * Null means an empty seat; showVolumeAnimator reads it, so a speaking signal for an empty
     * seat hides the ripple instead.
     */
    private ChatRoomUserInfoModel masterUserInfo;
    private MasterRoomMicViewListener listener;
    /**
     * Built on the first speaking signal and kept for the life of the view.
     */
    private ObjectAnimator speakingAnimator;

    public MasterRoomMicView(Context context) {
        this(context, null);
    }

    public MasterRoomMicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterRoomMicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_master_room_mic, this);
        ivAvatar = findViewById(R.id.iv_master_avatar);
        vSpeaking = findViewById(R.id.v_master_speaking);
        tvName = findViewById(R.id.tv_master_name);
        tvRoomId = findViewById(R.id.tv_master_room_id);
        tvRoomScore = findViewById(R.id.tv_master_room_score);
        tvFollow = findViewById(R.id.tv_master_follow);
        ivAvatar.setOnClickListener(v -> {
            if (listener != null) listener.showMasterInfo();
        });
        tvFollow.setOnClickListener(v -> {
            if (listener != null) listener.followMaster();
        });
    }

    public void setListener(MasterRoomMicViewListener listener) {
        this.listener = listener;
    }

    /**
     * A null model shows the empty host seat.
     */
    public void setMasterRoomMicModel(ChatRoomUserInfoModel model) {
        this.masterUserInfo = model;
        if (model == null) {
            ivAvatar.setImageResource(R.mipmap.room_mic_empty);
            // Clearing the host also stops a ripple started for the previous host. Only the avatar
            // and ripple change here; name, room id and score keep their last text until their
            // setters are called.
            showVolumeAnimator(false);
        } else {
            // Glide ties the load to this view, and the default avatar shows until the host's
            // image arrives.
            Glide.with(this).load(model.getAvatar()).placeholder(R.mipmap.avatar_default).into(ivAvatar);
        }
    }

    public ChatRoomUserInfoModel getMasterUserInfo() {
        return masterUserInfo;
    }

    public void setUserName(String userName) {
        tvName.setText(userName);
    }

    public void setRoomId(String roomId) {
        tvRoomId.setText(roomId);
    }

    public void setRoomScore(String roomScore) {
        tvRoomScore.setText(roomScore);
    }

    /**
     * Takes a visibility: View.VISIBLE shows the follow button.
     */
    public void setRelation(int visibility) {
        tvFollow.setVisibility(visibility);
    }

    public void showVolumeAnimator(boolean showSpeaking) {
        if (showSpeaking && masterUserInfo != null) {
            vSpeaking.setVisibility(VISIBLE);
            if (speakingAnimator == null) {
                // Each cycle grows the view by 20% while fading it from opaque to clear; halfway
                // through, at 400 ms, it is 1.1 times its size at alpha 0.5.
                speakingAnimator = ObjectAnimator.ofPropertyValuesHolder(vSpeaking,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
                speakingAnimator.setDuration(800);
                // Repeats until cancelled, so every path that ends speaking must go through
                // cancel.
                speakingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            // isStarted stops repeated speaking signals from restarting the cycle from its
            // beginning each time.
            if (!speakingAnimator.isStarted()) speakingAnimator.start();
        } else {
            if (speakingAnimator != null) speakingAnimator.cancel();
            // INVISIBLE keeps the ripple's space in the layout, and it is also the state
            // onAttachedToWindow reads as not speaking.
            vSpeaking.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility serves as the speaking flag: it is VISIBLE only after
        // showVolumeAnimator(true) with a host set, so a view reattached mid-speech resumes the
        // ripple.
        if (speakingAnimator != null && vSpeaking.getVisibility() == VISIBLE
                && !speakingAnimator.isStarted()) {
            speakingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, so the endless animator does not keep running
        // off screen.
        if (speakingAnimator != null) speakingAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
