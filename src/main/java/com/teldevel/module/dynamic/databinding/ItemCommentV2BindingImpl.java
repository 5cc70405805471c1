/*
 * Fills a reply-comment row from a ReplyCommentModel and wires row clicks to a CommentViewHolder,
 * redrawing only the parts whose inputs changed. The two setters mark dirty bits 0x1 and 0x2 and
 * request a rebind, and invalidateAll marks 0x4. executeBindings copies and clears those bits
 * under the lock. When the comment or a full rebind is pending, it derives each text, visibility,
 * color and drawable from the model and writes them; when the holder or a full rebind is pending,
 * it installs the listeners. Inside that pass, higher bits of the local flag copy record which
 * branch each condition took, and those bits select resource ids. The model itself is not
 * observed, so changes inside it appear only after setReplyComment or invalidateAll.
 */
package com.teldevel.module.dynamic.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.adapter.DynamicDetailAdapter;

public class ItemCommentV2BindingImpl extends ItemCommentV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the view with id tv_real_auth is located by id; it fills slot 10 of the bindings array
    // and becomes extraText, while the other ten slots come from the layout's binding tags.
    sViewsWithIds.put(R.id.tv_real_auth, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  // listeners
  @Nullable
  private CommentClickListener mCommentViewHolderUnregisterAsyncAndroidViewViewOnClickListener;
  @Nullable
  private CommentLongClickListener mCommentViewHolderShowOptionsAndroidViewViewOnLongClickListener;

  public ItemCommentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: ten tagged views plus the one located by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemCommentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, because neither variable is registered for property changes. The view
    // arguments follow the base constructor's parameter order, not the array order: for example,
    // slot 3 is container and slot 1 is avatar.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the mapping tags on the tagged views; extraText, located by id, is not touched.
    this.container.setTag(null);
    this.avatar.setTag(null);
    this.contentText.setTag(null);
    this.areaText.setTag(null);
    this.realCheckIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.nickNameText.setTag(null);
    this.fromText.setTag(null);
    setRootTag(root);
    // Forces a first pass with flag 0x4, which fills every view from null inputs. That pass sets
    // empty texts, hides contentText, shows fromText, and uses the female resources, the
    // not-verified icon and the default age text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the bits rather than ORing, since 0x4 alone makes both the comment block (mask
      // 0x5) and the listener block (mask 0x6) run.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.replyComment carries the reply comment and BR.commentViewHolder carries the holder. Other
    // ids return false.
    if (BR.replyComment == variableId) {
      setReplyComment((ReplyCommentModel) variable);
    }
    else if (BR.commentViewHolder == variableId) {
      setCommentViewHolder((DynamicDetailAdapter.CommentViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReplyComment(@Nullable ReplyCommentModel ReplyComment) {
    // Stores the model without registering it as an observed field, so changes inside it never
    // reach onFieldChange.
    this.mReplyComment = ReplyComment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.replyComment);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, which only the listener block (mask 0x6) reads, so texts and drawables are not
   * recomputed for a new holder.
   */
  public void setCommentViewHolder(@Nullable DynamicDetailAdapter.CommentViewHolder CommentViewHolder) {
    this.mCommentViewHolder = CommentViewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.commentViewHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock; a setter running during this pass sets bits anew and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    ReplyCommentModel replyComment = mReplyComment;
    DynamicDetailAdapter.CommentViewHolder commentViewHolder = mCommentViewHolder;
    java.lang.String replyCommentContent = null;
    java.lang.String replyCommentFromUserNickName = null;
    java.lang.String replyCommentFromUserAreaName = null;
    java.lang.String replyCommentFromUserAvatar = null;
    boolean replyCommentFromUserRealChecked = false;
    int replyCommentFromUserAge = 0;
    boolean replyCommentFromUserAgeIsZero = false;
    boolean replyCommentFromUserIsMale = false;
    int contentVisibility = 0;
    int fromVisibility = 0;

    // Runs for a new comment (0x1) or a full rebind (0x4). When the model or its sender is null,
    // the defaults declared above stand: no texts, showFrom false, age 0 and gender 0.
    if ((dirtyFlags & 0x5L) != 0) {
        boolean replyCommentShowFrom = false;
        ReplyCommentModel.FromUserBean replyCommentFromUser = null;
        int replyCommentFromUserGender = 0;

        if (replyComment != null) {
            // read replyComment.content
            replyCommentContent = replyComment.getContent();
            // read replyComment.showFrom()
            replyCommentShowFrom = replyComment.showFrom();
            // read replyComment.fromUser
            replyCommentFromUser = replyComment.getFromUser();
        }
        // Records the showFrom branch in the local copy, 0x40 and 0x400 when true or 0x20 and
        // 0x200 when false. Below, showFrom true makes contentText VISIBLE and fromText GONE, and
        // false does the reverse.
        if((dirtyFlags & 0x5L) != 0) {
            if(replyCommentShowFrom) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
        }

        // read replyComment.showFrom() ? View.VISIBLE : View.GONE
        contentVisibility = ((replyCommentShowFrom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read replyComment.showFrom() ? View.GONE : View.VISIBLE
        fromVisibility = ((replyCommentShowFrom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

        // A null sender leaves age 0, gender 0 and realChecked false, which later select the
        // default age text, the female resources and the not-verified icon.
        if (replyCommentFromUser != null) {
            // read replyComment.fromUser.age
            replyCommentFromUserAge = replyCommentFromUser.getAge();
            // read replyComment.fromUser.nickName
            replyCommentFromUserNickName = replyCommentFromUser.getNickName();
            // read replyComment.fromUser.areaName
            replyCommentFromUserAreaName = replyCommentFromUser.getAreaName();
            // read replyComment.fromUser.avatar
            replyCommentFromUserAvatar = replyCommentFromUser.getAvatar();
            // read replyComment.fromUser.gender
            replyCommentFromUserGender = replyCommentFromUser.getGender();
            // read replyComment.fromUser.realChecked
            replyCommentFromUserRealChecked = replyCommentFromUser.isRealChecked();
        }
        if((dirtyFlags & 0x5L) != 0) {
            // realChecked sets bit 0x4000 for the verified icon, otherwise 0x2000 for the
            // not-verified icon.
            if(replyCommentFromUserRealChecked) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

            // read replyComment.fromUser.age==0
            replyCommentFromUserAgeIsZero = (replyCommentFromUserAge)==(0);
            // read replyComment.fromUser.gender==1
            replyCommentFromUserIsMale = (replyCommentFromUserGender)==(1);
        if((dirtyFlags & 0x5L) != 0) {
            // Age 0 sets 0x10, which loads the default_age string; any other age sets 0x8, which
            // formats the number, so 23 becomes the text 23.
            if(replyCommentFromUserAgeIsZero) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            // Only gender 1 counts as male and sets 0x100, 0x1000 and 0x10000 for the male color,
            // boy icon and boy age background. Any other value, 0 or 2 alike, sets 0x80, 0x800 and
            // 0x8000 for the female color, girl icon and girl age background.
            if(replyCommentFromUserIsMale) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
            }
        }
    }

    CommentClickListener commentViewHolderOnClickListener = null;
    CommentLongClickListener commentViewHolderOnLongClickListener = null;
    // Listeners are built only for a new holder (0x2) or a full rebind (0x4) with a non-null
    // holder. Otherwise both stay null, and if either bit is set they clear the root's handlers
    // below.
    if ((dirtyFlags & 0x6L) != 0 && commentViewHolder != null) {
        // listener stubs are created once and reused
        if (mCommentViewHolderUnregisterAsyncAndroidViewViewOnClickListener == null) {
            mCommentViewHolderUnregisterAsyncAndroidViewViewOnClickListener = new CommentClickListener();
        }
        // Reuses the stub and retargets it at the current holder; setValue returns the stub itself
        // because the holder is non-null here.
        commentViewHolderOnClickListener = mCommentViewHolderUnregisterAsyncAndroidViewViewOnClickListener.setValue(commentViewHolder);
        if (mCommentViewHolderShowOptionsAndroidViewViewOnLongClickListener == null) {
            mCommentViewHolderShowOptionsAndroidViewViewOnLongClickListener = new CommentLongClickListener();
        }
        commentViewHolderOnLongClickListener = mCommentViewHolderShowOptionsAndroidViewViewOnLongClickListener.setValue(commentViewHolder);
    }

    // resource ids picked by the flags set above
    int maleColorRes = ((dirtyFlags & 0x100L) != 0) ? R.color.color_3593FC : 0;
    // Each id is nonzero only if its branch bit was set above. In a comment pass exactly one id of
    // each male/female pair and of the verified/not-verified pair is nonzero; in a listener-only
    // pass all stay 0 and are not used.
    int realCheckRes = ((dirtyFlags & 0x4000L) != 0) ? R.mipmap.comm_list_real_check : 0;
    int notRealCheckRes = ((dirtyFlags & 0x2000L) != 0) ? R.mipmap.comm_list_not_real_check : 0;
    int girlAgeBackgroundRes = ((dirtyFlags & 0x8000L) != 0) ? R.drawable.bg_girl_age : 0;
    int boyIconRes = ((dirtyFlags & 0x1000L) != 0) ? R.mipmap.icon_boy : 0;
    int boyAgeBackgroundRes = ((dirtyFlags & 0x10000L) != 0) ? R.drawable.bg_boy_age : 0;
    int girlIconRes = ((dirtyFlags & 0x800L) != 0) ? R.mipmap.icon_girl : 0;
    int femaleColorRes = ((dirtyFlags & 0x80L) != 0) ? R.color.color_F9537F : 0;
    // String.valueOf runs only for a nonzero age.
    java.lang.String replyCommentFromUserAgeString = ((dirtyFlags & 0x8L) != 0) ? String.valueOf(replyCommentFromUserAge) : null;
    java.lang.String defaultAgeString = null;
    // The default age text is read through the root view's context, and only when the age is 0.
    if ((dirtyFlags & 0x10L) != 0) {
        defaultAgeString = getRoot().getContext().getString(R.string.default_age);
    }

    Drawable genderIconDrawable = null;
    Drawable realCheckDrawable = null;
    Drawable ageBackgroundDrawable = null;
    java.lang.String ageText = null;
    int ageTextColor = 0;
    // The chosen ids are resolved only in a comment pass, where each selected id comes from a
    // branch whose bit was set, so none is 0. Example: gender 1, age 0 and verified give the male
    // color, boy icon, boy age background, default age text and verified icon.
    if ((dirtyFlags & 0x5L) != 0) {
        ageText = replyCommentFromUserAgeIsZero ? defaultAgeString : replyCommentFromUserAgeString;
        int ageTextColorRes = replyCommentFromUserIsMale ? maleColorRes : femaleColorRes;
        int genderIconRes = replyCommentFromUserIsMale ? boyIconRes : girlIconRes;
        int realCheckIconRes = replyCommentFromUserRealChecked ? realCheckRes : notRealCheckRes;
        int ageBackgroundRes = replyCommentFromUserIsMale ? boyAgeBackgroundRes : girlAgeBackgroundRes;
        ageTextColor = ContextCompat.getColor(getRoot().getContext(), ageTextColorRes);
        genderIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), genderIconRes);
        realCheckDrawable = ContextCompat.getDrawable(getRoot().getContext(), realCheckIconRes);
        ageBackgroundDrawable = ContextCompat.getDrawable(getRoot().getContext(), ageBackgroundRes);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The container takes the age background, the ImageView in slot 4 the gender icon, and the
        // TextView in slot 5 the age text and its color.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, ageBackgroundDrawable);
        // Loads the sender's avatar value through ImageUtils.loadImage; the value is null when
        // there is no sender.
        cn.lansarex.commlib.binding.ImageUtils.loadImage(this.avatar, replyCommentFromUserAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, replyCommentContent);
        this.contentText.setVisibility(contentVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, replyCommentFromUserAreaName);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.realCheckIcon, realCheckDrawable);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, genderIconDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ageText);
        this.mboundView5.setTextColor(ageTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, replyCommentFromUserNickName);
        // fromText always takes the opposite visibility of contentText.
        this.fromText.setVisibility(fromVisibility);
    }
    // Runs for a holder change or a full rebind; null listeners remove any earlier ones from the
    // root.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView0.setOnClickListener(commentViewHolderOnClickListener);
        this.mboundView0.setOnLongClickListener(commentViewHolderOnLongClickListener);
    }
  }
  // Listener Stub Implementations
  public static class CommentClickListener implements android.view.View.OnClickListener{
    private DynamicDetailAdapter.CommentViewHolder value;
    public CommentClickListener setValue(DynamicDetailAdapter.CommentViewHolder value) {
        this.value = value;
        // Returns null for a null holder, so the caller clears the root's listener instead of
        // installing a stub with no target.
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view to the holder's unregisterAsync.
        this.value.unregisterAsync(arg0); 
    }
  }
  public static class CommentLongClickListener implements android.view.View.OnLongClickListener{
    private DynamicDetailAdapter.CommentViewHolder value;
    public CommentLongClickListener setValue(DynamicDetailAdapter.CommentViewHolder value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public boolean onLongClick(android.view.View arg0) {
        // Returns the holder's showOptions result as the long-click result, so true consumes the
        // event.
        return this.value.showOptions(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): replyComment
      flag 1 (0x2L): commentViewHolder
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
