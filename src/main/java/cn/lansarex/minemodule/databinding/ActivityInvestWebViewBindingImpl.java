/*
 * Carries out the invest web view binding: it finds the root RelativeLayout, the included title
 * binding and the web view, and keeps the view model reference. Dirty bits are 0x1 for the title,
 * 0x2 for the view model and 0x4 for a full refresh, but executeBindings only clears them and runs
 * the title binding. The view model setter just stores the reference, without scheduling a pass or
 * registering for changes. Invalidation, pending checks and the lifecycle owner are all forwarded
 * to the title binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class ActivityInvestWebViewBindingImpl extends ActivityInvestWebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 the included top_title_layout and 2 the web view,
        // found by its id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityInvestWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array indexed by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityInvestWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the title binding and field 1 the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (cn.lansarex.baseproject.ui.webview.CheeseWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full refresh and then asks the included title binding to do the same.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than investWebViewVM returns false.
        if (BR.investWebViewVM == variableId) {
            setInvestWebViewVM((cn.lansarex.minemodule.viewModels.InvestWebViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvestWebViewVM(@Nullable cn.lansarex.minemodule.viewModels.InvestWebViewVM InvestWebViewVM) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because no
        // view in this layout reads the view model.
        this.mInvestWebViewVM = InvestWebViewVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title binding observes with the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title binding and field 1 the view model; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeInvestWebViewVM((cn.lansarex.minemodule.viewModels.InvestWebViewVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only a change to all properties marks the title dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvestWebViewVM(cn.lansarex.minemodule.viewModels.InvestWebViewVM InvestWebViewVM, int fieldId) {
        // Only a change to all properties sets 0x2; a single named property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, since the only work left is the title
            // binding's own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): investWebViewVM
        flag 2 (0x4L): null
    flag mapping end*/
}
