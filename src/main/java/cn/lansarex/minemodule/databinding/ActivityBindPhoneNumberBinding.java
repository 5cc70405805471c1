package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

/**
 * A utility class that provides view binding access for {@link ActivityBindPhoneNumberBinding}.
 */
public final class ActivityBindPhoneNumberBinding implements ViewBinding {

  public final TextView tvBound;

  public final TextView tvReplace;

  private final LinearLayout rootLayout;

  private ActivityBindPhoneNumberBinding(LinearLayout rootLayout, TextView tvBound,
      TextView tvReplace) {
    this.rootLayout = rootLayout;
    this.tvBound = tvBound;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflate a new instance of layout from a {@link LayoutInflater}.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from a {@link LayoutInflater} into the specified
   * root view. If attachToRoot is true, attempt to inflate the returned
   * view into the root.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false and then added by hand, so the returned root
    // is the inflated view. attachToParent true with a null parent throws here.
    View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to build an instance of this class.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so the exception after the labeled block names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.tvBound;
      TextView tvBound = (TextView) rootView.findViewById(id);
      if (tvBound == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView tvReplace = (TextView) rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout with another root type fails with
      // ClassCastException.
      return new ActivityBindPhoneNumberBinding((LinearLayout) rootView, tvBound, tvReplace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
