/*
 * Declares the typed view holder for the mine page layout: one final reference per view, the
 * bindable moduleVm, and static inflate and bind entry points. A subclass hands every view to the
 * protected constructor in its parameter order, so that argument list and this parameter order
 * must change together. The inflate overloads without a component fall through to the deprecated
 * ones with the default component, which inflate fragment_mine_module. bind attaches to a view
 * already inflated from that layout. The view model is set only through setModuleVm, which the
 * subclass provides.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineModuleVM;
import cn.lansarex.minemodule.widgets.MineItemView;
import cn.lansarex.minemodule.widgets.MineVerticaScrollItemView;

public abstract class FragmentMineModuleBinding extends ViewDataBinding {

    @NonNull
    public final Barrier brBottom;

    @NonNull
    public final LinearLayout configLayout;

    @NonNull
    public final TextView fansNum;

    @NonNull
    public final TextView followedNum;

    /**
     * The Impl takes this from slot 5, and a tap on it reaches openFollowList.
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * The Impl takes this from slot 4, and a tap on it reaches openFansList.
     */
    @NonNull
    public final LinearLayout llFollow;

    @NonNull
    public final RecyclerView mineConfigList;

    /**
     * The Impl takes this from slot 6, and a tap on it reaches openWebTasks.
     */
    @NonNull
    public final MineVerticaScrollItemView mineVerticalItem;

    /**
     * The Impl takes this from slot 14, and a tap on it reaches openLikes.
     */
    @NonNull
    public final MineItemView mineItemView;

    @NonNull
    public final RelativeLayout rlCheckComplete;

    /**
     * This is the binding's root view: the Impl passes bindings[0], the slot mapBindings uses for
     * the root.
     */
    @NonNull
    public final RelativeLayout rlTop;

    /**
     * The Impl finds this by id in slot 19 and attaches no listener or value to it; it is only
     * exposed.
     */
    @NonNull
    public final NestedScrollView nestingScrollview;

    @NonNull
    public final TextView newFansNum;

    @NonNull
    public final TextView newFollowedNum;

    @NonNull
    public final TextView nickname;

    /**
     * The Impl takes this from slot 1, and a tap on it reaches MineModuleVM.onAvatarClicked.
     */
    @NonNull
    public final ImageFilterView ivFilterAvatar;

    @NonNull
    public final ImageView ivFind;

    @NonNull
    public final ImageView ivIsRealAuth;

    @NonNull
    public final ImageView ivSUid;

    @NonNull
    public final ImageView ivToFinish;

    @NonNull
    public final ImageView imgNobleLevel;

    @NonNull
    public final ImageView imgVipLevel;

    @NonNull
    public final ImageView vLoading;

    @NonNull
    public final View placeView;

    /**
     * Taps here and on tvUserId both reach openPersonalPage in the Impl.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final View v1;

    @NonNull
    public final TextView sUid;

    @NonNull
    public final TextView tvTitle;

    /**
     * The Impl takes this from slot 8, and a tap on it reaches openMyAuth.
     */
    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvCompleteMaterialTip;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvFanName;

    @NonNull
    public final TextView tvFollowCount;

    @NonNull
    public final TextView tvFollowLabel;

    @NonNull
    public final TextView tvFollowName;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvMessageCount;

    @NonNull
    public final TextView tvMineStatus;

    @NonNull
    public final TextView tvNickTag;

    @NonNull
    public final TextView tvNoteAux;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvReview;

    /**
     * The Impl takes this from slot 2, and a tap on it reaches openPersonalPage.
     */
    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvVideoScreenState;

    // variables
    @Bindable
    protected MineModuleVM moduleVm;

    // Constructor
    protected FragmentMineModuleBinding(@Nullable Object bindingComponent, @NonNull View root,
                                        int localFieldCount, @NonNull TextView tvTitle, @NonNull Barrier brBottom,
                                        @NonNull LinearLayout configLayout, @NonNull LinearLayout llContent,
                                        @NonNull TextView fansNum, @NonNull TextView tvFollowCount,
                                        @NonNull TextView followedNum, @NonNull LinearLayout llFollow,
                                        @NonNull ImageView imgNobleLevel, @NonNull ImageView imgVipLevel,
                                        @NonNull TextView tvFollowLabel, @NonNull TextView tvUserId,
                                        @NonNull ImageView ivFind, @NonNull ImageView ivIsRealAuth,
                                        @NonNull ImageView ivSUid, @NonNull ImageView ivToFinish,
                                        @NonNull TextView tvRemark, @NonNull MineItemView mineItemView,
                                        @NonNull RecyclerView mineConfigList, @NonNull RelativeLayout rlTop,
                                        @NonNull NestedScrollView nestingScrollview, @NonNull TextView newFansNum,
                                        @NonNull TextView newFollowedNum, @NonNull TextView nickname,
                                        @NonNull TextView tvEdit, @NonNull ImageFilterView ivFilterAvatar,
                                        @NonNull View placeView, @NonNull TextView tvBadge,
                                        @NonNull RelativeLayout rlCheckComplete, @NonNull View viewDivider,
                                        @NonNull TextView sUid, @NonNull TextView tvMineStatus,
                                        @NonNull TextView tvMessageCount,
                                        @NonNull MineVerticaScrollItemView mineVerticalItem,
                                        @NonNull TextView tvCompleteMaterialTip, @NonNull TextView tvFanName,
                                        @NonNull TextView tvFollowName, @NonNull TextView tvMessage,
                                        @NonNull TextView tvReview, @NonNull TextView tvVideoScreenState,
                                        @NonNull View v1, @NonNull ImageView vLoading,
                                        @NonNull TextView tvNoteAux, @NonNull TextView tvNickTag) {
        // localFieldCount is the number of observable fields. The Impl passes 1, for moduleVm held
        // as field 0.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow parameter order rather than field declaration order. Every field
        // is final, so each view must arrive here and cannot be replaced later.
        this.tvTitle = tvTitle;
        this.brBottom = brBottom;
        this.configLayout = configLayout;
        this.llContent = llContent;
        this.fansNum = fansNum;
        this.tvFollowCount = tvFollowCount;
        this.followedNum = followedNum;
        this.llFollow = llFollow;
        this.imgNobleLevel = imgNobleLevel;
        this.imgVipLevel = imgVipLevel;
        this.tvFollowLabel = tvFollowLabel;
        this.tvUserId = tvUserId;
        this.ivFind = ivFind;
        this.ivIsRealAuth = ivIsRealAuth;
        this.ivSUid = ivSUid;
        this.ivToFinish = ivToFinish;
        this.tvRemark = tvRemark;
        this.mineItemView = mineItemView;
        this.mineConfigList = mineConfigList;
        this.rlTop = rlTop;
        this.nestingScrollview = nestingScrollview;
        this.newFansNum = newFansNum;
        this.newFollowedNum = newFollowedNum;
        this.nickname = nickname;
        this.tvEdit = tvEdit;
        this.ivFilterAvatar = ivFilterAvatar;
        this.placeView = placeView;
        this.tvBadge = tvBadge;
        this.rlCheckComplete = rlCheckComplete;
        this.viewDivider = viewDivider;
        this.sUid = sUid;
        this.tvMineStatus = tvMineStatus;
        this.tvMessageCount = tvMessageCount;
        this.mineVerticalItem = mineVerticalItem;
        this.tvCompleteMaterialTip = tvCompleteMaterialTip;
        this.tvFanName = tvFanName;
        this.tvFollowName = tvFollowName;
        this.tvMessage = tvMessage;
        this.tvReview = tvReview;
        this.tvVideoScreenState = tvVideoScreenState;
        this.v1 = v1;
        this.vLoading = vLoading;
        this.tvNoteAux = tvNoteAux;
        this.tvNickTag = tvNickTag;
    }

    /**
     * Uses the default component. With attachToParent false, the container only supplies layout
     * parameters, and the caller adds the root itself.
     */
    @NonNull
    public static FragmentMineModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                    boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                    boolean attachToParent, @Nullable Object component) {
        // Every inflate overload ends in one of the two inflateInternal calls with the same layout
        // id, so the layout is named only there and in bind.
        return inflateInternal(inflater, R.layout.fragment_mine_module, container, attachToParent, component);
    }

    @NonNull
    public static FragmentMineModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent: the root's XML layout parameters are not applied and the root
        // is never attached.
        return inflateInternal(inflater, R.layout.fragment_mine_module, null, false, component);
    }

    /**
     * Meant for a view already inflated from fragment_mine_module; uses the default component.
     */
    public static FragmentMineModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which layout the view must come from. The cast relies
        // on the binding made for that layout being this class or a subclass.
        return (FragmentMineModuleBinding) bind(component, view, R.layout.fragment_mine_module);
    }

    // 公共方法，子类必须实现
    public abstract void setModuleVm(@Nullable MineModuleVM moduleVm);
}
