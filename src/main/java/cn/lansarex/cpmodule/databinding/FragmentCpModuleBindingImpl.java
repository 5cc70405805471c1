/*
 * Connects the CP module fragment layout to its binding fields and keeps the app-notify stub's
 * child binding up to date. Nothing is observed and the layout has no expressions, so a bind pass
 * only clears the dirty flags and forwards the pass to the stub's binding once the stub has been
 * inflated. The view model given to setCpVM is stored without causing a rebind.
 */
package cn.lansarex.cpmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cpmodule.R;

public class FragmentCpModuleBindingImpl extends FragmentCpModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are found by view id; slot 0, the root, is found through its binding tag
        // and is cleared in the constructor.
        sViewsWithIds.put(R.id.view_top_title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.flChatRoom, 3);
        sViewsWithIds.put(R.id.iv_chat_group_match, 4);
        sViewsWithIds.put(R.id.vsAppNotify, 5);
        sViewsWithIds.put(R.id.svsDialog, 6);
        sViewsWithIds.put(R.id.place_view, 7);
        sViewsWithIds.put(R.id.vp_room_list, 8);
    }

    public FragmentCpModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentCpModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[6]
            , (cn.lansarex.commlib.widgets.HorizontalSwitchTitleView8) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.view.View) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the stub's binding, which is what lets executeBindings
        // refresh it.
        this.vsAppNotify.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any set bit makes hasPendingBindings true
                // until the next pass.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing; the view model is set only through setCpVM.
        return true;
    }


    @Override
    public void setCpVM(@Nullable cn.lansarex.cpmodule.viewModels.CPModuleVM cpVM) {
        // Only stores the reference, with no dirty bit and no rebind.
        this.mCpVM = cpVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Before inflation getBinding is null, so only an inflated stub has its child binding run
        // as part of this pass.
        if (vsAppNotify.getBinding() != null) {
            executeBindingsOn(vsAppNotify.getBinding());
        }
    }
    /**
     * The initializer runs before the constructor body, so invalidateAll's 0x1 replaces this
     * all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
