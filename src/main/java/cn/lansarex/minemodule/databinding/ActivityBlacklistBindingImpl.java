/*
 * Concrete blacklist binding. Its constructor resolves six views, including the title-bar binding
 * built from an included layout, and requests a first rebind. Dirty bits track three sources: 0x1
 * for the view model, 0x2 for the title-bar binding and 0x4 for a full invalidate. No view in this
 * layout takes an expression, so executeBindings only clears the bits and rebinds the included
 * title bar. Invalidation, pending checks and the lifecycle owner are each forwarded to that
 * included binding as well.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.BindingVariables;

public class ActivityBlacklistBindingImpl extends ActivityBlacklistBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idViewMap;
    static {
        // Six slots: 0 is the root, 1 is the included title bar, and 2 to 5 are the views mapped
        // by id below. The include sits in the root (index 0) and fills slot 1 from the
        // top_title_layout resource.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] { R.layout.top_title_layout});
        idViewMap = new SparseIntArray();
        // These ids come from this module's R and are spelled out in full because the imported R
        // is the base project's, which supplies the included layout.
        idViewMap.put(cn.lansarex.minemodule.R.id.blacklist, 2);
        idViewMap.put(cn.lansarex.minemodule.R.id.no_data_layout, 3);
        idViewMap.put(cn.lansarex.minemodule.R.id.iv_no_data, 4);
        idViewMap.put(cn.lansarex.minemodule.R.id.tv_no_data, 5);
    }

    private final RelativeLayout mboundView0;

  
    private long mDirtyFlags = -1;

    public ActivityBlacklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, idViewMap));
    }
    private ActivityBlacklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two local fields: 0 is the view model and 1 is the title-bar binding, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TopTitleLayoutBinding) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, kept above the two per-field bits so none of
                // them overlap.
                mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so a full rebind here also refreshes the title
        // bar.
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here, even when this binding's
        // own bits are zero.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.blacklistViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.BlacklistVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((cn.lansarex.minemodule.viewModels.BlacklistVM) object, fieldId);
            case 1 :
                return onTopTitleChange((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(cn.lansarex.minemodule.viewModels.BlacklistVM ViewModel, int fieldId) {
        // Only a whole-object change (BindingVariables._all) dirties the binding. Any
        // single-property change returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopTitleChange(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Same rule as for the view model: only a whole-object change of the title bar sets its
        // dirty bit.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.BlacklistVM ViewModel) {
        // Only stores the reference: it registers no observer, sets no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner makes the included binding observe under the same lifecycle as this
        // screen.
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in the same pass, after this binding's own
        // bits have been cleared.
        executeBindingsOn(topTitleLayout);
        // batch finished
    }
}
