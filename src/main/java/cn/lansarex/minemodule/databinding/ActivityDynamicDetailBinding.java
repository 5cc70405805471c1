/*
 * Typed view handles and one bindable view-model slot for the activity_dynamic_detail layout,
 * reached through the inflate and bind factories. Each factory passes the layout id to the
 * data-binding library, which inflates or walks the tree and calls a subclass constructor with the
 * views it found. That constructor passes them to this one, which stores each in a final field
 * once. The view model is kept in mDynamicDetailVM, but its setter is abstract, so observer
 * registration and rebind scheduling belong to the concrete subclass. The included title bar
 * arrives as its own binding and is linked as a child.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.roundedImage.RoundedImageView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.DynamicDetailVM;
import cn.lansarex.minemodule.widgets.CommentDeleteAndReportView;
import cn.lansarex.minemodule.widgets.CommentDeleteView;
import cn.lansarex.minemodule.widgets.CommentReportView;
import cn.lansarex.minemodule.widgets.MomentDeleteView;
import cn.lansarex.minemodule.widgets.MomentReportView;
import cn.lansarex.minemodule.widgets.PersonTopView;
import cn.lansarex.minemodule.widgets.PersonalPicView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final EditText evComment;

  @NonNull
  public final ConstraintLayout fragmentContent;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final PersonalPicView ivCommentPhotos;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivReplySend;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Not a View but the binding of an included layout; its views are reached through its own
   * fields, and it is tied to this binding in the constructor.
   */
  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvDynamicContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTime;

  /**
   * Custom widgets keep their own types rather than View, so their methods can be called without a
   * cast.
   */
  @NonNull
  public final CommentDeleteView viewCommentDelete;

  @NonNull
  public final CommentDeleteAndReportView viewCommentDeleteAndReport;

  @NonNull
  public final CommentReportView viewCommentReport;

  @NonNull
  public final MomentDeleteView viewMomentDelete;

  @NonNull
  public final MomentReportView viewMomentReport;

  @NonNull
  public final PersonTopView viewMomentSetting;

  /**
   * Backing field for the bound view model; the getter returns whatever the setter last stored, or
   * null before any call.
   */
  @Bindable
  protected DynamicDetailVM mDynamicDetailVM;

  /**
   * Only subclasses call this, passing the views found while mapping the layout; _localFieldCount
   * sizes the library's table of observed objects, and the dynamic-detail implementation passes 2.
   */
  protected ActivityDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView commentCount, RelativeLayout commentInputLayout,
      RecyclerView commentList, EditText evComment, ConstraintLayout fragmentContent,
      RoundedImageView ivAvatar, PersonalPicView ivCommentPhotos, ImageView ivHeart,
      ImageView ivNoData, ImageView ivReplySend, ImageView ivSend, RelativeLayout noDataLayout,
      RelativeLayout parentLayout, TopTitleLayoutBinding titleLayout, RelativeLayout topLayout,
      TextView tvDynamicContent, TextView tvFollow, TextView tvNickname, TextView tvNoData,
      TextView tvTime, CommentDeleteView viewCommentDelete,
      CommentDeleteAndReportView viewCommentDeleteAndReport, CommentReportView viewCommentReport,
      MomentDeleteView viewMomentDelete, MomentReportView viewMomentReport,
      PersonTopView viewMomentSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.commentCount = commentCount;
    this.commentInputLayout = commentInputLayout;
    this.commentList = commentList;
    this.evComment = evComment;
    this.fragmentContent = fragmentContent;
    this.ivAvatar = ivAvatar;
    this.ivCommentPhotos = ivCommentPhotos;
    this.ivHeart = ivHeart;
    this.ivNoData = ivNoData;
    this.ivReplySend = ivReplySend;
    this.ivSend = ivSend;
    this.noDataLayout = noDataLayout;
    this.parentLayout = parentLayout;
    this.titleLayout = titleLayout;
    // Marks the title binding as contained in this one, so a rebind request from it is forwarded
    // here and its work runs inside this binding's pass.
    setContainedBinding(this.titleLayout);
    this.topLayout = topLayout;
    this.tvDynamicContent = tvDynamicContent;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.viewCommentDelete = viewCommentDelete;
    this.viewCommentDeleteAndReport = viewCommentDeleteAndReport;
    this.viewCommentReport = viewCommentReport;
    this.viewMomentDelete = viewMomentDelete;
    this.viewMomentReport = viewMomentReport;
    this.viewMomentSetting = viewMomentSetting;
  }

  /**
   * Abstract so the implementation can pair storing the model with observer registration and a
   * rebind request; in the implementation a null argument clears the model.
   */
  public abstract void setDynamicDetailVM(@Nullable DynamicDetailVM dynamicDetailVM);

  @Nullable
  public DynamicDetailVM getDynamicDetailVM() {
    return mDynamicDetailVM;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component variant of the parent-less inflate; it passes a null root and false directly.
   */
  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_dynamic_detail, using the default component.
   */
  public static ActivityDynamicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicDetailBinding)bind(component, view, R.layout.activity_dynamic_detail);
  }
}
