/*
 * Typed view holder for the dialog_girl_income layout. inflate builds the view tree, and bind
 * looks up eight child views by id and keeps them as final fields next to the ConstraintLayout
 * root. Both entry points end in bind, so a child that cannot be found surfaces there as a
 * NullPointerException naming its id. Callers then reach the views through the public fields and
 * getRoot.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

public final class DialogGirlIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView avatarLeft;

  @NonNull
  public final TextView clickIcon;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView incomeAll;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so instances only come from bind once every child view has been found.
   */
  private DialogGirlIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView avatarLeft, @NonNull TextView clickIcon, @NonNull TextView iKnow,
      @NonNull TextView income, @NonNull TextView incomeAll, @NonNull TextView nickName,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLeft = avatarLeft;
    this.clickIcon = clickIcon;
    this.iKnow = iKnow;
    this.income = income;
    this.incomeAll = incomeAll;
    this.nickName = nickName;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGirlIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGirlIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root pick up layout params from parent
    // while the call still returns the root itself; attaching is done separately by addView when
    // requested.
    View root = inflater.inflate(R.layout.dialog_girl_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGirlIncomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id is reported below.
    int id;
    // Views are looked up in a fixed order and the first absent one ends the search, so only one
    // missing id is reported even if several are gone.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarLeft;
      TextView avatarLeft = rootView.findViewById(id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.tvClickIcon;
      TextView clickIcon = rootView.findViewById(id);
      if (clickIcon == null) {
        break missingId;
      }

      id = R.id.tvIKnow;
      TextView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.tvIncomeAll;
      TextView incomeAll = rootView.findViewById(id);
      if (incomeAll == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; binding any other
      // root throws ClassCastException here.
      return new DialogGirlIncomeBinding((ConstraintLayout) rootView, avatar, avatarLeft, clickIcon,
          iKnow, income, incomeAll, nickName, titleName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
