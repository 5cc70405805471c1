/*
 * Wraps the phone number editing layout. inflate builds the view tree, and bind looks up its six
 * required child views by id, failing fast if any is absent. The found views are handed to a
 * binding object whose final fields expose them directly to callers.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.widgets.ResendView;

public final class ActivityEditPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final ResendView tvResendView;

  private ActivityEditPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout codeLayout, @NonNull EditText etNumber, @NonNull TextView tvFill,
      @NonNull TextView tvNextStep, @NonNull TextView tvNumberTip,
      @NonNull ResendView tvResendView) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.etNumber = etNumber;
    this.tvFill = tvFill;
    this.tvNextStep = tvNextStep;
    this.tvNumberTip = tvNumberTip;
    this.tvResendView = tvResendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attachToRoot
    // false defers adding the view. The view is added below only when asked, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id holds the
    // first view not found.
    missingId: {
      id = R.id.codeLayout;
      RelativeLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.tvFill;
      TextView tvFill = rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tvNumberTip;
      TextView tvNumberTip = rootView.findViewById(id);
      if (tvNumberTip == null) {
        break missingId;
      }

      id = R.id.tvResendView;
      ResendView tvResendView = rootView.findViewById(id);
      if (tvResendView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ActivityEditPhoneNumberBinding((LinearLayout) rootView, codeLayout, etNumber,
          tvFill, tvNextStep, tvNumberTip, tvResendView);
    }
    // The numeric id is turned into its resource name, so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
