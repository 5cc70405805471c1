/*
 * Declares typed handles for the views of the voice item layout and two bindable variables: the
 * adapter's view holder and the DynamicModel the item shows. A subclass passes the views to the
 * constructor and implements both setters. The static inflate and bind methods create or attach
 * that subclass through DataBindingUtil, using the default binding component when none is given.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.voice.R;
import cn.lansarex.voice.adapter.VoiceAdapter;
import cn.lansarex.voice.model.DynamicModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemVoiceBinding extends ViewDataBinding {
  /**
   * Each handle is final and set once by the constructor. Which layout view lands in which field
   * depends on the order the subclass passes them in.
   */
  public final CardView cardView;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final TextView titleText;

  public final ImageView badgeImage;

  public final RecyclerView recyclerView;

  public final TextView countText;

  public final ImageView likeImage;

  public final ImageView shareImage;

  public final ImageView moreImage;

  public final SVGAImageView svgaImage;

  public final TextView timeText;

  public final TextView nameText;

  public final TextView descriptionText;

  public final ConstraintLayout rootLayout;

  @Bindable
  protected VoiceAdapter.VoiceViewHolder mViewHolder;

  @Bindable
  protected DynamicModel mDynamicModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ItemVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView avatarImage, ImageView coverImage, TextView titleText,
      ImageView badgeImage, RecyclerView recyclerView, TextView countText, ImageView likeImage,
      ImageView shareImage, ImageView moreImage, SVGAImageView svgaImage, TextView timeText,
      TextView nameText, TextView descriptionText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.likeImage = likeImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.svgaImage = svgaImage;
    this.timeText = timeText;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewHolder(VoiceAdapter.VoiceViewHolder viewHolder);

  public abstract void setDynamicModel(DynamicModel dynamicModel);

  /**
   * This is the only getter declared here; the view holder variable has no accessor in this class.
   */
  public DynamicModel getDynamicModel() {
    return mDynamicModel;
  }

  public static ItemVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_voice into the given parent when attachToRoot is true. Otherwise the parent
    // only supplies layout parameters.
    return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater, R.layout.item_voice, root, attachToRoot, component);
  }

  public static ItemVoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflated root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater, R.layout.item_voice, null, false, component);
  }

  public static ItemVoiceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceBinding bind(View view, Object component) {
    // Attaches a binding to a view already inflated from item_voice. The cast assumes that layout.
    return (ItemVoiceBinding)bind(component, view, R.layout.item_voice);
  }
}
