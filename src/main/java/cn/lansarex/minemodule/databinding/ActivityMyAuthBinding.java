/*
 * View binding for the authentication screen layout. inflate loads activity_my_auth and passes the
 * root to bind, which looks up each required child by id and builds a holder of typed references
 * in final fields. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that id. A layout change that drops or renames a view therefore
 * fails at bind time rather than when the view is used.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;

public final class ActivityMyAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView ivRealNameAuth;

  @NonNull
  public final ImageView ivRealPersonAuth;

  @NonNull
  public final RelativeLayout rlRealName;

  @NonNull
  public final RelativeLayout rlRealPerson;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final TitleBarLayout vTitleBar;

  private ActivityMyAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgName,
      @NonNull ImageView imgPerson, @NonNull ImageView ivRealNameAuth,
      @NonNull ImageView ivRealPersonAuth, @NonNull RelativeLayout rlRealName,
      @NonNull RelativeLayout rlRealPerson, @NonNull TextView tvGold, @NonNull TextView tvTip,
      @NonNull ImageView vBg, @NonNull TitleBarLayout vTitleBar) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.imgPerson = imgPerson;
    this.ivRealNameAuth = ivRealNameAuth;
    this.ivRealPersonAuth = ivRealPersonAuth;
    this.rlRealName = rlRealName;
    this.rlRealPerson = rlRealPerson;
    this.tvGold = tvGold;
    this.tvTip = tvTip;
    this.vBg = vBg;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored when bind built this holder.
    return rootView;
  }

  @NonNull
  public static ActivityMyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is done by hand below, so the root view and not the
    // parent is what gets bound.
    View root = inflater.inflate(R.layout.activity_my_auth, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAuthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource; reaching the return means every view was found.
    missingId: {
      // The field imgName is backed by the view id imgNameImage, and imgPerson below by
      // imgPersonImage.
      id = R.id.imgNameImage;
      ImageView imgName = rootView.findViewById(id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.imgPersonImage;
      ImageView imgPerson = rootView.findViewById(id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.ivRealNameAuth;
      ImageView ivRealNameAuth = rootView.findViewById(id);
      if (ivRealNameAuth == null) {
        break missingId;
      }

      id = R.id.ivRealPersonAuth;
      ImageView ivRealPersonAuth = rootView.findViewById(id);
      if (ivRealPersonAuth == null) {
        break missingId;
      }

      id = R.id.rlRealName;
      RelativeLayout rlRealName = rootView.findViewById(id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.rlRealPerson;
      RelativeLayout rlRealPerson = rootView.findViewById(id);
      if (rlRealPerson == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vBg;
      ImageView vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      TitleBarLayout vTitleBar = rootView.findViewById(id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMyAuthBinding((ConstraintLayout) rootView, imgName, imgPerson,
          ivRealNameAuth, ivRealPersonAuth, rlRealName, rlRealPerson, tvGold, tvTip, vBg,
          vTitleBar);
    }
    // Converts the numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
