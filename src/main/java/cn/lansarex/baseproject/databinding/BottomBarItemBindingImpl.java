/*
 * Binds a bottom-bar item layout to a BottomBarState and turns the item's observable tabIndex and
 * visible values into the size, text and visibility of two badge TextViews. setItem, or a change
 * on either observable, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the instance lock and recomputes every badge property from the
 * current item. The two observables are watched as local fields 0 (tabIndex) and 1 (visible), and
 * executeBindings re-registers them on each pass so that onFieldChange hears the current item's
 * values. The icon and name views are only looked up and handed to the superclass.
 */
package cn.lansarex.baseproject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;
import cn.lansarex.commlib.binding.ImageUtils;

public class BottomBarItemBindingImpl extends BottomBarItemBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon and name ids to slots 3 and 4 of the bindings array. Slots 0 to 2 hold the
     * root and the two badge views, which gives mapBindings a count of 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.name, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Badge used when visible is true. Its text is the count or "99+", and its size is the dp_14
     * dimension or -2.0F.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Badge used when visible is false. It has empty text and the dp_8 size, and shows only when
     * tabIndex is above 0.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public BottomBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one slot each for the tabIndex and visible
        // observables, plus the icon and name views from slots 3 and 4.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, then invalidateAll queues the first full binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It replaces any earlier bits, including the -1
                // start value, and falls inside the 0xf mask that executeBindings checks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem, an observable change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bottomBarState id is accepted. Any other id returns false and leaves the item
        // unchanged.
        if (BR.bottomBarState == variableId) {
            setItem((cn.lansarex.baseproject.widget.bottomBar.BottomBarState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.lansarex.baseproject.widget.bottomBar.BottomBarState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 marks a new item, which makes executeBindings re-read both observables and
            // register them against that item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomBarState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration slots used in executeBindings: 0 for tabIndex and
        // 1 for visible. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTabIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTabIndex(androidx.databinding.ObservableInt ItemTabIndex, int fieldId) {
        // Only a BR._all notification sets bit 0x1. Any other field id leaves the flags alone and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.databinding.ObservableBoolean ItemVisible, int fieldId) {
        // Same rule as for tabIndex, but it sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.baseproject.widget.bottomBar.BottomBarState item = mItem;
        int mboundView1Visibility = 0;
        // Each of the low four bits (tabIndex change, visible change, new item, full invalidate)
        // leads to the same full recompute.
        long itemDirtyFlags = dirtyFlags & 0xfL;
        boolean itemVisible;
        boolean itemNotVisible;
        if (itemDirtyFlags != 0L) {
            ObservableBoolean itemVisibleField;
            if (item != null) {
                // read Item.visible
                itemVisibleField = item.visible;
            } else {
                itemVisibleField = null;
            }
            // Registers the current item's visible as local field 1. With a null item the slot
            // gets null and visible falls back to false.
            updateRegistration(1, itemVisibleField);
            if (itemVisibleField != null) {
                // read Item.visible.get()
                itemVisible = itemVisibleField.get();
            } else {
                itemVisible = false;
            }
            if (itemDirtyFlags != 0L) {
                if (itemVisible) {
                    // These branch bits record which outcome holds. The tabIndex block tests
                    // 0x8000, 0x20000, 0x80000 and 0x200000 to decide which values it must
                    // compute.
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x80000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x40000L | 0x100000L;
                }
            }
            itemNotVisible = !itemVisible;
            if ((dirtyFlags & 0xfL) != 0L) {
                // 0x80 marks the hidden case. Together with 0x80000 from the visible case, either
                // outcome enters the tabIndex block through mask 0x2a8080 and the badge block
                // through mask 0x80080.
                dirtyFlags |= itemNotVisible ? 0x80L : 0x40L;
            }
        } else {
            itemVisible = false;
            itemNotVisible = false;
        }
        int hiddenVisibility = View.GONE;
        int itemTabIndex;
        boolean itemTabIndexOver99;
        float mboundView2Size;
        float mboundView1Size;
        int badgeVisibility;
        // Entered on every pass that has low bits set, because each outcome above sets at least
        // one bit of this mask.
        if ((dirtyFlags & 0x2a8080L) != 0L) {
            ObservableInt itemTabIndexField;
            if (item != null) {
                // read Item.tabIndex
                itemTabIndexField = item.tabIndex;
            } else {
                itemTabIndexField = null;
            }
            // Registers tabIndex as local field 0. A null item or field reads as 0, which leaves
            // both badges GONE.
            updateRegistration(0, itemTabIndexField);
            if (itemTabIndexField != null) {
                // read Item.tabIndex.get()
                itemTabIndex = itemTabIndexField.get();
            } else {
                itemTabIndex = 0;
            }
            // The over-99 test and the sizes are needed only in the visible outcome, which sets
            // bits 0x8000, 0x20000 and 0x200000.
            if ((dirtyFlags & 0x228000L) != 0L) {
                // read Item.tabIndex > 99
                itemTabIndexOver99 = itemTabIndex > 99;
                if ((dirtyFlags & 0x20000L) != 0L) {
                    dirtyFlags |= itemTabIndexOver99 ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x8000L) != 0L) {
                    dirtyFlags |= itemTabIndexOver99 ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x200000L) != 0L) {
                    dirtyFlags |= itemTabIndexOver99 ? 0x2000L : 0x1000L;
                }
                mboundView2Size = -2.0F;
                // Example: tabIndex 150 gives -2.0F, and tabIndex 12 gives the dp_14 dimension in
                // pixels.
                mboundView1Size = (dirtyFlags & 0x20000L) != 0L
                        ? itemTabIndexOver99 ? -2.0F : mboundView1.getResources().getDimension(R.dimen.dp_14)
                        : 0.0F;
                // mboundView2 gets a size by the same rule, and it is applied while that view is
                // GONE.
                if ((dirtyFlags & 0x8000L) != 0L) {
                    if (!itemTabIndexOver99) {
                        mboundView2Size = mboundView2.getResources().getDimension(R.dimen.dp_14);
                    }
                } else {
                    mboundView2Size = 0.0F;
                }
            } else {
                itemTabIndexOver99 = false;
                mboundView1Size = 0.0F;
                mboundView2Size = 0.0F;
            }
            long badgeDirtyFlags = dirtyFlags & 0x80080L;
            // Reached in both outcomes, through 0x80000 or 0x80. Example: tabIndex 0 gives GONE,
            // and tabIndex 3 gives VISIBLE.
            if (badgeDirtyFlags != 0L) {
                // read Item.tabIndex > 0
                boolean itemTabIndexPositive = itemTabIndex > 0;
                if (badgeDirtyFlags != 0L) {
                    dirtyFlags |= itemTabIndexPositive ? 0x800L : 0x400L;
                }
                badgeVisibility = itemTabIndexPositive ? View.VISIBLE : View.GONE;
            } else {
                badgeVisibility = 0;
            }
        } else {
            itemTabIndex = 0;
            itemTabIndexOver99 = false;
            mboundView1Size = 0.0F;
            badgeVisibility = 0;
            mboundView2Size = 0.0F;
        }
        long bindDirtyFlags = dirtyFlags & 0xfL;
        float mboundView1Dimen;
        float mboundView2Dimen;
        int mboundView2Visibility;
        if (bindDirtyFlags != 0L) {
            // At most one badge shows. With visible true, mboundView1 takes the tabIndex-based
            // visibility and size. With visible false, mboundView2 takes them at the dp_8 size and
            // mboundView1 is forced GONE at dp_8.
            mboundView2Visibility = itemNotVisible ? badgeVisibility : View.GONE;
            mboundView2Dimen = itemVisible ? mboundView2Size : mboundView2.getResources().getDimension(R.dimen.dp_8);
            mboundView1Dimen = itemVisible ? mboundView1Size : mboundView1.getResources().getDimension(R.dimen.dp_8);
            mboundView1Visibility = itemVisible ? badgeVisibility : hiddenVisibility;
        } else {
            mboundView2Visibility = 0;
            mboundView1Dimen = 0.0F;
            mboundView2Dimen = 0.0F;
        }
        String badgeText;
        // Count text is built only in the visible outcome (bit 0x200000): 150 becomes "99+" and 7
        // becomes "7".
        if ((dirtyFlags & 0x200000L) != 0L) {
            // read Item.tabIndex > 99 ? "99+" : String.valueOf(Item.tabIndex)
            badgeText = String.valueOf(itemTabIndexOver99 ? "99+" : (Object) Integer.valueOf(itemTabIndex));
        } else {
            badgeText = null;
        }
        if (bindDirtyFlags != 0L) {
            // With visible false both views get empty text, so mboundView2 shows as a text-free
            // dp_8 view.
            if (!itemVisible) {
                badgeText = "";
            }
        } else {
            badgeText = null;
        }
        if (bindDirtyFlags != 0L) {
            // Each view gets equal width and height through ImageUtils, and both views receive the
            // same badgeText.
            ImageUtils.setWidthPx(this.mboundView1, mboundView1Dimen);
            ImageUtils.setHeightPx(this.mboundView1, mboundView1Dimen);
            TextViewBindingAdapter.setText(this.mboundView1, badgeText);
            this.mboundView1.setVisibility(mboundView1Visibility);
            ImageUtils.setWidthPx(this.mboundView2, mboundView2Dimen);
            ImageUtils.setHeightPx(this.mboundView2, mboundView2Dimen);
            TextViewBindingAdapter.setText(this.mboundView2, badgeText);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }

    /**
     * Starts as -1 with all bits set, but the constructor ends in invalidateAll, which replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;
}
