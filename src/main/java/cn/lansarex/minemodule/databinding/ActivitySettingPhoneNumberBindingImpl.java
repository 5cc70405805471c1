/*
 * Concrete binding for its layout that only locates views: it has no includes, no observed fields
 * and no binding expressions. As a result, executeBindings just clears the dirty flags and
 * setViewModel just stores the model. Bit 0x2 marks a full invalidation.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.viewModels.SettingPhoneNumberVM;

public class ActivitySettingPhoneNumberBindingImpl extends ActivitySettingPhoneNumberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id, in slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.vTitleBar, 1);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tip, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.etPhone, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.codeLayout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.etCode, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvResendView, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvSubmit, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: the root in 0 and the id-mapped views in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (cn.lansarex.minemodule.widgets.ResendView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (cn.lansarex.commlib.ui.TitleBarLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules a pass; that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only settingPhoneNumberVM is accepted; other ids return false.
        if (BindingVariables.settingPhoneNumberVM == variableId) {
            setViewModel((SettingPhoneNumberVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SettingPhoneNumberVM ViewModel) {
        // No registration, dirty bit or rebind follows, so hasPendingBindings is unaffected and no
        // view reads the stored model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
