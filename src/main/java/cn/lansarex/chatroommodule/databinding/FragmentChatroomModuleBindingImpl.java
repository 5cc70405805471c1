/*
 * Binds the rooms tab layout to two variables. The setters, and changes inside the observed red
 * packet model, set dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the lock and redraws only what they touch. Four clickable views share ClickListener
 * objects whose ids route back through handleClick to whichever view model is set at click time.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;
import cn.lansarex.chatroommodule.viewModels.ChatRoomModuleVM;
import cn.lansarex.commlib.model.ActivityModel;

/**
 * Binds the rooms tab: the search, rank and create-room clicks go to chatRoomModuleVM, and the
 * red packet entry shows while an activity is running, with its countdown in time. Dirty bits:
 * 0x1 redPacket changed, 0x2 redPacket set, 0x4 chatRoomModuleVM set, 0x8 full invalidate.
 */
public class FragmentChatroomModuleBindingImpl extends FragmentChatroomModuleBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions, mapped to slots 6 to 16 of the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.place_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.room_app_bar_layout, 8);
        sViewsWithIds.put(R.id.first_title_layout, 9);
        sViewsWithIds.put(R.id.tv_first_page, 10);
        sViewsWithIds.put(R.id.banner_view, 11);
        sViewsWithIds.put(R.id.first_navigation_list, 12);
        sViewsWithIds.put(R.id.home_online_recommend_list, 13);
        sViewsWithIds.put(R.id.first_page_root, 14);
        sViewsWithIds.put(R.id.fragment_content, 15);
        sViewsWithIds.put(R.id.first_page_content, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Every bit is set at start, so bindings count as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentChatroomModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, five bound views at 1 to 5 and eleven id-only views at 6 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChatroomModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed-field slot, used by setRedPacket as local field 0.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.widgets.bannerview.BannerView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (cn.lansarex.chatroommodule.widget.HomeRecommendOnlineView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchRoom.setTag(null);
        this.rankList.setTag(null);
        this.buildNewRoom.setTag(null);
        this.ivRedPacket.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 select the branch in handleClick; the listeners are attached in
        // executeBindings, not here.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        // Schedules the first full bind, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ors: 0x8 on its own covers the listeners and, through the 0xb
            // mask, the red packet views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was not applied.
        boolean variableSet = true;
        if (BR.redPacket == variableId) {
            setRedPacket((ActivityModel) variable);
        }
        else if (BR.chatRoomModuleVM == variableId) {
            setChatRoomModuleVM((ChatRoomModuleVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The red packet is observed, so its countdown text follows the model.
     */
    public void setRedPacket(@Nullable ActivityModel RedPacket) {
        // Moves observation to the new model, so property changes of the old one no longer reach
        // onFieldChange.
        updateRegistration(0, RedPacket);
        this.mRedPacket = RedPacket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.redPacket);
        super.requestRebind();
    }

    public void setChatRoomModuleVM(@Nullable ChatRoomModuleVM ChatRoomModuleVM) {
        // Not observed: executeBindings tests no mask that includes 0x4, and clicks read the field
        // when they happen.
        this.mChatRoomModuleVM = ChatRoomModuleVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chatRoomModuleVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRedPacket((ActivityModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedPacket(ActivityModel RedPacket, int fieldId) {
        // Any change of the model, such as a countdown tick, rebinds the text.
        synchronized(this) {
            // fieldId is not checked, and returning true lets the framework schedule the rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change during the bind sets fresh bits
            // and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityModel redPacket = mRedPacket;
        String redPacketTime = null;
        // With no model, both red packet views are hidden and the time text is set to null.
        int redPacketVisibility = View.GONE;

        // 0xb is 0x1, 0x2 and 0x8 together, so a view model change alone skips this. A countdown
        // tick sets only 0x1 and redraws the red packet views but not the listeners.
        if ((dirtyFlags & 0xbL) != 0) {
            if (redPacket != null) {
                redPacketTime = redPacket.getTime();
                redPacketVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate. They reach handleClick, which reads the current
            // view model, so a later setChatRoomModuleVM needs no reattach.
            this.searchRoom.setOnClickListener(mCallback1);
            this.rankList.setOnClickListener(mCallback2);
            this.buildNewRoom.setOnClickListener(mCallback3);
            this.ivRedPacket.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The icon and the time text share one visibility.
            this.ivRedPacket.setVisibility(redPacketVisibility);
            this.time.setVisibility(redPacketVisibility);
            TextViewBindingAdapter.setText(this.time, redPacketTime);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        ChatRoomModuleVM chatRoomModuleVM = mChatRoomModuleVM;
        // Clicks before a view model is set are dropped.
        if (chatRoomModuleVM == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                chatRoomModuleVM.chatRoomSearchViewClick(callbackArg_0);
                break;
            case 2:
                chatRoomModuleVM.rankListClick(callbackArg_0);
                break;
            case 3:
                chatRoomModuleVM.chatRoomViewClick(callbackArg_0);
                break;
            case 4:
                // Read at click time; with no red packet the tap does nothing, and activityUrl is
                // passed as is.
                ActivityModel redPacket = mRedPacket;
                if (redPacket != null) {
                    chatRoomModuleVM.onRedPacket(redPacket.activityUrl);
                }
                break;
        }
    }
}
