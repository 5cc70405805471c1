/*
 * Holds typed references to the red envelopes layout's views with no binding variables, so it
 * keeps no state beyond those references. Both inflate overloads inflate activity_red_envelopes
 * and finish in bind, which looks up each required view by id and fails fast with the resource
 * name of the first one it cannot find.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chatroommodule.R;

import com.google.android.material.tabs.TabLayout;

/**
 * The references never change after construction, and none of them is null, because bind checks
 * each one before calling the constructor.
 */
public final class ActivityRedEnvelopesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final LinearLayout mainLayout;

  public final TabLayout tabLayout;

  public final LinearLayout titleBar;

  public final ViewPager contentPager;

  private ActivityRedEnvelopesBinding(ConstraintLayout rootView, ImageView backButton,
      LinearLayout mainLayout, TabLayout tabLayout, LinearLayout titleBar,
      ViewPager contentPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.contentPager = contentPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRedEnvelopesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRedEnvelopesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching is done
    // below on request.
    View root = inflater.inflate(R.layout.activity_red_envelopes, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root view must be a ConstraintLayout, as the cast in the constructor call requires.
   */
  public static ActivityRedEnvelopesBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // missing, so the error names the first view not found.
    missingId: {
      id = R.id.back_black_left;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mlin;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded.
      return new ActivityRedEnvelopesBinding((ConstraintLayout) rootView, backButton, mainLayout,
          tabLayout, titleBar, contentPager);
    }
    // Turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
