/*
 * Holds the views of item_user_on_line_liat, whose root is a RelativeLayout, and carries no data
 * variables. inflate inflates the layout without attaching it, adds it to the parent when asked,
 * and then calls bind. bind looks up each required child by id in a fixed order and either returns
 * a new instance or throws an exception naming the first id that was not found. getRoot returns
 * the root view that bind cast from its argument.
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

/**
 * All view fields are final and are filled only by the private constructor, which is called from
 * bind.
 */
public final class ItemUserOnLineLiatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCharm;

  @NonNull
  public final ImageView imGender;

  @NonNull
  public final ImageView imMember;

  @NonNull
  public final ImageFilterView imUserAvatar;

  @NonNull
  public final ImageView imWealth;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView tvName;

  private ItemUserOnLineLiatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imCharm,
      @NonNull ImageView imGender, @NonNull ImageView imMember,
      @NonNull ImageFilterView imUserAvatar, @NonNull ImageView imWealth, @NonNull TextView invite,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imCharm = imCharm;
    this.imGender = imGender;
    this.imMember = imMember;
    this.imUserAvatar = imUserAvatar;
    this.imWealth = imWealth;
    this.invite = invite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOnLineLiatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOnLineLiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_on_line_liat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOnLineLiatBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was missing.
    int id;
    // Every null lookup breaks out of this labeled block; reaching the return means all seven
    // views were found.
    missingId: {
      id = R.id.imCharm;
      ImageView imCharm = rootView.findViewById(id);
      if (imCharm == null) {
        break missingId;
      }

      id = R.id.imGender;
      ImageView imGender = rootView.findViewById(id);
      if (imGender == null) {
        break missingId;
      }

      id = R.id.imMember;
      ImageView imMember = rootView.findViewById(id);
      if (imMember == null) {
        break missingId;
      }

      id = R.id.imUserAvatar;
      ImageFilterView imUserAvatar = rootView.findViewById(id);
      if (imUserAvatar == null) {
        break missingId;
      }

      id = R.id.imWealth;
      ImageView imWealth = rootView.findViewById(id);
      if (imWealth == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds but tvName is absent, id still holds
      // R.id.tvName when control leaves the block.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemUserOnLineLiatBinding((RelativeLayout) rootView, imCharm, imGender, imMember,
          imUserAvatar, imWealth, invite, tvName);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable. Lookups stop at the first absent view, so only that one view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
