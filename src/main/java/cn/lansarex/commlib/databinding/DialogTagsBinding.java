/*
 * Declares the view fields and the handler variable of the tag-picking dialog layout, plus static
 * methods that inflate or bind R.layout.dialog_tags. The binding logic and setHandler live in
 * DialogTagsBindingImpl, which these methods return through the data binding library.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.dialog.TagDialogHandler;

public abstract class DialogTagsBinding extends ViewDataBinding {
  public final TextView confirmText;

  public final ImageView changeTagImage;

  public final LinearLayout selectedTagsLayout;

  public final RecyclerView selectedTagsList;

  public final RecyclerView titleTagList;

  public final RecyclerView titleTagDetailList;

  public final TextView titleText;

  /**
   * Set only through setHandler; the implementation routes close, confirm and selected-tags clicks
   * to it.
   */
  @Bindable
  protected TagDialogHandler mHandler;

  /**
   * Views arrive already located by the implementation's constructor; _localFieldCount is the
   * number of observable slots the implementation tracks.
   */
  protected DialogTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmText, ImageView changeTagImage, LinearLayout selectedTagsLayout,
      RecyclerView selectedTagsList, RecyclerView titleTagList, RecyclerView titleTagDetailList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.changeTagImage = changeTagImage;
    this.selectedTagsLayout = selectedTagsLayout;
    this.selectedTagsList = selectedTagsList;
    this.titleTagList = titleTagList;
    this.titleTagDetailList = titleTagDetailList;
    this.titleText = titleText;
  }

  public abstract void setHandler(TagDialogHandler handler);

  /**
   * Uses the default DataBindingComponent; attachToRoot has the usual LayoutInflater meaning.
   */
  public static DialogTagsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTagsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied.
   */
  public static DialogTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTagsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogTagsBinding>inflateInternal(inflater, R.layout.dialog_tags, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static DialogTagsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTagsBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from R.layout.dialog_tags.
    return (DialogTagsBinding)bind(component, view, R.layout.dialog_tags);
  }
}
