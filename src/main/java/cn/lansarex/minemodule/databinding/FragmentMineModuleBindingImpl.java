/*
 * Binds the mine page layout to MineModuleVM and routes taps on seventeen views to view model
 * methods. The constructor maps views into a 44-slot array and hands them to the base class. It
 * then clears their layout tags, creates one ClickListener per clickable view with a case number,
 * and calls invalidateAll. The first executeBindings after a full invalidation (bit 0x2) attaches
 * those listeners; setting or changing the view model only sets bit 0x1, which attaches nothing.
 * Each tap comes back to onClick, which reads moduleVm at that moment. A replaced view model
 * therefore takes effect without a rebind, and a null one makes taps do nothing.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.binding.callback.ClickListener;
import cn.lansarex.minemodule.viewModels.MineModuleVM;
import cn.lansarex.minemodule.widgets.MineItemView;
import cn.lansarex.minemodule.widgets.MineVerticaScrollItemView;

public class FragmentMineModuleBindingImpl extends FragmentMineModuleBinding implements ClickListener.ClickCallback {

    // Included Layouts
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views found by id rather than by layout tag, each with its slot. Slots 1 to 17 are absent
     * here and hold the tagged clickable views. The highest slot, 43, sets the array size to 44.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.place_view, 18);               // 占位
        viewIds.put(R.id.nestingScrollview, 19);        // 滚动
        viewIds.put(R.id.iv_is_real_auth, 20);          // 已实名认证
        viewIds.put(R.id.tvReview, 21);                 // 审核通知
        viewIds.put(R.id.iv_s_uid, 22);
        viewIds.put(R.id.nickname, 23);                 // 昵称
        viewIds.put(R.id.imgNobleLevel, 24);            // 贵族等级
        viewIds.put(R.id.imgVipLevel, 25);              // VIP
        viewIds.put(R.id.tvCompleteMaterialTip, 26);    // 补充资料气泡
        viewIds.put(R.id.s_uid, 27);
        viewIds.put(R.id.tv_follow_name, 28);
        viewIds.put(R.id.followed_num, 29);             // 被关注数
        viewIds.put(R.id.new_followed_num, 30);         // 被关注红点
        viewIds.put(R.id.v1, 31);
        viewIds.put(R.id.tv_fan_name, 32);
        viewIds.put(R.id.fans_num, 33);                 // 粉丝数
        viewIds.put(R.id.new_fans_num, 34);             // 粉丝红点
        viewIds.put(R.id.config_layout, 35);            // 功能配置
        viewIds.put(R.id.mine_config_list, 36);         // 列表
        viewIds.put(R.id.brBottom, 37);                 // 栅栏
        viewIds.put(R.id.tvVideoScreenState, 38);    // 状态信息
        viewIds.put(R.id.vLoading, 39);              // 状态信息loading
        viewIds.put(R.id.rl_check_complete, 40);        // 审核反馈
        viewIds.put(R.id.iv_find, 41);                  // 找人
        viewIds.put(R.id.tv_message, 42);               // 消息
        viewIds.put(R.id.iv_tofinish, 43);
    }

    private final View.OnClickListener userIdClickListener;
    private final View.OnClickListener remarkClickListener;
    private final View.OnClickListener mineItemClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener nickTagClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener dividerClickListener;
    private final View.OnClickListener followCountClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener verticalItemClickListener;
    private final View.OnClickListener followClickListener;
    private final View.OnClickListener messageCountClickListener;
    private final View.OnClickListener followLabelClickListener;
    private final View.OnClickListener noteAuxClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener mineStatusClickListener;
    private final View.OnClickListener badgeClickListener;

    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidation. All bits start set, so
     * hasPendingBindings is true until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    // Constructor
    public FragmentMineModuleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the highest mapped slot, 43, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, includedLayouts, viewIds));
    }

    private FragmentMineModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first view, tvTitle, comes from slot 13, and rlTop comes from slot 0, the root. A
        // mismatched index of the same view type still compiles and runs, with the wrong view in
        // the field.
        super(bindingComponent, root, 1,
                (TextView) bindings[13],
                (Barrier) bindings[37],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[5],
                (TextView) bindings[33],
                (TextView) bindings[16],
                (TextView) bindings[29],
                (LinearLayout) bindings[4],
                (ImageView) bindings[24],
                (ImageView) bindings[25],
                (TextView) bindings[11],
                (TextView) bindings[2],
                (ImageView) bindings[41],
                (ImageView) bindings[20],
                (ImageView) bindings[22],
                (ImageView) bindings[43],
                (TextView) bindings[15],
                (MineItemView) bindings[14],
                (RecyclerView) bindings[36],
                (RelativeLayout) bindings[0],
                (NestedScrollView) bindings[19],
                (TextView) bindings[34],
                (TextView) bindings[30],
                (TextView) bindings[23],
                (TextView) bindings[10],
                (ImageFilterView) bindings[1],
                (View) bindings[18],
                (TextView) bindings[8],
                (RelativeLayout) bindings[40],
                (View) bindings[3],
                (TextView) bindings[27],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (MineVerticaScrollItemView) bindings[6],

                (TextView) bindings[26],
                (TextView) bindings[32],
                (TextView) bindings[28],
                (TextView) bindings[42],
                (TextView) bindings[21],
                (TextView) bindings[38],
                (View) bindings[31],
                (ImageView) bindings[39],
                (TextView) bindings[7],
                (TextView) bindings[9]);
        // Clears the tags on the views in slots 0 to 17, the ones mapBindings located by tag.
        // setRootTag then stores this binding on the root.
        tvTitle.setTag(null);
        llContent.setTag(null);
        tvFollowCount.setTag(null);
        llFollow.setTag(null);
        tvFollowLabel.setTag(null);
        tvUserId.setTag(null);
        tvRemark.setTag(null);
        mineItemView.setTag(null);
        rlTop.setTag(null);
        tvEdit.setTag(null);
        ivFilterAvatar.setTag(null);
        tvBadge.setTag(null);
        viewDivider.setTag(null);
        tvMineStatus.setTag(null);
        tvMessageCount.setTag(null);
        mineVerticalItem.setTag(null);
        tvNoteAux.setTag(null);
        tvNickTag.setTag(null);


        setRootTag(root);
        // click listener
        userIdClickListener = new ClickListener(this, 0x2);
        // Each ClickListener gets this binding as its callback and a case number equal to its
        // view's slot. For example, 0xF goes with tvRemark in slot 15, and onClick sends case 15
        // to onMenuClick.
        remarkClickListener = new ClickListener(this, 0xF);
        mineItemClickListener = new ClickListener(this, 0xE);
        avatarClickListener = new ClickListener(this, 0x1);
        nickTagClickListener = new ClickListener(this, 0x9);
        contentClickListener = new ClickListener(this, 0x5);
        dividerClickListener = new ClickListener(this, 0x3);
        followCountClickListener = new ClickListener(this, 0x10);
        editClickListener = new ClickListener(this, 0xA);
        verticalItemClickListener = new ClickListener(this, 0x6);
        followClickListener = new ClickListener(this, 0x4);
        messageCountClickListener = new ClickListener(this, 0x11);
        followLabelClickListener = new ClickListener(this, 0xB);
        noteAuxClickListener = new ClickListener(this, 0x7);
        titleClickListener = new ClickListener(this, 0xD);
        mineStatusClickListener = new ClickListener(this, 0xC);
        badgeClickListener = new ClickListener(this, 0x8);

        // Called after the listeners are created, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings only tests
            // 0x2, so no work is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BindingVariables.moduleVm; any other id leaves state untouched and
        // returns false.
        boolean variableSet = true;
        if (BindingVariables.moduleVm == variableId) {
            setModuleVm((MineModuleVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModuleVm(@Nullable MineModuleVM moduleVm) {
        // Registers the new view model as observable field 0 in place of the previous one, so its
        // vmChanged events reach onFieldChange with localFieldId 0.
        updateRegistration(0, moduleVm);
        this.moduleVm = moduleVm;
        synchronized (this) {
            // Since executeBindings attaches listeners only under 0x2, a new view model changes no
            // views; taps pick it up because onClick reads the field.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's moduleVm property about the new value before the
        // rebind is requested.
        notifyPropertyChanged(BindingVariables.moduleVm);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class that the change needs a rebind. Field 0, the view model,
     * is the only one handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModuleVmChanged((MineModuleVM) object, fieldId);
        }
        return false;
    }

    private boolean onModuleVmChanged(@Nullable MineModuleVM object, int fieldId) {
        // Only the vmChanged property marks the binding dirty. Other ids return false, so they
        // request no rebind.
        if (fieldId == BindingVariables.vmChanged) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change arriving during the pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineModuleVM moduleVm = this.moduleVm;

        // Bit 0x2 is set only by invalidateAll. After construction plus setModuleVm the flags are
        // 0x3, which still attaches the listeners; flags of 0x1 alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            tvTitle.setOnClickListener(titleClickListener);
            llContent.setOnClickListener(contentClickListener);
            tvFollowCount.setOnClickListener(followCountClickListener);
            llFollow.setOnClickListener(followClickListener);
            tvFollowLabel.setOnClickListener(followLabelClickListener);
            tvUserId.setOnClickListener(userIdClickListener);
            tvRemark.setOnClickListener(remarkClickListener);
            mineItemView.setOnClickListener(mineItemClickListener);
            tvEdit.setOnClickListener(editClickListener);
            ivFilterAvatar.setOnClickListener(avatarClickListener);
            tvBadge.setOnClickListener(badgeClickListener);
            viewDivider.setOnClickListener(dividerClickListener);
            tvMineStatus.setOnClickListener(mineStatusClickListener);
            tvMessageCount.setOnClickListener(messageCountClickListener);
            mineVerticalItem.setOnClickListener(verticalItemClickListener);
            tvNoteAux.setOnClickListener(noteAuxClickListener);
            tvNickTag.setOnClickListener(nickTagClickListener);
        }
    }

    /**
     * Dispatches on the case number carried by the tapped view's listener. Each case reads
     * moduleVm at click time and does nothing when it is null. Cases 2 and 3 both open the
     * personal page. Cases 7, 9 to 13 and 15 to 17 are the only ones that pass the tapped view on,
     * to onMenuClick.
     */
    @Override
    public final void onClick(int caseId, View view) {
        switch (caseId) {
            // Avatar image in slot 1.
            case 1: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onAvatarClicked();
                }
                break;
            }
            case 2: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openPersonalPage();
                }
                break;
            }
            case 3: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openPersonalPage();
                }
                break;
            }
            // llFollow in slot 4.
            case 4: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openFansList();
                }
                break;
            }
            // llContent in slot 5.
            case 5: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openFollowList();
                }
                break;
            }
            // mineVerticalItem in slot 6.
            case 6: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openWebTasks();
                }
                break;
            }
            case 7: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            // tvBadge in slot 8.
            case 8: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openMyAuth();
                }
                break;
            }
            case 9: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 10: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 11: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 12: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 13: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            // mineItemView in slot 14.
            case 14: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.openLikes();
                }
                break;
            }
            case 15: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 16: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            case 17: {
                MineModuleVM moduleVm = this.moduleVm;
                boolean moduleVmNotNull = moduleVm != null;
                if (moduleVmNotNull) {
                    moduleVm.onMenuClick(view);
                }
                break;
            }
            // Case numbers outside 1 to 17 are ignored.
            default: {
                break;
            }
        }
    }
}
