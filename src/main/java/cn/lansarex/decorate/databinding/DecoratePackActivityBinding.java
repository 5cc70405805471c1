/*
 * Binds the decoration pack activity layout: a root LinearLayout with a title bar, a tab strip and
 * a ViewPager2. inflate creates the view tree and hands it to bind. bind resolves the three
 * children in a fixed order and builds the binding only if all three are found; otherwise it
 * throws an error naming the first missing id.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.commlib.widgets.PagerSlidingTabStrip;
import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecoratePackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecoratePackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull TitleBarLayout titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabStrip = tabStrip;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecoratePackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratePackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the addView below
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.decorate_pack_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoratePackActivityBinding bind(@NonNull View rootView) {
    // Order is vStrip, vTitleBar, vpDecorate, with id holding the current one. If vStrip is found
    // but vTitleBar is not, the error names vTitleBar and the pager is never looked up.
    int id;
    missingId: {
      id = R.id.vStrip;
      PagerSlidingTabStrip tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vpDecorate;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This root is a LinearLayout, unlike the FrameLayout roots of the dialog bindings; any
      // other root type throws ClassCastException here.
      return new DecoratePackActivityBinding((LinearLayout) rootView, tabStrip, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
