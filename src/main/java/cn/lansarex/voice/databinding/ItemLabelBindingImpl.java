/*
 * Shows a label item: the label string prefixed with "#" goes into a TextView, and the description
 * string, read as a colour, sets that text's colour. Each setter stores its value, sets its dirty
 * bit and requests a rebind. executeBindings later reads and clears the bits under the object
 * lock. It then updates only the view parts whose inputs changed. The view-update masks test only
 * bits 0x1 (label), 0x2 (description) and 0x4 (full invalidation).
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.voice.BR;

public class ItemLabelBindingImpl extends ItemLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public ItemLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: the root ConstraintLayout at index 0 and the
        // TextView at index 1. No included layouts or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable field count is zero because label and description are plain strings, so
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field starts with every dirty bit set. This call narrows it to 0x4 and schedules the
        // first bind, after the views above are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is assigned, not ORed. Since 0x4 belongs to both the 0x5
                // and 0x6 masks, the next bind refreshes both text and colour.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter call or invalidation until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.label == variableId) {
            // A known id with a value of the wrong type fails in the cast. An unknown id changes
            // nothing and returns false.
            setLabel((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // Bit 0x1 alone makes the next bind redo only the text, because the colour block tests
            // 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setDescription(java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a setter racing with
            // this bind sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Label = this.mLabel;
        java.lang.String description = this.mDescription;
        java.lang.String labelForAndroidComplete = null;
        boolean descriptionNull = false;
        int bdColorIntDrawableView1 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // For example, label "news" becomes "#news", and a null label becomes "#null".
            labelForAndroidComplete = ("#") + (Label);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // read description == null
            descriptionNull = ((description) == (null));
            if(descriptionNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // read description == null ? "#333333" : description, dark text for a tag without a colour
            description = descriptionNull ? "#333333" : description;

            // read Color.parseColor(description == null ? "#333333" : description)
            bdColorIntDrawableView1 = android.graphics.Color.parseColor(description);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, labelForAndroidComplete);
        }
        // Colour is applied only when the description or a full invalidation is dirty. parseColor
        // above throws on a string it cannot read as a colour, so description must be null or a
        // parseable colour.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setTextColor(bdColorIntDrawableView1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): description
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): description == null ? "#333333" : description
        flag 4 (0x10L): description == null ? "#333333" : description
    flag mapping end*/
}
