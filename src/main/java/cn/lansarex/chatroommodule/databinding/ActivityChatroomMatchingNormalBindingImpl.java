/*
 * Binds the normal matching screen's views to a ChatRoomMatchingNormalVM and routes two taps to
 * it. The constructor maps the tagged views, builds two ClickListener objects and invalidates
 * everything, so the first executeBindings call installs the click listeners. The listeners are
 * set once; handleClick reads the current vm on every tap, so replacing the vm later needs no
 * rebinding. A long of dirty flags, guarded by synchronized(this), records what changed between
 * setters and executeBindings. The included title bar binding is invalidated, rebound and given
 * the lifecycle owner together with this one.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class ActivityChatroomMatchingNormalBindingImpl extends ActivityChatroomMatchingNormalBinding implements ClickListener.ClickHandler {

    /**
     * Says that the root view (index 0) holds one included layout, top_title_layout, whose binding
     * is stored at index 3 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to fixed slots 4 to 10 in the bindings array,
     * so that mapBindings can find them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 11, the same length as the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.tv_matching_normal_content, 4);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.iv_earth_normal_bg, 5);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.svga_animation, 6);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.matching_animation, 7);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.rl_center_img, 8);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.iv_center_avatar, 9);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.matching_des, 10);
    }
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * The tvTitle and ivAvatar listeners; both are built once in the constructor and reused for
     * the life of this binding.
     */
    private final View.OnClickListener mCallback7;

    public ActivityChatroomMatchingNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns an 11-slot array holding views and
        // the included binding, indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChatroomMatchingNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the vm and field 1 is the title bar binding,
        // as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the three tagged views (indices 0, 1 and 2), since those tags
        // are only needed while mapBindings runs.
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.ivAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 1);
        // Sets the 0x4 flag, so the first executeBindings installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. It replaces the all-ones initial value with just the
                // listener flag, because a vm set later adds its own 0x1 bit.
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title bar also counts, so callers that wait for this
        // binding wait for the include too.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and the value is ignored.
        if (BR.vm == variableId) {
            setVm((cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM Vm) {
        // The new vm is observed as local field 0, so its BR._all changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its vm property changed, then schedules a rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the include, so LiveData bound inside the title bar follows the same
        // lifecycle.
        this.topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks this binding dirty so that it is rebound; unknown field ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM) object, fieldId);
            case 1 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM Vm, int fieldId) {
        // Only a whole-object change (BR._all) sets the vm flag; changes to single properties are
        // ignored, because no expression here reads them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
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
            // Copies and clears the flags under the lock, so changes made while the views are
            // updated land in a fresh set and start another pass. For example, the first pass
            // after setVm reads 0x5, and 0x5 & 0x4 is not zero, so the listeners are set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM vm = this.vm;

        // Later setVm calls give only 0x1, which skips this branch; the listeners stay in place
        // and keep reading this.vm at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvTitle.setOnClickListener(mCallback6);
            this.ivAvatar.setOnClickListener(mCallback7);
        }
        // Runs the title bar's own pending bindings right away, within this pass.
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the vm when the tap happens, so a tap before any vm is set, or after it is set to
        // null, does nothing.
        cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // Case 2 is the tvTitle listener (mCallback6) and case 1 is the ivAvatar listener
        // (mCallback7); any other id is ignored.
        switch(sourceId) {
            case 2: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.resumeMatching();
                }
                break;
            }
            case 1: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.exitMatching();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): topTitleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
