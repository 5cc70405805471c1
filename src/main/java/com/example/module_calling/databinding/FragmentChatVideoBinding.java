/*
 * Provides a view binding for fragment_chat_video under a RelativeLayout root, holding ten child
 * views. These include two SimpleExoVideoView players, an SVGAImageView, a
 * FullPageLoadingStatusView, a SwipeRefreshLayout and a RecyclerView. bind looks the views up in a
 * fixed order of ten ids, each guarded by a null check, and calls the private constructor only
 * when all ten are found. Otherwise it throws a NullPointerException naming the first missing id.
 * The inflate overloads inflate detached, attach to the parent on request, and hand the view to
 * bind.
 */
package com.example.module_calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.example.module_calling.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.quavivex.base.ui.load.FullPageLoadingStatusView;
import com.quavivex.video.view.SimpleExoVideoView;

public final class FragmentChatVideoBinding implements ViewBinding {

    /**
     * Filled from the view whose id is R.id.aboveRecommend. The field name differs from that id.
     */
    @NonNull
    public final FrameLayout aboveRecommendLayout;

    @NonNull
    public final ImageView ivSpeedDating;

    @NonNull
    public final TextView tvJian;

    /**
     * This and vExoVideoViewRight come from two separate ids, so each player is a distinct view.
     */
    @NonNull
    public final SimpleExoVideoView vExoVideoViewLeft;

    @NonNull
    public final SimpleExoVideoView vExoVideoViewRight;

    @NonNull
    public final FullPageLoadingStatusView vFullPageLoading;

    @NonNull
    public final SVGAImageView vRandomSvg;

    @NonNull
    public final SwipeRefreshLayout vRefresh;

    @NonNull
    public final RecyclerView videoRecommendList;

    @NonNull
    public final TextView welfareCardTip;

    /**
     * Returned as a View by getRoot and with its RelativeLayout type by getRootLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Arguments are positional and several share a type: tvJian and welfareCardTip are both
     * TextViews, and the two players share a class. Swapping two of them in bind would still
     * compile but would store views in the wrong fields.
     */
    private FragmentChatVideoBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout aboveRecommendLayout,
            @NonNull ImageView ivSpeedDating,
            @NonNull TextView tvJian,
            @NonNull SimpleExoVideoView vExoVideoViewLeft,
            @NonNull SimpleExoVideoView vExoVideoViewRight,
            @NonNull FullPageLoadingStatusView vFullPageLoading,
            @NonNull SVGAImageView vRandomSvg,
            @NonNull SwipeRefreshLayout vRefresh,
            @NonNull RecyclerView videoRecommendList,
            @NonNull TextView welfareCardTip
    ) {
        this.rootLayout = rootLayout;
        this.aboveRecommendLayout = aboveRecommendLayout;
        this.ivSpeedDating = ivSpeedDating;
        this.tvJian = tvJian;
        this.vExoVideoViewLeft = vExoVideoViewLeft;
        this.vExoVideoViewRight = vExoVideoViewRight;
        this.vFullPageLoading = vFullPageLoading;
        this.vRandomSvg = vRandomSvg;
        this.vRefresh = vRefresh;
        this.videoRecommendList = videoRecommendList;
        this.welfareCardTip = welfareCardTip;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragmentChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the layout root is returned. It is added to
        // viewGroup afterwards only when z is true.
        View view = layoutInflater.inflate(R.layout.fragment_chat_video, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent there is nothing to attach to, so false is the only meaningful flag here.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentChatVideoBinding bind(@NonNull View view) {
        int viewId;
        String resourceName;
        // viewId always holds the id being looked up. For example, if vRandomSvg is missing, the
        // six earlier lookups succeed, viewId is R.id.vRandomSvg when the nesting unwinds, and the
        // exception names it.
        viewId = R.id.aboveRecommend;
        FrameLayout aboveRecommend = (FrameLayout) view.findViewById(viewId);
        if (aboveRecommend != null) {
            viewId = R.id.ivSpeedDating;
            // This local is stored into the ivSpeedDating field.
            ImageView ivMix = (ImageView) view.findViewById(viewId);
            if (ivMix != null) {
                viewId = R.id.tvJian;
                TextView tvJian = (TextView) view.findViewById(viewId);
                if (tvJian != null) {
                    viewId = R.id.vExoVideoViewLeft;
                    SimpleExoVideoView vExoVideoViewLeft = (SimpleExoVideoView) view.findViewById(viewId);
                    if (vExoVideoViewLeft != null) {
                        viewId = R.id.vExoVideoViewRight;
                        SimpleExoVideoView vExoVideoViewRight = (SimpleExoVideoView) view.findViewById(viewId);
                        if (vExoVideoViewRight != null) {
                            viewId = R.id.vFullPageLoading;
                            // findViewById returns a plain View. If the layout puts a different
                            // class under this id, this cast throws ClassCastException rather than
                            // returning null.
                            FullPageLoadingStatusView vFullPageLoadingStatusView = (FullPageLoadingStatusView) view.findViewById(viewId);
                            if (vFullPageLoadingStatusView != null) {
                                viewId = R.id.vRandomSvg;
                                SVGAImageView sVGAImageView = (SVGAImageView) view.findViewById(viewId);
                                if (sVGAImageView != null) {
                                    viewId = R.id.vRefresh;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(viewId);
                                    if (swipeRefreshLayout != null) {
                                        viewId = R.id.videoRecommendList;
                                        RecyclerView rvVideoRecommend = (RecyclerView) view.findViewById(viewId);
                                        if (rvVideoRecommend != null) {
                                            viewId = R.id.welfareCardTip;
                                            TextView tvWelfareCard = (TextView) view.findViewById(viewId);
                                            if (tvWelfareCard != null) {
                                                // The argument order here must mirror the
                                                // constructor's parameter order.
                                                return new FragmentChatVideoBinding(
                                                        (RelativeLayout) view,
                                                        aboveRecommend,
                                                        ivMix,
                                                        tvJian,
                                                        vExoVideoViewLeft,
                                                        vExoVideoViewRight,
                                                        vFullPageLoadingStatusView,
                                                        sVGAImageView,
                                                        swipeRefreshLayout,
                                                        rvVideoRecommend,
                                                        tvWelfareCard
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName converts that numeric id into a
        // readable name for the message.
        resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
