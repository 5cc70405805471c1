/*
 * Binds the decoration pack list fragment layout: a root FrameLayout with a RecyclerView, a use
 * area and a use label. inflate builds the tree and passes it to bind. bind resolves flUse, then
 * the list, then tvUse, and either returns the binding or throws naming the first id not found.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecoratePackListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout useLayout;

  @NonNull
  public final RecyclerView packList;

  @NonNull
  public final TextView useView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecoratePackListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout useLayout, @NonNull RecyclerView packList, @NonNull TextView useView) {
    this.rootView = rootView;
    this.useLayout = useLayout;
    this.packList = packList;
    this.useView = useView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecoratePackListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratePackListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the root is added to it only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.decorate_pack_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoratePackListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flUse;
      FrameLayout useLayout = rootView.findViewById(id);
      if (useLayout == null) {
        break missingId;
      }

      // The list is looked up under rvDecorate, the same id that the list fragment layout uses for
      // its RecyclerView.
      id = R.id.rvDecorate;
      RecyclerView packList = rootView.findViewById(id);
      if (packList == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView useView = rootView.findViewById(id);
      if (useView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after all three
      // lookups succeed.
      return new DecoratePackListFragmentBinding((FrameLayout) rootView, useLayout, packList,
          useView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
