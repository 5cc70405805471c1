/*
 * Shows the audience a full-screen list of a chat room's music and a header for the track now
 * playing. The list comes from ApiClient for the room id that the builder stores in a static
 * field, so setRoomId must run before the dialog is shown. The first load happens in initView, and
 * each MusicMineState event on the EventBus refetches the list and applies the event's play or
 * stop status. The current track is kept in a static field, and tapping the avatar opens that
 * track creator's personal page. EventBus registration is made in onCreateView and removed in
 * onDestroy.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.event.MusicMineState;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.widgets.adapter.MusicListAudienceDetailAdapter;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomMusicAudienceDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView playListView;
    private ImageView backButton;
    private RelativeLayout emptyView;
    private MusicListAudienceDetailAdapter musicAdapter;
    private CheeseAvatarView avatarView;
    private TextView musicNameView;
    private TextView shareNameView;

    /**
     * Replaced by each successful fetch; indexOfMusic searches this list, so it always reflects
     * the latest response.
     */
    private List<MusicMineModel> musicList;

    /**
     * Static, so it is shared by every instance and outlives a single dialog; updateNowPlaying and
     * onSuccess write it, and onClick reads it to pick the creator to open.
     */
    private static MusicMineModel playingMusic;

    /**
     * Static and written only by the builder, so every dialog uses the room id from the most
     * recent setRoomId call.
     */
    private static String roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chatroom_audience_music, container);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window exists, for the full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    /**
     * Runs on the main thread because the response handler touches views; the event's model is
     * passed so the refetched list can be marked with its status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextMusicEventEventBus(MusicMineState musicState) {
        fetchPlayList(roomId, musicState.getMusicMine());
    }

    private void initView(View view) {
        TextView titleView = view.findViewById(R.id.toolbar_title);
        titleView.setText("");
        musicAdapter = new MusicListAudienceDetailAdapter();
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        playListView = view.findViewById(R.id.rv_music_play_list);
        backButton = view.findViewById(R.id.iv_upload_back);
        emptyView = view.findViewById(R.id.rl_music_play_list_empty);

        backButton.setOnClickListener(this);
        playListView.setLayoutManager(linearLayoutManager);
        playListView.setAdapter(musicAdapter);
        // The response is delivered on the main thread after this method returns, so the header
        // views found below are assigned before onSuccess uses them.
        loadPlayList(roomId);

        avatarView = view.findViewById(R.id.image_logo);
        musicNameView = view.findViewById(R.id.tv_music_name);
        shareNameView = view.findViewById(R.id.tv_music_share_name);

        avatarView.setOnClickListener(this);
    }

    /**
     * Passing no model makes onSuccess take the branch that scans the list for a "play" or "pause"
     * entry.
     */
    private void loadPlayList(String roomId) {
        fetchPlayList(roomId, null);
    }

    private void fetchPlayList(String roomId, MusicMineModel musicModel) {
        ApiClient.getInstance().getMusicMineList(roomId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<MusicMineModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                // A request still running when the dialog is destroyed ends there: its answer
                // would need the dialog's context, which is gone once it is detached.
                getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
                });
            }

            @Override
            protected void onSuccess(List<MusicMineModel> list) {
                // A null list and an empty list both show the empty placeholder.
                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                musicList = list;
                // The entry whose id matches the event's model is forced to "stop" or to "play".
                // For example, an event model with status "pause" still marks its entry "play" and
                // becomes playingMusic. A model whose id is not in the list changes no entry.
                if (musicModel != null) {
                    Integer index = indexOfMusic(musicModel);
                    if (index != null) {
                        if (TextUtils.equals(musicModel.playStatus, "stop")) {
                            musicList.get(index).playStatus = "stop";
                            playingMusic = null;
                        } else {
                            musicList.get(index).playStatus = "play";
                            playingMusic = musicModel;
                        }
                        musicAdapter.notifyItemChanged(index);
                    }
                    // The header first shows the event's result, then the first entry marked
                    // "play" replaces it, so a playing entry in the list wins.
                    updateNowPlaying(playingMusic);
                    if (musicList != null) {
                        for (MusicMineModel mineModel : musicList) {
                            if (TextUtils.equals(mineModel.playStatus, "play")) {
                                updateNowPlaying(mineModel);
                                break;
                            }
                        }
                    } else {
                        updateNowPlaying((MusicMineModel) null);
                    }
                } else {
                    // Every "play" or "pause" entry is passed on in list order, so the last such
                    // entry ends up in the header; with none, the header keeps its old content.
                    if (list != null) {
                        for (MusicMineModel mineModel : list) {
                            if (TextUtils.equals(mineModel.playStatus, "play") || TextUtils.equals(mineModel.playStatus, "pause")) {
                                updateNowPlaying(mineModel);
                            }
                        }
                    }
                }
                musicAdapter.setData(list);
            }

            @Override
            public void showMessage(int code, String msg) {
                super.showMessage(code, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_upload_back) {
            dismiss();
        } else if (v.getId() == R.id.image_logo) {
            // The avatar does nothing until some track has been recorded as playing.
            if (playingMusic != null) {
                navigateToPersonal(playingMusic.creatorId);
            }
        }
    }

    /**
     * A null or empty creator id returns without navigating; otherwise ARouter opens the personal
     * page with the id as the "currentPersonId" extra.
     */
    private void navigateToPersonal(String creatorId) {
        if (TextUtils.isEmpty(creatorId)) {
            return;
        }
        ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", creatorId)
                .navigation();
    }

    /**
     * Also records the track in the static playingMusic, so a null argument clears both the header
     * and the avatar's navigation target.
     */
    private void updateNowPlaying(MusicMineModel musicMineModel) {
        playingMusic = musicMineModel;
        if (musicMineModel == null) {
            avatarView.setAvatarUrl("");
            musicNameView.setText("");
            shareNameView.setText("");
            return;
        }
        avatarView.setAvatarUrl(musicMineModel.creatorAvatar);
        if (musicNameView != null) {
            if (TextUtils.isEmpty(musicMineModel.musicCreator)) {
                musicNameView.setText(musicMineModel.musicName);
            } else {
                // For example, the name "Song" with the creator "Band" is shown as "Song-Band".
                musicNameView.setText(musicMineModel.musicName + "-" + musicMineModel.musicCreator);
            }
        }
        String creator = musicMineModel.creator;
        if (TextUtils.isEmpty(creator)) {
            // A missing sharer name falls back to a string resource; getContext() needs the dialog
            // to still be attached.
            String creatorStr = getContext().getResources().getString(R.string.from_share_des);
            creator = creatorStr;
        } else {
            creator = "" + creator;
        }
        if (shareNameView != null) {
            shareNameView.setText(creator);
        }
    }

    /**
     * Returns the position of the first entry whose id matches, or null for a null model, an empty
     * list or no match.
     */
    private Integer indexOfMusic(MusicMineModel musicModel) {
        if (musicModel == null) {
            return null;
        }
        if (musicList == null || musicList.size() == 0) {
            return null;
        }
        for (int index = 0; index < musicList.size(); index++) {
            if (musicList.get(index).id == musicModel.id) {
                return index;
            }
        }
        return null;
    }

    /**
     * The constructor creates the dialog at once. setRoomId writes the static field, so it affects
     * every instance, not only the one returned by build().
     */
    public static class ChatRoomMusicAudienceDialogBuilder {
        private ChatRoomMusicAudienceDialog dialog;

        public ChatRoomMusicAudienceDialogBuilder() {
            dialog = new ChatRoomMusicAudienceDialog();
        }

        public ChatRoomMusicAudienceDialog build() {
            return dialog;
        }

        public ChatRoomMusicAudienceDialogBuilder setRoomId(String curRoomId) {
            roomId = curRoomId;
            return this;
        }


    }
}
