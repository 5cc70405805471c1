/*
 * Binds the one-on-one chat room fragment layout to a ChatRoom1V1VM and a BottomBarState. It
 * resolves 61 views from the inflated hierarchy, wires six click listeners that route back into
 * handleClick, and shows or hides the message red point from the bottom bar's tabIndex value.
 * Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose inputs changed. The view model is read when a click happens, and the bindings of an
 * inflated stub at slot 18 run at the end of each pass.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;
import cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM;

public class FragmentChatRoom1v1BindingImpl extends FragmentChatRoom1v1Binding implements ClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 8 to 60. Slots 0 to 7
     * are not listed here and are filled from the views' binding tags, which is why mapBindings is
     * asked for 61 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 8);
        sViewsWithIds.put(R.id.iv_chat_room_background_shade, 9);
        sViewsWithIds.put(R.id.chat_room_top_title, 10);
        sViewsWithIds.put(R.id.fl_lock, 11);
        sViewsWithIds.put(R.id.tv_room_theme, 12);
        sViewsWithIds.put(R.id.tv_room_id, 13);
        sViewsWithIds.put(R.id.tv_room_label, 14);
        sViewsWithIds.put(R.id.roomRankingEntry, 15);
        sViewsWithIds.put(R.id.iv_notice, 16);
        sViewsWithIds.put(R.id.iv_music, 17);
        sViewsWithIds.put(R.id.vsMiniAirDrop, 18);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 19);
        sViewsWithIds.put(R.id.tv_match_value, 20);
        sViewsWithIds.put(R.id.tv_1v1_desc, 21);
        sViewsWithIds.put(R.id.mic_1v1_layout, 22);
        sViewsWithIds.put(R.id.owner_ripple, 23);
        sViewsWithIds.put(R.id.iv_owner_mic, 24);
        sViewsWithIds.put(R.id.ivRoleTag, 25);
        sViewsWithIds.put(R.id.rl_owner_bubble, 26);
        sViewsWithIds.put(R.id.iv_owner_bubble_gift, 27);
        sViewsWithIds.put(R.id.tv_owner_nickname, 28);
        sViewsWithIds.put(R.id.tvOwnerHotValue, 29);
        sViewsWithIds.put(R.id.iv_left, 30);
        sViewsWithIds.put(R.id.svga_1v1_left, 31);
        sViewsWithIds.put(R.id.vCompanyHeartView, 32);
        sViewsWithIds.put(R.id.iv_small_gift_icon, 33);
        sViewsWithIds.put(R.id.svga_small_gift_circle, 34);
        sViewsWithIds.put(R.id.iv_heart_line, 35);
        sViewsWithIds.put(R.id.iv_right, 36);
        sViewsWithIds.put(R.id.svga_1v1_right, 37);
        sViewsWithIds.put(R.id.customer_ripple, 38);
        sViewsWithIds.put(R.id.iv_customer_mic, 39);
        sViewsWithIds.put(R.id.rl_customer_bubble, 40);
        sViewsWithIds.put(R.id.iv_customer_bubble_gift, 41);
        sViewsWithIds.put(R.id.iv_mic_bimai, 42);
        sViewsWithIds.put(R.id.tv_customer_nickname, 43);
        sViewsWithIds.put(R.id.tvCustomerHotValue, 44);
        sViewsWithIds.put(R.id.chat_message_list, 45);
        sViewsWithIds.put(R.id.bottom_layout, 46);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 47);
        sViewsWithIds.put(R.id.ev_msg_input, 48);
        sViewsWithIds.put(R.id.iv_voice, 49);
        sViewsWithIds.put(R.id.mic_status_view, 50);
        sViewsWithIds.put(R.id.tv_speak_tip, 51);
        sViewsWithIds.put(R.id.svsJumps, 52);
        sViewsWithIds.put(R.id.room_top_more_stub, 53);
        sViewsWithIds.put(R.id.room_setting_stub, 54);
        sViewsWithIds.put(R.id.gift_view, 55);
        sViewsWithIds.put(R.id.view_effect, 56);
        sViewsWithIds.put(R.id.fate_value_view, 57);
        sViewsWithIds.put(R.id.svsResultRedPacket, 58);
        sViewsWithIds.put(R.id.svsRedPacketRain, 59);
        sViewsWithIds.put(R.id.flRoomPlay, 60);
    }
    /**
     * Each listener is a ClickListener that holds this handler and a fixed source id from 1 to 6,
     * which selects a case in handleClick. They are created once in the constructor and attached
     * only during the initial bind.
     */
    private final android.view.View.OnClickListener topMoreClickListener;
    private final android.view.View.OnClickListener fateValueDescClickListener;
    private final android.view.View.OnClickListener soundClickListener;
    private final android.view.View.OnClickListener giftClickListener;
    private final android.view.View.OnClickListener giveGiftClickListener;
    private final android.view.View.OnClickListener moreClickListener;
    // dirty bits: 0x1 bottomBarModel.count, 0x2 viewModel, 0x4 bottomBarModel, 0x8 initial bind
    private long mDirtyFlags = -1L;
    /**
     * Public entry point: mapBindings walks root and fills an array of 61 slots using
     * sViewsWithIds, and the private constructor then unpacks that array.
     */
    public FragmentChatRoom1v1BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count: slot 0 watches the bottom bar ObservableInt and slot 1
     * watches the view model, matching the cases in onFieldChange. Each cast reads a fixed slot of
     * bindings, so a layout change that moves or retypes a view must be reflected both here and in
     * sViewsWithIds.
     */
    private FragmentChatRoom1v1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[38]
            , (android.widget.EditText) bindings[48]
            , (android.view.View) bindings[2]
            , (cn.lansarex.chatroommodule.widget.FateValueDescView) bindings[57]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[60]
            , (cn.lansarex.gift.GiftView) bindings[55]
            , (cn.lansarex.chatroommodule.views.MessageRedPointView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[41]
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[39]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[5]
            , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[24]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[50]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[26]
            , (cn.lansarex.chatroommodule.widget.RoomRankingEntry) bindings[15]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[54]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[53]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[37]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (cn.lansarex.commlib.feature.jump.JumpConfigViewStub) bindings[52]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[19]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[59]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[58]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[51]
            , (cn.lansarex.commlib.widgets.heart.CompanyHeartView) bindings[32]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[56]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            );
        // Views found through their binding tag have that tag cleared once they are bound.
        this.overlayView.setTag(null);
        this.messageRedPoint.setTag(null);
        this.leftMicIcon.setTag(null);
        this.leftSeatIcon.setTag(null);
        this.musicIcon.setTag(null);
        this.rightSeatIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.topBarLayout.setTag(null);
        // Ties the stub's own binding to this one once the stub is inflated, so executeBindings
        // can run it after this binding's pass.
        this.viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        // The source ids passed here must match the case labels in handleClick; an id with no
        // matching case makes its view's click do nothing.
        this.giftClickListener = new ClickListener(this, 5);
        this.topMoreClickListener = new ClickListener(this, 1);
        this.fateValueDescClickListener = new ClickListener(this, 2);
        this.soundClickListener = new ClickListener(this, 3);
        this.giveGiftClickListener = new ClickListener(this, 6);
        this.moreClickListener = new ClickListener(this, 4);
        // Schedules the first pass with only bit 0x8 set, which sets the red point visibility and
        // attaches all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags instead of OR-ing them. Bit 0x8 alone is enough, because it is part of
        // both the 0xd mask and the listener check in executeBindings, so every block runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the window before the first pass has run.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.bottomBarModel == variableId) {
            setBottomBarModel((BottomBarState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChatRoom1V1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomBarModel(BottomBarState BottomBarModel) {
        this.mBottomBarModel = BottomBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomBarModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ChatRoom1V1VM ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBottomBarCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onViewModelChanged((ChatRoom1V1VM) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableInt reports when it is set, and marks bit 0x1.
     */
    private boolean onBottomBarCountChanged(androidx.databinding.ObservableInt BottomBarCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts here; a change to a single property of the view
     * model triggers no rebind.
     */
    private boolean onViewModelChanged(ChatRoom1V1VM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that lands during this pass sets
        // fresh bits and schedules its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt bottomBarModelCount = null;
        cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;
        int messageRedPointVisibility = 0;
        cn.lansarex.baseproject.widget.bottomBar.BottomBarState bottomBarModel = this.mBottomBarModel;
        int bottomBarModelCountValue = 0;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8: the count changed, a new bottom bar state was
        // set, or this is the initial bind.
        if ((dirtyFlags & 0xdL) != 0) {
                if (bottomBarModel != null) {
                    bottomBarModelCount = bottomBarModel.tabIndex;
                }
                // Re-registers slot 0 on the current ObservableInt. With no bottom bar state this
                // passes null, which stops watching the old one.
                updateRegistration(0, bottomBarModelCount);

                if (bottomBarModelCount != null) {
                    // With no state or no ObservableInt the value stays 0. For example, a tabIndex
                    // holding 3 gives visibility 0 (View.VISIBLE), while a null bottom bar leaves
                    // the value at 0 and gives visibility 8 (View.GONE).
                    bottomBarModelCountValue = bottomBarModelCount.get();
                }

                boolean countIsZero = bottomBarModelCountValue == 0;
                dirtyFlags |= countIsZero ? 0x20L : 0x10L;
                // the red point is hidden while the count is zero
                messageRedPointVisibility = countIsZero ? 8 : 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.messageRedPoint.setVisibility(messageRedPointVisibility);
        }
        // Runs only on a pass that includes bit 0x8, meaning the first pass and any pass after
        // invalidateAll; later passes leave the listeners in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.overlayView.setOnClickListener(fateValueDescClickListener);
            this.leftMicIcon.setOnClickListener(giftClickListener);
            this.leftSeatIcon.setOnClickListener(giveGiftClickListener);
            this.musicIcon.setOnClickListener(moreClickListener);
            this.rightSeatIcon.setOnClickListener(soundClickListener);
            this.shareIcon.setOnClickListener(topMoreClickListener);
        }
        // Once the stub at slot 18 has been inflated with a binding, that binding's pending work
        // runs as part of this pass. Before then getBinding returns null and this step does
        // nothing.
        if (viewStubProxy.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(viewStubProxy.getBinding());
        }
    }
    /**
     * Reads this.mViewModel at click time, so a later setViewModel applies without setting the
     * listeners again. With no view model the click is dropped, and an unknown source id does
     * nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 5 is giftClickListener, which is attached to leftMicIcon; onClickGiftBtn does
            // not receive the clicked view.
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // Reading the field once into a local means the null check and the call use the
                // same reference, even if setViewModel runs in between.
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickGiftBtn();
                }
                break;
            }
            // Source 1 is topMoreClickListener, which is attached to shareIcon and passes the
            // clicked view on.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickTopMore(callbackArg_0);
                }
                break;
            }
            // Source 3 is soundClickListener, which is attached to rightSeatIcon.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickSoundBtn();
                }
                break;
            }
            // Source 6 is giveGiftClickListener, which is attached to leftSeatIcon and passes the
            // clicked view to giveGiftDoubleClick.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
            // Source 2 is fateValueDescClickListener, which is attached to overlayView.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickFateValueDescTv();
                }
                break;
            }
            // Source 4 is moreClickListener, which is attached to musicIcon and passes the clicked
            // view on.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickMoreBtn(callbackArg_0);
                }
                break;
            }
        }
    }
}
