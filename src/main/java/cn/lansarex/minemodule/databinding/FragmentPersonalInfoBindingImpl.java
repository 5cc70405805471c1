/*
 * Binds the personal-info fragment layout to its views and to an optional PersonalInfoVM. The
 * static table gives 37 view ids their slots, 1 to 37, in the array that mapBindings fills from
 * the inflated tree. Slot 0 is the root scroll view, and the constructor passes the views to the
 * parent class in that class's fixed parameter order. One long, mDirtyFlags, guarded by this
 * object's lock, records pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. The model can be stored and its whole-object change sets a flag, but
 * executeBindings writes no value into any view.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.widgets.CustomNestScrollView;
import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class FragmentPersonalInfoBindingImpl extends FragmentPersonalInfoBinding  {

    /**
     * No layout is pulled in through include tags, so mapBindings receives null for included
     * layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array. The highest index
        // is 37; with root slot 0 that gives the array size of 38 passed in the public
        // constructor.
        sparseIds = new android.util.SparseIntArray();
        sparseIds.put(R.id.make_friend_thinking_layout, 1);
        sparseIds.put(R.id.tv_make_friend_thinking_reward1, 2);
        sparseIds.put(R.id.tv_make_friend_thinking, 3);
        sparseIds.put(R.id.iv_enter_make_friend_thinking_page, 4);
        sparseIds.put(R.id.tv_make_friend_thinking_reward2, 5);
        sparseIds.put(R.id.tv_make_friend_thinking_no_audit, 6);
        sparseIds.put(R.id.tv_make_friend_thinking_desc, 7);
        sparseIds.put(R.id.life_photo_layout, 8);
        sparseIds.put(R.id.no_life_photo_layout, 9);
        sparseIds.put(R.id.v_place, 10);
        sparseIds.put(R.id.life_photo_reward_layout, 11);
        sparseIds.put(R.id.tv_life_photo_reward1, 12);
        sparseIds.put(R.id.tv_life_photo_reward2, 13);
        sparseIds.put(R.id.tv_add_life_photo, 14);
        sparseIds.put(R.id.has_life_photo_layout, 15);
        sparseIds.put(R.id.tv_life_photo, 16);
        sparseIds.put(R.id.iv_enter_life_photo_page, 17);
        sparseIds.put(R.id.tv_life_photo_no_audit, 18);
        sparseIds.put(R.id.life_photo_list, 19);
        sparseIds.put(R.id.basic_info_layout, 20);
        sparseIds.put(R.id.tv_basic_info, 21);
        sparseIds.put(R.id.basic_info_reward_layout, 22);
        sparseIds.put(R.id.tv_basic_info_reward1, 23);
        sparseIds.put(R.id.tv_basic_info_reward2, 24);
        sparseIds.put(R.id.iv_enter_basic_info_page, 25);
        sparseIds.put(R.id.tv_basic_info_no_audit, 26);
        sparseIds.put(R.id.basic_info_list, 27);
        sparseIds.put(R.id.tags_layout, 28);
        sparseIds.put(R.id.tv_tags, 29);
        sparseIds.put(R.id.tags_reward_layout, 30);
        sparseIds.put(R.id.tv_tags_reward1, 31);
        sparseIds.put(R.id.tv_tags_reward2, 32);
        sparseIds.put(R.id.tag_list, 33);
        sparseIds.put(R.id.gifts_layout, 34);
        sparseIds.put(R.id.tv_gift, 35);
        sparseIds.put(R.id.tv_gift_detail, 36);
        sparseIds.put(R.id.gift_list, 37);
    }

    public FragmentPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the slot count: the root at 0 plus the 37 ids above. Adding or removing an id
        // entry means changing this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includes, sparseIds));
    }
    private FragmentPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single case in
        // onFieldChange. Each cast slot must line up with the parent's parameter order: for
        // example, slot 20 is the basic-info layout, slot 37 the gift list and slot 0 the scroll
        // view.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[20]
            , (RecyclerView) bindings[27]
            , (LinearLayout) bindings[22]
            , (RecyclerView) bindings[37]
            , (ConstraintLayout) bindings[34]
            , (ConstraintLayout) bindings[15]
            , (CustomNestScrollView) bindings[0]
            , (ImageView) bindings[25]
            , (ImageView) bindings[17]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[19]
            , (RelativeLayout) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (RecyclerView) bindings[33]
            , (ConstraintLayout) bindings[28]
            , (LinearLayout) bindings[30]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (View) bindings[10]
            );
        // Clears the tag on the root scroll view before setRootTag records this binding on the
        // root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 set, so the first executeBindings pass runs before any model has
        // been supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model flag 0x1 is replaced by 0x2. Either
                // value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so a new instance
            // reports pending until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.personalInfoVM, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.personalInfoVM == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException; null
            // passes through.
            setPersonalInfoVM((cn.lansarex.minemodule.viewModels.PersonalInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPersonalInfoVM(@Nullable cn.lansarex.minemodule.viewModels.PersonalInfoVM PersonalInfoVM) {
        // Stores the reference only: no dirty flag is set and no rebind is requested.
        this.mPersonalInfoVM = PersonalInfoVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot; any other id returns false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePersonalInfoVM((cn.lansarex.minemodule.viewModels.PersonalInfoVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalInfoVM(cn.lansarex.minemodule.viewModels.PersonalInfoVM PersonalInfoVM, int fieldId) {
        // Only a whole-object change, BR._all, sets flag 0x1. A change to a single property
        // returns false.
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
        synchronized(this) {
            // Clears every flag without reading it first, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): personalInfoVM
        flag 1 (0x2L): null
        flag mapping end*/
}
