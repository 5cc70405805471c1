/*
 * View binding for the recommend-entrance dialog layout, whose top view is a LinearLayout. inflate
 * builds the tree, and bind finds the close ImageView, the LongDotPagerPointer and the ViewPager2
 * by id, in that order. A missing view stops bind with a NullPointerException naming the id, so a
 * returned binding holds all three non-null. No data flows through this class; callers wire up the
 * pager and close view themselves.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.R;

import com.quavivex.base.ui.pager.LongDotPagerPointer;

public final class MainDialogRecommendEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LongDotPagerPointer pagerPointer;

  @NonNull
  public final ViewPager2 viewPager;

  private MainDialogRecommendEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull LongDotPagerPointer pagerPointer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.pagerPointer = pagerPointer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogRecommendEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogRecommendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout's own LinearLayout. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_dialog_recommend_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogRecommendEntranceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error message names the first missing view.
    int id;
    // Leaving this block by break means a lookup failed. Getting through every check returns the
    // binding.
    missingId: {
      id = R.id.imgClose;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.longDotPagerPointer;
      LongDotPagerPointer pagerPointer = rootView.findViewById(id);
      if (pagerPointer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new MainDialogRecommendEntranceBinding((LinearLayout) rootView, closeView,
          pagerPointer, viewPager);
    }
    // getResourceName gives the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
