/*
 * Binds a MomentModel.ResourceEntity and a PictureAdapter.PictureViewHolder to one
 * ImageFilterView: the entity's url with "!rectangle_small" appended goes to ImageUtils.loadImage,
 * and the holder's onImagesClick becomes the view's click handler. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the same lock and updates only the parts whose inputs changed. The entity is
 * registered as observed field 0, so url changes made on it also arrive through onFieldChange.
 */
package com.teldevel.module.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.binding.ImageUtils;
import cn.lansarex.commlib.model.dynamic.MomentModel;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.adapter.PictureAdapter;

@SuppressWarnings("unchecked")
public class ItemPictureBigBindingImpl extends ItemPictureBigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the entity, 0x2 the holder and 0x4 a full refresh; the -1 start value is
     * overwritten with 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener instance, created on the first bind with a holder and repointed at each new
     * holder, so later rebinds do not allocate another.
     */
    private PictureClickListener mViewHolderOnImagesClickAndroidViewViewOnClickListener;

    public ItemPictureBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        // mapBindings walks root and returns an array sized for one view, the picture at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPictureBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[0]
            );
        // Clears the tag mapBindings used to find the view; setRootTag then links the root to this
        // binding, and invalidateAll schedules the first full bind.
        this.picture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone passes both masks in executeBindings (0x4 &
                // 0x6 and 0x4 & 0x5 are nonzero), so listener and image are both bound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves state unchanged and returns false; a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        if (BR.viewHolder == variableId) {
            setViewHolder((PictureAdapter.PictureViewHolder) variable);
        }
        else if (BR.resourceEntity == variableId) {
            setResourceEntity((MomentModel.ResourceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHolder(@Nullable PictureAdapter.PictureViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Raises only the holder bit, so the next pass updates the click listener but skips
            // the image reload (0x2 & 0x5 is zero).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    public void setResourceEntity(@Nullable MomentModel.ResourceEntity ResourceEntity) {
        // Observes the new entity in slot 0, replacing whatever was observed there, so its
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ResourceEntity);
        this.mResourceEntity = ResourceEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resourceEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResourceEntity((MomentModel.ResourceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResourceEntity(MomentModel.ResourceEntity ResourceEntity, int fieldId) {
        // Only a url change or an all-properties change marks the entity dirty. Other properties
        // return false and cause no rebind.
        if (fieldId == BR._all || fieldId == BR.url) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that lands during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PictureAdapter.PictureViewHolder viewHolder = mViewHolder;
        java.lang.String resourceEntityUrlRectangleSmall = null;
        MomentModel.ResourceEntity resourceEntity = mResourceEntity;
        PictureClickListener viewHolderOnImagesClickAndroidViewViewOnClickListener = null;
        java.lang.String resourceEntityUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null holder the local listener stays null and setOnClickListener below
            // removes any earlier handler; the cached instance keeps its last holder but is not
            // attached.
            if (viewHolder != null) {
                // read viewHolder::onImagesClick
                viewHolderOnImagesClickAndroidViewViewOnClickListener = (((mViewHolderOnImagesClickAndroidViewViewOnClickListener == null) ? (mViewHolderOnImagesClickAndroidViewViewOnClickListener = new PictureClickListener()) : mViewHolderOnImagesClickAndroidViewViewOnClickListener).setValue(viewHolder));
            }
        }
        // Example: url "a/b.jpg" becomes "a/b.jpg!rectangle_small". With a null entity or url,
        // string concatenation yields the text "null", so loadImage receives
        // "null!rectangle_small".
        if ((dirtyFlags & 0x5L) != 0) {

            // read resourceEntity::url
            resourceEntityUrl = (resourceEntity != null) ? resourceEntity.url : null;


            // read (resourceEntity::url).concat("!rectangle_small")
            resourceEntityUrlRectangleSmall = (resourceEntityUrl) + ("!rectangle_small");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.picture.setOnClickListener(viewHolderOnImagesClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on the first bind, after setResourceEntity, and after a url or whole-object
            // change on the observed entity.
            ImageUtils.loadImage(this.picture, resourceEntityUrlRectangleSmall);
        }
    }
    /**
     * Forwards clicks to the holder's onImagesClick. setValue returns null for a null holder so
     * the caller attaches nothing; onClick relies on a non-null holder having been set.
     */
    public static class PictureClickListener implements android.view.View.OnClickListener{
        private PictureAdapter.PictureViewHolder value;
        public PictureClickListener setValue(PictureAdapter.PictureViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onImagesClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): resourceEntity
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): null
    flag mapping end*/
}
