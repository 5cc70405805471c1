/*
 * Gives typed access to the twelve views of the message_titlebar layout, so callers do not need
 * their own findViewById calls. inflate adds the layout's views into a parent and then passes that
 * same parent to bind, which makes the parent the binding's root. bind looks up each required id
 * in a fixed order. It either builds the binding with every view found or throws, naming the first
 * id it could not find.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.heart.CompanyHeartView;

public final class MessageTitlebarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout companyLayout;

  @NonNull
  public final LinearLayoutCompat companyTextLayout;

  @NonNull
  public final ImageView ivBarLeft;

  @NonNull
  public final ImageFilterView rivCustomAvatar;

  @NonNull
  public final ImageFilterView rivCustomAvatarBg;

  @NonNull
  public final ImageFilterView rivOwnerAvatar;

  @NonNull
  public final ImageFilterView rivOwnerAvatarBg;

  @NonNull
  public final TextView tvBarRight;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvCompanyDark;

  @NonNull
  public final TextView tvCompanyLight;

  @NonNull
  public final CompanyHeartView vCompanyHeartView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * ever holds null.
   */
  private MessageTitlebarBinding(@NonNull View rootView, @NonNull ConstraintLayout companyLayout,
      @NonNull LinearLayoutCompat companyTextLayout, @NonNull ImageView ivBarLeft,
      @NonNull ImageFilterView rivCustomAvatar, @NonNull ImageFilterView rivCustomAvatarBg,
      @NonNull ImageFilterView rivOwnerAvatar, @NonNull ImageFilterView rivOwnerAvatarBg,
      @NonNull TextView tvBarRight, @NonNull TextView tvBarTitle, @NonNull TextView tvCompanyDark,
      @NonNull TextView tvCompanyLight, @NonNull CompanyHeartView vCompanyHeartView) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.companyTextLayout = companyTextLayout;
    this.ivBarLeft = ivBarLeft;
    this.rivCustomAvatar = rivCustomAvatar;
    this.rivCustomAvatarBg = rivCustomAvatarBg;
    this.rivOwnerAvatar = rivOwnerAvatar;
    this.rivOwnerAvatarBg = rivOwnerAvatarBg;
    this.tvBarRight = tvBarRight;
    this.tvBarTitle = tvBarTitle;
    this.tvCompanyDark = tvCompanyDark;
    this.tvCompanyLight = tvCompanyLight;
    this.vCompanyHeartView = vCompanyHeartView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a hint, so a null parent is rejected here. Without a parent the inflated
    // views would have no container for bind to search, and the failure would come later with a
    // less clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent. That is why the result is ignored and the lookups run on parent itself.
    inflater.inflate(R.layout.message_titlebar, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageTitlebarBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block breaks out it still holds the id that
    // was just looked for.
    int id;
    // Each break skips the return and lands on the error path below. Reaching the return means all
    // twelve lookups succeeded, and the first missing view in this order is the one reported.
    missingId: {
      id = R.id.companyLayout;
      // findViewById searches rootView and its descendants. If a view has this id but a different
      // class, the cast throws ClassCastException here rather than returning null.
      ConstraintLayout companyLayout = rootView.findViewById(id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.companyTextLayout;
      LinearLayoutCompat companyTextLayout = rootView.findViewById(id);
      if (companyTextLayout == null) {
        break missingId;
      }

      id = R.id.ivBarLeft;
      ImageView ivBarLeft = rootView.findViewById(id);
      if (ivBarLeft == null) {
        break missingId;
      }

      id = R.id.rivCustomAvatar;
      ImageFilterView rivCustomAvatar = rootView.findViewById(id);
      if (rivCustomAvatar == null) {
        break missingId;
      }

      id = R.id.rivCustomAvatarBg;
      ImageFilterView rivCustomAvatarBg = rootView.findViewById(id);
      if (rivCustomAvatarBg == null) {
        break missingId;
      }

      id = R.id.rivOwnerAvatar;
      ImageFilterView rivOwnerAvatar = rootView.findViewById(id);
      if (rivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.rivOwnerAvatarBg;
      ImageFilterView rivOwnerAvatarBg = rootView.findViewById(id);
      if (rivOwnerAvatarBg == null) {
        break missingId;
      }

      id = R.id.tvBarRight;
      TextView tvBarRight = rootView.findViewById(id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tvCompanyDark;
      TextView tvCompanyDark = rootView.findViewById(id);
      if (tvCompanyDark == null) {
        break missingId;
      }

      id = R.id.tvCompanyLight;
      TextView tvCompanyLight = rootView.findViewById(id);
      if (tvCompanyLight == null) {
        break missingId;
      }

      id = R.id.vCompanyHeartView;
      CompanyHeartView vCompanyHeartView = rootView.findViewById(id);
      if (vCompanyHeartView == null) {
        break missingId;
      }

      return new MessageTitlebarBinding(rootView, companyLayout, companyTextLayout, ivBarLeft,
          rivCustomAvatar, rivCustomAvatarBg, rivOwnerAvatar, rivOwnerAvatarBg, tvBarRight,
          tvBarTitle, tvCompanyDark, tvCompanyLight, vCompanyHeartView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // title view is absent, id still equals R.id.tvBarTitle and the message ends in id/tvBarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
