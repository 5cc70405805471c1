/*
 * Full-screen dialog whose binding takes the dialog itself as its model, so the layout reads its
 * public text and flag fields and calls its onDismissClick, onCancel and onConfirm methods. A
 * static flag shared by every instance lets only one of these dialogs show at a time. Confirm and
 * cancel run the caller's listener, record a tracking event and then dismiss.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.lansarex.baseproject.databinding.DialogCoinNotEnoughBinding;
import cn.lansarex.commlib.tracking.Tracker;

import java.util.Objects;

public class CoinNotEnoughDialog extends Dialog {

    /**
     * true means a show is allowed. For example, dialog A shows and sets it to false; B.show()
     * then does nothing until A is dismissed or detached.
     */
    private static boolean sShowing = true;
    /**
     * Must be non-null, because onConfirm calls it without a check.
     */
    private final View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    public String title;
    public String content;
    public String cancelText = "取消";
    public String confirmText = "确认";
    public boolean showCancel = true;
    public boolean highlighted = false;
    public boolean showClose = false;


    public CoinNotEnoughDialog(Context context, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }

    public CoinNotEnoughDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Leaves showCancel and showClose as they were.
     */
    public CoinNotEnoughDialog configure(String title, String content, String cancelText, String confirmText, boolean highlighted) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.highlighted = highlighted;
        return this;
    }

    public CoinNotEnoughDialog withContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * Works like configure, but sets showClose instead of highlighted.
     */
    public CoinNotEnoughDialog withContent(String title, String content, String cancelText, String confirmText, boolean showClose) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.showClose = showClose;
        return this;
    }

    @Override
    public void show() {
        if (sShowing) {
            super.show();
            sShowing = false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sShowing = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window can be removed with its host without dismiss being called.
        sShowing = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogCoinNotEnoughBinding binding = DialogCoinNotEnoughBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // requireNonNull throws if the dialog has no window. The transparent background and the
        // MATCH_PARENT size make the window cover the screen while showing only what the layout
        // draws.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.setModel(this);
    }

    public void onDismissClick(View view) {
        dismiss();
    }

    /**
     * The optional cancel listener runs first, then the event is recorded, then dismiss resets the
     * show flag.
     */
    public void onCancel(View view) {
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        Tracker.event("M4PPFsUX4GQsBgQs");
        dismiss();
    }

    public void onConfirm(View view) {
        confirmListener.onClick(view);
        Tracker.event("0rLkeou47WgNfin4");
        dismiss();
    }
}
