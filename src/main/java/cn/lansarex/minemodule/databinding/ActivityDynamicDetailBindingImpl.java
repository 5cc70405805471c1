/*
 * Concrete binding for the dynamic-detail screen: it maps the tree into 27 slots, attaches four
 * click listeners and routes their clicks to the view model. The constructor gets the views from
 * mapBindings and passes them up. It then clears layout tags, builds listeners with source ids 1
 * to 4 and calls invalidateAll. mDirtyFlags records what changed: 0x1 the title bar, 0x2 the view
 * model, 0x4 a full refresh. executeBindings snapshots and clears the flags under a lock. Only the
 * 0x4 bit sets listeners, so assigning a new model does not re-attach them; each click reads
 * mDynamicDetailVM at that moment instead.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.viewModels.DynamicDetailVM;

public class ActivityDynamicDetailBindingImpl extends ActivityDynamicDetailBinding implements cn.lansarex.minemodule.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include of top_title_layout whose binding goes into slot 5;
        // 27 is the total slot count, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {5},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Views with only an id are placed at fixed slots 6 to 26 by id lookup; slots 1 to 4 are
        // the tagged views that get click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.app_bar_layout, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.fragment_content, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.top_layout, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_avatar, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_nickname, 10);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_time, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_dynamic_content, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_comment_photos, 13);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.comment_count, 14);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 15);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 16);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 17);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.comment_list, 18);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.comment_input_layout, 19);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ev_comment, 20);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_moment_setting, 21);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_moment_report, 22);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_comment_report, 23);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_comment_delete_and_report, 24);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_comment_delete, 25);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_moment_delete, 26);
    }
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * One listener per clickable view, each built with the source id that _internalCallbackOnClick
     * switches on: mCallback2 is id 1 (tvFollow), mCallback3 id 2 (ivHeart), mCallback4 id 3
     * (ivSend), mCallback5 id 4 (ivReplySend); each suffix is one above its id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    /**
     * The library calls this when an observed object reports a change; localFieldId is the slot
     * used at registration, 0 for the title bar and 1 for the view model, and any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDynamicDetailVM((cn.lansarex.minemodule.viewModels.DynamicDetailVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported for all properties (BR._all) sets bit 0x1 and returns true; a single
     * named property returns false and marks nothing.
     */
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the view model: BR._all sets 0x2 so a rebind follows, while individual
     * property ids are ignored because executeBindings reads no view-model property.
     */
    private boolean onChangeDynamicDetailVM(cn.lansarex.minemodule.viewModels.DynamicDetailVM DynamicDetailVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The library's entry point; mapBindings fills the 27 slots from root using the include and id
     * tables before the private constructor runs.
     */
    public ActivityDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, 
                        View root, Object[] bindings) {
        // 2 is the number of observed slots, the title bar and the view model. Array slots feed
        // the parent constructor in its parameter order, for example slot 0 becomes parentLayout,
        // slot 1 tvFollow and slot 5 titleLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[9]
            , (cn.lansarex.minemodule.widgets.PersonalPicView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (cn.lansarex.minemodule.widgets.CommentDeleteView) bindings[25]
            , (cn.lansarex.minemodule.widgets.CommentDeleteAndReportView) bindings[24]
            , (cn.lansarex.minemodule.widgets.CommentReportView) bindings[23]
            , (cn.lansarex.minemodule.widgets.MomentDeleteView) bindings[26]
            , (cn.lansarex.minemodule.widgets.MomentReportView) bindings[22]
            , (cn.lansarex.minemodule.widgets.PersonTopView) bindings[21]
            );
        // Layout-time tags on the bound views and root are cleared once lookup is done; setRootTag
        // then stores this binding on the root so a later lookup on that view returns it.
        this.ivHeart.setTag(null);
        this.ivReplySend.setTag(null);
        this.ivSend.setTag(null);
        this.parentLayout.setTag(null);
        this.tvFollow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 3);
        mCallback2 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 1);
        mCallback5 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 4);
        mCallback3 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 2);
        // Field initializers have already set mDirtyFlags to all ones; this replaces that with 0x4
        // and schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment replaces any pending 0x1 or 0x2 bits with the full-refresh bit, and the
        // title binding is invalidated too so it refreshes in the same pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dynamicDetailVM == variableId) {
            setDynamicDetailVM((DynamicDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicDetailVM(@Nullable DynamicDetailVM DynamicDetailVM) {
        updateRegistration(1, DynamicDetailVM);
        this.mDynamicDetailVM = DynamicDetailVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dynamicDetailVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.DynamicDetailVM dynamicDetailVM = mDynamicDetailVM;
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivHeart.setOnClickListener(mCallback3);
            this.ivReplySend.setOnClickListener(mCallback5);
            this.ivSend.setOnClickListener(mCallback4);
            this.tvFollow.setOnClickListener(mCallback2);
        }
        // Runs the included title binding's pending work inside this pass.
        executeBindingsOn(titleLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 3 comes from mCallback4 on ivSend.
            case 3: {
                // localize variables for thread safety
                // dynamicDetailVM != null
                boolean dynamicDetailVMJavaLangObjectNull_1 = false;
                // dynamicDetailVM
                cn.lansarex.minemodule.viewModels.DynamicDetailVM dynamicDetailVM_1 = mDynamicDetailVM;

                dynamicDetailVMJavaLangObjectNull_1 = (dynamicDetailVM_1) != (null);
                if (dynamicDetailVMJavaLangObjectNull_1) {




                    dynamicDetailVM_1.ddClick(callbackArg_0);
                }
                break;
            }
            // Source id 1 comes from mCallback2 on tvFollow; it is the only case that does not
            // pass the view on.
            case 1: {
                // localize variables for thread safety
                // dynamicDetailVM != null
                boolean dynamicDetailVMJavaLangObjectNull_1 = false;
                // dynamicDetailVM
                cn.lansarex.minemodule.viewModels.DynamicDetailVM dynamicDetailVM_1 = mDynamicDetailVM;

                dynamicDetailVMJavaLangObjectNull_1 = (dynamicDetailVM_1) != (null);
                if (dynamicDetailVMJavaLangObjectNull_1) {



                    dynamicDetailVM_1.followClick();
                }
                break;
            }
            // Source id 4 comes from mCallback5 on ivReplySend.
            case 4: {
                // localize variables for thread safety
                // dynamicDetailVM != null
                boolean dynamicDetailVMJavaLangObjectNull_1 = false;
                // dynamicDetailVM
                cn.lansarex.minemodule.viewModels.DynamicDetailVM dynamicDetailVM_1 = mDynamicDetailVM;

                dynamicDetailVMJavaLangObjectNull_1 = (dynamicDetailVM_1) != (null);
                if (dynamicDetailVMJavaLangObjectNull_1) {




                    dynamicDetailVM_1.ddClick(callbackArg_0);
                }
                break;
            }
            // Source id 2 comes from mCallback3 on ivHeart.
            case 2: {
                // localize variables for thread safety
                // dynamicDetailVM != null
                boolean dynamicDetailVMJavaLangObjectNull_1 = false;
                // dynamicDetailVM
                cn.lansarex.minemodule.viewModels.DynamicDetailVM dynamicDetailVM_1 = mDynamicDetailVM;

                dynamicDetailVMJavaLangObjectNull_1 = (dynamicDetailVM_1) != (null);
                if (dynamicDetailVMJavaLangObjectNull_1) {




                    dynamicDetailVM_1.ddClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): dynamicDetailVM
        flag 2 (0x4L): null
    flag mapping end*/
}
