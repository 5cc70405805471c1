/*
 * Concrete binding for the one-on-one chat room layout: it finds every view in the inflated tree,
 * wires ten click listeners to the current ChatRoom1V1VM and tracks pending rebind work in a
 * dirty-flag word. Construction maps the tree into a 39-slot array, hands the views to the
 * superclass, then calls invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings
 * attaches the listeners only when that bit is set. Each listener carries an integer id; a click
 * comes back through _internalCallbackOnClick, which reads the view model at that moment and calls
 * the matching handler, or does nothing while no model is set.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.generated.callback.OnClickListener;

/**
 * Implements the Listener interface so the OnClickListener objects created below can call back
 * into this instance with their own id.
 */
public class ActivityChatRoom1v1BindingImpl extends ActivityChatRoom1v1Binding implements cn.lansarex.chatroommodule.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 through 38 of the bindings array; slots 0 to 10, which hold
        // the root and the ten clickable views, are filled by mapBindings without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 11);
        sViewsWithIds.put(R.id.chat_room_top_title, 12);
        sViewsWithIds.put(R.id.tv_1v1_desc, 13);
        sViewsWithIds.put(R.id.mic_1v1_layout, 14);
        sViewsWithIds.put(R.id.owner_ripple, 15);
        sViewsWithIds.put(R.id.tv_owner_nickname, 16);
        sViewsWithIds.put(R.id.iv_left, 17);
        sViewsWithIds.put(R.id.svga_1v1_left, 18);
        sViewsWithIds.put(R.id.wave_heart, 19);
        sViewsWithIds.put(R.id.iv_heart_line, 20);
        sViewsWithIds.put(R.id.svga_heart, 21);
        sViewsWithIds.put(R.id.tv_fate_value, 22);
        sViewsWithIds.put(R.id.tv_fate_value_num, 23);
        sViewsWithIds.put(R.id.iv_right, 24);
        sViewsWithIds.put(R.id.svga_1v1_right, 25);
        sViewsWithIds.put(R.id.customer_ripple, 26);
        sViewsWithIds.put(R.id.iv_mic_bimai, 27);
        sViewsWithIds.put(R.id.tv_customer_nickname, 28);
        sViewsWithIds.put(R.id.view_label, 29);
        sViewsWithIds.put(R.id.tv_room_label, 30);
        sViewsWithIds.put(R.id.tv_room_name, 31);
        sViewsWithIds.put(R.id.chat_message_list, 32);
        sViewsWithIds.put(R.id.bottom_layout, 33);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 34);
        sViewsWithIds.put(R.id.ev_msg_input, 35);
        sViewsWithIds.put(R.id.gift_view, 36);
        sViewsWithIds.put(R.id.view_effect, 37);
        sViewsWithIds.put(R.id.fate_value_view, 38);
    }
    /**
     * One listener per clickable view; each field number is its callback id plus 9, for example
     * mCallback15 carries id 6 and is set on ivVoice.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback18;

    public ActivityChatRoom1v1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the total slot count: the root and ten clickable views at 0 to 10, plus the 28
        // id-mapped views at 11 to 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoom1v1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used only by the view model at local field
        // 0. Slots are cast in the superclass's parameter order; for example slot 0, the root,
        // becomes viewChatRoomNormal and slot 33 becomes bottomLayout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[26]
            , (android.widget.EditText) bindings[35]
            , (android.view.View) bindings[3]
            , (cn.lansarex.chatroommodule.widget.FateValueDescView) bindings[38]
            , (cn.lansarex.chatroommodule.widget.GiftView) bindings[36]
            , (android.widget.ImageView) bindings[11]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[18]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[29]
            , (cn.lansarex.commlib.widgets.WaveProgressView) bindings[19]
            );
        // Resets the tags on the slot 0 to 10 views once mapping has found them.
        this.fateClickView.setTag(null);
        this.ivCustomerMic.setTag(null);
        this.ivGift.setTag(null);
        this.ivGiveGiftDoubleClick.setTag(null);
        this.ivMinimize.setTag(null);
        this.ivMore.setTag(null);
        this.ivOwnerMic.setTag(null);
        // ivVoice gets the tag string "open" instead of null, so code reading its tag sees "open"
        // until something changes it.
        this.ivVoice.setTag("open");
        this.micStatusView.setTag(null);
        this.tvFateValueDesc.setTag(null);
        this.viewChatRoomNormal.setTag(null);
        // Marks the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Listeners are built after the super call because they need this as their target; their
        // ids 1 to 10 choose the case in _internalCallbackOnClick.
        mCallback15 = new OnClickListener(this, 6);
        mCallback11 = new OnClickListener(this, 2);
        mCallback19 = new OnClickListener(this, 10);
        mCallback16 = new OnClickListener(this, 7);
        mCallback12 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 8);
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 9);
        // Ensures the first executeBindings attaches all ten listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial all-ones value and any pending
                // bits with only the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0 from a model change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.ChatRoom1V1VM, so the caller can tell
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.ChatRoom1V1VM == variableId) {
            setChatRoom1V1VM((cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatRoom1V1VM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM ChatRoom1V1VM) {
        // Registers the model as observed local field 0 before storing it, so its change notices
        // are routed to onFieldChange.
        updateRegistration(0, ChatRoom1V1VM);
        this.mChatRoom1V1VM = ChatRoom1V1VM;
        synchronized(this) {
            // Bit 0 records a model change; executeBindings acts only on bit 0x2, because the
            // listeners look the model up at click time and need no reattaching.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the bindable property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.ChatRoom1V1VM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered by setChatRoom1V1VM; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoom1V1VM((cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatRoom1V1VM(cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM ChatRoom1V1VM, int fieldId) {
        // Only a whole-object change notice marks the binding dirty; notices for single properties
        // return false and schedule nothing.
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
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
        // Listeners are attached only on a full rebind, such as the first one after construction;
        // a later setChatRoom1V1VM sets only bit 0x1, so this block is skipped, and the existing
        // listeners still reach the new model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fateClickView.setOnClickListener(mCallback12);
            this.ivCustomerMic.setOnClickListener(mCallback13);
            this.ivGift.setOnClickListener(mCallback18);
            this.ivGiveGiftDoubleClick.setOnClickListener(mCallback19);
            this.ivMinimize.setOnClickListener(mCallback10);
            this.ivMore.setOnClickListener(mCallback17);
            this.ivOwnerMic.setOnClickListener(mCallback11);
            this.ivVoice.setOnClickListener(mCallback15);
            this.micStatusView.setOnClickListener(mCallback16);
            this.tvFateValueDesc.setOnClickListener(mCallback14);
        }
    }

    /**
     * Shared entry point for all ten listeners; sourceId is the id given at construction, so a tap
     * on ivGift arrives as 9 and calls onClickGiftBtn. Each case copies mChatRoom1V1VM to a local
     * once, so a concurrent set cannot turn it null between the check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // Id 1 comes from ivMinimize; the clicked view is passed on to the handler.
        case 1: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickMinimize(callbackArg_0);
            }
            break;
        }
        // Id 2 comes from ivOwnerMic; the handler takes no view.
        case 2: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.clickOwnMicIcon();
            }
            break;
        }
        // Id 3 comes from fateClickView.
        case 3: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.clickFateView();
            }
            break;
        }
        // Id 4 comes from ivCustomerMic.
        case 4: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.clickCustomerMicIcon();
            }
            break;
        }
        // Id 5 comes from tvFateValueDesc.
        case 5: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickFateValueDescTv();
            }
            break;
        }
        // Id 6 comes from ivVoice; its "open" tag is not passed, because the handler takes no
        // view.
        case 6: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickMicBtn();
            }
            break;
        }
        // Id 7 comes from micStatusView.
        case 7: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickGetMicBtn();
            }
            break;
        }
        // Id 8 comes from ivMore; the clicked view is passed on.
        case 8: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickMoreBtn(callbackArg_0);
            }
            break;
        }
        // Id 9 comes from ivGift.
        case 9: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.onClickGiftBtn();
            }
            break;
        }
        // Id 10 comes from ivGiveGiftDoubleClick; the clicked view is passed on.
        case 10: {
            // localize variables for thread safety
            cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
            // chatRoom1V1VM != null
            boolean chatRoom1V1VMJavaLangObjectNull = false;



            chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
            if (chatRoom1V1VMJavaLangObjectNull) {




                chatRoom1V1VM.giveGiftDoubleClick(callbackArg_0);
            }
            break;
        }
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x2; only bits 0x1 and 0x2 are ever read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatRoom1V1VM
        flag 1 (0x2L): null
    flag mapping end*/
}
