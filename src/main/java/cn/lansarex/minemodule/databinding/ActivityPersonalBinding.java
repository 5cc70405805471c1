/*
 * Declares the data binding class for the activity_personal layout. It holds an app bar with a
 * collapsing toolbar, a switch title view, a pager, image, text and SVGA animation views, and a
 * PersonalVM variable. The static inflate and bind methods route through ViewDataBinding with this
 * layout id and DataBindingUtil's default component; the concrete subclass builds the instance and
 * supplies setVm. The included header is kept as a HeaderPersonalBinding and registered as a child
 * binding in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView7;
import cn.lansarex.commlib.widgets.NoSlideViewPager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalVM;
import cn.lansarex.minemodule.widgets.CommentReportView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityPersonalBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout btnBottomLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final HorizontalSwitchTitleView7 dataSwitchTitle;
    @NonNull
    public final NoSlideViewPager dataViewpager;
    /**
     * Nullable, and passed as-is to setContainedBinding in the constructor.
     */
    @Nullable
    public final HeaderPersonalBinding includeHeader;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPersonBack;
    @NonNull
    public final ImageView ivSendMoment;
    /**
     * Fields marked Nullable, such as this one, may be null when read and need a check before use;
     * the NonNull ones are promised present.
     */
    @Nullable
    public final LinearLayout llBottomCallVideo;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final SVGAImageView svgaAnimation;
    @Nullable
    public final SVGAImageView svgaCallVideo;
    @Nullable
    public final TextView tvBeckoningTip;
    @Nullable
    public final TextView tvBottomCallVoice;
    @NonNull
    public final TextView tvBottomFirstIcon;
    @Nullable
    public final TextView tvBottomHeartJump;
    @Nullable
    public final TextView tvBottomSendMsg;
    @Nullable
    public final TextView tvNickname;
    @Nullable
    public final TextView tvShare;
    @NonNull
    public final TextView tvVideoDiscountTip;
    @Nullable
    public final CommentReportView viewMomentReport;
    // variables
    @Bindable
    protected PersonalVM personalVm;

    protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull AppBarLayout appBarLayout
            , @NonNull ConstraintLayout btnBottomLayout
            , @NonNull CollapsingToolbarLayout collapsingToolbar
            , @NonNull CoordinatorLayout coordinatorLayout
            , @NonNull HorizontalSwitchTitleView7 dataSwitchTitle
            , @NonNull NoSlideViewPager dataViewpager
            , @Nullable HeaderPersonalBinding includeHeader
            , @NonNull ImageView ivMore
            , @NonNull ImageView ivPersonBack
            , @NonNull ImageView ivSendMoment
            , @Nullable LinearLayout llBottomCallVideo
            , @NonNull LinearLayout llTitleBar
            , @NonNull RelativeLayout rootLayout
            , @Nullable SVGAImageView svgaAnimation
            , @Nullable SVGAImageView svgaCallVideo
            , @Nullable TextView tvBeckoningTip
            , @Nullable TextView tvBottomCallVoice
            , @NonNull TextView tvBottomFirstIcon
            , @Nullable TextView tvBottomHeartJump
            , @Nullable TextView tvBottomSendMsg
            , @Nullable TextView tvNickname
            , @Nullable TextView tvShare
            , @NonNull TextView tvVideoDiscountTip
            , @Nullable CommentReportView viewMomentReport
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnBottomLayout = btnBottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.dataSwitchTitle = dataSwitchTitle;
        this.dataViewpager = dataViewpager;
        this.includeHeader = includeHeader;
        // Links the header binding to this one so it is treated as part of this binding's work;
        // the argument is the nullable include field.
        setContainedBinding(this.includeHeader);
        this.ivMore = ivMore;
        this.ivPersonBack = ivPersonBack;
        this.ivSendMoment = ivSendMoment;
        this.llBottomCallVideo = llBottomCallVideo;
        this.llTitleBar = llTitleBar;
        this.rootLayout = rootLayout;
        this.svgaAnimation = svgaAnimation;
        this.svgaCallVideo = svgaCallVideo;
        this.tvBeckoningTip = tvBeckoningTip;
        this.tvBottomCallVoice = tvBottomCallVoice;
        this.tvBottomFirstIcon = tvBottomFirstIcon;
        this.tvBottomHeartJump = tvBottomHeartJump;
        this.tvBottomSendMsg = tvBottomSendMsg;
        this.tvNickname = tvNickname;
        this.tvShare = tvShare;
        this.tvVideoDiscountTip = tvVideoDiscountTip;
        this.viewMomentReport = viewMomentReport;
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the deprecated overload
        // that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding created for it,
        // attaching to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Same delegation, but for the overload that takes no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree is returned detached.
        return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, null, false, component);
    }

    public static ActivityPersonalBinding bind(@NonNull View view) {
        // Binds an already inflated activity_personal view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns a ViewDataBinding for this layout id, and the cast narrows it
        // to this abstract type.
        return (ActivityPersonalBinding) bind(component, view, R.layout.activity_personal);
    }

    /**
     * Abstract; the concrete binding decides how the PersonalVM is stored and observed.
     */
    public abstract void setVm(@Nullable PersonalVM Vm);
}
