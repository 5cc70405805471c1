/*
 * Builds a bottom-anchored dialog whose content depends on the current user's role in the room:
 * owner, room manager, or anyone else. The owner panel shows only after the room-mode list comes
 * back from the server; the other two panels show at once from the constructor. The dialog shares
 * state with the view model: the constructor sets isHasDialogShow to true, and every dismissal
 * resets it and calls otherDialogDismiss. Most actions dismiss this dialog first and then open
 * another dialog, leave the room, change the room mode, lock or unlock the room, or toggle room
 * audio, with lock changes reported through StatueChangeListener.
 */
package cn.lansarex.chatroommodule.views.dialogs;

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
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomTypeAdapter;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.MusicPlayerManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.RoomPasswordDialog;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomBottomDialog extends Dialog implements ChatRoomTypeAdapter.ChatRoomTypeItemListener, View.OnClickListener {

    /**
     * Passed to RoomListDialog as its list type for both room-management entries.
     */
    private final int MANAGER_LIST = 3;
    private Context mContext;
    private ImageView ivBtnLock;
    private TextView tvBtnLock;
    private ChatRoomTypeAdapter typeAdapter;
    /**
     * Room mode currently marked as selected; stays null until the mode list loads or a mode
     * change succeeds.
     */
    private ChatRoomModesModel selectMode;
    private BaseChatRoomVM mChatRoomNormalVM;
    /**
     * Receives the room's new lock state; it is called without a null check, so it has to be set
     * before any lock or unlock completes.
     */
    public StatueChangeListener statueChangeListener;

    public RoomBottomDialog(Context context, int theme, BaseChatRoomVM mChatRoomNormalVM) {
        super(context, theme);
        // The context is cast to AppCompatActivity here and in dismissDialog, so passing any other
        // Context throws ClassCastException.
        setOwnerActivity((AppCompatActivity) context);
        this.mContext = context;

        this.mChatRoomNormalVM = mChatRoomNormalVM;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setContentView(View.inflate(context, R.layout.dialog_bottom_sheet, null));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The owner check comes first, so a user who is both master and manager gets the owner
        // panel.
        if (mChatRoomNormalVM.isMaster(mChatRoomNormalVM.chatRoomModel.getUserInfo().getId())) {
            showOwnerDialog(window);
        } else if (mChatRoomNormalVM.isRoomManger(mChatRoomNormalVM.chatRoomModel.getUserInfo().getRoomRole())) {
            showManagerDialog(window);
        } else {
            showCustomDialog(window);
        }
        // Set here, before the owner panel is even shown; dismiss clears it again.
        mChatRoomNormalVM.isHasDialogShow = true;
    }

    /** 房主弹窗*/
    private void showOwnerDialog(Window window) {
        View view = View.inflate(mContext, R.layout.layout_bottom_owner_more, null);
        FrameLayout bottomLayout = window.findViewById(R.id.bottom_content);
        bottomLayout.addView(view);
        GridView gvChatRoomType = view.findViewById(R.id.gv_chat_room_type);
        typeAdapter = new ChatRoomTypeAdapter(mContext);
        gvChatRoomType.setAdapter(typeAdapter);
        typeAdapter.setItemOnClickListener(this);
        // Asynchronous: the dialog is not shown here, but in showOwnerDialogData once the modes
        // arrive.
        getChatRoomModes();
        /** 声音*/
        voiceIconClick(view, "owner");
        /** 房间管理*/
        view.findViewById(R.id.manager_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                dialogListShow(MANAGER_LIST, mContext.getResources().getString(R.string.manager));
            }
        });
        /** 房间设置*/
        view.findViewById(R.id.setting_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                showSettingDialog(mContext.getResources().getString(R.string.room_settting), selectMode);
            }
        });

        view.findViewById(R.id.exit_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                mChatRoomNormalVM.finishRoom();
            }
        });

        // Looked up on the dialog window rather than on the inflated view; this only works because
        // the panel was added to bottom_content above.
        ivBtnLock = (ImageView) findViewById(R.id.btn_lock_status);
        tvBtnLock = (TextView) findViewById(R.id.btn_lock_status_des);
        if(mChatRoomNormalVM!=null && mChatRoomNormalVM.chatRoomModel!=null){
            setLockStatus(mChatRoomNormalVM.chatRoomModel.getLocked());
        }
        ((RelativeLayout) findViewById(R.id.room_lock_layout)).setOnClickListener(this);
    }

    /**
     * When locked, shows the unlock icon and label, otherwise the lock ones; the null checks cover
     * the manager and audience panels, where these views are never looked up.
     */
    private void setLockStatus(boolean lockStatus){
        if(ivBtnLock!=null){
            ivBtnLock.setImageResource(lockStatus ? R.mipmap.btn_room_unlock : R.mipmap.btn_room_lock);
        }
        if(tvBtnLock!=null){
            tvBtnLock.setText(mContext.getResources().getString(lockStatus ? R.string.room_unlock : R.string.room_lock));
        }
    }

    /** 编辑房间类型点击监听*/
    @Override
    public void itemTypeClickListener(ChatRoomModesModel chatRoomModesModel, int position) {
        // With no mode selected yet, the empty id never matches, so any click sends a change
        // request; clicking the already selected mode does nothing.
        String selectId = selectMode == null ? "" : selectMode.getId();
        if (!TextUtils.equals(chatRoomModesModel.getId(), selectId)) {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("roomId", mChatRoomNormalVM.getRoomId());
            parameter.put("roomModeId", chatRoomModesModel.getId());
            CheeseRepository.getInstance().changeRoomModel(parameter)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel roomTypeModel) {
                            // The local selection is updated only after the server accepts the change.
                            setChatRoomModel(chatRoomModesModel);
                            dismissDialog();
                        }

                        @Override
                        public void onSafeFailed(int code, String msg) {
                            super.onSafeFailed(code, msg);
                        }
                    });

        }
    }

    /**
     * 点击监听事件
     *
     * @param v 需要监听的view
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.room_lock_layout) {
            // A locked room is unlocked straight away through the server; an unlocked room first
            // asks for a password in RoomPasswordDialog.
            if(mChatRoomNormalVM.chatRoomModel.getLocked()){
                cancelPassword();
            }else{
                RoomPasswordDialog dialog = new RoomPasswordDialog(mContext)
                        .setType(1)
                        .setRoomId(mChatRoomNormalVM.getRoomId()).builder();
                dialog.show();
                dialog.setPasswordRoomListener(new RoomPasswordDialog.PasswordRoomListener() {
                    @Override
                    public void success() {
                        // Flips the model's flag rather than setting it to true; the branch is
                        // only reached when the flag was false, so the result is locked.
                        mChatRoomNormalVM.chatRoomModel.setLocked(!mChatRoomNormalVM.chatRoomModel.getLocked());
                        statueChangeListener.isLockRoom(true);
                        dismissDialog();
                    }
                });
            }
        }
    }

    private void setChatRoomModel(ChatRoomModesModel chatRoomModesModel) {
        selectMode = chatRoomModesModel;
    }

    /**
     * Fills the grid, then marks the mode whose id equals the room's current mode id. If several
     * entries match, the last one wins; if none match, selectMode keeps its previous value.
     */
    private void showOwnerDialogData(List<ChatRoomModesModel> chatRoomModes) {
        if (typeAdapter != null) {
            typeAdapter.setTypeList(chatRoomModes);
            for (int i = 0; i < chatRoomModes.size(); i++) {
                String roomModeId = mChatRoomNormalVM.getChatRoomModel().getRoomModeId();
                if(TextUtils.equals(chatRoomModes.get(i).getId(), roomModeId)){
                    typeAdapter.setSelectIndex(i);
                    typeAdapter.notifyDataSetChanged();
                    setChatRoomModel(chatRoomModes.get(i));
                }
            }
            // The request may complete after the activity has gone, and showing a dialog on a
            // destroyed activity would fail, so the dialog is only shown while the owner activity
            // is alive.
            if (getOwnerActivity() != null && !getOwnerActivity().isDestroyed()) {
                show();
            }
        }
    }

    /**管理员弹窗*/
    private void showManagerDialog(Window window) {
        View view = View.inflate(mContext, R.layout.layout_bottom_manager_more, null);
        FrameLayout bottomLayout = window.findViewById(R.id.bottom_content);
        bottomLayout.addView(view);
        /** 声音*/
        voiceIconClick(view, "manager");
        /** 房间设置*/
        view.findViewById(R.id.setting_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                showSettingDialog(mContext.getResources().getString(R.string.room_settting), null);
            }
        });
        /** 房间管理*/
        view.findViewById(R.id.manager_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                dialogListShow(MANAGER_LIST, mContext.getResources().getString(R.string.manager));
            }
        });

        view.findViewById(R.id.exit_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                mChatRoomNormalVM.finishRoom();
            }
        });
        // This repeats the constructor's condition for reaching this method, so on this path the
        // room-management entry is hidden.
        if (mChatRoomNormalVM.isRoomManger(mChatRoomNormalVM.chatRoomModel.getUserInfo().getRoomRole())) {
            view.findViewById(R.id.manager_layout).setVisibility(View.GONE);
        }
        show();
    }

    /**一般用户弹窗*/
    private void showCustomDialog(Window window) {
        View view = View.inflate(mContext, R.layout.layout_bottom_customer_more, null);
        FrameLayout bottomLayout = window.findViewById(R.id.bottom_content);
        bottomLayout.addView(view);
        /** 声音*/
        voiceIconClick(view);
        /** 房间举报*/
        view.findViewById(R.id.report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report dialog needs a FragmentManager, which only an AppCompatActivity
                // provides.
                if (!(mContext instanceof AppCompatActivity)) return;
                if(mChatRoomNormalVM!=null && mChatRoomNormalVM.chatRoomModel!=null){
                    new ReportDialog.Builder(mContext)
                            .setFrom(2)
                            .setObjType(2)
                            .setToUserId(String.valueOf(mChatRoomNormalVM.chatRoomModel.getRoomId()))
                            .create()
                            .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ReportDialog");
                    dismissDialog();
                }
            }
        });
        /** 关闭房间*/
        view.findViewById(R.id.exit_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                mChatRoomNormalVM.finishRoom();
            }
        });
        show();
    }

    /**声音Click事件*/
    private void voiceIconClick(View view) {
        voiceIconClick(view, "audience");
    }

    /**
     * The button always offers the opposite of the current state. When muted it shows the voice
     * icon with the open-voice text; otherwise it shows the no-voice icon with the close-voice
     * text.
     */
    private void voiceIconClick(View view, String userType) {
        if (mChatRoomNormalVM.isMute()) {
            ((ImageView) view.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_voice);
            ((TextView) view.findViewById(R.id.tv_room_voice)).setText(R.string.open_voice);
        } else {
            ((ImageView) view.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_no_voice);
            ((TextView) view.findViewById(R.id.tv_room_voice)).setText(R.string.close_voice);
        }

        view.findViewById(R.id.voice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatRoomNormalVM.isMute()) {
                    // Unmuting turns remote audio back on; for the owner it also restores the
                    // music playout volume stored in MusicPlayerManager, using the room id parsed
                    // as an int as the music id.
                    TRTCCloud.sharedInstance(mContext).muteAllRemoteAudio(false);
                    mChatRoomNormalVM.setMute(false);
                    if (TextUtils.equals("owner", userType)) {
                        TRTCCloud.sharedInstance(mContext).getAudioEffectManager()
                                .setMusicPlayoutVolume(NumberUtils.parseInt(mChatRoomNormalVM.chatRoomModel.getRoomId()), MusicPlayerManager.getInstance().getMusicPlayVolume());
                    }
                    ((ImageView) view.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_no_voice);
                    ((TextView) view.findViewById(R.id.tv_room_voice)).setText(R.string.close_voice);
                } else {
                    // Muting silences all remote audio, and for the owner also sets that music
                    // playout volume to 0.
                    TRTCCloud.sharedInstance(mContext).muteAllRemoteAudio(true);
                    if (TextUtils.equals("owner", userType)) {
                        TRTCCloud.sharedInstance(mContext).getAudioEffectManager()
                                .setMusicPlayoutVolume(NumberUtils.parseInt(mChatRoomNormalVM.chatRoomModel.getRoomId()),0);
                    }
                    mChatRoomNormalVM.setMute(true);
                    ((ImageView) view.findViewById(R.id.btn_room_voice)).setImageResource(R.mipmap.btn_room_voice);
                    ((TextView) view.findViewById(R.id.tv_room_voice)).setText(R.string.open_voice);
                }
                // Runs after setMute, so ChatRoomManager receives the new state: true means voice
                // is open.
                ChatRoomManager.newInstance().openRoomVoice(!mChatRoomNormalVM.isMute());
                dismissDialog();
            }
        });
    }


    /**
     * Skips the dismissal when the dialog is not showing or the activity is already destroyed.
     */
    private void dismissDialog() {
        if (isShowing() && !((AppCompatActivity) mContext).isDestroyed()) {
            dismiss();
        }
    }


    /**
     * Every dismissal path ends here, including direct dismiss calls, so the view model's dialog
     * flag and otherDialogDismiss are always handled together.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mChatRoomNormalVM!=null){
            mChatRoomNormalVM.isHasDialogShow = false;
            mChatRoomNormalVM.otherDialogDismiss();
        }
    }

    /** 显示房间列表弹窗*/
    private void dialogListShow(int managerList, String title) {
        RoomListDialog roomListDialog = new RoomListDialog(mContext, R.style.dialog_bottom, mChatRoomNormalVM.chatRoomModel.getRoomId(), managerList, "", title,
                mChatRoomNormalVM.chatRoomModel.getUserInfo().getRoomRole(),mChatRoomNormalVM);
        roomListDialog.show();
    }

    /**
     * The owner passes selectMode, which is still null if the mode list has not loaded; the
     * manager always passes null.
     */
    private void showSettingDialog(String title, ChatRoomModesModel chatRoomModesModel) {
        RoomSettingDialog settingDialog = new RoomSettingDialog(mContext, R.style.dialog_bottom, mChatRoomNormalVM,title, chatRoomModesModel);
        settingDialog.show();
    }

    private void getChatRoomModes() {
        CheeseRepository.getInstance().chatRoomModes()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<ChatRoomModesModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomModesModel> roomTypeModel) {
                        // With a null list the owner dialog is never shown, although the
                        // constructor has already set isHasDialogShow.
                        if (roomTypeModel == null) return;
                        showOwnerDialogData(roomTypeModel);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Only on server success does it notify the listener with false, clear the model's locked flag
     * and switch the button back to the lock icon and label.
     */
    private void cancelPassword(){
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("roomId", mChatRoomNormalVM.chatRoomModel.getRoomId());
        CheeseRepository.getInstance().unlockRoom(parameter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        ToastUtils.showToast("房间解锁成功");
                        statueChangeListener.isLockRoom(false);
                        mChatRoomNormalVM.chatRoomModel.setLocked(false);
                        setLockStatus(false);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });

    }

    public void setStatueChangeListener(StatueChangeListener statueChangeListener) {
        this.statueChangeListener = statueChangeListener;
    }

    /**
     * isLockRoom receives true after a password lock succeeds and false after an unlock succeeds.
     */
    public interface StatueChangeListener {
        void isLockRoom(boolean isLock);
    }
}
