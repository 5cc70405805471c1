/*
 * Shows a bottom-sheet dialog for editing a chat room's settings, with a main settings page and
 * two sub-pages, the notice editor and the tag and theme chooser, swapped by visibility inside one
 * inflated layout. The currentMode field records which sub-page is open, so the shared right-hand
 * title button knows whether to save the notice or the tag and room name. The back icon, the
 * system back key and outside touches all go through backToSettingPage, which either returns to
 * the main page or dismisses. Toggles for mic join mode, heartbeat display and the public board
 * each send a request, and their failure handlers put the model and the toggle image back. The
 * constructor sets the view model's isHasDialogShow flag and dismiss clears it, so the two are
 * paired.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.widget.RoomSettingChooseTagAndThemeView;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.TextUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor dereferences the view model and its chatRoomModel right away, so both must be
 * non-null when this dialog is built.
 */
public class RoomSettingDialog extends Dialog {

    private TextView titleView;
    private RelativeLayout settingLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout labelLayout;
    /**
     * Cast to AppCompatActivity in dismissIfShowing and to Activity in showRoomBackgroundDialog,
     * so the context passed in must be an activity.
     */
    private Context context;

    private final int modeDefault = 1;
    private final int modeNotice = 2;
    private final int modeTag = 3;
    private final int modeSettings = 4;
    private final int modeBoard = 5;
    /**
     * Only compared with modeNotice and modeTag in the right button handler. It starts at 0, so
     * the button does nothing until one of those sub-pages has been opened.
     */
    private int currentMode;
    private TextView rightButton;
    private BaseChatRoomVM chatRoomVM;
    /**
     * Replaced by onTagClick whenever the user taps a tag in the chooser. Until then it is the
     * placeholder built in the constructor.
     */
    private ChatRoomModesModel.RoomModeTags selectedTag;
    private final  RoomSettingChooseTagAndThemeView tagThemeView;
    /**
     * Set while a failed mic-mode request re-checks the previous radio button, so that the change
     * listener swaps drawables without sending another request.
     */
    private boolean restoringMicMode;

    public RoomSettingDialog(Context context, int themeResId, BaseChatRoomVM vm, String mTypeText, ChatRoomModesModel model) {
        super(context, themeResId);
        this.context = context;
        this.chatRoomVM = vm;

        // The placeholder carries only the view model's current roomTagId. Saving without tapping
        // any tag therefore sends the existing tag id, and selectedTag is never null at the start.
        ChatRoomModesModel.RoomModeTags tag = new ChatRoomModesModel.RoomModeTags();
        tag.setId(chatRoomVM.roomTagId);
        selectedTag = tag;

        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        final View view = View.inflate(context, R.layout.dialog_room_setting, null);
        window.setContentView(view);
        RelativeLayout dialogLayout = view.findViewById(R.id.dialog_layout);
        LinearLayout.LayoutParams dialogLayoutParams = (LinearLayout.LayoutParams) dialogLayout.getLayoutParams();
        dialogLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Screen height minus 112 dp. For example, if dp2px gives 336 px for 112 dp, a 2000 px
        // screen yields 1664 px. The same value is applied to the window at the next step, so the
        // content and the window match.
        dialogLayoutParams.height = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 112);
        dialogLayout.setLayoutParams(dialogLayoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 112));

        settingLayout = view.findViewById(R.id.setting_layout);
        noticeLayout = view.findViewById(R.id.notice_layout);
        labelLayout = view.findViewById(R.id.label_layout);
        tagThemeView = view.findViewById(R.id.room_setting_choose_tag_and_theme);

        final View titleLayout = view.findViewById(R.id.dialog_title);
        titleView = titleLayout.findViewById(R.id.tv_dialog_title);
        // backToSettingPage compares this title with R.string.room_setting to decide between
        // dismissing and returning to the main page. If mTypeText differs from that string, the
        // first back press only resets the title.
        titleView.setText(mTypeText);

        final EditText noticeEditText = view.findViewById(R.id.ev_room_notice);

        rightButton = titleLayout.findViewById(R.id.tv_dialog_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch chosen depends on which sub-page was opened last: the notice page
                // saves the edited text, and the tag page validates the tag and theme and then
                // sends both.
                if (currentMode == modeNotice) {
                    String notice = noticeEditText.getText().toString();
                    saveRoomNotice(notice);
                } else if (currentMode == modeTag) {

                    if (selectedTag == null) {
                        ToastUtils.show(context, "请选择标签！");
                        return;
                    }
                    // The room name comes from the tag and theme view, so an empty theme blocks
                    // saving even when a tag is chosen.
                    if (TextUtils.isEmpty(tagThemeView.getRoomName())){
                        ToastUtils.show(context, "请输入房间主题");
                        return;
                    }
                    if (selectedTag != null && chatRoomVM != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("roomId", chatRoomVM.getRoomId());
                        map.put("tagId", selectedTag.getId());
                        map.put("roomName", tagThemeView.getRoomName());

                        // The request runs on the IO scheduler and its callbacks on the main
                        // thread, so the toast and dismiss calls in the observer touch views on
                        // the UI thread.
                        ApiClient.getInstance().setIdentityInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel response) {
                                // The view model's tag and name change only after the server
                                // accepts them. On other errors the dialog stays open with the old
                                // values kept.
                                chatRoomVM.roomTagId = selectedTag.getId();
                                chatRoomVM.roomName = tagThemeView.getRoomName();
                                ToastUtils.show(context, "修改成功");
                                dismissIfShowing();
                            }

                            @Override
                            public void showMessage(int code,String message) {
                                super.showMessage(code,message);
                                // 错误码 18040 也按修改成功处理并关闭
                                if(code == 18040){
                                    ToastUtils.show(context, "修改成功");
                                    dismissIfShowing();
                                }
                            }
                        });
                    } else {
                        ToastUtils.show(context, "请选择标签！");
                    }
                }
            }
        });
        final ImageView back = titleLayout.findViewById(R.id.iv_dialog_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToSettingPage();
            }
        });

        final RelativeLayout roomLabelLayout = view.findViewById(R.id.room_label_layout);
        final View roomLabelLine = view.findViewById(R.id.room_label_line);
        // The room label row is GONE when no modes model was given. That is what keeps the click
        // handler below from calling model.getRoomModeTags() on a null model.
        roomLabelLayout.setVisibility(model == null ? View.GONE : View.VISIBLE);
        roomLabelLine.setVisibility(model == null ? View.GONE : View.VISIBLE);
        roomLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMode = modeTag;
                settingLayout.setVisibility(View.INVISIBLE);
                noticeLayout.setVisibility(View.INVISIBLE);
                labelLayout.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("");
                titleView.setText(context.getResources().getString(R.string.choose_tag));
                rightButton.setText(context.getResources().getString(R.string.save));
                rightButton.setVisibility(View.VISIBLE);


                // The current tag id and room name are passed in so the chooser can show them
                // preselected. The listener stores each tapped tag for the save button.
                tagThemeView.setupTags(model.getRoomModeTags(), chatRoomVM.roomTagId, chatRoomVM.roomName, new RoomSettingChooseTagAndThemeView.TagSelectListener() {
                    @Override
                    public void onTagClick(ChatRoomModesModel.RoomModeTags tag) {
                        selectedTag = tag;
                    }
                });

            }
        });

        // This local shadows the noticeLayout field, which is why the click handler reaches the
        // fields through RoomSettingDialog.this.
        RelativeLayout noticeLayout = view.findViewById(R.id.room_notice_layout);
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMode = modeNotice;
                RoomSettingDialog.this.settingLayout.setVisibility(View.INVISIBLE);
                RoomSettingDialog.this.noticeLayout.setVisibility(View.VISIBLE);
                RoomSettingDialog.this.labelLayout.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(context.getResources().getString(R.string.save));
                titleView.setText(context.getResources().getString(R.string.room_notice));
                // The notice text is prefilled from the model's notice when it is non-empty.
                // Otherwise it is a welcome line built from the current user's nickname. The
                // cursor is then placed after the last character.
                String room = "";
                if (vm != null && vm.chatRoomModel != null && !TextUtils.isEmpty(vm.chatRoomModel.getNotice())) {
                    room = vm.chatRoomModel.getNotice();
                } else {
                    room = "欢迎来到" + UserManager.getInstance().getNickName() + "的房间";
                }
                noticeEditText.setText(room);
                noticeEditText.requestFocus();
                noticeEditText.setSelection(room.length());
            }
        });
        // This row opens RoomBgDialog and closes this dialog. See showRoomBackgroundDialog.
        RelativeLayout backgroundLayout = view.findViewById(R.id.room_bg_layout);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomBackgroundDialog();
            }
        });

        RadioGroup micTypeGroup = view.findViewById(R.id.mic_type_rg);
        RadioButton directToMic = view.findViewById(R.id.direct_to_mic);
        RadioButton askForMic = view.findViewById(R.id.ask_for_mic);
        // The initial check is set before the change listener is attached, so restoring the saved
        // mode here sends no request. Check state and button drawables are kept in step by hand.
        if (chatRoomVM.chatRoomModel.isApplyMicJoinMode()) {
            askForMic.setChecked(true);
            directToMic.setButtonDrawable(R.mipmap.btn_uncheck);
            askForMic.setButtonDrawable(R.mipmap.btn_check);

        } else {
            directToMic.setChecked(true);
            directToMic.setButtonDrawable(R.mipmap.btn_check);
            askForMic.setButtonDrawable(R.mipmap.btn_uncheck);
        }
        micTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == directToMic.getId()) {
                    directToMic.setButtonDrawable(R.mipmap.btn_check);
                    askForMic.setButtonDrawable(R.mipmap.btn_uncheck);
                    // Only a change made by the user sends setMicLock. A programmatic re-check
                    // after a failure is skipped through restoringMicMode.
                    if (!restoringMicMode) updateMicJoinMode(false);
                } else if (checkedId == askForMic.getId()) {
                    directToMic.setButtonDrawable(R.mipmap.btn_uncheck);
                    askForMic.setButtonDrawable(R.mipmap.btn_check);
                    if (!restoringMicMode) updateMicJoinMode(true);
                }
            }
        });

        final ImageView heartSwitch = view.findViewById(R.id.iv_mic_hot);
        if (chatRoomVM.chatRoomModel.isHeartbeatDisplayed()) {
            heartSwitch.setImageResource(R.mipmap.btn_hot_on);
        } else {
            heartSwitch.setImageResource(R.mipmap.btn_hot_off);
        }
        heartSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first and its new value is sent. If the request fails,
                // updateHeartbeatDisplay's error handler restores the opposite value and image.
                if (chatRoomVM.chatRoomModel.isHeartbeatDisplayed()) {
                    heartSwitch.setImageResource(R.mipmap.btn_hot_off);
                    chatRoomVM.chatRoomModel.setHeartbeatDisplayed(false);
                } else {
                    heartSwitch.setImageResource(R.mipmap.btn_hot_on);
                    chatRoomVM.chatRoomModel.setHeartbeatDisplayed(true);
                }
                updateHeartbeatDisplay(chatRoomVM.chatRoomModel.isHeartbeatDisplayed());
            }
        });

        final ImageView closeGongping = view.findViewById(R.id.iv_close_gongping);
        if (chatRoomVM.gpStatus()) {
            closeGongping.setImageResource(R.mipmap.btn_hot_on);
        } else {
            closeGongping.setImageResource(R.mipmap.btn_hot_off);
        }
        closeGongping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's board status is set before the request, and the request sends
                // whatever gpStatus() reports after that change. The error handler in
                // updateBoardStatus reverses it.
                if (chatRoomVM.gpStatus()) {
                    closeGongping.setImageResource(R.mipmap.btn_hot_off);
                    chatRoomVM.chatRoomModel.setBoardStatus(false);
                    updateBoardStatus(chatRoomVM.gpStatus());
                } else {
                    closeGongping.setImageResource(R.mipmap.btn_hot_on);
                    chatRoomVM.chatRoomModel.setBoardStatus(true);
                    updateBoardStatus(chatRoomVM.gpStatus());
                }
            }
        });

        RelativeLayout noVoiceLayout = view.findViewById(R.id.no_voice_layout);
        noVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign value handed to RoomMemberDialog is 1 for this row and 2 for the
                // out_layout row, with a matching title from string resources.
                showMemberList(1, context.getResources().getString(R.string.no_voice_list));
            }
        });

        RelativeLayout outLayout = view.findViewById(R.id.out_layout);
        outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberList(2, context.getResources().getString(R.string.out_list));
            }
        });

        LinearLayout roomInfoLayout = view.findViewById(R.id.room_info_layout);
        RelativeLayout viewMicType = view.findViewById(R.id.view_mic_type);
        View micInfoLine = view.findViewById(R.id.mic_info_line);
        RelativeLayout viewMicHotValue = view.findViewById(R.id.view_mic_hot_value);
        View micHotValue = view.findViewById(R.id.mic_hot_value);
        RelativeLayout viewCloseGongping = view.findViewById(R.id.view_close_gongping);
        LinearLayout listInfoLayout = view.findViewById(R.id.list_info_layout);

        // When isRoomManger is true for the current user's room role, the whole room info section
        // is hidden.
        if (chatRoomVM.isRoomManger(chatRoomVM.chatRoomModel.getUserInfo().getRoomRole())) {
            roomInfoLayout.setVisibility(View.GONE);
        }

        // Falls back to an empty id when the view model or its model is missing. TextUtils.equals
        // handles this without throwing, and the empty id matches none of the listed ids.
        String mRoomModeId = chatRoomVM!=null&&chatRoomVM.getChatRoomModel()!=null
                ?chatRoomVM.getChatRoomModel().getRoomModeId()
                :"";
        // The mic type and heartbeat rows are hidden for the same role check, or when the room
        // mode id is "2", "3" or "6".
        if (chatRoomVM.isRoomManger(chatRoomVM.chatRoomModel.getUserInfo().getRoomRole())
                ||TextUtils.equals(mRoomModeId,"2")||TextUtils.equals(mRoomModeId,"3")
                ||TextUtils.equals(mRoomModeId,"6")) {
            viewMicType.setVisibility(View.GONE);
            micInfoLine.setVisibility(View.GONE);
            viewMicHotValue.setVisibility(View.GONE);
            micHotValue.setVisibility(View.GONE);
        }

        Window dialogWindow = getWindow();
        // Not touch-modal lets touches outside the window reach what is behind it.
        // Watch-outside-touch makes the dialog still receive ACTION_OUTSIDE, which onTouchEvent
        // handles.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // Cleared again in dismiss, together with the otherDialogDismiss callback.
        this.chatRoomVM.isHasDialogShow = true;
    }

    /**
     * 更新公屏状态
     */
    private void updateBoardStatus(boolean status) {
        // Sends the board status through setMicQueue with the room id. The success toast reads
        // gpStatus() again instead of the argument.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", chatRoomVM.chatRoomModel.getRoomId());
        map.put("status", status);

        ApiClient.getInstance().setMicQueue(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel response) {
                        if (chatRoomVM==null)return;
                        if (chatRoomVM.gpStatus()) {
                            ToastUtils.show(context, "公屏开启");
                        } else {
                            ToastUtils.show(context, "公屏关闭");
                        }

                    }

                    @Override
                    public void showMessage(int code,String message) {
                        super.showMessage(code,message);
                        if(chatRoomVM==null)return;
                        // On error the board status is negated from its current value, which
                        // undoes the flip made in the click handler. The switch image is looked up
                        // again by id and redrawn from the restored state.
                        chatRoomVM.chatRoomModel.setBoardStatus(!chatRoomVM.gpStatus());
                        ImageView closeGongping = findViewById(R.id.iv_close_gongping);
                        closeGongping.setImageResource(chatRoomVM.gpStatus() ? R.mipmap.btn_hot_on : R.mipmap.btn_hot_off);

                    }
                });

    }


    /**
     * Dismisses only while showing and while the activity is alive. The cast requires the context
     * to be an AppCompatActivity.
     */
    private void dismissIfShowing() {
        if (isShowing() && (!((AppCompatActivity) context).isDestroyed())) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (chatRoomVM != null) {
            chatRoomVM.isHasDialogShow = false;
            chatRoomVM.otherDialogDismiss();
        }
    }

    /**
     * The approved key carries the requested apply-for-mic mode. Success stores it in the model.
     * Failure stores the opposite value and re-checks the other radio button, with
     * restoringMicMode raised so the listener sends nothing. For example, tapping ask_for_mic
     * sends true. If that fails, the model gets false and direct_to_mic is checked again without a
     * second request.
     */
    private void updateMicJoinMode(boolean isApplyMicJoinMode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", chatRoomVM.chatRoomModel.getRoomId());
        map.put("approved", isApplyMicJoinMode);
        ApiClient.getInstance().setMicLock(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel response) {
                if (isApplyMicJoinMode) {
                    chatRoomVM.chatRoomModel.setMicJoinMode(true);
                } else {
                    chatRoomVM.chatRoomModel.setMicJoinMode(false);
                }
                ToastUtils.show(context, "切换成功");
            }

            @Override
            public void showMessage(int code,String message) {
                super.showMessage(code,message);
                if (isApplyMicJoinMode) {
                    chatRoomVM.chatRoomModel.setMicJoinMode(false);
                } else {
                    chatRoomVM.chatRoomModel.setMicJoinMode(true);
                }
                RadioButton previous = findViewById(isApplyMicJoinMode ? R.id.direct_to_mic : R.id.ask_for_mic);
                restoringMicMode = true;
                previous.setChecked(true);
                restoringMicMode = false;
                ToastUtils.show(context, "切换失败");
            }
        });
    }

    /**
     * Sends the heartbeat display flag through setMicStatus. Success confirms the model value and
     * shows a toast. Failure stores the negated flag and picks the image for it: a failed request
     * to turn it on shows btn_hot_off.
     */
    private void updateHeartbeatDisplay(boolean isOpenHeartbeat) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", chatRoomVM.chatRoomModel.getRoomId());
        map.put("displayed", isOpenHeartbeat);
        ApiClient.getInstance().setMicStatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel response) {
                if (isOpenHeartbeat) {
                    ToastUtils.show(context, "显示麦位魅力值");
                    chatRoomVM.chatRoomModel.setHeartbeatDisplayed(true);
                } else {
                    ToastUtils.show(context, "关闭麦位魅力值");
                    chatRoomVM.chatRoomModel.setHeartbeatDisplayed(false);
                }
            }

            @Override
            public void showMessage(int code, String message) {
                super.showMessage(code, message);
                chatRoomVM.chatRoomModel.setHeartbeatDisplayed(!isOpenHeartbeat);
                ImageView heartSwitch = findViewById(R.id.iv_mic_hot);
                heartSwitch.setImageResource(isOpenHeartbeat ? R.mipmap.btn_hot_off : R.mipmap.btn_hot_on);
            }
        });
    }

    /**
     * Opens the member list dialog for this room, passing the current user's room role and the
     * view model along with the list sign and title.
     */
    private void showMemberList(int sign, String title) {
        new RoomMemberDialog(context, R.style.dialog_bottom, chatRoomVM.chatRoomModel.getRoomId(), sign, title, "", chatRoomVM.chatRoomModel.getUserInfo().getRoomRole(), chatRoomVM).show();
    }

    private void showRoomBackgroundDialog() {
        // The background dialog is shown before this one is dismissed, so closing here also clears
        // isHasDialogShow and calls otherDialogDismiss.
        new RoomBgDialog((Activity) context, R.style.dialog_bottom, chatRoomVM).show();
        if (isShowing()) {
            dismiss();
        }
    }

    private void saveRoomNotice(String notice) {
        // Only the blank check uses the trimmed text. The notice is sent exactly as typed. On
        // failure only the base message handler runs, so the dialog stays open with the text kept
        // for another try.
        if (TextUtils.isEmpty(TextUtil.trimSpaces(notice))) {
            ToastUtils.show(context, "房间公告不能为空");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", chatRoomVM.chatRoomModel.getRoomId());
            map.put("notice", notice);
            ApiClient.getInstance().setMicInvite(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
                @Override
                protected void onSuccess(EmptyModel response) {
                    dismissIfShowing();
                }

                @Override
                public void showMessage(int code,String message) {
                    super.showMessage(code,message);
                }
            });

        }
    }

    private void backToSettingPage() {
        // The current title decides the action. On the main settings page the dialog closes. On a
        // sub-page the main page is shown again, the right button hidden and the title reset,
        // while currentMode keeps its last value.
        if (context.getResources().getString(R.string.room_setting).equals(titleView.getText().toString())) {
            dismissIfShowing();
        } else {
            settingLayout.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.INVISIBLE);
            labelLayout.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
            titleView.setText(context.getResources().getString(R.string.room_setting));
        }
    }

    @Override
    public void onBackPressed() {
        backToSettingPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            backToSettingPage();
        }
        return true;
    }
}
