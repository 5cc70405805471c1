/*
 * Binds the appearance-match fragment layout to an AppearanceMatchVM by observing two of its
 * LiveData values and routing four view clicks back to it. A change to either LiveData or a new
 * view model sets a bit in mDirtyFlags, and executeBindings later copies and clears those bits and
 * updates only the views the set bits touch. The free-look value controls the visibility of
 * rootLayout, and the tip text fills tvAge. Click listeners are attached once and read the current
 * view model at click time. Each rebind also refreshes the bindings of the two stubs once they
 * have been inflated.
 */
package cn.lansarex.cpmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cpmodule.BindingIds;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.callback.click.IndexedClickListener;

public class FragmentAppearanceMatchBindingImpl extends FragmentAppearanceMatchBinding implements IndexedClickListener.IndexedClickHandler {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array; slots 7 to 20 are found by id, while slots 0
     * to 6 are absent here and are found by mapBindings through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNoUser, 7);
        sViewsWithIds.put(R.id.tvLoadState, 8);
        sViewsWithIds.put(R.id.ivFreeLoveTitleIcon, 9);
        sViewsWithIds.put(R.id.vWipeCard, 10);
        sViewsWithIds.put(R.id.vsMatchUser2, 11);
        sViewsWithIds.put(R.id.vsMatchUser1, 12);
        sViewsWithIds.put(R.id.tvFreeLoveIcon, 13);
        sViewsWithIds.put(R.id.ivBigNoLike, 14);
        sViewsWithIds.put(R.id.ivBigLike, 15);
        sViewsWithIds.put(R.id.groupOperationUser, 16);
        sViewsWithIds.put(R.id.svsDialog, 17);
        sViewsWithIds.put(R.id.vLoading, 18);
        sViewsWithIds.put(R.id.ifvLoadUserAvatar, 19);
        sViewsWithIds.put(R.id.groupLoad, 20);
    }
    // Dirty bits: 0x1 look-num data, 0x2 tip text data, 0x4 view model, 0x8 click listeners
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    /**
     * Each IndexedClickListener holds a numeric id that onItemClick switches on; the four are
     * built once in the constructor and attached only when bit 0x8 is dirty.
     */
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener2;

    public FragmentAppearanceMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentAppearanceMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, matching registrations 0 (look-num
        // LiveData) and 1 (tip LiveData) made in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[18]
            , (com.quavivex.base.ui.wipe.WipeCardLayout) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.ivGender.setTag(null);
        this.ivBadge.setTag(null);
        this.ivClose.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.tvAge.setTag(null);
        this.tvDistance.setTag(null);
        // Makes this binding the parent of any binding the stubs create, so executeBindings can
        // refresh those child bindings.
        this.stubLoading.setContainingBinding(this);
        this.stubError.setContainingBinding(this);
        setRootTag(root);
        // Ids 1 to 4 must match the cases in onItemClick.
        onClickListener3 = new IndexedClickListener(this, 3);
        onClickListener1 = new IndexedClickListener(this, 1);
        onClickListener4 = new IndexedClickListener(this, 4);
        onClickListener2 = new IndexedClickListener(this, 2);
        // Schedules the first bind pass rather than binding right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough: the masks 0xd and 0xe both contain 0x8, so the next
                // pass reads both LiveData values, sets visibility and text, and attaches the
                // click listeners.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BindingIds.viewModel == variableId) {
            setViewModel((cn.lansarex.cpmodule.viewModels.AppearanceMatchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.cpmodule.viewModels.AppearanceMatchVM ViewModel) {
        // The view model itself is not observed; only its two LiveData values are, and they are
        // registered in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration: 0 for the
        // look-num data and 1 for the tip text.
        switch (localFieldId) {
            case 0 :
                return onLookNumChanged((androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum>) object, fieldId);
            case 1 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onLookNumChanged(androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum> lookNumData, int fieldId) {
        // Returning true only for BindingIds.all marks bit 0x1 and lets the base class schedule a
        // rebind; any other field id is ignored.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> tipTextData, int fieldId) {
        if (fieldId == BindingIds.all) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lookNumVisibility = 0;
        androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum> lookNumData = null;
        androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> tipTextData = null;
        boolean watchable = false;
        cn.lansarex.cpmodule.viewModels.AppearanceMatchVM viewModel = this.mViewModel;
        cn.lansarex.commlib.model.AppearanceMatchFreeLoveLookNum lookNum = null;
        android.text.SpannableStringBuilder tipText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is look-num, view model or listeners; for example, dirty 0x1 gives 0x1 & 0xd = 1
            // and runs this branch, while dirty 0x2 gives 0 and skips it.
            if((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    lookNumData = viewModel.getFreeLoveNum();
                }
                // Registering again on each pass moves observation to the new view model's
                // LiveData; a null value unregisters slot 0, and LiveData changes only arrive once
                // a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, lookNumData);

                if (lookNumData != null) {
                    lookNum = lookNumData.getValue();
                }

                // A null view model, null LiveData or null value leaves watchable false, so the
                // view ends up GONE.
                if (lookNum != null) {
                    watchable = lookNum.getWatchable();
                }
                if(watchable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // hide the view while the free look is not available
                lookNumVisibility = watchable ? View.VISIBLE : View.GONE;
            }
            // 0xe is tip text, view model or listeners; dirty 0x4 from setViewModel matches both
            // this and the 0xd mask, so both values are read again.
            if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        tipTextData = viewModel.getFreeLoveTip();
                    }
                updateLiveDataRegistration(1, tipTextData);

                if (tipTextData != null) {
                    tipText = tipTextData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for the same bits as the look-num branch above, so lookNumVisibility has always
            // just been computed when this line runs.
            this.rootLayout.setVisibility(lookNumVisibility);
        }
        // Only the first pass or invalidateAll sets 0x8; a new view model does not reattach
        // listeners because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.ivGender, true);
            this.ivGender.setOnClickListener(onClickListener4);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.ivBadge, true);
            this.ivBadge.setOnClickListener(onClickListener2);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.ivClose, true);
            this.ivClose.setOnClickListener(onClickListener3);
            this.tvDistance.setOnClickListener(onClickListener1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null tip, for example with no view model set, leaves tvAge with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, tipText);
        }
        // getBinding stays null until the stub is inflated, so each stub's child binding is
        // refreshed only after it exists.
        if (stubLoading.getBinding() != null) {
            executeBindingsOn(stubLoading.getBinding());
        }
        if (stubError.getBinding() != null) {
            executeBindingsOn(stubError.getBinding());
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View arg0) {
        cn.lansarex.cpmodule.viewModels.AppearanceMatchVM viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(callbackId) {
            case 3: {
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(arg0);
                }
                break;
            }
            case 1: {
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(arg0);
                }
                break;
            }
            case 4: {
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(arg0);
                }
                break;
            }
            case 2: {
                viewModel = this.mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(arg0);
                }
                break;
            }
        }
    }
}
