/*
 * Connects the masquerade chat room layout to a ChatRoomMasqueradeVM so that taps on eight views
 * reach view model methods. The constructor resolves the views of the inflated layout into a
 * 132-slot array and hands them to the superclass. It also builds one ClickListener per clickable
 * view, each carrying a source id. executeBindings attaches those listeners on the full-rebind
 * flag, and handleClick switches on the source id to call the view model. mDirtyFlags, guarded by
 * synchronized(this), is the state shared by the setters, the change callbacks and
 * executeBindings; the view model is read from mViewModel at tap time, not at bind time.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;

/**
 * Implements ClickListener.ClickHandler so that one handleClick method serves all eight listeners
 * made in the constructor, which are told apart by the integer each listener was built with.
 */
public class FragmentChatRoomMasqueradeBindingImpl extends FragmentChatRoomMasqueradeBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts need bindings of their own, so null is what mapBindings receives for
     * them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array for views that have an id but no
        // binding expression; slots 0 to 8 are not in this map, and the constructor clears the
        // binding tags of the nine tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the chat room background image lands at index 9, which the constructor
        // passes on as the twelfth view argument to the superclass, cast to ImageView.
        sViewsWithIds.put(R.id.iv_chat_room_background, 9);
        sViewsWithIds.put(R.id.center_view, 10);
        sViewsWithIds.put(R.id.iv_masquerade_mic1, 11);
        sViewsWithIds.put(R.id.iv_like1, 12);
        sViewsWithIds.put(R.id.tv_like_num1, 13);
        sViewsWithIds.put(R.id.iv_kickout1, 14);
        sViewsWithIds.put(R.id.tv_kickout_num1, 15);
        sViewsWithIds.put(R.id.view_speak_bottom1, 16);
        sViewsWithIds.put(R.id.svga_speak_bottom1, 17);
        sViewsWithIds.put(R.id.svga_speak_music1, 18);
        sViewsWithIds.put(R.id.iv_masquerade_role1, 19);
        sViewsWithIds.put(R.id.svga_speak_owner1, 20);
        sViewsWithIds.put(R.id.svga_speak_other1, 21);
        sViewsWithIds.put(R.id.svga_elope_man1, 22);
        sViewsWithIds.put(R.id.svga_elope_woman1, 23);
        sViewsWithIds.put(R.id.svga_kick_out1, 24);
        sViewsWithIds.put(R.id.tv_role_name1, 25);
        sViewsWithIds.put(R.id.tv_masquerade_time1, 26);
        sViewsWithIds.put(R.id.iv_masquerade_mic2, 27);
        sViewsWithIds.put(R.id.iv_like2, 28);
        sViewsWithIds.put(R.id.tv_like_num2, 29);
        sViewsWithIds.put(R.id.iv_kickout2, 30);
        sViewsWithIds.put(R.id.tv_kickout_num2, 31);
        sViewsWithIds.put(R.id.view_speak_bottom2, 32);
        sViewsWithIds.put(R.id.svga_speak_bottom2, 33);
        sViewsWithIds.put(R.id.svga_speak_music2, 34);
        sViewsWithIds.put(R.id.iv_masquerade_role2, 35);
        sViewsWithIds.put(R.id.svga_speak_owner2, 36);
        sViewsWithIds.put(R.id.svga_speak_other2, 37);
        sViewsWithIds.put(R.id.svga_elope_man2, 38);
        sViewsWithIds.put(R.id.svga_elope_woman2, 39);
        sViewsWithIds.put(R.id.svga_kick_out2, 40);
        sViewsWithIds.put(R.id.tv_role_name2, 41);
        sViewsWithIds.put(R.id.tv_masquerade_time2, 42);
        sViewsWithIds.put(R.id.iv_masquerade_mic3, 43);
        sViewsWithIds.put(R.id.iv_like3, 44);
        sViewsWithIds.put(R.id.tv_like_num3, 45);
        sViewsWithIds.put(R.id.iv_kickout3, 46);
        sViewsWithIds.put(R.id.tv_kickout_num3, 47);
        sViewsWithIds.put(R.id.view_speak_bottom3, 48);
        sViewsWithIds.put(R.id.svga_speak_bottom3, 49);
        sViewsWithIds.put(R.id.svga_speak_music3, 50);
        sViewsWithIds.put(R.id.iv_masquerade_role3, 51);
        sViewsWithIds.put(R.id.svga_speak_owner3, 52);
        sViewsWithIds.put(R.id.svga_speak_other3, 53);
        sViewsWithIds.put(R.id.svga_elope_man3, 54);
        sViewsWithIds.put(R.id.svga_elope_woman3, 55);
        sViewsWithIds.put(R.id.svga_kick_out3, 56);
        sViewsWithIds.put(R.id.tv_role_name3, 57);
        sViewsWithIds.put(R.id.tv_masquerade_time3, 58);
        sViewsWithIds.put(R.id.iv_masquerade_mic4, 59);
        sViewsWithIds.put(R.id.iv_like4, 60);
        sViewsWithIds.put(R.id.tv_like_num4, 61);
        sViewsWithIds.put(R.id.iv_kickout4, 62);
        sViewsWithIds.put(R.id.tv_kickout_num4, 63);
        sViewsWithIds.put(R.id.view_speak_bottom4, 64);
        sViewsWithIds.put(R.id.svga_speak_bottom4, 65);
        sViewsWithIds.put(R.id.svga_speak_music4, 66);
        sViewsWithIds.put(R.id.iv_masquerade_role4, 67);
        sViewsWithIds.put(R.id.svga_speak_owner4, 68);
        sViewsWithIds.put(R.id.svga_speak_other4, 69);
        sViewsWithIds.put(R.id.svga_elope_man4, 70);
        sViewsWithIds.put(R.id.svga_elope_woman4, 71);
        sViewsWithIds.put(R.id.svga_kick_out4, 72);
        sViewsWithIds.put(R.id.tv_role_name4, 73);
        sViewsWithIds.put(R.id.tv_masquerade_time4, 74);
        sViewsWithIds.put(R.id.iv_masquerade_mic5, 75);
        sViewsWithIds.put(R.id.iv_like5, 76);
        sViewsWithIds.put(R.id.tv_like_num5, 77);
        sViewsWithIds.put(R.id.iv_kickout5, 78);
        sViewsWithIds.put(R.id.tv_kickout_num5, 79);
        sViewsWithIds.put(R.id.view_speak_bottom5, 80);
        sViewsWithIds.put(R.id.svga_speak_bottom5, 81);
        sViewsWithIds.put(R.id.svga_speak_music5, 82);
        sViewsWithIds.put(R.id.iv_masquerade_role5, 83);
        sViewsWithIds.put(R.id.svga_speak_owner5, 84);
        sViewsWithIds.put(R.id.svga_speak_other5, 85);
        sViewsWithIds.put(R.id.svga_elope_man5, 86);
        sViewsWithIds.put(R.id.svga_elope_woman5, 87);
        sViewsWithIds.put(R.id.svga_kick_out5, 88);
        sViewsWithIds.put(R.id.tv_role_name5, 89);
        sViewsWithIds.put(R.id.tv_masquerade_time5, 90);
        sViewsWithIds.put(R.id.iv_masquerade_mic6, 91);
        sViewsWithIds.put(R.id.iv_like6, 92);
        sViewsWithIds.put(R.id.tv_like_num6, 93);
        sViewsWithIds.put(R.id.iv_kickout6, 94);
        sViewsWithIds.put(R.id.tv_kickout_num6, 95);
        sViewsWithIds.put(R.id.view_speak_bottom6, 96);
        sViewsWithIds.put(R.id.svga_speak_bottom6, 97);
        sViewsWithIds.put(R.id.svga_speak_music6, 98);
        sViewsWithIds.put(R.id.iv_masquerade_role6, 99);
        sViewsWithIds.put(R.id.svga_speak_owner6, 100);
        sViewsWithIds.put(R.id.svga_speak_other6, 101);
        sViewsWithIds.put(R.id.svga_elope_man6, 102);
        sViewsWithIds.put(R.id.svga_elope_woman6, 103);
        sViewsWithIds.put(R.id.svga_kick_out6, 104);
        sViewsWithIds.put(R.id.tv_role_name6, 105);
        sViewsWithIds.put(R.id.tv_masquerade_time6, 106);
        sViewsWithIds.put(R.id.iv_layout, 107);
        sViewsWithIds.put(R.id.circle_pro, 108);
        sViewsWithIds.put(R.id.iv_speak_quick, 109);
        sViewsWithIds.put(R.id.tv_speak_quick, 110);
        sViewsWithIds.put(R.id.sv_danmaku, 111);
        sViewsWithIds.put(R.id.elope_list, 112);
        sViewsWithIds.put(R.id.chat_room_top_title, 113);
        sViewsWithIds.put(R.id.svsMiniRedPacket, 114);
        sViewsWithIds.put(R.id.tv_system_notice, 115);
        sViewsWithIds.put(R.id.bottom_layout, 116);
        sViewsWithIds.put(R.id.chat_bottom_show_layout, 117);
        sViewsWithIds.put(R.id.ev_msg_input, 118);
        sViewsWithIds.put(R.id.gift_view, 119);
        sViewsWithIds.put(R.id.view_effect, 120);
        sViewsWithIds.put(R.id.elope_success_layout, 121);
        sViewsWithIds.put(R.id.iv_from_user_role_avatar, 122);
        sViewsWithIds.put(R.id.iv_to_user_role_avatar, 123);
        sViewsWithIds.put(R.id.svga_elope_success, 124);
        sViewsWithIds.put(R.id.iv_from_user_role_avatar2, 125);
        sViewsWithIds.put(R.id.tv_from_user_role_name, 126);
        sViewsWithIds.put(R.id.iv_to_user_role_avatar2, 127);
        sViewsWithIds.put(R.id.tv_to_user_role_name, 128);
        sViewsWithIds.put(R.id.gift_popwindow, 129);
        sViewsWithIds.put(R.id.svsResultRedPacket, 130);
        // 131 is the highest index used here, which is why the constructor asks mapBindings for
        // 132 slots.
        sViewsWithIds.put(R.id.svsRedPacketRain, 131);
    }
    /**
     * These listeners are built once in the constructor and reused; the digit in each name does
     * not match the source id it carries (mCallback5 carries 1), so trace a listener through the
     * constructor, not by its name.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;

    public FragmentChatRoomMasqueradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 132-element array, putting each
        // tagged view at its tag index and each id-only view at the index given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 132, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array from mapBindings: index 0 is the root ConstraintLayout and the other
     * indices hold the child views that are cast below.
     */
    private FragmentChatRoomMasqueradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: the view model, registered
        // as local field 0 in setViewModel. The casts must follow the superclass constructor's
        // parameter order exactly, because many arguments share a type and a swapped index would
        // still compile while handing the wrong view to a field.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[116]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[117]
            , (android.widget.RelativeLayout) bindings[113]
            , (cn.lansarex.commlib.ui.FillCircularProgressView) bindings[108]
            , (androidx.recyclerview.widget.RecyclerView) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (android.widget.EditText) bindings[118]
            , (android.widget.RelativeLayout) bindings[129]
            , (cn.lansarex.gift.GiftView) bindings[119]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[125]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.RelativeLayout) bindings[107]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[123]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[111]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[38]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[54]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[70]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[86]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[102]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[124]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[39]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[55]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[71]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[87]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[103]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[40]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[56]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[72]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[88]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[104]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[33]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[49]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[65]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[81]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[97]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[18]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[66]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[82]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[98]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[21]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[37]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[53]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[69]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[85]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[101]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[20]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[36]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[52]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[68]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[84]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[100]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[114]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[131]
            , (com.quavivex.base.ui.stub.SimpleViewStub) bindings[130]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[128]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[120]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[96]
            );
        // Clears the binding tags that mapBindings used to locate these views, so that those tags
        // no longer hold binding markers.
        this.titleText.setTag(null);
        this.backgroundSvgaImage.setTag(null);
        this.giftImage.setTag(null);
        this.giftDoubleClickImage.setTag(null);
        // Unlike the other views, the mic image gets the string "open" as its tag instead of null,
        // so any code that reads this view's tag sees "open" as its starting value.
        this.micImage.setTag("open");
        this.redPacketImage.setTag(null);
        this.voiceImage.setTag(null);
        this.speakQuickLayout.setTag(null);
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, which is how a later lookup on the same
        // root finds this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 6);
        mCallback1 = new ClickListener(this, 4);
        mCallback8 = new ClickListener(this, 7);
        mCallback6 = new ClickListener(this, 5);
        mCallback4 = new ClickListener(this, 8);
        mCallback2 = new ClickListener(this, 2);
        mCallback7 = new ClickListener(this, 3);
        // Schedules the first bind, which is the step that attaches the listeners; until it runs,
        // taps on these views do nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending bit 0 is dropped; nothing is lost by
                // that, because executeBindings only acts on bit 1.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings to run later rather than binding at once, so
        // several invalidations before a frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a flag set on another thread is
        // seen; any non-zero bit means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM ViewModel) {
        // Registers a change listener on the new view model as local field 0 and drops the one on
        // the previous model; passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0, which executeBindings does not test, so the rebind requested below
            // leaves the listeners as they are; handleClick still uses the new model because it
            // reads mViewModel on each tap.
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so its own observers are told that the viewModel
        // variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other localFieldId returns false
        // and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM ViewModel, int fieldId) {
        // Only a change reported as BR._all marks the binding dirty; a notification for a single
        // property returns false, since no bound view here reads a view model property.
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
        // Takes and clears the flags in one locked step, so a change that arrives while bindings
        // run sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM viewModel = mViewModel;
        // Bit 1 is set only by invalidateAll. Trace: the constructor sets 0x2, this method copies
        // 0x2 and clears the field to 0, and 0x2 & 0x2 != 0, so the listeners are attached; a
        // later setViewModel sets only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // titleText carries id 5 and so calls onChangeRoomClick, and backgroundSvgaImage
            // carries id 2 for showExitDialog; giftDoubleClickImage carries id 8, the only case
            // that passes the tapped view on.
            this.titleText.setOnClickListener(mCallback6);
            this.backgroundSvgaImage.setOnClickListener(mCallback2);
            this.giftImage.setOnClickListener(mCallback8);
            this.giftDoubleClickImage.setOnClickListener(mCallback4);
            this.micImage.setOnClickListener(mCallback1);
            this.redPacketImage.setOnClickListener(mCallback3);
            this.voiceImage.setOnClickListener(mCallback7);
            this.speakQuickLayout.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void handleClick(int sourceId , View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.lansarex.chatroommodule.viewModels.ChatRoomMasqueradeVM viewModel = mViewModel;



        switch(sourceId) {
            // Source id 1 comes from mCallback5, which executeBindings attaches to
            // speakQuickLayout.
            case 1: {
                // viewModel.onClickSpeakQuickLayout()
                boolean viewModelOnClickSpeakQuickLayoutAndViewModelJavaLangObjectNull = false;

                // The two booleans in each case reduce to one null check: the method runs only
                // when viewModel is non-null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClickSpeakQuickLayoutAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnClickSpeakQuickLayoutAndViewModelJavaLangObjectNull) {
                    viewModel.onClickSpeakQuickLayout();
                }
                break;
            }
            case 2: {
                // viewModel.showExitDialog()
                boolean viewModelShowExitDialogAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelShowExitDialogAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelShowExitDialogAndViewModelJavaLangObjectNull) {
                    viewModel.showExitDialog();
                }
                break;
            }
            case 3: {
                // viewModel.onClickVoiceBtn()
                boolean viewModelOnClickVoiceBtnAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClickVoiceBtnAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnClickVoiceBtnAndViewModelJavaLangObjectNull) {
                    viewModel.onClickVoiceBtn();
                }
                break;
            }
            case 4: {
                // viewModel.onClickMicBtn()
                boolean viewModelOnClickMicBtnAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClickMicBtnAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnClickMicBtnAndViewModelJavaLangObjectNull) {
                    viewModel.onClickMicBtn();
                }
                break;
            }
            case 5: {
                // viewModel.onChangeRoomClick()
                boolean viewModelOnChangeRoomClickAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnChangeRoomClickAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnChangeRoomClickAndViewModelJavaLangObjectNull) {
                    viewModel.onChangeRoomClick();
                }
                break;
            }
            case 6: {
                // viewModel.onClickRedPacketBtn()
                boolean viewModelOnClickRedPacketBtnAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClickRedPacketBtnAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnClickRedPacketBtnAndViewModelJavaLangObjectNull) {
                    viewModel.onClickRedPacketBtn();
                }
                break;
            }
            case 7: {
                // viewModel.onClickGiftBtn()
                boolean viewModelOnClickGiftBtnAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClickGiftBtnAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelOnClickGiftBtnAndViewModelJavaLangObjectNull) {
                    viewModel.onClickGiftBtn();
                }
                break;
            }
            // Source id 8 comes from mCallback4, which is attached only to giftDoubleClickImage.
            case 8: {
                // viewModel.giveGiftDoubleClick(view)
                boolean viewModelGiveGiftDoubleClickViewAndViewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGiveGiftDoubleClickViewAndViewModelJavaLangObjectNull = true;
                }
                if (viewModelGiveGiftDoubleClickViewAndViewModelJavaLangObjectNull) {
                    // Passes on the view that was tapped, which is giftDoubleClickImage because id
                    // 8 is attached only to it.
                    viewModel.giveGiftDoubleClick(view);
                }
                break;
            }
        }
    }
    // dirty flags: bit 0 marks a view model change, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
