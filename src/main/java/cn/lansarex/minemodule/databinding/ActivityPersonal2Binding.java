/*
 * Holds direct references to the views of the activity_personal2 layout so callers can use them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required id in turn and either builds the binding from all of them or throws, naming the
 * first id it could not find. The included header is wrapped in its own HeaderPersonalBinding and
 * kept in includeHeader. Every field is final, and instances are created only through bind.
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
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView7;
import cn.lansarex.commlib.widgets.NoSlideViewPager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.widgets.CommentReportView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityPersonal2Binding implements ViewBinding {

    /**
     * Same view object that bind also stores in rootLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final AppBarLayout appBarLayout;
    public final ConstraintLayout btnBottomLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final HorizontalSwitchTitleView7 dataSwitchTitle;
    public final NoSlideViewPager dataViewpager;
    /**
     * A binding for the included header subtree rather than a single view, so the header's
     * children are reached through this object.
     */
    public final HeaderPersonalBinding includeHeader;
    public final ImageView ivMore;
    public final ImageView ivPersonBack;
    public final ImageView ivSendMoment;
    public final LinearLayout llBottomCallVideo;
    public final LinearLayout llTitleBar;
    public final RelativeLayout rootLayout;
    public final SVGAImageView svgaAnimation;
    public final SVGAImageView svgaCallVideo;
    public final TextView tvBeckoningTip;
    public final TextView tvBottomCallVoice;
    public final TextView tvBottomFirstIcon;
    public final TextView tvBottomHeartJump;
    public final TextView tvBottomSendMsg;
    public final TextView tvNickname;
    public final TextView tvShare;
    public final TextView tvVideoDiscountTip;
    public final CommentReportView viewMomentReport;

    @Override
    @NonNull
    public View getRoot() {
        // Goes through getRootLayout so both accessors return the same RelativeLayout.
        return this.getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Private so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private ActivityPersonal2Binding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout btnBottomLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull HorizontalSwitchTitleView7 dataSwitchTitle, @NonNull NoSlideViewPager dataViewpager,
            @NonNull HeaderPersonalBinding includeHeader, @NonNull ImageView ivMore, @NonNull ImageView ivPersonBack,
            @NonNull ImageView ivSendMoment, @NonNull LinearLayout llBottomCallVideo, @NonNull LinearLayout llTitleBar,
            @NonNull RelativeLayout rootLayout, @NonNull SVGAImageView svgaAnimation, @NonNull SVGAImageView svgaCallVideo,
            @NonNull TextView tvBeckoningTip, @NonNull TextView tvBottomCallVoice, @NonNull TextView tvBottomFirstIcon,
            @NonNull TextView tvBottomHeartJump, @NonNull TextView tvBottomSendMsg, @NonNull TextView tvNickname,
            @NonNull TextView tvShare, @NonNull TextView tvVideoDiscountTip,
            @NonNull CommentReportView viewMomentReport) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBottomLayout = btnBottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.dataSwitchTitle = dataSwitchTitle;
        this.dataViewpager = dataViewpager;
        this.includeHeader = includeHeader;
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
    public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, then adds the root itself. This
        // way bind always receives the layout root rather than the parent that an attaching
        // inflate would return. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_personal2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonal2Binding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so when a check breaks out of the block the id
        // still names the view that was missing.
        int id;
        // Labeled block used as a single exit for all failed lookups; falling out of it instead of
        // returning means a required view was absent.
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_bottom_layout;
            ConstraintLayout btnBottomLayout = rootView.findViewById(id);
            if (btnBottomLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.data_switch_title;
            HorizontalSwitchTitleView7 dataSwitchTitle = rootView.findViewById(id);
            if (dataSwitchTitle == null) {
                break missingId;
            }

            id = R.id.data_viewpager;
            NoSlideViewPager dataViewpager = rootView.findViewById(id);
            if (dataViewpager == null) {
                break missingId;
            }

            // The include is located as a plain View and then wrapped by
            // HeaderPersonalBinding.bind, which receives the subtree of the included layout.
            id = R.id.include_header;
            View includeHeaderView = rootView.findViewById(id);
            if (includeHeaderView == null) {
                break missingId;
            }
            HeaderPersonalBinding includeHeader = HeaderPersonalBinding.bind(includeHeaderView);

            id = R.id.ivMore;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivPersonBack;
            ImageView ivPersonBack = rootView.findViewById(id);
            if (ivPersonBack == null) {
                break missingId;
            }

            id = R.id.iv_send_moment;
            ImageView ivSendMoment = rootView.findViewById(id);
            if (ivSendMoment == null) {
                break missingId;
            }

            id = R.id.llBottomCallVideo;
            LinearLayout llBottomCallVideo = rootView.findViewById(id);
            if (llBottomCallVideo == null) {
                break missingId;
            }

            id = R.id.llTitleBar;
            LinearLayout llTitleBar = rootView.findViewById(id);
            if (llTitleBar == null) {
                break missingId;
            }

            // No lookup is needed because the layout's root is the rootLayout view itself; this
            // cast throws ClassCastException if the inflated root is not a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.svga_animation;
            SVGAImageView svgaAnimation = rootView.findViewById(id);
            if (svgaAnimation == null) {
                break missingId;
            }

            id = R.id.svgaCallVideo;
            SVGAImageView svgaCallVideo = rootView.findViewById(id);
            if (svgaCallVideo == null) {
                break missingId;
            }

            id = R.id.tvBeckoningTip;
            TextView tvBeckoningTip = rootView.findViewById(id);
            if (tvBeckoningTip == null) {
                break missingId;
            }

            id = R.id.tvBottomCallVoice;
            TextView tvBottomCallVoice = rootView.findViewById(id);
            if (tvBottomCallVoice == null) {
                break missingId;
            }

            id = R.id.tvBottomFirstIcon;
            TextView tvBottomFirstIcon = rootView.findViewById(id);
            if (tvBottomFirstIcon == null) {
                break missingId;
            }

            id = R.id.tvBottomHeartJump;
            TextView tvBottomHeartJump = rootView.findViewById(id);
            if (tvBottomHeartJump == null) {
                break missingId;
            }

            id = R.id.tvBottomSendMsg;
            TextView tvBottomSendMsg = rootView.findViewById(id);
            if (tvBottomSendMsg == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvVideoDiscountTip;
            TextView tvVideoDiscountTip = rootView.findViewById(id);
            if (tvVideoDiscountTip == null) {
                break missingId;
            }

            id = R.id.view_moment_report;
            CommentReportView viewMomentReport = rootView.findViewById(id);
            if (viewMomentReport == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded; rootView is passed twice, once as
            // the backing root and once as rootLayout.
            return new ActivityPersonal2Binding((RelativeLayout) rootView, appBarLayout, btnBottomLayout,
                    collapsingToolbar, coordinatorLayout, dataSwitchTitle, dataViewpager, includeHeader, ivMore,
                    ivPersonBack, ivSendMoment, llBottomCallVideo, llTitleBar, rootLayout, svgaAnimation,
                    svgaCallVideo, tvBeckoningTip, tvBottomCallVoice, tvBottomFirstIcon, tvBottomHeartJump,
                    tvBottomSendMsg, tvNickname, tvShare, tvVideoDiscountTip, viewMomentReport);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, a
        // missing ivMore yields a message ending in id/ivMore instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries only the first missing id, because lookups stop at the first failure
        // even if several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
