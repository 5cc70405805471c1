/*
 * Binds the normal chat room layout to a ChatRoomNormalVM and sends taps on eight controls to that
 * view model. The constructor resolves 25 views into an array and passes them to the superclass.
 * It then creates one click listener per source id 1–8 and forces a full pass, in which
 * executeBindings attaches those listeners once. mDirtyFlags is the state shared by the setters,
 * the change notifications and the bind pass: bit 0x1 marks a new or changed view model, and bit
 * 0x2 marks a full invalidation. Clicks read the current view model at the moment they happen, so
 * replacing it needs no change to the listeners.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

/**
 * Implements the click callback interface so that the listener on every control calls back into
 * this single object with its own source id.
 */
public class FragmentChatRoomNormalBindingImpl extends FragmentChatRoomNormalBinding implements cn.lansarex.chatroommodule.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 9–24 of the 25-slot array built by mapBindings; slots 0–8 are
        // absent from this map, and mapBindings fills them without it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 9);
        sViewsWithIds.put(R.id.chat_room_top_title, 10);
        sViewsWithIds.put(R.id.iv_master_icon, 11);
        sViewsWithIds.put(R.id.view_notice, 12);
        sViewsWithIds.put(R.id.view_best_list, 13);
        sViewsWithIds.put(R.id.view_mic_list, 14);
        sViewsWithIds.put(R.id.view_offline_mic_list, 15);
        sViewsWithIds.put(R.id.chat_message_list, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 18);
        sViewsWithIds.put(R.id.ev_msg_input, 19);
        sViewsWithIds.put(R.id.iv_more, 20);
        sViewsWithIds.put(R.id.tv_room_name, 21);
        sViewsWithIds.put(R.id.tv_chat_room_notice, 22);
        sViewsWithIds.put(R.id.gift_view, 23);
        sViewsWithIds.put(R.id.view_effect, 24);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener is created once in the constructor with a fixed source id, and the numeric
     * suffix is not that id (mCallback15 has id 1), so go by the constructor, not the name.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;


    public FragmentChatRoomNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one; adding a view needs this size, the id map and the
        // slot casts below to change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the view model, watched as local
        // field 0 by setChatRoomNormalVM and onFieldChange. Each slot is cast to its view type and
        // passed by position, so the order must match the superclass constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[19]
            , (cn.lansarex.commlib.gift.GiftView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (cn.lansarex.chatroommodule.widget.MasterRoomMicView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList) bindings[15]
            );
        // After mapping, the tags of the bound views are set to null, except ivVoice, which gets
        // the string "open".
        this.ivGift.setTag(null);
        this.ivGiveGiftDoubleClick.setTag(null);
        this.ivMinimize.setTag(null);
        this.ivMusic.setTag(null);
        this.ivNotice.setTag(null);
        this.ivVoice.setTag("open");
        this.micStatusView.setTag(null);
        this.viewChatRoomNormal.setTag(null);
        this.viewNoticeInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 3);
        mCallback15 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 1);
        mCallback21 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 7);
        mCallback19 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 5);
        mCallback20 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 6);
        mCallback16 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 2);
        mCallback22 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 8);
        mCallback18 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x2 so that the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 bit; nothing is lost,
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any dirty bit is set, that is, until executeBindings has taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.ChatRoomNormalVM, so the caller can tell
        // that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.ChatRoomNormalVM == variableId) {
            setChatRoomNormalVM((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatRoomNormalVM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM ChatRoomNormalVM) {
        // Registers the new view model for observation as local field 0, replacing the one
        // registered before.
        updateRegistration(0, ChatRoomNormalVM);
        this.mChatRoomNormalVM = ChatRoomNormalVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules a bind pass;
        // that pass finds only bit 0x1 and changes no views, since clicks read mChatRoomNormalVM
        // directly.
        notifyPropertyChanged(BR.ChatRoomNormalVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoomNormalVM((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatRoomNormalVM(cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM ChatRoomNormalVM, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a change to one property
        // returns false, because no view here shows a view model property.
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
        // Takes a snapshot of the flags and clears them under the lock, so a setter running during
        // this pass sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;
        // Listeners are attached only on a full invalidation, bit 0x2, which the constructor
        // ensures for the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivGift.setOnClickListener(mCallback19);
            this.ivGiveGiftDoubleClick.setOnClickListener(mCallback21);
            this.ivMinimize.setOnClickListener(mCallback16);
            this.ivMusic.setOnClickListener(mCallback20);
            this.ivNotice.setOnClickListener(mCallback15);
            this.ivVoice.setOnClickListener(mCallback17);
            this.micStatusView.setOnClickListener(mCallback18);
            this.viewNoticeInfo.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // chatRoomNormalVM != null
        boolean chatRoomNormalVMJavaLangObjectNull = false;
        // chatRoomNormalVM
        cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM chatRoomNormalVM = mChatRoomNormalVM;



        // The field is copied to a local first, so the null check and the call use the same object
        // even if the setter runs in between; with no view model the click is ignored.
        chatRoomNormalVMJavaLangObjectNull = (chatRoomNormalVM) != (null);
        if (chatRoomNormalVMJavaLangObjectNull) {






            // Ids outside 1–8 do nothing. Ids 3 to 6 call handlers that take no argument; the
            // others pass on the clicked view.
            switch(sourceId) {
                case 1: {
                    chatRoomNormalVM.showRoomNotice(callbackArg_0);
                    break;
                }
                case 2: {
                    chatRoomNormalVM.onClickMinimize(callbackArg_0);
                    break;
                }
                case 3: {
                    chatRoomNormalVM.onClickMicBtn();
                    break;
                }
                case 4: {
                    chatRoomNormalVM.onClickGetMicBtn();
                    break;
                }
                case 5: {
                    chatRoomNormalVM.onClickGiftBtn();
                    break;
                }
                case 6: {
                    chatRoomNormalVM.clickMusicIcon();
                    break;
                }
                case 7: {
                    chatRoomNormalVM.giveGiftDoubleClick(callbackArg_0);
                    break;
                }
                case 8: {
                    chatRoomNormalVM.hideNoticeOnClick(callbackArg_0);
                    break;
                }
            }
        }
    }
}
