/*
 * Gives typed access to the four views of the gift_list_fragment layout. Both inflate overloads
 * build the view tree from the layout and pass its root to bind. bind looks up each required child
 * by id and creates the binding only when all four are found. The constructor is private, so every
 * instance comes out of bind with each field non-null.
 */
package cn.lansarex.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.widgets.VerticalAlphaPagerPointer;

import cn.lansarex.gift.R;

/**
 * View binding for gift_list_fragment, one page of the gift panel: a paged grid with its dots,
 * and the empty view shown when the page has no gifts.
 */
public final class GiftListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final VerticalAlphaPagerPointer pagerPointer;

  @NonNull
  public final RecyclerView recyclerView;

  private GiftListFragmentBinding(@NonNull FrameLayout rootView, @NonNull View contentLayout, @NonNull View emptyView, @NonNull VerticalAlphaPagerPointer pagerPointer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.pagerPointer = pagerPointer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so root is the layout's own root and
    // not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.gift_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static GiftListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that was not found,
    // and the lines after the block turn that id into a resource name.
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.pagerPointer;
      VerticalAlphaPagerPointer pagerPointer = rootView.findViewById(id);
      if (pagerPointer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root fails here with
      // ClassCastException.
      return new GiftListFragmentBinding((FrameLayout) rootView, contentLayout, emptyView, pagerPointer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
