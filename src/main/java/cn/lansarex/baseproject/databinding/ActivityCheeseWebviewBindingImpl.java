/*
 * Concrete binding for activity_cheese_webview. It casts the mapped views into the parent's fields
 * and keeps a three-bit dirty mask. Here local field 0 is the title bar and field 1 is the view
 * model, the reverse of the CheeseWebViewVM2 binding. invalidateAll sets the null flag and resets
 * the title bar. executeBindings clears the mask and only runs the title bar's bindings, and the
 * view model setter just stores the reference.
 */
package cn.lansarex.baseproject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

public class ActivityCheeseWebviewBindingImpl extends ActivityCheeseWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 for the root layout, 1 for the included title bar binding and 2 for the
        // web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title bar include sits in the view at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The web view is matched by its id into slot 2.
        sViewsWithIds.put(R.id.webview, 2);
    }

    public ActivityCheeseWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-entry array from the view tree; the private constructor then
        // casts each entry to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCheeseWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, which matches the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (cn.lansarex.baseproject.ui.webview.CheeseWebView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Removes the layout tag from the root; setRootTag then records this binding on the root
        // view.
        this.webviewLayout.setTag(null);
        setRootTag(root);
        // Sets the initial flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with only 0x4, the flag mapped to null, to force one binding
                // pass.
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
        // Pending work in the included title bar also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the CheeseWebViewVM id is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.CheeseWebViewVM == variableId) {
            setCheeseWebViewVM((cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheeseWebViewVM(@Nullable cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM CheeseWebViewVM) {
        // Stores the reference without setting a bit or requesting a rebind.
        this.mCheeseWebViewVM = CheeseWebViewVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included title bar the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title bar and field 1 the view model; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCheeseWebViewVM((cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Sets 0x1 only for BR._all; a change to a single property is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheeseWebViewVM(cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM CheeseWebViewVM, int fieldId) {
        // Sets 0x2 only when the whole view model object is reported as changed.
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
            // Resets the mask first, so changes reported while bindings run set bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Runs the title bar binding's work immediately within this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): CheeseWebViewVM
        flag 2 (0x4L): null
    flag mapping end*/
}
