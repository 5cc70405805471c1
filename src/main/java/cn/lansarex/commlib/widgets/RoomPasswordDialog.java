/*
 * Asks for a room password of at least four characters, then either sets it on the room through
 * the server or hands it to a listener for entering the room. setType must be called before
 * builder(), which inflates the layout, picks the description text by type and wires both buttons.
 * builder() must in turn run before show(). On confirm, set mode sends the room id and password to
 * lockRoom, and on success it toasts, dismisses and notifies PasswordRoomListener. Enter mode
 * passes the password to PasswordEnterRoomListener and does not dismiss.
 */
package cn.lansarex.commlib.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RoomPasswordDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_SET_PASSWORD = 0x01;
    public static final int TYPE_ENTER = 0x02;
    private Context mContext;
    /**
     * Starts at 0, which matches neither constant: builder() then shows the enter-mode
     * description, and confirming does nothing.
     */
    private int type;
    private VerificationCode verificationCode;
    private String mRoomId;
    private int des;
    public PasswordRoomListener listener;

    public void setPasswordRoomListener(RoomPasswordDialog.PasswordRoomListener mListener){
        this.listener = mListener;
    }

    public PasswordEnterRoomListener enterRoomListener;

    public void setPasswordEnterRoomListener(PasswordEnterRoomListener mListener){
        this.enterRoomListener = mListener;
    }

    public RoomPasswordDialog(Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public RoomPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    public RoomPasswordDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_enter_room_password, null);
        setContentView(view);
        // Touching outside no longer closes the dialog; the Cancel button, the back key or a
        // successful set still do.
        setCanceledOnTouchOutside(false);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView pwdDes = findViewById(R.id.tv_password_des);
        TextView sure = findViewById(R.id.tv_sure);
        verificationCode = findViewById(R.id.verification_code);
        if (type == TYPE_SET_PASSWORD) {
            des = R.string.set_password_des;
        } else {
            des = R.string.password_des;
        }
        pwdDes.setText(mContext.getResources().getString(des));
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        return this;
    }

    @Override
    public void show() {
        // Depends on builder() having run, because verificationCode is assigned there.
        verificationCode.showKeyboard();
        super.show();
    }

    public RoomPasswordDialog setType(int type) {
        this.type = type;
        return this;
    }

    public RoomPasswordDialog setRoomId(String roomId) {
        this.mRoomId = roomId;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            if (verificationCode == null)
                return;
            String password = verificationCode.getVerificationCode();
            if (type == TYPE_SET_PASSWORD) {
                // The check uses the trimmed length, so spaces do not count toward the
                // four-character minimum, but the untrimmed password is what goes on.
                if (password.trim().length() < 4) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.warn_pl_enter_four_word));
                    return;
                }
                setPassword(password);
            } else if (type == TYPE_ENTER) {
                if (password.trim().length() < 4) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.warn_pl_password_error));
                    return;
                }
                // Enter mode shows its own warning and never dismisses the dialog itself.
                if (enterRoomListener != null) {
                    enterRoomListener.enterSuccess(password);
                }
            }
        }
    }

    private void setPassword(String password) {
        HashMap<String, Object> params = new HashMap<>();
        // mRoomId is null here if setRoomId was never called.
        params.put("roomId",mRoomId);
        params.put("secret",password);
        // The request runs on a new thread and its result comes back on the main thread, where the
        // toast and the dismiss take place.
        CheeseRepository.getInstance()
                .lockRoom(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {

                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        ToastUtils.showToast(mContext.getResources().getString(R.string.warn_success_set_password));
                        RoomPasswordDialog.this.dismiss();
                        if (listener != null) {
                            listener.success();
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String error) {
                        // A failure gets only the base observer's handling, and the dialog stays
                        // open for another try.
                        super.onSafeFailed(code, error);
                    }
                });
    }

    public interface PasswordRoomListener {
        void success();
    }

    public interface PasswordEnterRoomListener {
        void enterSuccess(String password);
    }
}
