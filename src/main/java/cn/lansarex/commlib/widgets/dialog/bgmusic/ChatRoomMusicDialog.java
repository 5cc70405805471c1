/*
 * Runs the full-screen background-music panel for a chat room. It has a two-page ViewPager (page 0
 * is MusicMineFragment, page 1 is MusicShareFragment), a MusicPlayControllerView for transport
 * controls, and a MusicPlayListView overlay for one share's tracks. initView sends three requests:
 * the user's own music, the share list, and an upload URL keyed by the user's nickname. Controller
 * actions go to the fragments and to the static MusicControlListener. That listener is used
 * without a null check, so setControlListener must be called on the builder before the user acts.
 * MusicChangeEvent posts step the "mine" list when MusicPlayerManager reports list id 0.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.event.MusicChangeEvent;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.model.chatRoom.gift.MusicUploadUrlModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.TextUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.MusicHorizontalTabView;

import com.quavivex.base.app.AppHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomMusicDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener {

    private MusicPlayControllerView controllerView;
    private ImageView uploadBackView;
    private ImageView dialogBackView;
    /**
     * Created lazily by showPlayList and reused afterwards; it is null until the first share is
     * opened.
     */
    private MusicPlayListView playListView;

    private MusicHorizontalTabView tabView;
    private ViewPager viewPager;

    private View bgMusicView;
    private ConstraintLayout musicBgLayout;
    private View voiceBgView;

    /**
     * Filled by loadMusicList or pushed in through setMusicList; playFirstMusic starts from its
     * first entry.
     */
    private List<MusicMineModel> musicList;
    private RelativeLayout downloadView;

    /**
     * Null until requestUploadUrl succeeds; the copy button copies whatever value is held at the
     * time it is tapped.
     */
    private String uploadUrl;
    private FrameLayout contentLayout;

    /**
     * Static and written by the builder, so it is shared by all instances.
     */
    private static MusicMineModel currentMusic;
    private List<MusicShareModel> shareList;
    /**
     * Static, so every instance forwards playback to the listener set by the most recent builder.
     */
    private static MusicControlListener musicCallback;

    /**
     * The order of this list fixes the page indexes: 0 is the user's own music and 1 is the
     * shares, which onPageSelected relies on.
     */
    List<Fragment> fragments = new ArrayList<>();
    private MusicMineFragment mineFragment;
    private MusicShareFragment shareFragment;
    private Context context;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; a
     * recreated instance has a null context.
     */
    public ChatRoomMusicDialog() {
    }

    public ChatRoomMusicDialog(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chatroom_music, container);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.setOnClickListener(this);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextMusicEventEventBus(MusicChangeEvent musicChangeEvent) {

        if (TextUtils.equals(musicChangeEvent.name, "last")) {
            // A list id of 0 is the user's own list, so only then does the mine fragment step to
            // the previous track; an event named "last" means previous, and any other name means
            // next.
            if (mineFragment != null && MusicPlayerManager.getInstance().getMusicPlayListId() == 0) {
                mineFragment.playPrevious();
            } else if (shareFragment != null && MusicPlayerManager.getInstance().getMusicPlayListId() != 0) {
            }
        } else {
            if (mineFragment != null && MusicPlayerManager.getInstance().getMusicPlayListId() == 0) {
                mineFragment.playNext();
            } else if (shareFragment != null && MusicPlayerManager.getInstance().getMusicPlayListId() != 0) {
            }
        }
        // Moves the overlay's playing mark from the event's old track to its new one, if the
        // overlay has been created.
        if (playListView != null) {
            playListView.switchPlaying(musicChangeEvent.oldModel, musicChangeEvent.newModel);
        }
        if (controllerView != null) {
            controllerView.bindMusic(MusicPlayerManager.getInstance().getMusicPlayListId(), musicChangeEvent.oldModel);
        }
    }

    private void initView(View view) {
        ImageView uploadMusicView = view.findViewById(R.id.iv_upload_music);
        tabView = view.findViewById(R.id.music_top_bar);
        Button desCopyButton = view.findViewById(R.id.bt_upload_des);
        uploadBackView = view.findViewById(R.id.iv_upload_back);
        dialogBackView = view.findViewById(R.id.iv_dialog_back);
        downloadView = view.findViewById(R.id.rl_download_view);
        bgMusicView = view.findViewById(R.id.v_bg_music);

        contentLayout = view.findViewById(R.id.fl_music_content);
        musicBgLayout = view.findViewById(R.id.cl_music_bg);

        controllerView = view.findViewById(R.id.music_controller_view);
        // Gives the controller a reference back to this dialog.
        controllerView.setFragment(this);

        uploadMusicView.setOnClickListener(this);
        desCopyButton.setOnClickListener(this);
        bgMusicView.setOnClickListener(this);
        uploadBackView.setOnClickListener(this);
        dialogBackView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        musicBgLayout.setOnClickListener(this);

        voiceBgView = view.findViewById(R.id.v_voice_bg);
        voiceBgView.setOnClickListener(this);

        viewPager = view.findViewById(R.id.viewpager_music);
        // With two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(1);
        // Selects the first tab to match the pager's initial page; the two listeners below keep
        // the tabs and the pager in step.
        tabView.selectTab(0);

        mineFragment = MusicMineFragment.getInstance();
        shareFragment = MusicShareFragment.getInstance();

        fragments.add(mineFragment);
        fragments.add(shareFragment);
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        tabView.addPageChangeListener(new MusicHorizontalTabView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 reloads the user's list and hides the description button.
                // Page 1 shows the button only when a non-mine list (id not 0) is active and the
                // manager's playlist title is not "stop".
                if (0 == position) {
                    loadMusicList();
                    controllerView.setDesBtnVisible(false);
                } else if (1 == position) {
                    if (MusicPlayerManager.getInstance().getMusicPlayListId() != 0) {
                        if (!TextUtils.equals(MusicPlayerManager.getInstance().getPlaylistTitle(), "stop")) {
                            controllerView.setDesBtnVisible(true);
                        }
                    }
                }

                tabView.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so closing the dialog is handled only
                // here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // These requests run in parallel, and each result lands on the main thread in whatever
        // order the server answers.
        loadMusicList();
        String creator = UserManager.getInstance().getNickName();
        requestUploadUrl(creator);

        // Binds the controller to the player manager's current state, so reopening the dialog
        // shows the track already playing.
        if (controllerView != null) {
            controllerView.bindMusic(MusicPlayerManager.getInstance().getMusicPlayListId(), MusicPlayerManager.getInstance().getCurrentMusic());
        }
        controllerView.setOnMusicControllerClickListener(new MusicPlayControllerView.PlayControllerListener() {
            @Override
            public void play() {
                // The mine fragment is always told to resume. The share fragment is marked only
                // when a non-mine list is active. The listener then receives the manager's current
                // list id, list and track.
                mineFragment.resumePlay();
                if (MusicPlayerManager.getInstance().getMusicPlayListId() != 0) {
                    shareFragment.markCurrentPlaying();
                }
                musicCallback.startPlayback(MusicPlayerManager.getInstance().getMusicPlayListId(),
                        MusicPlayerManager.getInstance().getCurrentPlayMusicList(),
                        MusicPlayerManager.getInstance().getCurrentMusic());
            }

            @Override
            public void pause() {
                mineFragment.pausePlay();
                if (MusicPlayerManager.getInstance().getMusicPlayListId() != 0) {
                    shareFragment.markCurrentPaused();
                }
                musicCallback.pausePlayback();
            }

            @Override
            public void playNext() {
                musicCallback.resumePlayback();
            }

            @Override
            public void playPrevious() {
                musicCallback.playPrevious();
            }

            @Override
            public void showVolume() {
                voiceBgView.setVisibility(View.VISIBLE);
            }

            @Override
            public void seekTo(int progress) {
                musicCallback.seekTo(progress);
            }
        });
        loadShareList();
    }

    public void stopMusic() {
        // Stopping is signalled to the listener by passing null for the list id, the list and the
        // track.
        controllerView.bindMusic(null, null);
        controllerView.setPlayStatus("stop");
        musicCallback.startPlayback(null, null, null);
    }

    public void playFirstMusic() {
        // Does nothing until a non-empty list is loaded. For example, the list [A, B] leads to
        // startPlayback(0, [A, B], A), where 0 selects the user's own list.
        if (musicList != null && musicList.size() > 0) {
            mineFragment.playFirst();
            controllerView.bindMusic(0, musicList.get(0));
            controllerView.setPlayStatus("play");
            musicCallback.startPlayback(0, musicList, musicList.get(0));
        }
    }

    /**
     * The controller is updated before the listener is called, so the UI shows "play" even if
     * playback starts later.
     */
    public void playMusic(Integer listId, List<MusicMineModel> musicList, MusicMineModel musicMineModel) {
        controllerView.bindMusic(listId, musicMineModel);
        controllerView.setPlayStatus("play");
        musicCallback.startPlayback(listId, musicList, musicMineModel);
    }

    public void playNext() {
        musicCallback.playNext();
    }

    /**
     * A later successful loadMusicList overwrites what is set here.
     */
    public void setMusicList(List<MusicMineModel> list) {
        musicList = list;
    }

    private void loadMusicList() {
        ApiClient.getInstance().getMyMusicList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<MusicMineModel>() {
            @Override
            protected void onSuccess(List<MusicMineModel> list) {
                musicList = list;
                mineFragment.setMusicList(list);
                MusicPlayerManager.getInstance().setMineMusicList(musicList);

            }

            @Override
            public void showMessage(int code, String msg) {
                super.showMessage(code, msg);
                ToastUtils.show(msg);
            }
        });
    }

    private void loadShareList() {
        ApiClient.getInstance().getMusicShares().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<List<MusicShareModel>>() {
            // This observer has no showMessage override, so failures get only
            // BaseResponseObserver's default handling and no toast.
            @Override
            protected void onSuccess(List<MusicShareModel> list) {
                shareList = list;
                shareFragment.setData(list);
            }
        });
    }

    private void requestUploadUrl(String creator) {
        ApiClient.getInstance().getMusicUploadUrl(creator).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<MusicUploadUrlModel>() {
            @Override
            protected void onSuccess(MusicUploadUrlModel share) {
                uploadUrl = share.uploadUrl;
            }

            @Override
            public void showMessage(int code, String msg) {
                super.showMessage(code, msg);
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * The call is ignored while the overlay is visible or before the share list has loaded. A null
     * shareId matches nothing. Each share with a matching id opens the overlay.
     */
    public void playShareMusic(Integer shareId) {
        if (playListView != null && playListView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (shareList == null || shareList.size() < 1) {
            return;
        }
        for (MusicShareModel share : shareList) {
            if (shareId != null && share.id == shareId) {
                Tracker.event("");
                openPlayList(share);
            }
        }
    }

    public void openPlayList(MusicShareModel share) {
        showPlayList(share);
    }

    private void showPlayList(MusicShareModel share) {

        // Created on first use with requireContext(), which throws if the dialog is no longer
        // attached.
        if (playListView == null) {
            playListView = new MusicPlayListView(requireContext());
        }
        playListView.setFragment(this);
        // The data and callback are rebound each time, so the overlay always shows the share it
        // was last opened for.
        playListView.bindData(share, new MusicPlayListView.PlayListCallback() {
            @Override
            public void onClose() {
                // Closing hides the overlay and detaches it, but the instance is kept for reuse.
                playListView.setVisibility(View.GONE);
                if (contentLayout != null) {
                    contentLayout.removeView(playListView);
                }
            }

            @Override
            public void onPlay(MusicMineModel playModel) {
                Log.d("CCTVMUSIC3", "" + MusicPlayerManager.getInstance().getCurrentMusic().id);
            }
        });

        // addView throws if the child already has a parent, so the overlay is detached before
        // being added again.
        if (playListView.getParent() != null) {
            contentLayout.removeView(playListView);
        }

        playListView.setVisibility(View.VISIBLE);
        contentLayout.addView(playListView);
        // The description button is hidden while the overlay covers the share page.
        controllerView.setDesBtnVisible(false);
    }

    public void setDesBtnVisible(boolean state) {
        controllerView.setDesBtnVisible(state);
    }

    public void refreshShareList() {
        shareFragment.refreshPlayStatus();
    }

    public void showSharePage() {
        // Switching to page 1 also fires onPageSelected, which decides whether the description
        // button is shown.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_upload_music) {
            // Tapping again while the upload panel is open does nothing.
            if (downloadView.getVisibility() == View.VISIBLE) {
                return;
            }
            Tracker.event("");
            downloadView.setVisibility(View.VISIBLE);
            uploadBackView.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.bt_upload_des) {
            ToastUtils.show(AppHolder.resourceProvider.getString(R.string.copy_success_des));
            // When the upload URL request has not succeeded yet, uploadUrl is still null at this
            // point.
            TextUtil.copyToClipboard(AppHolder.getContext(), uploadUrl);
        } else if (v.getId() == R.id.iv_dialog_back) {
            Tracker.event("");
            downloadView.setVisibility(View.GONE);
            uploadBackView.setVisibility(View.GONE);
            tabView.setVisibility(View.VISIBLE);
            // The panel is reset before dismissing, so its views are back in their default state.
            dismiss();
        } else if (v.getId() == R.id.iv_upload_back) {
            downloadView.setVisibility(View.GONE);
            uploadBackView.setVisibility(View.GONE);
            tabView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.rl_download_view) {
            // A listener that does nothing makes the panel consume its taps, so they do not fall
            // through to views beneath it.
            return;
        } else if (v.getId() == R.id.v_bg_music) {
            controllerView.hideVoiceBg();
        } else if (v.getId() == R.id.cl_music_bg) {
            dismiss();
        } else if (v.getId() == R.id.v_voice_bg) {
            // Only a visible volume overlay is closed, and the controller is told so its own state
            // matches.
            if (voiceBgView.getVisibility() == View.VISIBLE) {
                voiceBgView.setVisibility(View.GONE);
                if (controllerView != null) {
                    controllerView.dismissVoiceBg();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.debug("jdoe---" + event.getY());
        // Returning false leaves the touch to the normal handling of the view.
        return false;
    }

    /**
     * The constructor passes the context into a new dialog. setCurrentMusic and setControlListener
     * write static fields, so they affect every instance, not only the one returned by build().
     */
    public static class ChatRoomMusicDialogBuilder {
        private ChatRoomMusicDialog dialog;

        public ChatRoomMusicDialogBuilder(Context context) {
            dialog = new ChatRoomMusicDialog(context);
        }

        public ChatRoomMusicDialog build() {
            return dialog;
        }

        public ChatRoomMusicDialogBuilder setCurrentMusic(MusicMineModel musicModel) {
            currentMusic = musicModel;
            return this;
        }

        public ChatRoomMusicDialogBuilder setControlListener(MusicControlListener listener) {
            musicCallback = listener;
            return this;
        }
    }

    /**
     * In the shown calls, a list id of 0 means the user's own list, and startPlayback with
     * all-null arguments comes from stopMusic.
     */
    public interface MusicControlListener {
        void startPlayback(Integer listID, List<MusicMineModel> playList, MusicMineModel musicModel);

        void pausePlayback();

        void resumePlayback();

        void playNext();

        void playPrevious();

        void seekTo(int position);
    }
}
