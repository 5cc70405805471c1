/*
 * Implements the record screen binding. Static tables describe where each included layout and
 * id-bearing view sits in a six-slot array, and the constructor fills the inherited fields from
 * that array. The setters store variables, raise dirty bits and request a rebind, and
 * onFieldChange maps observable notifications to the same bits. executeBindings then takes and
 * clears the bits under the object lock, forwards only the changed variables into the included
 * bindings, and runs their pending bindings.
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.BR;

public class ActivityRecordBindingImpl extends ActivityRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout of the bindings array: 0 is the root ConstraintLayout, 1 to 3 are the three
        // included layouts placed inside slot 0, and 4 and 5 are the tab and page views found by
        // id, six entries in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_empty_new", "top_title_layout", "item_record"},
            new int[] {1, 2, 3},
            new int[] {cn.lansarex.commlib.R.layout.view_empty_new,
                cn.lansarex.baseproject.R.layout.top_title_layout,
                cn.lansarex.voice.R.layout.item_record});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.voice.R.id.tab, 4);
        sViewsWithIds.put(cn.lansarex.voice.R.id.page, 5);
    }
    private final ConstraintLayout mboundView0;

    public ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and returns the array indexed as laid out for
        // sIncludes, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable slots, 0 to 4, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (cn.lansarex.commlib.databinding.ViewEmptyNewBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (cn.lansarex.voice.databinding.ItemRecordBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root layout's tag is cleared after mapping, and the root is then tagged with this
        // binding. invalidateAll queues the first full bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x80 means a full rebind, and every mask in executeBindings includes it, so all four
        // variables are pushed on the next pass. This value also replaces the all-ones initial
        // flags before any bind runs, and each child is invalidated so its own views refresh.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        emptyViewBinding.invalidateAll();
        titleBinding.invalidateAll();
        itemRecordBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any of the three included
        // bindings still has unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (itemRecordBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by BR id. An unlisted id returns false, telling the caller this layout has no
        // such variable, and a wrong-typed value for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.recording == variableId) {
            setRecording((cn.lansarex.voice.model.RecordingModel) variable);
        }
        else if (BR.baseViewModel == variableId) {
            setBaseViewModel((cn.lansarex.baseproject.base.viewModels.BaseViewModel2) variable);
        }
        else if (BR.commonModel == variableId) {
            setCommonModel((cn.lansarex.commlib.model.EmptyViewModel) variable);
        }
        else if (BR.recordViewModel == variableId) {
            setRecordViewModel((cn.lansarex.voice.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecording(cn.lansarex.voice.model.RecordingModel Recording) {
        // Registering in slot 2 routes later notifications from the recording object through
        // onFieldChange case 2, which sets the same 0x4 bit as this setter.
        updateRegistration(2, Recording);
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recording);
        super.requestRebind();
    }
    @Override
    public void setRecordViewModel(cn.lansarex.voice.viewmodel.RecordViewModel RecordViewModel) {
        updateRegistration(4, RecordViewModel);
        this.mRecordViewModel = RecordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.recordViewModel);
        super.requestRebind();
    }
    @Override
    public void setBaseViewModel(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 BaseViewModel) {
        // Unlike recording and recordViewModel, this value is stored without an observer
        // registration, so only calling the setter again marks bit 0x20.
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }
    @Override
    public void setCommonModel(cn.lansarex.commlib.model.EmptyViewModel CommonModel) {
        this.mCommonModel = CommonModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.commonModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down to each included binding so they observe under the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyViewBinding.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
        itemRecordBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bit map shared with executeBindings: 0x1 title, 0x2 item record, 0x4 recording, 0x8
        // empty view, 0x10 record view model, 0x20 base view model, 0x40 common model, 0x80
        // everything.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeItemRecord((cn.lansarex.voice.databinding.ItemRecordBinding) object, fieldId);
            case 2 :
                return onChangeRecording((cn.lansarex.voice.model.RecordingModel) object, fieldId);
            case 3 :
                return onChangeEmptyView((cn.lansarex.commlib.databinding.ViewEmptyNewBinding) object, fieldId);
            case 4 :
                return onChangeRecordViewModel((cn.lansarex.voice.viewmodel.RecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * In each of these handlers, only a whole-object notification (BR._all) sets the bit and
     * returns true. A change to a single named property returns false and causes no rebind here.
     */
    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRecord(cn.lansarex.voice.databinding.ItemRecordBinding ItemRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecording(cn.lansarex.voice.model.RecordingModel Recording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(cn.lansarex.commlib.databinding.ViewEmptyNewBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordViewModel(cn.lansarex.voice.viewmodel.RecordViewModel RecordViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means changes that arrive while bindings
        // run set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.voice.model.RecordingModel recording = mRecording;
        cn.lansarex.baseproject.base.viewModels.BaseViewModel2 baseViewModel = mBaseViewModel;
        cn.lansarex.commlib.model.EmptyViewModel commonModel = mCommonModel;
        cn.lansarex.voice.viewmodel.RecordViewModel recordViewModel = mRecordViewModel;

        // Each mask pairs one variable's bit with 0x80. For example, after only setCommonModel the
        // flags are 0x40, so 0x40 & 0xc0 is nonzero and the empty view alone gets its model, while
        // 0x84, 0x90 and 0xa0 all test zero.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.emptyViewBinding.setViewModel(commonModel);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.itemRecordBinding.setRecordingModel(recording);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.itemRecordBinding.setRecordViewModel(recordViewModel);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.titleBinding.setViewModel(baseViewModel);
        }
        // The included bindings execute after their variables are set, so they bind with the new
        // values in this same pass.
        executeBindingsOn(emptyViewBinding);
        executeBindingsOn(titleBinding);
        executeBindingsOn(itemRecordBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
