/*
 * Binds one interactive-message row: a bitmask records what changed, and executeBindings turns the
 * current Interactive record and view holder into texts, images, drawables, visibilities and click
 * listeners for the item_message views. Setters and observed property changes only set low bits
 * (0x1 record, 0x2 view holder, 0x4 commentsStatus, 0x8 operation, 0x10 createdDate, 0x20 full
 * refresh) and request a rebind. executeBindings then reads and clears the mask under the object's
 * lock. Within one pass it ORs in higher, local-only bits that record which way each condition
 * went, and later steps test those bits to pick values. Clicks reach the view holder through three
 * small reusable listener objects.
 */
package com.teldevel.module.dynamic.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.commlib.binding.ImageUtils;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.adapter.DynamicMessageAdapter;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    /**
     * Null tables tell mapBindings there are no included layouts and no extra id-mapped views to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Root (index 0) carries the row click listener; index 7 only has its visibility set, to
     * VISIBLE when momentContentType is 2 and GONE otherwise; neither is exposed on the public
     * type.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private AvatarClickListener mIAvatarClickListener;
    /**
     * Listener objects are created the first time they are needed and then reused, with setValue
     * swapping in the current view holder.
     */
    @Nullable
    private DeletedClickListener mIDeletedClickListener;
    @Nullable
    private MomentClickListener mIMomentClickListener;

    /**
     * mapBindings collects 13 views by their binding tags into an array whose indices the private
     * constructor depends on.
     */
    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the Interactive record, as field 0, is observed for property
        // changes; the view holder is not.
        super(bindingComponent, root, 1
            , (ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (ImageFilterView) bindings[5]
            , (ImageFilterView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the lookup tags frees the views' tags; the root then receives this binding as
        // its tag so a later bind() on it can find it.
        this.avatarImage.setTag(null);
        this.contentText.setTag(null);
        this.operationText.setTag(null);
        this.momentText.setTag(null);
        this.genderIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameText.setTag(null);
        this.replyText.setTag(null);
        this.momentImage.setTag(null);
        this.trashIcon.setTag(null);
        this.targetText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is filled with defaults even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x20 is part of every mask executeBindings tests (0x21,
            // 0x22, 0x23, 0x25, 0x29, 0x31), so it alone forces every view to be rewritten.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including one set after the last pass began, means the views are
            // out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the binding untouched and return false, so the caller can tell the
        // layout has no such variable.
        if (BR.interactive == variableId) {
            setInteractive((DynamicMessage.Interactive) variable);
        }
        else if (BR.viewHolder == variableId) {
            setMessageViewHolder((DynamicMessageAdapter.MessageViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteractive(@Nullable DynamicMessage.Interactive Interactive) {
        // Registers the new record, or null, as observed field 0 and replaces the earlier
        // registration, so the record's property changes reach onFieldChange.
        updateRegistration(0, Interactive);
        this.mInteractive = Interactive;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute everything derived from the record.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.interactive);
        super.requestRebind();
    }
    @Override
    public void setMessageViewHolder(@Nullable DynamicMessageAdapter.MessageViewHolder viewHolder) {
        // No observation here: a new holder only sets 0x2, which rebinds the avatar listener (mask
        // 0x22) and the row listener (mask 0x23).
        this.mViewHolder = viewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only registered observable, so any other id returns false and
            // triggers no rebind.
            case 0 :
                return onChangeInteractive((DynamicMessage.Interactive) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to its own bit so only dependent views are rewritten; BR._all
     * counts as a whole-object change (0x1), and commentsStatus also sets 0x1 because the row's
     * visibilities depend on it. Returning true makes the base class schedule a
     * rebind.
     */
    private boolean onChangeInteractive(DynamicMessage.Interactive Interactive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentsStatus) {
            synchronized(this) {
                mDirtyFlags |= 0x4L | 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.operation) {
            // operation feeds only the operationText string (mask 0x29), and createdDate only
            // timeText (mask 0x31), so these changes leave the rest of the row alone.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.createdDate) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other properties of the record do not affect this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that lands during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicMessage.Interactive interactive = mInteractive;
        DynamicMessageAdapter.MessageViewHolder viewHolder = mViewHolder;
        String noContentText = null;
        boolean isCommentsStatusZero;
        int commentsStatus;
        String fromUserName;
        boolean isMomentDeleted;
        boolean isSupportedContentType;
        int momentStatus;
        boolean hasResourceUrl;
        boolean isMale;
        String fromUserAvatar;
        int contentTypeTwoVisibility;
        int operationTextVisibility;
        String createdDate;
        boolean isCommentsStatusOne;
        boolean isOperationTwo;
        String deletedText;
        String targetUserText;
        int momentContentType;
        int trashIconVisibility;
        int operationType;
        String momentResourceUrl;
        // 0x3f covers every externally set bit; if none is set, the else branch gives each local a
        // neutral default.
        if ((dirtyFlags & 0x3fL) != 0) {
            long interactiveFlags = dirtyFlags & 0x21L;
            // 0x21 means the record was replaced or a full refresh was requested, so every field
            // read from it is recomputed. A null record yields nulls and zeros; for example,
            // gender 0 counts as not male.
            if (interactiveFlags != 0) {
                int fromUserGender;
                String targetUserName;
                if (interactive != null) {
                    fromUserAvatar = interactive.fromUserAvatar;
                    momentContentType = interactive.momentContentType;
                    fromUserGender = interactive.fromUserGender;
                    operationType = interactive.operationType;
                    momentResourceUrl = interactive.momentResourceUrl;
                    targetUserName = interactive.targetUserName;
                    fromUserName = interactive.fromUserName;
                } else {
                    fromUserName = null;
                    fromUserAvatar = null;
                    momentResourceUrl = null;
                    targetUserName = null;
                    momentContentType = 0;
                    fromUserGender = 0;
                    operationType = 0;
                }
                boolean isContentTypeTwo = momentContentType == 2;
                isSupportedContentType = momentContentType < 3;
                isMale = fromUserGender == 1;
                isOperationTwo = operationType == 2;
                targetUserText = targetUserName + "\uff1a";
                if (interactiveFlags != 0) {
                    // Each condition stores its outcome as a pair of local bits, one for true and
                    // one for false, which later steps test instead of the boolean. These bits sit
                    // above 0x3f and are never written back to mDirtyFlags.
                    dirtyFlags |= isContentTypeTwo ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= isSupportedContentType ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= isMale ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= isOperationTwo ? 0x8000000000L : 0x4000000000L;
                }
                // An empty URL counts like a missing one: both give length 0 and hasResourceUrl
                // false.
                int resourceUrlLength = momentResourceUrl != null ? momentResourceUrl.length() : 0;
                contentTypeTwoVisibility = isContentTypeTwo ? View.VISIBLE : View.GONE;
                hasResourceUrl = resourceUrlLength > 0;
                if ((dirtyFlags & 0x40L) != 0) {
                    dirtyFlags |= hasResourceUrl ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    // 0x200000000000 marks a non-empty URL; the momentImage rule below requires
                    // it.
                    dirtyFlags |= hasResourceUrl ? 0x200000000000L : 0x100000000000L;
                }
            } else {
                fromUserName = null;
                fromUserAvatar = null;
                momentResourceUrl = null;
                targetUserText = null;
                contentTypeTwoVisibility = 0;
                momentContentType = 0;
                isMale = false;
                operationType = 0;
                hasResourceUrl = false;
                isSupportedContentType = false;
                isOperationTwo = false;
            }
            // createdDate is read through its getter when the record or its createdDate property
            // changed (0x31).
            if ((dirtyFlags & 0x31L) != 0 && interactive != null) {
                createdDate = interactive.getCreatedDate();
            } else {
                createdDate = null;
            }
            // 0x23 includes the view-holder bit because the row's click target depends on
            // momentStatus; momentStatus 1 marks the moment as deleted.
            if ((dirtyFlags & 0x23L) != 0) {
                if (interactive != null) {
                    momentStatus = interactive.momentStatus;
                } else {
                    momentStatus = 0;
                }
                isMomentDeleted = momentStatus == 1;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isMomentDeleted) {
                        // Deleted sets 0x200000000, which picks the trash icon. Not deleted sets
                        // 0x100000000, which picks icon_invisiable, and 0x40, which the
                        // moment-text hiding rule requires.
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x200000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    // 0x2000000 selects the deleted-click listener and 0x1000000 the item-click
                    // listener further down.
                    dirtyFlags |= isMomentDeleted ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    // The trash icon shows only for a deleted moment; for example, momentStatus 0
                    // gives GONE.
                    trashIconVisibility = isMomentDeleted ? View.VISIBLE : View.GONE;
                } else {
                    trashIconVisibility = 0;
                }
            } else {
                momentStatus = 0;
                isMomentDeleted = false;
                trashIconVisibility = 0;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                String operation;
                if (interactive != null) {
                    operation = interactive.getOperation();
                } else {
                    operation = null;
                }
                // operationText is built from a fixed prefix, the record's getOperation() result
                // and a fixed suffix; it is recomputed under 0x29, so an operation change alone
                // refreshes it.
                String deletedPrefix = "\u8be5" + operation;
                deletedText = deletedPrefix + "\u5df2\u5220\u9664";
            } else {
                deletedText = null;
            }
            // commentsStatus is reread when the record changed or its own property bit 0x4 is set.
            if ((dirtyFlags & 0x25L) != 0) {
                if (interactive != null) {
                    commentsStatus = interactive.commentsStatus;
                } else {
                    commentsStatus = 0;
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    isCommentsStatusOne = commentsStatus == 1;
                    if ((dirtyFlags & 0x40000L) != 0) {
                        dirtyFlags |= isCommentsStatusOne ? 0x2000L : 0x1000L;
                    }
                    if ((dirtyFlags & 0x21L) != 0) {
                        dirtyFlags |= isCommentsStatusOne ? 0x800000L : 0x400000L;
                    }
                    // operationText is visible only when commentsStatus is 1.
                    operationTextVisibility = isCommentsStatusOne ? View.VISIBLE : View.GONE;
                } else {
                    isCommentsStatusOne = false;
                    operationTextVisibility = 0;
                }
                isCommentsStatusZero = commentsStatus == 0;
                if ((dirtyFlags & 0x25L) != 0) {
                    // 0x80000000000 records commentsStatus 0; together with the operation-2 bit it
                    // gates the momentStatus check below.
                    dirtyFlags |= isCommentsStatusZero ? 0x80000000000L : 0x40000000000L;
                }
            } else {
                isCommentsStatusOne = false;
                isCommentsStatusZero = false;
                commentsStatus = 0;
                operationTextVisibility = 0;
            }
        } else {
            deletedText = null;
            fromUserName = null;
            fromUserAvatar = null;
            momentResourceUrl = null;
            targetUserText = null;
            createdDate = null;
            contentTypeTwoVisibility = 0;
            commentsStatus = 0;
            operationTextVisibility = 0;
            isMale = false;
            trashIconVisibility = 0;
            hasResourceUrl = false;
            isCommentsStatusOne = false;
            momentStatus = 0;
            momentContentType = 0;
            isSupportedContentType = false;
            isOperationTwo = false;
            isMomentDeleted = false;
            operationType = 0;
            isCommentsStatusZero = false;
        }
        AvatarClickListener avatarClickListener;
        // A null holder leaves the avatar with no listener.
        if ((dirtyFlags & 0x22L) != 0 && viewHolder != null) {
            AvatarClickListener avatarStub = mIAvatarClickListener;
            if (avatarStub == null) {
                avatarStub = new AvatarClickListener();
                mIAvatarClickListener = avatarStub;
            }
            avatarClickListener = avatarStub.setValue(viewHolder);
        } else {
            avatarClickListener = null;
        }
        boolean isContentTypeBelowTwo;
        boolean isMomentStatusZero;
        // Second stage: evaluates conditions that depend on bits set above, rereading the record
        // fields they need.
        if ((dirtyFlags & 0x288080000000L) != 0) {
            if ((dirtyFlags & 0x200080000000L) != 0) {
                if (interactive != null) {
                    momentContentType = interactive.momentContentType;
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    isSupportedContentType = momentContentType < 3;
                    if ((dirtyFlags & 0x21L) != 0) {
                        dirtyFlags |= isSupportedContentType ? 0x20000000L : 0x10000000L;
                    }
                }
                // True only for a non-empty URL with momentContentType below 2; for example, type
                // 2 with a URL gives false.
                isContentTypeBelowTwo = (dirtyFlags & 0x200000000000L) != 0 && momentContentType < 2;
            } else {
                isContentTypeBelowTwo = false;
            }
            // momentStatus 0 is checked only if commentsStatus was 0 or operationType was 2;
            // otherwise the result is false. For example, operationType 2, commentsStatus 1 and
            // momentStatus 0 give true.
            isMomentStatusZero = (dirtyFlags & 0x88000000000L) != 0
                    && (interactive != null ? interactive.momentStatus : momentStatus) == 0;
        } else {
            isMomentStatusZero = false;
            isContentTypeBelowTwo = false;
        }
        // Drawable ids come from the branch bits: icon_trash for deleted, icon_invisiable
        // otherwise; gender 1 gives chat_boy and any other value chat_girl.
        int trashIconRes = (dirtyFlags & 0x200000000L) != 0 ? R.mipmap.icon_trash : 0;
        int girlIconRes = (dirtyFlags & 0x1000000000L) != 0 ? R.mipmap.chat_girl : 0;
        int invisibleIconRes = (dirtyFlags & 0x100000000L) != 0 ? R.mipmap.icon_invisiable : 0;
        DeletedClickListener deletedClickListener;
        View.OnClickListener rootClickListener;
        // Only the listener matching the deleted state is built, and each is null when no holder
        // is set.
        if ((dirtyFlags & 0x3000000L) != 0) {
            if ((dirtyFlags & 0x2000000L) != 0 && viewHolder != null) {
                DeletedClickListener deletedStub = mIDeletedClickListener;
                if (deletedStub == null) {
                    deletedStub = new DeletedClickListener();
                    mIDeletedClickListener = deletedStub;
                }
                deletedClickListener = deletedStub.setValue(viewHolder);
            } else {
                deletedClickListener = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0 && viewHolder != null) {
                MomentClickListener momentStub = mIMomentClickListener;
                if (momentStub == null) {
                    momentStub = new MomentClickListener();
                    mIMomentClickListener = momentStub;
                }
                rootClickListener = momentStub.setValue(viewHolder);
            } else {
                rootClickListener = null;
            }
        } else {
            rootClickListener = null;
            deletedClickListener = null;
        }
        int boyIconRes = (dirtyFlags & 0x2000000000L) != 0 ? R.mipmap.chat_boy : 0;
        // a deleted moment routes the row click to the deleted handler
        if ((dirtyFlags & 0x23L) != 0) {
            if (isMomentDeleted) {
                rootClickListener = deletedClickListener;
            }
        } else {
            rootClickListener = null;
        }
        // Moment text hides when the moment is not deleted, has a URL and has content type below
        // 3; a deleted moment also hides it, as set below. For example, momentStatus 0, a URL and
        // type 1 give INVISIBLE, while the same with an empty URL gives VISIBLE.
        boolean hideMomentText = (dirtyFlags & 0x40L) != 0 && hasResourceUrl && isSupportedContentType;
        long interactiveDirty = dirtyFlags & 0x21L;
        boolean showReply;
        Drawable genderDrawable;
        int replyVisibility;
        Drawable statusDrawable;
        int momentImageVisibility;
        if (interactiveDirty != 0) {
            // The not-deleted case swaps in the invisible-state icon.
            if (!isMomentDeleted) {
                trashIconRes = invisibleIconRes;
            }
            int genderIconRes = isMale ? boyIconRes : girlIconRes;
            // Works out to operationType 2 with momentStatus 0, because the operation-2 bit
            // already opened the gate on isMomentStatusZero.
            showReply = isOperationTwo && isMomentStatusZero;
            if (!hasResourceUrl) {
                // momentImage is VISIBLE for a non-empty URL with type below 2, otherwise
                // INVISIBLE, so it keeps its space in the layout.
                isContentTypeBelowTwo = false;
            }
            if (interactiveDirty != 0) {
                if (showReply) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= isContentTypeBelowTwo ? 0x20000000000L : 0x10000000000L;
            }
            // Resolved against the root's context; both ids are non-zero whenever this branch
            // runs.
            statusDrawable = ContextCompat.getDrawable(getRoot().getContext(), trashIconRes);
            genderDrawable = ContextCompat.getDrawable(getRoot().getContext(), genderIconRes);
            replyVisibility = showReply ? View.VISIBLE : View.GONE;
            momentImageVisibility = isContentTypeBelowTwo ? View.VISIBLE : View.INVISIBLE;
        } else {
            genderDrawable = null;
            statusDrawable = null;
            momentImageVisibility = 0;
            replyVisibility = 0;
            showReply = false;
        }
        long commentsDirty = dirtyFlags & 0x25L;
        if (commentsDirty != 0) {
            // Narrows isMomentStatusZero to commentsStatus 0 and momentStatus 0; the narrowed
            // value gates the like text.
            if (!isCommentsStatusZero) {
                isMomentStatusZero = false;
            }
            if (commentsDirty != 0) {
                dirtyFlags |= isMomentStatusZero ? 0x8000000L : 0x4000000L;
            }
        } else {
            isMomentStatusZero = false;
        }
        long momentTextDirty = dirtyFlags & 0x21L;
        int momentTextVisibility;
        if (momentTextDirty != 0) {
            if (isMomentDeleted) {
                hideMomentText = true;
            }
            if (momentTextDirty != 0) {
                dirtyFlags |= hideMomentText ? 0x800000000L : 0x400000000L;
            }
            momentTextVisibility = hideMomentText ? View.INVISIBLE : View.VISIBLE;
        } else {
            momentTextVisibility = 0;
        }
        String momentTextValue;
        boolean isLikeOperation;
        if ((dirtyFlags & 0x28000000L) != 0) {
            // momentText is read only for content types below 3; other types get a fixed notice
            // instead.
            if ((dirtyFlags & 0x20000000L) != 0 && interactive != null) {
                momentTextValue = interactive.momentText;
            } else {
                momentTextValue = null;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (interactive != null) {
                    operationType = interactive.operationType;
                }
                // operationType 3 counts as a like only while commentsStatus and momentStatus are
                // both 0.
                isLikeOperation = operationType == 3;
            } else {
                isLikeOperation = false;
            }
        } else {
            momentTextValue = null;
            isLikeOperation = false;
        }
        long targetDirty = dirtyFlags & 0x21L;
        int targetVisibility;
        if (targetDirty != 0) {
            // targetText shows only when the reply shows and commentsStatus is 0; for example,
            // operationType 2 with both statuses 0 gives VISIBLE.
            if (!showReply) {
                isCommentsStatusZero = false;
            }
            if (targetDirty != 0) {
                dirtyFlags |= isCommentsStatusZero ? 0x20000L : 0x10000L;
            }
            targetVisibility = isCommentsStatusZero ? View.VISIBLE : View.GONE;
        } else {
            targetVisibility = 0;
        }
        long likeDirty = dirtyFlags & 0x25L;
        if (likeDirty != 0) {
            if (!isMomentStatusZero) {
                isLikeOperation = false;
            }
            if (likeDirty != 0) {
                dirtyFlags |= isLikeOperation ? 0x80000L : 0x40000L;
            }
        } else {
            isLikeOperation = false;
        }
        String momentDisplayText;
        if ((dirtyFlags & 0x21L) != 0) {
            // Content types 3 or higher show the fixed notice instead of the record's momentText.
            momentDisplayText = !isSupportedContentType
                    ? "\u5f53\u524d\u7248\u672c\u6682\u4e0d\u652f\u6301\u67e5\u770b\u6b64\u52a8\u6001\uff0c\u8bf7\u66f4\u65b0\u7248\u672c\u540e\u67e5\u770b"
                    : momentTextValue;
        } else {
            momentDisplayText = null;
        }
        long commentDirty = dirtyFlags & 0x40000L;
        // 0x40000 means the row is not a like; in that case commentsStatus 1 blanks the content,
        // and any other status uses getComment().
        if (commentDirty != 0) {
            isCommentsStatusOne = commentsStatus == 1;
            if (commentDirty != 0) {
                dirtyFlags |= isCommentsStatusOne ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= isCommentsStatusOne ? 0x800000L : 0x400000L;
            }
        }
        String commentText = (dirtyFlags & 0x1000L) != 0 && interactive != null ? interactive.getComment() : null;
        if ((dirtyFlags & 0x40000L) != 0) {
            if (isCommentsStatusOne) {
                commentText = "";
            }
        } else {
            commentText = null;
        }
        long contentDirty = dirtyFlags & 0x25L;
        // A like shows its fixed text; otherwise the comment string from above is used.
        String contentTextValue = contentDirty != 0
                ? (isLikeOperation ? "\u8d5e\u4e86\u4f60\u7684\u52a8\u6001" : commentText)
                : noContentText;
        // Each view is written only when a bit that affects it is set, so an operation-only change
        // rewrites just operationText.
        if ((dirtyFlags & 0x22L) != 0) {
            this.avatarImage.setOnClickListener(avatarClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // URLs and drawables are handed to ImageUtils as computed, including null.
            ImageUtils.loadImage(this.avatarImage, fromUserAvatar);
            this.operationText.setVisibility(operationTextVisibility);
            TextViewBindingAdapter.setText(this.momentText, momentDisplayText);
            this.momentText.setVisibility(momentTextVisibility);
            ImageUtils.loadImageDrawable(this.genderIcon, genderDrawable);
            this.mboundView7.setVisibility(contentTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.nameText, fromUserName);
            this.replyText.setVisibility(replyVisibility);
            this.momentImage.setVisibility(momentImageVisibility);
            ImageUtils.loadImage(this.momentImage, momentResourceUrl);
            this.trashIcon.setVisibility(trashIconVisibility);
            ImageUtils.loadImageDrawable(this.trashIcon, statusDrawable);
            TextViewBindingAdapter.setText(this.targetText, targetUserText);
            this.targetText.setVisibility(targetVisibility);
        }
        if (contentDirty != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentTextValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.operationText, deletedText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Null when no holder is set, which removes the row click.
            this.mboundView0.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Uses the record's getCreatedDate result; it is rewritten on its own when only
            // createdDate changed.
            TextViewBindingAdapter.setText(this.timeText, createdDate);
        }
    }
    // Listener Stub Implementations
    public static class MomentClickListener implements android.view.View.OnClickListener{
        private DynamicMessageAdapter.MessageViewHolder value;
        /**
         * Returns null for a null holder, so the view is left without a listener.
         */
        public MomentClickListener setValue(DynamicMessageAdapter.MessageViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the holder's onItemClick.
            this.value.onItemClick(arg0);
        }
    }
    public static class DeletedClickListener implements android.view.View.OnClickListener{
        private DynamicMessageAdapter.MessageViewHolder value;
        public DeletedClickListener setValue(DynamicMessageAdapter.MessageViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Becomes the row listener when momentStatus is 1.
            this.value.onDeletedClick(arg0);
        }
    }
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private DynamicMessageAdapter.MessageViewHolder value;
        public AvatarClickListener setValue(DynamicMessageAdapter.MessageViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Set on the avatar whenever a holder is present.
            this.value.onAvatarClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
