/*
 * Implements the item_room_dialog_list binding by finding fourteen slots of views by id and
 * passing them to the base constructor. mDirtyFlags tracks pending work: the constructor sets it
 * through invalidateAll and requests a rebind, and executeBindings only resets it to zero without
 * writing into any view. setVariable accepts only the chatRoomUserInfoVM id. That setter stores
 * the ChatRoomUserInfoModel without touching the flags, and with no observable fields registered a
 * model change never starts a rebind.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.widgets.VipLevelView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public class ItemRoomDialogListBindingImpl extends ItemRoomDialogListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The 13 ids fill slots 1 through 13, and slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.iv_item_avatar, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.nickname_layout, 3);
        sViewsWithIds.put(R.id.tv_item_nickname, 4);
        sViewsWithIds.put(R.id.vip_level_view, 5);
        sViewsWithIds.put(R.id.iv_item_gender, 6);
        sViewsWithIds.put(R.id.tv_item_id, 7);
        sViewsWithIds.put(R.id.tv_item_want_seat, 8);
        sViewsWithIds.put(R.id.btn_layout, 9);
        sViewsWithIds.put(R.id.tv_item_remove, 10);
        sViewsWithIds.put(R.id.tv_reject, 11);
        sViewsWithIds.put(R.id.tv_take_to_mic, 12);
        sViewsWithIds.put(R.id.invite, 13);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRoomDialogListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: one root slot plus 13 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemRoomDialogListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; the first argument
        // is bindings[9], the btn_layout slot, and the root bindings[0] arrives seventh as a
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (TextView) bindings[13]
            , (CheeseAvatarView) bindings[1]
            , (ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (VipLevelView) bindings[5]
            );
        // Clears the plain tag on rlDialogList; setRootTag then ties this binding to the root
        // view.
        this.rlDialogList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one nonzero bit under the lock; requestRebind runs after the lock is
                // released.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a ChatRoomUserInfoModel throws at
        // the cast.
        if (BR.chatRoomUserInfoVM == variableId) {
            setChatRoomUserInfoVM((ChatRoomUserInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatRoomUserInfoVM(@Nullable ChatRoomUserInfoModel ChatRoomUserInfoVM) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mChatRoomUserInfoVM = ChatRoomUserInfoVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no field ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all this rebind does, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
