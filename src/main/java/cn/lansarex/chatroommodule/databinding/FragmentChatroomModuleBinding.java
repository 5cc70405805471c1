/*
 * Declares the typed view fields and two bindable variables for the chat room module layout, and
 * offers static entry points that inflate or bind that layout. The constructor only stores the
 * views it receives, and concrete subclasses must implement the setters for the red packet model
 * and the view model. The inflate and bind overloads without a component forward to the deprecated
 * ones with DataBindingUtil's default component, and those work against
 * R.layout.fragment_chatroom_module.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomModuleVM;
import cn.lansarex.chatroommodule.widget.HomeRecommendOnlineView;
import cn.lansarex.commlib.model.ActivityModel;
import cn.lansarex.commlib.widgets.bannerview.BannerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChatroomModuleBinding extends ViewDataBinding {

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ImageView buildNewRoom;

  @NonNull
  public final RecyclerView firstNavigationList;

  @NonNull
  public final ViewPager firstPageContent;

  @NonNull
  public final RelativeLayout firstPageRoot;

  @NonNull
  public final ConstraintLayout firstTitleLayout;

  @NonNull
  public final ConstraintLayout fragmentContent;

  @NonNull
  public final HomeRecommendOnlineView homeOnlineRecommendList;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final View placeView;

  @NonNull
  public final RelativeLayout rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout roomAppBarLayout;

  @NonNull
  public final ImageView searchRoom;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvFirstPage;

  @Bindable
  protected ActivityModel mRedPacket;

  @Bindable
  protected ChatRoomModuleVM mChatRoomModuleVM;

  protected FragmentChatroomModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerView bannerView, ImageView buildNewRoom,
      RecyclerView firstNavigationList, ViewPager firstPageContent, RelativeLayout firstPageRoot,
      ConstraintLayout firstTitleLayout, ConstraintLayout fragmentContent,
      HomeRecommendOnlineView homeOnlineRecommendList, ImageView ivRedPacket, View placeView,
      RelativeLayout rankList, SmartRefreshLayout refreshLayout, AppBarLayout roomAppBarLayout,
      ImageView searchRoom, TextView time, TextView tvFirstPage) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
    // fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.buildNewRoom = buildNewRoom;
    this.firstNavigationList = firstNavigationList;
    this.firstPageContent = firstPageContent;
    this.firstPageRoot = firstPageRoot;
    this.firstTitleLayout = firstTitleLayout;
    this.fragmentContent = fragmentContent;
    this.homeOnlineRecommendList = homeOnlineRecommendList;
    this.ivRedPacket = ivRedPacket;
    this.placeView = placeView;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.roomAppBarLayout = roomAppBarLayout;
    this.searchRoom = searchRoom;
    this.time = time;
    this.tvFirstPage = tvFirstPage;
  }

  /**
   * Abstract: the concrete binding decides how a new red packet model reaches the views and the
   * dirty state.
   */
  public abstract void setRedPacket(@Nullable ActivityModel redPacket);

  @Nullable
  public ActivityModel getRedPacket() {
    return mRedPacket;
  }

  /**
   * Abstract like setRedPacket; callers should set the view model through this method rather than
   * writing mChatRoomModuleVM.
   */
  public abstract void setChatRoomModuleVM(@Nullable ChatRoomModuleVM chatRoomModuleVM);

  @Nullable
  public ChatRoomModuleVM getChatRoomModuleVM() {
    return mChatRoomModuleVM;
  }

  @NonNull
  public static FragmentChatroomModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching (root null, attachToRoot false) by way of the
    // deprecated overload, so the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChatroomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixes which layout is inflated; the result is typed as this binding, with the
    // component passed through unchanged.
    return ViewDataBinding.<FragmentChatroomModuleBinding>inflateInternal(inflater, R.layout.fragment_chatroom_module, null, false, component);
  }

  @NonNull
  public static FragmentChatroomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that have no DataBindingComponent can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentChatroomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, except that the caller chooses the parent and whether the
    // inflated view is attached to it.
    return ViewDataBinding.<FragmentChatroomModuleBinding>inflateInternal(inflater, R.layout.fragment_chatroom_module, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatroomModuleBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, again using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentChatroomModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view; the result is then
    // cast to this type.
    return (FragmentChatroomModuleBinding)bind(component, view, R.layout.fragment_chatroom_module);
  }
}
