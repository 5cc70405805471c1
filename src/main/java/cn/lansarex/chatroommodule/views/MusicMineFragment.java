/*
 * Shows the user's own song list inside a ChatRoomMusicDialog parent and runs its player controls.
 * Tapping a row, the play/pause icon, the previous and next buttons, and a PlayNextMusicEvent from
 * EventBus each pick a song, set its playStatus to "play", "pause" or "stop", redraw that row and
 * pass the request on to the parent dialog's player methods. Songs are matched by id, and
 * playPositionModel holds the current song between calls. After each change the list and current
 * song go to ChatRoomManager through setPlayMusicData, and setMineMusicList reads the current song
 * and status back from it when a new list arrives. The play icon doubles as state: music_play
 * means nothing is playing and music_pause means a song is playing.
 */
package cn.lansarex.chatroommodule.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.event.PlayNextMusicEvent;
import cn.lansarex.chatroommodule.viewModels.ChatRoomManager;
import cn.lansarex.chatroommodule.viewModels.adapters.MusicMineListAdapter;
import cn.lansarex.chatroommodule.views.dialogs.ChatRoomMusicDialog;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the previous, next and play/pause buttons share one
 * onClick dispatcher.
 */
public class MusicMineFragment extends Fragment implements View.OnClickListener {
    private RecyclerView musicMineList;
    private MusicMineListAdapter mMusicMineListAdapter;
    /**
     * Null until setMineMusicList is given a list. Adapter row positions are used directly as
     * indices into this list, so both must hold the same songs in the same order.
     */
    private List<MusicMineModel> mMusicMineList;

    private ImageView ivMusicPlayIcon;
    private SeekBar musicSeekBar;
    private RelativeLayout noDataLayout;

    /**
     * The current song, or null when none is chosen. It is compared by id, not by reference, and
     * after each lookup it is rebound to the list's own element so that later playStatus edits
     * change the shown row.
     */
    private MusicMineModel playPositionModel;
    /**
     * Index of ChatRoomManager's current song in the last list given to setMineMusicList; only
     * written and read there.
     */
    private Integer playPosition;

    public static final MusicMineFragment newInstance() {
        return new MusicMineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_mine_list, container, false);
        initViews(view);

        // onCreateView can run again for the same fragment after its view is recreated, while
        // unregistering happens only in onDestroy, and EventBus rejects a second register of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Delivered on the main thread because playNextMusic changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextMusicEventEventBus(PlayNextMusicEvent event) {
        playNextMusic();
    }

    /**
     * Must run before the playback methods, which use the adapter and play icon created here
     * without null checks; only setMineMusicList checks for them.
     */
    public void initViews(View view) {
        mMusicMineListAdapter = new MusicMineListAdapter();

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());

        musicMineList = view.findViewById(R.id.music_mine_list);
        noDataLayout = view.findViewById(R.id.no_data_layout);

        musicMineList.setLayoutManager(linearLayoutManager);
        musicMineList.setAdapter(mMusicMineListAdapter);

        ivMusicPlayIcon = (ImageView) view.findViewById(R.id.iv_music_play_icon);
        view.findViewById(R.id.iv_music_next).setOnClickListener(this);
        view.findViewById(R.id.iv_music_last).setOnClickListener(this);
        view.findViewById(R.id.iv_music_play_icon).setOnClickListener(this);

        // Only the close icon in each row is registered as a child click view; the child listener
        // below deletes that song on the server.
        mMusicMineListAdapter.addChildClickViewIds(R.id.iv_music_mine_close);
        mMusicMineListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_music_mine_close) {
                    MusicMineModel clickMusicModel = (MusicMineModel) adapter.getItem(position);

                    // The request runs on a new thread and its result is handled on the main
                    // thread, where the list and views are changed.
                    CheeseRepository.getInstance().deleteMineMusic(clickMusicModel.id)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CheeseBaseObserver<EmptyModel>() {
                                @Override
                                protected void onSuccess(EmptyModel result) {
                                    // The row is looked up again by id, since the list may have
                                    // changed after the tap. If the song is no longer in the list,
                                    // nothing is removed.
                                    Integer removeIndex = findPositionByModel(clickMusicModel);
                                    if (removeIndex == null) {
                                        return;
                                    }

                                    // Deleting the current song first stops playback in the parent
                                    // and clears the current song stored in ChatRoomManager; the
                                    // shortened list is saved again below.
                                    if (playPositionModel != null && clickMusicModel.id == playPositionModel.id) {
                                        playPositionModel = null;
                                        if ((ChatRoomMusicDialog) getParentFragment() != null) {
                                            ((ChatRoomMusicDialog) getParentFragment()).stopMusic();
                                        }
                                        ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, null);
                                    }

                                    // intValue() matters: remove(Integer) would pick
                                    // List.remove(Object) and search for an equal element instead
                                    // of removing by index.
                                    mMusicMineList.remove(removeIndex.intValue());
                                    mMusicMineListAdapter.setList(mMusicMineList);
                                    mMusicMineListAdapter.notifyDataSetChanged();
                                    setNoDataLayoutVisible(mMusicMineList);
                                    // Saves the shortened list with the current song, which is
                                    // null if the deleted song was the current one.
                                    ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);
                                    if ((ChatRoomMusicDialog) getParentFragment() != null) {
                                        ((ChatRoomMusicDialog) getParentFragment()).updateMineMusicList(mMusicMineList);
                                    }

                                    // isAdded() guards getResources(), which throws if the
                                    // response arrives after the fragment is detached.
                                    if (playPositionModel == null && isAdded()) {
                                        ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_play, null));
                                    }
                                }

                                @Override
                                public void onSafeFailed(int code, String errMsg) {
                                    // A failure leaves the list unchanged; its handling is left to
                                    // CheeseBaseObserver.
                                    super.onSafeFailed(code, errMsg);
                                }
                            });
                }
            }
        });

        mMusicMineListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // Tapping the song that is already current returns early, whether it is playing or
                // paused, so it is not restarted.
                if (mMusicMineList != null && mMusicMineList.get(position) != null) {
                    if (playPositionModel != null && ((MusicMineModel) mMusicMineListAdapter.getItem(position)).id == playPositionModel.id) {
                        return;
                    }

                    // The parent starts playback first; ChatRoomManager and the row states are
                    // updated after.
                    if ((ChatRoomMusicDialog) getParentFragment() != null) {
                        ((ChatRoomMusicDialog) getParentFragment()).playMusic(mMusicMineList, mMusicMineList.get(position));
                    }

                    ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, mMusicMineList.get(position));

                    mMusicMineList.get(position).playStatus = "play";
                    // playPositionModel still holds the old song here, so its row is found and set
                    // to stop before playPositionModel moves to the tapped song.
                    if (playPositionModel != null && findPositionByModel(playPositionModel) != null) {
                        Integer index = findPositionByModel(playPositionModel);
                        if (index != null) {
                            mMusicMineList.get(index).playStatus = "stop";
                            adapter.notifyItemChanged(index);
                        }
                    }

                    adapter.notifyItemChanged(position);
                    playPositionModel = mMusicMineList.get(position);
                    if (isAdded()) {
                        ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
                    }
                }
            }
        });

        // Progress is a volume from 0 to 100; with no stored volume the bar starts at 50.
        musicSeekBar = view.findViewById(R.id.music_seek_bar);
        musicSeekBar.setMax(100);
        musicSeekBar.setProgress(ChatRoomManager.newInstance().getMusicPlayVolume() == null ? 50 : ChatRoomManager.newInstance().getMusicPlayVolume());
        // The listener is attached after setProgress, so restoring the stored volume is not sent
        // back to the parent.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from touch or from code, goes to the parent and to
                // ChatRoomManager, but only while the parent dialog is present.
                if ((ChatRoomMusicDialog) getParentFragment() != null) {
                    ((ChatRoomMusicDialog) getParentFragment()).setMusicPublishVolume(progress);
                    ChatRoomManager.newInstance().setMusicPlayVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Linear search by id that returns the first matching index, or null when the list is null,
     * empty or has no song with that id; model must be non-null. Example: ids [7, 3, 9] and a
     * model with id 9 give 2.
     */
    private Integer findPositionByModel(MusicMineModel model) {
        if (mMusicMineList == null || mMusicMineList.size() == 0) {
            return null;
        }

        Integer position = null;

        for (int i = 0; i < mMusicMineList.size(); i++) {
            if (mMusicMineList.get(i).id == model.id) {
                position = i;
                return position;
            }
        }

        return position;
    }

    /**
     * Shows the empty placeholder for a null or empty list and hides it otherwise.
     */
    private void setNoDataLayoutVisible(List<MusicMineModel> musicMineList) {
        if (musicMineList == null || musicMineList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else if (!musicMineList.isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_music_next) {
            playNextMusic();
        } else if (v.getId() == R.id.iv_music_last) {
            playLastMusic();
        } else if (v.getId() == R.id.iv_music_play_icon) {
            // There is no separate playing flag: the state is read from which drawable the icon
            // shows, by comparing its ConstantState with that of a freshly loaded music_play or
            // music_pause drawable.
            Drawable.ConstantState constantState = ivMusicPlayIcon.getDrawable().getConstantState();

            // A drawable without a constant state cannot be compared, so the click is ignored.
            if (constantState == null) {
                return;
            }

            //如果当前状态是play,则点击就应该是播放
            if (constantState.equals(ContextCompat.getDrawable(getContext(), R.mipmap.music_play).getConstantState())) {
                // With no current song, play starts from the first song; with one it resumes. A
                // null or empty list only shows a toast asking the user to add music.
                if (mMusicMineList != null && mMusicMineList.size() > 0) {
                    if (playPositionModel == null) {
                        playPositionModel = mMusicMineList.get(0);
                        playMusic(mMusicMineList, playPositionModel);
                    } else {
                        resumePlayMusic();
                    }
                } else {
                    ToastUtils.showToast("先去添加音乐吧");
                }
            } else if (constantState.equals(ContextCompat.getDrawable(getContext(), R.mipmap.music_pause).getConstantState())) {
                // The pause icon means a song is playing, so this click pauses it.
                pauseMusic();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each time the fragment starts, the current song is marked "play" and the pause icon is
        // shown, unless that song is paused.
        updatePlayMusicView(playPositionModel);
    }

    /**
     * Marks the given song as playing and shows the pause icon, but only when it is still in the
     * list and its status is not "pause"; a paused song leaves the row and icon unchanged.
     */
    private void updatePlayMusicView(MusicMineModel mineMusicModel) {
        if (mineMusicModel == null) {
            return;
        }

        Integer index = findPositionByModel(mineMusicModel);
        if (index == null) {
            return;
        }

        if (mMusicMineList == null || mMusicMineList.size() == 0) {
            return;
        }

        if (TextUtils.equals("pause", mMusicMineList.get(index).playStatus)) {
            return;
        }

        mMusicMineList.get(index).playStatus = "play";

        mMusicMineListAdapter.notifyItemChanged(index);
        // Rebinds playPositionModel to the list's element and saves it to ChatRoomManager.
        playPositionModel = mMusicMineList.get(index);

        ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);
        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
        }
    }

    /**
     * Unlike a row tap, this sets no other row to stop; onClick uses it only when no song is
     * current.
     */
    private void playMusic(List<MusicMineModel> musicList, MusicMineModel musicModel) {
        playPositionModel = musicModel;

        Integer index = findPositionByModel(playPositionModel);
        if (index == null) {
            return;
        }

        mMusicMineList.get(index).playStatus = "play";
        mMusicMineListAdapter.notifyItemChanged(index);
        playPositionModel = mMusicMineList.get(index);

        if ((ChatRoomMusicDialog) getParentFragment() != null) {
            ((ChatRoomMusicDialog) getParentFragment()).playMusic(musicList, playPositionModel);
        }

        ChatRoomManager.newInstance().setPlayMusicData(musicList, playPositionModel);
        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
        }
    }

    /**
     * The parent is told to pause even with no current song. The row is set to "pause" only when
     * the current song is still in the list, while the icon switches to music_play whenever the
     * fragment is attached.
     */
    public void pauseMusic() {
        if ((ChatRoomMusicDialog) getParentFragment() != null) {
            ((ChatRoomMusicDialog) getParentFragment()).pauseMusic();
        }

        if (playPositionModel != null) {
            Integer index = findPositionByModel(playPositionModel);
            if (index != null) {
                mMusicMineList.get(index).playStatus = "pause";
                playPositionModel = mMusicMineList.get(index);

                ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);

                mMusicMineListAdapter.notifyItemChanged(index);
            }
        }

        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_play, null));
        }
    }

    /**
     * Mirrors pauseMusic: the parent resumes, the current row is set back to "play" and the icon
     * shows music_pause.
     */
    private void resumePlayMusic() {
        if ((ChatRoomMusicDialog) getParentFragment() != null) {
            ((ChatRoomMusicDialog) getParentFragment()).resumePlayMusic();
        }

        if (playPositionModel != null) {
            Integer index = findPositionByModel(playPositionModel);
            if (index != null) {
                mMusicMineList.get(index).playStatus = "play";
                playPositionModel = mMusicMineList.get(index);

                ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);

                mMusicMineListAdapter.notifyItemChanged(index);
            }
        }

        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
        }
    }

    /**
     * Moves to the previous song and wraps from the first to the last. Example: with 4 songs,
     * index 0 scrolls to and plays index 3, and index 2 plays index 1. With no current song, or
     * one no longer in the list, nothing happens.
     */
    private void playLastMusic() {
        if (playPositionModel == null) {
            return;
        }

        Integer index = findPositionByModel(playPositionModel);
        if (index == null) {
            return;
        }

        int lastIndex;
        if (index == 0) {
            // Only the wrap case scrolls the list, to its last row.
            musicMineList.smoothScrollToPosition(mMusicMineList.size() - 1);
            lastIndex = Math.max(0, mMusicMineList.size() - 1);
        } else {
            lastIndex = Math.max(0, index - 1);
        }

        // Stop is written before play, so with a single song, where both indices are 0, that row
        // ends as "play" and the parent restarts it.
        mMusicMineList.get(index).playStatus = "stop";
        mMusicMineList.get(lastIndex).playStatus = "play";

        mMusicMineListAdapter.notifyItemChanged(index);
        mMusicMineListAdapter.notifyItemChanged(lastIndex);

        if ((ChatRoomMusicDialog) getParentFragment() != null) {
            ((ChatRoomMusicDialog) getParentFragment()).playMusic(mMusicMineList, mMusicMineList.get(lastIndex));
        }
        playPositionModel = mMusicMineList.get(lastIndex);

        ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);
        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
        }
    }

    /**
     * Also runs for PlayNextMusicEvent. Wraps from the last song to the first: with 4 songs, index
     * 3 gives 0 and index 1 gives 2. With no current song, or one no longer in the list, nothing
     * happens.
     */
    private void playNextMusic() {
        if (playPositionModel == null) {
            return;
        }

        Integer index = findPositionByModel(playPositionModel);
        if (index == null) {
            return;
        }
        int nextIndex;
        if (mMusicMineList.size() == index + 1) {
            nextIndex = 0;
        } else {
            nextIndex = index + 1;
        }
        // As in playLastMusic, stop is written before play so that a one-song list ends with its
        // row as "play".
        mMusicMineList.get(index).playStatus = "stop";
        mMusicMineList.get(nextIndex).playStatus = "play";

        mMusicMineListAdapter.notifyItemChanged(index);
        mMusicMineListAdapter.notifyItemChanged(nextIndex);

        if ((ChatRoomMusicDialog) getParentFragment() != null) {
            ((ChatRoomMusicDialog) getParentFragment()).playMusic(mMusicMineList, mMusicMineList.get(nextIndex));
        }
        playPositionModel = mMusicMineList.get(nextIndex);

        ChatRoomManager.newInstance().setPlayMusicData(mMusicMineList, playPositionModel);
        if (isAdded()) {
            ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_pause, null));
        }
    }

    /**
     * Can run before the views exist: then noDataLayout and the adapter are null, so the list is
     * stored and the method returns without showing it.
     */
    public void setMineMusicList(List<MusicMineModel> musicMineList) {
        if (noDataLayout != null) {
            setNoDataLayoutVisible(musicMineList);
        }

        // A null list stops playback in the parent, empties the adapter and shows the play icon,
        // but leaves mMusicMineList and playPositionModel as they were.
        if (musicMineList == null) {
            if (mMusicMineListAdapter != null) {
                mMusicMineListAdapter.setList(null);
            }
            if ((ChatRoomMusicDialog) getParentFragment() != null) {
                ((ChatRoomMusicDialog) getParentFragment()).stopMusic();
            }

            if (ivMusicPlayIcon != null && isAdded()) {
                ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.music_play, null));
            }
            return;
        }

        this.mMusicMineList = musicMineList;

        if (mMusicMineListAdapter == null) {
            return;
        }
        mMusicMineListAdapter.setList(musicMineList);

        // Replaces the fragment's current song with the one stored in ChatRoomManager, which may
        // be null.
        playPositionModel = ChatRoomManager.newInstance().getmPlayMusicModel();

        // findMusicIsInList returns an index only when the parent dialog is present and
        // ChatRoomManager holds a current song whose id is in this list.
        playPosition = findMusicIsInList(musicMineList);

        if (playPosition != null) {
            if (mMusicMineList.get(playPosition) != null) {
                // The row takes the stored song's playStatus, so it shows play or pause as saved.
                mMusicMineList.get(playPosition).playStatus = playPositionModel.playStatus;
            }
            mMusicMineListAdapter.notifyItemChanged(playPosition);

            if (isAdded()) {
                // The icon follows ChatRoomManager's background status: "pause" shows music_play
                // so that a tap resumes, and any other value shows music_pause.
                int resId = TextUtils.equals("pause", ChatRoomManager.newInstance().getBackMusicPlayStatus()) ? R.mipmap.music_play : R.mipmap.music_pause;

                if (ivMusicPlayIcon != null && isAdded()) {
                    ivMusicPlayIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null));
                }
            }
        }
    }

    /**
     * Like findPositionByModel, but it matches the song stored in ChatRoomManager against the
     * given list, and it also returns null when there is no parent dialog.
     */
    private Integer findMusicIsInList(List<MusicMineModel> mMusicMineList) {
        if (mMusicMineList == null || mMusicMineList.size() == 0) {
            return null;
        }

        if ((ChatRoomMusicDialog) getParentFragment() == null) {
            return null;
        }

        if (ChatRoomManager.newInstance().getmPlayMusicModel() == null) {
            return null;
        }

        Integer position = null;
        for (int i = 0; i < mMusicMineList.size(); i++) {
            if (mMusicMineList.get(i).id == ChatRoomManager.newInstance().getmPlayMusicModel().id) {
                position = i;
                return position;
            }
        }
        return position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered in onDestroy, not when the view is destroyed, so that onCreateView's
        // register guard finds the fragment still registered when its view is recreated.
        EventBus.getDefault().unregister(this);
    }
}
