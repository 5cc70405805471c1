/*
 * Implements the item_home_page_like binding by finding the layout's views once by id and handing
 * them to the base constructor. Pending work is tracked in the dirty-flag word mDirtyFlags: the
 * constructor sets it through invalidateAll and requests a rebind, and executeBindings later only
 * resets it to zero without writing into any view. The RecommendModel setter stores the value but
 * does not change the flags. No observable field is registered, so a model change never starts a
 * rebind by itself.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.RecommendModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.opensource.svgaplayer.SVGAImageView;

public class ItemHomePageLikeBindingImpl extends ItemHomePageLikeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array; slot 0 is reserved for the root, so
        // the 13 ids fill slots 1 through 13.
        sViewsWithIds.put(R.id.room_ic_layout, 1);
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.tv_like_user_name, 3);
        sViewsWithIds.put(R.id.iv_room_status, 4);
        sViewsWithIds.put(R.id.tv_room_status, 5);
        sViewsWithIds.put(R.id.iv_user_status, 6);
        sViewsWithIds.put(R.id.tv_user_memo, 7);
        sViewsWithIds.put(R.id.ll_room_gender, 8);
        sViewsWithIds.put(R.id.iv_gender, 9);
        sViewsWithIds.put(R.id.tv_room_gender, 10);
        sViewsWithIds.put(R.id.tv_room_constellation, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.operate, 13);
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true even before the constructor reaches
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHomePageLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root at index 0 plus the 13 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemHomePageLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order rather than slot order; for example
        // ivGender receives bindings[9], the slot mapped from R.id.iv_gender. A local field count
        // of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (CheeseAvatarView) bindings[1]
            , (SVGAImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Clears the plain tag that the inflated root carried; setRootTag then ties this binding
        // to the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with one nonzero bit under the lock; requestRebind is called
                // after the lock is released.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings write
            // under, so it sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells a generic caller that this layout has no
        // such variable; a value of the wrong type throws ClassCastException at the cast.
        if (BR.recommendModelVM == variableId) {
            setRecommendModelVM((RecommendModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendModelVM(@Nullable RecommendModel RecommendModelVM) {
        // Only stores the reference; the flags stay as they are and no rebind is requested.
        this.mRecommendModelVM = RecommendModelVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero is the whole rebind, after which hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
