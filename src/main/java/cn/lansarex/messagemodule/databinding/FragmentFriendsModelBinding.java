/*
 * Binds the fragment_friends_model layout, whose RelativeLayout root carries a tab strip, a title
 * view and a ViewPager2. The root is exposed twice: privately through getRoot and publicly as
 * rootView1, and both hold the same view object. bind checks the three children in order and
 * throws with the name of the first one it cannot find.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView9;
import cn.lansarex.commlib.widgets.PagerSlidingTabStrip;
import cn.lansarex.messagemodule.R;

public final class FragmentFriendsModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it to both fields.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final HorizontalSwitchTitleView9 titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFriendsModelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootView1, @NonNull PagerSlidingTabStrip tabStrip,
      @NonNull HorizontalSwitchTitleView9 titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootView1 = rootView1;
    this.tabStrip = tabStrip;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view to it happens just below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_friends_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is not looked up by id, so this cast cannot leave the field null. It throws
      // ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.slStrip;
      PagerSlidingTabStrip tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.view_top_title;
      HorizontalSwitchTitleView9 titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after the tab strip and title were found, so a message naming viewpager means
      // those two exist.
      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFriendsModelBinding((RelativeLayout) rootView, rootView1, tabStrip,
          titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
