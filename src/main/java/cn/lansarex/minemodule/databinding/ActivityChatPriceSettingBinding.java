/*
 * Declares the typed view holder for the chat price settings layout. It exposes two Switch views,
 * six text views, two plain Views, a RelativeLayout named rootLayout and the included title-bar
 * binding, and holds a ChatRoomPriceVM in mViewModel for subclasses that implement setViewModel.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_chat_price_setting, which creates the concrete binding for that layout. Those
 * without a component argument pass DataBindingUtil's default component.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ChatRoomPriceVM;

public abstract class ActivityChatPriceSettingBinding extends ViewDataBinding {
  // viewModel
  @Bindable
  protected ChatRoomPriceVM mViewModel;


    /**
     * The views arrive from the subclass constructor already cast, in this fixed parameter order.
     * _localFieldCount sizes the table of observable slots the subclass may register.
     */
    protected ActivityChatPriceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, Switch switchFive, Switch switchTopic, TopTitleLayoutBinding topTitleLayout, TextView tvFive
        , TextView tvOne, TextView tvSix, TextView tvTopic, TextView tvTwo, TextView tvtTree, View viewLineThirdItem
        , View viewLineTopic) {
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.switchFive = switchFive;
    this.switchTopic = switchTopic;
    this.topTitleLayout = topTitleLayout;
    // Attaches the included title-bar binding as a child, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.topTitleLayout);
    this.tvFive = tvFive;
    this.tvOne = tvOne;
    this.tvSix = tvSix;
    this.tvTopic = tvTopic;
    this.tvTwo = tvTwo;
    this.tvtTree = tvtTree;
    this.viewLineThirdItem = viewLineThirdItem;
    this.viewLineTopic = viewLineTopic;
  }
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final Switch switchFive;
  @NonNull
  public final Switch switchTopic;
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;
  @NonNull
  public final TextView tvFive;
  @NonNull
  public final TextView tvOne;
  @NonNull
  public final TextView tvSix;
  @NonNull
  public final TextView tvTopic;
  @NonNull
  public final TextView tvTwo;
  @NonNull
  public final TextView tvtTree;
  @NonNull
  public final View viewLineThirdItem;
  @NonNull
  public final View viewLineTopic;
  /**
   * The base only declares this setter and the protected field it writes; the concrete subclass
   * decides whether setting it schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChatRoomPriceVM viewModel);
  @NonNull
  public static ActivityChatPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityChatPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<ActivityChatPriceSettingBinding>inflateInternal(inflater, R.layout.activity_chat_price_setting, root, attachToRoot, dataBindingComponent);
  }
  @NonNull
  public static ActivityChatPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityChatPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
    // Same as the overload above, but with no parent and no attachment; the caller must add the
    // returned root to its hierarchy.
    return ViewDataBinding.<ActivityChatPriceSettingBinding>inflateInternal(inflater, R.layout.activity_chat_price_setting, null, false, dataBindingComponent);
  }
  public static ActivityChatPriceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityChatPriceSettingBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
    // The layout id tells the binding machinery which concrete class to build for the view; the
    // result is cast to this type.
    return (ActivityChatPriceSettingBinding)bind(dataBindingComponent, view, R.layout.activity_chat_price_setting);
  }
}
