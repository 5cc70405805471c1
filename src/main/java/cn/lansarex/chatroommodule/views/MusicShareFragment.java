/*
 * Shows the paged list of shared music in one tab of the music dialog and lets the user add a song
 * to their own music. initViews wires the adapter, requests the first page and registers
 * load-more, which requests later pages from the offset field. Each item's hasAdd flag is set by
 * makeList against the mine list that hasChoose reads from the parent dialog. The first page is
 * only stored in shareModelList and reaches the adapter when hasChoose runs, which the dialog does
 * on switching to this tab.
 */
package cn.lansarex.chatroommodule.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.adapters.MusicShareListAdapter;
import cn.lansarex.chatroommodule.views.dialogs.ChatRoomMusicDialog;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MusicShareFragment extends Fragment {


    /**
     * Page size sent with every request; offset moves forward by this amount after each successful
     * response.
     */
    private int MUSIC_LIMIT = 20;
    /**
     * Every share item fetched so far, the first page plus appended pages; hasChoose hands this
     * whole list to the adapter.
     */
    private List<MusicShareModel> shareModelList;
    private MusicShareListAdapter adapter;
    /**
     * Start index of the next page request, reset to 0 in initViews.
     */
    private int offset;
    /**
     * Mine list copied from the parent dialog in hasChoose; while it is null, makeList leaves a
     * loaded-more page's flags as the server sent them.
     */
    private List<MusicMineModel> musicMineModels;

    public static final MusicShareFragment newInstance(){
        return new MusicShareFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager attaches the returned view itself.
       View view = inflater.inflate(R.layout.fragment_music_share_list,container,false);
        //初始化view
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        offset = 0;
        adapter = new MusicShareListAdapter();
        // Only taps on the add icon inside a row reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_music_add);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_music_add) {
                    // A position with no item, or an item already flagged as added, sends no
                    // request.
                    if (adapter.getItem(position)==null){
                        return;
                    }
                    boolean hasAdd = ((MusicShareModel)adapter.getItem(position)).hasAdd;
                    if (hasAdd){
                        return;
                    }
                    addMusicToMineMusic(adapter,position);

                }
            }
        });

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        RecyclerView recyclerView = view.findViewById(R.id.music_share_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first page is requested before the load-more listener is set; its result is stored
        // but not put into the adapter.
        getShareMusicList(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Later pages continue from the current offset, e.g. after the first response
                // offset is 20, so this asks for 20 items from index 20.
                getShareMusicList(true);
            }
        });

    }

    /**
     * 将歌曲ID添加到我的音乐上
     */
    public void addMusicToMineMusic(BaseQuickAdapter<?, ?> adapter, int position) {
        CheeseRepository.getInstance().addMineMusic(((MusicShareModel)adapter.getItem(position)).id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        ((MusicShareModel)adapter.getItem(position)).hasAdd = true;
                        // Only the changed row is redrawn, so its add icon can show the added
                        // state.
                        adapter.notifyItemChanged(position);
                    }


                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });
    }

    public void hasChoose(){
        //已经添加到我的音乐上
       if (((ChatRoomMusicDialog)getParentFragment())!=null){
           // The parent dialog fills this list from its own request, so it is null until that
           // response arrives, and then the share list is shown with its existing flags.
           musicMineModels = ((ChatRoomMusicDialog)getParentFragment()).mineListData();
           if(musicMineModels==null){
               adapter.setList(shareModelList);
           }else{
               // makeList sets the flags on the stored items in place before they are handed to
               // the adapter.
               adapter.setList(makeList(musicMineModels,shareModelList));
           }
       }else{
           adapter.setList(shareModelList);
       }

    }

    /**
     * 获取分享音乐列表
     */
    private void getShareMusicList(boolean loadMore) {
        // Requests MUSIC_LIMIT items from offset on a new thread and handles the result on the
        // main thread, where the adapter may be changed.
        CheeseRepository.getInstance().getShareMusic(offset,MUSIC_LIMIT)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<MusicShareModel>() {
                    @Override
                    protected void onSuccess(List<MusicShareModel> list) {
                        // Only the first page replaces shareModelList; later pages are appended
                        // below.
                        if (!loadMore){
                            shareModelList = list;
                        }
                        // offset advances even when the page is empty, e.g. from 0 to 20 after the
                        // first response.
                        offset +=MUSIC_LIMIT;
                        // A null or empty page ends paging, so the load-more footer stops asking.
                        if (list == null || list.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            if (loadMore) {
                                // The same item objects go into the stored list and, once makeList
                                // flags them, into the adapter.
                                shareModelList.addAll(list);
                                //已经添加到我的音乐上
                                adapter.addData(makeList(musicMineModels,list));
                            }
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }


                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        // A failed request also ends paging, so no further pages are requested
                        // automatically.
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                });

    }

    /**
     * Sets each share item's hasAdd to true when some mine item has the same id and to false
     * otherwise, changing the items in place and returning the same list; e.g. share ids 3 and 5
     * against mine id 5 give false and true. If either list is null, nothing is changed.
     */
    private List<MusicShareModel> makeList(List<MusicMineModel> mineModelList,List<MusicShareModel> modelList){
        if (mineModelList!=null&&modelList!=null) {
            for (MusicShareModel modelA : modelList){
                modelA.hasAdd = false;
                for (MusicMineModel modelB : mineModelList){
                    if (modelA.id == modelB.id){
                        modelA.hasAdd = true;
                        break;
                    }
                }

            }
        }
      return modelList;
    }
}
