/*
 * Wraps the incoming call settings layout. bind finds seven required child views by id, and the
 * first one not found ends the search with an exception naming that id. When every lookup
 * succeeds, the views are kept in final fields for callers, with the ConstraintLayout root
 * returned by getRoot.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final Switch switchSet;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final TextView tvSetPhoneNumber;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImage, @NonNull Switch switchSet, @NonNull TextView tvClick,
      @NonNull TextView tvNumberTip, @NonNull TextView tvSetPhoneNumber, @NonNull TextView tvTip,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.imgImage = imgImage;
    this.switchSet = switchSet;
    this.tvClick = tvClick;
    this.tvNumberTip = tvNumberTip;
    this.tvSetPhoneNumber = tvSetPhoneNumber;
    this.tvTip = tvTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is only added when attachToParent is true.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingCallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.imgImage;
      ImageView imgImage = rootView.findViewById(id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.switchSet;
      Switch switchSet = rootView.findViewById(id);
      if (switchSet == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tvNumberTip;
      TextView tvNumberTip = rootView.findViewById(id);
      if (tvNumberTip == null) {
        break missingId;
      }

      id = R.id.tvSetPhoneNumber;
      TextView tvSetPhoneNumber = rootView.findViewById(id);
      if (tvSetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The title bar is looked up by the vTitleBar id but stored in the titleBar field.
      id = R.id.vTitleBar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityIncomingCallBinding((ConstraintLayout) rootView, imgImage, switchSet,
          tvClick, tvNumberTip, tvSetPhoneNumber, tvTip, titleBar);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
