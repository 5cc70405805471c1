/*
 * Binds the decoration shop activity layout: a root RelativeLayout with a title bar, a tab strip,
 * a ViewPager2 and a pack label. inflate creates the tree and passes it to bind. bind resolves
 * four children in a fixed order and builds the binding only when every one is found. A failed
 * lookup stops the search and throws an error naming that child's resource.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.commlib.widgets.PagerSlidingTabStrip;
import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecorateShopActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView decoratePackView;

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

  private DecorateShopActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView decoratePackView,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull TitleBarLayout titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.decoratePackView = decoratePackView;
    this.tabStrip = tabStrip;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecorateShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root joins it through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.decorate_shop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateShopActivityBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the content layout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if every child exists. On success, the same object is passed to the
    // constructor as both rootView and contentLayout.
    int id;
    missingId: {
      // Lookups go tvDecoratePack, vStrip, vTitleBar, vpDecorate, and id keeps the current one. If
      // tvDecoratePack exists but vStrip does not, the error names vStrip and the last two are
      // never checked.
      id = R.id.tvDecoratePack;
      TextView decoratePackView = rootView.findViewById(id);
      if (decoratePackView == null) {
        break missingId;
      }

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

      return new DecorateShopActivityBinding((RelativeLayout) rootView, contentLayout,
          decoratePackView, tabStrip, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
