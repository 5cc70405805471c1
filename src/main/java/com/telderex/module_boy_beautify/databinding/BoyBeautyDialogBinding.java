/*
 * Holds the views of the boy_beauty_dialog layout: a LinearLayout root plus a RecyclerView, a
 * SeekBar and two TextViews. Both inflate overloads end in bind, which looks each view up by id
 * and either builds the binding or throws naming the first missing id.
 */
package com.telderex.module_boy_beautify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telderex.module_boy_beautify.R;

/**
 * Views of boy_beauty_dialog: the level slider, the item list and the beauty/filter tabs.
 */
public final class BoyBeautyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final TextView tvFilter;

  private BoyBeautyDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBar, @NonNull TextView tvBeauty, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvBeauty = tvBeauty;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoyBeautyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from a parent are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoyBeautyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.boy_beauty_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoyBeautyDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in a fixed order, recyclerView, seekBar, tvBeauty, tvFilter, and id always
    // holds the one being looked up when a break happens.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new BoyBeautyDialogBinding((LinearLayout) rootView, recyclerView, seekBar, tvBeauty,
          tvFilter);
    }
    // getResourceName gives the package:id/name form, so the message carries the full id name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
