/*
 * Binds one ranking list row. It inflates item_ranking, finds the gender, member and ranking
 * icons, the user avatar, and the ranking, click and name texts by id, and holds them in final
 * fields. Both inflate overloads end in bind, so a layout missing any of these ids fails with the
 * same error whichever way the row is built.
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
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ItemRankingBinding implements ViewBinding {
  /**
   * Root RelativeLayout; getRootLayout and getRoot return the same object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final TextView rankingText;

  @NonNull
  public final TextView clickText;

  @NonNull
  public final TextView nameText;

  private ItemRankingBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView genderIcon,
      @NonNull ImageView memberIcon, @NonNull ImageView rankingIcon,
      @NonNull ImageFilterView userAvatar, @NonNull TextView rankingText,
      @NonNull TextView clickText, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.genderIcon = genderIcon;
    this.memberIcon = memberIcon;
    this.rankingIcon = rankingIcon;
    this.userAvatar = userAvatar;
    this.rankingText = rankingText;
    this.clickText = clickText;
    this.nameText = nameText;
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
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view.
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break as soon as a lookup returns null. id is set before each
    // lookup so that it names the missing view; for example, with no tvClick the block stops at
    // the sixth lookup and id is R.id.tvClick.
    missingId: {
      id = R.id.imGender;
      ImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.imMember;
      ImageView memberIcon = rootView.findViewById(id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.imRanking;
      ImageView rankingIcon = rootView.findViewById(id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.imUserAvatar;
      ImageFilterView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView rankingText = rootView.findViewById(id);
      if (rankingText == null) {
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

      // The cast assumes a RelativeLayout root; anything else throws ClassCastException.
      return new ItemRankingBinding((RelativeLayout) rootView, genderIcon, memberIcon, rankingIcon,
          userAvatar, rankingText, clickText, nameText);
    }
    // getResourceName gives the package:id/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no view field is ever null in a built
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
