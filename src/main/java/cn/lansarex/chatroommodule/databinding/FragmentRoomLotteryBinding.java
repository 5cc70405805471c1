/*
 * Binds the lottery layout's two lists and three text views to final fields under a
 * ConstraintLayout root. Inflation goes through bind, which resolves five ids in order and creates
 * the instance only once each view is present. A missing view stops the process with a
 * NullPointerException carrying its resource name.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentRoomLotteryBinding implements ViewBinding {
  /**
   * bind casts the supplied root view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Read from rvRange, while winnerCountList comes from rvWinnerCount; the two RecyclerViews are
   * told apart only by these ids.
   */
  @NonNull
  public final RecyclerView rangeList;

  @NonNull
  public final RecyclerView winnerCountList;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView winnerCountText;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private FragmentRoomLotteryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rangeList, @NonNull RecyclerView winnerCountList,
      @NonNull TextView rangeText, @NonNull TextView sendText, @NonNull TextView winnerCountText) {
    this.rootLayout = rootLayout;
    this.rangeList = rangeList;
    this.winnerCountList = winnerCountList;
    this.rangeText = rangeText;
    this.sendText = sendText;
    this.winnerCountText = winnerCountText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root. The later addView runs
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLotteryBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id last looked up.
    int id;
    // Lookups follow declaration order. If rvRange resolves but rvWinnerCount does not, id holds
    // rvWinnerCount when the block is left and the three text views are never looked up.
    missingId: {
      id = R.id.rvRange;
      RecyclerView rangeList = rootView.findViewById(id);
      if (rangeList == null) {
        break missingId;
      }

      id = R.id.rvWinnerCount;
      RecyclerView winnerCountList = rootView.findViewById(id);
      if (winnerCountList == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvWinnerCount;
      TextView winnerCountText = rootView.findViewById(id);
      if (winnerCountText == null) {
        break missingId;
      }

      // All five lookups succeeded if control reaches here.
      return new FragmentRoomLotteryBinding((ConstraintLayout) rootView, rangeList, winnerCountList,
          rangeText, sendText, winnerCountText);
    }
    // Maps the numeric id back to its resource name so the failure points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
