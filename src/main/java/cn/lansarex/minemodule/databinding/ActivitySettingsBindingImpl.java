/*
 * Binds the settings screen layout to a SettingsVM and routes taps on fifteen views to it. The
 * constructor sorts the layout's views into a twenty-slot array with mapBindings and passes them
 * to the base class. It then creates one numbered ClickListener per clickable view and calls
 * invalidateAll. executeBindings, run after requestRebind, reads and clears mDirtyFlags under the
 * instance lock and installs the listeners only when bit 0x2 is set. Each listener's number
 * matches a case in _internalCallbackOnClick, which reads the current view model at tap time and
 * forwards to one of its methods, or does nothing while no view model is set.
 */
package cn.lansarex.minemodule.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.generated.callback.ClickListener;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create for this
     * screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views located by resource id, each mapped to its slot in the bindings array; for example,
     * R.id.textAppVersion lands in slot 19 and reaches the base constructor as its twelfth view.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.setting_layout, 16);
        VIEW_IDS.put(R.id.tv_is_open_teenager_model, 17);
        VIEW_IDS.put(R.id.tvCallIncoming, 18);
        VIEW_IDS.put(R.id.textAppVersion, 19);
    }

    /**
     * Bit 0x1 marks the view model as changed and bit 0x2 asks for the listener pass. Starting at
     * -1 sets every bit until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the layout root; it is kept here rather than handed to the
     * base class with the other views.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * One listener per clickable view. The number in each name is the number it is built with and
     * the case it matches in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings fills a 20-entry array: slot 0 is the root, slots 1 to 15 hold the views whose
     * tags are cleared below, and slots 16 to 19 come from VIEW_IDS. The count must stay above the
     * highest slot used.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }
    /**
     * A localFieldCount of 1 reserves one observable slot, id 0, which setViewModel registers and
     * onFieldChange dispatches.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The views are passed in the base constructor's parameter order, not in slot order, so
        // each bindings index must stay paired with its parameter position when the layout
        // changes.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on each view once it sits in its field, so no mapping tag is left on the
        // views.
        this.tvItem13.setTag(null);
        this.tvAnswer.setTag(null);
        this.layoutItem14.setTag(null);
        this.tvItem2.setTag(null);
        this.layoutItem4.setTag(null);
        this.tvPriceSetting.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDecorateShop.setTag(null);
        this.tvMyRoom.setTag(null);
        this.tvPrivacy.setTag(null);
        this.layoutItem3.setTag(null);
        this.tvAccount.setTag(null);
        this.tvGreet.setTag(null);
        this.tvItem15.setTag(null);
        this.tvPersonalize.setTag(null);
        this.tvItem12.setTag(null);
        // Records this binding on the root view, after the tag on rootLayout has been cleared
        // above.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback14 = new ClickListener(this, 14);
        mCallback12 = new ClickListener(this, 12);
        mCallback9 = new ClickListener(this, 9);
        mCallback7 = new ClickListener(this, 7);
        mCallback15 = new ClickListener(this, 15);
        mCallback5 = new ClickListener(this, 5);
        mCallback13 = new ClickListener(this, 13);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback1 = new ClickListener(this, 1);
        mCallback10 = new ClickListener(this, 10);
        mCallback8 = new ClickListener(this, 8);
        // The listeners must exist before this call, because the pass it schedules (bit 0x2)
        // installs them.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so a pending 0x1 is dropped. executeBindings does no
     * work for 0x1 alone, so the next pass only installs the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending; there is no included binding to ask as well.
     */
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
     * Accepts only BR.settingsVM and returns false for any other id, so a caller can tell the
     * variable does not belong to this layout. A value of the wrong type fails the cast with a
     * ClassCastException, while null is passed through to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.settingsVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the object in observable slot 0 before storing it, so its change callbacks reach
     * onFieldChange. It then marks bit 0x1, notifies observers of this binding under BR.settingsVM
     * and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.SettingsVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsVM);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Only slot 0 exists here, so any other
     * id returns false, meaning nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.lansarex.minemodule.viewModels.SettingsVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all, meaning the whole object, sets bit 0x1. A change to one
     * named property returns false, because no binding in executeBindings reads a view-model
     * property.
     */
    private boolean onViewModelChanged(cn.lansarex.minemodule.viewModels.SettingsVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;

        // Listeners are set only on the 0x2 pass, which comes from the constructor or a later
        // invalidateAll. They look up the view model when tapped, so setting a new one needs no
        // reinstall.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvItem13.setOnClickListener(mCallback13);
            this.tvAnswer.setOnClickListener(mCallback10);
            this.layoutItem14.setOnClickListener(mCallback14);
            this.tvItem2.setOnClickListener(mCallback2);
            this.layoutItem4.setOnClickListener(mCallback4);
            this.tvPriceSetting.setOnClickListener(mCallback8);
            this.tvDecorateShop.setOnClickListener(mCallback5);
            this.tvMyRoom.setOnClickListener(mCallback6);
            this.tvPrivacy.setOnClickListener(mCallback11);
            this.layoutItem3.setOnClickListener(mCallback3);
            this.tvAccount.setOnClickListener(mCallback1);
            this.tvGreet.setOnClickListener(mCallback7);
            this.tvItem15.setOnClickListener(mCallback15);
            this.tvPersonalize.setOnClickListener(mCallback9);
            this.tvItem12.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number the listener was built with. For example, a tap on tvPriceSetting
        // goes through mCallback8, lands in case 8 and calls onPriceSettingClick with the tapped
        // view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                // Reading the field once into a local keeps the null check and the call on the
                // same object even if setViewModel runs in between; with no view model the tap is
                // ignored.
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onAccountClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    // Cases 2, 3, 4, 12, 13, 14 and 15 all call the same onClick, so any
                    // difference between those rows comes only from the view passed in.
                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    // Cases 5 and 6 call methods that take no argument, so the tapped view is not
                    // passed on.
                    ViewModel.openDecorateShop();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.openMyRoom();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    // Cases 7 to 11 each call a method of their own and hand it the tapped view.
                    ViewModel.onGreetClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onPriceSettingClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onPersonalizeClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onAnswerClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onPrivacyClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SettingsVM ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
