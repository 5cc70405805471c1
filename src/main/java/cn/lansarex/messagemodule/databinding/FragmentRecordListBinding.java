/*
 * Binds the fragment_record_list layout, a LinearLayout root with a background title view and a
 * ViewPager2. The inflate methods end in bind, which either returns a binding with both views set
 * or throws naming the missing one.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.BackgroundTitleView;
import cn.lansarex.messagemodule.R;

public final class FragmentRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackgroundTitleView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull BackgroundTitleView titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // viewTopTitle is checked first, so when both views are absent the message names it.
    missingId: {
      id = R.id.viewTopTitle;
      BackgroundTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a LinearLayout.
      return new FragmentRecordListBinding((LinearLayout) rootView, titleView, viewPager);
    }
    // Builds the message from the full resource name of the stored id rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
