/*
 * Gives typed access to the bg view, the ivClose image and the settingView of the
 * dialog_call_reminder layout, whose root is a RelativeLayout. inflate creates the tree and passes
 * it to bind, which resolves the three children and returns no binding unless all of them are
 * present.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

public final class DialogCallReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View settingView;

  private DialogCallReminderBinding(@NonNull RelativeLayout root, @NonNull View bg,
      @NonNull ImageView ivClose, @NonNull View settingView) {
    this.root = root;
    this.bg = bg;
    this.ivClose = ivClose;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new view itself instead of the parent, and bind
    // needs that view as its root.
    View root = inflater.inflate(R.layout.dialog_call_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallReminderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the labeled block with id still set to the missing child, so
    // the exception names it; bg is checked first, then ivClose, then settingView.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.settingView;
      View settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a RelativeLayout.
      return new DialogCallReminderBinding((RelativeLayout) rootView, bg, ivClose, settingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
