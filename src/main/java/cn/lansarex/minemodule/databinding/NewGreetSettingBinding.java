/*
 * Holds the five child views of the new_greet_setting layout plus its RelativeLayout root. The
 * inflate overloads build the tree and pass it to bind. bind finds each child by id and builds the
 * holder only when all five are present; otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

public final class NewGreetSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Switch swhStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  private NewGreetSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageView ivClose, @NonNull Switch swhStatus, @NonNull TextView tvStatus,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivClose = ivClose;
    this.swhStatus = swhStatus;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGreetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout's own root rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.new_greet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGreetSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first child not found; if
    // ivClose is absent, id is R.id.ivClose and the last three lookups never run.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.swhStatus;
      Switch swhStatus = rootView.findViewById(id);
      if (swhStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new NewGreetSettingBinding((RelativeLayout) rootView, desc, ivClose, swhStatus,
          tvStatus, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
