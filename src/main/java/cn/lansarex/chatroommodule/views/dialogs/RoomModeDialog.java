/*
 * Shows a bottom dialog with a grid of room modes fetched from the server, preselects the room's
 * current mode and lets the user switch it. The constructor builds the window and starts
 * loadModes. The dialog only shows itself once the mode list arrives, through showModes.
 * ModeListAdapter reports picks through onModeSelected, which swaps the switch button's click
 * handler for one that sends the new mode and closes the dialog. currentMode tracks the recorded
 * mode, and the view model's isHasDialogShow is set on creation and cleared in dismiss.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.ModeListAdapter;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomModeDialog extends Dialog implements ModeListAdapter.ModeSelectListener {


    private Context context;
    private ModeListAdapter modeAdapter;
    private ChatRoomModesModel currentMode;
    /**
     * Shared with the adapter. Its click handler is replaced on each selection.
     */
    private Button switchButton;
    private BaseChatRoomVM viewModel;
    private final int columnCount = 3;
    /**
     * Becomes true once show runs, and the first click handler closes the dialog only then. Any
     * selection sets it back to false.
     */
    private boolean modeSwitchable = false;

    public RoomModeDialog(Context context, int themeResId, BaseChatRoomVM vm) {
        super(context, themeResId);
        // The context must be an AppCompatActivity. It becomes the owner activity that showModes
        // checks before showing.
        setOwnerActivity((AppCompatActivity) context);

        this.context = context;
        this.viewModel = vm;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View contentView = View.inflate(context, R.layout.dialog_room_mode, null);
        window.setContentView(contentView);

        // Full width, with the height wrapping the content.
        window.setLayout(-1, -2);
        initViews(contentView);

        // vm must be non-null here; dismiss later clears this flag.
        vm.isHasDialogShow = true;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        switchButton = view.findViewById(R.id.switchMode);
        modeAdapter = new ModeListAdapter(context, switchButton);
        GridView grid = view.findViewById(R.id.gv_chat_room_type);
        grid.setAdapter(modeAdapter);
        modeAdapter.setModeSelectListener(this);
        loadModes();
        // Click handler used before any selection: it closes the dialog once the dialog is shown.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //尚未选择模式时直接关闭
                if (modeSwitchable) {
                    closeIfShowing();
                }
            }
        });
    }

    @Override
    public void onModeSelected(final ChatRoomModesModel mode, int position, int selectCount) {
        modeSwitchable = false;
        if (selectCount == 1) {
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发送修改接口
                    String oldModeId = currentMode == null ? "" : currentMode.getId();
                    // Picking the room's current mode sends nothing and leaves the dialog open;
                    // the click only records the mode.
                    if (!TextUtils.equals(mode.getId(), oldModeId)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("roomId", viewModel.getRoomId());
                        map.put("roomModeId", mode.getId());
                        // Sends roomId and the picked roomModeId. The dialog closes whether the
                        // call succeeds or fails.
                        ApiClient.getInstance().setMatchFilter(map)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new BaseResponseObserver<EmptyModel>() {
                                    @Override
                                    protected void onSuccess(EmptyModel data) {
                                        closeIfShowing();
                                    }

                                    @Override
                                    public void showMessage(int code, String msg) {
                                        super.showMessage(code, msg);
                                        closeIfShowing();
                                    }
                                });
                    }
                    // Runs right after the request starts, not after its reply, so currentMode
                    // holds the picked mode even if the call fails.
                    setCurrentMode(mode);
                }
            });
        } else {
            switchButton.setOnClickListener(null);
        }
    }

    private void setCurrentMode(ChatRoomModesModel mode) {
        currentMode = mode;

    }

    /**
     * 显示模式
     */
    private void showModes(List<ChatRoomModesModel> data) {
        // Selects each mode whose id equals the room's current mode id; if several match, the last
        // one stays selected. For ids a, b, c and room mode b, position 1 is selected.
        if (null != modeAdapter) {
            modeAdapter.setModes(data);
            for (int i = 0; i < data.size(); i++) {
                //获取房间的模式
                String modeId = viewModel.getChatRoomModel().getRoomModeId();
                if (TextUtils.equals(data.get(i).getId(), modeId)) {
                    modeAdapter.setSelectedPosition(i);
                    modeAdapter.notifyDataSetChanged();
                    setCurrentMode(data.get(i));
                }
            }
            // The dialog appears only here, after the list loads, and only while the owner
            // activity is alive.
            if (getOwnerActivity() != null && !getOwnerActivity().isDestroyed()) {
                show();
            }
        }
    }

    private void closeIfShowing() {
        // Relies on the context being an AppCompatActivity.
        if (isShowing() &&
                !((AppCompatActivity) context).isDestroyed()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != viewModel) {
            viewModel.isHasDialogShow = false;
            viewModel.otherDialogDismiss();
        }
    }

    /**
     * An error only shows the message, so the dialog is never shown.
     */
    private void loadModes() {
        ApiClient.getInstance().getRoomModes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomModesModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomModesModel> data) {
                        if (null != data) {
                            showModes(data);
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, so the first click handler only closes a visible dialog.
        modeSwitchable = true;
    }
}
