package cn.lansarex.messagemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView;
import cn.lansarex.messagemodule.BrIds;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.click.ItemClickListener;
import cn.lansarex.messagemodule.viewModels.MessageModuleVM;

/**
 * Wires the back and action buttons of fragment_message_module to the view model. The constructor
 * maps five views, builds two ItemClickListener instances with ids 1 and 2, and marks the binding
 * dirty; the first executeBindings pass then attaches them. Clicks return through onItemClick,
 * which reads viewModel at click time, so swapping the model needs no rebinding.
 */
public class FragmentMessageModuleBindingImpl extends FragmentMessageModuleBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // view id -> index in the mapped bindings array
        viewIndexMap.put(R.id.view_top_title, 3);
        viewIndexMap.put(R.id.viewpager, 4);
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. Starting at -1 sets
     * every bit until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    /* 返回 */
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener actionClickListener;

    public FragmentMessageModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, viewIndexMap));
    }

    private FragmentMessageModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1,
                (ImageView) objects[2],
                (ConstraintLayout) objects[0],
                (ImageView) objects[1],
                (HorizontalSwitchTitleView) objects[3],
                (ViewPager2) objects[4]);
        this.btnBack.setTag(null);
        this.container.setTag(null);
        this.btnAction.setTag(null);
        setRootTag(root);

        // The ints are the ids onItemClick switches on: 1 runs the action handler and 2 the back
        // handler.
        this.actionClickListener = new ItemClickListener(this, 1);
        this.backClickListener = new ItemClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the 0x2 bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this binding has no such variable.
        if (BrIds.BR_THIRD == variableId) {
            setViewModel((MessageModuleVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageModuleVM _viewModel) {
        // Slot 0 matches the single local field passed to the base constructor, so model events
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, _viewModel);
        this.viewModel = _viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrIds.BR_THIRD);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((MessageModuleVM) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(MessageModuleVM object, int fieldId) {
        // Only BR_ALL marks the binding dirty, and returning true lets the base class schedule a
        // rebind. Other field ids are ignored because executeBindings reads no model property.
        if (fieldId == BrIds.BR_ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a flag set while this pass runs
            // survives for the next one. For example, a setViewModel during this pass leaves 0x1
            // set.
            flag = dirtyFlags;
            dirtyFlags = 0;
        }
        MessageModuleVM variable = viewModel;
        // Listeners are set only on a full rebind because they never change. A flag value of 0x1
        // alone does no view work.
        if ((flag & 0x2) != 0) {
            this.btnBack.setOnClickListener(this.backClickListener);
            this.btnAction.setOnClickListener(this.actionClickListener);
        }
    }

    @Override
    public final void onItemClick(int pos, View v) {
        switch (pos) {
            case 1: {
                MessageModuleVM vm = viewModel;
                if (vm != null) vm.onActionClicked();
                return;
            }
            case 2: {
                MessageModuleVM vm = viewModel;
                if (vm != null) vm.onBackClicked();
            }
        }
    }
}
