/*
 * Binds the gift wall list item layout using the data binding library. The public constructor
 * locates the root RelativeLayout and four id-marked child views, hands them to the base class and
 * schedules a first rebind. One dirty-flag word, guarded by this object's lock, records pending
 * work: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it. The
 * only variable it accepts is giftWallModel, which setVariable routes to setGiftWallModel; that
 * method only stores the model.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.BR;

public class ItemGiftWallListBindingImpl extends ItemGiftWallListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its slot in the array that mapBindings fills. Slot 0 is the root, so
        // the four children take slots 1 to 4 and the constructor passes a view count of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.commlib.R.id.v_gift_icon_bg, 1);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.iv_gift, 2);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_gift_name, 3);
        sViewsWithIds.put(cn.lansarex.commlib.R.id.tv_gift_count, 4);
    }
    /**
     * All bits start set; the constructor's invalidateAll call replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemGiftWallListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGiftWallListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order, so the icon
        // background from slot 1 goes last. The zero means no observable slots are registered.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clears the root's binding tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.giftWallModel == variableId) {
            setGiftWallModel((cn.lansarex.commlib.model.GiftWallModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGiftWallModel(@Nullable cn.lansarex.commlib.model.GiftWallModel GiftWallModel) {
        this.giftWallModel = GiftWallModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
