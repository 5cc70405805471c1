/*
 * Shows the room's "more" bottom sheet, whose content depends on the user's role: owner, room
 * manager, or anyone else. The constructor picks one layout and inserts it into the shell's
 * bottom_content frame. It also sets viewModel.isHasDialogShow, which the overridden dismiss
 * clears before calling viewModel.otherDialogDismiss. Manager and other users see the sheet at
 * once. The owner variant calls show() only after the room modes arrive from the server. From this
 * sheet the user can toggle remote audio through TRTC, switch the room mode, lock or unlock the
 * room, and open the member, setting, report or exit flows. The room's locked flag is kept both in
 * viewModel.chatRoomModel and in the RoomManager.RoomStateHolder LiveData, and the lock handlers
 * update both.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.ModeListAdapter;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;
import cn.lansarex.commlib.widgets.RoomPasswordDialog;

import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the lock row and as the listener for mode taps in the mode grid.
 */
public class RoomMoreDialog extends Dialog implements View.OnClickListener, ModeListAdapter.ModeSelectListener {

    private ModeListAdapter modesAdapter;
    private BaseChatRoomVM viewModel;
    private final int spanCount = 3;
    /**
     * The room's current mode. It is null until showModes finds the mode matching the room's mode
     * id, or until a mode switch succeeds. It is passed to the settings dialog.
     */
    private ChatRoomModesModel currentMode;
    private Context context;
    private ImageView lockIcon;
    private TextView lockText;

    public RoomMoreDialog(Context context, int themeResId, BaseChatRoomVM viewModel) {
        super(context, themeResId);
        // The context must be an AppCompatActivity; dismissIfShowing and the report flow cast it
        // the same way.
        setOwnerActivity(((AppCompatActivity) context));
        this.context = context;
        this.viewModel = viewModel;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(context, R.layout.dialog_bottom_sheet, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The owner check comes first, so an owner never gets the manager layout. The manager
        // check uses the role in the room model's user info.
        if (viewModel.isOwner()) {
            setupOwnerView(window);
        } else if (viewModel.isRoomManger(viewModel.chatRoomModel.getUserInfo().getRoomRole())) {
            setupManagerView(window);
        } else {
            setupCustomerView(window);
        }
        // Set at construction rather than in show, so the flag is raised even for the owner
        // variant before its modes load; dismiss clears it.
        viewModel.isHasDialogShow = true;
    }

    private void setupOwnerView(Window window) {
        @SuppressLint("InflateParams") View layoutOwnerMore = View.inflate(context, R.layout.layout_bottom_owner_more, null);
        FrameLayout flContent = window.findViewById(R.id.bottom_content);
        flContent.addView(layoutOwnerMore);
        // The adapter starts with no modes and is filled in showModes. It must exist before
        // loadModes runs, because showModes does nothing while modesAdapter is null.
        modesAdapter = new ModeListAdapter(context, null);
        GridView gridModes = layoutOwnerMore.findViewById(R.id.gv_chat_room_type);
        gridModes.setAdapter(modesAdapter);
        modesAdapter.setModeSelectListener(this);
        loadModes();
        setupVoiceControl(layoutOwnerMore, "owner");
        View managerLayout = layoutOwnerMore.findViewById(R.id.manager_layout);
        managerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                // Type 3 tells the member dialog which list to open, with the manager title.
                showManagerDialog(3, context.getResources().getString(R.string.manager));
            }
        });
        View settingLayout = layoutOwnerMore.findViewById(R.id.setting_layout);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                // currentMode may still be null here if the mode list has not loaded.
                showSettingDialog(context.getResources().getString(R.string.room_setting), currentMode);
            }
        });
        View exitLayout = layoutOwnerMore.findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving dismisses the sheet, asks the view model to finish the room, and clears
                // the user's cached string.
                dismissIfShowing();
                viewModel.finishRoom();
                UserManager.getInstance().setCachedString(null);
            }
        });

        // These lookups go through the dialog window, so they work only after layoutOwnerMore has
        // been added to bottom_content above. The lock fields stay null for the other roles.
        lockIcon = findViewById(R.id.btn_lock_status);
        lockText = findViewById(R.id.btn_lock_status_des);
        // The first lock state is read from the LiveData, not from viewModel.chatRoomModel, which
        // the lock handlers also update.
        updateLockState(RoomManager.RoomStateHolder.getRoomLiveData().getValue().getLocked());

        RelativeLayout lockLayout = findViewById(R.id.room_lock_layout);
        lockLayout.setOnClickListener(this);
    }

    /**
     * Shows the action on offer rather than the state: a locked room shows the unlock icon and
     * text. The null checks cover roles whose layout has no lock row.
     */
    private void updateLockState(boolean isLock){
        if (null!=lockIcon){
            lockIcon.setImageResource(isLock ? R.mipmap.btn_room_unlock : R.mipmap.btn_room_lock);
        }
        if (null!=lockText){
            lockText.setText(context.getResources().getString(isLock ? R.string.room_unlock : R.string.room_lock));
        }
    }

    @Override
    public void onModeSelected(ChatRoomModesModel model, int position, int selectCount) {
        // A null current mode is compared as an empty id. Tapping the mode already in use sends
        // nothing.
        String curModeId = currentMode == null ? "" : currentMode.getId();
        if (!TextUtils.equals(model.getId(), curModeId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", viewModel.getRoomId());
            map.put("roomModeId", model.getId());
            // Sends the room id and the new mode id. Only on success is currentMode replaced and
            // the sheet closed; on failure the sheet stays open and the base observer shows the
            // message.
            ApiClient.getInstance().setMatchFilter(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel data) {
                            setCurrentMode(model);
                            dismissIfShowing();
                        }

                        @Override
                        public void showMessage(int code, String msg) {
                            super.showMessage(code, msg);
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.room_lock_layout) {
            // Decides by viewModel.chatRoomModel's locked flag. An unlocked room opens a password
            // dialog of type 1; a locked room is unlocked directly.
            if (!viewModel.chatRoomModel.getLocked()) {
                RoomPasswordDialog pDialog = new RoomPasswordDialog(context).setType(1).setRoomId(viewModel.getRoomId()).builder();
                pDialog.show();
                pDialog.setPasswordRoomListener(new RoomPasswordDialog.PasswordRoomListener() {
                    @Override
                    public void success() {
                        // This branch only runs when the flag was false, so the toggle sets it to
                        // true, matching the LiveData update below. Unlike unlocking, the lock
                        // icon is not updated; the sheet is dismissed instead.
                        viewModel.chatRoomModel.setLocked(!viewModel.chatRoomModel.getLocked());
                        ChatRoomModel chatRoomModel = RoomManager.RoomStateHolder.getRoomLiveData().getValue();
                        chatRoomModel.setLocked(true);
                        RoomManager.RoomStateHolder.getRoomLiveData().setValue(chatRoomModel);
                        dismissIfShowing();
                    }
                });
            } else {
                unlockRoom();
            }
        }
    }

    private void setCurrentMode(ChatRoomModesModel mode) {
        this.currentMode = mode;
    }

    /**
     * Selects every position whose id equals the room's mode id, so with duplicates the last match
     * wins. For example, with modes [a, b, c] and room mode b, position 1 is highlighted and b
     * becomes currentMode.
     */
    private void showModes(List<ChatRoomModesModel> list) {
        if (null != modesAdapter) {
            modesAdapter.setModes(list);
            for (int i = 0; i < list.size(); i++) {
                String roomModeId = viewModel.getChatRoomModel().getRoomModeId();
                if (TextUtils.equals(list.get(i).getId(), roomModeId)) {
                    modesAdapter.setSelectedPosition(i);
                    modesAdapter.notifyDataSetChanged();
                    setCurrentMode(list.get(i));
                }
            }
            // The mode list arrives asynchronously, so the activity is checked again before the
            // sheet is shown.
            if (null == getOwnerActivity() || getOwnerActivity().isDestroyed()) {
                return;
            }
            show();
        }
    }

    private void setupManagerView(Window window) {
        @SuppressLint("InflateParams") View layoutManagerMore = View.inflate(context, R.layout.layout_bottom_manager_more, null);
        FrameLayout flContent = window.findViewById(R.id.bottom_content);
        flContent.addView(layoutManagerMore);
        setupVoiceControl(layoutManagerMore, "manager");
        View settingLayout = layoutManagerMore.findViewById(R.id.setting_layout);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                showSettingDialog(context.getResources().getString(R.string.room_setting), null);
            }
        });
        View exitLayout = layoutManagerMore.findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                viewModel.finishRoom();
                UserManager.getInstance().setCachedString(null);
            }
        });
        View managerLayout = layoutManagerMore.findViewById(R.id.manager_layout);
        managerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                showManagerDialog(3, context.getResources().getString(R.string.manager));
            }
        });
        // The constructor reaches this method only after this same role check returned true, so
        // with an unchanged role the manager row is hidden here.
        if (viewModel.isRoomManger(viewModel.chatRoomModel.getUserInfo().getRoomRole())) {
            managerLayout.setVisibility(View.GONE);
        }
        // Unlike the owner variant, this sheet shows itself as soon as it is built.
        show();
    }

    private void setupCustomerView(Window window) {
        @SuppressLint("InflateParams") View layoutCustomMore = View.inflate(context, R.layout.layout_bottom_customer_more, null);
        FrameLayout flContent = window.findViewById(R.id.bottom_content);
        flContent.addView(layoutCustomMore);
        setupAudienceView(layoutCustomMore);
        View reportLayout = layoutCustomMore.findViewById(R.id.report_layout);
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report dialog is shown through the activity's support fragment manager, so
                // it needs an AppCompatActivity. It is opened with type 2 and source 2 and targets
                // the room id.
                if (!(context instanceof AppCompatActivity)) {
                    return;
                }
                if (viewModel != null && viewModel.chatRoomModel != null) {
                    new ReportDialog.ReportDialogBuilder(context)
                            .setType(2)
                            .setSource(2)
                            .setTargetId(String.valueOf(viewModel.chatRoomModel.getRoomId()))
                            .build()
                            .show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialog");

                    // The sheet closes only after the report dialog has been shown, and only when
                    // a room model exists.
                    dismissIfShowing();
                }
            }
        });
        View exitLayout = layoutCustomMore.findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                viewModel.finishRoom();
                UserManager.getInstance().setCachedString(null);
            }
        });
        show();
    }

    private void setupAudienceView(View audienceView) {
        setupVoiceControl(audienceView, "audience");
    }

    /**
     * The icon and label show the action on offer: a muted user sees the open-voice option. The
     * role string matters only when it equals "owner", which also controls the background-music
     * volume.
     */
    private void setupVoiceControl(View layoutOwnerMore, String role) {
        if (viewModel.isMute()) {
            ((ImageView) layoutOwnerMore.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_voice);
            ((TextView) layoutOwnerMore.findViewById(R.id.tv_room_voice)).setText(R.string.open_voice);
        } else {
            ((ImageView) layoutOwnerMore.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_no_voice);
            ((TextView) layoutOwnerMore.findViewById(R.id.tv_room_voice)).setText(R.string.close_voice);
        }

        layoutOwnerMore.findViewById(R.id.voice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.isMute()) {
                    Tracker.eventWithParams("",
                            new EventParams()
                                    .put("Speakerstatus", ""));
                    // Unmuting turns all remote audio back on in TRTC and clears the view model's
                    // mute flag.
                    TRTCCloud.sharedInstance(context).muteAllRemoteAudio(false);
                    viewModel.setMute(false);
                    // 房主同时恢复背景音乐的播放音量
                    if (TextUtils.equals("owner", role)) {
                        // The room id is parsed as a number and used as the music id. The volume
                        // comes from MusicPlayerManager's stored value, so the owner's earlier
                        // music level returns.
                        TRTCCloud.sharedInstance(context).getAudioEffectManager().setMusicPlayoutVolume(NumberUtils.parseInt(viewModel.chatRoomModel.getRoomId()), MusicPlayerManager.getInstance().getVolume());
                    }
                    ((ImageView) layoutOwnerMore.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_no_voice);
                    ((TextView) layoutOwnerMore.findViewById(R.id.tv_room_voice)).setText(R.string.close_voice);
                } else {
                    Tracker.eventWithParams("",
                            new EventParams()
                                    .put("Speakerstatus", ""));
                    // Muting silences all remote audio. The view model's flag is set only after
                    // the owner's music volume has been lowered.
                    TRTCCloud.sharedInstance(context).muteAllRemoteAudio(true);
                    // 房主同时将背景音乐的播放音量设为 0
                    if (TextUtils.equals("owner", role)) {
                        TRTCCloud.sharedInstance(context).getAudioEffectManager().setMusicPlayoutVolume(NumberUtils.parseInt(viewModel.chatRoomModel.getRoomId()), 0);
                    }

                    viewModel.setMute(true);
                    ((ImageView) layoutOwnerMore.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_voice);
                    ((TextView) layoutOwnerMore.findViewById(R.id.tv_room_voice)).setText(R.string.open_voice);
                }
                // Every toggle closes the sheet after the icon and text have been updated.
                dismissIfShowing();
            }
        });
    }

    private void dismissIfShowing() {
        // Dismissing is skipped when the sheet is not showing or the activity is already
        // destroyed.
        if (isShowing() && !((AppCompatActivity) context).isDestroyed()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, including the direct dismiss() calls in this class. Once the
        // window is gone it clears the view model's dialog flag and notifies it.
        super.dismiss();
        if (viewModel != null) {
            viewModel.isHasDialogShow = false;
            viewModel.otherDialogDismiss();
        }
    }

    private void showManagerDialog(int type, String title) {
        // Passes the room id, the list type, the title, the current user's room role and the view
        // model on to the member dialog.
        RoomMemberDialog dialog = new RoomMemberDialog(context, R.style.dialog_bottom, viewModel.chatRoomModel.getRoomId(), type, "", title, viewModel.chatRoomModel.getUserInfo().getRoomRole(), viewModel);
        dialog.show();
    }

    private void showSettingDialog(String title, ChatRoomModesModel currentMode) {
        // Owners pass their current mode; managers pass null.
        RoomSettingDialog dialog = new RoomSettingDialog(context, R.style.dialog_bottom, viewModel, title, currentMode);
        dialog.show();
    }

    private void loadModes() {
        // A null mode list stops here, so the owner sheet is never shown by this path. An error
        // only goes to the base observer, so the sheet stays hidden in that case too.
        ApiClient.getInstance().getRoomModes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomModesModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomModesModel> data) {
                        if (null == data) {
                            return;
                        }
                        showModes(data);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    private void unlockRoom() {
        // Only the room id is sent. The server call is expected to clear the password lock.
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", viewModel.chatRoomModel.getRoomId());
        ApiClient.getInstance().setMatchConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel data) {
                        // On success the locked flag is cleared in both the LiveData and
                        // viewModel.chatRoomModel, and the lock row is redrawn. The sheet stays
                        // open, unlike the locking path.
                        ToastUtils.showToast("房间解锁成功");
                        ChatRoomModel chatRoomModel = RoomManager.RoomStateHolder.getRoomLiveData().getValue();
                        chatRoomModel.setLocked(false);
                        RoomManager.RoomStateHolder.getRoomLiveData().setValue(chatRoomModel);
                        viewModel.chatRoomModel.setLocked(false);
                        updateLockState(false);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

}
