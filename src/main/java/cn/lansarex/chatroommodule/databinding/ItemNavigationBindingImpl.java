/*
 * Implements the item_navigation binding by finding its three views by id and keeping the root
 * ConstraintLayout privately, because the base class has no field for it. mDirtyFlags records
 * pending work: invalidateAll sets it in the constructor and requests a rebind, and
 * executeBindings only resets it to zero. setVariable forwards the navigationVM id to the setter,
 * which stores the value without marking anything dirty.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.Navigation;

public class ItemNavigationBindingImpl extends ItemNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 hold the named views; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.iv_item_navigation, 1);
        sViewsWithIds.put(R.id.tv_item_navigation_name, 2);
        sViewsWithIds.put(R.id.tv_item_navigation_content, 3);
    }
    /**
     * The root view, held here because the base class exposes only the three child views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits start set, so the binding counts as pending from construction on.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: tvItemNavigationContent takes bindings[3] and
        // tvItemNavigationName takes bindings[2], which is the reverse of their slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag associates this binding with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single nonzero bit under the lock, then requests a rebind after releasing
                // it.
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
        // Only the navigationVM id is accepted; any other id returns false, and a non-Navigation
        // value throws at the cast.
        if (BR.navigationVM == variableId) {
            setNavigationVM((Navigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationVM(@Nullable Navigation NavigationVM) {
        // Stores the reference only; neither the flags nor the views change.
        this.mNavigationVM = NavigationVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
}
