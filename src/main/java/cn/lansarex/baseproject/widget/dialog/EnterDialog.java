/*
 * Full-screen confirm dialog that works like CoinNoEnoughDialog but keeps its own static canShow
 * flag. So one dialog of each type can be up at once, while a second EnterDialog's show() is
 * ignored. withLayout can swap the content layout before creation. The withContent overloads fill
 * the icon, texts and close flag, with R.mipmap.ic_exit_dialog_bg as the default icon and the
 * default cancel and confirm labels. Clicks reach onDismiss, onCancel and onEnter through the
 * bound layout, and each ends in dismiss().
 */
package cn.lansarex.baseproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.databinding.DialogEnterBinding;

import java.util.Objects;

public class EnterDialog extends Dialog {
    private final View.OnClickListener onEnter;

    /**
     * Shared by every EnterDialog. Only one is shown at a time, and show() is ignored until some
     * dismiss() or the removal of the shown dialog's window resets this flag.
     */
    private static boolean canShow = true;

    /**
     * Only onCreate reads this, so withLayout has an effect only before the dialog is first
     * created.
     */
    public int layout_2 = R.layout.dialog_enter;
    /**
     * Stays 0 until a withContent overload sets it.
     */
    public int icon;
    public String title;
    public String content;
    public String cancel = "取消";
    public String enter = "确认";
    public boolean showCancel = true;
    public boolean showClose = false;

    private View.OnClickListener onCancel;

    public EnterDialog(@NonNull Context context, View.OnClickListener onEnter) {
        super(context);
        this.onEnter = onEnter;
    }

    public EnterDialog(@NonNull Context context, View.OnClickListener onEnter, View.OnClickListener onCancel) {
        super(context);
        this.onEnter = onEnter;
        this.onCancel = onCancel;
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
        // Clears the flag even when the window is removed without dismiss(), so a later
        // EnterDialog can still show.
        canShow = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated generically because layout_2 can be changed. Only DialogEnterBinding receives
        // this dialog as its view model. Any other layout gets no view model.
        final ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layout_2, null, false);
        setContentView(binding.getRoot());

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (binding instanceof DialogEnterBinding) {
            ((DialogEnterBinding) binding).setViewModel(this);
        }

    }

    public EnterDialog withLayout(int layout_2) {
        this.layout_2 = layout_2;
        return this;
    }

    public EnterDialog withContent(String title, String content) {
        // The short forms reset cancel, enter and showClose to their defaults. Calling one after
        // the long form discards the labels it set.
        return withContent(R.mipmap.ic_exit_dialog_bg, title, content, "取消", "确认", false);
    }

    public EnterDialog withContent(String title, String content, String cancel, String enter, boolean showClose) {
        return withContent(R.mipmap.ic_exit_dialog_bg, title, content, cancel, enter, showClose);
    }

    public EnterDialog withContent(@DrawableRes int icon, String title, String content) {
        return withContent(icon, title, content, "取消", "确认", false);
    }

    public EnterDialog withContent(@DrawableRes int icon, String title, String content, String cancel, String enter, boolean showClose) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.enter = enter;
        this.showClose = showClose;
        return this;
    }

    public void onDismiss(View v) {
        dismiss();
    }

    public void onCancel(View v) {
        if (onCancel != null) {
            onCancel.onClick(v);
        }
        dismiss();
    }

    /**
     * Every constructor requires onEnter. The listener runs before dismiss(), so it sees the
     * dialog still showing.
     */
    public void onEnter(View v) {
        onEnter.onClick(v);
        dismiss();
    }
}
