/*
 * Concrete data binding for item_room_model. mapBindings fills a fourteen-slot array, with the
 * root at 0 and the thirteen id-mapped views at 1 to 13. The private constructor casts each slot
 * to the type the parent class expects. setVariable sends the BR.roomModel id to setRoomModel and
 * reports false for any other id. executeBindings only clears the dirty flag.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

public class ItemRoomModelBindingImpl extends ItemRoomModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot; with the root at slot 0 and thirteen entries here, mapBindings
        // is asked for 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.room_ic_layout, 1);
        sViewsWithIds.put(R.id.iv_room_host_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar_stroke, 3);
        sViewsWithIds.put(R.id.iv_room_lock, 4);
        sViewsWithIds.put(R.id.tv_room_name, 5);
        sViewsWithIds.put(R.id.tv_room_host, 6);
        sViewsWithIds.put(R.id.tv_room_host_name, 7);
        sViewsWithIds.put(R.id.tv_room_tag, 8);
        sViewsWithIds.put(R.id.room_hot_layout, 9);
        sViewsWithIds.put(R.id.tv_room_hot, 10);
        sViewsWithIds.put(R.id.ic_heart1, 11);
        sViewsWithIds.put(R.id.ic_heart2, 12);
        sViewsWithIds.put(R.id.ic_heart3, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemRoomModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemRoomModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: heart1 comes from
        // bindings[11], the view with id ic_heart1, and icLayout from bindings[1], the view with
        // id room_ic_layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // The root LinearLayout has no field in ItemRoomModelBinding, so this class keeps its own
        // reference from slot 0.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view back to this binding after the root's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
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
        // For BR.roomModel the value is cast to ChatRoomModel: null is accepted, and an object of
        // another type throws ClassCastException.
        if (BR.roomModel == variableId) {
            setRoomModel((ChatRoomModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the field declared by ItemRoomModelBinding.
     */
    public void setRoomModel(@Nullable ChatRoomModel RoomModel) {
        this.mRoomModel = RoomModel;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
