/*
 * Binds room_activity, whose root is a FrameLayout that is also exposed as the layout field, so no
 * child lookups are made. inflate inflates the layout without attaching it, adds it to the parent
 * itself when asked, and then calls bind. bind wraps the given view after a null check.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class RoomActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private RoomActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: null root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because addView is called directly, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because the casts below would let a null pass through and produce a
    // binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and the root are the same view object; the cast throws if that view is not a
    // FrameLayout.
    FrameLayout layout = (FrameLayout) rootView;

    return new RoomActivityBinding((FrameLayout) rootView, layout);
  }
}
