/*
 * Shows a tall bottom dialog with a text box for editing the room notice and a save button that
 * sends it to the server. Save runs saveNotice, which rejects blank text and records a tracking
 * event, using a stored preference to mark the first save. It then posts roomId and the text, and
 * closes the dialog on success. The back arrow, the back key and a touch outside the window all
 * close it through closeIfShowing. Creation sets isHasDialogShow on the view model, and dismiss
 * clears it.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.TextUtil;
import cn.lansarex.commlib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RoomNoticeDialog extends Dialog {
    private Context context;
    private TextView titleView;
    private TextView saveButton;
    private BaseChatRoomVM viewModel;

    public RoomNoticeDialog(Context context, int themeResId, BaseChatRoomVM vm, String title) {
        super(context, themeResId);
        this.context = context;
        this.viewModel = vm;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(this.context, R.layout.dialog_room_notice, null);
        window.setContentView(view);

        RelativeLayout dialogLayout = view.findViewById(R.id.dialog_layout);
        // The cast requires dialog_layout to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Both the layout and the window get the screen height minus 112 dp: on a 2000 px screen
        // at density 3, 2000 - 336 = 1664 px.
        params.height = DensityUtils.getScreenHeight(this.context) - DensityUtils.dp2px(this.context, 112);
        dialogLayout.setLayoutParams(params);
        window.setLayout(-1, DensityUtils.getScreenHeight(this.context) - DensityUtils.dp2px(this.context, 112));

        View dialogTitle = view.findViewById(R.id.dialog_title);
        titleView = dialogTitle.findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        EditText noticeEdit = view.findViewById(R.id.ev_room_notice);
        saveButton = dialogTitle.findViewById(R.id.tv_dialog_right);
        saveButton.setText(this.context.getResources().getString(R.string.save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fires the tracking event on every click, before validation; saveNotice may fire
                // it again.
                Tracker.event("fSWldkjoNElPJYIr");
                // The text is sent as typed; trimming is used only for the blank check.
                String noticeText = noticeEdit.getText().toString();
                saveNotice(noticeText);
            }
        });
        TextView iv_title_back = dialogTitle.findViewById(R.id.iv_dialog_title_back);
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeIfShowing();
            }
        });
        // Not touch-modal, so touches outside pass to the windows behind. Watch-outside makes the
        // system send ACTION_OUTSIDE, which onTouchEvent uses to close the dialog.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // vm must be non-null here; dismiss clears the flag.
        vm.isHasDialogShow = true;

    }

    private void closeIfShowing() {
        // Skipped while hidden or when the activity is destroyed; the context must be an
        // AppCompatActivity.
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

    private void saveNotice(String text) {
        // Text made only of spaces counts as empty: a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(TextUtil.trimSpaces(text))) {
            ToastUtils.show(context, "房间公告不能为空");
            return;
        } else {
            // The stored flag defaults to true, so the first save sends the event with a
            // first-time parameter and then writes false. Later saves send the plain event.
            if (PrefsUtil.getValue(context, "isFirstChangeNotice", true)) {
                Tracker.eventWithParams("fSWldkjoNElPJYIr", new EventParams().put("firsttime", "第一次修改公告"));
            } else {
                Tracker.event("fSWldkjoNElPJYIr");
            }
            if (PrefsUtil.getValue(context, "isFirstChangeNotice", true)) {
                PrefsUtil.putValue(context, "isFirstChangeNotice", false);
            }
            Map<String, Object> map = new HashMap<>();
            // Reads the room id from the view model's room model.
            map.put("roomId", viewModel.chatRoomModel.getRoomId());
            map.put("notice", text);
            // Only success closes the dialog. On error the message is shown and the text stays for
            // another try.
            ApiClient.getInstance().setMicInvite(map)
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
                        }
                    });
        }

    }


    @Override
    public void onBackPressed() {
        // The back key goes through the same guarded close as the back arrow.
        closeIfShowing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            closeIfShowing();
        }
        // Returns true for every event, so touches inside the dialog are consumed too.
        return true;
    }

}
