/*
 * Binds one DynamicMomentModel and a DynamicViewHolder to a feed item layout. Setting the moment,
 * or a property change on the moment or its userInfo, ORs a bit into mDirtyFlags and requests a
 * rebind; executeBindings then takes and clears those bits and refreshes only the view groups they
 * cover. Twelve click listeners, attached once, each call _internalCallbackOnClick with their own
 * number, which reads the current view holder at click time and forwards to one of its methods.
 * The moment and its userInfo are observed through registrations 0 and 1, so their change events
 * arrive in onFieldChange.
 */
package com.teldevel.module.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.commlib.binding.ImageUtils;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.generated.callback.OnClickListener;
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder;

/**
 * Binds one moment of the feed: author, text, like and comment counts, and routes the item's
 * clicks to its DynamicViewHolder.
 */
public class ItemDynamicBindingImpl extends ItemDynamicBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slots 18 to 28 in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentList, 18);
        sViewsWithIds.put(R.id.bottomLayout, 19);
        sViewsWithIds.put(R.id.arrowIcon, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.effectView1, 22);
        sViewsWithIds.put(R.id.effectView2, 23);
        sViewsWithIds.put(R.id.giftAnimView, 24);
        sViewsWithIds.put(R.id.countText, 25);
        sViewsWithIds.put(R.id.planetText, 26);
        sViewsWithIds.put(R.id.hintText, 27);
        sViewsWithIds.put(R.id.shimmerLayout, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    public ItemDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 29-slot array: slot 0 is the root, 1 to 17 are the tagged views that
        // setTag(null) clears below, 18 to 28 the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: 0 moment, 1 moment.userInfo.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[28]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings finds the bound views by their tags; clearing them leaves each view's tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.topLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nickNameText.setTag(null);
        this.ageText.setTag(null);
        this.followText.setTag(null);
        this.moreIcon.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.cardView.setTag(null);
        this.bottomContainer.setTag(null);
        this.timeText.setTag(null);
        this.likeIcon.setTag(null);
        this.likeText.setTag(null);
        this.replyText.setTag(null);
        this.shareText.setTag(null);
        this.badgeIcon.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener carries the number that _internalCallbackOnClick switches on;
        // executeBindings attaches them to the views.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        // Marks flag 0x10 so the first executeBindings runs every block, including attaching the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes share the binding's monitor with the read-and-clear in executeBindings.
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value; 0x10 alone
                // reaches every block because all three masks in executeBindings (0x13, 0x11,
                // 0x10) include it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.moment == variableId) {
            setMoment((DynamicMomentModel) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((DynamicViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable DynamicMomentModel Moment) {
        // Moves the change listener for local field 0 from the old moment to this one, so its
        // later property changes reach onFieldChange.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized(this) {
            // Bit 0x1 makes the next bind rewrite both the moment's views and the userInfo views,
            // and re-register userInfo, since 0x1 is in masks 0x11 and 0x13.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moment);
        super.requestRebind();
    }
    @Override
    public void setViewHolder(@Nullable DynamicViewHolder ViewHolder) {
        // No registration: the view holder is only read when a click arrives.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // 0x4 is in none of the masks executeBindings tests, so a new view holder rewrites no
            // views; clicks pick it up through mViewHolder.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base binding that views need rebinding; other local field ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((DynamicMomentModel) object, fieldId);
            case 1 :
                return onChangeMomentUserInfo((DynamicMomentModel.UserInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(DynamicMomentModel Moment, int fieldId) {
        // A like or a new comment changes favourStatus, favourCount or commentCount.
        if (fieldId == BR._all || fieldId == BR.favourStatus || fieldId == BR.favourCount || fieldId == BR.commentCount) {
            synchronized(this) {
                    // Changes to other moment properties, such as its content, do not set a bit
                    // here and only show after setMoment or invalidateAll; BR._all arrives when
                    // every property is announced at once.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMomentUserInfo(DynamicMomentModel.UserInfoEntity MomentUserInfo, int fieldId) {
        // A follow changes isFocus.
        if (fieldId == BR._all || fieldId == BR.isFocus || fieldId == BR.nickName) {
            synchronized(this) {
                    // Only the user block reruns, since 0x2 is in mask 0x13 but not 0x11; the
                    // moment's own texts stay as they were. A nickname change also lands here.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during this bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicMomentModel moment = mMoment;
        // Every value starts at an empty default, so a null moment or userInfo blanks the texts,
        // hides the follow button, card and bottom container, and unselects the like icon.
        DynamicMomentModel.UserInfoEntity momentUserInfo = null;
        java.lang.String momentContent = null;
        java.lang.String momentPosition = null;
        java.lang.String momentPublishTime = null;
        java.lang.String momentFavourCount = null;
        java.lang.String momentCommentCount = null;
        boolean momentFavourStatus = false;
        int momentSupportVoiceViewVISIBLEViewGONE = android.view.View.GONE;
        int momentSupportVideoViewVISIBLEViewGONE = android.view.View.GONE;
        java.lang.String momentUserInfoAvatar = null;
        java.lang.String momentUserInfoNickName = null;
        java.lang.String momentUserInfoAge = null;
        int momentUserInfoIsFocusInt0ViewVISIBLEViewGONE = android.view.View.GONE;

        if ((dirtyFlags & 0x13L) != 0) {
                if (moment != null) {
                    // read moment.userInfo
                    momentUserInfo = moment.userInfo;
                }
                // Re-registers field 1 on every pass through this block, so a userInfo object
                // replaced on the moment is observed and the old one dropped; a null moment clears
                // the registration.
                updateRegistration(1, momentUserInfo);
            if ((dirtyFlags & 0x11L) != 0) {
                if (moment != null) {
                    momentContent = moment.content;
                    momentPosition = moment.position;
                    momentPublishTime = moment.getPublishTime();
                    // Counts are shown as plain decimal strings, e.g. 12 becomes "12".
                    momentFavourCount = java.lang.String.valueOf(moment.favourCount);
                    momentCommentCount = java.lang.String.valueOf(moment.commentCount);
                    momentFavourStatus = moment.favourStatus;
                    // getSupportVoice drives the card view and getSupportVideo the bottom
                    // container, each VISIBLE or GONE.
                    momentSupportVoiceViewVISIBLEViewGONE = moment.getSupportVoice() ? android.view.View.VISIBLE : android.view.View.GONE;
                    momentSupportVideoViewVISIBLEViewGONE = moment.getSupportVideo() ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
                // Read whenever 0x1, 0x2 or 0x10 is set, even if the moment itself did not change.
                if (momentUserInfo != null) {
                    momentUserInfoAvatar = momentUserInfo.avatar;
                    momentUserInfoNickName = momentUserInfo.nickName;
                    momentUserInfoAge = java.lang.String.valueOf(momentUserInfo.age);
                    // read moment.userInfo.isFocus == 0 ? View.VISIBLE : View.GONE
                    momentUserInfoIsFocusInt0ViewVISIBLEViewGONE = momentUserInfo.getIsFocus() == DynamicMomentModel.UserInfoEntity.UNFOLLOWED ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Only when the moment changed or everything was invalidated; a userInfo-only change
            // leaves these views alone.
            TextViewBindingAdapter.setText(this.contentText, momentContent);
            TextViewBindingAdapter.setText(this.titleText, momentPosition);
            TextViewBindingAdapter.setText(this.timeText, momentPublishTime);
            TextViewBindingAdapter.setText(this.likeText, momentFavourCount);
            TextViewBindingAdapter.setText(this.replyText, momentCommentCount);
            // The like status is shown through the icon's selected state.
            this.likeIcon.setSelected(momentFavourStatus);
            this.cardView.setVisibility(momentSupportVoiceViewVISIBLEViewGONE);
            this.bottomContainer.setVisibility(momentSupportVideoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // User views rewrite on 0x1, 0x2 or 0x10; with a null userInfo the avatar is passed a
            // null url.
            ImageUtils.loadImage(this.avatarView, momentUserInfoAvatar);
            TextViewBindingAdapter.setText(this.nickNameText, momentUserInfoNickName);
            TextViewBindingAdapter.setText(this.ageText, momentUserInfoAge);
            // The follow button shows only while getIsFocus() equals UNFOLLOWED, so a follow event
            // hides it on the next bind.
            this.followText.setVisibility(momentUserInfoIsFocusInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on 0x10, that is after invalidateAll; they never need
            // replacing because they read the view holder at click time.
            this.topLayout.setOnClickListener(mCallback1);
            this.avatarView.setOnClickListener(mCallback2);
            this.followText.setOnClickListener(mCallback3);
            this.moreIcon.setOnClickListener(mCallback4);
            this.contentText.setOnClickListener(mCallback5);
            this.cardView.setOnClickListener(mCallback6);
            this.bottomContainer.setOnClickListener(mCallback7);
            this.likeIcon.setOnClickListener(mCallback8);
            this.likeText.setOnClickListener(mCallback9);
            this.replyText.setOnClickListener(mCallback10);
            this.shareText.setOnClickListener(mCallback11);
            this.badgeIcon.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        DynamicViewHolder viewHolder = mViewHolder;
        // sourceId is the number given to each listener in the constructor: 1 topLayout and 5
        // contentText call openDetail, 2 avatarView openPersonalPage, 3 followText follow, 4
        // moreIcon showMoreMenu, 6 cardView onVoiceClick, 7 bottomContainer openVideoScreensaver,
        // 8 likeIcon and 9 likeText both onLikeClick, 10 replyText onCommentClick, 11 shareText
        // onChatClick, 12 badgeIcon onGiftClick.
        switch(sourceId) {
            case 1: {
                // Without a view holder the click is dropped.
                if (viewHolder != null) {
                    viewHolder.openDetail(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewHolder != null) {
                    viewHolder.openPersonalPage(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (viewHolder != null) {
                    viewHolder.follow(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (viewHolder != null) {
                    viewHolder.showMoreMenu(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (viewHolder != null) {
                    viewHolder.openDetail(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (viewHolder != null) {
                    viewHolder.onVoiceClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (viewHolder != null) {
                    viewHolder.openVideoScreensaver(callbackArg_0);
                }
                break;
            }
            case 8: {
                if (viewHolder != null) {
                    viewHolder.onLikeClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                if (viewHolder != null) {
                    viewHolder.onLikeClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                if (viewHolder != null) {
                    viewHolder.onCommentClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                if (viewHolder != null) {
                    viewHolder.onChatClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                if (viewHolder != null) {
                    viewHolder.onGiftClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): moment.userInfo
        flag 2 (0x4L): viewHolder
        flag 4 (0x10L): null
    flag mapping end*/
}
