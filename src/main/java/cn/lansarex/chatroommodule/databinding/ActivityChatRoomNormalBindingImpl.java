/*
 * Concrete binding for activity_chat_room_normal that connects seven clickable views to a
 * ChatRoomNormalVM. The constructor maps the layout into a 24-slot array and passes the views to
 * the abstract parent. It then creates seven OnClickListener objects with source ids 1 to 7 and
 * calls invalidateAll. That marks bit 0x2 dirty, so the first executeBindings pass attaches the
 * listeners, while later passes caused only by a view-model change (bit 0x1) attach nothing.
 * Clicks arrive in _internalCallbackOnClick, which reads mChatRoomNormalVM at click time, so
 * swapping the view model never requires reattaching listeners.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

public class ActivityChatRoomNormalBindingImpl extends ActivityChatRoomNormalBinding implements cn.lansarex.chatroommodule.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for views located by id. Slots 0 to 7 are filled by mapBindings from the
        // views' tags rather than from this table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 8);
        sViewsWithIds.put(R.id.chat_room_top_title, 9);
        sViewsWithIds.put(R.id.iv_master_icon, 10);
        sViewsWithIds.put(R.id.view_notice, 11);
        sViewsWithIds.put(R.id.view_best_list, 12);
        sViewsWithIds.put(R.id.view_mic_list, 13);
        sViewsWithIds.put(R.id.view_offline_mic_list, 14);
        sViewsWithIds.put(R.id.chat_message_list, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 17);
        sViewsWithIds.put(R.id.ev_msg_input, 18);
        sViewsWithIds.put(R.id.iv_more, 19);
        sViewsWithIds.put(R.id.tv_room_name, 20);
        sViewsWithIds.put(R.id.tv_chat_room_notice, 21);
        sViewsWithIds.put(R.id.gift_view, 22);
        sViewsWithIds.put(R.id.view_effect, 23);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * 24 is the slot count: 0 to 7 for tagged views and 8 to 23 for the ids in sViewsWithIds.
     */
    public ActivityChatRoomNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, used by setChatRoomNormalVM. Each cast
        // index must match the id table, e.g. bottomLayout comes from slot 16 because
        // R.id.bottom_layout maps to 16.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (cn.lansarex.chatroommodule.widget.GiftView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (cn.lansarex.chatroommodule.widget.MasterRoomMicView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList) bindings[14]
            );
        // Clears the tags mapBindings read to find slots 0 to 7, once the views have been located.
        this.ivGift.setTag(null);
        this.ivGiveGiftDoubleClick.setTag(null);
        this.ivMinimize.setTag(null);
        this.ivNotice.setTag(null);
        // ivVoice gets the string "open" as its tag instead of null, so code reading this view's
        // tag sees "open" after construction.
        this.ivVoice.setTag("open");
        this.micStatusView.setTag(null);
        this.viewChatRoomNormal.setTag(null);
        this.viewNoticeInfo.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it from
        // that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 6);
        // Each listener carries a source id that _internalCallbackOnClick switches on. mCallback3
        // to mCallback9 map to ids 1 to 7 in order, e.g. mCallback7 has id 5 and, once attached to
        // ivGift, leads to onClickGiftBtn.
        mCallback6 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 4);
        mCallback4 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 2);
        mCallback9 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 7);
        mCallback7 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 5);
        mCallback5 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 3);
        mCallback3 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 1);
        // By this point the field initializer has set mDirtyFlags to all ones; this call narrows
        // it to 0x2 so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; the 0x2 pass
                // already does everything executeBindings can do.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll marking bits and executeBindings clearing
            // them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ChatRoomNormalVM id is accepted, and any other id returns false without
        // touching state. A value of the wrong type fails the cast with ClassCastException.
        if (BR.ChatRoomNormalVM == variableId) {
            setChatRoomNormalVM((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatRoomNormalVM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM ChatRoomNormalVM) {
        // Registers the view model as observable field 0, so its change events are routed to
        // onFieldChange.
        updateRegistration(0, ChatRoomNormalVM);
        this.mChatRoomNormalVM = ChatRoomNormalVM;
        synchronized(this) {
            // Bit 0x1 records the view-model change. executeBindings tests only 0x2, so the pass
            // this triggers updates no views.
            mDirtyFlags |= 0x1L;
        }
        // Reports the property change to listeners on this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.ChatRoomNormalVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 given to the parent constructor, so
        // every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoomNormalVM((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatRoomNormalVM(cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM ChatRoomNormalVM, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a rebind.
        // Changes to single properties return false and start no pass.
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
        // Copying and zeroing the flags under the lock keeps any bits set while this pass runs for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;

        // Listeners are attached only on a full invalidation, e.g. the constructor's 0x2 enters
        // this block, while 0x1 alone from a setter skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivGift.setOnClickListener(mCallback7);
            this.ivGiveGiftDoubleClick.setOnClickListener(mCallback8);
            this.ivMinimize.setOnClickListener(mCallback4);
            this.ivNotice.setOnClickListener(mCallback3);
            this.ivVoice.setOnClickListener(mCallback5);
            this.micStatusView.setOnClickListener(mCallback6);
            this.viewNoticeInfo.setOnClickListener(mCallback9);
        }
    }

    /**
     * Dispatches by source id. Each case does nothing when no view model is set, so clicks before
     * setChatRoomNormalVM are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Ids 1, 2, 6 and 7 pass the clicked view to the view model; ids 3, 4 and 5 call
            // methods that take no argument.
            case 1: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.showRoomNotice(callbackArg_0);
                }
                break;
            }
            case 2: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.onClickMinimize(callbackArg_0);
                }
                break;
            }
            case 3: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.onClickMicBtn();
                }
                break;
            }
            case 4: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.onClickGetMicBtn();
                }
                break;
            }
            case 5: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.onClickGiftBtn();
                }
                break;
            }
            case 6: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
                boolean chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
                if (chatRoomNormalVMJavaLangObjectNull) {
                    chatRoomNormalVM.hideNoticeOnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
