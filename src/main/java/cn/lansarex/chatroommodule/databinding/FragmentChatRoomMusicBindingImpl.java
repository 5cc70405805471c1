/*
 * Binds the music chat room fragment's views to a ChatRoomMusicVM and a BottomBarState. The
 * constructor fills 42 view slots through mapBindings, passes them to the superclass, builds ten
 * click listeners and calls invalidateAll, so the first executeBindings pass attaches every
 * listener. Setters and observable callbacks only set bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits, recomputes the red
 * point visibility from bottomBar.tabIndex and then runs the inflated stub's binding. Clicks come
 * back through handleClick, which switches on the listener's id and calls the view model.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class FragmentChatRoomMusicBindingImpl extends FragmentChatRoomMusicBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_room_background, 12);
        sViewsWithIds.put(R.id.iv_chat_room_background_shade, 13);
        sViewsWithIds.put(R.id.chat_room_top_title, 14);
        sViewsWithIds.put(R.id.tv_room_theme, 15);
        sViewsWithIds.put(R.id.tv_room_id, 16);
        sViewsWithIds.put(R.id.tv_room_label, 17);
        sViewsWithIds.put(R.id.fl_lock, 18);
        sViewsWithIds.put(R.id.vsMiniAirDrop, 19);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 20);
        sViewsWithIds.put(R.id.tv_audience_num, 21);
        sViewsWithIds.put(R.id.tv_music_name, 22);
        sViewsWithIds.put(R.id.tv_music_share_name, 23);
        sViewsWithIds.put(R.id.music_layout, 24);
        sViewsWithIds.put(R.id.cav_share_avatar, 25);
        sViewsWithIds.put(R.id.music_room_seat_list, 26);
        sViewsWithIds.put(R.id.chat_message_list, 27);
        sViewsWithIds.put(R.id.bottom_layout, 28);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 29);
        sViewsWithIds.put(R.id.ev_msg_input, 30);
        sViewsWithIds.put(R.id.iv_more, 31);
        sViewsWithIds.put(R.id.svsJumps, 32);
        sViewsWithIds.put(R.id.room_top_more_stub, 33);
        sViewsWithIds.put(R.id.room_setting_stub, 34);
        sViewsWithIds.put(R.id.tv_room_name, 35);
        sViewsWithIds.put(R.id.tv_chat_room_notice, 36);
        sViewsWithIds.put(R.id.gift_view, 37);
        sViewsWithIds.put(R.id.view_effect, 38);
        sViewsWithIds.put(R.id.svsResultRedPacket, 39);
        sViewsWithIds.put(R.id.svsRedPacketRain, 40);
        sViewsWithIds.put(R.id.flRoomPlay, 41);
    }
    // variables
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * The array size 42 is the highest slot, 41, plus one; mapBindings walks the root once and
     * puts each view into its slot.
     */
    public FragmentChatRoomMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of observable slots: slot 0 is the view model and slot 1 is
     * bottomBar.tabIndex, matching the ids used by updateRegistration and onFieldChange. The casts
     * must follow the superclass constructor's parameter order, or views land in the wrong fields.
     */
    private FragmentChatRoomMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[28]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[41]
            , (cn.lansarex.gift.GiftView) bindings[37]
            , (cn.lansarex.chatroommodule.views.MessageRedPointView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[7]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[34]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[33]
            , (cn.lansarex.commlib.feature.jump.JumpConfigViewStub) bindings[32]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[20]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[40]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[11]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            );
        // Clears the tags that mapBindings used to find slots 0 to 11, so these views' tags are
        // free once binding is set up.
        this.redPointView.setTag(null);
        this.inviteIcon.setTag(null);
        this.musicIcon.setTag(null);
        this.titleText.setTag(null);
        this.backIcon.setTag(null);
        this.closeIcon.setTag(null);
        // Unlike the other tagged views, settingsIcon is given the string "open" as its tag from
        // construction on.
        this.settingsIcon.setTag("open");
        this.micStatusView.setTag(null);
        this.countText.setTag(null);
        this.quickLayout.setTag(null);
        this.popupLayout.setTag(null);
        this.overlayFrame.setTag(null);
        // Links the stub proxy to this binding so a binding inflated from the stub later belongs
        // to it; executeBindings relies on that binding through getBinding.
        this.stubProxy.setContainingBinding(this);
        // Stores this binding on the root view so a later lookup of the root's binding finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        // Each listener is final, is created once here and carries the id that handleClick
        // switches on; executeBindings decides which view receives which listener.
        mCallback2 = new ClickListener(this, 2);
        mCallback9 = new ClickListener(this, 9);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback8 = new ClickListener(this, 8);
        mCallback4 = new ClickListener(this, 4);
        mCallback10 = new ClickListener(this, 10);
        mCallback7 = new ClickListener(this, 7);
        mCallback3 = new ClickListener(this, 3);
        // Runs after the listeners exist, so the pass it schedules has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with only bit
                // 0x8; that bit passes both the 0xe and 0x8 tests, so the next pass redoes the
                // visibility and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags; the stub's binding is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the viewModel and bottomBar ids; false tells the caller this
        // layout declares no such variable, and the value is then ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM) variable);
        }
        else if (BR.bottomBar == variableId) {
            setBottomBar((cn.lansarex.baseproject.widget.bottomBar.BottomBarState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM ViewModel) {
        // Registers the view model as observable slot 0 before storing it, so replacing it moves
        // the observation to the new object. Bit 0x1 is not tested by any branch of
        // executeBindings; handleClick reads the field at click time instead.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomBar(@Nullable cn.lansarex.baseproject.widget.bottomBar.BottomBarState BottomBar) {
        // The BottomBarState itself is not observed; only its tabIndex is registered, in
        // executeBindings. Bit 0x4 makes the next pass register the new object's tabIndex. For
        // example, 0x4 & 0xe is non-zero but 0x4 & 0x8 is zero, so the visibility is recomputed
        // and the listeners are left as they are.
        this.bottomBar = BottomBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM) object, fieldId);
            case 1 :
                return onChangeBottomBarTabIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM ViewModel, int fieldId) {
        // Only whole-object notifications (BR._all) mark the binding dirty; a single-property
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarTabIndex(androidx.databinding.ObservableInt BottomBarTabIndex, int fieldId) {
        // ObservableInt.set notifies with BR._all, so each tabIndex change reaches this branch and
        // sets 0x2.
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
        // Copies and clears the flags under the lock, so bits set by another thread during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM viewModel = this.viewModel;
        cn.lansarex.baseproject.widget.bottomBar.BottomBarState bottomBar = this.bottomBar;
        androidx.databinding.ObservableInt bottomBarTabIndex = null;
        int bottomBarTabIndexVMVisibleGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBottomBarTabIndexGet = 0;
        boolean bottomBarTabIndexVMVisible = false;

        // 0xe is 0x2 | 0x4 | 0x8: tabIndex changed, bottomBar replaced, or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {

                if (bottomBar != null) {
                    // read bottomBar.tabIndex
                    bottomBarTabIndex = bottomBar.tabIndex;
                }
                // Called even when tabIndex is null, so clearing bottomBar drops the registration
                // of the old tabIndex.
                updateRegistration(1, bottomBarTabIndex);


                // With no bottomBar or tabIndex the index stays 0. For example, index 0 or a null
                // bottomBar gives GONE, and index 2 gives VISIBLE.
                if (bottomBarTabIndex != null) {
                    // read bottomBar.tabIndex.get()
                    androidxDatabindingViewDataBindingSafeUnboxBottomBarTabIndexGet = bottomBarTabIndex.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBar.tabIndex.get())
                androidxDatabindingViewDataBindingSafeUnboxBottomBarTabIndexGet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxBottomBarTabIndexGet);


                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBar.tabIndex.get())==0
                bottomBarTabIndexVMVisible = (androidxDatabindingViewDataBindingSafeUnboxBottomBarTabIndexGet) == (0);
            if((dirtyFlags & 0xeL) != 0) {
                if(bottomBarTabIndexVMVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBar.tabIndex.get())==0 ? View.GONE : View.VISIBLE
                bottomBarTabIndexVMVisibleGone = ((bottomBarTabIndexVMVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the computation above, so the value applied here was just
            // computed.
            this.redPointView.setVisibility(bottomBarTabIndexVMVisibleGone);
        }
        // Only a full invalidation attaches listeners; since the listeners are final, later passes
        // have nothing to change. popupLayout receives none.
        if ((dirtyFlags & 0x8L) != 0) {

            this.inviteIcon.setOnClickListener(mCallback8);
            this.musicIcon.setOnClickListener(mCallback9);
            this.titleText.setOnClickListener(mCallback3);
            this.backIcon.setOnClickListener(mCallback5);
            this.closeIcon.setOnClickListener(mCallback2);
            this.settingsIcon.setOnClickListener(mCallback6);
            this.micStatusView.setOnClickListener(mCallback7);
            this.countText.setOnClickListener(mCallback1);
            this.quickLayout.setOnClickListener(mCallback4);
            this.overlayFrame.setOnClickListener(mCallback10);
        }
        // The stub's binding exists only after the stub is inflated; once it does, it is run on
        // every pass whatever the flags.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
    /**
     * Reads viewModel once into a local, so a setViewModel on another thread cannot null it
     * between the check and the call. A null view model drops the click, and an id outside 1 to 10
     * does nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM viewModel = this.viewModel;
        // viewModel != null
        final boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null);
            switch(sourceId) {
                // Id 6 comes from settingsIcon.
                case 6: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickMicBtn();
                    }
                    break;
                }
                // Id 2 comes from closeIcon, which passes the clicked view on.
                case 2: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickTopMore(callbackArg_0);
                    }
                    break;
                }
                // Id 9 comes from musicIcon.
                case 9: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.giveGiftDoubleClick(callbackArg_0);
                    }
                    break;
                }
                // Id 5 comes from backIcon.
                case 5: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickSoundBtn();
                    }
                    break;
                }
                // Id 1 comes from countText.
                case 1: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.followMaster();
                    }
                    break;
                }
                // Id 8 comes from inviteIcon.
                case 8: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickGiftBtn();
                    }
                    break;
                }
                // Id 4 comes from quickLayout.
                case 4: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickAudience();
                    }
                    break;
                }
                // Id 10 comes from overlayFrame.
                case 10: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.hideNoticeOnClick(callbackArg_0);
                    }
                    break;
                }
                // Id 7 comes from micStatusView.
                case 7: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.onClickGetMicBtn();
                    }
                    break;
                }
                // Id 3 comes from titleText.
                case 3: {
                    // viewModel != null
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelNull) {



                        viewModel.showRoomNotice(callbackArg_0);
                    }
                    break;
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): bottomBar.tabIndex
        flag 2 (0x4L): bottomBar
        flag 3 (0x8L): null
        flag 4 (0x10L): bottomBar.tabIndex.get() == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): bottomBar.tabIndex.get() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
