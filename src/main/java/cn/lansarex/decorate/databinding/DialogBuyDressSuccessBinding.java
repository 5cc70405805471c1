/*
 * Wraps the inflated buy-success dialog layout and holds direct references to its two text views.
 * Callers either inflate the layout through one of the inflate methods or hand an existing view to
 * bind; both routes end in bind, which looks up each required child and builds the object only
 * when all are found.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

public final class DialogBuyDressSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUse;

  private DialogBuyDressSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDressSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDressSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false; passing parent only supplies layout
    // params. When attachToParent is true, parent must be non-null because it is added by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.dialog_buy_dress_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDressSuccessBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Ids are checked in order, and the first one not found breaks out of this block. Its resource
    // name is then put into the NullPointerException. The root must be a ConstraintLayout or the
    // cast below throws.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      return new DialogBuyDressSuccessBinding((ConstraintLayout) rootView, tvCancel, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
