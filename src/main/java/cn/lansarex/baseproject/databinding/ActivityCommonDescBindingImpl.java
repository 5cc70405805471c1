/*
 * Concrete activity_common_desc binding with two observed fields, the included title binding and
 * the view model, each of which sets its own dirty bit when its loading field changes.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to the nested
 * title binding, so the two bindings stay in step.
 */
package cn.lansarex.baseproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.base.viewModels.CommonDescVM;

public class ActivityCommonDescBindingImpl extends ActivityCommonDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root RelativeLayout, 1 is the included top_title_layout, and the
        // divider and image take 2 and 3 from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divide_line, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public ActivityCommonDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCommonDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local observed-field count, matching cases 0 and 1 in onFieldChange; array
        // slots 3, 1 and 2 feed the image, title and divider fields in that order.
        super(bindingComponent, root, 2
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag keeps the bind-time marker from staying on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, separate from 0x1 for the title and 0x2 for the view
                // model.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so one call here schedules both bindings.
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
        // Pending work in the nested title binding also counts, even when this binding's own flags
        // are 0.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts only the descViewModel id; any other id, including BR.viewModel,
        // returns false and changes nothing.
        if (BR.descViewModel == variableId) {
            setViewModel((CommonDescVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonDescVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title layout observes the same lifecycle as its parent.
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding and 1 is the view model; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onTopTitleChanged((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((CommonDescVM) object, fieldId);
        }
        return false;
    }

    private boolean onTopTitleChanged(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding object, int fieldId) {
        if (fieldId == BR.loading) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(CommonDescVM object, int fieldId) {
        // Example: a loading change on the view model sets bit 0x2, so flags of 0 become 2 and
        // hasPendingBindings turns true.
        if (fieldId == BR.loading) {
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
            mDirtyFlags = 0;
        }
        // After clearing its own flags it runs the nested title binding's pending work.
        executeBindingsOn(topTitleLayout);
    }
}
