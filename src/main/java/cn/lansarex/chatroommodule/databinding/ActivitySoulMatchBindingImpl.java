/*
 * Binds the soul-match screen's layout: it maps the inflated view tree into typed fields, nests
 * the shared title layout as a child binding, and wires the action button to the view model.
 * Changes are kept as bits in mDirtyFlags. setViewModel, invalidateAll and the field-change
 * callbacks set those bits, and executeBindings takes and clears them in one pass. The single
 * click callback goes through handleClick, which reads the current view model at click time, so
 * the button listener is attached only on a full rebind and not each time the model changes.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class ActivitySoulMatchBindingImpl extends ActivitySoulMatchBinding implements ClickListener.ClickHandler {

    /**
     * Slot 0 of the bindings array holds the root and slot 1 the tagged action button. The title
     * layout include goes in slot 2 and the looked-up ids in slots 3 to 13, which gives the 14
     * slots passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar_cheese_view, 3);
        sViewsWithIds.put(R.id.avatar_cheese_view_right, 4);
        sViewsWithIds.put(R.id.avatar_cheese_view_left, 5);
        sViewsWithIds.put(R.id.tv_match_rate, 6);
        sViewsWithIds.put(R.id.svga_animation, 7);
        sViewsWithIds.put(R.id.view_soul_match, 8);
        sViewsWithIds.put(R.id.tv_times, 9);
        sViewsWithIds.put(R.id.tv_message, 10);
        sViewsWithIds.put(R.id.iv_bg_tag, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.tv_tips_info, 13);
    }
    private final View.OnClickListener mCallback12;

    public ActivitySoulMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySoulMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is the contained title binding and id
        // 1 the view model.
        super(bindingComponent, root, 2
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[5]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.lansarex.commlib.widgets.SoulMatchView) bindings[8]
            );
        this.actionButton.setTag(null);
        this.matchLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source in this binding, and handleClick does not branch on
        // it.
        mCallback12 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only the full-rebind bit 0x4, which replaces
                // the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the title too makes the full rebind cover the included layout.
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included title still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.SoulMatchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.lansarex.chatroommodule.viewModels.SoulMatchVM ViewModel) {
        // Local field 1 now observes the new model, so its notifications come back through
        // onChangeVM.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVM((cn.lansarex.chatroommodule.viewModels.SoulMatchVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        // Only a whole-object change raises bit 0x1; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVM(cn.lansarex.chatroommodule.viewModels.SoulMatchVM VM, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.SoulMatchVM vm = mViewModel;

        // The listener never changes, so it is attached only on the first pass or after
        // invalidateAll (bit 0x4). A new view model needs no re-attach, because handleClick reads
        // mViewModel on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback12);
        }
        // The included title layout rebinds after this binding's own writes, in the same pass.
        executeBindingsOn(topTitleLayout);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        cn.lansarex.chatroommodule.viewModels.SoulMatchVM vm = mViewModel;



        // A click before any view model is set does nothing instead of throwing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.showMatching();
        }
    }
    // dirty flags: 0x1 topTitleLayout, 0x2 vm, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
