/*
 * Wraps only the FrameLayout root and binds no child views, so bind just checks the root for null
 * and casts it.
 */
package cn.lansarex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.login.R;

/**
 * A view binding class for the login_elogin_activity.xml layout file: the empty root of the
 * transparent one-key login host.
 */
public final class LoginEloginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoginEloginActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEloginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEloginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true; a null
    // parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.login_elogin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEloginActivityBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView; a root that is not a
    // FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoginEloginActivityBinding((FrameLayout) rootView);
  }
}
