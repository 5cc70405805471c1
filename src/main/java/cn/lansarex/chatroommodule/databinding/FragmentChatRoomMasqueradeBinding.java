/*
 * Declares the typed handle for the fragment_chat_room_masquerade layout. It holds one public
 * final field per exposed view, plus a bindable ChatRoomMasqueradeVM that a subclass supplies
 * through setViewModel. The constructor only stores the views it receives, in parameter order, and
 * passes the binding component, root and observed-field count on to ViewDataBinding. Callers get
 * an instance through the static inflate or bind methods, which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The methods
 * without a component argument use DataBindingUtil's default component.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM;
import cn.lansarex.commlib.ui.FillCircularProgressView;
import cn.lansarex.gift.GiftView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quavivex.base.ui.stub.SimpleViewStub;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Abstract because the variable handling (setViewModel) comes from a subclass. This class fixes
 * only the view fields and the factory methods.
 */
public abstract class FragmentChatRoomMasqueradeBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ChatRoomMasqueradeVM viewModel;

  // views
  public final RelativeLayout headerLayout;
  /**
   * Every view is a public final field set once in the constructor. A field therefore refers to
   * the same view for the binding's whole life, and callers read it directly instead of searching
   * the view tree.
   */
  public final View dividerView;
  public final TextView titleText;
  public final LinearLayout bottomLinearLayout;
  public final RelativeLayout micLayout;
  /**
   * Typed as FillCircularProgressView rather than View, so callers can use that class's own
   * methods without a cast.
   */
  public final FillCircularProgressView progressView;
  /**
   * Typed as RecyclerView, so callers can attach adapters and layout managers straight through
   * this field.
   */
  public final RecyclerView recyclerView;
  public final ConstraintLayout rootConstraintLayout;
  /**
   * Typed as EditText, so text input can be read from this field without a cast.
   */
  public final EditText messageEditText;
  public final RelativeLayout giftPopLayout;
  /**
   * Typed as GiftView, so its own methods are reachable without a cast.
   */
  public final GiftView giftView;
  /**
   * backgroundImage and backgroundSvgaImage are both declared as plain ImageView, so only
   * ImageView methods are available through them.
   */
  public final ImageView backgroundImage;
  public final ImageView backgroundSvgaImage;
  /**
   * The 34 numbered imageView fields differ only by position. Which view each one holds depends
   * solely on where the subclass places it in the constructor call.
   */
  public final ImageView imageView1;
  public final ImageView imageView2;
  public final ImageView imageView3;
  public final ImageView imageView4;
  public final ImageView imageView5;
  public final ImageView imageView6;
  public final ImageView imageView7;
  public final ImageView imageView8;
  public final ImageView imageView9;
  public final ImageView imageView10;
  /**
   * roleLayout falls between imageView10 and imageView11 in the constructor's parameter order, so
   * a view passed out of order here shifts every later image field.
   */
  public final RelativeLayout roleLayout;
  public final ImageView imageView11;
  public final ImageView imageView12;
  public final ImageView imageView13;
  public final ImageView imageView14;
  public final ImageView imageView15;
  public final ImageView imageView16;
  public final ImageView imageView17;
  public final ImageView imageView18;
  public final ImageView imageView19;
  public final ImageView imageView20;
  public final ImageView imageView21;
  public final ImageView imageView22;
  public final ImageView imageView23;
  public final ImageView imageView24;
  public final ImageView imageView25;
  public final ImageView imageView26;
  public final ImageView imageView27;
  public final ImageView imageView28;
  public final ImageView imageView29;
  public final ImageView imageView30;
  public final ImageView imageView31;
  public final ImageView imageView32;
  public final ImageView imageView33;
  public final ImageView imageView34;
  public final RelativeLayout bottomBarLayout;
  /**
   * Typed as DanmakuView, so callers can use its own methods without a cast.
   */
  public final DanmakuView danmakuView;
  /**
   * The 43 svgaImage fields are SVGAImageView, so SVGA playback methods can be called on them
   * directly. Like the other numbered groups, each field's view is fixed by argument position.
   */
  public final SVGAImageView svgaImage1;
  public final SVGAImageView svgaImage2;
  public final SVGAImageView svgaImage3;
  public final SVGAImageView svgaImage4;
  public final SVGAImageView svgaImage5;
  public final SVGAImageView svgaImage6;
  public final SVGAImageView svgaImage7;
  public final SVGAImageView svgaImage8;
  public final SVGAImageView svgaImage9;
  public final SVGAImageView svgaImage10;
  public final SVGAImageView svgaImage11;
  public final SVGAImageView svgaImage12;
  public final SVGAImageView svgaImage13;
  public final SVGAImageView svgaImage14;
  public final SVGAImageView svgaImage15;
  public final SVGAImageView svgaImage16;
  public final SVGAImageView svgaImage17;
  public final SVGAImageView svgaImage18;
  public final SVGAImageView svgaImage19;
  public final SVGAImageView svgaImage20;
  public final SVGAImageView svgaImage21;
  public final SVGAImageView svgaImage22;
  public final SVGAImageView svgaImage23;
  public final SVGAImageView svgaImage24;
  public final SVGAImageView svgaImage25;
  public final SVGAImageView svgaImage26;
  public final SVGAImageView svgaImage27;
  public final SVGAImageView svgaImage28;
  public final SVGAImageView svgaImage29;
  public final SVGAImageView svgaImage30;
  public final SVGAImageView svgaImage31;
  public final SVGAImageView svgaImage32;
  public final SVGAImageView svgaImage33;
  public final SVGAImageView svgaImage34;
  public final SVGAImageView svgaImage35;
  public final SVGAImageView svgaImage36;
  public final SVGAImageView svgaImage37;
  public final SVGAImageView svgaImage38;
  public final SVGAImageView svgaImage39;
  public final SVGAImageView svgaImage40;
  public final SVGAImageView svgaImage41;
  public final SVGAImageView svgaImage42;
  public final SVGAImageView svgaImage43;
  /**
   * The three SimpleViewStub fields hold stub views rather than the content they may later show.
   */
  public final SimpleViewStub stubPanel1;
  public final SimpleViewStub stubPanel2;
  public final SimpleViewStub stubPanel3;
  /**
   * The 28 numbered textView fields follow the same positional rule: textView1 is the first
   * TextView argument after stubPanel3.
   */
  public final TextView textView1;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView textView4;
  public final TextView textView5;
  public final TextView textView6;
  public final TextView textView7;
  public final TextView textView8;
  public final TextView textView9;
  public final TextView textView10;
  public final TextView textView11;
  public final TextView textView12;
  public final TextView textView13;
  public final TextView textView14;
  public final TextView textView15;
  public final TextView textView16;
  public final TextView textView17;
  public final TextView textView18;
  public final TextView textView19;
  public final TextView textView20;
  public final TextView textView21;
  public final TextView textView22;
  public final TextView textView23;
  public final TextView textView24;
  public final TextView textView25;
  public final TextView textView26;
  public final TextView textView27;
  public final TextView textView28;
  /**
   * rootLayout and rootConstraintLayout are separate fields of the same type. The view passed to
   * the parent as _root is a third, independent parameter.
   */
  public final ConstraintLayout rootLayout;
  /**
   * The only FrameLayout the binding exposes.
   */
  public final FrameLayout frameLayout;
  /**
   * dividerView1 to dividerView6, like dividerView, are typed as plain View, so only View methods
   * apply.
   */
  public final View dividerView1;
  public final View dividerView2;
  public final View dividerView3;
  public final View dividerView4;
  public final View dividerView5;
  public final View dividerView6;

  /**
   * Views arrive by position, so this parameter order is the contract with any subclass: inserting
   * a parameter shifts every later argument and must be matched at each call site.
   * _localFieldCount is passed on unchanged and tells ViewDataBinding how many observable fields
   * the subclass tracks.
   */
  protected FragmentChatRoomMasqueradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout headerLayout, View dividerView,
      TextView titleText, LinearLayout bottomLinearLayout, RelativeLayout micLayout,
      cn.lansarex.commlib.ui.FillCircularProgressView progressView, RecyclerView recyclerView,
      ConstraintLayout rootConstraintLayout, EditText messageEditText,
      RelativeLayout giftPopLayout, cn.lansarex.gift.GiftView giftView, ImageView backgroundImage,
      ImageView backgroundSvgaImage, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      RelativeLayout roleLayout, ImageView imageView11, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16,
      ImageView imageView17, ImageView imageView18, ImageView imageView19, ImageView imageView20,
      ImageView imageView21, ImageView imageView22, ImageView imageView23, ImageView imageView24,
      ImageView imageView25, ImageView imageView26, ImageView imageView27, ImageView imageView28,
      ImageView imageView29, ImageView imageView30, ImageView imageView31, ImageView imageView32,
      ImageView imageView33, ImageView imageView34, RelativeLayout bottomBarLayout,
      master.flame.danmaku.ui.widget.DanmakuView danmakuView, SVGAImageView svgaImage1,
      SVGAImageView svgaImage2, SVGAImageView svgaImage3, SVGAImageView svgaImage4,
      SVGAImageView svgaImage5, SVGAImageView svgaImage6, SVGAImageView svgaImage7,
      SVGAImageView svgaImage8, SVGAImageView svgaImage9, SVGAImageView svgaImage10,
      SVGAImageView svgaImage11, SVGAImageView svgaImage12, SVGAImageView svgaImage13,
      SVGAImageView svgaImage14, SVGAImageView svgaImage15, SVGAImageView svgaImage16,
      SVGAImageView svgaImage17, SVGAImageView svgaImage18, SVGAImageView svgaImage19,
      SVGAImageView svgaImage20, SVGAImageView svgaImage21, SVGAImageView svgaImage22,
      SVGAImageView svgaImage23, SVGAImageView svgaImage24, SVGAImageView svgaImage25,
      SVGAImageView svgaImage26, SVGAImageView svgaImage27, SVGAImageView svgaImage28,
      SVGAImageView svgaImage29, SVGAImageView svgaImage30, SVGAImageView svgaImage31,
      SVGAImageView svgaImage32, SVGAImageView svgaImage33, SVGAImageView svgaImage34,
      SVGAImageView svgaImage35, SVGAImageView svgaImage36, SVGAImageView svgaImage37,
      SVGAImageView svgaImage38, SVGAImageView svgaImage39, SVGAImageView svgaImage40,
      SVGAImageView svgaImage41, SVGAImageView svgaImage42, SVGAImageView svgaImage43,
      SimpleViewStub stubPanel1, SimpleViewStub stubPanel2, SimpleViewStub stubPanel3,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView18, TextView textView19, TextView textView20,
      TextView textView21, TextView textView22, TextView textView23, TextView textView24,
      TextView textView25, TextView textView26, TextView textView27, TextView textView28,
      ConstraintLayout rootLayout, FrameLayout frameLayout, View dividerView1, View dividerView2,
      View dividerView3, View dividerView4, View dividerView5, View dividerView6) {
    // Java requires the parent constructor to run first. It records the component, root and field
    // count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored without a null check, so a field is null exactly when the subclass
    // passes null for it.
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.bottomLinearLayout = bottomLinearLayout;
    this.micLayout = micLayout;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.messageEditText = messageEditText;
    this.giftPopLayout = giftPopLayout;
    this.giftView = giftView;
    this.backgroundImage = backgroundImage;
    this.backgroundSvgaImage = backgroundSvgaImage;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.roleLayout = roleLayout;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.bottomBarLayout = bottomBarLayout;
    this.danmakuView = danmakuView;
    this.svgaImage1 = svgaImage1;
    this.svgaImage2 = svgaImage2;
    this.svgaImage3 = svgaImage3;
    this.svgaImage4 = svgaImage4;
    this.svgaImage5 = svgaImage5;
    this.svgaImage6 = svgaImage6;
    this.svgaImage7 = svgaImage7;
    this.svgaImage8 = svgaImage8;
    this.svgaImage9 = svgaImage9;
    this.svgaImage10 = svgaImage10;
    this.svgaImage11 = svgaImage11;
    this.svgaImage12 = svgaImage12;
    this.svgaImage13 = svgaImage13;
    this.svgaImage14 = svgaImage14;
    this.svgaImage15 = svgaImage15;
    this.svgaImage16 = svgaImage16;
    this.svgaImage17 = svgaImage17;
    this.svgaImage18 = svgaImage18;
    this.svgaImage19 = svgaImage19;
    this.svgaImage20 = svgaImage20;
    this.svgaImage21 = svgaImage21;
    this.svgaImage22 = svgaImage22;
    this.svgaImage23 = svgaImage23;
    this.svgaImage24 = svgaImage24;
    this.svgaImage25 = svgaImage25;
    this.svgaImage26 = svgaImage26;
    this.svgaImage27 = svgaImage27;
    this.svgaImage28 = svgaImage28;
    this.svgaImage29 = svgaImage29;
    this.svgaImage30 = svgaImage30;
    this.svgaImage31 = svgaImage31;
    this.svgaImage32 = svgaImage32;
    this.svgaImage33 = svgaImage33;
    this.svgaImage34 = svgaImage34;
    this.svgaImage35 = svgaImage35;
    this.svgaImage36 = svgaImage36;
    this.svgaImage37 = svgaImage37;
    this.svgaImage38 = svgaImage38;
    this.svgaImage39 = svgaImage39;
    this.svgaImage40 = svgaImage40;
    this.svgaImage41 = svgaImage41;
    this.svgaImage42 = svgaImage42;
    this.svgaImage43 = svgaImage43;
    this.stubPanel1 = stubPanel1;
    this.stubPanel2 = stubPanel2;
    this.stubPanel3 = stubPanel3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.dividerView6 = dividerView6;
  }

  /**
   * A subclass supplies how the model is stored, observed and used to trigger rebinding.
   */
  public abstract void setViewModel(ChatRoomMasqueradeVM viewModel);

  /**
   * Inflates with no parent and without attaching, using DataBindingUtil's default component.
   */
  public static FragmentChatRoomMasqueradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. Because no parent is given, the layout's
   * root has no parent to resolve its layout_ attributes against.
   */
  @Deprecated
  public static FragmentChatRoomMasqueradeBinding inflate(LayoutInflater inflater,
      Object component) {
    // inflateInternal inflates R.layout.fragment_chat_room_masquerade and returns its binding. The
    // type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentChatRoomMasqueradeBinding>inflateInternal(inflater, R.layout.fragment_chat_room_masquerade, null, false, component);
  }

  /**
   * Overload for inflating against a real parent. With attachToRoot true, the inflated view is
   * added to root as well.
   */
  public static FragmentChatRoomMasqueradeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so all four-argument and two-argument paths share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component along with parent and attach choice.
   */
  @Deprecated
  public static FragmentChatRoomMasqueradeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot straight through to inflateInternal with this layout's id.
    return ViewDataBinding.<FragmentChatRoomMasqueradeBinding>inflateInternal(inflater, R.layout.fragment_chat_room_masquerade, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentChatRoomMasqueradeBinding bind(View view) {
    // Delegates to the component-taking overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component.
   */
  @Deprecated
  public static FragmentChatRoomMasqueradeBinding bind(View view,
      Object component) {
    // ViewDataBinding.bind returns a plain ViewDataBinding, and the cast narrows it to this type.
    // Passing the layout id identifies which layout the view is expected to come from.
    return (FragmentChatRoomMasqueradeBinding)bind(component, view, R.layout.fragment_chat_room_masquerade);
  }
}
