/*
 * Wires up an activity layout. A static table gives each of seventeen view ids a slot, and
 * mapBindings fills an eighteen-slot array from the inflated tree, with the root in slot 0. The
 * constructor then hands those views to the base binding. The only variable, predestination, is
 * stored but never marks the binding dirty, so after the constructor's invalidateAll the single
 * rebind just clears the dirty flags.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.model.PredestinationModel;

public class ActivityFateValueBindingImpl extends ActivityFateValueBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers 1 to 17 index the array built by mapBindings; slot 0 is left for the root,
     * which is why the size passed is 18.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.v_divide_line, 2);
        sViewsWithIds.put(R.id.layout1, 3);
        sViewsWithIds.put(R.id.tv_what_is_company, 4);
        sViewsWithIds.put(R.id.tv_what_desc, 5);
        sViewsWithIds.put(R.id.layout2, 6);
        sViewsWithIds.put(R.id.tv_how_to_get_company, 7);
        sViewsWithIds.put(R.id.tv_num1, 8);
        sViewsWithIds.put(R.id.tv_how_desc1, 9);
        sViewsWithIds.put(R.id.tv_num2, 10);
        sViewsWithIds.put(R.id.tv_how_desc2, 11);
        sViewsWithIds.put(R.id.tv_num3, 12);
        sViewsWithIds.put(R.id.tv_how_desc3, 13);
        sViewsWithIds.put(R.id.tv_num4, 14);
        sViewsWithIds.put(R.id.tv_how_desc4, 15);
        sViewsWithIds.put(R.id.tv_num5, 16);
        sViewsWithIds.put(R.id.tv_how_desc5, 17);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityFateValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityFateValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. The slots are cast in the
        // parameter order of the base constructor, not in table order, so reordering either side
        // hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (View) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so the initial all-ones value
                // becomes the single bit 0x2. Any nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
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
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        if (BR.predestination == variableId) {
            setPredestination((PredestinationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPredestination(@Nullable PredestinationModel Predestination) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads the field.
        this.predestination = Predestination;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields there is never a change to react to, so this always
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
