package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

public class FragmentGuessLikeListBindingImpl extends FragmentGuessLikeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1-4 are looked up by id. Slot 0 is the root, which has no entry here. The size of
        // 5 passed to mapBindings must stay one past the highest slot.
        sViewsWithIds.put(R.id.room_guess_like_list, 1);
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.iv_no_data, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGuessLikeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGuessLikeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root has no id field in the base class, so it is kept here. Its binding marker is
        // cleared so it carries a normal null tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. No bit triggers any view update in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the guessLikeListVM id is accepted. Other ids return false.
        if (BR.guessLikeListVM == variableId) {
            setGuessLikeListVM((cn.lansarex.chatroommodule.viewModels.GuessLikeListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the reference. It registers no observer, sets no dirty bit and requests no
     * rebind, so onChangeGuessLikeListVM is not reached through this class.
     */
    public void setGuessLikeListVM(@Nullable cn.lansarex.chatroommodule.viewModels.GuessLikeListVM GuessLikeListVM) {
        this.mGuessLikeListVM = GuessLikeListVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuessLikeListVM((cn.lansarex.chatroommodule.viewModels.GuessLikeListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuessLikeListVM(cn.lansarex.chatroommodule.viewModels.GuessLikeListVM GuessLikeListVM, int fieldId) {
        // Only a whole-object change marks the binding dirty.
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
        // There is nothing bound here, so a pass just clears the flags. hasPendingBindings then
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
