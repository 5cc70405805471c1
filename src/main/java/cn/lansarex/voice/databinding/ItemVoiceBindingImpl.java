/*
 * Binds one voice-list item layout to a DynamicModel and a VoiceAdapter.VoiceViewHolder. It writes
 * the avatar images, a summary line, the nickname, a label chosen by realChecked, the state text
 * with a status icon, the play/pause badge, two alpha levels and a duration count into the item's
 * views. Setters and observed-field callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads just the model paths whose mask
 * matches, and then pushes the results into the views. The nested observable parts (moment,
 * userInfo, info, both alpha floats and the first resource) are re-registered on each pass under
 * local field ids 0 to 6, so replacing any of them moves observation to the new object. Clicks and
 * touches go through three reusable listener objects that forward to the view holder.
 */
package cn.lansarex.voice.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableFloat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.lansarex.commlib.binding.ImageUtils;
import cn.lansarex.commlib.model.UserStatusInfoModel;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.dynamic.MomentModel;
import cn.lansarex.voice.BR;
import cn.lansarex.voice.R;
import cn.lansarex.voice.adapter.VoiceAdapter;
import cn.lansarex.voice.model.DynamicModel;

import java.util.List;

public class ItemVoiceBindingImpl extends ItemVoiceBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings finds every view
     * in this layout's own hierarchy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are located by id into slots 13 to 15 of
        // the bindings array; the constructor casts those slots to the ConstraintLayout, ImageView
        // and RecyclerView arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voice, 13);
        sViewsWithIds.put(R.id.quote, 14);
        sViewsWithIds.put(R.id.label, 15);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // listeners
    @Nullable
    private PrimaryClickListener mViewHolderPrimaryClickInt;
    /**
     * Like the primary click listener above, this touch listener and the secondary click listener
     * below are created lazily in executeBindings on the first pass with a non-null holder, then
     * reused with only the holder inside replaced.
     */
    @Nullable
    private TouchListener mViewHolderTouchAndroidViewViewOnTouchListener;
    @Nullable
    private SecondaryClickListener mViewHolderSecondaryClickAn;

    public ItemVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover bindings[0], the card root, through bindings[15]; mapBindings fills
        // them from the layout's binding tags and from sViewsWithIds before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching ids 0 to 6 in
        // updateRegistration and onFieldChange; each cast must match the view's type in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 7
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Only views that carry binding expressions have their tags cleared here; the id-located
        // slots 13 to 15 keep theirs.
        this.cardView.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.likeImage.setTag(null);
        this.moreImage.setTag(null);
        this.svgaImage.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later return this instance
        // from that view instead of mapping it again.
        setRootTag(root);
        // Schedules the first full bind, so the views get model values rather than layout defaults
        // once the variables are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 10 instead of OR-ing it in; every mask tested in executeBindings
                // contains 0x400, so the next pass recomputes and writes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work consists solely of this binding's
            // own dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches neither layout variable returns false and leaves both variables
        // unchanged.
        if (BR.viewHolder == variableId) {
            setViewHolder((cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder) variable);
        }
        else if (BR.dynamicModel == variableId) {
            setDynamicModel((cn.lansarex.voice.model.DynamicModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder ViewHolder) {
        // The view holder is not registered for observation, unlike the model; bit 0x80 falls only
        // within mask 0x480, so a new holder re-creates nothing but the listener wiring.
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setDynamicModel(@Nullable cn.lansarex.voice.model.DynamicModel DynamicModel) {
        // Registering as local field 2 routes later property changes on the model to onFieldChange
        // case 2, and passing null drops the old registration. Bit 0x4 is in every model mask, so
        // a new model recomputes all model-derived views.
        updateRegistration(2, DynamicModel);
        this.mDynamicModel = DynamicModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dynamicModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case id matches an updateRegistration call in executeBindings: 0 moment, 1
        // passAlpha, 2 the model, 3 userInfo, 4 info, 5 raiseAlpha, 6 the first resource.
        // Returning true tells the base class a rebind is needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDynamicModelMoment((cn.lansarex.commlib.model.dynamic.DynamicMomentModel) object, fieldId);
            case 1 :
                return onChangeDynamicModelMomentPassAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeDynamicModel((cn.lansarex.voice.model.DynamicModel) object, fieldId);
            case 3 :
                return onChangeDynamicModelMomentUserInfo((cn.lansarex.commlib.model.dynamic.DynamicMomentModel.UserInfoEntity) object, fieldId);
            case 4 :
                return onChangeDynamicModelMomentUserInfoInfo((cn.lansarex.commlib.model.UserStatusInfoModel) object, fieldId);
            case 5 :
                return onChangeDynamicModelMomentRaiseAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeDynamicModelMomentResource0((cn.lansarex.commlib.model.dynamic.MomentModel.ResourceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamicModelMoment(cn.lansarex.commlib.model.dynamic.DynamicMomentModel DynamicModelMoment, int fieldId) {
        // Only whole-object changes are handled here. Bit 0x1 is in every moment-derived mask but
        // not in 0x504, so moment and everything read from it are re-read while the play-state
        // section is skipped.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModelMomentPassAlpha(androidx.databinding.ObservableFloat DynamicModelMomentPassAlpha, int fieldId) {
        // Bit 0x2 appears in no leaf mask except 0x407, so a new float value updates likeImage's
        // alpha and nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModel(cn.lansarex.voice.model.DynamicModel DynamicModel, int fieldId) {
        // BR.state sets bit 0x100, which is outside mask 0x67f, so a play-state change skips the
        // whole moment block and refreshes just the badge icon and svga playing flag under mask
        // 0x504.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModelMomentUserInfo(cn.lansarex.commlib.model.dynamic.DynamicMomentModel.UserInfoEntity DynamicModelMomentUserInfo, int fieldId) {
        // nickName sets bit 0x200, which reaches the userInfo block and then the nameText section
        // (mask 0x60d) but not the 0x40d or 0x41d sections. A change to the info property reuses
        // bit 0x10, the same bit used when info itself changes, so info is re-read and
        // re-registered.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.info) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModelMomentUserInfoInfo(cn.lansarex.commlib.model.UserStatusInfoModel DynamicModelMomentUserInfoInfo, int fieldId) {
        // Bit 0x10 reaches mask 0x41d and no other leaf mask: the status icon, state text and
        // timeText visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModelMomentRaiseAlpha(androidx.databinding.ObservableFloat DynamicModelMomentRaiseAlpha, int fieldId) {
        // Bit 0x20 falls only within mask 0x425, updating moreImage's alpha.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDynamicModelMomentResource0(cn.lansarex.commlib.model.dynamic.MomentModel.ResourceEntity DynamicModelMomentResource0, int fieldId) {
        // Bit 0x40 falls only within mask 0x445, refreshing countText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals once, so a setter called during this pass affects
        // the next pass only.
        DynamicModel dynamicModel = mDynamicModel;
        VoiceAdapter.VoiceViewHolder viewHolder = mViewHolder;
        // These defaults of null, 0 and false are what reach the views when a model path is
        // missing, for example alpha 0 or age 0 in the summary.
        DynamicMomentModel DynamicModelMoment = null;
        ObservableFloat DynamicModelMomentPassAlpha = null;
        float DynamicModelMomentPassAlphaGet = 0;
        ObservableFloat DynamicModelMomentRaiseAlpha = null;
        float DynamicModelMomentRaiseAlphaGet = 0;
        List<MomentModel.ResourceEntity> DynamicModelMomentResource = null;
        MomentModel.ResourceEntity DynamicModelMomentResource0 = null;
        String DynamicModelMomentResource0DurationText = null;
        DynamicMomentModel.UserInfoEntity DynamicModelMomentUserInfo = null;
        boolean DynamicModelMomentUserInfoRealChecked = false;
        int DynamicModelMomentUserInfoAge = 0;
        String DynamicModelMomentUserInfoAstro = null;
        String DynamicModelMomentUserInfoAvatar = null;
        String DynamicModelMomentUserInfoGetGenderString = null;
        String DynamicModelMomentUserInfoAvatarRectangleSmall = null;
        String DynamicModelMomentUserInfoSummary = null;
        String DynamicModelMomentUserInfoNickName = null;
        UserStatusInfoModel DynamicModelMomentUserInfoInfo = null;
        int DynamicModelMomentUserInfoInfoUserStatus = 0;
        String DynamicModelMomentUserInfoInfoState = null;
        boolean DynamicModelMomentUserInfoInfoUserStatusEqualsOne = false;
        boolean DynamicModelMomentUserInfoInfoStateEqualsNull = false;
        String DynamicModelMomentUserInfoInfoStateText = null;
        Drawable timeTextDrawableStart = null;
        int timeTextVisibility = 0;
        DynamicModel.PlayState DynamicModelState = null;
        boolean DynamicModelStateEqualsPlayStatePlay = false;
        SecondaryClickListener viewHolderSecondaryClick = null;
        PrimaryClickListener viewHolderPrimaryClick = null;
        TouchListener viewHolderTouch = null;
        Drawable descriptionTextBackground = null;
        int descriptionTextText = 0;
        int badgeImageResource = 0;

        // Mask 0x77f is every flag from 0 to 10 except viewHolder's bit 7, so when only the holder
        // changed all model reads are skipped.
        if ((dirtyFlags & 0x77fL) != 0) {


            // Mask 0x67f leaves out the state bit 8, so a state-only change bypasses moment and
            // its children.
            if ((dirtyFlags & 0x67fL) != 0) {
                    if (dynamicModel != null) {
                        // read dynamicModel.moment
                        DynamicModelMoment = dynamicModel.getMoment();
                    }
                // Re-registering on each pass keeps the observer on the current moment; if the
                // model now holds a different moment or none, the old one stops reporting changes.
                updateRegistration(0, DynamicModelMoment);


                // Mask 0x407 runs for moment, passAlpha, the model or a full rebind.
                if ((dirtyFlags & 0x407L) != 0) {
                        if (DynamicModelMoment != null) {
                            // read dynamicModel.moment.passAlpha
                            DynamicModelMomentPassAlpha = DynamicModelMoment.passAlpha;
                        }
                    // Field 1 follows the current passAlpha object; its value is read just below
                    // and stays 0 when passAlpha is null.
                    updateRegistration(1, DynamicModelMomentPassAlpha);


                    if (DynamicModelMomentPassAlpha != null) {
                        // read dynamicModel.moment.passAlpha.get()
                        DynamicModelMomentPassAlphaGet = DynamicModelMomentPassAlpha.get();
                    }
                }
                // Mask 0x445 runs for moment, the model, the first resource or a full rebind.
                if ((dirtyFlags & 0x445L) != 0) {
                        if (DynamicModelMoment != null) {
                            // read dynamicModel.moment.resource
                            DynamicModelMomentResource = DynamicModelMoment.resource;
                        }
                    if (DynamicModelMomentResource != null) {
                        // read dynamicModel.moment.resource[0], null for an empty list
                        DynamicModelMomentResource0 = getFromList(DynamicModelMomentResource, 0);
                    }
                    // Field 6 tracks the first resource object, so its own changes arrive as case
                    // 6. The text built next gives "0" when the list is null or empty and "15" for
                    // a duration of 15.
                    updateRegistration(6, DynamicModelMomentResource0);


                    // read ("") + (dynamicModel.moment.resource.get(0).duration)
                    DynamicModelMomentResource0DurationText = ("") + (DynamicModelMomentResource0 != null ? DynamicModelMomentResource0.duration : 0);
                }
                // Mask 0x61d covers every userInfo-derived value: moment, the model, userInfo,
                // info, nickName or a full rebind.
                if ((dirtyFlags & 0x61dL) != 0) {
                        if (DynamicModelMoment != null) {
                            // read dynamicModel.moment.userInfo
                            DynamicModelMomentUserInfo = DynamicModelMoment.userInfo;
                        }
                    updateRegistration(3, DynamicModelMomentUserInfo);


                    // Mask 0x40d excludes the nickName and info bits, so those narrower changes
                    // skip the image, summary and label reads.
                    if ((dirtyFlags & 0x40dL) != 0) {
                            if (DynamicModelMomentUserInfo != null) {
                                // read dynamicModel.moment.userInfo.realChecked
                                DynamicModelMomentUserInfoRealChecked = DynamicModelMomentUserInfo.realChecked;
                                // read dynamicModel.moment.userInfo.age
                                DynamicModelMomentUserInfoAge = DynamicModelMomentUserInfo.age;
                                // read dynamicModel.moment.userInfo.astro
                                DynamicModelMomentUserInfoAstro = DynamicModelMomentUserInfo.astro;
                                // read dynamicModel.moment.userInfo.avatar
                                DynamicModelMomentUserInfoAvatar = DynamicModelMomentUserInfo.avatar;
                                // read dynamicModel.moment.userInfo.getGenderString()
                                DynamicModelMomentUserInfoGetGenderString = DynamicModelMomentUserInfo.getGenderString();
                            }
                        // The outcome is recorded in the local flags only: realChecked true sets
                        // bits 14 and 20 (0x4000, 0x100000), and false sets bits 13 and 19
                        // (0x2000, 0x80000). The resource picks after the model block test these
                        // bits.
                        if((dirtyFlags & 0x40dL) != 0) {
                            if(DynamicModelMomentUserInfoRealChecked) {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // read (dynamicModel.moment.userInfo.avatar) + ("!rectangle_small")
                        DynamicModelMomentUserInfoAvatarRectangleSmall = (DynamicModelMomentUserInfoAvatar) + ("!rectangle_small");
                        // read ((((((dynamicModel.moment.userInfo.getGenderString()) + (" | ")) + (dynamicModel.moment.userInfo.age)) + ("")) + (" | ")) + (dynamicModel.moment.userInfo.astro)
                        DynamicModelMomentUserInfoSummary = (((((DynamicModelMomentUserInfoGetGenderString) + (" | ")) + (DynamicModelMomentUserInfoAge)) + ("")) + (" | ")) + (DynamicModelMomentUserInfoAstro);
                    }
                    // Mask 0x60d lets a nickName change (bit 9) refresh the name without
                    // re-reading the other user fields.
                    if ((dirtyFlags & 0x60dL) != 0) {
                            if (DynamicModelMomentUserInfo != null) {
                                // read dynamicModel.moment.userInfo.getNickName()
                                DynamicModelMomentUserInfoNickName = DynamicModelMomentUserInfo.getNickName();
                            }
                    }
                    // Mask 0x41d runs for info or anything above it; without info, status stays 0
                    // and state stays null.
                    if ((dirtyFlags & 0x41dL) != 0) {
                            if (DynamicModelMomentUserInfo != null) {
                                // read dynamicModel.moment.userInfo.info
                                DynamicModelMomentUserInfoInfo = DynamicModelMomentUserInfo.info;
                            }
                        // Field 4 follows the current info object so its changes arrive as case 4.
                        updateRegistration(4, DynamicModelMomentUserInfoInfo);


                            if (DynamicModelMomentUserInfoInfo != null) {
                                // read dynamicModel.moment.userInfo.info.getUserStatus()
                                DynamicModelMomentUserInfoInfoUserStatus = DynamicModelMomentUserInfoInfo.getUserStatus();
                                // read dynamicModel.moment.userInfo.info.getState()
                                DynamicModelMomentUserInfoInfoState = DynamicModelMomentUserInfoInfo.getState();
                            }

                        // read (dynamicModel.moment.userInfo.info.userStatus) == (1)
                        DynamicModelMomentUserInfoInfoUserStatusEqualsOne = (DynamicModelMomentUserInfoInfoUserStatus) == (1);
                        // read (dynamicModel.moment.userInfo.info.state) == (null)
                        DynamicModelMomentUserInfoInfoStateEqualsNull = (DynamicModelMomentUserInfoInfoState) == (null);
                        // Status 1 selects the icon_online drawable as timeText's start drawable,
                        // and any other value, including the default 0 when info is absent,
                        // selects the empty drawable; the bits set here and below record the
                        // branch in the local flags.
                        if((dirtyFlags & 0x41dL) != 0) {
                            if(DynamicModelMomentUserInfoInfoUserStatusEqualsOne) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if ((dirtyFlags & 0x41dL) != 0) {
                            if(DynamicModelMomentUserInfoInfoStateEqualsNull) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                        // read (dynamicModel.moment.userInfo.info.userStatus) == (1) ? @drawable/icon_online : @drawable/empty
                        timeTextDrawableStart = ((DynamicModelMomentUserInfoInfoUserStatusEqualsOne) ? (AppCompatResources.getDrawable(this.timeText.getContext(), R.drawable.icon_online)) : (AppCompatResources.getDrawable(this.timeText.getContext(), R.drawable.empty)));
                    }
                }
                // Mirrors the passAlpha block for raiseAlpha under local field 5, with mask 0x425.
                if ((dirtyFlags & 0x425L) != 0) {
                        if (DynamicModelMoment != null) {
                            // read dynamicModel.moment.raiseAlpha
                            DynamicModelMomentRaiseAlpha = DynamicModelMoment.raiseAlpha;
                        }
                    updateRegistration(5, DynamicModelMomentRaiseAlpha);


                    if (DynamicModelMomentRaiseAlpha != null) {
                        // read dynamicModel.moment.raiseAlpha.get()
                        DynamicModelMomentRaiseAlphaGet = DynamicModelMomentRaiseAlpha.get();
                    }
                }
            }
            // Mask 0x504 runs for the model, its state or a full rebind. A null model or state
            // compares unequal to Play, so the play icon is chosen and the svga view is not set
            // playing.
            if ((dirtyFlags & 0x504L) != 0) {
                    if (dynamicModel != null) {
                        // read dynamicModel.state
                        DynamicModelState = dynamicModel.getState();
                    }

                // read (dynamicModel.state) == (PlayState.Play)
                DynamicModelStateEqualsPlayStatePlay = (DynamicModelState) == (DynamicModel.PlayState.Play);
                if((dirtyFlags & 0x504L) != 0) {
                    if(DynamicModelStateEqualsPlayStatePlay) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // Mask 0x480 runs for a new view holder or a full rebind. With a null holder all three
        // listener locals stay null, so the views below are given null handlers.
        if ((dirtyFlags & 0x480L) != 0) {
                if (viewHolder != null) {
                    // Each listener object is created once and reused; setValue stores the current
                    // holder and returns the listener itself, or null when the holder is null.
                    viewHolderSecondaryClick = (((mViewHolderSecondaryClickAn == null) ? (mViewHolderSecondaryClickAn = new SecondaryClickListener()) : mViewHolderSecondaryClickAn).setValue(viewHolder));
                    viewHolderPrimaryClick = (((mViewHolderPrimaryClickInt == null) ? (mViewHolderPrimaryClickInt = new PrimaryClickListener()) : mViewHolderPrimaryClickInt).setValue(viewHolder));
                    viewHolderTouch = (((mViewHolderTouchAndroidViewViewOnTouchListener == null) ? (mViewHolderTouchAndroidViewViewOnTouchListener = new TouchListener()) : mViewHolderTouchAndroidViewViewOnTouchListener).setValue(viewHolder));
                }

        }
        // Each resource id is non-zero only if its branch bit was set above. For example, with
        // realChecked false, bits 0x2000 and 0x80000 give the incomplete string and the
        // radis_50_solide_c3c3c3 background, while the real-checked ids stay 0 and are never
        // picked.
        int incompleteText = ((dirtyFlags & 0x2000L) != 0) ? R.string.incomplete : 0;
        int playIcon = ((dirtyFlags & 0x20000L) != 0) ? R.mipmap.icon_play : 0;
        int incompleteBackground = ((dirtyFlags & 0x80000L) != 0) ? R.drawable.radis_50_solide_c3c3c3 : 0;
        int realCheckedBackground = ((dirtyFlags & 0x100000L) != 0) ? R.drawable.radis_50_solide_ff5252_ff7436 : 0;
        int pauseIcon = ((dirtyFlags & 0x40000L) != 0) ? R.mipmap.icon_pause : 0;
        int realCheckedText = ((dirtyFlags & 0x4000L) != 0) ? R.string.real_me_auth : 0;
        // Uses the same 0x41d mask as the info reads, so the state locals are current;
        // TextUtils.isEmpty treats a null text as empty as well.
        if ((dirtyFlags & 0x41dL) != 0) {
            // a missing state is shown as an empty, hidden label
            DynamicModelMomentUserInfoInfoStateText = ((DynamicModelMomentUserInfoInfoStateEqualsNull) ? ("") : (DynamicModelMomentUserInfoInfoState));
            boolean DynamicModelMomentUserInfoInfoStateTextEmpty = TextUtils.isEmpty(DynamicModelMomentUserInfoInfoStateText);
            if ((dirtyFlags & 0x41dL) != 0) {
                if (DynamicModelMomentUserInfoInfoStateTextEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            timeTextVisibility = ((DynamicModelMomentUserInfoInfoStateTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Label text and background follow realChecked together: true gives real_me_auth on the
        // radis_50_solide_ff5252_ff7436 background, false gives incomplete on the c3c3c3 one. The
        // drawable is resolved through the root view's context.
        if ((dirtyFlags & 0x40dL) != 0) {
            descriptionTextText = ((DynamicModelMomentUserInfoRealChecked) ? (realCheckedText) : (incompleteText));
            int descriptionTextBackgroundRes = ((DynamicModelMomentUserInfoRealChecked) ? (realCheckedBackground) : (incompleteBackground));
            descriptionTextBackground = ContextCompat.getDrawable(getRoot().getContext(), descriptionTextBackgroundRes);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // read (dynamicModel.state) == (PlayState.Play) ? @mipmap/icon_pause : @mipmap/icon_play
            badgeImageResource = ((!DynamicModelStateEqualsPlayStatePlay) ? (playIcon) : (pauseIcon));
        }
        // cardView and nameText share the primary listener, which forwards to openProfile;
        // badgeImage's listener forwards to toggleMusic, and coverImage's touches reach
        // handleTouch through ImageUtils.
        if ((dirtyFlags & 0x480L) != 0) {
            this.cardView.setOnClickListener(viewHolderPrimaryClick);
            ImageUtils.setTouchListener(this.coverImage, viewHolderTouch);
            this.badgeImage.setOnClickListener(viewHolderSecondaryClick);
            this.nameText.setOnClickListener(viewHolderPrimaryClick);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            // coverImage gets the raw avatar, while avatarImage gets the avatar followed by
            // "!rectangle_small"; string concatenation turns a null avatar into
            // "null!rectangle_small".
            ImageUtils.loadImage(this.coverImage, DynamicModelMomentUserInfoAvatar);
            ImageUtils.loadImage(this.avatarImage, DynamicModelMomentUserInfoAvatarRectangleSmall);
            // The summary joins the gender string, age and astro with " | ", so "A", 22 and "B"
            // give "A | 22 | B", and without userInfo it reads "null | 0 | null".
            TextViewBindingAdapter.setText(this.titleText, DynamicModelMomentUserInfoSummary);
            // The int overload of setText takes a string resource id.
            this.descriptionText.setText(descriptionTextText);
            ViewBindingAdapter.setBackground(this.descriptionText, descriptionTextBackground);
        }
        // The svga view plays only while the state equals Play, in step with the pause icon on the
        // badge.
        if ((dirtyFlags & 0x504L) != 0) {
            this.badgeImage.setImageResource(badgeImageResource);
            ImageUtils.setSvgaPlaying(this.svgaImage, DynamicModelStateEqualsPlayStatePlay);
        }
        if ((dirtyFlags & 0x60dL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, DynamicModelMomentUserInfoNickName);
        }
        // View.setAlpha exists from API 11, hence the SDK check; without passAlpha, the default 0
        // makes likeImage fully transparent.
        if ((dirtyFlags & 0x407L) != 0 && getBuildSdkInt() >= 11) {
            this.likeImage.setAlpha(DynamicModelMomentPassAlphaGet);
        }
        // Same rule for moreImage with raiseAlpha, which also falls back to alpha 0.
        if ((dirtyFlags & 0x425L) != 0 && getBuildSdkInt() >= 11) {
            this.moreImage.setAlpha(DynamicModelMomentRaiseAlphaGet);
        }
        // Only invalidateAll sets bit 0x400, so the svga animation is loaded on full rebinds and
        // not on model or holder changes.
        if ((dirtyFlags & 0x400L) != 0) {
            ImageUtils.loadSvga(this.svgaImage, true, "");
        }
        // The start drawable, text and visibility of timeText are written in one block, so all
        // three reflect the same info snapshot.
        if ((dirtyFlags & 0x41dL) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.timeText, timeTextDrawableStart);
            TextViewBindingAdapter.setText(this.timeText, DynamicModelMomentUserInfoInfoStateText);
            this.timeText.setVisibility(timeTextVisibility);
        }
        if ((dirtyFlags & 0x445L) != 0) {
            // Shows the duration text built from the first resource, "0" when there is none.
            TextViewBindingAdapter.setText(this.countText, DynamicModelMomentResource0DurationText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dynamicModel.moment
        flag 1 (0x2L): dynamicModel.moment.passAlpha
        flag 2 (0x4L): dynamicModel
        flag 3 (0x8L): dynamicModel.moment.userInfo
        flag 4 (0x10L): dynamicModel.moment.userInfo.info
        flag 5 (0x20L): dynamicModel.moment.raiseAlpha
        flag 6 (0x40L): dynamicModel.moment.resource.get(0)
        flag 7 (0x80L): viewHolder
        flag 8 (0x100L): dynamicModel.state
        flag 9 (0x200L): dynamicModel.moment.userInfo.nickName
        flag 10 (0x400L): null
        flag 11 (0x800L): dynamicModel.moment.userInfo.info.userStatus == 1 is false
        flag 12 (0x1000L): dynamicModel.moment.userInfo.info.userStatus == 1 is true
        flag 13 (0x2000L): dynamicModel.moment.userInfo.realChecked ? @string/real_me_auth : @string/incomplete
        flag 14 (0x4000L): dynamicModel.moment.userInfo.realChecked ? @string/real_me_auth : @string/incomplete
        flag 15 (0x8000L): state text is not empty
        flag 16 (0x10000L): state text is empty
        flag 17 (0x20000L): dynamicModel.state == PlayState.Play ? @mipmap/icon_pause : @mipmap/icon_play
        flag 18 (0x40000L): dynamicModel.state == PlayState.Play ? @mipmap/icon_pause : @mipmap/icon_play
        flag 19 (0x80000L): dynamicModel.moment.userInfo.realChecked ? @drawable/radis_50_solide_ff5252_ff7436 : @drawable/radis_50_solide_c3c3c3
        flag 20 (0x100000L): dynamicModel.moment.userInfo.realChecked ? @drawable/radis_50_solide_ff5252_ff7436 : @drawable/radis_50_solide_c3c3c3
        flag 21 (0x200000L): dynamicModel.moment.userInfo.info.state == null is false
        flag 22 (0x400000L): dynamicModel.moment.userInfo.info.state == null is true
    flag mapping end*/

    public static class TouchListener implements View.OnTouchListener {
        /**
         * The holder is attached to a view only after setValue has returned this listener, which
         * requires a non-null holder; onTouch returns the holder's handleTouch result as its
         * consumed flag.
         */
        private cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value;
        public TouchListener setValue(cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value) {
            this.value = value; 
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(android.view.View arg0, android.view.MotionEvent arg1) { 
            return this.value.handleTouch(arg0, arg1);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value;
        /**
         * Same pattern as TouchListener; a click passes the clicked view to openProfile.
         */
        public PrimaryClickListener setValue(cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value) {
            this.value = value; 
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.openProfile(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value;
        /**
         * Same pattern again; a click passes the clicked view to toggleMusic.
         */
        public SecondaryClickListener setValue(cn.lansarex.voice.adapter.VoiceAdapter.VoiceViewHolder value) {
            this.value = value; 
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.toggleMusic(arg0);
        }
    }
}
