/*
 * Binds one TextView row to a label string and a ListDialog.TextAdapter.TextHolder. setText and
 * setHolder store the value, set a dirty bit and request a rebind. executeBindings later takes a
 * snapshot of the bits and applies only the parts they cover. A non-null holder routes the view's
 * click through one reused ClickHandler to TextHolder.onItemClick, and a null holder removes the
 * listener. The dirty bits are only read or written while synchronized on the binding.
 */
package cn.lansarex.baseproject.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.widget.dialog.ListDialog;

public class ItemTextBindingImpl extends ItemTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView textView;
    @Nullable
    private ClickHandler clickHandler;

    // bit 0: text, bit 1: holder, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly one view, the root TextView, into bindings[0]; there are no includes and no
        // child views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so onFieldChange never has an observable to report
        // and returns false.
        super(bindingComponent, root, 0);

        this.textView = (TextView) bindings[0];

        this.textView.setTag(null);

        setRootTag(root);

        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2 alone, which both masks in executeBindings
            // include, so the next pass rewrites both the text and the listener.
            mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableID, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException from
        // the casts below.
        if (BR.text == variableID) {
            setText((String) variable);
        } else if (BR.holder == variableID) {
            setHolder((ListDialog.TextAdapter.TextHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            // Marks bit 0 only, so the next executeBindings leaves the click listener as it is.
            mDirtyFlags |= 1L << 0;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ListDialog.TextAdapter.TextHolder holder) {
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a setter that marks a bit after
            // this point lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textValue = this.mText;
        ListDialog.TextAdapter.TextHolder holderValue = this.mHolder;
        View.OnClickListener holderHandler = null;

        // Derived values
        long dirtyFlagsOrHoldersEquipDirty = dirtyFlags & 0x6L;

        // 0x6 tests bit 1 or bit 2. After setText alone the flags are 1, and 1 & 6 = 0, so the
        // listener is kept; after setHolder the flags are 2 and the listener is rebuilt.
        if ((dirtyFlagsOrHoldersEquipDirty != 0)) {
            if (holderValue != null) {
                // read Holder != null ? Holder::onItemClick : null
                ClickHandler holderHandlerJavaLangObjectNull = clickHandler;
                // Created on first need and then reused; only its holder changes between binds.
                if (holderHandlerJavaLangObjectNull == null) {
                    holderHandlerJavaLangObjectNull = new ClickHandler();
                    clickHandler = holderHandlerJavaLangObjectNull;
                }
                holderHandler = holderHandlerJavaLangObjectNull.withHolder(holderValue);
            } else {
                holderHandler = null;
            }
        }

        if ((dirtyFlagsOrHoldersEquipDirty) != 0) {
            this.textView.setOnClickListener(holderHandler);
        }
        // 0x5 tests bit 0 or bit 2: flags of 2 from setHolder give 0 here, so the text stays as it
        // was.
        if ((dirtyFlags & 0x5L) != 0) {
            // read text
            TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }

    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        private ListDialog.TextAdapter.TextHolder holder;

        /**
         * Returns this for a non-null holder and null otherwise, so a null holder yields no
         * listener.
         */
        public ClickHandler withHolder(ListDialog.TextAdapter.TextHolder holder) {
            this.holder = holder;
            return (holder == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // read holder
            holder.onItemClick(arg0);
        }
    }
}
