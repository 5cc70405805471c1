/*
 * Binds fragment_personal_dynamic to PersonalDynamicVM through AndroidX Data Binding. The
 * constructor maps five slots (the root at 0 and four id-mapped views at 1 to 4), passes them to
 * the base class, tags the root and calls invalidateAll. View model change events only set a dirty
 * bit. executeBindings clears all bits without touching any view, so the binding holds view
 * references and the view model.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class FragmentPersonalDynamicBindingImpl extends FragmentPersonalDynamicBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dynamic_list, 1);
        viewIds.put(R.id.no_data_layout, 2);
        viewIds.put(R.id.iv_no_data, 3);
        viewIds.put(R.id.tv_no_data, 4);
    }

    public FragmentPersonalDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private FragmentPersonalDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, so ivNoData takes slot 3 before noDataLayout
        // takes slot 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit 0x2, replacing whatever was pending.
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
        // Only BindingVariables.dynamicVm is accepted; other ids return false.
        if (BindingVariables.dynamicVm == variableId) {
            setDynamicVm((cn.lansarex.minemodule.viewModels.PersonalDynamicVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDynamicVm(@Nullable cn.lansarex.minemodule.viewModels.PersonalDynamicVM DynamicVm) {
        this.dynamicVm = DynamicVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDynamicVm((cn.lansarex.minemodule.viewModels.PersonalDynamicVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDynamicVm(@Nullable cn.lansarex.minemodule.viewModels.PersonalDynamicVM object, int fieldId) {
        // Only the vmChanged property marks the binding dirty, with bit 0x1.
        if (fieldId == BindingVariables.vmChanged) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Instance initializers run right after super(...) returns and before the constructor body. So
     * although this field sits last, its all-ones value is set first, then narrowed to 0x2 by
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
