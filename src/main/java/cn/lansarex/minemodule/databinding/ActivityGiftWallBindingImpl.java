/*
 * Concrete binding for the gift wall screen. It maps 15 view slots of activity_gift_wall, tracks
 * the included title bar as local field 0 and the view model as local field 1, and records changes
 * as bits in mDirtyFlags. Each binding pass clears those bits under the object lock and then runs
 * the title bar's bindings. No view here is written from the view model by this class.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityGiftWallBindingImpl extends ActivityGiftWallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 15 slots: 0 is the root, 1 is the included title layout, and 2 to 14 are
        // the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Root slot 0 includes top_title_layout, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Each id maps to the slot the constructor casts, so an entry here and its cast below must
        // change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.top_bg, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.status_view, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.cav_avatar, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.light_gift_layout, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_light_gift_count, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_light_gift_count_desc, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.get_gift_layout, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_get_gift_count, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_get_gift_count_desc, 10);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.gift_wall_list, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 13);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGiftWallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGiftWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // cavAvatar comes from slot 4 and getGiftLayout from slot 8.
        super(bindingComponent, root, 2
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 full rebind bit and requests a pass, replacing the all-ones starting
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits rather than adding to them.
                mDirtyFlags = 0x4L;
        }
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title binding also counts as pending here.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only giftWallVM is accepted, and any other id returns false.
        if (BindingVariables.giftWallVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.GiftWallVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.GiftWallVM ViewModel) {
        // The reference is stored without registering for changes, setting a dirty bit or
        // requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same lifecycle owner, so its lifecycle-aware data follows
        // this screen.
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.GiftWallVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only a whole-object change (_all) sets bit 0x1 and reports that a rebind is needed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.GiftWallVM ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            // Same rule for the view model, which sets bit 0x2.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no bit selects a view update here.
            // Every pass reruns the title bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitle);
    }
    // dirty flags: 0x1 top title, 0x2 view model, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
