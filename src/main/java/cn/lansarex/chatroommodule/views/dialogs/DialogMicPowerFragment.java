/*
 * Manages one mic seat in a room from a full-width dialog anchored to the bottom: the seat's
 * status decides which action buttons show and what each tap requests. newInstance packs the room
 * id, the display name and the RoomMicModel into arguments and keeps the MicPowerListener on the
 * instance. onContentViewCreated reads the arguments back, sets the title and calls updateButtons,
 * which derives three status flags. Each toggle sends roomId, micIndex and the negated flag, and
 * closes the dialog on success. The listener hears showMicPowerDialog once the buttons are laid
 * out and hideMicPowerDialog on every dismiss call.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.baseproject.widget.dialog.BaseDialogFragment;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.commlib.manager.AppMemory;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.Tracker;

import com.quavivex.base.utils.StringResUtils;

import java.util.HashMap;

public class DialogMicPowerFragment extends BaseDialogFragment implements View.OnClickListener {

    private String roomId;
    private String roomName;
    /**
     * Status "3" sets isHidden, "2" sets isOpened and "1" sets isClosed. For any other status all
     * three flags are false, so every toggle then sends true.
     */
    private boolean isOpened;
    private boolean isClosed;
    private boolean isHidden;

    private TextView fengmaiView;
    private TextView kaimaiView;
    private TextView yincangView;
    private TextView baoxiaView;
    private TextView quxiaoView;
    private TextView titleView;
    private RoomMicModel micModel;

    /**
     * Held only on the instance, not in the arguments bundle, so it is null whenever the fragment
     * is built without newInstance.
     */
    private MicPowerListener listener;


    /**
     * Stores the values under "roomId", "name" and "roomMicModel", the keys onContentViewCreated
     * reads back.
     */
    public static DialogMicPowerFragment newInstance(String name,String roomId,
                                                     RoomMicModel micModel, MicPowerListener listener) {
        DialogMicPowerFragment fragment = new DialogMicPowerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("name",name);
        bundle.putParcelable("roomMicModel",micModel);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(MicPowerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_seat_manage_dialog;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        fengmaiView = contentView.findViewById(R.id.tv_room_fengmai_manger);
        kaimaiView = contentView.findViewById(R.id.tv_room_kaimai_manger);
        yincangView = contentView.findViewById(R.id.tv_room_yincang_manger);
        baoxiaView = contentView.findViewById(R.id.tv_room_baoxia_manger);
        quxiaoView = contentView.findViewById(R.id.tv_room_quxiao_manger);
        titleView = contentView.findViewById(R.id.tv_room_title);
        fengmaiView.setOnClickListener(this);
        kaimaiView.setOnClickListener(this);
        yincangView.setOnClickListener(this);
        baoxiaView.setOnClickListener(this);
        quxiaoView.setOnClickListener(this);
        titleView.setOnClickListener(this);

        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            roomName = getArguments().getString("name");
            micModel = getArguments().getParcelable("roomMicModel");
            // The arguments must carry a roomMicModel, because getMicIndex is called on it
            // directly. Seat "0" gets an empty title. Seat "8" also does, but only when the remote
            // chat-room config exists and its showBossMic flag is on; for example, seat "8" with
            // no config shows the room name. Every other seat shows the room name from arguments.
            if (TextUtils.equals("0", micModel.getMicIndex())) {
                titleView.setText("");
            } else if (TextUtils.equals("8", micModel.getMicIndex())
                    && AppMemory.INSTANCE.getApolloBasicConfig() != null && AppMemory.INSTANCE.getApolloBasicConfig().getChatRoom() != null && AppMemory.INSTANCE.getApolloBasicConfig().getChatRoom().getShowBossMic()
            ) {
                titleView.setText("");
            } else {
                titleView.setText(roomName);
            }
            updateButtons();
        }
    }

    private void updateButtons() {
            if (micModel != null) {
                // Concatenating with an empty string turns the status into text whatever its type,
                // so the comparisons below match on "1", "2" and "3".
                String micStatus = ""+micModel.getStatus();
                isHidden = TextUtils.equals("3", micStatus);
                isOpened = TextUtils.equals("2", micStatus);
                isClosed = TextUtils.equals("1", micStatus);
                // Needs the room LiveData to hold a value, since getValue() is dereferenced. In
                // room mode "2" the yincang button is removed entirely; in any other mode it stays
                // and gets its label.
                if (TextUtils.equals(RoomManager.RoomStateHolder.getRoomLiveData().getValue().getRoomModeId(), "2")) {
                    yincangView.setVisibility(View.GONE);
                } else {
                    yincangView.setText(isHidden ? "" : "");
                }
                fengmaiView.setText(isOpened ? "" : "");
                // Hidden seat: fengmai, kaimai and baoxia are all gone. Opened seat (status 2):
                // fengmai stays, kaimai and baoxia are gone. Closed or any other status: all three
                // are visible.
                fengmaiView.setVisibility(isHidden ? View.GONE : View.VISIBLE);
                kaimaiView.setText(isClosed ? "" : "");
                kaimaiView.setVisibility(isHidden || isOpened ? View.GONE : View.VISIBLE);
                baoxiaView.setVisibility(isHidden || isOpened ? View.GONE : View.VISIBLE);
            }


        // Runs even when micModel is null, so the listener is told the dialog is showing in either
        // case.
        if (listener != null) {
            listener.showMicPowerDialog();
        }
    }

    /**
     * Sends roomId, micIndex and the boolean status through setUserFields. Success closes the
     * dialog; a failure goes only through the base observer's showMessage and leaves the dialog
     * open.
     */
    private void toggleFengmai(String roomId, String micIndex, boolean open) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("micIndex", micIndex);
        params.put("status", open);
        ApiClient.getInstance().setUserFields(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * Same request shape as toggleFengmai, sent through setUserAvatar; onClick passes !isClosed as
     * the status.
     */
    private void toggleKaimai(String roomId, String micIndex, boolean open) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("micIndex", micIndex);
        params.put("status", open);
        ApiClient.getInstance().setUserAvatar(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * Same request shape, sent through setUserNotify; onClick passes !isHidden as the status.
     */
    private void toggleYincang(String roomId, String micIndex, boolean open) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("micIndex", micIndex);
        params.put("status", open);
        ApiClient.getInstance().setUserNotify(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }
                });
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void dismiss() {
        // Every dismiss() call in this class, whether from a request's success, the cancel button
        // or the baoxia button, reaches hideMicPowerDialog here, after the fragment itself is
        // dismissed.
        super.dismiss();
        if (listener != null) {
            listener.hideMicPowerDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Each toggle sends the negation of the current flag. For example, a seat with status 2
        // has isOpened true, so a fengmai tap sends status false.
        if (v.getId() == R.id.tv_room_fengmai_manger) {
            toggleFengmai(roomId, micModel.getMicIndex(), !isOpened);
        } else if (v.getId() == R.id.tv_room_kaimai_manger) {
            toggleKaimai(roomId, micModel.getMicIndex(), !isClosed);
        } else if (v.getId() == R.id.tv_room_yincang_manger) {
            toggleYincang(roomId, micModel.getMicIndex(), !isHidden);
        } else if (v.getId() == R.id.tv_room_baoxia_manger) {
            Tracker.event("");
            // Opens a RoomMemberDialog on the host activity, passing this room, the current room
            // id and this seat's micIndex. This dialog then closes, which also fires
            // hideMicPowerDialog.
            new RoomMemberDialog(hostActivity, R.style.dialog_bottom, roomId, 6, "", StringResUtils.INSTANCE.getString(R.string.member), RoomManager.RoomStateHolder.getCurrentRoomId(), micModel.getMicIndex(), null).show();
            dismiss();
        } else if (v.getId() == R.id.tv_room_quxiao_manger) {
            dismiss();
        } else if (v.getId() == R.id.tv_room_title) {

        }
    }

    public interface MicPowerListener {
        void showMicPowerDialog();

        void hideMicPowerDialog();
    }
}
