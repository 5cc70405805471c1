/*
 * Binds the fragment_chat_room_radio layout to a ChatRoomRadioVM, and its passes only attach click
 * listeners, since no view reads the view model. Eight ClickListener objects are made once and
 * attached on the first pass. Each reports a numeric id to handleClick, which forwards the tap to
 * a method of the view model that is current at that moment. The view model is still observed in
 * slot 0, so its field-change notifications set a dirty bit in the same flag-and-rebind cycle.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

/**
 * Implements ClickHandler so the listeners created in the constructor can call back into
 * handleClick with their id.
 */
public class FragmentChatRoomRadioBindingImpl extends FragmentChatRoomRadioBinding implements cn.lansarex.chatroommodule.listener.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts carry their own bindings, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have an id but no binding expression take slots 9 through 27; slots 0 to 8
        // hold the root and the eight views that receive listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 9);
        sViewsWithIds.put(R.id.chat_room_top_title, 10);
        sViewsWithIds.put(R.id.iv_master_icon, 11);
        sViewsWithIds.put(R.id.view_notice, 12);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 13);
        sViewsWithIds.put(R.id.tv_audience_num, 14);
        sViewsWithIds.put(R.id.view_best_list, 15);
        sViewsWithIds.put(R.id.chat_message_list, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 18);
        sViewsWithIds.put(R.id.ev_msg_input, 19);
        sViewsWithIds.put(R.id.iv_more, 20);
        sViewsWithIds.put(R.id.iv_music, 21);
        sViewsWithIds.put(R.id.tv_room_name, 22);
        sViewsWithIds.put(R.id.tv_chat_room_notice, 23);
        sViewsWithIds.put(R.id.gift_view, 24);
        sViewsWithIds.put(R.id.view_effect, 25);
        sViewsWithIds.put(R.id.svsResultRedPacket, 26);
        sViewsWithIds.put(R.id.svsRedPacketRain, 27);
    }
    /**
     * Field numbers and click ids differ, so trace a tap by id. mCallback1 is 8 on flNotice,
     * mCallback2 is 1 on tvRoomNotice, mCallback3 is 3 on llAudience and mCallback4 is 2 on
     * ivMinimize. mCallback5 is 5 on micStatusView, mCallback6 is 4 on ivMicOpen, mCallback7 is 7
     * on ivGiftIcon and mCallback8 is 6 on ivGift.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentChatRoomRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 28 slots: the root and the eight clickable views in 0 to 8, plus 19
        // id-only views in 9 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model is observed, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[19]
            , (cn.lansarex.gift.GiftView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.lansarex.chatroommodule.widget.MasterRoomMicView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[5]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[13]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[27]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clears the layout tags of the nine views in slots 0 to 8, now that each one is held in a
        // field.
        this.ivGift.setTag(null);
        this.ivGiftIcon.setTag(null);
        this.ivMinimize.setTag(null);
        this.tvRoomNotice.setTag(null);
        // ivMicOpen is handled differently: its tag becomes the string "open" instead of null, so
        // code reading this view's tag after binding sees that value.
        this.ivMicOpen.setTag("open");
        this.micStatusView.setTag(null);
        this.llAudience.setTag(null);
        this.rlRoot.setTag(null);
        this.flNotice.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback6 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 4);
        mCallback4 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 2);
        mCallback2 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 1);
        mCallback3 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 3);
        mCallback5 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 5);
        mCallback7 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 7);
        mCallback1 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 8);
        mCallback8 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 6);
        // Sets bit 0x2 so the first pass attaches all eight listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone, the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit waits, including bit 0x1, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout's variable id is viewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM viewModel) {
        // Observes the new view model in slot 0 in place of any previous one, so its
        // BR.fieldChange notifications reach handleViewModelChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new view model updates no view. Taps
            // still reach it, because handleClick reads mViewModel each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radioViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so any other slot number returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return handleViewModelChange((cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM) object, fieldId);
        }
        return false;
    }
    private boolean handleViewModelChange(cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM viewModelChange, int fieldId) {
        // Only BR.fieldChange marks the binding dirty; other property ids from the view model are
        // ignored.
        if (fieldId == BR.fieldChange) {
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
        // Copies and clears the flags in one locked step, so a notification that arrives during
        // the pass sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM viewModel = mViewModel;
        // Only invalidateAll sets 0x2 after construction, so listeners are attached on the first
        // pass and on full invalidations, never because the view model changed.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivGift.setOnClickListener(mCallback8);
            this.ivGiftIcon.setOnClickListener(mCallback7);
            this.ivMinimize.setOnClickListener(mCallback4);
            this.tvRoomNotice.setOnClickListener(mCallback2);
            this.ivMicOpen.setOnClickListener(mCallback6);
            this.micStatusView.setOnClickListener(mCallback5);
            this.llAudience.setOnClickListener(mCallback3);
            this.flNotice.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM viewModel = mViewModel;



        // The local copy is null-checked in each case, so a tap with no view model set does
        // nothing, and an unknown id falls through. Example: a tap on flNotice arrives as id 8 and
        // calls hideNoticeOnClick with that view. Ids 1, 2, 7 and 8 pass the tapped view on; ids
        // 3, 4, 5 and 6 call methods with no argument.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMicBtn();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickMinimize(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showRoomNotice(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAudience();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGetMicBtn();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.hideNoticeOnClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGiftBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
