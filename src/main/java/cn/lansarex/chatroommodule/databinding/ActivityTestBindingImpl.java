/*
 * Connects a chat-room screen's views to a ChatRoom1V1VM view model through Android data binding.
 * The constructor collects 33 view slots, hands them to the superclass, builds nine click
 * listeners carrying ids 1 to 9 and marks everything dirty. executeBindings then attaches those
 * listeners once, and _internalCallbackOnClick turns each id into one view-model call. The view
 * model is the single observed object and every click reads it at click time, so replacing the
 * model needs no listener rewiring. A long of dirty flags, guarded by synchronizing on this,
 * records what the next binding pass must do.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

/**
 * Implements the callback listener interface so this object can be handed to each click listener
 * built in the constructor.
 */
public class ActivityTestBindingImpl extends ActivityTestBinding implements cn.lansarex.chatroommodule.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array; only slots 10 to 32 appear here, while
     * slots 0 to 9 hold the ten views whose tags the constructor resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: this view lands in bindings[10], which the superclass call below casts to
        // ImageView.
        sViewsWithIds.put(R.id.iv_chat_room_background, 10);
        sViewsWithIds.put(R.id.chat_room_top_title, 11);
        sViewsWithIds.put(R.id.tv_1v1_desc, 12);
        sViewsWithIds.put(R.id.mic_1v1_layout, 13);
        sViewsWithIds.put(R.id.owner_ripple, 14);
        sViewsWithIds.put(R.id.tv_owner_nickname, 15);
        sViewsWithIds.put(R.id.svga_1v1_left, 16);
        sViewsWithIds.put(R.id.wave_heart, 17);
        sViewsWithIds.put(R.id.svga_heart, 18);
        sViewsWithIds.put(R.id.svga_1v1_right, 19);
        sViewsWithIds.put(R.id.iv_mic_bimai, 20);
        sViewsWithIds.put(R.id.customer_ripple, 21);
        sViewsWithIds.put(R.id.tv_customer_nickname, 22);
        sViewsWithIds.put(R.id.view_label, 23);
        sViewsWithIds.put(R.id.tv_room_label, 24);
        sViewsWithIds.put(R.id.tv_room_name, 25);
        sViewsWithIds.put(R.id.chat_message_list, 26);
        sViewsWithIds.put(R.id.bottom_layout, 27);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 28);
        sViewsWithIds.put(R.id.ev_msg_input, 29);
        sViewsWithIds.put(R.id.gift_view, 30);
        sViewsWithIds.put(R.id.view_effect, 31);
        sViewsWithIds.put(R.id.fate_value_view, 32);
    }
    // listeners
    private final View.OnClickListener mCallback87;
    /**
     * Each listener is final and set once in the constructor. The digits in a field's name differ
     * from the source id it carries: mCallback86 carries 7 and mCallback80 carries 1.
     */
    private final View.OnClickListener mCallback86;
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback88;
    private final View.OnClickListener mCallback85;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback81;

    /**
     * mapBindings fills an array of 33 slots from root, placing the views listed in sViewsWithIds
     * by their mapped slot, then the private constructor does the rest.
     */
    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the view model, is
        // registered in setChatRoom1V1VM and handled in onFieldChange. Each cast fixes a slot to
        // one view type, so a layout with a different view in that slot fails here with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (cn.lansarex.commlib.widgets.RoomRippleView) bindings[21]
            , (android.widget.EditText) bindings[29]
            , (cn.lansarex.chatroommodule.widget.FateValueDescView) bindings[32]
            , (cn.lansarex.commlib.gift.GiftView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[6]
            , (cn.lansarex.commlib.widgets.RoomRippleView) bindings[14]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[16]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[19]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (cn.lansarex.commlib.widgets.WaveProgressView) bindings[17]
            );
        // Tags are reset only after mapBindings has already filled the array from them.
        this.ivCustomerMic.setTag(null);
        this.ivGift.setTag(null);
        this.ivGiveGiftDoubleClick.setTag(null);
        this.ivMinimize.setTag(null);
        this.ivMore.setTag(null);
        this.ivOwnerMic.setTag(null);
        // Unlike the other nine views, ivVoice is left tagged "open", so code reading its tag sees
        // "open" until something changes it.
        this.ivVoice.setTag("open");
        this.micStatusView.setTag(null);
        this.tvFateValueDesc.setTag(null);
        this.viewChatRoomNormal.setTag(null);
        // Records this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback87 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 8);
        // Source ids pair with views in executeBindings: ivVoice gets mCallback84, built with id
        // 5, and case 5 below calls onClickMicBtn.
        mCallback86 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 7);
        mCallback84 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 5);
        mCallback82 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 3);
        mCallback80 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 1);
        mCallback88 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 9);
        mCallback85 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 6);
        mCallback83 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 4);
        mCallback81 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners exist: it sets flag 0x2, and without that bit
        // executeBindings never attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit and leaving only 0x2, so
                // the next pass rewires all listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidation or view-model change until the binding pass that clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ChatRoom1V1VM is accepted; any other id returns false with nothing changed. A
        // value of the wrong type throws ClassCastException from the cast, while null passes
        // through.
        if (BR.ChatRoom1V1VM == variableId) {
            setChatRoom1V1VM((cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatRoom1V1VM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM ChatRoom1V1VM) {
        // Registers the model as observed field 0, which is what routes its change notices to
        // onFieldChange case 0; null is accepted.
        updateRegistration(0, ChatRoom1V1VM);
        this.mChatRoom1V1VM = ChatRoom1V1VM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ChatRoom1V1VM);
        // Bit 0x1 alone changes no view in executeBindings; a new model takes effect because each
        // click reads mChatRoom1V1VM when it happens.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChatRoom1V1VM((cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatRoom1V1VM(cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM ChatRoom1V1VM, int fieldId) {
        // Only a whole-object notice (BR._all) marks the model dirty and returns true; a notice
        // for one property returns false and causes no rebind.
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
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
        // Only the 0x2 bit from invalidateAll attaches listeners; a pass caused by a new view
        // model alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivCustomerMic.setOnClickListener(mCallback83);
            this.ivGift.setOnClickListener(mCallback87);
            this.ivGiveGiftDoubleClick.setOnClickListener(mCallback88);
            this.ivMinimize.setOnClickListener(mCallback80);
            this.ivMore.setOnClickListener(mCallback86);
            this.ivOwnerMic.setOnClickListener(mCallback81);
            this.ivVoice.setOnClickListener(mCallback84);
            this.micStatusView.setOnClickListener(mCallback85);
            this.tvFateValueDesc.setOnClickListener(mCallback82);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM chatRoom1V1VM = mChatRoom1V1VM;
        // chatRoom1V1VM != null
        boolean chatRoom1V1VMJavaLangObjectNull = false;



        // The cases match the ids given to the listeners, and an unknown id does nothing. Each
        // case skips its call when no model is set, so clicks before setChatRoom1V1VM are dropped.
        switch(sourceId) {
            // Id 1 comes from ivMinimize through mCallback80; the clicked view is passed on.
            case 1: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickMinimize(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from ivOwnerMic through mCallback81.
            case 2: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.clickOwnMicIcon();
                }
                break;
            }
            // Id 3 comes from tvFateValueDesc through mCallback82.
            case 3: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickFateValueDescTv();
                }
                break;
            }
            // Id 4 comes from ivCustomerMic through mCallback83.
            case 4: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.clickCustomerMicIcon();
                }
                break;
            }
            case 5: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickMicBtn();
                }
                break;
            }
            // Id 6 comes from micStatusView through mCallback85.
            case 6: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickGetMicBtn();
                }
                break;
            }
            // Id 7 comes from ivMore through mCallback86; the clicked view is passed on.
            case 7: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickMoreBtn(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from ivGift through mCallback87.
            case 8: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.onClickGiftBtn();
                }
                break;
            }
            // Id 9 comes from ivGiveGiftDoubleClick through mCallback88; the clicked view is
            // passed on.
            case 9: {
                // chatRoom1V1VM != null
                chatRoom1V1VMJavaLangObjectNull = (chatRoom1V1VM) != (null);
                if (chatRoom1V1VMJavaLangObjectNull) {


                    chatRoom1V1VM.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatRoom1V1VM
        flag 1 (0x2L): null
    flag mapping end*/
}
