/*
 * Holds direct references to the views of the item_ranking_top_three layout, so callers can fill
 * the three-place ranking item without repeated lookups. Each inflate method builds the view tree
 * and hands its root to bind. bind looks up each of the 26 child views by id and passes them, with
 * the root, to the private constructor. All references are final and set once, and getRoot returns
 * the ConstraintLayout root. A missing child id stops binding with a NullPointerException naming
 * that id, so the layout and this class must stay in step.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ItemRankingTopThreeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The champion fields each hold the view that bind finds under the id of the same name, such as
   * R.id.championBg for championBg. The runnerUp and thirdPlace groups repeat the same eight-view
   * pattern with their own ids.
   */
  @NonNull
  public final ImageView champion;

  @NonNull
  public final ImageView championBg;

  @NonNull
  public final ImageView championGender;

  @NonNull
  public final ImageView championGrade;

  @NonNull
  public final TextView championName;

  @NonNull
  public final ImageView championNoble;

  @NonNull
  public final TextView championText;

  @NonNull
  public final ImageFilterView championa;

  /**
   * Found under id icn and typed as LinearLayout; bind fails on it like on any other child if the
   * layout drops that id.
   */
  @NonNull
  public final LinearLayout icn;

  @NonNull
  public final ImageView runnerUp;

  @NonNull
  public final ImageView runnerUpBg;

  @NonNull
  public final ImageView runnerUpGender;

  @NonNull
  public final ImageView runnerUpGrade;

  @NonNull
  public final TextView runnerUpName;

  @NonNull
  public final ImageView runnerUpNoble;

  @NonNull
  public final TextView runnerUpText;

  @NonNull
  public final ImageFilterView runnerUpa;

  @NonNull
  public final ImageView thirdPlace;

  @NonNull
  public final ImageView thirdPlaceBg;

  @NonNull
  public final ImageView thirdPlaceGender;

  @NonNull
  public final ImageView thirdPlaceGrade;

  @NonNull
  public final TextView thirdPlaceName;

  @NonNull
  public final ImageView thirdPlaceNoble;

  @NonNull
  public final TextView thirdPlaceText;

  @NonNull
  public final ImageFilterView thirdPlacea;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind, which has already rejected null lookups, so no checks are repeated
   * here. Most parameters share a type, so a swapped argument in bind would still compile; the
   * argument list there must follow this order exactly.
   */
  private ItemRankingTopThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView champion, @NonNull ImageView championBg, @NonNull ImageView championGender,
      @NonNull ImageView championGrade, @NonNull TextView championName,
      @NonNull ImageView championNoble, @NonNull TextView championText,
      @NonNull ImageFilterView championa, @NonNull LinearLayout icn, @NonNull ImageView runnerUp,
      @NonNull ImageView runnerUpBg, @NonNull ImageView runnerUpGender,
      @NonNull ImageView runnerUpGrade, @NonNull TextView runnerUpName,
      @NonNull ImageView runnerUpNoble, @NonNull TextView runnerUpText,
      @NonNull ImageFilterView runnerUpa, @NonNull ImageView thirdPlace,
      @NonNull ImageView thirdPlaceBg, @NonNull ImageView thirdPlaceGender,
      @NonNull ImageView thirdPlaceGrade, @NonNull TextView thirdPlaceName,
      @NonNull ImageView thirdPlaceNoble, @NonNull TextView thirdPlaceText,
      @NonNull ImageFilterView thirdPlacea, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.champion = champion;
    this.championBg = championBg;
    this.championGender = championGender;
    this.championGrade = championGrade;
    this.championName = championName;
    this.championNoble = championNoble;
    this.championText = championText;
    this.championa = championa;
    this.icn = icn;
    this.runnerUp = runnerUp;
    this.runnerUpBg = runnerUpBg;
    this.runnerUpGender = runnerUpGender;
    this.runnerUpGrade = runnerUpGrade;
    this.runnerUpName = runnerUpName;
    this.runnerUpNoble = runnerUpNoble;
    this.runnerUpText = runnerUpText;
    this.runnerUpa = runnerUpa;
    this.thirdPlace = thirdPlace;
    this.thirdPlaceBg = thirdPlaceBg;
    this.thirdPlaceGender = thirdPlaceGender;
    this.thirdPlaceGrade = thirdPlaceGrade;
    this.thirdPlaceName = thirdPlaceName;
    this.thirdPlaceNoble = thirdPlaceNoble;
    this.thirdPlaceText = thirdPlaceText;
    this.thirdPlacea = thirdPlacea;
    this.tvType = tvType;
  }

  /**
   * Returns the root passed to the constructor, the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static ItemRankingTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingTopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but attaching false lets the inflater build layout params for the root
    // from the parent's type while still returning the layout's own root, not the parent;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_ranking_top_three, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingTopThreeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that gets reported.
    int id;
    // The labelled block lets each failed lookup jump to the shared error code after it; the only
    // normal exit is the return at its end. Lookups run in a fixed order and the first missing id
    // is the one reported: if championBg and tvType were both absent, id still holds
    // R.id.championBg when the break fires, because later assignments never run.
    missingId: {
      id = R.id.champion;
      // findViewById searches the root and its descendants and gives null when no view has the id.
      // The declared type acts as a cast, so a view of another type under this id throws
      // ClassCastException instead of taking the missing-view path.
      ImageView champion = rootView.findViewById(id);
      if (champion == null) {
        break missingId;
      }

      id = R.id.championBg;
      ImageView championBg = rootView.findViewById(id);
      if (championBg == null) {
        break missingId;
      }

      id = R.id.championGender;
      ImageView championGender = rootView.findViewById(id);
      if (championGender == null) {
        break missingId;
      }

      id = R.id.championGrade;
      ImageView championGrade = rootView.findViewById(id);
      if (championGrade == null) {
        break missingId;
      }

      id = R.id.championName;
      TextView championName = rootView.findViewById(id);
      if (championName == null) {
        break missingId;
      }

      id = R.id.championNoble;
      ImageView championNoble = rootView.findViewById(id);
      if (championNoble == null) {
        break missingId;
      }

      id = R.id.championText;
      TextView championText = rootView.findViewById(id);
      if (championText == null) {
        break missingId;
      }

      id = R.id.championa;
      ImageFilterView championa = rootView.findViewById(id);
      if (championa == null) {
        break missingId;
      }

      id = R.id.icn;
      LinearLayout icn = rootView.findViewById(id);
      if (icn == null) {
        break missingId;
      }

      id = R.id.runnerUp;
      ImageView runnerUp = rootView.findViewById(id);
      if (runnerUp == null) {
        break missingId;
      }

      id = R.id.runnerUpBg;
      ImageView runnerUpBg = rootView.findViewById(id);
      if (runnerUpBg == null) {
        break missingId;
      }

      id = R.id.runnerUpGender;
      ImageView runnerUpGender = rootView.findViewById(id);
      if (runnerUpGender == null) {
        break missingId;
      }

      id = R.id.runnerUpGrade;
      ImageView runnerUpGrade = rootView.findViewById(id);
      if (runnerUpGrade == null) {
        break missingId;
      }

      id = R.id.runnerUpName;
      TextView runnerUpName = rootView.findViewById(id);
      if (runnerUpName == null) {
        break missingId;
      }

      id = R.id.runnerUpNoble;
      ImageView runnerUpNoble = rootView.findViewById(id);
      if (runnerUpNoble == null) {
        break missingId;
      }

      id = R.id.runnerUpText;
      TextView runnerUpText = rootView.findViewById(id);
      if (runnerUpText == null) {
        break missingId;
      }

      id = R.id.runnerUpa;
      ImageFilterView runnerUpa = rootView.findViewById(id);
      if (runnerUpa == null) {
        break missingId;
      }

      id = R.id.thirdPlace;
      ImageView thirdPlace = rootView.findViewById(id);
      if (thirdPlace == null) {
        break missingId;
      }

      id = R.id.thirdPlaceBg;
      ImageView thirdPlaceBg = rootView.findViewById(id);
      if (thirdPlaceBg == null) {
        break missingId;
      }

      id = R.id.thirdPlaceGender;
      ImageView thirdPlaceGender = rootView.findViewById(id);
      if (thirdPlaceGender == null) {
        break missingId;
      }

      id = R.id.thirdPlaceGrade;
      ImageView thirdPlaceGrade = rootView.findViewById(id);
      if (thirdPlaceGrade == null) {
        break missingId;
      }

      id = R.id.thirdPlaceName;
      TextView thirdPlaceName = rootView.findViewById(id);
      if (thirdPlaceName == null) {
        break missingId;
      }

      id = R.id.thirdPlaceNoble;
      ImageView thirdPlaceNoble = rootView.findViewById(id);
      if (thirdPlaceNoble == null) {
        break missingId;
      }

      id = R.id.thirdPlaceText;
      TextView thirdPlaceText = rootView.findViewById(id);
      if (thirdPlaceText == null) {
        break missingId;
      }

      id = R.id.thirdPlacea;
      ImageFilterView thirdPlacea = rootView.findViewById(id);
      if (thirdPlacea == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The root is cast here, so a layout whose top
      // element is not a ConstraintLayout fails with ClassCastException rather than the
      // missing-view message.
      return new ItemRankingTopThreeBinding((ConstraintLayout) rootView, champion, championBg,
          championGender, championGrade, championName, championNoble, championText, championa, icn,
          runnerUp, runnerUpBg, runnerUpGender, runnerUpGrade, runnerUpName, runnerUpNoble,
          runnerUpText, runnerUpa, thirdPlace, thirdPlaceBg, thirdPlaceGender, thirdPlaceGrade,
          thirdPlaceName, thirdPlaceNoble, thirdPlaceText, thirdPlacea, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
