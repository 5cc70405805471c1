/*
 * Declares the views and the two bindable variables of the face-score match dialog, and leaves the
 * setters and rebinding logic to a concrete subclass. Every static inflate and bind method ends in
 * the data-binding library with the layout id dialog_face_score_match_common, and the library
 * returns the subclass instance it maps to that layout. The overloads without a component argument
 * pass DataBindingUtil's default component. Callers then supply a FaceMatchModel for the shown
 * text and avatars and a FaceMatchActions for the button clicks.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.FaceMatchModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.dialog.FaceMatchActions;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogFaceScoreMatchCommonBinding extends ViewDataBinding {
  @NonNull
  public final CheeseAvatarView meAvatarView;

  @NonNull
  public final CheeseAvatarView herAvatarView;

  @NonNull
  public final ImageView btnPrimary;

  @NonNull
  public final ImageView btnSecondary;

  @NonNull
  public final ImageView btnTertiary;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icMatched;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rlAvatarCheeseView;

  @NonNull
  public final SVGAImageView svgAnimationCom;

  @NonNull
  public final TextView title;

  /**
   * Written through the subclass's setModel, which also marks the binding dirty and requests a
   * rebind; assigning the field alone does not refresh any view.
   */
  @Bindable
  protected FaceMatchModel model;

  /**
   * Set through setHandler in the subclass, which marks the click listeners dirty; the field alone
   * does not rewire the buttons.
   */
  @Bindable
  protected FaceMatchActions handler;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The subclass passes views it has already taken from its bindings array, in exactly this
   * parameter order; _localFieldCount tells the base class how many observable objects it tracks.
   */
  protected DialogFaceScoreMatchCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheeseAvatarView meAvatarView, CheeseAvatarView herAvatarView,
      ImageView btnPrimary, ImageView btnSecondary, ImageView btnTertiary, TextView desc,
      ImageView icMatched, View line, TextView message, RelativeLayout rlAvatarCheeseView,
      SVGAImageView svgAnimationCom, TextView title, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meAvatarView = meAvatarView;
    this.herAvatarView = herAvatarView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnTertiary = btnTertiary;
    this.desc = desc;
    this.icMatched = icMatched;
    this.line = line;
    this.message = message;
    this.rlAvatarCheeseView = rlAvatarCheeseView;
    this.svgAnimationCom = svgAnimationCom;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass implementation registers the model for property changes before storing it, so
   * later model notifications can trigger rebinds.
   */
  public abstract void setModel(@Nullable FaceMatchModel model);

  public abstract void setHandler(@Nullable FaceMatchActions handler);

  @NonNull
  public static DialogFaceScoreMatchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFaceScoreMatchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent still supplies layout parameters for the root; the cast
    // relies on the library mapping this layout id to a subclass of this class.
    return (DialogFaceScoreMatchCommonBinding) ViewDataBinding.<DialogFaceScoreMatchCommonBinding>inflateInternal(inflater, R.layout.dialog_face_score_match_common, parent, attachToParent, component);
  }

  @NonNull
  public static DialogFaceScoreMatchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFaceScoreMatchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return (DialogFaceScoreMatchCommonBinding) ViewDataBinding.<DialogFaceScoreMatchCommonBinding>inflateInternal(inflater, R.layout.dialog_face_score_match_common, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static DialogFaceScoreMatchCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFaceScoreMatchCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class generated for this layout.
    return (DialogFaceScoreMatchCommonBinding)bind(component, view, R.layout.dialog_face_score_match_common);
  }
}
