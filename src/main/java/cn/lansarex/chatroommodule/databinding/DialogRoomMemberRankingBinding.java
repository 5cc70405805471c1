/*
 * Binds the dialog_room_member_ranking layout to its top title LinearLayout and its ViewPager2.
 * The inflate overloads inflate the layout, attach it only on request, and delegate to bind. bind
 * finds the two views in order and builds the instance with the root cast to RelativeLayout. If
 * either view is missing, bind throws a NullPointerException naming that view's resource.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.chatroommodule.R;

public final class DialogRoomMemberRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout topTitleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Private, so instances exist only after both required views have been found.
   */
  private DialogRoomMemberRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout topTitleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topTitleLayout = topTitleLayout;
    this.viewPager = viewPager;
  }

  /**
   * Same object as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMemberRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is added to it separately below.
    View root = inflater.inflate(R.layout.dialog_room_member_ranking, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so when both views are missing the error names llTopTitle.
    missingId: {
      id = R.id.llTopTitle;
      LinearLayout topTitleLayout = rootView.findViewById(id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new DialogRoomMemberRankingBinding((RelativeLayout) rootView, topTitleLayout,
          viewPager);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
