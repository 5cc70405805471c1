/*
 * Concrete binding for fragment_gift_main. It maps the tagged views into an array, hands them to
 * the base constructor and tracks pending work in one dirty-flag word. Construction ends with
 * invalidateAll, so a rebind is requested at once. executeBindings then only clears the flags and
 * writes no view values. setVariable accepts only the giftMainVM id.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.gift.GiftMainVM;

public class FragmentGiftMainBindingImpl extends FragmentGiftMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root, so the
        // array passed to mapBindings needs 5 entries.
        sViewsWithIds.put(R.id.viewpager_gift, 1);
        sViewsWithIds.put(R.id.gift_vertical, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }

    public FragmentGiftMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGiftMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots cross over: slot 1 becomes viewpagerGift and slot 2 becomes giftVertical.
        // These casts must follow sViewsWithIds, not the order of the arguments.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (cn.lansarex.commlib.widgets.GiftVerticalTabView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.clGift.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets all ones before this constructor body runs, and this
                // call narrows the flags to 0x2. They stay non-zero, so hasPendingBindings reports
                // true until executeBindings resets them to 0.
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
        if (BR.giftMainVM == variableId) {
            setGiftMainVM((GiftMainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftMainVM(@Nullable GiftMainVM GiftMainVM) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mGiftMainVM = GiftMainVM;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
