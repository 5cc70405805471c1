/*
 * Binds the chat room build screen. It maps the layout's ten view slots into the superclass
 * fields, holds the included top title layout's binding, and routes taps on tvChatRoomBuild to the
 * bound ChatRoomBuildVM's chatRoomBuild(). Three dirty bits record what changed: 0x1 for the view
 * model, 0x2 for the included layout, and 0x4 for the one-time listener setup. Setters and
 * field-change callbacks set bits and request a rebind. executeBindings takes and clears the bits
 * under the lock, sets the listener only when 0x4 is set, then rebinds the included layout.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.generated.callback.OnClickListener;

public class ActivityChatRoomBuildBindingImpl extends ActivityChatRoomBuildBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes top_title_layout into slot 2. The number 10 is the total slot
        // count that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Views with ids go to slots 3 to 9. Slot 1, tvChatRoomBuild, is found by its tag, so it
        // is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.layout_chat_room_type_title, 3);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.gv_chat_room_type, 4);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.layout_chat_room_label_title, 5);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.gv_label_list, 6);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.layout_room_title, 7);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.edt_chat_room_name, 8);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.rv_room_theme_list, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A single listener serves the whole life of the binding. It reads the view model only at
     * click time, so swapping the view model never requires setting the listener again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;

    public ActivityChatRoomBuildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomBuildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the view model and 1 for the
        // included binding.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[8]
            , (android.widget.GridView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvChatRoomBuild.setTag(null);
        setRootTag(root);
        // listeners
        mCallback90 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial all-ones value is replaced by the
                // listener bit alone. The view model and include bits drive no view here, and the
                // include is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.buildRoomVM == variableId) {
            setBuildRoomVM((cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM) variable);
        }
        else {
            // Unknown variable ids are ignored, and the method reports this by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBuildRoomVM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM BuildRoomVM) {
        // Observes the new view model as local field 0 and stops observing the old one.
        updateRegistration(0, BuildRoomVM);
        this.mBuildRoomVM = BuildRoomVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buildRoomVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTopTitle.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Returns true only for whole-object changes (BR._all), which mark the field dirty.
     * Single-property changes are ignored because nothing here reads them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBuildRoomVM((cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM) object, fieldId);
            case 1 :
                return onChangeLayoutTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBuildRoomVM(cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM BuildRoomVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding LayoutTopTitle, int fieldId) {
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
        cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM buildRoomVM = mBuildRoomVM;

        // If setBuildRoomVM alone set flag 0x1, this test fails and the listener stays as it was.
        // That is enough, because the click reads mBuildRoomVM fresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvChatRoomBuild.setOnClickListener(mCallback90);
        }
        executeBindingsOn(layoutTopTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.lansarex.chatroommodule.viewModels.ChatRoomBuildVM buildRoomVM = mBuildRoomVM;
        // buildRoomVM != null
        boolean buildRoomVMJavaLangObjectNull = false;



        // If the view model is null, the click does nothing.
        buildRoomVMJavaLangObjectNull = (buildRoomVM) != (null);
        if (buildRoomVMJavaLangObjectNull) {




            buildRoomVM.chatRoomBuild();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buildRoomVM
        flag 1 (0x2L): layoutTopTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
