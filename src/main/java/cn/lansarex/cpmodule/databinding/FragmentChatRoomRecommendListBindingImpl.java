/*
 * Maps the chat-room recommendation list layout onto its binding fields, with nothing to observe
 * and no expressions to bind. Construction finds the six views, clears the root's tag and
 * schedules one bind pass, and that pass only clears the dirty flags. The view model passed to
 * setChatRecommendListVM is stored but never triggers a rebind.
 */
package cn.lansarex.cpmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cpmodule.R;

public class FragmentChatRoomRecommendListBindingImpl extends FragmentChatRoomRecommendListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are reached by view id; slot 0, the root, is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_not_net, 1);
        sViewsWithIds.put(R.id.room_recommend_list, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.iv_no_data, 4);
        sViewsWithIds.put(R.id.tv_no_data, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentChatRoomRecommendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentChatRoomRecommendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing; the view model reaches this binding only
        // through setChatRecommendListVM.
        return true;
    }

    @Override
    public void setChatRecommendListVM(@Nullable cn.lansarex.cpmodule.viewModels.ChatRecommendListVM chatRecommendListVM) {
        // Only stores the reference: no dirty bit and no rebind, since nothing in the layout reads
        // it.
        this.mChatRecommendListVM = chatRecommendListVM;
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
    /**
     * The field initializer runs after the superclass constructor and before the constructor body,
     * so invalidateAll's 0x1 then replaces this all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
