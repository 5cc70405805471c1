/*
 * Bottom sheet offering report, block and cancel for a chat partner. newInstance stores both user
 * ids as arguments, which onContentViewCreated reads back; isShowBlacK decides whether the block
 * row is visible, and setActivity names the activity to close after a block. Report opens a
 * ReportDialog on the host activity. Block first asks for confirmation in a plain Dialog, then
 * sends both ids to addBlock. On success it posts a sticky AddBlockEvent carrying the blocked id.
 */
package cn.lansarex.messagemodule.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.baseproject.widget.dialog.BaseDialogFragment;
import cn.lansarex.commlib.event.AddBlockEvent;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;
import cn.lansarex.messagemodule.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BottomDialogConversationChat extends BaseDialogFragment implements View.OnClickListener {
    public TextView tvConversationReport;
    public TextView tvConversationRevise;
    public TextView tvConversationMoreActionCancel;
    /**
     * Set through setActivity; when it is null, a successful block leaves the current screen open.
     */
    private AppCompatActivity activity;
    private String mUserId; //我的ID
    private String mToUserId; //拉黑用户ID
    /**
     * Read only once in onContentViewCreated, so isShowBlacK must be called before the view is
     * created.
     */
    private boolean showBlack;

    public BottomDialogConversationChat() {
    }

    public static BottomDialogConversationChat newInstance(String userId, String toUserId) {
        BottomDialogConversationChat bottomDialog = new BottomDialogConversationChat();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onContentViewCreated.
        args.putString("mUserId", userId);
        args.putString("mToUserId", toUserId);
        bottomDialog.setArguments(args);
        return bottomDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_conversation_chat;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Bottom padding equal to the navigation bar height keeps the rows above that bar.
        view.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(getContext()));
        tvConversationReport = view.findViewById(R.id.tv_conversation_report);
        tvConversationReport.setOnClickListener(this);
        tvConversationRevise = view.findViewById(R.id.tv_conversation_revise);
        tvConversationRevise.setOnClickListener(this);
        tvConversationMoreActionCancel = view.findViewById(R.id.tv_conversation_more_action_cancel);
        tvConversationMoreActionCancel.setOnClickListener(this);
        // The block row is visible only when showBlack was set.
        if (showBlack) {
            tvConversationRevise.setVisibility(View.VISIBLE);
        } else {
            tvConversationRevise.setVisibility(View.GONE);
        }
        // Without arguments both ids stay null, and the report and block requests then carry null
        // ids.
        if (null!=getArguments()) {
            mUserId = getArguments().getString("mUserId");
            mToUserId = getArguments().getString("mToUserId");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Cancel only dismisses; the other two rows branch below, and any other view id leaves the
        // sheet open.
        if (viewId!=R.id.tv_conversation_more_action_cancel) {
            if (viewId==R.id.tv_conversation_report) {
                // The report dialog needs an AppCompatActivity host for its fragment manager; with
                // any other host the tap does nothing and the sheet stays open.
                if (hostActivity instanceof AppCompatActivity) {
                    new ReportDialog.Builder(hostActivity)
                            .setFrom(1).setObjType(1).setToUserId(mToUserId)
                            .create().show(((AppCompatActivity) hostActivity).getSupportFragmentManager(), "ReportDialog");
                    dismiss();
                }else{
                    return;
                }
            }else if (viewId==R.id.tv_conversation_revise) {
                // The confirmation dialog is built on hostActivity, so it stays up after this
                // sheet is dismissed.
                showReviseDialog();
                dismiss();
            }
        }else{
            dismiss();
        }
    }

    private void showReviseDialog(){
        final Dialog dialog = new Dialog(hostActivity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_revise);
        // Not cancelable, so only the two buttons close the confirmation.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener((View v)->{
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener((View v)->{
            // The isShowing check means a tap arriving after dismissal sends no second block
            // request.
            if (dialog!=null&&dialog.isShowing()){
                sureAddBlock();
                dialog.dismiss();
            }
        });
    }

    private void sureAddBlock(){
        // The request carries the current user as userId and the blocked user as toUserId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("toUserId", mToUserId);
        // The request runs on a new thread, and the results come back on the main thread so the
        // toasts and finish run on the UI thread.
        CheeseRepository.getInstance().addBlock(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel dataBeanCheese) {
                        ToastUtils.showToast("已拉黑");
                        AddBlockEvent addBlockEvent = new AddBlockEvent();
                        addBlockEvent.toUserId = mToUserId;
                        // Posted sticky so that subscribers registering later still receive the
                        // blocked user's id.
                        EventBus.getDefault().postSticky(addBlockEvent);
                        if (null!=activity) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onSafeFailed(int errCode, String errMsg) {
                        super.onSafeFailed(errCode, errMsg);
                        // The toast tells a lost network connection apart from other failures.
                        if(!HttpUtil.getInstance().isNetworkConnected(hostActivity)){
                            ToastUtils.showSingleToast(hostActivity.getResources().getString(R.string.net_error_message));
                        }else {
                            ToastUtils.showSingleToast(hostActivity.getResources().getString(R.string.handle_fail));
                        }
                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the activity that sureAddBlock finishes after a successful block.
     */
    public void setActivity(AppCompatActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    /**
     * Controls whether the block row is shown; it must be called before the view is created.
     */
    public void isShowBlacK(boolean black) {
        showBlack = black;
    }
}
