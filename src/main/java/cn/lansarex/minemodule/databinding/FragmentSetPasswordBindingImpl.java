/*
 * Concrete set-password binding, the one binding in this set that handles a click. mapBindings
 * fills four slots: root, submit button, included title and verification code. The constructor
 * creates a ClickListener with source id 1, and its clicks come back through
 * _internalCallbackOnClick. Three dirty bits share one long under this object's lock: 0x1 for the
 * title, 0x2 for the view model and 0x4, set by invalidateAll. executeBindings attaches the
 * listener only when 0x4 is set and then runs the title binding's pending work; invalidateAll and
 * hasPendingBindings also reach the title binding.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.generated.callback.ClickListener;

public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the array size given to mapBindings. The include entry says the root,
        // slot 0, contains top_title_layout, which is bound into slot 2.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        // set_edit maps to slot 3, the VerificationCode. The button in slot 1 has no entry here
        // and is reached through its binding tag instead.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.set_edit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A single listener, created once in the constructor and reused by every executeBindings pass
     * that attaches it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, 0 for the title binding and 1 for the view model, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (cn.lansarex.commlib.widgets.VerificationCode) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that located the root and the button.
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        // Sets 0x4, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4 only. The title binding keeps its own flags, so it
                // is invalidated separately on the next line.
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
        // Pending work in the included title binding also counts, so the header is covered by this
        // check.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.setPasswordVM == variableId) {
            setSetPasswordVM((cn.lansarex.minemodule.viewModels.SetPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetPasswordVM(@Nullable cn.lansarex.minemodule.viewModels.SetPasswordVM SetPasswordVM) {
        // Subscribes to the new model as local field 1, replacing any earlier subscription in that
        // slot.
        updateRegistration(1, SetPasswordVM);
        this.mSetPasswordVM = SetPasswordVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then requests a rebind that
        // will see flag 0x2.
        notifyPropertyChanged(BR.setPasswordVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the title binding uses the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSetPasswordVM((cn.lansarex.minemodule.viewModels.SetPasswordVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A whole-object change of the title binding sets 0x1; other field ids return
                    // false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetPasswordVM(cn.lansarex.minemodule.viewModels.SetPasswordVM SetPasswordVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A whole-object change of the model sets 0x2, the same bit the setter sets.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag set while binding is running is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SetPasswordVM setPasswordVM = mSetPasswordVM;
        // The listener is attached only on a full invalidate (0x4). A new model (0x2) needs no
        // reattach, because the callback reads mSetPasswordVM at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(mCallback3);
        }
        // Runs the title binding's pending bindings within this same pass.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model when the click happens, so a model set after the listener was attached
        // still receives the click.
        cn.lansarex.minemodule.viewModels.SetPasswordVM setPasswordVM = mSetPasswordVM;
        boolean setPasswordVMJavaLangObjectNull = false;


        // With no model set the click is dropped.
        setPasswordVMJavaLangObjectNull = (setPasswordVM) != (null);
        if (setPasswordVMJavaLangObjectNull) {


            // Passes the clicked view through to the model.
            setPasswordVM.onSetClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): setPasswordVM
        flag mapping end*/
}
