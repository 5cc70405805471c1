/*
 * Player bar for the music dialog: it shows the current song's name, sharer and avatar, with
 * play/pause, previous/next, play-mode and volume controls. Most buttons forward to a
 * PlayControllerListener set through setOnMusicControllerClickListener. The list-description text
 * and play-first go to the ChatRoomMusicDialog passed to setFragment. Volume and play mode are
 * stored in MusicPlayerManager. Play/pause and play mode have no separate state field: the icon
 * currently shown is the state, read back by comparing drawable constant states. bindMusic
 * supplies the song and collection id used for tracking and for the avatar's profile link.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public class MusicPlayControllerView extends ConstraintLayout implements View.OnClickListener {
    private Context context;
    private CheeseAvatarView avatarView;
    private TextView musicNameText;
    private TextView shareNameText;
    private TextView listDesText;
    private RelativeLayout voiceBg;
    /**
     * Must be set before the user touches the controls; every forwarding call dereferences it
     * without a null check.
     */
    public PlayControllerListener listener;
    private SeekBar seekBar;
    private ImageView voiceBtn;
    private ImageView voiceCloseBtn;
    private ImageView lastBtn;
    private ImageView nextBtn;
    private ImageView playIcon;
    private ImageView playModeBtn;
    private MusicMineModel music;
    /**
     * Only feeds the "Musicinto" tracking value and the description text's visibility.
     */
    private Boolean desBtnVisible = false;
    /**
     * Stored from setPlayStatus but not read anywhere in this class.
     */
    private String playStatus;
    private ChatRoomMusicDialog fragment;
    /**
     * Playlist id from bindMusic, sent as "CollectionID" in tracking events.
     */
    private Integer collectionId;

    public void setFragment(ChatRoomMusicDialog fragment) {
        this.fragment = fragment;
    }

    public MusicPlayControllerView(Context context) {
        this(context, null);
    }

    public MusicPlayControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before initViews, because initViews looks up all child
     * views by id.
     */
    public MusicPlayControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_music_play_controller, this);
        setBackgroundColor(Color.TRANSPARENT);
        initViews();
    }


    private void initViews() {
        voiceBtn = findViewById(R.id.iv_voice_btn);
        voiceBg = findViewById(R.id.v_voice_bg);
        voiceCloseBtn = findViewById(R.id.iv_music_voice_close);
        musicNameText = findViewById(R.id.tv_music_name);
        shareNameText = findViewById(R.id.tv_music_share_name);
        listDesText = findViewById(R.id.tv_music_list_des);
        playModeBtn = findViewById(R.id.iv_change_play_mode);
        playIcon = findViewById(R.id.iv_music_play_icon);
        nextBtn = findViewById(R.id.iv_music_next);
        lastBtn = findViewById(R.id.iv_music_last);

        nextBtn.setOnClickListener(this);
        lastBtn.setOnClickListener(this);

        playModeBtn.setOnClickListener(this);

        avatarView = findViewById(R.id.image_logo);

        avatarView.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        voiceCloseBtn.setOnClickListener(this);
        listDesText.setOnClickListener(this);
        playIcon.setOnClickListener(this);

        seekBar = findViewById(R.id.music_seek_bar);
        // Volume runs 0 to 100 and defaults to 50 when the manager has none stored. The start
        // value is set before the change listener is attached, so it triggers no callback.
        seekBar.setMax(100);
        seekBar.setProgress(MusicPlayerManager.getInstance().getVolume() == null ? 50 : MusicPlayerManager.getInstance().getVolume());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change, including each step of a drag, is sent to the listener and saved
                // as the manager's volume.
                listener.seekTo(i);
                MusicPlayerManager.getInstance().setVolume(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Opens the volume panel; iv_music_voice_close hides it again.
        if (view.getId() == R.id.iv_voice_btn) {
            if(music != null) {
                Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                        .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
            }
            voiceBg.setVisibility(View.VISIBLE);
            listener.showVolume();
        } else if (view.getId() == R.id.iv_music_voice_close) {
            voiceBg.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_music_list_des) {
            if (fragment != null) {
                fragment.playShareMusic(MusicPlayerManager.getInstance().getMusicPlayListId());
            }
        } else if (view.getId() == R.id.iv_music_play_icon) {
            // With no current song, play starts the dialog's first song instead of toggling. This
            // path needs setFragment to have been called.
            if(MusicPlayerManager.getInstance().getCurrentMusic() == null){
                fragment.playFirstMusic();
                return;
            }
            Drawable.ConstantState state1 = playIcon.getDrawable().getConstantState();
            // The play icon is shown while paused, so tapping it switches to the pause icon and
            // starts playback. A pause icon does the reverse. Any other drawable matches neither
            // branch and is ignored.
            if (state1.equals(ContextCompat.getDrawable(context, R.mipmap.music_play).getConstantState())) {//暂停
                if(music != null) {
                    Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                            .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
                }
                playIcon.setImageResource(R.mipmap.music_pause);
                listener.play();
            } else if (state1.equals(ContextCompat.getDrawable(context, R.mipmap.music_pause).getConstantState())) {
                if(music != null) {
                    Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                        .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
                }
                playIcon.setImageResource(R.mipmap.music_play);
                listener.pause();
            }
        } else if (view.getId() == R.id.iv_music_next) {
            if(music != null) {
                Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                        .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
            }
            listener.playNext();
        } else if (view.getId() == R.id.iv_music_last) {
            if(music != null) {
                Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                        .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
            }
            listener.playPrevious();
        } else if (view.getId() == R.id.iv_change_play_mode) {
            // Play mode cannot change until a song is current.
            if(MusicPlayerManager.getInstance().getCurrentMusic() == null){
                return;
            }
            Drawable.ConstantState state1 = playModeBtn.getDrawable().getConstantState();
            // Toggles between "single" (repeat one) and "cycle" (loop list). The icon and the
            // manager's playlist name are updated together.
            if (state1.equals(ContextCompat.getDrawable(context, R.mipmap.music_play_type_turn).getConstantState())) {
                if(music != null) {
                    Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                            .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
                }
                playModeBtn.setImageResource(R.mipmap.music_play_type_single);
                MusicPlayerManager.getInstance().setPlaylistName("single");
            } else if (state1.equals(ContextCompat.getDrawable(context, R.mipmap.music_play_type_single).getConstantState())) {
                if(music != null) {
                    Tracker.eventWithParams("", new EventParams().put("Musicinto", desBtnVisible ? "" : "").put("Musicoperation", "")
                            .put("CollectionID", collectionId).put("MusicID", music.id).put("Sharer", music.creatorId));
                }
                playModeBtn.setImageResource(R.mipmap.music_play_type_turn);
                MusicPlayerManager.getInstance().setPlaylistName("cycle");
            }
        } else if(view.getId() == R.id.image_logo){
            if(music != null){
                openPersonalPage(music.creatorId);
            }
        }
    }

    /**
     * Only "play" changes the icon, to pause; any other status leaves the icon as it is.
     */
    public void setPlayStatus(String playStatus){
        this.playStatus = playStatus;
        if(TextUtils.equals(playStatus, "play")){//播放
            playIcon.setImageResource(R.mipmap.music_pause);
        }
    }

    /**
     * A null song clears the texts and avatar and shows the play icon; collectionId is still
     * stored.
     */
    public void bindMusic(Integer id, MusicMineModel music) {
        collectionId = id;
        this.music = music;
        if (music == null) {
            avatarView.setAvatarUrl("");
            musicNameText.setText("");
            playIcon.setImageResource(R.mipmap.music_play);
            shareNameText.setText("");
            return;
        }

        avatarView.setAvatarUrl(music.creatorAvatar);

        if(musicNameText != null){
            // Example: "Song" with creator "Artist" shows "Song-Artist"; with no creator it shows
            // just "Song".
            if (TextUtils.isEmpty(music.musicCreator)){
                musicNameText.setText(music.musicName);
            }else{
                musicNameText.setText(music.musicName + "-" + music.musicCreator);
            }
        }
        // Shows the pause icon when the manager's playlist title is "play"; otherwise the icon is
        // left unchanged.
        if(TextUtils.equals(MusicPlayerManager.getInstance().getPlaylistTitle(), "play")){//正在播放
            playIcon.setImageResource(R.mipmap.music_pause);
        }

        String shareNameDes;
        String name = music.creator;
        // An empty sharer name falls back to the from_share_des string resource.
        if (TextUtils.isEmpty(name)) {
            shareNameDes = getContext().getResources().getString(R.string.from_share_des);
        } else {
            shareNameDes = "" + name;
        }

        if(shareNameText != null) {
            shareNameText.setText(shareNameDes);
        }
    }

    /**
     * Opens the personal page route with the user id as the "currentPersonId" extra; an empty id
     * does nothing.
     */
    private void openPersonalPage(String targetUserId) {
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", targetUserId)
                .navigation();

    }

    /**
     * INVISIBLE keeps the description's layout space, so the other controls do not shift when it
     * is hidden.
     */
    public void setDesBtnVisible(boolean visible) {
        desBtnVisible = visible;
        if(listDesText != null) {
            listDesText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void hideVoiceBg() {
        if (voiceBg != null) {
            voiceBg.setVisibility(View.GONE);
        }
    }

    public void setOnMusicControllerClickListener(PlayControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the playback controls; the host implements the actual audio handling.
     */
    public interface PlayControllerListener {

        void play();

        void pause();

        void playNext();

        void playPrevious();

        void showVolume();

        /**
         * Receives the volume seek bar's 0–100 progress on every change.
         */
        void seekTo(int currentProgress);
    }

    /**
     * Does the same as hideVoiceBg: it hides the volume panel if it exists.
     */
    public void dismissVoiceBg() {
        if (voiceBg != null) {
            voiceBg.setVisibility(View.GONE);
        }
    }
}
