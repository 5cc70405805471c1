/*
 * Data-binding class for a word item: a card whose background colour and text come from a Demo,
 * and a text view whose clicks go to the bound WordHolder. Setters mark bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views they cover. Bit 0x4 stands for a full refresh, and only that bit sets the click
 * listener.
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.voice.BR;
import cn.lansarex.voice.listener.IndexClickListener;

public class ItemWordBindingImpl extends ItemWordBinding implements IndexClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 2 views into an array; the private constructor takes
        // index 0 as the card and index 1 as the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The view tags are cleared once the views have been found, and setRootTag then attaches
        // this binding to the root view.
        this.cardView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        // Starts with only the full-refresh bit, so the first executeBindings writes the colour,
        // the text and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 on its own passes both the
                // 0x5 and the 0x4 checks in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than demo and wordHolder, so the caller can tell
        // that the variable does not belong to this layout.
        if (BR.demo == variableId) {
            setDemo((cn.lansarex.commlib.model.voice.VoiceDesc.Demo) variable);
        }
        else if (BR.wordHolder == variableId) {
            setWordHolder((cn.lansarex.voice.adapter.WordAdapter.WordHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDemo(cn.lansarex.commlib.model.voice.VoiceDesc.Demo Demo) {
        this.mDemo = Demo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.demo);
        super.requestRebind();
    }
    @Override
    public void setWordHolder(cn.lansarex.voice.adapter.WordAdapter.WordHolder WordHolder) {
        this.mWordHolder = WordHolder;
        synchronized(this) {
            // wordHolder has its own bit, but no check in executeBindings tests 0x2, so setting it
            // rewrites no view. The holder is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wordHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock. A setter that runs during binding
            // then sets fresh bits for the next pass, and its change is not lost.
            mDirtyFlags = 0;
        }
        cn.lansarex.commlib.model.voice.VoiceDesc.Demo demo = mDemo;
        java.lang.String demoContent = null;
        java.lang.String demoColor = null;
        int demoColorInt = 0;

        // 0x5 covers a demo change (0x1) or a full refresh (0x4). A null demo, or a demo without a
        // colour, falls back to white. For example, a colour of "#FF0000" gives 0xFFFF0000.
        if ((dirtyFlags & 0x5L) != 0) {
                if (demo != null) {
                    // read demo.content
                    demoContent = demo.content;
                    // read demo.color
                    demoColor = demo.color;
                }
                // read Color.parseColor(demo.color), white without a colour
                demoColorInt = demoColor == null ? android.graphics.Color.WHITE : android.graphics.Color.parseColor(demoColor);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setCardBackgroundColor(demoColorInt);
            TextViewBindingAdapter.setText(this.textView, demoContent);
        }
        // The listener never changes, so it is set only on a full refresh and not on every demo
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // wordHolder
        cn.lansarex.voice.adapter.WordAdapter.WordHolder wordHolder = mWordHolder;
        // The holder is read once into a local variable. Until a holder is set, clicks do nothing.
        if (wordHolder != null) {
            wordHolder.dispatchTextClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): demo
        flag 1 (0x2L): wordHolder
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
