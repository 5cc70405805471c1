/*
 * Holds direct references to the views of the leaderboard details layout so callers can reach them
 * without repeated lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up ten required child views by id in a fixed order and builds
 * the instance only if every lookup succeeds. The root is exposed twice: typed through
 * getRootLayout and as a plain View through getRoot for the ViewBinding contract.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentLeaderboardDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView memberImage;

  @NonNull
  public final ImageView rankingImage;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final RelativeLayout myRankLayout;

  @NonNull
  public final TextView clickText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noDataText;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the tree.
   */
  private FragmentLeaderboardDetailsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView genderImage, @NonNull ImageView memberImage,
      @NonNull ImageView rankingImage, @NonNull ImageFilterView userAvatar,
      @NonNull RecyclerView recyclerView, @NonNull TextView rankingText,
      @NonNull RelativeLayout myRankLayout, @NonNull TextView clickText,
      @NonNull TextView nameText, @NonNull TextView noDataText) {
    this.rootLayout = rootLayout;
    this.genderImage = genderImage;
    this.memberImage = memberImage;
    this.rankingImage = rankingImage;
    this.userAvatar = userAvatar;
    this.recyclerView = recyclerView;
    this.rankingText = rankingText;
    this.myRankLayout = myRankLayout;
    this.clickText = clickText;
    this.nameText = nameText;
    this.noDataText = noDataText;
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
  public static FragmentLeaderboardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_leaderboard_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id last looked up.
    int id;
    // Lookups run in declaration order, so when several views are missing the error names the
    // first absent one. For example, if imGender is found but imMember is not, the message carries
    // the resource name of imMember and no later lookups are made.
    missingId: {
      id = R.id.imGender;
      ImageView genderImage = rootView.findViewById(id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.imMember;
      ImageView memberImage = rootView.findViewById(id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.imRanking;
      ImageView rankingImage = rootView.findViewById(id);
      if (rankingImage == null) {
        break missingId;
      }

      id = R.id.imUserAvatar;
      ImageFilterView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView rankingText = rootView.findViewById(id);
      if (rankingText == null) {
        break missingId;
      }

      id = R.id.rlMein;
      RelativeLayout myRankLayout = rootView.findViewById(id);
      if (myRankLayout == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView clickText = rootView.findViewById(id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentLeaderboardDetailsBinding((RelativeLayout) rootView, genderImage,
          memberImage, rankingImage, userAvatar, recyclerView, rankingText, myRankLayout, clickText,
          nameText, noDataText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
