/*
 * Binds the tag dialog's clicks to a TagDialogHandler: the root and one image call onCloseClick,
 * the confirm text calls onConfirmClick, and the selected-tags row calls onSelectedTagsClick.
 * setHandler marks bit 0x1 and invalidateAll marks 0x2. executeBindings re-attaches the handler
 * listeners on either bit, but the fixed row listener only on 0x2. Each of the two listener
 * classes is created once and rebound to the current handler on every pass.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.click.PositionClickListener;
import cn.lansarex.commlib.widgets.dialog.TagDialogHandler;

public class DialogTagsBindingImpl extends DialogTagsBinding implements PositionClickListener.PositionCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions, placed in slots 4 to 8 of the 9 that
        // mapBindings fills; their tags are left untouched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.recycle_selected_tag, 5);
        sViewsWithIds.put(R.id.recycle_title_tag, 6);
        sViewsWithIds.put(R.id.recycle_title_tag_detail, 7);
        sViewsWithIds.put(R.id.iv_tag_change, 8);
    }
    // views
    private final FrameLayout mboundView0;
    private final ImageView mboundView1;
    // click listeners
    private final View.OnClickListener mCallback10;
    /**
     * Cached between passes, so a new handler only swaps the target, not the listener object.
     */
    private PrimaryClickListener mHandlerClickPrimary;
    private SecondaryClickListener mHandlerClickSecondary;

    public DialogTagsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            );
        this.confirmText.setTag(null);
        this.selectedTagsLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets exactly 0x2, the full-refresh bit that also attaches the selected-tags listener.
     */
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

    /**
     * Only BR.handler is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((TagDialogHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1, so the next pass re-attaches the close and confirm listeners for the new handler.
     */
    @Override
    public void setHandler(TagDialogHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setHandler call during the pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagDialogHandler Handler = mHandler;
        SecondaryClickListener HandlerClickSecondary = null;
        long handlerDirty = dirtyFlags & 0x3L;
        PrimaryClickListener HandlerClickPrimary;

        // With a null handler both listeners stay null, so the root, image and confirm views lose
        // their click listeners instead of keeping the old handler.
        if (handlerDirty != 0L && Handler != null) {
            PrimaryClickListener primaryListener = this.mHandlerClickPrimary;
            if (primaryListener == null) {
                primaryListener = new PrimaryClickListener();
                this.mHandlerClickPrimary = primaryListener;
            }
            // setHandler returns the listener itself only for a non-null handler.
            HandlerClickPrimary = primaryListener.setHandler(Handler);
            SecondaryClickListener secondaryListener = this.mHandlerClickSecondary;
            if (secondaryListener == null) {
                secondaryListener = new SecondaryClickListener();
                this.mHandlerClickSecondary = secondaryListener;
            }
            HandlerClickSecondary = secondaryListener.setHandler(Handler);
        } else {
            HandlerClickPrimary = null;
        }
        if (handlerDirty != 0L) {
            this.confirmText.setOnClickListener(HandlerClickSecondary);
            this.mboundView0.setOnClickListener(HandlerClickPrimary);
            this.mboundView1.setOnClickListener(HandlerClickPrimary);
        }
        // mCallback10 never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            this.selectedTagsLayout.setOnClickListener(mCallback10);
        }
    }

    /**
     * Forwards to the stored handler's onCloseClick; executeBindings attaches it only when
     * setHandler returned this, so value is non-null while attached.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        private TagDialogHandler value;
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0); 
        }

        public PrimaryClickListener setHandler(TagDialogHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards to onConfirmClick under the same rule: attached only while value is non-null.
     */
    public static class SecondaryClickListener implements View.OnClickListener{
        private TagDialogHandler value;
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0); 
        }

        public SecondaryClickListener setHandler(TagDialogHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Reads mHandler at click time, so the latest handler is used; with no handler the click does
     * nothing.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        TagDialogHandler Handler = mHandler;
        if (Handler != null) {
            Handler.onSelectedTagsClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
