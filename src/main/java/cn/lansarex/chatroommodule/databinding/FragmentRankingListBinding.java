/*
 * Binds the ranking list layout, which holds a tab title strip and a ViewPager2, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind requires both views to be present
 * and otherwise throws, naming the missing id.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.widgets.HorizontalAddBackgroundTitleView;

public final class FragmentRankingListBinding implements ViewBinding {
  /**
   * Returned by both getRootLayout and getRoot. bind fills it by casting the given root view to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final HorizontalAddBackgroundTitleView topTabTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRankingListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull HorizontalAddBackgroundTitleView topTabTitle, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.topTabTitle = topTabTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the layout itself. Attaching happens
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id last looked up.
    int id;
    // topTabTitle is looked up before viewPager, so if both are missing the exception names
    // topTabTitle.
    missingId: {
      id = R.id.topTabTitle;
      HorizontalAddBackgroundTitleView topTabTitle = rootView.findViewById(id);
      if (topTabTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRankingListBinding((RelativeLayout) rootView, topTabTitle, viewPager);
    }
    // Turns the integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
