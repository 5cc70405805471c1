/*
 * Concrete binding for the mine config list item. It maps the root ConstraintLayout and three
 * id-marked children into a four-slot array, passes them to the base class and schedules a first
 * rebind. Its only state is one dirty-flag word under this object's lock: invalidateAll sets it to
 * 0x1 and executeBindings clears it. No variable or observable feeds it, so a rebind only clears
 * the flag.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineConfigListBindingImpl extends ItemMineConfigListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so these ids take slots 1 to 3 and mapBindings is told there are 4
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.commlib.R.id.iv_config, 1);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_config_desc, 2);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_config_tip, 3);
    }
    private long mDirtyFlags = -1L;

    public ItemMineConfigListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMineConfigListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable slots registered, onFieldChange below returns false for every call.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the root's binding tag after mapping.
        this.configLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flag under the lock keeps hasPendingBindings consistent with
        // concurrent invalidateAll calls.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
