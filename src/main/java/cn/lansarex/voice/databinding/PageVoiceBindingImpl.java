/*
 * Concrete binding for page_voice that maps the inflated views into fields and tracks pending work
 * in one dirty-flag word. Construction maps two views: the root ConstraintLayout at index 0 and
 * the view with id words at index 1, which is cast to RecyclerView. It then tags the root, and
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings has no view updates
 * to apply and only clears the flags, and setViewModel just stores the variable.
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.BR;
import cn.lansarex.voice.R;

public class PageVoiceBindingImpl extends PageVoiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the words id to slot 1 of the array that mapBindings fills; slot 0 holds the root,
        // which the constructor casts to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.words, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PageVoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PageVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the single flag this binding uses, so hasPendingBindings
                // reports true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.baseproject.base.viewModels.BaseViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 Variable) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.viewModel = Variable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock used by invalidateAll and hasPendingBindings, so a
            // concurrent invalidate is not half-seen.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
