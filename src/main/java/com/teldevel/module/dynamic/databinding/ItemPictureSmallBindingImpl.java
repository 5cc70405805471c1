/*
 * Connects a MomentModel.ResourceEntity and a PictureAdapter.PictureViewHolder to a single
 * ImageFilterView: the entity's url plus "!rectangle_small" is handed to ImageUtils.loadImage, and
 * taps call the holder's onImagesClick. Each setter, and each url change reported by the observed
 * entity, ORs a bit into mDirtyFlags and requests a rebind. executeBindings copies and zeroes
 * those bits under the lock and then reapplies only the listener, the image, or both, according to
 * which bits were set.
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
public class ItemPictureSmallBindingImpl extends ItemPictureSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 entity, 0x2 holder, 0x4 full refresh. The -1 start value is replaced by 0x4 when
     * the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cached across binds and repointed at the current holder by setValue, so a new listener
     * object is made only once.
     */
    private PictureClickListener mViewHolderOnImagesClickAndroidViewViewOnClickListener;

    public ItemPictureSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
                                       View root) {
        // The count 1 sizes the bindings array for the single view, picture at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPictureSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[0]
            );
        // Removes the tag mapBindings used to locate the view; setRootTag links the root back to
        // this binding and invalidateAll queues the initial bind.
        this.picture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone satisfies both masks in executeBindings
                // (0x4 & 0x6 and 0x4 & 0x5 are nonzero), so everything is bound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false and changes nothing for an unknown id; a wrong-typed value for a known id
        // throws ClassCastException.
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
            // Sets only the holder bit, so the next pass re-attaches the listener but does not
            // reload the image (0x2 & 0x5 is zero).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    public void setResourceEntity(@Nullable MomentModel.ResourceEntity ResourceEntity) {
        // Puts the new entity in observer slot 0, replacing the previous one there, so its changes
        // are reported to onFieldChange as localFieldId 0.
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
        // Only slot 0 is ever registered; any other slot falls through to false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeResourceEntity((MomentModel.ResourceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResourceEntity(MomentModel.ResourceEntity ResourceEntity, int fieldId) {
        // Only url and whole-object changes mark the entity dirty. Other property changes return
        // false and request no rebind.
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
        // Taking and clearing the flags inside the lock means a change made while this pass runs
        // sets new bits and triggers another pass rather than being dropped.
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

            // A null holder leaves the local listener null, and setOnClickListener below then
            // clears any previous handler; the cached instance still holds its old holder but is
            // not attached.
            if (viewHolder != null) {
                // read viewHolder::onImagesClick
                viewHolderOnImagesClickAndroidViewViewOnClickListener = (((mViewHolderOnImagesClickAndroidViewViewOnClickListener == null) ? (mViewHolderOnImagesClickAndroidViewViewOnClickListener = new PictureClickListener()) : mViewHolderOnImagesClickAndroidViewViewOnClickListener).setValue(viewHolder));
            }
        }
        // Example: url "x.png" gives "x.png!rectangle_small". If the entity or its url is null,
        // concatenation produces "null!rectangle_small", which is what loadImage receives.
        if ((dirtyFlags & 0x5L) != 0) {

            // read resourceEntity::url
            resourceEntityUrl = (resourceEntity != null) ? resourceEntity.url : null;


            // read (resourceEntity::url).concat("!rectangle_small")
            resourceEntityUrlRectangleSmall = (resourceEntityUrl) + 
            ("!rectangle_small");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.picture.setOnClickListener(viewHolderOnImagesClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Reached on the initial bind, after setResourceEntity, and after a url or
            // whole-object change on the observed entity.
            ImageUtils.loadImage(this.picture, resourceEntityUrlRectangleSmall);
        }
    }
    /**
     * Bridges View.OnClickListener to the holder's onImagesClick. setValue hands back null for a
     * null holder so nothing gets attached; onClick expects a holder to have been set.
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
