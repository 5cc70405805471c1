/*
 * Concrete binding for fragment_chat_room_effect. It resolves seven views: the root RelativeLayout
 * in slot 0 and six views by id in slots 1 to 6. It also keeps the dirty-flag bookkeeping that
 * ViewDataBinding expects. No view takes its value from the view model, because setViewModel only
 * stores the reference and executeBindings only clears the flags, so every pass leaves the views
 * as they are.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM;

public class FragmentChatRoomEffectBindingImpl extends FragmentChatRoomEffectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root RelativeLayout, found through its binding tag rather than by id.
     */
    private final android.widget.RelativeLayout mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tlecc, 1);
        sViewsWithIds.put(R.id.top_multi_effect_view, 2);
        sViewsWithIds.put(R.id.bottom_multi_effect_view, 3);
        sViewsWithIds.put(R.id.fl_effect_dynamic_view, 4);
        sViewsWithIds.put(R.id.svsLuckyBoxSurprise, 5);
        sViewsWithIds.put(R.id.svsOpenLuckyBox, 6);
    }
    // dirty bits: 0x1 viewModel, 0x2 initial bind
    private long mDirtyFlags = -1L;
    public FragmentChatRoomEffectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots: slot 0 plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field slot, slot 0, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (cn.lansarex.effectlib.views.EffectMultiView) bindings[3]
            , (cn.lansarex.effectlib.views.DynamicEffectView) bindings[4]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[5]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.lansarex.effectlib.views.EffectMultiView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag once the root is bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x2. executeBindings never reads the bits, so this just schedules a pass
        // that clears them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Matches BR.viewModel, the layout's view model variable.
        if (BR.viewModel == variableId) {
            setViewModel((ChatRoomEffectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChatRoomEffectVM ViewModel) {
        // Stores the reference without registering it, setting a dirty bit or requesting a rebind,
        // so this call sends nothing to slot 0 of onFieldChange.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ChatRoomEffectVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(ChatRoomEffectVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and asks for a rebind.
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
        // Clearing the flags under the lock makes hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
