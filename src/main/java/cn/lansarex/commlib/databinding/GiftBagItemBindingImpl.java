/*
 * Fills a gift-bag item from a BackpackModel. setBackpackModel stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2 instead. executeBindings takes and
 * clears the flags under the lock, reads the name, selection and icon URL, and writes them to the
 * name text, the badge visibility and the icon. Either bit triggers the same full update, and
 * tvCount is bound by id but never written here.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.model.BackpackModel;
import cn.lansarex.commlib.utils.ImageLoader;

public class GiftBagItemBindingImpl extends GiftBagItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvCount is located by id, in slot 4; the root and the other three views are found
        // by mapBindings without an entry here.
        sViewsWithIds.put(R.id.tvCount, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GiftBagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, ivIcon at 1, tvName at 2, ivBadge at 3 and tvCount at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GiftBagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the superclass parameter order: slot 3 goes to ivBadge and
        // slot 2 to tvName. Changing slot numbers means changing these casts too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.ivBadge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; executeBindings tests the mask 0x3, so this bit alone
                // updates the views even with no model.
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
        // Any other id returns false and leaves the model unchanged.
        if (BR.backpackModel == variableId) {
            setBackpackModel((BackpackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackpackModel(@Nullable BackpackModel BackpackModel) {
        this.backpackModel = BackpackModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so an earlier full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backpackModel);
        // requestRebind defers executeBindings instead of running it now, so several setter calls
        // can merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String tvNameBackpackModelName = null;
        int tvNameBackpackModelIsSelectedIvBadgeAndroidVisibleGoneIvBadgeAndroidInvisible = 0;
        java.lang.String backpackModelIconImageUrl = null;
        boolean backpackModelIsSelected = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all three values from the same model even if it is replaced
        // during the pass.
        cn.lansarex.commlib.model.BackpackModel backpackModel = this.backpackModel;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, the name and URL stay null and the selection stays false, so
                // the text is cleared, loadImage gets null and the badge becomes invisible.
                if (backpackModel != null) {
                    // read backpackModel.name
                    tvNameBackpackModelName = backpackModel.getName();
                    // read backpackModel.isSelected
                    backpackModelIsSelected = backpackModel.isSelected();
                    // read backpackModel.iconImageUrl
                    backpackModelIconImageUrl = backpackModel.getIconImageUrl();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(backpackModelIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the badge is visible only for the selected item
                tvNameBackpackModelIsSelectedIvBadgeAndroidVisibleGoneIvBadgeAndroidInvisible = backpackModelIsSelected ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, 0x1 with a selected model loads the icon from its URL, shows the badge
            // and sets the name; an unselected model gives INVISIBLE, which keeps the badge's
            // space in the layout.
            ImageLoader.loadImage(this.ivIcon, backpackModelIconImageUrl);
            this.ivBadge.setVisibility(tvNameBackpackModelIsSelectedIvBadgeAndroidVisibleGoneIvBadgeAndroidInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameBackpackModelName);
        }
    }
    // bit 0: model changed, bit 1: invalidate all; all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
