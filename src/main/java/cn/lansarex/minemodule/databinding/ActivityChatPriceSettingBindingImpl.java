/*
 * Binds a ChatRoomPriceVM to a price-setting layout that includes a title bar. Clicking the root
 * row opens the view model's text price picker, one text view shows the selected price, and four
 * text views open voice-call or video-call pickers. Setters and change callbacks only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits, reads the view model and its selectedPrice field, and writes only the views whose
 * bits are set. Three observed slots are tracked: the title binding (0), the selectedPrice field
 * (1) and the view model (2). Each pass ends by running the title's own bindings.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.R;
import cn.lansarex.minemodule.BR;

public class ActivityChatPriceSettingBindingImpl extends ActivityChatPriceSettingBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    /**
     * Describes the one include: the view in slot 0 holds a top_title_layout, and its binding
     * lands at index 7 of the 14-entry array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
                14);
        sIncludes.setIncludes(0, new String[]{"top_title_layout"}, new int[]{7},
                new int[]{R.layout.top_title_layout});
        // Maps the ids of views with no binding expression to fixed array slots 8 to 13, so
        // mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvVoiceCall, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.switchVoiceCallPrice, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.voiceCallLine, 10);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvVideoCall, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.switchVideoCallPrice, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.videoCallLine, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 2; executeBindings writes the price text into it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private PriceViewModelClickListener mViewModelShowTextPricePickerAndroidViewViewOnClickListener;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Each click callback, like mCallback16 above, carries a source id (16→4, 14→2, 13→1, 15→3)
     * that _internalCallbackOnClick switches on. All four are built once in the constructor.
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Bits of pending work: 0x1 title, 0x2 selectedPrice field, 0x4 view model, 0x8 full refresh.
     * The bits 0x10 to 0x80 are only set on the local copy inside executeBindings. The value
     * starts at -1 (every bit) until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatPriceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 14 slots that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityChatPriceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields (title, selectedPrice, view model) for which the base
        // class keeps listener slots. The view arguments must stay in the order the superclass
        // constructor declares them.
        super(bindingComponent, root, 3
                // views
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.Switch) bindings[12]
                , (android.widget.Switch) bindings[9]
                , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[10]
        );
        // Clears the tag on each view that has a binding expression, once mapping has located it.
        this.rootLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvOne.setTag(null);
        this.tvSix.setTag(null);
        this.tvTwo.setTag(null);
        this.tvtTree.setTag(null);
        // Stores this binding on the root view, so a later lookup or bind on the same root returns
        // it.
        setRootTag(root);
        // listeners
        mCallback16 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
        mCallback14 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback13 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        mCallback15 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
        // Sets the full-refresh bit, so the first executeBindings attaches the fixed listeners and
        // reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone makes every check in executeBindings pass,
            // because the masks 0xe, 0xc and 0x8 all contain it.
            mDirtyFlags = 0x8L;
        }
        // The included title is invalidated as well, since its bindings run at the end of each
        // executeBindings.
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending for this binding.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.ChatRoomPriceVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ChatRoomPriceVM ViewModel) {
        // Registers for this view model's notifications in observed slot 2, which onFieldChange
        // routes to onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings rebuild the root click listener and reread the price.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included title, so both bindings use the same owner.
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 title, 1 selectedPrice, 2 view model.
        // Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1:
                return onChangePrice((androidx.databinding.ObservableField<cn.lansarex.commlib.model.mineModel.MineChargePriceModel.PriceModel>) object, fieldId);
            case 2:
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.ChatRoomPriceVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
        // Only a BR._all notification marks the title dirty. A change to a single property returns
        // false here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrice(androidx.databinding.ObservableField<cn.lansarex.commlib.model.mineModel.MineChargePriceModel.PriceModel> Price, int fieldId) {
        // ObservableField.set notifies with BR._all, so each newly set price reaches this branch
        // and sets 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.ChatRoomPriceVM ViewModel, int fieldId) {
        // Only a whole-object notification from the view model marks it dirty; property-level
        // notifications return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.ChatRoomPriceVM ViewModel = mViewModel;
        java.lang.String priceTextCoins = null;
        boolean viewModelPriceCoins2 = false;
        boolean viewModelPriceNull;
        cn.lansarex.commlib.model.mineModel.MineChargePriceModel.PriceModel selectedPriceGet;
        PriceViewModelClickListener viewModelShowTextPricePickerAndroidViewViewOnClickListener;

        // 0xe covers the price field, the view model and a full refresh, and any of these can
        // change the price text.
        if ((dirtyFlags & 0xeL) != 0) {
            // The listener is applied only under 0xc further down, so a price-only change (0x2)
            // never replaces it.
            if ((dirtyFlags & 0xcL) != 0 && ViewModel != null) {
                // read viewModel::showTextPricePicker, reusing the cached listener
                PriceViewModelClickListener listener = mViewModelShowTextPricePickerAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new PriceViewModelClickListener();
                    mViewModelShowTextPricePickerAndroidViewViewOnClickListener = listener;
                }
                // setValue points the cached listener at the current view model and returns it, so
                // one listener object is reused across view-model swaps.
                viewModelShowTextPricePickerAndroidViewViewOnClickListener = listener.setValue(ViewModel);
            } else {
                viewModelShowTextPricePickerAndroidViewViewOnClickListener = null;
            }
            androidx.databinding.ObservableField<cn.lansarex.commlib.model.mineModel.MineChargePriceModel.PriceModel> viewModelSelectedPrice = null;
            if (ViewModel != null) {
                // read viewModel.selectedPrice
                viewModelSelectedPrice = ViewModel.getSelectedPrice();
            }
            // Re-registers slot 1 on each pass, so a selectedPrice field that the view model swaps
            // in is watched from then on. With no view model this passes null.
            updateRegistration(1, viewModelSelectedPrice);
            selectedPriceGet = null;
            if (viewModelSelectedPrice != null) {
                // read viewModel.selectedPrice.get()
                selectedPriceGet = viewModelSelectedPrice.get();
            }
            // read (selectedPrice.get()) == (null)
            viewModelPriceNull = selectedPriceGet == null;
            // These are local-only bits: 0x20 means no price is selected, and 0x10 means a price
            // exists and its coins must be checked.
            if (viewModelPriceNull) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            selectedPriceGet = null;
            viewModelShowTextPricePickerAndroidViewViewOnClickListener = null;
            viewModelPriceNull = false;
        }
        // read (selectedPrice.get().coins) == (0)
        boolean zero = (dirtyFlags & 0x10L) != 0
                && ((selectedPriceGet != null) ? selectedPriceGet.getCoins() : 0) == 0;
        // The price counts as free when none is selected or its coins equal 0; 0x80 marks the free
        // branch and 0x40 the branch that needs showText. Example: a price with coins 0 gives zero
        // = true and 0x80, while coins 30 gives 0x40.
        if ((dirtyFlags & 0xeL) != 0) {
            viewModelPriceCoins2 = (viewModelPriceNull) ? true : zero;
            if (viewModelPriceCoins2) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // showText is read only on the 0x40 branch, so it is never called for a missing or
        // zero-coin price.
        java.lang.String viewModelPriceShowText = ((dirtyFlags & 0x40L) != 0 && selectedPriceGet != null)
                ? selectedPriceGet.getShowText() : null;
        // Example: a selected price with coins 30 shows whatever its showText returns, while a
        // null price or coins 0 shows the fixed literal.
        if ((dirtyFlags & 0xeL) != 0) {
            // no price or zero coins shows 免费, else the price's showText
            priceTextCoins = viewModelPriceCoins2 ? "免费" : viewModelPriceShowText;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null view model leaves a null listener here, which clears rootLayout's click
            // handler.
            this.rootLayout.setOnClickListener(viewModelShowTextPricePickerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, priceTextCoins);
        }
        // 0x8 is only set by invalidateAll, so these fixed callbacks are attached once per full
        // refresh and do not depend on the view model.
        if ((dirtyFlags & 0x8L) != 0) {

            // tvOne and tvSix lead to showVideoCallPicker, while tvTwo and tvtTree lead to
            // showVoiceCallPicker.
            this.tvOne.setOnClickListener(mCallback16);
            this.tvSix.setOnClickListener(mCallback15);
            this.tvTwo.setOnClickListener(mCallback14);
            this.tvtTree.setOnClickListener(mCallback13);
        }
        // Runs the included title's pending bindings in the same pass, after this layout's views.
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.ChatRoomPriceVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Two source ids lead to each picker: 4 and 3 to the video-call picker, 2 and 1 to the
            // voice-call picker.
            switch (sourceId) {
                case 4: {
                    viewModel.showVideoCallPicker();
                    break;
                }
                case 2: {
                    viewModel.showVoiceCallPicker();
                    break;
                }
                case 1: {
                    viewModel.showVoiceCallPicker();
                    break;
                }
                case 3: {
                    viewModel.showVideoCallPicker();
                    break;
                }
            }
        }
    }
    // Listeners
    public static class PriceViewModelClickListener implements android.view.View.OnClickListener {
        /**
         * View model that onClick forwards to; setValue replaces it on each rebind that reads the
         * listener.
         */
        private cn.lansarex.minemodule.viewModels.ChatRoomPriceVM value;

        /**
         * Returns null for a null view model, so the caller installs no listener and onClick is
         * only reachable once a view model is set.
         */
        public PriceViewModelClickListener setValue(cn.lansarex.minemodule.viewModels.ChatRoomPriceVM value) {
            this.value = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to showTextPricePicker.
            this.value.showTextPricePicker(arg0);
        }
    }
}
