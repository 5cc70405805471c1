/*
 * Connects fourteen of the edit-information screen's setting rows to an EditInformationVM. Each
 * row gets a ClickListener built with this binding and a numeric source id, and
 * _internalCallbackOnClick turns that id into one on...Click call on the current model.
 * setViewModel, invalidateAll and the field-change handlers set change bits in mDirtyFlags under
 * the object's lock, and executeBindings takes and clears them before acting. The included title
 * layout binding shares invalidation, pending checks, the lifecycle owner and execution with this
 * binding.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityEditInformationBindingImpl extends ActivityEditInformationBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 is the root ConstraintLayout, 1 to 14 are the clickable rows, 15 is
        // the included top_title_layout binding and 16 is the row found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {15},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        // setting_item_view_weight is the only view mapped by id. It fills slot 16, which the
        // constructor passes as settingItemFifteen.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.setting_item_view_weight, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    // 0x1: title layout changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityEditInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEditInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow row order: for example, settingItemOne comes from slot 4 and
        // settingItemTen from slot 1. The 2 is the observed-field count, with id 0 the title
        // layout and id 1 the view model, matching onFieldChange.
        super(bindingComponent, root, 2
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[4]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[13]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[8]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[6]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[5]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[14]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[12]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[3]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[10]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[1]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[9]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[11]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[7]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[2]
            , (cn.lansarex.commlib.widgets.SettingItemView) bindings[16]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // settingItemFifteen is not in this list; it also gets no click listener in
        // executeBindings.
        this.settingItemOne.setTag(null);
        this.settingItemTwo.setTag(null);
        this.settingItemThree.setTag(null);
        this.settingItemFour.setTag(null);
        this.settingItemFive.setTag(null);
        this.settingItemSix.setTag(null);
        this.settingItemSeven.setTag(null);
        this.settingItemEight.setTag(null);
        this.settingItemNine.setTag(null);
        this.settingItemTen.setTag(null);
        this.settingItemEleven.setTag(null);
        this.settingItemTwelve.setTag(null);
        this.settingItemThirteen.setTag(null);
        this.settingItemFourteen.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 5);
        // Each source id equals the slot of the row the listener ends up on. For example,
        // mCallback3 has id 1 and goes on settingItemTen (slot 1), and mCallback10 has id 4 and
        // goes on settingItemOne (slot 4).
        mCallback2 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
        mCallback3 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        mCallback4 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 13);
        mCallback5 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 11);
        mCallback6 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 7);
        mCallback7 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 8);
        mCallback8 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 6);
        mCallback9 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 14);
        mCallback10 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
        mCallback11 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 12);
        mCallback12 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback13 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 10);
        mCallback14 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 9);
        // Runs last so all fourteen listeners exist before the first executeBindings attaches
        // them. It replaces the initial -1 with just 0x4.
        invalidateAll();
    }

    /**
     * Assigns the full-rebind bit, which covers the others, and invalidates the title binding so
     * both refresh on the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's flags, read under the lock, or the title binding report work.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Only informationViewModel is accepted; other ids return false and leave state untouched. A
     * value of the wrong type for that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.informationViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditInformationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditInformationVM ViewModel) {
        // Local field 1 is the view model here, unlike field 0 in onFieldChange's first case. A
        // null model is allowed and makes every row click do nothing.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.informationViewModel);
        super.requestRebind();
    }

    /**
     * Keeps the included title binding on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps observed local ids to handlers, 0 for the title layout and 1 for the view model. Any
     * other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditInformationVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) sets 0x1; other property ids return false.
     */
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same _all-only rule, setting 0x2.
     */
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditInformationVM ViewModel, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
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
        // Taking and clearing the flags together under the lock keeps any flag set during the
        // updates below for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.EditInformationVM viewModel = mViewModel;
        // Only the full-rebind bit does work. Listeners look up mViewModel at click time, so a
        // model swap (0x2) or a title change (0x1) needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full rebind, one per row, each carrying that row's
            // slot index as its source id.
            this.settingItemOne.setOnClickListener(mCallback10);
            this.settingItemTwo.setOnClickListener(mCallback4);
            this.settingItemThree.setOnClickListener(mCallback7);
            this.settingItemFour.setOnClickListener(mCallback8);
            this.settingItemFive.setOnClickListener(mCallback1);
            this.settingItemSix.setOnClickListener(mCallback9);
            this.settingItemSeven.setOnClickListener(mCallback11);
            this.settingItemEight.setOnClickListener(mCallback2);
            this.settingItemNine.setOnClickListener(mCallback13);
            this.settingItemTen.setOnClickListener(mCallback3);
            this.settingItemEleven.setOnClickListener(mCallback14);
            this.settingItemTwelve.setOnClickListener(mCallback5);
            this.settingItemThirteen.setOnClickListener(mCallback6);
            this.settingItemFourteen.setOnClickListener(mCallback12);
        }
        // The title binding's pending work runs on every pass, regardless of the bits.
        executeBindingsOn(topTitleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.lansarex.minemodule.viewModels.EditInformationVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once, so one click uses a single model reference. A null model skips
        // the call, and an id outside 1 to 14 does nothing. Example: tapping settingItemTen
        // delivers id 1 and calls onNickNameClick.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNickNameClick();
                }
                break;
            }
            // Id 2 arrives from settingItemFourteen.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGenderClick();
                }
                break;
            }
            // Id 3 arrives from settingItemEight.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLiveAreaClick();
                }
                break;
            }
            // Id 4 arrives from settingItemOne.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBirthdayClick();
                }
                break;
            }
            // Id 5 arrives from settingItemFive.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHeightClick();
                }
                break;
            }
            // Id 6 arrives from settingItemFour.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEducationClick();
                }
                break;
            }
            // Id 7 arrives from settingItemThirteen.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSchoolClick();
                }
                break;
            }
            // Id 8 arrives from settingItemThree.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCompanyClick();
                }
                break;
            }
            // Id 9 arrives from settingItemEleven.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOccupationClick();
                }
                break;
            }
            // Id 10 arrives from settingItemNine.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoveGoalClick();
                }
                break;
            }
            // Id 11 arrives from settingItemTwelve.
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onYearPayClick();
                }
                break;
            }
            // Id 12 arrives from settingItemSeven.
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHouseAreaClick();
                }
                break;
            }
            // Id 13 arrives from settingItemTwo.
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCarClick();
                }
                break;
            }
            // Id 14 arrives from settingItemSix.
            case 14: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHomeAreaClick();
                }
                break;
            }
        }
    }
}
