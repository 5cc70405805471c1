/*
 * Connects the 1v1 chat room layout's views to a ChatRoomMasquerade1v1VM. The constructor maps the
 * inflated view tree into 57 slots, hands them to the parent binding and builds eleven click
 * listeners, each carrying its own id. The first binding pass, scheduled by invalidateAll,
 * attaches those listeners to eleven views. From then on, handleClick turns a click's id into one
 * call on whatever view model is set at that moment. setViewModel and change notices from the
 * model only raise dirty bit 0x1, which executeBindings ignores, so swapping the model never needs
 * the listeners rebound. After construction, every read and write of mDirtyFlags holds the
 * instance lock.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class FragmentChatRoomMasquerade1v1BindingImpl extends FragmentChatRoomMasquerade1v1Binding implements cn.lansarex.chatroommodule.listener.ClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Ids fill slots 12 to 56. Slots 0 to 11 are
     * not listed here and are found from the views' binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id iv_chat_room_background lands in bindings[12], which the
        // constructor passes to the parent cast as an ImageView.
        sViewsWithIds.put(R.id.iv_chat_room_background, 12);
        sViewsWithIds.put(R.id.iv_chat_room_background_svga, 13);
        sViewsWithIds.put(R.id.center_view, 14);
        sViewsWithIds.put(R.id.iv_masquerade_mic1, 15);
        sViewsWithIds.put(R.id.iv_masquerade_role_avatar1, 16);
        sViewsWithIds.put(R.id.tv_real_auth1, 17);
        sViewsWithIds.put(R.id.tv_role_name1, 18);
        sViewsWithIds.put(R.id.tv_mic_desc1, 19);
        sViewsWithIds.put(R.id.tv_mic_match_num1, 20);
        sViewsWithIds.put(R.id.view_speak_bottom1, 21);
        sViewsWithIds.put(R.id.svga_speak_bottom1, 22);
        sViewsWithIds.put(R.id.svga_speak_music1, 23);
        sViewsWithIds.put(R.id.svga_speak_owner1, 24);
        sViewsWithIds.put(R.id.svga_speak_other1, 25);
        sViewsWithIds.put(R.id.iv_masquerade_role1, 26);
        sViewsWithIds.put(R.id.iv_masquerade_mic2, 27);
        sViewsWithIds.put(R.id.iv_masquerade_role_avatar2, 28);
        sViewsWithIds.put(R.id.tv_real_auth2, 29);
        sViewsWithIds.put(R.id.tv_role_name2, 30);
        sViewsWithIds.put(R.id.tv_mic_match_num2, 31);
        sViewsWithIds.put(R.id.tv_mic_desc2, 32);
        sViewsWithIds.put(R.id.view_speak_bottom2, 33);
        sViewsWithIds.put(R.id.svga_speak_bottom2, 34);
        sViewsWithIds.put(R.id.svga_speak_music2, 35);
        sViewsWithIds.put(R.id.svga_speak_owner2, 36);
        sViewsWithIds.put(R.id.svga_speak_other2, 37);
        sViewsWithIds.put(R.id.iv_masquerade_role2, 38);
        sViewsWithIds.put(R.id.sv_danmaku, 39);
        sViewsWithIds.put(R.id.chat_room_top_title, 40);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 41);
        sViewsWithIds.put(R.id.bottom_layout, 42);
        sViewsWithIds.put(R.id.iv_mic, 43);
        sViewsWithIds.put(R.id.tv_mic, 44);
        sViewsWithIds.put(R.id.iv_gift, 45);
        sViewsWithIds.put(R.id.iv_red_packet, 46);
        sViewsWithIds.put(R.id.iv_voice, 47);
        sViewsWithIds.put(R.id.tv_voice, 48);
        sViewsWithIds.put(R.id.iv_random_gift, 49);
        sViewsWithIds.put(R.id.svga_random_gift, 50);
        sViewsWithIds.put(R.id.iv_music, 51);
        sViewsWithIds.put(R.id.gift_view, 52);
        sViewsWithIds.put(R.id.view_effect, 53);
        sViewsWithIds.put(R.id.gift_popwindow, 54);
        sViewsWithIds.put(R.id.svsResultRedPacket, 55);
        sViewsWithIds.put(R.id.svsRedPacketRain, 56);
    }

    /**
     * Each listener is built once in the constructor and reused by every binding pass, so repeated
     * passes attach the same instances rather than new ones.
     */
    private final android.view.View.OnClickListener clickCallback8;
    private final android.view.View.OnClickListener clickCallback4;
    private final android.view.View.OnClickListener clickCallback1;
    private final android.view.View.OnClickListener clickCallback9;
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback10;
    private final android.view.View.OnClickListener clickCallback6;
    private final android.view.View.OnClickListener clickCallback5;
    private final android.view.View.OnClickListener clickCallback11;
    private final android.view.View.OnClickListener clickCallback7;
    private final android.view.View.OnClickListener clickCallback3;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass. Bit
     * 0x1 means the view model was replaced or changed as a whole. Bit 0x2 means full invalidation
     * and is the only bit executeBindings acts on.
     */
    private long mDirtyFlags = -1L;
    public FragmentChatRoomMasquerade1v1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 57 is 12 tag-found slots (0 to 11) plus 45 id-found slots (12 to 56). A layout edit that
        // adds a bound view has to grow this count and the id map together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomMasquerade1v1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its only index, 0, is the view model used
        // by updateRegistration and onFieldChange. The casts must follow the parent constructor's
        // parameter order exactly, because shifting one index puts the wrong view in a field or
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[54]
            , (cn.lansarex.gift.GiftView) bindings[52]
            , (android.widget.ImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[38]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[16]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[28]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[5]
            , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[51]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[39]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[35]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[37]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[36]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[41]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[56]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[55]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[53]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[33]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // The views in slots 0 to 11 were located through their binding tags; clearing those tags
        // leaves the tag slot free for the app's own use.
        this.rightBubbleLayout.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView10.setTag(null);
        this.mboundView12.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.tvRoomContribute3.setTag(null);
        this.tvRoomContribute4.setTag(null);
        this.tvRoomContribute5.setTag(null);
        this.topLayout.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to its
        // binding.
        setRootTag(root);
        // listeners
        clickCallback8 = new ClickListener(this, 8);
        // Each listener pairs this handler with the id that handleClick's switch matches on. Ids 1
        // to 11 are all taken, so a new clickable view needs id 12 and a matching case.
        clickCallback4 = new ClickListener(this, 4);
        clickCallback1 = new ClickListener(this, 1);
        clickCallback9 = new ClickListener(this, 9);
        clickCallback2 = new ClickListener(this, 2);
        clickCallback10 = new ClickListener(this, 10);
        clickCallback6 = new ClickListener(this, 6);
        clickCallback5 = new ClickListener(this, 5);
        clickCallback11 = new ClickListener(this, 11);
        clickCallback7 = new ClickListener(this, 7);
        clickCallback3 = new ClickListener(this, 3);
        // Called last so that the pass it schedules finds every listener field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment, unlike the |= used elsewhere, drops a pending 0x1 bit.
                // That loses nothing, since executeBindings only reads 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 alone, even though a pass for 0x1
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists in this layout, so any other id returns false to tell
        // the caller it was ignored. A value of the wrong class throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM ViewModel) {
        // Moves observation at local field 0 to the new model, so later change notices from it
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed, but no view reads it during a pass. Clicks pick up the
            // new model because handleClick reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, matching the count of 1 passed to the parent, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A single-property change
        // returns false and schedules nothing, since no bound expression reads model properties.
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a flag set by another thread
            // while this pass runs stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel = mViewModel;
        // Listeners are attached only on full invalidation. A pass triggered by setViewModel alone
        // (flags 0x1) leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            // Wiring summary by id: 1 and 2 go to tvRoomContribute3 and 4, 3 to mboundView1, 4 to
            // mboundView9, 5 to mboundView12, 6 to mboundView6, 7 to rightBubbleLayout, 8 to
            // mboundView8, 9 to topLayout, 10 to mboundView7 and 11 to mboundView10.
            this.rightBubbleLayout.setOnClickListener(clickCallback7);
            this.mboundView1.setOnClickListener(clickCallback3);
            this.mboundView10.setOnClickListener(clickCallback11);
            this.mboundView12.setOnClickListener(clickCallback5);
            this.mboundView6.setOnClickListener(clickCallback6);
            this.mboundView7.setOnClickListener(clickCallback10);
            this.mboundView8.setOnClickListener(clickCallback8);
            this.mboundView9.setOnClickListener(clickCallback4);
            this.tvRoomContribute3.setOnClickListener(clickCallback1);
            this.tvRoomContribute4.setOnClickListener(clickCallback2);
            this.topLayout.setOnClickListener(clickCallback9);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // An id with no case falls through the switch and the click does nothing.
        switch(sourceId) {
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel1 = mViewModel;


                // mViewModel is copied into a local first, so the null check and the call see the
                // same reference even if setViewModel runs on another thread. A click that arrives
                // before any model is set is ignored.
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel1.onClickRedPacketBtn();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;


                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel2.reportClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel3 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;


                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {



                    // Cases 1 and 2 both call roleNameClick. The only thing that differs between
                    // them is the clicked view passed in, tvRoomContribute3 or tvRoomContribute4.
                    viewModel3.roleNameClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel4 = mViewModel;


                viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {


                    viewModel4.onClickVoiceBtn();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull5 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel5 = mViewModel;


                viewModelJavaLangObjectNull5 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull5) {



                    viewModel5.roleNameClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull6 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel6 = mViewModel;


                viewModelJavaLangObjectNull6 = (viewModel6) != (null);
                if (viewModelJavaLangObjectNull6) {


                    viewModel6.clickRandomGift();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel7 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull7 = false;


                viewModelJavaLangObjectNull7 = (viewModel7) != (null);
                if (viewModelJavaLangObjectNull7) {


                    viewModel7.onClickMicBtn();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull8 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel8 = mViewModel;


                viewModelJavaLangObjectNull8 = (viewModel8) != (null);
                if (viewModelJavaLangObjectNull8) {



                    // The minimize action receives the clicked view (mboundView12), unlike the
                    // parameterless mic, gift and voice actions.
                    viewModel8.onClickMinimize(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull9 = false;
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel9 = mViewModel;


                viewModelJavaLangObjectNull9 = (viewModel9) != (null);
                if (viewModelJavaLangObjectNull9) {



                    // Id 11 comes from mboundView10 and passes that view on to
                    // giveGiftDoubleClick.
                    viewModel9.giveGiftDoubleClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel10 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull10 = false;


                viewModelJavaLangObjectNull10 = (viewModel10) != (null);
                if (viewModelJavaLangObjectNull10) {


                    viewModel10.onClickGiftBtn();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                cn.lansarex.chatroommodule.viewModels.ChatRoomMasquerade1v1VM viewModel11 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull11 = false;


                viewModelJavaLangObjectNull11 = (viewModel11) != (null);
                if (viewModelJavaLangObjectNull11) {


                    // Id 3 comes from mboundView1.
                    viewModel11.showExitDialog();
                }
                break;
            }
        }
    }
}
