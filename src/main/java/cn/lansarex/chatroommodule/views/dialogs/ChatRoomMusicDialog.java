/*
 * Full-screen dialog with two pages, the user's own music and the shared music, that hands
 * playback commands to a callback. The Builder writes the room, current track and callback into
 * static fields, so they are shared by every instance of the class. initView builds the pager and
 * tab bar, then requests the mine list and the upload address. The mine list is kept here and
 * passed to the mine page, and the share page reads it through mineListData when hasChoose runs.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.views.MusicMineFragment;
import cn.lansarex.chatroommodule.views.MusicShareFragment;
import cn.lansarex.chatroommodule.widget.MusicHorizontalTabView;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.gift.MusicUploadUrlModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.StringUtils;
import cn.lansarex.commlib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传分享弹框
 */
public class ChatRoomMusicDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so setCallBack on any Builder reaches every instance; the playback methods below
     * call it directly, so it must be set before any of them runs.
     */
    private static MusicDialogCallBack callBack;
    private static String roomId;
    private static MusicMineModel playMusicModel;
    private Context mContext;
    private ImageView ivUploadBack;
    private RelativeLayout rlDownloadView;
    /**
     * Upload address from getMusicUploadUrl; null until that response arrives, and copied to the
     * clipboard by the description button.
     */
    private String copyText;
    private MusicMineFragment musicMineFragment;
    /**
     * Page size for the mine list; offset is only ever set to 0, so the dialog loads at most the
     * first 100 of the user's songs.
     */
    private int MUSIC_LIMIT = 100;
    private List<MusicMineModel> mineMusicList;
    private int offset;
    private MusicHorizontalTabView musicTopBar;
    /**
     * Pager pages in order: index 0 is the mine page and index 1 the share page, which is the
     * order onPageSelected relies on.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Only the Context constructor sets mContext. initView and the copy button read the dialog's own
     * context instead, so an instance the system recreates through the no-argument constructor works.
     */
    public ChatRoomMusicDialog(){

    }

    public ChatRoomMusicDialog(Context context){
        mContext = context;
    }

    /**
     * Creates the dialog with the given context; its setters write the static fields, not fields
     * of the built instance.
     */
    public static class Builder{
        private ChatRoomMusicDialog mDialog;
        public Builder(Context context) {
            mDialog = new ChatRoomMusicDialog(context);
        }

        public ChatRoomMusicDialog create() {
            return mDialog;
        }

        //房间ID
        public Builder setRoomId(String uid) {
            roomId = uid;
            return this;
        }

        //传进来的播放音乐
        public Builder setPlayMusicId(MusicMineModel model) {
            playMusicModel = model;
            return this;
        }

        //动作回调
        public Builder setCallBack(MusicDialogCallBack callBack_) {
            callBack = callBack_;
            return this;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The dialog's window is then stretched to fill the screen in both directions.
        view = inflater.inflate(R.layout.dialog_chatroom_music, container);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initView(view);
        return view;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created for the full-screen theme to apply,
        // which is why it is here and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    //初始化
    private void initView(View view) {
        offset = 0;
        ImageView ivUploadMusic = view.findViewById(R.id.iv_upload_music);
        musicTopBar = view.findViewById(R.id.music_top_bar);
        Button btUploadDes = view.findViewById(R.id.bt_upload_des);
        ivUploadBack= view.findViewById(R.id.iv_upload_back);
        rlDownloadView = view.findViewById(R.id.rl_download_view);
        ConstraintLayout clMusicBg = view.findViewById(R.id.cl_music_bg);
        View vBgMusic =  view.findViewById(R.id.v_bg_music);

        ivUploadMusic.setOnClickListener(this);
        btUploadDes.setOnClickListener(this);
        vBgMusic.setOnClickListener(this);
        ivUploadBack.setOnClickListener(this);
        rlDownloadView.setOnClickListener(this);
        clMusicBg.setOnClickListener(this);
        ViewPager viewPagerMusic = view.findViewById(R.id.viewpager_music);
        // Keeps one page on each side alive, so with two pages both stay created.
        viewPagerMusic.setOffscreenPageLimit(1);
        musicTopBar.selectTitle(0);
        musicMineFragment = MusicMineFragment.newInstance();
        MusicShareFragment musicShareFragment = MusicShareFragment.newInstance();
        fragments.add(musicMineFragment);
        fragments.add(musicShareFragment);
        FragmentManager supportFragmentManager = ((AppCompatActivity) requireActivity()).getSupportFragmentManager();
        // The child fragment manager makes the pages children of this dialog, which lets the share
        // page reach it through getParentFragment.
        BaseFragmentPagerAdapter viewPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPagerMusic.setAdapter(viewPagerAdapter);
        // Tab bar and pager are kept in step both ways: a tab tap moves the pager, and a page
        // change reselects the tab.
        musicTopBar.addPageChangeListener(new MusicHorizontalTabView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPagerMusic.setCurrentItem(position);
            }
        });
        viewPagerMusic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to the mine page requests the list again; moving to the share page
                // makes it recompute its added flags from the current mine list.
                if (position == 0){
                    getMineMusicList();
                }else if (position == 1){
                    if (musicShareFragment != null) {
                        musicShareFragment.hasChoose();
                    }
                }
                musicTopBar.selectTitle(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });



        //返回键监听
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and closes the dialog; other keys fall through to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Both requests start as soon as the view is built; the mine result also feeds the share
        // page's flags later.
        getMineMusicList();
        getMusicUploadUrl(UserManager.ins().getUserName());

    }

     //获取播放音乐
    public MusicMineModel getPlayMusicModel(){
        return playMusicModel;
    }

    /**
     * 设置音乐发布系数
     */
    public void setMusicPublishVolume(int progress){
        // Each playback method passes its arguments straight to the callback set through the
        // Builder.
        callBack.setMusicPublishVolume(progress);
    }

    /**
     * 暂停播放音乐
     */
    public void pauseMusic(){
        callBack.pauseMusic();
    }

    /**
     * 播放音乐
     */
    public void playMusic(List<MusicMineModel> list, MusicMineModel model){
        callBack.playMusic(list,model);
    }

    /**
     * 恢复播放音乐
     */
    public void resumePlayMusic(){
        callBack.resumePlayMusic();
    }

    /**
     * 停止播放音乐
     */
    public void stopMusic(){
        callBack.stopMusic();
    }


    public interface MusicDialogCallBack {
        //暂停播放音乐
        void pauseMusic();
        //播放音乐
        void playMusic(List<MusicMineModel> list,MusicMineModel model);
        //恢复播放音乐
        void resumePlayMusic();
        //停止播放音乐
        void stopMusic();

        //设置音乐发布系数
        void setMusicPublishVolume(int progress);
    }

    /**
     * Returns the last mine list fetched or set through updateMineMusicList; null before either
     * happens.
     */
    public List<MusicMineModel> mineListData(){
        return mineMusicList;
    }

    /**
     * Replaces the stored list without touching the mine page, so only later readers of
     * mineListData see the change.
     */
    public void updateMineMusicList(List<MusicMineModel> list){
        mineMusicList = list;
    }

    /**
     * 音乐狂获取我的音乐列表
     */
    private void getMineMusicList() {
        // Always asks from offset 0 for up to 100 songs; the result replaces mineMusicList and is
        // passed to the mine page.
        CheeseRepository.getInstance().getMineMusic(offset, MUSIC_LIMIT)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<MusicMineModel>() {
                    @Override
                    protected void onSuccess(List<MusicMineModel> list) {
                        //刷新数据
                        mineMusicList = list;
                        musicMineFragment.setMineMusicList(list);
                    }


                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        // Failures show the server's message as a toast.
                        ToastUtils.showToast(message);
                    }
                });

    }



    private void getMusicUploadUrl(String userName) {
        CheeseRepository.getInstance().getMusicUploadUrl(userName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<MusicUploadUrlModel>() {
                    @Override
                    protected void onSuccess(MusicUploadUrlModel model) {
                        copyText = model.uploadUrl;
                    }


                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        ToastUtils.showToast(message);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The download panel and the inner background have their own listeners that do nothing,
        // which makes them take the taps, so only taps on the outer layout close the dialog.
        if (v.getId() == R.id.iv_upload_music){
            //上传音乐
            if (rlDownloadView.getVisibility() == View.VISIBLE){
                return;
            }
            rlDownloadView.setVisibility(View.VISIBLE);
            ivUploadBack.setVisibility(View.VISIBLE);
            musicTopBar.setVisibility(View.INVISIBLE);
        }else if (v.getId() == R.id.bt_upload_des){
            ToastUtils.showToast(requireContext().getResources().getString(R.string.copy_success_des));
            // Copies the upload address fetched in getMusicUploadUrl.
            StringUtils.copyContentToClipboard(requireContext(),copyText);
        }else if (v.getId() == R.id.iv_upload_back){
            //返回
            rlDownloadView.setVisibility(View.GONE);
            ivUploadBack.setVisibility(View.GONE);
            musicTopBar.setVisibility(View.VISIBLE);

        }else if (v.getId() == R.id.rl_download_view){
            //什么都不做。拦截点击事件

        }else if (v.getId() == R.id.v_bg_music){
            //什么都不做。拦截点击事件

        }else if (v.getId() == R.id.cl_music_bg){
            //关闭当前页面
            dismiss();

        }
    }
}
