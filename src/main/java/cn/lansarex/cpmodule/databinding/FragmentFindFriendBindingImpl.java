/*
 * Maps the find-friend fragment layout onto its binding fields and sends clicks on three image
 * views to FindFriendFragmentVM methods. setViewModel registers the view model as an observable in
 * slot 0 and sets dirty bit 0x1, while the first bind pass, started by invalidateAll with bit 0x2,
 * attaches the three listeners. Each listener carries an id that onItemClick turns into a call on
 * the view model held at click time, so changing the view model never needs the listeners attached
 * again.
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

public class FragmentFindFriendBindingImpl extends FragmentFindFriendBinding implements IndexedClickListener.IndexedClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 4 and 5 are found by id; slots 0 to 3 (root and the three image views) are
        // found through binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTopTitle, 4);
        sViewsWithIds.put(R.id.noScrollVp, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The field names follow the ids they pass: 1 for ivFirst, 2 for ivSecond, 3 for ivThird.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener secondClickListener;

    public FragmentFindFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentFindFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the view model registered in slot 0 by setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.ivSecond.setTag(null);
        this.ivFirst.setTag(null);
        this.ivThird.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        firstClickListener = new IndexedClickListener(this, 1);
        thirdClickListener = new IndexedClickListener(this, 3);
        secondClickListener = new IndexedClickListener(this, 2);
        // Schedules the first bind pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is needed because the view model bit 0x1 changes nothing in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel variable is accepted; other ids return false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM ViewModel) {
        // Registering slot 0 moves change callbacks from the old view model to the new one;
        // passing null unregisters the slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM ViewModel, int fieldId) {
        // Whole-object changes (BindingIds.all) mark 0x1 and return true so a rebind is scheduled;
        // other field ids are ignored.
        if (fieldId == BindingIds.all) {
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
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass started only by bit 0x1 (view model changes) sets nothing, for example dirty 0x1
        // gives 0x1 & 0x2 = 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivSecond.setOnClickListener(secondClickListener);
            this.ivFirst.setOnClickListener(firstClickListener);
            this.ivThird.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View arg0) {
        cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(callbackId) {
            case 1: {
                // Read again at click time, so a click while no view model is set does nothing.
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAppearanceFilter();
                }

                break;
            }
            case 3: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openChatRoom();
                }

                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChatRoomEntryClick();
                }

                break;
            }
        }
    }
    // Bit 0x1: view model, bit 0x2: click listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
