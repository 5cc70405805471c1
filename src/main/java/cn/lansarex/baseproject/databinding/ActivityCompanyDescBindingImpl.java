/*
 * Concrete binding for activity_company_desc. It maps four views from the tree, keeps the root
 * RelativeLayout in a private field and tracks work in a three-bit mask. The view model sets bit
 * 0x1 and the title bar sets 0x2, each only on whole-object changes, while invalidateAll forces
 * 0x4. executeBindings clears the mask and runs only the title bar's bindings, so the stored view
 * model never reaches any view.
 */
package cn.lansarex.baseproject.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

public class ActivityCompanyDescBindingImpl extends ActivityCompanyDescBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 for the root, 1 for the included title bar binding, 2 for the divider and
        // 3 for the image view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title bar include is inside the view at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The divider and the image view are matched by id into slots 2 and 3, the order the
        // private constructor reads them in.
        sViewsWithIds.put(R.id.v_divide_line, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCompanyDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and returns a four-entry array indexed as in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the two cases in onFieldChange; the parent receives
        // the image view, title bar and divider in that order.
        super(bindingComponent, root, 2
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x4, the flag mapped to null, to force a pass.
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
        // An included title bar with pending work makes this binding report pending work too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than companyDescVM returns false and leaves the binding untouched.
        if (BR.companyDescVM == variableId) {
            setCompanyDescVM((cn.lansarex.baseproject.base.viewModels.CompanyDescVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCompanyDescVM(@Nullable cn.lansarex.baseproject.base.viewModels.CompanyDescVM companyDescVM) {
        // Only stores the reference; it sets no bit and requests no rebind.
        this.mCompanyDescVM = companyDescVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title bar observes with the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model and 1 the title bar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCompanyDescVM((cn.lansarex.baseproject.base.viewModels.CompanyDescVM) object, fieldId);
            case 1 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompanyDescVM(cn.lansarex.baseproject.base.viewModels.CompanyDescVM CompanyDescVM, int fieldId) {
        // Only BR._all sets 0x1; a change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Sets 0x2 only when the whole title binding is reported as changed.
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
            // Clears the mask before running, so any change during the pass leaves bits for the
            // next one.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): companyDescVM
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
