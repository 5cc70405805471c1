/*
 * Provides a view binding for fragment_details_text_chat_video under a ConstraintLayout root. It
 * exposes thirteen child views: eight TextViews, two ImageViews, an ImageFilterView avatar and two
 * plain Views, bg and vHorizontalLine. bind resolves the thirteen ids in the same order as the
 * constructor's parameters, each behind a null check, and builds the instance only when every one
 * is found. Otherwise it throws a NullPointerException naming the first missing id. The inflate
 * overloads inflate detached, attach on request, and pass the view to bind.
 */
package com.example.module_calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.module_calling.R;

public final class FragmentDetailsTextChatVideoBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind does no cast for it and accepts any widget class declared under
     * that id.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final TextView bottomWelfareCardTip;

    @NonNull
    public final ImageView imgBack;

    /**
     * Resolved with a cast to ImageFilterView, so the layout must declare that class or a subclass
     * under ivAvatar.
     */
    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final ImageView ivMoreInfo;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvChatCard;

    @NonNull
    public final TextView tvChatCardCount;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMoreInfo;

    @NonNull
    public final TextView tvName;

    /**
     * Also a plain View, looked up without a cast like bg.
     */
    @NonNull
    public final View vHorizontalLine;

    /**
     * Returned as a View by getRoot and as a ConstraintLayout by getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Eight parameters share the TextView type, for example tvChatCard and tvChatCardCount, and
     * are matched only by position. A swapped argument in bind would compile but store the wrong
     * view in a field.
     */
    private FragmentDetailsTextChatVideoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View bg,
            @NonNull TextView bottomWelfareCardTip,
            @NonNull ImageView imgBack,
            @NonNull ImageFilterView ivAvatar,
            @NonNull ImageView ivMoreInfo,
            @NonNull TextView tvAge,
            @NonNull TextView tvCall,
            @NonNull TextView tvChatCard,
            @NonNull TextView tvChatCardCount,
            @NonNull TextView tvCoin,
            @NonNull TextView tvMoreInfo,
            @NonNull TextView tvName,
            @NonNull View vHorizontalLine
    ) {
        this.rootLayout = rootLayout;
        this.bg = bg;
        this.bottomWelfareCardTip = bottomWelfareCardTip;
        this.imgBack = imgBack;
        this.ivAvatar = ivAvatar;
        this.ivMoreInfo = ivMoreInfo;
        this.tvAge = tvAge;
        this.tvCall = tvCall;
        this.tvChatCard = tvChatCard;
        this.tvChatCardCount = tvChatCardCount;
        this.tvCoin = tvCoin;
        this.tvMoreInfo = tvMoreInfo;
        this.tvName = tvName;
        this.vHorizontalLine = vHorizontalLine;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDetailsTextChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the layout root rather than viewGroup. It is added to
        // viewGroup only when z is true.
        View view = layoutInflater.inflate(R.layout.fragment_details_text_chat_video, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentDetailsTextChatVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with false means the root is neither attached nor given parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentDetailsTextChatVideoBinding bind(@NonNull View view) {
        int viewId;
        View bg;
        String resourceName;
        // viewId is reassigned before each lookup so the failure path knows which one failed. For
        // example, if tvCoin is absent, the nine lookups before it succeed and viewId is
        // R.id.tvCoin when control falls through.
        viewId = R.id.bg;
        // No cast is needed because the field type is View, so only the null check can stop
        // construction here.
        bg = view.findViewById(viewId);
        if (bg != null) {
            viewId = R.id.bottomWelfareCardTip;
            TextView bottomWelfareCardTip = (TextView) view.findViewById(viewId);
            if (bottomWelfareCardTip != null) {
                viewId = R.id.imgBack;
                ImageView imgBack = (ImageView) view.findViewById(viewId);
                if (imgBack != null) {
                    viewId = R.id.ivAvatar;
                    ImageFilterView ivAvatar = (ImageFilterView) view.findViewById(viewId);
                    if (ivAvatar != null) {
                        viewId = R.id.ivMoreInfo;
                        ImageView ivMoreInfo = (ImageView) view.findViewById(viewId);
                        if (ivMoreInfo != null) {
                            viewId = R.id.tvAge;
                            TextView tvAge = (TextView) view.findViewById(viewId);
                            if (tvAge != null) {
                                viewId = R.id.tvCall;
                                TextView tvCall = (TextView) view.findViewById(viewId);
                                if (tvCall != null) {
                                    viewId = R.id.tvChatCard;
                                    TextView tvChatCard = (TextView) view.findViewById(viewId);
                                    if (tvChatCard != null) {
                                        viewId = R.id.tvChatCardCount;
                                        TextView tvChatCardCount = (TextView) view.findViewById(viewId);
                                        if (tvChatCardCount != null) {
                                            viewId = R.id.tvCoin;
                                            TextView tvCoin = (TextView) view.findViewById(viewId);
                                            if (tvCoin != null) {
                                                viewId = R.id.tvMoreInfo;
                                                TextView tvMoreInfo = (TextView) view.findViewById(viewId);
                                                if (tvMoreInfo != null) {
                                                    viewId = R.id.tvName;
                                                    TextView tvName = (TextView) view.findViewById(viewId);
                                                    if (tvName != null) {
                                                        viewId = R.id.vHorizontalLine;
                                                        // Like bg, only a null result can fail this step,
                                                        // since no cast is applied.
                                                        View vHorizontalLine = view.findViewById(viewId);
                                                        if (vHorizontalLine != null) {
                                                            // Casts the root to ConstraintLayout, so a different
                                                            // root element throws ClassCastException.
                                                            return new FragmentDetailsTextChatVideoBinding(
                                                                    (ConstraintLayout) view,
                                                                    bg,
                                                                    bottomWelfareCardTip,
                                                                    imgBack,
                                                                    ivAvatar,
                                                                    ivMoreInfo,
                                                                    tvAge,
                                                                    tvCall,
                                                                    tvChatCard,
                                                                    tvChatCardCount,
                                                                    tvCoin,
                                                                    tvMoreInfo,
                                                                    tvName,
                                                                    vHorizontalLine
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the readable name of
        // that id for the message.
        resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
