/*
 * Shows one seat of a normal room from a RoomMicModel and reports taps on the whole seat to a
 * listener, but only once a model is set. setRoomMicModel redraws the avatar or empty-seat
 * picture, the name or seat number, the mute badge and the heart count; setAudioVolume plays a
 * one-shot scale-and-fade ripple while an occupied seat is loud. The stored model is shared by
 * both paths, so volume readings for a seat with no user stop the ripple.
 */
package cn.lansarex.chatroommodule.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import com.bumptech.glide.Glide;

/**
 * One seat of a normal room: the user's avatar and name, or the empty seat with its number; a
 * banned seat shows a lock, a hidden seat its own picture and a muted seat a badge. The heart value shows when the room shows it.
 */
public class NormalRoomMicView extends RelativeLayout {

    public interface NormalRoomMicListener {
        //当前用户是否是主持人
        boolean isNormalRoomMicMaster();

        //点击麦位
        void onClickNormalRoomMicView(RoomMicModel model);
    }

    /**
     * Only volumes strictly above 8 show the ripple; 8 or below hides it.
     */
    private static final int VOLUME_THRESHOLD = 8;

    private final ImageView ivAvatar;
    private final View vRipple;
    private final ImageView ivState;
    private final TextView tvName;
    private final TextView tvHeart;
    /**
     * Read by the click listener and by setAudioVolume; null disables both.
     */
    private RoomMicModel roomMicModel;
    private NormalRoomMicListener listener;
    private ObjectAnimator rippleAnimator;

    public NormalRoomMicView(Context context) {
        this(context, null);
    }

    public NormalRoomMicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalRoomMicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_normal_room_mic, this);
        ivAvatar = findViewById(R.id.iv_mic_avatar);
        vRipple = findViewById(R.id.v_mic_ripple);
        ivState = findViewById(R.id.iv_mic_state);
        tvName = findViewById(R.id.tv_mic_name);
        tvHeart = findViewById(R.id.tv_mic_heart);
        setOnClickListener(v -> {
            if (listener != null && roomMicModel != null) listener.onClickNormalRoomMicView(roomMicModel);
        });
    }

    public void setRoomMicListener(NormalRoomMicListener listener) {
        this.listener = listener;
    }

    public void setRoomMicModel(RoomMicModel model, boolean openHeart) {
        this.roomMicModel = model;
        // A null model is stored, so taps and the ripple stop, and the views are left as they
        // were.
        if (model == null) return;
        if (model.getUserInfo() != null) {
            Glide.with(this).load(model.getUserInfo().getAvatar()).placeholder(R.mipmap.avatar_default).into(ivAvatar);
            tvName.setText(model.getUserInfo().getNickName());
        } else {
            // An empty seat cannot be speaking, so any ripple is stopped before the seat picture
            // is drawn.
            stopRipper();
            // 2 封禁, 3 隐藏
            ivAvatar.setImageResource(model.getStatus() == 2 ? R.mipmap.room_mic_fengjin
                    : model.getStatus() == 3 ? R.mipmap.room_mic_yincang : R.mipmap.room_mic_empty);
            // The seat number is formatted into the room_mic_index string in place of a name.
            tvName.setText(getResources().getString(R.string.room_mic_index, model.getMicIndex()));
        }
        // 1 闭麦
        ivState.setVisibility(model.getStatus() == 1 ? VISIBLE : GONE);
        tvHeart.setVisibility(openHeart ? VISIBLE : GONE);
        // A null or empty heartbeat shows as "0".
        tvHeart.setText(TextUtils.isEmpty(model.getHeartbeat()) ? "0" : model.getHeartbeat());
    }

    public void setAudioVolume(int volume) {
        // Volume 9 on an occupied seat starts the ripple; 8, or any volume on an empty seat, stops
        // it.
        if (volume > VOLUME_THRESHOLD && roomMicModel != null && roomMicModel.getUserInfo() != null) {
            vRipple.setVisibility(VISIBLE);
            if (rippleAnimator == null) {
                rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(vRipple,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
                // This ripple does not repeat: each start plays one 800 ms pulse that grows 30%
                // while fading out, and a later loud reading starts another once it has finished.
                rippleAnimator.setDuration(800);
            }
            // While a pulse is running, further loud readings are ignored instead of restarting
            // it.
            if (!rippleAnimator.isStarted()) rippleAnimator.start();
        } else {
            stopRipper();
        }
    }

    public void stopRipper() {
        if (rippleAnimator != null) rippleAnimator.cancel();
        // Also called from setRoomMicModel for empty seats; INVISIBLE keeps the ripple's space in
        // the layout.
        vRipple.setVisibility(INVISIBLE);
    }
}
