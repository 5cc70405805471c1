/*
 * Concrete binding for the visit list item. mapBindings fills an eight-slot array with the root
 * RelativeLayout in slot 0 and seven id-marked children. The constructor passes the children to
 * the base class in the base class's parameter order. One dirty-flag word under this object's lock
 * tracks pending work: invalidateAll sets 0x2 and executeBindings clears it. The only accepted
 * variable is BR.blacklistModel, which setBlacklistModel stores. No observable is registered, so
 * onFieldChange returns false.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.BR;

public class ItemVisitListBindingImpl extends ItemVisitListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its slot. The root takes slot 0 and these take 1 to 7, hence the
        // count of 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.commlib.R.id.iv_item_avatar, 1);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_item_nickname, 2);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.info_bg_layout, 3);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.iv_item_gender, 4);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_item_age, 5);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_item_date, 6);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_item_count, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemVisitListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVisitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to slots by id, not by position. For example, infoBgLayout, the
        // first argument, comes from slot 3 (info_bg_layout); countView comes from slot 7 and
        // dateView from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The base class has no field for the root, so it is kept here. Its binding tag is cleared
        // after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.blacklistModel == variableId) {
            setBlacklistModel((cn.lansarex.commlib.model.mineModel.BlacklistModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlacklistModel(@Nullable cn.lansarex.commlib.model.mineModel.BlacklistModel BlacklistModel) {
        this.mBlacklistModel = BlacklistModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags under the lock, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
