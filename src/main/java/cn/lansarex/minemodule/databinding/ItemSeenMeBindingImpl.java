/*
 * Concrete binding for item_seen_me. It places the root RelativeLayout in slot 0 and the four
 * views with ids in slots 1 to 4, then passes them to the parent class. The BlacklistModel is only
 * stored: setBlacklistVM neither registers the model nor marks anything dirty, and executeBindings
 * only clears the flags. Setting the model therefore changes no view. The dirty flags exist only
 * to report pending work between invalidateAll and the next pass.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class ItemSeenMeBindingImpl extends ItemSeenMeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are assigned here by id. The super call reads them as 1, 3, 4, 2 to match
        // its own parameter order: avatar, age, date, nickname.
        sViewsWithIds.put(R.id.iv_item_avatar, 1);
        sViewsWithIds.put(R.id.tv_item_nickname, 2);
        sViewsWithIds.put(R.id.tv_item_age, 3);
        sViewsWithIds.put(R.id.tv_item_date, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemSeenMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, which covers the root at slot 0 and the highest
        // slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSeenMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so no object is ever watched and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, and executeBindings clears it with no view work.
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
        // Returns true only for the blacklistVM id; any other id leaves the binding unchanged and
        // returns false.
        if (BR.blacklistVM == variableId) {
            setBlacklistVM((cn.lansarex.commlib.model.mineModel.BlacklistModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlacklistVM(@Nullable cn.lansarex.commlib.model.mineModel.BlacklistModel BlacklistVM) {
        // Stores the reference only. No rebind is requested and no flag is set, so
        // hasPendingBindings is not affected.
        this.mBlacklistVM = BlacklistVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was registered with updateRegistration.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings reads false after each pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blacklistVM
        flag 1 (0x2L): null
    flag mapping end*/
}
