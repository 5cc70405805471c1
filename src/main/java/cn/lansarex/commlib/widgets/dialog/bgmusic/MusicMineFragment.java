/*
 * Shows the user's own music list inside the parent ChatRoomMusicDialog and keeps a highlight on
 * the song that is playing. Each MusicMineModel carries a playStatus string ("play", "stop",
 * "pause", "resume") that the adapter renders, and playingModel points at the highlighted entry.
 * The dialog pushes data in through setMusicList and drives playback through playNext,
 * playPrevious, pausePlay, resumePlay and playFirst. Item taps and deletions call back into the
 * dialog to play or stop, and mirror the result into MusicPlayerManager as current music plus
 * playlist id 0.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.widgets.adapter.MusicMineListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.List;

public class MusicMineFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the one shared instance returned by getInstance, so its list and playing state outlive
     * a single dialog showing.
     */
    private static MusicMineFragment instance;

    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private TextView noDataBtn;
    private MusicMineListAdapter adapter;

    private List<MusicMineModel> musicList;
    /**
     * Highlighted entry, matched against musicList by id rather than by reference.
     */
    private MusicMineModel playingModel; // 正在播放的Model
    /**
     * Index of the song to continue with after a deletion; it is also set when setMusicList
     * restores the global playing song. Null means nothing is playing.
     */
    private Integer currentIndex; // 当前播放的下标
    private ChatRoomMusicDialog dialog;

    /**
     * Lazily creates the shared fragment on first call and returns that same object on every later
     * call.
     */
    public static final MusicMineFragment getInstance() {
        if (instance == null) {
            instance = new MusicMineFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_mine_list, container, false);
        initView(view);
        return view;
    }

    /**
     * The parent fragment is cast to ChatRoomMusicDialog here, and this method requires that
     * parent type. Every later dialog call is guarded by a null check because getParentFragment
     * can return null.
     */
    public void initView(View view) {
        dialog = (ChatRoomMusicDialog) getParentFragment();
        adapter = new MusicMineListAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView = view.findViewById(R.id.music_mine_list);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataBtn = view.findViewById(R.id.tv_no_data_btn);

        noDataBtn.setOnClickListener(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Registers the close icon so its taps go to the child-click listener instead of the
        // whole-row item listener.
        adapter.addChildClickViewIds(new int[]{R.id.iv_music_mine_close});
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_music_mine_close) {
                    MusicMineModel item = ((MusicMineModel) adapter.getItem(position));
                    Tracker.eventWithParams("", new EventParams().put("MusicID", item.id).put("Sharer", item.creatorId));
                    // Asks the server to remove this song for the item's id; the local list
                    // changes only after a successful response.
                    ApiClient.getInstance().getMyMusic(item.id)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseResponseObserver<EmptyModel>() {
                                @Override
                                protected void onSuccess(EmptyModel dataBean) {
                                    // The position was captured before the request, so the list
                                    // may have shrunk while it was in flight; a stale index is
                                    // dropped instead of removing the wrong row.
                                    if (position + 1 > musicList.size()) {
                                        return;
                                    }
                                    // Removing the playing song must move playback to another
                                    // song; removing any other song only drops the row.
                                    if (TextUtils.equals(musicList.get(position).playStatus, "play")) {
                                        playingModel = null;
                                        if (dialog != null) {
                                            dialog.playNext();
                                        }
                                        MusicPlayerManager.getInstance().setCurrentMusic(null);
                                        MusicPlayerManager.getInstance().setPlaylist(0, musicList);

                                        // 如果删除后 只剩最后一项了，直接清空
                                        if (musicList.size() <= 1) {
                                            currentIndex = null;
                                        } else {
                                            // 删除的是最后一首时，回到第一首 index 0
                                            if (position + 1 == musicList.size()) {
                                                currentIndex = 0;
                                            } else {
                                                // 如果不是最后一首，则让当前正在播放中的下标位置 保持不变
                                                currentIndex = position;
                                            }
                                        }
                                        // The removal happens after currentIndex is chosen,
                                        // because the last-song test needs the size before
                                        // removal.
                                        musicList.remove(position);
                                        if (currentIndex != null) {
                                            musicList.get(currentIndex).playStatus = "play";
                                            playingModel = musicList.get(currentIndex); // 把 play的单独索出来做高亮显示
                                            if (dialog != null) {
                                                dialog.playMusic(MusicPlayerManager.getInstance().getMusicPlayListId(), musicList, playingModel); // 播放歌曲
                                            }
                                        } else {
                                            if (dialog != null) {
                                                dialog.stopMusic();
                                            }
                                        }
                                        // Here playingModel is either the new song or still null
                                        // from the earlier reset, so the manager is cleared when
                                        // playback stops.
                                        MusicPlayerManager.getInstance().setCurrentMusic(playingModel);
                                        MusicPlayerManager.getInstance().setPlaylist(0, musicList);
                                    } else {
                                        musicList.remove(position);
                                    }

                                    // The adapter, the empty view and the dialog's copy all get
                                    // the same list so their state matches after a deletion.
                                    MusicMineFragment.this.adapter.setList(musicList);
                                    MusicMineFragment.this.adapter.notifyDataSetChanged();
                                    updateEmptyView(musicList);
                                    if (dialog != null) {
                                        dialog.setMusicList(musicList);
                                    }
                                }

                                @Override
                                public void showMessage(int code, String errMsg) {
                                    super.showMessage(code, errMsg);
                                }
                            });
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Nothing happens when no list has been set or the row's model is null.
                if (musicList == null || musicList.get(position) == null) {
                    return;
                }

                // Tapping the song already playing does nothing, so it does not restart.
                if (playingModel != null) {
                    // 点击正在执行的那个
                    if (MusicMineFragment.this.adapter.getItem(position).id == playingModel.id) {
                        return;
                    }
                }
                if (dialog != null) {
                    dialog.playMusic(0, musicList, musicList.get(position)); // 播放歌曲
                }
                Tracker.eventWithParams("", new EventParams().put("MusicID", musicList.get(position).id)
                        .put("Sharer", musicList.get(position).creatorId));

                MusicPlayerManager.getInstance().setCurrentMusic(musicList.get(position));
                MusicPlayerManager.getInstance().setPlaylist(0, musicList);
                // The new song is marked before the old one is cleared. If the old and new songs
                // shared an index, the order would matter, but the same-id check above returns
                // first in that case.
                musicList.get(position).playStatus = "play";

                // 上一首，清理掉
                if (playingModel != null && indexOf(playingModel) != null) {
                    Integer index = indexOf(playingModel);
                    if (index != null) {
                        musicList.get(index).playStatus = "stop";
                        adapter.notifyItemChanged(index);
                    }
                }
                adapter.notifyItemChanged(position);
                playingModel = musicList.get(position);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no_data_btn) {
            Tracker.event("");
            // Only reachable from the empty-state button; dialog is dereferenced without a null
            // check.
            dialog.showSharePage();
        }
    }

    /**
     * Linear search by id. Returns null for a null or empty list or when no entry matches.
     */
    private Integer indexOf(MusicMineModel model) {
        if (musicList == null || musicList.size() == 0) {
            return null;
        }
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).id == model.id) {
                return i;
            }
        }

        return null;
    }

    /**
     * The placeholder shows for a null or empty list and hides otherwise; the RecyclerView itself
     * stays visible.
     */
    private void updateEmptyView(List<MusicMineModel> list) {
        if (list == null || list.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the fragment becomes visible again, the stored playing song is re-applied to the list
     * highlight and to the manager.
     */
    @Override
    public void onStart() {
        super.onStart();

        playItem(playingModel);
    }

    /**
     * Returns without change if the item is null or no longer in the list. Otherwise it marks the
     * matching list entry as playing, which may be a different object than the argument, and
     * stores that entry.
     */
    private void playItem(MusicMineModel item) {
        if (item == null) {
            return;
        }
        Integer integer = indexOf(item);
        if (integer == null) {
            return;
        }

        if (musicList == null || musicList.size() == 0) {
            return;
        }

        musicList.get(integer).playStatus = "play";
        adapter.notifyItemChanged(integer);
        playingModel = musicList.get(integer);
        MusicPlayerManager.getInstance().setCurrentMusic(playingModel);
        MusicPlayerManager.getInstance().setPlaylist(0, musicList);
    }

    /**
     * Marks only the current entry as "resume" and redraws its row; the audio itself is not
     * touched here.
     */
    public void resumePlay() {
        if (playingModel != null) {
            playingModel.playStatus = "resume";
            Integer index = indexOf(playingModel);
            if (index != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Marks only the current entry as "pause" and redraws its row; the audio itself is not touched
     * here.
     */
    public void pausePlay() {
        if (playingModel != null) {
            playingModel.playStatus = "pause";
            Integer index = indexOf(playingModel);
            if (index != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Highlights index 0 without telling the dialog or the manager; it has no effect for a null or
     * empty list.
     */
    public void playFirst() {
        if(musicList != null && musicList.size() > 0){
            musicList.get(0).playStatus = "play";
            adapter.notifyItemChanged(0);
            playingModel = musicList.get(0);
        }
    }

    /**
     * Nothing happens without a playing song or when that song is no longer in the list.
     */
    public void playPrevious() {
        if (playingModel == null) {
            return;
        }

        Integer integer = indexOf(playingModel);
        if (integer == null) {
            return;
        }

        int previousIndex;
        // 第一首的上一首是最后一首
        if (integer == 0) {
            // Example: with 4 songs and index 0 playing, previousIndex becomes 3, and the list
            // scrolls there because that row may be off screen.
            previousIndex = Math.max(0, musicList.size() - 1);
            recyclerView.smoothScrollToPosition(musicList.size() - 1);
        } else {
            previousIndex = Math.max(0, integer - 1);
        }

        musicList.get(integer).playStatus = "stop";
        musicList.get(previousIndex).playStatus = "play";

        adapter.notifyItemChanged(integer);
        adapter.notifyItemChanged(previousIndex);
        if (dialog != null) {
            dialog.playMusic(0, musicList, musicList.get(previousIndex)); // 播放歌曲
        }
        playingModel = musicList.get(previousIndex);
        MusicPlayerManager.getInstance().setCurrentMusic(playingModel);
        MusicPlayerManager.getInstance().setPlaylist(0, musicList);
    }

    /**
     * Example: with 4 songs, index 3 moves to 0 and index 1 moves to 2. Only the highlight and
     * playingModel change; neither the dialog nor MusicPlayerManager is called here.
     */
    public void playNext() {
        if (playingModel == null) {
            return;
        }

        Integer integer = indexOf(playingModel);
        if (integer == null) {
            return;
        }

        int currentIndex = integer;
        int nextIndex;
        // 最后一首的下一首是第一首
        if (musicList.size() == currentIndex + 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
        }

        musicList.get(currentIndex).playStatus = "stop";
        musicList.get(nextIndex).playStatus = "play";

        adapter.notifyItemChanged(currentIndex);
        adapter.notifyItemChanged(nextIndex);
        playingModel = musicList.get(nextIndex);
    }


    /**
     * Replaces the shown list. The empty view is updated first, even when data is null.
     */
    public void setMusicList(List<MusicMineModel> data) {
        updateEmptyView(data);
        if (data == null) {
            adapter.setList((Collection) null);
            return;
        }
        musicList = data;
        if (adapter == null) {
            return;
        }

        adapter.setList(data);

        // 持有的是全局的
        if (MusicPlayerManager.getInstance().getMusicPlayListId() == 0) {
            playingModel = MusicPlayerManager.getInstance().getCurrentMusic();
            currentIndex = findPlayingIndex(data);
            if (currentIndex != null) {
                if (musicList.get(currentIndex) != null) {
                    // The status comes from the manager's current model, which can be a different
                    // object than the list entry with the same id.
                    musicList.get(currentIndex).playStatus = playingModel.playStatus;
                }
                adapter.notifyItemChanged(currentIndex);
            }
        }
    }

    /**
     * Returns the position of the manager's current song in data, matched by id. Returns null for
     * empty data, a missing dialog, no current song, or no match.
     */
    private Integer findPlayingIndex(List<MusicMineModel> data) {
        if (data == null || data.size() == 0 || dialog == null || MusicPlayerManager.getInstance().getCurrentMusic() == null) {
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id == MusicPlayerManager.getInstance().getCurrentMusic().id) {
                return i;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
