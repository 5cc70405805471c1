/*
 * Drives the tab item's single TextView from a TabModel: it sets the text, plus a colour and size
 * chosen by whether the model's select flag is on. Observation uses two registration slots: slot 0
 * for the model and slot 1 for its ObservableBoolean select. Changes arrive through onFieldChange,
 * which sets bits in mDirtyFlags. Bit 0x1 means the model changed, 0x2 means the select value
 * changed, and invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock,
 * then updates only the view properties those bits affect.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.binding.ImageUtils;

public class ItemTabBindingImpl extends ItemTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds the two views by their binding tags: the root goes in
        // slot 0 and the TextView in slot 1.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, matching the registration indices 0 and 1 used by
        // updateRegistration below.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.tabModel == variableId) {
            setTabModel((cn.lansarex.commlib.model.TabModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabModel(@Nullable cn.lansarex.commlib.model.TabModel TabModel) {
        // Re-registers slot 0 on the new model, so change events from it, not from the previous
        // model, reach onTabModelChanged.
        updateRegistration(0, TabModel);
        this.mTabModel = TabModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tabModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration. Any id other than 0 or 1
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onTabModelChanged((cn.lansarex.commlib.model.TabModel) object, fieldId);
            case 1 :
                return onSelectChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTabModelChanged(cn.lansarex.commlib.model.TabModel TabModel, int fieldId) {
        // BR._all means the whole model changed, so bit 0x1 is set. BR.select sets only the select
        // bit, 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.select) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the ObservableBoolean itself sets 0x2. That refreshes the colour and size, but
     * not the text, because of the 0x5 test below.
     */
    private boolean onSelectChanged(androidx.databinding.ObservableBoolean TabModelSelect, int fieldId) {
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
        long dirtyFlags = 0;
        int tabModelUnSelectColor = 0;
        int tabModelUnSelectSize = 0;
        boolean tabModelSelectGet = false;
        java.lang.String tabModelText = null;
        int tabModelSelectColor = 0;
        int textViewColor = 0;
        int tabModelSelectSize = 0;
        int textViewSize = 0;
        cn.lansarex.commlib.model.TabModel tabModel = mTabModel;
        androidx.databinding.ObservableBoolean tabModelSelect = null;

        // Copying and then zeroing under the lock means a change that arrives while the views are
        // updating sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model every read is skipped, leaving the text null, sizes and
                // colours 0, and select false.
                if (tabModel != null) {
                    // read tabModel.unSelectColor
                    tabModelUnSelectColor = tabModel.unSelectColor;
                    // read tabModel.unSelectSize
                    tabModelUnSelectSize = tabModel.unSelectSize;
                    // read tabModel.select
                    tabModelSelect = tabModel.select;
                    // read tabModel.text
                    tabModelText = tabModel.text;
                    // read tabModel.selectColor
                    tabModelSelectColor = tabModel.selectColor;
                    // read tabModel.selectSize
                    tabModelSelectSize = tabModel.selectSize;
                }


                // Registers slot 1 on whatever select observable the model holds now, so replacing
                // tabModel.select moves the listener to the new object.
                updateRegistration(1, tabModelSelect);


                if (tabModelSelect != null) {
                    // read TabModel.select.get()
                    tabModelSelectGet = tabModelSelect.get();
                }
            // Bits 0x8 to 0x40 record which branch of the select test was taken, in the local copy
            // only. The colour resource id and size are then chosen from select. For example, with
            // select true and selectSize 16, the text gets the selectColor resource resolved
            // through the root's context, and size 16.
            if((dirtyFlags & 0x7L) != 0) {
                if(tabModelSelectGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // resolve TabModel.select.get() ? tabModel.selectColor : tabModel.unSelectColor
                textViewColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), ((tabModelSelectGet) ? (tabModelSelectColor) : (tabModelUnSelectColor)));
                // read TabModel.select.get() ? tabModel.selectSize : tabModel.unSelectSize
                textViewSize = ((tabModelSelectGet) ? (tabModelSelectSize) : (tabModelUnSelectSize));
        }
        // 0x5 covers a new model (0x1) or invalidateAll (0x4). A select-only change gives 0x2 &
        // 0x5 = 0, so the text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tabModelText);
        }
        // Runs for any of the three bits, since colour and size depend on both the model and its
        // select value. The size goes through ImageUtils.setTextSizeSp.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTextColor(textViewColor);
            ImageUtils.setTextSizeSp(this.mboundView1, textViewSize);
        }
    }
}
