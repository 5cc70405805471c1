/*
 * A fragment inside ChatRoomMusicDialog that lists shared music collections and keeps each
 * collection's playStatus in step with MusicPlayerManager's current playlist id. getInstance hands
 * out one shared instance, and setData supplies the list that both the fragment and its adapter
 * use. Tapping a row's avatar plays that collection from its first track; tapping the row
 * background asks the dialog to open the collection's track list. Statuses are re-synced when the
 * page becomes visible, and markCurrentPlaying or markCurrentPaused update a single row.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.adapter.MusicShareListAdapter;
import cn.lansarex.commlib.widgets.recycleItemSpace.LinearMusicListSpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public class MusicShareFragment extends Fragment {
    private List<MusicShareModel> shareList;
    /**
     * Created lazily on first request and then reused, so every caller shares one fragment and its
     * shareList.
     */
    private static MusicShareFragment instance;
    private MusicShareListAdapter listAdapter;
    private ChatRoomMusicDialog parentDialog;

    public static final MusicShareFragment getInstance() {
        if (instance == null) {
            instance = new MusicShareFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_share_list, container, false);
        initViews(view);
        return view;
    }

    /**
     * Re-syncs statuses each time the page becomes visible, since playback may have changed while
     * it was hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            refreshPlayStatus();
        }
    }


    /**
     * Playlist id 0 means nothing is playing, so every collection becomes "stop". Otherwise only
     * the matching id plays: with id 7 and collections 3, 7, 9 the result is stop, play, stop. A
     * null or empty list is skipped, but the adapter is still refreshed.
     */
    public void refreshPlayStatus() {
        if (null!=shareList&&shareList.size()>0){
            if (MusicPlayerManager.getInstance().getMusicPlayListId()==0){
                for (MusicShareModel model : shareList) {
                    model.playStatus = "stop";
                }
            }else {
                for (MusicShareModel model : shareList) {
                    if (model.id==MusicPlayerManager.getInstance().getMusicPlayListId()){
                        model.playStatus = "play";
                    }else {
                        model.playStatus = "stop";
                    }
                }
            }

        }
        if (null!=listAdapter){
            listAdapter.notifyDataSetChanged();
        }
    }

    public void initViews(View view) {
        // This cast requires the parent fragment to be a ChatRoomMusicDialog; any other parent
        // throws ClassCastException.
        parentDialog = (ChatRoomMusicDialog) getParentFragment();
        listAdapter = new MusicShareListAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        RecyclerView musicRv = view.findViewById(R.id.music_share_list);
        musicRv.setLayoutManager(layoutManager);
        musicRv.setAdapter(listAdapter);
        // Both spacing values are given in dp and converted to pixels for the current screen
        // density.
        musicRv.addItemDecoration(new LinearMusicListSpaceItemDecoration(DensityUtils.dip2px(getContext(), 15.0F),
                DensityUtils.dip2px(getContext(), 12.0F)));
        listAdapter.addChildClickViewIds(new int[]{R.id.cheese_avatar_list_view,R.id.cl_music_list_bg});
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.cheese_avatar_list_view){
                    playItem(position);
                    MusicShareModel model=listAdapter.getItem(position);
                    Tracker.eventWithParams("", new EventParams()
                            .put("CollectionID", model.id)); //音乐collection id
                }else if (view.getId()==R.id.cl_music_list_bg){
                    // Indexes shareList directly, which matches the adapter's rows only because
                    // setData gives both the same list.
                    parentDialog.openPlayList(shareList.get(position));
                    Tracker.event("");
                }
            }
        });
    }

    /**
     * Any other collection that was playing is first reset to "stop", so only one row shows
     * "play". Playback starts at the collection's first track, so the collection needs at least
     * one track.
     */
    private void playItem(int position) {
        if (MusicPlayerManager.getInstance().getMusicPlayListId()!=0){
            Integer playingIndex= MusicPlayerManager.getInstance().indexOfShareMusic(shareList,MusicPlayerManager.getInstance().getMusicPlayListId());
            if (playingIndex!=null&&position!=playingIndex){
                shareList.get(playingIndex).playStatus="stop";
                listAdapter.notifyItemChanged(playingIndex);
            }
        }
        if (null!=shareList){
            parentDialog.playMusic(shareList.get(position).id,shareList.get(position).shareMusicList,shareList.get(position).shareMusicList.get(0));
        }
        shareList.get(position).playStatus="play";
        listAdapter.notifyItemChanged(position);

    }

    /**
     * Marks only the first collection whose id matches the player's playlist id and redraws just
     * that row. Other rows keep their status, and if nothing matches, nothing changes.
     */
    public void markCurrentPlaying(){
        Integer current=null;
        for (int i = 0; i < shareList.size(); i++) {
            if (shareList.get(i).id==MusicPlayerManager.getInstance().getMusicPlayListId()){
                current=i;
                shareList.get(i).playStatus="play";
                break;
            }
        }
        if (null!=current){
            listAdapter.notifyItemChanged(current);
        }
    }

    /**
     * Same lookup as markCurrentPlaying, but it sets "pause".
     */
    public void markCurrentPaused(){
        Integer current=null;
        for (int i = 0; i < shareList.size(); i++) {
            if (shareList.get(i).id==MusicPlayerManager.getInstance().getMusicPlayListId()){
                current=i;
                shareList.get(i).playStatus="pause";
                break;
            }
        }
        if (null!=current){
            listAdapter.notifyItemChanged(current);
        }
    }

    /**
     * The list is kept even before the views exist, but the adapter receives it only once
     * initViews has created it.
     */
    public void setData(List<MusicShareModel> list) {
        this.shareList = list;
        if(listAdapter == null) return;
        listAdapter.setList(list);
        // Completing and then ending load-more tells the adapter that no further pages follow this
        // list.
        listAdapter.getLoadMoreModule().loadMoreComplete();
        listAdapter.getLoadMoreModule().loadMoreEnd();
    }
}
