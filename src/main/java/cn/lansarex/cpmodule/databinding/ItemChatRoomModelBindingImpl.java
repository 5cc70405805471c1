/*
 * Binds a chat-room list item layout to a RecommendModel variable. The static table gives nine
 * view ids fixed slots 1 to 9 in the bindings array, and mapBindings puts the root LinearLayout in
 * slot 0. The private constructor casts each slot to its view type for the superclass. Dirty flags
 * track pending work: the field starts with every bit set, invalidateAll sets only 0x2 and
 * requests a rebind, and executeBindings clears them. Setting the variable only stores it, and
 * executeBindings writes nothing to the views.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.cpmodule.BR;
import cn.lansarex.cpmodule.R;

public class ItemChatRoomModelBindingImpl extends ItemChatRoomModelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index cast in the private constructor; a wrong
        // pairing hands a view of the wrong type to the superclass and fails the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_bg, 1);
        sViewsWithIds.put(R.id.room_hot_layout, 2);
        sViewsWithIds.put(R.id.tv_room_tag, 3);
        sViewsWithIds.put(R.id.tv_room_name, 4);
        sViewsWithIds.put(R.id.avatar_cheese_view, 5);
        sViewsWithIds.put(R.id.iv_gender, 6);
        sViewsWithIds.put(R.id.ic_heart, 7);
        sViewsWithIds.put(R.id.avatar_list_view, 8);
        sViewsWithIds.put(R.id.tv_online_usersize, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatRoomModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the root at slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatRoomModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[5]
            , (cn.lansarex.cpmodule.views.AvatarListView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only flag this binding uses; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
        // Only the recommendModelVM id is accepted; any other id leaves everything unchanged and
        // returns false.
        if (BR.recommendModelVM == variableId) {
            setRecommendModelVM((cn.lansarex.cpmodule.model.RecommendModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendModelVM(@Nullable cn.lansarex.cpmodule.model.RecommendModel RecommendModelVM) {
        this.mRecommendModelVM = RecommendModelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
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
