/*
 * Gives typed access to the views of the main_home_fragment layout: the app bar, refresh layout,
 * navigation list, pager, several image and text views, and a set of stubs. bind finds all
 * seventeen child views by ID in a fixed order and throws NullPointerException naming the first
 * one missing. A returned binding therefore has every field non-null. inflate only creates the
 * view tree and delegates to bind.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.feature.jump.JumpConfigViewStub;
import cn.lansarex.commlib.widgets.HorizontalAddTitleView;
import cn.lansarex.main.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavivex.base.ui.stub.SimpleViewStub;

public final class MainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContent;

  @NonNull
  public final ImageView ivBannerLoading;

  /**
   * Named ivCloseButton here but looked up under the ID ivClose, so ivClose is the name an error
   * reports.
   */
  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvNavigation;

  /**
   * svsJumps, svsRecommendOnline and svsRecommendRoom use custom stub types; these fields hold the
   * stub objects found at bind time.
   */
  @NonNull
  public final JumpConfigViewStub svsJumps;

  @NonNull
  public final SimpleViewStub svsRecommendOnline;

  @NonNull
  public final SimpleViewStub svsRecommendRoom;

  @NonNull
  public final HorizontalAddTitleView tvGuessTitle;

  @NonNull
  public final TextView tvVideoDiscountTip;

  @NonNull
  public final AppBarLayout vAppBar;

  @NonNull
  public final SmartRefreshLayout vRefresh;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Plain ViewStub fields refer to the stubs themselves. An inflated ViewStub removes itself from
   * the view tree, so the content it produces must be reached through its inflate result, not
   * through these fields.
   */
  @NonNull
  public final ViewStub vsRedPacket;

  @NonNull
  public final ViewStub vsUnreadMsg;

  @NonNull
  public final ViewStub vsWall;

  /**
   * Only bind calls this, after every lookup succeeded; it stores the references without further
   * checks.
   */
  private MainHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout fragmentContent, @NonNull ImageView ivBannerLoading,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivEntrance, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvNavigation, @NonNull JumpConfigViewStub svsJumps,
      @NonNull SimpleViewStub svsRecommendOnline, @NonNull SimpleViewStub svsRecommendRoom,
      @NonNull HorizontalAddTitleView tvGuessTitle, @NonNull TextView tvVideoDiscountTip,
      @NonNull AppBarLayout vAppBar, @NonNull SmartRefreshLayout vRefresh,
      @NonNull ViewPager2 viewpager, @NonNull ViewStub vsRedPacket, @NonNull ViewStub vsUnreadMsg,
      @NonNull ViewStub vsWall) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.ivBannerLoading = ivBannerLoading;
    this.ivCloseButton = ivCloseButton;
    this.ivEntrance = ivEntrance;
    this.ivSearch = ivSearch;
    this.rvNavigation = rvNavigation;
    this.svsJumps = svsJumps;
    this.svsRecommendOnline = svsRecommendOnline;
    this.svsRecommendRoom = svsRecommendRoom;
    this.tvGuessTitle = tvGuessTitle;
    this.tvVideoDiscountTip = tvVideoDiscountTip;
    this.vAppBar = vAppBar;
    this.vRefresh = vRefresh;
    this.viewpager = viewpager;
    this.vsRedPacket = vsRedPacket;
    this.vsUnreadMsg = vsUnreadMsg;
    this.vsWall = vsWall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, not the parent.
    // addView then attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break from any step jumps past the return with id left at the failed lookup; the lookups
    // after it are never tried.
    missingId: {
      // The resource ID uses an underscore, fragment_content, while the field is fragmentContent;
      // error messages show the resource name.
      id = R.id.fragment_content;
      ConstraintLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.ivBannerLoading;
      ImageView ivBannerLoading = rootView.findViewById(id);
      if (ivBannerLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivCloseButton = rootView.findViewById(id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivEntrance;
      ImageView ivEntrance = rootView.findViewById(id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvNavigation;
      RecyclerView rvNavigation = rootView.findViewById(id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.svsJumps;
      JumpConfigViewStub svsJumps = rootView.findViewById(id);
      if (svsJumps == null) {
        break missingId;
      }

      id = R.id.svsRecommendOnline;
      SimpleViewStub svsRecommendOnline = rootView.findViewById(id);
      if (svsRecommendOnline == null) {
        break missingId;
      }

      id = R.id.svsRecommendRoom;
      SimpleViewStub svsRecommendRoom = rootView.findViewById(id);
      if (svsRecommendRoom == null) {
        break missingId;
      }

      id = R.id.tvGuessTitle;
      HorizontalAddTitleView tvGuessTitle = rootView.findViewById(id);
      if (tvGuessTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoDiscountTip;
      TextView tvVideoDiscountTip = rootView.findViewById(id);
      if (tvVideoDiscountTip == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarLayout vAppBar = rootView.findViewById(id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      SmartRefreshLayout vRefresh = rootView.findViewById(id);
      if (vRefresh == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // These lookups succeed only while the stubs are still in the tree, so bind has to run
      // before any of them is inflated.
      id = R.id.vsRedPacket;
      ViewStub vsRedPacket = rootView.findViewById(id);
      if (vsRedPacket == null) {
        break missingId;
      }

      id = R.id.vsUnreadMsg;
      ViewStub vsUnreadMsg = rootView.findViewById(id);
      if (vsUnreadMsg == null) {
        break missingId;
      }

      id = R.id.vsWall;
      ViewStub vsWall = rootView.findViewById(id);
      if (vsWall == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast.
      return new MainHomeFragmentBinding((RelativeLayout) rootView, fragmentContent,
          ivBannerLoading, ivCloseButton, ivEntrance, ivSearch, rvNavigation, svsJumps,
          svsRecommendOnline, svsRecommendRoom, tvGuessTitle, tvVideoDiscountTip, vAppBar, vRefresh,
          viewpager, vsRedPacket, vsUnreadMsg, vsWall);
    }
    // getResourceName gives the full resource name of the missing ID, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
