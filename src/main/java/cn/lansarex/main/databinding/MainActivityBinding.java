/*
 * Gives typed access to the main_activity layout: a LinearLayout root, the flContainer frame and
 * the bottom bar. bind looks up the two child views and throws NullPointerException naming the
 * first one it cannot find.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.main.R;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarLayout;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * container is the root view itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BottomBarLayout bottomBar;

  private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout container, @NonNull BottomBarLayout bottomBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.container = container;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. Attaching, when asked, is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // No lookup is made, because the root serves as container, so this step cannot fail. A root
      // of another type fails the cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      // The field bottomBar is filled from the ID vBottomBar, so an error message names
      // vBottomBar.
      id = R.id.vBottomBar;
      BottomBarLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, flContainer, container, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
