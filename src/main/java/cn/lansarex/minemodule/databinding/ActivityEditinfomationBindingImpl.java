/*
 * Drives the edit-information screen: a single EditInfomationVM supplies the click handling for
 * the seven setting rows. Dirty bits record what must be rebound: 0x1 for the title binding, 0x2
 * for the view model and 0x4 for a full refresh. executeBindings reads and clears these bits under
 * the lock and then attaches listeners. The avatar row gets a cached OnClickListenerImpl tied to
 * the current view model. The other six rows get fixed callback objects whose source ids are
 * routed back through _internalCallbackOnClick, which reads the view model at click time. The
 * included title binding is invalidated, checked, given the lifecycle owner and executed alongside
 * this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.generated.callback.OnClickListener;

public class ActivityEditinfomationBindingImpl extends ActivityEditinfomationBinding implements cn.lansarex.minemodule.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all; the root at slot 0 includes top_title_layout, whose binding
        // fills slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {8},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The EditInformationView is found by its id and lands in slot 9; slots 1 to 7 hold the
        // setting rows bound through the layout.
        sViewsWithIds.put(R.id.setting_tag, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEditInfomationVMClickAvatarAndroidViewViewOnClickListener;

    public ActivityEditinfomationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 10-element array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEditinfomationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the title binding and field 1 is the view model,
        // matching the cases in onFieldChange. The slot order is 1 avatar, 2 nickname, 3 sex, 4
        // birthday, 5 education, 6 introduction and 7 voice introduction, which differs from the
        // parameter order.
        super(bindingComponent, root, 2
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[1]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[4]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[5]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[6]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[2]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[3]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[7]
            , (cn.lansarex.minemodule.widgets.EditInformationView) bindings[9]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so the views' tag slot is
        // left free.
        this.mboundView0.setTag(null);
        this.settingItemViewAvatar.setTag(null);
        this.settingItemViewBirthday.setTag(null);
        this.settingItemViewEducation.setTag(null);
        this.settingItemViewIntroduction.setTag(null);
        this.settingItemViewNickname.setTag(null);
        this.settingItemViewSex.setTag(null);
        this.settingItemViewVoiceIntroduction.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it again.
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 2);
        mCallback39 = new OnClickListener(this, 3);
        mCallback37 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 5);
        mCallback42 = new OnClickListener(this, 6);
        mCallback40 = new OnClickListener(this, 4);
        // Sets the full-refresh bit so the first binding pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because a pass with 0x4 set runs both
                // the view-model block (mask 0x6) and the fixed-listener block (mask 0x4).
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title binding counts as pending.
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
        // Only the editInfomationVM id is accepted; any other id returns false and leaves this
        // binding unchanged.
        if (BR.editInfomationVM == variableId) {
            setEditInfomationVM((cn.lansarex.minemodule.viewModels.EditInfomationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditInfomationVM(@Nullable cn.lansarex.minemodule.viewModels.EditInfomationVM EditInfomationVM) {
        // Ties the view model to local field 1, so changes it reports arrive in onFieldChange with
        // id 1; passing a different object replaces the previous registration.
        updateRegistration(1, EditInfomationVM);
        this.mEditInfomationVM = EditInfomationVM;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild the avatar listener for the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editInfomationVM);
        // Schedules the binding pass instead of running it inline.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included title binding observes with the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown field ids return false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEditInfomationVM((cn.lansarex.minemodule.viewModels.EditInfomationVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only a change to all properties marks the title dirty; a single named property returns
        // false, since no expression here reads one.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No block in executeBindings tests 0x1 by itself, so this bit only makes the
                    // binding pending and triggers a pass that reaches
                    // executeBindingsOn(titleLayout).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditInfomationVM(cn.lansarex.minemodule.viewModels.EditInfomationVM EditInfomationVM, int fieldId) {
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
            // Bits are read and cleared under the lock, so a change made during the pass sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.EditInfomationVM editInfomationVM = mEditInfomationVM;
        android.view.View.OnClickListener editInfomationVMClickAvatarAndroidViewViewOnClickListener = null;

        // Mask 0x6 means the view model changed or a full refresh is due. For example,
        // setEditInfomationVM sets 0x2, and 0x2 & 0x6 = 2, so only the avatar listener is rebuilt
        // while the 0x4 block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the listener stays null, so the avatar row's click
                // handler is removed. Otherwise the single cached OnClickListenerImpl is reused
                // and pointed at the current view model.
                if (editInfomationVM != null) {
                    // read editInfomationVM::clickAvatar
                    editInfomationVMClickAvatarAndroidViewViewOnClickListener = (((mEditInfomationVMClickAvatarAndroidViewViewOnClickListener == null) ? (mEditInfomationVMClickAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEditInfomationVMClickAvatarAndroidViewViewOnClickListener).setValue(editInfomationVM));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.settingItemViewAvatar.setOnClickListener(editInfomationVMClickAvatarAndroidViewViewOnClickListener);
        }
        // The six fixed callbacks look up the view model when clicked, so replacing the view model
        // does not require attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.settingItemViewBirthday.setOnClickListener(mCallback39);
            this.settingItemViewEducation.setOnClickListener(mCallback40);
            this.settingItemViewIntroduction.setOnClickListener(mCallback41);
            this.settingItemViewNickname.setOnClickListener(mCallback37);
            this.settingItemViewSex.setOnClickListener(mCallback38);
            this.settingItemViewVoiceIntroduction.setOnClickListener(mCallback42);
        }
        // Runs the included title binding after this one's own listeners are set.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // editInfomationVM
        cn.lansarex.minemodule.viewModels.EditInfomationVM editInfomationVM = mEditInfomationVM;
        // editInfomationVM != null
        boolean editInfomationVMJavaLangObjectNull = false;



        // The source id chooses the view model method. If the view model is null when the click
        // arrives, the click does nothing, and an id outside 1 to 6 is ignored.
        switch(sourceId) {
            case 2: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickSex();
                }
                break;
            }
            case 3: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickBirthday();
                }
                break;
            }
            case 1: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickNickName();
                }
                break;
            }
            case 5: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickIntroduction();
                }
                break;
            }
            case 6: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickVoiceIntroduction();
                }
                break;
            }
            case 4: {
                // editInfomationVM
                editInfomationVM = mEditInfomationVM;
                // editInfomationVM != null
                editInfomationVMJavaLangObjectNull = (editInfomationVM) != (null);
                if (editInfomationVMJavaLangObjectNull) {



                    editInfomationVM.clickEducation();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model whose clickAvatar receives avatar-row clicks.
         */
        private cn.lansarex.minemodule.viewModels.EditInfomationVM value;
        public OnClickListenerImpl setValue(cn.lansarex.minemodule.viewModels.EditInfomationVM value) {
            this.value = value;
            // Returns null for a null value, so the caller's setOnClickListener removes the
            // handler instead of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view. executeBindings calls setValue only with a non-null view
            // model before attaching this instance.
            this.value.clickAvatar(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): editInfomationVM
        flag 2 (0x4L): null
    flag mapping end*/
}
