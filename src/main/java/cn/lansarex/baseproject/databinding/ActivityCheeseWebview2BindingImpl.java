/*
 * Concrete binding for activity_cheese_webview2. It maps the inflated view tree into the three
 * fields and records pending work in a bit mask. onFieldChange sets bits for the view model or the
 * title bar, and invalidateAll sets the initial bit and passes the reset down to the title bar.
 * executeBindings clears the mask and runs only the title bar's bindings, because nothing here
 * reads the view model. A view model passed through setVariable or the setter is only stored.
 */
package cn.lansarex.baseproject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

public class ActivityCheeseWebview2BindingImpl extends ActivityCheeseWebview2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots for mapBindings: index 0 holds the root, index 1 the included title bar
        // binding and index 2 the web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lives inside the view at index 0, and its binding is written into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by its id and placed in slot 2, which the private constructor
        // casts to CheeseWebView.
        sViewsWithIds.put(R.id.webview, 2);
    }

    public ActivityCheeseWebview2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a three-element array by tag, include and id
        // before the private constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCheeseWebview2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (cn.lansarex.baseproject.ui.webview.CheeseWebView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the layout tag on the root; setRootTag then stores this binding on the root view
        // so bind can find it later.
        this.webviewLayout.setTag(null);
        setRootTag(root);
        // Sets the initial flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any earlier bits; 0x4 is the flag the
                // mapping below lists as null, used only to force a pass.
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
        // If the included title bar has work of its own pending, this binding also reports pending
        // work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves everything unchanged and returns false, telling the caller this
        // layout has no such variable.
        if (BR.CheeseWebViewVM2 == variableId) {
            setCheeseWebViewVM2((cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheeseWebViewVM2(@Nullable cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2 CheeseWebViewVM2) {
        // Only stores the reference; it sets no bit and requests no rebind.
        this.mCheeseWebViewVM2 = CheeseWebViewVM2;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title bar observes with the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model and 1 is the title bar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheeseWebViewVM2((cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2) object, fieldId);
            case 1 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheeseWebViewVM2(cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2 CheeseWebViewVM2, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single property returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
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
            // Clears every bit before running, so a change reported during the pass sets fresh
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CheeseWebViewVM2
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
