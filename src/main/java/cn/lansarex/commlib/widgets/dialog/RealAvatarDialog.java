/*
 * Shows a full-screen dialog with a transparent window asking for a real avatar. Through data
 * binding the dialog is its own view model, so the layout's click handlers call onDismiss and
 * onEnter. Entering closes the dialog and then either runs a supplied listener or opens the
 * picture picker through ShowPicUtils, via the fragment when one was given, otherwise via the
 * activity. A static flag shared by every instance lets only one such dialog show at a time.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lansarex.commlib.display.Gender;
import cn.lansarex.commlib.databinding.DialogRealAvatarBinding;
import cn.lansarex.commlib.utils.ShowPicUtils;

import java.util.Objects;

/**
 * 真实头像弹窗
 */
public class RealAvatarDialog extends Dialog {

    private final Activity activity;
    private Fragment fragment;
    private View.OnClickListener enterListener;
    public final Gender gender;

    /**
     * Static, so shared by all instances: while one dialog is up, show() on any other does nothing
     * until dismiss or detach clears it.
     */
    private static boolean canShow = true;

    public RealAvatarDialog(Activity activity, Gender gender) {
        super(activity);
        this.activity = activity;
        this.gender = gender;
    }

    /**
     * Entering runs enterListener instead of opening the picture picker.
     */
    public RealAvatarDialog(Activity activity, Gender gender, View.OnClickListener enterListener) {
        this(activity, gender);
        this.enterListener = enterListener;
    }

    /**
     * The dialog takes the fragment's context and activity, and onEnter opens the picker through
     * the fragment.
     */
    public RealAvatarDialog(Fragment fragment, Gender gender) {
        super(fragment.getContext());
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.gender = gender;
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
        // The window can be removed with its activity without dismiss() being called.
        canShow = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogRealAvatarBinding dataBinding = DialogRealAvatarBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());
        // The window is made transparent and stretched to full screen, so the layout draws its own
        // backdrop.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Exposes onDismiss and onEnter to the layout's bindings.
        dataBinding.setViewModel(this);
    }

    public void onDismiss(View v) {
        dismiss();
    }

    public void onEnter(View v) {
        // Dismissal comes first, so canShow is already reset when the listener or picker runs; a
        // listener replaces the picker entirely.
        dismiss();
        if (enterListener != null) {
            enterListener.onClick(v);
            return;
        }
        if (fragment != null) {
            ShowPicUtils.showPic(fragment, 1, 1, true, true, 1, 1);
        } else {
            ShowPicUtils.showPic(activity, 1, 1, true, true, 1, 1);
        }
    }
}
