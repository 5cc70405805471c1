/*
 * Concrete binding for view_chat_room_bottom_more. It fills the parent's fields from one
 * mapBindings pass and keeps one dirty flag for rebind scheduling. The slot table, the array size
 * and the constructor's indexes must agree, or a field would receive the wrong view or a
 * ClassCastException. A rebind only clears the flag, because there are no variables or observed
 * fields to evaluate.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public class ViewChatRoomBottomMoreBindingImpl extends ViewChatRoomBottomMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root ConstraintLayout, and play_layout, also a ConstraintLayout, is slot 1.
     * gridLayout is slot 8, so bindings[8] becomes the second view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_layout, 1);
        sViewsWithIds.put(R.id.iv_red_packet, 2);
        sViewsWithIds.put(R.id.iv_lottery, 3);
        sViewsWithIds.put(R.id.tv_lottery, 4);
        sViewsWithIds.put(R.id.iv_air_drop, 5);
        sViewsWithIds.put(R.id.tv_air_drop, 6);
        sViewsWithIds.put(R.id.room_setting_layout, 7);
        sViewsWithIds.put(R.id.gridLayout, 8);
    }

    public ViewChatRoomBottomMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight ids numbered 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewChatRoomBottomMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. bindings[5] and bindings[3] become
        // ivAirDrop and ivLottery because iv_air_drop is slot 5 and iv_lottery is slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.GridLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the root's tag once the lookup has finished, then ties this binding to root and
        // requests the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 so hasPendingBindings returns true until executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because 0 observed fields were registered, so no field change can require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, and it is done under the lock the other flag
            // users take.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
