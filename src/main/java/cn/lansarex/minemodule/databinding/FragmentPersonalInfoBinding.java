/*
 * Exposes the views of the fragment_personal_info layout as public final fields and carries an
 * optional PersonalInfoVM. Inflating or binding goes through the static factories, which hand
 * R.layout.fragment_personal_info to ViewDataBinding. The protected constructor then stores
 * thirty-eight views in the order they are declared. By their names the fields fall into groups
 * (basic info, life photo, make-friend thinking, tags, gifts), most of them with a container, a
 * list and reward labels. Only the abstract setPersonalInfoVM writes the model, and
 * getPersonalInfoVM reads it.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.lansarex.commlib.widgets.CustomNestScrollView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalInfoVM;

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  /**
   * Each group is held as a separate ConstraintLayout, so a caller can change the visibility of
   * one group without touching the others.
   */
  @NonNull
  public final ConstraintLayout basicInfoLayout;

  /**
   * Four RecyclerView fields are exposed (basicInfoList, giftList, lifePhotoList, tagList); the
   * binding only holds the references and sets up nothing on them here.
   */
  @NonNull
  public final RecyclerView basicInfoList;

  @NonNull
  public final LinearLayout basicInfoRewardLayout;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ConstraintLayout giftsLayout;

  /**
   * hasLifePhotoLayout and noLifePhotoLayout are distinct fields, so each can be shown or hidden
   * on its own.
   */
  @NonNull
  public final ConstraintLayout hasLifePhotoLayout;

  /**
   * The field is typed as CustomNestScrollView rather than a framework scroll view, so that
   * class's own methods are reachable without a cast.
   */
  @NonNull
  public final CustomNestScrollView scrollView;

  @NonNull
  public final ImageView ivEnterBasicInfoPage;

  @NonNull
  public final ImageView ivEnterLifePhotoPage;

  @NonNull
  public final ImageView ivEnterMakeFriendThinkingPage;

  @NonNull
  public final ConstraintLayout lifePhotoLayout;

  @NonNull
  public final RecyclerView lifePhotoList;

  @NonNull
  public final RelativeLayout lifePhotoRewardLayout;

  @NonNull
  public final ConstraintLayout makeFriendThinkingLayout;

  @NonNull
  public final ConstraintLayout noLifePhotoLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ConstraintLayout tagsLayout;

  @NonNull
  public final LinearLayout tagsRewardLayout;

  @NonNull
  public final TextView tvAddLifePhoto;

  @NonNull
  public final TextView tvBasicInfo;

  /**
   * Basic info, life photo and make-friend thinking each have their own NoAudit TextView; tags and
   * gifts do not.
   */
  @NonNull
  public final TextView tvBasicInfoNoAudit;

  /**
   * Reward labels come in numbered pairs (Reward1, Reward2) for basic info, life photo,
   * make-friend thinking and tags; the gift group has none.
   */
  @NonNull
  public final TextView tvBasicInfoReward1;

  @NonNull
  public final TextView tvBasicInfoReward2;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftDetail;

  @NonNull
  public final TextView tvLifePhoto;

  @NonNull
  public final TextView tvLifePhotoNoAudit;

  @NonNull
  public final TextView tvLifePhotoReward1;

  @NonNull
  public final TextView tvLifePhotoReward2;

  @NonNull
  public final TextView tvMakeFriendThinking;

  @NonNull
  public final TextView tvMakeFriendThinkingDesc;

  @NonNull
  public final TextView tvMakeFriendThinkingNoAudit;

  @NonNull
  public final TextView tvMakeFriendThinkingReward1;

  @NonNull
  public final TextView tvMakeFriendThinkingReward2;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTagsReward1;

  @NonNull
  public final TextView tvTagsReward2;

  /**
   * vPlace is a plain View, so only the methods of View are available on it without a cast.
   */
  @NonNull
  public final View vPlace;

  /**
   * Null until setPersonalInfoVM stores a model. Because the field name carries the m prefix, the
   * accessors are named without it.
   */
  @Bindable
  protected PersonalInfoVM mPersonalInfoVM;

  /**
   * Thirty-eight views are matched to fields by position alone. Nineteen of them are consecutive
   * TextView parameters, so swapping two would compile and wire the wrong labels.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout basicInfoLayout,
      RecyclerView basicInfoList,
      LinearLayout basicInfoRewardLayout,
      RecyclerView giftList,
      ConstraintLayout giftsLayout,
      ConstraintLayout hasLifePhotoLayout,
      CustomNestScrollView scrollView,
      ImageView ivEnterBasicInfoPage,
      ImageView ivEnterLifePhotoPage,
      ImageView ivEnterMakeFriendThinkingPage,
      ConstraintLayout lifePhotoLayout,
      RecyclerView lifePhotoList,
      RelativeLayout lifePhotoRewardLayout,
      ConstraintLayout makeFriendThinkingLayout,
      ConstraintLayout noLifePhotoLayout,
      RecyclerView tagList,
      ConstraintLayout tagsLayout,
      LinearLayout tagsRewardLayout,
      TextView tvAddLifePhoto,
      TextView tvBasicInfo,
      TextView tvBasicInfoNoAudit,
      TextView tvBasicInfoReward1,
      TextView tvBasicInfoReward2,
      TextView tvGift,
      TextView tvGiftDetail,
      TextView tvLifePhoto,
      TextView tvLifePhotoNoAudit,
      TextView tvLifePhotoReward1,
      TextView tvLifePhotoReward2,
      TextView tvMakeFriendThinking,
      TextView tvMakeFriendThinkingDesc,
      TextView tvMakeFriendThinkingNoAudit,
      TextView tvMakeFriendThinkingReward1,
      TextView tvMakeFriendThinkingReward2,
      TextView tvTags,
      TextView tvTagsReward1,
      TextView tvTagsReward2,
      View vPlace) {
    // The base class is initialised with the component, root view and local field count before any
    // field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoLayout = basicInfoLayout;
    this.basicInfoList = basicInfoList;
    this.basicInfoRewardLayout = basicInfoRewardLayout;
    this.giftList = giftList;
    this.giftsLayout = giftsLayout;
    this.hasLifePhotoLayout = hasLifePhotoLayout;
    this.scrollView = scrollView;
    this.ivEnterBasicInfoPage = ivEnterBasicInfoPage;
    this.ivEnterLifePhotoPage = ivEnterLifePhotoPage;
    this.ivEnterMakeFriendThinkingPage = ivEnterMakeFriendThinkingPage;
    this.lifePhotoLayout = lifePhotoLayout;
    this.lifePhotoList = lifePhotoList;
    this.lifePhotoRewardLayout = lifePhotoRewardLayout;
    this.makeFriendThinkingLayout = makeFriendThinkingLayout;
    this.noLifePhotoLayout = noLifePhotoLayout;
    this.tagList = tagList;
    this.tagsLayout = tagsLayout;
    this.tagsRewardLayout = tagsRewardLayout;
    this.tvAddLifePhoto = tvAddLifePhoto;
    this.tvBasicInfo = tvBasicInfo;
    this.tvBasicInfoNoAudit = tvBasicInfoNoAudit;
    this.tvBasicInfoReward1 = tvBasicInfoReward1;
    this.tvBasicInfoReward2 = tvBasicInfoReward2;
    this.tvGift = tvGift;
    this.tvGiftDetail = tvGiftDetail;
    this.tvLifePhoto = tvLifePhoto;
    this.tvLifePhotoNoAudit = tvLifePhotoNoAudit;
    this.tvLifePhotoReward1 = tvLifePhotoReward1;
    this.tvLifePhotoReward2 = tvLifePhotoReward2;
    this.tvMakeFriendThinking = tvMakeFriendThinking;
    this.tvMakeFriendThinkingDesc = tvMakeFriendThinkingDesc;
    this.tvMakeFriendThinkingNoAudit = tvMakeFriendThinkingNoAudit;
    this.tvMakeFriendThinkingReward1 = tvMakeFriendThinkingReward1;
    this.tvMakeFriendThinkingReward2 = tvMakeFriendThinkingReward2;
    this.tvTags = tvTags;
    this.tvTagsReward1 = tvTagsReward1;
    this.tvTagsReward2 = tvTagsReward2;
    this.vPlace = vPlace;
  }

  /**
   * Abstract: the implementation stores into mPersonalInfoVM and decides how the bound views
   * react.
   */
  public abstract void setPersonalInfoVM(@Nullable PersonalInfoVM personalInfoVM);

  @Nullable
  public PersonalInfoVM getPersonalInfoVM() {
    return mPersonalInfoVM;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil.getDefaultComponent(); a null
   * root means nothing is attached.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, so the returned binding's getRoot() is detached and
   * layout params from a parent are not applied.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_personal_info, using the default component; the
   * result of bind is cast to this type.
   */
  public static FragmentPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPersonalInfoBinding)bind(component, view, R.layout.fragment_personal_info);
  }
}
