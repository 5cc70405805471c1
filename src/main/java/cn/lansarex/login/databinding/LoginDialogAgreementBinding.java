/*
 * Gives typed access to the agreement dialog's four TextViews (tvAgree, tvContent, tvDetail and
 * tvExit) under a LinearLayout root, so callers need no lookups of their own. Both inflate
 * overloads inflate the layout without attaching it, add the root to the parent only when asked,
 * and then pass it to bind. bind is the one place where the views are looked up and checked.
 */
package cn.lansarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.login.R;

/**
 * A view binding class for the login_dialog_agreement.xml layout file.
 */
public final class LoginDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExit;

  private LoginDialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvDetail, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind can cast to
    // LinearLayout; with attachToParent true the root is added afterwards, so a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.login_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogAgreementBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // Each lookup sets id before it searches, so if tvContent is absent the block exits with id
    // equal to R.id.tvContent, and tvDetail and tvExit are never searched.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException even
      // when all four views were found.
      return new LoginDialogAgreementBinding((LinearLayout) rootView, tvAgree, tvContent,
          tvDetail, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
