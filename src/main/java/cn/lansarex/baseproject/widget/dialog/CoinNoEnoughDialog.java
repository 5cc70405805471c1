/*
 * Full-screen confirm dialog with a transparent background that binds itself as its layout's view
 * model. The layout reads the public text fields and calls onDismiss, onCancel and onEnter on
 * clicks. The static canShow flag lets at most one instance show at a time: show() clears it, and
 * dismiss() or window detachment sets it again. Each button handler runs its listener before it
 * dismisses the dialog.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.lansarex.baseproject.databinding.DialogCoinNotEnoughBinding;

import java.util.Objects;

public class CoinNoEnoughDialog extends Dialog {
    private final View.OnClickListener onEnter;

    /**
     * Shared by every instance. While one of these dialogs is showing, show() on any instance is
     * ignored until a dismiss() or the removal of its window resets it.
     */
    private static boolean canShow = true;

    public String title;
    public String content;
    /**
     * These are plain, non-observable fields. The binding reads them when it first evaluates, and
     * nothing tells it about later changes.
     */
    public String cancel = "取消";
    public String enter = "确认";
    public boolean showCancel = true;
    public boolean showClose = false;

    private View.OnClickListener onCancel;

    public CoinNoEnoughDialog(@NonNull Context context, View.OnClickListener onEnter) {
        super(context);
        this.onEnter = onEnter;
    }

    public CoinNoEnoughDialog(@NonNull Context context, View.OnClickListener onEnter, View.OnClickListener onCancel) {
        super(context);
        this.onEnter = onEnter;
        this.onCancel = onCancel;
    }


    public CoinNoEnoughDialog withContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * Unlike the two-argument form, this also overwrites the button labels and the close flag.
     * Neither form touches showCancel.
     */
    public CoinNoEnoughDialog withContent(String title, String content, String cancel, String enter, boolean showClose) {
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.enter = enter;
        this.showClose = showClose;
        return this;
    }

    @Override
    public void show() {
        if (canShow) {
            super.show();
            canShow = false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        canShow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window can be removed without dismiss(), e.g. when the activity is destroyed.
        canShow = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogCoinNotEnoughBinding binging = DialogCoinNotEnoughBinding.inflate(getLayoutInflater());
        setContentView(binging.getRoot());

        // A transparent background plus MATCH_PARENT in both directions leaves any dimming and
        // placement to the layout itself.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        binging.setViewModel(this);
    }

    public void onDismiss(View v) {
        dismiss();
    }

    /**
     * The cancel listener is optional. When it is null, the button only dismisses the dialog.
     */
    public void onCancel(View v) {
        if (onCancel != null) {
            onCancel.onClick(v);
        }
        dismiss();
    }

    public void onEnter(View v) {
        onEnter.onClick(v);
        dismiss();
    }
}
