/*
 * Binds the account and security screen under a LinearLayout root: a title bar, the bind-phone
 * row, the phone number text and the unregister row. Both inflate overloads inflate without
 * attaching, attach afterwards only on request, and pass the root to bind. bind is the single
 * place where views are found and checked. It throws with the resource name of the first missing
 * view, so a layout edit that drops or renames one of these IDs fails as soon as the screen is
 * bound.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;

public final class ActivityAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final RelativeLayout rlBindPhone;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final RelativeLayout rlUnregister;

  private ActivityAccountAndSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleBar,
      @NonNull RelativeLayout rlBindPhone,
      @NonNull TextView tvPhoneNumber,
      @NonNull RelativeLayout rlUnregister) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rlBindPhone = rlBindPhone;
    this.tvPhoneNumber = tvPhoneNumber;
    this.rlUnregister = rlUnregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView; inflate(inflater) passes null
    // and false.
    View root = inflater.inflate(R.layout.activity_account_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecurityBinding bind(@NonNull View rootView) {
    int id;
    // The order is titleBar, rl_bind_phone, tv_phone_number, rl_unregister. id is set before each
    // lookup, so the first null leaves the block with that view's ID and later views are not
    // searched.
    missingId: {
      id = R.id.titleBar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rl_bind_phone;
      RelativeLayout rlBindPhone = rootView.findViewById(id);
      if (rlBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rl_unregister;
      RelativeLayout rlUnregister = rootView.findViewById(id);
      if (rlUnregister == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException after every lookup
      // has passed.
      return new ActivityAccountAndSecurityBinding((LinearLayout) rootView, titleBar, rlBindPhone, tvPhoneNumber, rlUnregister);
    }
    // The stored ID is turned into its full resource name, so the message points at the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
