/*
 * Shows a non-cancelable prompt to unlock a chat room. Confirming dismisses the dialog and sends
 * an unlock request carrying the room ID. On success it clears the locked flag on the caller's
 * shared ChatRoomModel and hides the caller's lock overlay. Close and cancel only dismiss.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LockRoomDialog extends Dialog {
    /**
     * Overlay owned by the caller; it is hidden only after a successful unlock.
     */
    FrameLayout flLock;
    ChatRoomModel chatRoomModel;
    private Context context;

    public LockRoomDialog(Context context, int themeResId, FrameLayout flLock, ChatRoomModel chatRoomModel) {
        super(context, themeResId);
        this.context = context;
        this.flLock = flLock;
        this.chatRoomModel = chatRoomModel;
        setContentView(R.layout.dialog_lock_room);
        // Back key and outside touches cannot close it, so only the three buttons dismiss it.
        setCancelable(false);
        initView();
    }

    private void initView() {
        Button btn_sure = findViewById(R.id.btn_sure);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        ImageView iv_close = findViewById(R.id.iv_close);

        //立即解锁
        btn_sure.setOnClickListener(v -> {
            // The guard keeps a late second tap from sending another unlock request once the
            // dialog is gone.
            if (isShowing()) {
                dismiss();
                //调用接口进行解锁
                HashMap<String, Object> map = new HashMap<>();
                map.put("roomId", chatRoomModel.getRoomId());//房间ID
                // The request runs on a new thread and the result is delivered on the main thread,
                // so onSuccess may touch views.
                CheeseRepository.getInstance().unlockRoom(map)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // If the request fails, the model and overlay stay locked even though the
                        // dialog has already closed.
                        chatRoomModel.setLocked(false);
                        flLock.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
            }
        });

        iv_close.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }
}
