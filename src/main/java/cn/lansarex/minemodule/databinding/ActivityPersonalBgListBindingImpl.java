/*
 * Implements the personal background list binding. It fills a six-slot bindings array from the
 * inflated tree, passes the views and the included title bar binding to the superclass, and tracks
 * changes in mDirtyFlags. Two observed slots feed onFieldChange: slot 0 for the included title
 * binding and slot 1 for the view model. Invalidation, pending-binding checks, the lifecycle owner
 * and execution are applied here and also passed on to the included binding.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.viewModels.PersonalBgListVM;

public class ActivityPersonalBgListBindingImpl extends ActivityPersonalBgListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x1 marks a title binding change, 0x2 a view model change and 0x4 a full invalidation;
     * the initial -1 keeps everything pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six slots: 0 is the root, 1 the included title layout, and 2 to 5 the views with ids
        // listed below.
        sIncludes = new IncludedLayouts(6);
        // Index 0 means the include sits directly in the root view, and its binding is stored at
        // slot 1. The layout id comes from the imported base project R, while this module's view
        // ids below are written with the full minemodule R path.
        sIncludes.setIncludes(0
                , new String[]{"top_title_layout"}
                , new int[]{1}
                , new int[]{R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.personal_bg_list, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 5);
    }

    public ActivityPersonalBgListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalBgListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching the two cases in onFieldChange;
        // each bindings slot is cast to the view type the superclass expects.
        super(bindingComponent, root, 2
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (TopTitleLayoutBinding) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single
            // full-invalidation bit 0x4.
            mDirtyFlags = 4;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending for this one, even when
        // mDirtyFlags is zero.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.personalBgListVm == variableId) {
            setVm((PersonalBgListVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PersonalBgListVM Vm) {
        this.personalBgListVm = Vm;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes with the same lifecycle as this one.
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onTopTitleChange((TopTitleLayoutBinding) object, fieldId);
            }
            case 1: {
                return onVmFieldChange((PersonalBgListVM) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTopTitleChange(TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only the catch-all field id marks bit 0x1; single-property changes reported by the title
        // binding return false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVmFieldChange(PersonalBgListVM Vm, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only remaining work is running the
        // included binding's pending bindings.
        executeBindingsOn(topTitleLayout);
    }
}
