/*
 * Abstract binding for the picture layout: it holds the root RelativeLayout, the PhotoView and a
 * PictureVM slot that subclasses fill through setPictureVM. The static inflate and bind methods
 * create or attach to fragment_picture and cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.viewModels.PictureVM;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragmentPictureBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PhotoView photoView;

    @Bindable
    protected PictureVM mPictureVM;

    /**
     * Receives views the subclass has already found. _localFieldCount sizes ViewDataBinding's
     * table of observed fields.
     */
    protected FragmentPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.photoView = photoView;
    }
    public abstract void setPictureVM(@Nullable PictureVM pictureVM);

    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPictureBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_picture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FragmentPictureBinding)ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.fragment_picture, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPictureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_picture; the layout id selects the
        // binding that matches it.
        return (FragmentPictureBinding)bind(bindingComponent, view, cn.lansarex.minemodule.R.layout.fragment_picture);
    }
}
