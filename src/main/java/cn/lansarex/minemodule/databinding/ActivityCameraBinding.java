/*
 * Declares the typed view holder for the camera layout. It exposes the CameraSurfaceView, the
 * CameraTopRectView and the takePhoto button, and holds a CameraVM in mViewModel. Each inflate and
 * bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_camera, which creates the concrete binding for that layout. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.CameraSurfaceView;
import cn.lansarex.commlib.widgets.CameraTopRectView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.CameraVM;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  // viewModel
  @Bindable
  protected CameraVM mViewModel;


    /**
     * The views arrive already cast, in this fixed order. _localFieldCount tells the base how many
     * observable slots the subclass may register.
     */
    protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraSurfaceView cameraSurfaceView, CameraTopRectView rectOnCamera, Button takePhoto) {
        super(_bindingComponent, _root, _localFieldCount);
    this.cameraSurfaceView = cameraSurfaceView;
    this.rectOnCamera = rectOnCamera;
    this.takePhoto = takePhoto;
  }
  @NonNull
  public final CameraSurfaceView cameraSurfaceView;
  @NonNull
  public final CameraTopRectView rectOnCamera;
  @NonNull
  public final Button takePhoto;
  /**
   * Implemented by the concrete subclass, which also registers the view model for change
   * notifications.
   */
  public abstract void setViewModel(@Nullable CameraVM viewModel);
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, dataBindingComponent);
  }
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
    // Inflates with no parent and no attachment, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, dataBindingComponent);
  }
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The layout id selects which concrete binding is built for the view; the result is cast to
    // this type.
    return (ActivityCameraBinding)bind(dataBindingComponent, view, R.layout.activity_camera);
  }
}
