/*
 * A ConstraintLayout panel that lists the tracks of one shared music collection inside a
 * ChatRoomMusicDialog. bindData stores the collection and gives each track a playStatus. When that
 * collection is the one MusicPlayerManager is playing, the status comes from the player's current
 * track; otherwise every track is set to "stop". The list then goes to the adapter. Tapping a row
 * makes it the only "play" track and asks the dialog to play it; tapping a row's add button sends
 * a share request and adds the track to the manager's own music. setFragment and bindData must
 * both run before the panel is shown or tapped, because visibility changes and clicks read the
 * dialog, shareModel and callback.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.widgets.adapter.MusicListDetailAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MusicPlayListView extends ConstraintLayout implements View.OnClickListener {

    private TextView titleView;
    private MusicListDetailAdapter musicAdapter;
    /**
     * The collection being shown. Its shareMusicList items are edited in place, so status changes
     * reach anyone holding the same item objects.
     */
    private MusicShareModel shareModel;
    private PlayListCallback callback;
    private Context context;
    /**
     * The host dialog. It is read by visibility changes and row taps and is set only through
     * setFragment.
     */
    private ChatRoomMusicDialog fragment;

    public MusicPlayListView(Context context) {
        this(context, null);
    }

    public MusicPlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_music_play_list, this);
        setBackgroundResource(R.drawable.main_background_top);
        initViews();
    }

    public void setFragment(ChatRoomMusicDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * While this panel is visible the dialog's des button is hidden. Once hidden, the button shows
     * only if the manager reports a non-zero playlist id, so id 0 keeps it hidden. This relies on
     * setFragment having run first.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            fragment.setDesBtnVisible(false);
        } else {
            if (MusicPlayerManager.getInstance().getMusicPlayListId() == 0) {
                fragment.setDesBtnVisible(false);
            } else {
                fragment.setDesBtnVisible(true);
            }
        }
    }

    private void initViews() {
        View musicListBg = findViewById(R.id.v_music_list_bg);
        ImageView iv_back = findViewById(R.id.iv_upload_back);
        titleView = findViewById(R.id.toolbar_title);

        musicListBg.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        musicAdapter = new MusicListDetailAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        RecyclerView musicRv = findViewById(R.id.rv_music_play_list);
        musicRv.setLayoutManager(layoutManager);
        musicRv.setAdapter(musicAdapter);
        // Registering the add button as a child click view routes its taps to the child listener
        // instead of the row click listener.
        musicAdapter.addChildClickViewIds(new int[]{R.id.tv_music_list_detail_add});
        musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_music_list_detail_add) {
                    // The button's current label decides the action: only when it reads the
                    // R.string.collection text is a collect request sent, and any other label is
                    // ignored.
                    if (TextUtils.equals(((TextView) view).getText().toString(), getContext().getString(R.string.collection))) {
                        collectMusic(musicAdapter, position);
                        // The adapter item at this position is the same object collectMusic reads
                        // from shareModel.shareMusicList, because bindData hands that list to the
                        // adapter.
                        MusicMineModel musicMineModel = musicAdapter.getItem(position);
                        Tracker.eventWithParams("", new EventParams()
                                .put("MusicID", musicMineModel.id) //音乐id
                                .put("Sharer", musicMineModel.creatorId)); //音乐分享者

                    }
                }
            }
        });
        musicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every track is visited, so exactly one ends as "play". For example, tapping
                // position 2 in a four-track list gives stop, stop, play, stop.
                for (int i = 0; i < shareModel.shareMusicList.size(); i++) {
                    if (i == position) {
                        Tracker.eventWithParams("", new EventParams()
                                .put("MusicID", shareModel.shareMusicList.get(i).id) //音乐id
                                .put("Sharer", shareModel.shareMusicList.get(i).creatorId)); //音乐分享者
                        shareModel.shareMusicList.get(i).playStatus = "play";
                    } else {
                        shareModel.shareMusicList.get(i).playStatus = "stop";
                    }
                }
                if (fragment != null) {
                    // The collection id, the whole list and the chosen track are passed together,
                    // so the player knows both the track and the list it belongs to.
                    fragment.playMusic(shareModel.id, shareModel.shareMusicList, shareModel.shareMusicList.get(position));
                }
                // A full refresh is used because any row's status may have changed in the loop
                // above.
                musicAdapter.notifyDataSetChanged();
                fragment.refreshShareList();
            }
        });
    }


    public void bindData(MusicShareModel shareModel, PlayListCallback callback) {
        this.shareModel = shareModel;
        if (null != musicAdapter) {   //如果正在播放的列表与shareModel播放列表一致的话，则使用本地缓存
            // Equal ids mean this collection is what the player is using, so statuses are rebuilt
            // from the player's state. Any other collection has every track reset to "stop".
            if (MusicPlayerManager.getInstance().getMusicPlayListId() == shareModel.id) {
                refreshPlayStatus(shareModel.id, shareModel.shareMusicList);
            } else {
                for (MusicMineModel item : shareModel.shareMusicList) {
                    item.playStatus = "stop";
                }
                musicAdapter.setList(shareModel.shareMusicList);
                musicAdapter.notifyDataSetChanged();
            }

        }
        if (titleView != null) {
            titleView.setText(shareModel.name);
        }
        // The callback is stored last; the back arrow and switchPlaying both depend on it.
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_music_list_bg) {

        } else if (v.getId() == R.id.iv_upload_back) {
            // Closing is left to the callback, so bindData must have run before the back arrow is
            // tapped.
            callback.onClose();
        }
    }

    /**
     * A track gets a non-"stop" status only if its id matches the manager's current music and the
     * manager's playlist id equals musicPlayListId. That status is the value of
     * getPlaylistTitle(). With no current music, every track becomes "stop".
     */
    private void refreshPlayStatus(int musicPlayListId, List<MusicMineModel> musicPlayList) {
        for (int i = 0; i < musicPlayList.size(); i++) {
            if (MusicPlayerManager.getInstance().getCurrentMusic() != null && musicPlayList.get(i).id == MusicPlayerManager.getInstance().getCurrentMusic().id
                    && MusicPlayerManager.getInstance().getMusicPlayListId() == musicPlayListId) {
                musicPlayList.get(i).playStatus = MusicPlayerManager.getInstance().getPlaylistTitle();
            } else {
                musicPlayList.get(i).playStatus = "stop";
            }
        }
        musicAdapter.setList(musicPlayList);
        musicAdapter.notifyDataSetChanged();
    }

    /**
     * Works on the manager's current play list, not on shareModel, and reuses those indexes for
     * adapter rows. It therefore expects the adapter to show that list in the same order. If
     * toMusic is not found, nothing changes and the callback is not called.
     */
    public void switchPlaying(MusicMineModel toMusic, MusicMineModel fromMusic) {
        Integer toIndex = MusicPlayerManager.getInstance().indexOfMineMusic(MusicPlayerManager.getInstance().getCurrentPlayMusicList(), toMusic);
        if (null == toIndex) {
            return;
        }
        Integer fromIndex = null;
        // fromMusic is matched by id, and the first match wins. If no match is found, only the new
        // track's row is updated.
        for (int i = 0; i < MusicPlayerManager.getInstance().getCurrentPlayMusicList().size(); i++) {
            if (MusicPlayerManager.getInstance().getCurrentPlayMusicList().get(i).id == fromMusic.id) {
                fromIndex = i;
                break;
            }
        }
        if (null != fromIndex) {
            MusicPlayerManager.getInstance().getCurrentPlayMusicList().get(fromIndex).playStatus = "stop";
            musicAdapter.notifyItemChanged(fromIndex);
        }
        MusicPlayerManager.getInstance().getCurrentPlayMusicList().get(toIndex).playStatus = "play";
        musicAdapter.notifyItemChanged(toIndex);
        // The callback runs only after both rows have been re-marked, so listeners see the updated
        // statuses.
        callback.onPlay(MusicPlayerManager.getInstance().getCurrentPlayMusicList().get(toIndex));
    }

    /**
     * position indexes shareModel.shareMusicList. The adapter argument is used only to redraw that
     * row. The request runs on the io scheduler and its result is handled on the main thread,
     * where adapter updates belong.
     */
    public void collectMusic(BaseQuickAdapter<?, ?> adapter, final int position) {
        if (shareModel.shareMusicList != null && shareModel.shareMusicList.get(position) != null) {
            ApiClient.getInstance()
                    .shareMusic(shareModel.shareMusicList.get(position).id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel model) {
                            // The track is added to the manager's own music only after the server
                            // call succeeds; then that single row is redrawn.
                            MusicPlayerManager.getInstance().addMineMusic(shareModel.shareMusicList.get(position));
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void showMessage(int code, String msg) {
                            super.showMessage(code, msg);
                        }
                    });
        }
    }

    /**
     * onClose comes from the back arrow, and onPlay from switchPlaying with the track that just
     * became "play".
     */
    public interface PlayListCallback {
        void onClose();

        void onPlay(MusicMineModel music);
    }

}
