/*
 * Abstract binding with no variables and no setters. It only exposes the eight views of
 * dialog_edit_life_photo as public final fields, which callers fill and read directly. The
 * factories use DataBindingUtil's default component unless one is passed. They end either in
 * inflateInternal or in bind with this layout id, so they return a concrete subclass.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

/**
 * Base binding for dialog_edit_life_photo, the dialog that edits one life photo and its text. It
 * declares no variables, only the dialog's views.
 */
public abstract class DialogEditLifePhotoBinding extends ViewDataBinding {
    /**
     * The view arguments after _localFieldCount are stored unchanged; with no variables declared,
     * nothing here is rebound automatically.
     */
    protected DialogEditLifePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout container, ConstraintLayout dialogView, EditText etLifePhoto,
                                         ImageView ivBack, ImageView ivEditLifePhoto, ImageFilterView ivLifePhoto,
                                         TextView tvSave, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dialogView = dialogView;
        this.etLifePhoto = etLifePhoto;
        this.ivBack = ivBack;
        this.ivEditLifePhoto = ivEditLifePhoto;
        this.ivLifePhoto = ivLifePhoto;
        this.tvSave = tvSave;
        this.tvType = tvType;
    }
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout dialogView;
    /**
     * No expression is bound to it in this class, so its text must be read directly by the caller.
     */
    @NonNull
    public final EditText etLifePhoto;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEditLifePhoto;
    /**
     * An ImageFilterView from ConstraintLayout, unlike the plain ImageViews beside it.
     */
    @NonNull
    public final ImageFilterView ivLifePhoto;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvType;

    @NonNull
    public static DialogEditLifePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent but still takes its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditLifePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The component is passed through unchanged.
        return ViewDataBinding.<DialogEditLifePhotoBinding>inflateInternal(inflater, R.layout.dialog_edit_life_photo, parent, attachToParent, component);
    }
    @NonNull
    public static DialogEditLifePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, it goes through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditLifePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return ViewDataBinding.<DialogEditLifePhotoBinding>inflateInternal(inflater, R.layout.dialog_edit_life_photo, null, false, component);
    }
    public static DialogEditLifePhotoBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogEditLifePhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout id, so the view must come from dialog_edit_life_photo for
        // the cast to hold.
        return (DialogEditLifePhotoBinding)bind(component, view, R.layout.dialog_edit_life_photo);
    }
}
