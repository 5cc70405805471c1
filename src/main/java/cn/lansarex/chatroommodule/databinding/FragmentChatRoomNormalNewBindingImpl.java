/*
 * Binds the normal chat-room fragment layout to two variables, a ChatRoomNormalNewVM and a
 * BottomBarState, through a bitmask of dirty flags. Setters and observer callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits under the lock and applies
 * just the view updates those bits select. Five click listeners send taps back through
 * handleClick, which calls a view-model method read at tap time. The bottom bar's tabIndex drives
 * the red-point view's visibility, and after each pass any inflated stub that has a binding runs
 * it too.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

/**
 * Implements ClickHandler so the ClickListener objects built in the constructor can call back into
 * handleClick with their numeric id.
 */
public class FragmentChatRoomNormalNewBindingImpl extends FragmentChatRoomNormalNewBinding implements cn.lansarex.chatroommodule.listener.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts carry their own bindings here, so mapBindings receives null for
        // them.
        sIncludes = null;
        // Maps view ids to their slot in the bindings array for views that have an id but no
        // binding expression; they fill slots 7 through 49 of the 50-slot array, and slots below 7
        // are not listed in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 7);
        sViewsWithIds.put(R.id.iv_chat_room_background_shade, 8);
        sViewsWithIds.put(R.id.chat_room_top_title, 9);
        sViewsWithIds.put(R.id.fl_lock, 10);
        sViewsWithIds.put(R.id.tv_room_theme, 11);
        sViewsWithIds.put(R.id.tv_room_id, 12);
        sViewsWithIds.put(R.id.tv_room_label, 13);
        sViewsWithIds.put(R.id.roomRankingEntry, 14);
        sViewsWithIds.put(R.id.view_mic_list, 15);
        sViewsWithIds.put(R.id.iv_notice, 16);
        sViewsWithIds.put(R.id.iv_music, 17);
        sViewsWithIds.put(R.id.vsMiniAirDrop, 18);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 19);
        sViewsWithIds.put(R.id.view_offline_mic_list, 20);
        sViewsWithIds.put(R.id.chat_message_list, 21);
        sViewsWithIds.put(R.id.vsAppNotify, 22);
        sViewsWithIds.put(R.id.vsJoinRoomType1, 23);
        sViewsWithIds.put(R.id.vsJoinRoomType2, 24);
        sViewsWithIds.put(R.id.svgJoinRoom, 25);
        sViewsWithIds.put(R.id.clFreeGiftPrompt, 26);
        sViewsWithIds.put(R.id.tvFreeGiftPrompt, 27);
        sViewsWithIds.put(R.id.ivLookVideo, 28);
        sViewsWithIds.put(R.id.bottom_layout, 29);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 30);
        sViewsWithIds.put(R.id.inputIcon, 31);
        sViewsWithIds.put(R.id.ev_msg_input, 32);
        sViewsWithIds.put(R.id.iv_voice, 33);
        sViewsWithIds.put(R.id.mic_status_view, 34);
        sViewsWithIds.put(R.id.iv_more, 35);
        sViewsWithIds.put(R.id.svsJumps, 36);
        sViewsWithIds.put(R.id.clLineUp, 37);
        sViewsWithIds.put(R.id.ivLineUp, 38);
        sViewsWithIds.put(R.id.tvLineUp, 39);
        sViewsWithIds.put(R.id.tvLineUpNum, 40);
        sViewsWithIds.put(R.id.room_top_more_stub, 41);
        sViewsWithIds.put(R.id.room_setting_stub, 42);
        sViewsWithIds.put(R.id.view_effect, 43);
        sViewsWithIds.put(R.id.svsResultRedPacket, 44);
        sViewsWithIds.put(R.id.vsLottery, 45);
        sViewsWithIds.put(R.id.gift_view, 46);
        sViewsWithIds.put(R.id.svsGift, 47);
        sViewsWithIds.put(R.id.svsRedPacketRain, 48);
        sViewsWithIds.put(R.id.flRoomPlay, 49);
    }
    /**
     * Listeners are created once in the constructor and attached on a pass that has bit 0x8. Each
     * carries the number of a case in handleClick: mCallback11 is 1, mCallback12 is 2, mCallback14
     * is 3, mCallback15 is 4 and mCallback13 is 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public FragmentChatRoomNormalNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 50-slot view array from the inflated root, then hands it to the private
        // constructor, which casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomNormalNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for the view model and slot 1 for the
        // bottom bar's tabIndex, matching the two cases in onFieldChange. Every slot number below
        // must agree with sViewsWithIds. ViewStub slots are wrapped in ViewStubProxy so each stub
        // can be inflated later.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[32]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[49]
            , (cn.lansarex.gift.GiftView) bindings[46]
            , (cn.lansarex.chatroommodule.views.MessageRedPointView) bindings[4]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[33]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[34]
            , (cn.lansarex.chatroommodule.widget.RoomRankingEntry) bindings[14]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[42]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[41]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[47]
            , (cn.lansarex.commlib.feature.jump.JumpConfigViewStub) bindings[36]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[19]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[48]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[44]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[43]
            , (com.google.android.flexbox.FlexboxLayout) bindings[15]
            , (cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList) bindings[20]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[23])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[45]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            );
        // Clears the binding tags these views carried in the layout, now that each one is held in
        // a field.
        this.topLeftIcon.setTag(null);
        this.redPointView.setTag(null);
        this.getMicIcon.setTag(null);
        this.giftIcon.setTag(null);
        this.shadeIcon.setTag(null);
        this.backIcon.setTag(null);
        this.musicLayout.setTag(null);
        // Linking each stub proxy to this binding lets a stub that is inflated later carry a
        // binding that the tail of executeBindings can run.
        this.airDropViewStub.setContainingBinding(this);
        this.redPacketViewStub.setContainingBinding(this);
        this.effectViewStub.setContainingBinding(this);
        this.lockViewStub.setContainingBinding(this);
        // Tags the root with this binding, so a later binding lookup on the same view finds this
        // object.
        this.setRootTag(root);
        // listeners
        mCallback15 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 4);
        mCallback13 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 5);
        mCallback11 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 1);
        mCallback14 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 3);
        mCallback12 = new cn.lansarex.chatroommodule.listener.ClickListener(this, 2);
        // Sets the starting dirty state, so the first pass attaches the click listeners and
        // computes the red-point visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8 rather than ORing it in. Because 0x8 falls inside
                // the 0xe mask in executeBindings, this one bit is enough to redo the listeners,
                // the tabIndex registration and the red-point visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is waiting for executeBindings; the bindings of
            // inflated stubs are not checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two variable ids declared for this layout are accepted. Any other id leaves
        // both variables untouched and makes the method return false.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM) variable);
        }
        else if (BR.bottomBarViewModel == variableId) {
            setBottomBarViewModel((cn.lansarex.baseproject.widget.bottomBar.BottomBarState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM viewModel) {
        // Observes the new view model in slot 0 in place of any previous one, so its
        // BR.fieldChange notifications reach handleVmChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 lies outside every mask tested in executeBindings, so a new view model
            // changes no view directly. Taps still reach it, because handleClick reads mViewModel
            // at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomBarViewModel(@Nullable cn.lansarex.baseproject.widget.bottomBar.BottomBarState bottomBarViewModel) {
        // The state object itself is not observed here. Only its tabIndex is watched, and that
        // registration happens during executeBindings, so if the object later swaps in a different
        // tabIndex instance, that goes unseen until another pass runs.
        this.mBottomBarViewModel = bottomBarViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xe mask, so the next pass re-reads tabIndex and registers it
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomBarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration: 0 is the view model and 1 is
        // tabIndex. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return handleVmChange((cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM) object, fieldId);
            case 1 :
                return handleObservableChange((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean handleVmChange(cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM vmChange, int fieldId) {
        // Only BR.fieldChange counts; any other property change reported by the view model returns
        // false and schedules nothing.
        if (fieldId == BR.fieldChange) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean handleObservableChange(androidx.databinding.ObservableInt observableInt, int fieldId) {
        // ObservableInt reports its own value changes with BR._all, so every set of tabIndex turns
        // on bit 0x2.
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
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet = false;
        cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM viewModel = mViewModel;
        cn.lansarex.baseproject.widget.bottomBar.BottomBarState bottomBarViewModel = mBottomBarViewModel;
        androidx.databinding.ObservableInt bottomBarViewModelTabIndex = null;
        int androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet2 = 0;
        int redPointViewAndroidVisibilityViewGONEViewVISIBLE = 0;

        // Mask 0xe covers a tabIndex change (0x2), a new bottom bar state (0x4) and invalidateAll
        // (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (bottomBarViewModel != null) {
                    // read bottomBarViewModel.tabIndex
                    bottomBarViewModelTabIndex = bottomBarViewModel.tabIndex;
                }
                // Registers slot 1 again on each pass, so observation follows whichever
                // ObservableInt the current state holds, or ends when there is none.
                updateRegistration(1, bottomBarViewModelTabIndex);


                // A null state or a null tabIndex leaves the value at 0, which is then handled the
                // same way as tab 0.
                if (bottomBarViewModelTabIndex != null) {
                    // read bottomBarViewModel.tabIndex.get()
                    androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet1 = bottomBarViewModelTabIndex.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())
                androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet1);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())) != (0)
                androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet = (androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet2) != (0);
            // Worked example: tabIndex 0 makes the "!= 0" test false, viewModelIsShow true and the
            // red-point view GONE. tabIndex 2 gives true, then false, then VISIBLE.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read !((androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())) != (0))
            viewModelIsShow = !(androidxDatabindingViewDataBindingSafeUnboxBottomBarViewModelTabIndexGet);
            // read !(androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())) != (0) ? View.GONE : View.VISIBLE
            redPointViewAndroidVisibilityViewGONEViewVISIBLE = ((viewModelIsShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x8 comes from invalidateAll, so listeners are attached on the first pass and after
        // a full invalidation, not on ordinary variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Wiring: topLeftIcon sends id 2 (clickEmojiIcon), getMicIcon sends 4
            // (onClickGiftBtn), giftIcon sends 5 (giveGiftDoubleClick), shadeIcon sends 3
            // (onClickSoundBtn) and backIcon sends 1 (onClickTopMore).
            this.topLeftIcon.setOnClickListener(mCallback12);
            this.getMicIcon.setOnClickListener(mCallback15);
            this.giftIcon.setOnClickListener(mCallback13);
            this.shadeIcon.setOnClickListener(mCallback14);
            this.backIcon.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the visibility computed in the first 0xe block of this same pass; the identical
            // mask makes sure the value was computed before it is applied.
            this.redPointView.setVisibility(redPointViewAndroidVisibilityViewGONEViewVISIBLE);
        }
        // A stub that has not been inflated, or was inflated without a binding, returns null here
        // and is skipped. Each stub binding that exists has its pending work run after this
        // binding's own views.
        if (airDropViewStub.getBinding() != null) {
            executeBindingsOn(airDropViewStub.getBinding());
        }
        if (redPacketViewStub.getBinding() != null) {
            executeBindingsOn(redPacketViewStub.getBinding());
        }
        if (effectViewStub.getBinding() != null) {
            executeBindingsOn(effectViewStub.getBinding());
        }
        if (lockViewStub.getBinding() != null) {
            executeBindingsOn(lockViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM viewModel = mViewModel;



        // The view model is read once into a local, and each case skips its call when that local
        // is null, so a tap while no view model is set does nothing. An id without a case falls
        // through the switch with no effect.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Ids 1 and 5 pass the tapped view on to the view model; ids 2, 3 and 4 call
                    // methods that take no argument.
                    viewModel.onClickTopMore(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGiftBtn();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSoundBtn();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickEmojiIcon();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): bottomBarViewModel.tabIndex
        flag 2 (0x4L): bottomBarViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): (androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())) != (0)
        flag 5 (0x20L): (androidx.databinding.ViewDataBinding.safeUnbox(bottomBarViewModel.tabIndex.get())) == (0)
    flag mapping end*/
}
